package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.TypeSpecImplGen;

import java.util.Vector;

/**
 * Abstract base for type specifications that keeps a list of listeners and tells them about
 * derivation type and used type changes, once before a setting is applied and once after.
 */
public abstract class TypeSpecImpl extends TypeSpecImplGen implements TypeSpec {
	/**
	 * Listeners are called in the order they were added; the same listener added twice is called
	 * twice.
	 */
	private Vector listeners = new Vector();

{
	// Starts at -1 until a derivation type is applied; UR_Type.getDerivationType answers the same
	// -1 for "no derivation".
	fderivationType = -1; //Init value	
}

public void addListener(TypeSpecListener listener) {
	listeners.addElement(listener);
}
public void applied(MOFAttributeSetting o) {
	super.applied(o);
	primApplied(o);
}
public void applied(MOFAttributeSetting o, int k, MOFAttributeSetting relativeTo) {
	super.applied(o, k, relativeTo);
	primApplied(o);
}
/**
 * Runs before the setting takes effect, so listeners get the "set" and "add" calls here and the
 * "hasBeenSet" and "added" calls later from applied.
 */
public void apply(MOFAttributeSetting anAttributeSetting) {
	super.apply(anAttributeSetting);
	if (anAttributeSetting.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
		notifySetDerivationType(fderivationType);
	} else if (anAttributeSetting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec ||
			   anAttributeSetting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
		// The setting's object must be a TypeInfo or the cast throws ClassCastException.
		notifyAdd((TypeInfo)anAttributeSetting.getObject());
	} else
		return;
}
/**
 * Answer the <code>this</code> as a type
 */
public Type asType() {
	return this;
}
/**
 * Answer a <code>TypeRef</code> for this type, or <code>null</code>
 * if none exists.
 * @return com.ibm.xml.ecm.schema.TypeRef
 */
public TypeRef asTypeRef() {
	return null;
}
protected void finalize() throws Throwable {
	super.finalize();
}
/**
 * If the <code>TypeSpec</code> is used as underlying type, answer
 * the containing named type.
 * Answer <code>null</code> otherwise.
 * @return com.ibm.xml.ecm.schema.Type
 */
public Type getNamedType() {
	// The parent is answered only when this is its own complex or datatype spec, not when this
	// sits elsewhere inside it.
	if (fparent instanceof ComplexTypeDef) {
		ComplexTypeDef ctd = (ComplexTypeDef)fparent;
		if (ctd.getComplexTypeSpec() == this)
			return ctd;
	} else if (fparent instanceof DatatypeDef) {
		DatatypeDef dd = (DatatypeDef)fparent;
		if (dd.getDatatypeSpec() == this)
			return dd;
	}
	return null;
}
protected void handleError(SchemaException[] errorArray) {
	// A null or empty array reports nothing to the invalid state handler.
	if (errorArray != null && errorArray.length > 0)
		getInvalidStateHandler().action(whereErrorOccurs(),errorArray);
}
/**
 * @param errors	a vector containing Schema exception for each checked constraints
 */
protected void handleError(Vector errors) {
	if (errors != null && errors.size() > 0) {
		SchemaException[] errorArray = new SchemaException[errors.size()];
		// copyInto throws ArrayStoreException if an element of the vector is not a
		// SchemaException.
		errors.copyInto(errorArray);
		handleError(errorArray);
	}
}
/**
 * Answer <code>true</code> if the current <code>Type</code> is based on a
 * <code>TypeRef</code>, answer <code>false</code> if the current
 * <code>Type</code> is based on a <code>TypeSpec</code>.
 * @return boolean
 */
public boolean isAReference() {
	return false;
}
/**
 * Answer <code>true</code> if the <code>Type</code> is actually identical to
 * its basetype.
 * @return boolean
 */
public abstract boolean isIdenticalToItsBasetype();
/**
 * References come first, then inline specs; with 2 refs and 1 spec the result has 3 slots, the
 * spec at index 2. Answers null, never an empty array, when there are none.
 */
public TypeInfo[] listUsedtype() {
	int i = 0, j = 0;
	TypeInfo[] tmpusedTypes = null;
	if (fusedtypeSpec != null)
		j = fusedtypeSpec.length;
	if (fusedtypeRef != null)
		i = fusedtypeRef.length;
	if (i + j <= 0)
		return null;
	else
		tmpusedTypes = new TypeInfo[i + j];
	if (fusedtypeRef != null)
		System.arraycopy(fusedtypeRef, 0, tmpusedTypes, 0, i);
	if (fusedtypeSpec != null)	
		System.arraycopy(fusedtypeSpec, 0, tmpusedTypes, i, j);
	return tmpusedTypes;
}

protected void notifyAdd(TypeInfo typeInfo) {
	for (int i = 0; i < listeners.size(); i++)
		((TypeSpecListener)listeners.elementAt(i)).add(typeInfo, this);
}

protected void notifyAdded(TypeInfo typeInfo) {
	for (int i = 0; i < listeners.size(); i++)
		((TypeSpecListener)listeners.elementAt(i)).added(typeInfo, this);
}

protected void notifyDerivationTypeHasBeenSet(int typeDerivation) {
	for (int i = 0; i < listeners.size(); i++)
		((TypeSpecListener)listeners.elementAt(i)).derivationTypeHasBeenSet(typeDerivation, this);
}

protected void notifySetDerivationType(int typeDerivation) {
	for (int i = 0; i < listeners.size(); i++)
		((TypeSpecListener)listeners.elementAt(i)).setDerivationType(typeDerivation, this);
}

/**
 * Post-apply hook: used type settings run the redefinition check before listeners receive added.
 */
private void primApplied(MOFAttributeSetting o) {
	if (o.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
		notifyDerivationTypeHasBeenSet(fderivationType);
	} else if (o.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
		// check for redefinitions
		TopComponent c = getTopComponentAncestor();
		if (c != null && c instanceof TopComponentImpl) {
			// The check runs only for component types 1 and 2 and only when the ancestor is a
			// TopComponentImpl.
			if (c.getComponentType() == 1 || c.getComponentType() == 2) {
				 ((TopComponentImpl)c).handleErrorInInteractiveMode(new TypeRedefinition_Checker((Type)c));
			}
		}
		notifyAdded((TypeInfo)(o.getObject()));
	} else if (o.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec) {
		// check for redefinitions
		TopComponent c = getTopComponentAncestor();
		if (c != null && c instanceof TopComponentImpl) {
			if (c.getComponentType() == 1 || c.getComponentType() == 2) {
				((TopComponentImpl)c).handleErrorInInteractiveMode(new TypeRedefinition_Checker((Type)c));
			}
		}
		notifyAdded((TypeInfo)(o.getObject()));
	} else {
		return;
	}
}
/**
 * Always removes index 0, so each remove call must shrink the array or the loop never ends.
 */
protected void removeAllUsedtypes() {
	while (fusedtypeSpec != null && fusedtypeSpec.length > 0) 
		removeUsedtypeSpec(fusedtypeSpec[0]);
	while (fusedtypeRef != null && fusedtypeRef.length > 0) 
		removeUsedtypeRef(fusedtypeRef[0]);
}
public void removeListener(TypeSpecListener l) {
	listeners.removeElement(l);
}
/**
 * Answer this type.
 */
public Type resolveToType() {
	return this;
}
/**
 * Answer the object errors are reported against: the containing named
 * type if there is one, otherwise this type.
 */
private SchemaObject whereErrorOccurs() {
		Type nType = getNamedType();
		// Falls back to this when there is no named type or it is not a SchemaObjectImpl.
		Type parentToBe = (nType != null  ? nType : (Type)this);
		SchemaObjectImpl parent = this;
		if (parentToBe instanceof SchemaObjectImpl) {
			parent = (SchemaObjectImpl)parentToBe;
		}
		return parent;
 }
public abstract void setFacet(int facet, String[] values);
public abstract void removeFacet(Facet existingFacet);
/**
 * @param t		The type that is possibly being derived from.
 * @return		<code>true</code> if the object is a schema correct representation of a
 *				type derived by restricting the given type.
 */
public abstract boolean isValidRestrictionOf(Type t) throws SchemaException;
/**
 * @param t		The type that is possibly extended.
 * @return		<code>true</code> if the object is a schema correct representation of a
 *				type derived by extending the given type.
 */
public abstract boolean isValidExtensionOf(Type t) throws ReferenceResolutionException;
public abstract boolean isUR_Type();
public abstract boolean isSimpleType();
public abstract boolean isDirectlyDerivedFrom(TypeRef nt, int principalSC) throws ReferenceResolutionException;
public abstract boolean isDirectlyDerivedFrom(Type t, int principalSC) throws ReferenceResolutionException;
public abstract boolean isDerivedFromGivenSomeDerivationMethods(TypeRef type, int[] derivation) throws ReferenceResolutionException;
public abstract boolean isDerivedFromGivenSomeDerivationMethods(Type type, int[] derivation) throws ReferenceResolutionException;
/**
 * @param nt    	the type reference that is possibly being derived from.
 * @return      	<code>true</code> if the object is a type derived from the given type.
 */
public abstract boolean isDerivedFrom(TypeRef nt) throws ReferenceResolutionException;
/**
 * @param t    	the Type that is possibly being derived from.
 * @return      <code>true</code> if the object is a type derived from the given type.
 */
public abstract boolean isDerivedFrom(Type t) throws ReferenceResolutionException;
public abstract boolean isComplexType();
public abstract boolean isAnonymous();
public abstract URI getTargetNamespace(); 
public abstract String getNCName(); 
public abstract Facet getFacetDefinedHere(int facet);
public abstract Facet getFacet(int facet) throws SchemaException;
public abstract TypeInfo getBasetype();
}
