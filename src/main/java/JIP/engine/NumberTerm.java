package JIP.engine;

import java.util.Hashtable;

/**
 * NumberTerm is a number, or an operator term of two operands.
 **/
class NumberTerm extends Term {

  /**
   * The number, null for an operator term
   **/
  private Double value;
  private String operator;
  private Term left;
  private Term right;

  public NumberTerm(double value) {
    this.value = Double.valueOf(value);
  }

  public NumberTerm(String operator, Term left, Term right) {
    this.operator = operator;
    this.left = left;
    this.right = right;
  }

  public Double getValue() {
    return value;
  }

  public String getOperator() {
    return operator;
  }

  public Term getLeft() {
    return left;
  }

  public Term getRight() {
    return right;
  }

  public boolean isNumber() {
    return value != null;
  }

  /**
   * A number other than zero is true
   **/
  public boolean isTrue() {
    // NaN differs from zero, so it counts as true. An operator term is never true.
    return isNumber() && value.doubleValue() != 0;
  }

  public Term copy() {
    return substitute(new Hashtable());
  }

  public Term substitute(Hashtable bindings) {
    // A number holds no variables, so it is shared rather than copied.
    if (isNumber()) return this;
    return new NumberTerm(operator, left.substitute(bindings), right.substitute(bindings));
  }

  /**
   * Numbers match when equal; operator terms when their operators and operands match.
   **/
  protected boolean matchTerm(Term t) {
    // Hands over to the variable, which binds to or matches this term.
    if (t instanceof Variable) return t.matchTerm(this);
    if (!(t instanceof NumberTerm)) return false;
    NumberTerm n = (NumberTerm) t;
    if (isNumber() || n.isNumber())
      return isNumber() && n.isNumber() && value.doubleValue() == n.value.doubleValue();
    return operator.equals(n.operator) && left.matchTerm(n.left) && right.matchTerm(n.right);
  }

  public void collectVars(Term t, Hashtable result) {
    // Only a variable on the other side is recorded. Operands of an operator term are not walked.
    if (t instanceof Variable) t.collectVars(this, result);
  }

  /**
   * Numbers order by value, before operator terms, atoms and pairs.
   **/
  protected boolean lessThan(Term t) {
    // An unbound variable gives null here, so nothing is less than it.
    if (t instanceof Variable) t = ((Variable) t).getValue();
    if (t instanceof NumberTerm) {
      NumberTerm n = (NumberTerm) t;
      if (isNumber() && n.isNumber()) return value.doubleValue() < n.value.doubleValue();
      // Every number comes before an operator term, and two operator terms are never less than
      // each other.
      return isNumber() && !n.isNumber();
      }
    return t instanceof Atom || t instanceof TermPair;
  }

  protected void clearMarks() {
  }

  public void clearBindings() {
    // A number has no bindings to clear.
    if (isNumber()) return;
    left.clearBindings();
    right.clearBindings();
  }
}
