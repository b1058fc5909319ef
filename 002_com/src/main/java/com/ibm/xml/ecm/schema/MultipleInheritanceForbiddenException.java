package com.ibm.xml.ecm.schema;

/**
 * <p> Exception which is thrown when a Type is built using more than one type. </p>
 * 
 */
public class MultipleInheritanceForbiddenException extends DerivationMethodException {
   /**
    * Copyright.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <p> Constructs an <code>MultipleInheritanceForbiddenException</code> object. </p>
    * 
    * @param userType The Type on which the exception occurred.
    */
   public MultipleInheritanceForbiddenException(Type userType) {
      // The first entry of listUsedtype() is taken as the base type. userType must be non-null and
      // must list at least one used type, or this line throws before the exception exists.
      this(userType, userType.getDerivationType(), userType.listUsedtype()[0]);
   }

   /**
    * <p> Constructs an <code>MultipleInheritanceForbiddenException</code> object with the user type
    * </p>
    * 
    * @param userType The Type on which the exception occurred.
    */
   public MultipleInheritanceForbiddenException(Type userType, int derivationType,
                                                TypeInfo baseType) {
      super(userType, derivationType, baseType);
   }

   /**
    * <p> Returns the exception message. This message states that a Type cannot be built using
    * more than one type. </p>
    * 
    * @return <code> String </code> The exception message.
    */
   public String getMessage() {
      // Only the user type appears in the text. The derivation type and base type passed to the
      // superclass are not shown.
      return getType() + " cannot be built using more that one type";
   }
}
// end of file
