/*
 * Reference to a complex type by name. It accepts visitors as a complex type ref and creates new
 * references through the factory singleton. Every init overload tags it with top component type 2
 * after the superclass has set its name and namespace.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.ComplexTypeRefImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ComplexTypeRefImpl extends ComplexTypeRefImplGen implements ComplexTypeRef
{
  public void accept(SchemaObjectVisitor v)
  {
    v.visitComplexTypeRef(this);
  }
  protected Reference createReference(String localName)
  {
    return FactoryImpl.instance().createComplexTypeRef(localName);
  }
  
  public int getSchemaComponentType()
  {
    return 111;
  }
  /**
   * When a complex type ref's use is changed inform
   * the subject type so that it can handle changes
   * specific to a complexType use.  
   * 
   */
  protected void informTheContextOfChanges() {
    // Setting the same ref again as base type lets the owning complex type rerun its base-type
    // handling; other ancestors, and refs used anywhere else, are left alone.
    TopComponent ancestor = getTopComponentAncestor();
    if (ancestor instanceof ComplexType && ((ComplexType) ancestor).getBasetype() == this) {
      ((ComplexType)ancestor).setBasetype(this);
    }
  }
  
  public Node toXMLRepresentation(Document owner) {
  	return null;}
    
  protected void init(Schema schema, String newlocalName, URI ns,URI hint, String qname, Vector namespaces) {
	super.init(newlocalName, ns,hint, qname, namespaces);
	setTopComponentType(2); 
  }

  protected void init(URI ns) {
	super.init(ns);
	setTopComponentType(2);
  	}
  
  protected void init(String newLocalName) {
	super.init(newLocalName);
  	setTopComponentType(2);
  	}
  	
}
