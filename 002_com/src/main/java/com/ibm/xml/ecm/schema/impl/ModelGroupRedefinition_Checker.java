/*
 * Validates a redefined model group definition against the original it redefines. If the
 * definition holds exactly one reference to the redefined component, that reference must have
 * minOccurs and maxOccurs both "1". If it holds none, its content group must be a restriction of
 * the same-named group found through the redefine statement. Any other outcome stores a single
 * schema exception in exceptions and fails, and a definition that is not a redefinition passes.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRedefinitionException;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TopComponentNotFoundInRedefinedSchemaException;

import java.util.Stack;
import java.util.Vector;

/**
 * Checks that a redefined model group refers to its original version
 * correctly, or is a valid restriction of it.
 */
public class ModelGroupRedefinition_Checker extends Redefinition_Checker{

	public static final String copyright =
	"Licensed Materials - Property of Sample Vendor "
		+ "(C) Copyright Sample Vendor Inc. 2000, 2001, 2002    "
		+ "All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Sample Vendor Inc.";

	public static CheckType ID = new CheckType("ModelGroup Redefinition Checker");
	/**
	 * The definition under check, set by the one-argument constructor.
	 */
	private ModelGroupDefImpl groupDef;
static {
	// Registers the check type once, when the class is loaded.
	CheckType.register(ID);
}
public ModelGroupRedefinition_Checker() {
}
public ModelGroupRedefinition_Checker(ModelGroupDefImpl groupDef) {
	super(groupDef);
	this.groupDef = groupDef;
}
public boolean check(boolean showUI) {
	// Clears results from an earlier run so that a passing check leaves no stale exceptions.
	exceptions = null;
	try 
	{
		if (groupDef.isARedefinedVersion()) 
		{
			Reference[] refs;
			int cnt = 0;
			refs = groupDef.getReferencesToRedefinedComponent(); 
			if(refs!=null)
			  cnt = refs.length;
			// Example: a single reference back to the original with minOccurs "0" fails here with
			// count 1, while one with "1" for both bounds passes at the next test.
			if(cnt==1
				&&	 (!((ModelGroupRef)refs[0]).getMinOccurs().equals("1")
					|| !((ModelGroupRef)refs[0]).getMaxOccurs().equals("1")))
			{
				exceptions = new SchemaException[1];
				exceptions[0] =
					new ModelGroupRedefinitionException(groupDef, cnt);
				return false;
			}
			if(cnt==1)
			{
				return true;
			}
			if(cnt== 0)
			{
				RedefineStatementImpl redefine = (RedefineStatementImpl)getRedefineToUseForReferenceResolution(groupDef.getRedefine());
				if(redefine!=null)
				{
					// Looks up the original by this definition's name, using component type 5, the
					// value ModelGroupDefImpl.getComponentType returns.
					ModelGroupDef comp = (ModelGroupDef)redefine.getTopComponent(new Stack(), 5, groupDef.getNCName(), true, true);
					if(comp!=null)
					{
						if(groupDef.getGroup().isRestrictionOf(comp.getGroup(),new Vector()))
						{
							return true;
						}
						else
						{
							exceptions = new SchemaException[1];
							exceptions[0] = new ModelGroupRedefinitionException(groupDef, cnt);
							return false;
						}
					}
					else
					{
						exceptions = new SchemaException[1];
						exceptions[0] = new TopComponentNotFoundInRedefinedSchemaException(groupDef);					
						return false;
					}
				}
			}
			// Reached for two or more references back to the original, or for zero references when
			// no redefine statement is available for resolution.
			exceptions = new SchemaException[1];
			exceptions[0] = new ModelGroupRedefinitionException(groupDef, cnt);
			return false;
		}
	}
	catch(SchemaException e)
	{
		// A SchemaException raised during the check is printed only in debug mode, and the check
		// then passes.
		if(Debug.DEBUG)
		  e.printStackTrace(System.err);
	}	
	return true;
}
public CheckType getCheckType() {
	return ID;
}
public int getCost() {
	return 5;
}
public Class getSubjectClass() {
	return ModelGroupDefImpl.class;
}
public boolean isNeverActivateInInterativeMode() {
	return true;
}
private int numberOfRefsToRedefinedComponentIn(Group group) {
	int numberOfRefs = 0;
	Particle[] ps;
	int i;

	// If maxOccurs=0, this is off as far as processing goes!
	if (group != null && !group.getMaxOccurs().trim().equals("0")) {
		ps = group.listParticle();
		if (ps != null) {
			for(i = 0; i < ps.length; i++) {
				if (ps[i].isModelGroupRef()) {
				  if (isAReferenceTo(groupDef, ps[i].asModelGroupRef()))
						numberOfRefs++;	
				} else
					if (ps[i].isGroup() && !ps[i].getMaxOccurs().trim().equals("0")) 
						numberOfRefs += numberOfRefsToRedefinedComponentIn(
							ps[i].asGroup());
			}
		}
	}
	return numberOfRefs;
}
}
