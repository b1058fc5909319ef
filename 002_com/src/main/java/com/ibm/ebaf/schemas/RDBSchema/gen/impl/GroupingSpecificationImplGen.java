/*
 * Holds the group-by text and the ordered column list of a grouping specification in fields that
 * mirror attribute settings. The setters and the add and remove methods do not touch these fields.
 * Instead they pass a meta-object key from FactoryImplGen to the inherited setValue, removeValue
 * or removeValueAt. Within this class the fields are written only by the applied and canceled
 * callbacks, and the getters read those cached values.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Abstract base class for the properties of a GroupingSpecification.
 */

public abstract class GroupingSpecificationImplGen extends RefObjectExtnImpl implements GroupingSpecificationGen {
  // instance variables:
  protected String fgroupByString=null;
  /**
   * Starts as an empty array rather than null, so listColumns yields zero elements before any
   * column is applied; each callback replaces the reference with the array the
   * MOFTypedObjectSupport helper returns.
   */
  protected Column[] fcolumns=new Column[]{};
  
  // construct one of these objects via the restricted constructor:
  protected GroupingSpecificationImplGen(){}
  
   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen#addColumns(com.ibm.ebaf.schemas.RDBSchema.Column)
   */
  public void addColumns(Column value) {
    // Routes the column through setValue under the columns key; fcolumns changes only when the
    // matching applied callback runs.
    setValue(FactoryImplGen.GroupingSpecification_columns,value);
  }

  /**
   * Intended for use by the factory.
   */
  public void addColumns(Column value, int at, boolean replace) {
    // Passes the position and replace flag unchanged to the four-argument setValue.
    setValue(FactoryImplGen.GroupingSpecification_columns,value,at,replace);
  }
  
  // callback methods:
  
  public void applied(MOFAttributeSetting attribute) {
    // The superclass handles the setting first; the meta-object is then compared by identity with
    // this class's two keys, so a setting for any other attribute leaves both fields as they were.
    super.applied(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_groupByString) {
      fgroupByString=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_columns) {
      // Multi-valued: the current array, the new column and Column.class go to the helper, and its
      // result replaces fcolumns.
      fcolumns=(Column[])MOFTypedObjectSupport.appendToArray(fcolumns,attribute.getObject(),Column.class);
    }
  }
  
  public void applied(MOFAttributeSetting attribute,int index, MOFAttributeSetting prior) {
    super.applied(attribute,index,prior);
    if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_groupByString) {
      fgroupByString=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_columns) {
      // Besides the position, the helper is told whether a prior setting existed (prior!=null), so
      // it can tell a setting that had a predecessor from a new one.
      fcolumns=(Column[])MOFTypedObjectSupport.insertToArrayAt(fcolumns,attribute.getObject(), index,(prior!=null),Column.class);
    }
  }
  
  public void canceled(MOFAttributeSetting attribute) {
    super.canceled(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_groupByString) {
      // Cancelling resets the text to null, its starting value.
      fgroupByString=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_columns) {
      // This cancel removes by the column object, while the indexed cancel below removes by
      // position.
      fcolumns=(Column[])MOFTypedObjectSupport.removeFromArray(fcolumns,attribute.getObject(),Column.class);
    }
  }
  
  public void canceled(MOFAttributeSetting attribute, int index) {
    super.canceled(attribute, index);
    if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_groupByString) {
      fgroupByString=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.GroupingSpecification_columns) {
      fcolumns=(Column[])MOFTypedObjectSupport.removeFromArray(fcolumns,index,Column.class);
    }
  }
  
   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen#getGroupByString()
   */
  public String getGroupByString() {
    return fgroupByString;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen#listColumns()
   */
  public com.ibm.ebaf.schemas.RDBSchema.Column[] listColumns() {
    return fcolumns;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen#removeColumns(int)
   */
  public void removeColumns(int index) {
    // Removal by position goes through the inherited call; fcolumns shrinks only when the canceled
    // callback follows.
    removeValueAt(FactoryImplGen.GroupingSpecification_columns,index);
  }

  public void removeColumns(Column column) {
    // Same as above, but the column is identified by object instead of index.
    removeValue(FactoryImplGen.GroupingSpecification_columns,column);
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen#setGroupByString(java.lang.String)
   */
  public void setGroupByString(String value) {
    setValue(FactoryImplGen.GroupingSpecification_groupByString,value);
  }

}
