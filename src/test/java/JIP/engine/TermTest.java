/*
 * Checks term unification, copying, ordering and printing through JUnit assertions, building its
 * terms with the chain and structure helpers from EngineExample and with the local list helper.
 * Each test makes fresh variables, so a binding made in one test never reaches another; only the
 * interned atoms a, b and c are shared. Several tests read a variable back with getValue after
 * unify to see which binding was made, or that none was.
 */
package JIP.engine;

import static JIP.engine.EngineExample.chain;
import static JIP.engine.EngineExample.structure;
import static org.junit.Assert.*;

import org.junit.Test;

public class TermTest {

  /**
   * Atoms are taken through Atom.intern, and the first test expects a separately interned "a" to
   * unify with this one.
   */
  static Atom a = Atom.intern("a"), b = Atom.intern("b"), c = Atom.intern("c");

  static ListTerm list(Term... elements) {
    // With no elements the list is built with both parts null, and the printing test expects that
    // to show as "[]".
    return elements.length == 0 ? new ListTerm(null, null) : new ListTerm(chain(elements));
  }

  @Test
  public void unifiesAtomsAndNumbers() {
    assertTrue(a.unify(Atom.intern("a")));
    assertFalse(a.unify(b));
    // Numbers unify by value, not by how they were built: 2 and 2.0 match.
    assertTrue(new NumberTerm(2).unify(new NumberTerm(2.0)));
    assertFalse(new NumberTerm(2).unify(new NumberTerm(3)));
    assertFalse(new NumberTerm(2).unify(a));
  }

  @Test
  public void bindsVariablesBothWays() {
    Variable x = new Variable(), y = new Variable();
    // Binding one free variable to another leaves x unbound but gives it a non-null value. Once y
    // is bound to a, x.getValue() must reach a through y.
    assertTrue(x.unify(y));
    assertFalse(x.isBound());
    assertNotNull(x.getValue());
    assertTrue(a.unify(y));
    assertSame(a, x.getValue());
    assertTrue(x.unify(a));
    assertFalse(x.unify(b));
  }

  @Test
  public void unifiesStructuresByNameArityAndArguments() {
    Variable x = new Variable();
    assertTrue(structure("f/2", a, x).unify(structure("f/2", a, b)));
    assertSame(b, x.getValue());
    assertFalse(structure("f/1", a).unify(structure("g/1", a)));
    assertFalse(structure("f/1", a).unify(structure("f/2", a, b)));
    // A structure never unifies with a list, even when both hold one element a.
    assertFalse(structure("f/1", a).unify(list(a)));
  }

  @Test
  public void unifiesListsAndTheEmptyList() {
    Variable x = new Variable(), rest = new Variable();
    assertTrue(list(a, x).unify(list(a, b)));
    assertSame(b, x.getValue());
    assertFalse(list(a).unify(list(a, b)));
    assertTrue(list().unify(list()));
    assertFalse(list().unify(list(a)));
    // The one-element list unifies with a head a and a variable tail, and the tail is bound to the
    // empty list, which prints as "[]".
    assertTrue(list(a).unify(new ListTerm(a, rest)));
    assertEquals("[]", rest.getValue().toString());
  }

  @Test
  public void unifiesClausesOnlyWithTheSameHead() {
    Term q = Atom.intern("q");
    // Each failing pair differs only in the head argument, a against b. The body, when there is
    // one, is the same atom q.
    assertFalse(new Clause(structure("p/1", a), null).unify(new Clause(structure("p/1", b), null)));
    assertFalse(new Clause(structure("p/1", a), chain(q)).unify(new Clause(structure("p/1", b), chain(q))));
    assertFalse(new SimpleClause(structure("p/1", a), null).unify(new SimpleClause(structure("p/1", b), null)));
    assertTrue(new Clause(structure("p/1", a), null).unify(new Clause(structure("p/1", a), null)));
    assertTrue(new Clause(structure("p/1", a), chain(q)).unify(new Clause(structure("p/1", a), chain(q))));
    assertTrue(new SimpleClause(structure("p/1", a), null).unify(new SimpleClause(structure("p/1", a), null)));
  }

