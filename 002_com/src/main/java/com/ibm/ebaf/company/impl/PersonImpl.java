package com.ibm.ebaf.company.impl;

import com.ibm.ebaf.company.Person;
import com.ibm.ebaf.company.gen.impl.PersonImplGen;

/**
 * Fully-functional implementation of Person.
 * @generated
 */
public abstract class PersonImpl extends PersonImplGen implements Person
{
	//===========================================
	// Implementation Methods
	//===========================================
	
     /**
      * Constructor.
      * @generated
      */
   public PersonImpl()
     {
     super();
     }


}
