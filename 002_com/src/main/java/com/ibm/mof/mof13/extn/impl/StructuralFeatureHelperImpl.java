package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A Helper class associated with a structural feature. This class contains the real implementation for
 * attribute access and link add/remove/replace. It manages the instance's attributes with this methods as well as
 * defining new behavior for each of its subclasses.
 */

public class StructuralFeatureHelperImpl {

	/**
	 * One shared document for all helpers; newDefaultSettingFor uses it to create settings that
	 * carry the document's default value.
	 */
	static protected IBMXMIDocument nullDocument = new XMIDocumentImpl("Null");

	protected Class			 javaClass				= null;			// The java class used to instantiate the
																		// attribute link instances. (if set, else
																		// uses namedJavaClass)
	protected Class			 namedJavaClass			= null;			// The java class used to instantiate the
																		// attribute link instances.
	protected boolean		 namedJavaClassIsMissing = false;		// Caches the fact that the named java class is
																		// missing
	protected String		 javaClassName			= null;			// The name of the java class for new attributeSetting
																		// instances.
	protected MofClass		 domain;									// The Class in which this feature is defined. Note
																		// that the "structuralFeature" is defined in
																		// "domain", but that not all instances of
																		// "domain" have this "structuralFeature", since
																		// some instances may be instances of a
																		// subclass.
	protected TypedElementExtn structuralFeature;						// The StructuralFeature that this helper
																		// implements.

	public StructuralFeatureHelperImpl(TypedElementExtn feature)
	{
		super();
		structuralFeature = feature;
	}

	/**
	 * Adds the attributeSetting immediately before the nth attribute setting in the list. If there is no setting at
	 * position 'n', then it is added at the end. Note that this method does not check to see if there is something in
	 * the list already, and possibly replace it. Instead, it always adds the new atttributeSetting. Note that this
	 * method does not do any checking.
	 */

	protected void addAt(RefObjectExtnImpl subject, MOFAttributeSetting newSetting, int n)
	{
		// n indexes the whole list, whatever the feature. If n is past the end or negative, the
		// lookup returns null and the new setting is appended instead.
		MOFAttributeSetting setting = getAttributeSettingAt(subject, n);
		if ( setting == null )
		{
			addLast(subject, newSetting);
		}
		else
		{
			// Link the predecessor (or the subject's head) to the new setting first. The link from
			// setting back to its old predecessor is overwritten last, after prevSetting has been
			// captured.
			MOFAttributeSetting prevSetting = setting.getPreviousSetting();
			if ( prevSetting == null )
				subject.setFirstAttributeSetting(newSetting);
			else
				prevSetting.setNextSetting(newSetting);
			newSetting.setPreviousSetting(prevSetting);
			newSetting.setNextSetting(setting);
			setting.setPreviousSetting(newSetting);
		}
	}

	/**
	 * Appends the setting to the end of the subject's setting list.
	 */
	protected void addLast(RefObjectExtnImpl subject, MOFAttributeSetting newSetting)
	{

		// An empty list has no last setting. The new setting then becomes both first and last.
		MOFAttributeSetting lastSetting = subject.getLastAttributeSetting();
		if ( lastSetting == null )
			subject.setFirstAttributeSetting(newSetting);
		else
			lastSetting.setNextSetting(newSetting);
		newSetting.setPreviousSetting(lastSetting);
		// Clear the next link in case the setting still points into an earlier chain.
		newSetting.setNextSetting(null);
		subject.setLastAttributeSetting(newSetting);
	}

	/**   
	 * The associated instance is added to a multi-valued mof13.extn.
	 * 
	 * @param intendedAttrSetting The setting to be applied.	 
	 */
	public void apply(MOFAttributeSetting intendedAttrSetting)
	{
		// Position -1 with replace false means append a value.
		apply(intendedAttrSetting, -1, false);
	}

	/**   
	 * The associated instance is added to a multi-valued mof13.extn.
	 * 
	 * @param intendedAttrSetting The setting to be applied.	 
	 */
	public void apply(MOFAttributeSetting intendedAttrSetting, int n, boolean replace)
	{
		// The base class only prints a notice and leaves the list unchanged.
		System.out
			.println("StructuralFeatureHelperImpl: Subclass should be called");
		/* Subclass should override! */
	}

	/**
	 * The associated instance is removed from the subject.
	 */
	public void cancel(MOFAttributeSetting oldSetting)
	{
		primRemoveAttributeSetting(oldSetting.getSubject(), oldSetting
			.getMetaObject());
	}

