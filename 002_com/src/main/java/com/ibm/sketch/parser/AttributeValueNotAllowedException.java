/*
 * Reports an attribute value that is not allowed on an element, keeping the tag, the attribute
 * name and the value for the message.
 */
package com.ibm.sketch.parser;

public class AttributeValueNotAllowedException extends SyntaxErrorException {

  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  
  private String attributeName;
  private String attributeValue;   

  
  public AttributeValueNotAllowedException(String tagName, String attributeName, String attributeValue)  {
    super(tagName);
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
  }
  public String getAttributeName() {
    return attributeName;
  }
  public String getAttributeValue() {
    return attributeValue;
  }

  /**
   * For tag attribute, name use and value fixed this yields "fixed" is not a valid value for the
   * attribute "use" in the element <attribute> plus a newline; a null value prints as null.
   */
  public String getMessage() {
    StringBuffer buff = new StringBuffer();
      buff.append("\"" + attributeValue + "\" is not a valid value for the attribute \""+
                  attributeName + "\" in the element <" + getTagName() + ">\n");
    return buff.toString();
  }
}
