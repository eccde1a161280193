package JIP.engine;

/**
 * This class checks whether its argument is a true number
 **/
class BoolTrueCheck extends Builtin {   

  /**
   * Creates a new instance of this predicate
   **/
  public BoolTrueCheck() {
  }

  /** 
   * Does nothing
   **/
  public void undo() {
    // null code
  }
     
  /**
   * Tests the argument, dereferencing a bound variable.
   * @return <code>true</code> if the argument is a NumberTerm that is true
   *         <code>false</code> otherwise
   **/
  public boolean execute() {  
    Term a = getArgument(1);
    if (a instanceof NumberTerm) 
      return ((NumberTerm) a).isTrue();
    else if (a instanceof Variable && ((Variable) a).isBound()) {
      // Only one level of dereferencing is done. A bound variable whose value is not a NumberTerm
      // fails.
      if (((Variable) a).getValue() instanceof NumberTerm)
        if (((NumberTerm) ((Variable) a).getValue()).isTrue())
          return true;
      return false;
      }
    // An unbound variable, or any other kind of term, fails instead of raising an error.
    return false;
  }
  
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver
   **/
  public boolean isDeterministic() {
    return true;
  }
}
