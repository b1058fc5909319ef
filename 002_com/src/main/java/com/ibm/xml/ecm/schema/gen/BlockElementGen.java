/*
 * A RefObjectExtn holding one int value, with a getter and a setter.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BlockElementGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {

  public int getValue();
  public void setValue(int v);
}
