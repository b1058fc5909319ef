package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.URIComparator;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.WildcardImplGen;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Schema wildcard with type codes 0 ##any, 1 ##other, 2 ##not, 3 ##list and 4, a list that also
 * admits the target namespace. Comparisons use canonical forms: 1 becomes 2 and 4 becomes 3, with
 * the target namespace added to the set.
 */
public class WildcardImpl extends WildcardImplGen
  implements Wildcard
{

  /**
   * When set, this overrides the owning schema's target namespace.
   */
  private URI targetNamespace;

  public WildcardImpl()
  {
    // -1 matches no processContents code, so no processContents attribute is written until a value
    // is set.
    fprocessContents = -1;
  }

  // wildcard canonical type: types 1 and 4 are converted into a new wildcard of their
  //                          canonical type holding the explicit namespace set;
  //                          any other wildcard is returned without change
  public static Wildcard convertIntoCanonicalWildcard(Wildcard wildcard)
  {
    int type = wildcard.getType();
    switch (type)
    {
    case 1 :
    case 4 :
      Wildcard canonicalWildcard = 
        (Wildcard)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Wildcard_MOFClass);
      canonicalWildcard.setType(getCanonicalType(type));

      TreeSet nsSet = getNamespaces(wildcard);
      if (nsSet != null)
      {
        Iterator iterator = nsSet.iterator();
        while (iterator.hasNext())
        {
          URI namespace = (URI)iterator.next();
          canonicalWildcard.addNamespace(namespace);
        }
        return canonicalWildcard;
      }
      return canonicalWildcard;
    default:
      return wildcard;
    }
  }
  
  public boolean equals(Object o)
  {
    if (!(o instanceof Wildcard)) return false;
    Wildcard w = (Wildcard)o;
    // Equality is by canonical form. ##other with target T equals ##not {T, ##local} when
    // processContents also match.
    int canonicalType = getCanonicalType(ftype);
    int otherCanonicalType = getCanonicalType(w.getType());

    // stop if canonical type is not equal
    if (canonicalType != otherCanonicalType)
    {
      return false;
    }

    // now, canonicalType == canonicalOtherType
    // stop if process contents is different
    if (getProcessContents() != w.getProcessContents())
    {
      return false;
    }

    // return true if both are (##any)
    if (canonicalType == 0)
    {
      return true;
    }

    // compare namespaces
    return getNamespaces(this).equals(getNamespaces(w));
  }

  // canonical type: 1 (##other) becomes 2 (##not), 4 becomes 3 (##list)
  public static int getCanonicalType(int type)
  {
    switch (type)
    {
    case 1 :
      return 2;
    case 4 :
      return 3;
    default:
      return type;
    }
  }

  // obtains intersection of NamespaceContraints set
  public static int getIntersection(Wildcard[] wildcards, Vector result)
  {
    // With one wildcard, its raw list is appended to result without clearing it first, and its raw
    // type (possibly 1 or 4) is returned. An empty array fails on wildcards[0].
    if (wildcards.length == 1)
    {
      result.addAll(Arrays.asList(wildcards[0].listNamespace()));
      return wildcards[0].getType();
    }
    result.clear();
    // Folds left. The first two are combined, the outcome is wrapped in a new wildcard, and the
    // call recurses on it plus the rest, so n wildcards take n-1 steps. Any -1 stops the fold.
    int type = wildcards[0].intersection(wildcards[1], result);
    if (type == -1)
    {
      return -1;
    }
    // wildcards.length should be >= 2
    else if (wildcards.length > 2)
    {
      // build content
      Wildcard wildcard = (Wildcard)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Wildcard_MOFClass);
      // The type here is canonical (0, 2 or 3), so getNamespaces rebuilds the same set for the
      // temporary wildcard without any target namespace.
      wildcard.setType(type);
      for (int i = 0; i < result.size(); i++)
      {
        wildcard.addNamespace((URI)result.get(i));
      }
      // Cleared so the recursive call starts from the temporary wildcard's own set.
      result.clear();
      // build temp wildcard list
      Wildcard[] wildcards2 = new Wildcard[wildcards.length - 1];
      wildcards2[0] = wildcard;
      System.arraycopy(
        wildcards,
        2,
        wildcards2,
        1,
        wildcards.length - 2);
      return getIntersection(wildcards2, result);
    }
    else
    {
      return type;
    }
  }

  //internal method: internal canonical namespace set is computed
  private static TreeSet getNamespaces(Wildcard wildcard)
  {
    // URIComparator must accept null, because null stands for ##local.
    TreeSet result = new TreeSet(new URIComparator());
    result.addAll(Arrays.asList(wildcard.listNamespace()));

    // add target namespace for type 1 (##other) and type 4
    if (wildcard.getType() == 4
      || wildcard.getType() == 1)
    {
      // With no target namespace, this adds null, the same entry as ##local.
      result.add(wildcard.getTargetNamespace());
    }

    // add null if the canonical type is (##not) and result set is not empty
    // this is cononicalization, NOT semantics
    if (getCanonicalType(wildcard.getType()) == 2
      && result.size() > 0
      && !result.contains(null))
    {
      result.add(null);
    }

    return result;
  } 

  public int getSchemaComponentType()
  {
    return 123;
  }

  public URI getTargetNamespace()
  {
    if (targetNamespace != null)
      return targetNamespace;
    Schema schema = getSchema();
    if (schema != null)
    {
      return schema.getTargetNamespace();
    }
    else
    {
      return null;
    }
  }

  public int getType()
  {
    return ftype;
  }

  // obtains union of NamespaceContraints set
  public static int getUnion(Wildcard[] wildcards, Vector result)
  {
    if (wildcards.length == 1)
    {
      result.addAll(Arrays.asList(wildcards[0].listNamespace()));
      return wildcards[0].getType();
    }
    result.clear();
    // Same left fold as getIntersection. A 0 (##any) result is carried forward and absorbs the
    // remaining wildcards.
    int type = wildcards[0].union(wildcards[1], result);
    if (type == -1)
      return -1;
    // wildcards.length should be >= 2
    else if (wildcards.length > 2)
    {
      // build content
      Wildcard wildcard = (Wildcard)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Wildcard_MOFClass);
      wildcard.setType(type);
      for (int i = 0; i < result.size(); i++)
      {
        wildcard.addNamespace((URI)result.get(i));
      }
      result.clear();
      // build temp wildcard list
      Wildcard[] wildcards2 = new Wildcard[wildcards.length - 1];
      wildcards2[0] = wildcard;
      System.arraycopy(
        wildcards,
        2,
        wildcards2,
        1,
        wildcards.length - 2);
      return getUnion(wildcards2, result);
    }
    else
    {
      return type;
    }
  }

  /**
   * Computes the intersection of this NamespaceConstraint with the given NamespaceConstraints.
   * @return  -1 if there is no such way that this NamespaceConstraint is intersected with any of the NamespaceConstraints
   * @return NamespaceConstraints canonical value indicating computed type
  */
  public int intersection(Wildcard[] wildcards, Vector result)
  {
    // build temp wildcard list
    Wildcard[] wildcards2 = new Wildcard[wildcards.length + 1];
    wildcards2[0] = this;
    System.arraycopy(wildcards, 0, wildcards2, 1, wildcards.length);
    return getIntersection(wildcards2, result);    
  }

  /**
   * Computes the intersection of this NamespaceConstraint with the given NamespaceConstraint.
   * @return  -1 if there is no such way that this NamespaceConstraint is intersected with the other NamespaceConstraint
   * @return NamespaceConstraints canonical value indicating computed type
  */
  public int intersection(Wildcard c, Vector result)
  {
    // get namespace sets and canonical types
    TreeSet ns1 = getNamespaces(this);
    TreeSet ns2 = getNamespaces(c);
    int t1 = getCanonicalType(ftype);
    int t2 = getCanonicalType(c.getType());

    if (t1 == 0)
    {
      if (result != null)
      {
        result.addAll(ns2);
      }
      return t2;
    }
    else if (c.getType() == 0)
    {
      if (result != null)
      {
        result.addAll(ns1);
      }
      return t1;
    }
    else if (
      t1 == t2
        && ns1.equals(ns2))
    {
      if (result != null)
      {
        result.addAll(ns1);
      }
      return t1;
    }
    else if (t1 == 2 && t2 == 3)
    {
      if (result != null)
      {
        TreeSet ns2_2 = (TreeSet)ns2.clone();
        ns2_2.removeAll(ns1);
        result.addAll(ns2_2);
      }
      return 3;
    }
    else if (t2 == 2 && t1 == 3)
    {
      return c.intersection(this, result);
    }
    else if (t1 == 3 && t2 == 3)
    {
      if (result != null)
      {
        TreeSet ns1_2 = (TreeSet)ns1.clone();
        ns1_2.retainAll(ns2);
        result.addAll(ns1_2);
      }
      return 3;
    }
    else if (t1 == 2 && t2 == 2)
    {
      // Two ##not sets intersect only when one excludes just ##local. The other one, whose
      // canonical set also holds ##local, is then the answer; other pairs fall through to -1.
      if (ns1.size() == 1 && ns1.contains(null))
      {
        if (result != null)
        {
          result.addAll(ns2);
        }
        return t2;
      }
      else if (ns2.size() == 1 && ns2.contains(null))
      {
        if (result != null)
        {
          result.addAll(ns1);
        }
        return t1;
      }
    }
    return -1;
  }

  /**
   * @return  true if the given NamespaceConstraint is a generalization of this NamespaceConstraint or if they are equal,
   * <br> otherwise returns false
  */
  public boolean isSubsetOf(Wildcard c)
  {
    // everything is subset of any
    if (c.getType() == 0)
    {
      return true;
    }
    Collection ns1 = getNamespaces(this);
    int t1 = getCanonicalType(ftype);
    TreeSet ns2 = getNamespaces(c);
    int t2 = getCanonicalType(c.getType());
    boolean result = true;
    // A ##not is narrower when it excludes everything the other excludes.
    if (t1 == 2
      && t2 == 2)
    {
      result = ns1.containsAll(ns2);
    }
    else if (t1 == 3)
    {
      if (t2 == 3)
      {
        result = ns2.containsAll(ns1);
      }
      else if (t2 == 2)
      {
        TreeSet m1 = (TreeSet)ns2.clone();
        m1.retainAll(ns1);
        result = m1.isEmpty();
      }
      else
      {
        result = false;
      }
    }
    else
    {
      result = false;
    }
    return result;
  }

  void setTargetNamespace(URI targetNamespace_)
  {
    targetNamespace = targetNamespace_;
  }

  public Node toXMLRepresentation(Document document)
  {
    Element node = document.createElement("generalWildcard");
    addNamespaceDeclaration(node);
    Attr attr;
    // Only types 3 and 4 write their entries; types 0, 1 and 2 write just the category token.
    // Example: type 4 with [A, null] writes "##targetNamespace A ##local".
    if (ftype == 3
      || ftype == 4)
    {
      // normalize namespace attribute value
      StringBuffer buf = new StringBuffer();
      if (ftype == 4)
      {
        buf.append("##targetNamespace");
      }
      if (fnamespace != null)
      {
        for (int i = 0; i < fnamespace.length; i++)
        {
          // A separator goes before every entry except the first entry of a plain list.
          if (i != 0 || ftype == 4) buf.append(" ");
          if (fnamespace[i] != null)
          {
            buf.append(fnamespace[i].toString());
          }
          else
          {
            buf.append("##local");
          }
        }
      }
      attr = document.createAttribute("namespace");
      attr.setValue(buf.toString());
      node.setAttributeNode(attr);
    }
    else
    {
      attr = document.createAttribute("namespace");
      attr.setValue(wildcardCategory(ftype));
      node.setAttributeNode(attr);
    }

    String processContents = null;
    // Codes are 0 strict, 1 skip and 2 lax. -1 or any other value omits the attribute.
    switch (getProcessContents())
    {
    case 2 :
       processContents = "lax";
       break;
    case 1 :
       processContents = "skip";
       break;
    case 0 :
       processContents = "strict";
       break;
    default:
       // no-op
    }
    if (processContents != null)
    {
      attr = document.createAttribute("processContents");
      attr.setValue(processContents);
      node.setAttributeNode(attr);
    }
    return node;
  }

  
  /**
   * Builds the same attributes as toXMLRepresentation without the element. namespace is always at
   * index 0, and processContents is at index 1 only when set.
   */
  public Attr[] toXMLRepresentationAsAttrs(Document document)
  {
		Attr attrs[];
		Attr attr;

    if (ftype == 3
      || ftype == 4)
    {
      // normalize namespace attribute value
      StringBuffer buf = new StringBuffer();
      if (ftype == 4)
      {
        buf.append("##targetNamespace");
      }
      if (fnamespace != null)
      {
        for (int i = 0; i < fnamespace.length; i++)
        {
          if (i != 0 || ftype == 4) buf.append(" ");
          if (fnamespace[i] != null)
          {
            buf.append(fnamespace[i].toString());
          }
          else
          {
            buf.append("##local");
          }
        }
      }
      attr = document.createAttribute("namespace");
      attr.setValue(buf.toString());
		} else {
      attr = document.createAttribute("namespace");
      attr.setValue(wildcardCategory(ftype));
		}


    String processContents = null;
    switch (getProcessContents())
    {
    	case 2 :
    	  processContents = "lax";
    	  break;
    	case 1 :
    	  processContents = "skip";
    	  break;
    	case 0 :
    	  processContents = "strict";
    	  break;
    	default:
    	 //no-op
    }


    if (processContents != null)
    {
      Attr processContentsAttr = document.createAttribute("processContents");
      processContentsAttr .setValue(processContents);
	
	  attrs = new Attr[2];
	  attrs[0] = attr;
	  attrs[1] = processContentsAttr;
    }
    else
    {
    	attrs = new Attr[1];
    	attrs[0] = attr;
    }
  
     return attrs;
  }

  /**
   * Computes the union of this NamespaceConstraint with the given NamespaceConstraints.
   * @return  -1 if there is no such way that this NamespaceConstraint is unified with any of the NamespaceConstraints
   * @return  If there is no more constrain, then, return (##any) 
   * @return NamespaceConstraints actual value indicating computed type
  */
  public int union(Wildcard[] wildcards, Vector result)
  {
    // build temp wildcard list
    Wildcard[] wildcards2 = new Wildcard[wildcards.length + 1];
    wildcards2[0] = this;
    System.arraycopy(wildcards, 0, wildcards2, 1, wildcards.length);
    return getUnion(wildcards2, result);    
  }

  /**
   * Computes the union of this NamespaceConstraint with the given NamespaceConstraint.
   * @return  -1 if there is no such way that this NamespaceConstraint is unified with the given NamespaceConstraint
   * @return  If there is no more constrain, then, return (##any) 
   * @return NamespaceConstraints actual value indicating computed type
  */
  public int union(Wildcard w, Vector result)
  {
    // get namespace sets and canonical types
    TreeSet ns1 = getNamespaces(this);
    TreeSet ns2 = getNamespaces(w);
    int t1 = getCanonicalType(ftype);
    int t2 = getCanonicalType(w.getType());

    if (t1 == 0
      || w.getType() == 0)
    {
      return 0;
    }
    else if (t1 == t2)
    {
      // c1 and c2 have the same canonical type
      TreeSet ns3 = (TreeSet)ns1.clone();
      if (t1 == 3)
      {
        if (result != null)
        {
          ns3.addAll(ns2);
          result.addAll(ns3);
        }
        return 3;
      }
      else
      {
        // Two ##not sets union to excluding only their common entries, and having none in common
        // gives ##any. Example: ##not {A, ##local} with ##not {B, ##local} gives ##not {##local}.
        ns3.retainAll(ns2);
        if (ns3.isEmpty())
        {
          // new constraint has any element
          return 0;
        }
        else
        {
          // the case when the new constraint has (##local)
          if (ns3.contains(null))
          {
            if (result != null)
            {
              result.addAll(ns3);
            }
            return 2;
          }
          else
          {
            return -1;
          }
        }
      }
    }
    else if (t1 == 2 && t2 == 3)
    {
      TreeSet ns1_2 = (TreeSet)ns1.clone();
      ns1_2.removeAll(ns2);
      if (ns1_2.isEmpty())
      {
        // new constraint has any element
        return 0;
      }
      else
      {
        if (result != null)
        {
          result.addAll(ns1_2);
        }
        return 2;
      }
    }
    else
    {
      // A list combined with ##not is handled by swapping the operands into the branch above.
      return w.union(this, result);
    }
  }

  /**
   * Checks the raw type, not the canonical form. A null namespace means an unqualified name.
   */
  public boolean validate(URI namespace)
  {
    switch (ftype)
    {
    case 0 :
      return true;
    case 1 :
    {
      URI t = getTargetNamespace();
      if (t != null)
      {
        return (namespace != null && !t.equals(namespace));
      }
      else
      {
        return namespace != null;
      }
    }
    case 4 :
    {
      URI t = getTargetNamespace();
      if (t != null)
      {
        if (t.equals(namespace))
        {
          return true;
        }
      }
      else if (namespace == null)
      {
        return true;
      }
    }
    // falls through to the namespace list check
    case 3 :
      for (int i = 0; i < fnamespace.length; i++)
      {
        // A null entry in the list matches unqualified names.
        if (fnamespace[i] != null)
        {
          if (fnamespace[i].equals(namespace))
          {
            return true;
          }
        }
        else
        if (namespace == null)
        {
          return true;
        }
      }
      return false;
    default:
      // wrong value in wildcard scheme
      return false;
    }
  }

  /**
   * Type 4 has no token and yields null, as do unknown codes.
   */
  public static String wildcardCategory(int type)
  {
    switch (type)
    {
    case 0 :
      return "##any";
    case 3 :
      return "##list";
    case 2 :
      return "##not";
    case 1 :
      return "##other";
    default:
      return null;
    }
  }

}
