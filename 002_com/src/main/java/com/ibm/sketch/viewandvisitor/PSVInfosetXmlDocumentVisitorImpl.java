/*
 * Renders a schema object model as a DOM tree of post-schema-validation infoset elements in the
 * PSVI and Infoset namespaces, using xsi:nil to mark absent values. A visitor writes into the node
 * held in parent; for each nested component it creates a fresh visitor aimed at a new child
 * element but sharing the same ObjectRegistry. That shared registry gives every component one UID
 * across the whole output, used as an id attribute on its full rendering and as a ref attribute on
 * pointer elements elsewhere. Named types, referenced declarations and referenced groups are
 * emitted as pointers, while anonymous types and local declarations are expanded inline.
 * visitSchema is the entry point for a whole schema: it gathers namespaces, locations, top
 * components and annotations over the schema graph and then over the built-in schema, and writes
 * one namespaceSchemaInformation block per namespace. Resolution and schema errors are printed to
 * standard error, and the remaining properties are still written.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.LocationComparator;
import com.ibm.sketch.util.URIComparator;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.CompositorCategory;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.ContentTypeCategory;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementDecl;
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
import com.ibm.xml.ecm.schema.ProcessContentsCategory;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.SimpleTypeVarietyCategory;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.ValueConstraintCategory;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.WildcardCategory;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.impl.AttributeRefImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.DerivationByList;
import com.ibm.xml.ecm.schema.impl.DerivationByRestriction;
import com.ibm.xml.ecm.schema.impl.DerivationByUnion;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;
import com.ibm.xml.ecm.schema.impl.SchemaVertex;
import com.ibm.xml.ecm.schema.impl.WildcardImpl;

import java.rmi.server.UID;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class generates a XML document from a given schema
 * object. It follows the PSV Infoset spec.
 */
