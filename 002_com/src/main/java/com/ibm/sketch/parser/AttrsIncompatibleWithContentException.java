/*
 * Reports a child element that may not appear under a parent because of attributes the parent
 * carries. The offending attributes are kept as a SAX Attributes list. Two constructors wrap a
 * single name in a new AttributesImpl with type CDATA and an empty value, while the third keeps
 * the caller's list unchanged. getMessage names the forbidden child and the parent, then lists
 * each attribute, adding its value only when that value is non-empty.
 */
package com.ibm.sketch.parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class AttrsIncompatibleWithContentException extends SyntaxErrorException {
  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  private String forbiddenTagName;
  protected Attributes incompatibleAttrs;

  public AttrsIncompatibleWithContentException(String tagName, 
    String attributeName, String forbiddenTagName) {
    super(tagName);
    // create an attributes impl corresponding to the forbidden attr
    AttributesImpl ai = new AttributesImpl();
    // Empty namespace URI, with the one name used as both the local and the qualified name.
    ai.addAttribute("", attributeName, attributeName, "CDATA", "");
    this.incompatibleAttrs = ai;
    this.forbiddenTagName = forbiddenTagName;
  }
  public AttrsIncompatibleWithContentException(String tagName, 
    String uri, String localName, String qName, String forbiddenTagName) {
    super(tagName);
    // create an attributes impl corresponding to the forbidden attr
    AttributesImpl ai = new AttributesImpl();
    ai.addAttribute(uri, localName, qName, "CDATA", "");
    this.incompatibleAttrs = ai;
    this.forbiddenTagName = forbiddenTagName;
  }

  
  public AttrsIncompatibleWithContentException(String tagName, 
                                      Attributes incompatibleAttrs, 
                                      String forbiddenTagName)  {
    super(tagName);
    this.forbiddenTagName=forbiddenTagName;
    // The reference is stored, not copied, so the list must stay valid and non-null until
    // getMessage runs, and every value in it must be non-null for the equals check.
    this.incompatibleAttrs = incompatibleAttrs;
  }

  
  public Attributes getAttributes() {
    return incompatibleAttrs;
  }

  public String getForbiddenTagName() {
    return forbiddenTagName;
  }
  
  public String getMessage() {
    StringBuffer buff = new StringBuffer();
    buff.append("The element item <" + forbiddenTagName +
            "> is not allowed as a subelement of <" +
                getTagName() + "> when the following attributes are " + 
                "specified by <" + getTagName() + ">:\n");
      // For a parent carrying ref with an empty value, this loop adds just "ref ".
      for (int i = 0;i < incompatibleAttrs.getLength(); i++) {
        buff.append(incompatibleAttrs.getQName(i)+
          (incompatibleAttrs.getValue(i).equals("") ? "" : (" with a value =\"" + 
           incompatibleAttrs.getValue(i)+"\"")) 
          );
        buff.append(" ");
      }
    return buff.toString();
  }
}
