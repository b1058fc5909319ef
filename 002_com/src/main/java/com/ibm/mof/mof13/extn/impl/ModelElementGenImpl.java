/*
 * Implements ModelElement with plain fields: each property is held in a protected field behind a
 * simple getter and setter. Constraints live in a collection made by the registered factory.
 * isFrozen, isVisible, isRequiredBecause, findRequiredElements and verify return fixed false or
 * null values and do no computation.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Constraint;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.Namespace;

//------------------------------------------------------------------------------
// Interface: ModelElement
//
// SuperTypes: 
//    RefObjectExtnImpl
//------------------------------------------------------------------------------
/**
* Class contains implementation for interface ModelElement
*/

public class ModelElementGenImpl
extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl
implements com.ibm.mof.mof13.ModelElement
{
	// Class fields
	protected Namespace _container;
	/**
	 * Created for each instance by the factory in FactoryRegister. setConstraints swaps in the
	 * caller's collection itself, so later add and remove calls act on that collection.
	 */
	protected java.util.Collection _constraints = com.ibm.mof.mof13.FactoryRegister.getFactory().createCollection();
	protected String _name;
	protected String _annotation;
	protected String _qualifiedName;

	public ModelElementGenImpl()
	{
		super();
	}

	public ModelElementGenImpl(com.ibm.mof.mof13.ref.RefObject aMofClass, String aName, String aAnnotation, String aQualifiedName)
	{
		// setName can be overridden, so in ModelElementExtnImpl this constructor's setName call
		// goes through setValue rather than the field.
		this();

		this.setMetaObject(aMofClass);
		this.setName(aName);
		this.setAnnotation(aAnnotation);
		this.setQualifiedName(aQualifiedName);
	}

	public ModelElementGenImpl(com.ibm.xmi.xmi11temp.XMIDocument preallocatedXMIDocument, com.ibm.mof.mof13.MofClass mofClass, String preallocatedId)
	{
		// This constructor sets no name, annotation or qualified name, so those fields stay null.
		super(preallocatedXMIDocument,mofClass,preallocatedId);
	}

	public Namespace getContainer()
	{
		return _container;
	}

	public java.util.Collection getConstraints()
	{
		return _constraints;
	}

	public String getName()
	{
		return _name;
	}

	public String getAnnotation()
	{
		return _annotation;
	}

	public String getQualifiedName()
	{
		return _qualifiedName;
	}

	public void setContainer(Namespace aContainer)
	{
		_container = aContainer;
	}

	public void setConstraints(java.util.Collection aConstraints)
	{
		_constraints = aConstraints;
	}

	public void setName(String aName)
	{
		_name = aName;
	}

	public void setAnnotation(String aAnnotation)
	{
		_annotation = aAnnotation;
	}

	public void setQualifiedName(String aQualifiedName)
	{
		_qualifiedName = aQualifiedName;
	}

	public void addConstraints(Constraint aConstraints)
	{
		_constraints.add(aConstraints);
	}

	public void removeConstraints(Constraint aConstraints)
	{
		_constraints.remove(aConstraints);
	}

	public boolean isFrozen()
	{
		return false;
	}

	public boolean isVisible(ModelElement targetElement)
	{
		return false;
	}

	public Constraint[] listConstraints()
	{
		// The typed array is sized to the collection, so an empty collection gives a zero-length
		// array.
		return (Constraint[]) _constraints.toArray(new Constraint[_constraints.size()]);
	}

	public void modifyConstraints(Constraint oldConstraints, Constraint newConstraints)
	{
		// The new constraint is added even when the old one was not in the collection.
		_constraints.remove(oldConstraints);
		_constraints.add(newConstraints);
	}

	public java.util.Collection findRequiredElements(java.util.Collection types, boolean requiredIfExposed)
	{
		// Always returns null, whatever types are passed.
		return null;
	}

	public boolean isRequiredBecause(com.ibm.mof.mof13.ModelElement otherElement, String kind)
	{
		return false;
	}

	public com.ibm.mof.mof13.VerifyResultKind verify(com.ibm.mof.mof13.DepthKind Level, java.util.Collection aModel)
	{
		// Always returns null, so callers get no result kind.
		return null;
	}

}
