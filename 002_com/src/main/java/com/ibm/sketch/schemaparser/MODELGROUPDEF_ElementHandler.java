/*
 * Builds a model group definition from a named group tag and assembles its content into a single
 * root group. mainStartElement creates and registers the definition, and reports a ref, a missing
 * name, or occurrence attributes. For each child, getTopElementElementHandler creates local
 * element declarations and groups up front and inserts them through addParticle, which wraps
 * several children in a default sequence. beforeChangingCurrentTopElementElementHandler re-adds
 * those finished particles, or inserts references and wildcards once they are parsed.
 * mainEndElement simplifies the root group and runs the static checkers in order.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.RefNotAllowedInTopComponentException;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.CompositorCategory;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.gen.ModelGroupDefGen;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.CircularDefinitionInAGroup_Checker;
import com.ibm.xml.ecm.schema.impl.ElementDeclarationConsistent_Checker;
import com.ibm.xml.ecm.schema.impl.UnambiguousContentModel_Checker;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 *  Class MODELGROUPDEF_ElementHandler
 * 
 * This class handles all the actions needed while parsing the xml representation of the model group definition component.
 * 
 * @see ModelGroupDef
 */
public class MODELGROUPDEF_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl {

    public static final String copyright =
        "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        
    /**
     * Keys in the handler map for element children, which are chosen by whether the tag has ref or
     * name rather than by the tag's local name.
     */
    private static final String ELEMENTDECL = "elementDecl";
    private static final String ELEMENTREF = "elementRef";

	/* Piggyback flag to tell if a smart sequence group is present */
	protected boolean defaultSeqGroup = false;
    
    public MODELGROUPDEF_ElementHandler() {
        super();
    }
    
    MODELGROUPDEF_ElementHandler (Document doc) {
        super(doc);
    }

    MODELGROUPDEF_ElementHandler (Document doc, boolean simplify) {
        super(doc, simplify);
    }
    
    /**
     * Inserts a particle under the definition's root group. If the root is missing or empty, a
     * group particle becomes the root itself and any other particle goes into a new sequence. Once
     * the root has content and no default sequence exists yet, the old root is moved into a new
     * sequence so that siblings can follow it. For example, a choice followed by an element gives
     * sequence(choice, element).
     */
    private void addParticle(Particle part) {
        ModelGroupDefGen mgd = (ModelGroupDef)topComponent;
        Group lastchild = mgd.getGroup();
        if (part == null) {
        	return;
        }
        // compositor 0 = sequence
        if (lastchild == null || lastchild.isEmpty()) {
        	if (part.isGroup()) {
        		mgd.setGroup(part.asGroup());
        	} else {
        		defaultSeqGroup = true;
        		Group middleMan = factory.createGroup();
        		middleMan.setCompositor(CompositorCategory.SEQUENCE);
        		mgd.setGroup(middleMan);
        		middleMan.addParticle(part);
        	}
        } else {
        	if (!defaultSeqGroup) {
			/* The model group gets more than one child: wrap the
			 * existing content in a default sequence group
			 */
        		Group newRoot = lastchild;
        		lastchild = factory.createGroup();
        		lastchild.setCompositor(CompositorCategory.SEQUENCE);
        		mgd.setGroup(lastchild);
        		lastchild.addParticle(newRoot);
        		defaultSeqGroup = true;
        	}
        	lastchild.addParticle(part);
        }
    }

    /**
     * Called with each finished child, and an annotation is kept only if none is set yet. Groups
     * and element declarations were inserted when their tag started, so they are removed from the
     * root and added again unless the particle is the root itself. Other particles, such as
     * references and wildcards, are inserted only now, and references are then checked.
     */
    protected void beforeChangingCurrentTopElementElementHandler(
        SchemaComponent_ElementHandler currentTopElementHandler)
        throws SAXException
    {
        if (currentTopElementHandler instanceof Annotation_ElementHandler)
        {
            Annotation anno =
                (Annotation) currentTopElementHandler.getSchemaComponent();
            if (topComponent.getAnnotation() == null && anno != null)
            {
                topComponent.setAnnotation(anno);
            }
        }
        else
        {
						
            ModelGroupDefGen model = (ModelGroupDef)topComponent;
            Particle part = (Particle)currentTopElementHandler.getSchemaComponent();
	        Group grp = model.getGroup();
			if (part.isGroup() || part.isElementDecl())
            {
                if (part != grp)
                {
				    grp.removeParticle(part);
				    grp.addParticle(part);
                }
            } else { 
                //!part.isGroup() && !part.isElementDecl()
                addParticle(part);
                if (part instanceof Reference) {
                    Util.checkReference((Reference)part);
                }
            }
        }
    }
    
