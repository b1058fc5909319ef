package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;

/**
 * <p> NotSupportedDerivationMethodException extends from DerivationMethodException
 * This exception is thrown when a type cannot be derived by the given derivation method.
 * </p>
 */
public class NotSupportedDerivationMethodException extends DerivationMethodException {
   /**
    * Copyright notice.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * Constructs an <code>NotSupportedDerivationMethodException</code> object.
    *
    * @param userType The Type on which the exception occurred.
    */
   public NotSupportedDerivationMethodException(Type userType, int derivationType, TypeInfo baseType) {
      // The base type goes to the superclass but does not appear in this exception's message.
      super(userType, derivationType, baseType);
   }

   /**
    * <p> Returns the exception message.
    *
    * @return <code> String </code> The exception message.
    */
   public String getMessage() {
      // The int derivation type is rendered as text by ComplexTypeSpecImpl.derivationType before
      // it is appended.
      return getType() + " cannot be derived by " + ComplexTypeSpecImpl.derivationType(getDerivationType());
   }
}
// end of file
