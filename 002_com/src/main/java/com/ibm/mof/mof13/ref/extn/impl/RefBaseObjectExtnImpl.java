package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.extn.IAbstractAdaptor;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.MOFAbstractAdapter;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFError;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.RefBaseObjectExtn;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.impl.UUID;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Keeps the attribute settings as a chain, with its first and last entries held here, plus the
 * owning document, id, uuid and the adaptors told of every apply and cancel. The value-changing
 * and registration methods here only print a message; RefObjectExtnImpl overrides each of them.
 */
public class RefBaseObjectExtnImpl extends RefBaseObjectGenImpl implements RefBaseObjectExtn {
	protected MOFAttributeSetting firstAttributeSetting;
	protected MOFAttributeSetting lastAttributeSetting;
	protected IBMXMIDocument xmiDocument;
	protected String id;
	protected String uuid;
	
	// adaptors
	IAbstractAdaptor[] adaptors = new MOFAbstractAdapter[0];
/**
 * Constructor
 */
public RefBaseObjectExtnImpl() {
	super();
}
	public void addAdaptor (IAbstractAdaptor adaptor) {
		// Grows the array by exactly one and copies the old entries first, so adaptors keep their
		// order of addition. getAdaptor and the notify loops walk in that order. The new array's
		// element type is MOFAbstractAdapter, so storing any other IAbstractAdaptor throws
		// ArrayStoreException.
		int length = adaptors.length;
		MOFAbstractAdapter[] newAdaptors = new MOFAbstractAdapter[length + 1];
		System.arraycopy(adaptors, 0, newAdaptors, 0, length);
		adaptors = newAdaptors;
		adaptors[length] = adaptor;
	}
	public void addValueAt(RefObject param0, Object param1, int param2) { 
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
	/**
	 * Notification that the receiving settings value has been applied.
	 * @param setting the setting that has been applied.
	 */
	public void applied(MOFAttributeSetting setting) {
		notifyAdaptorsApplied(setting);
	}
	/**
	 * Notification that the receiving settings value has been applied AS MULTIVAL.
	 * @param setting the setting that has been applied AS MULTIVAL.
	 * @param index the index at which the setting has been applied.
	 * @param oldSetting the previous setting.
	 */
	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting ) {
		// index and oldSetting are not passed on; adaptors get the same notification as for a
		// single value.
		notifyAdaptorsApplied(setting);
	}
	/**
	 * Notification that the receiving settings meta object value has been CANCELED.
	 * @param setting the feature that has been CANCELED.
	 */
	public void canceled(TypedElementExtn setting) {
		notifyAdaptorsCanceled(setting);
	}
	/**
	 * Notification that the receiving settings value has been CANCELED.
	 * @param setting the setting that has been CANCELED.
	 */
	public void canceled(MOFAttributeSetting setting) {
		notifyAdaptorsCanceled(setting);
	}
	/**
	 * Notification that the receiving settings value has been CANCELED AS MULTIVAL.
	 * @param setting the setting that has been CANCELED AS MULTIVAL.
	 * @param index the index at which the setting has been CANCELED.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {
		// index is not passed on; adaptors get the same notification as for a single value.
		notifyAdaptorsCanceled(setting);
	}
	public MOFAbstractAdapter createAdaptor (Object type) {
		this.getXMIDocument();
		return null;
	}
	/*
	 * Generate a UUID for this object.
	 */
	public void generateUUID() {
		// setUUID moves the registration from the old uuid to this one.
		String uuid = UUID.uuid();
		setUUID(uuid);
	}
	public IAbstractAdaptor getAdaptor(Object type) { 
		// The first matching adaptor wins, in order of addition. With no match the document builds
		// one, so the document must be set or this throws NullPointerException.
		for(int i=0; i < adaptors.length; i++) {
			if((adaptors[i]).isAdaptorForType(type))
				return adaptors[i];
		}   
		// No matching adaptor: let the document create one
		return ((IBMXMIDocument) (getXMIDocument())).newAdaptor(type, this);
	}
	public Enumeration getAttributeSettings() {
		// The head is read once, when the enumeration is made; a later setFirstAttributeSetting is
		// not seen by it. With no settings it is empty from the start.
		return new Enumeration() {
			MOFAttributeSetting currentElement;

			{
				currentElement = firstAttributeSetting;
			}
			public boolean hasMoreElements() {
				return (currentElement != null);
			}
			public Object nextElement() {
				if (currentElement == null)
					throw new NoSuchElementException("getAttributeSettings Enumerator");
				MOFAttributeSetting savedElement = currentElement;
				// Advances before returning, so the next call moves on along getNextSetting.
				currentElement = currentElement.getNextSetting();
				return savedElement;
			}
		};
	}
	/**
	* @return the first attribute setting
	*/
	public MOFAttributeSetting getFirstAttributeSetting() {
		return firstAttributeSetting;
	}
	public String getID() {
		return id;
	}
	public String getIDOrUUID()
	{
		// The id takes precedence; the result is null only when both id and uuid are null.
		return (getID() == null ? getUUID() : getID());
	}	

