/*
 * Checks a group's child particles against the limits on "all" groups and collects each breach as
 * a schema exception. A caller sets the subject group, and optionally its enclosing complex type,
 * through a constructor. It then supplies the children with setParticlesToCheck or
 * setParticleToCheck and calls check. getExceptions returns what the latest check found, or null
 * when that check passed.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AllGroupNotAllowedException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IllegalOccursValueForParticleInAllGroupException;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Vector;

public class AllGroupLimitations_Checker extends AbstractChecker 
{
    private SchemaException[] exceptions;
    private ComplexType complextype;
	private Particle[] childrenParticles;

    /**
     * Registered with CheckType once, when the class loads, so the ID exists before any checker
     * instance is made.
     */
    public static CheckType ID = new CheckType ("All Group limitations Checker");
    static 
    {
	CheckType.register (ID);
    }

    public AllGroupLimitations_Checker ()
    {
    }

    public AllGroupLimitations_Checker (Group g)
    {
	super (g);
    }

    public AllGroupLimitations_Checker (Group g, ComplexType parent)
    {
	super (g);
	complextype = parent;
    }

    public boolean check (boolean forType)
    {
	Group gr = (Group)subject;
	// compositor 2 is the "all" group
	boolean isAllGroup = gr.getCompositor() == 2;

	// Cleared first, so that a passing run does not leave an earlier run's exceptions visible.
	exceptions = null;

	Vector errors = new Vector ();

	// With no particles set, nothing is examined and check returns true.
	if (childrenParticles != null)
		for (int i = 0; i < childrenParticles.length; i++)
		{
			// A nested all group is reported once and ends the scan, whatever the subject's own
			// compositor is.
			if (childrenParticles[i].isGroup() && childrenParticles[i].asGroup().getCompositor() == 2)
			{
				errors.add (new AllGroupNotAllowedException (gr, childrenParticles[i].asGroup(), complextype));
				break;
			}
			if (isAllGroup)
			{
				String maxOccurs = childrenParticles[i].getMaxOccurs();
				// Example: take an all group whose parent is not a Group, with children whose
				// maxOccurs are "1" and "unbounded". Only the second child yields an occurs
				// exception, and check returns false.
				if (maxOccurs.equals ("0") || maxOccurs.equals ("1"))
				{
					SchemaObject parent = gr.getParent();
					if (parent instanceof Group)
					{
						errors.add (new AllGroupNotAllowedException ((Group)parent, gr, complextype));
						break;
					}
				}
				else
					errors.add (new IllegalOccursValueForParticleInAllGroupException (gr, childrenParticles[i]));
			}
		}
	
	if (errors.size() > 0)
	{
	    exceptions = new SchemaException[errors.size()];
	    errors.copyInto (exceptions);
	}
	else
	    return true;

	return false;
    }

    public CheckType getCheckType ()
    {
	return ID;
    }

    public int getCost ()
    {
	return 2;
    }

    public SchemaException[] getExceptions ()
    {
	return exceptions;
    }

    public Class getSubjectClass ()
    {
	return Group.class;
    }

	public void setParticlesToCheck (Particle[] parts)
	{
		this.childrenParticles = parts;
	}

	public void setParticleToCheck (Particle part)
	{
		setParticlesToCheck (new Particle[] {part});
	}   
}
