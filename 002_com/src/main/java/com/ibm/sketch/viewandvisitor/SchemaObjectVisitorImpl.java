/*
 * Supplies an empty body for every visit in SchemaObjectVisitor, so a subclass overrides only the
 * kinds it acts on and the rest of a traversal passes through silently. Its one piece of state is
 * the parcel field behind the getter and setter. Two defaults do something: the view overloads for
 * list, restriction and union derivations return null, and the primitive-datatype visit forwards
 * to the datatype-definition visit. A subclass that walks a tree must call accept on children
 * itself, because nothing here recurses.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.Key;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.NotationRef;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.impl.DerivationByList;
import com.ibm.xml.ecm.schema.impl.DerivationByRestriction;
import com.ibm.xml.ecm.schema.impl.DerivationByUnion;

import org.w3c.dom.Node;

/**
 * An abstract 'Null visitor'; it has all the required visits but does nothing in them. 
 * Many visitors need only consider and act on one class, so they can 
 * simply subclass from this class and only override the visit they need to.
 * 
 */
public abstract class SchemaObjectVisitorImpl implements SchemaObjectVisitor {
 	
	public static final String copyright =
		"Licensed Materials - Property of Example Corp " +
		"(C) Copyright Example Corp. 2000, 2001, 2002 " +
		"   All Rights Reserved. US Government Users Restricted Rights " +
		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";
		
  /**
   * Single parcel slot for this visitor instance; it stays null until setVisitorParcel is called,
   * and every visit on the instance sees the same value.
   */
  private VisitorParcel vp;

  public VisitorParcel getVisitorParcel() { return vp; }
  /**
   * Keeps the caller's reference as is, so later changes to that parcel object are visible through
   * getVisitorParcel.
   */
  public void setVisitorParcel(VisitorParcel a_vp) { vp = a_vp; }

  /**
   * Each empty body makes the visit a no-op; the semicolon after each body is an empty member
   * declaration, which Java permits and ignores.
   */
  public void visitAnnotation(Annotation da) {};
  public void visitAttributesSpec(AttributesSpec asp) {};
  public void visitAttributeGroupDef(AttributeGroupDef agd) {};
  public void visitAttributeGroupRef(AttributeGroupRef agr) {};
  public void visitLocalAttributeDecl(LocalAttributeDecl ad) {};
  public void visitGlobalAttributeDecl(GlobalAttributeDecl gad) {};
  public void visitAttributeRef(AttributeRef ar) {};

  //AnyAttribute
  public void visitAttributeWildcard(AttributeWildcard aaw) {};
  
  public void visitContentModel(ContentModel cm) {};
  public void visitComplexTypeSpec(ComplexTypeSpec tds) {};
  public void visitComplexTypeDef(ComplexTypeDef ctd) {};
  public void visitComplexTypeRef(ComplexTypeRef ctr) {};
  public void visitDatatypeSpec(DatatypeSpec dts) {};

  public void visitDatatypeDef(DatatypeDef dtd) {};

  /**
   * The plain derivation visits do nothing; a subclass that needs derivation output overrides the
   * view overloads below instead or as well.
   */
  public void visitDerivationByList(DerivationByList der) {};
  public void visitDerivationByRestriction(DerivationByRestriction der) {};
  public void visitDerivationByUnion(DerivationByUnion der) {};

  /**
   * Returns null to mean no node was built, so a caller that appends the result to a DOM tree must
   * check for null first.
   */
  public Node visitDerivationByList( DerivationByList der,
																	SchemaObjectView view ){return null;};
  public Node visitDerivationByRestriction( DerivationByRestriction der,
																	SchemaObjectView view ){return null;};
  public Node visitDerivationByUnion( DerivationByUnion der,
																	SchemaObjectView view ){return null;};

 	public void visitDatatypeRef(DatatypeRef dr) {};
  public void visitElementRef(ElementRef er) {};
  public void visitGroup(Group g) {};
  public void visitGlobalElementDecl(GlobalElementDecl ged) {};
  public void visitLocalElementDecl(LocalElementDecl ed) {};
  public void visitFacet(Facet f) {};
  public void visitImportStatement(ImportStatement i) {};
  public void visitIncludeStatement(IncludeStatement i) {};
  public void visitInfo(Info i) {};
  public void visitKey(Key k) {};
  public void visitKeyRef(KeyRef kr) {};
  public void visitNotationRef(NotationRef nr) {};
  public void visitUnique(Unique u) {};
  public void visitXpathContainer(XpathContainer xc) {};
  public void visitModelGroupRef(ModelGroupRef mgr) {};
  public void visitModelGroupDef(ModelGroupDef mgd) {};
  public void visitNotationDecl(NotationDecl nd) {};
  public void visitWildcard(Wildcard w) {};
  /**
   * The root schema visit is also empty, so running this base class as is on a schema visits only
   * the schema object and goes no deeper.
   */
  public void visitSchema(Schema sc) {};
  public void visitRedefineStatement(RedefineStatement rs) {};
  //AnyElement
  public void visitParticleWildcard(ParticleWildcard pw) {};
  /**
   * Because of this forwarding, a subclass that overrides visitDatatypeDef also handles primitive
   * datatypes. For example, a counter of datatype definitions also counts primitives, unless this
   * method is overridden to stop the forwarding.
   */
  public void visitPrimitiveDatatype(PrimitiveDatatype prd) {visitDatatypeDef(prd);};
  public void visitTypeRef(TypeRef tr) {};
  
}