	public MOFAttributeSetting getLastAttributeSetting() {
		return lastAttributeSetting;
	}
	
	public MOFError[] getMOFErrors() {
		Enumeration attributeSettings = getAttributeSettings();
		Vector collectVector = new Vector();
		while(attributeSettings.hasMoreElements())
			((MOFAttributeSetting) attributeSettings.nextElement()).addMOFErrors(collectVector);
		if (collectVector.isEmpty())
			return null;
		MOFError[] errors = new MOFError[collectVector.size()];
		collectVector.copyInto(errors);
		return errors;
	}
	public String getUUID() {
		return uuid;
	}
	/**
	 * @return XMIDocument
	 */
	public XMIDocument getXMIDocument() {
		return xmiDocument;
	}
	public boolean hasAttributeSettings() {
		return firstAttributeSetting != null;
	}
	public void initializeAfterLoad() {
	}
	public void modifyValueAt(RefObject param0, Object param1, int param2) {
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
/**
 * Notify the adaptor that the receiver's value has been applied.
 * @param setting the setting that has been applied.
 */
protected void notifyAdaptorsApplied(MOFAttributeSetting setting) {
	// Each adaptor is cast to MOFAbstractAdapter, which addAdaptor's array type already requires.
	for (int i = 0; i < adaptors.length; i++) {
		((MOFAbstractAdapter) adaptors[i]).applied(setting);
	}
}
/**
 * Notify the adaptor that the receiver's value has been canceled.
 * @param extn the feature that has been canceled.
 */
protected void notifyAdaptorsCanceled(TypedElementExtn extn) {
	for (int i = 0; i < adaptors.length; i++) {
		((MOFAbstractAdapter) adaptors[i]).canceled(extn);
	}
}
/**
 * Notify the adaptor that the receiver's value has been canceled.
 * @param setting the setting that has been canceled.
 */
protected void notifyAdaptorsCanceled(MOFAttributeSetting setting) {
	for (int i = 0; i < adaptors.length; i++) {
		((MOFAbstractAdapter) adaptors[i]).canceled(setting);
	}
}
	public void registerWithDocument(String theId) {
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
	public void removeValue(RefObject param0) { 
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
	public void removeValue(RefObject param0, Object param1) { 
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
	public void removeValueAt(RefObject param0, int param1) { 
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
/**
 * Notification that the setting's value has been replaced.
 * @param setting the setting that has been replaced.
 */
public void replaced(MOFAttributeSetting setting) {
	// The feature's cancel goes out before the apply, so adaptors see the old value withdrawn
	// before the new one arrives. The setting's meta object must be a TypedElementExtn.
	this.canceled(setting.getMetaObject());
	this.applied(setting);
}
	/**
	 * Set the first attribute setting.
	 * @param newFirstAttributeSetting Common.MOFAttributeSetting
	 */
	public void setFirstAttributeSetting(MOFAttributeSetting newFirstAttributeSetting) {
		// Only the head changes; lastAttributeSetting is left as it was.
		firstAttributeSetting = newFirstAttributeSetting;
	}
	public void setID(String theID) {
		// The old id is unregistered before the field changes, so the document drops the old key
		// before the new one is registered.
		unregisterWithDocument(id);
		id = theID;
		registerWithDocument(theID);
	}
	public void setLastAttributeSetting(MOFAttributeSetting newLastAttributeSetting) {
		lastAttributeSetting = newLastAttributeSetting;
	}
	public void setUUID(String theUUID) {
		// Same order as setID: unregister the old uuid, assign, then register the new one.
		unregisterWithDocument(uuid);
		uuid = theUUID;
		registerWithDocument(theUUID);
	}
	public void setValue(RefObject param0, Object param1) { 
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
	public void setValue(String param0, Object param1) { 
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
	/**
	 * Set the XMIDocument
	 * @param document XMIDocument
	 */
	public void setXMIDocument(XMIDocument document) {
		// Any document that is not an IBMXMIDocument fails here with ClassCastException.
		xmiDocument = (IBMXMIDocument) document;
	}
	public String toString() {
		// With a meta object whose ID is "A" and id "b" this gives "Name(A(b))"; null parts become
		// empty, giving "Name(())". The meta object must be a RefObjectExtnImpl.
		return this.getClass().getName() + "(" + (getMetaObject() == null ? "" : ((RefObjectExtnImpl) getMetaObject()).getID()) + "(" + (id == null ? "" : id) + "))";
	}
	public void unregisterWithDocument(String theId) {
		System.out.println("RefBaseObjectExtnImpl: Subclass should be called");
	}
}
