package com.ibm.xml.security.util;

import java.io.InputStream;

import org.w3c.dom.Document;

/** Parser handler interface.
 */
public interface ParserHandler {

	/** Build a DOM Document for a given java InputStream.
	 * @param in an input stream.
	 * @returns a document constructed based on the input stream
	 */
	public Document getDocument( InputStream in ) throws Exception;
	
}
