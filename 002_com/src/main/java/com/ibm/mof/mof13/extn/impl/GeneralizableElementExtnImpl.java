/*
 * Lets one object stand for two GeneralizableElementExtnImpl instances, first and second, by
 * forwarding each overridden query or update to them. Updates such as addSuperclasses and
 * setDefaultValuesIn go to first and then to second. generalizes holds only if both agree, while
 * hasMOFAttribute, inheritsFrom and specializes hold if either does. The lookups take first's
 * answer unless it is empty. Only the two-argument constructor sets first and second, and every
 * overridden method dereferences first, so these methods need an instance built that way.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.GeneralizableElementExtn;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Collection;
import java.util.Vector;

public class GeneralizableElementExtnImpl
    extends GeneralizableElementGenImpl
    implements GeneralizableElementExtn
{
    // Combines two elements; queries are delegated to both of them.
    public GeneralizableElementExtnImpl(
        GeneralizableElementExtnImpl first,
        GeneralizableElementExtnImpl second
    ) {
        this.first = first;
        this.second = second;
    }

    public GeneralizableElementExtnImpl() {
        super();
    }

    GeneralizableElementExtnImpl first;

    GeneralizableElementExtnImpl second;

protected GeneralizableElementExtnImpl(
	XMIDocument doc,
	MofClass inst,
	String xmiId)
{
	super(doc, inst, xmiId);
}

public GeneralizableElementExtnImpl(
	XMIDocument doc,
	String xmiId)
{
	super(doc, xmiId);	
}

    public void addSuperclasses(Collection supertypes) {
        first.addSuperclasses(supertypes);
        second.addSuperclasses(supertypes);
    }

    public void addSuperclassesExtended(Vector supertypes) {
        first.addSuperclassesExtended(supertypes);
        second.addSuperclassesExtended(supertypes);
    }

    public boolean generalizes(MofClassExtn mofClass) {
        // Uses && while the other predicates use ||, and both short-circuit, so second is not
        // asked once first decides the result.
        return first.generalizes(mofClass) && second.generalizes(mofClass);
    }

    public java.lang.Class getJavaClass() {
        java.lang.Class fc = first.getJavaClass();
        // RefObjectExtnImpl.class counts as first having no specific class. For example, if first
        // gives RefObjectExtnImpl.class and second gives X, the result is X; if both give
        // RefObjectExtnImpl.class, that is returned.
        if (fc == RefObjectExtnImpl.class) {
            fc = second.getJavaClass();
        }
        return fc;
    }

    public TypedElementExtn getTypedElement(String name) {
        TypedElementExtn te = first.getTypedElement(name);
        if (te == null) {
            te = second.getTypedElement(name);
        }
        return te;
    }

    public Object getValueExtended(RefObject object) {
        Object value = first.getValueExtended(object);
        // A null from first counts as no value, so second is asked, and a real null from first
        // cannot be told apart from a missing one.
        if (value == null) {
            value = second.getValueExtended(object);
        }
        return value;
    }

    public boolean hasMOFAttribute(String mofMetaObjectName) {
        return first.hasMOFAttribute(mofMetaObjectName)
            || second.hasMOFAttribute(mofMetaObjectName);
    }

    public boolean inheritsFrom(MofClass supertype) {
        return first.inheritsFrom(supertype) || second.inheritsFrom(supertype);
    }

    public void setDefaultValuesIn(RefObjectExtn refObj) {
        first.setDefaultValuesIn(refObj);
        second.setDefaultValuesIn(refObj);
    }

    public boolean specializes(Classifier classifier) {
        return first.specializes(classifier) || second.specializes(classifier);
    }
}