	/**
	 * Removes the setting of the feature at the given position from the subject.
	 */
	public void cancel(MOFAttributeSetting oldSetting, int position)
	{
		primRemoveAttributeSetting(oldSetting.getSubject(), oldSetting, position);

	}

	/**
	 * Return the default class associated with the receiver (a mof13.extn.AttributeSetting or a mof13.extn.MofReference
	 * link). This method is overridden by subclasses if they have more restrictive or differentappropriate default
	 * classes
	 */
	public Class defaultAttributeSettingClass()
	{
		System.out
			.println("StructuralFeatureHelperImpl: Subclass should be called");
		/* Subclass should override! */
		return null;
	}

	/**
	 * Iterates through the subject's setting list looking for the nth instance of the standard feature (MOF) or
	 * reference (MOF).The postition of that attribute or reference as an index into the settings list is returned.
	 */
	private int findRealPosition(RefObjectExtnImpl subject, TypedElementExtn link, int count)
	{
		// Starting at -1 means the first match makes foundCount 0, so count is zero-based.
		// Example: with settings [a, b, a, c, a] and link a, count 2 returns 4. Fewer than count+1
		// matches returns -1.
		int foundCount = -1;
		// Cycle through attributeSettings in forward order
		int incrCount = 0; // Index into setting list
		for (	MOFAttributeSetting setting = subject.getFirstAttributeSetting();
				setting != null;
				setting = setting.getNextSetting())
		{
			if ( setting.getMetaObject() == link )
			{
				if ( ++foundCount == count ) return incrCount;
			}
			incrCount++;
		}
		return -1;
	}

	/**
	 * Return the active attribute setting for the receiver, or null (if it has none set).
	 */
	public MOFAttributeSetting getAttributeSetting(RefObjectExtnImpl subject)
	{
		return primGetAttributeSetting(subject, structuralFeature);
	}

	/**
	 * Return the mof13.extn.AttributeSetting link at position 'n'.
	 */
	public MOFAttributeSetting getAttributeSettingAt(RefObjectExtnImpl subject, int n)
	{
		// n counts every setting of the subject, not just this feature's: n = 0 is the head.
		int incrCount = 0;

		// Cycle through attributeSettings in forward order
		for (	MOFAttributeSetting setting = subject.getFirstAttributeSetting();
				setting != null;
				setting = setting.getNextSetting())
		{
			if ( incrCount == n ) return setting;
			incrCount++;
		}
		return null;
	}

	public MofClass getDomain()
	{
		return domain;
	}

	/**
	 * Returns the explicitly set java class, else the named java class, else the default setting class.
	 */
	public Class getJavaClass()
	{
		// Precedence is the explicit class, then the class loaded from the name, then the default
		// setting class.
		if ( javaClass != null ) return javaClass;
		if ( namedJavaClass != null ) return namedJavaClass;
		// A failed load is cached, so Class.forName is tried at most once after a failure. A
		// successful load is cached in namedJavaClass.
		if ( !namedJavaClassIsMissing && getJavaClassName() != null )
			try
			{
				namedJavaClass = Class.forName(javaClassName);
			}
			catch (ClassNotFoundException e)
			{
				namedJavaClassIsMissing = true;
			}
			catch (NoClassDefFoundError e)
			{
				namedJavaClassIsMissing = true;
			}

		// Also reached when there is no name. The base defaultAttributeSettingClass returns null.
		if ( namedJavaClass == null )
			return defaultAttributeSettingClass();
		else
			return namedJavaClass;
	}

	/**
	 * Looks up the java class name in the domain's package on first use.
	 */
	public String getJavaClassName()
	{
		// The name is cached only once found. With no package, or no name from it, the lookup
		// repeats on every call.
		if ( javaClassName == null && domain != null )
		{
			// The domain must be a MofClassExtnImpl, or this cast throws.
			PackageExtnImpl pack = ((MofClassExtnImpl) domain).getMOFPackage();
			if ( pack != null )
				javaClassName = pack.getMOFClassName(structuralFeature);
		}
		return javaClassName;
	}

	public Classifier getType()
	{
		return structuralFeature.getType();
	}

	/**
	 * Return the Object that is the current value of attribute as set on subject.
	 */
	public Object getValueIn(RefObjectExtnImpl subject)
	{
		// Only the first setting of the feature is used. For a multi-valued feature this is its
		// first value.
		MOFAttributeSetting attributeSetting = primGetAttributeSetting(subject, structuralFeature);

		if ( attributeSetting == null ) return null;
		return attributeSetting.getObject();
	}

