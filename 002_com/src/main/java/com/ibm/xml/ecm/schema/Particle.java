package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ParticleGen;

/**
 * <p> Bean interface of schema's particles. A particle is a common base type for elements,
 * wildcard groups and model groups. </p>
 */
public interface Particle extends ParticleGen, Restrictable {
   /**
    * The Copyright
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <p> Cast me as a ElementDecl. Throws <em> java.lang.ClassCastException </em> if I am not of
    * right type. </p>
    */
   public LocalElementDecl asElementDecl();

   /**
    * <p> Cast me as a ElementRef. Throws <em> java.lang.ClassCastException </em> if I am not of
    * right type. </p>
    */
   public ElementRef asElementRef();

   /**
    * <p> Cast me as a Group. Throws <em> java.lang.ClassCastException </em> if I am not of right
    * type. </p>
    */
   public Group asGroup();

   /**
    * <p> Cast me as a ModelGroupRef. Throws <em> java.lang.ClassCastException </em> if I am not of
    * right type. </p>
    */
   public ModelGroupRef asModelGroupRef();

   /**
    * <p> Cast me as a ParticleWildcard. Throws <em> java.lang.ClassCastException </em> if I am not
    * of right type. </p>
    */
   public ParticleWildcard asWildcard();

   /**
    * <p> Clones me. </p>
    */
   public Object clone();

   /**
    * <p> Derives the maximum effective total range of this particle. </p>
    */
   public String getMaxEffectiveTotalRange() throws ReferenceResolutionException;

   /**
    * <p> Answers an <em> XSDMaxOccuresAttributeValue </em>. Convenience method for
    * this.getOccurs().getMaxOccurs(). </p>
    */
   public String getMaxOccurs();

   /**
    * <p> Derives the minimum effective total range of this particle. </p>
    */
   public int getMinEffectiveTotalRange() throws ReferenceResolutionException;

   /**
    * <p> Answers an <em> XSDMinOccuresAttributeValue </em>. Convenience method for
    * this.getOccurs().getMinOccurs(). </p>
    */
   public String getMinOccurs();

   /**
    * Integer form of getMinOccurs, which Occurs keeps as a non-negative integer string. No integer
    * form exists for the maximum because maxOccurs may be unbounded. For the same reason
    * getMaxOccurs and getMaxEffectiveTotalRange return String, while getMinEffectiveTotalRange
    * returns int. Check isElementDecl, isElementRef, isGroup, isModelGroupRef or isWildcard before
    * calling the matching as method, because a wrong cast throws ClassCastException.
    */
   public int getMinOccursAsInt();

   /**
    * <p> Answers an <em> Occurs </em>. A particle contains an <em>
    * XSDOccurs</em>. </p>
    */
   public Occurs getOccurs();

   /**
    * <p> Answers the kind of this particle. <em> XSDParticle := XSDElementDeclaration | XSDWildCard |
    * XSDModelGroup | XSDModelGroupReference </em>. </p>
    */
   public int getParticleType();

   /**
    * <p> Answers <em> true </em> if I am a <em> LocalElementDecl</em>. This is very quick. </p>
    */
   public boolean isElementDecl();

   /**
    * <p> Answers <em> true </em> if I am a <em> ElementRef. </p>
    */
   public boolean isElementRef();

   /**
    * <p> Answers <em> true </em> if this particle can match empty content. </p>
    */
   public boolean isEmptiable() throws ReferenceResolutionException;

   /**
    * <p> Answers <em> true </em> if I am a <em> Group. </p>
    */
   public boolean isGroup();

   /**
    * <p> Answers <em> true </em> if I am a <em> ModelGroupRef. </p>
    */
   public boolean isModelGroupRef();

   /**
    * <p> Answers <em> true </em> if I am a <em> ParticleWildcard</em>. This is very quick. </p>
    */
   public boolean isWildcard();

   /**
    * <p> Tests if the two particles overlap or not. </p>
    */
   public boolean overlap(Particle p) throws SchemaException;

   /**
    * <p> Sets the <em> XSDMaxOccursAttributeValue </em> for the occurence count of this type of
    * ParticleType. </p>
    */
   public void setMaxOccurs(String s) throws DatatypeFormatException;

   /**
    * <p> Sets the <em> XSDMinOccursAttributeValue </em> for the occurence count of this type of
    * ParticleType. </p>
    */
   public void setMinOccurs(String i) throws DatatypeFormatException;
}
// end of file
