/*
 * Reads a registration name from standard input, loads a serialized credential from a file, and
 * checks its signature with a verifier read from the classpath resource /regver.bin. If the check
 * passes, it writes a copy of a zip package under an r_ prefix, with the re-serialized credential
 * as the first entry. main checks the arguments and dispatches, and stampPackage runs the steps in
 * order. openCredentialStream limits which classes may be deserialized, and verifyCredential
 * prints a message and returns false on any failure.
 */
package ixriLia;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class RegistrationStamper
{
    public static void main(String[] args)
    {
        System.out.println("Registration Kit Stamper 1.0 By Alex Sample - http://www.stamper.example");


        // check the number of arguments
        if (args.length != 3)
        {
            System.out.println("Error: wrong number of arguments");
            printUsage();
            System.out.println("Thanks for using Registration Kit");
            return;
        }


        String cmd = args[0]; // command type
        String launcher = args[1]; // java package
        String filename = args[2]; // registration credential file


        // process the right command
        if (cmd.toUpperCase().equals("-S"))
        {
            stampPackage(filename, launcher);
        }
        else
        {
            printUsage();
        }

        System.out.println("Thanks for using Registration Kit");
        // Reached on both the stamp and usage paths, including when stampPackage printed an error
        // and returned early.
        System.exit(0);
    }

    private static void printUsage()
    {
        System.out.println("Command: -s <package> <regcred.bin>");
        System.out.println("Stamps the java package <package> using registration credential <regcred.bin> and create a new registered package named r_<package>");
    }


    /**
     * main passes its third argument as credentialFile and its second as packageName.
     */
    private static void stampPackage(String credentialFile, String packageName)
    {
        ObjectInputStream ois;
        String registrationName;

        try   {

            System.out.print("Insert Registration Name: ");
            BufferedReader tmp_in = new BufferedReader( new InputStreamReader( System.in));
            registrationName = tmp_in.readLine();
            // readLine returns null only when input ends before any line is read; an empty line
            // gives "" and goes on to verification.
            if (registrationName == null)
            {
                System.out.println("Error: Missing registration name");
                return;
            }

            // read the registration credential

            ois = openCredentialStream(new FileInputStream(credentialFile));
            // Any class outside the allowed set makes this throw InvalidClassException, which the
            // IOException handler reports as a wrong argument.
            RegistrationCredential cred = (RegistrationCredential)ois.readObject();
            // verify if the registration credential is a valid credential
            if (!verifyCredential(registrationName, cred))
            {
                 System.out.println("Error: invalid registration credential file");
                 return;
            }

            int i=0;
            // original package
            ZipFile zipFile = new ZipFile(packageName);
            Enumeration enumeration = zipFile.entries();
            // For a package named app.jar the output file is r_app.jar.
            String registeredPackageName = new StringBuffer("r_").append(packageName).toString();
            // registered package
            ZipOutputStream zos = new ZipOutputStream(
                      new FileOutputStream(registeredPackageName));

            // new package with regcred.bin file included
            zos.putNextEntry(new ZipEntry("regcred.bin"));
            // The credential is serialized into memory so its bytes can be written as one entry
            // body; closing oos closes only the byte buffer, not zos.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream (bos);
            oos.writeObject(cred);
            oos.close();
            zos.write(bos.toByteArray());

            // copy all the file
            while (enumeration.hasMoreElements())
            {
                 ZipEntry zipEntry = (ZipEntry)enumeration.nextElement();
                 InputStream is = zipFile.getInputStream(zipEntry);
                 // Only the name is carried over, so ZipOutputStream fills in the time, sizes and
                 // CRC and compresses with its default method.
                 zos.putNextEntry(new ZipEntry(zipEntry.getName()));

                 // copy all the entries
                 for (i=0; i<zipEntry.getSize(); i++)
                 {
                      zos.write(is.read());
                 }
                 is.close();
                 zos.closeEntry();

            }

            zipFile.close();
            zos.close();
            System.out.println(
                      new StringBuffer( "---------------------------\n" )
                            .append("Registration OK\n")
                            .append("---------------------------\n" )
                            .append("Registration Name:")
                            .append(registrationName)
                            .append("\n").toString());

        } catch (FileNotFoundException e) {
            System.out.println("Error: file not found");
            return;
        } catch (IOException e) {
            System.out.println("Error: one of the argument is wrong");
            return;
        } catch (ClassNotFoundException e) {
            System.out.println("Error: registration credential file is wrong");
            return;
        }

    }


    // reads only the classes that make up a registration credential
    private static ObjectInputStream openCredentialStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                // The class is loaded first, then checked: only the credential class, its String
                // and byte[] field types and Date or its subclasses pass, so a java.sql.Timestamp
                // in the timeStamp field is accepted.
                Class<?> cls = super.resolveClass(desc);
                if (cls == RegistrationCredential.class || cls == byte[].class
                        || cls == String.class || Date.class.isAssignableFrom(cls))
                {
                    return cls;
                }
                throw new InvalidClassException(desc.getName(), "unexpected class in registration credential");
            }
        };
    }


    // verify if the credential is a valid one
    private static boolean verifyCredential(String registrationName, RegistrationCredential cred) {

        // Returns the verifier's own result, or false after printing a message when the resource
        // is absent or cannot be read or deserialized.
        RegistrationVerifier verifier;
        try
        {

            // The stamper's own class resolves the absolute resource name through the classpath.
            InputStream verifierStream = RegistrationStamper.class.getResourceAsStream("/regver.bin");
            if (verifierStream == null)
            {
                  System.out.println("Error: registration verifier is not found");
                  return false;
            }
            ObjectInputStream oos = new ObjectInputStream(verifierStream);
            verifier = (RegistrationVerifier)oos.readObject();
            oos.close();
            // verify catches its own exceptions and returns false, so signature errors reach the
            // caller only as a false result.
            return verifier.verify(cred);
        }

        catch (FileNotFoundException e)
        {
              System.out.println("Error: registration verifier is not found");
              return false;
        }
        catch (IOException e)
        {
              System.out.println("Error: registration verifier is wrong");
              return false;
        }

        catch (ClassNotFoundException e)
        {
              e.printStackTrace();
              System.out.println("Error: registration verifier has been tampered");
              return false;
        }


    }
}
