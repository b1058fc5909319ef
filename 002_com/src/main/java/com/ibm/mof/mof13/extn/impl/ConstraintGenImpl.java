package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Constraint;
import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

/**
 * <p>
 * Constraint represents an attribute of the meta model
 * <em>MOF</em>, owned by the MOF class <em>Constraint</em>.
 *
 * The super types for {@code Constraint} are:
 * <ul>
 * <li>{@link ModelElementExtnImpl com.ibm.mof.mof13.extn.impl.ModelElementExtnImpl}</li>
 * </ul>
 * The behavior for {@code Constraint} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link Constraint com.ibm.mof.mof13.Constraint}
 * </ul>
 *
 */
public class ConstraintGenImpl extends ModelElementExtnImpl implements Constraint {
	// basic attributes for Constraint

	/**
	 * Attribute including the expression to be used to evaluate
	 * the constraint.
	 *
	 * @see com.ibm.mof.mof13.Constraint#setExpression
	 * @see com.ibm.mof.mof13.Constraint#getExpression
	 */
	protected String _expression;

	/**
	 * Attribute including the language in which the constraint 
	 * expression is expressed.
	 *
	 * @see com.ibm.mof.mof13.Constraint#setLanguage
	 * @see com.ibm.mof.mof13.Constraint#getLanguage
	 */
	protected String _language;

	/**
	 * When in the life cycle the constraint should be evaluated.
	 * 
	 * The pre-defined values for this attribute are defined in the literals 
	 * defined in EvaluationKind
	 *
	 * @see com.ibm.mof.mof13.Constraint#setEvaluationPolicy
	 * @see com.ibm.mof.mof13.Constraint#getEvaluationPolicy
	 */
	protected String _evaluationPolicy;

	// N to M relation to ModelElement
	/**
	 * Child attribute. List of ModelElement objects.
	 * Cardinality: *
	 *
	 * @see #setConstrainedElements
	 * @see #getConstrainedElements
	 */
	protected Collection _constrainedElements;

	/**
	 * Constructs an instance of Constraint.
	 */
	public ConstraintGenImpl() {
		// initialize collection attributes
		_constrainedElements = FactoryRegister.getFactory().createCollection();

	}

	/**
	 * Constructs an instance of Constraint.
	 */
	public ConstraintGenImpl(
		RefObject metaObject,
		String name,
		String annotation,
		String qualifiedName,
		String expression,
		String language,
		String evaluationPolicy) {

		// this() creates _constrainedElements before the setters run, so add and remove work right
		// after construction.
		this();

		// set basic attributes
		setMetaObject(metaObject);
		setName(name);
		setAnnotation(annotation);
		setQualifiedName(qualifiedName);
		setExpression(expression);
		setLanguage(language);
		// The policy is a plain string and is not checked against the EvaluationKind literals.
		setEvaluationPolicy(evaluationPolicy);

	}

	/**
	 * Add ConstrainedElements to this element.
	 * @param element  The element to add
	 */
	public void addConstrainedElements(ModelElement element) {
		// There is no duplicate or null check; one element can be constrained more than once.
		_constrainedElements.add(element);

	}

	/**
	 * Getter for ConstrainedElements.
	 * @return The Collection of ModelElement elements
	 */
	public Collection getConstrainedElements() {
		// The live collection is returned, so a caller's changes alter the constraint.
		return _constrainedElements;
	}

	/**
	 * Getter for EvaluationPolicy.
	 * @return The String evaluationPolicy
	 */
	public String getEvaluationPolicy() {
		return _evaluationPolicy;
	}

	/**
	 * Getter for Expression.
	 * @return The String expression
	 */
	public String getExpression() {
		return _expression;
	}

	/**
	 * Getter for Language.
	 * @return The String language
	 */
	public String getLanguage() {
		return _language;
	}

	/**
	 * List ConstrainedElements as array of ModelElement
	 * @return An array containing all elements of ConstrainedElement
	 */
	public ModelElement[] listConstrainedElements() {
		// The zero-length array gives a correctly typed result; an element that is not a
		// ModelElement throws ArrayStoreException.
		return (ModelElement[]) _constrainedElements.toArray(new ModelElement[0]);
	}

	/**
	 * Modify ConstrainedElements within this constraint.
	 *
	 * @param oldElement  the element that is to be replaced in the list
	 * @param newElement  the element that replaces the oldElement in the list
	 */

	public void modifyConstrainedElements(ModelElement oldElement, ModelElement newElement) {

		// At most one occurrence is removed. If oldElement is absent, newElement is still added.
		_constrainedElements.remove(oldElement); // remove from old list
		// The addition is not placed at the old element's position.
		_constrainedElements.add(newElement); // and add to new list

	}

	/**
	 * Remove ConstrainedElements from this element.
	 * @param element  The element to remove
	 */
	public void removeConstrainedElements(ModelElement element) {
		_constrainedElements.remove(element);

	}

	/**
	 * Set ConstrainedElements.
	 * @param constrainedElements The Collection of ModelElement elements
	 */
	public void setConstrainedElements(Collection constrainedElements) {
		// The collection is kept by reference. Null makes later add, remove and list calls throw.
		_constrainedElements = constrainedElements;

	}

	/**
	 * Set EvaluationPolicy.
	 * @param evaluationPolicy The String
	 */
	public void setEvaluationPolicy(String evaluationPolicy) {
		_evaluationPolicy = evaluationPolicy;
	}

	/**
	 * Set Expression.
	 * @param expression The String
	 */
	public void setExpression(String expression) {
		_expression = expression;
	}
	/**
	 * Set Language.
	 * @param language The String
	 */
	public void setLanguage(String language) {
		_language = language;
	}
}
