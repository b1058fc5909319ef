/*
 * Gathers the validation result for one schema object: exceptions and the states of invalid
 * children, each kept in its own vector. Validity is worked out from those two lists on each call
 * rather than stored. The getters copy the lists into new arrays.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;

import java.util.Vector;

public class StateImpl implements State {

    private boolean valid = true;
    private SchemaObject schemaObject;
    private Vector exceptions = new Vector();
    private Vector statesOfInvalidChildren = new Vector();

    public StateImpl(SchemaObject newSchemaObject) {
        schemaObject = newSchemaObject;
    }

    /**
     * Adds the entries in array order; a null array throws NullPointerException at the length
     * read.
     */
    public void addException(SchemaException[] validationErrors) {

        for (int i = 0; i < validationErrors.length; i++)
            addException(validationErrors[i]);
    }

    public void addException(SchemaException exception) {
        exceptions.add(exception);
    }

    public void addInvalidChild(State[] statesForInvalidChildren) {

        for (int i = 0; i < statesForInvalidChildren.length; i++)
            addInvalidChild(statesForInvalidChildren[i]);
    }

    public void addInvalidChild(State invalidChildState) {
        statesOfInvalidChildren.add(invalidChildState);
    }

    /**
     * Returns null rather than an empty array when nothing has been recorded, so callers must
     * check for null.
     */
    public SchemaException[] getExceptions() {

        SchemaException[] exceptionArray = null;

        if (exceptions.size() > 0) {
            exceptionArray = new SchemaException[exceptions.size()];
            exceptions.copyInto(exceptionArray);
        }

        return exceptionArray;
    }

    public State[] getInvalidChildrenStates() {

        State[] invalidStateArray = null;

        if (statesOfInvalidChildren.size() > 0) {
            invalidStateArray = new State[statesOfInvalidChildren.size()];
            statesOfInvalidChildren.copyInto(invalidStateArray);
        }

        return invalidStateArray;
    }

    public SchemaObject getSchemaObject() {
        return schemaObject;
    }

    public boolean isValid() {
        // Valid only when both lists are empty; for example, a child that is added and then
        // removed again through removeInvalidChild leaves the state valid if no exception was
        // added.
        return statesOfInvalidChildren.size() == 0 && exceptions.size() == 0;
    }

    /**
     * Vector.remove drops the first equal entry and does nothing when the child is absent.
     */
    public void removeInvalidChild(State invalidChild) {
        statesOfInvalidChildren.remove(invalidChild);
    }

    public void setSchemaObject(SchemaObject schemaObject) {
        this.schemaObject = schemaObject;
    }
}
