package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.BehavioralFeature;
import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

/**
 * <p>
 * BehavioralFeature represents an attribute of the meta model
 * <em>MOF</em>, owned by the MOF class <em>BehavioralFeature</em>.
 *
 * The super types for {@code BehavioralFeature} are:
 * <ul>
 * <li>{@link FeatureExtnImpl com.ibm.mof.mof13.extn.impl.FeatureExtnImpl}</li>
 * </ul>
 * The behavior for {@code BehavioralFeature} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link BehavioralFeature com.ibm.mof.mof13.BehavioralFeature}
 * </ul>
 *
 */
public class BehavioralFeatureGenImpl extends FeatureExtnImpl implements BehavioralFeature {
	// basic attributes for BehavioralFeature

	/**
	 * Child attribute. List of {@code ModelElement} objects.
	 * Cardinality: *
	 *
	 * @see #setContents
	 * @see #getContents
	 */
	protected Collection _contents;

	/**
	 * Constructs an instance of BehavioralFeature.
	 */
	public BehavioralFeatureGenImpl() {
		// initialize collection attributes
		_contents = FactoryRegister.getFactory().createCollection();

	}

	/**
	 * Constructs an instance of BehavioralFeature.
	 */
	public BehavioralFeatureGenImpl(
		RefObject metaObject,
		String name,
		String annotation,
		String qualifiedName,
		String scope,
		VisibilityKind visibility) {

		// this() runs first so _contents already holds a new factory collection before the setters
		// below run.
		this();

		// set basic attributes
		setMetaObject(metaObject);
		setName(name);
		setAnnotation(annotation);
		setQualifiedName(qualifiedName);
		setScope(scope);
		setVisibility(visibility);

	}

	/**
	 * Add Contents to this element.
	 * @param element  The element to add
	 */
	public void addContents(ModelElement element) {
		// The element is added without a duplicate or null check, so whatever the factory
		// collection accepts is kept.
		_contents.add(element);

	}

	/**
	 * Return the elements of {@code ModelElement} on the basis
	 * of their type.
	 *
	 * Specialized subclasses of BehavioralFeatureGenImpl should override
	 * this method if needed
	 *
	 * @param type The type of element to find
	 * @param recursive Should this be done recursively
	 * @return always null in this implementation
	 */
	public Collection findElementsByType(MofClass type, boolean recursive) {

		// Callers get null here, not an empty collection, so they must check for null before
		// iterating.
		Collection result = null; // return null by default

		return result;

	}

	/**
	 * Getter for Contents.
	 * @return The Collection of ModelElement elements
	 */
	public Collection getContents() {
		// The stored collection itself is returned, so a caller's changes to it change this
		// feature's contents.
		return _contents;
	}

	/**
	 * List Contents as array of ModelElement
	 * @return An array containing all elements of Content
	 */
	public ModelElement[] listContents() {
		// Passing a zero-length ModelElement array makes toArray return a ModelElement[] of the
		// right size; an element that is not a ModelElement throws ArrayStoreException.
		return (ModelElement[]) _contents.toArray(new ModelElement[0]);
	}

	/**
	 * Look up a contained {@code ModelElement} by name.
	 *
	 * Specialized subclasses of BehavioralFeatureGenImpl should override
	 * this method if needed
	 *
	 * @param traversalPath name describing the referred element
	 * @return always null in this implementation
	 */
	public ModelElement lookupElement(String traversalPath) {
		// Null means not found.
		ModelElement result = null; // not found by default
		return result;
	}

	/**
	 * Modify Contents within this behavioralfeature.
	 *
	 * @param oldElement  the element that is to be replaced in the list
	 * @param newElement  the element that replaces the oldElement in the list
	 */

	public void modifyContents(ModelElement oldElement, ModelElement newElement) {

		// Collection.remove drops at most one occurrence. If oldElement is absent, newElement is
		// still added below.
		_contents.remove(oldElement); // remove from old list
		// The replacement goes wherever the collection puts additions, not necessarily at the old
		// element's position.
		_contents.add(newElement); // and add to new list

	}

	/**
	 * Return whether the passed name is a valid name for BehavioralFeature.
	 * Always false in this implementation.
	 */
	public boolean nameIsValid(String name) {
		boolean result = false;
		return result;
	}

	/**
	 * Remove Contents from this element.
	 * @param element  The element to remove
	 */
	public void removeContents(ModelElement element) {
		_contents.remove(element);

	}

	/**
	 * Resolve a qualified name in the context of this BehavioralFeatureGenImpl
	 *
	 * @param qualifiedName a Collection of String describing the qualifiedname
	 * @return always null in this implementation
	 */
	public ModelElement resolveQualifiedName(Collection qualifiedName) {
		ModelElement result = null; // not found by default
		return result;
	}

	/**
	 * Set Contents.
	 * @param contents The Collection of ModelElement elements
	 */
	public void setContents(Collection contents) {
		// The caller's collection is kept by reference, not copied. A null here makes later add,
		// remove and list calls throw NullPointerException.
		_contents = contents;

	}
}
