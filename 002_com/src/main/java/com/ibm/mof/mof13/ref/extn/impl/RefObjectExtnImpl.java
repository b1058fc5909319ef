package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.TypedElement;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.Helpee;
import com.ibm.mof.mof13.extn.impl.LinkHelperImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

import java.util.Enumeration;

/**
 * Values are read through the feature's helper and changed by taking a new attribute setting from
 * the document, then applying, replacing or canceling it. Most of these calls need the document to
 * be set.
 */
public class RefObjectExtnImpl extends RefObjectGenImpl implements RefObjectExtn {
	
/**
 * Constructor
 */
public RefObjectExtnImpl() {
	super();
}
	/**
	 * RefObjectExtnImpl constructor that initializes things from the setup process.
	 */
	public RefObjectExtnImpl(XMIDocument document, MofClass metaClass, String id) {
		// No document is set yet, so setID registers nothing here; the object reaches the document
		// only through registerMOFObject.
		setMetaObject(metaClass);
		setID(id);
		((IBMXMIDocument) document).registerMOFObject(this);
	}
	public void addValueAt(RefObject param0, Object param1, int param2) {
		// addValueAt passes modify false and modifyValueAt passes true; the index handling is left
		// to the setting.
		setValue((TypedElementExtn) param0, param1, param2, false);
	}
/**
 * Apply the receiver to the setting.
 * @param setting to apply the receiver to
 */
public void apply(MOFAttributeSetting setting) {
	// The subject must be set before apply, since the setting acts on it.
	setting.setSubject(this);
	setting.apply(); 
}
	public java.lang.String getLinkURL(RefObject helper)
	{
		// The helper must be a Helpee whose helper is a LinkHelperImpl.
		return((LinkHelperImpl)((Helpee)helper).getHelper()).getLinkURL(this);
	}
public Classifier getMOFType() {
	return (Classifier)this.getMetaObject();
}
	/**
	 * Return the URI formed by concatenating the document URI with 
	 * # and the identifier for this reference.  The document URI is omitted for a reference in the same document.
	 * @param document the referring document, used to determine if the document URI is required
	 * @return uri reference to this object.
	 */
	public String getURL(XMIDocument document) {
		// For id "x1" this gives "#x1" within the same document and the other document's URL
		// followed by "#x1" otherwise. getXMIDocument must not be null.
		return getXMIDocument() == document ? "#" + getIDOrUUID() : getXMIDocument().getDocumentURL() + "#" + getIDOrUUID();
	}
	public Object getValue(RefObject theFeature) {
		return ((Helpee)theFeature).getHelper().getValueIn(this);
	}
	/**
	 * @return value of the feature with the given name, or null if there is none.
	 */
	public Object getValue(String theName) {
		// Gives null for an unknown name, the same result as a feature whose value is null.
		TypedElementExtn typedElement = ((MofClassExtn) this.getMetaObject()).getTypedElement(theName);
		if (typedElement != null) {
			return this.getValue(typedElement);
		} else
			return null;
	}
public boolean isValidAttributeSetting(MOFAttributeSetting setting) {
	return ((Helpee)setting.getMetaObject()).getHelper().isValidSubject(this);
}
public void modifyValueAt(RefObject param0, Object param1, int param2) {
	setValue((TypedElementExtn) param0, param1, param2, true);
		
}
public boolean refIsInstanceOf(RefObject param0, boolean param1) {
	// Only a MofClass can match. With param1 true, inheritance is checked through the meta object,
	// which must be a MofClassExtnImpl; with false, only the exact meta object matches.
	if (param0 instanceof MofClass) {
		MofClass mc = (MofClass) param0;
		if (param1 == true) {
			MofClassExtnImpl cce = (MofClassExtnImpl) this.getMetaObject();
			return cce.inheritsFrom(mc);
		} else {
			return (this.getMetaObject()) == param0;
		}
	}
	return false;
}
	public void refSetValue(RefObject param0, Object param1) {
		this.setValue(param0, param1);		
	}
	/*
	 * A routine used to register this object under its various IDs.
	 */
	public void registerWithDocument(String theId) {
		// Without a document, registration is skipped silently.
		if (getXMIDocument() != null) {
			((IBMXMIDocument) getXMIDocument()).register(theId, this);
		}
	}
	public void removeValue(RefObject param0) {
		((Helpee) param0).getHelper().removeValue(this);
	}
	public void removeValue(RefObject feature, Object param1) {
		// A fresh setting naming this value is built and canceled, removing that value from the
		// feature.
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(feature);
		setting.setSubject(this);
		setting.setObject(param1);
		setting.cancel();		
	}
	public void removeValueAt(RefObject param0, int param1) {
		((Helpee) param0).getHelper().removeValueAt(this, param1);
	}
/**
 * Replace the value indicated by the receiver to the setting.
 * @param setting to apply the receiver to
 */
public void replace(MOFAttributeSetting setting) {
	setting.setSubject(this);
	setting.replace(); 
}
	/**
	 * Replace the current setting with a newly manufactured one.
	 * @param feature TypedElement for which to replace the value.
	 * @param param1 Value to set the typedElement to.
	 */
	public void replaceValue(RefObject feature, Object param1) {
		// A fresh setting is built and replaces the current value instead of being added.
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(feature);
		setting.setSubject(this);
		setting.setObject(param1);
		setting.replace();	
	}
	/**
	 * Serializes the object with its settings, or only a reference if it belongs to another document.
	 */
	public void serializeAsObject(XMISerializer serializer, Object param1) {

		// The full object and its settings are written only into its own document; from any other
		// document it is written as a reference.
		if (serializer. getXMIDocument() == this.getXMIDocument())
		{
			// The returned handle is the parent each setting serializes itself under.
			Object serial = serializer.serializeObject(this, ((IBMXMIDocument) this.getXMIDocument()).getXMITag(getMOFType(), serializer), getID(), getUUID(), param1);
	
			Enumeration attributeSettings = getAttributeSettings();
			if (attributeSettings != null) {
				while (attributeSettings.hasMoreElements()) {
					((MOFAttributeSetting) (attributeSettings.nextElement())).serializeAsSetting(serializer, serial);
				}
			}
		}
		else
		{
			serializeAsXMIReference(serializer,param1);
		}
	}
	public void serializeAsXMIReference(XMISerializer serializer, Object param1) {
		// The URL is relative to the serializer's document, so a same-document reference is just
		// "#" and the id.
		serializer.serializeXMIReference(this, ((IBMXMIDocument) this.getXMIDocument()).getXMITag(getMOFType(), serializer), getURL(serializer.getXMIDocument()), param1, false);
	}
	/**
	 * Sets the value of the setting to a new object made from the meta class prototype.
	 * @param setting setting in which to set it.
	 */
	public void setAttributeValueFromPrototype(MOFAttributeSetting setting) {
		// The new object is built by the meta class, with this object passed to it.
		setting.setObject(((MofClassExtnImpl)this.getMetaObject()).newMOFObjectFromPrototype(this));
	}
	public void setValue(TypedElement feature, Object param1) {
		// apply sets the subject, so it is not set here.
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(feature);
		setting.setObject(param1);
		this.apply(setting);		
	}
	/**
	 * Applies the value at the given index, modifying the existing value if modify is set.
	 */
	protected void setValue(TypedElementExtn theFeature, Object param1, int index, boolean modify) {
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(theFeature);
		setting.setSubject(this);
		setting.setObject(param1);
		setting.apply(index, modify);
	}
	public void setValue(RefObject theFeature, Object param1) {
		MOFAttributeSetting setting = null;
		setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(theFeature);
		setting.setObject(param1);
		this.apply(setting);		
	}
	/**
	 * Sets the value of the feature with the given name, if there is one.
	 */
	public void setValue(String theName, Object theValue){
		// Unknown names are ignored silently.
		TypedElementExtn typedElement = ((MofClassExtn) this.getMetaObject()).getTypedElement(theName);
		if (typedElement != null) {
			this.setValue(typedElement, theValue);
		}
	}
	/**
	 * Remove this object from parsing and lookup tables.
	 */
	public void unregisterWithDocument(String theId) {
		if (getXMIDocument() != null) {
			((IBMXMIDocument) getXMIDocument()).unregister(theId);
		}
	}
}
