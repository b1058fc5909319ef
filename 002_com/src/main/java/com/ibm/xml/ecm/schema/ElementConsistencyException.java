package com.ibm.xml.ecm.schema;

/** This exception is thrown when the effective content model of
 * a complex type contains directly, indirectly or implicitely
 * element declarations with the same name and targetNamespace
 * but with different type definition.
 */
public class ElementConsistencyException extends GroupException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	private ElementRef[] felementRefs; /** set<element ref> = refs to elted decl with
					identical full name but not identical type*/
	private LocalElementDecl[] flocalElementDecls; /**set<local elt decl> = local elt decls with
			identical full name but not identical type*/
	private ElementDecl[] eltDecls; /**set<elt decl> = elt decls with identical full name but
			 not identical type*/

	/**
	 * Constructor for ElementConsistencyException
	 * 
	 */
	public ElementConsistencyException(Group invalidGroup, ElementDecl[] eltDecls) {
		// No complex type is recorded, so getMessage names only the group.
		this(invalidGroup, eltDecls, null);
	}
	/**
	 * Constructor for ElementConsistencyException
	 */
	public ElementConsistencyException(
		Group invalidGroup,
		ElementDecl[] eltDecls,
		ComplexType complexType) {
		super(invalidGroup, complexType);
		this.eltDecls = eltDecls;
	}

	/**
	 * Gets the eltDeclsWithIdenticallFullNameButNotIdenticalType.
	 * @return Returns a ElementDecl
	 */
	public ElementDecl[] getElementDeclWithIdenticalFullNameButNotIdenticalType() {
		return eltDecls;
	}
	/**
	 * Gets the felementRefs.
	 * @return Returns a ElementRef[]
	 */
	public ElementRef[] getElementRefs() {
		return felementRefs;
	}
	/**
	 * Gets the flocalElementDecls.
	 * @return Returns a LocalElementDecl[]
	 */
	public LocalElementDecl[] getLocalElementDecls() {
		return flocalElementDecls;
	}

	/**
	 * @see SchemaException#getMessage()
	 */
	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		String complexTypeInfo = "";
		// With a complex type the header reads "<group>, group of the effective content model of
		// <type>,  contains ...". Without one the group is followed directly by the text.
		if (getComplexType() != null) {
			complexTypeInfo =
				", group of the effective content model of "
					+ getComplexType()
					+ ",";
		}
		buffer.append(
			getGroup()
				+ complexTypeInfo
				+ "  contains directly, indirectly or implicitly the following element declarations"
				+ " with same name and targetNamespace but with different type definition \n");
		// A null array leaves only the header line; otherwise each declaration is printed on its
		// own line.
		if (eltDecls != null) {
			for (int i = 0; i < eltDecls.length; i++) {
				buffer.append(eltDecls[i] + "\n");
			}
		}

		return buffer.toString();

	}
}
