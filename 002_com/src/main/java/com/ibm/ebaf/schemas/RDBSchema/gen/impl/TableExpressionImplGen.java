/*
 * Keeps the parts of a table expression as cached fields: a where predicate, group-by, having, a
 * list of query identifiers and a list of order-by entries. The add, set and remove methods never
 * assign these fields. Each one passes a FactoryImplGen meta-object key and a value to the
 * inherited setValue, removeValue or removeValueAt. The fields change only in the applied and
 * canceled overrides, which pick the feature by comparing the setting's meta-object. Getters and
 * list methods return whatever those hooks last stored.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.GroupingSpecification;
import com.ibm.ebaf.schemas.RDBSchema.HavingSpecifiaction;
import com.ibm.ebaf.schemas.RDBSchema.OrderBySpecifaction;
import com.ibm.ebaf.schemas.RDBSchema.Predicate;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.gen.TableExpressionGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Abstract base for table expressions that keeps typed copies of the reflective attribute settings
 * managed by RefObjectExtnImpl.
 */
public abstract class TableExpressionImplGen extends RefObjectExtnImpl implements TableExpressionGen {

	/**
	 * Stays null until applied receives a wherePredicate setting, and goes back to null when that
	 * setting is canceled.
	 */
	protected Predicate fwherePredicate;
	/**
	 * Starts as an empty array, so listQueryIdentifiers returns an array of length zero rather
	 * than null before any identifier is applied.
	 */
	protected QueryIdentifier[] fqueryIdentifiers = new QueryIdentifier[0];
	protected GroupingSpecification fgroupBy;
	protected HavingSpecifiaction fhaving;
	/**
	 * Starts as an empty array, like fqueryIdentifiers, so listOrderBy returns an array of length
	 * zero when nothing has been applied.
	 */
	protected OrderBySpecifaction[] forderBy = new OrderBySpecifaction[0];
	/**
	 * Default constructor
	 */
	protected TableExpressionImplGen() {
		super();
	}
	/**
	 * associate a new OrderBySpecifaction to this TableExpression
	 */
	public void addOrderBy(OrderBySpecifaction arg) {
		// Passes only the orderBy key and the value. The matching applied overload then appends
		// the value to the end of forderBy.
		setValue(FactoryImplGen.TableExpression_orderBy, arg);
	}
	/**
	 * associate a new OrderBySpecifaction to this TableExpression at a specified index.
	 */
	public void addOrderBy(OrderBySpecifaction arg, int atIndex, boolean before) {
		// atIndex and before go to the indexed setValue. The indexed applied overload receives an
		// index and a previous element and inserts at that position.
		setValue(FactoryImplGen.TableExpression_orderBy, arg, atIndex, before);
	}
	/**
	 * associate a new QueryIdentifier to this TableExpression
	 */
	public void addQueryIdentifiers(QueryIdentifier arg) {
		setValue(FactoryImplGen.TableExpression_queryIdentifiers, arg);
	}
	/**
	 * associate a new QueryIdentifier to this TableExpression at a specified index.
	 */
	public void addQueryIdentifiers(QueryIdentifier arg, int atIndex, boolean before) {
		setValue(FactoryImplGen.TableExpression_queryIdentifiers, arg, atIndex, before);
	}
	/* (non-Javadoc)
	 * @see com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting)
	 */
	public void applied(MOFAttributeSetting attSetting) {
		super.applied(attSetting);
		// Features are matched by reference equality against the FactoryImplGen constants. A
		// setting for any other feature is left to the super call alone and changes no field here.
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_wherePredicate)
			fwherePredicate = (Predicate)attSetting.getObject();
		else		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_groupBy)
			fgroupBy = (GroupingSpecification)attSetting.getObject();
		else		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_having)
			fhaving = (HavingSpecifiaction)attSetting.getObject();
		else		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_queryIdentifiers) {
			// A multi-valued feature grows by one element: appendToArray builds the array that
			// replaces fqueryIdentifiers, and the cast restores its element type.
			fqueryIdentifiers = (QueryIdentifier[])MOFTypedObjectSupport.appendToArray(fqueryIdentifiers, attSetting.getObject(), QueryIdentifier.class);			
		} else
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_orderBy) {
			forderBy = (OrderBySpecifaction[])MOFTypedObjectSupport.appendToArray(forderBy, attSetting.getObject(), OrderBySpecifaction.class);			
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting, int, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting)
	 */
	public void applied(MOFAttributeSetting attSetting, int atIndex, MOFAttributeSetting previousElement) {
		// Same dispatch as the single-argument applied, except list features are inserted at
		// atIndex instead of appended.
		super.applied(attSetting, atIndex, previousElement);
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_wherePredicate)
			fwherePredicate = (Predicate)attSetting.getObject();
		else		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_groupBy)
			fgroupBy = (GroupingSpecification)attSetting.getObject();
		else		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_having)
			fhaving = (HavingSpecifiaction)attSetting.getObject();
		else		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_queryIdentifiers) {
			// The boolean argument is whether previousElement is non-null, so a null
			// previousElement and a non-null one can place the value differently for the same
			// atIndex.
			fqueryIdentifiers = (QueryIdentifier[])MOFTypedObjectSupport.insertToArrayAt(fqueryIdentifiers, attSetting.getObject(), atIndex, previousElement != null, QueryIdentifier.class);			
		} else
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_orderBy) {
			forderBy = (OrderBySpecifaction[])MOFTypedObjectSupport.insertToArrayAt(forderBy, attSetting.getObject(), atIndex, previousElement != null, OrderBySpecifaction.class);			
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting)
	 */
	public void canceled(MOFAttributeSetting attSetting) {
		super.canceled(attSetting);
		// Canceling a single-valued feature clears its field to null, whatever value it held.
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_wherePredicate)
			fwherePredicate = null;
		else if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_groupBy)
			fgroupBy = null;
		else if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_having)
			fhaving = null;
		else if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_queryIdentifiers) {
			// This overload removes from the list by the setting's object, not by position.
			fqueryIdentifiers = (QueryIdentifier[])MOFTypedObjectSupport.removeFromArray(fqueryIdentifiers, attSetting.getObject(), QueryIdentifier.class);
		} else
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_orderBy) {
			forderBy = (OrderBySpecifaction[])MOFTypedObjectSupport.removeFromArray(forderBy, attSetting.getObject(), OrderBySpecifaction.class);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting, int)
	 */
	public void canceled(MOFAttributeSetting attSetting, int atIndex) {
		// Index-based counterpart of canceled: list features drop the element at atIndex, while
		// single-valued ones are still cleared to null.
		super.canceled(attSetting, atIndex);
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_wherePredicate)
			fwherePredicate = null;
		else if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_groupBy)
			fgroupBy = null;
		else if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_having)
			fhaving = null;
		else if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_queryIdentifiers) {
			// Removes by position, so atIndex must match the element's current place in
			// fqueryIdentifiers.
			fqueryIdentifiers = (QueryIdentifier[])MOFTypedObjectSupport.removeFromArray(fqueryIdentifiers, atIndex, QueryIdentifier.class);
		} else
		if (attSetting.getMetaObject() == FactoryImplGen.TableExpression_orderBy) {
			forderBy = (OrderBySpecifaction[])MOFTypedObjectSupport.removeFromArray(forderBy, atIndex, OrderBySpecifaction.class);
		}
	}
	/**
	 * Retrieve the GroupingSpecification
	 * @return the GroupingSpecification
	 */
	public GroupingSpecification getGroupBy() {
		return fgroupBy;
	}
	/**
	 * Retrieve the HavingSpecifiaction
	 * @return the HavingSpecifiaction
	 */
	public HavingSpecifiaction getHaving() {
		return fhaving;
	}
	/**
	 * Retrieve the Predicate
	 * @return the Predicate
	 */
	public Predicate getWherePredicate() {
		return fwherePredicate;
	}
	/**
	 * list all OrderBySpecifaction associated with this TableExpression
	 */
	public OrderBySpecifaction[] listOrderBy() {
		// Returns the cached array itself, so a caller sees the elements applied up to that call.
		return forderBy;
	}
	/**
	 * list all QueryIdentifier associated with this TableExpression
	 */
	public QueryIdentifier[] listQueryIdentifiers() {
		return fqueryIdentifiers;
	}
	/**
	 * disassociate the TableExpression from a OrderBySpecifaction at a specified index
	 */
	public void removeOrderBy(int index) {
		// The index is passed to removeValueAt unchanged; the array shrinks only when
		// canceled(attSetting, atIndex) runs.
		removeValueAt(FactoryImplGen.TableExpression_orderBy, index);
	}
	/**
	 * disassociate the OrderBySpecifaction from a this TableExpression
	 */
	public void removeOrderBy(OrderBySpecifaction arg) {
		// Removes by value through removeValue; canceled then drops the matching element from
		// forderBy.
		removeValue(FactoryImplGen.TableExpression_orderBy, arg);
	}
	/**
	 * disassociate the TableExpression from a QueryIdentifier at a specified index
	 */
	public void removeQueryIdentifiers(int index) {
		removeValueAt(FactoryImplGen.TableExpression_queryIdentifiers, index);
	}
	/**
	 * disassociate the QueryIdentifier from a this TableExpression
	 */
	public void removeQueryIdentifiers(QueryIdentifier arg) {
		removeValue(FactoryImplGen.TableExpression_queryIdentifiers, arg);
	}
	/**
	 * associate a new GroupingSpecification to this TableExpression
	 */
	public void setGroupBy(GroupingSpecification arg) {
		// Uses the same setValue call as the add methods. Group-by differs only because applied
		// overwrites fgroupBy instead of appending to an array.
		setValue(FactoryImplGen.TableExpression_groupBy, arg);
	}
	/**
	 * associate a new HavingSpecifiaction to this TableExpression
	 */
	public void setHaving(HavingSpecifiaction arg) {
		setValue(FactoryImplGen.TableExpression_having, arg);
	}
	/**
	 * associate a new Predicate to this TableExpression
	 */
	public void setWherePredicate(Predicate arg) {
		// Setting a new predicate replaces fwherePredicate in applied; setting null through here
		// does not reach canceled in the shown code.
		setValue(FactoryImplGen.TableExpression_wherePredicate, arg);
	}
}
