/*
 * Reports attributes on one element that may not be used together, and can name the attribute
 * whose presence causes the conflict. getMessage chooses its header by whether that attribute is
 * null, then lists every entry of the stored Attributes.
 */
package com.ibm.sketch.parser;

import org.xml.sax.Attributes;

public class AttrsMutuallyExclusiveException extends SyntaxErrorException {
  
  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  
  private Attributes attrList;
  private String attribute = null;
  
  public AttrsMutuallyExclusiveException(String tagName, 
    String attributeName, Attributes attributes)  {
    super(tagName);
    this.attrList = attributes;
    this.attribute = attributeName;
  }

  public AttrsMutuallyExclusiveException(String tagName,
                                      Attributes attributes)  {
  // The attribute stays null, which selects the shorter header in getMessage.
  super(tagName);
  this.attrList = attributes;
  }
  
  public Attributes getAttributes() {
    return attrList;
  }
  public String getAttributeWhichExcludestheOthers() {
    return attribute;
  }
  
  
  /**
   * Each entry is its qualified name followed by one space when the value is empty, or otherwise
   * by with a value ="v" and two spaces. For name="a" and an empty ref the list reads name with a
   * value ="a"  ref . attrList must be non-null.
   */
  public String getMessage() {
    StringBuffer buff = new StringBuffer();
    if (attribute ==null) {
      buff.append("The following attributes are mutually exclusive in the element item <" + getTagName() + "> :\n");
      for (int i = 0;i < attrList.getLength(); i++) {
        buff.append(attrList.getQName(i)+
          (attrList.getValue(i).equals("") ? " " : (" with a value =\"" + 
           attrList.getValue(i)+"\"  "))
          );
      }
    }
    else {
      buff.append("The following attributes are mutually exclusive in the element item <" + getTagName() + "> when the attribute \"" + attribute + "\" is specified :\n");
      for (int i = 0;i < attrList.getLength(); i++) {
        buff.append(attrList.getQName(i)+
          (attrList.getValue(i).equals("") ? " " : (" with a value =\"" + 
           attrList.getValue(i)+"\"  "))
          );
      }
      
    }    
    return buff.toString();
  }
}
