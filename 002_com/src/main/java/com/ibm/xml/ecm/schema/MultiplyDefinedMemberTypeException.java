package com.ibm.xml.ecm.schema;

/**
 * <p> MultiplyDefinedMemberTypeException extends from DerivationMethodException. It is thrown, if
 * the memberType in simpleType declaration contains some type more than once. </p>
 */
public class MultiplyDefinedMemberTypeException extends DerivationMethodException {

   /**
    * The copyright notice.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Stores the details of the MemberType which occurred more than once.
    */
   private String memberType = null;

   /**
    * Holds the built message, so later calls return the same string without rebuilding it.
    */
   private String message = null;

   /**
    * <p> Constructor for MultiplyDefinedMemberTypeException class. </p>
    */
   public MultiplyDefinedMemberTypeException(DatatypeSpec spec, int derivationType, String memberType) {
      super(spec, derivationType);
      this.memberType = memberType;
   }

   /**
    * This form sets no memberType, so the message names the base type and relies on it being
    * non-null.
    */
   public MultiplyDefinedMemberTypeException(DatatypeSpec spec, int derivationType, TypeInfo base) {
      super(spec, derivationType, base);
   }

   /**
    * <p>Returns the detail message for this Exception, naming the type which was included more
    * than once. The message is cached after the first call.</p>
    * @return String -- the detail message for this Exception.
    */
   public String getMessage() {
      if (message != null)
         return message;
      message = " ";
      StringBuffer buff = new StringBuffer();
      String type = null;
      // With no base type, the duplicate is named by the memberType string from the first
      // constructor. Otherwise the base type's string form is used.
      if (getBasetype() == null)
         type = memberType;

      else
         type = getBasetypeAsString();

      buff.append("The type " + type + " was included more than once in the union of base classes");
      message = buff.toString();
      return message;
   }
}
