/*
 * Models the root xmi element of a document as a namespace object whose values hold the document
 * contents and its imports. Contents and imports are read from enumerations stored under their
 * roles and copied into new collections. The first content element, if it is a package, is the
 * root package whose contents are the MOF objects. Serialization writes the root element, then
 * every non-import setting, then the import settings.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl;
import com.ibm.mof.mof13.extn.impl.PackageExtnImpl;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.IBMXMIDocumentRoot;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class XMIDocumentRoot extends NamespaceExtnImpl implements IBMXMIDocumentRoot {

	public XMIDocumentRoot(){}

	public XMIDocumentRoot(XMIDocument xmiDocument, MofClass mofClass, String id) {
		super(xmiDocument, mofClass, id);
	}

	/**
	 * Overridden as a no-op so the root never gets a UUID, even when the document's factory asks
	 * for UUID generation.
	 */
	public void generateUUID() {
		// Do not generate UUID's for this.
	}

	public Collection getContent(){
		// The contents role is expected to yield an Enumeration; its elements are copied into a
		// collection from the registered factory.
		Enumeration contentsEnum = 
			(Enumeration)getValue(XMIConstants.xmiDocumentContents);
		Collection elementsList = 
			FactoryRegister.getFactory().createCollection();
		while (contentsEnum.hasMoreElements()){
			elementsList.add(contentsEnum.nextElement());
		}
		return elementsList;
	}

	/**
	 * Get the document url imported under the given namespace name.
	 */
	public String getImportPackageName(String namespaceName){
		Enumeration elements = getImports().elements();
		while (elements.hasMoreElements()){
			RefObjectExtnImpl importObject = (RefObjectExtnImpl)elements.nextElement();
			// Aliases are compared case-sensitively; the URL of the first matching import is
			// returned.
			if ( ((String)importObject.getValue(XMIConstants.xmiImportAliasAttr)).equals(namespaceName) )
				return importObject.getLinkURL(XMIConstants.xmiImportedDocumentRole);
		}
		return null;
	}

	public java.util.Vector getImports() {
		// Builds a new Vector on each call; the document's namespace lookup iterates this copy.
		Vector importsVector = new Vector();
		Enumeration importsEnum = 
			(Enumeration)getValue(XMIConstants.xmiDocumentImportsRole);
		while (importsEnum.hasMoreElements()){
			importsVector.addElement(importsEnum.nextElement());
		}
		return importsVector;
	}

	public Collection getMOFObjects(){
		NamespaceExtnImpl rootPackage = getRootPackage();
		// With no root package the whole content is returned instead, so a document without a
		// leading package still yields its objects.
		if ( rootPackage == null )
			return getContent();
		Enumeration contentsEnum = rootPackage.getContentsEnum();
		Collection elementsList = 
			FactoryRegister.getFactory().createCollection();
		while (contentsEnum.hasMoreElements()){
			elementsList.add(contentsEnum.nextElement());
		}
		return elementsList;
	}

		public PackageExtnImpl getRootPackage(){
			// Only the first element of the contents is taken as the root package
			PackageExtnImpl pkg = null;
			Iterator xmiObjects = getContent().iterator();
			// Empty content, or a first element that is not a package, gives null; later packages
			// are never examined.
			if (xmiObjects.hasNext()){
				RefObjectExtnImpl element = 
					(RefObjectExtnImpl)xmiObjects.next();
				if ( element instanceof PackageExtnImpl ) {
					pkg = (PackageExtnImpl)element;
				}
			}
			return pkg;
		}

		public void serializeAsObject(XMISerializer xmiSerializer, Object parent){
			Object element =
				xmiSerializer.serializeObject(this, ((IBMXMIDocument)getXMIDocument()).getXMITag((Classifier)getMetaObject(), xmiSerializer), getID(), getUUID(), parent);
			serializeSettings(xmiSerializer, element, false);
			// Two passes over the same settings: the first writes all non-import settings, the
			// second only the imports.
			serializeSettings(xmiSerializer, element, true); // Now write out the import attribute settings
		}

		public void serializeSettings(
			XMISerializer xmiSerializer, 
			Object rootElement, 
			boolean openForBusiness)
		{
			Enumeration eAttributeSettings = getAttributeSettings();
			// A null settings enumeration means there is nothing to write.
			if ( eAttributeSettings == null ) return;

			while (eAttributeSettings.hasMoreElements()){
				MOFAttributeSetting localXp = (MOFAttributeSetting)eAttributeSettings.nextElement();
				// A false flag passes every setting whose meta object is not the imports role;
				// true passes only those that are.
				if ( (localXp.getMetaObject() == XMIConstants.xmiDocumentImportsRole) == openForBusiness )
					localXp.serializeAsSetting(xmiSerializer, rootElement);
			}
		}
}
