/*
 * Models a top-level attribute declaration with a name, optional fixed and default values, and a
 * simple type. The type is kept as a datatypeSpec in one of two forms. A spec identical to its
 * basetype stands for a reference to a named type. Otherwise it is an anonymous inline type,
 * marked by mustReturnTypeSpec. Each attribute change goes through applied into primApplied, which
 * runs the matching checker at once, and getCheckers gathers the same checks for a full
 * validation. makeReference creates attribute references in another schema's document.
 * toXMLRepresentation writes the declaration back as an attribute element.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.GlobalAttributeDeclImplGen;

import java.util.Arrays;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is part of an implementation of a Schema object model for XML
 * Schemas.
 */

public class GlobalAttributeDeclImpl extends GlobalAttributeDeclImplGen implements GlobalAttributeDecl {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * True only after setType(SimpleType) has stored an anonymous type, and cleared by
     * setType(DatatypeRef). While it is true, getType returns the spec and getTypeRef returns
     * null.
     */
    private boolean mustReturnTypeSpec = false;

    private Checker checkers;

    /**
     * Double dispatch: the visitor's visitGlobalAttributeDecl is invoked with this object.
     */
    public void accept(SchemaObjectVisitor visitor) {
        visitor.visitGlobalAttributeDecl(this);
    }

    /**
     * The superclass handling runs first, then the checks specific to this declaration.
     */
    public void applied(MOFAttributeSetting a) {
        super.applied(a);
        primApplied(a);
    }

    public void applied(MOFAttributeSetting a, int index, MOFAttributeSetting oldSetting) {
        super.applied(a, index, oldSetting);
        primApplied(a);
    }

    public boolean equals(Object obj) {
        if (obj instanceof GlobalAttributeDecl) {
            AttributeDecl sd = (GlobalAttributeDecl) obj;
            // Equality depends only on the trimmed name, ignoring namespace and type. Two unset
            // names are equal.
            String otherName = sd.getNCName();
            if (fNCName == null || otherName == null) {
                return fNCName == otherName;
            }
            return ((fNCName.trim()).equals(otherName.trim()));
        } else {
            return false;
        }
    }

    /**
     * Collects the inherited checkers. A named declaration adds the xsi and xmlns name checks.
     * When a type is set, fixed and default values are checked against it, tagged -2 and -3
     * respectively. Returns null rather than an empty array when nothing was collected.
     */
    public Checker[] getCheckers() {
        Checker c = null;
        Vector cVector = new Vector();
        Checker[] checkerArray = null;

        cVector.addAll(Arrays.asList(super.getCheckers()));

        if( fNCName != null )
        {
            cVector.add( new AttributeXsiNotAllowed_Checker( this ) );
            cVector.add( new AttributeXmlnsNotAllowed_Checker( this ) );
        }

        // -2 marks the fixed value, -3 the default value
        if (fdatatypeSpec != null && ffixed != null) {
            c = new SimpleType_Checker(fdatatypeSpec, this, ffixed, -2);
            cVector.add(c);
        }
        if (fdatatypeSpec != null && fdefault != null) {
            c = new SimpleType_Checker(fdatatypeSpec, this, fdefault, -3);
            cVector.add(c);
        }

        if (cVector.size() > 0) {
            checkerArray = new Checker[cVector.size()];
            cVector.copyInto(checkerArray);
        }

        return checkerArray;
    }

    public int getComponentType() {
        return 6;
    }

    public String getDefaultAsString() {
        return getDefault();
    }

    public String getFixedAsString() {
        return getFixed();
    }

    public SchemaObject[] getSchemaObjectChildrenForVSD() {
        // An inline type is itself the child. Otherwise its children are exposed directly, and
        // there are none when no spec is set.
        if (mustReturnTypeSpec && fdatatypeSpec != null) {
            return new SchemaObject[] { fdatatypeSpec };
        } else if (fdatatypeSpec != null) {
            return ((DatatypeSpecImpl)fdatatypeSpec).getSchemaObjectChildrenForVSD();
        } else {
            return null;
        }
    }

    public State getState(boolean forceValidate) {
        return super.getState(forceValidate);
    }

