package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.ImportStatementImplGen;

import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ImportStatementImpl extends ImportStatementImplGen implements ImportStatement {

  
  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
  
  /**
   * Applies a visitor to this schema object.
   * <B>This method is for internal use only. User programs must not use it.</B>
   * @param visitor SchemaObjectVisitor an instance of SchemaObjectVisitor
   */
  public void accept(SchemaObjectVisitor visitor){
    visitor.visitImportStatement(this);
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
   * Returns the target namespace of the schema associated _after_ composition.
   * If there is no such schema, the value of the explicitTargetNamespace
   * property is returned.
   */
  public URI getEffectiveTargetNamespace(){
    // Before composition, the declared namespace stands in for the composed schema's namespace.
    if(fschemaAfterComposition == null) return getExplicitTargetNamespace();
    return fschemaAfterComposition.getTargetNamespace();
  }


  /**
   * This method overrides getTopComponent in SchemaObjectTopImpl.
   * This check includes the same target namespace of the importing schema and
   * the imported schema. If the check fails, it returns null.
   */
   protected TopComponent getTopComponent(Stack recursionChecker, URI targetNamespace, int componentType, String uid, boolean isRedefined, boolean isForCrossCompositionCheck){
     // An import whose namespace equals its importer's namespace resolves no components at all.
     if(!(new ImportWithSameNS_Checker(this)).check(false)) return null;
     return super.getTopComponent(recursionChecker, targetNamespace, componentType, uid, isRedefined, isForCrossCompositionCheck);
   }


  /**
   * This method returs the weight 5 as the cost of determining the target
   * namespace.
   */
  public float getWeight(){
    // Fixed weight. IncludeStatementImpl returns 1 or 2 instead.
    return 5;
  }


  /**
   * isVirtual is a read-only property representing whether usual referencing of a schema given as a
   * importStatement can do or cannot do. A case of true indicates usual referncing from its
   * enclosing parent schema cannot be performed.
   * The condition for being virtual of this import statement is that its effective target namespace
   * - in some cases set by ImportStatement_Schema - is not equal to its explicitTargetNamespace property.
   */
  public boolean isVirtual(){
    // Null-safe equality where two nulls count as equal. Example: an explicit namespace of null
    // with a composed schema that has a namespace makes the import virtual. With no composed
    // schema the import is never virtual.
    URI effectiveTargetNamespace = getEffectiveTargetNamespace();
    if(
      (effectiveTargetNamespace == null && fexplicitTargetNamespace == null) ||
      (effectiveTargetNamespace != null && effectiveTargetNamespace.equals(fexplicitTargetNamespace))
    )
      return false;
    return true;
  }

  /**
   * Does nothing; isVirtual is derived from the target namespaces.
   */
  public void makeVirtual(boolean value){
  }


  private void primApplied(MOFAttributeSetting setting){
    if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ImportStatement_explicitTargetNamespace){
      // Both the declared namespace and the Schema setting feed the same-namespace check, so a
      // change to either runs it again.
      handleErrorInInteractiveMode(new ImportWithSameNS_Checker(this));
    }else if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ImportStatement_Schema){
      handleErrorInInteractiveMode(new ImportWithSameNS_Checker(this));
    }
  }


  public Node toXMLRepresentation(Document doc){
    // Only the namespace and schemaLocation attributes are written, each one only when it is
    // non-null.
    Element root = doc.createElement(getTagNameWithPrefix("import"));

	addNamespaceDeclaration(root);

	if(getExplicitTargetNamespace() != null){
	  root.setAttribute("namespace", getExplicitTargetNamespace().toString());
    }
	if(getLocation() != null){
	  root.setAttribute("schemaLocation", getLocation().toString());
    }
	return root;
  }
}
