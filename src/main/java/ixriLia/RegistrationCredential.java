/*
 * Holds a registration name, a random string, a timestamp and a signature, and builds the signed
 * text by joining the first three. The signature is set after construction, through
 * package-private access.
 */
package ixriLia;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

public class RegistrationCredential implements Serializable
{
    private String registrationName;
    private String random;
    private byte[] signature;
    private Date timeStamp;

    public String getRegistrationName()
    {
        return registrationName;
    }

     public String getRandom() {
         return  random;
     }

    public Date getTimeStamp ( )  {
        return timeStamp;
    }

    public byte[] getSignature ( ) {
        return signature;
    }

    void setSignature (byte[] signature )
    {
        this.signature = signature;
    }

    // text covered by the signature
    String toSignableText () {
        // DateFormat.getInstance follows the default locale and time zone, so the signer and the
        // verifier need matching defaults to produce identical text.
        DateFormat df = DateFormat.getInstance();
        return registrationName + random + df.format(timeStamp);
    }

    public RegistrationCredential(String registrationName, String random, Date timeStamp )
    {
        this.registrationName = registrationName;
        this.random = random;
        this.timeStamp = timeStamp;
    }
}
