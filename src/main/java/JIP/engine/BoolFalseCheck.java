package JIP.engine;

/**
 * This class checks whether its argument is a false number
 **/
class BoolFalseCheck extends Builtin {   

  /**
   * Creates a new instance of this predicate
   **/
  public BoolFalseCheck() {
  }

  /** 
   * Does nothing
   **/
  public void undo() {
    // null code
  }

  /**
   * Tests the argument, dereferencing a bound variable.
   * @return <code>true</code> if the argument is a NumberTerm that is not true
   *	    <code>false</code> otherwise
   **/
  public boolean execute() {
    // get argument for test
    Term a = getArgument(1);
    // A NumberTerm succeeds exactly when it is not true.
    if (a instanceof NumberTerm) { 
      if (((NumberTerm) a).isTrue()) 
        return false;
      else return true;
      }
    else if (a instanceof Variable && ((Variable) a).isBound()) {
      // A bound variable is dereferenced one level. An unbound variable or a non-number fails
      // here, so this check is not just the negation of BoolTrueCheck.
      if (((Variable) a).getValue() instanceof NumberTerm)
        if (!((NumberTerm) ((Variable) a).getValue()).isTrue())
          return true;
      return false;
      }	  
    else return false;
  }
  
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver
   **/
  public boolean isDeterministic() {
    return true;
  }
}
