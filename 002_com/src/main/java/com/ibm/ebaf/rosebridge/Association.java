package com.ibm.ebaf.rosebridge;

import com.ibm.mof.mof13.extn.impl.MOFAggregationValues;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MultiplicityTypeExtnImpl;
import com.ibm.xmi.uml.Id;
import com.ibm.xmi.uml.Link;
import com.ibm.xmi.uml.Property;
import com.ibm.xmi.uml.Type;
import com.ibm.xmi.uml.UMLException;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A wrapper for the Association ID associated with a
 * relationship a role between two classes in Rose.
 *
 * Holds the name, label, multiplicity, visibility, navigability,
 * aggregation and type information of both association ends.
 */

public class Association {


	private String associationID;
	private String associationLabel;
	private String sourceRoleName = "";
	private String sourceLabel;
	private String sourceMultiplicityString;
	/**
	 * This stays "0..1" when the end has no AE_MULTIPLICITY property.
	 */
	private MultiplicityTypeExtnImpl sourceMultiplicity = new MultiplicityTypeExtnImpl("0..1");
	private String sourceVisibility;
	private String sourceNavigable;
	private String sourceTypeName = "";
	private String sourceTypeNSName = "";
	private String sourceRoleId;
	private MOFEnumValue sourceAggregation;
	private String sourceConstraintBody;
	private String sourceOrderedString = "false";

	private String targetRoleName = "";
	private String targetLabel;
	private String targetMultiplicityString;
	private MultiplicityTypeExtnImpl targetMultiplicity = new MultiplicityTypeExtnImpl("0..1");
	private String targetVisibility;
	private String targetNavigable;
	private String targetTypeName = "";
	private String targetTypeNSName = "";
	private String targetRoleId;
	private MOFEnumValue targetAggregation;
	private String targetConstraintBody;
	private String targetOrderedString = "false";

	private boolean isInherited = false;

	/**
	 * Construct an instance of an association
	 *
	 * @param roseId the Rose association element
	 * @param associationID the association id; if null or empty, one is built from the end type names
	 */
	public Association(Id roseId, String associationID) {
	try {
		// The first end found is treated as the source and the second as the target. At least two
		// ends are required.
		Vector assocEnds = roseId.get(Type.ASSOCIATION_END, false);
		Id source = (Id) assocEnds.elementAt(0);
		Id target = (Id) assocEnds.elementAt(1);
		Vector assocLinks = roseId.get(Type.ASSOCIATION_ROLE, false);
		Vector assocLinkEnds = roseId.get(Type.ASSOCIATION_END_ROLE, false);
		Vector assocObjClass = roseId.get(Type.ASSOCIATION_CLASS, false);

		sourceRoleName = source.get(Property.NAME);
		targetRoleName = target.get(Property.NAME);
		sourceMultiplicityString = source.get(Property.AE_MULTIPLICITY);
		if (sourceMultiplicityString != null) {
			sourceMultiplicity.initializeFromString(sourceMultiplicityString);
		}
		// a Rose constraint of "ordered" marks the end as ordered
		sourceConstraintBody = source.get("Rose", "Constraints");
		// The constraint text must be "ordered" with its double quotes included. Surrounding
		// whitespace and letter case are ignored.
		if (sourceConstraintBody != null && sourceConstraintBody.trim().toLowerCase().compareTo("\"ordered\"") == 0) {
			sourceMultiplicity.isOrdered(true);
		}
		targetMultiplicityString = target.get(Property.AE_MULTIPLICITY);
		if (targetMultiplicityString != null) {
			targetMultiplicity.initializeFromString(targetMultiplicityString);
		}
		targetConstraintBody = target.get("Rose", "Constraints");
		if (targetConstraintBody != null && targetConstraintBody.trim().toLowerCase().compareTo("\"ordered\"") == 0) {
			targetMultiplicity.isOrdered(true);
		}
		sourceVisibility = source.get(Property.ME_VISIBILITY);
		targetVisibility = target.get(Property.ME_VISIBILITY);
		sourceNavigable = source.get(Property.IS_NAVIGABLE);
		targetNavigable = target.get(Property.IS_NAVIGABLE);
		// each end's aggregation is read from the opposite end
		sourceAggregation = getAggregationValue(target.get(Property.AGGREGATION));
		targetAggregation = getAggregationValue(source.get(Property.AGGREGATION));
		sourceTypeName = getAssoEndTypeName(source);
		sourceTypeNSName = getAssoEndTypeNSName(source);
		targetTypeName = getAssoEndTypeName(target);
		targetTypeNSName = getAssoEndTypeNSName(target);
		// An empty role name falls back to the end's type name.
		sourceLabel = sourceRoleName.equals("") ? sourceTypeName : sourceRoleName;
		targetLabel = targetRoleName.equals("") ? targetTypeName : targetRoleName;
		// a role id is qualified by the type at the opposite end
		sourceRoleId = RoseToNamespace.qualifiedName(targetTypeName, sourceLabel);
		targetRoleId = RoseToNamespace.qualifiedName(sourceTypeName, targetLabel);
		// This must run after both labels are set, because hasInheritedRoles reads them.
		isInherited = hasInheritedRoles();

		if (associationID == null || associationID.equals("")) {
			// The derived id joins the two end type names with "To", so ends typed Order and Item
			// give "OrderToItem". A null type name shows up as the text "null".
			this.associationID = new StringBuffer(String.valueOf(sourceTypeName)).append("To").append(targetTypeName).toString();
		} else {
			this.associationID = associationID;
		}

		associationLabel = this.associationID;

	} catch (UMLException e) {
		throw new RuntimeException(e);
	}
	}

