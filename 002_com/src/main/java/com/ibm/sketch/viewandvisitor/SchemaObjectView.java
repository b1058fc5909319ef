package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.SchemaObject;

public interface SchemaObjectView
{
	public static final String	copyright 						=
		"Licensed Materials - Property of Acme Software "
			+ "(C) Copyright Acme Software 2000, 2001, 2002    "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Software.";
	/**
	 * View type ids run consecutively from 0. A new type must be chained after the last one, with
	 * NUMBER_OF_VIEW_TYPES moved after it.
	 */
	public final static int 	W3CXMLDOCUMENTVIEW 				= 0;
	public final static String  W3CXMLDOCUMENTVIEWDEFAULTNAME 	= "cachedDomView";
	public final static int		XDRXMLDOCUMENTVIEW				= W3CXMLDOCUMENTVIEW + 1;
	
	/**
	 * This is one past the last id and therefore the count of view types, currently 2.
	 */
	public static final int		NUMBER_OF_VIEW_TYPES			= XDRXMLDOCUMENTVIEW + 1;

	/** Sometimes when views change, the changes are cascaded in the schema
	 * i.e. if a ComplexTypeDefImpl changes, the change might be relevant for the elements
	 * having this ComplexTypeSpec as type, in those cases a modified view on ComplexTypeDefImpl
	 * forces the views of the elements to be modified.
	 * Typically, if one view of an element changes, all other views on that element should change.
	 * When X is a view that needs to change because of a change of a view Y, then this methods
	 * indicates if it makes sense that X should change if Y changed.
	 * @return true if the children of a view should also be modified when the view is modified;
	 *         false if the children should not be modified.
	 */
	boolean areChildrenModifiedOnChange();
	
	/** Sometimes when views change, the changes are cascaded in the schema
	 * i.e. if an element of a content model changes then the changes need to
	 * be reflected on the views of the content model, complextypedef, type def
	 * and element.
	 * This method specifies whether the parents should also be modified when a view is.
	 * @return true if the parents of a view should also be modified when the view is modified;
	 *         false if the parents should not be modified.
	 */
	boolean areParentsModifiedOnChange();
	
	/**
	 * In SchemaObjectViewImpl this is null until setSchemaObject is called, and the cascades then
	 * do nothing.
	 */
	SchemaObject getSchemaObject();
	boolean		isModified();

	/** Removes this view from it's parent view if the view hierarchy corresponds to the 
	 * hierarchy of the schema objects, else does nothing .
	 */
	void removeFromParent();


	/**
	 * 
	 * setModified changes the modified flag of the current View to val and
	 * recurses to propagate children's Views that need to be modified,
	 * to the parents' views if they need to be modified. 
	 * This method assumes that areParentsModifiedOnChange and areChildrenModifiedOnChange
	 * correctly implemented by subclasses by checking it's return value
	 * @param val the value to set this view's modified flag to.
	 */
	void setModified(boolean val);
	/** setModifiedNoRecursion changes the modified flag of the current View to val
	 * and does not recurse.
	 * @param val the value to set this view's modified flag to.
	 */
	void setModifiedNoRecursion(boolean val);
	
	/**
	 * Rebinding the view does not change its modified flag.
	 */
	void setSchemaObject(SchemaObject obj);

	/**
	 * turns this view on a SchemaObject into an XML document in it's view's DTD.
	 * @return the view of this SchemaObject in the view's DTD
	 */
	String toXMLString();
}
