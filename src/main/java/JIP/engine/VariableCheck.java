package JIP.engine;

/**
 * This class succeeds if its argument is not an unbound variable
 **/
class VariableCheck extends Builtin {   

  /**
   * Creates a new instance of this predicate.
   **/
  public VariableCheck() {
  }

  /**
   * No state is kept, so there is nothing to undo.
   */
  public void undo() {
    // null code
  }
     
  /**
   * If argument is an unbound variable the function returns false
   * @return <code>false</code> if this term is an unbound variable
   *         <code>true</code> otherwise
   **/
  public boolean execute() {  
    // get argument for test
    Term a = getArgument(1); //only first argument is used
    // test if it is an unbound variable
    if (a instanceof Variable)
      if (!((Variable) a).isBound()) return false;
    // Bound variables and every non-variable term succeed. Only an unbound variable fails.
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
