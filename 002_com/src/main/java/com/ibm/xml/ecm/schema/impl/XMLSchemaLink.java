package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFLink;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

/**
 * Link whose commit keeps composite children single-owned. A target already owned elsewhere is
 * cloned, and the clone is linked instead.
 */
public class XMLSchemaLink extends MOFLink
{
  public static final String copyright = "Licensed Materials - Property of Example Vendor "
    +"(C) Copyright Example Vendor 2000, 2001, 2002 "
    +"   All Rights Reserved. "
    +"US Government Users Restricted Rights - Use, duplication or disclosure "
    +"restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**   To commit this value.
   * Composite targets that already have another parent are cloned before committing.
   */
  public void apply()
  {
    AssociationEndExtnImpl parent_end = FactoryImplGen.SchemaObject_parent;
    // The parent end itself and non-schema subjects commit without marking views or adopting
    // targets.
    if(getMetaObject().equals(parent_end) || !(subject instanceof SchemaObject))
    {
      super.apply();
      return;
    }
    SchemaObject s_o = (SchemaObject)subject;
    setModified(true);
    if(object instanceof LocalComponentImpl)
    {
      LocalComponentImpl target = (LocalComponentImpl)object;
      AssociationEndExtnImpl otherAssocEnd = (AssociationEndExtnImpl)getMetaObject();
      //if the proposed assoc end is not a "many" type, find the
      //MOFAttributeSetting corresponding to this end and UNDO it.
      if(! otherAssocEnd.isMany())
      {
        MOFAttributeSetting previous_as = ((SchemaObjectImpl)subject).getAttributeSetting(otherAssocEnd);
        if(previous_as != null) //assoc on this end exists already, cancel this off!
        {
           previous_as.cancel();
          // Now, the attributeSetting has been removed.
        }
      }
    
      // An unowned target on a composite end is adopted by the subject.
      if( target.getParent() == null && otherAssocEnd.isComposite())
      {
        target.setParent(s_o);
      }
      //if association is a composite and the given object already has a parent
      else if(target.getParent() != null && otherAssocEnd.isComposite()
          && !((target.getParent() == this.subject && !((AssociationEndExtnImpl)otherAssocEnd.otherEnd()).isMany())))
      {
        if(Debug.DEBUG)  System.out.println("TEST in setObject():" + ((AssociationEndExtnImpl)getMetaObject()).getName());
        // Only a SchemaComponentImpl subject that is not mid-clone, or a Schema subject, gets a
        // clone. Otherwise the owned target is linked as is.
        if((this.subject instanceof SchemaComponentImpl) && !((SchemaComponentImpl)this.subject).isCloning())   {
        	// The clone is parented to the subject, so the link's object no longer refers to the
        	// original target.
        	object = target.clone();
        	((LocalComponent)object).setParent(s_o);
         } else if(this.subject instanceof Schema) {	
        	object = target.clone();
        	((LocalComponent)object).setParent(s_o);
        }
      }
    }
    super.apply();
  }
  /**   To commit this value.
   * Composite targets that already have another parent are cloned before committing.
   *   @param publishSeq @see MOFAttributeSetting#apply(int, boolean).
   *   @param reverseOrder @see MOFAttributeSetting#apply(int, boolean).
   */
  public void apply(int publishSeq, boolean reverseOrder)
  {
    AssociationEndExtnImpl parent_end = FactoryImplGen.SchemaObject_parent;
    if(getMetaObject().equals(parent_end) || !(subject instanceof SchemaObject))
    {
      super.apply(publishSeq, reverseOrder);
      return;
    }
    SchemaObject s_o = (SchemaObject)subject;
    setModified(true);
    if(object instanceof LocalComponentImpl)
    {
      LocalComponentImpl target = (LocalComponentImpl)object;
      AssociationEndExtnImpl otherAssocEnd = (AssociationEndExtnImpl)getMetaObject();
      //if the proposed assoc end is not a "many" type, find the
      //MOFAttributeSetting corresponding to this end and UNDO it.
      if(! otherAssocEnd.isMany())
      {
        MOFAttributeSetting previous_as = ((SchemaObjectImpl)subject).getAttributeSetting(otherAssocEnd);
        if(previous_as != null) //assoc on this end exists already, cancel this off!
        {
           previous_as.cancel();
          // Now, the attributeSetting has been removed.
        }
      }
    
      if( target.getParent() == null && otherAssocEnd.isComposite())
      {
        target.setParent(s_o);
      }
      //if association is a composite and the given object already has a parent
      else if(target.getParent() != null && otherAssocEnd.isComposite()
          && !((target.getParent() == this.subject && !((AssociationEndExtnImpl)otherAssocEnd.otherEnd()).isMany())))
      {
        if(Debug.DEBUG)  System.out.println("TEST in setObject():" + ((AssociationEndExtnImpl)getMetaObject()).getName());
        if((this.subject instanceof SchemaComponentImpl) && !((SchemaComponentImpl)this.subject).isCloning())   {
        	// This path uses clone(false) where apply() uses clone(). The two methods otherwise
        	// match and should change together.
        	object = target.clone(false);
        	((LocalComponent)object).setParent(s_o);
         } else if(this.subject instanceof Schema) {	
        	object = target.clone(false);
        	((LocalComponent)object).setParent(s_o);
        }
      }
    }
    super.apply(publishSeq, reverseOrder);
  }

  /**   To cancel this value.
   * A composite target is removed from its parent after cancelling.
   */
  public void cancel()
  {
    	// Cancelling a composite link also detaches its target from its parent, after the base
    	// cancel has run.
    	super.cancel();
	setModified(true);
    	if(object instanceof SchemaObjectImpl
    		 && ((AssociationEndExtnImpl)getMetaObject()).isComposite() 
    		  && ((SchemaObjectImpl)object).getParent() != null)
    	{	
    		((SchemaObjectImpl)object).removeFromParent();
    	}
  }
  /**   To cancel this value.
   * A composite target is removed from its parent after cancelling.
   *   @param publishSeq @see MOFAttributeSetting#cancel(int).
   */
  public void cancel(int publishSeq)
  {
	super.cancel(publishSeq);
	setModified(true);
	if(object instanceof SchemaObjectImpl
    		 && ((AssociationEndExtnImpl)getMetaObject()).isComposite() 
    		  && ((SchemaObjectImpl)object).getParent() != null)
    {	
    		((SchemaObjectImpl)object).removeFromParent();
    }
  }
  
  public void setModified(int publishSequence, String operationName,
    boolean rebuild)
  {
    if(subject instanceof SchemaObject)
      ((SchemaObjectImpl)subject).setViewModified(publishSequence, operationName, rebuild);
    
  }
  /**
   * Marks all views with the given rebuild flag; non-schema subjects are ignored.
   */
  public void setModified(boolean rebuild)
  {
    if(subject instanceof SchemaObject)
      ((SchemaObject)subject).setAllViewsModified(rebuild);
  }
}
