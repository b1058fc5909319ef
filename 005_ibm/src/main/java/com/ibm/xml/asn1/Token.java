package com.ibm.xml.asn1;

/**
 * A token read by EngineTokenManager: its kind (see EngineConstants), its text and where it
 * stands in the input (lines and columns from 1).
 */
public class Token {
	public int kind;
	public int beginLine, beginColumn, endLine, endColumn;
	public String image;
	/** The next token, for a parser that keeps a chain of them. */
	public Token next;
	/** The special (skipped) token before this one, if a parser keeps them. */
	public Token specialToken;

	public String toString() {
		return image;
	}

	public static final Token newToken(int ofKind) {
		return new Token();
	}
}
