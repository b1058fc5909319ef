package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the viewed schema object and a modified flag. Subclasses decide, through the two abstract
 * predicates, whether a change cascades up, down, or both.
 */
public abstract class SchemaObjectViewImpl implements SchemaObjectView
{
	public static final String	copyright 	=
		"Licensed Materials - Property of Acme Software "
			+ "(C) Copyright Acme Software 2000, 2001, 2002    "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Software.";
	private SchemaObject	schemaObject;
	private boolean		modified;

	public SchemaObject getSchemaObject()
	{
		return schemaObject;
	}

	public boolean isModified()
	{
		return modified;
	}

	/**
	 * @param val
	 */
	public void setChildrenModified(boolean val)
	{
		// A view not bound to a schema object cascades nothing.
		SchemaObject obj = getSchemaObject();
		if (obj == null)
			return;
		//			pass set modified to all children recurively
		SchemaObjectVisitorImpl modifyVisitor = new ViewModifiedVisitor();
		// The value travels in the parcel, and the visit starts at this view's own schema object.
		ViewModifiedVisitorParcel vp = new ViewModifiedVisitorParcel();
		vp.setModified(val);
		modifyVisitor.setVisitorParcel(vp);
		obj.accept(modifyVisitor);

	}

	/** sets the modified flag of this View to val and then passes it on
	 * to the parents' and children's views where they should be modified too.
	 * @see com.ibm.sketch.viewandvisitor.SchemaObjectView#setModified(boolean)
	 */
	public void setModified(boolean val)
	{
		// The flag is set first, then parents are updated, then children. Each parent view
		// cascades again by its own settings.
		modified = val;
		if (this.areParentsModifiedOnChange())
			this.setParentModified(val);
		if (this.areChildrenModifiedOnChange())
			this.setChildrenModified(val);
	}

	/** sets the modified flag of this View to val and does not recurse to children
	 * or parents views
	 * @see com.ibm.sketch.viewandvisitor.SchemaObjectView#setModifiedNoRecursion(boolean)
	 */
	public void setModifiedNoRecursion(boolean val)
	{
		modified = val;
	}
	

	public void setParentModified(boolean val)
	{

		// getParent() comes from SchemaObjectGen, so a SchemaObject must be assignable to it.
		SchemaObjectGen obj = getSchemaObject();
		if (obj == null)
			return;
		//			pass val to all views of the parent
		SchemaObject parent = obj.getParent();
		// The cascade upward stops at a schema object with no parent.
		if (parent == null)
			return;
		// A null array or a null slot is skipped. Every stored value must be a
		// SchemaObjectViewImpl, or the cast throws.
		Hashtable[] vArray = parent.getViews();
		if (vArray != null)
		{
			for (int i = 0; i < vArray.length; i++)
			{
				Hashtable v = vArray[i];
				if (v != null)
				{
					Enumeration en = v.elements();
					while (en.hasMoreElements())
					{
						SchemaObjectViewImpl parentView =
							(SchemaObjectViewImpl) en.nextElement();
						parentView.setModified(val);
					}
				}
			}
		}

	}

	/**
	 * @param obj
	 */
	public void setSchemaObject(SchemaObject obj)
	{
		schemaObject = obj;
	}

	public abstract String toXMLString();
	/** Removes this view from it's parent view(s) if the view hierarchy corresponds to the 
	 * hierarchy of the schema objects.
	 */
	public abstract void removeFromParent();
	public abstract boolean areParentsModifiedOnChange();
	public abstract boolean areChildrenModifiedOnChange();

}
