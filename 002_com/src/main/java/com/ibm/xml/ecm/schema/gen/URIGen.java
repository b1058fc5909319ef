/*
 * Holds a URI as a single String value behind a getter and setter. It declares nothing beyond that
 * String.
 */
package com.ibm.xml.ecm.schema.gen;

public interface URIGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getValue(); 
	 void setValue( String value);

}
