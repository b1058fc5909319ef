package com.ibm.xml.enc;

/**
 * Checked exception carrying an optional message. No cause is kept.
 */
public class StructureException extends Exception {

  /**
   *  Construct instance of this class.
   */
  public StructureException() {
  }

  /**
   *  Construct instance of this class.
   */
  public StructureException(String msg) {
    super(msg);
  }

}
