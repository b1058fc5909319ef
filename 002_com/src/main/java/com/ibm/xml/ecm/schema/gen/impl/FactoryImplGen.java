/*
 * Resolves the XML Schema model's classes and features by name from an XMI model document into
 * public static handles, and makes new model elements inside a chosen working document. Class
 * loading and the first constructor call run initializeStatics, which fetches the model document
 * and fills each handle; a flag keeps later calls from repeating the work. createDocument,
 * loadDocument, setCurrentDocument and createDocumentProxyFor each set the factory's current
 * document, and every create method asks that document for a new instance of one class handle. The
 * handles are shared by all factories, while each factory has its own current document, so one
 * must be chosen before any create call.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AnySimpleType;
import com.ibm.xml.ecm.schema.AnyType;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.BuiltIn_ANYURI;
import com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY;
import com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN;
import com.ibm.xml.ecm.schema.BuiltIn_DATE;
import com.ibm.xml.ecm.schema.BuiltIn_DATETIME;
import com.ibm.xml.ecm.schema.BuiltIn_DAY;
import com.ibm.xml.ecm.schema.BuiltIn_DOUBLE;
import com.ibm.xml.ecm.schema.BuiltIn_DURATION;
import com.ibm.xml.ecm.schema.BuiltIn_Decimal;
import com.ibm.xml.ecm.schema.BuiltIn_FLOAT;
import com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY;
import com.ibm.xml.ecm.schema.BuiltIn_MONTH;
import com.ibm.xml.ecm.schema.BuiltIn_MONTHDAY;
import com.ibm.xml.ecm.schema.BuiltIn_QNAME;
import com.ibm.xml.ecm.schema.BuiltIn_STRING;
import com.ibm.xml.ecm.schema.BuiltIn_TIME;
import com.ibm.xml.ecm.schema.BuiltIn_YEAR;
import com.ibm.xml.ecm.schema.BuiltIn_YEARMONTH;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModelWithElements;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.EmptyContentModel;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.FundamentalFacet;
import com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.Key;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.NotationRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.StringContainer;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.appinfo;
import com.ibm.xml.ecm.schema.documentation;
import com.ibm.xml.ecm.schema.gen.FactoryGen;
import com.ibm.xml.ecm.schema.impl.DocumentImpl;

import java.io.FileNotFoundException;

/**
 * Generated factory for the XML Schema model.
 */
