/*
 * Converter described by three Strings (converter class name, source data types and target class
 * name), each with a getter and setter.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.Mapping.Converter;

public interface VapConverterGen extends Converter {

	public String getConverterClassName();
	public String getSourceDataTypes();
	public String getTargetClassName();

	public void setConverterClassName(String newConverterClassName);
	public void setSourceDataTypes(String newSourceDataTypes);
	public void setTargetClassName(String newTargetClassName);
}
