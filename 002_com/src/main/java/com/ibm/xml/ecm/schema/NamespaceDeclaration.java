package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.NamespaceDeclarationGen;

/**
 * <p> Bean interface of schema's Namespace Declarations. </p>
 */
public interface NamespaceDeclaration extends NamespaceDeclarationGen{
   /**
    * Constant notice text. Neither method of this interface reads it.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <p> Returns the target namespace of the Namespace Declarations. </p>
    */
   public URI getTargetNamespace();

   /**
    * <p> Checks if there is any reference of the namespace declaration across all other components.
    * If yes, then returns true. </p>
    * @return boolean -- There is / no reference to the namespace declaration.
    */
   public boolean hasMoreReferences();

}
