package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.PrimitiveDatatypeGen;

/**
 * <p> Interface for primitive datatypes. </p>
 */
public interface PrimitiveDatatype extends PrimitiveDatatypeGen {
   /**
    * Only the notice constant is added here. Every other member comes from PrimitiveDatatypeGen.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
