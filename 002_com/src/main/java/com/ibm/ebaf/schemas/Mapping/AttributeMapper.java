/*
 * Attribute-level mapper that ties a Field to Column values, with both single-value and list
 * access to the columns, and that can hold nested AttributeMapper children. It also reports
 * whether it is a simple map, on top of the CompositionMapper operations it inherits.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Mapping.gen.AttributeMapperGen;
import com.ibm.ebaf.schemas.RDBSchema.Column;

public interface AttributeMapper extends AttributeMapperGen {

	Column getColumn(); 
	void addColumn(Column inputs);
	void setColumn(Column outputs);
	void removeColumn(Column inputs);
	Column[] listColumn();
	
	Field getField();
	void setField(Field isiscomposedby);
	
	
	
	void addComposingMapper(AttributeMapper composes);
	void removeComposingMapper(AttributeMapper composes);
	AttributeMapper[] listComposingMapper();
	
	boolean isSimpleMap();
}
