/*
 * Content model that holds element particles and is mixed or element-only depending on fmixed. It
 * keeps the owning complex type spec registered as a listener on a group particle. The
 * registration is added when either the particle or the spec is applied, and removed when either
 * is canceled.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.ContentModelWithElements;
import com.ibm.xml.ecm.schema.gen.impl.ContentModelWithElementsImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

public class ContentModelWithElementsImpl extends ContentModelWithElementsImplGen implements ContentModelWithElements
{

  public int getSchemaComponentType()
  {
    return 104;
  }

  
  public void applied(MOFAttributeSetting mas) {
    super.applied(mas);
    addGroupListenerFor(mas);
  }
  public void applied(MOFAttributeSetting mas, int index, MOFAttributeSetting mas2) {
    super.applied(mas, index, mas2);
    addGroupListenerFor(mas);
  }

  /**
   * A group particle gets the owning complex type spec as a listener, whichever of the two is set
   * last. This is skipped while no spec is attached.
   */
  private void addGroupListenerFor(MOFAttributeSetting mas) {
    // Example: a group particle applied before any spec registers nothing; when the spec is
    // applied later, the second branch registers it on the group already held.
    if (mas.getMetaObject() == FactoryImplGen.ContentModel_particle) {
      if (mas.getObject() instanceof GroupImpl && fcomplexTypeSpec != null) {
        ((GroupImpl)mas.getObject()).addGroupListener((ComplexTypeSpecImpl)fcomplexTypeSpec);
      }
    }
    else if (mas.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
      if (fparticle instanceof GroupImpl) {
        ((GroupImpl)fparticle).addGroupListener((ComplexTypeSpecImpl)mas.getObject());
      }
    }
  }


  public void canceled(MOFAttributeSetting mas) {
  	super.canceled(mas);
    
    // Mirrors addGroupListenerFor after the superclass call. Dropping a group particle detaches
    // the current spec, and dropping the spec detaches it from a group particle still held; other
    // attributes need nothing.
    if (mas.getMetaObject() == FactoryImplGen.ContentModel_particle) {
      if (mas.getObject() instanceof GroupImpl && fcomplexTypeSpec != null) {
      	((GroupImpl)mas.getObject()).removeGroupListener((ComplexTypeSpecImpl)fcomplexTypeSpec);
      }
      return;
    }
    else if (mas.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
      if (fparticle != null && fparticle instanceof GroupImpl) {
      	((GroupImpl)fparticle).removeGroupListener((ComplexTypeSpecImpl)mas.getObject());
      }
      return;
    }
  }
  
  public void canceled(MOFAttributeSetting mas, int index) {
  	super.canceled(mas, index);
    
    // Indexed settings follow the same rules as the single-valued canceled above.
    if (mas.getMetaObject() == FactoryImplGen.ContentModel_particle) {
      if (mas.getObject() instanceof GroupImpl && fcomplexTypeSpec != null) {
      	((GroupImpl)mas.getObject()).removeGroupListener((ComplexTypeSpecImpl)fcomplexTypeSpec);
      }
      return;
    }
    else if (mas.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
      if (fparticle != null && fparticle instanceof GroupImpl) {
      	((GroupImpl)fparticle).removeGroupListener((ComplexTypeSpecImpl)mas.getObject());
      }
      return;
    }
  }
  
  public String toString() {
    return (fmixed ? "mixed" : "elementOnly") + " content model ("+fparticle +")";
  }

  /**
   * Code 3 means mixed and 4 means element-only, matching ContentModelImpl.contentType.
   */
  public int getContentType() {
    if (fmixed)
    {
      return 3;
    }
    return 4;
  }
}
