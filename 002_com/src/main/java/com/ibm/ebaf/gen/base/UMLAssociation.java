/*
 * Models one association as a pair of ends held in a two-slot array, where index 0 is role A and
 * index 1 is role B. The constructor creates both ends up front, so no slot is ever null. Most
 * methods take a role index and pass the call straight to that end. The source and target lookups
 * choose an end by comparing class ids, and the no-argument setDominantRole marks one end as
 * dominant using the state already set on both ends.
 */
package com.ibm.ebaf.gen.base;

/**
 * This represents a uml:Association.
 */
public class UMLAssociation extends UMLBase {
	
	String classElementNameA=null;
	String classElementNameB=null;

	// Hold role details.
	private UMLAssociationEnd[] assocEnds = new UMLAssociationEnd[2];

	// Role indexes
	private static final int RoleA = 0;
	private static final int RoleB = 1;

 /**
  * Each end gets a reference back to this association and its own index, so end 0 knows it is role
  * A and end 1 knows it is role B.
  */
 public UMLAssociation(){
	super();
  for (int i = 0; i < assocEnds.length; i++) {
		assocEnds[i] = new UMLAssociationEnd(this, i);
  }
 }
 /**
  * The role must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException, and the same
  * holds for every method below that takes a role.
  */
 public UMLAssociationEnd getAssociationEnd(int role)
	{
		return assocEnds[role];
	}
	
	/**
	 * Only role A's class id is checked. If end A has id "X", passing "X" returns A, and any other
	 * id returns B, even an id that matches neither end.
	 */
	public UMLAssociationEnd getAssociationEndForSourceClass(String cId)
	{
		if (assocEnds[RoleA].getClassId().compareTo(cId)==0)
			return assocEnds[RoleA];
		else
			return assocEnds[RoleB];
	}
	
	/**
	 * This mirrors the source lookup. If end A's id matches cId, the opposite end B is returned;
	 * otherwise A is returned.
	 */
	public UMLAssociationEnd getAssociationEndForTargetClass(String cId)
	{
		if (assocEnds[RoleA].getClassId().compareTo(cId)==0)
			return assocEnds[RoleB];
		else
			return assocEnds[RoleA];
	}

	public String getClassId(int index){

		return assocEnds[index].getClassId();
	}

	


	public String getContainment(int role){
		return assocEnds[role].getContainment();
	}

	public int getMultiplicity(int role){
		return assocEnds[role].getMultiplicity();
	}

	public UMLAssociationEnd getRoleDetails(int role){
		return assocEnds[role];
	}

	public  String getRoleName(int role){
		return assocEnds[role].getRoleName();
	}

	public UMLClass getSourceClass(int role){
		return assocEnds[role].getSourceClass();
	}

	public UMLClass getTargetClass(int role){
		return assocEnds[role].getTargetClass();
	}

	public int getVisibility(int role){
		return assocEnds[role].getVisibility();
	}

	public boolean isAggregation(int role){
		return assocEnds[role].isAggregation();
	}

	public boolean isNavigable(int role){
		return assocEnds[role].isNavigable();
	}

	public boolean isOrdered(int role){
		return assocEnds[role].isOrdered();
	}

	
	public void setAggregation(  int aggr , int role){
		assocEnds[role].setAggregation(aggr);
	}

	public void setAggregation( boolean aggr , int role){
		assocEnds[role].setAggregation(aggr);
	}


	public void setClassId(String id, int role){
		// The id and role are echoed to standard output on every call.
		System.out.println("classId = "+ id + " role =" + role);
		assocEnds[role].setClassId(id);
	}

	public void setContainment(String container , int role){
		assocEnds[role].setContainment(container);
	}


	/**
	 * Decides the dominant role by navigability first,
	 * then by aggregation, then by role name.
	 */
	
	public void setDominantRole(){
		
		// A tie at one stage falls through to the next. For example, if both ends are navigable
		// and only A is an aggregation, B becomes dominant.
		if (assocEnds[RoleA].isNavigable() && 
			!assocEnds[RoleB].isNavigable() ){
			assocEnds[RoleA].setDominantRole( true );
			return;
		}
		if (!assocEnds[RoleA].isNavigable() && 
			assocEnds[RoleB].isNavigable() ){
			assocEnds[RoleB].setDominantRole( true );
			return;
		}
		// The role opposite the aggregation is the dominant role.
		if(assocEnds[RoleA].isAggregation() &&
				!assocEnds[RoleB].isAggregation()){
				assocEnds[RoleB].setDominantRole( true );
				return ;
		}
		if(!assocEnds[RoleA].isAggregation() &&
			assocEnds[RoleB].isAggregation()){
			assocEnds[RoleA].setDominantRole( true );
			return;
		}

		// Role with RoleName is the dominant role.
		if(assocEnds[RoleA].isRoleNamePresent() &&
				!assocEnds[RoleB].isRoleNamePresent()){
				assocEnds[RoleA].setDominantRole( true);
				return;
		}
		if(!assocEnds[RoleA].isRoleNamePresent() &&
			assocEnds[RoleB].isRoleNamePresent()){
			assocEnds[RoleB].setDominantRole( true);
			
			return;
		}
		
		//Default: A is the dominant role.
		assocEnds[RoleA].setDominantRole( true );
			
	}


	
	/**
	 * This sets the flag on one end directly and skips the checks used by the no-argument version.
	 */
	public void setDominantRole( boolean iDemoinantRole , int role){
		assocEnds[role].setDominantRole(iDemoinantRole);

	}

	public void setId(String dependencyID , int role){
		assocEnds[role].setId(dependencyID);

	}

	
	public void setLabel(String label , int role){
		assocEnds[role].setLabel(label);

	}

	
	public void setMultiplicity( int mType , int role){

		assocEnds[role].setMultiplicity(mType);

	}

	public void setMultiplicity( String multiplicity, int role ){
		assocEnds[role].setMultiplicity(multiplicity);
	}


	
	public void setNavigable( boolean navigable, int role ){

		assocEnds[role].setNavigable(navigable);
	}

	
	public void setOrdered( boolean order , int role){

		assocEnds[role].setOrdered(order);
	}

	
	public void setSourceClass(UMLClass srcClass , int role){

		assocEnds[role].setSourceClass(srcClass);
	}

	
	public void setTargetClass(UMLClass target , int role){

		assocEnds[role].setTargetClass(target);
	}

	
	public void setVisibility(int visibility , int role){

		assocEnds[role].setVisibility(visibility);
	}

}
