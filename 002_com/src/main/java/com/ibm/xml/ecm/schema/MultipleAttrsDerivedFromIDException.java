package com.ibm.xml.ecm.schema;

import com.ibm.sketch.messages.SchemaStructuresMessageCodes;

/**
 * <p> MultipleAttrsDerivedFromIDException extends from DatatypeException. This exception is thrown
 * when any datatype has duplicate Attributes of type ID or a type derived from ID type. </p>
 */
public class MultipleAttrsDerivedFromIDException extends DatatypeException {

   /**
    * <p>Copyright notice.</p>
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <p> Stores the topComponent associated with this Exception. May be null. </p>
    */
   private TopComponent topComponent;

   /**
    * <p> Constructor for MultipleAttrsDerivedFromIDException class. </p>
    * 
    * @param topComponent -- The TopComponent associated with this Exception.
    */
   public MultipleAttrsDerivedFromIDException(TopComponent topComponent) {
      // May be null. getMessage then uses an empty argument instead of a component name.
      this.topComponent = topComponent;
   }

   /**
    * Returns the exact message
    */
   public String getMessage() {
      // The component's NCName is the single message argument. A null component gives an empty
      // argument rather than a NullPointerException.
      Object[] args = { topComponent == null ? "" : topComponent.getNCName() };
      // The wording comes from the message catalogue under MULTIPLE_ATTRS_DERIVED_FROM_ID, not
      // from this class.
      return SchemaStructuresMessageCodes
         .getRawMessage(SchemaStructuresMessageCodes.MULTIPLE_ATTRS_DERIVED_FROM_ID, args);
   }
}
// end of file
