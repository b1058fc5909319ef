package com.ibm.sketch.connection;

/**
 *    Debug utilities class
 */
public class Debug {
	/**
	* The copyright notice goes here
	*/
	public static final String copyright ="Licensed Materials - Property of IBM "+
	  "(C) Copyright IBM Corp. 2000, 2001, 2002 "+
	  "   All Rights Reserved. US Government Users Restricted "+
	  "Rights - Use, duplication or disclosure restricted by "+
	  "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * When true, the parser pool prints its state on each acquire and the stack traces of feature
	 * errors it otherwise ignores.
	 */
	public static boolean DEBUG=false;


	/**
	* Do not let instance generation
	*/
	protected Debug(){
	}
}
