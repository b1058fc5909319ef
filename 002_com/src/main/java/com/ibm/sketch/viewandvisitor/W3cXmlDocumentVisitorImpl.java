package com.ibm.sketch.viewandvisitor;

import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaTags;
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
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.ValueConstraintCategory;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.WildcardCategory;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.impl.AnnotationImpl;
import com.ibm.xml.ecm.schema.impl.AttributeGroupDefImpl;
import com.ibm.xml.ecm.schema.impl.AttributeGroupRefImpl;
import com.ibm.xml.ecm.schema.impl.AttributeRefImpl;
import com.ibm.xml.ecm.schema.impl.AttributeWildcardImpl;
import com.ibm.xml.ecm.schema.impl.AttributesSpecImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeDefImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeDefImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.Debug;
import com.ibm.xml.ecm.schema.impl.DerivationByList;
import com.ibm.xml.ecm.schema.impl.DerivationByRestriction;
import com.ibm.xml.ecm.schema.impl.DerivationByUnion;
import com.ibm.xml.ecm.schema.impl.ElementRefImpl;
import com.ibm.xml.ecm.schema.impl.FacetImpl;
import com.ibm.xml.ecm.schema.impl.GlobalAttributeDeclImpl;
import com.ibm.xml.ecm.schema.impl.GlobalElementDeclImpl;
import com.ibm.xml.ecm.schema.impl.GroupImpl;
import com.ibm.xml.ecm.schema.impl.ImportStatementImpl;
import com.ibm.xml.ecm.schema.impl.IncludeStatementImpl;
import com.ibm.xml.ecm.schema.impl.LocalAttributeDeclImpl;
import com.ibm.xml.ecm.schema.impl.LocalElementDeclImpl;
import com.ibm.xml.ecm.schema.impl.ModelGroupDefImpl;
import com.ibm.xml.ecm.schema.impl.ModelGroupRefImpl;
import com.ibm.xml.ecm.schema.impl.NotationDeclImpl;
import com.ibm.xml.ecm.schema.impl.ParticleWildcardImpl;
import com.ibm.xml.ecm.schema.impl.PrimitiveDatatypeImpl;
import com.ibm.xml.ecm.schema.impl.RedefineStatementImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;
import com.ibm.xml.ecm.schema.impl.WildcardImpl;
import com.ibm.xml.ecm.schema.impl.XpathContainerImpl;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class contains the methods to generate an XML document for a schema tree
 * consisting of schema objects as defined in the schema parser. It is
 * implemented as a depth-first visitor for such a tree. Note that this
 * particular visitor uses its own view to compute and store its own XML
 * structure.
 */