    protected SchemaComponent_ElementHandler getTopElementElementHandler(
        String namespaceURI,
        String localName, 
        String qName,
        Attributes atts)
    {
        super.getTopElementElementHandler(namespaceURI,
                                            localName, qName, atts);
        if (!com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI))
        {
            return null;
        }
        SchemaComponent_ElementHandler res = null;
        // An element child is routed by its attributes: ref alone gives an element reference and
        // name alone gives a local declaration. Having neither or both is reported, and such a
        // child gets no handler.
        if (localName.equals("element")) {
			String refAttr = atts.getValue("ref");
			String name = atts.getValue("name");
			if (refAttr != null && name == null) {
				return (SchemaComponent_ElementHandler)tagName_DocHandler.get(ELEMENTREF);
			} else if (refAttr == null && name != null) {
				LocalElementDecl_ElementHandler lehandler = (LocalElementDecl_ElementHandler)tagName_DocHandler.get(ELEMENTDECL);
				// The declaration is created and inserted now, with checking paused as elsewhere
				// in the parser. It is then handed to the shared declaration handler, so its
				// attributes and children fill this same object.
				LocalElementDecl elt = factory.createLocalElementDecl();
	            
				CheckerManagerImpl cm = CheckerManagerImpl.getInstance();
	            int maxCost = cm.getMaxCost();
	            cm.setMaxCost(-1); //Disable the cm temporarily
	            try {
        			addParticle(elt);
	            }
	            finally {
	            	cm.setMaxCost(maxCost);
	            }
        		
				lehandler.setLocalElementDeclWhereToAddInfo(elt);
				return lehandler;
			} else if (refAttr == null && name == null) {
       			AttributeRequiredException err =
                	new AttributeRequiredException(qName, new String[]{"ref", "name"});
        		errHandler.error(
                	new SketchSAXParseException(null, locator, err, getPath(), getPreviousCurrentNode()));
				return null;
			} else {
				AttributesImpl war =
                	new AttributesImpl();
       			war.addAttribute("", "name", "name", "CDATA", "");
				war.addAttribute("", "ref", "ref", "CDATA", "");
    	    	AttrsMutuallyExclusiveException err =
	    	        new AttrsMutuallyExclusiveException(qName, war);
			    errHandler.error(
                	new SketchSAXParseException(null, locator, err, getPath(), getPreviousCurrentNode()));
				return null;
            }
        } else {
		    res = (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
	    }
        // Group children are also created and inserted before they are parsed. Checking for the
        // Group class is switched off only around addParticle and then switched back on.
        if (res instanceof Group_ElementHandler)
        {
            Group grp = factory.createGroup();
	    	CheckerManagerImpl.getInstance().enableSubjectClass(Group.class, false);
            addParticle(grp);
	    	CheckerManagerImpl.getInstance().enableSubjectClass(Group.class, true);
			((Group_ElementHandler)res).setGroupWhereToAddInfo(grp);
	    }
        return res;
    }
    
    protected void initElementHandlers()
    {
        // The first call registers handlers for annotation, both element forms, the three
        // compositors, group references and wildcards; later calls reconfigure the handlers
        // already stored.
        if (tagName_DocHandler.size() <= 0)
        {
            // compositors: 0 = sequence, 1 = choice, 2 = all
            configureAndStore("annotation", new Annotation_ElementHandler());
            configureAndStore(ELEMENTREF, new ElementRef_ElementHandler());
            configureAndStore(ELEMENTDECL, new LocalElementDecl_ElementHandler());
            configureAndStore("sequence", new Group_ElementHandler(CompositorCategory.SEQUENCE));
            configureAndStore("choice", new Group_ElementHandler(CompositorCategory.CHOICE));
            configureAndStore("all", new Group_ElementHandler(CompositorCategory.ALL));
            configureAndStore("group", new ModelGroupRef_ElementHandler());
            configureAndStore("any", new ParticleWildcard_ElementHandler());
        }
        else
        {
            configureAll();
        }
    }
    
