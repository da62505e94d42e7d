// Stand-in for the absent framework's com.hs.frmwk.adapters.crypt.Crypt: one-way password encoding.
// The system property PROP_CODE_CRYPT_CLASS names the JDK MessageDigest algorithm (e.g. SHA-256);
// Encode gives the Base64 digest of the UTF-8 text, to compare with the stored value.
package com.hs.frmwk.adapters.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class Crypt {
	public static final String PROP_CODE_CRYPT_CLASS = "com.hs.frmwk.adapters.crypt.class";

	private final MessageDigest digest;

	public Crypt() throws NoSuchAlgorithmException {
		digest = MessageDigest.getInstance(System.getProperty(PROP_CODE_CRYPT_CLASS));
	}

	public String Encode(String plain) {
		return Base64.getEncoder().encodeToString(digest.digest(plain.getBytes(StandardCharsets.UTF_8)));
	}
}
