package JIP.engine;

/**
 * Told the outcome of a Solver's run: a Throwable, a solution, or null for none.
 **/
interface SolutionListener {

  /**
   * id is the Solver's hashCode, so it tells solvers apart only as far as their hash codes differ.
   */
  void update(int id, Object solution);
}
