package JIP.engine;

/**
 * The kinds of the standard operators.
 **/
enum OperatorType {
  INFIX, PREFIX;

  /**
   * The backslashes are Java escapes: "\\=" is the two characters \ and =.
   */
  private static final String[] INFIX_NAMES = { ":-", "-->", ";", "->", ",", "=", "\\=", "==",
    "\\==", "@<", "@>", "@=<", "@>=", "=..", "is", "=:=", "=\\=", "<", ">", "=<", ">=", "+", "-",
    "/\\", "\\/", "*", "/", "//", "rem", "mod", "<<", ">>", "**", "^" };
  private static final String[] PREFIX_NAMES = { "?-", "\\+", "\\" };

  /**
   * Returns the kind of the operator with the given name, null if it is none
   **/
  static OperatorType fromName(String name) {
    // Infix names are searched first, so a name in both lists would count as infix.
    for (int i = 0; i < INFIX_NAMES.length; i++) if (INFIX_NAMES[i].equals(name)) return INFIX;
    for (int i = 0; i < PREFIX_NAMES.length; i++) if (PREFIX_NAMES[i].equals(name)) return PREFIX;
    return null;
  }

  boolean isInfix() {
    return this == INFIX;
  }

  boolean isPrefix() {
    return this == PREFIX;
  }
}
