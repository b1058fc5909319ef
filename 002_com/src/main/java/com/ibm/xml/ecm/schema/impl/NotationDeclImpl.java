/*
 * Represents a notation declaration: it dispatches to visitors, reports a fixed component type,
 * validates newly applied public and system settings, and writes itself out as a DOM element. Both
 * applied overloads first let the parent process the setting and then call primApplied.
 * primApplied checks a public value as a whitespace-normalized token, or a system value as an
 * anyURI, through the checker manager, and passes any failures to handleError. makeReference
 * builds nothing and returns null.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;

/**********************************************************************
 * <p>
 * This class extends its generated parent, to add the features
 * (methods) of the NotationDecl schema object model object.
 *********************************************************************/
public class NotationDeclImpl
	extends com.ibm.xml.ecm.schema.gen.impl.NotationDeclImplGen
	implements com.ibm.xml.ecm.schema.NotationDecl
	
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
     * @see com.ibm.xml.ecm.schema.gen.NotationDecl#accept(SchemaObjectVisitor)
     */
	public void accept(SchemaObjectVisitor theVisitor) {
		// Double dispatch: the visitor picks its notation-specific handler, so no type test is
		// needed here.
		theVisitor.visitNotationDecl(this);

	}

	/**
     * 
	 * @see com.ibm.xml.ecm.schema.TopComponent#getComponentType()
	 */
	public int getComponentType() {
		// A fixed code, the same for every instance.
		return 7;
	}

	/**
     * 
	 * @see com.ibm.xml.ecm.schema.TopComponent#makeReference(int, Schema, String, Vector)
	 */
	public com.ibm.xml.ecm.schema.Reference makeReference(int kind, com.ibm.xml.ecm.schema.Schema schema, String name, java.util.Vector vector) {
		// No reference is built for any kind, schema, name or vector, so callers always get null.
		return null;
	}
	
	/**
    	* @param myAttributeSetting
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myAttributeSetting) {
	    // The parent records the setting first, so the fields that primApplied reads already hold
	    // the new value.
	    super.applied(myAttributeSetting);
	    primApplied(myAttributeSetting);
    }

	/**
    	* see com.ibm.mof.mof13.extn.impl.MOFAttributeChangeListener#applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting, int, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting)
	* @param myNewSetting
	* @param position
	* @param myOldSettingIfAny
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myNewSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myOldSettingIfAny) {
    	// Same order as the single-argument overload: the parent applies the setting, then the new
    	// value is validated.
    	super.applied(myNewSetting, position, myOldSettingIfAny);
    	primApplied(myNewSetting);
    }
    
    // Checks a newly set public value as a token and a newly set system value as an anyURI.
    private void primApplied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting myAttributeSetting)
    	{    	
    	// Settings are matched by identity against the generated meta-object constants; a setting
    	// for any other attribute falls through both tests unchecked.
    	if (myAttributeSetting.getMetaObject() ==
			com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.NotationDecl_public) {
			BuiltInDatatypeDef token = FactoryImpl.instance().getBuiltInDatatype("token");
			// Only the copy passed to the checker is normalized by the token whitespace rules;
			// fpublic itself keeps the value as set.
			String x = WhiteSpaceFacetStrategy.normalize(fpublic,token);
			Checker checker;
			// The checker is assigned inside the condition so that its exceptions can be fetched
			// when the check fails.
			if (!checkerManager.check(checker = new SimpleType_Checker(token, this, x),true)) {
				handleError(checker.getExceptions());
			}
			// Returning here stops a public setting from also being tested as a system setting.
			return;
			
		}
		if (myAttributeSetting.getMetaObject() ==
			com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.NotationDecl_system) {
			BuiltInDatatypeDef token = FactoryImpl.instance().getBuiltInDatatype("anyURI");
			Checker checker;
			if (!checkerManager.check(checker = new SimpleType_Checker(token, this, fsystem.toString()),true)) {
				handleError(checker.getExceptions());
			}
			return;
		}
    }
    
    public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document document) {
	// The tag name carries the prefix from getTagNameWithPrefix, and the namespace declaration is
	// added to the same element.
	org.w3c.dom.Element element=document.createElement(getTagNameWithPrefix("notation"));
	addNamespaceDeclaration(element);
	// Each attribute is written only when its value is non-null, so unset values leave no empty
	// attribute.
	if(fNCName!=null)
		element.setAttribute("name", fNCName);
		
	if(fpublic!=null)
		element.setAttribute("public", fpublic);
	
	if(fsystem!=null) 
		element.setAttribute("system", fsystem.toString());
		
	if(getID()!=null)
	    element.setAttribute("id", getID());

        // The annotation becomes a child element built in the same document.
        if(fannotation!=null)
            element.appendChild(fannotation.toXMLRepresentation(document));
        
	return element;
    }
}
