/*
 * Holds the propagation, conflict resolution and default rules of a policy, one entry per access
 * type: index 0 is read, 1 write, 2 create and 3 delete, as Import fills them. Without a property
 * element the built-in values apply. Otherwise the first propagation, conflict_resolution and
 * default element found anywhere under it overrides all four entries of that rule. The getters
 * index the arrays directly, so an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
 */
package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Property
{
  /**
   * Built-in propagation: read and write are "down", create is "no" and delete is "up".
   */
  private String m_Propagation[] = { "down", "down", "no", "up" };
  private String m_ConflictResolution[] = { "dtp", "dtp", "dtp", "dtp" };
  private String m_Default[] = { "deny", "deny", "deny", "deny" };
	
  Property(Element this_element)
    throws XaclException
  {
    // A null element keeps every built-in value.
    if(this_element!=null)
      {
	Import(this_element);
      }
  }

  private void Import(Element this_element)
    throws XaclException
  {
/*
  <property>
  <propagation read="up | down | no" write="up | down | no" create=... delete=...>...</propagation>
  <default read="deny | grant" write=... create=... delete=...>...</default>
  <conflict_resolution read="dtp | most_specific_takes_precedence | grant_take_precedence | deny_take_precedence  write=... >...</conflict_resolution>
  </property>
*/
    NodeList property_elements = this_element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "propagation");
    // All four entries are replaced together, and an attribute missing from the element reads as
    // an empty string. For example, <propagation read="up"/> leaves write, create and delete empty
    // instead of at their defaults.
    if(property_elements.getLength()>0)
      {
	m_Propagation[0] = ((Element)(property_elements.item(0))).getAttribute("read");
	m_Propagation[1] = ((Element)(property_elements.item(0))).getAttribute("write");
	m_Propagation[2] = ((Element)(property_elements.item(0))).getAttribute("create");
	m_Propagation[3] = ((Element)(property_elements.item(0))).getAttribute("delete");
      }

    NodeList conflict_resolution_elements = this_element.getElementsByTagNameNS(
            "http://www.trl.ibm.com/projects/xml/xacl", "conflict_resolution");
    if(conflict_resolution_elements.getLength() > 0)
      {
	m_ConflictResolution[0] = ((Element)(conflict_resolution_elements.item(0)))
	  .getAttribute("read");
	m_ConflictResolution[1] = ((Element)(conflict_resolution_elements.item(0)))
	  .getAttribute("write");
	m_ConflictResolution[2] = ((Element)(conflict_resolution_elements.item(0)))
	  .getAttribute("create");
	m_ConflictResolution[3] = ((Element)(conflict_resolution_elements.item(0)))
	  .getAttribute("delete");
      }

    NodeList default_elements = this_element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "default");
    if(default_elements.getLength() > 0)
      {
	m_Default[0] = ((Element)(default_elements.item(0))).getAttribute("read");
	m_Default[1] = ((Element)(default_elements.item(0))).getAttribute("write");
	m_Default[2] = ((Element)(default_elements.item(0))).getAttribute("create");
	m_Default[3] = ((Element)(default_elements.item(0))).getAttribute("delete");
      }
  }

  /**
   * access_type_num must be 0 to 3, with the same meaning in all three getters.
   */
  String getPropagationType(int access_type_num)
  {
    return(m_Propagation[access_type_num]);
  }

  String getConflictResolutionPolicy(int access_type_num)
  {
    return(m_ConflictResolution[access_type_num]);
  }

  String getDefaultPolicy(int access_type_number)
  {
    return(m_Default[access_type_number]);
  }

}
