/*
 * Walks a schema object tree and sets the modified flag of every view attached to each visited
 * object to one boolean read from the visitor's parcel. Most visit methods first mark the object's
 * own views through setViewsModified, then call accept(this) on contained components such as
 * annotations, attribute specs, particles, facets, type specs and identity constraints, so the
 * walk descends by double dispatch. Reference objects for complex types, datatypes and notations
 * are left untouched, and base or member types are entered only when they are not references. The
 * three derivation visits and visitIdentityConstraint mark no views of their own; they only
 * forward to children, and they return null.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.Key;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.NotationRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.impl.AnnotationImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeDefImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.Debug;
import com.ibm.xml.ecm.schema.impl.DerivationByList;
import com.ibm.xml.ecm.schema.impl.DerivationByRestriction;
import com.ibm.xml.ecm.schema.impl.DerivationByUnion;
import com.ibm.xml.ecm.schema.impl.GlobalElementDeclImpl;
import com.ibm.xml.ecm.schema.impl.LocalElementDeclImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The parcel returned by getVisitorParcel must be a ViewModifiedVisitorParcel, because
 * setViewsModified casts it on every call; any other parcel type throws ClassCastException at the
 * first visited object.
 */
public class ViewModifiedVisitor extends SchemaObjectVisitorImpl implements
        SchemaObjectVisitor {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Methods implementing the interface SchemaObjectVisitor.
    /**
     * Sets the modified flag of every view of the schema object, without recursion.
     * @param pSchemaObject
     */
    public void setViewsModified(SchemaObject pSchemaObject) {
        // A null object is ignored, which is why visitInfo, visitWildcard and
        // visitLocalAttributeDecl can pass their argument straight in without a guard of their
        // own.
        if (pSchemaObject == null)
            return;

        // The flag is read again on each call, so changing the parcel during a walk changes the
        // value given to the objects visited after that point.
        boolean boolModified = ((ViewModifiedVisitorParcel) getVisitorParcel())
                .getModified();

        // The object keeps its views as an array of hashtables; a null array or a null slot in it
        // means no views there, so an object without views is a no-op.
        Hashtable[] aViewHashtable = pSchemaObject.getViews();
        if (aViewHashtable == null)
            return;

        Hashtable aHT;
        for (int i = 0; i < aViewHashtable.length; ++i) {
            aHT = aViewHashtable[i];
            if (aHT == null)
                continue;
            // Only the table values are used, and each value must be a SchemaObjectViewImpl or the
            // cast throws. setModifiedNoRecursion changes just this view; children are reached by
            // the visitor's own descent instead.
            Enumeration aViewEnumeration = aHT.elements();
            while (aViewEnumeration.hasMoreElements()) {
                ((SchemaObjectViewImpl) aViewEnumeration.nextElement())
                        .setModifiedNoRecursion(boolModified);
            }
        }
    }

    public void visitAnnotation(Annotation pAnnotation) {
        if (pAnnotation == null)
            return;
        setViewsModified(pAnnotation);
        // listInfo is called again for each check and access; null entries are skipped, and each
        // other Info is marked through visitInfo.
        if (pAnnotation.listInfo() != null) {
            for (int i = 0; i < pAnnotation.listInfo().length; i++) {
                if (pAnnotation.listInfo()[i] != null) {
                    pAnnotation.listInfo()[i].accept(this);
                }
            }
        }

    }

    public void visitAttributeGroupDef(AttributeGroupDef pAttributeGroupDef) {
        if (pAttributeGroupDef == null)
            return;
        setViewsModified(pAttributeGroupDef);
        if (pAttributeGroupDef.getAttributesSpec() != null)
            pAttributeGroupDef.getAttributesSpec().accept(this);
        if (pAttributeGroupDef.getAnnotation() != null)
            pAttributeGroupDef.getAnnotation().accept(this);
    }

    public void visitAttributeGroupRef(AttributeGroupRef pAttributeGroupRef) {
        if (pAttributeGroupRef == null)
            return;
        setViewsModified(pAttributeGroupRef);
        if ((pAttributeGroupRef != null)
                && (pAttributeGroupRef.getAnnotation() != null))
            pAttributeGroupRef.getAnnotation().accept(this);
    }

    public void visitAttributeRef(AttributeRef pAttributeRef) {
        if (pAttributeRef == null)
            return;
        setViewsModified(pAttributeRef);
        if (pAttributeRef.getAnnotation() != null)
            pAttributeRef.getAnnotation().accept(this);
    }

    public void visitAttributesSpec(AttributesSpec pAttributeSpec) {
        if (pAttributeSpec == null)
            return;
        setViewsModified(pAttributeSpec);
        LocalAttributeDecl[] attributeDecls = pAttributeSpec.listAttributeDecl();
        // The lists of local attribute declarations, attribute group refs and attribute refs must
        // be non-null arrays, possibly empty, since they are not null-checked; the wildcard and
        // annotation are optional.
        for (int i = 0; i < attributeDecls.length; i++) {
            ((SchemaObject) attributeDecls[i]).accept(this);
        }

        AttributeGroupRef[] attrGroupRefs = pAttributeSpec.listAttrGroupRef();
        for (int i = 0; i < attrGroupRefs.length; i++) {
            attrGroupRefs[i].accept(this);
        }

        AttributeRef[] attributeRefs = pAttributeSpec.listAttributeRef();
        for (int i = 0; i < attributeRefs.length; i++) {
            attributeRefs[i].accept(this);
        }

        SchemaObject aSchemaObject = pAttributeSpec.getExplicitWildcard();
        if (aSchemaObject != null) {
            aSchemaObject.accept(this);
        }
        if (pAttributeSpec.getAnnotation() != null)
            pAttributeSpec.getAnnotation().accept(this);
    }

    public void visitAttributeWildcard(AttributeWildcard pAttributeWildcard) {
        if (pAttributeWildcard == null)
            return;
        setViewsModified(pAttributeWildcard);

        // getWildcard must return a non-null value here, because it is visited without a null
        // check.
        pAttributeWildcard.getWildcard().accept(this);

        if (pAttributeWildcard.getAnnotation() != null)
            pAttributeWildcard.getAnnotation().accept(this);
    }

    public void visitComplexTypeDef(ComplexTypeDef pComplexTypeDef) {
        if (pComplexTypeDef == null)
            return;
        // Only the definition's own views are marked; nothing inside it is visited from here.
        setViewsModified(pComplexTypeDef);
    }

    /**
     * Views of a complex type reference keep their flag, and the referenced definition is not
     * reached through it.
     */
    public void visitComplexTypeRef(ComplexTypeRef pComplexTypeRef) {
        // intentionally empty
    }

    public void visitComplexTypeSpec(ComplexTypeSpec pComplexTypeSpec) {
        if (pComplexTypeSpec == null)
            return;
        setViewsModified(pComplexTypeSpec);
        if (pComplexTypeSpec.getAnnotation() != null)
            pComplexTypeSpec.getAnnotation().accept(this);

        ContentType aContentType = null;
        boolean isSimpleContent;

        try {
            // getEffectiveContentTypeWithoutErrorChecking can throw ReferenceResolutionException
            // when a reference cannot be resolved; the exception is printed only when Debug.DEBUG
            // is set, and aContentType stays null.
            aContentType = ((ComplexTypeSpecImpl) pComplexTypeSpec).getEffectiveContentTypeWithoutErrorChecking();
        } catch (ReferenceResolutionException e) {
            if (Debug.DEBUG)
                e.printStackTrace(System.err);
        }
        // Without a content type, a non-empty facet list is taken as a sign of simple content: for
        // example, two facets give true, while a null or zero-length list gives false and sends
        // control to the content-model branch.
        if (aContentType != null)
            isSimpleContent = aContentType.isSimpleType();
        else
            // if we cannot get the aContentType, get some information from the
            // Facet that maybe exists
            isSimpleContent = !(pComplexTypeSpec.listFacet() == null || pComplexTypeSpec.listFacet().length <= 0);

        // The base type is read now but visited last, after the attributes, and only when it is an
        // inline type rather than a reference.
        TypeInfo aTypeInfo = pComplexTypeSpec.getBasetype();

        if (isSimpleContent) {
            // For simple content, facets are visited only under derivation by restriction; any
            // other derivation visits no facets here.
            if (pComplexTypeSpec.getDerivationType() == DerivationCategory.RESTRICTION) {
                Facet[] facets = pComplexTypeSpec.listFacet();
                if (facets != null) {
                    for (int i = 0; i < facets.length; i++) {
                        facets[i].accept(this);
                    }
                }

            }
        } else {
            ContentModel aContentModel = pComplexTypeSpec.getContentModel();
            // An empty content model has no particle worth visiting, so it is skipped along with a
            // null model.
            if (aContentModel != null && !aContentModel.isEmptyContentModel()) {
                Particle aParticle = aContentModel.getParticle();

                if (aParticle != null) {
                    // A plain particle is accepted as is, while a group or model group ref is
                    // first converted with asGroup or asModelGroupRef so that the matching typed
                    // object is visited.
                    if (!aParticle.isGroup() && !aParticle.isModelGroupRef())
                        aParticle.accept(this);
                    else if (aParticle.isGroup())
                        aParticle.asGroup().accept(this);
                    else
                        aParticle.asModelGroupRef().accept(this);
                }

            }
        }
        // The explicit attributes spec is visited for both simple and complex content.
        if (pComplexTypeSpec.getExplicitAttributesSpec() != null)
            pComplexTypeSpec.getExplicitAttributesSpec().accept(this);
        if ((aTypeInfo != null) && !aTypeInfo.isAReference())
            ((SchemaObject) aTypeInfo).accept(this);

    }

    public void visitDatatypeDef(DatatypeDef pDatatypeDef) {
        if (pDatatypeDef == null)
            return;
        // The DatatypeDefImpl cast and a non-null datatype spec are required, since the spec is
        // accepted without a check.
        setViewsModified(pDatatypeDef);
        ((DatatypeDefImpl) pDatatypeDef).getDatatypeSpec().accept(this);
    }

    /**
     * Views of a datatype reference keep their flag, and the referenced datatype is not visited
     * through it.
     */
    public void visitDatatypeRef(DatatypeRef pDatatypeRef) {
        // intentionally empty
    }

    public void visitDatatypeSpec(DatatypeSpec pDatatypeSpec) {
        if (pDatatypeSpec == null)
            return;

        setViewsModified(pDatatypeSpec);
        if (pDatatypeSpec.getAnnotation() != null)
            pDatatypeSpec.getAnnotation().accept(this);

        // The derivation method is visited with a null view parent; each of the three derivation
        // visits below ignores that argument.
        if (((DatatypeSpecImpl) pDatatypeSpec).getMethod() != null)
            ((DatatypeSpecImpl) pDatatypeSpec).getMethod().accept(this, null);
    }

    /**
     * Marks no views of the derivation itself; it visits the list's item type when that type is
     * inline, then the list's facets.
     */
    public org.w3c.dom.Node visitDerivationByList(
            DerivationByList pDerivationByList, SchemaObjectView pParent) {
        if (pDerivationByList == null)
            return null;

        TypeInfo[] aUsedTypeInfo = pDerivationByList.getType()
                .listUsedtype();
        // Only the first used type is considered, so a non-null array must hold at least one entry
        // because index 0 is read unchecked; a reference there is not followed.
        if ((aUsedTypeInfo != null) && !aUsedTypeInfo[0].isAReference())
            ((SchemaObject) aUsedTypeInfo[0]).accept(this);

        // Visit the facets of the list.
        Facet[] facets = pDerivationByList.getType().getFacets();
        if (facets != null) {
            for (int i = 0; i < facets.length; i++) {
                facets[i].accept(this);
            }
        }
        return null;
    }

    /**
     * Visits an inline base type of the restricted type, then its facets; a base type that is a
     * reference is not entered.
     */
    public org.w3c.dom.Node visitDerivationByRestriction(
            DerivationByRestriction pDerivationByRestriction, SchemaObjectView pAViewParent) {
        if (pDerivationByRestriction == null)
            return null;

        TypeInfo aTypeInfo = pDerivationByRestriction.getType().getBasetype();
        if ((aTypeInfo != null) && !aTypeInfo.isAReference())
            ((SchemaObject) aTypeInfo).accept(this);

        // Visit the facets of the restriction.
        Facet[] facets = pDerivationByRestriction.getType().getFacets();
        if (facets != null) {
            for (int i = 0; i < facets.length; i++) {
                facets[i].accept(this);
            }
        }

        return null;
    }

    public org.w3c.dom.Node visitDerivationByUnion(
            DerivationByUnion pDerivationByUnion, SchemaObjectView pAViewParent)  {
        if (pDerivationByUnion == null)
            return null;

        pDerivationByUnion.getType().listUsedtypeRef();

        // Only TypeSpec has to be treated.
        TypeSpec[] usedTypeSpecs = pDerivationByUnion.getType()
                .listUsedtypeSpec();
        // Each inline member type of the union is visited; member types given as references are
        // not followed.
        if (usedTypeSpecs != null) {
            for (int i = 0; i < usedTypeSpecs.length; i++) {
                usedTypeSpecs[i].accept(this);
            }
        }

        // Visit the facets of the union.
        Facet[] aFacetVector = pDerivationByUnion.getType().getFacets();
        if (aFacetVector != null) {
            for (int i = 0; i < aFacetVector.length; i++) {
                aFacetVector[i].accept(this);
            }
        }
        return null;
    }

    public void visitElementRef(ElementRef pElementRef) {
        if (pElementRef == null)
            return;
        setViewsModified(pElementRef);
        if (pElementRef.getAnnotation() != null)
            pElementRef.getAnnotation().accept(this);
    }

    public void visitFacet(Facet pFacet) {
        if (pFacet == null)
            return;
        setViewsModified(pFacet);
        // The annotation is visited only when the facet has a non-null string value, so a facet
        // with no value leaves its annotation's views unchanged.
        if ((pFacet.getValuesAsString() != null)
                && (pFacet.getAnnotation() != null))
            pFacet.getAnnotation().accept(this);
    }

    public void visitGlobalAttributeDecl(GlobalAttributeDecl pGlobalAttributeDecl) {
        if (pGlobalAttributeDecl == null)
            return;
        setViewsModified(pGlobalAttributeDecl);
        if (pGlobalAttributeDecl.getAnnotation() != null)
            pGlobalAttributeDecl.getAnnotation().accept(this);
        // The datatype spec is visited when it differs from its base type or the base type is not
        // a reference; for example, a spec identical to a referenced base type is skipped. A null
        // base type also skips the spec here, unlike visitLocalAttributeDecl, where it leads to a
        // visit.
        if (pGlobalAttributeDecl.getDatatypeSpec() != null) {
            DatatypeSpecImpl dtSpecImpl = (DatatypeSpecImpl) pGlobalAttributeDecl.getDatatypeSpec();
            if (dtSpecImpl != null) {
                TypeInfo aTInf = dtSpecImpl.getBasetype();
                if (aTInf != null) {
                    TypeRef aTRef = aTInf.asTypeRef();
                    // call accept if either :
                    // - the spec is not identical to its basetype OR
                    // - the basetype is not a reference
                    if (!dtSpecImpl.isIdenticalToItsBasetype() || aTRef == null)
                        dtSpecImpl.accept(this);
                }
            }
        }
    }

    public void visitGlobalElementDecl(GlobalElementDecl pGlobalElementDecl) {
        if (pGlobalElementDecl == null)
            return;
        setViewsModified(pGlobalElementDecl);
        if (pGlobalElementDecl.getAnnotation() != null)
            pGlobalElementDecl.getAnnotation().accept(this);
        if (pGlobalElementDecl.getTypeSpec() != null) {
            TypeRef aTRef = pGlobalElementDecl.getTypeSpec().getBasetype() == null ? null
                    : pGlobalElementDecl
                            .getTypeSpec().getBasetype().asTypeRef();
            // mustReturnTypeSpec alone decides whether the element's type spec is visited.
            if (((GlobalElementDeclImpl) pGlobalElementDecl).mustReturnTypeSpec())
                pGlobalElementDecl.getTypeSpec().accept(this);
        }
        // Null entries in the identity constraint list are skipped; each call to
        // listIdentityConstraint is made again per check and access.
        if (pGlobalElementDecl.listIdentityConstraint() != null) {
            for (int i = 0; i < pGlobalElementDecl.listIdentityConstraint().length; i++) {
                if (pGlobalElementDecl.listIdentityConstraint()[i] != null) {
                    pGlobalElementDecl.listIdentityConstraint()[i].accept(this);
                }
            }
        }
    }

    public void visitGroup(Group pGroup) {
        if (pGroup == null)
            return;
        setViewsModified(pGroup);
        if (pGroup.getAnnotation() != null)
            pGroup.getAnnotation().accept(this);
        // The particle list must be non-null, and each particle is accepted directly without the
        // group and model group ref conversion used in visitComplexTypeSpec.
        Particle[] particles = pGroup.listParticle();
        for (int i = 0; i < particles.length; i++) {
            particles[i].accept(this);
        }
    }

    /**
     * Marks no views of the constraint itself; visitKey and visitUnique mark them before
     * delegating here. The selector is visited if present, and field entries must be non-null,
     * while a field whose value is null is skipped.
     */
    public org.w3c.dom.Element visitIdentityConstraint(
            IdentityConstraint pIdentityConstraint)  {
        if (pIdentityConstraint == null)
            return null;
        // visit the Xpath selector of the identity constraint, if any
        if (pIdentityConstraint.getSelector() != null)
            pIdentityConstraint.getSelector().accept(this);
        if (pIdentityConstraint.listField() != null) {
            // visit each Xpath field that has a value
            for (int i = 0; i < pIdentityConstraint.listField().length; i++) {
                if (pIdentityConstraint.listField()[i].getValue() != null) {
                    pIdentityConstraint.listField()[i].accept(this);
                }
            }
        }

        return null;
    }

    public void visitImportStatement(ImportStatement pImportStatement) {
        if (pImportStatement == null)
            return;
        setViewsModified(pImportStatement);
    }

    public void visitIncludeStatement(IncludeStatement pIncludeStatement) {
        if (pIncludeStatement == null)
            return;
        setViewsModified(pIncludeStatement);
    }

    public void visitInfo(Info pInfo) {
        // A null Info is tolerated because setViewsModified returns on null.
        setViewsModified(pInfo);
    }

    public void visitKey(Key pKey) {
        if (pKey == null)
            return;
        // The key's views are marked here and again inside visitUnique with the same flag, then
        // its selector and fields are visited; passing a Key to visitUnique compiles only because
        // Key is a Unique.
        setViewsModified(pKey);
        visitUnique(pKey);
    }

    public void visitKeyRef(KeyRef pKeyRef) {
        if (pKeyRef == null)
            return;
        // Only the key reference's own views are marked; its selector and fields are not visited.
        setViewsModified(pKeyRef);
    }

    public void visitLocalAttributeDecl(LocalAttributeDecl pLocalAttributeDecl) {
        // The argument must not be null: setViewsModified ignores null, but getAnnotation on the
        // next line would then throw NullPointerException.
        setViewsModified(pLocalAttributeDecl);
        if (pLocalAttributeDecl.getAnnotation() != null)
            pLocalAttributeDecl.getAnnotation().accept(this);
        if (pLocalAttributeDecl.getDatatypeSpec() != null) {
            // A null base type yields a null aTRef, so the spec is then visited; a
            // DatatypeSpecImpl cast is required for isIdenticalToItsBasetype.
            TypeRef aTRef = pLocalAttributeDecl.getDatatypeSpec().getBasetype() == null ? null
                    : pLocalAttributeDecl
                            .getDatatypeSpec().getBasetype().asTypeRef();
            // call accept if either :
            // - the spec is not identical to its basetype OR
            // - the basetype is not a reference
            if (!((DatatypeSpecImpl) pLocalAttributeDecl.getDatatypeSpec())
                    .isIdenticalToItsBasetype()
                    || aTRef == null)
                pLocalAttributeDecl.getDatatypeSpec().accept(this);
        }
    }

    public void visitLocalElementDecl(LocalElementDecl pLocalElementDecl) {
        if (pLocalElementDecl == null)
            return;
        setViewsModified(pLocalElementDecl);
        if (pLocalElementDecl.getAnnotation() != null)
            pLocalElementDecl.getAnnotation().accept(this);
        if (pLocalElementDecl.getTypeSpec() != null) {
            TypeRef aTRef = pLocalElementDecl.getTypeSpec().getBasetype() == null ? null
                    : pLocalElementDecl
                            .getTypeSpec().getBasetype().asTypeRef();
            // As for global elements, mustReturnTypeSpec alone decides whether the type spec is
            // visited.
            if (((LocalElementDeclImpl) pLocalElementDecl).mustReturnTypeSpec())
                pLocalElementDecl.getTypeSpec().accept(this);
        }

        // Unlike the global element case, the identity constraint array and its entries must be
        // non-null, since neither is checked.
        IdentityConstraint[] identityConstraints = pLocalElementDecl.listIdentityConstraint();
        for (int i = 0; i < identityConstraints.length; i++) {
            identityConstraints[i].accept(this);
        }
    }

    public void visitModelGroupDef(ModelGroupDef pModelGroupDef) {
        if (pModelGroupDef == null)
            return;
        setViewsModified(pModelGroupDef);
        if (pModelGroupDef.getAnnotation() != null)
            pModelGroupDef.getAnnotation().accept(this);
        // The model group definition's group is visited, reaching its particles through
        // visitGroup.
        if (pModelGroupDef.getGroup() != null)
            pModelGroupDef.getGroup().accept(this);
    }

    public void visitModelGroupRef(ModelGroupRef pModelGroupRef) {
        if (pModelGroupRef == null)
            return;
        // Only the reference and its annotation are marked; the referenced model group definition
        // is not followed.
        setViewsModified(pModelGroupRef);
        if (pModelGroupRef.getAnnotation() != null)
            pModelGroupRef.getAnnotation().accept(this);
    }

    public void visitNotationDecl(NotationDecl pNotationDecl) {
        if (pNotationDecl == null)
            return;
        setViewsModified(pNotationDecl);
        if (pNotationDecl.getAnnotation() != null)
            pNotationDecl.getAnnotation().accept(this);
    }

    public void visitNotationRef(NotationRef pNotationRef) {
        // intentionally empty
    }

    public void visitParticleWildcard(ParticleWildcard pParticleWildcard) {
        if (pParticleWildcard == null)
            return;
        setViewsModified(pParticleWildcard);
    }

    public void visitPrimitiveDatatype(PrimitiveDatatype pPrimitiveDatatype) {
        if (pPrimitiveDatatype == null)
            return;
        setViewsModified(pPrimitiveDatatype);
    }

    public void visitRedefineStatement(RedefineStatement pRedefineStatement) {
        if (pRedefineStatement == null)
            return;
        setViewsModified(pRedefineStatement);
        // Annotations come first, then each redefined top component; entries in both arrays must
        // be non-null.
        Annotation[] annotVector = pRedefineStatement.listAnnotation();
        if (annotVector != null) {
            for (int i = 0; i < annotVector.length; i++) {
                (annotVector[i]).accept(this);
            }
        }
        TopComponent[] compVector = pRedefineStatement.listRedefinedComponent();
        if (compVector != null) {
            for (int i = 0; i < compVector.length; i++) {
                (compVector[i]).accept(this);
            }
        }

    }

    /**
     * Usual entry point for a full walk: every direct child of the schema element is visited in
     * the order of the vector, and each child must be a SchemaObject.
     */
    public void visitSchema(Schema pSchema) {
        if (pSchema == null)
            return;
        setViewsModified(pSchema);
        // Requires the schema to be a SchemaImpl, which provides getChildrenOfSchemaElt.
        Vector aListOfChilds = ((SchemaImpl) pSchema).getChildrenOfSchemaElt();
        for (int i = 0; i < aListOfChilds.size(); ++i) {
            ((SchemaObject) aListOfChilds.elementAt(i)).accept(this);
        }
    }

    public void visitUnique(Unique pUnique) {
        if (pUnique == null)
            return;
        // Like visitKey, this marks the views of the unique itself before delegating.
        setViewsModified(pUnique);
        // Visits the selector and the fields through visitIdentityConstraint, which marks no views
        // of its own.
        visitIdentityConstraint(pUnique);
    }

    public void visitWildcard(Wildcard pWildcard) {
        // Relies on setViewsModified to ignore a null wildcard, since there is no guard here.
        setViewsModified(pWildcard);
    }

    public void visitXpathContainer(XpathContainer pXpathContainer) {
        if (pXpathContainer == null)
            return;
        setViewsModified(pXpathContainer);
        // Only the container's own views and its annotation are marked; nothing else is visited.
        if (pXpathContainer.getAnnotation() != null)
            pXpathContainer.getAnnotation().accept(this);
    }

}
