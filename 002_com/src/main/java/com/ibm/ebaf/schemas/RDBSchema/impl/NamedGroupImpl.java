package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class NamedGroupImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.NamedGroupImplGen implements NamedGroup {

   /**
    * Plain java-style constructor.
    * Constructs a NamedGroup object with no values. 
    */
   public NamedGroupImpl () {
      // Adds no state of its own; every attribute comes from NamedGroupImplGen.
      super();
   }

}
