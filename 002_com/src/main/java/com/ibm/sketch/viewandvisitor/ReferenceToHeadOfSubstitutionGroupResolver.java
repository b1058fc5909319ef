/*
 * Resolves, for each top-level element declaration, the reference to the head of its substitution
 * group. The walk starts at visitSchema, passes through the schema's children and the children of
 * any redefine statement, and at each global element declaration calls resolve(false) on its
 * substitution affiliation.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.impl.Debug;
import com.ibm.xml.ecm.schema.impl.RedefineStatementImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

public class ReferenceToHeadOfSubstitutionGroupResolver extends SchemaObjectVisitorImpl
{
	public static final String copyright =
	"Licensed Materials - Property of Acme Software "
		+ "(C) Copyright Acme Software 2000, 2001, 2002    "
		+ "All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Software.";
		
	public void visitGlobalElementDecl(GlobalElementDecl g)
	{
				
			// An element with no substitution affiliation gets null here and is left alone; a
			// failed resolution is swallowed and printed to standard error only when Debug.DEBUG
			// is set, so the walk goes on to the next child.
			Reference r = g.getSubstitutionAffiliation();
			try
			{
			if (r != null)
				r.resolve(false);
			}
			catch (ReferenceResolutionException e)
			{
				if (Debug.DEBUG)            
							e.printStackTrace(System.err);
			}
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitRedefineStatement(RedefineStatement)
	 */
	public void visitRedefineStatement(RedefineStatement r)
	{
		if (r == null)
			return;
		
		SchemaObject[] children = ((RedefineStatementImpl) r).getChildren();
		for (int i = 0; i < children.length; i++)
			children[i].accept(this);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.SchemaObjectVisitor#visitSchema(Schema)
	 */
	public void visitSchema(Schema s)
	{
		// Unlike ReferenceVisitor, which iterates getChildrenOfSchemaElt, this walks getChildren
		// and stops at once if it returns null.
		SchemaObject[] children = ((SchemaImpl) s).getChildren();
		if (children == null)
		   return;
		for (int i = 0; i < children.length; i++)
			children[i].accept(this);
	}

}
