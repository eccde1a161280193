package JIP.engine;

import java.util.Enumeration;

/**
 * A database of clauses for one "functor/arity"; its implementations come
 * from the caller, named by loadDatabase/3 or handed to a Library.
 **/
interface JIPClausesDatabase {

  /**
   * Facts builds its clause heads from the name set here, so this comes before setAttributes.
   */
  void setFunctor(String functor, int arity);

  /**
   * The format of the attributes is up to the implementation.
   */
  void setAttributes(String attributes);

  /**
   * Returns the clauses, each a Clause whose tail is its body
   **/
  Enumeration clauses();

  /**
   * Removes a clause, returning false if it cannot be removed
   **/
  boolean removeClause(JIPClause clause);
}
