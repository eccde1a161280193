package JIP.engine;

/**
 * Predicate to compares two Numbers and return true if a is the lesser
 **/
class LessThan extends Builtin {
  
  /**
   * Arguments to evaluate and compare 
   **/
  private NumberTerm a,b;

  /**
   * Creates a new instance of this predicate
   **/
  public LessThan() {
  }

  /**
   * Does nothing
   **/
  public void undo() {
    return;
  }
  
  /**
   * Compare two double values and returns true if a < b
   * @return <code>true</code> if a<b
   *         <code>false</code> otherwise
   **/
  public boolean execute() {
    try {
      // Any argument that is not a NumberTerm raises PrologError instead of failing.
      a = (NumberTerm) getArgument(1);
      b = (NumberTerm) getArgument(2);
    } catch (ClassCastException _e) { throw new PrologError(); }  
    // A NumberTerm that is not a plain number makes the comparison fail without an error.
    if (!(a.isNumber() && b.isNumber())) return false;
    // The comparison is strict, so 2 < 2 fails.
    if (a.getValue() < b.getValue()) return true;
    return false;
  }
  
  /**
   * Returns true if this predicate is deterministic.
   **/
  public boolean isDeterministic() {
    return true;
  }
}