	/**
	* Return boolean indicating if the receiver is multi-valued.
	*/

	public boolean isMany()
	{
		System.out
			.println("StructuralFeatureHelperImpl: Subclass should be called");
		/* Subclass should override! */
		return false;
	}

	/**
	 * Check the validity of the Object as the value for this attribute or reference.
	 */
	public boolean isValidObject(Object proposedValue)
	{
		return true;
	}

	/**
	 * Check the validity of the subject as the instance applied to attribute or link.
	 */
	public boolean isValidSubject(RefObjectExtn subject)
	{

		// A null domain accepts any subject. Otherwise the subject's meta-object must be a
		// MofClassExtnImpl that inherits from the domain.
		return domain == null
			|| ((MofClassExtnImpl) subject.getMetaObject())
				.inheritsFrom(domain);
	}

	/**
	 * Return a new empty mof13.extn.AttributeSetting instance appropriate for this helper.
	 */
	public MOFAttributeSetting newAttributeSetting()
	{
		return newAttributeSetting(getJavaClass());
	}

	/**
	 * Return a new empty mof13.extn.AttributeSetting instance of class 'javaClass'.
	 */
	public MOFAttributeSetting newAttributeSetting(Class javaClass)
	{
		MOFAttributeSetting setting = null;

		// Instantiation failures of javaClass are swallowed so the default setting class is tried
		// next.
		if ( javaClass != null )
		{
			try
			{
				setting = (MOFAttributeSetting) javaClass.newInstance();
			}
			catch (InstantiationException e)
			{}
			catch (IllegalAccessException e)
			{}
			catch (java.lang.ClassCastException e)
			{
				System.out
					.println("Failed looking up java class: " + javaClass + " for " + this);
			}
			if ( setting != null )
			{
				setting.setMetaObject(structuralFeature);

			}
		}

		// Reached when javaClass is null or could not be instantiated.
		if ( setting == null )
		{
			try
			{
				setting = (MOFAttributeSetting) this
					.defaultAttributeSettingClass()
					.newInstance();
			}
			catch (InstantiationException e)
			{}
			catch (IllegalAccessException e)
			{}
			catch (java.lang.ClassCastException e)
			{
				System.out
					.println("Failed looking up java class: " + javaClass + " for " + this);
			}
			setting.setMetaObject(structuralFeature);

		}
		return setting;
	}

	/**
	 * Each mof attribute instance has as setting of each of its attributeSetting in which the object is a deep copy of
	 * the default setting for that attribute (defined for the class). This method returns a new instance of
	 * mof13.extn.AttributeSetting for 'object' and performs this deep copy semantics.
	 */
	public MOFAttributeSetting newDefaultSettingFor(Object object)
	{
		// The value starts from the document's default. A RefObjectExtnImpl sets it from itself as
		// prototype; any other object is handed to setObject directly.
		MOFAttributeSetting newAttrSetting = nullDocument
			.newAttributeSetting(structuralFeature); // Get default value set by
														// document.
		if ( object instanceof RefObjectExtnImpl )
		{
			((RefObjectExtnImpl) object).setAttributeValueFromPrototype(newAttrSetting);
		}
		else
		{
			// Otherwise use the object itself as the value.
			newAttrSetting.setObject(object);
		}
		return newAttrSetting;
	}

	/**
	 * Return a new mof13.extn.AttributeSetting for 'prototype' that is initialized to a copy of prototype.
	 */
	public MOFAttributeSetting newSettingFromPrototype(MOFAttributeSetting prototype)
	{
		return newDefaultSettingFor(prototype.getObject());
	}

	/**
	 * Parses according to the type of the attribute, and returns the parse Object. Default Implementation.
	 */

	public Object parseObjectFromString(String string, XMIDocument document)
	{

		// The feature's type must be a ClassifierExtnImpl, or this cast throws.
		return ((ClassifierExtnImpl) structuralFeature.getType())
			.getObjectFromString(string, document);

	}

	/** 
	 * Adds a value to a given multi-valued attribute unless the same value is already set.
	 * attrSetting is the InstanceVariableSetting to be applied.
	 */
	public boolean primApplyMultiValuedAttributeSetting(RefObjectExtnImpl subject, MOFAttributeSetting attrSetting)
	{

		// First check for the attributeSetting in the list.
		for (	MOFAttributeSetting entry = subject.getFirstAttributeSetting();
				entry != null;
				entry = entry.getNextSetting())
			if ( entry.getMetaObject() == attrSetting.getMetaObject()
				&& entry.primGetObject() == attrSetting.primGetObject() ) return false;
		// Reached only when no setting of the same feature holds the identical value (compared
		// with ==, not equals). A duplicate returns false and the subject is not notified.
		addLast(subject, attrSetting);
		subject.applied(attrSetting);
		return true;
	}

