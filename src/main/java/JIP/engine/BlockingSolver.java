package JIP.engine;

/**
 * A BlockingSolver is a Solver that cleans itself after use and waits for 
 * termination of the goal it invoked.
 **/
class BlockingSolver implements SolutionListener {
	
	/**
	 * The referenced solver activable with <code>solve()</code> method
	 **/
  private Solver solver;
	
	/**
	 * Returned error from solving engine
	 **/
	private RuntimeException error;
	
	/**
	 * Solution taken as a result of a resolution
	 **/
	private boolean result;

	/**
	 * Whether the solver has called back since solve started it
	 **/
	private boolean answered;

	/**
	 * Creates a new instance of BlockingSolver.
	 * The BlockingSolver creation copies the state of the referenced
	 * <code>solver</code>.
	 * @param solver the referenced Solver
	 **/
  BlockingSolver(Solver solver) {
    // Runs on a new Solver built from the given one and disposed after each solve.
    this.solver = new Solver(solver);
  }
  
  /**
   * Starts solution process and waits until a solution is found
   */
  public synchronized boolean solve(TermPair goal) {
		// result and error are reset first, so neither is left over from an earlier call.
		result = false;
		error = null;
		answered = false;
    // start is called while holding this monitor. update is synchronized, so it can only notify
    // after wait has released the monitor, and the notification is not lost.
    this.solver.start(goal, this);
    try {
      // A wakeup before the solver has called back is spurious, so the wait goes on.
      while (!answered) this.wait();
      }
    catch (InterruptedException ex) {
      ex.printStackTrace();
      this.solver.dispose();
      return false;
      }
		this.solver.dispose();
    // The error comes back from the solver's callback and is rethrown on the caller's thread after
    // the solver is disposed.
    if (error != null) throw error; 
    return result;
  }
  
  /**
   * Releases solutions and exceptions from solver
   * @param id The ID of the solver to release solution
   * @param a Returned solution
   */
  public synchronized void update(int id, Object a) {
    // A Throwable is kept as the error. Any other non-null value counts as a solution, and null
    // means no solution.
    if (a instanceof Throwable)
	  this.error = (RuntimeException) a;
	else if (a != null) result = true;
	else result = false;
	answered = true;
	this.notify();
  }

	/**
	 * Disposes referenced Solver
	 **/
  public void finalize() {
    // Disposes the solver again in case solve never reached its own dispose.
    if (solver != null) solver.dispose();
  }
}