    protected void mainCharacters(char[] ch, int start, int length)
        throws SAXException
    {
        //do nothing
    }
    
    protected void mainEndElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.mainEndElement(uri, localName, qName);
        // The root group is minimalized only after every child is in, so the checkers below see
        // the simplified group.
        ModelGroupDefGen mgd = (ModelGroupDef)topComponent;
        /* Simplify the group of the model group definition */
        mgd.setGroup(Util.minimalize(mgd.getGroup()));

	/* Static Checking Feature Start */

        Group g = mgd.getGroup();
        // Each checker runs only when runChecker returned true for the one before it: circular
        // definition first, then consistent element declarations, then unambiguous content model.
        if (com.ibm.sketch.parser.Util.runChecker(mgd, new CircularDefinitionInAGroup_Checker(g))) {
            if (com.ibm.sketch.parser.Util.runChecker(mgd, new ElementDeclarationConsistent_Checker(g))) {
                com.ibm.sketch.parser.Util.runChecker(mgd, new UnambiguousContentModel_Checker(g));
                                             }
                                                 }
	/* Static Checking Feature End */
    }
    
    protected void mainIgnorableWhitespace(char[] ch, int start, int length)
        throws SAXException
    {
        //do nothing
    }
    
    protected void mainProcessingInstruction(String target, String data)
        throws SAXException
    {
        //do nothing
    }
    
    protected void mainStartElement(
        String namespaceURI,
        String localName,
        String qualifiedName,
        Attributes atts)
        throws SAXException
    {
        // defaultSeqGroup is reset after this call, so a wrapper sequence from a previous
        // definition is not assumed for this one.
        super.mainStartElement(namespaceURI, localName, qualifiedName, atts);
	/* Piggyback flag to tell if a smart sequence group is present */
	defaultSeqGroup = false;
        // A new definition is created for every group tag and made the top component before the
        // attributes are checked, so the errors reported below still leave a definition to fill.
        ModelGroupDef mgd = factory.createModelGroupDef();
        setTopComponent(mgd);
        String id = atts.getValue("id");
        String name = atts.getValue("name");
        String refAttr = atts.getValue("ref");
 
        // A ref is not allowed on a top-level group. The error is reported, and any name is still
        // applied.
        if (refAttr != null)
        {
            RefNotAllowedInTopComponentException err =
              new RefNotAllowedInTopComponentException(qualifiedName, refAttr, name);
            errHandler.error(
                new SketchSAXParseException(null, locator, err, null, null));
        }

        if (name != null)
        {
            mgd.setNCName(name);
        }
        else
        {
            // Without a name the definition is still registered below, only unnamed.
            NameAttributeRequiredForTopComponent err =
                new NameAttributeRequiredForTopComponent(qualifiedName);
            errHandler.error(
                new SketchSAXParseException(null, locator, err, getPath(), getCurrentNode()));
        }
        addTopComponent(mgd);
        initElementHandlers();
        if (id != null)
        {
            mgd.setID(id);
        }
        // war gathers minOccurs and maxOccurs, which a named definition may not carry. They are
        // reported only when name is present, since a missing name has already been reported.
        AttributesImpl war =
          new AttributesImpl();
        String minOccurs = atts.getValue("minOccurs");
        String maxOccurs = atts.getValue("maxOccurs");
        if (minOccurs != null) {
            war.addAttribute("", "minOccurs", "minOccurs", "CDATA", "");
        }
        if (maxOccurs != null) {
            war.addAttribute("", "maxOccurs", "maxOccurs", "CDATA", "");
        }
        if (name != null) {
            if (war.getLength() > 0) {
                AttrsMutuallyExclusiveException err =
                  new AttrsMutuallyExclusiveException (qualifiedName, "name", war);
                errHandler.error(
                    new SketchSAXParseException(null, locator, err, getPath(), getCurrentNode()));
            }
        }	
    }
}