  @Test
  public void failedUnifyLeavesNoBinding() {
    Variable x = new Variable();
    // Unifying the first arguments binds x to a before b fails against c. The test expects that
    // binding to be undone.
    assertFalse(structure("p/2", x, b).unify(structure("p/2", a, c)));
    assertNull(x.getValue());
    assertFalse(list(x, b).unify(list(a, c)));
    assertNull(x.getValue());
    // x is still free here, so it can now bind to d.
    assertTrue(structure("p/2", x, b).unify(structure("p/2", Atom.intern("d"), b)));
  }

  @Test
  public void copyGivesOneFreshVariableForEachVariable() {
    Variable x = new Variable();
    // x appears three times in this clause, twice in the head and once in the body.
    Clause clause = new Clause(structure("p/2", x, x), chain(structure("q/1", x)));
    Clause copy = (Clause) clause.copy();
    // nth counts from 1, so nth(1) and nth(2) are the first and second head arguments.
    Variable first = (Variable) ((Structure) copy.head()).getArguments().nth(1);
    assertNotSame(x, first);
    assertSame(first, ((Structure) copy.head()).getArguments().nth(2));
    assertSame(first, ((Structure) ((TermPair) copy.tail()).head()).getArguments().nth(1));
    // Binding the copy's variable to a leaves the original x unbound.
    assertTrue(copy.head().unify(structure("p/2", a, a)));
    assertNull(x.getValue());
    assertTrue(list(a, b).copy() instanceof ListTerm);
  }

  @Test
  public void ordersVariablesNumbersAtomsThenStructures() {
    Variable x = new Variable();
    // The expected order is variable, then number, then atom, then structure. Within each kind,
    // numbers compare by value and atoms by name.
    assertTrue(x.lessThan(new NumberTerm(9)));
    assertTrue(new NumberTerm(1).lessThan(new NumberTerm(2)));
    assertTrue(new NumberTerm(9).lessThan(a));
    assertTrue(a.lessThan(b));
    assertTrue(b.lessThan(structure("f/1", a)));
    assertFalse(structure("f/1", a).lessThan(a));
    // Structures compare by arity first: z/1 comes before f/2 even though z sorts after f. Equal
    // arities then compare by name, and then by arguments.
    assertTrue(structure("z/1", a).lessThan(structure("f/2", a, a)));
    assertTrue(structure("f/1", a).lessThan(structure("g/1", a)));
    assertTrue(structure("f/1", a).lessThan(structure("f/1", b)));
    x.unify(c);
    // A bound variable compares by its value, here c, so it sorts after b.
    assertTrue(b.lessThan(x));
  }

  @Test
  public void printsEveryKindOfTerm() {
    assertEquals("f(a, b)", structure("f/2", a, b).toString());
    assertEquals("foo", structure("foo/0").toString());
    // The operator structure +/2 prints infix. f/1 built the same way prints as an ordinary call.
    assertEquals("a + b", new OperatorStructure("+/2", chain(a, b)).toString());
    assertEquals("f(a)", new OperatorStructure("f/1", chain(a)).toString());
    assertEquals("[a, b]", list(a, b).toString());
    assertEquals("[]", list().toString());
    Variable rest = new Variable();
    // An unbound tail prints after the bar as an underscore followed by the variable's hashCode.
    assertEquals("[a|_" + rest.hashCode() + "]", new ListTerm(a, rest).toString());
    assertEquals("h:-b.", new Clause(Atom.intern("h"), chain(b)).toString());
    assertEquals("h.", new Clause(Atom.intern("h"), null).toString());
    assertEquals("3", new NumberTerm(3.0).toString());
    assertEquals("2.5", new NumberTerm(2.5).toString());
    // A "#" number made from 1 and 2 prints its two parts separated by a space.
    assertEquals("1 2", new NumberTerm("#", new NumberTerm(1), new NumberTerm(2)).toString());
    Variable x = new Variable(), y = new Variable();
    assertEquals("_" + x.hashCode(), x.toString());
    x.unify(y);
    // A variable bound to a still-free variable prints as a bare underscore. Once y is bound to a,
    // x prints a.
    assertEquals("_", x.toString());
    y.unify(a);
    assertEquals("a", x.toString());
  }
}
