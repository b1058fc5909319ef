package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ModelGroupRefGen;

/**
 * <p> A Group reference means a reference to a named model group definition. See
 * "4.9.4 Lexical representation of a model group reference" of the structures specification. <p>
 * [object] Group Reference :=
 * <group ref = QName
 * id = ID >
 * Contents: annotation?
 * </group>
 * </pre>
 */
public interface ModelGroupRef extends ModelGroupRefGen,Particle {
   /**
    * The Copyright
    */
   public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <em> [minOccurs] </em> and <em> [maxOccurs] </em> on a <em> ModelGroupRef
    * </em> can be zero and can be greater than one.
    */
   public Occurs getOccurs();

   /**
    * Replaces this reference's occurrence bounds. As the getter notes, minOccurs may be zero and
    * maxOccurs may be greater than one here.
    */
   public void setOccurs(Occurs occurs);
}
