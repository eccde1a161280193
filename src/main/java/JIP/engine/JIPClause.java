package JIP.engine;

/**
 * A clause as a JIPClausesDatabase sees it.
 **/
class JIPClause extends TermWrapper {

  /**
   * Facts.removeClause looks this wrapper's term up among its clauses.
   */
  public JIPClause(TermPair clause) {
    super(clause);
  }
}
