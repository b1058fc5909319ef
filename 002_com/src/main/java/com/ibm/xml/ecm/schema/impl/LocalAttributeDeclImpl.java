/*
 * Models a local attribute declaration: it holds the name, use, default, fixed value and a
 * datatype spec, answers occurrence bounds and qualification, and writes itself out as an
 * attribute element. The type is kept in one of two shapes: an anonymous spec set directly,
 * flagged by mustReturnTypeSpec, or a spec that only wraps a reference to a named type. getType,
 * getTypeRef, getSchemaObjectChildrenForVSD and toXMLRepresentation all branch on that shape.
 * Property changes arrive through applied(), which hands them to primApplied to run the checkers
 * for that property, while getCheckers builds the full list in one go.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.SchemaGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.LocalAttributeDeclImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LocalAttributeDeclImpl extends LocalAttributeDeclImplGen implements LocalAttributeDecl {
	/**
	 * True only while fdatatypeSpec is an anonymous type set by setType(SimpleType);
	 * setType(DatatypeRef) clears it so the spec is treated as a reference wrapper.
	 */
	private boolean mustReturnTypeSpec = false;
	/**
	 * Explicit namespace set by createLocalAttributeDecl; when null, getTargetNamespace falls back
	 * to the enclosing schema's namespace.
	 */
	private URI targetNamespace;

	public LocalAttributeDeclImpl() {
		super();
	}

	public void accept(SchemaObjectVisitor visitor) {
		visitor.visitLocalAttributeDecl(this);
	}

	public void applied(MOFAttributeSetting setting) {
		// The superclass records the setting first, so primApplied sees the updated field values
		// when it runs its checkers.
		super.applied(setting);
		primApplied(setting);
	}

	public void applied(MOFAttributeSetting attributeSetting, int type, MOFAttributeSetting ordering) {
		super.applied(attributeSetting, type, ordering);
		primApplied(attributeSetting);
	}

	public Object clone(boolean deep) {
		LocalAttributeDeclImpl attribute = (LocalAttributeDeclImpl) super.clone(deep);
		// These are private fields outside the attribute settings, so the superclass clone cannot
		// copy them.
		attribute.targetNamespace = this.targetNamespace;
		attribute.mustReturnTypeSpec = this.mustReturnTypeSpec;
		return attribute;
	}

	/**
	 * Creates a LocalAttributeDecl from the given attribute declaration.
	 * A LocalAttributeDecl is returned unchanged; otherwise a new qualified local attribute
	 * is created with the name, target namespace, type, use, default, fixed value and annotation copied.
	 * @param attrDecl the attribute declaration to convert
	 * @return LocalAttributeDecl
	 */
	public static LocalAttributeDecl createLocalAttributeDecl(AttributeDecl attrDecl)
		throws ReferenceResolutionException {

		if (attrDecl instanceof LocalAttributeDecl)
			return (LocalAttributeDecl) attrDecl;

		LocalAttributeDeclImpl result =
			(LocalAttributeDeclImpl) SchemaObjectImpl.getDefaultXMIDocument().newInstance(
				FactoryImplGen.LocalAttributeDecl_MOFClass);

		// Forcing the form to qualified makes isQualified true, so getTargetNamespace returns the
		// copied namespace instead of null.
		result.setFormQualified(true);
		if (attrDecl.getNCName() != null)
			result.setNCName(attrDecl.getNCName());
		if (attrDecl.getTargetNamespace() != null)
			result.setTargetNamespace(attrDecl.getTargetNamespace());
		SimpleType type = attrDecl.getType();
		if (type != null) {
			// Anonymous types are attached as they are; for named types the reference is built
			// against the type's own schema rather than through setType(SimpleType), which would
			// need this new, parentless declaration's top-level ancestor.
			if (type.isAnonymous())
				result.setType(type);
			else
				result.setType(
					(DatatypeRef) ((TopComponent) type).makeReference(
						-1,
						((TopComponent) type).getSchema(),
						"a",
						null));
		}
		result.setUse(attrDecl.getUse());
		if (attrDecl.getDefault() != null)
			result.setDefault(attrDecl.getDefault());
		if (attrDecl.getFixed() != null)
			result.setFixed(attrDecl.getFixed());

		if (attrDecl instanceof SchemaComponent) {
			Annotation annotation = ((SchemaComponent) attrDecl).getAnnotation();
			if (annotation != null)
				result.setAnnotation(annotation);
		}
		return result;
	}

	public boolean equals(Object obj) {
		if (obj instanceof LocalAttributeDecl) {
			AttributeDecl attrDecl = (LocalAttributeDecl) obj;
			// Equality looks only at the trimmed names, ignoring type, use and namespace. An
			// unnamed declaration equals only another unnamed one.
			String otherName = attrDecl.getNCName();
			if (this.fNCName == null || otherName == null)
				return this.fNCName == otherName;
			return this.fNCName.trim().equals(otherName.trim());
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.SchemaObject#getCheckers()
	 */
	public Checker[] getCheckers() {
		// Returns null rather than an empty array when nothing applies, e.g. an unnamed
		// declaration with no type. Fixed and default are checked against the spec with codes -2
		// and -3, the same codes primApplied uses, but here without whitespace normalization.
		Vector vCheckers = new Vector();
		Checker[] result = null;
		if (fNCName != null) {
			vCheckers.add(new AttributeXsiNotAllowed_Checker(this));
			vCheckers.add(new AttributeXmlnsNotAllowed_Checker(this));
			vCheckers.add(new NCName_Checker(this, fNCName));
		}
		if (fdatatypeSpec != null && this.ffixed != null)
			vCheckers.add(new SimpleType_Checker(fdatatypeSpec, this, this.ffixed, -2));

		if (fdatatypeSpec != null && fdefault != null)
			vCheckers.add(new SimpleType_Checker(fdatatypeSpec, this, fdefault, -3));

		if (vCheckers.size() > 0) {
			result = new Checker[vCheckers.size()];
			vCheckers.copyInto(result);
		}

		return result;
	}

	/**
	 * Only fuse 3 gives 0; every other use value gives 1. With getMinOccurs, fuse 4 yields bounds
	 * 1..1, fuse 3 yields 0..0, anything else 0..1.
	 */
	public int getMaxOccurs() {
		if (fuse == 3)
			return 0;
		return 1;
	}

	public int getMinOccurs() {
		if (fuse == 4)
			return 1;
		return 0;
	}

	public String getName() {
		return getNCName();
	}

	public String getNCName() {
		return fNCName;
	}

	public int getSchemaComponentType() {
		return 115;
	}

	/**
	 * An anonymous spec is returned as the single child; a spec wrapping a reference is skipped
	 * and its own children are returned in its place.
	 */
	public SchemaObject[] getSchemaObjectChildrenForVSD() {
		if (mustReturnTypeSpec && fdatatypeSpec != null)
			return new SchemaObject[] { fdatatypeSpec };
		else if (fdatatypeSpec != null)
			return ((TypeSpecImpl) fdatatypeSpec).getSchemaObjectChildrenForVSD();
		else
			return null;
	}

	public State getState(boolean checkRecursively) {
		StateImpl state = (StateImpl) super.getState(checkRecursively);
		// The missing-name error is only added when the superclass produced a state; a null state
		// is passed through unchanged.
		if (fNCName == null && state != null)
			state.addException(new PropertyMissingException(PropertyMissingException.NAME, this));

		return state;
	}

	/*
	 * Returns targetnamespace of schema that declares this attribute,
	 * or null if local attributes are not qualified
	 */
	public URI getTargetNamespace() {
		// An unqualified attribute answers null even if an explicit targetNamespace was set, since
		// that field is consulted only inside this branch.
		if (isQualified()) {
			if (targetNamespace != null)
				return targetNamespace;
			Schema parent = getSchema();
			if (parent != null)
				return parent.getTargetNamespace();
		}
		return null;
	}

	/**
	 * Three cases: an anonymous spec is returned itself; a spec identical to its basetype is a
	 * pure wrapper, so its reference is resolved to the named type, which may throw
	 * ReferenceResolutionException; anything else, including null, is returned as stored.
	 */
	public SimpleType getType() throws ReferenceResolutionException {
		if (mustReturnTypeSpec) {
			return fdatatypeSpec;
		} else if (
			fdatatypeSpec != null
				&& ((DatatypeSpecImpl) fdatatypeSpec).isIdenticalToItsBasetype()) {
			TypeInfo ti = fdatatypeSpec.getBasetype();
			if (ti != null)
				return (SimpleType) ti.resolveToType();
			else
				return null;
		} else
			return fdatatypeSpec;
	}

	/**
	 * returns the reference of the type that is defined in this attribute decl
	 */
	public DatatypeRef getTypeRef() {
		// Mirrors getType: a reference is returned only in the pure-wrapper case, and null for
		// anonymous or derived specs.
		if (mustReturnTypeSpec)
			return null;
		else if (
			fdatatypeSpec != null
				&& ((TypeSpecImpl) fdatatypeSpec).isIdenticalToItsBasetype()) {
			TypeInfo ti = fdatatypeSpec.getBasetype();
			if (ti != null)
				return (DatatypeRef) ti.asTypeRef();
			else
				return null;
		} else
			return null;
	}

	/**
	 * returns true if the parameter form is set in the schema file
	 * @return boolean
	 */
	public boolean isFormAttributeSpecified() {
		return getAttributeSetting(FactoryImplGen.LocalAttributeDecl_formQualified) != null;
	}

	/**
	 * Returns TRUE if this attribute is qualified
	 */
	public boolean isQualified() {
		// An explicit qualified form wins; an explicit unqualified form returns false without
		// asking the schema; only when no form is specified does the schema's default decide, and
		// with no schema the answer is false.
		if (isFormQualified())
			return true;
		else if (!isFormAttributeSpecified()) {
			SchemaGen schema = getSchema();
			if (schema != null)
				return schema.isLocalAttributeDeclQualified();
		}
		return false;
	}

	public boolean isRestictionOf(AttributeDecl abstractRestrictedAttrDecl)
		throws ReferenceResolutionException {

		return AttributesSpecImpl.isRestrictionOf(this, abstractRestrictedAttrDecl);
	}

	/**
	 * Runs only the checkers tied to the property just changed. On a type change the fixed value
	 * takes precedence, so when both fixed and default are set only fixed is checked against the
	 * new type. Values are normalized by the spec's whitespace facet before checking. Fixed and
	 * default changes also check the pair against each other, and default or use changes check
	 * that a default requires an optional use.
	 */
	private void primApplied(MOFAttributeSetting attributeSetting) {
		if (attributeSetting.getMetaObject() == FactoryImplGen.LocalAttributeDecl_NCName) {
			this.handleErrorInInteractiveMode(new AttributeXmlnsNotAllowed_Checker(this));
			handleErrorInInteractiveMode(new NCName_Checker(this, fNCName));
		} else if (attributeSetting.getMetaObject() == FactoryImplGen.LocalAttributeDecl_datatypeSpec) {
			if (ffixed != null) {
				handleErrorInInteractiveMode(
					new SimpleType_Checker(
						fdatatypeSpec,
						this,
						com.ibm.xml.ecm.schema.impl.WhiteSpaceFacetStrategy.normalize(
							ffixed,
							fdatatypeSpec),
						-2));
			} else if (fdefault != null) {
				handleErrorInInteractiveMode(
					new SimpleType_Checker(
						fdatatypeSpec,
						this,
						com.ibm.xml.ecm.schema.impl.WhiteSpaceFacetStrategy.normalize(
							fdefault,
							fdatatypeSpec),
						-3));
			}
		} else if (attributeSetting.getMetaObject() == FactoryImplGen.LocalAttributeDecl_fixed) {
			if (ffixed != null) {
				if (fdatatypeSpec != null)
					handleErrorInInteractiveMode(
						new SimpleType_Checker(
							fdatatypeSpec,
							this,
							com.ibm.xml.ecm.schema.impl.WhiteSpaceFacetStrategy.normalize(
								ffixed,
								fdatatypeSpec),
							-2));
				handleErrorInInteractiveMode(
					new AttributesIncompatible_Checker(
						this,
						fdatatypeSpec,
						"fixed",
						ffixed,
						"default",
						fdefault));
			}
		} else if (attributeSetting.getMetaObject() == FactoryImplGen.LocalAttributeDecl_default) {
			if (fdefault != null) {
				if (fdatatypeSpec != null)
					handleErrorInInteractiveMode(
						new SimpleType_Checker(
							fdatatypeSpec,
							this,
							com.ibm.xml.ecm.schema.impl.WhiteSpaceFacetStrategy.normalize(
								fdefault,
								fdatatypeSpec),
							-3));
				handleErrorInInteractiveMode(
					new AttributesIncompatible_Checker(
						this,
						fdatatypeSpec,
						"fixed",
						ffixed,
						"default",
						fdefault));

				handleErrorInInteractiveMode(
					new AttributeMustBeOptionalWhenDefaultValueSpecifiedChecker(this));
			}
		} else if (attributeSetting.getMetaObject() == FactoryImplGen.LocalAttributeDecl_use) {
			handleErrorInInteractiveMode(
				new AttributeMustBeOptionalWhenDefaultValueSpecifiedChecker(this));
		}
	}

	public void setParent(SchemaObject attributesSpec) {
		super.setParent(attributesSpec);
		// The xsi-name check is run again once the declaration has been placed under a parent.
		this.handleErrorInInteractiveMode(new AttributeXsiNotAllowed_Checker(this));
	}

	void setTargetNamespace(URI targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	/**
	 * An existing spec is reused with all its used types removed, so it ends up holding only the
	 * new reference; otherwise a new spec is created with derivation type 1000 and parented to
	 * this declaration. Clearing the flag makes getType resolve through the reference.
	 */
	public void setType(DatatypeRef value) {
		if (fdatatypeSpec == null) {
			DatatypeSpec datatypeSpec =
				(DatatypeSpec) ((IBMXMIDocument) getXMIDocument()).newInstance(
					FactoryImplGen.DatatypeSpec_MOFClass);
			datatypeSpec.setParent(this);
			datatypeSpec.setDerivationType(1000);
			datatypeSpec.addUsedtypeRef(value);
			setDatatypeSpec(datatypeSpec);
		} else {
			((DatatypeSpecImpl) fdatatypeSpec).removeAllUsedtypes();
			fdatatypeSpec.addUsedtypeRef(value);
		}
		mustReturnTypeSpec = false;
	}

	public void setType(SimpleType value) {
		// An anonymous type is cast to DatatypeSpec and stored directly. For a named type the
		// reference is built in the schema of getTopComponentAncestor(), so the declaration must
		// already sit under a top-level component or getSchema() is called on null.
		if (value.isAnonymous()) {
			setDatatypeSpec((DatatypeSpec) value);
			mustReturnTypeSpec = true;
		} else
			setType(
				(DatatypeRef) ((TopComponent) value).makeReference(
					-1,
					getTopComponentAncestor().getSchema(),
					"a",
					null));
	}

	public Node toXMLRepresentation(Document e) {
		// The use attribute is always written, even for the default use. The annotation child is
		// appended before the type child.
		Element element = e.createElement(getTagNameWithPrefix("attribute"));
		addNamespaceDeclaration(element);
		if (fNCName != null)
			element.setAttribute("name", fNCName);
		if (ffixed != null)
			element.setAttribute("fixed", ffixed);
		if (fdefault != null)
			element.setAttribute("default", fdefault);
		if (getID() != null)
			element.setAttribute("id", getID());

		element.setAttribute("use", SchemaTags.getAttributeUse(fuse));

		if (fannotation != null)
			element.appendChild(fannotation.toXMLRepresentation(e));
		if (fdatatypeSpec != null) {
			Reference typeRef = fdatatypeSpec.getBasetype() == null ? null : fdatatypeSpec.getBasetype().asTypeRef();
			// A pure wrapper with a resolvable reference is written as a type attribute holding
			// the QName, plus that reference's namespace declaration; any other spec is serialized
			// inline as a child element.
			if (((DatatypeSpecImpl) fdatatypeSpec).isIdenticalToItsBasetype() && typeRef != null) {
				element.setAttribute("type", typeRef.getQName());
				((SchemaObjectImpl) typeRef).addNamespaceDeclaration(element);
			} else
				element.appendChild(fdatatypeSpec.toXMLRepresentation(e));
		}
		return element;
	}
}
