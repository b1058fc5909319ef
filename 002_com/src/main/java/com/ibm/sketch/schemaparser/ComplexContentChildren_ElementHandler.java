/*
 * Handles the extension or restriction child of a complexContent element during a schema parse,
 * filling the ComplexTypeSpec held in complexTypeWhereToAddInfo. mainStartElement makes that spec
 * the local component, registers the child handlers, and records the base type reference. It then
 * installs a content model with elements that carries the mixed flag, with two checker types
 * switched off meanwhile. For each child tag, getTopElementElementHandler picks a handler from
 * tagName_DocHandler, and beforeChangingCurrentTopElementElementHandler moves the finished child
 * component into the spec. mainEndElement swaps an empty particle for an empty content model and
 * then runs the ambiguity, consistency and all-group checks; the extension and restriction
 * subclasses set the derivation type before calling mainStartElement here.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.CompositorCategory;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.gen.ContentModelWithElementsGen;
import com.ibm.xml.ecm.schema.impl.AllGroupLimitations_Checker;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeDerivationMethod_Checker;
import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.ContentTypeCompatibleWithBasetype_Checker;
import com.ibm.xml.ecm.schema.impl.ElementDeclarationConsistent_Checker;
import com.ibm.xml.ecm.schema.impl.UnambiguousContentModel_Checker;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Base handler for the extension and restriction children of a complexContent tag.
 *
 */
