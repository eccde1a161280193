/*
 * Checks the Solver and each built-in through a BlockingSolver, mostly by solving a goal chain and
 * asserting the result or the bindings left behind. Rules and register put hand-built clause
 * databases into the static registry Engine shares, so each test uses its own predicate names.
 * error solves goals that should throw and returns the exception, so tests can check its class,
 * code or argument.
 */
package JIP.engine;

import static JIP.engine.EngineExample.chain;
import static JIP.engine.EngineExample.structure;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class SolverTest {

  /**
   * The assertSame checks below expect bindings to be these very objects.
   */
  static Atom a = Atom.intern("a"), b = Atom.intern("b"), c = Atom.intern("c"), d = Atom.intern("d");

  BlockingSolver solver = new BlockingSolver(new Solver(new Engine()));

  /**
   * A database of the given clauses
   **/
  static class Rules extends EngineExample.Facts {
    /**
     * Fills the inherited clauses directly; setFunctor is never called, which matters only to
     * setAttributes.
     */
    Rules(Clause... clauses) {
      for (int i = 0; i < clauses.length; i++) this.clauses.addElement(clauses[i]);
    }
  }

  static void register(String name, Clause... clauses) {
    Engine.databases().register(new Rules(clauses), name);
  }

  static Clause fact(String name, Term... arguments) {
    return new Clause(structure(name, arguments), null);
  }

  static NumberTerm number(double value) {
    return new NumberTerm(value);
  }

  boolean solve(Term... goals) {
    return solver.solve(chain(goals));
  }

  /**
   * Returns the RuntimeException the goals throw, and fails the test with an AssertionError if
   * they throw none.
   */
  RuntimeException error(Term... goals) {
    try {
      solve(goals);
      }
    catch (RuntimeException ex) { return ex; }
    throw new AssertionError("no error");
  }

  @Test
  public void solvesAConjunctionBacktrackingOverClausesAndBodies() {
    register("parent/2", fact("parent/2", a, b), fact("parent/2", a, c), fact("parent/2", c, d));
    Variable x = new Variable(), y = new Variable(), z = new Variable();
    // grand(X, Z) :- parent(X, Y), parent(Y, Z). Each use copies the clause first, so x, y and z
    // stay unbound.
    register("grand/2", new Clause(structure("grand/2", x, z),
      chain(structure("parent/2", x, y), structure("parent/2", y, z))));
    Variable who = new Variable();
    // parent(a, Y) first takes Y = b, but parent(b, who) has no clause, so that binding is undone
    // and Y = c leads to parent(c, d), binding who to d.
    assertTrue(solve(structure("grand/2", a, who)));
    assertSame(d, who.getValue());
    Variable child = new Variable();
    assertTrue(solve(structure("parent/2", a, child), structure("parent/2", child, d)));
    assertSame(c, child.getValue());
    Variable none = new Variable();
    // No clause has a as its second argument, so every alternative fails and its bindings are
    // undone, leaving none unbound.
    assertFalse(solve(structure("parent/2", a, none), structure("parent/2", none, a)));
    assertNull(none.getValue());
    // A goal with neither a built-in nor a database has no alternatives: it fails rather than
    // throws.
    assertFalse(solve(structure("unknown/0")));
  }

  @Test
  public void trueSucceeds() {
    assertTrue(solve(Atom.intern("true")));
  }

  @Test
  public void argGivesTheNthArgumentOrAnError() {
    Variable x = new Variable();
    assertTrue(solve(structure("arg/3", number(1), structure("f/2", a, b), x)));
    assertSame(a, x.getValue());
    assertFalse(solve(structure("arg/3", number(2), structure("f/2", a, b), a)));
    assertTrue(error(structure("arg/3", new Variable(), structure("f/1", a), x)) instanceof ArgumentError);
    // An unbound term in place of the structure names argument 2.
    assertEquals(2, ((ArgumentError) error(structure("arg/3", number(1), new Variable(), x))).argument);
    // getClass is compared, so these must be plain PrologErrors, not ArgumentErrors.
    assertEquals(PrologError.class, error(structure("arg/3", number(1), a, x)).getClass());
    assertEquals(PrologError.class, error(structure("arg/3", a, structure("f/1", a), x)).getClass());
  }

  @Test
  public void lessThanComparesNumbers() {
    assertTrue(solve(structure("</2", number(1), number(2))));
    assertFalse(solve(structure("</2", number(2), number(2))));
    assertEquals(PrologError.class, error(structure("</2", a, number(2))).getClass());
  }

  @Test
  public void numericUnifyNeedsAPlainNumberOnTheRight() {
    assertTrue(solve(structure("=:=/2", number(2), number(2))));
    assertFalse(solve(structure("=:=/2", number(2), number(3))));
    // 1 + 1 is an operator term, not a plain number, so it is an argument error in argument 2.
    assertEquals(2, ((ArgumentError) error(structure("=:=/2", number(2),
      new NumberTerm("+", number(1), number(1))))).argument);
    assertEquals(PrologError.class, error(structure("=:=/2", a, number(2))).getClass());
  }

  @Test
  public void nonvarFailsOnlyForAnUnboundVariable() {
    Variable x = new Variable();
    assertFalse(solve(structure("nonvar/1", x)));
    x.unify(a);
    assertTrue(solve(structure("nonvar/1", x)));
  }

  @Test
  public void isTrueAndIsFalseTestNumbers() {
    assertTrue(solve(structure("is_true/1", number(1))));
    assertFalse(solve(structure("is_true/1", number(0))));
    assertTrue(solve(structure("is_false/1", number(0))));
    assertFalse(solve(structure("is_false/1", number(1))));
    assertFalse(solve(structure("is_false/1", a)));
  }

  @Test
  public void cdGetsAndChangesTheBasePath() throws Exception {
    // Read first so the finally block can restore it, whatever the cd calls do.
    String workingDirectory = System.getProperty("user.dir");
    Variable path = new Variable();
    assertTrue(solve(structure("cd/1", path)));
    // An unbound argument is bound to the base path, at first the working directory as a file URL.
    assertEquals(new File(workingDirectory).toURI().toString(), path.toString());
    try {
      assertTrue(solve(structure("cd/1", Atom.intern("/tmp"))));
      Variable changed = new Variable();
      assertTrue(solve(structure("cd/1", changed)));
      // The base path ends in a slash, here and for a URL.
      assertEquals("file:/tmp/", changed.toString());
      assertTrue(solve(structure("cd/1", Atom.intern("http://example.org/lib"))));
      Variable url = new Variable();
      assertTrue(solve(structure("cd/1", url)));
      assertEquals("http://example.org/lib/", url.toString());
      // A directory that does not exist raises code 300.
      assertEquals(300, ((JIPRuntimeException) error(structure("cd/1", Atom.intern("/no/such/dir")))).code);
      File folder = Files.createTempDirectory("cd").toFile(), sub = new File(folder, "sub");
      sub.mkdir();
      folder.deleteOnExit();
      sub.deleteOnExit();
      assertTrue(solve(structure("cd/1", Atom.intern(folder.getPath()))));
      // A relative name is taken from the base path just set, giving the sub folder.
      assertTrue(solve(structure("cd/1", Atom.intern("sub"))));
      Variable inSub = new Variable();
      assertTrue(solve(structure("cd/1", inSub)));
      assertEquals(sub.toURI().toString(), inSub.toString());
      assertTrue(solve(structure("cd/1", Atom.intern("/"))));
      assertTrue(solve(structure("cd/1", Atom.intern("/tmp"))));
      }
    finally { System.setProperty("user.dir", workingDirectory); }
  }

  @Test
  public void gcSucceeds() {
    assertTrue(solve(structure("gc/0")));
  }

  @Test
  public void loadDatabaseRegistersTheNamedClass() {
    // The class name and attributes come as quoted atoms; the facts keep attribute order, so
    // shade(X) first gives dark.
    assertTrue(solve(structure("loadDatabase/3", Atom.intern("shade/1"),
      Atom.intern("'JIP.engine.EngineExample$Facts'"), Atom.intern("'dark,light'"))));
    Variable x = new Variable();
    assertTrue(solve(structure("shade/1", Atom.intern("light"))));
    assertTrue(solve(structure("shade/1", x)));
    assertEquals("dark", x.toString());
    // A name without its arity is a type error.
    assertEquals(PrologError.class, error(structure("loadDatabase/3", Atom.intern("shade"),
      Atom.intern("x"), Atom.intern("y"))).getClass());
    assertEquals("The JIPClausesDatabase class specified is not found.", error(structure(
      "loadDatabase/3", Atom.intern("hue/1"), Atom.intern("no.Such"), Atom.intern("x"))).getMessage());
  }

  @Test
  public void retractRemovesTheFirstMatchingClause() {
    register("p/2", fact("p/2", a, c), fact("p/2", d, b), fact("p/2", a, b));
    // p(_, b) first matches p(d, b), which is removed; p(a, b) further on stays.
    assertTrue(solve(structure("retract/1", structure("p/2", new Variable(), b))));
    assertFalse(solve(structure("p/2", d, b)));
    assertTrue(solve(structure("p/2", a, c)));
    assertTrue(solve(structure("p/2", a, b)));
    // true names a built-in, and retracting it raises code 606.
    assertEquals(606, ((JIPRuntimeException) error(structure("retract/1", Atom.intern("true")))).code);
  }

  @Test
  public void libraryRegistrarRegistersItsDatabase() {
    LibraryRegistrar registrar = new LibraryRegistrar();
    registrar.name = "lib/1";
    registrar.library = new Rules(fact("lib/1", a));
    registrar.register();
    assertTrue(solve(structure("lib/1", a)));
  }

  @Test
  public void anErrorIsNotThrownAgainByTheNextSolve() {
    // The same solver must work again after a goal threw.
    error(structure("</2", a, a));
    assertTrue(solve(Atom.intern("true")));
  }
}
