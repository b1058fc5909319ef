package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.TopComponentIdentifier;

import java.util.Comparator;

/**
 * Compares top components and top component identifiers by their name, target namespace
 * and kind of component; complex and simple types count as the same kind.
 *
 */
public class TopComponentImplAndTopComponentIdentifierComparator 
implements Comparator
{

	public static final String copyright = "Licensed Materials - Property of Acme Software " +
 "(C) Copyright Acme Software 2000, 2001, 2002" +
 "    All Rights Reserved. " +
 "US Government Users Restricted Rights - " +
 "Use, duplication or disclosure restricted by " +
 "GSA ADP Schedule Contract with Acme Software.";

   /* (non-Javadoc)
   @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
   public int compare(Object arg0, Object arg1) {
      String str1, str2;
      if(arg0 instanceof TopComponentIdentifier)
         str1 = toString((TopComponentIdentifier)arg0);
      else
         str1 = toString((TopComponentImpl)arg0);
      
      if(arg1 instanceof TopComponentIdentifier)
         str2 = toString((TopComponentIdentifier)arg1);
      else
         str2 = toString((TopComponentImpl)arg1);
         
      return str1.compareTo(str2);
   }

   
   /**
    * This is an overload taking two objects, not Comparator.equals(Object).
    */
   public boolean equals(Object arg0, Object arg1) {
     return (compare(arg0, arg1) == 0); 
   }
   
   /**
    * The key is name flag and trimmed name, then namespace flag and namespace, then kind. For
    * example, " a " in urn:x with type 1 gives "1:a:1:urn:x:Type". Types 1 and 2 share the kind
    * "Type", so a lookup by either matches both.
    */
   protected String toString(TopComponentIdentifier tCompID) {
      String ncname = tCompID.getNCName();
      String secPart;
      //note that for Types we will not know which ones will be recovered since 
      // we will not know which exactly of the two type components one reefers to 
      if (ncname != null)
         secPart = "1:" + ncname.trim();
      else
         secPart = "0:";
      int ctype = tCompID.getComponentType();
      // component types 1 and 2 are the two kinds of types
      if (ctype == 1 || ctype == 2)
         return secPart
            + ":"
            + (tCompID.getTargetNamespace() != null ? "1" : "0")
            + ":"
            + tCompID.getTargetNamespace()
            + ":"
            + "Type";
      else
         return secPart
            + ":"
            + (tCompID.getTargetNamespace() != null ? "1" : "0")
            + ":"
            + tCompID.getTargetNamespace()
            + ":"
            + SchemaTags.getTopComponentTagName(ctype);
   }

   public String toString(TopComponentImpl tCompI) {
      
      return toString(new TopComponentIdentifier(tCompI.getTargetNamespace(), tCompI.getComponentType(), tCompI.getNCName())); 
         
   }
}
