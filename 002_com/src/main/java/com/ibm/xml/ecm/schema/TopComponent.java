package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.TopComponentGen;

import java.util.Vector;

/**
 * Global schema component that tracks references both ways: references pointing to it and
 * references it holds to other global components.
 */
public interface TopComponent extends TopComponentGen
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 /** @return An array of reference to all the other global components that reference it */
 public Reference[] getAllReferences();
 public int getComponentType();
 public String getFullName();
 public String getNCName();
 /** @return An array of the references this global component has to other global components */
 public Reference[] getReferencesToOtherTopComponents();
 public URI getTargetNamespace();
 public boolean hasReferencesToIt();
 public boolean isARedefinedVersion();
 public boolean isRedefined();
 
 /**
  * The boolean result reports whether the table accepted the reference.
  */
 public boolean addReferenceIntoTableOfRef(Reference newRef);
 /**
  * clone and makeReference take a target schema, so the copy or reference can belong to a schema
  * other than this one.
  */
 public TopComponent clone(Schema remoteSchema);
 /** To make a reference object that replaces the reference a global component has to an other global componennt */
 public Reference makeReference(int type, Schema remoteSchema,String prefix,Vector mappedReferences);
 public Reference makeReference(Schema remoteSchema, String prefix);
 public void setNCName(String value);
}
