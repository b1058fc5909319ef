/*
 * Reports each group of duplicates held by a CollectionWithDuplications as a
 * ComponentDefinedMoreThanOnceException on the subject, unless the open/close manager has
 * duplication checking disabled.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.SchemaObject;

public class VeryFastDuplication_Checker extends Duplication_Checker{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private CollectionWithDuplications collection;
public VeryFastDuplication_Checker(){
}
public VeryFastDuplication_Checker(SchemaObject aSchemaObject, CollectionWithDuplications aCollection){
	setSubject(aSchemaObject);
	collection = aCollection;
}
/**
 * Relies on the two-argument constructor having set collection. Example: two duplicate groups
 * produce two exceptions and a false result.
 */
public boolean check(boolean isEntireRange){
	exceptions.clear();
	
	// When checking is disabled, the result is true with exceptions left empty.
	if (((OpenCloseManagerImpl)OpenCloseManagerImpl.getInstance()).isDisableDuplicationChecker()) return true;
	
	Object[][] duplications = collection.getDuplications();
	
	if ((duplications == null) || (duplications.length <= 0)) return true;
	
	
	
	for (int i = 0; i < duplications.length; i++)
		exceptions.addElement(new ComponentDefinedMoreThanOnceException((SchemaObject)subject, duplications[i]));
	
	return false;
}
public int getCost(){
	return 4;
}
}
