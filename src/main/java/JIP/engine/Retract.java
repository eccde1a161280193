package JIP.engine;

import java.util.Enumeration;

/**
* Retract/1 predicate that accepts all arguments and retract matching
* clauses 
**/
class Retract extends Builtin {   
  
  /**
   * The current DatabaseRegistry used by this predicate 
   **/
  DatabaseRegistry manager;
	
  /**
   * Passed JIPClausesDatabase object 
   **/
  JIPClausesDatabase database;
  
  int counter;
  
  /**
   * Head structure of the clause to retract
   **/
  Structure head;

  /**
   * Head for the current clause to retract
   **/
  Structure currentHead;
  
  /**
   * Current matching clause to retract
   **/
  TermPair currentClause;	  

  /**
   * Creates a new instance of retract
   *
   **/
  public Retract() {
  }

  /**
   * Removes the clauses matching the head from the database
   * @exception JIPRuntimeException if a matching clause cannot be removed
   **/
  public void undo() {
    // The actual removal happens here. With no database found in execute, nothing is removed.
    if (database == null) return;
	// Each clause whose head unifies is passed to removeClause. The loop ends in the exception
	// only when removeClause reports failure, and returns once the enumeration runs out.
	Enumeration e = database.clauses();
	if (!e.hasMoreElements()) return;
	do { 
      if (!e.hasMoreElements()) return;
      currentClause = (TermPair) e.nextElement();
	  currentHead = (Structure) currentClause.head();
      } while (!(head.unify(currentHead) 
	    && !database.removeClause(new JIPClause(currentClause))));
	throw new JIPRuntimeException(100,
	  "Can't retract clause " + currentClause.toString() 
		+ " from related database");	
    }

  /**
   * Looks for a clause in the database whose head unifies with the
   * specified one.
   * @return <code>true</code>
   **/
  public boolean execute() { 
	// variables are accepted only inside defined clauses, not top functor
	// 1st argument is the clause to retract
    Term arg = getArgument(1);      
    // if argument is a bound variable than dereference it
    if (arg instanceof Variable) arg = ((Variable) arg).getValue();
    // an atom is turned into a structure
    if (arg instanceof Atom)
	  arg = new Structure(((Atom) arg).getName() + "/0", null);

	// dispatch term as a clause, a structure or a list-term
	if (arg instanceof Clause) 
	  this.head = (Structure) ((Clause) arg).head();
	else if (arg instanceof Structure) {
	  // A bare structure such as foo(X) is taken as the head to look up.
	  this.head = (Structure) arg;
	}
	else if (arg instanceof TermPair) 
      try { this.head = (Structure) ((TermPair) arg).head(); }
      catch (ClassCastException ex)
	    { throw new PrologError(1); }
	else 
      throw new PrologError(1);       
	
	// check if we are trying to retract a static predicate
	if (this.head.isStatic())
	  throw new JIPRuntimeException(606, 
		"Try to retract a static predicate");
	
    // check clauses database
	manager = Engine.databases();
	// No database for the head means there is nothing to retract, and the call still succeeds.
	database = manager.findDatabase(this.head);
    // the clauses to be removed aren't in database
	if (database == null) return true;  

	// dbClauses is an enumeration of stored clauses
	Enumeration dbClauses = database.clauses();
	if (!dbClauses.hasMoreElements()) 
	  return true; // at the moment no clauses to retract
	boolean found = false;
	// search if there's a clause that match predicate
	while (dbClauses.hasMoreElements() && !found) {
	  currentClause = (TermPair) dbClauses.nextElement();
	  currentHead = (Structure) currentClause.head();
	  // The scan stops at the first clause whose head unifies with the requested head.
	  found = this.head.unify(currentHead);
	  }  
	// Succeeds whether or not a match was found, because removal is left to undo.
	return true;
  }
  
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver
   **/
  public boolean isDeterministic() {
    return true;
  }
  
}
