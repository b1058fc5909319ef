/*
 * Represents a schema complex type definition as a model object that keeps its own name, abstract
 * flag and final/block settings. Attributes, content model, base type, facets and most derivation
 * queries are handed to a ComplexTypeSpec that getSpec creates on first use. Final and block
 * values are stored as FinalElement and BlockElement children created from the owning XMI
 * document. The isAllFinal and isAllBlock flags record whether the "#all" form was requested. The
 * derivation checks walk the base type, honouring both the caller's disallowed methods and the
 * base type's final list. toXMLRepresentation starts from the spec's element and adds this
 * definition's own attributes on top.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.InvalidValueForBlockInTypeException;
import com.ibm.xml.ecm.schema.InvalidValueForFinalException;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.NotImplementedYetException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.ComplexTypeDefImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComplexTypeDefImpl extends ComplexTypeDefImplGen implements
		ComplexTypeDef {
	public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Only allFinal and allBlock set these, and only removeFinal and removeBlock clear them when a
	 * matching value is removed; adding values one at a time never sets them. toXMLRepresentation
	 * reads them to decide between "#all" and a list of values.
	 */
	private boolean isAllFinal = false; // MV(*) attributes have no true/false
										// value
	private boolean isAllBlock = false; // so we have to store it here.

	/**
	 * Implements a visit method in the visitor pattern for the shema element
	 *
	 * @param visitor
	 *            SchemaObjectVisitor
	 */
	public void accept(SchemaObjectVisitor visitor) {
		// Double dispatch: the visitor receives this object through its complex type definition
		// entry point.
		visitor.visitComplexTypeDef(this);
	}

	/**
	 * Attribute items live on the spec, not on this definition, so these add and remove methods
	 * create the spec through getSpec if none exists yet.
	 */
	public void add(AttributeGroupRef item) {
		getSpec().add(item);

	}

	public void add(AttributeRef item) {
		getSpec().add(item);

	}

	public void add(LocalAttributeDecl item) {
		getSpec().add(item);

	}

	/**
	 * Duplicates are ignored: if any existing BlockElement already holds the value the method
	 * returns unchanged, so repeated calls leave a single entry.
	 */
	public void addBlock(int value) {
		BlockElement blockElement;

		// fblock is null until the first block value is added, in which case the scan is skipped
		// and the value always goes in.
		if (fblock != null) {
			for (int i = 0; i < fblock.length; i++) {
				if (fblock[i].getValue() == value) {
					return;
				}
			}
		}

		// The element is created from this object's XMI document and given its value before it is
		// attached through the generated addBlock(BlockElement).
		blockElement = (BlockElement) ((IBMXMIDocument) getXMIDocument())
				.newInstance(FactoryImplGen.BlockElement_MOFClass);
		blockElement.setValue(value);

		addBlock(blockElement);

	}

	public void addBlock(String str) {
		// SchemaTags turns the text into an int; a negative result marks unrecognised text, which
		// adds nothing and is instead passed to the invalid-state handler as an
		// InvalidValueForBlockInTypeException.
		int intValue = SchemaTags.getBlockSubstitutionForComplexType(str);
		if (intValue >= 0) {
			addBlock(intValue);

		} else {
			getInvalidStateHandler().action(this,
					new SchemaException[] { new InvalidValueForBlockInTypeException(str) });
		}
	}

	/**
	 * Same duplicate rule as addBlock(int): a value already present in ffinal is not added a
	 * second time.
	 */
	public void addFinal(int value) {
		FinalElement finalElement;

		if (ffinal != null) {
			for (int i = 0; i < ffinal.length; i++) {
				if (ffinal[i].getValue() == value) {
					return;
				}
			}
		}

		finalElement = (FinalElement) ((IBMXMIDocument) getXMIDocument())
				.newInstance(FactoryImplGen.FinalElement_MOFClass);
		finalElement.setValue(value);

		addFinal(finalElement);
	}

	public void addFinal(String str) {
		// A negative result from SchemaTags.getFinal marks unrecognised text; nothing is added and
		// an InvalidValueForFinalException goes to the invalid-state handler.
		int intValue = SchemaTags.getFinal(str);

		if (intValue >= 0) {
			addFinal(intValue);

		} else {
			getInvalidStateHandler().action(this, new SchemaException[] { new InvalidValueForFinalException(str) });
		}
	}

	/**
	 * Adds three fixed values and then sets isAllBlock so the XML form becomes "#all"; because
	 * addBlock skips duplicates, calling this again adds nothing new.
	 */
	public void allBlock() {
		addBlock(10);
		addBlock(1);
		addBlock(0);
		isAllBlock = true;
	}

	/**
	 * Adds two fixed values and then sets isAllFinal; addFinal skips values already present, so
	 * repeated calls are harmless.
	 */
	public void allFinal() {
		addFinal(1);
		addFinal(0);
		isAllFinal = true;
	}

	/**
	 * This is the only used upon simpleType restriction A complexType with
	 * simple content cannot havea list of attributes (both explict and
	 * implicit)
	 *
	 * @return boolean
	 */
	public boolean allowAttributes() throws SchemaException {
		return getSpec().allowAttributes();
	}

	/**
	 * Method asks if this complexType's baseType is a complexType and if this
	 * complexType with the given content type can be derived from it in the way
	 * the derivation is set. See validity rules 2.1, 2.2 and 2.3 for
	 * complexType and particle derivation. (there is no check for contentModels
	 * in case of derivation by restriction, as it is checked at explicit
	 * contentType time) if this complexType has simpleContent this method
	 * returns trye, too
	 *
	 * @param contentModel
	 *            ContentModel
	 * @return boolean
	 */
	public boolean allowContentModel(ContentModel contentModel) throws SchemaException {
		return getSpec().allowContentModel(contentModel);
	}

	/**
	 * This is the only used upon simpleType restriction
	 *
	 * @return int[]
	 */
	public int[] allowedFacets() throws SchemaException {
		return getSpec().allowedFacets();
	}

	/**
	 * The generated superclass handles the setting first and primApplied then does the spec
	 * bookkeeping; both overloads pass only the first setting on.
	 */
	public void applied(MOFAttributeSetting param1) {
		super.applied(param1);
		primApplied(param1);
	}

	public void applied(MOFAttributeSetting param1, int param2, MOFAttributeSetting param3) {
		super.applied(param1, param2, param3);
		primApplied(param1);
	}

	/**
	 * A definition is itself the type, so asType returns this while asTypeRef returns null,
	 * consistent with isAReference returning false.
	 */
	public Type asType() {
		return this;
	}

	public TypeRef asTypeRef() {
		return null;
	}

	public void canceled(MOFAttributeSetting param1) {
		super.canceled(param1);
		primCanceled(param1);
	}

	public void canceled(MOFAttributeSetting param1, int param2) {
		super.canceled(param1, param2);
		primCanceled(param1);
	}

	public Annotation getAnnotation() {
		return getSpec().getAnnotation();
	}

	/**
	 * Shortcut method for listExplicitLocalAttributeDecl()
	 *
	 * @param nCName
	 *            String
	 * @return LocalAttributeDecl
	 */
	public LocalAttributeDecl getAttributeDecl(String nCName) {
		return getSpec().getAttributeDecl(nCName);
	}

	/**
	 * Shortcut method for listExplicitAttributeRef()
	 *
	 * @param uri
	 *            URI
	 * @param nCName
	 *            String
	 * @return AttributeRef
	 */
	public AttributeRef getAttributeRef(URI uri, String nCName) {
		return getSpec().getAttributeRef(uri, nCName);
	}

	public TypeInfo getBasetype() {
		return getSpec().getBasetype();
	}

	/**
	 * Effective block values: this type's own values when at least one exists, otherwise the
	 * schema's block list, and null when there are no local values and no schema. For example, a
	 * type with no block values in a schema whose list is {x} returns the schema's list.
	 */
	public int[] getBlockList() {
		int[] blockList = null;
		if (fblock != null && fblock.length > 0) {
			blockList = new int[fblock.length];
			for (int i = 0; i < fblock.length; i++) {
				blockList[i] = fblock[i].getValue();
			}
		} else if (getSchema() != null) {
			blockList = getSchema().getBlockList();
		}
		return blockList;
	}

	/**
	 * The result holds any inherited checkers in their original order followed by one
	 * TypeRedefinition_Checker for this type, so it always has at least one entry.
	 */
	public Checker[] getCheckers() {
		Checker[] superCheckers = super.getCheckers();

		java.util.Vector v = new java.util.Vector();
		if (superCheckers != null) {
			v.addAll(java.util.Arrays.asList(superCheckers));
		}
		v.add(new TypeRedefinition_Checker(this));

		if (v.size() > 0) {
			Checker[] r = new Checker[v.size()];
			v.copyInto(r);
			return r;
		}
		return null;
	}

	public ComplexTypeSpec getComplexTypeSpec() {
		return getSpec();
	}

	public int getComponentType() {
		return 2;
	}

	public DatatypeSpec getDatatypeSpecToRestrict() {
		return getSpec().getDatatypeSpecToRestrict();
	}

	public int getDerivationType() {
		return getSpec().getDerivationType();
	}

	public AttributeDecl[] getEffectiveAttributes() throws SchemaException {
		return getSpec().getEffectiveAttributes();
	}

	public AttributeWildcard getEffectiveAttributeWildcard() throws SchemaException {
		return getSpec().getEffectiveAttributeWildcard();
	}

	public ContentType getEffectiveContentType() throws SchemaException {
		return getSpec().getEffectiveContentType();
	}

	public AttributeWildcard getExplicitAttributeWildcard() {
		return getSpec().getExplicitAttributeWildcard();
	}

	/**
	 * Unlike getBlockList there is no schema fallback: null when no block array exists, and an
	 * empty array when the array exists but holds nothing.
	 */
	public int[] getExplicitBlockList() {
		int[] blockList = null;
		if (fblock != null) {
			blockList = new int[fblock.length];
			for (int i = 0; i < fblock.length; i++) {
				blockList[i] = fblock[i].getValue();
			}
		}
		return blockList;
	}

	public ContentModel getExplicitContentModel() {
		return getSpec().getExplicitContentModel();
	}

	public int getExplicitContentType() {
		return getSpec().getExplicitContentType();
	}

	/**
	 * Same rules as getExplicitBlockList but for final values; toXMLRepresentation uses it so
	 * schema-level values are not written onto the type.
	 */
	public int[] getExplicitFinalList() {
		int[] finalList = null;
		if (ffinal != null) {
			finalList = new int[ffinal.length];
			for (int i = 0; i < ffinal.length; i++) {
				finalList[i] = ffinal[i].getValue();
			}
		}
		return finalList;
	}

	public Facet getFacet(int facetType) throws SchemaException {
		return getSpec().getFacet(facetType);
	}

	public Facet getFacetDefinedHere(int facetType) {
		return getSpec().getFacetDefinedHere(facetType);
	}

	/**
	 * Effective final values: the local ones when any exist, else the schema's final list, else
	 * null when there is no schema.
	 */
	public int[] getFinalList() {
		int[] finalList = null;
		if (ffinal != null && ffinal.length > 0) {
			finalList = new int[ffinal.length];
			for (int i = 0; i < ffinal.length; i++) {
				finalList[i] = ffinal[i].getValue();
			}
		} else if (getSchema() != null) {
			finalList = getSchema().getFinalList();
		}
		return finalList;
	}

	/**
	 * Reports the base type reference only when it points at a redefined top-level component, as a
	 * one-element array; any other case returns null. The cast assumes that reference is a
	 * ReferenceImpl.
	 */
	public Reference[] getReferencesToRedefinedComponent() {
		TypeInfo typeInfo = getBasetype();
		if (typeInfo != null && typeInfo.isAReference()
				&& ((ReferenceImpl) typeInfo.asTypeRef()).isAReferenceToARedefinedTopComponent()) {
			Reference[] ret = { typeInfo.asTypeRef() };
			return ret;
		}
		return null;
	}

	public SchemaObject[] getSchemaObjectChildrenForVSD() {
		// Requires the spec to be a ComplexTypeSpecImpl; the cast fails for any other
		// ComplexTypeSpec.
		return ((ComplexTypeSpecImpl) getSpec()).getSchemaObjectChildrenForVSD();
	}

	/**
	 * Creates the spec through setComplexTypeSpec rather than by assigning the field, so the
	 * setter's bookkeeping runs. Since nearly every delegating method calls this, even a read on a
	 * fresh definition leaves an empty spec in place.
	 */
	private ComplexTypeSpec getSpec() {
		if (fcomplexTypeSpec == null)
			setComplexTypeSpec((ComplexTypeSpec) ((IBMXMIDocument) getXMIDocument())
					.newInstance(FactoryImplGen.ComplexTypeSpec_MOFClass));
		return fcomplexTypeSpec;
	}

	public State getState(boolean alsoCheckParent) {
		return super.getState(alsoCheckParent);
	}

	public boolean isAllFinal() {
		return isAllFinal;
	}

	/**
	 * Anonymous types ??? namelss complexType. This method here always returns
	 * false, since the anonymity of the complexType decided at it's containment
	 * (or parenthood).
	 *
	 */
	public boolean isAnonymous() {
		return false;
	}

	public boolean isAReference() {
		return false;
	}

	public boolean isComplexType() {
		return getSpec().isComplexType();
	}

	public boolean isDerivedFrom(Type otherType) throws ReferenceResolutionException {
		return getSpec().isDerivedFrom(otherType);
	}

	public boolean isDerivedFrom(TypeRef otherType) throws ReferenceResolutionException {
		return getSpec().isDerivedFrom(otherType);
	}

	/**
	 * Checks run in this order: a derivation type listed in disallowedMethods rejects at once,
	 * then the type counts as derived from itself, then the base type is examined. The caller's
	 * array is sorted in place.
	 */
	public boolean isDerivedFromGivenSomeDerivationMethods(Type otherType, int[] disallowedMethods)
			throws ReferenceResolutionException {
		if (disallowedMethods == null) {
			disallowedMethods = new int[0];
		}
		// binarySearch needs a sorted array. Example: disallowed {5, 2} with derivation type 2
		// becomes {2, 5}, the search finds 2 at index 0, and the method returns false.
		Arrays.sort(disallowedMethods);

		if (Arrays.binarySearch(disallowedMethods, getDerivationType()) >= 0) {
			return false;
		}
		if (equals(otherType)) {
			return true;
		}
		TypeInfo baseType = getSpec().getBasetype();
		Type restrictedType;
		// With no base type, or a base that resolves to the ur-type, the walk ends there: only a
		// null otherType or an ur-type otherType counts as an ancestor.
		if (baseType != null) {
			restrictedType = baseType.resolveToType();
			if (restrictedType.isUR_Type()) {
				// base type is the ur-type
				return otherType == null || otherType.isUR_Type();
			}
			// the base type's final list forbids some derivation methods
			int[] finalList = ComplexTypeSpecImpl.getFinalList(restrictedType);
			// Sorted for binarySearch; if the base type's final list contains this type's
			// derivation type, the derivation is refused even when otherType is further up.
			Arrays.sort(finalList);
			if (Arrays.binarySearch(finalList, getDerivationType()) >= 0) {
				return false;
			}
			if (equals(otherType)) {
				return true;

			}
			// Ancestors above the base are checked by the spec with the same, now sorted,
			// disallowed list.
			return getSpec().isDerivedFromGivenSomeDerivationMethods(otherType, disallowedMethods);
		}

		return otherType == null || otherType.isUR_Type();
	}

	public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef otherType, int[] disallowedMethods)
			throws ReferenceResolutionException {
		// Mirrors the Type overload, but otherType is compared after resolving it and null again
		// stands for the ur-type.
		if (disallowedMethods == null) {
			disallowedMethods = new int[0];
		}
		Arrays.sort(disallowedMethods);

		if (Arrays.binarySearch(disallowedMethods, getDerivationType()) >= 0) {
			return false;
		}
		// Only this first comparison is guarded; the resolve calls further down are not, so their
		// ReferenceResolutionException reaches the caller.
		try {
			if (otherType != null && equals(otherType.resolve(false))) {
				return true;
			}
		}
		// Ignores unresolved otherType
		catch (ReferenceResolutionException dummy) {
		}

		TypeInfo baseType = getSpec().getBasetype();
		Type restrictedType;
		if (baseType != null) {
			restrictedType = baseType.resolveToType();
			// A null otherType counts as the ur-type here, while a non-null one must resolve and
			// its result is cast to Type before the check.
			if (restrictedType.isUR_Type()) {
				// base type is the ur-type
				return otherType == null || ((Type) otherType.resolve(false)).isUR_Type();
			}

			// the base type's final list forbids some derivation methods
			int[] finalList = ComplexTypeSpecImpl.getFinalList(restrictedType);
			Arrays.sort(finalList);
			if (Arrays.binarySearch(finalList, getDerivationType()) >= 0) {
				return false;
			}
			if (otherType != null && equals(otherType.resolve(false))) {
				return true;
			}
			return getSpec().isDerivedFromGivenSomeDerivationMethods(otherType, disallowedMethods);
		}

		return otherType == null || ((Type) otherType.resolve(false)).isUR_Type();

	}

	public boolean isDirectlyDerivedFrom(Type type, int derivationType) throws ReferenceResolutionException {
		return getSpec().isDirectlyDerivedFrom(type, derivationType);
	}

	// this method means "is direct restriction of" or "is direct extension of"
	// in
	// the case derivationType is "restriction" or "extension" respectively, but
	// only
	// them.
	public boolean isDirectlyDerivedFrom(TypeRef type, int derivationType) throws ReferenceResolutionException {
		return getSpec().isDirectlyDerivedFrom(type, derivationType);
	}

	public boolean isSimpleType() {
		return getSpec().isSimpleType();
	}

	public boolean isUR_Type() {
		return false;
	}

	public boolean isValidExtensionOf(Type supertype) throws ReferenceResolutionException {
		throw new NotImplementedYetException();
	}

	public boolean isValidRestrictionOf(Type supertype) throws ReferenceResolutionException {
		throw new NotImplementedYetException();
	}

	public com.ibm.xml.ecm.schema.AttributeGroupRef[] listExplicitAttributeGroupRef() {
		return getSpec().listExplicitAttributeGroupRef();
	}

	public com.ibm.xml.ecm.schema.AttributeRef[] listExplicitAttributeRef() {
		return getSpec().listExplicitAttributeRef();
	}

	public com.ibm.xml.ecm.schema.LocalAttributeDecl[] listExplicitLocalAttributeDecl() {
		return getSpec().listExplicitLocalAttributeDecl();
	}

	public Facet[] listFacet() {
		return getSpec().listFacet();
	}

	public com.ibm.xml.ecm.schema.TypeInfo[] listUsedtype() {
		return getSpec().listUsedtype();
	}

	/**
	 * The factory's current document decides where the new reference is created, so it is switched
	 * to the requesting schema's XMI document, or the default document when no schema is given,
	 * and restored before returning.
	 */
	public Reference makeReference(int refTypeId, Schema inNamespace, String alias, java.util.Vector users) {
		ComplexTypeRef newReference = null;
		FactoryImpl factory = (FactoryImpl) FactoryImpl.instance();
		IBMXMIDocument oldDoc = factory.getCurrentDocument();
		if (inNamespace != null)
			factory.setCurrentDocument((IBMXMIDocument) inNamespace.getXMIDocument());
		else
			factory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());

		// a type without target namespace can only be referenced from its own schema
		if (((SchemaImpl) getSchema()).getTargetNamespace() != null || inNamespace == getSchema()) {
			// When the namespace condition fails the method returns null and registers nothing;
			// otherwise the reference is built from this type's NCName and its target namespace or
			// default target namespace, then recorded through addReference.
			newReference = factory.createComplexTypeRef(getNCName(),
					((SchemaImpl) getSchema()).getTargetNamespaceOrDefaultTargetNamespace(), alias, users);
			addReference(newReference);
		}

		factory.setCurrentDocument(oldDoc);

		return newReference;
	}

	private void primApplied(MOFAttributeSetting mofAttributeSetting) {
		// Only the complexTypeSpec attribute matters here: the newly set spec is reported to
		// IdConstraintHelper as added to its parent, the counterpart of the removal reported in
		// setComplexTypeSpec.
		if (mofAttributeSetting.getMetaObject() == FactoryImplGen.ComplexTypeDef_complexTypeSpec) {
			IdConstraintHelper.addedToItsParent((SchemaObjectImpl) (mofAttributeSetting.getObject()));
		}
	}

	private void primCanceled(MOFAttributeSetting mofAttributeSetting) {
	}

	public void remove(AttributeGroupRef item) {
		getSpec().remove(item);
	}

	public void remove(AttributeRef item) {
		getSpec().remove(item);
	}

	public void remove(LocalAttributeDecl item) {
		getSpec().remove(item);
	}

	/**
	 * Each entry whose value matches is removed and each match clears isAllBlock, so removing any
	 * value that allBlock added makes the XML list the remaining values instead of "#all". With no
	 * block array or no match the flag stays as it was.
	 */
	public void removeBlock(int value) {

		if (fblock != null) {
			for (int i = 0; i < fblock.length; i++) {
				if (fblock[i].getValue() == value) {
					removeBlock(fblock[i]);

					isAllBlock = false;
				}
			}
			return;
		}

	}

	public void removeFacet(Facet facet) {
		getSpec().removeFacet(facet);
	}

	/**
	 * Same rules as removeBlock: each matching final entry is removed and clears isAllFinal, while
	 * no array or no match leaves the flag untouched.
	 */
	public void removeFinal(int value) {

		if (ffinal != null) {
			for (int i = 0; i < ffinal.length; i++) {
				if (ffinal[i].getValue() == value) {
					removeFinal(ffinal[i]);
					isAllFinal = false;
				}
			}
			return;
		}

	}

	public void removeUsedtype(com.ibm.xml.ecm.schema.TypeInfo info) throws com.ibm.xml.ecm.schema.BasetypeRequiredException {
		getSpec().removeUsedtype(info);
	}

	public boolean replaceUsedtype(com.ibm.xml.ecm.schema.TypeInfo info, com.ibm.xml.ecm.schema.TypeRef ref) {
		return getSpec().replaceUsedtype(info, ref);
	}

	public Type resolveToType() throws ReferenceResolutionException {
		return getSpec().resolveToType();
	}

	public void setAnnotation(Annotation annotation) {
		getSpec().setAnnotation(annotation);
	}

	public void setAttributeWildcard(AttributeWildcard attributeWildcard) {
		getSpec().setAttributeWildcard(attributeWildcard);
	}

	/**
	 * Sets restricted type reference. Users who whant to restrict from
	 * somewhere beyond specification hierarchy should use ComplexTypeSpec
	 * subclass
	 *
	 *
	 * @param nType
	 *            TypeRef the nType to set
	 */
	public void setBasetype(TypeRef nType) {
		getSpec().setBasetype(nType);
	}

	public void setComplexTypeSpec(ComplexTypeSpec param1) {
		// The outgoing spec, if any, is reported to IdConstraintHelper as removed before the
		// generated setter replaces it.
		if (fcomplexTypeSpec != null)
			IdConstraintHelper.removedFromItsParent((SchemaObjectImpl) fcomplexTypeSpec);

		super.setComplexTypeSpec(param1);
	}

	public void setContentModel(ContentModel contentModel) {
		getSpec().setContentModel(contentModel);
	}

	public void setDatatypeSpecToRestrict(com.ibm.xml.ecm.schema.DatatypeSpec datatypeSpecToRestrict) {
		getSpec().setDatatypeSpecToRestrict(datatypeSpecToRestrict);
	}

	public void setDerivationType(int derivationType) {
		getSpec().setDerivationType(derivationType);
	}

	/**
	 *
	 * @param nContentModel
	 *            ContentModel . type complexContentModel, orgroup,
	 *            attributeOnlyModel or null.
	 */
	public void setExplicitContentModel(ContentModel nContentModel) {
		getSpec().setExplicitContentModel(nContentModel);
	}

	/**
	 *
	 * @param newContentType
	 *            ContentType simpleContent, complexContent, empty, elementOnly.
	 *            this type must be in spoecified in ComplexTypeDef
	 */
	public void setExplicitContentType(int newContentType) {
		getSpec().setExplicitContentType(newContentType);
	}

	public void setFacet(int facetType, String[] values) {
		getSpec().setFacet(facetType, values);
	}

	/**
	 * Sets the type's name.
	 *
	 * @param nCName
	 *
	 */
	public void setNCName(String nCName) {
		super.setNCName(nCName);
	}

	public org.w3c.dom.Node toXMLRepresentation(Document doc) {
		// The spec produces the element with content and derivation; this method then adds
		// namespace declarations and the attributes that belong to the definition itself.
		Element root = (Element) getSpec().toXMLRepresentation(doc);
		addNamespaceDeclaration(root);

		if (fNCName != null)
			root.setAttribute("name", fNCName);

		if (getID() != null)
			root.setAttribute("id", getID());

		// The abstract attribute is written only when it has been explicitly set, so an unset flag
		// yields no attribute rather than "false".
		if (getValue(FactoryImplGen.ComplexTypeDef_abstract) != null) // either
																		// true
																		// or
																		// false
			root.setAttribute("abstract", fabstract ? "true" : "false");

		// final
		StringBuffer finalStringBuffer = new StringBuffer();
		// Only explicit values are used, so values the schema supplies through getFinalList are
		// not written on the type; a null or empty list writes no final attribute.
		int[] finalList = getExplicitFinalList();

		if (finalList != null && finalList.length > 0) {
			// With isAllFinal set, "#all" is written whatever the list holds; otherwise each value
			// is converted by ComplexTypeSpecImpl.derivationType and joined with single spaces in
			// stored order, so two values named a and b give "a b".
			if (!isAllFinal) {

				for (int i = 0; i < finalList.length; i++) {

					if (i != 0)
						finalStringBuffer.append(" ");

					finalStringBuffer.append(ComplexTypeSpecImpl.derivationType(finalList[i]));

				}

				root.setAttribute("final", finalStringBuffer.toString());
			} else {
				root.setAttribute("final", "#all");
			}
		}

		// block
		StringBuffer blockStringBuffer = new StringBuffer();
		// Block follows the same rules as final: explicit values only, nothing for a null or empty
		// list, and "#all" whenever isAllBlock is set.
		int[] blockList = getExplicitBlockList();

		if (blockList != null && blockList.length > 0) {
			if (!isAllBlock) {

				for (int i = 0; i < blockList.length; i++) {

					if (i != 0)
						blockStringBuffer.append(" ");

					blockStringBuffer.append(ComplexTypeSpecImpl.derivationType(blockList[i]));

				}
				root.setAttribute("block", blockStringBuffer.toString());
			} else {
				root.setAttribute("block", "#all");
			}
		}

		return root;
	}
}
