package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.Particle;

/**
 * A Content Model (complex).
 * Describes the allowable child elements and #PCDATA
 * for some element and type combination.
 */
public interface ContentModelGen extends LocalComponent {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns complexTypeSpec of which this
	 * ContentModel is the immediate contentModel.
	 * That is,
	 * cMwE.getComplexTypeSpec().getContentModel() == cMwE
	 * iff there is such a complexTypeSpec.
	 */
	public ComplexTypeSpec getComplexTypeSpec();

	/**
	 * Only the particle is settable here; the owning ComplexTypeSpec is reachable only through its
	 * getter.
	 */
	public Particle getParticle();
	public void setParticle(Particle value);
}