    /**
     * An inline type is returned as the spec itself. A spec identical to its basetype stands for a
     * referenced named type, which is resolved and returned; for example, type="xs:string" yields
     * the string type, not the wrapper. Any other spec is returned as is, and null when none is
     * set.
     */
    public SimpleType getType() throws ReferenceResolutionException {
        if (mustReturnTypeSpec) {
            return fdatatypeSpec;
        }
        if (fdatatypeSpec != null && ((DatatypeSpecImpl)fdatatypeSpec).isIdenticalToItsBasetype()) {
            TypeInfo tif = fdatatypeSpec.getBasetype();
            return (SimpleType) ((tif != null) ? tif.resolveToType() : null);
        }
        return fdatatypeSpec;
    }

    /**
     * Gives a reference only in the named-type case. It is null for an inline type, a derived spec
     * or no spec.
     */
    public DatatypeRef getTypeRef() {
        if (mustReturnTypeSpec) {
            return null;
        }
        if (fdatatypeSpec != null && ((TypeSpecImpl)fdatatypeSpec).isIdenticalToItsBasetype()) {
            TypeInfo tif = fdatatypeSpec.getBasetype();
            return (DatatypeRef) ((tif != null) ? tif.asTypeRef() : null);
        }
        return null;
    }

    /**
     * Always 0 for a global declaration, whatever has been set.
     */
    public int getUse() {
        return 0;
    }

    /**
     * Creates an AttributeRef inside the target schema's document, or the default document when no
     * schema is given. It does this by switching the factory's current document and restoring it
     * afterwards, whatever the outcome. The new reference is registered with addReference. When
     * this schema has no target namespace and the target is a different schema, no reference is
     * made and null is returned.
     */
    public Reference makeReference(int kind, Schema schema, String prefix, Vector extraDecls) {
        AttributeRef attrRef = null;
        FactoryImpl factory = (FactoryImpl) FactoryImpl.instance();
        IBMXMIDocument currentDoc = factory.getCurrentDocument();
        if (schema != null) {
            factory.setCurrentDocument((IBMXMIDocument) schema.getXMIDocument());
        } else { // the new reference's schema won't be known by the caller, default to ours.
            factory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());
        }
        if ( (((SchemaImpl)this.getSchema()).getTargetNamespace() == null) && // no target namespace in either schema
                 (schema != this.getSchema()) ) // and the references are in different schemas
        {
            // no references without a target namespace may be made across schemas
        } else {
            attrRef = factory.createAttributeRef(this.getNCName(), ((SchemaImpl)this.getSchema()).
                                                 getTargetNamespaceOrDefaultTargetNamespace(), prefix, extraDecls);
            this.addReference(attrRef);
        }
        factory.setCurrentDocument(currentDoc); // revert back to original

