package JIP.engine;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Built-in predicate that gets or changes the base path.
 **/
class ChangeDirectory extends Builtin {  
  
  /**
   * Variable to apply this base path
   **/
  Variable pathTerm;
  
  /**
   * Path to apply as base path
   **/
  String path;
  
  /**
   * Protocol detected with given path
   **/
  String protocol;
  
  /**
   * File representing path
   **/
  File directory;

  /**
   * Creates a new instance of this predicate
   **/
  public ChangeDirectory() {
  }

  /**
   * Applies a change of directory, or binds the unbound argument
   * to the current base path
   **/
  public void undo() {
    // The effect is applied here. An unbound argument is bound to the current base path. Otherwise
    // the directory or URL found in execute becomes the base path.
    if (pathTerm != null) 
      unify(pathTerm, Atom.intern(engine.getBasePath())); // base path as URL
    else if (directory != null) {
      String dirPath = directory.getAbsolutePath();
      Properties props = System.getProperties();
      props.put("user.dir", dirPath);
      System.setProperties(props); // set default prop
      // The directory "C:/work" gives the base path "file:/C:/work/", and "/tmp" gives "file:/tmp/".
      // user.dir is updated first.
      String basePath = directory.toURI().toString();
      engine.setBasePath(basePath);     
      }
    else engine.setBasePath(path);
  }

  /**
   * Checks the specified path
   * @return <code>true</code> if the path is valid or the argument is unbound
   * @exception JIPRuntimeException if the path is not found
   **/
  public boolean execute() {
    // 1st argument is something that provides a valid the value of a path
    Term arg = getArgument(1);
    // A bound variable is dereferenced. An unbound one is kept so that undo can bind it, and the
    // call succeeds.
    if (arg instanceof Variable) {
      if (((Variable) arg).isBound()) {
        arg = ((Variable) arg).getValue();
        }
      else {
        pathTerm = (Variable) arg;
        return true;
        }
      }
    if (arg instanceof Atom) {
      path = ((Atom) arg).getName();
      // strip off quotes if there come from atoms
      if (path.startsWith("'") 
        || path.startsWith("\"")) path = 
        path.substring(1, path.length() - 1);      
      // Quotes are stripped first, so "'C:\\a'" becomes "C:/a".
      path = path.replace('\\', '/'); // convert backslashes to slashes
	    // A leading slash is joined to the drive of the current directory, such as "C:", so "/data"
	    // becomes "C:/data"; where paths have no drive it stays "/data". If that is not a directory,
	    // the URL parse is tried next.
	    if (path.startsWith("/")) {
  	    directory = new File(System.getProperty("user.dir"));
      // get drive letter to complete path
        String drive = directory.getAbsolutePath();
        drive = drive.substring(0, drive.indexOf(File.separatorChar));
        directory = new File(drive + path);
        if (directory.isDirectory()) return true;
        }
      try { // if it lacks / at the end it can be detected here
        URL url = new URL(path);
        protocol = url.getProtocol();
        if (path.lastIndexOf('/') != path.length() - 1) 
          path += "/";
        return true;
        }
      catch (MalformedURLException ex) {
        // now try to catch this path as a simple file or directory
        try {
          directory = new File(path);
          if (directory.isDirectory() || !directory.isAbsolute()) {
            if (directory.isAbsolute()) return true;
            // A relative path is resolved against user.dir, the directory the last cd went to,
            // before "Path not found" is raised.
            directory = new File(System.getProperty("user.dir") + "/" + path);
            if (directory.isDirectory()) return true;
            throw new JIPRuntimeException(300, "Path not found");
            }
          else throw new JIPRuntimeException(300, "Path not found");
          }
        catch (SecurityException ex2) {
          // A SecurityException from file access is reported as error 301.
          throw new JIPRuntimeException(301,
            "JIPProlog is running as an applet so it is subject to security limitation");
          }
        }
      }
    else throw new PrologError(1);
  }
  
  /**
   * Returns true if this predicate is deterministic.
   **/
  public boolean isDeterministic() {
    return true;
  }
}
