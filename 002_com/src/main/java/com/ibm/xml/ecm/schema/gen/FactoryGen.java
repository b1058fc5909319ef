/*
 * Declares the factory for a schema object model. It creates a Document from a system identifier
 * or loads one from a file, and it keeps a current XMI document through a get and set pair. It can
 * also wrap an existing XMI document in a Document proxy. For every schema component type it has a
 * create method that takes no arguments, and the built-in datatypes are included. The interface
 * fixes no order of calls between these groups, and it does not say whether the create methods
 * depend on the current document.
 */
package com.ibm.xml.ecm.schema.gen;

public interface FactoryGen {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public com.ibm.xml.ecm.schema.Document createDocument(String _systemId);
      // Create Document with given system Id.

  public com.ibm.xml.ecm.schema.Document loadDocument(String _systemId) throws java.io.FileNotFoundException;
      // Load a Document from a file.

  public com.ibm.xmi.xmi11temp.IBMXMIDocument getCurrentDocument();
      // Return current document in effect.

  public void setCurrentDocument(com.ibm.xmi.xmi11temp.IBMXMIDocument _v);
      // Set current document in effect.

  public com.ibm.xml.ecm.schema.Document createDocumentProxyFor(com.ibm.xmi.xmi11temp.IBMXMIDocument _v);
      // Create a Document proxy (wrapper) for a given IBMXMIDocument.

