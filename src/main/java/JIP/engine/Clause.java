package JIP.engine;

/**
 * Clause extends TermPair with rule functionalities
 * 
 **/
class Clause extends TermPair {
  
  /**
   * Cast a TermPair to a Clause
   * @param a TermPair to go casting
   **/
  public Clause(TermPair a) {
    super(a.head, a.tail);
  }
  
  /**
   * Clause copy constructor
   * @param c the clause to copy
   **/
  public Clause(Clause c) {
    super(c.head, c.tail);
  }
  
  /**
   * Constructor - Creates a new instance of JIP Clause
   * @param head head value of object
   * @param tail tail value of object
   **/
  public Clause(Term head, TermPair tail) {
    super(head, tail);
  }

  /**
   * Makes a copy of this Clause
   * @return The copied Clause
   **/
  public Term copy() {
    // super.copy returns a TermPair, which is wrapped again so the copy stays a Clause.
    return new Clause((TermPair) super.copy());
  }
  
  /**
   * Tries to unify this clause with a specified one
   * @param o Target of unification
   * @return <code>true</code> if unification succeed
   *         <code>false</code> otherwise
   **/
  public boolean matchTerm(Term o) {
    if (o instanceof Clause) {
      // Clauses whose heads do not match never match.
      if (!head.matchTerm(((Clause) o).head)) return false;
      // A fact, which has no body, matches only another fact.
      if (tail == null) {
        if (((Clause) o).tail != null) return false;
        else return true;
        }
      // A rule matches when the two bodies match.
      return tail.matchTerm(((Clause) o).tail);
    }
    else if (o instanceof Variable) return o.matchTerm(this);
    else return false;
  }
}
