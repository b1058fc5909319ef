package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.IncludeStatementImplGen;

import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IncludeStatementImpl extends IncludeStatementImplGen implements IncludeStatement {

  
  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
  
  private boolean isMegedLink = false;

  /**
   * @return whether this is a merged link or not
   */   
  public boolean isMergedLink() {
    return isMegedLink;
  }

  /**
   * set the merged link indicator
   */
  public void setIsMergedLink(boolean value) {
    isMegedLink = value;
  }

  
  /**
   * Applies a visitor to this schema object.
   * <B>This method is for internal use only. User programs must not use it.</B>
   * @param visitor SchemaObjectVisitor an instance of SchemaObjectVisitor
   */
  public void accept(SchemaObjectVisitor visitor){
    visitor.visitIncludeStatement(this);
  }


  /**
   * This method performs the usual applied-processing in addition to
   * calling super.applied(setting).
   * The usual applied-processing consists of:
   * setting parent,
   * adding/removing a schema component from its parent's wrapper if exists, and
   * invoking an applied-processing of local runtime checkers.
   */
  public void applied(MOFAttributeSetting setting){
    super.applied(setting);
	primApplied(setting);
  }


  /**
   * This method performs the usual applied-processing in addition to
   * calling super.applied(setting, position, settingForChainedChange).
   * The usual applied-processing consists of:
   * setting parent,
   * adding/removing a schema component from its parent's wrapper if exists, and
   * invoking an applied-processing of local runtime checkers.
   */
  public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting settingForChainedChange){
    super.applied(setting, position, settingForChainedChange);
	primApplied(setting);
  }

  /**
   * Returns the target namespace of the enclosing schema, or null if there is none.
   */
  public URI getExplicitTargetNamespace(){
    // Not stored. It always follows the namespace of the enclosing schema.
    Schema refSchema = getSchema();
    return (refSchema != null) ? refSchema.getTargetNamespace() : null;
  }

  /**
   * This method overrides getTopComponent in SchemaObjectTopImpl.
   * <UL>
   * <LI>Implementation for a non-virtual include statement
   *    Return super.getTopComponent(recursionChecker, targetNamespace, componentType, uid, isRedefined, isForCrossCompositionCheck);
   * <LI>Implementation for a virtual include statement <BR>
   *    A virtual include statement decares a composition with
   *    including a redefined version from another schema. <BR>
   *    A top component associated with virtual include statement
   *    is determined as follows: <BR>
   *    Conditions: (C1) getTopComponent for the redfined schema returns non-null component c,
   *           (C2) getTopComponent for the enclosing schema with true as the value fo redefined
   *                successfully returns a non-null component,
   *    Then if conditions are satisfied, return c; otherwise, return null.</LI>
   * </UL>
   */
  protected TopComponent getTopComponent(Stack recursionChecker, URI targetNamespace, int componentType, String uid, boolean isRedefined, boolean isForCrossCompositionCheck){
    // A non-virtual include resolves like any other top statement.
    if(!isVirtual())
      return super.getTopComponent(recursionChecker, targetNamespace, componentType, uid, isRedefined, isForCrossCompositionCheck);

    // Virtual includes contribute nothing to cross-composition checks.
    if(isForCrossCompositionCheck) return null;

    Schema redefineIncludee;
    TopComponent ret;
    // C1
    if((ret = ((SchemaImpl)(redefineIncludee = getReferencedSchema())).getTopComponent(recursionChecker, componentType, uid, false, false)) == null || !ret.isARedefinedVersion()) return null;

    SchemaImpl includer = (SchemaImpl)getSchema();
    // A detached include cannot meet C2.
    if(includer == null) return null;

    // C2
    if(includer.getTopComponent(new Stack(), componentType, uid, false, true) == null) return null;

    return ret;
  }

/**
 * This method returs the maximum weight 2.
 */
public float getWeight(){
  // The weight is 1 when not composed, when detached, or when both namespaces match (two nulls
  // count as a match). It is 2 only when the namespaces differ.
  Schema included = getSchema();
  if(fschemaAfterComposition == null || included == null) return 1;

  URI includedTN = fschemaAfterComposition.getTargetNamespace();
  URI includeeTN = included.getTargetNamespace();
  return (
    (includedTN == null && includeeTN == null) ||
    (includedTN != null && includedTN.equals(includeeTN))
  ) ? 1 : 2;
}


  private void primApplied(MOFAttributeSetting setting){
  	if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.IncludeStatement_Schema){
  	  // Keeps the parent in step with the Schema reference whenever that setting changes.
  	  setParent(fSchema);
	}
  }


  public Node toXMLRepresentation(Document doc){
  	// Virtual includes are never serialized, so callers must accept a null result.
  	if(isVirtual())return null;

	getSchemaXMLNSPrefix();
	Element root =
	  doc.createElement(getTagNameWithPrefix("include"));

	addNamespaceDeclaration(root);

	if(getLocation() != null){
	  root.setAttribute("schemaLocation", getLocation().toString());
    }
	return root;
  }
}
