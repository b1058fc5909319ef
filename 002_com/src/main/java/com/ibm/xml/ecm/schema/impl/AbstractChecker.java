package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.SchemaException;

import java.util.TreeSet;

/**
 * Base for checkers. It holds the subject that the check runs on. Subclasses supply the check
 * result, its type, cost and exceptions, and the class a subject must belong to.
 */
public abstract class AbstractChecker implements Checker
{
    /** The Object used to perform the check */
    protected Object subject;

    public AbstractChecker (){}
    
    /**
     * getSubjectClass runs here, before the subclass constructor body. It must not depend on the
     * subclass's instance fields.
     */
    public AbstractChecker (Object o)
    {
	setSubject (o);
    }

    /** By default, do nothing
     * @param o the object on which we don't want to perform the check
     */
    public void checkNotPerformed (Object o) {}

    public abstract boolean check (boolean forType);
    public abstract CheckType getCheckType ();
    public abstract int getCost ();
    public abstract SchemaException[] getExceptions ();

    public Object getSubject ()
    {
	return subject;
    }

    /** Returns false by default; a subclass overrides it to return true.
     */
    public boolean isNeverActivateInInterativeMode ()
    {
	return false;
    }

    public static void main(String[] args) throws Exception
    {
	TreeSet ts = new TreeSet ();
	ts.add ("coucou");
	ts.add ("coucou2");
	System.out.println (ts.tailSet ("coucou").first ());
	
    }

    /** 
     * @param o the object on which we want to perform the check
     */
    public void setSubject (Object o)
    {
	// A subject is stored only when the subject class is known and o is an instance of it. A null
	// o is never stored, and any earlier subject is kept.
	if (getSubjectClass() != null &&
	    getSubjectClass().isInstance (o))
	    subject = o;
	else
	    new IllegalArgumentException (o + " is not an instance of " + getSubjectClass ());
    }

    public abstract Class getSubjectClass ();
}
