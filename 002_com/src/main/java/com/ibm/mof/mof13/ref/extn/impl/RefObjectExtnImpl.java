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
	public void addValueAt(RefObject feature, Object value, int index) {
		// addValueAt passes modify false and modifyValueAt passes true; the index handling is left
		// to the setting.
		setValue((TypedElementExtn) feature, value, index, false);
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
public void modifyValueAt(RefObject feature, Object value, int index) {
	setValue((TypedElementExtn) feature, value, index, true);
		
}
public boolean refIsInstanceOf(RefObject type, boolean considerSubtypes) {
	// Only a MofClass can match. With considerSubtypes true, inheritance is checked through the meta object,
	// which must be a MofClassExtnImpl; with false, only the exact meta object matches.
	if (type instanceof MofClass) {
		MofClass mc = (MofClass) type;
		if (considerSubtypes == true) {
			MofClassExtnImpl metaClass = (MofClassExtnImpl) this.getMetaObject();
			return metaClass.inheritsFrom(mc);
		} else {
			return (this.getMetaObject()) == type;
		}
	}
	return false;
}
	public void refSetValue(RefObject feature, Object value) {
		this.setValue(feature, value);		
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
	public void removeValue(RefObject feature) {
		((Helpee) feature).getHelper().removeValue(this);
	}
	public void removeValue(RefObject feature, Object value) {
		// A fresh setting naming this value is built and canceled, removing that value from the
		// feature.
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(feature);
		setting.setSubject(this);
		setting.setObject(value);
		setting.cancel();		
	}
	public void removeValueAt(RefObject feature, int index) {
		((Helpee) feature).getHelper().removeValueAt(this, index);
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
	 * @param value Value to set the typedElement to.
	 */
	public void replaceValue(RefObject feature, Object value) {
		// A fresh setting is built and replaces the current value instead of being added.
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(feature);
		setting.setSubject(this);
		setting.setObject(value);
		setting.replace();	
	}
	/**
	 * Serializes the object with its settings, or only a reference if it belongs to another document.
	 */
	public void serializeAsObject(XMISerializer serializer, Object parent) {

		// The full object and its settings are written only into its own document; from any other
		// document it is written as a reference.
		if (serializer. getXMIDocument() == this.getXMIDocument())
		{
			// The returned handle is the parent each setting serializes itself under.
			Object serial = serializer.serializeObject(this, ((IBMXMIDocument) this.getXMIDocument()).getXMITag(getMOFType(), serializer), getID(), getUUID(), parent);
	
			Enumeration attributeSettings = getAttributeSettings();
			if (attributeSettings != null) {
				while (attributeSettings.hasMoreElements()) {
					((MOFAttributeSetting) (attributeSettings.nextElement())).serializeAsSetting(serializer, serial);
				}
			}
		}
		else
		{
			serializeAsXMIReference(serializer,parent);
		}
	}
	public void serializeAsXMIReference(XMISerializer serializer, Object parent) {
		// The URL is relative to the serializer's document, so a same-document reference is just
		// "#" and the id.
		serializer.serializeXMIReference(this, ((IBMXMIDocument) this.getXMIDocument()).getXMITag(getMOFType(), serializer), getURL(serializer.getXMIDocument()), parent, false);
	}
	/**
	 * Sets the value of the setting to a new object made from the meta class prototype.
	 * @param setting setting in which to set it.
	 */
	public void setAttributeValueFromPrototype(MOFAttributeSetting setting) {
		// The new object is built by the meta class, with this object passed to it.
		setting.setObject(((MofClassExtnImpl)this.getMetaObject()).newMOFObjectFromPrototype(this));
	}
	public void setValue(TypedElement feature, Object value) {
		// apply sets the subject, so it is not set here.
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(feature);
		setting.setObject(value);
		this.apply(setting);		
	}
	/**
	 * Applies the value at the given index, modifying the existing value if modify is set.
	 */
	protected void setValue(TypedElementExtn theFeature, Object value, int index, boolean modify) {
		MOFAttributeSetting setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(theFeature);
		setting.setSubject(this);
		setting.setObject(value);
		setting.apply(index, modify);
	}
	public void setValue(RefObject theFeature, Object value) {
		MOFAttributeSetting setting = null;
		setting = ((IBMXMIDocument) getXMIDocument()).newAttributeSetting(theFeature);
		setting.setObject(value);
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
