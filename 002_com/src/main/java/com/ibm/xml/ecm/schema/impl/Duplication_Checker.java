package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Checker to make sure that no component is defined more than once, i.e. that
 * no two distinct component objects are equal.
 */

public class Duplication_Checker extends AbstractChecker {
  public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected Vector exceptions = new Vector();
  protected Object[] allComponents;
  
  public Duplication_Checker() {
    super();
  }
  /**
   * Constructs a Duplication Checker
   * @param subject the subject object
   * @param allComponents the list of all component objects which will be checked against.
   */
  public Duplication_Checker(SchemaObject subject, Object[] allComponents) {
    super(subject);
    setAllComponents(allComponents);
  }

  /**
   * {@inheritDoc}
   *
   * @see com.ibm.xml.ecm.schema.impl.AbstractChecker#check(boolean)
   */
  public boolean check(boolean concurrent) {
    boolean allCorrect = true;
    // A null component array counts as passing.
    if (this.allComponents == null) return true;
    this.exceptions.removeAllElements();
    
    // list fixes the visiting order while toBeChecked shrinks, so each group of equal components
    // is reported once. For A, A2, B with A equal to A2, the first pass removes both and reports
    // [A2, A]; the pass for A2 finds nothing left.
    List list = Arrays.asList(allComponents);
    Vector toBeChecked = new Vector();
    toBeChecked.addAll(list);
    
    Vector failed = new Vector();
    for (int i = 0; i < list.size(); i++) {
      failed.removeAllElements();

      // collect the other comps that are "equal" to the current one and drop
      // them, and the current one, from the list still to be checked
      Iterator iter = toBeChecked.iterator();
      while(iter.hasNext()){
        Object next = iter.next();
        Object current = list.get(i);
        // The identity test keeps a component from counting as its own duplicate.
        if (current.equals(next) && current != next) {
          failed.addElement(next);
          iter.remove();
        } else if (current == next) {
          iter.remove();
        }
      }

      if (failed.size() > 0) {
        allCorrect = false;
        // The current component goes last, after the duplicates found for it.
        failed.addElement(list.get(i));
        exceptions.addElement
          (new ComponentDefinedMoreThanOnceException
            ((SchemaObject) this.subject, failed.toArray()));
      }
    }
    
    return allCorrect;
  }

  public CheckType getCheckType() {
    return CheckType.DUPLICATION_CHECKER;
  }

  /**
   * {@inheritDoc}
   */
  public int getCost() {
    return 6;
  }

  /**
   * {@inheritDoc}
   */
  public SchemaException[] getExceptions() {
    // Returns null rather than an empty array when no duplicates were found.
    SchemaException[] exceptions = null;    
    if (this.exceptions.size() > 0) {
      exceptions = new SchemaException[this.exceptions.size()];
      this.exceptions.copyInto(exceptions);
    }
    return exceptions;
  }
  
  /**
   * {@inheritDoc}
   *
   * @see com.ibm.xml.ecm.schema.impl.AbstractChecker#getSubjectClass()
   */
  public Class getSubjectClass() {
    return SchemaObject.class;
  }
  
  public void setAllComponents(Object[] allComponents){
    this.allComponents = allComponents;
  }

}
