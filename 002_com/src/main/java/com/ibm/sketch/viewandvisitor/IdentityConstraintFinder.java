/*
 * Collects the key, keyref and unique constraints declared on element declarations reached from
 * whatever schema object this visitor is accepted on. Each element declaration hands its
 * constraints back to this visitor, and a constraint's accept lands in visitKey, visitKeyRef or
 * visitUnique, which append it to one shared list. Type specs are followed into content models,
 * particles and groups so that nested local elements are searched too. Results build up across
 * every accept call on the same instance, so reusing an instance keeps earlier findings, and
 * getIdentityConstraint is read once the walk is done.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.Key;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.Unique;

import java.util.Vector;

public class IdentityConstraintFinder extends SchemaObjectVisitorImpl
{
	public static final String copyright =
	"Licensed Materials - Property of Acme Software "
		+ "(C) Copyright Acme Software 2000, 2001, 2002    "
		+ "All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Software.";

	/**
	 * Constraints found so far, in depth-first visit order; only visitKey, visitKeyRef and
	 * visitUnique add to it and nothing removes entries.
	 */
	private Vector fidConstraints;
	public IdentityConstraintFinder() {
		super();
		fidConstraints = new Vector();
	}

	/**
	 * @return IdentityConstraint[]
	 */
	public IdentityConstraint[] getIdentityConstraint()
	{
		// Returns null rather than an empty array when nothing was found, so callers must test for
		// null; with one key and one unique found, the result is a two-element array in the order
		// they were visited.
		return fidConstraints.size()>0 ?
		(IdentityConstraint[])fidConstraints.toArray(new IdentityConstraint[fidConstraints.size()]):
			null;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitComplexTypeDef(ComplexTypeDef)
	 */
	public void visitComplexTypeDef(ComplexTypeDef complexTypeDef)
	{
		SchemaObject obj = complexTypeDef.getComplexTypeSpec();
		if (obj != null)
			obj.accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitComplexTypeSpec(ComplexTypeSpec)
	 */
	public void visitComplexTypeSpec(ComplexTypeSpec complexTypeSpec)
	{
		SchemaObject obj = complexTypeSpec.getContentModel();
		if (obj != null)
			obj.accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitContentModel(ContentModel)
	 */
	public void visitContentModel(ContentModel contentModel)
	{
		// An empty content model has no particle to follow, so the search stops here.
		if (contentModel.isEmptyContentModel())
			return;
		if (contentModel.getParticle() != null)
			contentModel.getParticle().accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitGlobalElementDecl(GlobalElementDecl)
	 */
	public void visitGlobalElementDecl(GlobalElementDecl elementDecl)
	{
		// The element's own constraints are gathered before its type is walked, so an outer
		// element's constraints come ahead of those on elements nested inside it.
		IdentityConstraint[] idConstraint = elementDecl.listIdentityConstraint();
		if (idConstraint != null)
		{
			for (int i = 0; i < idConstraint.length; i++)
			{
				idConstraint[i].accept(this);
			}
		}
		if (elementDecl.getTypeSpec() != null)
			elementDecl.getTypeSpec().accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitGroup(Group)
	 */
	public void visitGroup(Group group)
	{
		// Empty groups are skipped before their particles are listed; each particle's accept sends
		// element declarations and nested groups back into this visitor.
		if (group.isEmpty())
			return;
		Particle[] particles = group.listParticle();
		if (particles != null)
		{
			for (int i = 0; i < particles.length; i++)
			{
				particles[i].accept(this);
			}
		}
		else
			return;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitKey(Key)
	 */
	public void visitKey(Key key)
	{
		fidConstraints.add(key);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitKeyRef(KeyRef)
	 */
	public void visitKeyRef(KeyRef keyRef)
	{
		fidConstraints.add(keyRef);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitLocalElementDecl(LocalElementDecl)
	 */
	public void visitLocalElementDecl(LocalElementDecl localEltDecl)
	{
		// An element with maxOccurs "0" and minOccurs 0 is skipped along with everything beneath
		// it; the test is an exact string match after trimming, so values such as "1" or
		// "unbounded" go on to the search.
		if (localEltDecl.getMaxOccurs().trim().equals("0")
			&& localEltDecl.getMinOccursAsInt() == 0)
			
			return;
		
		IdentityConstraint[] idConstraint = localEltDecl.listIdentityConstraint();
		if (idConstraint != null)
		{
			for (int i = 0; i < idConstraint.length; i++)
			{
				idConstraint[i].accept(this);
			}
		}
		if (localEltDecl.getTypeSpec() != null)
			localEltDecl.getTypeSpec().accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitModelGroupDef(ModelGroupDef)
	 */
	public void visitModelGroupDef(ModelGroupDef modelGroupDef)
	{
		SchemaObject obj = modelGroupDef.getGroup();
		if (obj != null)
			obj.accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitUnique(Unique)
	 */
	public void visitUnique(Unique unique)
	{
		fidConstraints.add(unique);
	}

}
