package JIP.engine;

/**
 * Raised by a built-in predicate called with an argument of the wrong type.
 **/
class PrologError extends RuntimeException {

  /**
   * The position of the wrong argument, 0 when not known
   **/
  final int argument;

  /**
   * Argument 0 means the position is not known.
   */
  public PrologError() {
    this(0, "Type error");
  }

  public PrologError(int argument) {
    this(argument, "Type error in argument " + argument);
  }

  /**
   * Lets subclasses such as ArgumentError give their own message.
   */
  PrologError(int argument, String message) {
    super(message);
    this.argument = argument;
  }
}
