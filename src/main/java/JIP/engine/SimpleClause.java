package JIP.engine;

/**
 * SimpleClause is a kind of simple clause with
 * its head but without its body. This is a special case
 * of a clause.
 **/
class SimpleClause extends Clause {

  /**
   * Constructor - Creates a new instance of JIP SimpleClause.
   * @param head head value of object
   * @param tail tail value of object
   **/
  public SimpleClause(Term head, TermPair tail) {
    super(head, tail);
  }

  /**
   * Cast a TermPair to a SimpleClause. 
   * @param a TermPair to go casting.
   **/
  public SimpleClause(TermPair a) {
    super(a);
  }

  /**
   * Copy SimpleClause constructor 
   * @param sc The SimpleClause to copy
   **/
  public SimpleClause(SimpleClause sc) {
    super(sc);
  }  
  
  /**
   * Makes a copy of this SimpleClause
   * @return The copy as a term
   **/
  public Term copy() { 
    // super.copy returns a Clause, so it is wrapped again to keep the SimpleClause type.
    return new SimpleClause((Clause) super.copy());      
  }

  /**
   * Tries to unify this clause with a specified one
   * @param o Target of unification
   * @return <code>true</code> if unification succeed
   *         <code>false</code> otherwise
   **/
  public boolean matchTerm(Term o) {
    if (o instanceof SimpleClause) {
      // Clauses whose heads do not match never match.
      if (!head.matchTerm(((SimpleClause) o).head)) return false;
      // A fact, which has no body, matches only another fact.
      if (tail == null) {
        if (((SimpleClause) o).tail != null) return false;
        else return true;
        }
      // A rule matches when the two bodies match.
      return tail.matchTerm(((SimpleClause) o).tail);
    }
    else if (o instanceof Variable) return o.matchTerm(this);
    else return false;
  } 
  
}
