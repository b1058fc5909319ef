package com.ibm.xml.ecm.schema.gen;

/**
 * The compositor is a bare int code. Particles are added and removed one at a time, and
 * listParticle returns an array.
 */
public interface GroupGen extends com.ibm.xml.ecm.schema.Particle {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public int getCompositor();
  public void setCompositor(int _v);
  public com.ibm.xml.ecm.schema.Particle[] listParticle();
  public void addParticle(com.ibm.xml.ecm.schema.Particle _v);
  public void removeParticle(com.ibm.xml.ecm.schema.Particle _v);
}