        return (Reference) attrRef;
    }

    /**
     * Reacts to the attribute that just changed. A name change runs the xmlns check and a schema
     * change runs the xsi check. A new type re-checks the fixed value, or the default if there is
     * no fixed value, after whitespace normalisation by that type. A new fixed or default value is
     * checked against the type when one exists. It is also checked against the other value by the
     * incompatibility checker.
     */
    private void primApplied(MOFAttributeSetting a) {
        if (a.getMetaObject() == FactoryImplGen.TopComponent_NCName ) {
            handleErrorInInteractiveMode( new AttributeXmlnsNotAllowed_Checker( this ) );
            return;
        } else if (a.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_datatypeSpec) {
            // A fixed value takes precedence over a default, so only one of them is checked
            // against the new type.
            if (this.ffixed != null) {
                String normalizedValue =  WhiteSpaceFacetStrategy.normalize(this.ffixed, fdatatypeSpec);
                handleErrorInInteractiveMode(new SimpleType_Checker(fdatatypeSpec, this, normalizedValue,
                                                              -2));

            } else if (this.fdefault != null) {
                String normalizedValue = WhiteSpaceFacetStrategy.normalize(this.fdefault, fdatatypeSpec);
                handleErrorInInteractiveMode(new SimpleType_Checker(fdatatypeSpec, this, normalizedValue,
                                                              -3));
            }
            return;
        } else if (a.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_fixed) {
            if (this.ffixed != null) {
                if (fdatatypeSpec != null) {
                    String normalizedValue =  WhiteSpaceFacetStrategy.normalize(this.ffixed, fdatatypeSpec);
                    handleErrorInInteractiveMode(new SimpleType_Checker(fdatatypeSpec, this, normalizedValue,
                                                                  -2));
                }
                // Runs even without a type, so a fixed value together with a default is still
                // reported.
                handleErrorInInteractiveMode(new
                                       AttributesIncompatible_Checker(this, fdatatypeSpec, "fixed", ffixed, "default",
                                                                     fdefault));
            }
            return;
        } else if (a.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_default) {
            if (this.fdefault != null) {
                if (fdatatypeSpec != null) {
                    String normalizedValue = WhiteSpaceFacetStrategy.normalize(this.fdefault, fdatatypeSpec);
                    handleErrorInInteractiveMode(new SimpleType_Checker(fdatatypeSpec, this, normalizedValue,
                                                                  -3));
                }
                handleErrorInInteractiveMode(new
                                       AttributesIncompatible_Checker(this, fdatatypeSpec, "fixed", ffixed, "default",
                                                                     fdefault));
            }
            return;

        } else if (a.getMetaObject() == FactoryImplGen.TopComponent_schema) {
            handleErrorInInteractiveMode( new AttributeXsiNotAllowed_Checker( this ) );
            return;
        }
    }

    /**
     * When there is no spec yet, creates one in this declaration's document with derivation type
     * 1000 and the reference as its only used type. Otherwise the old used types are replaced, so
     * the spec again stands for just this reference.
     */
    public void setType(DatatypeRef typ) {
        if (fdatatypeSpec == null) {
            DatatypeSpec dts = (DatatypeSpec)((IBMXMIDocument) getXMIDocument()).
                           newInstance(FactoryImplGen.DatatypeSpec_MOFClass);

            dts.setParent(this);
            dts.setDerivationType(1000);
            dts.addUsedtypeRef(typ);
            this.setDatatypeSpec(dts);
        } else {
            ((DatatypeSpecImpl)fdatatypeSpec).removeAllUsedtypes();
            fdatatypeSpec.addUsedtypeRef(typ);
        }
        mustReturnTypeSpec = false;
    }

    // The following setType and getType methods allow us to set the type of a global attribute, in one of two ways:
    // 1) Set a reference to some other global simpleType, by passing a DatatypeRef, or...
    // 2) Define a new simple type inline, by passing a DatatypeSpec.
    public void setType(SimpleType type) {
        // An anonymous type is stored directly as the spec. A named type is first turned into a
        // reference with prefix "a", targeting the schema of the top-level ancestor, and then
        // stored through setType(DatatypeRef).
        if (type.isAnonymous()) {
            this.setDatatypeSpec((DatatypeSpec) type);
            mustReturnTypeSpec = true;
        } else {
            setType((DatatypeRef)((TopComponent) type).makeReference(-1, this.getTopComponentAncestor().getSchema(), "a", null));
        }
    }

    /**
     * Writes name, id, fixed and default as attributes, and the annotation as the first child. A
     * spec that only wraps a reference becomes a type attribute holding the basetype's QName, and
     * any other spec is appended as an inline simpleType child.
     */
    public Node toXMLRepresentation(Document doc) {
        Element attribute = doc.createElement(getTagNameWithPrefix("attribute"));
        Reference derivedType;

        addNamespaceDeclaration( attribute );
        if (null != fNCName) {
            attribute.setAttribute("name", fNCName);
        }
        if (null != this.getID()) {
            attribute.setAttribute("id", this.getID());
        }
        if (null != ffixed) {
            attribute.setAttribute("fixed", ffixed);
        }
        if (null != fdefault) {
            attribute.setAttribute("default", fdefault);
        }
        if (null != fannotation) {
            attribute.appendChild(fannotation.toXMLRepresentation(doc));
        }
        if (null != fdatatypeSpec) {
            derivedType = (null == fdatatypeSpec.getBasetype()) ? null : fdatatypeSpec.getBasetype().asTypeRef();
            if (((DatatypeSpecImpl)fdatatypeSpec).isIdenticalToItsBasetype() && null != derivedType) { // must be a simpleType ref
                // The referenced type's namespace declaration is copied onto the element so that
                // the QName prefix resolves in the output.
                attribute.setAttribute("type", derivedType.getQName());
                ( (SchemaObjectImpl)derivedType ).addNamespaceDeclaration( attribute ); // In case it brought back along
            } else {
                attribute.appendChild(fdatatypeSpec.toXMLRepresentation(doc)); // must be a simpleType def
            }
        }
        return attribute;
    }
}
