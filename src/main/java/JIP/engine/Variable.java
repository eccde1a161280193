package JIP.engine;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A Variable is bound to a term by unification. Every binding is kept on
 * the running thread's trail, so that it can be undone.
 **/
class Variable extends Term {

  /**
   * The variables bound on each thread, in the order of binding
   **/
  private static final ThreadLocal trail = new ThreadLocal() {
    // Each thread gets its own trail, so bindings made on one thread are undone only there.
    protected Object initialValue() {
      return new Vector();
    }
  };

  /**
   * The term this variable is bound to, null while unbound
   **/
  private Term value;

  /**
   * Returns the position of the trail, to undo the bindings made after it
   **/
  static int mark() {
    return ((Vector) trail.get()).size();
  }

  /**
   * Unbinds the variables bound after the given position of the trail
   **/
  static void undo(int mark) {
    Vector bound = (Vector) trail.get();
    while (bound.size() > mark) {
      ((Variable) bound.lastElement()).value = null;
      // Unbinds the latest binding first. A mark at or above the size undoes nothing.
      bound.removeElementAt(bound.size() - 1);
      }
  }

  /**
   * Tells whether this variable stands for a term that is not a variable
   **/
  public boolean isBound() {
    Term t = getValue();
    // A variable bound to an unbound variable counts as not bound.
    return t != null && !(t instanceof Variable);
  }

  /**
   * Returns the term at the end of the bindings: null if unbound, the
   * last unbound variable if bound to one, else the term bound.
   **/
  public Term getValue() {
    Variable v = this;
    // X bound to Y bound to a gives a, and X bound to an unbound Y gives Y.
    while (v.value instanceof Variable && ((Variable) v.value).value != null)
      v = (Variable) v.value;
    return v.value;
  }

  /**
   * Binds this variable, or matches the term it is bound to.
   * A null term is the end of a list, so it binds the empty list.
   **/
  protected boolean matchTerm(Term t) {
    Term v = getValue();
    if (v != null) return v.matchTerm(t);
    // Binds to the end of t's chain rather than to t, keeping chains short.
    if (t instanceof Variable && ((Variable) t).getValue() != null) t = ((Variable) t).getValue();
    // Binding a variable to itself would make a cycle, so it is skipped and still succeeds.
    if (t != this) {
      // Every binding goes on the trail, so Variable.undo can take it back.
      value = (t == null) ? new ListTerm(null, null) : t;
      ((Vector) trail.get()).addElement(this);
      }
    return true;
  }

  public Term copy() {
    return substitute(new Hashtable());
  }

  /**
   * Returns the substituted value of a bound variable, else the term that
   * bindings hold for it, a fresh variable put there if it holds none.
   **/
  public Term substitute(Hashtable bindings) {
    Term v = getValue();
    if (v != null && !(v instanceof Variable)) return v.substitute(bindings);
    // A variable bound to an unbound one is keyed by that end variable, so both share one fresh
    // copy.
    Term key = (v == null) ? this : v;
    if (!bindings.containsKey(key)) bindings.put(key, new Variable());
    return (Term) bindings.get(key);
  }

  public void collectVars(Term t, Hashtable result) {
    // Only an unbound variable is recorded, and only against a term.
    if (getValue() == null && t != null) result.put(this, t);
  }

  /**
   * A bound variable orders as its value; an unbound one before any bound term.
   **/
  protected boolean lessThan(Term t) {
    if (isBound()) return getValue().lessThan(t);
    // An unbound variable is less than any bound or non-variable term, but not than another
    // unbound variable or the null end.
    return t != null && !(t instanceof Variable && !((Variable) t).isBound());
  }

  protected void clearMarks() {
  }

  public void clearBindings() {
    // Clears only this variable's own link and leaves the trail as it is.
    value = null;
  }
}
