package JIP.engine;

import java.util.Hashtable;

/**
 * OperatorStructure is a Structure whose functor may be an operator,
 * printed then between or before its arguments.
 **/
class OperatorStructure extends Structure {

  public OperatorStructure(String name, TermPair arguments) {
    super(name, arguments);
  }

  /**
   * Tells whether the functor is an operator taking this many arguments
   **/
  public boolean isOperator() {
    OperatorType type = OperatorType.fromName(getFunctor());
    // The arity must fit the kind: "-/1" is no operator, since "-" is only in the infix list.
    return type != null && getArity() == (type.isInfix() ? 2 : 1);
  }

  public Term substitute(Hashtable bindings) {
    // Keeps the subclass, so a copy still answers isOperator by its functor.
    return new OperatorStructure(getName(), (TermPair) substitute(tail, bindings));
  }
}
