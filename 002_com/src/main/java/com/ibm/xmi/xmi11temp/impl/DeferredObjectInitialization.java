package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/*****************public class DeferredObjectInitialization extends DeferredNotification
 * 
 *  Holds the xmiDocument and object that needs to be initialized.
 */
public class DeferredObjectInitialization extends DeferredNotification
{
    /***********************************public DeferredObjectInitialization( XMIDocument xmi, Object object)
     * 
     */
    public DeferredObjectInitialization( XMIDocument xmi, Object object)
    {
        xmiDocument = xmi;
        subject = object;
    }
    
    /*********************** public void apply()
     * 
     */
    public void apply()
    {
        // Only forwards to the document. When initialization happens depends on when the caller
        // invokes apply.
        xmiDocument.initializeObject(subject);
    }
}
