package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.OrderBySpecifaction;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class OrderBySpecifactionImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.OrderBySpecifactionImplGen implements OrderBySpecifaction {

   /**
    * Plain java-style constructor.
    * Constructs a OrderBySpecifaction object with no values. 
    */
   public OrderBySpecifactionImpl () {
      // Adds no state of its own; every attribute comes from OrderBySpecifactionImplGen.
      super();
   }

}
