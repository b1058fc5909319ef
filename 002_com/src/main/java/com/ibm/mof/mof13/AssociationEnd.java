/*
 * Typed element for one end of an association. It holds an aggregation kind, changeable and
 * navigable flags and a multiplicity, each with a getter and a setter, and otherEnd returns
 * another AssociationEnd.
 */
package com.ibm.mof.mof13;

public interface AssociationEnd extends TypedElement {

	public AggregationKind getAggregation();

	public boolean isChangeable();
 
	public boolean isNavigable();

	public MultiplicityType getMultiplicity();

	public void setAggregation(AggregationKind aggregationKind);

	public void setIsChangeable(boolean is_changeable);

	public void setIsNavigable(boolean is_navigable);

	public void setMultiplicity(MultiplicityType multiplicity);

	public AssociationEnd otherEnd();
}
