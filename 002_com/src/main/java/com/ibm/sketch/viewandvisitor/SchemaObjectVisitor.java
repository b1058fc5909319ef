/*
 * Declares the visitor side of a double dispatch over schema model objects, with one visit method
 * for each object kind, so a traversal's behaviour depends on which methods an implementation
 * overrides. The parcel accessors give accept code and visit code one shared slot for passing
 * data. List, restriction and union derivations each have two overloads: one returns nothing, and
 * one takes a SchemaObjectView and returns a DOM Node. Visitors in this package that walk a schema
 * go deeper by calling accept on child objects from inside their visits.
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
 *
 * A SchemaObjectVisitor is passed to the accept functions of schema objects, 
 * which call the corresponding visit function, passing *themselves* to the 
 * SchemaObjectVisitor so that the visit function can do what is needed or make 
 * a decision about whether or not to do it.
 * 
 * getVisitorParcel and setVisitorParcel handle getting and setting a 
 * VisitorParcel that can be passed between the accept function and the visit 
 * functions.
 * 
 *
 */


public interface SchemaObjectVisitor {
	
	public static final String copyright =
		"Licensed Materials - Property of Example Corp " +
		"(C) Copyright Example Corp. 2000, 2001, 2002 " +
		"   All Rights Reserved. US Government Users Restricted Rights " +
		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";
	
  /**
   * Returns the parcel last stored through setVisitorParcel; in the abstract base it is held in
   * one field, so a fresh visitor there yields null.
   */
  public VisitorParcel getVisitorParcel();
  /**
   * Replaces the current parcel outright, so a later visit sees only the newest one.
   */
  public void setVisitorParcel(VisitorParcel vp);
  public void visitAnnotation(Annotation da);
  public void visitAttributesSpec(AttributesSpec asp);
  public void visitAttributeGroupDef(AttributeGroupDef agd);
  public void visitAttributeGroupRef(AttributeGroupRef agr);
  /**
   * Local and global attribute declarations come through separate methods, so a visitor must
   * override both to handle every attribute declaration.
   */
  public void visitLocalAttributeDecl(LocalAttributeDecl ad);
  public void visitGlobalAttributeDecl(GlobalAttributeDecl gad);
  public void visitAttributeRef(AttributeRef ar);
  public void visitAttributeWildcard(AttributeWildcard aaw); // AnyAttribute
  public void visitContentModel(ContentModel cm);
  public void visitComplexTypeSpec(ComplexTypeSpec tds);
  public void visitComplexTypeDef(ComplexTypeDef ctd);
  public void visitComplexTypeRef(ComplexTypeRef ctr);
  public void visitDatatypeSpec(DatatypeSpec dts);
  public void visitDatatypeDef(DatatypeDef dtd);
  /**
   * The overload without a view returns nothing, so any result it produces has to travel through
   * the parcel or the visitor's own state.
   */
  public void visitDerivationByList(DerivationByList der);
  /**
   * Builds against the given view and hands back a DOM Node; the base class returns null here, so
   * callers must allow a null result.
   */
  public Node visitDerivationByList(DerivationByList der, 
  																SchemaObjectView view);
  public void visitDerivationByRestriction(DerivationByRestriction der);
  public void visitDerivationByUnion(DerivationByUnion der);
  public Node visitDerivationByRestriction(DerivationByRestriction der,
  																		SchemaObjectView view);
  public Node visitDerivationByUnion(DerivationByUnion der,
  																	SchemaObjectView view);
 	public void visitDatatypeRef(DatatypeRef dr);
  /**
   * Element references are kept apart from element declarations; the unlinking visitor in this
   * package overrides this visit and leaves the declaration visits alone.
   */
  public void visitElementRef(ElementRef er);
  public void visitGroup(Group g);
  public void visitGlobalElementDecl(GlobalElementDecl ged);
  /**
   * Element declarations are split into global and local like attributes; the form-setting visitor
   * in this package changes forms only on the local kind.
   */
  public void visitLocalElementDecl(LocalElementDecl ed);
  public void visitFacet(Facet f);
  public void visitImportStatement(ImportStatement i);
  public void visitIncludeStatement(IncludeStatement i);
  public void visitInfo(Info i);
  public void visitKey(Key k);
  public void visitKeyRef(KeyRef kr);
  public void visitNotationRef(NotationRef nr);
  public void visitUnique(Unique u);
  public void visitXpathContainer(XpathContainer xc);
  public void visitModelGroupRef(ModelGroupRef mgr);
  public void visitModelGroupDef(ModelGroupDef mgd);
  public void visitNotationDecl(NotationDecl nd);
  public void visitWildcard(Wildcard w);
  public void visitSchema(Schema sc);
  public void visitRedefineStatement(RedefineStatement rs);
  public void visitParticleWildcard(ParticleWildcard pw); // AnyElement
  /**
   * A primitive datatype is also a DatatypeDef, and the base class forwards it to
   * visitDatatypeDef, so overriding that method alone covers both.
   */
  public void visitPrimitiveDatatype(PrimitiveDatatype prd);
  public void visitTypeRef(TypeRef tr);
  
}
