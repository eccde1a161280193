package JIP.engine;

import java.io.File;

/**
 * The engine that goals are solved in: its databases and its base path.
 **/
class Engine {

  /**
   * Static, so every Engine and Solver shares one set of databases, and registrations outlive any
   * Engine.
   */
  private static final DatabaseRegistry databases = new DatabaseRegistry();

  /**
   * The base path as a URL, at first the working directory
   **/
  private String basePath = new File(System.getProperty("user.dir")).toURI().toString();

  static DatabaseRegistry databases() {
    return databases;
  }

  String getBasePath() {
    return basePath;
  }

  void setBasePath(String basePath) {
    this.basePath = basePath;
  }
}
