package com.ibm.xml.ecm.schema;

/**
 * A <code>DerivationMethodException</code> is thrown
 * when a type is derived from another type by an incorrect
 * derivation mehtod.
 * That is, when the derivation method of the the type is
 * not compatible with the basetype of the type.
 * @see RefinementException
 */
public abstract class DerivationMethodException extends RefinementException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	private int fderivationType;
	/**
	 * Stays null when the two-argument constructor is used for an Ur-Type basetype. getBasetype
	 * then returns null and getBasetypeAsString returns "UR type".
	 */
	private TypeInfo fbasetype;

	/**
	 * Use this constructor when basetype is not the Ur-Type
	 */
	public DerivationMethodException(
		Type invalidType,
		int derivationType,
		TypeInfo basetype) {
		super(invalidType);
		fderivationType = derivationType;
		this.fbasetype = basetype;
	}
	/**
	 * Use this constructor when basetype is the Ur-Type
	 */
	public DerivationMethodException(Type invalidType, int derivationType) {
		super(invalidType);
		fderivationType = derivationType;
	}
	/**
	 * Gets the basetype.
	 * 
	 * @return Returns a TypeInfo
	 */
	public TypeInfo getBasetype() {
		return fbasetype;
	}
	/**
	 * Return the basetype as a String, user friendly.
	 * @return the basetype label, "UR type" if there is no basetype
	 */
	public String getBasetypeAsString() {
		String basetypeLabel;
		if (fbasetype == null) {
			basetypeLabel = "UR type";
		} else if (fbasetype.isAReference()) {
			basetypeLabel = fbasetype.asTypeRef().getFullName();
		} else {
			basetypeLabel = fbasetype.asType().toString();
		}
		return basetypeLabel;
	}
	/**
	 * Gets the derivationType.
	 * @return Returns a int
	 */
	public int getDerivationType() {
		return fderivationType;
	}
}
