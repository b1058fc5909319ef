/*
 * Detects an attribute group definition that reaches itself again through attribute group
 * references. check reads the AttributesSpec subject, runs the static search, and stores at most
 * one CircularDefinitionException, returning true when none is found. The search follows each
 * reference depth-first and keeps a Stack of the definitions on the current path: it pushes before
 * descending into the referenced definition's own references and pops afterwards. Unlike the model
 * group checker there are no nested groups, so only the attribute group references are followed.
 * The type is registered under ID when the class loads, with cost 4 and AttributesSpec as the
 * subject class.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.gen.AttributesSpecGen;

import java.util.Stack;

public class CircularDefinitionInAnAttributesSpec_Checker extends AbstractChecker   {

    public CircularDefinitionInAnAttributesSpec_Checker() {
    }

    public CircularDefinitionInAnAttributesSpec_Checker(AttributesSpec attributesSpec) {
        super(attributesSpec);
    }

    public static final String copyright = "Licensed Materials - Property of Example Vendor "+
    "(C) Copyright Example Vendor 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";

    public static CheckType ID = new CheckType("Cyclic definition in AttributesSpec Checker");
    static {
        // Runs when the class initializes. An ID string that is already registered makes
        // initialization fail with IDAlreadyUsedException.
        CheckType.register(ID);

    }
    public SchemaException[] exceptions;
	
	public boolean check(boolean preferencePerformanceInsteadOfBestReport) {
        // Cleared on each run so that an earlier result is not reported again. A null subject
        // counts as passing.
        exceptions = null;
        AttributesSpec attributesSpec = (AttributesSpec) subject;
        if(attributesSpec!=null)
        {
            CircularDefinitionException cirEx = checkCircularDefinitionException(attributesSpec);
            if(cirEx!=null)
                exceptions= new SchemaException[]{cirEx};
        }
        return (exceptions==null);
    }

    /**
     * Returns the circular definition found through the attribute group references
     * of the attributes spec, otherwise null.
     */
    public static CircularDefinitionException checkCircularDefinitionException(AttributesSpec attrspec) {
        if(attrspec==null)
            return null;
        TopComponent topc = attrspec.getTopComponentAncestor();
        // 4: the attributes spec belongs to an attribute group definition
        if(topc!=null && topc.getComponentType()==4)
        {
            // With the enclosing definition on the stack, a self-reference is caught: definition G
            // referring to G finds G at once. A spec outside an attribute group definition starts
            // with an empty stack.
            Stack allDefined = new Stack();
            allDefined.push(topc);
    		return checkCircularDefinitionException(allDefined,attrspec.listAttrGroupRef());	            	
        }
        else
    		return checkCircularDefinitionException(new Stack(),attrspec.listAttrGroupRef());
    }

    /**
     * Returns SchemaException for the circular definition.
     */
    private static CircularDefinitionException checkCircularDefinitionException(Stack allDefined, AttributeGroupRef[] attrGroupRefs){CircularDefinitionException result=null;
        if(attrGroupRefs!=null)
        {
            for(int i=0; i<attrGroupRefs.length; i++)
            {
                try{
                	// If resolution fails, a ReferenceResolutionException is thrown and caught
                	// below, so that reference is skipped and the scan continues.
                	AttributeGroupDef refAttrGroupDef = (AttributeGroupDef)attrGroupRefs[i].resolve(false);
                    if(allDefined.contains(refAttrGroupDef))// circular definition detected: def is referred
                    {
                        // The stack then reads as the path, e.g. [G, H, K, H]. Element 0, G, is
                        // reported as the source even though the loop is H, K, H.
                        allDefined.push(refAttrGroupDef);
                        result = new CircularDefinitionException((SchemaObject)allDefined.get(0),allDefined);
                    }
                    else
                    {
                        allDefined.push(refAttrGroupDef);
                        AttributesSpecGen aux_attspec = refAttrGroupDef.getAttributesSpec();
                        if(aux_attspec!=null)
                            result = checkCircularDefinitionException(allDefined,aux_attspec.listAttrGroupRef());
                        // Popping keeps only the current path on the stack, so two branches that
                        // both reach one definition are not taken for a cycle.
                        allDefined.pop();
                    }
                    // The first cycle found stops the search, so at most one exception is
                    // reported.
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
        return 4;
	}

	
    public SchemaException[] getExceptions() {
        return exceptions;
    }
    
    public Class getSubjectClass(){
        return AttributesSpec.class;
    }
    
}