public class PSVInfosetXmlDocumentVisitorImpl
	implements SchemaObjectVisitor { 

	public static final String
		copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Namespace of the generic infoset elements, such as pointer and the notation identifiers,
	 * that createInfosetElement builds.
	 */
	public final static String
		INFOSET_NS = "http://www.w3.org/2001/05/XMLInfoset";
	
	public final static String				
		INFOSET_PREFIX = "i";

	/**
	 * Namespace of every property element built by createPSVIElement.
	 */
	public final static String
		PSVI_NS = "http://www.w3.org/2001/05/PSVInfosetExtension";
		
	public final static String
		PSVI_PREFIX = "psvi";
		
	/**
	 * Namespace of the nil attribute that nil() sets; the prefix below is joined with ':nil' to
	 * form that attribute's qualified name.
	 */
	public final static String
		SCHEMA_INSTANCE_NS = "http://www.w3.org/2001/XMLSchema-instance";
	
	public final static String				
		SCHEMA_INSTANCE_PREFIX = "xsi";			

	/* schema information item */

	public final static String
		SCHEMA_INFO = "schemaInformation",
		NAMESPACE_SCHEMA_INFO = "namespaceSchemaInformation",
		SCHEMA_NAMESPACE = "schemaNamespace",
		SCHEMA_COMPONENTS = "schemaComponents",
		SCHEMA_DOCUMENTS = "schemaDocuments",
		SCHEMA_DOCUMENT = "schemaDocument",
		SCHEMA_DOCUMENTLOCATION = "documentLocation",
		SCHEMA_ANNOTATIONS = "schemaAnnotations";

	/* definition/declaration */

	public final static String
		ATTRIBUTE_DECLARATION = "attributeDeclaration",
		ELEMENT_DECLARATION = "elementDeclaration",
		COMPLEXTYPE = "complexTypeDefinition",
		SIMPLETYPE = "simpleTypeDefinition";

	/**
	 * Node that this visitor's public visit methods append to; child visitors get a different
	 * parent but the same registry.
	 */
	private Node 
		parent;
	
	/**
	 * Shared map from schema objects to UIDs; all visitors rendering one document must hold the
	 * same instance, or ids and pointer refs will not match.
	 */
	private ObjectRegistry
		registry;
	
	public final static boolean
		DEBUG = true;
	
	/**
	 * Starts a fresh rendering: output goes under the given document and a new empty registry is
	 * created, so this constructor belongs only to the top-level visitor.
	 */
	public PSVInfosetXmlDocumentVisitorImpl(	
		Document parent) {
		this.parent = parent;
		registry = new ObjectRegistry();
	}
	
	/**
	 * Used for nested rendering: writes under any node while reusing the caller's registry, so
	 * UIDs stay consistent across the document.
	 */
	public PSVInfosetXmlDocumentVisitorImpl(	
		Node parent,
		ObjectRegistry registry) {
		this.parent = parent;
		this.registry = registry;
	}
	
	/**
	 * Appends the annotation property. Types get an empty annotations element; every other
	 * component gets an annotation element marked nil. The component's own annotation content is
	 * not read here.
	 */
	public void addAnnotation(
		Element comp,
		SchemaComponent scomp) {
		Document owner = comp.getOwnerDocument();
		if (scomp instanceof Type) {
			Element anno = createPSVIElement("annotations", owner);
			comp.appendChild(anno);
		} else {
			Element annotations = createPSVIElement("annotation", owner);
			nil(annotations);
			comp.appendChild(annotations);
		}
	}
	
	/**
	 * Builds an attributeUse element holding required, then the declaration, then the value
	 * constraint. The declaration takes one of three forms: a wrapper around a global reference
	 * becomes a pointer to the resolved global declaration; a declaration that already has a UID
	 * becomes a pointer to it; anything else is expanded inline under the use, which registers it
	 * so later uses point to it.
	 */
	protected Element createAttributeUse(
		AttributeDecl adecl, Document owner) {
		Element 
			local_use = createPSVIElement("attributeUse", owner);
		Node
			required = createPSVIElement("required", owner);
		local_use.appendChild(required);
		/* use 4: required */
		required.appendChild(
			owner.createTextNode((
				(adecl.getUse() == 4)) ? "true" : "false"));		
		if (adecl instanceof AttributeRefImpl.GlobalAttributeDeclWrapper) {
			AttributeRefImpl.GlobalAttributeDeclWrapper
				wattr_decl = (AttributeRefImpl.GlobalAttributeDeclWrapper)adecl;

			/* resolve to global attribute declaration */
			try {
				// If resolution fails, the stack trace is printed and the use has no declaration
				// child.
				local_use.appendChild(
					createPointer(
						wattr_decl.getAttributeRef().resolve(false),
						owner));
			} catch (ReferenceResolutionException e) {
				e.printStackTrace(System.err);
			}
		} else if (registry.isAlreadyRegistered(adecl) != null) {
			local_use.appendChild(
				createPointer(
					adecl,
					owner));
		} else {
			visitAttributeDecl(
				adecl,
				local_use);
		}
		// A fixed value wins over a default, because getDefault is consulted only when getFixed is
		// null. For fixed '5' the output is a valueConstraint holding a nested valueConstraint
		// with variety 'fixed' and value '5'; with neither set, the outer element is nil.
		String
			constraint_val = adecl.getFixed();
		int
			constraint_variety = ValueConstraintCategory.FIXED; /* fixed */
		if (constraint_val ==  null) {
			constraint_val = adecl.getDefault();
			constraint_variety = ValueConstraintCategory.DEFAULT; /* default */
		}	
		Element
			value_constraint = createPSVIElement("valueConstraint", owner);
		local_use.appendChild(value_constraint);
		if (constraint_val != null) {
			value_constraint.appendChild(
				createValueConstraintPropertyInstance(
					constraint_val,
					constraint_variety,
					owner));
		} else {
			nil(value_constraint);
		}
		return local_use;
	}
	
	/**
	 * Wraps one attributeUse per declaration in an attributeUses element; a null array yields an
	 * empty attributeUses element rather than a nil one.
	 */
	protected Element createAttributeUses(
		AttributeDecl[] attrs, Document owner) { 
		Element attribute_uses = createPSVIElement("attributeUses", owner);
		
		if (attrs != null) {
			for (int i=0; i < attrs.length; i++) {
				attribute_uses.appendChild(
					createAttributeUse(
						attrs[i],
						owner));
			}
		} 
		return attribute_uses;
	}
	
	/**
	 * Builds the attributeWildcard property: nil when there is no wildcard, otherwise a wildcard
	 * element whose id is the UID of the AttributeWildcard object itself.
	 */
	protected Element createAttributeWildcard(
		AttributeWildcard attr_wc, Document owner) {
		Element
			attribute_wc = createPSVIElement("attributeWildcard", owner);
		if (attr_wc == null) {
			nil(attribute_wc);
		} else {
			attribute_wc.appendChild(
				createWildcard(
					attr_wc.getWildcard(),
					attr_wc,
					attr_wc.getProcessContents(),
					owner));
		}	
		return attribute_wc;
	}
	
	/**
	 * Builds the contentType property: a variety text of mixed, elementOnly, empty or simple,
	 * followed by a particle for the two element-bearing varieties or a simpleType for text-only
	 * content. Any other category code leaves variety empty and adds no further children.
	 */
	protected Element createContentType(
		ContentType ctype,
		Document owner) {
	
		Element
			local_content_type = createPSVIElement("contentType", owner),
			local_content_type_variety = createPSVIElement("variety", owner);
		local_content_type.appendChild(local_content_type_variety);	
		
		switch (ctype.getContentType()) {
		case ContentTypeCategory.ELEMENTONLY :
		case ContentTypeCategory.MIXED :
			// MIXED and ELEMENTONLY share the particle output and differ only in the variety text,
			// so the category is tested again inside the shared case.
			if (ctype.getContentType() == ContentTypeCategory.MIXED) {
				local_content_type_variety.appendChild(owner.createTextNode("mixed"));
			} else {	
				local_content_type_variety.appendChild(owner.createTextNode("elementOnly"));
			}
			Node
				pdecl = createPSVIElement("particle", owner);
			local_content_type.appendChild(pdecl);
			// The content model's particle is rendered by a child visitor through createParticle,
			// so its particle element sits inside this particle property element.
			pdecl.appendChild(
				createParticlePropertyInstance(
					ctype.asContentModel().getParticle(),
					owner));
			break;
		case ContentTypeCategory.EMPTY :
			local_content_type_variety.appendChild(owner.createTextNode("empty"));
			break;
		case ContentTypeCategory.TEXTONLY :
			local_content_type_variety.appendChild(owner.createTextNode("simple"));
			Node
				simple_type = createPSVIElement("simpleType", owner);
			local_content_type.appendChild(simple_type);
			// Named simple types become pointers and anonymous ones are expanded inline; a null
			// simple type falls back to anyType inside the helper.
			simple_type.appendChild(
				createTypeDefinitionOrPointerInstance(
					ctype.asSimpleType(), 
					owner));
			break;
		}
		return local_content_type;
	}
	
	/**
	 * Wraps createContentType in a fragment so callers can append it like the other
	 * property-instance helpers; appending a DOM fragment moves its children into the target.
	 */
	protected DocumentFragment createContentTypePropertyInstance(
		ContentType ctype,
		Document owner) {
		DocumentFragment
			fragment = owner.createDocumentFragment();
		fragment.appendChild(createContentType(ctype, owner));
		return fragment;
	}
	
	/**
	 * Renders each identity constraint through a child visitor that writes under
	 * identityConstraintDefinitions; a null array gives an empty container.
	 */
	protected Element createIdentityConstraints(
		IdentityConstraint[] icons,
		Document owner) {
		Element
			id_constraint_defs = 
				createPSVIElement("identityConstraintDefinitions",
					owner);
		if (icons != null) {
			for (int i=0; i < icons.length; i++) {
				icons[i].accept(
					new PSVInfosetXmlDocumentVisitorImpl(
						id_constraint_defs,
						registry));
			}
		}
		return id_constraint_defs;
	}
	
	/**
	 * Creates an element in the Infoset namespace with the 'i' prefix; the qualified name text
	 * comes from NameWithPrefix.
	 */
	private Element createInfosetElement(
		String elem_name,
		Document owner) {
		return owner.createElementNS(
			INFOSET_NS,
			new NameWithPrefix(
				INFOSET_PREFIX,
				elem_name).toString());
	}
	
	/**
	 * Builds a modelGroup element whose id is the group's UID, then adds compositor, particles and
	 * the annotation property. Each particle is rendered by a child visitor writing into
	 * particles, so element, group, reference and wildcard particles each add their own particle
	 * element there.
	 */
	protected Element createModelGroup(
		Group group, Document owner) {
		Element 
			local_model_group = createPSVIElement("modelGroup", owner);
		local_model_group.setAttribute(
			"id",
			registry.register(group).toString());
		Node
			compositor = createPSVIElement("compositor", owner);
		local_model_group.appendChild(compositor);
		// Defaults to 'sequence', so an unrecognized compositor code still yields text.
		String
			compositor_val = "sequence";
		switch (group.getCompositor()) {
		case CompositorCategory.SEQUENCE :
			compositor_val = "sequence";
			break;
		case CompositorCategory.CHOICE :
			compositor_val = "choice";
			break;
		case CompositorCategory.ALL :
			compositor_val = "all";
			break;
		}
		compositor.appendChild(owner.createTextNode(compositor_val));	
		Element
			particles = createPSVIElement("particles", owner);
		local_model_group.appendChild(particles);
		Particle[]
			group_particles = group.listParticle();
		if (group_particles != null) {
			for (int i=0; i< group_particles.length; i++) {
				group_particles[i].accept(
					new PSVInfosetXmlDocumentVisitorImpl(
						particles,
						registry));
			}
		}

		addAnnotation(local_model_group, group);
		return local_model_group;
	}
	
	/**
	 * Fragment wrapper around createModelGroup, used by visitModelGroupDef.
	 */
	protected DocumentFragment createModelGroupPropertyInstance(
		Group model_group,
		Document owner) {
		DocumentFragment
			fragment = owner.createDocumentFragment();
		fragment.appendChild(createModelGroup(model_group, owner));
		return fragment;
	}

	/**
	 * Builds a namespaceConstraint element holding variety and namespaces. Variety comes from the
	 * canonical wildcard type: ANY gives 'any', NOT gives 'negative', LIST gives 'positive', and
	 * other codes leave it empty.
	 */
	protected DocumentFragment createNamespaceConstraintPropertyInstance(
		Wildcard wildcard,
		Document owner) {
		DocumentFragment
			fragment = owner.createDocumentFragment();
		Node	
			namespace_constraints = createPSVIElement("namespaceConstraint", owner);
		fragment.appendChild(namespace_constraints);
	
		Node		
			variety = createPSVIElement("variety", owner),
			namespaces = createPSVIElement("namespaces", owner);
			
		namespace_constraints.appendChild(variety);
		namespace_constraints.appendChild(namespaces);
		switch (WildcardImpl.getCanonicalType(wildcard.getType())) {
		case WildcardCategory.ANY :
			variety.appendChild(owner.createTextNode("any"));
			break;
		case WildcardCategory.NOT :
			variety.appendChild(owner.createTextNode("negative"));
			break;
		case WildcardCategory.LIST :
			variety.appendChild(owner.createTextNode("positive"));
			break;
		}	
		// Namespaces are written as one space-separated text, with a null entry standing for
		// '##none'. For entries a and null, the text nodes 'a', ' ' and '##none' are merged by
		// normalize into 'a ##none'.
		URI[]
			uris = wildcard.listNamespace();
		if (uris != null) {
			for (int i=0; i < uris.length; i++) {
				if (i > 0) {
					namespaces.appendChild(owner.createTextNode(" "));
				}
				if (uris[i] != null) {
					namespaces.appendChild(
						owner.createTextNode(uris[i].toString()));
				} else {					 
					namespaces.appendChild(
						owner.createTextNode("##none"));
				}
			}
		}
		namespaces.normalize();	
		return fragment;
	}
	
	/**
	 * Renders one particle into a scratch fragment through a child visitor and returns the first
	 * node it wrote, cast to Element. The child visitor takes its document from the fragment's
	 * owner, so the returned element belongs to owner.
	 */
	protected Element createParticle(
		Particle part,
		Document owner) {
		Node
			fragment = owner.createDocumentFragment();
		part.accept(
			new PSVInfosetXmlDocumentVisitorImpl(
				fragment,
				registry));
		return (Element)(fragment.getFirstChild());
	}
	
	/**
	 * Fragment wrapper around createParticle.
	 */
	protected DocumentFragment createParticlePropertyInstance(
		Particle part,
		Document owner) {
		DocumentFragment
			fragment = owner.createDocumentFragment();
		fragment.appendChild(createParticle(part, owner));
		return fragment;
	}
	
	/**
	 * Builds an i:pointer whose ref is the object's UID. register assigns a UID on first sight, so
	 * a pointer may be written before the target's full rendering; the target later reuses that
	 * UID as its id.
	 */
	protected Element createPointer(
		Object schema_object,
		Document owner) {
		Element
			pointer = createInfosetElement("pointer", owner);
		pointer.setAttribute("ref",
			registry.register(schema_object).toString());
		return pointer;
	}
	
	/**
	 * Creates an element in the PSVI namespace with the 'psvi' prefix; every property element in
	 * the output is made here.
	 */
	private Element createPSVIElement(
		String elem_name,
		Document owner) {
		return owner.createElementNS(
			PSVI_NS,
			new NameWithPrefix(
				PSVI_PREFIX,
				elem_name).toString());
	}
	
	/**
	 * Builds the scope property. A TopComponent gives 'global'. Otherwise the parent chain is
	 * walked upward until a ComplexType is found, and the scope holds a pointer to it; if the
	 * chain ends without one, or the component is not a SchemaObject, the scope element is left
	 * empty.
	 */
	protected Element createScope(
		Object component,
		Document owner) {
		Element
			scope = createPSVIElement("scope", owner);				
		if (component instanceof SchemaObject) {
			SchemaObjectGen
				sobj = (SchemaObject)component;
			if (sobj instanceof TopComponent) {
				/* global scope */
				scope.appendChild(
					owner.createTextNode("global"));
			} else {
				SchemaObjectGen
					enclosing_type = sobj.getParent(); 
				while (enclosing_type != null) {
					if (enclosing_type instanceof ComplexType) {
						break;
					}
					enclosing_type = enclosing_type.getParent();
				}
				if (enclosing_type != null) {
					scope.appendChild(
						createPointer(
							enclosing_type,
							owner));
				}
			}
		}
		return scope;
	}
	
	/**
	 * Renders a type property value. Null means anyType; an anonymous type is rendered in full by
	 * a child visitor into the fragment, while a named type becomes a pointer.
	 */
	protected DocumentFragment createTypeDefinitionOrPointerInstance(
		Type simple_type,
		Document owner) {
		DocumentFragment
			fragment = owner.createDocumentFragment();
		if (simple_type == null) {
			simple_type = (Type)(FactoryImpl.instance().getAnyType());
		}
		if (simple_type.isAnonymous()) {
			((SchemaObject)simple_type).accept(
				new PSVInfosetXmlDocumentVisitorImpl(
					fragment,
					registry));	
		} else {
			/* resolve global */
			fragment.appendChild(
				createPointer(
					simple_type,
					owner));
		}
		return fragment;
	}

	/**
	 * Builds a valueConstraint element with variety and value children; a null value gives a nil
	 * element instead. A variety code other than FIXED or DEFAULT leaves the variety element empty
	 * but still writes the value.
	 */
	protected Element createValueConstraintPropertyInstance(
		String value,
		int variety,
		Document owner) {
		Element			
			value_constraint_inst = createPSVIElement("valueConstraint", owner);	
		if (value == null) {
			nil(value_constraint_inst);
		} else {
			Node
				value_constraint_variety = createPSVIElement("variety", owner);
			value_constraint_inst.appendChild(value_constraint_variety);
			switch (variety) {
			case ValueConstraintCategory.FIXED :
				value_constraint_variety.appendChild(
					owner.createTextNode("fixed"));
				break;
			case ValueConstraintCategory.DEFAULT :
				value_constraint_variety.appendChild(
					owner.createTextNode("default"));
				break;
			}
			Node
				constraint_value = createPSVIElement("value", owner);
			value_constraint_inst.appendChild(
				constraint_value);
			constraint_value.appendChild(
				owner.createTextNode(value));
		}
		return value_constraint_inst;	
	}

	/**
	 * Builds a wildcard element identified by the UID of scomp, the owning component, rather than
	 * of the Wildcard data. It holds namespaceConstraint, processContents and the annotation
	 * property.
	 */
	protected Element createWildcard(
		Wildcard wildcard,
		SchemaComponent scomp,
		int processContents,
		Document owner) {
		UID
			id = registry.register(scomp);
		Element
			wilcard_defs = createPSVIElement("wildcard", owner);
		wilcard_defs.setAttribute("id", id.toString());
		Node
			namespace_constraints = createPSVIElement("namespaceConstraint", owner);
		wilcard_defs.appendChild(namespace_constraints);	
		// The helper makes its own namespaceConstraint element, so one is nested inside this outer
		// property element.
		namespace_constraints.appendChild(
			createNamespaceConstraintPropertyInstance(
				wildcard,
				owner));
		Node
			process_contents = createPSVIElement("processContents", owner);
		wilcard_defs.appendChild(process_contents);
		// An unknown processContents code leaves the element empty.
		switch (processContents) {
		case ProcessContentsCategory.STRICT :
			process_contents.appendChild(
				owner.createTextNode("strict"));
			break;
		case ProcessContentsCategory.SKIP :
			process_contents.appendChild(
				owner.createTextNode("skip"));
			break;
		case ProcessContentsCategory.LAX :
			process_contents.appendChild(
				owner.createTextNode("lax"));
			break;
		}
		addAnnotation(wilcard_defs, scomp);	
		return wilcard_defs;
	}

	/**
	 * Returns null: this visitor keeps its output target in the parent field instead of a parcel,
	 * and setVisitorParcel ignores its argument.
	 */
	public VisitorParcel getVisitorParcel() { 
		/****** no parcel, use instance variable *******/ 
		return null;
	}
	
	/**
	 * Marks an element as absent by setting xsi:nil to 'true' in the schema-instance namespace.
	 */
	private void nil(Element elem) {
		elem.setAttributeNS(
			SCHEMA_INSTANCE_NS,
			SCHEMA_INSTANCE_PREFIX + ":nil",
			"true");
	}	

	public void setVisitorParcel(VisitorParcel p) {}
	
	public void visitAnnotation(Annotation anno) {
		/** does nothing **/
	}
	
	/**
	 * Writes a full attributeDeclaration under the given node: id, name, targetNamespace,
	 * typeDefinition, scope, valueConstraint and annotation, with nil for a missing name or
	 * namespace. It serves global declarations and, through createAttributeUse, local ones not yet
	 * registered.
	 */
	protected void visitAttributeDecl(
		AttributeDecl adecl,
		Node parent) {
		// A Document has no owner document, so when the parent is itself a Document it acts as the
		// factory; any other node yields its owner. The same derivation opens each visit method
		// below.
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
				
		Element 
			local_attr = createPSVIElement(
				ATTRIBUTE_DECLARATION,
				doc);
		parent.appendChild(local_attr);
		// Registering here is what makes later createAttributeUse calls for this declaration emit
		// a pointer instead of a second copy.
		local_attr.setAttribute(
			"id",
			registry.register(adecl).toString());
		String local_name = adecl.getNCName();
		Element
			name = createPSVIElement("name", doc);
		local_attr.appendChild(name);
		if (local_name != null) {
			name.appendChild(doc.createTextNode(local_name));
		} else {
			nil(name);
		}	
		URI ns = adecl.getTargetNamespace();
		Element
			ns_elem = createPSVIElement("targetNamespace", doc);
		local_attr.appendChild(ns_elem);
		if (ns != null) {
			ns_elem.appendChild(doc.createTextNode(ns.toString()));
		} else {
			nil(ns_elem);
		}
		try {
			SimpleType
				stype = adecl.getType();
			// An attribute with no type is given anySimpleType.
			if (stype == null) {
				stype = (SimpleType) (
					FactoryImpl.instance().getBuiltInDatatype("anySimpleType"));
			}		
			Node
				type_def = createPSVIElement("typeDefinition", doc);
			local_attr.appendChild(type_def);
			type_def.appendChild(
				createTypeDefinitionOrPointerInstance(
					stype,
					doc));
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}
		
		// For a local attribute the scope walk finds the enclosing complex type; for a global one
		// it writes 'global'.
		local_attr.appendChild(createScope(adecl, doc));	

		// Same fixed-before-default rule as in createAttributeUse.
		String
			constraint_val = adecl.getFixed();
		int
			constraint_variety = ValueConstraintCategory.FIXED; /* fixed */
		if (constraint_val ==  null) {
			constraint_val = adecl.getDefault();
			constraint_variety = ValueConstraintCategory.DEFAULT; /* default */
		}
		Element
			value_constraint = createPSVIElement("valueConstraint", doc);
		local_attr.appendChild(value_constraint);
		if (constraint_val != null) {
			value_constraint.appendChild(
				createValueConstraintPropertyInstance(
					constraint_val,
					constraint_variety,
					doc));
		} else {
			nil(value_constraint);
		}
		// Only SchemaComponent instances receive the annotation property.
		if (adecl instanceof SchemaComponent) {
			addAnnotation(local_attr, (SchemaComponent)adecl);
		}
	}
	
	public void visitAttributeGroupDef(AttributeGroupDef agdef) {
		/** handled via a visit to its members because we
		 * flatten attribute group references
		 */
	}
	
	public void visitAttributeGroupRef(AttributeGroupRef agref) {
		/** handled via a visit to its members because we
		 * flatten attribute group references
		 */
	}
	
	public void visitAttributeRef(AttributeRef attr_decl_ref) {
		/** handled via reference resolve 
		 */
	}
	
	public void visitAttributesSpec(AttributesSpec attrs_spec) {
		/** handled via a visit to its members because we
		 * flatten attribute group references
		 */
	}
	
	public void visitAttributeWildcard(AttributeWildcard attr_wildcard) {
		/** handled via the effective attribute wildcard
		 * of the owning type
		 */
	}
	
	/**
	 * Writes a complexTypeDefinition under the given node in a fixed order: name, targetNamespace,
	 * baseTypeDefinition, derivationMethod, final, abstract, attributeUses, attributeWildcard,
	 * contentType, prohibitedSubstitutions and annotation. The effective attributes, wildcard and
	 * content type come from the type as the model reports them; a lookup that throws is printed,
	 * and its property is then written empty or nil.
	 */
	protected void visitComplexType(
		ComplexType ctype, Node parent) {

		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
				
		/** write type def **/
		Element 
			local_type = createPSVIElement(
				COMPLEXTYPE,
				doc);
		parent.appendChild(local_type);
		local_type.setAttribute(
			"id",
			registry.register(ctype).toString());
		String local_name = ctype.getNCName();
		Element
			name = createPSVIElement("name", doc);
		local_type.appendChild(name);
		if (local_name != null) {
			name.appendChild(doc.createTextNode(local_name));
		} else {
			nil(name);
		}	
		URI ns = ctype.getTargetNamespace();
		Element
			ns_elem = createPSVIElement("targetNamespace", doc);
		local_type.appendChild(ns_elem);
		if (ns != null) {
			ns_elem.appendChild(doc.createTextNode(ns.toString()));
		} else {
			nil(ns_elem);
		}
		
		TypeInfo
			base_type = null;
		try {
			base_type = ctype.getBasetype();				
			Node
				base_type_def = createPSVIElement("baseTypeDefinition", doc);
			local_type.appendChild(base_type_def);		
			Type
				resolved_base_type = null;
			// A missing base type is replaced by anyType.
			if (base_type != null) {
				resolved_base_type = base_type.resolveToType();
			} else {		
				resolved_base_type =FactoryImpl.instance().getAnyType();
			}
			base_type_def.appendChild(
				createTypeDefinitionOrPointerInstance(
					resolved_base_type,
					doc));			
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}

		Node
			derivation_method = createPSVIElement("derivationMethod", doc);
		local_type.appendChild(derivation_method);
		// The derivationMethod text comes from ComplexTypeSpecImpl.derivationType applied to the
		// type's derivation code.
		derivation_method.appendChild(doc.createTextNode(
			ComplexTypeSpecImpl.derivationType(ctype.getDerivationType())));
			
		Node
			final_list = createPSVIElement("final", doc);
		local_type.appendChild(final_list);
		
		// Final codes are sorted, so output order does not depend on declaration order; each code
		// becomes a text node, and normalize merges them into one.
		int[]
			final_values = ctype.getFinalList();
		if (final_values != null) {
			Arrays.sort(final_values);
			for (int i=0; i < final_values.length; i++) {
				final_list.appendChild(
					doc.createTextNode(
						ComplexTypeSpecImpl.derivationType(final_values[i])));
			}
			final_list.normalize();	
		}
			
		Node
			abstract_def = createPSVIElement("abstract", doc);
		local_type.appendChild(abstract_def);
		abstract_def.appendChild(doc.createTextNode(
			ctype.isAbstract() ? "true" : "false"));
		
		AttributeDecl[]
			attributes = null;
		try {
			attributes = ctype.getEffectiveAttributes();
		} catch (SchemaException e) {
			/** exception due to type resolution */
			e.printStackTrace(System.err);
		}
		local_type.appendChild(
			createAttributeUses(attributes, doc));
		
		AttributeWildcard
			attr_wc = null;
		try {
			attr_wc = ctype.getEffectiveAttributeWildcard();
		} catch (SchemaException e) {
			e.printStackTrace(System.err);
		}
		local_type.appendChild(
			createAttributeWildcard(attr_wc, doc));
		
		ContentType
			eff_content_model = null;
		try {
			eff_content_model = ctype.getEffectiveContentType();
		} catch (SchemaException e) {
			/** exception due to type resolution */
			e.printStackTrace(System.err);
		}
		Node
			content_type = createPSVIElement("contentType", doc);
		local_type.appendChild(content_type);
		// With no effective content type the contentType element is left empty, not nil. When
		// there is one, the helper adds its own contentType element inside this one.
		if (eff_content_model != null) {
			content_type.appendChild(createContentTypePropertyInstance(
				eff_content_model,
				doc));
		}

		Node
			subst_list = createPSVIElement("prohibitedSubstitutions", doc);
		local_type.appendChild(subst_list);
		
		// Block codes are rendered like the final list: sorted, converted and merged into one text
		// node.
		int[]
			subst_values = ctype.getBlockList();
		if (subst_values != null) {
			Arrays.sort(subst_values);
			for (int i=0; i < subst_values.length; i++) {
				subst_list.appendChild(
					doc.createTextNode(
						ComplexTypeSpecImpl.derivationType(subst_values[i])));
			}
			subst_list.normalize();
		}
		
		if (ctype instanceof SchemaComponent) {
			addAnnotation(local_type, (SchemaComponent)ctype);		
		}
	}
	
	/**
	 * Both ComplexTypeDef and ComplexTypeSpec are written through visitComplexType under this
	 * visitor's parent.
	 */
	public void visitComplexTypeDef(ComplexTypeDef ctype) {
		visitComplexType(ctype, parent);
	}
	
	/**
	 * A type reference writes only a pointer to the resolved type; if resolution fails, nothing is
	 * appended.
	 */
	public void visitComplexTypeRef(ComplexTypeRef ctype_ref) {
		/** handled via reference resolve 
		 */
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		try {
			Type
				resolved = (Type)ctype_ref.resolve(false);
			parent.appendChild(
				createPointer(
					resolved,
					doc));
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}
	}
	
	public void visitComplexTypeSpec(ComplexTypeSpec ctype) {
		visitComplexType(ctype, parent);
	}
	
	/**
	 * A content model visited directly writes its contentType element under parent.
	 */
	public void visitContentModel(ContentModel cmodel) { 
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		parent.appendChild(
			createContentType(cmodel, doc));
	}

	/**
	 * Datatype definitions and specs are written as simpleTypeDefinition elements.
	 */
	public void visitDatatypeDef(DatatypeDef dtype_def) {
		visitSimpleType(dtype_def, parent);
	}
	
	public void visitDatatypeRef(DatatypeRef dtype_ref) {
		/** handled via reference resolve
		 */
	}
	
	public void visitDatatypeSpec(DatatypeSpec dtype_spec) {
		visitSimpleType(dtype_spec, parent);
	}
	
	public void visitDerivationByList(DerivationByList dbl) {
		/** handled via resolving to a datatype 
		 */
	}
	
	public Node visitDerivationByList(DerivationByList dbl, SchemaObjectView view) {
		/** handled via resolving to a datatype 
		 */
		return null;
	}
	
	public void visitDerivationByRestriction(DerivationByRestriction dbr) {
		/** handled via resolving to a datatype
		 */
	}
	
	public Node visitDerivationByRestriction(DerivationByRestriction dbr, SchemaObjectView view) {
		/** handled via resolving to a datatype
		 */
		return null;
	}
	
	public void visitDerivationByUnion(DerivationByUnion dbu) {
		/** handled via resolving to a datatype
		 */
	}
	
	public Node visitDerivationByUnion(DerivationByUnion dbu, SchemaObjectView view) {
		/** handled via resolving to a datatype
		 */
		 return null;
	}

	/**
	 * Writes a full elementDeclaration under the given node: name, targetNamespace,
	 * typeDefinition, scope, valueConstraint, nillable, identity constraints, substitution group
	 * affiliation, substitution group exclusions, disallowed substitutions, abstract and
	 * annotation.
	 */
	protected void visitElementDecl(
		ElementDecl edecl,
		Node parent) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
				
		Element 
			local_elem = createPSVIElement(
				ELEMENT_DECLARATION,
				doc);
		parent.appendChild(local_elem);
		local_elem.setAttribute(
			"id",
			registry.register(edecl).toString());
		String local_name = edecl.getNCName();
		Element
			name = createPSVIElement("name", doc);
		local_elem.appendChild(name);
		if (local_name != null) {
			name.appendChild(doc.createTextNode(local_name));
		} else {
			nil(name);
		}
		URI ns = edecl.getTargetNamespace();
		Element
			ns_elem = createPSVIElement("targetNamespace", doc);
		local_elem.appendChild(ns_elem);
		if (ns != null) {
			ns_elem.appendChild(doc.createTextNode(ns.toString()));
		} else {
			nil(ns_elem);
		}
		// The effective type is used; a null result becomes anyType inside the helper.
		try {
			Type
				effective_type = edecl.getEffectiveType();
			Node
				type_def = createPSVIElement("typeDefinition", doc);
			local_elem.appendChild(type_def);
			type_def.appendChild(
				createTypeDefinitionOrPointerInstance( 
					effective_type,
					doc));
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}
		
		local_elem.appendChild(createScope(edecl, doc));
				
		// Unlike attributes, the element's value and its variety code come straight from the
		// declaration; a null value gives a nil valueConstraint.
		String
			constraint_val = edecl.getValue();
		int
			constraint_variety = edecl.getValueConstraint();
		Element
			value_constraint = createPSVIElement("valueConstraint", doc);
		local_elem.appendChild(value_constraint);
		if (constraint_val != null) {
			value_constraint.appendChild(
				createValueConstraintPropertyInstance(
					constraint_val,
					constraint_variety,
					doc));
		} else {
			nil(value_constraint);
		}
		
		Node
			nillable = createPSVIElement("nillable", doc);
		local_elem.appendChild(nillable);
		nillable.appendChild(doc.createTextNode(
			edecl.isNillable() ? "true" : "false"));
		
		local_elem.appendChild(
			createIdentityConstraints(
				edecl.listIdentityConstraint(),
				doc));

		Element
			proxy_head_edecl_registry_id = createPSVIElement(
				"substitutionGroupAffiliation", 
				doc);
		local_elem.appendChild(proxy_head_edecl_registry_id);
		// The affiliation is written as the resolved head's UID in text, not as a pointer element;
		// registering here gives the head its UID even if it is rendered later. Having no
		// affiliation and failing to resolve one both give nil.
		Reference
			affiliation = edecl.getSubstitutionAffiliation();
		try {
			if (affiliation != null) {
				/* 
				 * get the registry id of the resolved head 
				 * and provide it as the value of the element
				 */	
				proxy_head_edecl_registry_id.appendChild(
					doc.createTextNode(
					registry.register(
						affiliation.resolve(false)).toString()));
			} else {
				nil(proxy_head_edecl_registry_id);
			}
		} catch (ReferenceResolutionException e) {
			nil(proxy_head_edecl_registry_id);
		}
		
		Node
			sub_grpe_excl = createPSVIElement("substitutionGroupExclusions",
				doc);
		local_elem.appendChild(sub_grpe_excl);
		
		// Exclusion codes are sorted and turned into text with SchemaTags.getFinal; the disallowed
		// substitutions below use SchemaTags.getBlockSubstitution instead.
		int[]
			excl_values = edecl.getFinalList();
		if (excl_values != null) {
			Arrays.sort(excl_values);
			for (int i=0; i < excl_values.length; i++) {
				sub_grpe_excl.appendChild(
					doc.createTextNode(SchemaTags.getFinal(excl_values[i])));
			}
			sub_grpe_excl.normalize();
		}
		
		Node
			disallowed_subst = createPSVIElement("disallowedSubstitutions",
				doc);
		local_elem.appendChild(disallowed_subst);
		
		int[]
			disallowed_values = edecl.getBlockList();
		if (disallowed_values != null) {
			Arrays.sort(disallowed_values);
			for (int i=0; i < disallowed_values.length; i++) {
				disallowed_subst.appendChild(
					doc.createTextNode(SchemaTags.getBlockSubstitution(disallowed_values[i])));
			}
			disallowed_subst.normalize();
		}
		
		Node
			abstract_def = createPSVIElement("abstract", doc);
		local_elem.appendChild(abstract_def);
		abstract_def.appendChild(doc.createTextNode(
			edecl.isAbstract() ? "true" : "false"));
			
		if (edecl instanceof SchemaComponent) {
			addAnnotation(local_elem, (SchemaComponent)edecl);
		}	
	}
	
	/**
	 * An element reference becomes a particle whose id is the reference's UID, with minOccurs and
	 * maxOccurs as text and a term holding a pointer to the resolved global declaration. If
	 * resolution fails, the term stays empty.
	 */
	public void visitElementRef(ElementRef edecl_ref) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		
		Element
			particle = createPSVIElement("particle", doc);
		particle.setAttribute(
			"id",
			registry.register(edecl_ref).toString());

		parent.appendChild(particle);
		
		Node
			min_occurs = createPSVIElement("minOccurs", doc);
		particle.appendChild(min_occurs);
		// The occurs values go straight into createTextNode, so they arrive as strings and no
		// numeric conversion happens here.
		min_occurs.appendChild(doc.createTextNode(edecl_ref.getMinOccurs()));
		
		Node
			max_occurs = createPSVIElement("maxOccurs", doc);
		particle.appendChild(max_occurs);
		max_occurs.appendChild(doc.createTextNode(edecl_ref.getMaxOccurs()));
	
		Node
			term = createPSVIElement("term", doc);
		particle.appendChild(term);

		try {
			GlobalElementDecl
				resolved_global_elem_decl =
					(GlobalElementDecl)edecl_ref.resolve(false);
			term.appendChild(
				createPointer(
					resolved_global_elem_decl, doc));
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * Writes one element per facet value, named after the facet type, each holding value and
	 * fixed. An enumeration with values 'a' and 'b' yields two elements, and only the first gets
	 * the annotation property. A null value array writes nothing.
	 */
	public void visitFacet(Facet dtype_facet) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		String[]
			all_values = dtype_facet.getValuesAsString();
		
		if (all_values != null) {		
			for (int i=0; i < all_values.length; i++) {
				Element
					cur_facet = createPSVIElement(dtype_facet.getFacetTypeAsString(), doc);
				parent.appendChild(cur_facet);
				Node 
					value = createPSVIElement("value", doc);
				cur_facet.appendChild(value);
				value.appendChild(doc.createTextNode(all_values[i]));
				
				Node 
					fixed = createPSVIElement("fixed", doc);
				cur_facet.appendChild(fixed);
				fixed.appendChild(doc.createTextNode(dtype_facet.isFixed() ? "true" : "false"));
				if (i == 0) {
					addAnnotation(cur_facet, dtype_facet);
				}
			}
		}
	}
	
	/**
	 * Global declarations are rendered as full declarations under parent, each registered with its
	 * own UID.
	 */
	public void visitGlobalAttributeDecl(GlobalAttributeDecl adecl) {
		visitAttributeDecl(adecl, parent);
	}
	
	public void visitGlobalElementDecl(GlobalElementDecl edecl) {
		visitElementDecl(edecl, parent);
	}
	
	/**
	 * A model group visited as a particle is wrapped in particle, minOccurs, maxOccurs and term.
	 * The particle itself has no id attribute, while the modelGroup inside term carries the
	 * group's UID.
	 */
	public void visitGroup(Group model_group) { 
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		
		Element
			particle = createPSVIElement("particle", doc);
		parent.appendChild(particle);
		
		Node
			min_occurs = createPSVIElement("minOccurs",	doc);
		particle.appendChild(min_occurs);
		min_occurs.appendChild(doc.createTextNode(model_group.getMinOccurs()));
		
		Node
			max_occurs = createPSVIElement("maxOccurs",	doc);
		particle.appendChild(max_occurs);
		max_occurs.appendChild(doc.createTextNode(model_group.getMaxOccurs()));
	
		Node
			term = createPSVIElement("term", doc);
		particle.appendChild(term);
		
		term.appendChild(createModelGroup(model_group, doc));
	}
	
	public void visitImportStatement(ImportStatement is) {
		/** handled via a visit to its members via the schema
		 * visitor
		 */
	}
	
	public void visitIncludeStatement(IncludeStatement is) {
		/** handled via a visit to its members via the schema
		 * visitor
		 */
	}
	
	public void visitInfo(Info i) {
		/** handled via schema visitor */
	}
	
	public void visitKey(Key key) { 
		/** not handled yet
		 */
	}
	
	public void visitKeyRef(KeyRef keyref) {
		/** not handled yet
		 */
	}

	/**
	 * A local attribute visited directly is written as an attributeUse, which inlines the
	 * declaration on first sight and points to it afterwards.
	 */
	public void visitLocalAttributeDecl(LocalAttributeDecl adecl) { 
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();	
				
		parent.appendChild(createAttributeUse(adecl, doc));
	}
	
	/**
	 * Writes a particle whose term holds the element's full declaration. The particle and the
	 * elementDeclaration are both registered for the same edecl object, so both carry the same UID
	 * in their id attributes.
	 */
	public void visitLocalElementDecl(LocalElementDecl edecl) { 
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		
		Element
			particle = createPSVIElement("particle", doc);
		particle.setAttribute(
			"id",
			registry.register(edecl).toString());
		parent.appendChild(particle);
		
		Node
			min_occurs = createPSVIElement("minOccurs", doc);
		particle.appendChild(min_occurs);
		min_occurs.appendChild(doc.createTextNode(edecl.getMinOccurs()));
		
		Node
			max_occurs = createPSVIElement("maxOccurs", doc);
		particle.appendChild(max_occurs);
		max_occurs.appendChild(doc.createTextNode(edecl.getMaxOccurs()));
	
		Element
			local_elem = createPSVIElement("term", doc);
		particle.appendChild(local_elem);
		visitElementDecl(edecl, local_elem);
	}
	
	/**
	 * Writes a modelGroupDefinition with name, targetNamespace, a modelGroup property and
	 * annotation. The inner group is rendered in full and registered under its Group object, which
	 * is what visitModelGroupRef points to.
	 */
	public void visitModelGroupDef(ModelGroupDef mgdef) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
			
		Element 
			model_group_def = createPSVIElement("modelGroupDefinition", doc);
		model_group_def.setAttribute(
			"id",
			registry.register(mgdef).toString());
		parent.appendChild(model_group_def);
		String local_name = mgdef.getNCName();
		Element
			name = createPSVIElement("name", doc);
		model_group_def.appendChild(name);
		if (local_name != null) {
			name.appendChild(doc.createTextNode(local_name));
		} else {
			nil(name);
		}	
		URI ns = mgdef.getTargetNamespace();
		Element
			ns_elem = createPSVIElement("targetNamespace", doc);
		model_group_def.appendChild(ns_elem);
		if (ns != null) {
			ns_elem.appendChild(doc.createTextNode(ns.toString()));
		} else {
			nil(ns_elem);
		}
		Element
			model_group = createPSVIElement("modelGroup", doc);
		// createModelGroup makes its own modelGroup element, so it nests inside this property
		// element.
		model_group.appendChild(
			createModelGroupPropertyInstance(
				mgdef.getGroup(),
				doc));
		model_group_def.appendChild(model_group);
		addAnnotation(model_group_def, mgdef);
	}
	
	/**
	 * A group reference becomes a particle with the reference's UID and a term pointing to the
	 * resolved definition's Group, not to the definition, so the ref matches the modelGroup id
	 * written by visitModelGroupDef. A failed resolution leaves the term empty.
	 */
	public void visitModelGroupRef(ModelGroupRef mgdef_ref) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		
		Element
			particle = createPSVIElement("particle", doc);
		particle.setAttribute(
			"id",
			registry.register(mgdef_ref).toString());
		parent.appendChild(particle);
		
		Node
			min_occurs = createPSVIElement("minOccurs", doc);
		particle.appendChild(min_occurs);
		min_occurs.appendChild(doc.createTextNode(mgdef_ref.getMinOccurs()));
		
		Node
			max_occurs = createPSVIElement("maxOccurs", doc);
		particle.appendChild(max_occurs);
		max_occurs.appendChild(doc.createTextNode(mgdef_ref.getMaxOccurs()));
	
		Node
			term = createPSVIElement("term", doc);
		particle.appendChild(term);

		try {
			ModelGroupDef
				resolved_mgdef =
					(ModelGroupDef)mgdef_ref.resolve(false);
			term.appendChild(
				createPointer(
					resolved_mgdef.getGroup(), doc));
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * Writes a notationDeclaration with name, targetNamespace, the two identifiers and annotation.
	 * The identifiers use Infoset-namespace elements rather than PSVI ones, and each is nil when
	 * absent.
	 */
	public void visitNotationDecl(NotationDecl notation_decl) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
			
		Element 
			local_notation = createPSVIElement(
				"notationDeclaration",
				doc);
		parent.appendChild(local_notation);
		local_notation.setAttribute(
			"id",
			registry.register(notation_decl).toString());
		String local_name = notation_decl.getNCName();
		Element
			name = createPSVIElement("name", doc);
		local_notation.appendChild(name);
		if (local_name != null) {
			name.appendChild(doc.createTextNode(local_name));
		} else {
			nil(name);
		}	
		URI ns = notation_decl.getTargetNamespace();
		Element
			ns_elem = createPSVIElement("targetNamespace", doc);
		local_notation.appendChild(ns_elem);
		if (ns != null) {
			ns_elem.appendChild(doc.createTextNode(ns.toString()));
		} else {
			nil(ns_elem);
		}
		URI
			system_id = notation_decl.getSystem();
		Element
			system_identifier = createInfosetElement("systemIdentifier", doc);
		local_notation.appendChild(system_identifier);
		if (system_id != null) {
			system_identifier.appendChild(
				doc.createTextNode(system_id.toString()));
		} else {
			nil(system_identifier);
		}
		String
			public_id = notation_decl.getPublic();
		Element
			public_identifier = createInfosetElement("publicIdentifier", doc);
		local_notation.appendChild(public_identifier);
		if (public_id != null) {
			public_identifier.appendChild(
				doc.createTextNode(public_id));
		} else {
			nil(public_identifier);
		}
		addAnnotation(local_notation, notation_decl);
	}
	
	/**
	 * A notation reference writes only a pointer to the resolved declaration.
	 */
	public void visitNotationRef(NotationRef notation_ref) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		try {
			NotationDecl
				notation_decl = (NotationDecl)notation_ref.resolve(false);
			parent.appendChild(
				createPointer(
					notation_decl,
					doc));
		} catch (ReferenceResolutionException rre) {
			rre.printStackTrace(System.err);
		}	
	}
	
	/**
	 * A wildcard particle is wrapped like the other particles; it has no id, and the wildcard
	 * inside term takes the UID of the ParticleWildcard object.
	 */
	public void visitParticleWildcard(ParticleWildcard partwc) { 
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
		
		Element
			particle_wc = createPSVIElement("particle", doc);
		parent.appendChild(particle_wc);
		
		Node
			min_occurs = createPSVIElement("minOccurs", doc);
		particle_wc.appendChild(min_occurs);
		min_occurs.appendChild(doc.createTextNode(partwc.getMinOccurs()));
		
		Node
			max_occurs = createPSVIElement("maxOccurs", doc);
		particle_wc.appendChild(max_occurs);
		max_occurs.appendChild(doc.createTextNode(partwc.getMaxOccurs()));
	
		Node
			term = createPSVIElement("term", doc);
		particle_wc.appendChild(term);
		
		term.appendChild(
			createWildcard(
				partwc.getWildcard(),
				partwc,
				partwc.getProcessContents(),
				doc));
	}
	
	/**
	 * Primitive datatypes follow the datatype definition path into visitSimpleType.
	 */
	public void visitPrimitiveDatatype(PrimitiveDatatype pdtype) {
		visitDatatypeDef(pdtype);
	}		
	
	public void visitRedefineStatement(RedefineStatement rs) {
		/** handled via a visit to its members via the schema
		 * visitor
		 */
	}
	
	/**
	 * Generates the following structure:
	 * &lt;schemaInformation&gt;
     *   &lt;namespaceSchemaInformation&gt;
     *     &lt;schemaNamespace&gt; ... &lt;/schemaNamespace&gt;
     *     &lt;schemaComponents&gt; ... &lt;/schemaComponents&gt;
     *     &lt;schemaDocuments&gt; ... &lt;/schemaDocuments&gt;
     *     &lt;schemaAnnotations&gt; ... &lt;/schemaAnnotations&gt;
     *   &lt;/namespaceSchemaInformation&gt;
     * &lt;/schemaInformation&gt;
	 */
	public void visitSchema(Schema s) { 
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
				
		Element
			schema_info = createPSVIElement(SCHEMA_INFO, doc);
		// The prefix declarations are set as plain attributes, so a serializer writes the psvi, i
		// and xsi bindings on this element; the elements themselves are already created with their
		// namespace URIs.
		schema_info.setAttribute(
			"xmlns:psvi",
			PSVI_NS);
		schema_info.setAttribute(
			"xmlns:i",
			INFOSET_NS);
		schema_info.setAttribute(
			"xmlns:xsi",
			SCHEMA_INSTANCE_NS);				
		parent.appendChild(schema_info);
		
		SchemaInfoCollector schema_info_collector = 
			new SchemaInfoCollector();
		// A depth-first traversal over the schema graph feeds each schema it reaches to the
		// collector, which merges data from documents that share a target namespace.
		new DepthFirstTraversal().traverse(
			new SchemaVertex(s),
			schema_info_collector);
		
		SchemaInfo	
			schema_info_data = schema_info_collector.getSchemaInfo();	
		
		// Namespaces come out in URIComparator order, and each gets its own
		// namespaceSchemaInformation block.
		URI[]
			uris = schema_info_data.getNamespaces();
		if (uris != null) { 
			for (int i=0; i < uris.length; i++) {
				visitSchema(
					uris[i],
					schema_info_data.getTopComponents(uris[i]),
					schema_info_data.getLocations(uris[i]),
					schema_info_data.getAnnotations(uris[i]),
					schema_info);
			}
		}
		
		/* show the components of builtin namespace */
		SchemaInfoCollector builtin_schema_info_collector = 
			new SchemaInfoCollector();
		// The built-in schema is found through anySimpleType's owning schema and traversed
		// separately, so its components are appended after the user namespaces under the same
		// schemaInformation element.
		Schema 
			builtin_schema = FactoryImpl.instance().getBuiltInDatatype("anySimpleType").getSchema();
		new DepthFirstTraversal().traverse(
			new SchemaVertex(builtin_schema),
			builtin_schema_info_collector);
		
		SchemaInfo	
			builtin_schema_info_data = builtin_schema_info_collector.getSchemaInfo();	
		
		URI[]
			builtin_uris = builtin_schema_info_data.getNamespaces();
		if (builtin_uris != null) { 
			for (int i=0; i < builtin_uris.length; i++) {
				visitSchema(
					builtin_uris[i],
					builtin_schema_info_data.getTopComponents(builtin_uris[i]),
					builtin_schema_info_data.getLocations(builtin_uris[i]),
					builtin_schema_info_data.getAnnotations(builtin_uris[i]),
					schema_info);
			}
		}
	}
	
	/**
	 * Writes one namespaceSchemaInformation block. Components and annotations are rendered by
	 * child visitors sharing the registry, so pointers written earlier resolve to the ids written
	 * here. Null or empty components and annotations give nil elements; with no locations,
	 * schemaDocuments is left empty.
	 */
	private void visitSchema(
		URI ns_uri,
		TopComponent[] components,
		URI[] locations,
		Annotation[] annotations,
		Element parent) {
		Document
			doc = parent.getOwnerDocument();
		Node
			namespace_schema_info = 
				createPSVIElement(NAMESPACE_SCHEMA_INFO, doc);
		parent.appendChild(namespace_schema_info);
		/* schemaNamespace */
		Element
			schema_namespace = createPSVIElement(SCHEMA_NAMESPACE, doc);
		namespace_schema_info.appendChild(schema_namespace);
		if (ns_uri == null) {
			nil(schema_namespace);
		} else {
			schema_namespace.appendChild(
				doc.createTextNode(ns_uri.toString()));
		}
		/* schemaComponents */
		Element					
			schema_components = createPSVIElement(SCHEMA_COMPONENTS, doc);
		namespace_schema_info.appendChild(schema_components);
		if (components != null && components.length > 0) {
			for (int i=0; i < components.length; i++) {
				components[i].accept(
					new PSVInfosetXmlDocumentVisitorImpl(
						schema_components,
						registry));
			}
		} else {
			nil(schema_components);
		}
		/* schemaDocuments */
		Node
			schema_documents = 
				createPSVIElement(SCHEMA_DOCUMENTS, doc);
		namespace_schema_info.appendChild(schema_documents);
		if (locations != null && locations.length > 0) {
			for (int i=0; i < locations.length; i++) {
				// Each location gets a schemaDocument holding documentLocation and an empty
				// document element.
				Node
					schema_document =
						createPSVIElement(SCHEMA_DOCUMENT, doc);
				schema_documents.appendChild(schema_document);
				Element	
					document_location = createPSVIElement(
						SCHEMA_DOCUMENTLOCATION,
						doc);
				schema_document.appendChild(document_location);
				if (locations[i] == null) {
					nil(document_location);
				} else {
					document_location.appendChild(
						doc.createTextNode(locations[i].toString()));
				}
				Element
					document_elem = createPSVIElement("document", doc);
				schema_document.appendChild(document_elem);
			}
		}
		/* schemaAnnotations */
		Element
			schema_annotations = createPSVIElement(SCHEMA_ANNOTATIONS, doc);
		namespace_schema_info.appendChild(schema_annotations);
		if (annotations != null && annotations.length > 0) {
			for (int i=0; i < annotations.length; i++) {
				annotations[i].accept(
					new PSVInfosetXmlDocumentVisitorImpl(
						schema_annotations,
						registry));
			}
		} else {
			nil(schema_annotations);
		}	
	}	
	
	/**
	 * Writes a simpleTypeDefinition: name, targetNamespace, baseTypeDefinition, facets,
	 * fundamentalFacets, final and variety, then one variety-specific property, then annotation. A
	 * missing base type becomes anySimpleType.
	 */
	protected void visitSimpleType(
		SimpleType stype,
		Node parent) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
			
		Element 
			local_type = createPSVIElement(
				SIMPLETYPE,
				doc);
		parent.appendChild(local_type);
		local_type.setAttribute(
			"id",
			registry.register(stype).toString());
		String local_name = stype.getNCName();
		Element
			name = createPSVIElement("name", doc);
		local_type.appendChild(name);
		if (local_name != null) {
			name.appendChild(doc.createTextNode(local_name));
		} else {
			nil(name);
		}	
		URI ns = stype.getTargetNamespace();
		Element
			ns_elem = createPSVIElement("targetNamespace", doc);
		local_type.appendChild(ns_elem);
		if (ns != null) {
			ns_elem.appendChild(doc.createTextNode(ns.toString()));
		} else {
			nil(ns_elem);
		}
		
		try {
			TypeInfo
				base_type = null;
			base_type = stype.getBasetype();				
			Node
				base_type_def = createPSVIElement("baseTypeDefinition", doc);
			local_type.appendChild(base_type_def);		
			Type
				resolved_base_type = null;
			if (base_type != null) {
				resolved_base_type = base_type.resolveToType();
			} else {		
				resolved_base_type =FactoryImpl.instance().getBuiltInDatatype("anySimpleType");
			}
			base_type_def.appendChild(
				createTypeDefinitionOrPointerInstance(
					resolved_base_type,
					doc));			
		} catch (ReferenceResolutionException e) {
			e.printStackTrace(System.err);
		}
		
		Element
			facets = createPSVIElement("facets", doc);
		local_type.appendChild(facets);
		// Each facet renders itself through a child visitor into facets; a SchemaException is
		// printed and ends the facet output.
		try {
			Facet[]
				psvi_facets = 
					stype.getAllFacets();
			if (psvi_facets != null) {
				for (int i=0; i < psvi_facets.length; i++) {
					psvi_facets[i].accept(
						new PSVInfosetXmlDocumentVisitorImpl(
							facets,
							registry));
				}
			}	
		} catch (SchemaException e) {
			e.printStackTrace(System.err);
		}
				
		Element
			fundamental_facets = createPSVIElement("fundamentalFacets",
				doc);
		local_type.appendChild(fundamental_facets);
		try {
			Facet[] 
				fundamental_facets_data = 
					stype.getAllFundamentalFacets();
			if (fundamental_facets_data != null) {
				for (int i=0; i < fundamental_facets_data.length; i++) {
					fundamental_facets_data[i].accept(
						new PSVInfosetXmlDocumentVisitorImpl(
							fundamental_facets,
							registry));
				}
			}	
		} catch (SchemaException e) {
			e.printStackTrace(System.err);
		}
		
		// Final codes are sorted, converted with ComplexTypeSpecImpl.derivationType as for complex
		// types, and merged into one text node.
		Node
			final_list = createPSVIElement("final", doc);
		local_type.appendChild(final_list);
		
		int[]
			final_values = stype.getFinalList();
		if (final_values != null) {
			Arrays.sort(final_values);
			for (int i=0; i < final_values.length; i++) {
				final_list.appendChild(
					doc.createTextNode(
						ComplexTypeSpecImpl.derivationType(final_values[i])));
			}
			final_list.normalize();
		}
		
		// The variety element is appended before the switch, so it precedes the variety-specific
		// property even though its text is added only after the switch; if getVariety throws, it
		// stays empty.
		Node
			variety = createPSVIElement("variety", doc);
		local_type.appendChild(variety);
		try {
			String variety_text = "";
			switch (stype.getVariety()) {
			// A list type records as its item type the nearest supertype that is not a list,
			// falling back to anySimpleType.
			case SimpleTypeVarietyCategory.LIST :
				variety_text = "list";
				/* get item type definition */
				Node
					item_type = createPSVIElement("itemTypeDefinition", doc);
				local_type.appendChild(item_type);
				try {
					DatatypeDef
						nearest_ancestor = 
							DatatypeSpecImpl.getNearestNonListSupertype(stype); 
					if (nearest_ancestor == null) {
						/** Should not reach here. Just an error check */
						nearest_ancestor = FactoryImpl.instance().getBuiltInDatatype("anySimpleType");
					}
					item_type.appendChild(
						createTypeDefinitionOrPointerInstance(
							nearest_ancestor, 
							doc));
				} catch (SchemaException e) {
					e.printStackTrace(System.err);
				}
				break;
			// A union lists each member type, resolved and rendered as a pointer or as an inline
			// definition.
			case SimpleTypeVarietyCategory.UNION :
				variety_text = "union";
				/* get member type definitions */
				Node
					mtypes = createPSVIElement("memberTypeDefinitions", doc);
				local_type.appendChild(mtypes);
				try {
					TypeInfo[]
						member_type_infos = 
							DatatypeSpecImpl.getUnionMembers(stype);
					if (member_type_infos != null) {
						for (int i=0; i < member_type_infos.length; i++) {
							mtypes.appendChild(
								createTypeDefinitionOrPointerInstance(
									member_type_infos[i].resolveToType(),
									doc));
						}
					}
				} catch (SchemaException e) {
					e.printStackTrace(System.err);
				}
				break;
			// The value 0 is treated as atomic, and the primitive datatype becomes
			// primitiveTypeDefinition, defaulting to anySimpleType.
			case 0 :
				variety_text = "atomic";
				Node
					primitive_type = createPSVIElement("primitiveTypeDefinition", doc);
				local_type.appendChild(primitive_type);
				try {
					BuiltInDatatypeDef
						primitive_type_def = stype.getPrimitiveDatatype();
					if (primitive_type_def == null) {
						primitive_type_def =
							FactoryImpl.instance().getBuiltInDatatype("anySimpleType");
					}
					primitive_type.appendChild(
						createTypeDefinitionOrPointerInstance(primitive_type_def, doc));	
				} catch (SchemaException e) {
					e.printStackTrace(System.err);
				}
				break;
			// Any other variety code is written as 'unknown' with no extra property.
			default :
				variety_text = "unknown";
			}
			variety.appendChild(
				doc.createTextNode(variety_text));	
		} catch (SchemaException e) {
			e.printStackTrace(System.err);
		}
		if (stype instanceof SchemaComponent) {
			addAnnotation(local_type, (SchemaComponent)stype);
		}
	}
	
	/**
	 * A generic type reference writes a pointer to whatever type it resolves to.
	 */
	public void visitTypeRef(TypeRef type_ref) {
		Document
			doc = (parent.getOwnerDocument() == null) ? 
				((parent instanceof Document) ? 
					(Document)parent : null) : 
				parent.getOwnerDocument();
	
		try {
			Type
				resolved_type = (Type)type_ref.resolve(false);
			parent.appendChild(
				createPointer(
					resolved_type,
					doc));
		} catch (ReferenceResolutionException rre) {
			rre.printStackTrace(System.err);
		}	
	}
	
	public void visitUnique(Unique unique) { 
		/** not handled yet
		 */
	}
	
	public void visitWildcard(Wildcard wc) { 
		/** handled via a visit from owner */
	}
	
	public void visitXpathContainer(XpathContainer x) { 
		/** not handled yet
		 */
	}
	
	/**
	 * Accumulates, per target namespace, the schema document locations, top components and
	 * annotations found during traversal, plus the sorted set of namespaces seen.
	 */
	public static class SchemaInfo {
		/**
		 * Hashtable rejects null keys, so the absent namespace is stored under this string key
		 * instead.
		 */
		private static final String
			nullURIKey = "nullURIKey";
		private Hashtable
			ns_locations = new Hashtable(),
			ns_topComps = new Hashtable(),
			ns_annos = new Hashtable();
		private TreeSet
			namespaces = new TreeSet(new URIComparator());
		private void addNamespace(URI uri) {
			namespaces.add(uri);
		}
		/**
		 * Locations go into a TreeSet ordered by LocationComparator, so they come out sorted and
		 * any location the comparator deems equal is kept once.
		 */
		private void add(URI ns, URI location) {
			if (location == null) { return; }
			Object
				key = (ns == null) ? nullURIKey : ns;
			Collection
				los = (Collection)ns_locations.get(key);
			if (los == null) {
				los = new TreeSet(new LocationComparator());
				ns_locations.put(key, los);
			}
			los.add(location);
		}
		/**
		 * Top components are kept in a Vector in arrival order, so a component added twice appears
		 * twice.
		 */
		private void add(URI ns, TopComponent[] topComps) {
			if (topComps == null) { return; }
			Object
				key = (ns == null) ? nullURIKey : ns;
			Collection
				tcs = (Collection)ns_topComps.get(key);
			if (tcs == null) {
				tcs = new Vector();
				ns_topComps.put(key, tcs);
			}
			tcs.addAll(Arrays.asList(topComps));
		}
		/**
		 * Annotations are collected in arrival order, like top components.
		 */
		private void add(URI ns, Annotation[] annos) {
			if (annos == null) { return; }
			Object
				key = (ns == null) ? nullURIKey : ns;
			Collection
				as = (Collection)ns_annos.get(key);
			if (as == null) {
				as = new Vector();
				ns_annos.put(key, as);
			}
			as.addAll(Arrays.asList(annos));
		}
		/**
		 * Returns null, not an empty array, when a namespace has no locations; the other
		 * per-namespace getters behave the same way.
		 */
		public URI[] getLocations(URI ns) {
			Object
				key = (ns == null) ? nullURIKey : ns;
			Collection
				los = (Collection)ns_locations.get(key);
			if (los == null || los.size() == 0) {
				return null;
			}
			return (URI[])los.toArray(
				new URI[los.size()]);
		}
		public Annotation[] getAnnotations(URI ns) {
			Object
				key = (ns == null) ? nullURIKey : ns;
			Collection
				as = (Collection)ns_annos.get(key);
			if (as == null || as.size() == 0) {
				return null;
			}
			return (Annotation[])as.toArray(
				new Annotation[as.size()]);
		}
		public TopComponent[] getTopComponents(URI ns) {
			Object
				key = (ns == null) ? nullURIKey : ns;
			Collection
				tcs = (Collection)ns_topComps.get(key);
			if (tcs == null || tcs.size() == 0) {
				return null;
			}
			return (TopComponent[])tcs.toArray(
				new TopComponent[tcs.size()]);
		}
		/**
		 * Unlike the per-namespace getters, this returns an empty array when no namespace was
		 * added.
		 */
		public URI[] getNamespaces() {
			return (URI[])namespaces.toArray(
				new URI[namespaces.size()]);
		}
	}
	
	/**
	 * Graph visitor that expects each vertex to be a SchemaVertex wrapping a SchemaImpl, and
	 * records that schema's namespace, save-as location, top components and annotations in one
	 * SchemaInfo.
	 */
	public static class SchemaInfoCollector extends DefaultGraphVisitor {
		public static final String
			copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		private SchemaInfo
			schemaInfo = new SchemaInfo();
		
		/**
		 * Each visited schema adds its namespace even when it contributes no location, components
		 * or annotations.
		 */
		public void visitVertex(Vertex v) {
			 SchemaImpl
			 	schema_impl = (SchemaImpl)((SchemaVertex)v).getObject();
			 URI
			 	save_as_loc = schema_impl.getSaveAsLocation(),
			 	namespace = schema_impl.getTargetNamespace();
			schemaInfo.addNamespace(namespace);
			if (save_as_loc != null) {
				schemaInfo.add(namespace, save_as_loc);
			}
			TopComponent[]
				components = schema_impl.listTopComponent(true);
			if (components != null) {
				schemaInfo.add(namespace, components);
			}
			
			Annotation[]
				annotations = schema_impl.listAnnotation();
			if (annotations != null) {
				schemaInfo.add(namespace, annotations);
			}	
		}
		
		public SchemaInfo getSchemaInfo() {
			return schemaInfo;
		}
	}
	
	/**
	 * Assigns each schema object a java.rmi.server.UID, used as id and ref in the output. Objects
	 * are bucketed by equals and hashCode in a Hashtable and then matched by identity within the
	 * bucket, so two equal but distinct objects get two UIDs while one instance always gets the
	 * same UID.
	 */
	public class ObjectRegistry {
		public ObjectRegistry() {
			/** does nothing */
		}
		
		private Hashtable
			registry = new Hashtable();
		/**
		 * Pairs an object with the UID created for it on first registration.
		 */
		private class Entry {
			private Object
				obj;
			private UID
				uid;
			private Entry(
				Object obj) {
				this.obj = obj;
				this.uid = new UID();
			}
		}
		
		/**
		 * Returns the existing UID for this exact instance, or creates and stores a new one; a
		 * null object cannot be used, since Hashtable lookups reject null.
		 */
		public UID register(
			Object obj) {
			Vector
				v = (Vector)registry.get(obj);
			if (v == null) {
				v = new Vector();
				registry.put(obj, v);
			}
			for (int i=0; i < v.size(); i++) {
				Entry
					el = (Entry)v.get(i);
				if (el.obj == obj) {
					return el.uid;
				}
			}
			Entry
				e = new Entry(obj);		
			v.add(e);	
			
			return e.uid;
		}

		/**
		 * Looks up the instance's UID without creating one and returns null if there is none; like
		 * register, it leaves an empty bucket behind for an unseen key.
		 */
		public UID isAlreadyRegistered(
			Object obj) {
			Vector
				v = (Vector)registry.get(obj);
			if (v == null) {
				v = new Vector();
				registry.put(obj, v);
			}
			for (int i=0; i < v.size(); i++) {
				Entry
					el = (Entry)v.get(i);
				if (el.obj == obj) {
					return el.uid;
				}
			}
			return null;
		}
	}
}
