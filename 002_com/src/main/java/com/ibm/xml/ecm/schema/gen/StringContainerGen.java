/*
 * Wraps one String as a model object with a value getter and setter, so plain text can be held
 * wherever a RefObjectExtn is expected.
 */
package com.ibm.xml.ecm.schema.gen;

public interface StringContainerGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 String getValue(); 
	 void setValue( String value);

}