public abstract class ComplexContentChildren_ElementHandler
    extends LocalComponent_ElementHandler {

    /**
     * @see com.ibm.sketch.parser.ElementHandler#beforeChangingCurrentTopElementElementHandler(com.ibm.sketch.parser.SchemaComponent_ElementHandler)
     */
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler prevElementHandler) throws SAXException {
        // The local component is the spec that mainStartElement set, so this cast relies on that
        // call having run first.
        ComplexTypeSpec schemaComponent = (ComplexTypeSpec)getLocalComponent();
        SchemaComponent prevSchemaComponent = prevElementHandler.getSchemaComponent();
        // A child handler that built no component contributes nothing to the spec.
        if ( prevSchemaComponent == null ) return;

        if ( prevSchemaComponent instanceof Annotation ) {
            // Only the first annotation is kept; any later annotation child is dropped.
            if ( schemaComponent.getAnnotation() == null ) {
                schemaComponent.setAnnotation( (Annotation)prevSchemaComponent );
            }
        }
        else if ( prevSchemaComponent instanceof LocalAttributeDecl ) {
            LocalAttributeDecl lad = (LocalAttributeDecl)prevSchemaComponent;
            // The declaration is added before its type reference is checked, and the check runs
            // only when the declaration names a type.
            schemaComponent.add( lad );
            DatatypeRef dref = lad.getTypeRef();
            if ( dref != null ) {
                Util.checkReference(dref);
            }
        }
        else if ( prevSchemaComponent instanceof AttributeGroupRef ) {
            // Attribute group references and attribute references are both added to the spec and
            // then checked as references.
            AttributeGroupRef ref = (AttributeGroupRef)prevSchemaComponent;
            schemaComponent.add( ref );
            Util.checkReference(ref);
        }
        else if ( prevSchemaComponent instanceof AttributeRef ) {
            AttributeRef ref = (AttributeRef)prevSchemaComponent;
            schemaComponent.add( ref );
            Util.checkReference(ref);
        }
        else if ( prevSchemaComponent instanceof AttributeWildcard ) {
            schemaComponent.setAttributeWildcard( (AttributeWildcard)prevSchemaComponent );
        }
        else if ( prevSchemaComponent instanceof Particle ) {
            Particle particle = (Particle)prevSchemaComponent;
            // Group particles are skipped here because getTopElementElementHandler already
            // attached the group to the content model when its tag opened; only other particles,
            // such as model group references, are set now.
            if ( !particle.isGroup() ) {
                complexTypeWhereToAddInfo.getExplicitContentModel().setParticle( particle );
                if ( particle instanceof Reference ) {
                    Util.checkReference((Reference)particle);
                }
            }
        }
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#getTopElementElementHandler(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri,
                                                                         String localName,
                                                                         String rawName,
                                                                         Attributes atts) {
        SchemaComponent_ElementHandler elementHandler = null;
        // Tags outside the schema namespace get no handler.
        if ( !com.ibm.sketch.parser.Util.isSchemaNS(uri) ) return elementHandler;
        ComplexTypeSpec schemaComponent = (ComplexTypeSpec)getLocalComponent();
        // One tag name maps to two handlers: ref alone selects the reference handler, name alone
        // selects the declaration handler, and neither or both report an error and return null.
        if ( localName.equals("attribute") ) {
            String ref = atts.getValue("ref");
            String name = atts.getValue("name");
            if ( ref != null && name == null ) {
                elementHandler = (SchemaComponent_ElementHandler)tagName_DocHandler.get(ATTRIBUTEREF);
            }
            else if ( ref == null && name != null ) {
                elementHandler = (SchemaComponent_ElementHandler)tagName_DocHandler.get(ATTRIBUTEDECL);
                if ( elementHandler instanceof AttributeDecl_ElementHandler ) { // this assertion is always true!
                    ((AttributeDecl_ElementHandler)elementHandler).setParent(complexTypeWhereToAddInfo);
                }
            }
            else if ( ref == null && name == null ) {
                // constraint
                AttributeRequiredException are =
                    new AttributeRequiredException(rawName,
                                                   new String[]{"ref","name"});
                // The error goes to errHandler and no handler is returned, so the child is not
                // processed.
                errHandler.error(new SketchSAXParseException(null,
                                                             locator,
                                                             are,
                                                             getPath(),
                                                             getPreviousCurrentNode()));
            }
            else { // ref != null && name != null
                // constraint
                AttributesImpl aimpl = new AttributesImpl();
                // Both attribute names are listed with empty values only to name the conflicting
                // pair in the exception.
                aimpl.addAttribute("","name","name","CDATA","");
                aimpl.addAttribute("","ref","ref","CDATA","");
                AttrsMutuallyExclusiveException ame =
                    new AttrsMutuallyExclusiveException(rawName,
                                                        aimpl);
                errHandler.error(new SketchSAXParseException(null,
                                                             locator,
                                                             ame,
                                                             getPath(),
                                                             getPreviousCurrentNode()));
            }
        }
        else {
            // Every other tag is looked up by its local name, and a name that was never registered
            // yields null.
            elementHandler = (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
            if ( elementHandler instanceof Group_ElementHandler ) {
                // A fresh group is created for each sequence, choice or all tag and attached
                // before its children are parsed, so the group handler fills the same object that
                // the content model holds.
                Group group = factory.createGroup();
                                // Checking is switched off while the new group is attached
                                CheckerManagerImpl chkMngr = CheckerManagerImpl.getInstance();
                                int oldMaxLevel = chkMngr.getMaxCost();
                                // The finally block restores the previous max cost even if
                                // setParticle throws.
                                chkMngr.setMaxCost(-1);
                                try {
                                  complexTypeWhereToAddInfo.getExplicitContentModel().setParticle(group);
                                } finally { 
                                  chkMngr.setMaxCost(oldMaxLevel);
                                }
                  ((Group_ElementHandler)elementHandler).setGroupWhereToAddInfo(group);
            }
        }
        return elementHandler;
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#initElementHandlers()
     */
    protected void initElementHandlers() {
         // Handlers are created only on the first call; later calls reconfigure the stored
         // instances.
         if ( tagName_DocHandler.size() > 0) {
             configureAll();
         }
         else {
             configureAndStore("annotation", new Annotation_ElementHandler());
             // The attribute handlers use the synthetic keys instead of the tag name, since
             // getTopElementElementHandler picks between them by attributes.
             configureAndStore(ATTRIBUTEDECL, new AttributeDecl_ElementHandler());
             configureAndStore(ATTRIBUTEREF, new AttributeRef_ElementHandler());
             configureAndStore("anyAttribute", new AttributeWildcard_ElementHandler());
             configureAndStore("attributeGroup", new AttributeGroupRef_ElementHandler());
             // The three compositors share one handler class and differ only in the
             // CompositorCategory given here.
             configureAndStore("sequence",
                                     new Group_ElementHandler(CompositorCategory.SEQUENCE));
             configureAndStore("choice",
                                     new Group_ElementHandler(CompositorCategory.CHOICE));
             configureAndStore("all",
                                     new Group_ElementHandler(CompositorCategory.ALL));
             configureAndStore("group", new ModelGroupRef_ElementHandler());
        }
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#mainEndElement(java.lang.String, java.lang.String, java.lang.String)
     */
    protected void mainEndElement(String uri,
                          String localName,
                          String rawName)
        throws SAXException {
        // Set the content model to EmptyContentModel if there aren't any
        // children nested within the complexContent's child tag.
        //
        ContentModel cmodel = this.complexTypeWhereToAddInfo.getExplicitContentModel();
        Particle particle = cmodel.getParticle();

        // Because && binds tighter than ||, the model is empty when there is no particle, or when
        // maxOccurs trims to "0" and minOccurs is 0; for example maxOccurs=" 0 " with minOccurs 0
        // qualifies.
        if ( particle == null
             ||
             particle.getMaxOccurs().trim().equals("0")
             &&
             particle.getMinOccursAsInt() == 0 ) {
            // A mixed content model keeps its model instead of being replaced.
            if ( !cmodel.isMixedContentModel() ) {
                this.complexTypeWhereToAddInfo.setContentModel(factory.createEmptyContentModel());
            }
        }
        else if ( particle.isGroup() ) {
            Group g = particle.asGroup();
            // An empty sequence or all always becomes an empty content model, while an empty
            // choice does so only when its minOccurs is 0.
            if ( g.isEmpty() ) {
                if ( g.getCompositor() != CompositorCategory.CHOICE ) {
                    this.complexTypeWhereToAddInfo.setContentModel(factory.createEmptyContentModel());
                }
                else if ( g.getMinOccursAsInt() == 0 ) {
                    this.complexTypeWhereToAddInfo.setContentModel(factory.createEmptyContentModel());
                }
            }
        }

        // Examine the content model for ambiguity and element declaration
        // consistency problems. The checks are run against the named type,
        // when there is one, and its effective content type.
        //
        Group g = null;
        ComplexType cpxType;
        ContentType ctype;
        try {
                // The checks use the named type when the implementation has one, and otherwise the
                // spec itself; the effective content type is taken without its own error checking.
                if ( this.complexTypeWhereToAddInfo instanceof ComplexTypeSpecImpl ) {
                        cpxType = (ComplexType)((ComplexTypeSpecImpl)this.complexTypeWhereToAddInfo).getNamedType();
                        if ( cpxType == null )
                                cpxType = this.complexTypeWhereToAddInfo;
                        ctype = ((ComplexTypeSpecImpl)this.complexTypeWhereToAddInfo).getEffectiveContentTypeWithoutErrorChecking();
                }
                else {
                        cpxType = this.complexTypeWhereToAddInfo;
                        ctype = this.complexTypeWhereToAddInfo.getEffectiveContentType();
                }
        }
        catch (SchemaException e) {
                // If computing the effective type fails, the checks fall back to the spec and its
                // explicit content model.
                cpxType = this.complexTypeWhereToAddInfo;
                ctype = this.complexTypeWhereToAddInfo.getExplicitContentModel();
        }

        if ( ctype != null && ctype.isContentModel() ) {
                ContentModel cmodel1 = ctype.asContentModel();
                try {
                        // A group particle is used directly and a model group reference is
                        // resolved to its definition's group; any failure leaves g null, which
                        // skips the type-level checks below.
                        Particle effectiveParticle = cmodel1.getParticle();
                        if (effectiveParticle != null) {
                                if ( effectiveParticle.isGroup() ) {
                                        g = effectiveParticle.asGroup();
                                }
                                else if ( effectiveParticle.isModelGroupRef() ) {
                                        g = ((ModelGroupDef)effectiveParticle.asModelGroupRef().resolve(false)).getGroup();
                                }
                        }
                }
                catch (Exception e) {}

                if ( particle != null && particle.isGroup() ) {
                        // The local group is checked first; if consistency fails, the ambiguity
                        // check is not run, and either failure returns before the type-level
                        // checks.
                        if ( !com.ibm.sketch.parser.Util.runChecker(particle, new ElementDeclarationConsistent_Checker(particle.asGroup())) || !com.ibm.sketch.parser.Util.runChecker(particle, new UnambiguousContentModel_Checker(particle.asGroup())) ) {
                                return;
                        }
                }

                if ( g != null ) {
                        // These checks run on the effective group with the type as context, and
                        // their results are not used.
                        com.ibm.sketch.parser.Util.runChecker((SchemaObject)cpxType, new UnambiguousContentModel_Checker(g, cpxType));
                        com.ibm.sketch.parser.Util.runChecker((SchemaObject)cpxType, new ElementDeclarationConsistent_Checker(g, cpxType));
                        // All-group limitations are checked only for extension, restricted to the
                        // group's own particle list when it has one.
                        if (this.complexTypeWhereToAddInfo.getDerivationType() == DerivationCategory.EXTENSION) {
                                AllGroupLimitations_Checker checker = new AllGroupLimitations_Checker(g, cpxType);
                                if (g.listParticle() != null) {
                                        checker.setParticlesToCheck(g.listParticle());
                                }
                                com.ibm.sketch.parser.Util.runChecker((SchemaObject)cpxType, checker);
                        }
                }
        }
    }

    /**
     * @see com.ibm.sketch.parser.ElementHandler#mainStartElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    protected void mainStartElement(String uri, String localName,
                              String rawName, Attributes atts)
        throws SAXException {
        // The spec must be the local component before any child handler runs, since
        // beforeChangingCurrentTopElementElementHandler casts it.
        setLocalComponent(this.complexTypeWhereToAddInfo);
        initElementHandlers();

            CheckerManagerImpl chkMngr = CheckerManagerImpl.getInstance();
                // The current states of the two checks are saved so that the finally block can
                // restore them after the base type and content model are set.
                boolean enableCtd = chkMngr.isCheckTypeEnable(ContentTypeCompatibleWithBasetype_Checker.ID);
            chkMngr.enableCheckType(ContentTypeCompatibleWithBasetype_Checker.ID, false);
                boolean enableDem = chkMngr.isCheckTypeEnable(ComplexTypeDerivationMethod_Checker.ID);
            chkMngr.enableCheckType(ComplexTypeDerivationMethod_Checker.ID, false);

        try {
            String base = atts.getValue("base");

            if ( base != null ) {
                // The base can be either a datatyperef or a complextyperef.
                // If its prefix has no known namespace, report it and
                // don't try to resolve the reference.
                //
                String prefix = NameWithPrefix.toNameWithPrefix(base).getPrefix();
                // This branch reports an unknown prefix when it is not xml in any case, is
                // unresolved in the spec, and is either non-empty or empty under a target
                // namespace with no namespace-less import; for example base "foo:T" with foo
                // undeclared.
                if (!prefix.toLowerCase().equals("xml")
                        && (
                                !prefix.equals("")
                                ||
                                schema.getTargetNamespace() != null
                                &&
                                !schema.hasAnImportStatementWithoutNS()
                        )
                        &&
                        this.complexTypeWhereToAddInfo.getNamespace(prefix) == null
                ) {
                    // The base type is still recorded despite the error, so later processing sees
                    // the reference.
                    base = Util.preProcessReference(schema, base);
                    ComplexTypeRef complexTypeRef = factory.createComplexTypeRef(base);
                    this.complexTypeWhereToAddInfo.setBasetype(complexTypeRef);
                    UnknownPrefixException upe = new UnknownPrefixException(complexTypeRef, prefix);
                    errHandler.error(new SketchSAXParseException(null,
                                                                 locator,
                                                                 upe,
                                                                 null,
                                                                 null));
                }
                else {
                    base = Util.preProcessReference(schema, base);
                    ComplexTypeRef complexTypeRef = factory.createComplexTypeRef(base);
                    this.complexTypeWhereToAddInfo.setBasetype(complexTypeRef);

                        try {
                        // The base is resolved only when the checker max cost is above 2;
                        // otherwise it stays unresolved here.
                        if ( CheckerManagerImpl.getInstance().getMaxCost() > 2 )
                                        complexTypeRef.resolve(false);
                    }
                    catch (ReferenceResolutionException e) {
                        // try again to see to see if the problem is due to
                        // DatatypeRef instead of a ComplexTypeRef
                        //
                                            try {
                            Util.preProcessReference(schema, base);
                            // If the base resolves as a datatype, a simple type was used in
                            // complex content and that is reported; if it fails again, the
                            // original complex type failure goes to the reference's invalid state
                            // handler.
                            DatatypeRef datatypeRef = factory.createDatatypeRef(base);
                            datatypeRef.setParent(this.complexTypeWhereToAddInfo);
                            datatypeRef.resolve(false);
                            SimpleTypeUsedInComplexContentException cpe =
                                new SimpleTypeUsedInComplexContentException(rawName, datatypeRef);
                            errHandler.error(new SketchSAXParseException(null,
                                                     locator,
                                                     cpe,
                                                     getPath(),
                                                     getCurrentNode()));
                        }
                        catch (ReferenceResolutionException re) {
                            // The retry's stack trace is printed only in debug builds.
                            if ( Debug.DEBUG ) {
                                re.printStackTrace(System.err);
                                        }
                                    complexTypeRef.getInvalidStateHandler().action(complexTypeRef, new SchemaException[]{e});
                        }
                    }
                }
            }

            // Set up the content model with the effective mixed value.
            //
            ContentModelWithElementsGen contentModel = factory.createContentModelWithElements();
            // The mixed value comes from the constructor or setMixed, which the complexContent
            // handler supplies.
            contentModel.setMixed(mixedAttValue);
            this.complexTypeWhereToAddInfo.setContentModel(contentModel);
        }
        finally {
                chkMngr.enableCheckType(ContentTypeCompatibleWithBasetype_Checker.ID, enableCtd);
                chkMngr.enableCheckType(ComplexTypeDerivationMethod_Checker.ID, enableDem);
        }
    }

    /**
     * The complexContent handler creates these handlers with the target spec and the effective
     * mixed value.
     */
    ComplexContentChildren_ElementHandler(ComplexTypeSpec cpxType, boolean mattValue) {
        this.complexTypeWhereToAddInfo = cpxType;
        this.mixedAttValue = mattValue;
    }

    /**
     * Setters let one handler instance be reused for a later complex type.
     */
    public void setComplexTypeWhereToAddInfo(ComplexTypeSpec cpxType) {
        this.complexTypeWhereToAddInfo = cpxType;
    }

    public void setMixed(boolean mattValue) {
        this.mixedAttValue = mattValue;
    }

    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    //------------------              IMPL                   ---------------
    //----------------------------------------------------------------------
    protected ComplexTypeSpec complexTypeWhereToAddInfo;
    /**
     * Effective mixed flag given to the content model in mainStartElement.
     */
    protected boolean mixedAttValue;

    // tag constants
    private static final String ATTRIBUTEDECL = "attributeDecl";
    /**
     * Keys for the two attribute handlers; they differ from any schema tag name so they cannot
     * clash with lookups by local name.
     */
    private static final String ATTRIBUTEREF  = "attributeRef";

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
