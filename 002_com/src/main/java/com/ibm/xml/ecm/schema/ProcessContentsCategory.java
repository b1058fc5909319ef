package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ProcessContentsCategoryGen;

/**
 * <p> Enumeration for process contents of a Wildcard. </p>
 */
public interface ProcessContentsCategory extends ProcessContentsCategoryGen {
   /**
    * <p> Copyright notice. </p>
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
// end of file