	/**
	 * @param aggValue aggregation kind of an association end
	 * @return MOFEnumValue
	 */
	public MOFEnumValue getAggregationValue(String aggValue) {
		//Aggregation value will be defaulted to NONE.
		if (aggValue.equals("composite")) return MOFAggregationValues.COMPOSITEvalue;
		// Matching is exact and case-sensitive. Any other value, including "", yields NONE.
		// aggValue must not be null.
		if (aggValue.equals("shared")) return MOFAggregationValues.SHAREDvalue;
		return MOFAggregationValues.NONEvalue;
	}


	/**
	 * @param assoEnd - Association end for current object
	 * @return the typeNSname if its in a different package
	 */
	public String getAssoEndTypeNSName(Id assoEnd) throws UMLException
	{
		String assoEndNSName = "";
		Id objectNS = (Id)((Id)assoEnd.get(Link.CONTAINER, false).firstElement()).get(Link.NAMESPACE, false).firstElement();
		Vector assoenTypes = assoEnd.get(Link.AE_TYPE, false);
		if (assoenTypes != null && assoenTypes.size() == 1) {
			Id assoEndTypeElement = (Id)assoenTypes.elementAt(0);
			Id assoenTypeNS = (Id)assoEndTypeElement.get(Link.NAMESPACE, false).firstElement();
			String typeName =  assoEndTypeElement.get(Property.NAME);
			// The namespaces are compared by identity, not equals. A name is returned only when
			// the end's type lives in a different package from the association end's container.
			// Otherwise the result is "".
			if (objectNS != assoenTypeNS) {
				assoEndNSName = RoseToNamespace.getNamespaceNameForPackage(assoenTypeNS);
			}
		}
		return assoEndNSName;
	}

	/**
	 * @param assoEnd - Association end for current object
	 * @return the name of the end's type, or null if it has not exactly one type
	 */
	public String getAssoEndTypeName(Id assoEnd) throws UMLException {
		Id objectNS = (Id)((Id)assoEnd.get(Link.CONTAINER, false).firstElement()).get(Link.NAMESPACE, false).firstElement();
		Vector assoenTypes = assoEnd.get(Link.AE_TYPE, false);
		if (assoenTypes != null && assoenTypes.size() == 1) {
			Id assoEndTypeElement = (Id)assoenTypes.elementAt(0);
			Id assoenTypeNS = (Id)assoEndTypeElement.get(Link.NAMESPACE, false).firstElement();
			return assoEndTypeElement.get(Property.NAME);
		}
		// This is null when the end has zero or several types.
		return null;
	}

