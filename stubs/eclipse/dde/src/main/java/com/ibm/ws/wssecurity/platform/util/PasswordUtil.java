/*
 * Stand-in for the application server's password utility (com.ibm.ws.wssecurity.platform.util.PasswordUtil),
 * which no registry serves. The encoding is this project's own: "{b64}" followed by Base64 of the UTF-8 bytes.
 */
package com.ibm.ws.wssecurity.platform.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class PasswordUtil {
	private static final String PREFIX = "{b64}";

	private PasswordUtil() {
	}

	/** Encodes a plain password; an already encoded one is returned as it is. */
	public static String encode(String password) {
		if (password == null || password.startsWith(PREFIX)) {
			return password;
		}
		return PREFIX + Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
	}

	/** Decodes an encoded password; text that is not encoded is returned unchanged. */
	public static String decode(String password) {
		if (password == null || !password.startsWith(PREFIX)) {
			return password;
		}
		try {
			return new String(Base64.getDecoder().decode(password.substring(PREFIX.length())), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return password;
		}
	}
}
