/*
 * Keeps a database model object's name, comments and six typed reference lists (schemata, tables,
 * views, aliases, triggers, structured types) in plain fields that mirror changes made through the
 * inherited setValue and removeValue mechanism. The add, remove and set methods never write the
 * fields; they pass a FactoryImplGen meta-object key and the value to the base class. The fields
 * change only in the applied and canceled callbacks. Those callbacks compare the setting's
 * meta-object by identity against the same keys, then assign a string or rebuild an array through
 * MOFTypedObjectSupport. The getters and list methods read the fields directly, so they show only
 * changes that have come back through those callbacks.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.DatabaseGen;

/**
 * Abstract with a protected constructor, so only a subclass can be instantiated. A subclass that
 * overrides applied or canceled must still call these versions, or the fields stop tracking the
 * settings.
 */
public abstract class DatabaseImplGen extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl implements DatabaseGen 
{
	/**
	 * Scalar attributes start as null and go back to null when their setting is canceled. getName
	 * and getComments return null until an applied callback for the matching key arrives.
	 */
	protected String fname = null;
	protected String fcomments = null;
	/**
	 * Each reference array starts as an empty array rather than null, so a list method called
	 * before any change returns a zero-length array; for example, listTableGroup on a fresh object
	 * has length 0. Every later change replaces the whole field with the array that the
	 * MOFTypedObjectSupport helper returns.
	 */
	protected com.ibm.ebaf.schemas.RDBSchema.Schema [] fschemata = new com.ibm.ebaf.schemas.RDBSchema.Schema [] {};
	protected com.ibm.ebaf.schemas.RDBSchema.Table [] ftableGroup = new com.ibm.ebaf.schemas.RDBSchema.Table [] {};
	protected com.ibm.ebaf.schemas.RDBSchema.View [] fviewGroup = new com.ibm.ebaf.schemas.RDBSchema.View [] {};
	protected com.ibm.ebaf.schemas.RDBSchema.Alias [] faliasGroup = new com.ibm.ebaf.schemas.RDBSchema.Alias [] {};
	protected com.ibm.ebaf.schemas.RDBSchema.Trigger [] ftriggerGroup = new com.ibm.ebaf.schemas.RDBSchema.Trigger [] {};
	protected com.ibm.ebaf.schemas.RDBSchema.StructuredType [] fstructuredTypeGroup = new com.ibm.ebaf.schemas.RDBSchema.StructuredType [] {};

/**
 * Constructor
 */
protected DatabaseImplGen() {
	super ();
}
/**
 * Add a value for reference aliasGroup
 */
public void addAliasGroup (com.ibm.ebaf.schemas.RDBSchema.Alias arg) {
	// Only hands the alias to the inherited setValue under the aliasGroup key; faliasGroup itself
	// changes only when the applied callback runs. The other add methods take the same route with
	// their own keys.
	setValue (FactoryImplGen.Database_aliasGroup, arg);
}
/**
 * Add a value for reference schemata
 */
public void addSchemata (com.ibm.ebaf.schemas.RDBSchema.Schema arg) {
	setValue (FactoryImplGen.Database_schemata, arg);
}
/**
 * Add a value for reference structuredTypeGroup
 */
public void addStructuredTypeGroup (com.ibm.ebaf.schemas.RDBSchema.StructuredType arg) {
	setValue (FactoryImplGen.Database_structuredTypeGroup, arg);
}
/**
 * Add a value for reference tableGroup
 */
public void addTableGroup (com.ibm.ebaf.schemas.RDBSchema.Table arg) {
	setValue (FactoryImplGen.Database_tableGroup, arg);
}
/**
 * Add a value for reference triggerGroup
 */
public void addTriggerGroup (com.ibm.ebaf.schemas.RDBSchema.Trigger arg) {
	setValue (FactoryImplGen.Database_triggerGroup, arg);
}
/**
 * Add a value for reference viewGroup
 */
public void addViewGroup (com.ibm.ebaf.schemas.RDBSchema.View arg) {
	setValue (FactoryImplGen.Database_viewGroup, arg);
}
/**
 * Object has been updated, reflect it in the implementation version
 */
public void applied (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting arg) {
	// The base class is told first, then the matching field is updated. A setting whose
	// meta-object matches none of the eight keys here leaves every field unchanged.
	super.applied (arg);
	// Comparison is by reference identity, so the setting must carry the very FactoryImplGen
	// constant object, not an equal copy. The else-if chain stops at the first match.
	if (arg.getMetaObject () == FactoryImplGen.Database_name) {
		// The cast throws ClassCastException if the setting holds an object that is not a String;
		// a null object simply clears the name.
		fname = (String) arg.getObject ();
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_comments) {
		fcomments = (String) arg.getObject ();
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_schemata) {
		// Appends to the end of the array. The same pattern holds for each reference below.
		fschemata = (com.ibm.ebaf.schemas.RDBSchema.Schema [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray (fschemata, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Schema.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_tableGroup) {
		ftableGroup = (com.ibm.ebaf.schemas.RDBSchema.Table [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray (ftableGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Table.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_viewGroup) {
		fviewGroup = (com.ibm.ebaf.schemas.RDBSchema.View [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray (fviewGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.View.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_aliasGroup) {
		faliasGroup = (com.ibm.ebaf.schemas.RDBSchema.Alias [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray (faliasGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Alias.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_triggerGroup) {
		ftriggerGroup = (com.ibm.ebaf.schemas.RDBSchema.Trigger [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray (ftriggerGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Trigger.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_structuredTypeGroup) {
		fstructuredTypeGroup = (com.ibm.ebaf.schemas.RDBSchema.StructuredType [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray (fstructuredTypeGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.StructuredType.class);
	}
}
/**
 * Object has been updated, reflect it in the implementation version
 */
public void applied (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting arg, int pos, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting rec) {
	// Positional variant with the same dispatch as the single-argument applied. List references
	// are inserted at pos instead of appended, while name and comments are still assigned outright
	// and ignore pos and rec.
	super.applied (arg, pos, rec);
	if (arg.getMetaObject () == FactoryImplGen.Database_name) {
		fname = (String) arg.getObject ();
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_comments) {
		fcomments = (String) arg.getObject ();
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_schemata) {
		// rec != null is passed as a boolean, so the helper knows whether a prior setting record
		// was supplied for that position; what pos and the flag mean is left to insertToArrayAt.
		// The same call shape repeats for the other five references.
		fschemata = (com.ibm.ebaf.schemas.RDBSchema.Schema [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt (fschemata, arg.getObject (), pos, rec != null, com.ibm.ebaf.schemas.RDBSchema.Schema.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_tableGroup) {
		ftableGroup = (com.ibm.ebaf.schemas.RDBSchema.Table [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt (ftableGroup, arg.getObject (), pos, rec != null, com.ibm.ebaf.schemas.RDBSchema.Table.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_viewGroup) {
		fviewGroup = (com.ibm.ebaf.schemas.RDBSchema.View [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt (fviewGroup, arg.getObject (), pos, rec != null, com.ibm.ebaf.schemas.RDBSchema.View.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_aliasGroup) {
		faliasGroup = (com.ibm.ebaf.schemas.RDBSchema.Alias [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt (faliasGroup, arg.getObject (), pos, rec != null, com.ibm.ebaf.schemas.RDBSchema.Alias.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_triggerGroup) {
		ftriggerGroup = (com.ibm.ebaf.schemas.RDBSchema.Trigger [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt (ftriggerGroup, arg.getObject (), pos, rec != null, com.ibm.ebaf.schemas.RDBSchema.Trigger.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_structuredTypeGroup) {
		fstructuredTypeGroup = (com.ibm.ebaf.schemas.RDBSchema.StructuredType [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt (fstructuredTypeGroup, arg.getObject (), pos, rec != null, com.ibm.ebaf.schemas.RDBSchema.StructuredType.class);
	}
}
/**
 * Object has been updated, reflect it in the implementation version
 */
public void canceled (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting arg) {
	// Undoes a setting: the base class is told first, then the scalar field is cleared or the
	// object is removed from its array by value.
	super.canceled (arg);
	if (arg.getMetaObject () == FactoryImplGen.Database_name) {
		// Cancelling clears the field to null whatever value the setting carried.
		fname = null;
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_comments) {
		fcomments = null;
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_schemata) {
		// Removal here is by the setting's object, not by index, so which element goes when the
		// same object appears more than once depends on removeFromArray.
		fschemata = (com.ibm.ebaf.schemas.RDBSchema.Schema [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (fschemata, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Schema.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_tableGroup) {
		ftableGroup = (com.ibm.ebaf.schemas.RDBSchema.Table [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (ftableGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Table.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_viewGroup) {
		fviewGroup = (com.ibm.ebaf.schemas.RDBSchema.View [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (fviewGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.View.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_aliasGroup) {
		faliasGroup = (com.ibm.ebaf.schemas.RDBSchema.Alias [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (faliasGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Alias.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_triggerGroup) {
		ftriggerGroup = (com.ibm.ebaf.schemas.RDBSchema.Trigger [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (ftriggerGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.Trigger.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_structuredTypeGroup) {
		fstructuredTypeGroup = (com.ibm.ebaf.schemas.RDBSchema.StructuredType [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (fstructuredTypeGroup, arg.getObject (), com.ibm.ebaf.schemas.RDBSchema.StructuredType.class);
	}
}
/**
 * Object has been updated, reflect it in the implementation version
 */
public void canceled (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting arg, int pos) {
	// Index-based cancel: list references drop the element at pos through the int overload of
	// removeFromArray, while name and comments are cleared exactly as in the object-based cancel.
	super.canceled (arg, pos);
	if (arg.getMetaObject () == FactoryImplGen.Database_name) {
		fname = null;
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_comments) {
		fcomments = null;
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_schemata) {
		fschemata = (com.ibm.ebaf.schemas.RDBSchema.Schema [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (fschemata, pos, com.ibm.ebaf.schemas.RDBSchema.Schema.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_tableGroup) {
		ftableGroup = (com.ibm.ebaf.schemas.RDBSchema.Table [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (ftableGroup, pos, com.ibm.ebaf.schemas.RDBSchema.Table.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_viewGroup) {
		fviewGroup = (com.ibm.ebaf.schemas.RDBSchema.View [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (fviewGroup, pos, com.ibm.ebaf.schemas.RDBSchema.View.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_aliasGroup) {
		faliasGroup = (com.ibm.ebaf.schemas.RDBSchema.Alias [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (faliasGroup, pos, com.ibm.ebaf.schemas.RDBSchema.Alias.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_triggerGroup) {
		ftriggerGroup = (com.ibm.ebaf.schemas.RDBSchema.Trigger [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (ftriggerGroup, pos, com.ibm.ebaf.schemas.RDBSchema.Trigger.class);
	}
	else if (arg.getMetaObject () == FactoryImplGen.Database_structuredTypeGroup) {
		fstructuredTypeGroup = (com.ibm.ebaf.schemas.RDBSchema.StructuredType [] ) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray (fstructuredTypeGroup, pos, com.ibm.ebaf.schemas.RDBSchema.StructuredType.class);
	}
}
/**
 * Get the value of the comments attribute
 */
public String getComments () {
	// Returns the cached field, not a lookup through the base class, so it shows only values that
	// have reached an applied callback.
	return fcomments;
}
/**
 * Get the value of the name attribute
 */
public String getName () {
	return fname;
}
/**
 * Return all values for reference aliasGroup
 */
public com.ibm.ebaf.schemas.RDBSchema.Alias [] listAliasGroup () {
	// Returns the field array itself, with no copy made here, so writing into the returned array
	// writes into the cached state. Later callbacks reassign the field, so a caller should call
	// again rather than keep the old reference.
	return faliasGroup;
}
/**
 * Return all values for reference schemata
 */
public com.ibm.ebaf.schemas.RDBSchema.Schema [] listSchemata () {
	return fschemata;
}
/**
 * Return all values for reference structuredTypeGroup
 */
public com.ibm.ebaf.schemas.RDBSchema.StructuredType [] listStructuredTypeGroup () {
	return fstructuredTypeGroup;
}
/**
 * Return all values for reference tableGroup
 */
public com.ibm.ebaf.schemas.RDBSchema.Table [] listTableGroup () {
	return ftableGroup;
}
/**
 * Return all values for reference triggerGroup
 */
public com.ibm.ebaf.schemas.RDBSchema.Trigger [] listTriggerGroup () {
	return ftriggerGroup;
}
/**
 * Return all values for reference viewGroup
 */
public com.ibm.ebaf.schemas.RDBSchema.View [] listViewGroup () {
	return fviewGroup;
}
/**
 * Remove a value of reference aliasGroup
 */
public void removeAliasGroup (com.ibm.ebaf.schemas.RDBSchema.Alias arg) {
	// Passes the alias to the inherited removeValue under the aliasGroup key; the cached array
	// shrinks only when a canceled callback for that key runs. The other remove methods take the
	// same route.
	removeValue (FactoryImplGen.Database_aliasGroup, arg);
}
/**
 * Remove a value of reference schemata
 */
public void removeSchemata (com.ibm.ebaf.schemas.RDBSchema.Schema arg) {
	removeValue (FactoryImplGen.Database_schemata, arg);
}
/**
 * Remove a value of reference structuredTypeGroup
 */
public void removeStructuredTypeGroup (com.ibm.ebaf.schemas.RDBSchema.StructuredType arg) {
	removeValue (FactoryImplGen.Database_structuredTypeGroup, arg);
}
/**
 * Remove a value of reference tableGroup
 */
public void removeTableGroup (com.ibm.ebaf.schemas.RDBSchema.Table arg) {
	removeValue (FactoryImplGen.Database_tableGroup, arg);
}
/**
 * Remove a value of reference triggerGroup
 */
public void removeTriggerGroup (com.ibm.ebaf.schemas.RDBSchema.Trigger arg) {
	removeValue (FactoryImplGen.Database_triggerGroup, arg);
}
/**
 * Remove a value of reference viewGroup
 */
public void removeViewGroup (com.ibm.ebaf.schemas.RDBSchema.View arg) {
	removeValue (FactoryImplGen.Database_viewGroup, arg);
}
/**
 * Set the value of the comments attribute
 */
public void setComments (String arg) {
	// Routes through setValue with the comments key rather than assigning fcomments, so
	// getComments shows the new text only after the applied callback runs.
	setValue (FactoryImplGen.Database_comments, arg);
}
/**
 * Set the value of the name attribute
 */
public void setName (String arg) {
	// Same route as setComments, keyed by Database_name; fname is written only in the applied and
	// canceled callbacks.
	setValue (FactoryImplGen.Database_name, arg);
}
}
