package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;
import com.ibm.ebaf.schemas.Mapping.ClassMapper;
import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.ConversionFunction;
import com.ibm.ebaf.schemas.Mapping.ConversionOperator;
import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.ebaf.schemas.Mapping.Document;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.FileNotFoundException;

/**
 * The current document is set and read as an IBMXMIDocument, while loadDocument, createDocument
 * and createDocumentProxyFor return the mapping Document wrapper. Only loadDocument declares
 * FileNotFoundException; createDocument also takes a location but declares no checked exception.
 * This interface does not fix whether loading or creating a document changes the current document.
 * Each element create method returns an instance of that element type.
 */
public interface FactoryGen {

  /**
   * Set a new Current Document.
   * @param currentDocument
   */
  public void setCurrentDocument(final IBMXMIDocument currentDocument);
  /**
   * Get the current Document.
   * It will be of type IBMXMIDocument.
   */
  public IBMXMIDocument getCurrentDocument();
  /**
   * Load a Document from the given location.
   * @param XMIFileLocation
   * @throws FileNotFoundException
   */
  public Document loadDocument(final String XMIFileLocation) 
  throws FileNotFoundException;
  /**
   * Create a proxy Document for all of the Mapping elements.
   * @param idocument
   * @return the Document
   */
  public Document createDocumentProxyFor(final IBMXMIDocument idocument);
  
  /**
   * Create a Document for all of the Mapping elements.
   * @param XMIFileLocation
   * @return the Document
   */
  public Document createDocument(final String XMIFileLocation);
  /**
   * Create a instance of a AttributeMapper Object
   * @return the instance
   */
  public AttributeMapper createAttributeMapper();  
  
  /**
   * Create a instance of a ConversionFunction Object
   * @return the instance
   */
  public ConversionFunction createConversionFunction();  

  /**
   * Create a instance of a CompositionMapper Object
   * @return the instance
   */
  public CompositionMapper createCompositionMapper();  
  /**
   * Create a instance of a ConversionOperator Object
   * @return the instance
   */
  public ConversionOperator createConversionOperator();  
  /**
   * Create a instance of a ClassMapper Object
   * @return the instance
   */
  public ClassMapper createClassMapper();  

  /**
   * Create a instance of a Converter Object
   * @return the instance
   */
  public Converter createConverter();  

}