	/** 
	 * The replacement modifies the value at position "position" of a given multi-valued attribute.
	 * attrSetting is the InstanceVariableSetting to be applied.	 
	 * If replace is true, then the old setting is replaced.
	 */
	public boolean primApplyMultiValuedAttributeSetting(RefObjectExtnImpl subject, MOFAttributeSetting newSetting, int position, boolean replace)
	{
		// position counts only this feature's values and is turned into an index over the whole
		// list.
		int indexPosition; // Index into setting list (order)

		// Find position.
		indexPosition = findRealPosition(	subject, newSetting.getMetaObject(),
											position);
		// Position beyond the last value: an insert appends, a replace does nothing, and both
		// return true.
		if ( indexPosition < 0 )
		{
			if ( !replace )
			{
				// didn't find an extant thus mof13.extn.add one
				addLast(subject, newSetting);
				subject.applied(newSetting);
				return true;
			}
			return true; // Nothing to replace.
		}

		if ( replace )
		{
			MOFAttributeSetting old = getAttributeSettingAt(subject, indexPosition);
			replace(subject, old, newSetting);
			// The subject is told the feature-relative position, not the list index.
			subject.applied(newSetting, position, old);
		}
		else
		{
			// Inserts before the current value, so the new value takes that position and later
			// values shift up by one.
			addAt(subject, newSetting, indexPosition);
			subject.applied(newSetting, position, null);
		}

		return true;
	}

	/** 
	 * The replacement modifies the value of a given single-valued attribute.
	 * attrSetting is the InstanceVariableSetting to be applied.	 
	 */
	public boolean primApplySingleValuedAttributeSetting(RefObjectExtnImpl subject, MOFAttributeSetting attrSetting)
	{
		// Find matching setting and replace.

		for (	MOFAttributeSetting setting = subject.getFirstAttributeSetting();
				setting != null;
				setting = setting.getNextSetting())
			if ( setting.getMetaObject() == attrSetting.getMetaObject() )
			{
				// Only the first setting of the feature is replaced, keeping its place in the
				// list.
				replace(subject, setting, attrSetting);
				subject.applied(attrSetting);
				return true;
			}

		// No setting of this feature yet, so the value goes at the end.
		addLast(subject, attrSetting);
		subject.applied(attrSetting);

		return true;
	}

	/**
	 * Cancels the given setting; implemented by subclasses.
	 */
	public void primCancel(MOFAttributeSetting setting)
	{
		System.out
			.println("StructuralFeatureHelperImpl: Subclass should be called");
		/* Subclass should override! */
	}

	/**
	 * Primitive method for retrieving attributeSettings. Since the attribute name has already been resolved to a feature,
	 * this is used to find mof13.extn.attributeSettings faster.
	 */

	public MOFAttributeSetting primGetAttributeSetting(RefObjectExtnImpl subject, TypedElementExtn aFeature)
	{
		// Features are compared by identity, and the first match wins.
		for (	MOFAttributeSetting setting = subject.getFirstAttributeSetting();
				setting != null;
				setting = setting.getNextSetting())
		{
			if ( setting.getMetaObject() == aFeature ) return setting;
		}
		return null;
	}

	/**
	 * Primitive method for retrieving attributeSettings. Since the attribute name has already been resolved to a feature,
	 * this is used to find mof13.extn.attributeSettings faster.
	 */

	public MOFAttributeSetting primGetAttributeSetting(	final RefObjectExtnImpl subject, final TypedElementExtn aFeature,
														Object setting)
	{
		for (	MOFAttributeSetting instantSetting = subject
				.getFirstAttributeSetting();
				instantSetting != null;
				instantSetting = instantSetting.getNextSetting())
		{
			// The value is matched by identity through getObject.
			if ( instantSetting.getMetaObject() == aFeature
				&& instantSetting.getObject() == setting ) return instantSetting;
		}
		return null;
	}

