package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Occurs;

import java.util.Vector;

/**
 * Holds the minOccurs and maxOccurs values and notifies listeners when they are set.
 */


public class OccursImpl
	extends com.ibm.xml.ecm.schema.gen.impl.OccursImplGen
	implements com.ibm.xml.ecm.schema.Occurs
	
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * UNBOUNDED is always compared with equals, never by identity.
	 */
	public static final String UNBOUNDED = new String("unbounded");    

	private long max;
	private long min;
	private boolean isMaxUnbounded = false;
	private com.ibm.xml.ecm.schema.Document tempDoc = null;
    private static com.ibm.xml.ecm.schema.BuiltInDatatypeDef positive_Int = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("positiveInteger");
	private static com.ibm.xml.ecm.schema.BuiltInDatatypeDef non_negative_Int = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger");

	private Vector occursListeners = new Vector();
	private boolean defaultValueForMin = false;
	private boolean defaultValueForMax = false;
	public boolean initializedBuiltins = false;
	
	public OccursImpl() {
		super();
		
		// initializedBuiltins is per instance, so every new OccursImpl fetches both datatypes
		// again into the shared static fields.
		if (!initializedBuiltins) {
			positive_Int = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("positiveInteger");
			non_negative_Int = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("nonNegativeInteger");
			initializedBuiltins = true;
		}
	}
	
	public void addListener(OccursListener listener){
		occursListeners.add(listener);
	}
	
	/**
    	* @param myAttributeSetting
     	*/
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myAttributeSetting){
    		// The parent applies the setting before listeners are told, so they see the new value
    		// already in place. The setting's object is cast to String.
    		super.applied(myAttributeSetting);
    		if(myAttributeSetting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Occurs_minOccurs_CA){
    			notifyMinSet((String)myAttributeSetting.getObject());
    		}
        	else if(myAttributeSetting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Occurs_maxOccurs_CA){
			notifyMaxSet((String)myAttributeSetting.getObject());
    		}
   	} 
	/**
    	* see com.ibm.mof.mof13.extn.impl.MOFAttributeChangeListener#applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting, int, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting)
	* @param myNewSetting
	* @param position
	* @param myOldSettingIfAny
     	*/
    	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myNewSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myOldSettingIfAny){
    		super.applied(myNewSetting, position, myOldSettingIfAny);
    		if(myNewSetting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Occurs_minOccurs_CA){
    			notifyMinSet((String)myNewSetting.getObject());
    		}
        	else if(myNewSetting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Occurs_maxOccurs_CA){
			notifyMaxSet((String)myNewSetting.getObject());
    		}
    	}
				
	/** 
    * @return boolean indicating if the other object is an Occurs with the same min and max occurs. 
    */ 
	public boolean equals(Object obj){
	    
	    if (!(obj instanceof Occurs)) {
	        return false;
	    } else {
	    	Occurs temp = (Occurs)obj;
	        return getMinOccurs().equals(temp.getMinOccurs()) && getMaxOccurs().equals(temp.getMaxOccurs());
	    }
	    
	}
	

	/**
   * Does nothing.
   */ 
	public void generateUUID(){
	}
   
   /**
    * @return the maxOccurs of this occurrence.
    */
	public String getMaxOccurs(){
    	// The getters change state: an unset value becomes "1" and is marked as a default until a
    	// setter runs.
    	if(fmaxOccurs_CA==null){
			max = 1;
      		fmaxOccurs_CA = "1";
      		defaultValueForMax = true;
      	}
      	return fmaxOccurs_CA;
	}
   
   /**
    * @return the minOccurs of this occurrence.
    */
	public String getMinOccurs(){
		if(fminOccurs_CA==null){
        		fminOccurs_CA = "1";
      		min = 1;
	        defaultValueForMin = true;
      	}
      	return fminOccurs_CA;
	}
	
	/**
	 * @param occurs
	 * @return whether the parameter is less than this occurs.
	 */
     public boolean isGreaterThan(Occurs occurs) {
			return occurs.isLessThan(this);
    }

	public boolean isInitializedBuiltins() {
		return initializedBuiltins;
	}
	
	/** 
	 * Evaluates the containment/inclusion relation i.e. whether or not the min and max of this
	 * occurs is contained within that of the parameter.
    */
	public boolean isLessThan(Occurs occurs) {

    final int otherMin = Integer.parseInt(occurs.getMinOccurs());
    final int thisMin = Integer.parseInt(getMinOccurs());
    
    // Examples: this 2..5 against other 1..unbounded is true; this 2..unbounded against other 1..5
    // is false, because an unbounded max never fits in a bounded one.
    if(isMaxUnbounded(this))
    {
    	if(!isMaxUnbounded(occurs))
	    return false;
    	else
    	{
    		return thisMin >= otherMin;
    	}
    }

	if(isMaxUnbounded(occurs))
	{
    	return thisMin >= otherMin;
    }
	
	// now both *this* and the other are bounded
    final int otherMax = Integer.parseInt(occurs.getMaxOccurs());

    return thisMin >= otherMin && Integer.parseInt(getMaxOccurs()) <= otherMax;
  }
  
  private static boolean isMaxUnbounded(Occurs occurs)
  {
    return occurs.getMaxOccurs().equals(OccursImpl.UNBOUNDED);                                                  
  }
	

	protected void notifyMaxSet(String max)
	{
		for(int i = 0;i<occursListeners.size();i++)
			((OccursListener)occursListeners.get(i)).maxHasBeenSet(max,this);
	}
	
	protected void notifyMinSet(String min)
	{
		for(int i = 0;i<occursListeners.size();i++)
			((OccursListener)occursListeners.get(i)).minHasBeenSet(min,this);
	}

	public void removeListener(OccursListener listener){
		occursListeners.remove(listener);
	}
	
	public void setInitializedBuiltins(boolean initializedBuiltins) {
		this.initializedBuiltins = initializedBuiltins;
	}

	/**
	 * maxOccurs can be set to a nonNegativeInteger, or to the String "unbounded".
	 * A null value is treated as unbounded.
	 */
	public void setMaxOccurs(String theMax) throws com.ibm.xml.ecm.schema.DatatypeFormatException {
		
	try {
			
	// Null and "unbounded" both mark the max unbounded; null is stored as UNBOUNDED, and
	// "unbounded" is passed on unchanged.
	if (theMax == null || theMax.equals(UNBOUNDED)) {
		isMaxUnbounded = true;		
		if (theMax == null) theMax = UNBOUNDED;
	} else {    
		// Parsed as an int, so a value beyond the int range fails as a NumberFormatException; the
		// result is rewritten in canonical form, so "007" is stored as "7".
		max = Integer.parseInt(theMax);
		// A negative value throws a DatatypeFormatException directly; only parse errors go through
		// the catch below.
		if (max < 0)
 				throw new com.ibm.xml.ecm.schema.DatatypeFormatException(non_negative_Int,theMax);
		theMax = String.valueOf(max);		
		isMaxUnbounded = false;
	}	
		setMaxOccurs_CA(theMax);
		defaultValueForMax = false;		
	} catch (NumberFormatException e) {
    	if (Debug.DEBUG) {
    		e.printStackTrace(System.err);
    	}
 		
		throw new com.ibm.xml.ecm.schema.DatatypeFormatException(non_negative_Int,theMax);
    }
		
	}

	/**
    * Sets minOccurs, which must be a nonNegativeInteger.
    * @param theMin  the lexical value of minOccurs
	 */
	public void setMinOccurs(String theMin) throws com.ibm.xml.ecm.schema.DatatypeFormatException {

		try {
  			if (theMin == null) 	    	    	
 			throw new com.ibm.xml.ecm.schema.DatatypeFormatException(non_negative_Int,theMin);
  			
  			// Same rules as the max except that null is rejected; "05" is stored as "5" and "-1"
  			// is rejected.
  			min = Integer.parseInt(theMin);
  			if (min < 0) 	    	    	
 			throw new com.ibm.xml.ecm.schema.DatatypeFormatException(non_negative_Int,theMin);
  			theMin = String.valueOf(min);	
  				
    		setMinOccurs_CA(theMin);
    		defaultValueForMin = false;
    		
       	} catch ( NumberFormatException e) {
    		if (Debug.DEBUG) {
    			e.printStackTrace(System.err);
    		}
 		throw new com.ibm.xml.ecm.schema.DatatypeFormatException(non_negative_Int,theMin);
    }
  }
}
