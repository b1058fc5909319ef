/*
 * Builds a local element declaration from the attributes of an XML Schema element tag, and
 * attaches the components parsed from its child tags. mainStartElement takes a declaration handed
 * in through setLocalElementDeclWhereToAddInfo, or creates a fresh one if none was handed in. It
 * then reads the id, name, type, form, nillable, occurrence, value-constraint, substitutionGroup
 * and ref attributes, and reports conflicts to errHandler instead of throwing. For each
 * schema-namespace child, getTopElementElementHandler picks the stored handler; for inline types
 * and identity constraints it also creates the new component and attaches it before the child is
 * parsed. beforeChangingCurrentTopElementElementHandler then stores the finished child on the
 * declaration, and mainEndElement clears the handed-in declaration.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.ValueConstraintCategory;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.FacetRequired_Checker;
import com.ibm.xml.ecm.schema.impl.TypeSpecImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 *  Class LocalElementDecl_ElementHandler
 *  
 * Extends LocalComponent_ElementHandler
 * 
 * This class handles all the actions needed while parsing the xml representation of a local element declaration component.
 */
public class LocalElementDecl_ElementHandler extends LocalComponent_ElementHandler {
    
    public static final String copyright =
        "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Declaration preset by the enclosing handler before this tag starts; when it is null,
     * mainStartElement creates a new one. mainEndElement clears it, so each preset serves one tag
     * only.
     */
    private LocalElementDecl eltWhereToAddInfo;
    
    LocalElementDecl_ElementHandler()
    {
    }
    
