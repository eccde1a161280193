package JIP.engine;

/**
 * LibraryRegistrar registers a library into the DatabaseRegistry
 **/
class LibraryRegistrar extends Library {
  
 /**
  * Creates a new instance of LibraryRegistrar
  **/
  public LibraryRegistrar() {
  } 
  
  /**
   * Register the library to DatabaseRegistry.
   **/
  public void register() {
    // Registers the library under its name in the registry returned by Engine.databases().
    Engine.databases().register(library, name);
  }
}
