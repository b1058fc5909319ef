/*
 * Keeps a having clause as two single-valued properties, a text string and a predicate segment,
 * cached in fields. The setters pass FactoryImplGen meta-object keys to the inherited setValue
 * rather than assigning the fields. The fields are written only in the applied and canceled
 * callbacks, and the getters return whatever those callbacks last stored.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.ebaf.schemas.RDBSchema.gen.HavingSpecifiactionGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Abstract base class for the Having specification objects for a query specification
 */

public abstract class HavingSpecifiactionImplGen extends RefObjectExtnImpl implements HavingSpecifiactionGen {
  // instance variables:
  protected String fhavingString=null;
  /**
   * Null until a predicate segment setting is applied, and null again after it is cancelled.
   */
  protected PredicateSegment fpredicateSegment;
  
  // construct one of these objects via the restricted constructor:
  protected HavingSpecifiactionImplGen(){}
  
  // callback methods:
  
  public void applied(MOFAttributeSetting attribute) {
    // The superclass acts first; the meta-object is then compared by identity with the two keys,
    // and a setting matching neither leaves both fields alone.
    super.applied(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_havingString) {
      fhavingString=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_predicateSegment) {
      fpredicateSegment=(PredicateSegment)attribute.getObject();
    }
  }
  
  public void applied(MOFAttributeSetting attribute,int index, MOFAttributeSetting prior) {
    // Both properties are single-valued, so the index and prior setting matter only to the
    // superclass; here the new value simply overwrites the field.
    super.applied(attribute,index,prior);
    if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_havingString) {
      fhavingString=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_predicateSegment) {
      fpredicateSegment=(PredicateSegment)attribute.getObject();
    }
  }
  
  public void canceled(MOFAttributeSetting attribute) {
    // Cancelling either property clears its field to null, the state it had before any setting.
    super.canceled(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_havingString) {
      fhavingString=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_predicateSegment) {
      fpredicateSegment=null;
    }
  }
  
  public void canceled(MOFAttributeSetting attribute, int index) {
    // The index is passed only to the superclass; the fields are cleared exactly as in the
    // unindexed cancel.
    super.canceled(attribute, index);
    if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_havingString) {
      fhavingString=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.HavingSpecifiaction_predicateSegment) {
      fpredicateSegment=null;
    }
  }
  
   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.HavingSpecifiactionGen#getHavingString()
   */
  public String getHavingString() {
    return fhavingString;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.HavingSpecifiactionGen#getPredicateSegment()
   */
  public com.ibm.ebaf.schemas.RDBSchema.PredicateSegment getPredicateSegment() {
    return fpredicateSegment;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.HavingSpecifiactionGen#setHavingString(java.lang.String)
   */
  public void setHavingString(String value) {
    // Writes nothing directly; fhavingString follows once the applied callback for this key runs.
    setValue(FactoryImplGen.HavingSpecifiaction_havingString,value);
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.HavingSpecifiactionGen#setPredicateSegment(com.ibm.ebaf.schemas.RDBSchema.PredicateSegment)
   */
  public void setPredicateSegment(PredicateSegment value) {
    // Like setHavingString, this does not assign fpredicateSegment itself; the applied callback
    // stores the segment.
    setValue(FactoryImplGen.HavingSpecifiaction_predicateSegment,value);
  }

}
