package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;
import com.ibm.ebaf.schemas.Mapping.ClassMapper;
import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.ConversionFunction;
import com.ibm.ebaf.schemas.Mapping.ConversionOperator;
import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.IOException;

/**
 * Mapping Document - holds the elements of the Mapping Schema
 */

public interface DocumentGen {

	/**
	 * Each mapping element kind (AttributeMapper, ConversionFunction, CompositionMapper,
	 * ConversionOperator, ClassMapper, Converter) has its own list, add and remove methods.
	 * AttributeMapper and ClassMapper are CompositionMapper subtypes, and ConversionFunction and
	 * ConversionOperator are Converter subtypes, so one element can qualify for two lists. This
	 * interface does not say whether adding an element to one list makes it appear in the other,
	 * so callers should not rely on either behaviour. Lists are returned as arrays. The interface
	 * leaves these points to the implementation: whether an empty list yields an empty array or
	 * null, whether duplicates are kept, and what removing an absent element does. getXMIDocument
	 * exposes the underlying XMI document. save() declares IOException, so callers must handle a
	 * failed save.
	 */
	public IBMXMIDocument getXMIDocument();
	
  /**
   * Return a list of all Attribute level Mapping elements.
   * @return the list as an array of instances of AttributeMapper.
   */
  public AttributeMapper[] listAttributeMapper();
  /**
   * Add a AttributeMapper to the list of Mapping elements. 
   * @param attributeMapper
   */
  public void addAttributeMapper(final AttributeMapper attributeMapper);
  /**
   * Remove an AttributeMapper from the list of Mapping elements. 
   * @param attributeMapper
   */
  public void removeAttributeMapper(final AttributeMapper attributeMapper);

  // =====================================================================
  /**
   * Return a list of all Conversion Function Mapping elements.
   * @return the list as an array of instances of ConversionFunction.
   */
  public ConversionFunction[] listConversionFunction();
  /**
   * Add a ConversionFunction to the list of Mapping elements. 
   * @param conversionFunction
   */
  public void addConversionFunction(final ConversionFunction conversionFunction);
  /**
   * Remove an ConversionFunction from the list of Mapping elements. 
   * @param conversionFunction
   */
  public void removeConversionFunction(final ConversionFunction conversionFunction);

  // =====================================================================
 /**
   * Return a list of all composition level Mapping elements.
   * @return the list as an array of instances of CompositionMapper.
   */
  public CompositionMapper[] listCompositionMapper();
  /**
   * Add a CompositionMapper to the list of Mapping elements. 
   * @param compositionMapper
   */
  public void addCompositionMapper(final CompositionMapper compositionMapper);
  /**
   * Remove an CompositionMapper from the list of Mapping elements. 
   * @param compositionMapper
   */
  public void removeCompositionMapper(final CompositionMapper compositionMapper);

  // =====================================================================
/**
   * Return a list of all ConversionOperator level Mapping elements.
   * @return the list as an array of instances of ConversionOperator.
   */
  public ConversionOperator[] listConversionOperator();
  /**
   * Add a ConversionOperator to the list of Mapping elements. 
   * @param conversionOperator
   */
  public void addConversionOperator(final ConversionOperator conversionOperator);
  /**
   * Remove an ConversionOperator from the list of Mapping elements. 
   * @param conversionOperator
   */
  public void removeConversionOperator(final ConversionOperator conversionOperator);

  // =====================================================================
  /**
   * Return a list of all class level Mapping elements.
   * @return the list as an array of instances of ClassMapper.
   */
  public ClassMapper[] listClassMapper();
  /**
   * Add aClassMapper to the list of Mapping elements. 
   * @param classMapper
   */
  public void addClassMapper(final ClassMapper classMapper);
  /**
   * Remove an ClassMapper from the list of Mapping elements. 
   * @param classMapper
   */
  public void removeClassMapper(final ClassMapper classMapper);
  
  // =====================================================================
/**
   * Return a list of all Converter level Mapping elements.
   * @return the list as an array of instances of Converter.
   */
  public Converter[] listConverter();
  /**
   * Add a Converter to the list of Mapping elements. 
   * @param converter
   */
  public void addConverter(final Converter converter);
  /**
   * Remove an Converter from the list of Mapping elements. 
   * @param converter
   */
  public void removeConverter(final Converter converter);

  // =====================================================================
  /**
   * Save this Document.
   * @throws IOException
   */
  public void save() throws IOException;

}