public class W3cXmlDocumentVisitorImpl extends XmlDocumentVisitorImpl
        implements W3cXmlDocumentVisitor
{
    public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Attaches the DOM node held in a child's view under parentNode, which is how every visit
     * method below adds nested content. A null child returns at once, so callers can pass optional
     * parts such as a missing annotation or wildcard without checking first. The view is looked up
     * with this visitor passed along, at index 0 and under the parcel's view name, which are the
     * same coordinates each visit uses when it stores its node. When the stored node is a
     * DocumentFragment, as for attribute specs and facets, DOM moves the fragment's children into
     * parentNode and leaves the fragment empty.
     */
    public void appendToNode(SchemaObject object,
                             W3cXmlDocumentVisitorParcel visitorParcel,
                             Node parentNode)
    {
        if (object == null)
            return;
        // Update schema object and retrieve view
        W3cXmlDocumentView view =
            (W3cXmlDocumentView) object.getSchemaObjectView(0,
                                                            visitorParcel.getViewName(),
                                                            this);
        // DOM appendChild moves a node that already has a parent, so a node reached from two
        // parents ends up only under the one that appended it last.
        parentNode.appendChild(view.getDomNode());
    }

    /**
     * Creates an element of the form &lt;annotation ... > ... &lt;/annotation
     * >
     * 
     * @param annotation
     *            The annotation object
     */
    public void visitAnnotation(Annotation annotation)
    {
        if (annotation == null)
            return;

        // The parcel carries the view name under which every object's view is looked up and stored
        // in this visitor, and the properties vector used for selectors.
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        // The view at index 0 for the parcel's view name supplies the Document used to create
        // nodes and, at the end of this visit, receives the finished element; storing the view
        // back under the same index and name lets parents find the element later.
        W3cXmlDocumentView view =
            (W3cXmlDocumentView) annotation.getSchemaObjectView(0,
                                                                visitorParcel.getViewName(),
                                                                this);

        SchemaObjectImpl annotationImpl = (SchemaObjectImpl) annotation;

        // The tag is built by getTagNameWithPrefix from the local name "annotation" and this
        // object's prefix, so the element is written with the prefix the annotation carries. Every
        // other element this visitor creates gets its tag through the same method, except the
        // generalWildcard element.
        Element annotationElement =
            view.getDocument().createElement(annotationImpl.getTagNameWithPrefix("annotation"));

        AnnotationImpl impl = (AnnotationImpl) annotation;
        // Namespace declarations that the annotation needs are written as attributes on its own
        // element, before any child is attached.
        impl.addNamespaceDeclaration(annotationElement);

        if (annotation.listInfo() != null)
        {
            // Each Info entry becomes a child in list order; a null list leaves the annotation
            // element empty. listInfo is called again on each pass through the loop, so it has to
            // return the same contents during the visit.
            for (int i = 0; i < annotation.listInfo().length; i++)
            {
                appendToNode(annotation.listInfo()[i],
                             visitorParcel,
                             annotationElement);
            }
        }

        // Store the main node; the view is no more in modified state.
        view.setDomNode(annotationElement);
        // Only this object's view has its modified flag cleared here; the flag is cleared after
        // the element is stored, so the view never claims to be current without a node.
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        annotation.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form &lt;attributeGroup ... > ...
     * &lt;/attributeGroup>
     * 
     * @param attrgroupdef
     *            The attribute group def object
     */
    public void visitAttributeGroupDef(AttributeGroupDef attrgroupdef)
    {
        if (attrgroupdef == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) attrgroupdef.getSchemaObjectView(0,
                                                                  visitorParcel.getViewName(),
                                                                  this);

        SchemaObjectImpl attrgroupdefImpl =
            (SchemaObjectImpl) attrgroupdef;

        // Create the attributeGroup element
        Element attributeGroupElement =
            view.getDocument().createElement(attrgroupdefImpl.getTagNameWithPrefix("attributeGroup"));

        AttributeGroupDefImpl impl = (AttributeGroupDefImpl) attrgroupdef;
        impl.addNamespaceDeclaration(attributeGroupElement);

        // name and id are each written only when present, so an anonymous group or one without an
        // id simply lacks the attribute.
        if (attrgroupdef.getNCName() != null)
        {
            attributeGroupElement.setAttribute("name",
                                               attrgroupdef.getNCName());
        }

        // Set all attributes that can be set
        if (attrgroupdef.getID() != null)
        {
            attributeGroupElement.setAttribute("id",
                                               attrgroupdef.getID());

        }

        // Get annotation
        appendToNode(attrgroupdef.getAnnotation(),
                     visitorParcel,
                     attributeGroupElement);

        // Get contained elements
        appendToNode(attrgroupdef.getAttributesSpec(),
                     visitorParcel,
                     attributeGroupElement);

        // The attributes spec is visited as a DocumentFragment, which cannot carry attributes, so
        // after its children have been moved in, the spec's namespace declarations are placed on
        // the enclosing attributeGroup element instead.
        AttributesSpecImpl attributeSpecImpl = (AttributesSpecImpl) attrgroupdef.getAttributesSpec();
        attributeSpecImpl.addNamespaceDeclaration(attributeGroupElement);

        // Store the main node; the view is no more in modified state.
        view.setDomNode(attributeGroupElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        attrgroupdef.setSchemaObjectView(0,
                                         visitorParcel.getViewName(),
                                         view);

    }

    /**
     * Creates an element of the form &lt;attributeGroup ... > ...
     * &lt;/attributeGroup>
     * 
     * @param attrgroupref
     *            The attribute group ref object
     */
    public void visitAttributeGroupRef(AttributeGroupRef attrgroupref)
    {
        if (attrgroupref == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) attrgroupref.getSchemaObjectView(0,
                                                                  visitorParcel.getViewName(),
                                                                  this);

        SchemaObjectImpl attrgrouprefImpl = (SchemaObjectImpl) attrgroupref;

        Element referenceElement =
            view.getDocument().createElement(attrgrouprefImpl.getTagNameWithPrefix("attributeGroup"));

        AttributeGroupRefImpl impl = (AttributeGroupRefImpl) attrgroupref;
        impl.addNamespaceDeclaration(referenceElement);

        // A reference writes only ref, an optional id and an optional annotation; the referenced
        // group's attributes are not copied into it, since the definition is written by
        // visitAttributeGroupDef.
        if (attrgroupref.getQName() != null)
        {
            referenceElement.setAttribute("ref",
                                          attrgroupref.getQName());
        }

        // Set all attributes that can be set
        if (attrgroupref.getID() != null)
        {
            referenceElement.setAttribute("id",
                                          attrgroupref.getID());

        }

        // Get annotation
        appendToNode(attrgroupref.getAnnotation(),
                     visitorParcel,
                     referenceElement);

        // Store the main node; the view is no more in modified state.
        view.setDomNode(referenceElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        attrgroupref.setSchemaObjectView(0,
                                         visitorParcel.getViewName(),
                                         view);

    }

    /**
     * Builds an attribute element that points to a global attribute by QName, with an optional
     * fixed-or-default text under value, an optional id, a use attribute that is always present,
     * and an optional annotation as its only child.
     */
    public void visitAttributeRef(AttributeRef attrref)
    {
        if (attrref == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) attrref.getSchemaObjectView(0,
                                                             visitorParcel.getViewName(),
                                                             this);

        SchemaObjectImpl attrrefImpl = (SchemaObjectImpl) attrref;

        Element attrRefEle =
            view.getDocument().createElement(attrrefImpl.getTagNameWithPrefix("attribute"));
        
        AttributeRefImpl impl = (AttributeRefImpl) attrref;
        impl.addNamespaceDeclaration(attrRefEle);

        attrRefEle.setAttribute("ref", attrref.getQName());

        if (attrref.getValue() != null)
        {
            attrRefEle.setAttribute("value", attrref.getValue());
        }

        // use is written on every attribute reference, even when it holds the default;
        // SchemaTags.getAttributeUse turns the code returned by getUse into the attribute text.
        attrRefEle.setAttribute("use",
                                SchemaTags.getAttributeUse(attrref.getUse()));

        if (attrref.getID() != null)
        {
            attrRefEle.setAttribute("id", attrref.getID());
        }

        // Get annotation
        appendToNode(attrref.getAnnotation(), visitorParcel, attrRefEle);

        // View is no more in modified state.
        view.setDomNode(attrRefEle);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        attrref.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates a document fragment, recursively appending the children
     * elements
     * 
     * @param attrspec
     *            The AttributeSpec object to assist with creating the fragment.
     */
    public void visitAttributesSpec(AttributesSpec attrspec)
    {
        if (attrspec == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) attrspec.getSchemaObjectView(0,
                                                              visitorParcel.getViewName(),
                                                              this);

        // A fragment is used because an attributes spec has no element of its own in schema
        // syntax; its children end up directly inside whichever element appends it, such as an
        // attributeGroup or the innermost element of a complexType.
        DocumentFragment attrSpecFragment =
            view.getDocument().createDocumentFragment();

        appendToNode(attrspec.getAnnotation(),
                     visitorParcel,
                     attrSpecFragment);

        // Children are placed in a fixed order: annotation, local attribute declarations,
        // attribute group references, attribute references, and the explicit wildcard last, so an
        // anyAttribute always follows the attribute entries.
        LocalAttributeDecl[] localAttributeDeclList =
            attrspec.listAttributeDecl();

        for (int i = 0; i < localAttributeDeclList.length; i++)
        {
            // Each local declaration is visited through appendToNode, so its own view supplies the
            // attribute element built by visitLocalAttributeDecl.
            appendToNode((LocalAttributeDeclImpl) localAttributeDeclList[i],
                         visitorParcel,
                         attrSpecFragment);
        }

        AttributeGroupRef[] attrGroupRefList = attrspec.listAttrGroupRef();

        for (int i = 0; i < attrGroupRefList.length; i++)
        {
            appendToNode(attrGroupRefList[i], visitorParcel, attrSpecFragment);

        }

        AttributeRef[] attrRefList = attrspec.listAttributeRef();

        for (int i = 0; i < attrRefList.length; i++)
        {
            appendToNode(attrRefList[i], visitorParcel, attrSpecFragment);
        }

        appendToNode(attrspec.getExplicitWildcard(),
                     visitorParcel,
                     attrSpecFragment);

        // View is no more in modified state.
        view.setDomNode(attrSpecFragment);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        attrspec.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Builds an anyAttribute element; the namespace-related attributes come from the wrapped
     * Wildcard, and the annotation, if any, is its only child.
     */
    public void visitAttributeWildcard(AttributeWildcard anyattr)
    {
        if (anyattr == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) anyattr.getSchemaObjectView(0,
                                                             visitorParcel.getViewName(),
                                                             this);

        SchemaObjectImpl anyattrImpl = (SchemaObjectImpl) anyattr;

        Element attrWildcardEle =
            view.getDocument().createElement(anyattrImpl.getTagNameWithPrefix("anyAttribute"));

        AttributeWildcardImpl impl = (AttributeWildcardImpl) anyattr;
        impl.addNamespaceDeclaration(attrWildcardEle);

        // Set all attributes that can be set
        if (anyattr.getID() != null)
        {
            attrWildcardEle.setAttribute("id", anyattr.getID());

        }

        if (anyattr.getWildcard() != null)
        {
            // toXMLRepresentationAsAttrs creates Attr nodes in this view's document; only their
            // names and values are copied onto the element with setAttribute, so those Attr nodes
            // are never attached themselves. A null wildcard or a null array adds nothing.
            Attr[] attributes =
                ((WildcardImpl) anyattr.getWildcard()).toXMLRepresentationAsAttrs(view.getDocument());

            if (attributes != null)
            {
                for (int i = 0; i < attributes.length; i++)
                {
                    attrWildcardEle.setAttribute(attributes[i].getNodeName(),
                                                 attributes[i].getNodeValue());
                }
            }
        }

        // Get annotation
        appendToNode(anyattr.getAnnotation(), visitorParcel, attrWildcardEle);

        // View is no more in modified state.
        view.setDomNode(attrWildcardEle);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        anyattr.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form &lt;complexType ... > ...
     * &lt;/complexType >
     * 
     * @param complextypedef
     *            The ComplexTypeDef object to help retrieve all the desired
     *            attributes.
     */
    public void visitComplexTypeDef(ComplexTypeDef complextypedef)
    {
        if (complextypedef == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) complextypedef.getSchemaObjectView(0,
                                                                    visitorParcel.getViewName(),
                                                                    this);
        // The complexTypeSpecElement must have been stored previously for
        // this schema object
        W3cXmlDocumentView complexTypeSpecView =
            (W3cXmlDocumentView) ((SchemaObjectImpl) complextypedef.getComplexTypeSpec()).getSchemaObjectView(0,
                                                                                                              visitorParcel.getViewName(),
                                                                                                              this);
        // The definition creates no element of its own: it decorates the complexType element that
        // visitComplexTypeSpec stored in the spec's view, so the spec must be visited first. Both
        // views then hold the same Element, and the name, id, abstract and final set here also
        // appear wherever the spec's node is used.
        Element complexTypeDefElement =
            (Element) complexTypeSpecView.getDomNode();

        ComplexTypeDefImpl impl = (ComplexTypeDefImpl) complextypedef;
        impl.addNamespaceDeclaration(complexTypeDefElement);

        // Set all attributes that can be set
        if (complextypedef.getNCName() != null)
        {
            complexTypeDefElement.setAttribute("name",
                                               complextypedef.getNCName());
        }

        if (complextypedef.getID() != null)
        {
            complexTypeDefElement.setAttribute("id",
                                               complextypedef.getID());
        }

        // abstract is written only when the raw abstract value is present in the object's value
        // store, so an unset value produces no attribute, while an explicit false produces
        // abstract="false".
        if (impl.getValue(FactoryImplGen.ComplexTypeDef_abstract) != null)
        {
            complexTypeDefElement.setAttribute("abstract",
                                               (complextypedef.isAbstract()) ? "true"
                                                               : "false");
        }

        StringBuffer finalValue = new StringBuffer();
        int[] finalList = complextypedef.getFinalList();
        // A null final list writes no final attribute at all.
        if (finalList != null)
        {
            // isAllFinal wins over the list contents and writes "#all". Otherwise each entry is
            // converted by ComplexTypeSpecImpl.derivationType and the results are joined with
            // single spaces: two entries give two keywords with one space between them, and an
            // empty non-null array writes final="".
            if (impl.isAllFinal())
            {
                complexTypeDefElement.setAttribute("final",
                                                   "#all");
            }
            else
            {
                for (int i = 0; i < finalList.length; i++)
                {
                    if (i != 0)
                    {
                        finalValue.append(" ");
                    }

                    finalValue.append(ComplexTypeSpecImpl.derivationType(finalList[i]));

                }

                complexTypeDefElement.setAttribute("final",
                                                   finalValue.toString());
            }

        }

        // View is no more in modified state.
        view.setModifiedNoRecursion(false);
        // Store the main node
        view.setDomNode(complexTypeDefElement);

        // Update schema object and store view
        complextypedef.setSchemaObjectView(0, visitorParcel.getViewName(),
                                           view);

    }

    /**
     * Leaves the reference's view untouched, so no node is stored for it here; references to types
     * are written instead as type or base attributes by the visitors of the objects that hold
     * them.
     */
    public void visitComplexTypeRef(ComplexTypeRef complextyperef)
    {
        // Not implemented

    }

    /**
     * Creates an element of the form &lt;complexType ... > ...
     * &lt;/complexType >
     * 
     * @param complextypespec
     *            The ComplexTypeSpec object
     */
    public void visitComplexTypeSpec(ComplexTypeSpec complextypespec)
    {
        if (complextypespec == null)
            return;
        // First get visitor and view
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();
        W3cXmlDocumentView view =
            (W3cXmlDocumentView) complextypespec.getSchemaObjectView(0,
                                                                     visitorParcel.getViewName(),
                                                                     this);
        // First create the DOM element
        SchemaObjectImpl complexTypeSpecElement =
            (SchemaObjectImpl) complextypespec;

        // This complexType element is the node stored in the spec's view; a later
        // visitComplexTypeDef adds name, abstract and final onto this same element rather than
        // creating another.
        Element complexTypeSpecDOMElement =
            view.getDocument().createElement(complexTypeSpecElement.getTagNameWithPrefix("complexType"));
        
        complexTypeSpecElement.addNamespaceDeclaration(complexTypeSpecDOMElement);

        // Set all attributes that can be set
        if (complexTypeSpecElement.getID() != null)
        {
            complexTypeSpecDOMElement.setAttribute("id",
                                                   complexTypeSpecElement.getID());
        }

        // simpleContentDOMElement is the outer wrapper. complexContentDOMElement is moved step by
        // step to the innermost element that receives the content model, attributes and base: a
        // restriction or extension under a wrapper, or the complexType element itself when no
        // wrapper is emitted.
        Node simpleContentDOMElement = null;
        Element complexContentDOMElement = null;

        // Get annotation
        appendToNode(complextypespec.getAnnotation(),
                     visitorParcel,
                     complexTypeSpecDOMElement);

        // Get the simpleContent or complex content
        ContentType contentType = null;
        // The effective content type decides between simpleContent and complexContent. A
        // ReferenceResolutionException leaves contentType null and is printed to standard error
        // only when Debug.DEBUG is set, so an unresolvable base does not stop the output.
        try
        {
            contentType =
                ((ComplexTypeSpecImpl) complextypespec).getEffectiveContentTypeWithoutErrorChecking();
        }
        catch (ReferenceResolutionException ex)
        {
            if (Debug.DEBUG)
            {
                ex.printStackTrace(System.err);
            }
        }
        boolean isSimpleContent = false;
        // With a resolved content type, its isSimpleType answer is used. Without one, having at
        // least one facet counts as simple content, because facets only restrict simple values: an
        // unresolved type with two facets is written under simpleContent, while one with no facets
        // goes to complexContent.
        if (contentType != null)
        {
            isSimpleContent = contentType.isSimpleType();
        }
        else
        // try to guess from the facets
        {
            if (complextypespec.listFacet() != null
                    && complextypespec.listFacet().length > 0)
            {
                isSimpleContent = true;
            }
        }

        // basetype is read once and used twice: to choose the complexContent wrapper below and,
        // after the content is built, to write a base attribute or insert a locally defined base.
        TypeInfo basetype = complextypespec.getBasetype();

        if (isSimpleContent)
        {
            simpleContentDOMElement =
                view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("simpleContent"));
            
            complexTypeSpecDOMElement.appendChild(simpleContentDOMElement);

            // Under simpleContent, only a restriction receives the datatype spec to restrict and
            // the facets. Any other derivation value yields an empty extension element, to which
            // only the attributes spec and the base are added later.
            if (complextypespec.getDerivationType() == DerivationCategory.RESTRICTION)
            {
                complexContentDOMElement =
                    view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("restriction"));
                
                simpleContentDOMElement.appendChild(complexContentDOMElement);

                // Get the restriction datatypespec
                DatatypeSpec datatypespec =
                    complextypespec.getDatatypeSpecToRestrict();
                if (datatypespec != null)
                {
                    // The datatype spec is appended before the facets, keeping the order that
                    // schema syntax expects inside a simpleContent restriction.
                    appendToNode(datatypespec,
                                 visitorParcel,
                                 complexContentDOMElement);
                }

                // Get any facets
                Facet facets[] = complextypespec.listFacet();
                if (facets != null)
                {
                    // Facets go in array order; each facet's node is a fragment, so several values
                    // of one facet become several sibling elements here.
                    for (int i = 0; i < facets.length; i++)
                    {
                        appendToNode(facets[i],
                                     visitorParcel,
                                     complexContentDOMElement);
                    }
                }

            }
            else
            // Extension
            {
                complexContentDOMElement =
                    view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("extension"));
                
                // Append and continue
                simpleContentDOMElement.appendChild(complexContentDOMElement);
            }
        }
        // If no simple content, then it could be complex content
        else
        {
            // Omit the complexContent child element if there is no base type
            // and the type is not derived by extension
            complexContentDOMElement =
                view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("complexContent"));
            
            // The wrapper is chosen from the derivation category and the base type. A derivation
            // other than restriction, with either a derivation other than -1 or a base present,
            // gives complexContent/extension, so -1 with a base is written as an extension. A
            // restriction, or -1, without a base puts content straight into complexType and leaves
            // the new complexContent element unattached. A restriction with a base gives
            // complexContent/restriction.
            if (complextypespec.getDerivationType() != DerivationCategory.RESTRICTION
                    && (complextypespec.getDerivationType() != -1 || basetype != null))
            {
                Element extensionElement =
                    view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("extension"));
                
                complexContentDOMElement.appendChild(extensionElement);

                complexTypeSpecDOMElement.appendChild(complexContentDOMElement);

                // From here on content, attributes and base go into the extension element, not
                // into the complexContent wrapper around it.
                complexContentDOMElement = extensionElement;
            }
            else if (basetype == null)
            {
                // Add nothing new to document. The content goes directly
                // into the element for the complex type
                complexContentDOMElement = complexTypeSpecDOMElement;
            }
            // If we are still here, then it must be a restriction with a
            // base type
            else
            {
                Element restrictionElement =
                    view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("restriction"));
                
                complexContentDOMElement.appendChild(restrictionElement);

                complexTypeSpecDOMElement.appendChild(complexContentDOMElement);

                // From here on content, attributes and base go into the restriction element, which
                // sits inside complexContent.
                complexContentDOMElement = restrictionElement;

            }

            // Get the content model
            ContentModel model = complextypespec.getContentModel();

            // An absent or empty content model adds no particle and no mixed attribute. Otherwise
            // mixed is always written, "true" or "false", on the innermost element, whichever of
            // extension, restriction or complexType that is.
            if (model != null && !(model.isEmptyContentModel()))
            {
                complexContentDOMElement.setAttribute("mixed",
                                                      (model.isMixedContentModel()) ? "true"
                                                                      : "false");
                Particle particle = model.getParticle();
                if (particle != null)
                {

                    Element modelGroupContainerDOMElement = null;
                    // A particle that is a group or a model group reference already has its
                    // element stored by its own visit, so that element is taken from its view and
                    // used as the container itself, without an extra wrapper.
                    if (particle.isGroup() || particle.isModelGroupRef())
                    {
                        W3cXmlDocumentView particleView;
                        if (particle.isGroup())
                        {
                            particleView =
                                (W3cXmlDocumentView) particle.asGroup().getSchemaObjectView(0,
                                                                                            visitorParcel.getViewName(),
                                                                                            this);

                        }
                        else
                        {
                            particleView =
                                (W3cXmlDocumentView) particle.asModelGroupRef().getSchemaObjectView(0,
                                                                                                    visitorParcel.getViewName(),
                                                                                                    this);
                        }

                        // The modelgroup ref element must have been stored
                        // already in the view
                        modelGroupContainerDOMElement =
                            (Element) particleView.getDomNode();

                    }
                    else
                    // Particle is not null and not a group. Create and
                    // intermediate sequence group element and add the particle
                    // there.
                    {
                        // Any other particle is wrapped in a sequence with minOccurs and maxOccurs
                        // both "1", because schema syntax allows only a model group or group
                        // reference directly inside a complex type's content; the particle's own
                        // node goes inside that sequence.
                        modelGroupContainerDOMElement =
                            view.getDocument().createElement(((SchemaObjectImpl) complextypespec).getTagNameWithPrefix("sequence"));
                        modelGroupContainerDOMElement.setAttribute("minOccurs",
                                                                   "1");
                        modelGroupContainerDOMElement.setAttribute("maxOccurs",
                                                                   "1");
                        appendToNode(particle,
                                     visitorParcel,
                                     modelGroupContainerDOMElement);
                    }

                    // Append the model group container to the complexContent
                    // element
                    complexContentDOMElement.appendChild(modelGroupContainerDOMElement);
                }

            }
        }

        // Get local attributes
        appendToNode(complextypespec.getExplicitAttributesSpec(),
                     visitorParcel,
                     complexContentDOMElement);

        // Get base type
        if (basetype != null)
        {
            // A referenced base becomes the base attribute on the innermost element. A locally
            // defined base has its stored node inserted before the innermost element's first
            // child, so it comes ahead of the model group and the attributes appended above; when
            // that element has no children, insertBefore with a null reference appends the node
            // instead.
            if (basetype.isAReference())
            {
                // Set base attribute and return
                complexContentDOMElement.setAttribute("base",
                                                      basetype.asTypeRef().getQName());

            }
            else
            // Complex type def
            {

                // Look if the element attributesSpec has been added
                Node firstChild = complexContentDOMElement.getFirstChild();
                W3cXmlDocumentView baseView =
                    (W3cXmlDocumentView) ((SchemaObject) basetype).getSchemaObjectView(0,
                                                                                       visitorParcel.getViewName(),
                                                                                       this);
                Node domNode = baseView.getDomNode();
                if (firstChild == complexContentDOMElement)
                {

                    if (firstChild != null)
                    {
                        complexContentDOMElement.insertBefore(domNode,
                                                              firstChild.getNextSibling());
                    }
                }
                complexContentDOMElement.insertBefore(domNode, firstChild);
            }
        }

        // View is no more in modified state.
        view.setModifiedNoRecursion(false);
        // Store the main node
        view.setDomNode(complexTypeSpecDOMElement);

        // Update schema object and store view
        complextypespec.setSchemaObjectView(0, visitorParcel.getViewName(),
                                            view);

    }

    /**
     * Creates an element of the form &lt;simpleType ... > ...
     * &lt;/simpleType >
     * 
     * @param datatypedef
     *            The DatatypeDef object
     */
    public void visitDatatypeDef(DatatypeDef datatypedef)
    {
        if (datatypedef == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) datatypedef.getSchemaObjectView(0,
                                                                 visitorParcel.getViewName(),
                                                                 this);
        // Grab the DatatypeSpec view which must have been stored
        W3cXmlDocumentView dataTypeSpecView =
            (W3cXmlDocumentView) ((DatatypeDefImpl) datatypedef).getDatatypeSpec().getSchemaObjectView(0,
                                                                                                       visitorParcel.getViewName(),
                                                                                                       this);
        // Like a complex type definition, this decorates the simpleType element already built by
        // the DatatypeSpec visit instead of creating one, so the spec must have been visited
        // first; name is set without a null check.
        Element datatypeDefElement =
            (Element) dataTypeSpecView.getDomNode();

        DatatypeDefImpl impl = (DatatypeDefImpl) datatypedef;
        impl.addNamespaceDeclaration(datatypeDefElement);

        datatypeDefElement.setAttribute("name",
                                        datatypedef.getNCName());

        // Set all attributes that can be set
        if (datatypedef.getID() != null)
        {
            datatypeDefElement.setAttribute("id",
                                            datatypedef.getID());

        }

        // abstract is written only when its raw value is present, so an explicit false is kept
        // while an unset value leaves the attribute out.
        if (impl.getValue(FactoryImplGen.DatatypeDef_abstract) != null)
        {
            datatypeDefElement.setAttribute("abstract",
                                            (datatypedef.isAbstract()) ? "true"
                                                               : "false");
        }

        StringBuffer finalValue = new StringBuffer();
        int[] finalList = datatypedef.getFinalList();
        if (finalList != null)
        {
            // Same final encoding as for complex types, with the branches reversed: derivation
            // keywords joined by single spaces unless isAllFinal, which writes "#all"; a null list
            // writes nothing and an empty one writes an empty final.
            if (!(impl.isAllFinal()))
            {
                for (int i = 0; i < finalList.length; i++)
                {
                    if (i != 0)
                    {
                        finalValue.append(" ");
                    }

                    finalValue.append(ComplexTypeSpecImpl.derivationType((finalList[i])));

                }
                datatypeDefElement.setAttribute("final",
                                                finalValue.toString());
            }
            else
            {
                datatypeDefElement.setAttribute("final",
                                                "#all");
            }
        }

        // View is no more in modified state.
        view.setDomNode(datatypeDefElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        datatypedef.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Leaves the reference's view untouched; referenced simple types reach the output as type,
     * base, itemType or memberTypes attributes written by the visits of the objects that use them.
     */
    public void visitDatatypeRef(DatatypeRef datatyperef)
    {
        // Not implemented
    }

    /**
     * Creates an element of the form &lt;simpleType ... > ...
     * &lt;/simpleType >
     * 
     * @param datatypespec
     *            The DatatypeSpec object
     */
    public void visitDatatypeSpec(DatatypeSpec datatypespec)
    {
        if (datatypespec == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) datatypespec.getSchemaObjectView(0,
                                                                  visitorParcel.getViewName(),
                                                                  this);

        // A simpleType element is built with its annotation first and then exactly one derivation
        // child, the list, restriction or union element.
        Element datatypeSpecElement =
            view.getDocument().createElement(((SchemaObjectImpl) datatypespec).getTagNameWithPrefix("simpleType"));

        ((SchemaObjectImpl) datatypespec).addNamespaceDeclaration(datatypeSpecElement);

        // Add the annotation
        appendToNode(datatypespec.getAnnotation(),
                     visitorParcel,
                     datatypeSpecElement);

        DatatypeSpecImpl impl = (DatatypeSpecImpl) datatypespec;

        // getMethod returns the derivation object, whose accept dispatches back into
        // visitDerivationByList, visitDerivationByRestriction or visitDerivationByUnion with this
        // view. Those methods return the element they build instead of storing it in a view, so it
        // is appended here directly.
        Node derivationNode = impl.getMethod().accept(this, view);
        datatypeSpecElement.appendChild(derivationNode);

        if (datatypespec.getID() != null)
        {
            datatypeSpecElement.setAttribute("id",
                                             datatypespec.getID());
        }

        // View is no more in modified state.
        view.setDomNode(datatypeSpecElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        datatypespec.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Builds the list element for a simpleType derived by list and returns it to the caller
     * without touching any view. Only the first entry of listUsedtype is written: as an itemType
     * attribute when it is a reference, otherwise as a nested simpleType appended through
     * appendToNode. Facets follow in array order.
     */
    public Node visitDerivationByList(DerivationByList derivationByListInput,
                                      SchemaObjectView viewInput)
    {
        if (derivationByListInput == null)
            return null;

        W3cXmlDocumentView view = (W3cXmlDocumentView) viewInput;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        // The prefix for list is taken from the type that owns this derivation, so the list
        // element shares its simpleType's prefix.
        SchemaObjectImpl typeImpl =
            (SchemaObjectImpl) derivationByListInput.getType();

        Element derivationElement =
            view.getDocument().createElement(typeImpl.getTagNameWithPrefix("list"));

        TypeInfo[] usedTypes =
            derivationByListInput.getType().listUsedtype();
        if (usedTypes != null)
        {
            if (usedTypes[0].isAReference())
            {
                derivationElement.setAttribute("itemType",
                                               usedTypes[0].asTypeRef().getQName());
            }
            else
            // Create local simpleType and append it.
            {
                appendToNode((SchemaObjectImpl) usedTypes[0],
                             visitorParcel,
                             derivationElement);
            }

        }
        Facet[] facets = derivationByListInput.getType().getFacets();
        if (facets != null)
        {
            for (int i = 0; i < facets.length; i++)
            {
                appendToNode(facets[i], visitorParcel, derivationElement);
            }
        }
        return derivationElement;
    }

    /**
     * Builds the restriction element for a simpleType and returns it for visitDatatypeSpec to
     * append. A referenced base becomes the base attribute and a local base a nested simpleType
     * placed ahead of the facets; a null base writes neither, leaving only the facets.
     */
    public Node visitDerivationByRestriction(DerivationByRestriction derivationByRestrictionInput,
                                             SchemaObjectView viewInput)
    {
        if (derivationByRestrictionInput == null)
            return null;

        W3cXmlDocumentView view = (W3cXmlDocumentView) viewInput;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        SchemaObjectImpl typeImpl =
            (SchemaObjectImpl) derivationByRestrictionInput.getType();
        Element derivationElement =
            view.getDocument().createElement(typeImpl.getTagNameWithPrefix("restriction"));

        TypeInfo base =
            derivationByRestrictionInput.getType().getBasetype();
        if (base != null)
        {
            if (base.isAReference())
            // Set base attribute and return
            {
                derivationElement.setAttribute("base",
                                               base.asTypeRef().getQName());
            }
            else
            // Create local simpleType and append it.
            {
                appendToNode((SchemaObject) base,
                             visitorParcel,
                             derivationElement);
            }
        }
        Facet[] facets =
            derivationByRestrictionInput.getType().getFacets();
        if (facets != null)
        {
            for (int i = 0; i < facets.length; i++)
            {
                appendToNode(facets[i], visitorParcel, derivationElement);
            }
        }
        return derivationElement;

    }

    /**
     * Builds the union element for a simpleType and returns it. Referenced members go into
     * memberTypes, local members become nested simpleTypes appended through appendToNode, and
     * facets follow after them.
     */
    public Node visitDerivationByUnion(DerivationByUnion derivationByUnionInput,
                                       SchemaObjectView viewInput)
    {
        if (derivationByUnionInput == null)
            return null;

        W3cXmlDocumentView view = (W3cXmlDocumentView) viewInput;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        SchemaObjectImpl typeImpl = (SchemaObjectImpl) derivationByUnionInput.getType();

        Element derivationElement =
            view.getDocument().createElement(typeImpl.getTagNameWithPrefix("union"));

        TypeRef[] memberTypes =
            derivationByUnionInput.getType().listUsedtypeRef();
        if (memberTypes != null)
        {
            StringBuffer members = new StringBuffer();
            // Each member QName is appended followed by one space; a null member array writes no
            // memberTypes attribute.
            for (int i = 0; i < memberTypes.length; i++)
            {
                members.append(memberTypes[i].getQName()).append(" ");
            }

            derivationElement.setAttribute("memberTypes",
                                           members.toString());
        }
        TypeSpec[] usedTypes =
            derivationByUnionInput.getType().listUsedtypeSpec();
        if (usedTypes != null)
        {
            for (int i = 0; i < usedTypes.length; i++)
            {
                appendToNode(usedTypes[i], visitorParcel, derivationElement);
            }
        }
        Facet[] facets = derivationByUnionInput.getType().getFacets();
        if (facets != null)
        {
            for (int i = 0; i < facets.length; i++)
            {
                appendToNode(facets[i], visitorParcel, derivationElement);
            }
        }
        return derivationElement;
    }

    /**
     * Creates an element of the form <...</...> , setting all attributes and
     * recursively appending children elements
     * 
     * @param elementref
     *            The ElementRef object to assist with creating the element.
     */
    public void visitElementRef(ElementRef elementref)
    {
        if (elementref == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) elementref.getSchemaObjectView(0,
                                                                visitorParcel.getViewName(),
                                                                this);

        SchemaObjectImpl elementrefImpl = (SchemaObjectImpl) elementref;

        // Builds an element that refers to a global element: ref holds the referenced QName, and
        // maxOccurs and minOccurs are always written with the strings the getters return, since
        // occurrence belongs to the reference rather than to the referenced declaration.
        Element referenceElement =
            view.getDocument().createElement(elementrefImpl.getTagNameWithPrefix("element"));
        ElementRefImpl impl = (ElementRefImpl) elementref;
        impl.addNamespaceDeclaration(referenceElement);

        if (elementref.getQName() != null)
        {
            referenceElement.setAttribute("ref",
                                          elementref.getQName());
        }

        referenceElement.setAttribute("maxOccurs",
                                      elementref.getMaxOccurs());
        referenceElement.setAttribute("minOccurs",
                                      elementref.getMinOccurs());

        // Set all attributes that can be set
        if (elementref.getID() != null)
        {
            referenceElement.setAttribute("id",
                                          elementref.getID());

        }

        if (elementref.getAnnotation() != null)
        {
            appendToNode(elementref.getAnnotation(),
                         visitorParcel,
                         referenceElement);
        }

        // View is no more in modified state.
        view.setDomNode(referenceElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        elementref.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form &lt;... fixed="true"> ... &lt;/... >
     * 
     * @param facet
     *            The Facet object
     */
    public void visitFacet(Facet facet)
    {
        if (facet == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) facet.getSchemaObjectView(0,
                                                           visitorParcel.getViewName(),
                                                           this);

        // A fragment lets one Facet object expand into several sibling elements, one per value;
        // appending the fragment moves all of them into the parent. A null value array leaves the
        // fragment empty, so nothing is added.
        Node facetFragment =
            view.getDocument().createDocumentFragment();

        String[] facetValues = facet.getValuesAsString();
        if (facetValues != null)
        {
            for (int i = 0; i < facetValues.length; i++)
            {

                // Each value gets its own element whose tag comes from SchemaTags.getFacetName for
                // the facet type: a facet with three values yields three siblings of the same tag,
                // each with one value attribute and the same id.
                Element singleFacetElement =
                    view.getDocument().createElement(((SchemaObjectImpl) facet).getTagNameWithPrefix(SchemaTags.getFacetName(facet.getFacetType())));
                
                singleFacetElement.setAttribute("value",
                                                facetValues[i]);

                if (facet.getID() != null)
                {
                    singleFacetElement.setAttribute("id",
                                                    facet.getID());
                }

                // fixed is written only when the facet is fixed, so its value is always "true"; a
                // facet that is not fixed omits the attribute.
                if (facet.isFixed())
                {
                    singleFacetElement.setAttribute("fixed",
                                                    (facet.isFixed()) ? "true"
                                                                      : "false");
                }

                // The annotation goes only under the element for the first value, because a DOM
                // node can have one parent and attaching it in each pass would just move it to the
                // last element.
                if (i == 0 && facet.getAnnotation() != null)
                {
                    appendToNode(facet.getAnnotation(),
                                 visitorParcel,
                                 singleFacetElement);
                }
                FacetImpl impl = (FacetImpl) facet;
                // Namespace declarations are added on every single element, since each one may end
                // up standing alone among its parent's children.
                impl.addNamespaceDeclaration(singleFacetElement);
                facetFragment.appendChild(singleFacetElement);
            }
        }

        // View is no more in modified state.
        view.setDomNode(facetFragment);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        facet.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form &lt;attribute ... > ...
     * &lt;/attribute>
     * 
     * @param globalAttribute
     */
    public void visitGlobalAttributeDecl(GlobalAttributeDecl globalAttribute)
    {
        if (globalAttribute == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) globalAttribute.getSchemaObjectView(0,
                                                                     visitorParcel.getViewName(),
                                                                     this);

        SchemaObjectImpl globalAttrDeclImpl =
            (SchemaObjectImpl) globalAttribute;

        // Create the attribute element
        Element globalAttributeElement =
            view.getDocument().createElement(globalAttrDeclImpl.getTagNameWithPrefix("attribute"));

        GlobalAttributeDeclImpl impl =
            (GlobalAttributeDeclImpl) globalAttribute;
        impl.addNamespaceDeclaration(globalAttributeElement);

        if (globalAttribute.getNCName() != null)
        {
            globalAttributeElement.setAttribute("name",
                                                globalAttribute.getNCName());
        }

        // Set all attributes that can be set
        if (globalAttribute.getID() != null)
        {
            globalAttributeElement.setAttribute("id",
                                                globalAttribute.getID());

        }

        // fixed and default are checked separately, so a declaration holding both gets both
        // attributes.
        if (globalAttribute.getFixed() != null)
        {
            globalAttributeElement.setAttribute("fixed",
                                                globalAttribute.getFixed());
        }
        if (globalAttribute.getDefault() != null)
        {
            globalAttributeElement.setAttribute("default",
                                                globalAttribute.getDefault());
        }

        // Get annotation
        appendToNode(globalAttribute.getAnnotation(),
                     visitorParcel,
                     globalAttributeElement);

        // Get the datatypeSpecs
        if (globalAttribute.getDatatypeSpec() != null)
        {
            DatatypeSpecImpl datatypeSpec =
                (DatatypeSpecImpl) globalAttribute.getDatatypeSpec();
            if (datatypeSpec != null)
            {
                TypeInfo base = datatypeSpec.getBasetype();

                if (base != null)
                {
                    Reference ref = base.asTypeRef();
                    // The type is written one of two ways. When the datatype spec is identical to
                    // its base and the base is a reference, only a type attribute naming that
                    // QName is written, and the reference's namespace declarations are added to
                    // this element. Otherwise the spec is appended as a local simpleType. A spec
                    // whose base is null writes neither.
                    if (datatypeSpec.isIdenticalToItsBasetype()
                            && ref != null)
                    {
                        // Set global type attribute and continue
                        globalAttributeElement.setAttribute("type",
                                                            ref.getQName());
                        ((SchemaObjectImpl) ref).addNamespaceDeclaration(globalAttributeElement);

                    }
                    else
                    // Local type definition
                    {
                        appendToNode(datatypeSpec,
                                     visitorParcel,
                                     globalAttributeElement);

                    }

                }
            }
        }

        // View is no more in modified state.
        view.setDomNode(globalAttributeElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        globalAttribute.setSchemaObjectView(0,
                                            visitorParcel.getViewName(),
                                            view);

    }

    /**
     * Creates an element of the form <element ... > ...
     * </element>.
     * 
     * @param globalElementDecl
     */
    public void visitGlobalElementDecl(GlobalElementDecl globalElementDecl)
    {
        if (globalElementDecl == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) globalElementDecl.getSchemaObjectView(0,
                                                                       visitorParcel.getViewName(),
                                                                       this);

        SchemaObjectImpl globalElementDeclImpl =
            (SchemaObjectImpl) globalElementDecl;

        // Create the element element
        Element globalElement =
            view.getDocument().createElement(globalElementDeclImpl.getTagNameWithPrefix("element"));
        ((SchemaObjectImpl) globalElementDecl).addNamespaceDeclaration(globalElement);
        
        if (globalElementDecl.getNCName() != null)
        {
            globalElement.setAttribute("name",
                                       globalElementDecl.getNCName());
        }

        // Set all attributes that can be set
        if (globalElementDecl.getID() != null)
        {
            globalElement.setAttribute("id", globalElementDecl.getID());

        }

        if (globalElementDecl.getValue() != null)
        {
            // 1 marks a default value constraint
            if (globalElementDecl.getValueConstraint() == ValueConstraintCategory.DEFAULT)
            {
                globalElement.setAttribute("default",
                                           globalElementDecl.getValue());
            }
            else
            // Fixed
            {
                globalElement.setAttribute("fixed",
                                           globalElementDecl.getValue());
            }
        }

        // abstract is written on every global element, "false" included, whereas nillable below
        // appears only when its raw value is present in the value store.
        globalElement.setAttribute("abstract",
                                   (globalElementDecl.isAbstract()) ? "true" : "false");

        if (((SchemaObjectImpl) globalElementDecl).getValue(FactoryImplGen.LocalElementDecl_nillable) != null)
        {
            globalElement.setAttribute("nillable",
                                       (globalElementDecl.isNillable()) ? "true"
                                                                   : "false");
        }
        if (globalElementDecl.getSubstitutionAffiliation() != null)
        {
            // substitutionGroup holds the QName of the head element the declaration is affiliated
            // with.
            globalElement.setAttribute("substitutionGroup",
                                       globalElementDecl.getSubstitutionAffiliation().getQName());
        }

        StringBuffer finalValue = new StringBuffer();
        int[] finalList = globalElementDecl.getFinalList();
        if (finalList != null)
        {
            // final is encoded as for types: "#all" when isAllFinal, otherwise the derivation
            // keywords joined by single spaces; a null list writes nothing.
            if (((GlobalElementDeclImpl) globalElementDecl).isAllFinal())
            {
                globalElement.setAttribute("final", "#all");
            }
            else
            {
                for (int i = 0; i < finalList.length; i++)
                {
                    if (i != 0)
                    {
                        finalValue.append(" ");
                    }

                    finalValue.append(ComplexTypeSpecImpl.derivationType((finalList[i])));

                }
                globalElement.setAttribute("final",
                                           finalValue.toString());
            }
        }

        int[] blockedValue = globalElementDecl.getBlockList();
        StringBuffer blocked = new StringBuffer();
        if (blockedValue != null)
        {
            // block follows the same pattern with GlobalElementDeclImpl.blockType for each entry:
            // "#all" when isAllBlock, keywords joined by spaces otherwise, and an empty non-null
            // list writes block="".
            if (((GlobalElementDeclImpl) globalElementDecl).isAllBlock())
            {
                globalElement.setAttribute("block", "#all");
            }
            else
            {
                for (int i = 0; i < blockedValue.length; i++)
                {
                    if (i != 0)
                    {
                        blocked.append(" ");
                    }

                    blocked.append(GlobalElementDeclImpl.blockType((blockedValue[i])));

                }
                globalElement.setAttribute("block",
                                           blocked.toString());
            }
        }

        // Get the annotation
        appendToNode(globalElementDecl.getAnnotation(),
                     visitorParcel,
                     globalElement);

        // Get the typeSpec
        if (globalElementDecl.getTypeSpec() != null)
        {

            // typeRef stays null when the type spec has no base, which makes the type attribute
            // branch below write nothing.
            Reference typeRef =
                (globalElementDecl.getTypeSpec().getBasetype() == null) ? null
                                                                       : globalElementDecl.getTypeSpec().getBasetype().asTypeRef();

            // Unless mustReturnTypeSpec requires the type spec inline, only a type attribute
            // naming the base reference is produced, plus that reference's namespace declarations;
            // with no reference nothing about the type appears. When it must be inline, the spec's
            // node is appended as a child element.
            if (!((GlobalElementDeclImpl) globalElementDecl).mustReturnTypeSpec())
            {
                if (typeRef != null)
                {
                    // Set type element and return
                    globalElement.setAttribute("type",
                                               typeRef.getQName());
                    ((SchemaObjectImpl) typeRef).addNamespaceDeclaration(globalElement);

                }
            }
            else
            {
                appendToNode(globalElementDecl.getTypeSpec(),
                             visitorParcel,
                             globalElement);
            }

        }

        // Get constraints if any
        if (globalElementDecl.listIdentityConstraint() != null)
        {
            // Identity constraints are appended last, after annotation and type, in list order, as
            // schema syntax places key, keyref and unique at the end of an element.
            int length = globalElementDecl.listIdentityConstraint().length;
            for (int i = 0; i < length; i++)
            {
                appendToNode(globalElementDecl.listIdentityConstraint()[i],
                             visitorParcel,
                             globalElement);
            }
        }

        // View is no more in modified state.
        view.setDomNode(globalElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        globalElementDecl.setSchemaObjectView(0,
                                              visitorParcel.getViewName(),
                                              view);

    }

    /**
     * Creates an element of the form <sequence ... > ... </sequence> ,
     * <choice ... > ... </choice> , or <all ... > ... </all> , depending on
     * the model group specified.
     * 
     * @param group
     */
    public void visitGroup(Group group)
    {
        if (group == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) group.getSchemaObjectView(0,
                                                           visitorParcel.getViewName(),
                                                           this);

        SchemaObjectImpl groupImpl = (SchemaObjectImpl) group;

        Document document = view.getDocument();

        GroupImpl impl = (GroupImpl) group;

        // The tag comes from the compositor code through GroupImpl.compositor, so one method
        // writes sequence, choice or all.
        Element groupElement =
            document.createElement(groupImpl.getTagNameWithPrefix(GroupImpl.compositor(group.getCompositor())));
        impl.addNamespaceDeclaration(groupElement);

        // maxOccurs and minOccurs are always written, taking the getters' strings as they are.
        groupElement.setAttribute("maxOccurs",
                                  group.getMaxOccurs());
        groupElement.setAttribute("minOccurs",
                                  group.getMinOccurs());

        // Set the ID
        if (group.getID() != null)
        {
            groupElement.setAttribute("id", group.getID());

        }

        appendToNode(group.getAnnotation(), visitorParcel, groupElement);

        // Particles are appended in list order, which sets the order of the content model in the
        // output.
        Particle[] particles = group.listParticle();
        for (int i = 0; i < particles.length; i++)
        {
            appendToNode(particles[i], visitorParcel, groupElement);
        }

        // View is no more in modified state.
        view.setDomNode(groupElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        group.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form <identityConstraint ... > element
     * specified.
     * 
     * @param identityConstraint
     *            'key', 'keyref', or 'unique'.
     */
    public Element visitIdentityConstraint(IdentityConstraint identityConstraint)
    {
        if (identityConstraint == null)
            return null;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) identityConstraint.getSchemaObjectView(0,
                                                                        visitorParcel.getViewName(),
                                                                        this);
        // The tag is derived from the component type through SchemaTags, so key, keyref and unique
        // share this method; the element is returned so visitKeyRef can add its refer attribute
        // afterwards.
        Element identityConstraintElement =
            view.getDocument().createElement(((SchemaObjectImpl) identityConstraint).getTagNameWithPrefix(SchemaTags.getSchemaComponentType(identityConstraint.getSchemaComponentType())));
        ((SchemaObjectImpl) identityConstraint).addNamespaceDeclaration(identityConstraintElement);

        appendToNode(identityConstraint.getAnnotation(),
                     visitorParcel,
                     identityConstraintElement);

        // name and id are optional; the annotation was attached before them, which does not matter
        // since DOM keeps attributes apart from children.
        if (identityConstraint.getNCName() != null)
        {
            identityConstraintElement.setAttribute("name",
                                                   identityConstraint.getNCName());
        }

        if (identityConstraint.getID() != null)
        {
            identityConstraintElement.setAttribute("id",
                                                   identityConstraint.getID());

        }

        // Get the selector; the tag name and a marker are pushed on the
        // properties stack for the xpath container
        if (identityConstraint.getSelector() != null)
        {
            // The properties vector is created on first use and stored in the parcel, so later
            // visits share it. The tag name "selector", with the schema prefix, is pushed below the
            // marker string.
            Vector properties = visitorParcel.getProperties();
            if (properties == null)
            {
                properties = new Vector();
                visitorParcel.setProperties(properties);
            }
            // Pushing the tag and then the marker makes the marker the top entry while the
            // selector is visited, which is the shape visitXpathContainer checks for before taking
            // the tag just below it.
            properties.add(((SchemaObjectImpl) identityConstraint).getTagNameWithPrefix("selector"));
            properties.add("tagSelectorForXpathContainer");
            appendToNode(identityConstraint.getSelector(),
                         visitorParcel,
                         identityConstraintElement);
            // The two entries are removed right after the selector is visited, so the fields
            // visited next find no marker on top and take their tag from their own container type.
            properties.removeElementAt(properties.size() - 1);
            properties.removeElementAt(properties.size() - 1);
        }

        // Get the fields
        if (identityConstraint.listField() != null)
        {
            for (int i = 0; i < identityConstraint.listField().length; i++)
            {
                // A field with a null XPath value is skipped entirely, so it produces no element.
                if (identityConstraint.listField()[i].getValue() != null)
                {
                    appendToNode(identityConstraint.listField()[i],
                                 visitorParcel,
                                 identityConstraintElement);
                }
            }
        }

        // View is no more in modified state.
        view.setDomNode(identityConstraintElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        identityConstraint.setSchemaObjectView(0,
                                               visitorParcel.getViewName(),
                                               view);

        return identityConstraintElement;
    }

    /**
     * Creates an element of the form &lt;import schemaLocation="... namespace
     * ="... >
     * 
     * @param importStatement
     *            The Import object
     */
    public void visitImportStatement(ImportStatement importStatement)
    {
        if (importStatement == null)
            return;

        ImportStatementImpl importImpl = (ImportStatementImpl) importStatement;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) importImpl.getSchemaObjectView(0,
                                                                visitorParcel.getViewName(),
                                                                this);

        String localName = "import";
        String tagName = importImpl.getTagNameWithPrefix(localName);

        Element importElement = view.getDocument().createElement(tagName);
        importImpl.addNamespaceDeclaration(importElement);

        // namespace and schemaLocation are each optional and written through toString of the
        // stored values; the import statement has no annotation or children here.
        if (importImpl.getExplicitTargetNamespace() != null)
        {
            importElement.setAttribute("namespace",
                                       importStatement.getExplicitTargetNamespace().toString());
        }

        if (importImpl.getLocation() != null)
        {
            importElement.setAttribute("schemaLocation",
                                       importStatement.getLocation().toString());
        }

        // View is no more in modified state.
        view.setDomNode(importElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        importImpl.setSchemaObjectView(0,
                                       visitorParcel.getViewName(),
                                       view);
    }

    /**
     * Creates an element of the form &lt;include schemaLocation="...>
     * 
     * @param includeStatement
     *            The Include object
     */
    public void visitIncludeStatement(IncludeStatement includeStatement)
    {
        if (includeStatement == null)
            return;

        IncludeStatementImpl includeImpl = (IncludeStatementImpl) includeStatement;
        // Returning before the view lookup means this visit neither stores a node for a virtual
        // include nor clears its view's modified flag.
        if (includeImpl.isVirtual())
        {
            // A virtual include statement produces no output.
            return;
        }

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) includeImpl.getSchemaObjectView(0,
                                                                 visitorParcel.getViewName(),
                                                                 this);

        String localName = "include";
        String tagName = includeImpl.getTagNameWithPrefix(localName);

        Element includeElement = view.getDocument().createElement(tagName);
        includeImpl.addNamespaceDeclaration(includeElement);

        // schemaLocation is the only attribute an include gets; it is omitted when no location is
        // stored.
        if (includeImpl.getLocation() != null)
        {
            includeElement.setAttribute("schemaLocation",
                                        includeStatement.getLocation().toString());
        }

        // View is no more in modified state.
        view.setDomNode(includeElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        includeImpl.setSchemaObjectView(0,
                                        visitorParcel.getViewName(),
                                        view);
    }

    /**
     * Creates an empty element of the form &lt;info>
     * 
     * @param info
     *       The Info object
     */
    public void visitInfo(Info info)
    {
        if (info == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) info.getSchemaObjectView(0,
                                                          visitorParcel.getViewName(),
                                                          this);

        SchemaObjectImpl infoImpl = (SchemaObjectImpl) info;
        // An info element is created with no attributes, no children and no namespace
        // declarations.
        Element infoElement =
            view.getDocument().createElement(infoImpl.getTagNameWithPrefix("info"));

        // View is no more in modified state.
        view.setDomNode(infoElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        info.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form <key ... > element specified.
     * 
     * @param key
     */
    public void visitKey(Key key)
    {

        // A key is written exactly like a unique constraint: visitUnique passes it to
        // visitIdentityConstraint, which picks the key tag from the component type.
        visitUnique(key);

    }

    public void visitKeyRef(KeyRef keyref)
    {
        if (keyref == null)
            return;
        // visitIdentityConstraint has already built this element and stored it in the keyref's
        // view; the view is fetched again below so the same element can be stored once refer has
        // been added.
        Element keyRefElement = visitIdentityConstraint(keyref);

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) keyref.getSchemaObjectView(0,
                                                            visitorParcel.getViewName(),
                                                            this);

        // Prepare reference
        keyRefElement.setAttribute("refer",
                                   (new NameWithPrefix(keyref.getPrefix(),
                                                       keyref.getReferNCName())).toString());

        // Set dom node and views and view modified to false
        view.setDomNode(keyRefElement);
        // refer combines the keyref's own prefix with the referenced constraint's NCName through
        // NameWithPrefix, and is set before the view is stored and its flag cleared a second time.
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        keyref.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    public void visitLocalAttributeDecl(LocalAttributeDecl localattributeDecl)
    {
        if (localattributeDecl == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) localattributeDecl.getSchemaObjectView(0,
                                                                        visitorParcel.getViewName(),
                                                                        this);

        SchemaObjectImpl localAttrDeclImpl =
            (SchemaObjectImpl) localattributeDecl;

        // Create the attribute element
        Element localAttributeElement =
            view.getDocument().createElement(localAttrDeclImpl.getTagNameWithPrefix("attribute"));

        LocalAttributeDeclImpl impl = (LocalAttributeDeclImpl) localattributeDecl;
        impl.addNamespaceDeclaration(localAttributeElement);

        if (localattributeDecl.getNCName() != null)
        {
            localAttributeElement.setAttribute("name",
                                               localattributeDecl.getNCName());
        }

        if (localattributeDecl.getFixed() != null)
        {
            localAttributeElement.setAttribute("fixed",
                                               localattributeDecl.getFixed());
        }
        if (localattributeDecl.getDefault() != null)
        {
            localAttributeElement.setAttribute("default",
                                               localattributeDecl.getDefault());
        }

        // Set all attributes that can be set

        if (localattributeDecl.getID() != null)
        {
            localAttributeElement.setAttribute("id",
                                               localattributeDecl.getID());
        }

        // use is written on every local attribute; SchemaTags.getAttributeUse supplies its text
        // from the use code.
        localAttributeElement.setAttribute("use",
                                           SchemaTags.getAttributeUse(localattributeDecl.getUse()));

        // Get annotation
        appendToNode(localattributeDecl.getAnnotation(),
                     visitorParcel,
                     localAttributeElement);

        // Get the datatypeSpec
        if (localattributeDecl.getDatatypeSpec() != null)
        {
            TypeInfo base =
                localattributeDecl.getDatatypeSpec().getBasetype();
            Reference ref = (base == null) ? null : base.asTypeRef();
            // Unlike the global declaration, a spec whose base is null reaches the else branch
            // here, because ref is null whenever base is, so it is written as a local simpleType.
            if (((DatatypeSpecImpl) localattributeDecl.getDatatypeSpec()).isIdenticalToItsBasetype()
                    && ref != null)
            {
                // Set global type attribute and continue
                localAttributeElement.setAttribute("type",
                                                   ref.getQName());
                ((SchemaObjectImpl) ref).addNamespaceDeclaration(localAttributeElement);
            }
            else
            // Local type definition
            {
                appendToNode(localattributeDecl.getDatatypeSpec(),
                             visitorParcel,
                             localAttributeElement);
            }
        }

        // View is no more in modified state.
        view.setDomNode(localAttributeElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        localattributeDecl.setSchemaObjectView(0,
                                               visitorParcel.getViewName(),
                                               view);

    }

    /**
     * Creates an element of the form <element ... > ... </element> .
     * 
     * @param localElementDecl
     */
    public void visitLocalElementDecl(LocalElementDecl localElementDecl)
    {
        if (localElementDecl == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) localElementDecl.getSchemaObjectView(0,
                                                                      visitorParcel.getViewName(),
                                                                      this);

        SchemaObjectImpl localElementDeclImpl =
            (SchemaObjectImpl) localElementDecl;

        // Create the element element
        Element localElement =
            view.getDocument().createElement(localElementDeclImpl.getTagNameWithPrefix("element"));
        LocalElementDeclImpl impl = (LocalElementDeclImpl) localElementDecl;
        impl.addNamespaceDeclaration(localElement);
        
        if (localElementDecl.getNCName_CA() != null)
        {
            localElement.setAttribute("name",
                                      localElementDecl.getNCName_CA());
        }

        // maxOccurs and minOccurs are always written on a local element, using the getters'
        // strings unchanged.
        localElement.setAttribute("maxOccurs",
                                  localElementDecl.getMaxOccurs());
        localElement.setAttribute("minOccurs",
                                  localElementDecl.getMinOccurs());

        // Set all attributes that can be set
        if (localElementDecl.getID() != null)
        {
            localElement.setAttribute("id",
                                      localElementDecl.getID());
        }

        if (localElementDecl.getValue() != null)
        {
            // 1 marks a default value constraint
            if (localElementDecl.getValueConstraint() == ValueConstraintCategory.DEFAULT)
            {
                localElement.setAttribute("default",
                                          localElementDecl.getValue());
            }
            else
            // Fixed
            {
                localElement.setAttribute("fixed",
                                          localElementDecl.getValue());
            }

        }

        // nillable is written only when its raw value is present, so an unset value leaves the
        // attribute out and an explicit false is kept.
        if (impl.getValue(FactoryImplGen.LocalElementDecl_nillable) != null)
        {
            localElement.setAttribute("nillable",
                                      (localElementDecl.isNillable()) ? "true"
                                                                      : "false");
        }

        if (localElementDecl.getSubstitutionAffiliation() != null)
        {
            localElement.setAttribute("substitutionGroup",
                                      localElementDecl.getSubstitutionAffiliation().getQName());

        }

        // Get the annotation
        appendToNode(localElementDecl.getAnnotation(),
                     visitorParcel,
                     localElement);

        // Get the typeSpec
        if (localElementDecl.getTypeSpec() != null)
        {
            Reference typeRef =
                (localElementDecl.getTypeSpec().getBasetype() == null) ? null
                                                                : localElementDecl.getTypeSpec().getBasetype().asTypeRef();

            // Unless the type spec must be inline, only a type attribute for a referenced base is
            // written; otherwise the spec's stored node is taken straight from its view and
            // appended, rather than through appendToNode.
            if (!(impl.mustReturnTypeSpec()))
            {
                if (typeRef != null)
                {
                    // Set type element and return
                    localElement.setAttribute("type",
                                              typeRef.getQName());
                    ((SchemaObjectImpl) typeRef).addNamespaceDeclaration(localElement);

                }

            }
            else
            {
                W3cXmlDocumentView typeSpecView =
                    (W3cXmlDocumentView) localElementDecl.getTypeSpec().getSchemaObjectView(0,
                                                                                            visitorParcel.getViewName(),
                                                                                            this);
                localElement.appendChild(typeSpecView.getDomNode());

            }

        }

        // Get constraints if any
        IdentityConstraint[] constraints =
            localElementDecl.listIdentityConstraint();

        // Identity constraints are appended after the type, each through appendToNode.
        for (int i = 0; i < constraints.length; i++)
        {
            appendToNode(constraints[i], visitorParcel, localElement);
        }

        // View is no more in modified state.
        view.setDomNode(localElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        localElementDecl.setSchemaObjectView(0,
                                             visitorParcel.getViewName(),
                                             view);

    }

    /**
     * Creates an element of the form &lt;group ... > ... &lt;/group>
     * 
     * @param modelGroupDef
     *            The ModelGroupDef object
     */
    public void visitModelGroupDef(ModelGroupDef modelGroupDef)
    {
        if (modelGroupDef == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) modelGroupDef.getSchemaObjectView(0,
                                                                   visitorParcel.getViewName(),
                                                                   this);

        // The named group element wraps the annotation and then the single model group element
        // that visitGroup stores for the definition's group.
        SchemaObjectImpl modelGroupDefImpl = (SchemaObjectImpl) modelGroupDef;

        // Create the main group element
        Element modelGroupDefElement =
            view.getDocument().createElement(modelGroupDefImpl.getTagNameWithPrefix("group"));

        ModelGroupDefImpl impl = (ModelGroupDefImpl) modelGroupDef;
        impl.addNamespaceDeclaration(modelGroupDefElement);

        // Set all attributes that can be set
        if (modelGroupDef.getNCName() != null)
        {
            modelGroupDefElement.setAttribute("name",
                                              modelGroupDef.getNCName());
        }

        if (modelGroupDef.getID() != null)
        {
            modelGroupDefElement.setAttribute("id",
                                              modelGroupDef.getID());

        }

        // Get annotation
        appendToNode(modelGroupDef.getAnnotation(),
                     visitorParcel,
                     modelGroupDefElement);

        // Get the group
        appendToNode(modelGroupDef.getGroup(),
                     visitorParcel,
                     modelGroupDefElement);

        // View is no more in modified state.
        view.setDomNode(modelGroupDefElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        modelGroupDef.setSchemaObjectView(0,
                                          visitorParcel.getViewName(),
                                          view);

    }

    /**
     * Creates an element of the form &lt;group ... > ... &lt;/group>
     * 
     * @param modelgroupref
     *            The ModelGroupRef object
     */
    public void visitModelGroupRef(ModelGroupRef modelgroupref)
    {
        if (modelgroupref == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) modelgroupref.getSchemaObjectView(0,
                                                                   visitorParcel.getViewName(),
                                                                   this);

        SchemaObjectImpl modelgrouprefImpl = (SchemaObjectImpl) modelgroupref;

        Element modelgroupElement =
            view.getDocument().createElement(modelgrouprefImpl.getTagNameWithPrefix("group"));

        ModelGroupRefImpl impl = (ModelGroupRefImpl) modelgroupref;
        impl.addNamespaceDeclaration(modelgroupElement);

        String qname = null;
        // ref is written only when a QName is present; maxOccurs and minOccurs follow
        // unconditionally, as for other particles.
        if ((qname = modelgroupref.getQName()) != null)
        {
            modelgroupElement.setAttribute("ref",
                                           modelgroupref.getQName());
        }

        // Set all attributes if any
        modelgroupElement.setAttribute("maxOccurs",
                                       modelgroupref.getMaxOccurs());
        modelgroupElement.setAttribute("minOccurs",
                                       modelgroupref.getMinOccurs());

        if (modelgroupref.getID() != null)
        {
            modelgroupElement.setAttribute("id",
                                           modelgroupref.getID());

        }

        appendToNode(modelgroupref.getAnnotation(),
                     visitorParcel,
                     modelgroupElement);

        // View is no more in modified state.
        view.setDomNode(modelgroupElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        modelgroupref.setSchemaObjectView(0,
                                          visitorParcel.getViewName(),
                                          view);

    }

    /**
     * Creates an element of the form <notation ... > ... </notation> .
     * 
     * @param notation
     *            Notation object to use to get the name, public or
     *            system attributes.
     */
    public void visitNotationDecl(NotationDecl notation)
    {
        if (notation == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) notation.getSchemaObjectView(0,
                                                              visitorParcel.getViewName(),
                                                              this);

        NotationDeclImpl notationImpl = (NotationDeclImpl) notation;

        Element notationElement =
            view.getDocument().createElement(notationImpl.getTagNameWithPrefix("notation"));
        NotationDeclImpl impl = (NotationDeclImpl) notation;
        impl.addNamespaceDeclaration(notationElement);

        // Set attributes
        if (notation.getNCName() != null)
        {
            notationElement.setAttribute("name",
                                         notation.getNCName());

        }

        // public, system and id are each optional; system is written through toString of the
        // stored value.
        if (notation.getPublic() != null)
        {
            notationElement.setAttribute("public",
                                         notation.getPublic());
        }

        if (notation.getSystem() != null)
        {
            notationElement.setAttribute("system",
                                         notation.getSystem().toString());
        }

        if (notation.getID() != null)
        {
            notationElement.setAttribute("id",
                                         notation.getID());
        }

        // Get annotation if any
        if (notation.getAnnotation() != null)
        {
            appendToNode(notation.getAnnotation(),
                         visitorParcel,
                         notationElement);
        }

        // View is no more in modified state.
        view.setDomNode(notationElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        notation.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    public void visitParticleWildcard(ParticleWildcard particlewildcard)
    {
        if (particlewildcard == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) particlewildcard.getSchemaObjectView(0,
                                                                      visitorParcel.getViewName(),
                                                                      this);
        // Builds an any element: occurrences always written, wildcard attributes copied by name
        // and value as for anyAttribute, and an optional annotation as child.
        Element anyElement = view.getDocument().createElement(((SchemaObjectImpl) particlewildcard).getTagNameWithPrefix("any"));
        ParticleWildcardImpl impl = (ParticleWildcardImpl) particlewildcard;
        impl.addNamespaceDeclaration(anyElement);

        // Set all attributes that can be set
        anyElement.setAttribute("maxOccurs",
                                particlewildcard.getMaxOccurs());
        anyElement.setAttribute("minOccurs",
                                particlewildcard.getMinOccurs());

        if (particlewildcard.getID() != null)
        {
            anyElement.setAttribute("id",
                                    particlewildcard.getID());

        }

        if (particlewildcard.getWildcard() != null)
        {
            Attr[] attributes =
                ((WildcardImpl) particlewildcard.getWildcard()).toXMLRepresentationAsAttrs(view.getDocument());

            if (attributes != null)
            {
                for (int i = 0; i < attributes.length; i++)
                {
                    anyElement.setAttribute(attributes[i].getNodeName(),
                                            attributes[i].getNodeValue());
                }
            }
        }

        // Get annotation
        appendToNode(particlewildcard.getAnnotation(),
                     visitorParcel,
                     anyElement);

        // View is no more in modified state.
        view.setDomNode(anyElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        particlewildcard.setSchemaObjectView(0,
                                             visitorParcel.getViewName(),
                                             view);

    }

    public void visitPrimitiveDatatype(PrimitiveDatatype primitve)
    {
        if (primitve == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) primitve.getSchemaObjectView(0,
                                                              visitorParcel.getViewName(),
                                                              this);

        // A primitive type is written as a simpleType carrying only its name, with no derivation,
        // annotation or id.
        Element primitiveElement =
            view.getDocument().createElement(((PrimitiveDatatypeImpl) primitve).getTagNameWithPrefix("simpleType"));
        PrimitiveDatatypeImpl impl = (PrimitiveDatatypeImpl) primitve;

        impl.addNamespaceDeclaration(primitiveElement);

        // Set attributes
        primitiveElement.setAttribute("name", primitve.getNCName());

        // View is no more in modified state.
        view.setDomNode(primitiveElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        primitve.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    public void visitRedefineStatement(RedefineStatement redefineStatement)
    {
        if (redefineStatement == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) redefineStatement.getSchemaObjectView(0,
                                                                       visitorParcel.getViewName(),
                                                                       this);

        String localName = "redefine";
        String tagName =
            ((RedefineStatementImpl) redefineStatement).getTagNameWithPrefix(localName);

        Element redefinedElement =
            view.getDocument().createElement(tagName);
        
        RedefineStatementImpl impl = (RedefineStatementImpl) redefineStatement;
        impl.addNamespaceDeclaration(redefinedElement);

        // Set attributes
        if (redefineStatement.getLocation() != null)
        {
            redefinedElement.setAttribute("schemaLocation",
                                          redefineStatement.getLocation().toString());
        }

        // Get the redefined children and link them
        SchemaObject[] childObjectList =
            ((RedefineStatementImpl) redefineStatement).getChildren();

        // Each redefined child is appended in the order getChildren returns, through appendToNode,
        // so each child's own visit must have stored its node.
        for (int i = 0; i < childObjectList.length; i++)
        {
            appendToNode(childObjectList[i], visitorParcel, redefinedElement);
        }

        // View is no more in modified state.
        view.setDomNode(redefinedElement);
        view.setModifiedNoRecursion(false);

        // Update schema object and store view
        redefineStatement.setSchemaObjectView(0,
                                              visitorParcel.getViewName(),
                                              view);
    }

    /**
     * Creates an element of the form &lt;schema ... > ... &lt;/schema>
     * 
     * @param schema
     *            The Schema object
     */
    public void visitSchema(Schema schema)
    {
        if (schema == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) schema.getSchemaObjectView(0,
                                                            visitorParcel.getViewName(),
                                                            this);

        SchemaObjectImpl schemaImpl = (SchemaObjectImpl) schema;

        schema.getSchemaXMLNSPrefix();

        String localName = "schema";

        String tagName = schemaImpl.getTagNameWithPrefix(localName);

        Element schemaElement =
            view.getDocument().createElement(tagName);
        
        // targetNamespace is written only when set, through toString of the stored namespace.
        URI targetNamespace = schema.getTargetNamespace();
        if (targetNamespace != null)
        {
            schemaElement.setAttribute("targetNamespace",
                                       targetNamespace.toString());
        }

        // Set the other attributes in namespace default, elementFormDefault,
        // attributeFormDefault
        SchemaImpl impl = (SchemaImpl) schema;
        impl.addNamespaceDeclaration(schemaElement);

        // attributeFormDefault and elementFormDefault are written on every schema element,
        // "unqualified" included, so the output never relies on the schema-syntax defaults.
        if (schema.isLocalAttributeDeclQualified())
        {
            schemaElement.setAttribute("attributeFormDefault",
                                       "qualified");
        }
        else
        {
            schemaElement.setAttribute("attributeFormDefault",
                                       "unqualified");
        }

        if (schema.isLocalElementDeclQualified())
        {
            schemaElement.setAttribute("elementFormDefault",
                                       "qualified");
        }
        else
        {
            schemaElement.setAttribute("elementFormDefault",
                                       "unqualified");
        }

        StringBuffer finalValue = new StringBuffer();
        int[] finalList = ((SchemaImpl) schema).getFinalList();
        if (finalList != null)
        {
            // finalDefault uses the same encoding as final on types: derivation keywords joined by
            // single spaces, "#all" when isAllFinal, nothing for a null list.
            if (!(impl.isAllFinal()))
            {
                for (int i = 0; i < finalList.length; i++)
                {
                    if (i != 0)
                    {
                        finalValue.append(" ");
                    }
                    finalValue.append(ComplexTypeSpecImpl.derivationType((finalList[i])));

                }
                schemaElement.setAttribute("finalDefault",
                                           finalValue.toString());
            }
            else
            {
                schemaElement.setAttribute("finalDefault",
                                           "#all");
            }
        }

        int[] blockValue = ((SchemaImpl) schema).getBlockList();
        StringBuffer blocked = new StringBuffer();
        if (blockValue != null)
        {
            // blockDefault mirrors block on global elements: blockType keywords joined by spaces,
            // "#all" when isAllBlock, nothing for a null list.
            if (!(impl.isAllBlock()))
            {
                for (int i = 0; i < blockValue.length; i++)
                {
                    if (i != 0)
                    {
                        blocked.append(" ");
                    }

                    blocked.append(GlobalElementDeclImpl.blockType((blockValue[i])));

                }
                schemaElement.setAttribute("blockDefault",
                                           blocked.toString());
            }
            else
            {
                schemaElement.setAttribute("blockDefault",
                                           "#all");
            }
        }

        // Append all the children in the schemaElt vector grabbing the
        // elements from the children's views.
        Vector childrenOfSchemaElt =
            ((SchemaImpl) schema).getChildrenOfSchemaElt();
        // Children come from getChildrenOfSchemaElt in vector order, which fixes the order of
        // top-level components in the output. Each child's node is read from its view and appended
        // directly, without the null check appendToNode makes, so every entry must be a
        // SchemaObjectImpl whose view holds a node.
        for (int i = 0; i < childrenOfSchemaElt.size(); i++)
        {
            W3cXmlDocumentView childView =
                (W3cXmlDocumentView) ((SchemaObjectImpl) childrenOfSchemaElt.elementAt(i)).getSchemaObjectView(0,
                                                                                                               visitorParcel.getViewName(),
                                                                                                               this);
            schemaElement.appendChild(childView.getDomNode());
        }

        // Set dom node and views and view modified to false and then store
        // view
        view.setDomNode(schemaElement);
        // The root clears its flag with setModified, while the other visit methods that clear a
        // flag use setModifiedNoRecursion.
        view.setModified(false);

        // Update schema object and store view
        schema.setSchemaObjectView(0, visitorParcel.getViewName(), view);

    }

    /**
     * Creates an element of the form <unique ... > element specified.
     * 
     * @param unique
     */
    public void visitUnique(Unique unique)
    {
        if (unique == null)
            return;

        visitIdentityConstraint(unique);
    }

    /**
     * Creates a generalWildcard element whose namespace attribute holds the
     * space separated namespace list, or the wildcard category.
     * 
     * @param wildcard
     *            The wildcard object to be represented in the resulting
     *            document.
     */
    public void visitWildcard(Wildcard wildcard)
    {
        if (wildcard == null)
            return;
        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();

        W3cXmlDocumentView view =
            (W3cXmlDocumentView) wildcard.getSchemaObjectView(0,
                                                              visitorParcel.getViewName(),
                                                              this);

        // generalWildcard is created without a prefix, unlike the other tags this visitor writes.
        Element generalWildcardElement =
            view.getDocument().createElement("generalWildcard");
        WildcardImpl wildcardImpl = (WildcardImpl) wildcard;
        wildcardImpl.addNamespaceDeclaration(generalWildcardElement);
        
        // Types 3 and 4 carry a namespace list
        if (wildcard.getType() == WildcardCategory.LIST
                || wildcard.getType() == WildcardCategory.TARGETNAMESPACE)
        {
            StringBuffer namespacesList = new StringBuffer();

            // LIST and TARGETNAMESPACE both build a space-separated namespace list, and
            // TARGETNAMESPACE starts it with "##targetNamespace". For entries "A" and null, LIST
            // gives "A ##local" and TARGETNAMESPACE gives "##targetNamespace A ##local".
            if (wildcard.getType() == WildcardCategory.TARGETNAMESPACE)
            {
                namespacesList.append("##targetNamespace");
            }

            if (wildcard.listNamespace() != null)
            {
                for (int i = 0; i < wildcard.listNamespace().length; i++)
                {
                    // A space goes before every entry except the first one when the buffer is
                    // still empty, so a list never starts with a space, whether or not the
                    // ##targetNamespace marker is present.
                    if (i != 0 || namespacesList.length() > 0)
                    {
                        namespacesList.append(" ");
                    }
                    if (wildcard.listNamespace()[i] != null)
                    {
                        namespacesList.append(wildcard.listNamespace()[i].toString());
                    }
                    else
                    {
                        // A null namespace entry stands for names in no namespace and is written
                        // as ##local.
                        namespacesList.append("##local");
                    }
                }
            }
            Attr namespaceAttribute =
                view.getDocument().createAttribute("namespace");
            namespaceAttribute.setValue(namespacesList.toString());

            generalWildcardElement.setAttributeNode(namespaceAttribute);

        }
        else
        {
            Attr namespaceAttribute =
                view.getDocument().createAttribute("namespace");
            // Every other category writes the single text that WildcardImpl.wildcardCategory gives
            // for its type.
            namespaceAttribute.setValue(WildcardImpl.wildcardCategory(wildcard.getType()));

            generalWildcardElement.setAttributeNode(namespaceAttribute);
        }

        // View is no more in modified state.
        view.setDomNode(generalWildcardElement);
        view.setModifiedNoRecursion(false);

        wildcard.setSchemaObjectView(0,
                                     visitorParcel.getViewName(),
                                     view);
    }

    /**
     * Creates a selector or field element for an XPath container.
     * 
     * @param expressionInput
     */
    public void visitXpathContainer(XpathContainer expressionInput)
    {
        if (expressionInput == null)
            return;

        W3cXmlDocumentVisitorParcel visitorParcel = (W3cXmlDocumentVisitorParcel) getVisitorParcel();
        W3cXmlDocumentView view =
            (W3cXmlDocumentView) expressionInput.getSchemaObjectView(0,
                                                                     visitorParcel.getViewName(),
                                                                     this);

        String TagName = null;
        Vector properties = visitorParcel.getProperties();
        // The tag is taken from the properties vector only when the marker string is the last
        // entry and at least one entry sits below it; visitIdentityConstraint pushes both around
        // its selector, and it uses that lower entry as the tag.
        if (properties != null
                && properties.size() > 0
                && (properties.elementAt(properties.size() - 1)).equals("tagSelectorForXpathContainer")
                && properties.size() >= 2)
        {
            TagName = (String) properties.elementAt((properties.size() - 2));
        }

        // When no tag name was taken from the properties vector, the tag is "field" or "selector"
        // after the container's type, else its own component type.
        if (TagName == null)
        {
            XpathContainerImpl container = (XpathContainerImpl) expressionInput;
            // Without a marker the tag follows the container's type: "field" or "selector" with
            // the container's own prefix, or else the component type name from SchemaTags.
            TagName =
                container.getTagNameWithPrefix(container.getType() == XpathContainerImpl.FIELD ? "field"
                        : container.getType() == XpathContainerImpl.SELECTOR ? "selector"
                        : SchemaTags.getSchemaComponentType(expressionInput.getSchemaComponentType()));
        }

        Element expressionElement =
            view.getDocument().createElement(TagName);
        
        // xpath and id are optional, and an annotation, if present, becomes the element's only
        // child.
        if (expressionInput.getValue() != null)
        {
            expressionElement.setAttribute("xpath",
                                           expressionInput.getValue());
        }

        if (expressionInput.getID() != null)
        {
            expressionElement.setAttribute("id",
                                           expressionInput.getID());
        }

        if (expressionInput.getAnnotation() != null)
        {
            appendToNode(expressionInput.getAnnotation(),
                         visitorParcel,
                         expressionElement);
        }

        // View is no more in modified state.
        view.setDomNode(expressionElement);
        view.setModifiedNoRecursion(false);
        expressionInput.setSchemaObjectView(0,
                                            visitorParcel.getViewName(),
                                            view);
    }

}
