/*
 * A Converter that carries three string properties, name, language domain and symbol, each read
 * and written through its own getter and setter.
 */
package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.Converter;

public interface ConversionOperatorGen extends Converter {

	
	public String getName();	
	public void setName(String value);	
	public String getLanguageDomain();
	public void setLanguageDomain(String value);

	public String getSymbol();

	public void setSymbol(String value);

	
}
