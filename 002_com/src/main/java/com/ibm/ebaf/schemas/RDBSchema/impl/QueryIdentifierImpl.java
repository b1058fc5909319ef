package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class QueryIdentifierImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.QueryIdentifierImplGen implements QueryIdentifier {

   /**
    * Plain java-style constructor.
    * Constructs a QueryIdentifier object with no values. 
    */
   public QueryIdentifierImpl () {
      // Adds no state of its own; every attribute comes from QueryIdentifierImplGen.
      super();
   }

}
