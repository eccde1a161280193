package JIP.engine;

import java.util.Hashtable;

/**
 * Structure is a TermPair whose head is the atom "name/arity" and whose
 * tail is the chain of its arguments.
 **/
class Structure extends TermPair {

  /**
   * Creates a new instance of Structure
   * @param name the functor and arity, as "name/arity"
   * @param arguments the chain of arguments, null for none
   **/
  public Structure(String name, TermPair arguments) {
    // The functor is interned with its arity, so p/1 and p/2 are distinct heads.
    super(Atom.intern(name), arguments);
  }

  /**
   * Returns the functor and arity, as "name/arity"
   **/
  public String getName() {
    return ((Atom) head).getName();
  }

  /**
   * Returns the bare functor name
   **/
  public String getFunctor() {
    // lastIndexOf keeps a '/' inside the functor: "///2" gives the functor "//". A name without
    // '/' throws.
    return getName().substring(0, getName().lastIndexOf('/'));
  }

  public int getArity() {
    // A name without '/' parses as a whole, and a non-number arity throws NumberFormatException.
    return Integer.parseInt(getName().substring(getName().lastIndexOf('/') + 1));
  }

  public TermPair getArguments() {
    return (TermPair) tail;
  }

  /**
   * Tells whether this structure prints as an operator
   **/
  public boolean isOperator() {
    return false;
  }

  /**
   * Tells whether this structure names a built-in predicate
   **/
  public boolean isStatic() {
    return Builtin.PREDICATES.containsKey(getName());
  }

  public Term substitute(Hashtable bindings) {
    return new Structure(getName(), (TermPair) substitute(tail, bindings));
  }

  protected boolean matchTerm(Term o) {
    if (o instanceof Variable) return o.matchTerm(this);
    if (!(o instanceof Structure)) return false;
    // Heads match as atoms, so name and arity must both agree. The arguments are matched cell by
    // cell.
    return head.matchTerm(((Structure) o).head) && match(tail, ((Structure) o).tail);
  }

  /**
   * Structures order by arity, then by functor name, then by arguments.
   **/
  protected boolean lessThan(Term t) {
    if (t instanceof Variable) t = ((Variable) t).getValue();
    // Against a plain pair or another term, the TermPair order applies.
    if (!(t instanceof Structure)) return super.lessThan(t);
    Structure s = (Structure) t;
    // Arity first: "z/1" sorts before "a/2".
    if (getArity() != s.getArity()) return getArity() < s.getArity();
    int order = getFunctor().compareTo(s.getFunctor());
    return order != 0 ? order < 0 : less(tail, s.tail);
  }
}