	/**
	 * Returns an Enumeration over the values of attribute in subject.
	 */
	public Object primGetMultiValuedAttributeSetting(RefObjectExtnImpl subject, final TypedElementExtn attribute)
	{
		Enumeration enumerator;
		enumerator = new Enumeration() {

			// The field initializer positions the enumeration on the first matching setting before
			// any call. It walks the live list, so changes made during enumeration are seen.
			private MOFAttributeSetting currentElement = nextElement(subject
				.getFirstAttributeSetting());

			public boolean hasMoreElements()
			{
				return (currentElement != null);
			}

			public Object nextElement()
			{
				// Follows the Enumeration contract when exhausted.
				if ( currentElement == null )
					throw new NoSuchElementException("primGetMultiValuedAttributeSetting Enumerator");

				Object anObject = currentElement.getObject();
				// Advance before returning, so the next matching setting is already found.
				currentElement = nextElement(currentElement.getNextSetting());
				return anObject;
			}

			private MOFAttributeSetting nextElement(MOFAttributeSetting setting)
			{
				while (setting != null && setting.getMetaObject() != attribute)
					setting = setting.getNextSetting();
				return setting;
			}
		};
		return enumerator;
	}

	/** 
	 * Remove and return setting for the value of a given attribute.
	 * If no such setting exists, return null;
	 */
	public MOFAttributeSetting primRemoveAttributeSetting(RefObjectExtnImpl subject, TypedElementExtn attribute)
	{

		MOFAttributeSetting found; // Canceled setting, if one existed

		// Removes only the first setting of the feature.
		if ( (found = primGetAttributeSetting(subject, attribute)) != null )
		{
			primRemoveAttributeSetting(subject, found);
		}
		return found;
	}

	/** 
	 * Remove and return setting for the value of a given attribute.
	 * If no such setting exists, return null;
	 */
	public MOFAttributeSetting primRemoveAttributeSetting(RefObjectExtnImpl subject, final TypedElementExtn attribute, Object object)
	{

		MOFAttributeSetting found; // Canceled setting, if one existed

		if ( (found = primGetAttributeSetting(subject, attribute, object)) != null )
		{
			primRemoveAttributeSetting(subject, found);
		}
		return found;
	}

	/** 
	 * Remove setting for the value of a given mof13.extn.AttributeSetting.  Has been already verified to exist.
	 */
	public boolean primRemoveAttributeSetting(RefObjectExtnImpl subject, MOFAttributeSetting attributeSetting)
	{
		remove(subject, attributeSetting);
		// The subject is notified only after the setting is unlinked.
		subject.canceled(attributeSetting);

		return true;

	}

	/** 
	 * Cancel the attributeSetting for a given multi-valued
	 * mof13.extn.attribute at position "position" of a given multi-valued attribute.
	 */

	public MOFAttributeSetting primRemoveAttributeSetting(RefObjectExtnImpl subject, MOFAttributeSetting oldAttrSetting, int position)
	{
		int realPosition;
		// Find the correct attributeSetting.

		realPosition = findRealPosition(subject, oldAttrSetting
			.getMetaObject(), position);

		// An out-of-range position removes nothing, notifies no one and returns null.
		if ( realPosition >= 0 )
		{
			MOFAttributeSetting attributeSetting = getAttributeSettingAt(subject, realPosition);
			remove(subject, attributeSetting);

			// The subject gets the feature-relative position, not the list index.
			subject.canceled(attributeSetting, position);

			// Return correct attributeSetting.
			return attributeSetting;
		}
		else
			return null;
	}

	/** 
	 * Removes all settings of the feature from the subject and notifies the subject if any were removed.
	 */
	public boolean primRemoveMultiValuedAttributeSetting(RefObjectExtnImpl source, TypedElementExtn addAttr)
	{
		boolean wasOne = false; // If there was one, then was removed, so ret
								// true
		int realPosition = 0;

		// One canceled notification covers all removed settings of the feature.
		if ( (wasOne = removeAll(source, addAttr)) == true )
		{
			source.canceled(addAttr);
		}

		return wasOne;
	}

	/**
	 * Replaces all values of the setting's feature, then adds the new value at the end of all other settings.
	 */
	public void primReplaceMultiValuedAttributeSetting(RefObjectExtnImpl subject, MOFAttributeSetting newSetting)
	{

		// Remove whatever was there and add the new value.
		removeAll(subject, newSetting.getMetaObject());
		// The new value goes after every other feature's settings, so its place in the list can
		// move.
		addLast(subject, newSetting);
		subject.replaced(newSetting);

	}

	/** 
	 * Remove a subject from the receiver attribute/link; i.e. just remove the entry in the mof13.extn.AttributeSetting
	 * list; do not resort to undoing the AttributeSetting.
	 */

