/*
 * Resolves every reference that the inherited ReferenceVisitor walk reaches by calling
 * resolve(false) on each of the seven kinds of reference node. A reference that fails raises
 * ReferenceResolutionException, which is caught so the walk goes on and that reference stays
 * unresolved.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.TypeRef;

public class ReferenceResolverVisitor extends ReferenceVisitor
{

	/**
	 * Shared by all seven visit methods; only ReferenceResolutionException is caught, so any other
	 * exception thrown by resolve still ends the walk.
	 */
	public void resolve(Reference r)
	{
		try
		{
			r.resolve(false);
		}
		catch (ReferenceResolutionException e)
		{
			// unresolvable references are left unresolved
		}
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitAttributeGroupRef(AttributeGroupRef)
	 */
	public void visitAttributeGroupRef(AttributeGroupRef attgroupRef)
	{
		// Only the reference itself is resolved; this method does not walk into the attributes of
		// the referenced group.
		resolve(attgroupRef);
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitAttributeRef(AttributeRef)
	 */
	public void visitAttributeRef(AttributeRef attRef)
	{
		resolve(attRef);
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitComplexTypeRef(ComplexTypeRef)
	 */
	public void visitComplexTypeRef(ComplexTypeRef complexTypeRef)
	{
		resolve(complexTypeRef);
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitDatatypeRef(DatatypeRef)
	 */
	public void visitDatatypeRef(DatatypeRef datatypeRef)
	{
		resolve(datatypeRef);
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitElementRef(ElementRef)
	 */
	public void visitElementRef(ElementRef elementRef)
	{
		resolve(elementRef);
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitModelGroupRef(ModelGroupRef)
	 */
	public void visitModelGroupRef(ModelGroupRef modelGroupRef)
	{
		resolve(modelGroupRef);
	}

	/* 
	 * @see com.ibm.sketch.viewandvisitor.ReferenceVisitor#visitTypeRef(TypeRef)
	 */
	public void visitTypeRef(TypeRef typeRef)
	{
		resolve(typeRef);

	}

}
