/*
 * Stands in for its target term: every Term operation is handed to the target, so a reference
 * matches, orders, copies and substitutes just as the target does.
 */
package JIP.engine;

import java.util.Hashtable;

/**
 * A term standing for another one, its target, to which it hands every operation.
 **/
class TermReference extends Term {

  private Term target;

  public TermReference(Term target) {
    this.target = target;
  }

  public Term getTarget() {
    return target;
  }

  public void collectVars(Term t, Hashtable result) {
    target.collectVars(t, result);
  }

  public Term copy() {
    // The copy is the target's copy, not a new reference.
    return target.copy();
  }

  protected void clearMarks() {
    target.clearMarks();
  }

  protected boolean matchTerm(Term t) {
    return target.matchTerm(t);
  }

  protected Term substitute(Hashtable bindings) {
    return target.substitute(bindings);
  }

  protected boolean lessThan(Term t) {
    return target.lessThan(t);
  }

  public void clearBindings() {
    target.clearBindings();
  }
}
