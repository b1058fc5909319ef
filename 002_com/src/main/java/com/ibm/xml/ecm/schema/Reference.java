/*
 * Describes a local component that refers by qualified name to a global top component. It exposes
 * that name in several forms, the target's component type and namespace, and resolve, which
 * returns the target or throws ReferenceResolutionException.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ReferenceGen;

public interface Reference extends ReferenceGen, LocalComponent {

	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";

	public String getFullName();

	public String getNCName();

	public String getPrefix();

	public String getQName();

	public URI getTargetNamespace();

	public int getTopComponentType();

	public boolean isLocal();

	public TopComponent resolve(boolean strict) throws ReferenceResolutionException;
	
	public void unlink();
}
