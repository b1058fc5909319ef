package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLApproximateNumeric;

public interface FLOATGen  
	extends SQLApproximateNumeric	{

	/**
	 * Precision is a String, not a number, so parse it before using it numerically.
	 */
	public String getPrecision();
	public void setPrecision(String a_Precision);
		
}
