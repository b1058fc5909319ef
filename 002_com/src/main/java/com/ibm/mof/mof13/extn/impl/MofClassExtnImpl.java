/*
 * Implements a MOF metaclass that keeps its superclass, attributes, abstract flag and prototype in
 * Java fields, which applied and canceled update as attribute settings change. Lookups such as
 * getTypedElement, hasMOFAttribute, getValueExtended and specializes check this class first and
 * then walk up the superclass chain. An unset superclass is held as the nullSuper sentinel, and
 * getSuperclass turns it into null. refCreateInstance picks the instance class through
 * getJavaClass, creates the instance in newInstance, and fills defaults from ancestors, then own
 * attributes, then the prototype. serializeAsObject writes the class and its settings to XMI, or
 * writes a reference when the class belongs to another document.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.StructuralFeature;
import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;
import com.ibm.xmi.xmi11temp.XmiObject;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

/**
 * MetaClass for the extended metamodel.
 */
public class MofClassExtnImpl extends MofClassGenImpl implements
	MofClassExtn
{

/**
 * Own attribute definitions, null until the first addAttribute, searched in insertion order by
 * getTypedElement and hasMOFAttribute.
 */
protected TypedElementExtn[] attributes;

/**
 * Set from the prototype role in applied; setDefaultValuesIn copies its settings into each new
 * instance.
 */
protected RefObjectExtnImpl prototype = null;

protected boolean isAbstract = false;

/**
 * Explicit instance class set by setJavaClass; when non-null, getJavaClass returns it before any
 * lookup by name.
 */
protected Class javaClass = null;

/**
 * Cache of the class that Class.forName found for javaClassName.
 */
protected Class namedJavaClass = null;

/**
 * Set after a failed lookup so getJavaClass stops calling Class.forName; cleared by
 * setJavaClassName and by a container change in applied.
 */
protected boolean namedJavaClassIsMissing = false;

/**
 * Filled lazily from the owning package by getJavaClassName.
 */
protected String javaClassName = null;

/**
 * The single-valued "superclass" attribute is stored directly in a Java
 * field.  This sentinel stands for an unset superclass.
 */
static MofClassExtnImpl nullSuper = new MofClassExtnImpl();

/**
 * For the sentinel itself this initializer runs while nullSuper is still null, so the sentinel's
 * own superclass is null; getSuperclass treats both cases as no superclass. The field may also
 * hold a GeneralizableElementExtnImpl that applied builds to combine two superclasses.
 */
protected GeneralizableElementExtnImpl superclass = nullSuper;

/**
 * MofClass Constructor comment.
 */
public MofClassExtnImpl() {
	super();

	// The nullSuper sentinel is built through this constructor too, so its meta-object is also
	// MOFConstants.mofClass.
	setMetaObject(MOFConstants.mofClass);
}
/**
 * MofClass Constructor comment.
 */
public MofClassExtnImpl(XMIDocument doc, MofClass mofClass, String id) {
	super(doc, MOFConstants.mofClass, id);
	// The argument is the superclass, not the meta-object, and it is stored through setValue on
	// the superclass role.
	setSuperclass( mofClass );
}

/**
 * Duplicate names are kept; getTypedElement returns the first one added.
 */
public void addAttribute(TypedElementExtn anAttribute) {
	// Grows the array by one element per call.
	attributes = (TypedElementExtn[])
				MOFTypedObjectSupport.appendToArray(
								attributes, anAttribute,
								TypedElementExtn.class);
}

public void addSuperclasses(Collection c) {
	// Adds only this class and none of its ancestors, so getSupertypes on a class whose superclass
	// is a MofClassExtnImpl yields just that direct superclass.
	c.add(this);
}

public void addSuperclassesExtended(Vector v) {
	// Recursing before appending orders the vector from the root down; for C extends B extends A,
	// calling this on C leaves A, B, C.
	if (getSuperclass() != null)
		getSuperclass().addSuperclassesExtended(v);
	v.addElement(this);
}

public void applied(MOFAttributeSetting s) {
	// The superclass records the setting before the cached fields here are updated.
	super.applied(s);

    TypedElementExtn element = s.getMetaObject();

    if (element == MOFConstants.mofSuperclassRole) {
	    /** Test for XMI Reference workaround */
	    MofClassExtnImpl newSuperclass = (MofClassExtnImpl)s.getObject();
	    // A setting may hold an XMIReference proxy, so its target is used for the comparison and
	    // stored instead.
	    GeneralizableElementExtnImpl actual = newSuperclass;
	    if (newSuperclass instanceof XMIReference)
			actual = (GeneralizableElementExtnImpl)
			         ((XMIReference)newSuperclass).getTarget();

	    // Combine with the current superclass unless there is none or it
	    // already generalizes the new one.
	    if (superclass == nullSuper || superclass == null ||
	    	actual == null ||
		    superclass.generalizes((MofClassExtnImpl) actual)) {
		    // Example: with current superclass A and a new B that extends A, A.generalizes(B)
		    // holds and B replaces A; an unrelated C instead yields a combined element of A and C.
		    superclass = actual;
		}
	    else
			superclass =
				new GeneralizableElementExtnImpl(superclass,actual);
    }
    else if (element == MOFConstants.mofModelElementContainerRole) {
   	    // Clearing the cached class and the failure flag makes the next getJavaClass try
   	    // Class.forName again.
   	    namedJavaClass = null;
   	    namedJavaClassIsMissing = false;
    }
    else if (s.getMetaObject() == MOFConstants.mofIsAbstractAttr) {
    	// The setting's value must be a Boolean or the cast fails.
    	isAbstract = ((Boolean) s.getObject()).booleanValue();
    }
    else if (element == MOFConstants.mofPrototypeRole) {
    	// The value must be a RefObjectExtnImpl for the cast to succeed.
    	prototype = (RefObjectExtnImpl) s.getObject();
    }
}

public void canceled(TypedElementExtn anEl) {
	super.canceled(anEl);
	if (anEl == MOFConstants.mofSuperclassRole) {
	    // Returning to the sentinel makes getSuperclass report no superclass.
	    superclass = nullSuper;
	}
}
////////////////////////////////////////////////////////////////////////////////
//
// Methods
//
////////////////////////////////////////////////////////////////////////////////

public boolean generalizes(MofClassExtn other) {
	// Turns the question around: this generalizes other when other specializes this, and other
	// must be a MofClassExtnImpl.
	return ((MofClassExtnImpl) other).specializes(this);
}

/**
 * Returns the closest implementation class for this meta-object.
 * @return Class
 */
public Class getJavaClass() {
	// Lookup order is the explicit class, then the cached named class, then Class.forName on the
	// name unless a lookup already failed, then the superclass's class, and finally
	// RefObjectExtnImpl.
	if (javaClass != null)
		return(javaClass);

	if (namedJavaClass != null)
		return(namedJavaClass);

	if (!namedJavaClassIsMissing)
	if (getJavaClassName() != null)
	try {
		// Only ClassNotFoundException is caught, and the flag it sets prevents repeated lookups.
		namedJavaClass = Class.forName(javaClassName);
	}
	catch (ClassNotFoundException e) {
		namedJavaClassIsMissing = true;
	}

	if (namedJavaClass == null) {
		// When no class is found by name, the superclass's class is used, so instances take the
		// nearest ancestor's implementation.
		if (getSuperclass() != null)
			return(getSuperclass().getJavaClass());
		else
			return(RefObjectExtnImpl.class);
	}
	else {
		return(namedJavaClass);
	}
}

public String getJavaClassName() {
	// With no package found, the name stays null and is looked up again on the next call.
	if (javaClassName == null) {
		PackageExtnImpl pkg = getMOFPackage();
		if (pkg != null)
			javaClassName = pkg.getMOFClassName(this);
	}
	return javaClassName;
}

// Lookup by name is not supported; always returns null.
public StructuralFeature getStructuralFeatureExtended(String aName) {
	return(null);
}

// Not supported; always returns null.
public StructuralFeature[] getStructuralFeatures() {
	return null;
}

// Return the structural features declared by all superclasses.
public StructuralFeature[] getStructuralFeaturesExtended() {
	// getSuperclassesExtended lists superclasses root first, so features come from the root
	// downward; superclasses returning null arrays add nothing.
	Vector accumulated = new Vector();
	MofClassExtnImpl superClasses[] = getSuperclassesExtended();
	for (int i = 0; i < superClasses.length; i++) {
		StructuralFeature newStructuralFeatures[] =superClasses[i].
						getStructuralFeatures();
		if (newStructuralFeatures != null)
		for (int j = 0; j < newStructuralFeatures.length; j++)
			accumulated.addElement(newStructuralFeatures[j]);
	}
	StructuralFeature newStructuralFeatures[] =
				new StructuralFeature[accumulated.size()];
	accumulated.copyInto(newStructuralFeatures);
	return newStructuralFeatures;
}

protected GeneralizableElementExtnImpl getSuperclass() {
	    // Mapping the sentinel to null means callers only need a null check.
	    if (superclass == nullSuper) return null;
		return superclass;
}

public MofClassExtnImpl[] getSuperclassesExtended() {
	Vector accumulated = new Vector();
	// Starting from the superclass keeps this class out of the result; with no superclass the
	// array is empty.
	if (getSuperclass() != null)
		getSuperclass().addSuperclassesExtended(accumulated);
	MofClassExtnImpl newSuperClasses[] = new MofClassExtnImpl[accumulated.size()];
	accumulated.copyInto( newSuperClasses );
	return newSuperClasses;
}

public Collection getSupertypes() {
	Collection c = FactoryRegister.getFactory().createCollection();
	// The collection stays empty when there is no superclass.
	if (this.getSuperclass() != null)
		        this.getSuperclass().addSuperclasses(c);
	return c;
}

// Return the identifer with a given name, including inherited identifiers
public TypedElementExtn getTypedElement(String aName) {
	// Own attributes hide inherited ones of the same name. aName must be non-null here, because
	// equals is called on it.
	if (attributes != null)
	for (int i = 0; i < attributes.length; i++) {
		TypedElementExtn next = attributes[i];
		if (aName.equals(next.getName())) {
			return next;
		}
	}

	GeneralizableElementExtnImpl superClass = getSuperclass();
	if (superClass != null)
		return(superClass.getTypedElement(aName));
	else
		return null;
}


public Object getValueExtended(RefObject feature) {
	// A null value counts as unset, so the search continues up the superclass chain.
	Object value = getValue(feature);
	if (value != null) return value;
	else if (getSuperclass() != null)
		return getSuperclass().getValueExtended(feature);
	else
		return null;
}

public Object getValueExtended(String s) {
	// The name is resolved on this object's meta-object, which must be a MofClassExtnImpl; the
	// value is then looked up on this object and its superclasses.
	TypedElementExtn element = ((MofClassExtnImpl)getMetaObject()).getTypedElement(s);
	if (element != null)
		return getValueExtended((RefObject) element);
	else return null;
}

public boolean hasMOFAttribute(String anName) {
	// As in getTypedElement, own attributes are checked first, and a null name fails once there
	// are attributes to compare.
	if (attributes != null)
		for (int i = 0; i < attributes.length; i++) if (anName.equals(attributes[i].getName())) return true;

	GeneralizableElementExtnImpl superClass = getSuperclass();
	if (superClass != null)
		return(superClass.hasMOFAttribute(anName));
	else
		return false;
}

/**
 * @return boolean
 */
public boolean inheritsFrom(MofClass mofClass) {
	// A class inherits from itself.
	if (this == mofClass) return true;

	if (getSuperclass() != null) return getSuperclass().inheritsFrom(mofClass);
	else
		return false;
}

/**
 * Returns true if all defining Features of this MofClass must be
 * refined in its sub-MofClasses for instances of the sub-MofClasses to be
 * instantiated.
 * @return boolean
 */
public boolean isAbstract() {
	return isAbstract;
}

public RefObjectExtnImpl newInstance(Class jc) {
	RefObjectExtnImpl instance = null;
	// Any failure to create or cast the instance leaves it null, so the fallback below builds a
	// plain RefObjectExtnImpl; a null jc goes straight to the fallback.
	if (jc != null) {
		try {
			instance = (RefObjectExtnImpl) jc.newInstance();
		}
		catch (InstantiationException e) {
		}
		catch (IllegalAccessException e) {
		}
		catch (ClassCastException e) {
            System.out.println("Failed looking up java class: " + jc + " for " + this);
		}
		if (instance != null)
		    instance.setMetaObject(this);
	}
	if (instance == null) {
		instance = new RefObjectExtnImpl();
		instance.setMetaObject(this);
	}
	// Runs for every instance, whether it came from jc or from the fallback.
	setDefaultValuesIn(instance);
	return instance;
}

// create a new MOF object based on prototyping.
// java version just iterates the settings
public RefObject newMOFObjectFromPrototype(RefObject prototype) {
	// The new object already carries defaults, including those from this class's own prototype;
	// the given prototype's settings are applied after them.
	RefObject newObject = this.refCreateInstance(null);
	this.setAttributesFromPrototype(newObject, prototype);
	return newObject;
}

/**
 * @return com.ibm.mof.mof13.ref.RefObject
 */
public RefObject refCreateInstance(Collection arguments) {
	// The arguments are ignored, and the instance class comes from getJavaClass.
	return newInstance( getJavaClass() );
}

// Create an XML element for this object together with its settings.
// An object belonging to another XMI document is written as a reference.
public void serializeAsObject(XMISerializer ser, Object parent) {
	// Only objects from the serializer's document are written in full; the rest become XMI
	// references.
	if (getXMIDocument() == ser.getXMIDocument()) {
		Object me = ser.serializeObject(
							this,
							((IBMXMIDocument)getXMIDocument()).getXMITag((Classifier) getMetaObject(), ser),
							getID(), getUUID(), parent);
		// Each setting is written as a child of the element just created.
		Enumeration crossAttrs = this.getAttributeSettings();
		if (crossAttrs != null)
		while (crossAttrs.hasMoreElements()) {
		((MOFAttributeSetting)crossAttrs.nextElement()).serializeAsSetting(ser, me);
		}
	}
	else
		serializeAsXMIReference(ser, parent);
}


protected void setAttributesFromPrototype(RefObject element, RefObject prototype) {
	Enumeration prototypeSettings =
		((RefObjectExtnImpl)prototype).getAttributeSettings();
	while (prototypeSettings.hasMoreElements()) {
		MOFAttributeSetting proto =
			(MOFAttributeSetting)prototypeSettings.nextElement();
		// Settings that belong to another document are skipped; each kept setting is copied
		// through its meta-object's helper before it is applied.
		if (proto.getXMIDocument() == ((XmiObject)prototype).getXMIDocument()) {
			MOFAttributeSetting newSettingFromPrototype =
				((Helpee)proto.getMetaObject()).getHelper().newSettingFromPrototype(proto);
			((RefObjectExtnImpl)element).apply(newSettingFromPrototype);
		}
	}
}

public void setDefaultValuesIn(RefObjectExtn element) {
	// Ancestor defaults are set first, then this class's attribute defaults, then the prototype's
	// settings last.
	GeneralizableElementExtnImpl superClass = getSuperclass();
	if (superClass != null)
		superClass.setDefaultValuesIn(element);
	if (attributes != null)
	for (int i = 0; i < attributes.length; i++) {
		((
		Helpee
		)(attributes[i])).getHelper().setDefaultValueIn((RefObjectExtnImpl)element);
	}
	if (prototype != null) {
		setAttributesFromPrototype(element,prototype);
	}
}


/**
 * Sets the aJavaClass attribute of the MofClassExt object.
 */
public void setJavaClass(Class aJavaClass) {
	// A non-null class here takes priority over any class name in getJavaClass.
	javaClass = aJavaClass;
}

/**
 * Sets the javaClassName attribute of the MofClassExt object.
 */
public void setJavaClassName(String aName) {
	javaClassName = aName;

	// This will force re-discovery of java class to used for instances.
	namedJavaClass = null;
	namedJavaClassIsMissing = false;
}

protected void setSuperclass(MofClass mofClass) {
	setValue(MOFConstants.mofSuperclassRole, mofClass);
}

public boolean specializes(Classifier mofClass) {
	// Walks the superclass chain the same way inheritsFrom does.
	if (this == mofClass) return true;

	if (this.getSuperclass() != null) return this.getSuperclass().specializes(mofClass);
	else
		return false;
}

public String toString() {

    // Gives the runtime class name with the ID in parentheses, or empty parentheses when the ID is
    // null.
    return
    getClass().getName() +
    "(" +
	(getID() == null ? "" : getID()) +
	")";
}

}
