/*
 * Walks a schema's object tree depth-first so that every reference node it holds is reached, and
 * leaves what to do at each reference to subclasses through seven abstract visit methods. Each
 * concrete method passes this visitor to the accept of the object's children: schema and redefine
 * children, declarations, type specs, content models, groups and particles, attribute specs,
 * derivations and facets. Accept then dispatches back to the matching visit method, so a reference
 * is handled wherever it sits. Every non-abstract method returns at once on null, and the class
 * declares no fields of its own, so any state belongs to the subclass.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.impl.DatatypeDefImpl;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.DerivationByList;
import com.ibm.xml.ecm.schema.impl.DerivationByRestriction;
import com.ibm.xml.ecm.schema.impl.DerivationByUnion;
import com.ibm.xml.ecm.schema.impl.RedefineStatementImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

import java.util.Vector;

public abstract class ReferenceVisitor extends SchemaObjectVisitorImpl
{
	public static final String copyright =
	"Licensed Materials - Property of Acme Software "
		+ "(C) Copyright Acme Software 2000, 2001, 2002    "
		+ "All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Software.";

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitAttributeGroupDef(AttributeGroupDef)
	 */
	public void visitAttributeGroupDef(AttributeGroupDef g)
	{
		if (g == null)
			return;

		if (g.getAttributesSpec() != null)
			g.getAttributesSpec().accept(this);
	}

	/** Visitor method to resolve <code>attgroupRef</code>
	 * @param attgroupRef the reference to the attribute group to be resolved.
	 */
	public abstract void visitAttributeGroupRef(AttributeGroupRef attgroupRef);

	/**Visitor method to resolve <code>attribRef</code>
	 * @param attribRef the reference to this attribute to be resolved.
	 */
	public abstract void visitAttributeRef(AttributeRef attribRef);

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitAttributesSpec(AttributesSpec)
	 */
	public void visitAttributesSpec(AttributesSpec a)
	{
		if (a == null)
			return;

		// The three lists are read without null checks, so listAttributeDecl, listAttrGroupRef and
		// listAttributeRef are expected to return arrays, empty when there is nothing; the order
		// is local declarations, group references, attribute references, then the wildcard.
		LocalAttributeDecl[] attdecl = a.listAttributeDecl();
		for (int i = 0; i < attdecl.length; i++)
			attdecl[i].accept(this);

		AttributeGroupRef[] attgroup = a.listAttrGroupRef();
		for (int i = 0; i < attgroup.length; i++)
			attgroup[i].accept(this);

		AttributeRef[] attribute = a.listAttributeRef();
		for (int i = 0; i < attribute.length; i++)
			attribute[i].accept(this);

		if (a.getExplicitWildcard() != null)
			a.getExplicitWildcard().accept(this);

	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitComplexTypeDef(ComplexTypeDef)
	 */
	public void visitComplexTypeDef(ComplexTypeDef ctDef)
	{
		if (ctDef == null)
			return;

		if (ctDef.getComplexTypeSpec() != null)
			ctDef.getComplexTypeSpec().accept(this);
	}

	/**Visitor method to resolve the reference <code>ctRef</code>.
	 * @param ctRef the complexTypeRef to be resolved.
	 */
	public abstract void visitComplexTypeRef(ComplexTypeRef ctRef);

	/* 
	 * This is used to visit the elements in ComplexTypeSpec.
	 */
	public void visitComplexTypeSpec(ComplexTypeSpec ctSpec)
	{
		if (ctSpec == null)
			return;

		Facet[] facets = null;

		// Visit order is facets, content model, explicit attributes, then used types; each used
		// type is cast to SchemaObject before accept, so the listed type infos are expected to be
		// schema objects.
		SchemaObject contentModel = ctSpec.getContentModel();
		facets = ctSpec.listFacet();
		if (facets != null)
		{
			for(int i = 0; i < facets.length; i++)
				facets[i].accept(this);
		}
		if (contentModel != null)
			contentModel.accept(this);

		if (ctSpec.getExplicitAttributesSpec() != null)
			ctSpec.getExplicitAttributesSpec().accept(this);

		TypeInfo types[] = ctSpec.listUsedtype();
		if (types != null)
		{
			for (int i = 0; i < types.length; i++)
				((SchemaObject) types[i]).accept(this);
		}
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitContentModel(ContentModel)
	 */
	public void visitContentModel(ContentModel contentModel)
	{
		if (contentModel == null)
			return;

		// An empty content model has no particle to follow.
		if(contentModel.isEmptyContentModel())
			return;

		SchemaObject particle = contentModel.getParticle();
		if (particle != null)
			particle.accept(this);
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitDatatypeDef(DatatypeDef)
	 */
	public void visitDatatypeDef(DatatypeDef datatypeDef)
	{
		if (datatypeDef == null)
			return;

		// The spec is read through the implementation class, so datatypeDef is expected to be a
		// DatatypeDefImpl, or the cast throws ClassCastException.
		SchemaObject datatypeSpec = ((DatatypeDefImpl) datatypeDef).getDatatypeSpec();
		if (datatypeSpec != null)
			datatypeSpec.accept(this);
	}

	/** Visitor method to resolve the reference <code>dtRef</code>
	 * @param dtRef the datatype reference to be resolved.
	 */
	public abstract void visitDatatypeRef(DatatypeRef dtRef);

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitDatatypeSpec(DatatypeSpec)
	 */
	public void visitDatatypeSpec(DatatypeSpec datatypeSpec)
	{
		if (datatypeSpec == null)
			return;

		// Whatever getMethod returns accepts this visitor, so any references beneath the datatype
		// spec are reached from here.
		if (((DatatypeSpecImpl) datatypeSpec).getMethod() != null)
			((DatatypeSpecImpl) datatypeSpec).getMethod().accept(this);

	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitDerivationByList(DerivationByList)
	 */
	public void visitDerivationByList(DerivationByList d)
	{
		if (d == null || d.getType() == null)
			return;

		// For a list derivation only the first used type, types[0], is visited, so the item type
		// is expected in that slot; the facets follow.
		TypeInfo[] types = d.getType().listUsedtype();
		if (types != null)
			((SchemaObjectImpl) types[0]).accept(this);

		Facet[] facets = d.getType().getFacets();
		if (facets != null)
		{
			for (int i = 0; i < facets.length; i++)
				facets[i].accept(this);
		}
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitDerivationByRestriction(DerivationByRestriction)
	 */
	public void visitDerivationByRestriction(DerivationByRestriction d)
	{
		if (d == null || d.getType() == null)
			return;

		// The base type is visited before the facets; casting it to SchemaObject lets a base that
		// is a reference reach the matching abstract visit method.
		TypeInfo type = d.getType().getBasetype();

		if (type != null)
			((SchemaObject) type).accept(this);

		Facet[] facets = d.getType().getFacets();
		if (facets != null)
		{
			for(int i = 0; i < facets.length; i++)
				facets[i].accept(this);
		}
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitDerivationByUnion(DerivationByUnion)
	 */
	public void visitDerivationByUnion(DerivationByUnion d)
	{
		if (d == null || d.getType() == null)
			return;

		// A union can name member types by reference and also declare them inline; references are
		// visited first, then inline specs, then facets.
		TypeRef[] types = d.getType().listUsedtypeRef();
		if (types != null)
		{
			for (int i = 0; i < types.length; i++)
				types[i].accept(this);
		}

		TypeSpec[] specs = d.getType().listUsedtypeSpec();
		if (specs != null)
		{
			for (int i = 0; i < specs.length; i++)
				specs[i].accept(this);
		}

		Facet[] facets = d.getType().getFacets();
		if (facets != null)
		{
			for (int i = 0; i < facets.length; i++)
				facets[i].accept(this);
		}

	}

	/** Visitor method to resolve the reference <code>elementRef</code>
	 * @param elementRef the element reference of the element
	 * to be resolved.
	 */
	public abstract void visitElementRef(ElementRef elementRef);
	/*
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitGlobalElementDecl(GlobalElementDecl) 
	 */
	public void visitGlobalElementDecl(GlobalElementDecl elementDecl)
	{
		if (elementDecl == null)
			return;

		SchemaObjectImpl impl = (SchemaObjectImpl) elementDecl;

		// Only the type spec is followed here; unlike visitLocalElementDecl, identity constraints
		// on a global element are not visited.
		if (elementDecl.getTypeSpec() != null)
			elementDecl.getTypeSpec().accept(this);
	}
	
	public void visitLocalElementDecl(LocalElementDecl localelement)
	{
		if (localelement == null)
			return;

		if (localelement.getTypeSpec() != null)
			localelement.getTypeSpec().accept(this);
		
		// Identity constraints are visited after the type spec, and listIdentityConstraint is used
		// without a null check, so it is expected to return an array.
		IdentityConstraint[] idcs = localelement.listIdentityConstraint();
		for (int i = 0; i < idcs.length; i++)
		{
			idcs[i].accept(this);
		}
	}
	
	
		/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitGlobalAttributeDecl(GlobalAttributeDecl) 
	 */
	public void visitGlobalAttributeDecl(GlobalAttributeDecl attributeDecl)
	{
		if (attributeDecl == null)
			return;

		SchemaObjectImpl impl = (SchemaObjectImpl) attributeDecl;

		if (attributeDecl.getDatatypeSpec() != null)
		{
			DatatypeSpecImpl datatypeSpec =
				(DatatypeSpecImpl) attributeDecl.getDatatypeSpec();
			if (datatypeSpec != null)
				datatypeSpec.accept(this);
		}
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitGroup(Group)
	 */
	public void visitGroup(Group g)
	{
		if (g == null)
			return;

		// Every particle is visited whether or not the group is empty, and listParticle is
		// expected to return an array, never null.
		Particle[] particles = g.listParticle();
		for (int i = 0; i < particles.length; i++)
			particles[i].accept(this);
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitLocalAttributeDecl(LocalAttributeDecl)
	 */
	public void visitLocalAttributeDecl(LocalAttributeDecl l)
	{
		if (l == null)
			return;

		if (l.getDatatypeSpec() != null)
			l.getDatatypeSpec().accept(this);
	}


	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitModelGroupDef(ModelGroupDef)
	 */
	public void visitModelGroupDef(ModelGroupDef m)
	{
		if (m == null)
			return;

		if (m.getGroup() != null)
			m.getGroup().accept(this);

	}

	/**Visitor method to resolve the reference <code>modelGroupRef</code>.
	 * @param modelGroupRef the model group reference to be resolved.
	 */
	public abstract void visitModelGroupRef(ModelGroupRef modelGroupRef);

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitRedefineStatement(RedefineStatement)
	 */
	public void visitRedefineStatement(RedefineStatement r)
	{
		if (r == null)
			return;

		// A redefine statement's children are walked just like top-level schema children, so
		// references inside redefined components are reached too.
		SchemaObject[] children = ((RedefineStatementImpl) r).getChildren();
		for (int i = 0; i < children.length; i++)
			children[i].accept(this);
	}

	/* 
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitSchema(Schema)
	 */
	public void visitSchema(Schema s)
	{
		if (s == null)
			return;

		// Each vector element is cast to SchemaObjectImpl before accept, so every child returned
		// by getChildrenOfSchemaElt must be one.
		Vector children = ((SchemaImpl) s).getChildrenOfSchemaElt();
		for (int i = 0; i < children.size(); i++) 
		   ((SchemaObjectImpl)children.elementAt(i)).accept(this);

	}
	/**Visitor method to resolve the reference <code>typeRef</code>.
	 * @param typeRef the type reference to be resolved.
	 */
	public abstract void visitTypeRef(TypeRef typeRef);

}
