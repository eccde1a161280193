package JIP.engine;

/**
 * Class that requests a garbage collection from the JVM. 
 **/
class GarbageCollect extends Builtin {
	
  /**
   * Creates a new instance of gc
   **/
  public GarbageCollect() {
  }
  
  /**
   * Requests the Java virtual machine to run garbage collection.
   **/
  public void undo() {
    // The collection request is made here, not in execute. System.gc only asks the JVM to collect
    // and does not wait for it.
    System.gc();
  }
  
  /**
   * Always succeeds
   * @return <code>true</code>
   **/
  public boolean execute() {
    return true;
  }
  
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver
   **/
  public boolean isDeterministic() {
    return true;
  }
}
