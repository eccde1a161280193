package JIP.engine;

/**
 * An error of the engine, with its number.
 **/
class JIPRuntimeException extends RuntimeException {

  /**
   * The error number, such as 300 for a path not found
   **/
  final int code;

  public JIPRuntimeException(int code, String message) {
    super(message);
    // Callers tell errors apart by code: retract/1 on true gives 606.
    this.code = code;
  }
}