	public String getAssociationID() {
		return associationID;
	}

	public String getAssociationLabel() {
		return associationLabel;
	}

	/**
	 * @param cn "/"-separated class path
	 * @return the last path element
	 */
	public String getClassName(String cn) {

		StringBuffer data = null;
		String nsName = null;
		int numToken;
		int countnsName;
		// Empty segments are skipped, so "Logical View/pkg/Order" and "/pkg/Order/" both yield
		// "Order". Input with no segment at all throws ArrayIndexOutOfBoundsException.
		StringTokenizer st = new StringTokenizer(cn,"/");
		numToken = st.countTokens();
		String[] s = new String[numToken];
		try {
			for (int i = 0; i < numToken; i++) {
				s[i] = st.nextToken();
			}
			if (numToken > 2 ) {
				nsName = s[1];
				for ( int i = 2; i < numToken-1; i++) {
					nsName = nsName + "." + s[i];
				}
			}

		} catch(Exception e ) {
			e.printStackTrace();
		}
		countnsName = numToken;
		return s[countnsName-1];
	}


	public MOFEnumValue getSourceAggregation() {
		return sourceAggregation;
	}

	public String getSourceLabel() {
		return sourceLabel;
	}

	public MultiplicityTypeExtnImpl getSourceMultiplicity() {
		return sourceMultiplicity;
	}

	public Boolean getSourceNavigable() {
		// The result is true only for the text "true" in any case. A null or missing property
		// gives false.
		return new Boolean(sourceNavigable);
	}

	public String getSourceRoleId() {
		// Role ids put the association id and "_" in front of the qualified role id. Two
		// associations between the same types therefore get distinct role ids when their
		// association ids differ.
		return new StringBuffer(String.valueOf(associationID)).append("_").append(sourceRoleId).toString();
	}

	public String getSourceRoleName() {
		return sourceRoleName;
	}


	public String getSourceTypeNSName() {
		return sourceTypeNSName;
	}


	public String getSourceTypeName() {
		return sourceTypeName;
	}

	public String getSourceVisibility() {
		return sourceVisibility;
	}

	public MOFEnumValue getTargetAggregation() {
		return targetAggregation;
	}

	public String getTargetLabel() {
		return targetLabel;
	}

	public MultiplicityTypeExtnImpl getTargetMultiplicity() {
		return targetMultiplicity;
	}

	public Boolean getTargetNavigable() {
		return new Boolean(targetNavigable);
	}

	public String getTargetRoleId() {
		// Built the same way as the source role id, from the target's qualified role id.
		return new StringBuffer(String.valueOf(associationID)).append("_").append(targetRoleId).toString();
	}

	public String getTargetRoleName() {
		return targetRoleName;
	}


	public String getTargetTypeNSName() {
		return targetTypeNSName;
	}


	public String getTargetTypeName() {
		return targetTypeName;
	}

	public String getTargetVisibility() {
		return targetVisibility;
	}

	public boolean hasInheritedRoles() {
		return isInheritedRole(sourceLabel) || isInheritedRole(targetLabel);
	}


	public boolean isInherited() {
		return isInherited;
	}


	/**
	 * Based on Rose, find out if a role is inherited or not
	 *
	 * @param roleName
	 * @return boolean
	 */
	public boolean isInheritedRole(String roleName) {
		// Only the part after the last '.' is checked. "Pkg./role" tests "/role" and counts as
		// inherited. An empty remainder, such as "" or "a.", throws
		// StringIndexOutOfBoundsException.
		int index = roleName.lastIndexOf('.');
		if (index > -1) roleName = roleName.substring(index+1);
		char c = roleName.charAt(0);
		return c == '/';
	}


}
