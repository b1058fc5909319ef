/*
 * Model element that holds an expression, its language and an evaluation policy as Strings, plus a
 * raw Collection of constrained model elements.
 */
package com.ibm.mof.mof13;

import java.util.Collection;

public interface Constraint extends ModelElement {
	public String getEvaluationPolicy();
	public void setEvaluationPolicy(String evaluationPolicy);
	public String getExpression();
	public void setExpression(String expression);
	public String getLanguage();
	public void setLanguage(String language);
	/**
	 * Single constrained elements can be added, modified or removed; the whole set can also be
	 * read or set as a Collection, or listed as an array.
	 */
	public void addConstrainedElements(ModelElement modelElement);
	public void modifyConstrainedElements( ModelElement oldModelElement, ModelElement newModelElement);
	public void removeConstrainedElements(ModelElement modelElement);
	public Collection getConstrainedElements();
	public void setConstrainedElements(Collection modelElements);

	public ModelElement[] listConstrainedElements();
	
}