    /**
     * Called with a child handler whose component is finished. An annotation is kept only when
     * none is set yet, so the first non-null annotation child wins. An inline simple or complex
     * type is set as the explicit type, and an identity constraint is stored again; any other
     * handler is ignored.
     */
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler currentTopElementHandler)
    throws SAXException
    {
        if (Debug.DEBUG) {
            System.out.println("inside "+this+".beforeChangingCurrentTopElementElementHandler : "+currentTopElementHandler);
        }
        LocalElementDecl elt = (LocalElementDecl)getLocalComponent();
        if (currentTopElementHandler instanceof Annotation_ElementHandler) {
            Annotation anno = (Annotation)currentTopElementHandler.getSchemaComponent();
            if (elt.getAnnotation() == null && anno != null) {
                elt.setAnnotation(anno);
            }
        } else if (currentTopElementHandler instanceof DatatypeSpec_ElementHandler ||
            currentTopElementHandler instanceof ComplexTypeSpec_ElementHandler)
        {
            // This is the same type object that getTopElementElementHandler attached when the
            // child started, set again now that its content is filled in; unlike that first call,
            // the checker manager's max cost is left unchanged here.
            elt.setExplicitType((Type)currentTopElementHandler.getSchemaComponent());
        } else if (currentTopElementHandler instanceof IdentityConstraint_ElementHandler)
        {
            // The constraint was already added when its tag started, so it is removed first; the
            // add made now, with the constraint complete, then does not stack on the earlier one.
            elt.removeIdentityConstraint((IdentityConstraint)currentTopElementHandler.getSchemaComponent());
            elt.addIdentityConstraint((IdentityConstraint)currentTopElementHandler.getSchemaComponent());
        }
    }
    
    protected SchemaComponent_ElementHandler getTopElementElementHandler(
        String namespaceURI,
        String localName,
        String qName,
        Attributes atts)
    {
        // Children outside the schema namespace get no handler, so their content is not turned
        // into components.
        if (!com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI))
        {
            return null;
        }
        LocalElementDecl elt = (LocalElementDecl)getLocalComponent();
        
        // The child's prefix is reused in the error below, so the reported element name carries
        // the document's own prefix; for example, qName xs:simpleType gives xs:element.
        String prefix = NameWithPrefix.toNameWithPrefix(qName).getPrefix();
        
        if (localName.equals("simpleType") || localName.equals("complexType"))
        {
            // A type attribute and an inline type cannot both be given. If the start tag already
            // set a type reference, the inline type is reported and skipped by returning no
            // handler.
            if (elt.getExplicitTypeRef() != null) {
                AttrsIncompatibleWithContentException err =
                    new AttrsIncompatibleWithContentException(new NameWithPrefix(prefix, "element").toString(), "type", qName);
                errHandler.error(
                    new SketchSAXParseException(null, locator, err, getPath(), getCurrentNode()));
                return null;
            }
            if (elt.getExplicitTypeRef() == null)
            {
                // The shared handler for this tag is primed with the new type object, so its
                // content is written into the component this declaration holds.
                SchemaComponent_ElementHandler res = (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
                Type tp;
                if (localName.equals("simpleType")) {
                    tp = factory.createDatatypeSpec();
                    ((DatatypeSpec_ElementHandler)res).setDatatypeSpecWhereToAddInfo((DatatypeSpec)tp);
                } else {
                    tp = factory.createComplexTypeSpec();
                    ((ComplexTypeSpec_ElementHandler)res).setComplexTypeWhereToAddInfo((ComplexTypeSpec)tp);
                }
                // Before the type is attached, the declaration gets the enclosing handler's
                // component as its parent, when there is one.
                SchemaComponent parent = null;
                
                if (prevDocHandler != null) {
		        parent = prevDocHandler.getSchemaComponent();
                }
                
                if (parent != null) {
                    elt.setParent(parent);
                }
		        CheckerManagerImpl cm = CheckerManagerImpl.getInstance();
                int maxCost = cm.getMaxCost();
                // The saved max cost is restored in the finally block, so the previous limit comes
                // back even if attaching the still-empty type throws.
                cm.setMaxCost(-1); //Disable the cm temporarily
                try {
                	elt.setExplicitType(tp);
                }
                finally {
                	cm.setMaxCost(maxCost);
                }

                return res;
            }
        }
        SchemaComponent_ElementHandler res = (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
        // Identity constraints are created here and added to the declaration at once, with the
        // same checker pause used for inline types. The handler is primed so that it fills in that
        // same object.
        if (res instanceof IdentityConstraint_ElementHandler) {
        	IdentityConstraint_ElementHandler ich = (IdentityConstraint_ElementHandler)res;
        	IdentityConstraint idc = ich.createIndentityConstraint();
        	ich.setIdentityConstraintWhereToAddInfo(idc);
	    	CheckerManagerImpl cm = CheckerManagerImpl.getInstance();
	        int maxCost = cm.getMaxCost();
	        cm.setMaxCost(-1); //Disable the cm temporarily
	        try {
	            elt.addIdentityConstraint(idc);
	        }
	        finally {
	            cm.setMaxCost(maxCost);
	        }
        }
        // For annotations and for any other local name, this is whatever the map holds, which may
        // be null.
        return res;
    }
    
    /**
     * The first call registers one handler per allowed child tag. Later calls find the map filled
     * and reconfigure the stored handlers instead of creating new ones.
     */
    protected void initElementHandlers()
    {
        if (tagName_DocHandler.size() <= 0)
        {
            configureAndStore("annotation", new Annotation_ElementHandler());
            configureAndStore("simpleType", new DatatypeSpec_ElementHandler());
            configureAndStore("complexType", new ComplexTypeSpec_ElementHandler());
            configureAndStore("unique", new Unique_ElementHandler());
            configureAndStore("key", new Key_ElementHandler());
            configureAndStore("keyref", new KeyRef_ElementHandler());
        }
        else
        {
            configureAll();
        }
    }
    
    protected void mainEndElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.mainEndElement(uri, localName, qName);
        eltWhereToAddInfo = null;
    }
    
    protected void mainStartElement(
        String namespaceURI,
        String localName,
        String qName,
        Attributes atts)
    throws SAXException
    {
        LocalElementDecl elt = null;
        // Using the preset declaration lets the enclosing handler insert the particle into its
        // group before these attributes are read.
        if (eltWhereToAddInfo == null) {
            elt = factory.createLocalElementDecl();
        } else {
            elt = eltWhereToAddInfo;
        }

        setLocalComponent(elt);
        initElementHandlers();
        String id = atts.getValue("id");
        String name = atts.getValue("name");
        String minOccurs = atts.getValue("minOccurs");
        String maxOccurs = atts.getValue("maxOccurs");
        String type = atts.getValue("type");
        String form = atts.getValue("form");
        String substitutionGroup = atts.getValue("substitutionGroup");
        String nillable = atts.getValue("nillable");
        atts.getValue("block");
        String ref = atts.getValue("ref");
        atts.getValue("final");
        String dflt = atts.getValue("default");
        String fixedVal = atts.getValue("fixed");
        atts.getValue("abstract");
        
        if (name != null) {
            elt.setNCName(name);
        }
        if (id != null) {
            elt.setID(id);
        }
        if (type != null)
        {
            String prefix = NameWithPrefix.toNameWithPrefix(type).getPrefix();
            // The type reference is resolved only when its prefix can be interpreted. That means
            // xml in any letter case, or no prefix when the schema has no target namespace or has
            // an import without a namespace, or a prefix bound for the declaration. For example,
            // type="xs:string" with xs bound goes to setExplicitTypeRef, while type="foo:bar" with
            // foo unbound takes the else branch.
            if (prefix.toLowerCase().equals("xml") ||
            	(prefix.equals("") && (schema.getTargetNamespace() == null || schema.hasAnImportStatementWithoutNS())) ||
                elt.getNamespace(prefix) != null)
            {
                Util.setExplicitTypeRef(elt, factory, schema, type);
	        /* Static Checking Feature */
        	if (elt.getTypeSpec() != null) {
		        // When the resolved reference yields a type spec, the facet-required checker is
		        // run against it.
		        com.ibm.sketch.parser.Util.runChecker(elt,
                        new FacetRequired_Checker((TypeSpecImpl)elt.getTypeSpec()));
	        }
            }
            else
            {	
                // Even with an unknown prefix, a complex type reference is stored so the
                // declaration still has a type, and the unknown prefix is reported against that
                // reference.
                String pref = Util.preProcessReference(schema, type);
                ComplexTypeRef ctr = factory.createComplexTypeRef(pref);
                elt.setExplicitType(ctr);
                UnknownPrefixException err =
                    new UnknownPrefixException(ctr, prefix);
                errHandler.error(
                    new SketchSAXParseException(null, locator, err, null, null));
            }
        }
        // Any value other than qualified or unqualified leaves the form as it was.
        if (form != null)
        {
            if (form.equals("qualified")) {
                elt.setFormQualified(true);
            } else if (form.equals("unqualified")) {
                elt.setFormQualified(false);
            }
        }
        if (nillable != null)
        {
            // "true" or "1", ignoring surrounding whitespace, gives true; any other value gives false.
            String nillableVal = nillable.trim();
            elt.setNillable(nillableVal.equals("true") || nillableVal.equals("1"));
        }
        
        // The occurrence bounds are parsed and checked by Util.setOccurs, which also receives this
        // handler.
        Util.setOccurs(this, elt, minOccurs, maxOccurs);
        
        // value constraint: 1 = default, 2 = fixed
        if (dflt != null && fixedVal == null) {
            elt.setValue(dflt);
            elt.setValueConstraint(ValueConstraintCategory.DEFAULT);
        } else if (dflt == null && fixedVal != null) {
            elt.setValue(fixedVal);
            elt.setValueConstraint(ValueConstraintCategory.FIXED);
        } else if (dflt != null && fixedVal != null) {
            elt.setValue(dflt);
            elt.setValueConstraint(ValueConstraintCategory.DEFAULT);
            AttributesImpl war =
                new AttributesImpl();
            war.addAttribute("", "default", "default", "CDATA", "");
            war.addAttribute("", "fixed", "fixed", "CDATA", "");
            AttrsMutuallyExclusiveException err =
                new AttrsMutuallyExclusiveException(qName, war);
            errHandler.error(
                new SketchSAXParseException(null, locator, err, getPath(), getCurrentNode()));
        }


        if (substitutionGroup != null)
        {
            // A local declaration may not join a substitution group. The reference is still
            // recorded and checked, and then the error is reported.
            String pref = Util.preProcessReference(schema, substitutionGroup);
            ElementRef eltRef = factory.createElementRef(pref);
            elt.setSubstitutionAffiliation(eltRef);
            Util.checkReference(eltRef);
	    	SubstitutionGroupAffiliationForbiddenForLocalElementDeclException swar =                new SubstitutionGroupAffiliationForbiddenForLocalElementDeclException (qName);
		    errHandler.error(
                new SketchSAXParseException(null, locator, swar, getPath(), getCurrentNode()));
        }

        // war collects the attributes that conflict with name. Only ref is gathered, so the error
        // fires exactly when both name and ref are present.
        AttributesImpl war =
          new AttributesImpl();
        if (ref != null)
            war.addAttribute("", "ref", "ref", "CDATA", "");
        if (war.getLength() > 0) {
         if (name != null) {
          AttrsMutuallyExclusiveException err =
          new AttrsMutuallyExclusiveException (qName, "name", war);
          errHandler.error(
             new SketchSAXParseException(null, locator, err, getPath(), getCurrentNode()));
          }
        }		
        } 
    
    /**
     * Must be called before this handler's start event for the preset to be used; mainEndElement
     * resets it afterwards.
     */
    public void setLocalElementDeclWhereToAddInfo(LocalElementDecl elt) {
        eltWhereToAddInfo = elt;
    }
}