	protected void remove(RefObjectExtnImpl subject, MOFAttributeSetting entry)
	{

		// Only the neighbors and the subject are relinked. The entry's own links are left as they
		// were.
		MOFAttributeSetting prev = entry.getPreviousSetting();
		MOFAttributeSetting next = entry.getNextSetting();

		if ( prev == null )
			subject
				.setFirstAttributeSetting(entry.getNextSetting());
		else
			prev
				.setNextSetting(entry.getNextSetting());
		if ( next == null )
			subject
				.setLastAttributeSetting(entry
					.getPreviousSetting());
		else
			next
				.setPreviousSetting(entry.getPreviousSetting());
	}

	/**
	 * This method removes all attributes for "attribute" in "subject".
	 */
	protected boolean removeAll(RefObjectExtnImpl subject, TypedElementExtn attribute)
	{
		boolean wasOne = false;
		// The loop can step past a removed entry because remove leaves that entry's next link
		// unchanged.
		for (	MOFAttributeSetting entry = subject.getFirstAttributeSetting();
				entry != null;
				entry = entry.getNextSetting())
			if ( entry.getMetaObject() == attribute )
			{
				remove(subject, entry);
				wasOne = true;
			}
		return wasOne;
	}

	/**
	 * Cancel the setting for the value of a given attribute link.
	 */
	public void removeValue(RefObjectExtnImpl source)
	{

		primRemoveAttributeSetting(source, structuralFeature);
	}

	/**
	 * Remove the setting for the value at position "position" of a given multi-valued attribute link.
	 */
	public void removeValueAt(RefObjectExtnImpl source, int position)
	{
		// position counts only this feature's values; out of range does nothing.
		int realPosition = findRealPosition(source, structuralFeature, position);
		if ( realPosition >= 0 )
		{
			MOFAttributeSetting attributeSetting = ((IBMXMIDocument) source
				.getXMIDocument())
				.newAttributeSetting(structuralFeature);
			attributeSetting.setSubject(source);
			attributeSetting.setObject(getAttributeSettingAt(source, realPosition).getObject());
			attributeSetting.cancel(position);
		}

	}

	/**
	 * Replace setting. Has been already verified that both arguments suitable;
	 */
	public void replace(MOFAttributeSetting newSetting)
	{
		System.out
			.println("StructuralFeatureHelperImpl: Subclass should be called");
		/* Subclass should override! */
	}

	/**
	 * Replace setting. Has been already verified that both arguments suitable; Note: no save/journal action has been
	 * taken.
	 */
	protected void replace(RefObjectExtnImpl source, MOFAttributeSetting old, MOFAttributeSetting replacement)
	{

		// The replacement takes old's exact place. old keeps its links, and no notification is
		// sent here.
		MOFAttributeSetting prev = old.getPreviousSetting();
		MOFAttributeSetting next = old.getNextSetting();

		if ( prev == null )
			source.setFirstAttributeSetting(replacement);
		else
			prev.setNextSetting(replacement);
		if ( next == null )
			source.setLastAttributeSetting(replacement);
		else
			next.setPreviousSetting(replacement);
		replacement.setPreviousSetting(prev);
		replacement.setNextSetting(next);

	}

	/**
	 * Default Implementation; delegates to replace.
	 */

	public void replaceInSubject(MOFAttributeSetting setting)
	{

		replace(setting);
	}

	/**
	 * This method sets default value of the associated instance to the value in the argument.
	 */

	public void setDefaultValueIn(RefObjectExtnImpl source)
	{
		System.out
			.println("StructuralFeatureHelperImpl: Subclass should be called");
		/* Subclass should override! */
	}

	/**
	 * Sets the domain once and registers the feature with it; a different domain afterwards is an error.
	 */
	public void setDomain(MofClassExtn newDomain)
	{
		// The first call sets the domain and registers the feature with it. The same domain again
		// is ignored; a different one throws.
		if ( domain == null )
		{
			domain = newDomain;
			((MofClassExtnImpl) domain).addAttribute(structuralFeature);
		}
		else if ( domain != newDomain ) throw new RuntimeException();
	}

	public void setJavaClass(Class newJavaClass)
	{
		javaClass = newJavaClass;
	}

	/**
	 * Printable string.
	 */
	public String toString()
	{
		// Uses the runtime class name, so subclasses show their own.
		return getClass().getName() + "(" + structuralFeature.getName() + ")";
	}
}
