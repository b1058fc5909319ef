package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Database;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class DatabaseImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.DatabaseImplGen implements Database {

   /**
    * Plain java-style constructor.
    * Constructs a Database object with no values. 
    */
   public DatabaseImpl () {
      // Adds no state of its own; every attribute comes from DatabaseImplGen.
      super();
   }

}
