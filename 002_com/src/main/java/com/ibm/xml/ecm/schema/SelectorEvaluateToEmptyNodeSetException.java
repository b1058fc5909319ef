/*
 * Reports an identity constraint whose selector xpath matches no node within the element that
 * declares it. It keeps the first invalid steps and flags for whether ending on an attribute would
 * have been valid; both feed the explanation in the message.
 */
package com.ibm.xml.ecm.schema;

/**
 * XPath resolution exception
 */
public class SelectorEvaluateToEmptyNodeSetException
	extends InconsistentIdentityConstraintException {
	private Integer[] firstInvalidSteps;
	private Boolean[] validIfEndedWithAnAttribute;

	
	
	public SelectorEvaluateToEmptyNodeSetException(
		IdentityConstraint invalidIDC,
		XpathContainer fieldAndSelectorXpath,
		Integer[] firstInvalidSteps,
		Boolean[] validIfEndedWithAnAttribute) {
		super(invalidIDC, fieldAndSelectorXpath);
		this.firstInvalidSteps = firstInvalidSteps;
		this.validIfEndedWithAnAttribute = validIfEndedWithAnAttribute;
	} 

	public String getMessage() {
		String firstLvlMsg = "";
		String secondLvlMsg = "";
		StringBuffer msg = new StringBuffer();
		// A SchemaException from any step below is swallowed, and whatever text was appended so
		// far is returned, possibly an empty string.
		try {
			SchemaObject errElt = this.getInvalidIdentityConstraint().getParent();
			firstLvlMsg = "No node in " + errElt;
			msg.append(firstLvlMsg);
			msg.append(
				" corresponds to "
					+ this.getInconstistentXPath()
					+ " defined in "
					+ this.getInvalidIdentityConstraint()
					+ ". ");
			
			// The explanation comes from the parent, given no first argument and the two stored
			// arrays.
			secondLvlMsg =
				getExplanation(
					null,
					firstInvalidSteps,
					validIfEndedWithAnAttribute);
			msg.append(secondLvlMsg);
		} catch (SchemaException e) {
		}
		return msg.toString();
	}
}
