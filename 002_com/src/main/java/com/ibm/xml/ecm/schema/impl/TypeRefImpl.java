package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TopComponentNotFoundButIsInSchemaException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeNotFoundException;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.gen.impl.TypeRefImplGen;

import java.util.Vector;

public class TypeRefImpl
   extends TypeRefImplGen
   implements TypeRef {

   public TypeRefImpl() {
      super();

      // -1 marks the kind of the referred type as not known yet;
      // init() then sets a default that is corrected when resolving.
      
      ftopComponentType = -1;
      
   }

   /* (non-Javadoc)
   @see com.ibm.sketch.viewandvisitor.SchemaObjectItem#accept(com.ibm.sketch.viewandvisitor.SchemaObjectVisitor)
   */
   public void accept(SchemaObjectVisitor theVisitor) {
      theVisitor.visitTypeRef(this);
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TypeInfo#asType()
   */
   public Type asType() {
      return null;
   }
   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TypeInfo#asTypeRef()
   */
   public TypeRef asTypeRef() {
      return this;
   }

   protected Reference createReference(String name) {
      return FactoryImpl.instance().createTypeRef(name);
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.SchemaComponent#getSchemaComponentType()
   */
   public int getSchemaComponentType() {
      return 127;
   }

   protected void informTheContextOfChanges() {
      if (ftopComponentType == 2
            || ftopComponentType == 1) {
         // nothing to inform yet
      }
   }
   /**
    * To make sure we set the correct default value.
    * @param schema
    * @param name
    * @param location
    * @param namespace
    * @param importsIncludesRedefines
    * @param parsingerrors
    */
   protected void init(
      Schema schema,
      String name,
      URI location,
      URI namespace,
      String importsIncludesRedefines,
      Vector parsingerrors) {
         
      super.init(
         name, location, namespace, importsIncludesRedefines, parsingerrors);   
         
      // The default is applied only while the type is still -1, so a type set before init is kept.
      if (ftopComponentType == -1) {
         setTopComponentType(2);
      }
   }

   protected void init(URI location) {
      super.init(location);
      if (ftopComponentType == -1) {
         setTopComponentType(2);
      }
   }

   protected void init(String name) {
      super.init(name);
      if (ftopComponentType == -1) {
         setTopComponentType(2);
      }

   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TypeInfo#isAReference()
   */
   public boolean isAReference() {
      return true;
   }

   /**
    * True only when this reference sits in a redefined type (kind 1 or 2), refers to that same
    * type, and is either the base or lies inside the base's subtree.
    */
   public boolean isAReferenceToARedefinedTopComponent() {
      // I am only interested in refs in top components and if what I am referring to is 
      // a redefined version then I may be interested
      TopComponentImpl topComponentAncestor = (TopComponentImpl)getTopComponentAncestor();
      if (topComponentAncestor != null &&
          topComponentAncestor.isARedefinedVersion() && 
         (topComponentAncestor.getComponentType() == 2 || 
         topComponentAncestor.getComponentType() == 1)) {
            
         if (ReferenceImpl.isAReferenceTo(
            topComponentAncestor,
            this)) {
            // lets look for the base feature info and return true if this is it in case of 
            //topComponentAncestor being a type
            TypeInfo baseFeature = ((Type)topComponentAncestor).getBasetype();
            if(baseFeature == this)
               return true;
            if(baseFeature == null)
               return false;
            // return true only if we are a part of the derifration in which we subtype 
            // the restricted version
            SchemaObjectGen parent = this.fparent;
            // Walks up from this reference's parent; reaching null means the reference lies
            // outside the base.
            while(parent != null && parent != baseFeature)
               parent = parent.getParent();
            if(parent == baseFeature)
               return true;
            else
               return false;
         }
      }      
      return false;
   }

   public TopComponent resolve(boolean typeChecking)
      throws ReferenceResolutionException {
      return resolve(typeChecking, true);
   }

   protected TopComponent resolve(boolean typeChecking, boolean suggest)
      throws ReferenceResolutionException {
      try {
         // This class always returns 127, so the first branch is taken only by subclasses that
         // return something else.
         if (getSchemaComponentType() != 127) {
            return super.resolve(typeChecking, suggest);
         } else {
            // the other kind of type, tried when the current one is not found
            int otherTopComponentType;
            // The current kind is tried first, then the other of kinds 1 and 2.
            if (ftopComponentType == 1)
               otherTopComponentType = 2;
            else
               otherTopComponentType = 1;
            try {
               return super.resolve(typeChecking, false);
            } catch (ReferenceResolutionException e) {
               if (Debug.DEBUG) {
                  e.printStackTrace(System.out);
               }
               // The switch is kept after success, so later resolutions start with the kind that
               // was found.
               setTopComponentType(otherTopComponentType);
               try {
                  return super.resolve(typeChecking, false);
               } catch (TopComponentNotFoundButIsInSchemaException e1) {
                  if (Debug.DEBUG) {
                     e1.printStackTrace(System.out);
                  }
                  // The cause is kept when the component exists in the schema but was not found.
                  throw new TypeNotFoundException(this, e1);
               } catch (ReferenceResolutionException e1) {
                  if (Debug.DEBUG) {
                     e1.printStackTrace(System.out);
                  }
                  throw new TypeNotFoundException(this);
               }
            }
         } //not a type ref
      } catch (ReferenceResolutionException e) {
         // Inner calls pass suggest as false, so a suggestion is looked up only once, at the
         // outermost call.
         if (suggest)
            throw lookForSuggestion(e);
         else
            throw e;
      }
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TypeRef#resolveToType()
   */
   public Type resolveToType() throws ReferenceResolutionException {
                  
      return (Type)resolve(false);      
   }
}
