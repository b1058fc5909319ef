/*
 * Removes links from schema references that point at any of a fixed set of top-level components.
 * Every typed reference visit funnels into visitReference, which tests the reference against the
 * set and unlinks it on the first match. All other visits keep the behaviour inherited from
 * ReferenceVisitor.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.impl.ReferenceImpl;

/**
 * This visitor unlinks every visited reference that refers to one of the given 
 * top components.
 */
public class UnlinkReferencesVisitor extends ReferenceVisitor {

	public static final String copyright =
		"Licensed Materials - Property of Example Corp " +
		"(C) Copyright Example Corp. 2000, 2001, 2002 " +
		"   All Rights Reserved. US Government Users Restricted Rights " +
		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";
	
	private TopComponent[] topComps;
	
	public UnlinkReferencesVisitor(TopComponent[] a_comps){
		
		super();
		// Keeps the caller's array itself, so later edits to that array change which components
		// are matched.
		topComps = a_comps;	
	}
	
	public void visitAttributeGroupRef(AttributeGroupRef agr){
	
		visitReference(agr);
	};

  public void visitAttributeRef(AttributeRef ar){
  	
		visitReference(ar);
  };
  
  public void visitComplexTypeRef(ComplexTypeRef ctr){
  	
		visitReference(ctr);
  };
  
  public void visitDatatypeRef(DatatypeRef dr) {
  
		visitReference(dr);	
  };
  
  public void visitElementRef(ElementRef er) {
  
		visitReference(er);
  };
  
	public void visitModelGroupRef(ModelGroupRef mgr){
  
		visitReference(mgr);
  };
  
	public void visitReference(Reference ref){
		
		// A null set means nothing is unlinked; an empty array gives the same result because the
		// loop never runs.
		if(topComps == null){
			
			return;
		}
		int len = topComps.length;
		for(int i = 0; i<len; ++i){
				
			if(ReferenceImpl.isAReferenceTo(topComps[i], ref)){
				
				ref.unlink();
				// Stops after the first match, so a reference that matches several entries, or one
				// listed twice, is unlinked only once.
				return;
			}
		}
	}
	
	public void visitTypeRef(TypeRef tr) {
  
		visitReference(tr);   
  };
  
}
