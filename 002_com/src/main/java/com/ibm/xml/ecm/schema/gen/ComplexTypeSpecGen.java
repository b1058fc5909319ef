package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.TypeSpec;

/**
 * The description of a type that is not simple
 * (so this may describe a type derived by extension
 * from a simple type, or one derived by restriction
 * from a complex type etc)
 */
public interface ComplexTypeSpecGen extends TypeSpec {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Content type is a plain int; ContentTypeCategoryGen in this package names the int codes 0 to
	 * 4.
	 */
	public int getExplicitContentType_CA();
	public void setExplicitContentType_CA(int value);

	public AttributesSpec getExplicitAttributesSpec();
	public void setExplicitAttributesSpec(AttributesSpec value);

	public ContentModel getContentModel();
	public void setContentModel(ContentModel value);

	/**
	 * Facets are a collection returned as an array by listFacet and changed only through addFacet
	 * and removeFacet.
	 */
	public Facet[] listFacet();
	public void addFacet(Facet value);
	public void removeFacet(Facet value);
}
