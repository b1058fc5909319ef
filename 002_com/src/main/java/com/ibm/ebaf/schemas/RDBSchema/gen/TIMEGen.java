/*
 * Declares paired accessors for a SQL TIME type's precision, kept as a String, and its time-zone
 * flag.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLDateTime;

public interface TIMEGen extends SQLDateTime
{
  public String getPrecision();
  public boolean isTimezone();
  public void setPrecision(String precision);
  public void setTimezone(boolean timezone);
}
