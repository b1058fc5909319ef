/*
 * Reports that an element lacks a required attribute. It holds the candidate attribute names and a
 * second name list, and builds its message from the candidates only.
 */
package com.ibm.sketch.parser;

public class AttributeRequiredException extends SyntaxErrorException {

  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  
  private String[] attrChoices;
  private String[] attrAlreadyDefined;   

  
  public AttributeRequiredException(String tagName, String [] attributes) {
    // The second list is left null.
    this(tagName, attributes, null);
  }

 
  public AttributeRequiredException(String tagName, 
                                    String [] attrChoices, 
                                    String[] attrAlreadyDefined)  {
    super(tagName);
    this.attrChoices = attrChoices;
    this.attrAlreadyDefined=attrAlreadyDefined;
    
  }

  
  public String[] getAttributeChoices() {
    return attrChoices;
  }
  
  
  public String[] getAttributesAlreadyDefined() {
    return attrAlreadyDefined;
  }

  
  /**
   * With choices {"name","ref"} on tag element, the text is the header line followed by "name\n"
   * and "ref\n". A single choice gives one sentence, and a null or empty array gives an empty
   * string.
   */
  public String getMessage() {
    StringBuffer buff = new StringBuffer();
    if (attrChoices != null && attrChoices.length > 1) {
      buff.append("One of the following attributes must be specified by the element <" + 
        getTagName() + "> :\n");
      
      for (int i = 0;i < attrChoices.length; i++) {
        buff.append(attrChoices[i]+"\n");
      }
    }
    else if (attrChoices != null && attrChoices.length == 1 ) {
      buff.append("The attribute \'"+ attrChoices[0] + "\' is required in element <"+
        getTagName() + ">.");
    }
    return buff.toString();
  }
}