  public com.ibm.xml.ecm.schema.GlobalElementDecl createGlobalElementDecl();
  /**
   * The create methods from here down take no arguments, so a caller cannot pass a document or an
   * owner. Any link between a created component and a document has to be made through other calls,
   * for example by adding the component to a parent through that parent's add or set methods.
   */
  public com.ibm.xml.ecm.schema.DatatypeRef createDatatypeRef();
  public com.ibm.xml.ecm.schema.LocalAttributeDecl createLocalAttributeDecl();
  /**
   * Each BuiltIn_ method returns the model object for one built-in datatype. The types these
   * methods return are named exactly as they appear, with their mixed upper and lower case.
   */
  public com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN createBuiltIn_BOOLEAN();
  public com.ibm.xml.ecm.schema.ParticleWildcard createParticleWildcard();
  public com.ibm.xml.ecm.schema.DatatypeSpec createDatatypeSpec();
  public com.ibm.xml.ecm.schema.BuiltIn_YEARMONTH createBuiltIn_YEARMONTH();
  /**
   * A fundamental facet carries an int type code. The codes 0 through 5 declared in
   * FundamentalFacetCategoryGen are the only fundamental-facet codes in this package.
   */
  public com.ibm.xml.ecm.schema.FundamentalFacet createFundamentalFacet();
  public com.ibm.xml.ecm.schema.IncludeStatement createIncludeStatement();
  public com.ibm.xml.ecm.schema.EmptyContentModel createEmptyContentModel();
  public com.ibm.xml.ecm.schema.AttributeRef createAttributeRef();
  public com.ibm.xml.ecm.schema.ComplexTypeDef createComplexTypeDef();
  public com.ibm.xml.ecm.schema.Unique createUnique();
  public com.ibm.xml.ecm.schema.NotationRef createNotationRef();
  public com.ibm.xml.ecm.schema.BuiltIn_DATE createBuiltIn_DATE();
  /**
   * The return type appinfo starts with a lowercase letter, but the method name is capitalised as
   * createAppinfo. Keep both spellings as they are when regenerating or renaming.
   */
  public com.ibm.xml.ecm.schema.appinfo createAppinfo();
  public com.ibm.xml.ecm.schema.BlockElement createBlockElement();
  public com.ibm.xml.ecm.schema.Facet createFacet();
  public com.ibm.xml.ecm.schema.AttributeGroupDef createAttributeGroupDef();
  public com.ibm.xml.ecm.schema.NotationDecl createNotationDecl();
  public com.ibm.xml.ecm.schema.ImportStatement createImportStatement();
  public com.ibm.xml.ecm.schema.KeyRef createKeyRef();
  public com.ibm.xml.ecm.schema.BuiltIn_STRING createBuiltIn_STRING();
  public com.ibm.xml.ecm.schema.ElementRef createElementRef();
  public com.ibm.xml.ecm.schema.LocalElementDecl createLocalElementDecl();
  public com.ibm.xml.ecm.schema.BuiltIn_DATETIME createBuiltIn_DATETIME();
  public com.ibm.xml.ecm.schema.BuiltIn_QNAME createBuiltIn_QNAME();
  public com.ibm.xml.ecm.schema.Wildcard createWildcard();
  public com.ibm.xml.ecm.schema.Annotation createAnnotation();
  public com.ibm.xml.ecm.schema.ModelGroupRef createModelGroupRef();
  public com.ibm.xml.ecm.schema.AnyType createAnyType();
  public com.ibm.xml.ecm.schema.AttributesSpec createAttributesSpec();
  public com.ibm.xml.ecm.schema.Occurs createOccurs();
  /**
   * The return type documentation is lowercase while the method is createDocumentation. This is
   * the same case mismatch as createAppinfo.
   */
  public com.ibm.xml.ecm.schema.documentation createDocumentation();
  public com.ibm.xml.ecm.schema.DatatypeDef createDatatypeDef();
  public com.ibm.xml.ecm.schema.AnySimpleType createAnySimpleType();
  public com.ibm.xml.ecm.schema.XpathContainer createXpathContainer();
  public com.ibm.xml.ecm.schema.BuiltIn_Decimal createBuiltIn_Decimal();
  public com.ibm.xml.ecm.schema.BuiltIn_TIME createBuiltIn_TIME();
  public com.ibm.xml.ecm.schema.NamespaceDeclaration createNamespaceDeclaration();
  public com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY createBuiltIn_BASE64BINARY();
  public com.ibm.xml.ecm.schema.Group createGroup();
  public com.ibm.xml.ecm.schema.ContentModelWithElements createContentModelWithElements();
  public com.ibm.xml.ecm.schema.ComplexTypeSpec createComplexTypeSpec();
  public com.ibm.xml.ecm.schema.BuiltIn_MONTH createBuiltIn_MONTH();
  /**
   * Returns the root Schema object. ImportStatement and IncludeStatement can point at a Schema,
   * but they expose it only through getters.
   */
  public com.ibm.xml.ecm.schema.Schema createSchema();
  public com.ibm.xml.ecm.schema.Key createKey();
  public com.ibm.xml.ecm.schema.URI createURI();
  public com.ibm.xml.ecm.schema.BuiltIn_DOUBLE createBuiltIn_DOUBLE();
  public com.ibm.xml.ecm.schema.BuiltIn_YEAR createBuiltIn_YEAR();
  public com.ibm.xml.ecm.schema.RedefineStatement createRedefineStatement();
  public com.ibm.xml.ecm.schema.AttributeWildcard createAttributeWildcard();
  public com.ibm.xml.ecm.schema.ComplexTypeRef createComplexTypeRef();
  public com.ibm.xml.ecm.schema.StringContainer createStringContainer();
  /**
   * There is no factory method for a plain BuiltInDatatypeDef. This method produces the generated
   * subtype that extends it.
   */
  public com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype createGeneratedBuiltInDatatype();
  public com.ibm.xml.ecm.schema.AttributeGroupRef createAttributeGroupRef();
  public com.ibm.xml.ecm.schema.GlobalAttributeDecl createGlobalAttributeDecl();
  public com.ibm.xml.ecm.schema.BuiltIn_FLOAT createBuiltIn_FLOAT();
  public com.ibm.xml.ecm.schema.BuiltIn_DAY createBuiltIn_DAY();
  public com.ibm.xml.ecm.schema.ModelGroupDef createModelGroupDef();
  public com.ibm.xml.ecm.schema.BuiltIn_ANYURI createBuiltIn_ANYURI();
  public com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY createBuiltIn_HEXBINARY();
  public com.ibm.xml.ecm.schema.BuiltIn_DURATION createBuiltIn_DURATION();
  public com.ibm.xml.ecm.schema.TypeRef createTypeRef();
  /**
   * A FinalElement holds only a single int value. The GlobalElementDecl listFinal, addFinal and
   * removeFinal methods collect these objects.
   */
  public com.ibm.xml.ecm.schema.FinalElement createFinalElement();
  public com.ibm.xml.ecm.schema.BuiltIn_MONTHDAY createBuiltIn_MONTHDAY();
}
