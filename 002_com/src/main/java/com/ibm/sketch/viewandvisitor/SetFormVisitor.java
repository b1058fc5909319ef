package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.impl.RedefineStatementImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

/**
 * This visits the Components and sets the forms of local declarations 
 * qualified or unqualified, as configured.  It will only change forms that are not specified.
 * 
 */
public class SetFormVisitor extends SchemaObjectVisitorImpl {
	
	public static final String copyright =
		"Licensed Materials - Property of Example Corp " +
		"(C) Copyright Example Corp. 2000, 2001, 2002 " +
		"   All Rights Reserved. US Government Users Restricted Rights " +
		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";
	
  /**
   * The two settings are compared only against TRUE and FALSE. UNSET, or any other byte, matches
   * neither branch and leaves forms alone.
   */
  public static final byte UNSET = 0;  //Default case, we don't change anything
  public static final byte TRUE = 1;   //Set forms all qualified
  public static final byte FALSE = 2;  //Set forms all unqualified 
  
  /**
   * Both settings start as UNSET, so a visitor built with the public constructor and no setter
   * calls changes no form.
   */
  private byte attributeFormQualified = 0;
  private byte elementFormQualified = 0; 
  
  public SetFormVisitor() { super();}

  /**
   * The raw codes are stored without a range check. Out-of-range values behave like UNSET.
   */
  protected SetFormVisitor(byte avalue, byte evalue){
  	
  	attributeFormQualified = avalue;
    elementFormQualified = evalue;	
  }
  
  /** 
   * Sets whether unspecified element forms become qualified or unqualified.
   * 
   * @param qualify
   * 
   */
  public void setElementFormQualified(boolean qualify){
  	
  	elementFormQualified = qualify ? TRUE : FALSE;	
  }
  
  
  /** Sets whether unspecified attribute forms become qualified or unqualified.
   * 
   * @param qualify
   * 
   */
  public void setAttributeFormQualified(boolean qualify){
  	
  	attributeFormQualified = qualify? TRUE : FALSE;	
  }
  
	public void visitAttributeGroupDef(AttributeGroupDef agd){
		
		SchemaObject attributesSpec = agd.getAttributesSpec();
		if(attributesSpec != null){
			
			attributesSpec.accept(this);
		}	
	};
	
	public void visitAttributesSpec(AttributesSpec asp){
		
		LocalAttributeDecl[] localAttDecls = asp.listAttributeDecl();
		if(localAttDecls != null){
			
			for(int i = 0; i < localAttDecls.length; ++i){
				
				localAttDecls[i].accept(this);
			}	
		}
		
		return;	
	}
	
  public void visitLocalAttributeDecl(LocalAttributeDecl ad) {
  	
  	// Only a declaration with no explicit form attribute is changed. An explicit form is never
  	// overwritten.
  	if(!ad.isFormAttributeSpecified()){
  															 //Set the form   		
	  	if(attributeFormQualified == TRUE){
	  		
	  		ad.setFormQualified(true);
	  	}else if(attributeFormQualified == FALSE){
	  		
	  		ad.setFormQualified(false);
	  	}	
  	}
  }
	
	public void visitModelGroupDef(ModelGroupDef mgd){
		
		SchemaObject group = mgd.getGroup();
		if(group != null){
			
			group.accept(this);
		}
	}
	
	public void visitGroup(Group g){
		
		Particle particles[] = g.listParticle();
		if(particles != null){
			
			for(int i=0; i < particles.length; i++){
				
				particles[i].accept(this);
			}
		}
		return;	
	}
  public void visitLocalElementDecl(LocalElementDecl ed) {
  	
  	if(!ed.isFormAttributeSpecified()){
  	
	  	if(elementFormQualified == TRUE){
	  		
	  		ed.setFormQualified(true);
	  	}else if (elementFormQualified == FALSE){
	  		
	  		ed.setFormQualified(false);
	  	}	
  	}
 		// The type is walked only when this element is its parent, i.e. an anonymous type declared
 		// inline. A named type has another parent and is reached through its own definition from
 		// visitSchema instead.
 		TypeSpec anonTypeDecl = ed.getTypeSpec();
 		if (anonTypeDecl != null && anonTypeDecl.getParent() == ed){
 			
 			anonTypeDecl.accept(this);
 		}
  }
	
	public void visitGlobalElementDecl(GlobalElementDecl ged){
		
		// Same as for a local element: only an inline anonymous type is walked here.
		TypeSpec anonTypeDecl = ged.getTypeSpec();
		if (anonTypeDecl != null && anonTypeDecl.getParent() == ged){
			
			anonTypeDecl.accept(this);
		}
	}
	
	public void visitComplexTypeDef(ComplexTypeDef ctd){
		
		SchemaObject ctspec = ctd.getComplexTypeSpec();
		if(ctspec != null){
			
			ctspec.accept(this);
		}
	}
	
	public void visitComplexTypeSpec(ComplexTypeSpec ctspec){
		
		// The attributes spec and the content model may each be null, and a null one is skipped.
		SchemaObject attSpec = ctspec.getExplicitAttributesSpec();
		if(attSpec != null){
			
			attSpec.accept(this);
		}
		
		SchemaObject contentModel = ctspec.getExplicitContentModel();
		if(contentModel != null){
			
			contentModel.accept(this);
		}
		
	}
	
	public void visitContentModel(ContentModel cm){
		
		SchemaObject particle = cm.getParticle();
		if(particle != null){
			
			particle.accept(this);
		}	
	}
	
	public void visitRedefineStatement(RedefineStatement redefStmt) {

		if (redefStmt == null) return;

		SchemaObject[] topcomps = ((RedefineStatementImpl) redefStmt)
				.getChildren();
		for (int i = 0; i < topcomps.length; i++) {
			topcomps[i].accept(this);
		}
	};
	
	public void visitSchema(Schema schema){
		
		// Traversal starts here. Each top-level child is dispatched through accept, which leads
		// into the attribute group, model group, global element and complex type visits above.
		SchemaObject[] children = ((SchemaImpl)schema).getChildren();
		if(children != null){
			
			for(int i = 0; i < children.length; i++){
				
				children[i].accept(this);
			}
		}
	}
}
