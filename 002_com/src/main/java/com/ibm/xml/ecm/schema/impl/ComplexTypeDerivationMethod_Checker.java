/*
 * Validates the derivation method of a complex type spec against its base type, after first
 * rejecting cyclic type hierarchies. check runs the cycle search first, then the derivation-method
 * rules, collects each finding in a Vector, publishes them through getExceptions, and returns
 * false whenever anything was found. The cycle search walks listUsedtype recursively and keeps the
 * path from the subject on a Stack. A shared TypeInfoEqual decides whether a used type is already
 * on that path by comparing effective name and target namespace.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.ComparatorForEquality;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.CyclicTypeHierarchyException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.FinalDerivationMethodException;
import com.ibm.xml.ecm.schema.NotSupportedDerivationMethodException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleTypeBaseForRestrictionException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.URI;

import java.util.Arrays;
import java.util.Stack;
import java.util.Vector;

public class ComplexTypeDerivationMethod_Checker extends AbstractChecker
{
  public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public static CheckType COMPLEXTYPEDERIVATIONMETHOD_CHECKER = new CheckType("ComplexType Derivation Method Checker");
  static
  {
    CheckType.register(COMPLEXTYPEDERIVATIONMETHOD_CHECKER);
  }
  public static CheckType ID = COMPLEXTYPEDERIVATIONMETHOD_CHECKER;
  /**
   * Findings of the latest check call. It is reset to null when check starts, so it stays null
   * after a run that returns true.
   */
  private SchemaException[] exceptions;
  
  /**
   * Stateless comparator shared by every cycle search through the static contains(Vector,
   * TypeInfo).
   */
  private static TypeInfoEqual equal = new TypeInfoEqual();  
  public ComplexTypeDerivationMethod_Checker() {}
  
  public ComplexTypeDerivationMethod_Checker(ComplexTypeSpecImpl sch) {
    super(sch);
  }
  
  public boolean check(boolean isChecking)
  {
    Vector v = new Vector();
    exceptions = null;
    
    SchemaException e;
    try {
      ComplexTypeSpecImpl subject = (ComplexTypeSpecImpl)this.subject;
      // Findings are reported against the named type that owns this spec when there is one,
      // otherwise against the anonymous spec itself; the same type seeds the cycle search.
      final Type subjectType =  subject.getNamedType() == null? subject : subject.getNamedType();
  
      {
        // A cycle ends the check with that single finding, and no derivation rules are applied to
        // a cyclic hierarchy.
        e = checkCyclicTypeHierarchy(subjectType);
        if (e!=null) {
	  exceptions =  new SchemaException[] { e };
	  return false;
        }
      }
      TypeInfo basetype = subject.getBasetype();
      int method = subject.getDerivationType();
      
      Type basetypeAsType;
      // The assignment inside the condition only runs when basetype is non-null, so both a missing
      // base and the ur-type take the first branch. If resolveToType throws a SchemaException, the
      // catch below ends the checks and the result depends only on what was collected before.
      if (basetype == null || (basetypeAsType = basetype.resolveToType()).isUR_Type() ) {
        // Without a real basetype only the methods -1 and 0 are allowed.
        switch (method)
        {
        case -1:
        case 0: {
          break;
        }
        default:	
          {
            // Example: no base with method 1 gives one FinalDerivationMethodException, while no
            // base with method 0 gives none.
            v.add(new FinalDerivationMethodException(subjectType, method, basetype));
            break;
          }
        }
      }
      else {
        /* A ComplexTypeSpec must not derive from a Type with
         * a final attribute that prevents derivation. 
         */
        {
  	  boolean isAnonymous = (basetypeAsType.isAnonymous());
  	  int[] basetypeFinalSettings;
  	  // Anonymous base types are not consulted for final settings, so derivation from them is
  	  // never reported as final here.
  	  if (!isAnonymous) {
  	    if (basetypeAsType.isSimpleType()) {
  	      basetypeFinalSettings = ((DatatypeDef)basetypeAsType).getFinalList();
  	    }
  	    else {
  	      basetypeFinalSettings = ((ComplexTypeDef)basetypeAsType).getFinalList();
  	    }
  	  }
  	  else {basetypeFinalSettings = null;}
  	  // A null final list blocks nothing. Example: final list {1, 0} with method 0 reports a
  	  // FinalDerivationMethodException, and the switch below can still add a second finding for
  	  // the same method.
  	  if ( basetypeFinalSettings != null &&
  	       contains(basetypeFinalSettings, method) )
  	  {
  	    v.add(new FinalDerivationMethodException(subjectType, method, basetype));
  	  }
        }
        
        /* A simple basetype must not be restricted;
         * unknown derivation methods are reported.
         */
        {    
  	  // For a simple base, -1, 1000 and 1 pass, 0 is the restriction case with its own exception,
  	  // and any other value is unsupported. For a complex base, 0 passes as well.
  	  if ( basetypeAsType.isSimpleType() ) {
  	    switch (method) {
  	    case -1:
  	    case 1000:
  	    case 1:
  	      break;
  	    case 0:
  	      v.add( new SimpleTypeBaseForRestrictionException((ComplexType)subjectType, basetype) );
  	      break;
  	    default:
  	      v.add( new NotSupportedDerivationMethodException(subjectType, method, basetype) );
  	      break;
  	    }
  	  
  	  } else {
  	    switch (method)
  	    {
  	    case -1:
  	    case 1000:
  	    case 1:
  	      {
  	        break;
  	      }
  	    case 0:
  	      {
  	      }
  	      break;
  	    default: {
  	        v.add(new NotSupportedDerivationMethodException(subjectType, method, basetype));
  	      }
  	    }
  	  }
        }
      }
    }
    catch (SchemaException ex) {
      // Any SchemaException stops the remaining rules without adding a finding, and it is printed
      // only when Debug.DEBUG is set.
      if (Debug.DEBUG) { ex.printStackTrace(System.err);}
    }
    
    // Copies the collected findings into an array sized exactly to them.
    if(v.size() > 0) {
      exceptions = new SchemaException[v.size()];
      v.copyInto(exceptions);
      return false;
    }
    
    return true;
  }
  
  
  /**
   * Returns the first cycle found among the types reachable through listUsedtype from subjectType,
   * or null when there is none.
   */
  public static CyclicTypeHierarchyException checkCyclicTypeHierarchy(final Type subjectType)
  {
    Stack stack = new Stack();
      stack.push(subjectType);
      return checkCyclicTypeHierarchy(stack, subjectType);
  }
  
  /**
   * Depth-first search whose recursion depth grows with the height of the hierarchy. Example: A
   * uses B and B uses A. The stack starts as [A], B is not on it so B is pushed and searched, A
   * then matches the bottom entry, and A is pushed again, so the exception is built while the
   * stack reads [A, B, A].
   */
  private static CyclicTypeHierarchyException checkCyclicTypeHierarchy(Stack stack, Type type)
  {
    CyclicTypeHierarchyException ex;
    Type typeAsType = type;

    /* Beginning of a the Cyclic TYPE Hierarchy Check.              */
    /* It uses a stack object so that the offending type hierarchy  */
    /* can be reported in the CyclicTypeHierarchyException.         */
    /*                                                              */
    /* The stack always contains the subject type at the bottom of  */
    /* stack.                                                       */
    /*                                                              */
    /* For every basetype of the basetype take the basetype and     */
    /* search the stack for its presence. If its there then there   */
    /* is a loop in the type hierarchy. Otherwise, call this        */
    /* method recursively with the basetype.                        */
    /*                                                              */
  	
    TypeInfo[] listUsedtype = type.listUsedtype();
    // A type that uses nothing ends this branch of the search without a cycle.
    if (listUsedtype == null) {return null;}
    
    for (int i=0; i<listUsedtype.length; i++)
    {
      try
      {
        // Matching goes through TypeInfoEqual, so an anonymous used type never counts as already
        // on the path.
        if (contains(stack, listUsedtype[i]) )
        {
          if (listUsedtype[i].isAReference()) {
            typeAsType = (Type) listUsedtype[i].asTypeRef().resolve(false);
          }
          else {
            typeAsType = listUsedtype[i].asType();
          }
          // The repeated type is pushed so that the path closes on it, and the loop then returns
          // this exception at once without popping.
          stack.push(typeAsType);
          
          ex = new CyclicTypeHierarchyException((Type)stack.get(0), stack);
        }
        else
        {
          // A null used-type entry is reported as a cyclic hierarchy carrying the current path.
          if (listUsedtype[i] == null) {
            return new CyclicTypeHierarchyException((Type)stack.get(0),stack);
          }
          if (listUsedtype[i].isAReference()) {
            typeAsType = (Type) listUsedtype[i].asTypeRef().resolve(false);
          }
          else {
            typeAsType = listUsedtype[i].asType();
          }
          stack.push(typeAsType);
          ex = checkCyclicTypeHierarchy(stack, typeAsType);
          // Popping restores the path before the next sibling is tried, so siblings never see each
          // other on the stack.
          stack.pop(); //typeAsType
        }
        if (ex!=null) { return ex; }
      }
      catch(ReferenceResolutionException e)
      {
        // A used type whose reference cannot resolve is skipped, and the search continues with the
        // next one.
        if (Debug.DEBUG) {e.printStackTrace(System.err);}
      }
      
    } //for listUsedtype
    return null;
  }
  
  private boolean contains(int[] what, int subject)
  {
    // binarySearch needs ascending order, hence the sort, which reorders the given array in place.
    Arrays.sort(what);
    return ( Arrays.binarySearch(what, subject)>=0 );
  }
  
  /**
   * Linear scan of the path using TypeInfoEqual rather than object identity, so a reference and
   * the type it names can match.
   */
  private static boolean contains(Vector v, TypeInfo subject)
  {
    int n = v.size();
    for (int i = 0; i< n; i++) {
      if (equal.equals(v.get(i), subject)) {return true;}
    }
    return false;
  }

  /*
   * Compares two TypeInfos by their effective name and target namespace.
   */
  private static class TypeInfoEqual implements ComparatorForEquality
  {
    public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Each side's name and namespace come either from the type itself or from its reference. A
     * reference to a redefined top component is resolved so that its effective name is compared,
     * falling back to the reference's own NCName if resolution fails.
     */
    public boolean equals(Object o1, Object o2)
    {
      if (o1 == null || o2 == null) {return false;}
      
      String o1Name, o2Name;
      URI o1TargetNamespace, o2TargetNamespace;
      {
        TypeInfo ti1 = (TypeInfo) o1;
        TypeInfo ti2 = (TypeInfo) o2;
        if (ti1.asType() != null) {
          o1TargetNamespace = ti1.asType().getTargetNamespace();
          if (ti1.asType().isAnonymous()) {
            o1Name = null;
          }
          else {
            o1Name = ((TopComponentImpl)ti1.asType()).getEffectiveNCName();
          }
        }
        else {
          o1TargetNamespace = ti1.asTypeRef().getTargetNamespace();
          ReferenceImpl ref = (ReferenceImpl)ti1.asTypeRef();
          if (ref.isAReferenceToARedefinedTopComponent()) {
            try {
              o1Name = ((TopComponentImpl)ref.resolve(false)).getEffectiveNCName();
            } catch (ReferenceResolutionException e) {
              if (Debug.DEBUG) {e.printStackTrace(System.err);}
              o1Name = ref.getNCName();
            }
          }
          else {
            o1Name = ref.getNCName();
          }
        }
        
        if (ti2.asType() != null) {
          o2TargetNamespace = ti2.asType().getTargetNamespace();
          if (ti2.asType().isAnonymous()) {
            o2Name = null;
          }
          else {
            o2Name = ((TopComponentImpl)ti2.asType()).getEffectiveNCName();
          }
        }
        else {
          o2TargetNamespace = ti2.asTypeRef().getTargetNamespace();
          ReferenceImpl ref2 = (ReferenceImpl)ti2.asTypeRef();
          if (ref2.isAReferenceToARedefinedTopComponent()) {
            try {
              o2Name = ((TopComponentImpl)ref2.resolve(false)).getEffectiveNCName();
            } catch (ReferenceResolutionException e) {
              if (Debug.DEBUG) {e.printStackTrace(System.err);}
              o2Name = ref2.getNCName();
            }
          }
          else {
            o2Name = ref2.getNCName();
          }
        }
      }

      // A null first name, as for an anonymous type, never matches anything, not even another
      // anonymous type. Example: two references both named x, one without and one with a
      // namespace, still differ at the namespace test below.
      if (o1Name == null) { return false;}
      if (!o1Name.equals(o2Name)) {
        return false;
      }

      // Two absent namespaces count as equal.
      if (o1TargetNamespace == null) { return (o2TargetNamespace == null);}
      if (!o1TargetNamespace.equals(o2TargetNamespace)) {
        return false;
      }
      return true;
    }
  }
  
	public CheckType getCheckType() {
		return ComplexTypeDerivationMethod_Checker.COMPLEXTYPEDERIVATIONMETHOD_CHECKER;
	}

	public int getCost() {
		return 4;
	}

	public SchemaException[] getExceptions() {
		return exceptions;
  }
	
	public Class getSubjectClass()
	{
		return ComplexTypeSpecImpl.class;
	}
	
	public void setBasetypeEffectiveContentType(ContentType gcmt) {
	  basetypeContentType = gcmt;
	}
	
	public ContentType getBasetypeEffectiveContentType() {
	  return basetypeContentType;
	}
	
	private ContentType basetypeContentType;

}
