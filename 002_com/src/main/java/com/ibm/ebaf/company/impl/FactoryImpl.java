package com.ibm.ebaf.company.impl;

import com.ibm.ebaf.company.Factory;
import com.ibm.ebaf.company.gen.impl.FactoryImplGen;

/**
 * Fully-functional implementation of Factory.
 * @generated
 */
public class FactoryImpl extends FactoryImplGen implements Factory {
    //===========================================
    // Static Variables
    //===========================================
    private static Factory fFactory = null;

   /**
    * Constructor.
    * @generated
    */
   private FactoryImpl()
   {
       super();
   }
     
   /**
	* The singleton factory accessor method
	* @return The singleton Factory.
	* @generated
	*/
   public static Factory instance()
   {
	   if (fFactory == null)
	   {
		   fFactory = new FactoryImpl();
	   }
	   return fFactory;
   }

}
