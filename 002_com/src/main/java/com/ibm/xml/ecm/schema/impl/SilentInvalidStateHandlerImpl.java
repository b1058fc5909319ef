/*
 * Receives invalid-state reports without throwing or stopping work: action prints the object and
 * each exception's stack trace to standard error only when Debug.DEBUG is set, and addError
 * discards its argument.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

public class SilentInvalidStateHandlerImpl implements InvalidStateHandler{

    /**
     * Constructor for SilentInvalidStateHandlerImpl.
     */
    public SilentInvalidStateHandlerImpl() {
        super();
    }

    public void action(SchemaObject schemaObject, SchemaException[] exception){
        if (Debug.DEBUG){
            System.err.println("DEBUG INFO : error in " + schemaObject);
            for (int i= 0 ; i < exception.length ; ++i){
                exception[i].printStackTrace(System.err);
            }
        }
    }
    
 	public void addError(com.ibm.sketch.utilities.Error error){
 		//nothing
 	}

}
