package JIP.engine;

/**
 * This class unifies a numeric term with a number
 **/
class Unify extends Builtin {   

  /**
   * Creates a new instance of this predicate.
   **/
  public Unify() {
  }

  /**
   * Unifies left side with right side
   **/
  public void undo() {
    // Repeats the unification of the two stored sides.
    unify(left, right);
    }
	
	/**
	 * Left side
	 **/	
	private NumberTerm left;
	
	/**
	 * right side
	 **/	
	private NumberTerm right;
 
  /**
   * Compares two terms and returns true if they unify.
   * @return <code>true</code> if and only if this = <code>right</code>
   *         <code>false</code> otherwise
   * @exception ArgumentError if the right side is not a number
   * @exception PrologError if an argument is not a NumberTerm
   **/
  public boolean execute() {
		
    // left side
		try {
      // Both sides have to be NumberTerms, or PrologError is raised. A right side that is not a
      // plain number raises ArgumentError(2) before unification.
      left = (NumberTerm) getArgument(1);
      right = (NumberTerm) getArgument(2);
    } catch (ClassCastException _e) { throw new PrologError(); }
	
    // right side (some checks before unification) 
	if (!right.isNumber()) throw new ArgumentError(2); 

    // unify left side with right side
	return left.unify(right);
  }
 
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver.
   **/
  public boolean isDeterministic() {
    return true;
  }
}
