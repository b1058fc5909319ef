package com.ibm.xmi.xmi11temp.impl;

/**
 * Checked exception signalling a failed copy, with an optional message.
 */
public class XMICopyException extends Exception
{

  /**
   * Constructor for XMICopyException.
   */
  public XMICopyException()
  {
    super();
  }

  /**
   * Constructor for XMICopyException.
   * @param s
   */
  public XMICopyException(String s)
  {
    super(s);
  }

}
