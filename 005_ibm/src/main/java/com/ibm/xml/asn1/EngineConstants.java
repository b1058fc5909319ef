package com.ibm.xml.asn1;

/**
 * Token kinds and lexical states of EngineTokenManager.
 */
public interface EngineConstants {
	/** Kind of the token at the end of the input. */
	int EOF = 0;
	/** The only lexical state. */
	int DEFAULT = 0;
}
