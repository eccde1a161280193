package JIP.engine;

/**
 * Raised by a built-in predicate when an argument it needs is unbound or no number.
 **/
class ArgumentError extends PrologError {

  public ArgumentError(int argument) {
    // Keeps the 1-based position of the failing argument in PrologError.argument.
    super(argument, "Argument error in argument " + argument);
  }
}
