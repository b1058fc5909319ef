/*
 * Reports an attribute declaration whose use is not optional although a default value is given.
 */
package com.ibm.sketch.parser;

public class AttributeMustBeOptionalWhenDefaultValueSpecifiedException 
  extends AttributeValueNotAllowedException {
  /**
   * Stores SchemaTags.getAttributeUse(0) as the value; getMessage ignores that value and returns
   * fixed text.
   */
  public AttributeMustBeOptionalWhenDefaultValueSpecifiedException() {
    this(SchemaTags.getAttributeUse(0));
  }
  public AttributeMustBeOptionalWhenDefaultValueSpecifiedException(String attributeValue) {
    super("attribute", "use", attributeValue);
  }
  public String getMessage() {
    return ("The \"use\" attribute of an attribute declaration must be set to "+ 
      '\"'+"optional"+'\"'+" when its \"default\" attribute is specified." );
  }
}
