package JIP.engine;

import java.util.Hashtable;

/**
 * Object used to wrap primary JIP Terms
 **/
class TermWrapper extends Term {
  
  /**
   * JIP Term object wrapped by this object
   **/
  private TermPair term;
  
  /**
   * Creates a new instance of TermWrapper
   * @param term the JIP Term wrapped
   **/
  public TermWrapper(TermPair term) {
    this.term = term;
  }
  
  /**
   * Gets a JIP Term object from this wrapper
   * @return the JIP Term object wrapped
   **/
  public TermPair getTerm() {
    return this.term;
  }
  
  /**
   * Returns the wrapped term.
   * @return The wrapped Term.
   **/
  public Term copy() { 
    // Returns the wrapped pair itself, not a new instance, so the result no longer has the wrapper
    // around it.
    return term;
  }
  
  /**
   * Substitute terms for variables in this term.
   * Does nothing but return the wrapped term.
   * @param bindings Hashtable of terms to bind to.
   * @return The wrapped term.
   **/
  public Term substitute(Hashtable bindings) {
    // Bindings are ignored and the wrapped pair is returned without substitution.
    return term;
  }
  
  /**
   * Tries to unify this TermWrapper with a specified Term.
   * Always fails.
   * @param o Target of unification.
   * @return <code>false</code>
   **/
  public boolean matchTerm(Term o) {
    // A wrapper never unifies, not even with a Variable or with another wrapper holding the same
    // pair.
    return false;
  }
  
  /**
   * Collects variables for unification process.
   * Does nothing.
   * @param term Term to harvest
   * @param result Hashtable of variables found.
   **/
  public void collectVars(Term term, Hashtable result) {
    return;
  }
  
  /**
   * Clears binding variables for this object.
   * Does nothing.
   **/  
  public void clearBindings() {
    return;
  }
   
  /**
   * Clears unification marks for this object.
   * Does nothing.
   **/
  protected void clearMarks() {
    return;
  }
  
  /**
   * Compare this TermWrapper with a specified one
   * @param a Term to compare with.
   * @return <code>false</code>
   **/
  protected boolean lessThan(Term a) {
    // A wrapper never orders before any term.
    return false;
  }
}
