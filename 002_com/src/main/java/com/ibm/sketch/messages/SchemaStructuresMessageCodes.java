/*
 * Turns schema-structure violations into readable messages. Each public code constant is a
 * two-string array that pairs a constraint or section label with a lowercase message key. Callers
 * pass that array to the static helpers, which forward it to lookup methods inherited from
 * MessageCodes. Instances are created lazily and cached one per locale slot. The static helpers go
 * through the no-argument getInstance, so they always format text with the BEGINNER instance.
 */
package com.ibm.sketch.messages;

/**
 * A <code>SchemaStructuresMessageCodes</code> is used to derive resource dependent
 * messages relating to the Schema Structure portion of the XML Schema check
 * for the XML Schema parsing.
 *
 * @see MessageCodes
 */

public class SchemaStructuresMessageCodes extends MessageCodes {

  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  private static SchemaStructuresMessageCodes theInstance = null;
  /**
   * Indexed directly by the SchemaMessageLocale constants, so BEGINNER, INTERMEDIATE and ADVANCED
   * must each lie in 0 to 2; a slot stays null until its first getInstance request.
   */
  private static SchemaStructuresMessageCodes[] theInstances = 
    new SchemaStructuresMessageCodes[3];

  // set up the various message codes



 
  public static final String[] TYPE_DERIVED_FROM_ID = {"coss-attribute",
      "type_derived_from_id"};

   
  public static final String[] ATTRIBUTES_INCOMPATIBLE ={"section-Constraints-on-XML-Representations-of-Attribute-Declarations",
      "attributes_incompatible"};

 
  public static final String[] DEFAULT_AND_MINOCCURS_VALUES_INCOMPATIBLE ={"section-Constraints-on-XML-Representations-of-Element-Declarations",
       "default_and_minoccurs_incompatible"
       };

 
  public static final String[] COMPONENT_DEFINED_MORE_THAN_ONCE_NO_LINKS = {"coss-schema",
      "component_defined_more_than_once_no_links"};

 
  public static final String[] MULTIPLE_ATTRS_DERIVED_FROM_ID = {"coss-attrGroup",
      "multiple_attrs_derived_from_id"};
 
 

 
  
 
  /**
   * The superclass constructor runs first and the domain name is assigned afterwards, so this
   * assignment replaces any value set there.
   */
  public SchemaStructuresMessageCodes() {
    domainName = "SchemaStructures";
  }
  
 
  public SchemaStructuresMessageCodes(int localeIndex) {
    super(localeIndex);
    domainName = "SchemaStructures";
  }

 
  public static SchemaStructuresMessageCodes getInstance() {
    if (theInstances[SchemaMessageLocale.BEGINNER] == null) {
      theInstances[SchemaMessageLocale.BEGINNER] = new SchemaStructuresMessageCodes(SchemaMessageLocale.BEGINNER);
    }
    return theInstances[SchemaMessageLocale.BEGINNER];
  }
  
 
  /**
   * For example, getInstance(7) fails the range check, is treated as BEGINNER and returns the same
   * object that getInstance() returns.
   */
  public static SchemaStructuresMessageCodes getInstance(int localeIndex) {

    // default to 0 if the locale index is not recognized..

    if (localeIndex != SchemaMessageLocale.BEGINNER && localeIndex != SchemaMessageLocale.INTERMEDIATE && localeIndex != SchemaMessageLocale.ADVANCED) {
      localeIndex = SchemaMessageLocale.BEGINNER;
    }
    if (theInstances[localeIndex] == null) {
      theInstances[localeIndex] = new SchemaStructuresMessageCodes(localeIndex);
    }
    return theInstances[localeIndex];
  }

  
  public static String getRawMessage(String[] msgCodeAndURL, Object[] insets) {
    return (getInstance().getMessageWithoutURLasFirst(msgCodeAndURL, insets));
  }
  
 
  /**
   * Every getInstance call here returns the same cached BEGINNER object. The pieces join as the
   * message, three spaces, "This violates constraint: " with the name and a period, two spaces,
   * "An example is at: " with the URL, three spaces, then "Suggested action: " and the suggestion.
   */
  public static String getTheMessage(String[] msgCodeAndURL, Object[] insets) {
    String mes1 = getInstance().getMessage(msgCodeAndURL, insets) + " ";
    String mes2 = mes1 + "  This violates constraint: " +
      getInstance().getConstraintName(msgCodeAndURL) + ".";
    mes1 = mes2 + "  An example is at: " +
      getInstance().getExampleURLstr(msgCodeAndURL) + " ";
    mes2 = mes1 + "  Suggested action: " +
      getInstance().getSuggestion(msgCodeAndURL, insets);
    return (mes2);      
  }

  
  /**
   * The body comes from getMessageWithoutURLasFirst, followed by three spaces and the suggested
   * action; no constraint name or example URL is included.
   */
  public static String getTheMessageWithoutConstraintNameOrLink(String[] msgCodeAndURL,
                                                         Object[] insets) {
    String mes1 = getInstance().getMessageWithoutURLasFirst(msgCodeAndURL, insets) + " ";
    return mes1 + "  Suggested action: " +
      getInstance().getSuggestion(msgCodeAndURL, insets);
  }
}
