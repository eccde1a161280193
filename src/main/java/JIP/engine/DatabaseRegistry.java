package JIP.engine;

import java.util.Hashtable;

/**
 * Keeps the clause databases, each under its "functor/arity".
 **/
class DatabaseRegistry {

  private Hashtable databases = new Hashtable();

  void register(JIPClausesDatabase database, String name) {
    // A second database under the same name replaces the first.
    databases.put(name, database);
  }

  /**
   * Returns the database of a head's "functor/arity", null when there is none
   **/
  JIPClausesDatabase findDatabase(Structure head) {
    // Keyed by name and arity, so "p/1" and "p/2" find different databases.
    return (JIPClausesDatabase) databases.get(head.getName());
  }
}
