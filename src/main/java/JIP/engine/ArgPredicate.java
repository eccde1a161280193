package JIP.engine;

/**
 * This class implements the arg/3 predicate
 **/
class ArgPredicate extends Builtin {   
  
  /**
   * Argument selected with arg/3 predicate
   **/
  Term selected;
  /**
   * Term for the third argument to undo result
   **/
  Term third;

  /**
   * Creates a new instance of arg/3
   *
   **/
  public ArgPredicate() {
  }

  /**
   * Unifies the selected argument with the third argument
   **/
  public void undo() {
    // Unifies the selected argument with the third argument again.
    unify(selected, third);
    }

  /**
   * Selects the n-th argument of a structure and unifies it
   * with the third argument
   * @return <code>true</code> if unification succeeds
   *         <code>false</code> otherwise
   * @exception ArgumentError if the first or second argument is unbound
   * @exception PrologError if an argument has the wrong type
   **/
  public boolean execute() {
    Term n;
    Term a;
    Term t; 
    
    // verify the first argument
    a = getArgument(1);  

    // if argument is a bound variable than dereference it
    if (a instanceof Variable) t = ((Variable) a).getValue();
    else t = a;      
    
    // An unbound first argument dereferences to null and raises ArgumentError(1). Argument 2
    // follows the same rule.
    if (t == null) throw new ArgumentError(1);
    else n = t;    

    // verify the second argument
    a = getArgument(2);  

    // if argument is a bound variable than dereference it
    if (a instanceof Variable) t = ((Variable) a).getValue();
    else t = a;     
      
    if (t == null) throw new ArgumentError(2);  
    // final check of parameter
    third = getArgument(3);
    try {
      // n has to be a NumberTerm and t a Structure. Otherwise the cast fails and is reported as
      // PrologError. The index is truncated to an int, so 2.7 gives 2.
      selected = (((Structure) t).getArguments()).nth(((NumberTerm) n).getValue().intValue());
      return selected.unify(third);
      }
    catch (ClassCastException ex) { throw new PrologError(); }
  }
  
  /**
   * Returns arg-related predicate determinism
   * @return true for arg-related predicate
   **/
  public boolean isDeterministic() {
    return true;
    }
    
  /**
   * Tests whether a term is a structure
   * @param a Term to test
   * @return true if a is a structure
   **/
  private static boolean isStructure(Term a) {
    return a instanceof Structure;
    }
}
