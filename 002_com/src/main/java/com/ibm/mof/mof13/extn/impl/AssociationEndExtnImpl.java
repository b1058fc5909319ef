package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKind;
import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.extn.AggregationKindExtn;
import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * An AssociationEnd is one of two Attributes that comprise
 * an Association.  Two AssociationEnds comprise an Association.  It is a
 * TypedElement, rather than a StructuralFeature, because the name
 * is optional: the name of the AssociationEnd is not always used (the
 * default name is not the name of the Association).  The visibility
 * of an AssociationEnd applies to use of the AssociationEnd within
 * the Association itself and not through the CLASS attributes
 * through which the Association is viewed.
 */
public class AssociationEndExtnImpl extends AssociationEndGenImpl implements AssociationEndExtn {
	/**
	 * The aggregation is held as the kind's integer code, not as the AggregationKind object.
	 * getAggregation() maps it back to a constant.
	 */
	protected int aggregation = 1;
	/**
	 * The helper is created lazily by getHelper() and then kept. Its single or many form is fixed
	 * by the multiplicity at first use.
	 */
	protected StructuralFeatureHelperImpl helper;
	protected Classifier type;
	protected MOFAttributeSetting defaultValue;

	/**
	 * Instantiates a new default AssociationEndExtnImpl with no real content.
	 */

	public AssociationEndExtnImpl() {
		setMetaObject(MOFConstants.mofAssociationEnd);
		setIsNavigable(true);
	}
	/**
	 * Construct an AssociationEnd with a specified name and Class and with default many multiplicity.
	 */
	public AssociationEndExtnImpl(XMIDocument lDocument, String name, Classifier toClass) {
		this(lDocument, name, toClass, MultiplicityTypeExtnImpl.many);
		setIsNavigable(true);

	}
	/**
	 * Construct an AssociationEnd with a specified name, Class, and multiplicity.
	 */
	public AssociationEndExtnImpl(XMIDocument lDocument, String name, Classifier toClass, MultiplicityType mult) {
		super(lDocument, MOFConstants.mofAssociationEnd, name);
		this._name = name;
		// Multiplicity is set before the type because the helper that primSetType builds depends
		// on isMany(), which reads the multiplicity.
		setMultiplicity(mult);
		setType(toClass);
		setIsNavigable(true);
	}
	public AssociationEndExtnImpl(XMIDocument lDocument, String name, MultiplicityType mult) {
		super(lDocument, MOFConstants.mofAssociationEnd, name);
		// The multiplicity is stored directly, without going through setValue.
		this.primSetMultiplicity(mult);
		this._name = name;
		setIsNavigable(true);
	}


	public void applied(MOFAttributeSetting setting) {
		// The superclass handles the setting first. Each branch then matches the meta object by
		// identity, and a setting matching no branch is left to super alone.
		super.applied(setting);
		if (setting.getMetaObject() == MOFConstants.mofAssociationEndIsNavigableAttr)
			setIsNavigable(((Boolean) setting.getObject()).booleanValue());
		else if (setting.getMetaObject() == MOFConstants.mofAssociationEndAggregationAttr)
			primSetAggregation(((MOFEnumValue) setting.getObject()).getNumber());
		else if (setting.getMetaObject() == MOFConstants.mofTypedElementTypeRole) {
			primSetType((Classifier) setting.getObject());
		} else if (setting.getMetaObject() == MOFConstants.mofAssociationEndDefaultValueAttr)
			defaultValue = setting;
		else if (setting.getMetaObject() == MOFConstants.mofAssociationEndMultiplicityAttr) {
			primSetMultiplicity((MultiplicityType) setting.getObject());
			// A helper made (by an aggregation setting read first) before the multiplicity arrived
			// and not yet paired is remade in the right kind.
			if (helper != null && (helper instanceof ManyLinkHelper) != isMany() && ((LinkHelperImpl) helper).getInverse() == null) {
				helper = null;
				((LinkHelperImpl) getHelper()).appliedAggregation(aggregation);
			}
		}
	}
	public AggregationKind getAggregation() {
		// Any code other than shared or composite, including -1 or an unknown value, is reported
		// as AK_none.
		if (aggregation == MOFConstants.AK_shared.toInt())
			return MOFConstants.AK_shared;
		if (aggregation == MOFConstants.AK_composite.toInt())
			return MOFConstants.AK_composite;
		return MOFConstants.AK_none;
	}
	public int getAggregationInt() {
		return aggregation;
	}
	public StructuralFeatureHelperImpl getHelper() {
		// Creation depends on getMultiplicity() being set. A later multiplicity setting replaces
		// a helper of the wrong kind only while it is unpaired (see applied).
		if (helper == null) {
			if (isMany())
				helper = new ManyLinkHelper(this);
			else
				helper = new SingleLinkHelper(this);
		}
		return helper;
	}
	public Classifier getType() {
		 return type;
	}
	public boolean isAggregation() {
		return ((AggregationKindExtn) getAggregation()).isAggregation();
	}
	public boolean isBinary() {
		// This is true only once the helper has an inverse, which
		// AssociationExtnImpl.initializeEnds sets.
		return (otherEnd() != null);
	}
	public boolean isComposite() {
		return ((AggregationKindExtn) getAggregation()).isComposite();
	}
	public boolean isMany() {
		return ((MultiplicityTypeExtnImpl) getMultiplicity()).isMany();
	}
	public AssociationEnd otherEnd() {
		return (AssociationEnd) ((LinkHelperImpl) getHelper()).getInverseAttribiteOrAssociationEnd();
	}
	public void primSetAggregation(int newVal) {
		// The field is updated before the helper is told, and calling getHelper() here may create
		// the helper.
		this.aggregation = newVal;
		((LinkHelperImpl) getHelper()).appliedAggregation(newVal);
	}
	public void primSetMultiplicity(MultiplicityType newVal) {
		_multiplicity = newVal;
	}
	public void primSetType(Classifier newVal) {
		// As with aggregation, this may create the helper, so the multiplicity must already be
		// set.
		this.type = newVal;
		((LinkHelperImpl) getHelper()).appliedType(this.type);
	}

 	public void setDefaultValue(Object arg1) {
		setValue(MOFConstants.mofAssociationEndDefaultValueAttr, arg1);
 	}
 	/**
 	 * Sets the multiplicity of this AssociationEnd.
 	 * 
 	 * @param newVal the new multiplicity
 	 */
 	public void setMultiplicity(MultiplicityType newVal){
 		setValue(MOFConstants.mofAssociationEndMultiplicityAttr, newVal);
 	}
 	/**
 	 * Sets the multiplicity of this AssociationEnd.
 	 * 
 	 * @param newVal the new multiplicity
 	 */
 	public void setMultiplicity(String newVal){
 		// The string is parsed by MultiplicityTypeExtnImpl and then goes through the same path as
 		// a MultiplicityType argument.
 		setMultiplicity(new MultiplicityTypeExtnImpl(newVal));
 	}
 	public void setType(Classifier newObj) {
 		setValue(MOFConstants.mofTypedElementTypeRole, newObj);
 	}


}
