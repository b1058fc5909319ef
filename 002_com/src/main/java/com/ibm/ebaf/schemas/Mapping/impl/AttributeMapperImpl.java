/*
 * Presents the untyped inputs, outputs and iscomposedby lists inherited from the generated base as
 * typed columns, a field and composing attribute mappers. Column methods read and write the inputs
 * list, field methods the outputs list, and composing-mapper methods the iscomposedby list,
 * casting each element on the way out.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Mapping.AttributeMapper;
import com.ibm.ebaf.schemas.Mapping.gen.impl.AttributeMapperImplGen;
import com.ibm.ebaf.schemas.Mapping.gen.impl.FactoryImplGen;
import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public class AttributeMapperImpl extends AttributeMapperImplGen implements AttributeMapper {

	public void addColumn(Column newColumn) {
		this.addInputs(newColumn);
	}

	public void addComposingMapper(AttributeMapper newAttributeMapper) {
		this.addIscomposedby(newAttributeMapper);
	}

	/**
	 * Returns the first input column, or null if there is none.
	 */
	public Column getColumn() {
		Column column = null;
		RefObjectExtn element = null;
		RefObjectExtn[] columns = this.listInputs();
		// The cast is unchecked, so a first input that is not a Column raises ClassCastException.
		if(columns.length > 0) column = (Column)columns[0];
		return column;
	}

	/**
	 * Returns the first output field, or null if there is none.
	 */
	public Field getField() {
		Field field = null;
		RefObjectExtn[] fields = this.listOutputs();
		if(fields.length > 0) field = (Field)fields[0];
		return field;
	}

	public boolean isSimpleMap() {
		// Counts inputs only: one column gives true, while zero or two columns give false,
		// whatever the outputs hold.
		return (this.listInputs().length == 1);
	}

	public Column[] listColumn() {
		RefObjectExtn[] elements = this.listInputs();
		Column[] components = new Column[elements.length];
		// Fills a new array, so reordering it leaves the inputs list alone; any non-Column element
		// raises ClassCastException.
		for(int i=0; i<elements.length; i++) components[i] = (Column)elements[i];
		return components;
	}

	public AttributeMapper[] listComposingMapper() {
		RefObjectExtn[] elements = this.listIscomposedby();
		AttributeMapper[] components = new AttributeMapper[elements.length];
		for(int i=0; i<elements.length; i++) components[i] = (AttributeMapper)elements[i];
		return components;
	}

	public void removeColumn(Column component) {
		this.removeInputs(component);
	}

	public void removeComposingMapper(AttributeMapper component) {
		this.removeIscomposedby(component);
	}

	public void setColumn(Column newColumn) {
		// Rewrites slot 0 when a column exists instead of adding, so a two-column map stays at
		// two; an empty list gets the column appended.
		if(this.listInputs().length > 0) this.modifyValueAt(FactoryImplGen.CompositionMapper_inputs, newColumn, 0);
		else this.addInputs(newColumn);
	}

	public void setField(Field newField) {
		// Same rule for outputs: replace slot 0 if present, else append.
		if(this.listOutputs().length > 0) this.modifyValueAt(FactoryImplGen.CompositionMapper_outputs, newField, 0);
		else this.addOutputs(newField);
	}
}
