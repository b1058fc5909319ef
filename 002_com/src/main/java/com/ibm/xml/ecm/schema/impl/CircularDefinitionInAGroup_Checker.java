/*
 * Detects a model group definition that reaches itself again through model group references nested
 * in a group's particles. check reads the Group subject, runs the static search, and stores at
 * most one CircularDefinitionException, returning true when none is found. The search walks the
 * particles depth-first and keeps a Stack of the definitions on the current reference path. Each
 * resolved reference is pushed before descending and popped afterwards, and nested groups share
 * the same stack. The type is registered under ID when the class loads, and getCost reports 4 with
 * Group as the subject class.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.gen.GroupGen;

import java.util.Stack;

public class CircularDefinitionInAGroup_Checker extends AbstractChecker    {

    public static final String copyright = "Licensed Materials - Property of Example Vendor "+
    "(C) Copyright Example Vendor 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";

    /**
     * If another CheckType with this ID string was registered first, class initialization fails
     * with IDAlreadyUsedException.
     */
    public static CheckType ID = new CheckType("Cyclic definition in Group Checker");
    static {
        CheckType.register(ID);

    }
    public SchemaException[] exceptions;
	public CircularDefinitionInAGroup_Checker(Group group) {
		super(group);
	}
	public CircularDefinitionInAGroup_Checker() {
	}
	
	
	public boolean check(boolean preferencePerformanceInsteadOfBestReport) {
        // Resetting first stops a result from an earlier run from persisting. A null subject
        // counts as passing.
        exceptions = null;
        Group group = (Group) subject;
        
    	if(group!=null)
        {
        	CircularDefinitionException cirEx = checkCircularDefinitionException(group);
        	if(cirEx != null)
        		exceptions = new SchemaException[]{cirEx}; 
        }
    	
        return (exceptions==null);
    }

    /**
     * Returns the circular definition found through the model group references
     * of the group, otherwise null.
     */
    public static CircularDefinitionException checkCircularDefinitionException(Group group) {
    	if(group==null)
    		return null;
    	TopComponent topc = group.getTopComponentAncestor();
    	// 5: the group belongs to a model group definition
    	if(topc!=null && topc.getComponentType()==5)
    	{
    		// Seeding the stack with the enclosing definition lets a reference back to it count as
    		// a cycle: definition A whose group refers to A finds A on the stack at once. Other
    		// groups start with an empty stack, so only cycles among the definitions they
    		// reference are found.
    		Stack allDefined = new Stack();
			allDefined.push(topc);
    		return checkCircularDefinitionException(allDefined,group.listParticle());
    	}
    	else
    		return checkCircularDefinitionException(new Stack(),group.listParticle());
     }
    
    /**
     * Returns SchemaException for the circular definition.
     */
    private static CircularDefinitionException checkCircularDefinitionException(Stack allDefined, Particle[] particles){

        CircularDefinitionException result=null;
        if(particles!=null){
            GroupGen aux_group;
            for( int i=0; i<particles.length; i++){
                try{
                    if(particles[i].isModelGroupRef()){
                        // If resolution fails, a ReferenceResolutionException is thrown and caught
                        // below, so that particle is skipped and the scan moves on to the next
                        // one.
                        ModelGroupDef def = (ModelGroupDef)particles[i].asModelGroupRef().resolve(false);
                        if(allDefined.contains(def))// circular definition detected: def is refered
                        {
                            // Pushing the repeated definition makes the stack spell out the path,
                            // e.g. [A, B, C, B]. Element 0, here A, is passed as the source; it is
                            // where the path starts and is not necessarily part of the loop.
                            allDefined.push(def);
                            result = new CircularDefinitionException((SchemaObject)allDefined.get(0),allDefined);
                        }
                        else
                        {
                            allDefined.push(def);
                            aux_group = def.getGroup();
                            if(aux_group!=null)
                                result = checkCircularDefinitionException(allDefined,aux_group.listParticle());
                            // Popping keeps the stack equal to the current path. If A refers to B
                            // and C and both refer to D, D is therefore not taken for a cycle.
                            allDefined.pop();
                        }
                    }
                    else if(particles[i].isGroup()){
                        aux_group = particles[i].asGroup();
                        // A nested group belongs to the same definition, so it continues the
                        // current path and pushes nothing.
                        result=checkCircularDefinitionException(allDefined,aux_group.listParticle());
                    }
                    // The first cycle found ends the whole search, which is why at most one
                    // exception is reported.
                    if(result!=null)
                        return result;
                }catch(ReferenceResolutionException e){
                    if(Debug.DEBUG)
                        e.printStackTrace(System.err);
                }
            }
        }
        return null;
    }

    
	public CheckType getCheckType() {
		return ID;
	}

	
	public int getCost() {
        // CheckerManagerImpl skips a checker whose cost exceeds its max cost, which starts at 10.
        return 4;
	}

	
    public SchemaException[] getExceptions() {
        return exceptions;
    }
    
    public Class getSubjectClass(){
        return Group.class;
    }
	
}
