package JIP.engine;

/**
 * This class implements the true/0 predicate
 **/
class TrueBuiltin extends Builtin {   

  /**
   * Creates a new instance of true.
   **/
  public TrueBuiltin() {
  }

  /**
   * Reverts true predicate to initial state.
   **/
  public void undo() {
    // null code
  }
     
  /**
   * Always succeeds
   **/
  public boolean execute() {  
    // Succeeds with no side effects, so undo has nothing to revert.
    return true;
  }
  
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver.
   **/
  public boolean isDeterministic() {
    return true;
  }
}
