/*
 * A content model that never holds a particle: getParticle always returns null and setParticle
 * ignores its argument. It reports content type 1 and schema component type 102.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.EmptyContentModel;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.gen.impl.EmptyContentModelImplGen;

/**
 * @see ContentModel
 *   
 */

public class EmptyContentModelImpl
  extends EmptyContentModelImplGen
  implements EmptyContentModel {

  public int getContentType() {
    return 1;
  }

  public Particle getParticle() {
    return null;
  } // getParticle

  public int getSchemaComponentType() {
    return 102;
  }

  public void setParticle(Particle particle) {
  } // setParticle

  public String toString() {
    return "empty content model";
  } // toString

} // EmptyContentModelImpl
