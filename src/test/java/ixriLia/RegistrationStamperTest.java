/*
 * Runs RegistrationStamper as a separate program in a fresh temporary folder and checks what it
 * prints for bad input. Each run gets "Ann" on standard input, and its output and errors are
 * captured together in a file. The cases cover a wrong argument count, a missing file, serialized
 * objects of the wrong class, and a credential checked without a usable verifier. A last test
 * calls RegistrationVerifier directly.
 */
package ixriLia;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Runs the stamper as its user does, in a child JVM with target/classes on the classpath.
 */
public class RegistrationStamperTest {

	/**
	 * A serializable class of no other use, written to check how the stamper treats a file holding
	 * the wrong kind of object.
	 */
	static class Other implements Serializable {}

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own empty
	 * folder.
	 */
	File folder = createFolder();

	static File createFolder()
	{
		try {
			return Files.createTempDirectory( "stamper" ).toFile();
		}
		catch( Exception e ) {
			// A field initializer cannot throw a checked exception, so the failure is wrapped.
			throw new RuntimeException( e );
		}
	}

	File write( String name, Object content ) throws Exception
	{
		File file = new File( folder, name );
		// Files are written with Java serialization, the format the stamper reads its credential
		// from.
		ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( file ) );
		out.writeObject( content );
		out.close();
		return file;
	}

	/**
	 * Runs the stamper in the folder, with "Ann" on its standard input, and returns what it printed.
	 */
	String stamp( String classpath, String... args ) throws Exception
	{
		String classes = new File( RegistrationStamper.class.getProtectionDomain().getCodeSource().getLocation().toURI() ).getPath();
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty( "java.home" ) + "/bin/java";
		command[1] = "-cp";
		// The stamper's compiled classes come first. Any extra entry passed in must start with
		// File.pathSeparator.
		command[2] = classes + classpath;
		command[3] = RegistrationStamper.class.getName();
		System.arraycopy( args, 0, command, 4, args.length );
		File output = new File( folder, "output.txt" );
		// The child's working folder is the temporary folder, so names like "pkg.zip" resolve
		// inside it.
		Process process = new ProcessBuilder( command ).directory( folder ).redirectErrorStream( true ).redirectOutput( output ).start();
		process.getOutputStream().write( "Ann\n".getBytes() );
		// Closing standard input lets the stamper see end of input after "Ann".
		process.getOutputStream().close();
		assertTrue( process.waitFor( 30, TimeUnit.SECONDS ) );
		return new String( Files.readAllBytes( output.toPath() ) );
	}

	@Test
	public void printsTheUsageForAWrongArgumentCount() throws Exception
	{
		// Only two arguments follow "-s", where the printed usage expects a package and a
		// credential file.
		String printed = stamp( "", "-s", "pkg.zip" );
		assertTrue( printed.contains( "Error: wrong number of arguments" ) );
		assertTrue( printed.contains( "Command: -s <package> <regcred.bin>" ) );
	}

	@Test
	public void refusesAMissingFileOrAnotherClass() throws Exception
	{
		assertTrue( stamp( "", "-s", "pkg.zip", "missing.bin" ).contains( "Error: file not found" ) );
		write( "other.bin", new Other() );
		// A serialized Other and a serialized Integer are expected to give two different error
		// messages.
		assertTrue( stamp( "", "-s", "pkg.zip", "other.bin" ).contains( "Error: registration credential file is wrong" ) );
		write( "number.bin", Integer.valueOf( 1 ) );
		assertTrue( stamp( "", "-s", "pkg.zip", "number.bin" ).contains( "Error: one of the argument is wrong" ) );
	}

	@Test
	public void refusesACredentialWithoutTheVerifier() throws Exception
	{
		// The package only needs to exist; its content is not expected to be read.
		write( "pkg.zip", "not read" );
		write( "cred.bin", new RegistrationCredential( "Ann", "42", new Date() ) );
		String printed = stamp( "", "-s", "pkg.zip", "cred.bin" );
		assertTrue( printed.contains( "Error: registration verifier is not found" ) );
		assertTrue( printed.contains( "Error: invalid registration credential file" ) );
		// A refused credential must not leave a stamped "r_" copy of the package.
		assertFalse( new File( folder, "r_pkg.zip" ).exists() );
		File verifierFolder = new File( folder, "verifier" );
		verifierFolder.mkdir();
		Files.write( new File( verifierFolder, "regver.bin" ).toPath(), "no verifier".getBytes() );
		// With a regver.bin that is not a valid verifier on the classpath, the expected error
		// changes from "not found" to "wrong".
		printed = stamp( File.pathSeparator + verifierFolder.getPath(), "-s", "pkg.zip", "cred.bin" );
		assertTrue( printed.contains( "Error: registration verifier is wrong" ) );
		assertFalse( new File( folder, "r_pkg.zip" ).exists() );
	}

	@Test
	public void verifyRefusesACredentialWithNoSignature()
	{
		// The credential carries no signature, so the verifier, built from null, is expected to
		// return false without throwing.
		assertFalse( new RegistrationVerifier( null ).verify( new RegistrationCredential( "Ann", "42", new Date() ) ) );
	}
}
