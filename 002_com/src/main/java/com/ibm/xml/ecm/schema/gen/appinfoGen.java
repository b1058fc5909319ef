/*
 * An Info subtype that adds no members. It is kept as its own type alongside documentationGen,
 * which adds a language.
 */
package com.ibm.xml.ecm.schema.gen;

public interface appinfoGen extends com.ibm.xml.ecm.schema.Info {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