public class FactoryImplGen
    extends FactoryExtnImpl
    implements FactoryGen {

	public static final String copyright =
        "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /**
     * Access methods fields initialization
     */

    static {
        // An exception thrown out of a static initializer surfaces as ExceptionInInitializerError
        // and leaves the class unusable for the rest of the run. Catching the RuntimeException
        // here lets the class load anyway, so the constructor can retry the lookups and throw an
        // ordinary exception.
        try {
            // This first pass runs once, when the class is initialized, before any factory
            // instance exists.
            initializeStatics();
        } catch (RuntimeException e) {
            // Already printed; the first constructor call loads again and reports a failure
        }
        // The flag is cleared whether the pass above succeeded or failed, so the first constructor
        // call always repeats every lookup and reloads the model document. Only after that call
        // succeeds does the flag stay true, and later constructors then return early.
        hasInitialized = false;
    }

    /**
     * Protected, so instances are made by subclasses or by code in the same package. Each
     * construction passes through initializeStatics, which decides under the class lock whether
     * the lookups run again.
     */
    protected FactoryImplGen() {
        // The FactoryExtnImpl constructor runs before the lookups are repeated. During the first
        // construction it therefore sees the static handles as the class-load pass left them: all
        // set, or, after a failure there, set only up to the lookup that failed.
        super();
        // On failure the RuntimeException from initializeStatics leaves the constructor, so the
        // caller gets no factory. Once a call has succeeded, this returns at once because the flag
        // is set.
        initializeStatics();
    }

    /**
     * The document for which we are making the instances.
     *
     */
    private XMIDocumentImpl fCurrentDocument = null;

    /**
     * The field has no initializer, so Java's textual-order class initialization does not
     * overwrite the value the static block leaves, even though the field is declared after that
     * block. The block's final assignment is what it holds when the first constructor runs.
     */
    private static boolean hasInitialized;

    /**
     * The method is synchronized on the class, so concurrent constructors cannot both pass the
     * check. The flag is set before the lookups and cleared again if one throws; the failure is
     * then thrown, so no factory is built on null lookup fields.
     */
    private static synchronized void initializeStatics() {
        // Because the method is synchronized on the class, a thread that arrives while another is
        // still inside waits, then reads the flag that run left. It sees true after success, or
        // false after a failure, in which case it runs the lookups again.
        if (hasInitialized)
            return;
        // set here to be sure we won't come in here again while in here
        hasInitialized = true;

        // All lookups share one try, so the first failure skips the rest. Handles assigned before
        // it keep their new values, and those after it keep what they held before, which is null
        // on the first attempt.
        try {
            // The model document is fetched by the constant path fSchemaNS and stored in the same
            // public static field that getXMISchemaDocument fills lazily. Every full pass fetches
            // it again and overwrites whatever that getter stored.
            xmiSchemaDocument =
                (IBMXMIDocument) XMIDocumentImpl.getDocument(
                    fSchemaNS);
            // find the MOF objects that represent this MOF Package in the XML Representation
            GlobalElementDecl_MOFClass =
                xmiSchemaDocument.getMOFClass("GlobalElementDecl");
            // A feature is found by name on its owning class, so each class lookup must come
            // before its features. If getMOFClass gives null for a class, this first
            // getTypedElement call throws NullPointerException, which the catch below reports. The
            // cast to AttributeExtnImpl must match how the model defines the feature, or
            // ClassCastException follows and is reported the same way.
            GlobalElementDecl_abstract =
                (AttributeExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("abstract");
            GlobalElementDecl_nillable =
                (AttributeExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("nillable");
            GlobalElementDecl_value =
                (AttributeExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("value");
            GlobalElementDecl_valueConstraint =
                (AttributeExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("valueConstraint");
            // Features that the model defines as association ends take the AssociationEndExtnImpl
            // cast instead. Swapping the two cast types for a feature name makes the whole pass
            // fail at that line.
            GlobalElementDecl_identityConstraint =
                (AssociationEndExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("identityConstraint");
            GlobalElementDecl_typeSpec =
                (AssociationEndExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("typeSpec");
            GlobalElementDecl_substitutionAffiliation =
                (AssociationEndExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("substitutionAffiliation");
            GlobalElementDecl_final =
                (AssociationEndExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("final");
            GlobalElementDecl_block =
                (AssociationEndExtnImpl) GlobalElementDecl_MOFClass.getTypedElement("block");

            // DatatypeRef has no features fetched, so nothing in this method dereferences its
            // class handle. A null result would not fail here and would reach createDatatypeRef
            // unchanged.
            DatatypeRef_MOFClass =
                xmiSchemaDocument.getMOFClass("DatatypeRef");

            // LocalAttributeDecl and GlobalAttributeDecl each resolve default, fixed and
            // datatypeSpec on their own class, and the results are held in separate fields.
            LocalAttributeDecl_MOFClass =
                xmiSchemaDocument.getMOFClass("LocalAttributeDecl");
            LocalAttributeDecl_NCName =
                (AttributeExtnImpl) LocalAttributeDecl_MOFClass.getTypedElement("NCName");
            LocalAttributeDecl_use =
                (AttributeExtnImpl) LocalAttributeDecl_MOFClass.getTypedElement("use");
            LocalAttributeDecl_formQualified =
                (AttributeExtnImpl) LocalAttributeDecl_MOFClass.getTypedElement("formQualified");
            LocalAttributeDecl_default =
                (AttributeExtnImpl) LocalAttributeDecl_MOFClass.getTypedElement("default");
            LocalAttributeDecl_fixed =
                (AttributeExtnImpl) LocalAttributeDecl_MOFClass.getTypedElement("fixed");
            LocalAttributeDecl_datatypeSpec =
                (AssociationEndExtnImpl) LocalAttributeDecl_MOFClass.getTypedElement("datatypeSpec");

            BuiltIn_BOOLEAN_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_BOOLEAN");

            // LocalComponent has no create method in this class; its handle is only stored in the
            // public field.
            LocalComponent_MOFClass =
                xmiSchemaDocument.getMOFClass("LocalComponent");

            ParticleWildcard_MOFClass =
                xmiSchemaDocument.getMOFClass("ParticleWildcard");
            ParticleWildcard_wildcard =
                (AssociationEndExtnImpl) ParticleWildcard_MOFClass.getTypedElement("wildcard");

            // DatatypeSpec's "final" is fetched as an attribute, while "final" on
            // GlobalElementDecl, ComplexTypeDef, DatatypeDef and Schema is fetched as an
            // association end. Each cast follows the feature's kind on its own class.
            DatatypeSpec_MOFClass =
                xmiSchemaDocument.getMOFClass("DatatypeSpec");
            DatatypeSpec_final =
                (AttributeExtnImpl) DatatypeSpec_MOFClass.getTypedElement("final");
            DatatypeSpec_facet =
                (AssociationEndExtnImpl) DatatypeSpec_MOFClass.getTypedElement("facet");

            BuiltIn_YEARMONTH_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_YEARMONTH");

            FundamentalFacet_MOFClass =
                xmiSchemaDocument.getMOFClass("FundamentalFacet");
            FundamentalFacet_type =
                (AttributeExtnImpl) FundamentalFacet_MOFClass.getTypedElement("type");

            IncludeStatement_MOFClass =
                xmiSchemaDocument.getMOFClass("IncludeStatement");
            IncludeStatement_Schema =
                (AssociationEndExtnImpl) IncludeStatement_MOFClass.getTypedElement("Schema");

            EmptyContentModel_MOFClass =
                xmiSchemaDocument.getMOFClass("EmptyContentModel");

            AttributeRef_MOFClass =
                xmiSchemaDocument.getMOFClass("AttributeRef");
            AttributeRef_value =
                (AttributeExtnImpl) AttributeRef_MOFClass.getTypedElement("value");
            AttributeRef_use =
                (AttributeExtnImpl) AttributeRef_MOFClass.getTypedElement("use");

            ComplexTypeDef_MOFClass =
                xmiSchemaDocument.getMOFClass("ComplexTypeDef");
            ComplexTypeDef_abstract =
                (AttributeExtnImpl) ComplexTypeDef_MOFClass.getTypedElement("abstract");
            ComplexTypeDef_complexTypeSpec =
                (AssociationEndExtnImpl) ComplexTypeDef_MOFClass.getTypedElement("complexTypeSpec");
            ComplexTypeDef_final =
                (AssociationEndExtnImpl) ComplexTypeDef_MOFClass.getTypedElement("final");
            ComplexTypeDef_block =
                (AssociationEndExtnImpl) ComplexTypeDef_MOFClass.getTypedElement("block");

            Unique_MOFClass =
                xmiSchemaDocument.getMOFClass("Unique");

            NotationRef_MOFClass =
                xmiSchemaDocument.getMOFClass("NotationRef");

            BuiltIn_DATE_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_DATE");

            appinfo_MOFClass =
                xmiSchemaDocument.getMOFClass("appinfo");

            // Reference has no create method in this class, yet six of its features are resolved.
            // The name strings passed to getTypedElement must match the model's feature names
            // exactly, since lookup is by name.
            Reference_MOFClass =
                xmiSchemaDocument.getMOFClass("Reference");
            Reference_NCName =
                (AttributeExtnImpl) Reference_MOFClass.getTypedElement("NCName");
            Reference_topComponentType =
                (AttributeExtnImpl) Reference_MOFClass.getTypedElement("topComponentType");
            Reference_prefix =
                (AttributeExtnImpl) Reference_MOFClass.getTypedElement("prefix");
            Reference_topComponent =
                (AssociationEndExtnImpl) Reference_MOFClass.getTypedElement("topComponent");
            Reference_namespaceDecl =
                (AssociationEndExtnImpl) Reference_MOFClass.getTypedElement("namespaceDecl");
            Reference_targetNamespce =
                (AssociationEndExtnImpl) Reference_MOFClass.getTypedElement("targetNamespce");

            BlockElement_MOFClass =
                xmiSchemaDocument.getMOFClass("BlockElement");
            BlockElement_value =
                (AttributeExtnImpl) BlockElement_MOFClass.getTypedElement("value");

            Facet_MOFClass =
                xmiSchemaDocument.getMOFClass("Facet");
            Facet_facetType =
                (AttributeExtnImpl) Facet_MOFClass.getTypedElement("facetType");
            Facet_fixed =
                (AttributeExtnImpl) Facet_MOFClass.getTypedElement("fixed");
            Facet_value =
                (AssociationEndExtnImpl) Facet_MOFClass.getTypedElement("value");

            AttributeGroupDef_MOFClass =
                xmiSchemaDocument.getMOFClass("AttributeGroupDef");
            AttributeGroupDef_attributesSpec =
                (AssociationEndExtnImpl) AttributeGroupDef_MOFClass.getTypedElement("attributesSpec");

            NotationDecl_MOFClass =
                xmiSchemaDocument.getMOFClass("NotationDecl");
            NotationDecl_public =
                (AttributeExtnImpl) NotationDecl_MOFClass.getTypedElement("public");
            NotationDecl_system =
                (AssociationEndExtnImpl) NotationDecl_MOFClass.getTypedElement("system");

            ImportStatement_MOFClass =
                xmiSchemaDocument.getMOFClass("ImportStatement");
            ImportStatement_Schema =
                (AssociationEndExtnImpl) ImportStatement_MOFClass.getTypedElement("Schema");
            ImportStatement_explicitTargetNamespace =
                (AssociationEndExtnImpl) ImportStatement_MOFClass.getTypedElement("explicitTargetNamespace");

            // ContentModel itself has no create method here. EmptyContentModel and
            // ContentModelWithElements, looked up separately, are the content-model classes this
            // factory instantiates.
            ContentModel_MOFClass =
                xmiSchemaDocument.getMOFClass("ContentModel");
            ContentModel_complexTypeSpec =
                (AssociationEndExtnImpl) ContentModel_MOFClass.getTypedElement("complexTypeSpec");
            ContentModel_particle =
                (AssociationEndExtnImpl) ContentModel_MOFClass.getTypedElement("particle");

            KeyRef_MOFClass =
                xmiSchemaDocument.getMOFClass("KeyRef");
            KeyRef_prefix =
                (AttributeExtnImpl) KeyRef_MOFClass.getTypedElement("prefix");
            KeyRef_referNCName =
                (AttributeExtnImpl) KeyRef_MOFClass.getTypedElement("referNCName");
            KeyRef_referencedIdentityConstraint =
                (AssociationEndExtnImpl) KeyRef_MOFClass.getTypedElement("referencedIdentityConstraint");

            BuiltIn_STRING_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_STRING");

            // Info has no create method here, while appinfo and documentation, looked up under
            // their own names, do.
            Info_MOFClass =
                xmiSchemaDocument.getMOFClass("Info");
            Info_source =
                (AssociationEndExtnImpl) Info_MOFClass.getTypedElement("source");

            ElementRef_MOFClass =
                xmiSchemaDocument.getMOFClass("ElementRef");
            ElementRef_position =
                (AttributeExtnImpl) ElementRef_MOFClass.getTypedElement("position");
            ElementRef_nillable =
                (AttributeExtnImpl) ElementRef_MOFClass.getTypedElement("nillable");
            ElementRef_abstract =
                (AttributeExtnImpl) ElementRef_MOFClass.getTypedElement("abstract");
            ElementRef_value =
                (AttributeExtnImpl) ElementRef_MOFClass.getTypedElement("value");
            ElementRef_valueConstraint =
                (AttributeExtnImpl) ElementRef_MOFClass.getTypedElement("valueConstraint");
            ElementRef_occurs =
                (AssociationEndExtnImpl) ElementRef_MOFClass.getTypedElement("occurs");
            ElementRef_block =
                (AssociationEndExtnImpl) ElementRef_MOFClass.getTypedElement("block");
            ElementRef_identityConstraint =
                (AssociationEndExtnImpl) ElementRef_MOFClass.getTypedElement("identityConstraint");

            // LocalElementDecl resolves its features on its own class, even where
            // GlobalElementDecl and ElementRef fetch features with the same names, such as value,
            // nillable and identityConstraint. Each result is kept in its own field.
            LocalElementDecl_MOFClass =
                xmiSchemaDocument.getMOFClass("LocalElementDecl");
            LocalElementDecl_NCName_CA =
                (AttributeExtnImpl) LocalElementDecl_MOFClass.getTypedElement("NCName_CA");
            LocalElementDecl_value =
                (AttributeExtnImpl) LocalElementDecl_MOFClass.getTypedElement("value");
            LocalElementDecl_valueConstraint =
                (AttributeExtnImpl) LocalElementDecl_MOFClass.getTypedElement("valueConstraint");
            LocalElementDecl_nillable =
                (AttributeExtnImpl) LocalElementDecl_MOFClass.getTypedElement("nillable");
            LocalElementDecl_formQualified =
                (AttributeExtnImpl) LocalElementDecl_MOFClass.getTypedElement("formQualified");
            LocalElementDecl_identityConstraint =
                (AssociationEndExtnImpl) LocalElementDecl_MOFClass.getTypedElement("identityConstraint");
            LocalElementDecl_typeSpec =
                (AssociationEndExtnImpl) LocalElementDecl_MOFClass.getTypedElement("typeSpec");
            LocalElementDecl_substitutionAffiliation =
                (AssociationEndExtnImpl) LocalElementDecl_MOFClass.getTypedElement("substitutionAffiliation");

            BuiltIn_DATETIME_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_DATETIME");

            BuiltIn_QNAME_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_QNAME");

            Wildcard_MOFClass =
                xmiSchemaDocument.getMOFClass("Wildcard");
            Wildcard_type =
                (AttributeExtnImpl) Wildcard_MOFClass.getTypedElement("type");
            Wildcard_processContents =
                (AttributeExtnImpl) Wildcard_MOFClass.getTypedElement("processContents");
            Wildcard_namespace =
                (AssociationEndExtnImpl) Wildcard_MOFClass.getTypedElement("namespace");

            Annotation_MOFClass =
                xmiSchemaDocument.getMOFClass("Annotation");
            Annotation_info =
                (AssociationEndExtnImpl) Annotation_MOFClass.getTypedElement("info");

            ModelGroupRef_MOFClass =
                xmiSchemaDocument.getMOFClass("ModelGroupRef");
            ModelGroupRef_position =
                (AttributeExtnImpl) ModelGroupRef_MOFClass.getTypedElement("position");
            ModelGroupRef_occurs =
                (AssociationEndExtnImpl) ModelGroupRef_MOFClass.getTypedElement("occurs");

            AnyType_MOFClass =
                xmiSchemaDocument.getMOFClass("AnyType");

            AttributesSpec_MOFClass =
                xmiSchemaDocument.getMOFClass("AttributesSpec");
            AttributesSpec_explicitWildcard =
                (AssociationEndExtnImpl) AttributesSpec_MOFClass.getTypedElement("explicitWildcard");
            AttributesSpec_attributeDecl =
                (AssociationEndExtnImpl) AttributesSpec_MOFClass.getTypedElement("attributeDecl");
            AttributesSpec_attrGroupRef =
                (AssociationEndExtnImpl) AttributesSpec_MOFClass.getTypedElement("attrGroupRef");
            AttributesSpec_attributeRef =
                (AssociationEndExtnImpl) AttributesSpec_MOFClass.getTypedElement("attributeRef");

            Occurs_MOFClass =
                xmiSchemaDocument.getMOFClass("Occurs");
            Occurs_minOccurs_CA =
                (AttributeExtnImpl) Occurs_MOFClass.getTypedElement("minOccurs_CA");
            Occurs_maxOccurs_CA =
                (AttributeExtnImpl) Occurs_MOFClass.getTypedElement("maxOccurs_CA");

            documentation_MOFClass =
                xmiSchemaDocument.getMOFClass("documentation");
            documentation_language =
                (AttributeExtnImpl) documentation_MOFClass.getTypedElement("language");

            DatatypeDef_MOFClass =
                xmiSchemaDocument.getMOFClass("DatatypeDef");
            DatatypeDef_abstract =
                (AttributeExtnImpl) DatatypeDef_MOFClass.getTypedElement("abstract");
            DatatypeDef_datatypeSpec =
                (AssociationEndExtnImpl) DatatypeDef_MOFClass.getTypedElement("datatypeSpec");
            DatatypeDef_final =
                (AssociationEndExtnImpl) DatatypeDef_MOFClass.getTypedElement("final");
            DatatypeDef_block =
                (AssociationEndExtnImpl) DatatypeDef_MOFClass.getTypedElement("block");

            AnySimpleType_MOFClass =
                xmiSchemaDocument.getMOFClass("AnySimpleType");

            XpathContainer_MOFClass =
                xmiSchemaDocument.getMOFClass("XpathContainer");
            XpathContainer_value =
                (AttributeExtnImpl) XpathContainer_MOFClass.getTypedElement("value");

            BuiltIn_Decimal_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_Decimal");

            BuiltIn_TIME_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_TIME");

            NamespaceDeclaration_MOFClass =
                xmiSchemaDocument.getMOFClass("NamespaceDeclaration");
            NamespaceDeclaration_prefix =
                (AttributeExtnImpl) NamespaceDeclaration_MOFClass.getTypedElement("prefix");
            NamespaceDeclaration_targetNamespace =
                (AssociationEndExtnImpl) NamespaceDeclaration_MOFClass.getTypedElement("targetNamespace");
            NamespaceDeclaration_reference =
                (AssociationEndExtnImpl) NamespaceDeclaration_MOFClass.getTypedElement("reference");
            NamespaceDeclaration_schemaObject =
                (AssociationEndExtnImpl) NamespaceDeclaration_MOFClass.getTypedElement("schemaObject");

            BuiltIn_BASE64BINARY_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_BASE64BINARY");

            // Particle has no create method here. Its position and occurs features are also
            // fetched on ElementRef and ModelGroupRef, each into its own field.
            Particle_MOFClass =
                xmiSchemaDocument.getMOFClass("Particle");
            Particle_position =
                (AttributeExtnImpl) Particle_MOFClass.getTypedElement("position");
            Particle_occurs =
                (AssociationEndExtnImpl) Particle_MOFClass.getTypedElement("occurs");

            Group_MOFClass =
                xmiSchemaDocument.getMOFClass("Group");
            Group_compositor =
                (AttributeExtnImpl) Group_MOFClass.getTypedElement("compositor");
            Group_particle =
                (AssociationEndExtnImpl) Group_MOFClass.getTypedElement("particle");

            ContentModelWithElements_MOFClass =
                xmiSchemaDocument.getMOFClass("ContentModelWithElements");
            ContentModelWithElements_mixed =
                (AttributeExtnImpl) ContentModelWithElements_MOFClass.getTypedElement("mixed");

            ComplexTypeSpec_MOFClass =
                xmiSchemaDocument.getMOFClass("ComplexTypeSpec");
            ComplexTypeSpec_explicitContentType_CA =
                (AttributeExtnImpl) ComplexTypeSpec_MOFClass.getTypedElement("explicitContentType_CA");
            ComplexTypeSpec_explicitAttributesSpec =
                (AssociationEndExtnImpl) ComplexTypeSpec_MOFClass.getTypedElement("explicitAttributesSpec");
            ComplexTypeSpec_contentModel =
                (AssociationEndExtnImpl) ComplexTypeSpec_MOFClass.getTypedElement("contentModel");
            ComplexTypeSpec_facet =
                (AssociationEndExtnImpl) ComplexTypeSpec_MOFClass.getTypedElement("facet");

            BuiltIn_MONTH_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_MONTH");

            // SchemaObject, like TopComponent, TypeSpec and SchemaComponent below, has no create
            // method in this class and is resolved only to fill its public handles.
            SchemaObject_MOFClass =
                xmiSchemaDocument.getMOFClass("SchemaObject");
            SchemaObject_tagNamePrefix =
                (AttributeExtnImpl) SchemaObject_MOFClass.getTypedElement("tagNamePrefix");
            SchemaObject_unlinkedReferenceToNamespaceDecl =
                (AssociationEndExtnImpl) SchemaObject_MOFClass.getTypedElement("unlinkedReferenceToNamespaceDecl");
            SchemaObject_namespaceDecl =
                (AssociationEndExtnImpl) SchemaObject_MOFClass.getTypedElement("namespaceDecl");
            SchemaObject_parent =
                (AssociationEndExtnImpl) SchemaObject_MOFClass.getTypedElement("parent");

            // Schema has the longest feature list in the pass, three attributes and eight
            // association ends, and each of them needs the Schema class handle fetched first.
            Schema_MOFClass =
                xmiSchemaDocument.getMOFClass("Schema");
            Schema_version =
                (AttributeExtnImpl) Schema_MOFClass.getTypedElement("version");
            Schema_localAttributeDeclQualified =
                (AttributeExtnImpl) Schema_MOFClass.getTypedElement("localAttributeDeclQualified");
            Schema_localElementDeclQualified =
                (AttributeExtnImpl) Schema_MOFClass.getTypedElement("localElementDeclQualified");
            Schema_topComponent =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("topComponent");
            Schema_targetNamespace =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("targetNamespace");
            Schema_annotation =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("annotation");
            Schema_importStatement =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("importStatement");
            Schema_includeStatement =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("includeStatement");
            Schema_block =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("block");
            Schema_final =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("final");
            Schema_redefineStatement =
                (AssociationEndExtnImpl) Schema_MOFClass.getTypedElement("redefineStatement");

            Key_MOFClass =
                xmiSchemaDocument.getMOFClass("Key");

            URI_MOFClass =
                xmiSchemaDocument.getMOFClass("URI");
            URI_value =
                (AttributeExtnImpl) URI_MOFClass.getTypedElement("value");

            BuiltIn_DOUBLE_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_DOUBLE");

            // CompositionStatement's schemaAfterComposition and location ends are fetched here,
            // while ImportStatement, IncludeStatement and RedefineStatement each fetch their own
            // "Schema" end.
            CompositionStatement_MOFClass =
                xmiSchemaDocument.getMOFClass("CompositionStatement");
            CompositionStatement_schemaAfterComposition =
                (AssociationEndExtnImpl) CompositionStatement_MOFClass.getTypedElement("schemaAfterComposition");
            CompositionStatement_location =
                (AssociationEndExtnImpl) CompositionStatement_MOFClass.getTypedElement("location");

            BuiltIn_YEAR_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_YEAR");

            TopComponent_MOFClass =
                xmiSchemaDocument.getMOFClass("TopComponent");
            TopComponent_NCName =
                (AttributeExtnImpl) TopComponent_MOFClass.getTypedElement("NCName");
            TopComponent_reference =
                (AssociationEndExtnImpl) TopComponent_MOFClass.getTypedElement("reference");
            TopComponent_schema =
                (AssociationEndExtnImpl) TopComponent_MOFClass.getTypedElement("schema");
            TopComponent_redefine =
                (AssociationEndExtnImpl) TopComponent_MOFClass.getTypedElement("redefine");

            RedefineStatement_MOFClass =
                xmiSchemaDocument.getMOFClass("RedefineStatement");
            RedefineStatement_Schema =
                (AssociationEndExtnImpl) RedefineStatement_MOFClass.getTypedElement("Schema");
            RedefineStatement_redefinedComponent =
                (AssociationEndExtnImpl) RedefineStatement_MOFClass.getTypedElement("redefinedComponent");
            RedefineStatement_annotation =
                (AssociationEndExtnImpl) RedefineStatement_MOFClass.getTypedElement("annotation");

            AttributeWildcard_MOFClass =
                xmiSchemaDocument.getMOFClass("AttributeWildcard");
            AttributeWildcard_wildcard =
                (AssociationEndExtnImpl) AttributeWildcard_MOFClass.getTypedElement("wildcard");

            ComplexTypeRef_MOFClass =
                xmiSchemaDocument.getMOFClass("ComplexTypeRef");

            StringContainer_MOFClass =
                xmiSchemaDocument.getMOFClass("StringContainer");
            StringContainer_value =
                (AttributeExtnImpl) StringContainer_MOFClass.getTypedElement("value");

            GeneratedBuiltInDatatype_MOFClass =
                xmiSchemaDocument.getMOFClass("GeneratedBuiltInDatatype");

            AttributeGroupRef_MOFClass =
                xmiSchemaDocument.getMOFClass("AttributeGroupRef");

            GlobalAttributeDecl_MOFClass =
                xmiSchemaDocument.getMOFClass("GlobalAttributeDecl");
            GlobalAttributeDecl_default =
                (AttributeExtnImpl) GlobalAttributeDecl_MOFClass.getTypedElement("default");
            GlobalAttributeDecl_fixed =
                (AttributeExtnImpl) GlobalAttributeDecl_MOFClass.getTypedElement("fixed");
            GlobalAttributeDecl_datatypeSpec =
                (AssociationEndExtnImpl) GlobalAttributeDecl_MOFClass.getTypedElement("datatypeSpec");

            TypeSpec_MOFClass =
                xmiSchemaDocument.getMOFClass("TypeSpec");
            TypeSpec_type =
                (AttributeExtnImpl) TypeSpec_MOFClass.getTypedElement("type");
            TypeSpec_derivationType =
                (AttributeExtnImpl) TypeSpec_MOFClass.getTypedElement("derivationType");
            TypeSpec_usedtypeRef =
                (AssociationEndExtnImpl) TypeSpec_MOFClass.getTypedElement("usedtypeRef");
            TypeSpec_usedtypeSpec =
                (AssociationEndExtnImpl) TypeSpec_MOFClass.getTypedElement("usedtypeSpec");

            BuiltIn_FLOAT_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_FLOAT");

            BuiltIn_DAY_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_DAY");

            ModelGroupDef_MOFClass =
                xmiSchemaDocument.getMOFClass("ModelGroupDef");
            ModelGroupDef_group =
                (AssociationEndExtnImpl) ModelGroupDef_MOFClass.getTypedElement("group");

            // BuiltInDatatypeDef is fetched with no feature lookups, and this class has no create
            // method for it.
            BuiltInDatatypeDef_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltInDatatypeDef");

            SchemaComponent_MOFClass =
                xmiSchemaDocument.getMOFClass("SchemaComponent");
            SchemaComponent_annotation =
                (AssociationEndExtnImpl) SchemaComponent_MOFClass.getTypedElement("annotation");

            BuiltIn_ANYURI_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_ANYURI");

            BuiltIn_HEXBINARY_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_HEXBINARY");

            BuiltIn_DURATION_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_DURATION");

            TypeRef_MOFClass =
                xmiSchemaDocument.getMOFClass("TypeRef");

            FinalElement_MOFClass =
                xmiSchemaDocument.getMOFClass("FinalElement");
            FinalElement_value =
                (AttributeExtnImpl) FinalElement_MOFClass.getTypedElement("value");

            IdentityConstraint_MOFClass =
                xmiSchemaDocument.getMOFClass("IdentityConstraint");
            IdentityConstraint_NCName =
                (AttributeExtnImpl) IdentityConstraint_MOFClass.getTypedElement("NCName");
            IdentityConstraint_field =
                (AssociationEndExtnImpl) IdentityConstraint_MOFClass.getTypedElement("field");
            IdentityConstraint_selector =
                (AssociationEndExtnImpl) IdentityConstraint_MOFClass.getTypedElement("selector");

            PrimitiveDatatype_MOFClass =
                xmiSchemaDocument.getMOFClass("PrimitiveDatatype");
            PrimitiveDatatype_fundamentalFacet =
                (AssociationEndExtnImpl) PrimitiveDatatype_MOFClass.getTypedElement("fundamentalFacet");

            // This is the last lookup. Reaching the end without an exception leaves the flag true
            // as set at the top, so later calls skip the pass.
            BuiltIn_MONTHDAY_MOFClass =
                xmiSchemaDocument.getMOFClass("BuiltIn_MONTHDAY");

        }
        catch (Exception e) {
            // The exception is reported on standard output and thrown to the caller.
            System.out.println("Exception initializing schema: " + e);
            // Clearing the flag lets the next call retry the whole pass instead of returning early
            // on handles that are only partly set.
            hasInitialized = false;
            // Passing e as the cause keeps the original stack trace. When called from the static
            // block this exception is swallowed there; when called from the constructor it
            // propagates to the code constructing the factory.
            throw new RuntimeException("Exception initializing schema: " + e, e);

        } // end catch
    } // initializeStatics

    /**
     * <p>
     * adds adaptor Factory clients to the current document for packages.
     *
     * @param document the current document
     */
    protected void addAdaptorFactories(IBMXMIDocument document) {
    } // addAdaptorFactories


    /**
     * <p>
     * Creates an {@link com.ibm.xml.ecm.schema.Document}
     *  which is a new one that does not reflect an existing
     *  external document.
     *
     *  @param url a unique identification for the document.
     */
    public com.ibm.xml.ecm.schema.Document createDocument(String url) {
        // Each call builds a new XMI document and makes it the factory's current one. Create calls
        // afterwards go into it, and the previously current document is no longer reachable
        // through this factory.
        XMIDocumentImpl xmiDoc = new XMIDocumentImpl();
        fCurrentDocument = xmiDoc;
        // The URL and the owning factory are attached before the adaptor hook and before
        // createDocumentRoot, so both are already in place when those steps run.
        fCurrentDocument.setDocumentURL(url);
        fCurrentDocument.setFactory(this);
        // Empty in this class. An override receives the document with its URL and factory set, but
        // before the root and any imports exist.
        addAdaptorFactories(fCurrentDocument);
        // The root is made before any import is added, so addStandardImports and
        // addDocumentImports work on a document that already has it.
        fCurrentDocument.createDocumentRoot();
        fCurrentDocument.addStandardImports();
        // Works through fCurrentDocument, which already holds this new document, and adds the
        // "mof" import and the one derived from fSchemaNS.
        addDocumentImports();
        // The wrapper is built over the same XMIDocumentImpl object that is now the factory's
        // current document.
        return new DocumentImpl(xmiDoc);
    } // createDocument

    /**
     * <p>
     * Loads an existing document.
     *
     * @param url of the XMI document as a Java URL.
     */
    public com.ibm.xml.ecm.schema.Document loadDocument(String url)
        throws FileNotFoundException {
        // A fresh parser is made for each call and is not kept after the method returns.
        XMIDOMParser tempXMIParser = new XMIDOMParser();
        XMIDocumentImpl xmiDoc = new XMIDocumentImpl();

        // The current document is switched before parsing. If parseResource throws, the factory
        // stays pointed at the partly loaded document, and the exception leaves without a wrapper
        // being returned.
        fCurrentDocument = xmiDoc;
        fCurrentDocument.setDocumentURL(url);
        fCurrentDocument.setFactory(this);
        addAdaptorFactories(fCurrentDocument);
        // The parser is given the target document before parseResource runs. Unlike
        // createDocument, this path calls neither createDocumentRoot nor either import method.
        tempXMIParser.setDocument(fCurrentDocument);
        // The url string stored as the document URL above is the same one the parser is asked to
        // read.
        tempXMIParser.parseResource(url);
        // if we got this far, the document must of loaded.
        return new DocumentImpl(xmiDoc);
    } // loadDocument

    /**
     * <p>
     * Adds dependencies for all imported external packages.
     */
    public void addDocumentImports() {
        // need to add import element for the MOF model itself
        fCurrentDocument.addImport("mof", MOFConstants.mofNS);

        // add an import to the declared package
        String temp;
        int i;

        // Derives the import prefix from the namespace path; for "/schema.xmi" the steps below
        // yield "schema".
        temp = fSchemaNS;
        // For "/schema.xmi" the last "/" is at index 0. A path with no "/" gives -1, and
        // substring(0) then keeps the whole string.
        i = temp.lastIndexOf("/");
        // Leaves "schema.xmi".
        temp = temp.substring(i+1);
        // The last "." in "schema.xmi" is at index 6.
        i = temp.lastIndexOf(".");
        // Cuts the string to "schema". A name with no "." gives -1, and substring(0, -1) throws
        // StringIndexOutOfBoundsException, so fSchemaNS must keep a dot after its last slash.
        temp = temp.substring(0,i);
        // Registers prefix "schema" for namespace "/schema.xmi" on the current document, which
        // must not be null when this runs.
        fCurrentDocument.addImport(temp, fSchemaNS);

    } // addDocumentImports

    /**
     * The same constant names the model document fetched by initializeStatics and
     * getXMISchemaDocument, and the namespace imported by addDocumentImports, so changing it
     * changes both.
     */
    public static final String fSchemaNS = "/schema.xmi";
    /**
     * Public and non-final. In this class it is written by initializeStatics and by the lazy
     * getter below.
     */
    public static IBMXMIDocument xmiSchemaDocument;

    /**
     * <p>
     * This utility method provides the MOF representation of the XML serialization.
     */
    public static IBMXMIDocument getXMISchemaDocument() {
        // Loads the model document only while the field is still null, so this works before any
        // factory exists or when the static pass failed before assigning it.
        if (xmiSchemaDocument == null)
            xmiSchemaDocument =
                (IBMXMIDocument) XMIDocumentImpl.getDocument(
                    fSchemaNS);
        // After a successful pass this is the document the static handles were resolved from; a
        // later full pass can replace it.
        return xmiSchemaDocument;
    } // getXMISchemaDocument

    /**
     * <p>
     * This method gets the current "working" document for this Package at a given time.
     */
    public IBMXMIDocument getCurrentDocument() {
        // Null until createDocument, loadDocument, setCurrentDocument or createDocumentProxyFor
        // has run on this factory.
        return fCurrentDocument;
    }

    /**
     * <p>
     * The current "working" document for this Package at a given time can be changed.
     *
     * @param p_curDoc the new current document
     */
    public void setCurrentDocument(IBMXMIDocument p_curDoc) {
        // The cast runs before the assignment, so an argument that is not an XMIDocumentImpl
        // throws ClassCastException and leaves the field unchanged. Null passes the cast and is
        // stored, and the next line then throws NullPointerException.
        fCurrentDocument = (XMIDocumentImpl) p_curDoc;
        // Imports are added on every switch, so selecting the same document twice calls addImport
        // twice for each prefix; whether that adds duplicates depends on addImport.
        addDocumentImports();
    }

    /**
     * <p>
     * Creates a proxy for the document loaded by xmi API.
     */
    public com.ibm.xml.ecm.schema.Document createDocumentProxyFor(IBMXMIDocument p_document) {
        // Unlike createDocument and loadDocument, this adopts a document built elsewhere without
        // calling setFactory or addAdaptorFactories on it. It only makes the document current and
        // adds this package's imports.
        fCurrentDocument = (XMIDocumentImpl) p_document;
        addDocumentImports();
        // The wrapper is built over the object just made current, the same one the factory's later
        // create calls use.
        return new DocumentImpl(fCurrentDocument);
    }

    // MOF classes and features of the schema model
    public static MofClassExtnImpl GlobalElementDecl_MOFClass;
    /**
     * No method in this class reads the feature handles. Only the _MOFClass handles feed the
     * create methods, and features like this one are only stored.
     */
    public static AttributeExtnImpl GlobalElementDecl_abstract;
    public static AttributeExtnImpl GlobalElementDecl_nillable;
    public static AttributeExtnImpl GlobalElementDecl_value;
    public static AttributeExtnImpl GlobalElementDecl_valueConstraint;
    public static AssociationEndExtnImpl GlobalElementDecl_identityConstraint;
    public static AssociationEndExtnImpl GlobalElementDecl_typeSpec;
    public static AssociationEndExtnImpl GlobalElementDecl_substitutionAffiliation;
    public static AssociationEndExtnImpl GlobalElementDecl_final;
    public static AssociationEndExtnImpl GlobalElementDecl_block;
    /**
     * Read by createDatatypeRef; initializeStatics fetches no features for this class.
     */
    public static MofClassExtnImpl DatatypeRef_MOFClass;
    public static MofClassExtnImpl LocalAttributeDecl_MOFClass;
    public static AttributeExtnImpl LocalAttributeDecl_NCName;
    public static AttributeExtnImpl LocalAttributeDecl_use;
    public static AttributeExtnImpl LocalAttributeDecl_formQualified;
    public static AttributeExtnImpl LocalAttributeDecl_default;
    public static AttributeExtnImpl LocalAttributeDecl_fixed;
    public static AssociationEndExtnImpl LocalAttributeDecl_datatypeSpec;
    public static MofClassExtnImpl BuiltIn_BOOLEAN_MOFClass;
    /**
     * Set by initializeStatics but read by no method in this class.
     */
    public static MofClassExtnImpl LocalComponent_MOFClass;
    public static MofClassExtnImpl ParticleWildcard_MOFClass;
    public static AssociationEndExtnImpl ParticleWildcard_wildcard;
    public static MofClassExtnImpl DatatypeSpec_MOFClass;
    public static AttributeExtnImpl DatatypeSpec_final;
    public static AssociationEndExtnImpl DatatypeSpec_facet;
    public static MofClassExtnImpl BuiltIn_YEARMONTH_MOFClass;
    public static MofClassExtnImpl FundamentalFacet_MOFClass;
    public static AttributeExtnImpl FundamentalFacet_type;
    public static MofClassExtnImpl IncludeStatement_MOFClass;
    public static AssociationEndExtnImpl IncludeStatement_Schema;
    public static MofClassExtnImpl EmptyContentModel_MOFClass;
    public static MofClassExtnImpl AttributeRef_MOFClass;
    public static AttributeExtnImpl AttributeRef_value;
    public static AttributeExtnImpl AttributeRef_use;
    public static MofClassExtnImpl ComplexTypeDef_MOFClass;
    public static AttributeExtnImpl ComplexTypeDef_abstract;
    public static AssociationEndExtnImpl ComplexTypeDef_complexTypeSpec;
    public static AssociationEndExtnImpl ComplexTypeDef_final;
    public static AssociationEndExtnImpl ComplexTypeDef_block;
    public static MofClassExtnImpl Unique_MOFClass;
    public static MofClassExtnImpl NotationRef_MOFClass;
    public static MofClassExtnImpl BuiltIn_DATE_MOFClass;
    public static MofClassExtnImpl appinfo_MOFClass;
    /**
     * The Reference handles, like the others for classes without a create method here, are filled
     * but not read in this class.
     */
    public static MofClassExtnImpl Reference_MOFClass;
    public static AttributeExtnImpl Reference_NCName;
    public static AttributeExtnImpl Reference_topComponentType;
    public static AttributeExtnImpl Reference_prefix;
    public static AssociationEndExtnImpl Reference_topComponent;
    public static AssociationEndExtnImpl Reference_namespaceDecl;
    public static AssociationEndExtnImpl Reference_targetNamespce;
    public static MofClassExtnImpl BlockElement_MOFClass;
    public static AttributeExtnImpl BlockElement_value;
    public static MofClassExtnImpl Facet_MOFClass;
    public static AttributeExtnImpl Facet_facetType;
    public static AttributeExtnImpl Facet_fixed;
    public static AssociationEndExtnImpl Facet_value;
    public static MofClassExtnImpl AttributeGroupDef_MOFClass;
    public static AssociationEndExtnImpl AttributeGroupDef_attributesSpec;
    public static MofClassExtnImpl NotationDecl_MOFClass;
    public static AttributeExtnImpl NotationDecl_public;
    public static AssociationEndExtnImpl NotationDecl_system;
    public static MofClassExtnImpl ImportStatement_MOFClass;
    public static AssociationEndExtnImpl ImportStatement_Schema;
    public static AssociationEndExtnImpl ImportStatement_explicitTargetNamespace;
    public static MofClassExtnImpl ContentModel_MOFClass;
    public static AssociationEndExtnImpl ContentModel_complexTypeSpec;
    public static AssociationEndExtnImpl ContentModel_particle;
    public static MofClassExtnImpl KeyRef_MOFClass;
    public static AttributeExtnImpl KeyRef_prefix;
    public static AttributeExtnImpl KeyRef_referNCName;
    public static AssociationEndExtnImpl KeyRef_referencedIdentityConstraint;
    public static MofClassExtnImpl BuiltIn_STRING_MOFClass;
    public static MofClassExtnImpl Info_MOFClass;
    public static AssociationEndExtnImpl Info_source;
    public static MofClassExtnImpl ElementRef_MOFClass;
    public static AttributeExtnImpl ElementRef_position;
    public static AttributeExtnImpl ElementRef_nillable;
    public static AttributeExtnImpl ElementRef_abstract;
    public static AttributeExtnImpl ElementRef_value;
    public static AttributeExtnImpl ElementRef_valueConstraint;
    public static AssociationEndExtnImpl ElementRef_occurs;
    public static AssociationEndExtnImpl ElementRef_block;
    public static AssociationEndExtnImpl ElementRef_identityConstraint;
    public static MofClassExtnImpl LocalElementDecl_MOFClass;
    public static AttributeExtnImpl LocalElementDecl_NCName_CA;
    public static AttributeExtnImpl LocalElementDecl_value;
    public static AttributeExtnImpl LocalElementDecl_valueConstraint;
    public static AttributeExtnImpl LocalElementDecl_nillable;
    public static AttributeExtnImpl LocalElementDecl_formQualified;
    public static AssociationEndExtnImpl LocalElementDecl_identityConstraint;
    public static AssociationEndExtnImpl LocalElementDecl_typeSpec;
    public static AssociationEndExtnImpl LocalElementDecl_substitutionAffiliation;
    public static MofClassExtnImpl BuiltIn_DATETIME_MOFClass;
    public static MofClassExtnImpl BuiltIn_QNAME_MOFClass;
    public static MofClassExtnImpl Wildcard_MOFClass;
    public static AttributeExtnImpl Wildcard_type;
    public static AttributeExtnImpl Wildcard_processContents;
    public static AssociationEndExtnImpl Wildcard_namespace;
    public static MofClassExtnImpl Annotation_MOFClass;
    public static AssociationEndExtnImpl Annotation_info;
    public static MofClassExtnImpl ModelGroupRef_MOFClass;
    public static AttributeExtnImpl ModelGroupRef_position;
    public static AssociationEndExtnImpl ModelGroupRef_occurs;
    public static MofClassExtnImpl AnyType_MOFClass;
    public static MofClassExtnImpl AttributesSpec_MOFClass;
    public static AssociationEndExtnImpl AttributesSpec_explicitWildcard;
    public static AssociationEndExtnImpl AttributesSpec_attributeDecl;
    public static AssociationEndExtnImpl AttributesSpec_attrGroupRef;
    public static AssociationEndExtnImpl AttributesSpec_attributeRef;
    public static MofClassExtnImpl Occurs_MOFClass;
    public static AttributeExtnImpl Occurs_minOccurs_CA;
    public static AttributeExtnImpl Occurs_maxOccurs_CA;
    public static MofClassExtnImpl documentation_MOFClass;
    public static AttributeExtnImpl documentation_language;
    public static MofClassExtnImpl DatatypeDef_MOFClass;
    public static AttributeExtnImpl DatatypeDef_abstract;
    public static AssociationEndExtnImpl DatatypeDef_datatypeSpec;
    public static AssociationEndExtnImpl DatatypeDef_final;
    public static AssociationEndExtnImpl DatatypeDef_block;
    public static MofClassExtnImpl AnySimpleType_MOFClass;
    public static MofClassExtnImpl XpathContainer_MOFClass;
    public static AttributeExtnImpl XpathContainer_value;
    public static MofClassExtnImpl BuiltIn_Decimal_MOFClass;
    public static MofClassExtnImpl BuiltIn_TIME_MOFClass;
    public static MofClassExtnImpl NamespaceDeclaration_MOFClass;
    public static AttributeExtnImpl NamespaceDeclaration_prefix;
    public static AssociationEndExtnImpl NamespaceDeclaration_targetNamespace;
    public static AssociationEndExtnImpl NamespaceDeclaration_reference;
    public static AssociationEndExtnImpl NamespaceDeclaration_schemaObject;
    public static MofClassExtnImpl BuiltIn_BASE64BINARY_MOFClass;
    public static MofClassExtnImpl Particle_MOFClass;
    public static AttributeExtnImpl Particle_position;
    public static AssociationEndExtnImpl Particle_occurs;
    public static MofClassExtnImpl Group_MOFClass;
    public static AttributeExtnImpl Group_compositor;
    public static AssociationEndExtnImpl Group_particle;
    public static MofClassExtnImpl ContentModelWithElements_MOFClass;
    public static AttributeExtnImpl ContentModelWithElements_mixed;
    public static MofClassExtnImpl ComplexTypeSpec_MOFClass;
    public static AttributeExtnImpl ComplexTypeSpec_explicitContentType_CA;
    public static AssociationEndExtnImpl ComplexTypeSpec_explicitAttributesSpec;
    public static AssociationEndExtnImpl ComplexTypeSpec_contentModel;
    public static AssociationEndExtnImpl ComplexTypeSpec_facet;
    public static MofClassExtnImpl BuiltIn_MONTH_MOFClass;
    public static MofClassExtnImpl SchemaObject_MOFClass;
    public static AttributeExtnImpl SchemaObject_tagNamePrefix;
    public static AssociationEndExtnImpl SchemaObject_unlinkedReferenceToNamespaceDecl;
    public static AssociationEndExtnImpl SchemaObject_namespaceDecl;
    public static AssociationEndExtnImpl SchemaObject_parent;
    /**
     * Schema_MOFClass feeds createSchema; the eleven feature handles after it are only stored.
     */
    public static MofClassExtnImpl Schema_MOFClass;
    public static AttributeExtnImpl Schema_version;
    public static AttributeExtnImpl Schema_localAttributeDeclQualified;
    public static AttributeExtnImpl Schema_localElementDeclQualified;
    public static AssociationEndExtnImpl Schema_topComponent;
    public static AssociationEndExtnImpl Schema_targetNamespace;
    public static AssociationEndExtnImpl Schema_annotation;
    public static AssociationEndExtnImpl Schema_importStatement;
    public static AssociationEndExtnImpl Schema_includeStatement;
    public static AssociationEndExtnImpl Schema_block;
    public static AssociationEndExtnImpl Schema_final;
    public static AssociationEndExtnImpl Schema_redefineStatement;
    public static MofClassExtnImpl Key_MOFClass;
    public static MofClassExtnImpl URI_MOFClass;
    public static AttributeExtnImpl URI_value;
    public static MofClassExtnImpl BuiltIn_DOUBLE_MOFClass;
    public static MofClassExtnImpl CompositionStatement_MOFClass;
    public static AssociationEndExtnImpl CompositionStatement_schemaAfterComposition;
    public static AssociationEndExtnImpl CompositionStatement_location;
    public static MofClassExtnImpl BuiltIn_YEAR_MOFClass;
    public static MofClassExtnImpl TopComponent_MOFClass;
    public static AttributeExtnImpl TopComponent_NCName;
    public static AssociationEndExtnImpl TopComponent_reference;
    public static AssociationEndExtnImpl TopComponent_schema;
    public static AssociationEndExtnImpl TopComponent_redefine;
    public static MofClassExtnImpl RedefineStatement_MOFClass;
    public static AssociationEndExtnImpl RedefineStatement_Schema;
    public static AssociationEndExtnImpl RedefineStatement_redefinedComponent;
    public static AssociationEndExtnImpl RedefineStatement_annotation;
    public static MofClassExtnImpl AttributeWildcard_MOFClass;
    public static AssociationEndExtnImpl AttributeWildcard_wildcard;
    public static MofClassExtnImpl ComplexTypeRef_MOFClass;
    public static MofClassExtnImpl StringContainer_MOFClass;
    public static AttributeExtnImpl StringContainer_value;
    public static MofClassExtnImpl GeneratedBuiltInDatatype_MOFClass;
    public static MofClassExtnImpl AttributeGroupRef_MOFClass;
    public static MofClassExtnImpl GlobalAttributeDecl_MOFClass;
    public static AttributeExtnImpl GlobalAttributeDecl_default;
    public static AttributeExtnImpl GlobalAttributeDecl_fixed;
    public static AssociationEndExtnImpl GlobalAttributeDecl_datatypeSpec;
    public static MofClassExtnImpl TypeSpec_MOFClass;
    public static AttributeExtnImpl TypeSpec_type;
    public static AttributeExtnImpl TypeSpec_derivationType;
    public static AssociationEndExtnImpl TypeSpec_usedtypeRef;
    public static AssociationEndExtnImpl TypeSpec_usedtypeSpec;
    public static MofClassExtnImpl BuiltIn_FLOAT_MOFClass;
    public static MofClassExtnImpl BuiltIn_DAY_MOFClass;
    public static MofClassExtnImpl ModelGroupDef_MOFClass;
    public static AssociationEndExtnImpl ModelGroupDef_group;
    public static MofClassExtnImpl BuiltInDatatypeDef_MOFClass;
    public static MofClassExtnImpl SchemaComponent_MOFClass;
    public static AssociationEndExtnImpl SchemaComponent_annotation;
    public static MofClassExtnImpl BuiltIn_ANYURI_MOFClass;
    public static MofClassExtnImpl BuiltIn_HEXBINARY_MOFClass;
    public static MofClassExtnImpl BuiltIn_DURATION_MOFClass;
    public static MofClassExtnImpl TypeRef_MOFClass;
    public static MofClassExtnImpl FinalElement_MOFClass;
    public static AttributeExtnImpl FinalElement_value;
    public static MofClassExtnImpl IdentityConstraint_MOFClass;
    public static AttributeExtnImpl IdentityConstraint_NCName;
    public static AssociationEndExtnImpl IdentityConstraint_field;
    public static AssociationEndExtnImpl IdentityConstraint_selector;
    public static MofClassExtnImpl PrimitiveDatatype_MOFClass;
    public static AssociationEndExtnImpl PrimitiveDatatype_fundamentalFacet;
    /**
     * The last handle, read by createBuiltIn_MONTHDAY.
     */
    public static MofClassExtnImpl BuiltIn_MONTHDAY_MOFClass;


    public GlobalElementDecl createGlobalElementDecl() {
        // Every create method follows this pattern: the shared static class handle picks the model
        // class and the factory's current document makes the instance. Each one therefore needs
        // both a successful initializeStatics and a chosen document. With no document chosen,
        // fCurrentDocument is null and the call throws NullPointerException.
        return (GlobalElementDecl) fCurrentDocument.newInstance(GlobalElementDecl_MOFClass);
    }
    public DatatypeRef createDatatypeRef() {
        // The cast to the interface holds only if newInstance returns an object implementing it
        // for that class; otherwise ClassCastException is thrown.
        return (DatatypeRef) fCurrentDocument.newInstance(DatatypeRef_MOFClass);
    }
    public LocalAttributeDecl createLocalAttributeDecl() {
        return (LocalAttributeDecl) fCurrentDocument.newInstance(LocalAttributeDecl_MOFClass);
    }
    public BuiltIn_BOOLEAN createBuiltIn_BOOLEAN() {
        return (BuiltIn_BOOLEAN) fCurrentDocument.newInstance(BuiltIn_BOOLEAN_MOFClass);
    }
    public ParticleWildcard createParticleWildcard() {
        // ParticleWildcard, Wildcard and AttributeWildcard are separate model classes with
        // separate handles, so each create method makes an instance of its own class only.
        return (ParticleWildcard) fCurrentDocument.newInstance(ParticleWildcard_MOFClass);
    }
    public DatatypeSpec createDatatypeSpec() {
        return (DatatypeSpec) fCurrentDocument.newInstance(DatatypeSpec_MOFClass);
    }
    public BuiltIn_YEARMONTH createBuiltIn_YEARMONTH() {
        return (BuiltIn_YEARMONTH) fCurrentDocument.newInstance(BuiltIn_YEARMONTH_MOFClass);
    }
    public FundamentalFacet createFundamentalFacet() {
        return (FundamentalFacet) fCurrentDocument.newInstance(FundamentalFacet_MOFClass);
    }
    public IncludeStatement createIncludeStatement() {
        return (IncludeStatement) fCurrentDocument.newInstance(IncludeStatement_MOFClass);
    }
    public EmptyContentModel createEmptyContentModel() {
        return (EmptyContentModel) fCurrentDocument.newInstance(EmptyContentModel_MOFClass);
    }
    public AttributeRef createAttributeRef() {
        return (AttributeRef) fCurrentDocument.newInstance(AttributeRef_MOFClass);
    }
    public ComplexTypeDef createComplexTypeDef() {
        return (ComplexTypeDef) fCurrentDocument.newInstance(ComplexTypeDef_MOFClass);
    }
    public Unique createUnique() {
        return (Unique) fCurrentDocument.newInstance(Unique_MOFClass);
    }
    public NotationRef createNotationRef() {
        return (NotationRef) fCurrentDocument.newInstance(NotationRef_MOFClass);
    }
    public BuiltIn_DATE createBuiltIn_DATE() {
        return (BuiltIn_DATE) fCurrentDocument.newInstance(BuiltIn_DATE_MOFClass);
    }
    /**
     * The method name capitalizes the first letter, while the model class and its handle keep the
     * lowercase name appinfo.
     */
    public appinfo createAppinfo() {
        return (appinfo) fCurrentDocument.newInstance(appinfo_MOFClass);
    }
    public BlockElement createBlockElement() {
        return (BlockElement) fCurrentDocument.newInstance(BlockElement_MOFClass);
    }
    public Facet createFacet() {
        return (Facet) fCurrentDocument.newInstance(Facet_MOFClass);
    }
    public AttributeGroupDef createAttributeGroupDef() {
        return (AttributeGroupDef) fCurrentDocument.newInstance(AttributeGroupDef_MOFClass);
    }
    public NotationDecl createNotationDecl() {
        return (NotationDecl) fCurrentDocument.newInstance(NotationDecl_MOFClass);
    }
    public ImportStatement createImportStatement() {
        return (ImportStatement) fCurrentDocument.newInstance(ImportStatement_MOFClass);
    }
    public KeyRef createKeyRef() {
        return (KeyRef) fCurrentDocument.newInstance(KeyRef_MOFClass);
    }
    public BuiltIn_STRING createBuiltIn_STRING() {
        return (BuiltIn_STRING) fCurrentDocument.newInstance(BuiltIn_STRING_MOFClass);
    }
    public ElementRef createElementRef() {
        return (ElementRef) fCurrentDocument.newInstance(ElementRef_MOFClass);
    }
    public LocalElementDecl createLocalElementDecl() {
        return (LocalElementDecl) fCurrentDocument.newInstance(LocalElementDecl_MOFClass);
    }
    public BuiltIn_DATETIME createBuiltIn_DATETIME() {
        return (BuiltIn_DATETIME) fCurrentDocument.newInstance(BuiltIn_DATETIME_MOFClass);
    }
    public BuiltIn_QNAME createBuiltIn_QNAME() {
        return (BuiltIn_QNAME) fCurrentDocument.newInstance(BuiltIn_QNAME_MOFClass);
    }
    public Wildcard createWildcard() {
        return (Wildcard) fCurrentDocument.newInstance(Wildcard_MOFClass);
    }
    public Annotation createAnnotation() {
        return (Annotation) fCurrentDocument.newInstance(Annotation_MOFClass);
    }
    public ModelGroupRef createModelGroupRef() {
        return (ModelGroupRef) fCurrentDocument.newInstance(ModelGroupRef_MOFClass);
    }
    public AnyType createAnyType() {
        return (AnyType) fCurrentDocument.newInstance(AnyType_MOFClass);
    }
    public AttributesSpec createAttributesSpec() {
        return (AttributesSpec) fCurrentDocument.newInstance(AttributesSpec_MOFClass);
    }
    public Occurs createOccurs() {
        return (Occurs) fCurrentDocument.newInstance(Occurs_MOFClass);
    }
    public documentation createDocumentation() {
        // Makes a documentation element of the model inside the current document, unlike
        // createDocument, which builds a whole new document.
        return (documentation) fCurrentDocument.newInstance(documentation_MOFClass);
    }
    public DatatypeDef createDatatypeDef() {
        return (DatatypeDef) fCurrentDocument.newInstance(DatatypeDef_MOFClass);
    }
    public AnySimpleType createAnySimpleType() {
        return (AnySimpleType) fCurrentDocument.newInstance(AnySimpleType_MOFClass);
    }
    public XpathContainer createXpathContainer() {
        return (XpathContainer) fCurrentDocument.newInstance(XpathContainer_MOFClass);
    }
    public BuiltIn_Decimal createBuiltIn_Decimal() {
        return (BuiltIn_Decimal) fCurrentDocument.newInstance(BuiltIn_Decimal_MOFClass);
    }
    public BuiltIn_TIME createBuiltIn_TIME() {
        return (BuiltIn_TIME) fCurrentDocument.newInstance(BuiltIn_TIME_MOFClass);
    }
    public NamespaceDeclaration createNamespaceDeclaration() {
        return (NamespaceDeclaration) fCurrentDocument.newInstance(NamespaceDeclaration_MOFClass);
    }
    public BuiltIn_BASE64BINARY createBuiltIn_BASE64BINARY() {
        return (BuiltIn_BASE64BINARY) fCurrentDocument.newInstance(BuiltIn_BASE64BINARY_MOFClass);
    }
    public Group createGroup() {
        return (Group) fCurrentDocument.newInstance(Group_MOFClass);
    }
    public ContentModelWithElements createContentModelWithElements() {
        return (ContentModelWithElements) fCurrentDocument.newInstance(ContentModelWithElements_MOFClass);
    }
    public ComplexTypeSpec createComplexTypeSpec() {
        return (ComplexTypeSpec) fCurrentDocument.newInstance(ComplexTypeSpec_MOFClass);
    }
    public BuiltIn_MONTH createBuiltIn_MONTH() {
        return (BuiltIn_MONTH) fCurrentDocument.newInstance(BuiltIn_MONTH_MOFClass);
    }
    public Schema createSchema() {
        // Makes a Schema element inside the current document; it does not create or change the
        // document itself.
        return (Schema) fCurrentDocument.newInstance(Schema_MOFClass);
    }
    public Key createKey() {
        return (Key) fCurrentDocument.newInstance(Key_MOFClass);
    }
    public URI createURI() {
        return (URI) fCurrentDocument.newInstance(URI_MOFClass);
    }
    public BuiltIn_DOUBLE createBuiltIn_DOUBLE() {
        return (BuiltIn_DOUBLE) fCurrentDocument.newInstance(BuiltIn_DOUBLE_MOFClass);
    }
    public BuiltIn_YEAR createBuiltIn_YEAR() {
        return (BuiltIn_YEAR) fCurrentDocument.newInstance(BuiltIn_YEAR_MOFClass);
    }
    public RedefineStatement createRedefineStatement() {
        return (RedefineStatement) fCurrentDocument.newInstance(RedefineStatement_MOFClass);
    }
    public AttributeWildcard createAttributeWildcard() {
        return (AttributeWildcard) fCurrentDocument.newInstance(AttributeWildcard_MOFClass);
    }
    public ComplexTypeRef createComplexTypeRef() {
        return (ComplexTypeRef) fCurrentDocument.newInstance(ComplexTypeRef_MOFClass);
    }
    public StringContainer createStringContainer() {
        return (StringContainer) fCurrentDocument.newInstance(StringContainer_MOFClass);
    }
    public GeneratedBuiltInDatatype createGeneratedBuiltInDatatype() {
        // GeneratedBuiltInDatatype has a create method, while BuiltInDatatypeDef and
        // PrimitiveDatatype, also fetched in initializeStatics, have none.
        return (GeneratedBuiltInDatatype) fCurrentDocument.newInstance(GeneratedBuiltInDatatype_MOFClass);
    }
    public AttributeGroupRef createAttributeGroupRef() {
        return (AttributeGroupRef) fCurrentDocument.newInstance(AttributeGroupRef_MOFClass);
    }
    public GlobalAttributeDecl createGlobalAttributeDecl() {
        return (GlobalAttributeDecl) fCurrentDocument.newInstance(GlobalAttributeDecl_MOFClass);
    }
    public BuiltIn_FLOAT createBuiltIn_FLOAT() {
        return (BuiltIn_FLOAT) fCurrentDocument.newInstance(BuiltIn_FLOAT_MOFClass);
    }
    public BuiltIn_DAY createBuiltIn_DAY() {
        return (BuiltIn_DAY) fCurrentDocument.newInstance(BuiltIn_DAY_MOFClass);
    }
    public ModelGroupDef createModelGroupDef() {
        return (ModelGroupDef) fCurrentDocument.newInstance(ModelGroupDef_MOFClass);
    }
    public BuiltIn_ANYURI createBuiltIn_ANYURI() {
        return (BuiltIn_ANYURI) fCurrentDocument.newInstance(BuiltIn_ANYURI_MOFClass);
    }
    public BuiltIn_HEXBINARY createBuiltIn_HEXBINARY() {
        return (BuiltIn_HEXBINARY) fCurrentDocument.newInstance(BuiltIn_HEXBINARY_MOFClass);
    }
    public BuiltIn_DURATION createBuiltIn_DURATION() {
        return (BuiltIn_DURATION) fCurrentDocument.newInstance(BuiltIn_DURATION_MOFClass);
    }
    public TypeRef createTypeRef() {
        // TypeRef, DatatypeRef and ComplexTypeRef each have their own class handle, so the
        // instance's model class is the one named by the method.
        return (TypeRef) fCurrentDocument.newInstance(TypeRef_MOFClass);
    }
    public FinalElement createFinalElement() {
        return (FinalElement) fCurrentDocument.newInstance(FinalElement_MOFClass);
    }
    public BuiltIn_MONTHDAY createBuiltIn_MONTHDAY() {
        // Like every create method, this adds to whichever document was current at the call, so
        // switching the current document between calls splits new elements across documents.
        return (BuiltIn_MONTHDAY) fCurrentDocument.newInstance(BuiltIn_MONTHDAY_MOFClass);
    }
}
