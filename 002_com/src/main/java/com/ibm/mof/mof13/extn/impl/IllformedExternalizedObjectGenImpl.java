package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.IllformedExternalizedObject;

/**
 * Holds only the explanation text.
 */
public class IllformedExternalizedObjectGenImpl
    implements IllformedExternalizedObject
{
  protected java.lang.String  _explanation;

  // Default constructor
  public IllformedExternalizedObjectGenImpl() {
  }
  
  // Constructor taking mandatory attributes
  public IllformedExternalizedObjectGenImpl(
            String explanation
            ) {
    this();
    // Goes through the setter, so a subclass overriding setExplanation also sees the constructor
    // value.
    setExplanation(explanation);
  }
  
  // Methods for getting and setting owned attributes  
  public java.lang.String getExplanation() {
    return _explanation;
  }
  public void setExplanation(java.lang.String value) {
    _explanation = value;
  }

}
