package com.ibm.xml.enc;

import java.io.IOException;

import org.apache.xerces.impl.XMLEntityHandler;
import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLInputSource;

/**
 * Entity manager that suppresses entity handler callbacks
 * for entities added with <code>addEntity</code>.
 */
class EntityManagerExtn
    extends XMLEntityManager {

    // fields
    private int fDepthOfNestOfEntities;

    /**
     * Adds entity.
     */
    void addEntity(String name,
                   XMLInputSource xmlInputSource,
                   boolean literal)
        throws IOException, XNIException {
        // Raising the depth first makes the startEntity below see 1 and hide the entity from the
        // handler; it leaves the depth at 2.
        fDepthOfNestOfEntities++;
        startEntity(name,xmlInputSource,literal);
    } // addEntity(String,XMLInputSource,boolean)

    // methods

    /**
     * Resets the component. The component can query the component manager
     * about any features and properties that affect the operation of the
     * component.
     * 
     * @param componentManager The component manager.
     */
    public void reset(XMLComponentManager componentManager) {

        super.reset(componentManager);
        fDepthOfNestOfEntities = 0;

    } // reset(XMLComponentManager)

    /**
     * Start an entity.
     */
    public void startEntity(String name, 
                            XMLInputSource xmlInputSource,
                            boolean literal) 
        throws IOException, XNIException {

        // At depth 0 the entity is ordinary input and is not counted.
        if (fDepthOfNestOfEntities < 1) {
            // external data
            super.startEntity(name,xmlInputSource,literal);
            return;
        } else if (fDepthOfNestOfEntities > 1) {
            // Entities nested inside an added entity are reported normally.
            super.startEntity(name,xmlInputSource,literal);
        }
        else {
            // handler
            XMLEntityHandler handler = fEntityHandler;
            // set entity handler to null so that the entity is not reported
            fEntityHandler = null;
            // The handler is nulled only for this call, so the added entity's start is not
            // reported.
            super.startEntity(name,xmlInputSource,literal);
            fEntityHandler = handler;
        }

        // add depth of nest
        fDepthOfNestOfEntities++;

    } // startEntity(String,XMLInputSource,boolean)

    /**
     * End the last entity. 
     */
    protected void endEntity() throws XNIException {

        // An ordinary entity ending outside any added entity.
        if (fDepthOfNestOfEntities < 1) {
            // external data
            super.endEntity();
            return;
        } else if (fDepthOfNestOfEntities > 2) {
            // A nested entity ends and is reported; depth 3 drops to 2.
            super.endEntity();
        }
        else {
            // handler
            XMLEntityHandler handler = fEntityHandler;
            fEntityHandler = null;
            super.endEntity();
            fEntityHandler = handler;
            // At depth 2 the added entity itself ends unreported; with the decrement below, depth
            // goes back to 0, undoing the two increments from addEntity and startEntity.
            fDepthOfNestOfEntities--;
        }

        fDepthOfNestOfEntities--;
    } // endEntity()

} // class EntityManagerExtn
