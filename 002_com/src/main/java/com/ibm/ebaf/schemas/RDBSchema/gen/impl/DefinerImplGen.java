/*
 * Holds a local copy of a definer's attributes: one name and five typed arrays of tables,
 * constraints, structured types, methods and members. The fields change only inside the applied
 * and canceled callbacks. Each callback compares the setting's meta-object by reference against
 * the FactoryImplGen constants and updates the one matching field. The list and get methods hand
 * back those fields, and setName routes its value through setValue instead of writing fname
 * itself. Every callback calls the superclass first, so the parent's handling of the setting runs
 * before the local field changes.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.Method;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.gen.DefinerGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class DefinerImplGen extends RefObjectExtnImpl implements DefinerGen {

	protected String       fname           = null;
	/**
	 * The arrays start empty rather than null, so a list method called before any setting arrives
	 * returns a zero-length array. Every later change reassigns the field to the array returned by
	 * MOFTypedObjectSupport.
	 */
	protected Table        ftable[]        = new Table[] {};
	protected RDBConstraint fconstraint[]   = new RDBConstraint[] {};
	protected StructuredType fstructuredType[] = new StructuredType[] {};
	protected Method        fmethod[]       = new Method[] {};
	protected Member        fmember[]       = new Member[] {};

	/**
	 * This abstract class must be instantiated through a concrete subclass.
	 */
	protected DefinerImplGen() {
	}

	/**
	 * Tells this object that the given setting has been applied to it.
	 */
	public void applied(MOFAttributeSetting setting) {

		super.applied(setting);

		// The branches use reference equality, so only the exact constant objects match. A setting
		// whose meta-object matches none of the six is handled by the superclass alone.
		if (setting.getMetaObject() == FactoryImplGen.Definer_name) {

			// The name is single-valued, so each applied name setting overwrites the previous one
			// instead of adding to it.
			fname = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_table) {

			// Appends the setting's object at the end of the table array. The class argument names
			// the element type expected back, which matches the cast on the result.
			ftable = (Table[]) MOFTypedObjectSupport.appendToArray(
				ftable,
				setting.getObject(),
				Table.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_constraint) {

			fconstraint = (RDBConstraint[]) MOFTypedObjectSupport.appendToArray(
				fconstraint,
				setting.getObject(),
				RDBConstraint.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_structuredType) {

			fstructuredType = (StructuredType[]) MOFTypedObjectSupport.appendToArray(
				fstructuredType,
				setting.getObject(),
				StructuredType.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_method) {

			fmethod = (Method[]) MOFTypedObjectSupport.appendToArray(
				fmethod,
				setting.getObject(),
				Method.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_member) {

			fmember = (Member[]) MOFTypedObjectSupport.appendToArray(
				fmember,
				setting.getObject(),
				Member.class
			);
		}
	}

	/**
	 * Tells this object that the given setting has been inserted
	 * at the given index.
	 * @param setting MOFAttributeSetting
	 * @param index int
	 * @param pendingRequestSubmitter MOFAttributeSetting
	 */
	public void applied(
			MOFAttributeSetting setting,
			int index,
			MOFAttributeSetting pendingRequestSubmitter) {

		super.applied(setting, index, pendingRequestSubmitter);

		if (setting.getMetaObject() == FactoryImplGen.Definer_name) {

			fname = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_table) {

			// Places the object at the given index instead of appending it. The boolean passed on
			// tells insertToArrayAt whether a pending request submitter was supplied, and its
			// effect is decided inside that helper.
			ftable = (Table[]) MOFTypedObjectSupport.insertToArrayAt(
				ftable,
				setting.getObject(),
				index,
				pendingRequestSubmitter != null,
				Table.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_constraint) {

			fconstraint = (RDBConstraint[]) MOFTypedObjectSupport.insertToArrayAt(
				fconstraint,
				setting.getObject(),
				index,
				pendingRequestSubmitter != null,
				RDBConstraint.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_structuredType) {

			fstructuredType = (StructuredType[]) MOFTypedObjectSupport.insertToArrayAt(
				fstructuredType,
				setting.getObject(),
				index,
				pendingRequestSubmitter != null,
				StructuredType.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_method) {

			fmethod = (Method[]) MOFTypedObjectSupport.insertToArrayAt(
				fmethod,
				setting.getObject(),
				index,
				pendingRequestSubmitter != null,
				Method.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_member) {

			fmember = (Member[]) MOFTypedObjectSupport.insertToArrayAt(
				fmember,
				setting.getObject(),
				index,
				pendingRequestSubmitter != null,
				Member.class
			);
		}
	}

	/**
	 * Tells the object that an attribute setting has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting) {

		super.canceled(setting);

		if (setting.getMetaObject() == FactoryImplGen.Definer_name) {

			// Cancelling the name resets it to null, its initial value, whatever object the
			// setting carried.
			fname = null;
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_table) {

			// This overload removes the element equal to the setting's object, so the caller need
			// not know its position.
			ftable = (Table[]) MOFTypedObjectSupport.removeFromArray(
				ftable,
				setting.getObject(),
				Table.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_constraint) {

			fconstraint = (RDBConstraint[]) MOFTypedObjectSupport.removeFromArray(
				fconstraint,
				setting.getObject(),
				RDBConstraint.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_structuredType) {

			fstructuredType = (StructuredType[]) MOFTypedObjectSupport.removeFromArray(
				fstructuredType,
				setting.getObject(),
				StructuredType.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_method) {

			fmethod = (Method[]) MOFTypedObjectSupport.removeFromArray(
				fmethod,
				setting.getObject(),
				Method.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_member) {

			fmember = (Member[]) MOFTypedObjectSupport.removeFromArray(
				fmember,
				setting.getObject(),
				Member.class
			);
		}
	}

	/**
	 * Tells the object that an attribute setting at the given index has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {

		super.canceled(setting, index);

		if (setting.getMetaObject() == FactoryImplGen.Definer_name) {

			fname = null;
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_table) {

			// This overload removes by position, using the index given, instead of searching for
			// the setting's object. For example, index 0 drops the first table.
			ftable = (Table[]) MOFTypedObjectSupport.removeFromArray(
				ftable,
				index,
				Table.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_constraint) {

			fconstraint = (RDBConstraint[]) MOFTypedObjectSupport.removeFromArray(
				fconstraint,
				index,
				RDBConstraint.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_structuredType) {

			fstructuredType = (StructuredType[]) MOFTypedObjectSupport.removeFromArray(
				fstructuredType,
				index,
				StructuredType.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_method) {

			fmethod = (Method[]) MOFTypedObjectSupport.removeFromArray(
				fmethod,
				index,
				Method.class
			);
		} else if (setting.getMetaObject() == FactoryImplGen.Definer_member) {

			fmember = (Member[]) MOFTypedObjectSupport.removeFromArray(
				fmember,
				index,
				Member.class
			);
		}
	}

	public String getName() {
		return fname;
	}

	/**
	 * Returns the stored array directly, with no copy made here, so a caller that writes into it
	 * changes this object's state.
	 */
	public RDBConstraint[] listConstraint() {
		return fconstraint;
	}

	public Member[] listMember() {
		return fmember;
	}

	public Method[] listMethod() {
		return fmethod;
	}

	public StructuredType[] listStructuredType() {
		return fstructuredType;
	}

	public Table[] listTable() {
		return ftable;
	}

	/**
	 * Assigns nothing directly. The value goes to setValue under the Definer_name meta-object, and
	 * fname only changes when an applied callback receives a setting with that meta-object.
	 */
	public void setName(String value) {
		setValue(FactoryImplGen.Definer_name, value);
	}
}
