/*
 * Turns a term into its Prolog text by dispatching on its runtime type and recursing through
 * arguments, list cells, clause bodies and variable bindings. Lists, clause bodies and plain pair
 * chains all share one element loop, and only lists add brackets. A type not matched by any test
 * gives the empty string.
 */
package JIP.engine;

/**
 * TermFormatter is a term to string convertor.
 * 
 **/
class TermFormatter {
  
  /**
   * Converts a Term into a string description. This method is called by 
   * toString() method of Term.
   * @param term Term to describe
   * @return a string description for this term
   **/
  public static String formatTerm(Term term) {
    // Order matters: OperatorStructure is tested before Structure, and Clause and ListTerm before
    // TermPair, so the most specific format wins.
    if (term instanceof Atom) return ((Atom) term).getName();
    if (term instanceof OperatorStructure) return formatCompound(term);
    if (term instanceof Structure) return formatStructure(term);
    if (term instanceof Clause) return formatClause(term);
    if (term instanceof NumberTerm) return formatArithmetic(term);
    if (term instanceof ListTerm) return formatList(term);
    if (term instanceof TermPair) return formatListElements(term);
    if (term instanceof Variable) return formatVariable(term);
    if (term instanceof TermReference) 
      return formatTerm(((TermReference) term).getTarget());
    return "";
  }
  
  private static String formatAtom(Term term) {
    return ((Atom) term).getName();
  }
  
  private static String formatCompound(Term term) {
    Structure os = (OperatorStructure) term;
    if (os.isOperator()) return formatInfix(term);
    String functor = os.getFunctor();
    TermPair args = os.getArguments();
    // A structure with no arguments prints as its bare functor; otherwise f(a, b), with the
    // arguments separated by ", ".
    if (args == null) return functor;
    String result = "";
    while (args != null) {
      result += formatTerm(args.head());
      args = (TermPair) args.tail();
      if (args != null) result += ", ";
    }
    return functor + '(' + result + ')';
  }
  
  private static String formatStructure(Term term) {
    Structure s = (Structure) term;
    if (s.isOperator()) return formatInfix(term);
    String functor = s.getFunctor();
    TermPair args = s.getArguments();
    if (args == null) return functor;
    String result = "";
    while (args != null) {
      result += formatTerm(args.head());
      args = (TermPair) args.tail();
      if (args != null) result += ", ";
    }
    return functor + '(' + result + ')';
  }
  
  private static String formatInfix(Term term) {
    Structure s = (Structure) term;
    String functor = s.getFunctor();
    TermPair args = s.getArguments();
    OperatorType type = OperatorType.fromName(functor);
    // An infix operator prints with spaces around it, so +(a, b) gives "a + b"; a prefix one gives
    // "- a", and anything else is treated as postfix.
    if (type.isInfix()) 
      return 
        formatTerm(args.head())
        + ' '
        + functor            // print functor between arguments
        + ' '
        + formatTerm(((TermPair) args.tail()).head());
    // no infix operator (so it's a prefix(fx, fy) or postfix(xf, yf) type
    if (type.isPrefix()) // it's a prefix op
      return functor + ' ' + formatTerm(args.head());  
    // it's postfix
    return formatTerm(args.head()) + ' ' + functor;  
  }
  
  private static String formatClause(Term term) {
    Term head = ((Clause) term).head();
    TermPair tail = (TermPair) ((Clause) term).tail();
    // A fact prints as "head." and a rule as "head:-body.", where the body chain is formatted
    // without brackets, as in "p(X):-q(X), r.".
    if (tail == null) return formatTerm(head) + '.';
    return formatTerm(head) + ":-" + formatTerm(tail) + '.';
  }
  
  private static String formatArithmetic(Term term) {
    NumberTerm arithPair = (NumberTerm) term;
    Double d = arithPair.getValue();
    // A null value means an unevaluated expression, printed as left, operator and right, with the
    // "#" operator shown as a single space.
    if (d == null) {
      String op = arithPair.getOperator();
      if (op.equals("#")) op = " ";
      return formatTerm(arithPair.getLeft()) 
        + op
        + formatTerm(arithPair.getRight());
    }
    int i = d.intValue();
    // Whole values drop the fraction, so 3.0 prints "3" while 2.5 prints "2.5"; values outside int
    // range fail this test and keep double form.
    if (i == d.doubleValue())
      return Integer.toString(i);
    return d.toString();
  }
  
  private static String formatList(Term term) {
    return "[" + formatListElements(term) + "]";
  }
    
  private static String formatListBody(Term term) {
    return formatListElements(term);
  }
   
  private static String formatListElements(Term term) {
    TermPair list = (TermPair) term;
    // A cell with a null head is the empty list, giving "" here and "[]" from formatList.
    if (list.head() == null) return "";
    String result = "";
    Term tail = list;
    Term head = null;
    while (tail instanceof TermPair) {
      head = ((TermPair) tail).head();
      // A null head inside the chain ends the elements, and the ", " added after the previous one
      // is removed, so cells a then null give "a".
      if (head != null)
        result += formatTerm(head);
      else result = result.substring(0, result.length() - 2);
      tail = ((TermPair) tail).tail();
      // A bound variable tail is followed through to its value. An unbound one is printed once, after
      // "|" in a list and after ", " in a chain of pairs, and then ends the loop.
      if (tail instanceof Variable) {
        if (((Variable) tail).isBound())
          while (tail instanceof Variable)
            tail = ((Variable) tail).getValue();
        else {
          if (term instanceof ListTerm)
            result += "|" + formatTerm(tail);
          else result += ", " + formatTerm(tail);
          tail = null;
          }
        }
      // The separator is added before the next cell is seen; a tail that is not a pair, such as an
      // atom t, is appended after it by the line below, giving "a, t".
      if (tail != null) result += ", ";
    }
    if (tail != null) result += formatTerm(tail);
    return result;
  }
  
  private static String formatVariable(Term term) {
    Variable var = (Variable) term;
    if (var.isBound())
      return formatTerm(var.getValue()); 
    // An unbound variable with no value is printed as "_" followed by its hash code.
    if (var.getValue() == null) 
      return "_" + Integer.toString(var.hashCode());
    return "_";
  }
}
