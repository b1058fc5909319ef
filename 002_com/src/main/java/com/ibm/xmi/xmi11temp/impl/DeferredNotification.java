package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/***************************public abstract class DeferredNotification
 * 
 */
public abstract class DeferredNotification
{
    
  /**
   * Subclasses set subject and xmiDocument before apply is called.
   */
  protected Object subject;
  protected XMIDocument xmiDocument;

  /*****************public abstract void apply()
   * 
   */
    public abstract void apply();
}
