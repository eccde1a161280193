/*
 * Checks a credential's signature over its signable text with a stored public key, returning false
 * rather than throwing on any failure.
 */
package ixriLia;

import java.io.Serializable;
import java.security.PublicKey;
import java.security.Signature;

public class RegistrationVerifier implements Serializable
{
	private PublicKey publicKey;

	public boolean verify(RegistrationCredential registration)
	{
		try
		{
			Signature sig = Signature.getInstance("SHA/DSA");
			sig.initVerify(publicKey);
			String data = registration.toSignableText();
			// getBytes uses the default charset, so the signer must encode the text the same way.
			sig.update(data.getBytes());
			return sig.verify(registration.getSignature());
		}
		catch (Exception e)
		{
            e.printStackTrace();
			System.out.println("Error: Registration Credential is not valid");
            return false;
		}
	}

	RegistrationVerifier(PublicKey publicKey)
	{
		this.publicKey = publicKey;
	}
}
