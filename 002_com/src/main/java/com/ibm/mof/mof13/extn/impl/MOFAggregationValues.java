/*
 * Holds integer codes and string ids for the three aggregation kinds. NONE starts at 1, so an int
 * of 0 matches none of them. The enum value holders start as null.
 */
package com.ibm.mof.mof13.extn.impl;

public class MOFAggregationValues extends MOFEnumValue
{
  public final static int NONE		= 1;
  public final static int SHARED 	= 2;
  public final static int COMPOSITE	= 3;

  public final static String NONEid		= "NONE";
  public final static String SHAREDid 	= "SHARED";
  public final static String COMPOSITEid= "COMPOSITE";

  public static MOFEnumValue NONEvalue = null;

  public static MOFEnumValue SHAREDvalue = null;
  
  public static MOFEnumValue COMPOSITEvalue = null;
}
