/*
 * Holds PredefinedType instances in a list changed by add and remove, and links to an XRSRoot that
 * has no setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;
import com.ibm.ebaf.schemas.RDBSchema.XRSRoot;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface SQLPrimitivesGen extends RefObjectExtn {
	public PredefinedType[] listTypes();

	public void addTypes(PredefinedType newInstance);

	public void removeTypes(PredefinedType oldInstance);

	public XRSRoot getXrsRoot();
}
