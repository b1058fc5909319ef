/*
 * Keeps an ordered list of DOM nodes as this component's content. Nodes are added with addNode,
 * removed with remove and read back as an array with getNodes. When the source attribute is
 * changed through applied, the new value is checked as an anyURI and any failure is reported
 * through handleError.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.gen.impl.InfoImplGen;

import java.util.Vector;

import org.w3c.dom.Node;

public abstract class InfoImpl extends InfoImplGen implements Info {



  /**
   * Kept apart from the generated attributes, so clone has to copy it by hand.
   */
  private Vector children = new Vector();


  /**
   * Applies a visitor to this schema object.
   * <B>This method is for internal use only. User programs must not use it.</B>
   * @param visitor SchemaObjectVisitor an instance of SchemaObjectVisitor
   */
  public void accept(SchemaObjectVisitor visitor) {
	visitor.visitInfo(this);
  }

  public void addNode(Node node) {
    // A Document or DocumentType node cannot sit inside other content, so both are refused.
    if (node.getNodeType() == Node.DOCUMENT_NODE) {
	  throw new IllegalArgumentException(node + " must not be a Document node");
    }
    if (node.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
	  throw new IllegalArgumentException(node + " must not be a DocumentType node");
    }
    children.add(node);
  }


  /**
   * Clones this to a new schema component.
   * The child nodes are always deep-copied.
   */
  public Object clone(boolean deep){
    InfoImpl clone = (InfoImpl) super.clone(deep);

 // Each node is copied with cloneNode(true), so the clone's nodes are separate from the
 // original's.
 for(int i=0; i<children.size(); i++)
    clone.children.add(((Node) children.get(i)).cloneNode(true));

    return clone;
  }

  public Node[] getNodes(){
    // An empty list gives null, not an empty array.
    if (children.size() > 0) {
	  Node ret[] = new Node[children.size()];
	  children.copyInto(ret);
	  return ret;
    } else
	  return null;
  }



  public void remove(Node node) {
    children.remove(node);
  }


  public void applied(MOFAttributeSetting setting){
      super.applied(setting);
      primApplied(setting);
  }

  public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting settingForChainedChange){
      super.applied(setting, position, settingForChainedChange);
      primApplied(setting);
  }


  private void primApplied(MOFAttributeSetting setting){
    if(setting.getMetaObject() == com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Info_source){
      Checker checker;
      // The checker is kept in a variable so its exceptions can be passed to handleError when the
      // check fails.
      if(!checkerManager.check(checker = new SimpleType_Checker(FactoryImpl.instance().getBuiltInDatatype("anyURI"), this, fsource.getValue()), true)) handleError(checker.getExceptions());
	}
  }

}
