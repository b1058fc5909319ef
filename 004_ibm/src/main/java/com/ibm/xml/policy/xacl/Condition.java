/*
 * Builds a tree of boolean tests from an XACL condition element and evaluates it against a request
 * and a node. The constructor calls Import, which reads the operation attribute, recursively
 * builds a Condition for each condition element Util returns and a Predicate for each predicate
 * element, and rejects empty or malformed trees. evaluate then combines the children's results by
 * AND, OR or NOT.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Condition
{
  /**
   * Operation codes. c_OP_NONE marks any unrecognised operation value, which Import accepts but
   * evaluate rejects.
   */
  static final int   c_OP_AND  = 0;
  static final int   c_OP_OR   = 1;
  static final int   c_OP_NOT  = 2;
  static final int   c_OP_NONE = 3;

  private int        m_operation;
  private Condition  m_Condition[];
  private Predicate  m_Predicate[];

  Condition(Element condition) throws XaclException
  {
    Import(condition);
  }

  private void Import(Element condition) throws XaclException
  {
    // A missing attribute reads as an empty string in DOM, so it maps to c_OP_NONE, as does any
    // value other than and, or and not, such as xor.
    String operation = condition.getAttribute("operation");
    if (operation.equals("and"))
      this.m_operation = c_OP_AND;
    else if (operation.equals("or"))
      this.m_operation = c_OP_OR;
    else if (operation.equals("not"))
      this.m_operation = c_OP_NOT;
    else
      this.m_operation = c_OP_NONE;

    // load sub-conditions
    Vector elems =
      Util.getElementsByTagNameNS(condition,"http://www.trl.ibm.com/projects/xml/xacl","condition");
    int size = elems.size();
    // The array is allocated even when size is 0, so m_Condition is never null once Import runs,
    // while m_Predicate stays null when there is no predicate element.
    m_Condition = new Condition[size];
    for(int i=0 ; i < size ; i++)
      m_Condition[i] = new Condition((Element)elems.elementAt(i));

    // load predicates
    elems =
      Util.getElementsByTagNameNS(condition,"http://www.trl.ibm.com/projects/xml/xacl","predicate");
    size = elems.size(); 
    if(size > 0)
      m_Predicate = new Predicate[size];
    for(int i=0 ; i < size ; i++)
      m_Predicate[i] = new Predicate((Element)elems.elementAt(i));

    // counter is the total number of children; for example, two sub-conditions and one predicate
    // give 3.
    int counter;
    if((m_Condition!=null)&&(m_Predicate!=null))
      counter=m_Condition.length + m_Predicate.length;
    else if((m_Condition!=null)&&(m_Predicate==null))
      counter=m_Condition.length;
    else if((m_Condition==null)&&(m_Predicate!=null))
      counter=m_Predicate.length;
    else
      counter=0;
    if(counter == 0 ){
        throw new XaclException(301, "during importing a condition (NULL CONDITION)");
    }
    // A NOT must wrap exactly one child, so evaluate can negate element 0 of whichever array holds
    // it.
    if(this.m_operation == c_OP_NOT){
        if(counter != 1){
            throw new XaclException(301, "during importing a NOT condition");
        }
    }
  }

  boolean evaluate(
    AccessRequest access_request,
    Node node,
    DOMHandler dh,
    Element context) throws XaclException
  {
    // AND stops at the first false, checking sub-conditions before predicates; with no children it
    // would return true, but Import rules that out.
    if(m_operation == c_OP_AND){
      if(m_Condition!=null) for(int i=0;i<m_Condition.length;i++){
        if(!m_Condition[i].evaluate(access_request,node,dh,context))
          return false;
      }
      if(m_Predicate!=null) for(int i=0;i<m_Predicate.length;i++){
        if(!m_Predicate[i].evaluate(access_request,node,dh,context))
          return false;
      }
      return true;
    }
    else if(m_operation == c_OP_OR){
      // OR stops at the first true, checking predicates before sub-conditions.
      if(m_Predicate!=null) for(int i=0; i < m_Predicate.length ; i++){
        if(m_Predicate[i].evaluate(access_request,node,dh,context))
          return true;
      }
      if(m_Condition!=null) for(int i=0;i<m_Condition.length;i++){
        if(m_Condition[i].evaluate(access_request,node,dh,context))
          return true;
      } 
      return false;
    }
    else if(m_operation == c_OP_NOT){
      // Import guarantees a single child, so a non-null m_Predicate means the child is that
      // predicate; otherwise it is m_Condition[0].
      if(m_Predicate!=null)
        return !(m_Predicate[0].evaluate(access_request,node,dh,context));
      else if(m_Condition!=null)
        return !(m_Condition[0].evaluate(access_request,node,dh,context));
      else 
        return false;
    }
    else if(m_operation == c_OP_NONE){
        // Only unknown operations reach this, so the message carries the code 3.
        throw new XaclException(301, "("+m_operation+")");
    }
    return false;
  }
}
