package JIP.engine;

import java.util.Hashtable;

/**
 * ListTerm extends TermPair with list functionalities
 **/
class ListTerm extends TermPair {
  
  /**
   * Copy contructor - Creates a new instance of JIP ListTerm
   * @param in TermPair to copy
   **/
  public ListTerm(TermPair in) {
    // Delegates to the two-argument constructor, so a plain TermPair tail of the copied cell is
    // also turned into a ListTerm.
    this(in.head(), in.tail());
  }
    
  /**
   * Constructor - Creates a new instance of JIP ListTerm.
   * A tail that is a plain TermPair is converted into a ListTerm.
   * @param head value of head object
   * @param tail value of tail object
   **/
  public ListTerm(Term head, Term tail) {
    // A tail that is a plain TermPair is wrapped as a ListTerm through the copy constructor, which
    // repeats this check on its own tail, so the whole chain of cells becomes ListTerms. ListTerm
    // and Structure tails are kept as they are.
    super(head,  
      (!(tail instanceof ListTerm) && !(tail instanceof Structure)) ? 
      	(tail instanceof TermPair) ? new ListTerm((TermPair) tail) : tail
      	: tail);
  }
  
  /**
   * Tries to unify this list with a specified one 
   * @param other Target of unification
   * @return <code>true</code> if unification succeed
   *	  <code>false</code> otherwise
   **/  
  public boolean matchTerm(Term other) {
     
    // A null head marks the empty list, and it matches only another list whose head is also null.
    if (other instanceof ListTerm) {
      if (head != null) {
        if (head.matchTerm(((TermPair) other).head)) {
          if (tail != null ) return tail.matchTerm(((TermPair) other).tail);
          else {	
            // When this list ends here (null tail), a Variable tail on the other side is matched
            // against null. Any other non-null tail fails.
            if (((TermPair) other).tail instanceof Variable)	
              return ((TermPair) other).tail.matchTerm(tail);
            else if (((TermPair) other).tail != null) return false;
            else return true;
            }
          } else return false;
      }
      else {
        if (((TermPair) other).head != null) return false;
        else return true;
        }
    }
    else {
      // A Variable does the binding itself. A null target matches only the empty list, which has a
      // null head.
      if (other instanceof Variable) return other.matchTerm(this);
      else if (other == null) {
        if (this.head != null) return false;
        else return true;
        }
        else return false;
    }
  }
  
  /**
   * Substitute terms for variables in this term
   * @param bindings Hashtable of terms to bind to
   * @return This term with variables bounded with a specified value
   **/
  public Term substitute(Hashtable bindings) { 
    // super.substitute returns a plain TermPair, so it is wrapped again to keep the list type.
    return new ListTerm((TermPair) super.substitute(bindings));
  }
  
  /**
   * Returns a copy of this list.
   * @return A new instance of this list
   **/
  public Term copy() {
    return new ListTerm((TermPair) super.copy());
  } 
  
  /**
   * Makes a copy of this Cell
   * @return The copied Cell
   **/
  public TermPair copyCell() {
    return new ListTerm(super.copyCell());
  }
  
  /**
   * Converts this list into a chain of plain TermPairs.
   * @return a TermPair
   **/
  public TermPair toCells() {
    // Each tail is cast to ListTerm, so the chain has to end in a null tail.
    if (tail == null) return 
      new TermPair(head, null);
    else return
      new TermPair(head, ((ListTerm) tail).toCells());
    } 
}
