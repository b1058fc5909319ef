package com.ibm.xml.asn1;

/**
 * Thrown by EngineTokenManager on input it cannot read as a token, or on a bad lexical state.
 */
public class TokenMgrError extends Error {
	/** Input that no token starts with. */
	static final int LEXICAL_ERROR = 0;
	/** Switch to a lexical state that does not exist. */
	static final int INVALID_LEXICAL_STATE = 2;

	int errorCode;

	public TokenMgrError(String message, int reason) {
		super(message);
		errorCode = reason;
	}

	public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn, String errorAfter, char curChar,
		int reason) {
		this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
			+ (EOFSeen ? "<EOF> " : ("\"" + escape(String.valueOf(curChar)) + "\"") + " (" + (int) curChar + "), ")
			+ "after : \"" + escape(errorAfter) + "\"", reason);
	}

	/** The string with control and non-ASCII characters written as Java escapes. */
	static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\b': sb.append("\\b"); break;
			case '\t': sb.append("\\t"); break;
			case '\n': sb.append("\\n"); break;
			case '\f': sb.append("\\f"); break;
			case '\r': sb.append("\\r"); break;
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			default:
				if (c < 0x20 || c > 0x7e) {
					String h = "0000" + Integer.toString(c, 16);
					sb.append("\\u").append(h.substring(h.length() - 4));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
}
