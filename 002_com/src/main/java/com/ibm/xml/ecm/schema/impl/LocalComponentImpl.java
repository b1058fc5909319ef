package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.LocalComponentImplGen;

import java.util.Enumeration;

/**
 * Implementation class for LocalComponent.
 */
public abstract class LocalComponentImpl extends LocalComponentImplGen implements LocalComponent {
	public final static String copyright =
		"Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/*
	 * Creates a clone including the namespace declarations of the ancestors
	 * that are not overwritten.
	 */
	public Object clone() {

		// The no-argument clone is deep.
		return clone(true);

	}

	/**
	 * Clones this component. If <code>deep</code> is true, the namespace declarations
	 * of the ancestors that are not overwritten are added to the clone as well.
	 */
	public Object clone(boolean deep) {

		IBMXMIDocument document = (IBMXMIDocument) getXMIDocument();
		Enumeration enum_Impl = getAttributeSettings();
		LocalComponentImpl newImpl =
			(LocalComponentImpl) document.newInstance((MofClassExtn) getMetaObject());
		// Checkers stay off while the clone is only partly filled, and makeCloning(false) below
		// turns them back on.
		newImpl.makeCloning(true); // disable checker during cloning
		// Inherited declarations are added first, then copies of this component's own
		// declarations. The inherited ones are added as is, not copied.
		if (deep) {
			NamespaceDeclaration[] decls = getAncestorsNamepaceDeclarationsNotOverwritten();
			if (decls != null) {
				for (int i = 0; i < decls.length; i++)
					newImpl.addNamespaceDecl(decls[i]);
			}
		}
		NamespaceDeclaration[] decls = listNamespaceDecl();
		if (decls != null) {
			for (int i = 0; i < decls.length; i++) {
				NamespaceDeclaration copy =
					(NamespaceDeclaration) SchemaObjectImpl.getDefaultXMIDocument().newInstance(
						FactoryImplGen.NamespaceDeclaration_MOFClass);
				if (decls[i].getPrefix() != null)
					copy.setPrefix(decls[i].getPrefix());
				if (decls[i].getTargetNamespace() != null)
					copy.setTargetNamespace(decls[i].getTargetNamespace());
				newImpl.addNamespaceDecl(copy);
			}
		}
		while (enum_Impl.hasMoreElements()) {
			MOFAttributeSetting curObj = (MOFAttributeSetting) enum_Impl.nextElement();
			// a copy is only made for composite aggregation of LocalComponents
			TypedElementExtn tE = curObj.getMetaObject();
			if (tE instanceof AssociationEnd
				&& ((AssociationEnd) tE).getAggregation() == MOFConstants.AK_composite
				&& curObj.getObject() instanceof LocalComponent)
				newImpl.setValue(
					tE,
					(LocalComponentImpl) ((LocalComponentImpl) curObj.getObject()).clone(false));
			else if (!tE.equals(FactoryImplGen.SchemaObject_parent)
				&& !(tE instanceof AssociationEnd && ((AssociationEnd) tE).otherEnd().isNavigable()))
				newImpl.setValue(tE, curObj.getObject());
		}
		newImpl.makeCloning(false); // reenable checker
		return newImpl;

	}

	/**
	 * Returns the Schema which is the reference root for this LocalComponent
	 */
	public Schema getSchema() {

		// Without a parent there is no schema.
		if (fparent != null)
			return fparent.getSchema();
		else
			return null;

	}

	// Overrides
	public TopComponent getTopComponentAncestor() {

		// Null unless the parent is a SchemaComponent.
		if (fparent instanceof SchemaComponent)
			return ((SchemaComponent) fparent).getTopComponentAncestor();
		else
			return null;

	}

	/**
	 * Set the parent.
	 */
	public void setParent(SchemaObject p) {

		super.setParent(p);

	}

	public String toString() {

		// Each call serializes the whole component to XML.
		return toXMLString();

	}

}
