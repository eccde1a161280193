package JIP.engine;

import java.util.Hashtable;

/**
 * A built-in predicate. The Solver calls execute(), which checks the call
 * and says whether it succeeds, then undo() right after a success, which
 * applies the effect.
 **/
abstract class Builtin {

  /**
   * The built-in predicates: each "name/arity" with its class
   **/
  static final Hashtable PREDICATES = new Hashtable();

  static {
    PREDICATES.put("true/0", TrueBuiltin.class);
    PREDICATES.put("arg/3", ArgPredicate.class);
    PREDICATES.put("</2", LessThan.class);
    PREDICATES.put("=:=/2", Unify.class);
    PREDICATES.put("nonvar/1", VariableCheck.class);
    PREDICATES.put("is_true/1", BoolTrueCheck.class);
    PREDICATES.put("is_false/1", BoolFalseCheck.class);
    PREDICATES.put("cd/1", ChangeDirectory.class);
    PREDICATES.put("gc/0", GarbageCollect.class);
    PREDICATES.put("loadDatabase/3", LoadDatabase.class);
    PREDICATES.put("retract/1", Retract.class);
  }

  /**
   * The Engine the call runs in
   **/
  Engine engine;

  /**
   * The arguments of the call
   **/
  private TermPair arguments;

  /**
   * Makes the built-in predicate for a goal
   * @param goal the call
   * @param engine the Engine the call runs in
   * @return the predicate, null if the goal names no built-in one
   **/
  static Builtin create(Structure goal, Engine engine) {
    // Goals are looked up by their "name/arity", so an atom goal must first become a Structure
    // ending in "/0", as Solver does.
    Class predicate = (Class) PREDICATES.get(goal.getName());
    if (predicate == null) return null;
    try {
      // Each call gets a fresh instance, so arguments and engine never carry over between calls. A
      // registered class needs a no-argument constructor.
      Builtin builtin = (Builtin) predicate.getDeclaredConstructor().newInstance();
      builtin.arguments = goal.getArguments();
      builtin.engine = engine;
      return builtin;
      }
    catch (ReflectiveOperationException ex) { throw new RuntimeException(ex); }
  }

  /**
   * Returns the n-th argument of the call, counted from 1: a bound
   * variable as its value, an unbound one as itself.
   **/
  Term getArgument(int n) {
    Term a = arguments.nth(n);
    // An argument bound to another unbound variable comes back as that variable, not as null.
    if (a instanceof Variable && ((Variable) a).getValue() != null) return ((Variable) a).getValue();
    return a;
  }

  boolean unify(Term a, Term b) {
    return a.unify(b);
  }

  public abstract boolean execute();

  public abstract void undo();

  /**
   * Tells the Solver whether the call leaves no alternative behind
   **/
  public abstract boolean isDeterministic();
}
