/*
 * Abstract base for the handlers of the extension and restriction children of simpleContent,
 * filling a shared ComplexTypeSpec. mainStartElement binds that spec as the local component,
 * registers the child handlers and resolves the "base" attribute into the spec's base type. While
 * doing so it checks whether the base type's content type is usable under simple content.
 * getTopElementElementHandler chooses a child handler by tag name and splits "attribute" into a
 * declaration or a reference. beforeChangingCurrentTopElementElementHandler attaches each finished
 * child component to the spec. The mustDefinedSimpleTypeToRestrict flag is set during start
 * processing and read at end element to demand a nested simpleType.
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
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DerivationCategory;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public abstract class SimpleContentChildren_ElementHandler extends LocalComponent_ElementHandler {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Target spec written by this handler and its children; it can be replaced through the setter
	 * when the handler instance is reused.
	 */
	protected ComplexTypeSpec complexTypeWhereToAddInfo;
	protected boolean mixedAttValue;
	/**
	 * Map keys for the two attribute handlers, since the single "attribute" tag maps to one or the
	 * other depending on its attributes.
	 */
	private static final String ATTRIBUTEDECL = "attributeDecl";
	private static final String ATTRIBUTEREF = "attributeRef";

	/**
	 * Set only when a restriction's base has mixed complex content with an emptiable or absent
	 * particle; in that case the end element requires a nested simpleType.
	 */
	private boolean mustDefinedSimpleTypeToRestrict = false;

	SimpleContentChildren_ElementHandler(ComplexTypeSpec complexTypeWhereToAddInfo, boolean mixedAttValue){
		this.complexTypeWhereToAddInfo = complexTypeWhereToAddInfo;
		this.mixedAttValue = mixedAttValue;
	}

	protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler newElemHandler) throws SAXException {
		// The cast relies on mainStartElement having set the ComplexTypeSpec as the local
		// component.
		ComplexTypeSpec comp = (ComplexTypeSpec)getLocalComponent();
		SchemaComponent schemaCpt = newElemHandler.getSchemaComponent();
		if(schemaCpt == null)
			return;
		if(schemaCpt instanceof Annotation){
			// Only the first annotation is kept; later ones are ignored.
			if(comp.getAnnotation() == null)
				comp.setAnnotation((Annotation)schemaCpt);
		}
		else if(schemaCpt instanceof LocalAttributeDecl){
			LocalAttributeDecl attd = (LocalAttributeDecl)schemaCpt;
			comp.add(attd);
			DatatypeRef ref = attd.getTypeRef();
			// The type reference is checked only when the declaration has one.
			if(ref != null)
				Util.checkReference(ref);
		}
		else if(schemaCpt instanceof AttributeGroupRef){
			AttributeGroupRef attgrp = (AttributeGroupRef)schemaCpt;
			comp.add(attgrp);
			Util.checkReference(attgrp);
		}
		else if(schemaCpt instanceof AttributeRef){
			AttributeRef attref = (AttributeRef)schemaCpt;
			comp.add(attref);
			Util.checkReference(attref);
		}
		else if(schemaCpt instanceof AttributeWildcard){
			// The wildcard is set on the spec rather than added to a list like the attribute
			// components.
			comp.setAttributeWildcard((AttributeWildcard)schemaCpt);
		}
	}

	protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String qName, Attributes atts){
		// Children outside the XML Schema namespace get no handler.
		if(!com.ibm.sketch.parser.Util.isSchemaNS(uri))
			return null;
		ComplexTypeSpec comp = (ComplexTypeSpec)getLocalComponent();
		if(localName.equals("attribute")){
			String ref = atts.getValue("ref");
			String name = atts.getValue("name");
			// For example, attribute ref="p:a" selects the attributeRef handler and name="a"
			// selects the attributeDecl handler. Both together report a mutual-exclusion error,
			// and neither reports a required-attribute error; both error cases return null.
			if(ref != null && name == null)
				return (SchemaComponent_ElementHandler)tagName_DocHandler.get(ATTRIBUTEREF);
			else if(ref == null && name != null){
				SchemaComponent_ElementHandler parser = (SchemaComponent_ElementHandler)tagName_DocHandler.get(ATTRIBUTEDECL);
				// The declaration handler is pointed at the target spec only when the stored
				// handler has that type.
				if(parser instanceof AttributeDecl_ElementHandler)
					((AttributeDecl_ElementHandler)parser).setParent(complexTypeWhereToAddInfo);
				return parser;
			}
			else if(ref != null && name != null){
				AttributesImpl exclusiveAtts = new AttributesImpl();
				exclusiveAtts.addAttribute("", "name", "name", "CDATA", "");
				exclusiveAtts.addAttribute("", "ref", "ref", "CDATA", "");
				AttrsMutuallyExclusiveException exception = new AttrsMutuallyExclusiveException(qName, exclusiveAtts);
				errHandler.error(new SketchSAXParseException(null, locator, exception, getPath(), getPreviousCurrentNode()));
				return null;
			}
			else{
				AttributeRequiredException exception = new AttributeRequiredException(qName, new String[]{"ref","name"});
				errHandler.error(new SketchSAXParseException(null, locator, exception, getPath(), getPreviousCurrentNode()));
				return null;
			}
		}
		else {
			// Any other tag is looked up with its local name as the key.
			return (SchemaComponent_ElementHandler)tagName_DocHandler.get(localName);
		}
	}

	protected void initElementHandlers(){
		// Reset here as well, because subclasses call this method when they initialise.
		mustDefinedSimpleTypeToRestrict = false;
		// The handler map is filled only on the first call; later calls reconfigure the stored
		// handlers through configureAll instead of creating new ones.
		if(tagName_DocHandler.size()<=0){
			configureAndStore("annotation", new Annotation_ElementHandler());
			configureAndStore(ATTRIBUTEDECL, new AttributeDecl_ElementHandler());
			configureAndStore(ATTRIBUTEREF, new AttributeRef_ElementHandler());
			configureAndStore("anyAttribute", new AttributeWildcard_ElementHandler());
			configureAndStore("attributeGroup", new AttributeGroupRef_ElementHandler());
		}
		else{
			configureAll();
		}
	}

	private boolean isMixedContentModelWithEmptiableParticle(ContentType basetypeContentType) throws SchemaException{
		// Returns true only for mixed content whose particle is absent or emptiable; for example,
		// mixed content with an empty sequence qualifies, while element-only content does not.
		if(!basetypeContentType.isMixedContentModel()){
			return false;
		}
		else{
			Particle basetypeParticle = basetypeContentType.asContentModel().getParticle();
			if(basetypeParticle == null) // le contentType ne specifie pas de particle
				return true;
			else
				return basetypeParticle.isEmptiable();
		}
	}

	protected void mainStartElement(
		String uri,
		String localName,
		String qName,
		Attributes atts)
		throws SAXException {
			// Bound before initialisation so that child handlers and the attach step operate on
			// this spec.
			setLocalComponent(complexTypeWhereToAddInfo);
			mustDefinedSimpleTypeToRestrict = false;
			initElementHandlers();
			String base = atts.getValue("base");
			if(base != null){
				// Computed up front, but used only in the unknown-prefix branch below.
				String preProcessedBase = Util.preProcessReference(schema, base);
				NameWithPrefix nameWithPrefix = NameWithPrefix.toNameWithPrefix(atts.getValue("base"));

				String prefix = nameWithPrefix.getPrefix();
				// The prefix counts as known when it is "xml" in any case, when it is declared on
				// the spec, or when there is no prefix and the schema has either no target
				// namespace or an import without a namespace. For example, "xs:string" with xs
				// declared takes this branch, while an undeclared "foo:bar" takes the else branch.
				if(prefix.toLowerCase().equals("xml")
					|| (prefix.equals("") // il n'y a pas de prefixe
					     &&(
					     	(schema.getTargetNamespace() != null && schema.hasAnImportStatementWithoutNS()) // il y a un espace de nom cible et il est 'importé'
					     	|| schema.getTargetNamespace() == null // pas d'espace de nom cible
					     )
					   )
					|| complexTypeWhereToAddInfo.getNamespace(prefix) != null
				)
				{
					CheckerManagerImpl cm = CheckerManagerImpl.getInstance();
					Object baseName = null;
					Object baseTypeNamespace = null;
					URI baseTypeNamespaceURI = null;
					// Always true inside the enclosing base check.
					if(base != null){
					    NameWithPrefix nameWPrefix = NameWithPrefix.toNameWithPrefix(base);
					    baseName = nameWPrefix.getName();
					    prefix = nameWPrefix.getPrefix();
					    baseTypeNamespaceURI = complexTypeWhereToAddInfo.getNamespace(prefix);
					}
					// An extension of anyType in the XML Schema namespace gets a plain datatype
					// reference, with the checker cost limit set to -1 during setBasetype and
					// restored in finally even if the call throws.
					if(base != null
						&& localName.equals("extension")
					        && "anyType".equals(baseName)
					        && SchemaImpl.schemaNS.equals(baseTypeNamespaceURI))
					{
						DatatypeRef r = factory.createDatatypeRef(Util.preProcessReference(schema, base));
						int max = cm.getMaxCost();
						cm.setMaxCost(-1);
						try{
							complexTypeWhereToAddInfo.setBasetype(r);
						}finally{
							cm.setMaxCost(max);
						}
						Util.checkReference(r);
					}
					else if(base != null)
						Util.setBasetype(complexTypeWhereToAddInfo, base, schema, factory);

					// The current limit is saved so the finally block below restores it whatever
					// happens inside.
					int allMax = cm.getMaxCost();
					try{
						TypeRef basetypeRef;
						ContentType basetypeContentType;
						// The base-type content check runs only when the checker cost limit is
						// above 2.
						if(CheckerManagerImpl.getInstance().getMaxCost() > 2){
							basetypeRef = (TypeRef)complexTypeWhereToAddInfo.getBasetype(); // traverser la reference au type de base
							basetypeContentType = null;
							if(basetypeRef != null){
								Type basetype = (Type)basetypeRef.resolve(false);
								if(basetype.isSimpleType())
									basetypeContentType = (SimpleType)basetype;
								else{
									// Same temporary -1 limit around computing the effective
									// content type, restored to the saved value.
									cm.setMaxCost(-1);
									try{
										basetypeContentType = ((ComplexType)basetype).getEffectiveContentType();
									}finally{
										cm.setMaxCost(allMax);
									}
								}
							}

							// A base with complex content is an error unless the derivation is a
							// restriction of mixed, emptiable content. For example, extending a
							// complex type with element-only content reports an error, while
							// restricting a mixed type with an empty particle only sets the flag.
							if(basetypeContentType != null && !basetypeContentType.isSimpleType()){
							    if(complexTypeWhereToAddInfo.getDerivationType() != DerivationCategory.RESTRICTION
							        || !isMixedContentModelWithEmptiableParticle(basetypeContentType)
							      )
								{
							    BasetypeWithComplexContentTypeUsedInSimpleContent e =
							        new BasetypeWithComplexContentTypeUsedInSimpleContent(qName, basetypeRef, basetypeContentType, complexTypeWhereToAddInfo.getDerivationType());
							    errHandler.error(new SketchSAXParseException(null, locator, e, getPath(), getCurrentNode()));
								}
							    else{
									mustDefinedSimpleTypeToRestrict = true;
								}
							}
						}
					}
					catch(SchemaException e){
						// Schema errors met during this check are swallowed; the stack trace is
						// printed only when Debug.DEBUG is set.
						if(Debug.DEBUG)
							e.printStackTrace(System.err);
					}
					finally{
						cm.setMaxCost(allMax);
					}
				}
				/* La base n'a pas été specifiée dans un attribut dont le namespace était connu
				 * On ajoute le type de base possédant un namespace inconnu mais on ajoute une
				 * erreur dans le gestionnaire d'erreurs
				 */
				else {

					// The base is still recorded as an unresolved datatype reference, and the
					// unknown prefix is reported without a path or node.
					DatatypeRef r = factory.createDatatypeRef(preProcessedBase);
					complexTypeWhereToAddInfo.setBasetype(r);
					UnknownPrefixException unknownPrefixException = new UnknownPrefixException(r, prefix);
					errHandler.error(new SketchSAXParseException(null,locator, unknownPrefixException, null, null));
				}
			}
	  }

	/**
	 * Sets the complexTypeWhereToAddInfo.
	 * @param complexTypeWhereToAddInfo The complexTypeWhereToAddInfo to set
	 */
	public void setComplexTypeWhereToAddInfo(ComplexTypeSpec complexTypeWhereToAddInfo) {
		this.complexTypeWhereToAddInfo = complexTypeWhereToAddInfo;
	}

	/**
	 * Sets the mixed.
	 * @param mixed The mixed to set
	 */
	public void setMixed(boolean mixed) {
		this.mixedAttValue = mixed;
	}

	protected void mainEndElement(String uri, String localName,
		String qName) throws SAXException {

		// The inherited end-element processing runs first, then the nested simpleType requirement
		// is checked.
		super.mainEndElement(uri, localName, qName);

		// For example, restricting a mixed base with an emptiable particle but giving no
		// simpleType child reports SimpleTypeSpecificationRequiredException here.
		if(mustDefinedSimpleTypeToRestrict && complexTypeWhereToAddInfo.getDatatypeSpecToRestrict() == null){
			SimpleTypeSpecificationRequiredException e = new SimpleTypeSpecificationRequiredException(qName);
			errHandler.error(new SketchSAXParseException(null, locator, e, getPath(), getCurrentNode()));
		}
	}

}
