package JIP.engine;

import app.search.DepthFirstSearch;
import app.search.SearchNode;
import app.search.SearchState;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Solves a chain of goals, left to right, on a DepthFirstSearch thread:
 * each resolution step is a SearchState, each clause or built-in call
 * tried for its first goal a SearchNode. The listener is told once: a
 * Throwable, the goals when solved, with their bindings, or null.
 **/
class Solver implements Observer {

  private Engine engine;
  private DepthFirstSearch search;
  private SolutionListener listener;
  private TermPair goals;
  private boolean solved;

  /**
   * The goals of a step that failed: no goal, so no alternative
   **/
  private static final TermPair FAILURE = new TermPair(null, null);

  /**
   * Creates a new instance of Solver for an Engine
   **/
  Solver(Engine engine) {
    this.engine = engine;
  }

  /**
   * Creates a new instance of Solver in the same Engine as another one
   **/
  Solver(Solver solver) {
    this(solver.engine);
  }

  /**
   * Starts solving the goals on another thread
   **/
  void start(TermPair goals, SolutionListener listener) {
    this.goals = goals;
    this.listener = listener;
    // Reset for each run, since isFinished only ever sets it.
    solved = false;
    search = new DepthFirstSearch();
    // The first step's mark is 0, so undoing it clears every binding on the search thread's trail.
    search.start(new Step(goals, 0), this);
  }

  /**
   * Stops a search still running
   **/
  void dispose() {
    if (search != null) search.stop();
    // Dropped, so a second dispose does nothing.
    search = null;
  }

  /**
   * Told by the search when it ends: a Throwable, or null
   **/
  public void update(Observable o, Object error) {
    // Every Throwable passed on, an Error included, is a RuntimeException.
    if (error instanceof Throwable && !(error instanceof RuntimeException))
      error = new RuntimeException((Throwable) error);
    // An error wins over a solution. The goals go out with their bindings in place, since visit
    // stops undoing once solved.
    listener.update(hashCode(), error != null ? error : solved ? goals : null);
  }

  /**
   * The goals left to solve after one resolution step
   **/
  private class Step implements SearchState {

    private TermPair rest;
    private Structure goal;
    /**
     * The position of the trail before this step's bindings
     **/
    private int mark;

    Step(TermPair rest, int mark) {
      this.rest = rest;
      this.mark = mark;
    }

    /**
     * Returns the built-in call or the clauses that may solve the first goal
     **/
    public Enumeration children() {
      Vector nodes = new Vector();
      Term first = rest.head();
      // A goal held in a bound variable is called as its value.
      if (first instanceof Variable && ((Variable) first).getValue() != null)
        first = ((Variable) first).getValue();
      // An atom goal such as true becomes the structure "true/0", so it is found by name and
      // arity.
      if (first instanceof Atom) first = new Structure(((Atom) first).getName() + "/0", null);
      // A number, an unbound variable or the null head of FAILURE has no alternatives, so the
      // search backtracks.
      if (!(first instanceof Structure)) return nodes.elements();
      goal = (Structure) first;
      Builtin builtin = Builtin.create(goal, engine);
      // A built-in shadows any database of the same name, and gives exactly one alternative.
      if (builtin != null) nodes.addElement(node(builtin));
      else {
        // All clauses are taken at once, so a retract during the search does not change this
        // goal's alternatives.
        JIPClausesDatabase database = Engine.databases().findDatabase(goal);
        if (database != null)
          for (Enumeration e = database.clauses(); e.hasMoreElements(); )
            nodes.addElement(node(e.nextElement()));
        }
      return nodes.elements();
    }

    /**
     * Tries one alternative: a built-in call, or a copy of a clause whose
     * head is unified with the goal and whose body goes before the rest.
     * @return the goals left, null when none, or FAILURE
     **/
    public SearchState expand(SearchNode node) {
      // Taken before this alternative binds anything, so visit undoes exactly its bindings.
      int before = Variable.mark();
      TermPair next = (TermPair) rest.tail();
      if (node.getValue() instanceof Builtin) {
        Builtin builtin = (Builtin) node.getValue();
        // A failed call becomes a step whose first goal is null: not finished, with no children.
        if (!builtin.execute()) return new Step(FAILURE, before);
        // Runs only after execute succeeded, and applies the call's effect.
        builtin.undo();
        }
      else {
        // The copy gives the clause fresh variables each time, so a rule used twice in one proof
        // keeps two sets of bindings.
        TermPair clause = (TermPair) ((TermPair) node.getValue()).copy();
        // Bindings left by a failed unification are on the trail after before, and visit undoes
        // them.
        if (!clause.head().unify(goal)) return new Step(FAILURE, before);
        // The body goes in front: clause p :- q, r with rest s leaves q, r, s.
        next = append((TermPair) clause.tail(), next);
        }
      return new Step(next, before);
    }

    /**
     * Undoes the bindings of an alternative that found no solution
     **/
    public void visit(SearchState node) {
      // After a solution nothing more is undone, so the bindings can be read.
      if (!solved) Variable.undo(((Step) node).mark);
    }

    /**
     * A step with no goal left is a solution, which ends the search
     **/
    public boolean isFinished() {
      // rest is null only when every goal has been solved. FAILURE has a non-null rest.
      if (rest == null) solved = true;
      return solved;
    }

    public boolean isCancelled() {
      return false;
    }

    public boolean isPaused() {
      return false;
    }

    public Object getValue() {
      return rest;
    }
  }

  private static SearchNode node(Object alternative) {
    SearchNode node = new SearchNode() {};
    node.setValue(alternative);
    return node;
  }

  private static TermPair append(TermPair body, TermPair rest) {
    // Copies the body's cells, so the clause copy's chain is left as it is. Recursion depth grows
    // with body length.
    return body == null ? rest : new TermPair(body.head(), append((TermPair) body.tail(), rest));
  }
}
