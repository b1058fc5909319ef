package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.mof.mof13.extn.AssociationExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * An Association is a decription of a set of similar Links between classes
 * in a given context with specified constraints on each participating Class.
 * An Association comprises two or more AssociationEnds, each of which
 * describes how the constraints on one Class are affected by the Associations.
 * An Association may be qualified with Attributes, operations and Exceptions.
 */
public class AssociationExtnImpl extends AssociationGenImpl implements AssociationExtn {
	/**
	 * These are filled by setEnd in arrival order: the first end goes to oneEnd and the second to
	 * otherEnd.
	 */
	AssociationEndExtn oneEnd;
	AssociationEndExtn otherEnd;

	/**
	 * Instantiates a new default AssociationExtnImpl with no real content.
	 */

	public AssociationExtnImpl() {
		setMetaObject(MOFConstants.mofAssociation);
	}
	/**
	 * Construct an Association with a name and its two ends.
	 */
	public AssociationExtnImpl(XMIDocument lDocument, String name, AssociationEndExtn end1, AssociationEndExtn end2) {
		super(lDocument, MOFConstants.mofAssociation, name);
		setValue(MOFConstants.mofAssociationEndsRole, end1);
		setValue(MOFConstants.mofAssociationEndsRole, end2);
		// Both ends must be recorded through applied/setEnd before this call, or the helper lookup
		// fails on a null end.
		initializeEnds();
	}

	/**
	 * Records an end of the association when an ends setting is applied.
	 * @param setting MOFAttributeSetting
	 */

	public void applied(MOFAttributeSetting setting) {
	    super.applied(setting);
	    if (setting.getMetaObject() == MOFConstants.mofAssociationEndsRole)
	        setEnd((AssociationEndExtn)setting.getObject());
	}
	public void initializeAfterLoad() {
		// After loading, the ends were recorded from applied settings but not yet linked, so they
		// are linked here.
		initializeEnds();
	}
	/**
	 * Links the helpers of both ends as inverses of each other.
	 */
	public void initializeEnds() {
		LinkHelperImpl oneHelper;
		LinkHelperImpl otherHelper;

		oneHelper = (LinkHelperImpl) ((Helpee) oneEnd).getHelper();
		otherHelper = (LinkHelperImpl) ((Helpee) otherEnd).getHelper();
		// The link is made in both directions so that each end's otherEnd() returns the other.
		otherHelper.setInverse(oneHelper);
		oneHelper.setInverse(otherHelper);
	}
	public void setEnd(AssociationEndExtn end) {
		// A third or later end is silently ignored, and an end already stored is never replaced.
		if (oneEnd == null)
			oneEnd = end;
		else if (otherEnd == null)
			otherEnd = end;
	}
	public boolean specializes(Classifier lMOFClassifier) {
		// Always false: an association is never treated as specializing any classifier.
		return false;
	}

}
