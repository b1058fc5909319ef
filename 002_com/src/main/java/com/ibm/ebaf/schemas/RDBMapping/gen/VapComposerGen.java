/*
 * Converter described by four Strings (attribute names, composer class name, source data types and
 * target class name), each with its own getter and setter.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.Mapping.Converter;

public interface VapComposerGen extends Converter {

	public String getAttributeNames();
	public String getComposerClassName();
	public String getSourceDataTypes();
	public String getTargetClassName();

	public void setAttributeNames(String newAttributeNames);
	public void setComposerClassName(String newComposerClassName);
	public void setSourceDataTypes(String newSourceDataTypes);
	public void setTargetClassName(String newTargetClassName);
}
