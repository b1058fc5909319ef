/*
 * Checks that a particle's minOccurs and maxOccurs values are valid. ParticleImpl adds one of
 * these to its checker list and creates one whenever an occurs value is set. check() stops at the
 * first problem: it stores that single exception and returns false. getExceptions() then returns
 * the result of the most recent check.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BigOccursValueWarning;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IllegalOccursValueForAllGroupException;
import com.ibm.xml.ecm.schema.IllegalOccursValueParticleException;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

/**
 * ParticleValidOccurs_Checker
 * 
 * <p> This is a Checker for an Particle object representing the validity of its
 * minOccurs and MaxOccurs
 */

public class ParticleValidOccurs_Checker extends AbstractChecker{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private SchemaException[] exceptions;
	/**
	 * Registered with CheckType when the class is loaded, so the check type exists before any
	 * checker instance is used.
	 */
	public static CheckType ID = new CheckType("Particle Valid Occurs checker");	 //$NON-NLS-1$
	static {
		CheckType.register(ID);
	}
	
	/**
	 * Constructor for ParticleValidOccurs_Checker.
	 */
	public ParticleValidOccurs_Checker() {
		super();
	}

	/**
	 * Constructor for ParticleValidOccurs_Checker.
	 */
	public ParticleValidOccurs_Checker(Particle subject) {
		super(subject);
	}

	/**
	 * @see com.ibm.xml.ecm.schema.impl.Checker#check(boolean)
	 */
	public boolean check(boolean lazy) {
		Particle subject = (Particle)this.subject;
		// Cleared first so that getExceptions() never reports a problem left over from an earlier
		// run.
		exceptions=null;
		// an "all" group with maxOccurs 0 is only allowed directly under a content model.
		if (subject.isGroup() && subject.asGroup().getCompositor()==2){
			Group g=subject.asGroup();
			if (g.getMaxOccurs().equals("0")){
				SchemaObject parent=g.getParent();
				// A group with no parent passes this rule; only a non-null parent that is not a
				// ContentModel is rejected.
				if (parent!=null && !(parent instanceof ContentModel)){
					exceptions=new SchemaException[1];
					exceptions[0]=new IllegalOccursValueForAllGroupException(g);
					return false;
				}
			}				
		}
		
		// When maxOccurs is unbounded, max stays 0, so only min goes on to the size checks. For
		// example, min "3" and max "2" fails with IllegalOccursValueParticleException.
		int min=Integer.parseInt(subject.getMinOccurs());
		int max=0;
		if (!(OccursImpl.UNBOUNDED.equals(subject.getMaxOccurs()))) {
			max=Integer.parseInt(subject.getMaxOccurs());
			if (min>max){
				exceptions=new SchemaException[1];
				exceptions[0]=new IllegalOccursValueParticleException(subject);
				return false;
			}
		}
		// The min-greater-than-max test comes before the size warnings. With min 5000 and max 10
		// the result is the illegal-value exception, not a warning. BigOccursValueWarning takes
		// true when min is the large value and false when max is.
		if (min>4096){
			exceptions=new SchemaException[1];
			exceptions[0]=new BigOccursValueWarning(subject,true);
			return false;
		}
		if (max>4096){
			exceptions=new SchemaException[1];
			exceptions[0]=new BigOccursValueWarning(subject,false);
			return false;		
		}
		return true;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.impl.Checker#getCheckType()
	 */
	public CheckType getCheckType() {
		return ID;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.impl.AbstractChecker#getCost()
	 */
	public int getCost() {
		return 1;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.impl.Checker#getExceptions()
	 */
	public SchemaException[] getExceptions() {
		return exceptions;
	}

	/**
	 * @see com.ibm.xml.ecm.schema.impl.AbstractChecker#getSubjectClass()
	 */
	public Class getSubjectClass(){
		return Particle.class;
	}

	
}
