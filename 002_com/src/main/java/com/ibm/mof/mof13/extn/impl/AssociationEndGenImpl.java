package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKind;
import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.ref.RefObject;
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
public class AssociationEndGenImpl extends TypedElementExtnImpl implements AssociationEnd {
	/**
	 * Determines whether this AssociationEnd may be traversed.  If the association has
	 * navigable ends in both directions, then it is fully traversable.
	 */
	protected boolean _isNavigable;
	/**
	 * Specifies the aggregation kind of the AssociationEnd.
	 */
	protected AggregationKind _aggregation;
	/**
	 * The number of Instances of the Association for a single Instance
	 * of the Class to which this AssociationEnd attaches.  E.g. a
	 * multiplicity of 1 means each object to which this AssociationEnd
	 * attaches is associated with a single Instance of the Association.
	 */
	protected MultiplicityType _multiplicity;
	/**
	 * A flag indicating whether or not the coupling endpoint can be
	 * updated.
	 */
	protected boolean _isChangeable;
	/**
	 * Instantiates a new default AssociationEndGenImpl with no real content.
	 */
	public AssociationEndGenImpl() {
	}
	public AssociationEndGenImpl(RefObject metaObject, String name, String annotation, String qualifiedName, boolean isNavigable, AggregationKind aggregation, MultiplicityType multiplicity, boolean isChangeable) {
		// Each setter below is a virtual call, so in a subclass such as AssociationEndExtnImpl the
		// subclass overrides run instead.
		this();
		// The meta object is set before the other values.
		setMetaObject(metaObject);
		setName(name);
		setAnnotation(annotation);
		setQualifiedName(qualifiedName);
		setIsNavigable(isNavigable);
		// This stores only the _aggregation field. AssociationEndExtnImpl reports aggregation from
		// its own int field instead.
		setAggregation(aggregation);
		setMultiplicity(multiplicity);
		setIsChangeable(isChangeable);
	}
	/**
	 * Instantiate a default AssociationEndGenImpl with a given meta object and document.
	 */
	public AssociationEndGenImpl(XMIDocument lDocument, MofClass mc, String id) {
		super(lDocument, mc, id);
	}
	/**
	 * Specifies the aggregation kind of the AssociationEnd.
	 * @return AggregationKind
	 */
	public com.ibm.mof.mof13.AggregationKind getAggregation() {
		// This may be null if no aggregation was ever set.
		return _aggregation;
	}
	/**
	 * The number of Instances of the Association for a single Instance
	 * of the Class to which this AssociationEnd attaches.  E.g. a
	 * multiplicity of 1 means each object to which this AssociationEnd
	 * attaches is associated with a single Instance of the Association.
	 * @return MultiplicityType
	 */
	public com.ibm.mof.mof13.MultiplicityType getMultiplicity() {
		return _multiplicity;
	}
	/**
	 * Determine whether it is legal to update the coupling endpoint.
	 * @return boolean
	 */
	public boolean isChangeable() {
		return _isChangeable;
	}

	/**
	 * Determines whether this AssociationEnd may be traversed.  If the association has
	 * navigable ends in both directions, then it is fully traversable.
	 * @return boolean
	 */
	public boolean isNavigable() {
		return _isNavigable;
	}

	public AssociationEnd otherEnd() {
		// At this level no inverse is known. AssociationEndExtnImpl overrides this to ask its link
		// helper.
		return null;
	}
	/**
	 * Specifies the aggregation kind of the AssociationEnd.
	 */
	public void setAggregation(com.ibm.mof.mof13.AggregationKind newAggregation) {
		_aggregation = newAggregation;
	}

	/**
	 * Determine whether it is legal to attempt to update the coupling endpoint.
	 * @param newIsChangeable boolean
	 */
	public void setIsChangeable(boolean newIsChangeable) {
		_isChangeable = newIsChangeable;
	}

	/**
	 * Determines whether this AssociationEnd may be traversed.  If the association has
	 * navigable ends in both directions, then it is fully traversable.
	 */
	public void setIsNavigable(boolean newIsNavigable) {
		_isNavigable = newIsNavigable;
	}

	/**
	 * The number of Instances of the Association for a single Instance
	 * of the Class to which this AssociationEnd attaches.  E.g. a
	 * multiplicity of 1 means each object to which this AssociationEnd
	 * attaches is associated with a single Instance of the Association.
	 */
	public void setMultiplicity(com.ibm.mof.mof13.MultiplicityType newMultiplicity) {
		_multiplicity = newMultiplicity;
	}

}
