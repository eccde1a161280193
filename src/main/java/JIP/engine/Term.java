package JIP.engine;

import java.util.Hashtable;

/**
 * The basic abstract class for all terms:
 * <ul><li> Atoms
 *     <li> Numbers
 *     <li> Structures
 *     <li> Variables
 *     <li> Lists
 * </ul> 
 **/
abstract class Term {
  
  /**
   * Tries to unify this term with a specified one
   * @param t Term to unify
   * @return <code>true</code> if unification succeed
   *         <code>false</code> otherwise
   **/
  public final boolean unify(Term t) {
    // matchTerm can leave marks on both terms, so they are cleared after every top-level match.
    // Recursive matching has to call matchTerm, because calling unify would clear the marks part
    // way through. A null t is allowed. A failed match undoes the bindings it made.
    int mark = Variable.mark();
    boolean result = this.matchTerm(t);
    if (!result) Variable.undo(mark);
    this.clearMarks();
    if (t != null) t.clearMarks();
    return result;    
  }
  
  /**
   * Collects variables owned by this term
   * 
   * @param t Term to collect into
   * @param result the Hashtable solution to return
   **/
  public abstract void collectVars(Term t, Hashtable result);
  
  /**
   * Creates a copy of this term.
   * @return A new instance of this term or a Reference to Term with the same values
   **/
  public abstract Term copy();
  
  /**
   * Clears unification marks. 
   **/
  protected abstract void clearMarks();
  
  /**
   * Tries to unify this term with a specified one without clearing
   * unification marks (used in recursion in matching structs/lists).
   * @param t the term to match with
   * @return <code>true</code> if unification succeed
   *     <code>false</code> otherwise
   **/
  protected abstract boolean matchTerm(Term t);
  
  /**
   * Substitute terms for variables in this term
   * @param bindings Hashtable of terms to bind to
   * @return This term with variables bounded with a specified value
   **/
  protected abstract Term substitute(Hashtable bindings);
  
  /**
   * Compare this term with a specified one to return <code>true</code> 
   * if this is lesser.
   * @param t Term to compare to
   * @return <code>true</code> if this is lesser than t 
   *		 <code>false</code> otherwise
   **/
  protected abstract boolean lessThan(Term t);
  
  /**
   * Return the string representation (prolog form) of this term.
   * @return prolog form of this term
   **/
  public String toString() {
    // All printing goes through TermFormatter, so the output format is changed there.
    return TermFormatter.formatTerm(this);
  }
  
  /**
   * Clears binded variables .
   **/
  public abstract void clearBindings();

}
