/*
 * Shared behaviour of content models: numeric content type codes and their names, tests derived
 * from those codes, and hooks that keep identity-constraint bookkeeping in step when the particle
 * changes. Applying or replacing a particle notifies IdConstraintHelper. A deep clone copies
 * inherited namespace declarations onto the cloned particle.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.gen.impl.ContentModelImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

public abstract class ContentModelImpl  extends ContentModelImplGen implements ContentModel {

  public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      
  /**
   * Codes map as 1 empty, 2 textOnly, 3 mixed and 4 elementOnly, and any other value yields null.
   * The is...ContentModel tests below use the same codes.
   */
  public static String contentType(int contentType){
    switch (contentType){
      case 1: return "empty";
      case 2: return "textOnly";
      case 4: return "elementOnly";
      case 3: return "mixed";
      default: return null;
    }
  }
  
  public ContentModel asContentModel() { return this;}
  
  public SimpleType asSimpleType() { return null; }
  
  public boolean isContentModel() { return true;}
  
  public boolean isSimpleType() { return false;}
  
  /*******************************************************
   *
   * Content model operations when:
   *   The subjectType's contentModel is removed from a complex type.
   *   The subjectType's contentModel is changed.
   */
  public void canceled(MOFAttributeSetting mas) {
  	primCanceled(mas);
  	super.canceled(mas);
  }
  
  public void canceled(MOFAttributeSetting mas, int index) {
  	primCanceled(mas);
  	super.canceled(mas, index);
  }

  private void primCanceled(MOFAttributeSetting mas) {
  }

  public boolean isMixedContentModel() {
  	return getContentType() == 3;
  }
  public boolean isElementOnlyContentModel() {
  	return getContentType() == 4;
  }
  public boolean isEmptyContentModel() {
  	return getContentType() == 1;
  }
  

  
  public void applied(MOFAttributeSetting mas) {
    super.applied(mas);
  	// The particle hook runs after the superclass call, the reverse of the order used when a
  	// setting is canceled.
  	primApplied(mas);
  }
  public void applied(MOFAttributeSetting mas, int index, MOFAttributeSetting mas2) {
  	super.applied(mas, index, mas2);
  	primApplied(mas);
  }

  private void primApplied(MOFAttributeSetting mas) {
      // Only a change of the particle attribute is reported; other attributes of the model are
      // ignored here.
      if (mas.getMetaObject() == FactoryImplGen.ContentModel_particle) {
        IdConstraintHelper.addedToItsParent((SchemaObjectImpl)mas.getObject());
      }
    }
    
    
  public void accept(SchemaObjectVisitor v)
  {
    v.visitContentModel(this);
  }

  public Object clone(boolean isDeep) {
    ContentModel copy1 = (ContentModel) super.clone(isDeep);
    // Shallow clones skip this step. Namespace declarations that an ancestor supplies and the
    // particle does not override are added to the copied particle, so it carries them itself.
    if (isDeep) {
      SchemaObjectGen child = copy1.getParticle();
      if (child != null) {
        NamespaceDeclaration[] declsNotOverwritten = ((SchemaObjectImpl)child).getAncestorsNamepaceDeclarationsNotOverwritten();
        if ( declsNotOverwritten != null) {
          for (int i=0; i<declsNotOverwritten.length; i++) {
            child.addNamespaceDecl(declsNotOverwritten[i]);
          }
        }
      }
    }
    return copy1;
  }

  public abstract int getContentType();
  
  
  public void setParticle(Particle p) {
    // The old particle is reported as removed before the new one is stored; when no particle was
    // set, only the superclass setter runs.
    if ( this.fparticle != null ) {
      IdConstraintHelper.removedFromItsParent((SchemaObjectImpl)this.fparticle);
    }
    super.setParticle(p);
  }
}
