/*
 * Checks that an element declaration's default or fixed value string is valid for its effective
 * type. check() accepts at once when there is no value, no effective type or the ur-type.
 * Otherwise it whitespace-normalizes the string and validates it with a shared SimpleType_Checker
 * run through CheckerManagerImpl; this happens for simple types and for complex types with simple
 * content. Mixed content with an emptiable or absent particle also accepts, and any other content
 * records an ElementDefaultException. Failures are kept in the exceptions field, which
 * getExceptions() returns after check().
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementDefaultException;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;

public class ElementDecl_ElementDefaultValid_Checker extends AbstractChecker {

	public static final String copyright =
		"Licensed Materials - Property of Acme " + "(C) Copyright Acme Inc. 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Inc.";

	public static CheckType ELEMENTDECL_ELEMENTDEFAULTVALID_CHECKER =
		new CheckType("Element default valid  Checker");

	//check for simple type content. Don't instantiate a new one twice
	private SimpleType_Checker typeChecker;

	//save the exceptions occurred in check()
	private SchemaException[] exceptions;

	public ElementDecl_ElementDefaultValid_Checker() {
	}

	public ElementDecl_ElementDefaultValid_Checker(ElementDecl elementDecl) {
		super(elementDecl);
	}

	/**
	 * @return boolean  True if subject conforms to the constraint
	 */
	public boolean check(boolean strict) {
		// Cleared on every run so that getExceptions() reports only this call's failures.
		exceptions = null;
		ElementDecl elementDecl = (ElementDecl) subject;
		try {
			String defaultValue = elementDecl.getValue();
			int definingModule;
			int valueConstraint = elementDecl.getValueConstraint();
			// Maps the value constraint kind to a context code: 1 gives -3, 2 gives -2, anything
			// else gives -1. The code is attached only to a DatatypeFormatException already held
			// at exceptions[0].
			switch (valueConstraint) {
				case 1 :
					definingModule = -3;
					break;
				case 2 :
					definingModule = -2;
					break;
				default :
					definingModule = -1;
			}

			//if no value constraint
			if (defaultValue == null) {
				// A null value means the declaration has no value constraint, so there is nothing
				// to validate.
				return (true);

			}
			Type type = elementDecl.getEffectiveType();
			// Without an effective type, or with the ur-type, any string is acceptable.
			if (type == null || type.isUR_Type()) {
				return (true);

			}

			String normalizedString = null;
			//get a checker manager first
			CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
			if (type.isComplexType()) {
				ComplexType complexType = (ComplexType) type;
				if (complexType instanceof ComplexTypeDef) {
					// A definition is unwrapped to its spec, because the effective content type is
					// read from the spec.
					complexType = ((ComplexTypeDef) complexType).getComplexTypeSpec();
				}

				ContentType contentType = complexType.getEffectiveContentType();
				if (contentType.isSimpleType()) {

					// The value is normalized by the simple content type's whitespace facet before
					// validation, so facet checks see the normalized string.
					normalizedString = WhiteSpaceFacetStrategy.normalize(defaultValue, contentType.asSimpleType());
					Checker typeChecker = getTypeChecker(contentType.asSimpleType(), normalizedString);
					// On failure, the simple type checker's exceptions are wrapped in one
					// ElementDefaultException for this declaration.
					boolean result = manager.check(typeChecker, strict);
					if (!result) {
						if (exceptions == null || exceptions.length == 0) {
							exceptions =
								new SchemaException[] {
									new ElementDefaultException(elementDecl, typeChecker.getExceptions())};
						}
						else {
							if (exceptions[0] instanceof DatatypeFormatException) {
								((DatatypeFormatException) exceptions[0]).setContext(definingModule);
							}
							exceptions =
								new SchemaException[] {
									exceptions[0],
									new ElementDefaultException(elementDecl, typeChecker.getExceptions())};
						}
					}
					else {
						return (true);
					}

				}
				else {
					if (contentType.isMixedContentModel()) {
						Particle particle = contentType.asContentModel().getParticle();
						// Mixed content whose particle is absent or emptiable may take a text
						// default; the result then depends only on whether anything was recorded.
						if (particle == null || particle.isEmptiable()) {
							if (exceptions == null) {
								return true;
							}
							return false;
						}
					}
					// Element-only content cannot hold a text default, so an
					// ElementDefaultException with no nested causes is recorded.
					if (exceptions == null || exceptions.length == 0) {
						exceptions =
							new SchemaException[] { new ElementDefaultException(
								elementDecl,
								null)};
					}
					else {
						if (exceptions[0] instanceof DatatypeFormatException) {
							((DatatypeFormatException) exceptions[0]).setContext(definingModule);
						}
						exceptions =
							new SchemaException[] { exceptions[0], new ElementDefaultException(
								elementDecl,
								null)};
					}
				}
				return false;

			}
			else {

				SimpleType stype = (SimpleType) type;
				// A plain simple type follows the same normalize-then-validate path as simple
				// content.
				normalizedString = WhiteSpaceFacetStrategy.normalize(defaultValue, stype);

				Checker simpleChecker = getTypeChecker(stype, normalizedString);

				boolean res = manager.check(simpleChecker, strict);
				if (!res) {

					if (exceptions == null) {
						exceptions =
							new SchemaException[] {
								new ElementDefaultException(elementDecl, simpleChecker.getExceptions())};

					}
					else {
						exceptions =
							new SchemaException[] {
								exceptions[0],
								new ElementDefaultException(elementDecl, simpleChecker.getExceptions())};
					}
					return false;
				}

			}
		}
		catch (SchemaException se) {
			if (Debug.DEBUG) {
				se.printStackTrace(System.err);
			}

			// A SchemaException raised while inspecting the declaration is not itself recorded;
			// the result depends only on exceptions already stored.
			if (exceptions == null) {
				return true;
			}
			else {
				return false;
			}
		}

		// report failure if any exceptions were recorded
		if (exceptions == null) {
			return (true);
		}
		else {
			return (false);
		}
	}

	public CheckType getCheckType() {
		return ELEMENTDECL_ELEMENTDEFAULTVALID_CHECKER;
	}

	public int getCost() {
		// Reports a fixed cost of 3 until the shared type checker exists, and delegates to it
		// afterwards.
		if (typeChecker == null) {
			return 3;
		}
		return typeChecker.getCost();
	}

	public SchemaException[] getExceptions() {
		return exceptions;
	}

	public Class getSubjectClass() {
		return ElementDecl.class;
	}

	/**
	 * Returns the shared type checker, set up for the given type and string.
	 */
	private SimpleType_Checker getTypeChecker(SimpleType simpleType, String str) {
		// One checker is created per instance and reconfigured by setters on each later call, so
		// an earlier returned reference changes along with it.
		if (typeChecker == null) {
			typeChecker = new SimpleType_Checker(simpleType, subject, str);
		}
		else {
			typeChecker.setSimpleType(simpleType);
			typeChecker.setStringToValidate(str);
		}
		return typeChecker;
	}

	static {
		// Registers this check type once, when the class loads.
		CheckType.register(ELEMENTDECL_ELEMENTDEFAULTVALID_CHECKER);
	}
}
