package JIP.engine;

/**
 * loadDatabase/3 to load a database object 
 **/
class LoadDatabase extends Builtin {  

  /**
   * Functor implemented by this database
   **/
  String functor;
  /**
   * Class name to make instantiation for this database
   **/
  String className; 
  /**
   * Attributes field for JIPClausesDatabase instantiation
   **/
  String attributes;
  /**
   * Functor arity
   **/
  int arity;
  
  /**
   * Creates a LoadDatabase predicate 
   *
   **/
  public LoadDatabase() {
  }

  /**
   * Do a database loading
   **/
  public void undo() {
    // The database is created and registered here, not in execute, which only parses and stores
    // the arguments.
    loadDatabase();
    }

  /**
   * Reads the functor, class name and attributes from the arguments
   * @return <code>true</code> if the arguments are valid
   * @exception PrologError if an argument is not valid
   **/         
  public boolean execute() {  
    // first argument: description of what to register
    Term arg = getArgument(1);
    // A bound variable is dereferenced one level. An unbound one yields null and fails the Atom
    // test with error 1.
    if (arg instanceof Variable) arg = ((Variable) arg).getValue();
    if (!(arg instanceof Atom)) //not a functor
      throw new PrologError(1);     
    // check inside the functor if there's format / and then dec-arity
    functor = ((Atom) arg).getName();
    // The name is split at the first "/", so "foo/2" gives functor "foo" and arity 2. Text after
    // the slash that is not an integer raises NumberFormatException, not PrologError.
    int i = functor.indexOf("/");
    // if there's not here something goes wrong
    if (i == -1) throw new PrologError(1);
    arity = Integer.parseInt(functor.substring(i + 1, functor.length()));
    functor = functor.substring(0, i); // now take the correct functor 
    // second argument: class name to instantiate
    arg = getArgument(2);
    if (arg instanceof Variable) arg = ((Variable) arg).getValue();
    // An argument that is not an Atom is reported as PrologError(2).
    try { className = ((Atom) arg).getName(); }
    catch (ClassCastException _e) { throw new PrologError(2); }
    // third argument: attributes for this database
    arg = getArgument(3);
    // The attributes have to be an Atom, or PrologError(3) is raised.
    if (arg instanceof Variable) arg = ((Variable) arg).getValue();
    if (!(arg instanceof Atom)) //not an attribute
      throw new PrologError(3);
    else attributes = ((Atom) arg).getName();
    return true;
  } 
  
  /**
   * Returns true if this predicate is deterministic.
   * This is made to enable fast goal execution in Solver
   **/
  public boolean isDeterministic() {
    /* There aren't choicepoints so we can set this deterministic */ 
    return true;
  }
  
  /**
   * Instantiate the class specified and register it into DatabaseRegistry
   **/
  protected void loadDatabase() {
    JIPClausesDatabase db;
    try {
      // strip off quotes if there come from atoms
      if (className.charAt(0) == '\'' 
        || className.charAt(0) == '\"') 
        className = className.substring(1, className.length() - 1);
      // The class is instantiated reflectively, so it needs an accessible no-argument constructor.
      // The quote check above requires a non-empty name, so "'my.Db'" becomes "my.Db".
      db = (JIPClausesDatabase) Class.forName(className).newInstance();
      db.setFunctor(functor, arity);
      // strip off quotes
      if (attributes.charAt(0) == '\'' 
        || attributes.charAt(0) == '\"') attributes = 
          attributes.substring(1, attributes.length() - 1);                          
      db.setAttributes(attributes);
      // The database is registered under "functor/arity", for example "foo/2".
      Engine.databases().register(db, 
        functor + '/' + Integer.toString(arity));
      }
    catch (ClassNotFoundException ex1) {
      // Each reflection failure is rethrown as a RuntimeException with a message, and the original
      // exception is not attached.
      throw new RuntimeException(
        "The JIPClausesDatabase class specified is not found."); 
      }
    catch (IllegalAccessException ex2) {
      throw new RuntimeException(
        "The JIPClausesDatabase class specified cannot be instantiated"); 
      }
    catch (InstantiationException ex3) { 
      throw new RuntimeException(
        "The JIPClausesDatabase class specified cannot be instantiated"); 
      }
    catch (ClassCastException ex4) {
      throw new RuntimeException(
        "The class specified does not implement JIPClausesDatabase interface"); 
      }
  }
}
