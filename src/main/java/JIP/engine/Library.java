package JIP.engine;

/**
 * A library: a clause database with the name it is registered under.
 **/
abstract class Library {

  /**
   * The "functor/arity" of the library's clauses
   **/
  String name;

  /**
   * Set together with name before register() is called.
   */
  JIPClausesDatabase library;

  public abstract void register();
}
