package JIP.engine;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Atom is a Term that has a name.
 * 
 **/
class Atom extends Term implements Serializable {
  
  /**
   * Hashtable of Atoms instantiated
   **/
  private static Hashtable atomPool = new Hashtable(500);
  
  /**
   * Returns a copy of an object typed Atom, eventually instantiated 
   * before with a specified name
   * @param name the atom's name
   * @return the Atom with specified name
   **/
  public static Atom intern(String name) {
    // Each name maps to a single Atom, so interning the same name twice returns the same instance.
    // A null name raises NullPointerException from Hashtable.
    if (atomPool.containsKey(name)) return (Atom) atomPool.get(name);
    Atom a = new Atom(name);
    atomPool.put(name, a);
    return a;
  }
  
  /**
   * Returns the numbers of atoms referenced
   * @return count of element in atom pool
   **/
  public static int poolSize() {
    return atomPool.size();
  }
  
  /**
   * The symbol name
   **/
  private String name;
  /**
   * Hashcode obtained evaluating the name. 
   * Used to speed the unifications process
   **/
  private int nameHash;
  
  /**
   * Creates a new instance of Atom
   * @param name The name of the new Atom
   **/
  private Atom(String name) {
    this.name = name;
    // The hash is cached once so that matchTerm can reject different names without comparing
    // strings.
    nameHash = this.name.hashCode();
  }
  
  /**
   * Substitute terms for variables in this term.
   * @param bindings Hashtable of terms to bind to.
   * @return This term.
   **/
  public Term substitute(Hashtable bindings) {
    return this;
  }
  
  /**
   * Makes a copy of this Atom. 
   * @return The copied Atom.
   **/
  public Term copy() { 
    // The name never changes after construction, so the same instance can be shared instead of
    // copied.
    return this;
  }
  
  /**
   * Collects variables for unification process.
   * @param term Term to harvest.
   * @param result Hashtable of variables found.
   **/
  public void collectVars(Term term, Hashtable result) {
    // Variables are collected only when the other term is a Variable, which is then called with
    // this atom.
    if (term instanceof Variable) term.collectVars(this, result);
  }

  /**
   * Compare this atom with a specified one
   * @param a Term to compare with
   * @return <code>true</code> if it is lesser than a
   *         <code>false</code> otherwise
   **/
  protected boolean lessThan(Term a) {
    // Atoms order by String.compareTo, so "abc" comes before "abd" and "Z" comes before "a".
    // Numbers order before atoms, and any other non-variable term orders after them.
    if (a instanceof Atom)
      if (this.name.compareTo(((Atom) a).name) < 0) return true;
      else return false;
    if (a instanceof NumberTerm) return false;
    if (a instanceof Variable) {
      if (((Variable) a).isBound()) {
        // A bound variable is compared through its value. An unbound one never orders after an
        // atom.
        return this.lessThan(((Variable) a).getValue());
        }
      else return false;
      }
    return true; // a is another type of Term 
  }
  
  /**
   * Tries to unify this atom with a specified one
   * @param o Target of unification
   * @return <code>true</code> if unification succeed
   *	     <code>false</code> otherwise
   **/
  public boolean matchTerm(Term o) {
    if (o instanceof Atom) {
      // Different hashes prove the names differ. Equal hashes still need the string comparison.
      if (nameHash != ((Atom) o).nameHash) return false;
      return name.equals(((Atom) o).name);
      }
    // A Variable target binds itself to this atom.
    if (o instanceof Variable) return ((Variable) o).matchTerm(this);
    return false; 
  }  
  
  /**
   * Clears binding variables for this object. 
   * Method used for reuse of this object.
   **/  
  public void clearBindings() {
    return;
  }
  
  /**
   * Clears unification marks for this object. 
   **/
  public void clearMarks() {
    return;
  }
  
  /**
   * Returns name of this atom
   * @return atom's name
   **/
  public String getName() {
    return name;
  }   

}
