package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.xpath.XPath;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.XPathSchemaException;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.gen.impl.IdentityConstraintImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 1. getXPathFields throws XPathSchemaException
 * 2. getXPathSelector throws XPathSchemaException
 */
public abstract class IdentityConstraintImpl extends IdentityConstraintImplGen implements IdentityConstraint {

  /**
   * primApplied treats the value 2 as a KeyRef and casts to it. KeyImpl returns 1.
   */
  public abstract int getType();

  /**
   * utility method; creates an XpathContainer with value and
   *   appends it to the field (using #addField).
   */
  public void addField(String value)	{
	  XpathContainer xpath = FactoryImpl.instance().createXpathContainer();
	  xpath.setValue(value);
	  addField(xpath);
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
    // The superclass processing runs first, so primApplied inspects a setting that is already
    // applied.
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
   * This method returns an array of strings, each of which
   * represents the string value within the field child element.
   * @return null if no field do exist; return an array of String.
   * (The size of the array is equal to the number of fields.)
   */
  public String[] getFields() {
    // Fields whose value is null are skipped, so the result can be shorter than ffield. If every
    // value is null, null is returned rather than an empty array.
    if (this.ffield != null) {
      Vector fields = new Vector(this.ffield.length);
      for (int i = 0; i < this.ffield.length; i++) {
        String field = (this.ffield[i]).getValue();
        if (field != null) {
          fields.add(field);
        }
      }
      if (fields.size() > 0) {
        String[] fieldRet = new String[fields.size()];
        fields.copyInto(fieldRet);
        return fieldRet;
      }
      return null;
    } else {
      return null;
    }
  }

  /**
   * This method returns a string value within the selector child element.
   * @return null iff no selector does exist.
   */
  public String getSelectorAsString() {
    if (this.fselector != null)
      return this.fselector.getValue();
    return null;
  }


  /**
   * Return the target namespace of the identity constraint, which is determined
   * by the enclosing element declation.
   * The method returns a namespace even if the identity constraint is globally
   * declared.
   * @return an instance of URI, which represents the target namespace, or null
   * if the enclosing element declaration does not exist.
   */
  public URI getTargetNamespace() {
    SchemaObjectGen parent = fparent;
    // Walks up to the nearest enclosing ElementDecl. Without one, the result is null.
    while(parent != null && !(parent instanceof ElementDecl))
      parent = parent.getParent();
    if (parent != null)
      return ((ElementDecl) parent).getTargetNamespace();
    return null;
  }

  /**
   * This method returns an array of XPath's representing the fields of the
   * identity constraint.
   * @return null if no field do exist; return an array of XPath.
   * (The size of the array is equal to the number of fields.)
   * @exception XPathSchemaException if the field is not well formed or a method failed to parse it into an instance of XPath
   */
  public XPath[] getXPathFields() throws XPathSchemaException {
    if (this.ffield != null && this.ffield.length > 0) {
      // Unlike getFields, null values are not filtered, so the result has one entry per field. The
      // first field that fails to parse aborts the whole call.
      XPath[] XPathRet = new XPath[this.ffield.length];
      for (int i = 0; i < this.ffield.length; i++) {
        XPathRet[i] = (this.ffield[i]).getXPath();
      }
      return XPathRet;
    } else {
      return null;
    }
  }

  /**
   * This method returns an XPath's representing the selector of the
   * identity constraint.
   * @return null iff no selector does exist.
   * @exception XPathSchemaException if the selector is not well formed or a method failed to parse it into an instance of XPath
   */
  public XPath getXPathSelector() throws XPathSchemaException {
    if (this.fselector != null)
      return this.fselector.getXPath();
    else
      return null;
  }

  /**
   * Built from type, name and namespace. Example: a key (type 1) named "k" with no namespace
   * hashes the string "IdConst:1:1:k:0:null". The flags keep a null name apart from the literal
   * name "null". Renaming or moving the constraint changes the hash.
   */
  public int hashCode(){
    URI namespace = getTargetNamespace();
    StringBuffer buff = new StringBuffer("IdConst:");
    buff.append(getType())
      .append(':')
      .append(fNCName != null ? "1:" : "0:")
      .append(fNCName)
      .append(':')
      .append(namespace != null ? "1:" : "0:")
      .append(namespace);
    return buff.toString().hashCode();
  }



  private void primApplied(MOFAttributeSetting setting){
    // A name change registers the constraint with its schema again. Field and selector changes run
    // consistency checks instead.
    if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.IdentityConstraint_NCName){
	  IdConstraintHelper.addedToItsParent(this);	
	}else if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.IdentityConstraint_field
	 || setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.IdentityConstraint_selector){

      /* KEY_REF/UNIQUE:8a checking field consistency */
     if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.IdentityConstraint_field){
        ((XpathContainerImpl)setting.getObject()).setType((short) 0);
        // The refer check runs only after the field check passes and only for type 2. The cast to
        // KeyRef depends on that.
        if(handleErrorInInteractiveMode(new FieldConsistency_Checker(this, (XpathContainerImpl) setting.getObject())) && getType() == 2){
            /* KEY_REF:3d,4 checking refer consistency */
            handleErrorInInteractiveMode(new KeyRefConsistency_Checker((KeyRef)this, (XpathContainer) setting.getObject()));
        }
      }else{
      // selector
       ((XpathContainerImpl)setting.getObject()).setType((short) 1);
       handleErrorInInteractiveMode(new SelectorConsistency_Checker(this));
     }
    }
  }

  /**
   * setNCName
   */
  public void setNCName(String ncname){
    if(fNCName == ncname) return;

	// remove the identity constraint from its owner if schema element exists
	IdConstraintHelper.removedFromItsParent(this);

	// Removal happens while the old name is still set, because hashCode and the finder still see
	// that name. primApplied adds the constraint again when the NCName setting is applied.
	super.setNCName(ncname);
  }

  /**
   * utility method; creates an XpathContainer with value and
   *   sets it as the selector (using #setSelector).
   */
  public void setSelector(String value)	{
	  XpathContainer xpath = FactoryImpl.instance().createXpathContainer();
	  xpath.setValue(value);
      setSelector(xpath);
  }


  public Node toXMLRepresentation(Document doc){
	  // Children follow schema order: annotation, then selector, then fields. Fields with a null
	  // value are left out, matching getFields.
	  Element root = doc.createElement(getTagNameWithPrefix(SchemaTags.getSchemaComponentType(getSchemaComponentType())));

	  addNamespaceDeclaration(root);

	  if(fannotation != null){
	    root.appendChild(fannotation.toXMLRepresentation(doc));
      }
      if(fNCName != null){
	    root.setAttribute("name", fNCName);
      }
	  if(getID() != null){
	    root.setAttribute("id",getID());
      }
	  if(fselector != null){
	    root.appendChild(((XpathContainerImpl)fselector).toXMLRepresentation(doc, "selector"));
      }
	  if(ffield != null){
	    for(int i=0; i<ffield.length; i++){
	      if(ffield[i].getValue() != null) root.appendChild(((XpathContainerImpl)ffield[i]).toXMLRepresentation(doc, "field"));
        }
      }
	  return root;
  }

}
