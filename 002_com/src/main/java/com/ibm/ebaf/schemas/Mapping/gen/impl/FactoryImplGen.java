package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;
import com.ibm.ebaf.schemas.Mapping.ClassMapper;
import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.ConversionFunction;
import com.ibm.ebaf.schemas.Mapping.ConversionOperator;
import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.ebaf.schemas.Mapping.Document;
import com.ibm.ebaf.schemas.Mapping.gen.FactoryGen;
import com.ibm.ebaf.schemas.Mapping.impl.DocumentImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

/**
 * The superclass of the single Factory implementation.
 *
 */
public class FactoryImplGen 
  extends FactoryExtnImpl
  implements FactoryGen
{
  /**
   * The document the create methods build into. createDocument, loadDocument,
   * createDocumentProxyFor and setCurrentDocument each replace it, so objects created afterwards
   * belong to the new document. It stays null until one of them runs.
   */
  private XMIDocumentImpl fCurrentDocument = null;

  protected FactoryImplGen()
  {
    // The static initializer clears hasInitialized after its own run. The first construction
    // therefore repeats the schema lookups once, and later constructions return at once.
    initializeStatics();
  }

  /**
   * Provided to allow inheriting classes to add adaptor factories
   * to the document.
   */
  protected void addAdaptorFactories(IBMXMIDocument doc)
  {
  }

  /**
   * Provide to allow inheriting classes to add in the import statements
   * for schemas used by their basic schema.  Subclasses must invoke
   * super.addDocumentImports() to cause imports from the superschemas
   * to be added.  Subclasses may also do their own additional imports.
   */
  public void addDocumentImports()
  {
    // Needs fCurrentDocument to be set; if it is null this throws NullPointerException.
    fCurrentDocument.addImport("mof",MOFConstants.mofNS);
    // add in the impor for this schema

    String schemaPrefix = fSchemaNS.substring(fSchemaNS.lastIndexOf("/")+1);
    // Derives the import prefix from the namespace path. "/schemas/mapping.xmi" gives
    // "mapping.xmi" after the last slash, then "mapping" before the last dot. A namespace with no
    // dot would make substring throw.
    schemaPrefix = schemaPrefix.substring(0,schemaPrefix.lastIndexOf("."));
    fCurrentDocument.addImport(schemaPrefix,fSchemaNS);
  }

  /**
   * Like every create method, this needs a current document. The MOF class argument is null if
   * static initialization failed.
   */
  public AttributeMapper createAttributeMapper()
  {
    return (AttributeMapper)fCurrentDocument.newInstance(AttributeMapper_MOFClass);
  }

  public ClassMapper createClassMapper()
  {
    return (ClassMapper)fCurrentDocument.newInstance(ClassMapper_MOFClass);
  }

  public CompositionMapper createCompositionMapper()
  {
    return (CompositionMapper)fCurrentDocument.newInstance(CompositionMapper_MOFClass);
  }

  public ConversionFunction createConversionFunction()
  {
    return (ConversionFunction)fCurrentDocument.newInstance(ConversionFunction_MOFClass);
  }

  public ConversionOperator createConversionOperator()
  {
    return (ConversionOperator)fCurrentDocument.newInstance(ConversionOperator_MOFClass);
  }

  public Converter createConverter()
  {
    return (Converter)fCurrentDocument.newInstance(Converter_MOFClass);
  }

  public Document createDocument(String url)
  {
    fCurrentDocument = new XMIDocumentImpl();
    fCurrentDocument.setDocumentURL(url);
    fCurrentDocument.setFactory(this);
    // This subclass hook runs after the URL and factory are set but before the document root
    // exists.
    addAdaptorFactories(fCurrentDocument);
    fCurrentDocument.createDocumentRoot();
    fCurrentDocument.addStandardImports();
    // The schema imports are added after the standard ones.
    addDocumentImports();
    return new DocumentImpl(fCurrentDocument);
  }

  /**
   * This does not create an XMI representation of schema, rather
   * it lets you access all the methods (model object factory methods) 
   * and members (top-level element lists, etc) of the schemas. So if you
   * to want to create something consistent with this schema, then 
   * the XMIDocumentImpl reference held by the caller can be passed
   * to this method and this will reinitialized.
   */
  public Document createDocumentProxyFor(IBMXMIDocument doc)
  {
    // Unlike createDocument, the given document gets no factory, no adaptor factories and no new
    // root. Only the schema imports are added.
    fCurrentDocument = (XMIDocumentImpl)doc;
    addDocumentImports();
    return new DocumentImpl(fCurrentDocument);
  }

  public IBMXMIDocument getCurrentDocument()
  {
    return fCurrentDocument;
  }

  /** returns the XMI Schema for the schema **/
  public static IBMXMIDocument getXMISchemaDocument()
  {
    // Normally initializeStatics has already set this, so the lookup is retried here only if that
    // run failed. This check is not synchronized.
    if (xmiSchemaDocument==null)
    {
      xmiSchemaDocument = (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);
    }
    return xmiSchemaDocument;
  }

  private static boolean hasInitialized;
  public static final String fSchemaNS = "/schemas/mapping.xmi";
  public static  IBMXMIDocument xmiSchemaDocument;
  public static  com.ibm.mof.mof13.extn.impl.MofClassExtnImpl Converter_MOFClass;
  public static  com.ibm.mof.mof13.extn.impl.MofClassExtnImpl ConversionFunction_MOFClass;
  public static  com.ibm.mof.mof13.extn.impl.MofClassExtnImpl ConversionOperator_MOFClass;
  public static  com.ibm.mof.mof13.extn.impl.AttributeExtnImpl ConversionOperator_name;
  public static  com.ibm.mof.mof13.extn.impl.AttributeExtnImpl ConversionOperator_languageDomain;
  public static  com.ibm.mof.mof13.extn.impl.AttributeExtnImpl ConversionOperator_symbol;
  public static  com.ibm.mof.mof13.extn.impl.MofClassExtnImpl CompositionMapper_MOFClass;
  public static  com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl CompositionMapper_mappingHelper;
  public static  com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl CompositionMapper_iscomposedby;
  public static  com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl CompositionMapper_composes;
  public static  com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl CompositionMapper_outputs;
  public static  com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl CompositionMapper_inputs;
  public static  com.ibm.mof.mof13.extn.impl.MofClassExtnImpl ClassMapper_MOFClass;
  public static  com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl ClassMapper_target;
  public static  com.ibm.mof.mof13.extn.impl.MofClassExtnImpl AttributeMapper_MOFClass;

  static
  {
    try
    {
      initializeStatics();
    }
    catch(RuntimeException e)
    {
      // Already printed; the first constructor call loads again and reports a failure
    }
    // Cleared so the first constructor call runs the lookups again.
    hasInitialized = false;
  }

  /**
   * Resolves the schema document plus the MOF classes, attributes and association ends used by the
   * generated code. Synchronized so concurrent callers do not interleave.
   */
  private static synchronized void initializeStatics()
  {
    if (hasInitialized==true)
    {
      return;
    }
    // Set before the try block, and cleared again when the run fails, so a later call retries.
    hasInitialized = true;
    try
    {

      xmiSchemaDocument = (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);
      Converter_MOFClass = xmiSchemaDocument.getMOFClass("Converter");
      ConversionFunction_MOFClass = xmiSchemaDocument.getMOFClass("ConversionFunction");
      ConversionOperator_MOFClass = xmiSchemaDocument.getMOFClass("ConversionOperator");
      // Depends on ConversionOperator_MOFClass being assigned above. If that class is null, this
      // throws inside the try and leaves every later field null.
      ConversionOperator_name = (com.ibm.mof.mof13.extn.impl.AttributeExtnImpl)ConversionOperator_MOFClass.getTypedElement("name");
      ConversionOperator_languageDomain = (com.ibm.mof.mof13.extn.impl.AttributeExtnImpl)ConversionOperator_MOFClass.getTypedElement("languageDomain");
      ConversionOperator_symbol = (com.ibm.mof.mof13.extn.impl.AttributeExtnImpl)ConversionOperator_MOFClass.getTypedElement("symbol");
      CompositionMapper_MOFClass = xmiSchemaDocument.getMOFClass("CompositionMapper");
      CompositionMapper_mappingHelper = (com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl)CompositionMapper_MOFClass.getTypedElement("mappingHelper");
      CompositionMapper_iscomposedby = (com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl)CompositionMapper_MOFClass.getTypedElement("iscomposedby");
      CompositionMapper_composes = (com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl)CompositionMapper_MOFClass.getTypedElement("composes");
      CompositionMapper_outputs = (com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl)CompositionMapper_MOFClass.getTypedElement("outputs");
      CompositionMapper_inputs = (com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl)CompositionMapper_MOFClass.getTypedElement("inputs");
      ClassMapper_MOFClass = xmiSchemaDocument.getMOFClass("ClassMapper");
      ClassMapper_target = (com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl)ClassMapper_MOFClass.getTypedElement("target");
      AttributeMapper_MOFClass = xmiSchemaDocument.getMOFClass("AttributeMapper");
    }
    catch(Exception t)
    {
      // Exceptions are printed and thrown, so construction fails instead of leaving fields
      // null. Errors are not caught.
      System.out.println("Exception initializing schema: "+t);
      hasInitialized = false;
      throw new RuntimeException("Exception initializing schema: "+t);
     }

  }

  /**
   * Creates a new document, parses the XMI resource at the given URL
   * into it and returns a Document wrapping it.
   */
  public Document loadDocument(String url) throws java.io.FileNotFoundException
  {
    XMIDOMParser docLoader = new XMIDOMParser();
    // Assigned before parsing, so if parseResource throws, the factory's current document is the
    // new, partly filled one.
    fCurrentDocument = new XMIDocumentImpl();
    fCurrentDocument.setDocumentURL(url);
    fCurrentDocument.setFactory(this); // set the model/mapping factory that was used
    addAdaptorFactories(fCurrentDocument);
    docLoader.setDocument(fCurrentDocument);
    docLoader.parseResource(url);
    return new DocumentImpl(fCurrentDocument);
  }

  public void setCurrentDocument(IBMXMIDocument doc)
  {
    // Throws ClassCastException for other IBMXMIDocument implementations. The schema imports are
    // added again on every call.
    fCurrentDocument = (XMIDocumentImpl)doc;
    addDocumentImports();
  }

}
