package com.ibm.sketch.util;

//  ===========
//  Description 
//  -----------
//  An ArgumentException is thrown when an errornous argument is used to 
//  call a method or a function. Usually thrown with a detailed message

public class ArgumentException extends RuntimeException
{

  /**
   * Unchecked, so callers need not declare it; the message carries the detail.
   */
  public ArgumentException(String message)
  {
    super(message);
  }

}
