package JIP.engine;

import java.util.Hashtable;

/**
 * TermPair is the pair cell of terms: a head and a tail.
 * A chain of TermPairs ending in a null tail is a list of goals or of arguments.
 **/
class TermPair extends Term {

  /**
   * First element of this pair
   **/
  Term head;
  /**
   * Rest of this pair, null at the end of a chain
   **/
  Term tail;

  /**
   * Creates a new instance of TermPair
   * @param head head value of object
   * @param tail tail value of object
   **/
  public TermPair(Term head, Term tail) {
    this.head = head;
    this.tail = tail;
  }

  public Term head() {
    return head;
  }

  public Term tail() {
    return tail;
  }

  /**
   * Returns the n-th element of this chain, counted from 1
   * @param n the position of the element
   * @return the element, null if the chain has no such position
   **/
  public Term nth(int n) {
    Term cell = this;
    for (int i = 1; i < n && cell instanceof TermPair; i++) cell = ((TermPair) cell).tail;
    // n of 0 or less gives null. So does 3 on a two-element chain, since the walk stops at the
    // null tail.
    return (n > 0 && cell instanceof TermPair) ? ((TermPair) cell).head : null;
  }

  /**
   * Makes a copy of this term with fresh variables, the same variable
   * twice in this term being one new variable twice in the copy.
   * @return the copied term
   **/
  public Term copy() {
    return substitute(new Hashtable());
  }

  /**
   * Makes a copy of this cell alone, sharing its head and tail
   * @return The copied Cell
   **/
  public TermPair copyCell() {
    // Shallow, so changing head or tail of either cell leaves the other as it was.
    return new TermPair(head, tail);
  }

  /**
   * Substitute terms for variables in this term; an unbound variable
   * missing from bindings gets a fresh variable there.
   * @param bindings Hashtable of terms to bind to
   * @return a new pair with the substituted head and tail
   **/
  public Term substitute(Hashtable bindings) {
    // The one bindings table runs through head and tail, so a variable met twice maps to one fresh
    // variable.
    return new TermPair(substitute(head, bindings), substitute(tail, bindings));
  }

  static Term substitute(Term t, Hashtable bindings) {
    return t == null ? null : t.substitute(bindings);
  }

  /**
   * Matches two pair elements, either of them null at the end of a chain
   **/
  static boolean match(Term a, Term b) {
    // A null end matches another null end, or an unbound variable, which then binds the empty
    // list.
    return a == null ? b == null || b.matchTerm(null) : a.matchTerm(b);
  }

  protected boolean matchTerm(Term o) {
    if (o instanceof Variable) return o.matchTerm(this);
    // Structure is left out, so a plain pair never matches a structure with the same cells.
    if (!(o instanceof TermPair) || o instanceof Structure) return false;
    return match(head, ((TermPair) o).head) && match(tail, ((TermPair) o).tail);
  }

  public void collectVars(Term t, Hashtable result) {
    if (t instanceof Variable) t.collectVars(this, result);
    else if (t instanceof TermPair) {
      // Walks both terms in step, recording each unbound variable of this term against the part of
      // t at the same place.
      if (head != null) head.collectVars(((TermPair) t).head, result);
      if (tail != null) tail.collectVars(((TermPair) t).tail, result);
      }
  }

  /**
   * Pairs order after numbers and atoms, then by head and by tail.
   **/
  protected boolean lessThan(Term t) {
    if (t instanceof Variable) t = ((Variable) t).getValue();
    // Anything that is not a pair, an unbound variable included, is never greater than a pair.
    if (!(t instanceof TermPair)) return false;
    TermPair p = (TermPair) t;
    if (less(head, p.head)) return true;
    if (less(p.head, head)) return false;
    return less(tail, p.tail);
  }

  static boolean less(Term a, Term b) {
    // A null end orders before any term. Two nulls are equal, so neither is less.
    return a == null ? b != null : b != null && a.lessThan(b);
  }

  protected void clearMarks() {
  }

  public void clearBindings() {
    if (head != null) head.clearBindings();
    if (tail != null) tail.clearBindings();
  }
}
