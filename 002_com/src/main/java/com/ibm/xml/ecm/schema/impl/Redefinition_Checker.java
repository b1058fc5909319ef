package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.schemaparser.SchemaForParserImpl;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TopComponent;

/**
 * Abstract Superclass for Checkers that are concerned with
 * the undue renaming/recombination of redefined components.
 */
public abstract class Redefinition_Checker extends AbstractChecker{

    /**
     * Never assigned here; subclasses fill it, otherwise getExceptions returns null.
     */
    protected SchemaException[] exceptions;

    public Redefinition_Checker(){
    }

    public Redefinition_Checker(Object subjectToCheck){
	super(subjectToCheck);
    }

    /**
     * Get the cost associated with this checker.
     */
    public int getCost(){
        return 1;
    }

    public SchemaException[] getExceptions(){
        return exceptions;
    }

    /*
     * Predicate to determine whether "ref" is a reference to "comp"
     */
    protected boolean isAReferenceTo(TopComponent comp, Reference ref)
    {   return ReferenceImpl.isAReferenceTo(comp, ref);
    }

    /*	
     * Return the redefine statement that should be used when resolving 
     * references from the given redefine for the purpose of checking
     * the compatibility of any redefinition in which it is involved.
     */

    protected RedefineStatement getRedefineToUseForReferenceResolution(RedefineStatement redef)
    {
	// The statement is swapped only for a SchemaForParserImpl that names a schema for reference
	// resolution. The replacement is looked up there by the same location; otherwise redef is
	// returned as given.
	if (redef != null) {
	    Schema schema = redef.getSchema();

	    if (schema != null && schema instanceof SchemaForParserImpl) {
		// check if there exists another redefine which should be used
		// instead
		Schema ref = ((SchemaForParserImpl) schema).getSchemaUsedForReferenceResolution();
		if (ref != null) {
		    redef = ref.getRedefineStatement(redef.getLocation());
		}
	    }
	}
	return redef;
    }


}
