/*
 * Reports a component that appears more than once among a set of components. The new component and
 * the full array must be set, through a constructor or the setters, before check runs. check asks
 * DuplicationFinder for the entries equal to the new one under the optional comparator. It records
 * at most one ComponentDefinedMoreThanOnceException, naming the subject and those entries.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.ComparatorForEquality;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

public class AlreadyDefinedComponent_Checker extends AbstractChecker 
{
    protected SchemaException[] exceptions;
    protected Object[] allComp;
    protected Object aComponent;
    protected ComparatorForEquality comparatorForEquality;

    public AlreadyDefinedComponent_Checker ()
    {
    }

    public AlreadyDefinedComponent_Checker (SchemaObject contextObject, Object newComp, Object[] allComp, ComparatorForEquality comp)
    {
	this (contextObject);
	setNewComponent (newComp);
	setAllComponents (allComp, comp);
    }

    public AlreadyDefinedComponent_Checker (SchemaObject contextObject, Object newComp, Object[] allComp)
    {
	this (contextObject);
	setNewComponent (newComp);
	// This form leaves comparatorForEquality null, because only the one-argument setAllComponents
	// runs.
	setAllComponents (allComp);
    }

    public AlreadyDefinedComponent_Checker (Object contextObject)
    {
	super (contextObject);
    }

    public boolean check (boolean forType)
    {
	
	Object[] res = DuplicationFinder.getObjectsEqualTo (allComp, aComponent, comparatorForEquality);
	// A single match passes; only two or more equal entries fail. For example, three equal entries
	// give res.length 3 and an exception that lists all three.
	if (res == null || res.length <= 1)
	{
	    exceptions = null;
	    return true;
	}
	else
	{
	    // The cast holds because setSubject assigns subject only when it is an instance of
	    // getSubjectClass, which is SchemaObject.
	    exceptions = new SchemaException[] { new ComponentDefinedMoreThanOnceException ((SchemaObject)subject, res)};
	    return false;
	}
	
    }

    public CheckType getCheckType ()
    {
	return CheckType.ALREADYDEFINECOMPONENT_CHECKER;
    }

    public int getCost ()
    {
	return 5;
    }

    public SchemaException[] getExceptions ()
    {
	return exceptions;
    }

    public Class getObjectClass ()
    {
	return Object.class;
    }

    public Class getSubjectClass ()
    {
	return SchemaObject.class;
    }

    public void setAllComponents (Object[] allComp)
    {
	this.allComp = allComp;
    }

    public void setAllComponents (Object[] allComp, ComparatorForEquality comparatorForEquality)
    {
	setAllComponents (allComp);
	this.comparatorForEquality = comparatorForEquality;
    }

    public void setComparatorForEquality (ComparatorForEquality comp)
    {
	this.comparatorForEquality = comp;
    }

    public void setNewComponent (Object newComp)
    {
	aComponent = newComp;
    }
}
