/*
 * Occurrence checker for groups that extends the particle occurs check with the limits for
 * compositor 2. check collects the superclass's errors and its own into the exceptions array,
 * which getExceptions returns until the next check.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.IllegalOccursValueForAllGroupException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Arrays;
import java.util.Vector;

public class GroupValidOccurs_Checker extends ParticleValidOccurs_Checker {
	public static final String copyright =
	"Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Inc. 2000, 2001, 2002 "
	+ "   All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Example Vendor Inc.";
	private SchemaException[] exceptions;

    public GroupValidOccurs_Checker()
    {}

    public GroupValidOccurs_Checker(Group subject){
        super(subject);
    }

    public  boolean check(boolean onlyCheckSchemaComponent)
    {
        Group	subject= (Group)	this.subject;
		// Cleared on each run, so a passing check leaves getExceptions returning null.
		exceptions=	null;
		Vector errorVector= new Vector();

        if(!super.check(onlyCheckSchemaComponent)){
			SchemaException[]	superExceptions= super.getExceptions();
			if(superExceptions!=null)
				errorVector.addAll(Arrays.asList(superExceptions));
        }

		/* limitation on value of occurs */
		if(subject.getCompositor()==2){
			if((Integer.parseInt(subject.getMinOccurs()) > 1)
				||!(subject.getMaxOccurs().equals("0")||subject.getMaxOccurs().equals("1"))){
					errorVector.add(new IllegalOccursValueForAllGroupException(subject));
			}else if(subject.getMaxOccurs().equals("0")){
				// maxOccurs "0" is accepted only when the group has no parent or sits directly in
				// a ContentModel; inside another group it is an error.
				SchemaObject parent=   subject.getParent();
				if(parent!=null
					&& !(parent instanceof ContentModel))
				{
						 errorVector.add(new IllegalOccursValueForAllGroupException(subject));
				}
			}
		}

		if(errorVector.size()>0){
			exceptions=new SchemaException[errorVector.size()];
			errorVector.copyInto(exceptions);
			return  false ;
	}
		return true;
}
	public SchemaException[] getExceptions(){
		return exceptions;
	}

    public  Class getSubjectClass()
    {
        return Group.class;
    }
}
