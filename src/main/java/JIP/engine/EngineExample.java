/*
 * Runs goals through one BlockingSolver and prints each with yes or no. Facts turns a
 * comma-separated attribute list into one-argument facts, and structure and chain build goals as
 * TermPair chains ending in null. main loads one Facts by class name through loadDatabase/3,
 * registers another through a LibraryRegistrar, then tries several built-ins, catching the
 * PrologError of the last.
 */
package JIP.engine;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The engine's example: solves a few goals, printing each after it is solved, and yes or no.
 **/
class EngineExample {

  /**
   * A database of facts of one argument, which its attributes list, separated by commas
   **/
  static class Facts implements JIPClausesDatabase {
    private String name;
    Vector clauses = new Vector();

    public void setFunctor(String functor, int arity) {
      // Must be called before setAttributes, whose facts take their "functor/arity" from name:
      // setFunctor("color", 1) gives "color/1".
      name = functor + '/' + arity;
    }

    public void setAttributes(String attributes) {
      // Commas and spaces both delimit, so "red,green,blue" gives three facts in that order, and
      // an empty entry gives none.
      StringTokenizer facts = new StringTokenizer(attributes, ", ");
      while (facts.hasMoreTokens())
        clauses.addElement(new Clause(structure(name, Atom.intern(facts.nextToken())), null));
    }

    public Enumeration clauses() {
      // Enumerates a clone, so a removeClause during a solve does not change what an enumeration
      // already handed out yields.
      return ((Vector) clauses.clone()).elements();
    }

    public boolean removeClause(JIPClause clause) {
      return clauses.removeElement(clause.getTerm());
    }
  }

  /**
   * Makes the structure name(arguments), name being "functor/arity"
   **/
  static Structure structure(String name, Term... arguments) {
    return new Structure(name, chain(arguments));
  }

  /**
   * Makes the chain of the terms, ending in a null tail
   **/
  static TermPair chain(Term... terms) {
    TermPair chain = null;
    // Builds from the last term back, each new pair taking the chain so far as its tail: (a, b)
    // gives TermPair(a, TermPair(b, null)), and no terms give null.
    for (int i = terms.length - 1; i >= 0; i--) chain = new TermPair(terms[i], chain);
    return chain;
  }

  /**
   * Solves the conjunction of the goals, then prints it and yes or no
   **/
  static void solve(BlockingSolver solver, Term... goals) {
    TermPair conjunction = chain(goals);
    boolean yes = solver.solve(conjunction);
    System.out.println(conjunction + (yes ? "  yes" : "  no"));
  }

  public static void main(String[] args) {
    BlockingSolver solver = new BlockingSolver(new Solver(new Engine()));
    Atom red = Atom.intern("red");
    solve(solver, structure("loadDatabase/3", Atom.intern("color/1"),
      Atom.intern(Facts.class.getName()), Atom.intern("red,green,blue")));
    solve(solver, structure("color/1", red));
    solve(solver, structure("retract/1", structure("color/1", red)));
    solve(solver, structure("color/1", red));
    Variable color = new Variable();
    // color(X) first binds X to a color, then arg/3 unifies the argument of f(X) with blue; on
    // failure the solver backtracks to the next color, so the goal succeeds once X is blue.
    solve(solver, structure("color/1", color), structure("arg/3", new NumberTerm(1),
      structure("f/1", color), Atom.intern("blue")));

    LibraryRegistrar planets = new LibraryRegistrar();
    planets.name = "planet/1";
    planets.library = new Facts();
    planets.library.setFunctor("planet", 1);
    planets.library.setAttributes("mercury,venus,earth");
    planets.register();
    Variable planet = new Variable();
    solve(solver, structure("planet/1", planet));

    solve(solver, structure("arg/3", new NumberTerm(2), structure("f/2", red, Atom.intern("blue")),
      new Variable()));
    solve(solver, new OperatorStructure("</2", chain(new NumberTerm(3), new NumberTerm(2))));
    solve(solver, new OperatorStructure("=:=/2", chain(new NumberTerm(2.5), new NumberTerm(2.5))));
    // planet stays bound by the earlier solve, so nonvar/1 succeeds.
    solve(solver, structure("nonvar/1", planet));
    solve(solver, structure("is_true/1", new NumberTerm(1)));
    solve(solver, structure("cd/1", new Variable()));
    solve(solver, structure("gc/0"));
    solve(solver, Atom.intern("true"));
    try {
      solve(solver, structure("arg/3", new Variable(), structure("f/1", red), new Variable()));
      }
    catch (PrologError ex) {
      System.out.println("arg/3 with an unbound index: " + ex);
      }
  }
}
