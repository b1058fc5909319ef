/*
 * Declares the operations of a schema document object. For each kind of schema component it offers
 * a typed add, remove and list method, and it also gives access to an IBMXMIDocument and a save
 * operation. All sixty-six component kinds follow the same triple, so a caller picks the method by
 * the component's type and never needs a cast on what list returns. Only save declares a checked
 * exception. The declaration fixes no call order and no rule for nulls, duplicates or the order of
 * listed items, so callers must not rely on any of these.
 */
package com.ibm.xml.ecm.schema.gen;

/**
 * It extends nothing, so an implementing class inherits no behaviour and a concrete one must
 * supply every method below. Every type is written with its full package name because the file has
 * no imports.
 */
public interface DocumentGen {

  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the document in its IBMXMIDocument form from the xmi11temp package. It takes no
   * arguments and declares no checked exception, so it can be called without a try block.
   */
  public com.ibm.xmi.xmi11temp.IBMXMIDocument getXMIDocument();

  /**
   * The one method in this interface that declares IOException, so any caller must catch it or
   * declare it in turn.
   */
  public void save() throws java.io.IOException;

  /**
   * First instance of the repeating triple: add takes a new component, remove takes the one to
   * drop, and list returns an array whose declared element type matches, here GlobalElementDecl.
   * The parameter prefixes new and removing mark which role each argument plays.
   */
  public void addGlobalElementDecl(com.ibm.xml.ecm.schema.GlobalElementDecl newGlobalElementDecl);
  public void removeGlobalElementDecl(com.ibm.xml.ecm.schema.GlobalElementDecl removingGlobalElementDecl);
  public com.ibm.xml.ecm.schema.GlobalElementDecl[] listGlobalElementDecl();

  /**
   * DatatypeRef has its own triple, separate from TypeRef and ComplexTypeRef further down, so each
   * kind of reference is added and listed through its own methods.
   */
  public void addDatatypeRef(com.ibm.xml.ecm.schema.DatatypeRef newDatatypeRef);
  public void removeDatatypeRef(com.ibm.xml.ecm.schema.DatatypeRef removingDatatypeRef);
  public com.ibm.xml.ecm.schema.DatatypeRef[] listDatatypeRef();

  /**
   * Local attribute declarations are kept apart from the global ones and from attribute
   * references, so a caller must know which kind it holds to pick the matching add or remove.
   */
  public void addLocalAttributeDecl(com.ibm.xml.ecm.schema.LocalAttributeDecl newLocalAttributeDecl);
  public void removeLocalAttributeDecl(com.ibm.xml.ecm.schema.LocalAttributeDecl removingLocalAttributeDecl);
  public com.ibm.xml.ecm.schema.LocalAttributeDecl[] listLocalAttributeDecl();

  /**
   * Each built-in datatype, starting with BuiltIn_BOOLEAN, gets a separate triple rather than one
   * shared method, so the element type of the returned array tells the caller which built-in kind
   * it was listed as.
   */
  public void addBuiltIn_BOOLEAN(com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN newBuiltIn_BOOLEAN);
  public void removeBuiltIn_BOOLEAN(com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN removingBuiltIn_BOOLEAN);
  public com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN[] listBuiltIn_BOOLEAN();

  /**
   * ParticleWildcard is one of three wildcard kinds with separate triples, alongside Wildcard and
   * AttributeWildcard. The declaration does not say whether listWildcard also returns the other
   * two kinds, so a caller should not assume it.
   */
  public void addParticleWildcard(com.ibm.xml.ecm.schema.ParticleWildcard newParticleWildcard);
  public void removeParticleWildcard(com.ibm.xml.ecm.schema.ParticleWildcard removingParticleWildcard);
  public com.ibm.xml.ecm.schema.ParticleWildcard[] listParticleWildcard();

  /**
   * DatatypeSpec is listed apart from DatatypeDef, and ComplexTypeSpec apart from ComplexTypeDef,
   * so specs and definitions never share an array type here.
   */
  public void addDatatypeSpec(com.ibm.xml.ecm.schema.DatatypeSpec newDatatypeSpec);
  public void removeDatatypeSpec(com.ibm.xml.ecm.schema.DatatypeSpec removingDatatypeSpec);
  public com.ibm.xml.ecm.schema.DatatypeSpec[] listDatatypeSpec();

  public void addBuiltIn_YEARMONTH(com.ibm.xml.ecm.schema.BuiltIn_YEARMONTH newBuiltIn_YEARMONTH);
  public void removeBuiltIn_YEARMONTH(com.ibm.xml.ecm.schema.BuiltIn_YEARMONTH removingBuiltIn_YEARMONTH);
  public com.ibm.xml.ecm.schema.BuiltIn_YEARMONTH[] listBuiltIn_YEARMONTH();

  /**
   * FundamentalFacet and Facet are listed through different methods with different array types, so
   * code that needs both must call both list methods.
   */
  public void addFundamentalFacet(com.ibm.xml.ecm.schema.FundamentalFacet newFundamentalFacet);
  public void removeFundamentalFacet(com.ibm.xml.ecm.schema.FundamentalFacet removingFundamentalFacet);
  public com.ibm.xml.ecm.schema.FundamentalFacet[] listFundamentalFacet();

  /**
   * Include, import and redefine statements each have their own triple, so their relative order in
   * the document cannot be recovered from these lists alone.
   */
  public void addIncludeStatement(com.ibm.xml.ecm.schema.IncludeStatement newIncludeStatement);
  public void removeIncludeStatement(com.ibm.xml.ecm.schema.IncludeStatement removingIncludeStatement);
  public com.ibm.xml.ecm.schema.IncludeStatement[] listIncludeStatement();

  /**
   * EmptyContentModel and ContentModelWithElements are two content model kinds with separate
   * triples; adding one does not involve the other's methods in this contract.
   */
  public void addEmptyContentModel(com.ibm.xml.ecm.schema.EmptyContentModel newEmptyContentModel);
  public void removeEmptyContentModel(com.ibm.xml.ecm.schema.EmptyContentModel removingEmptyContentModel);
  public com.ibm.xml.ecm.schema.EmptyContentModel[] listEmptyContentModel();

  public void addAttributeRef(com.ibm.xml.ecm.schema.AttributeRef newAttributeRef);
  public void removeAttributeRef(com.ibm.xml.ecm.schema.AttributeRef removingAttributeRef);
  public com.ibm.xml.ecm.schema.AttributeRef[] listAttributeRef();

  public void addComplexTypeDef(com.ibm.xml.ecm.schema.ComplexTypeDef newComplexTypeDef);
  public void removeComplexTypeDef(com.ibm.xml.ecm.schema.ComplexTypeDef removingComplexTypeDef);
  public com.ibm.xml.ecm.schema.ComplexTypeDef[] listComplexTypeDef();

  /**
   * Unique, KeyRef and Key are handled by three independent triples, and nothing in these
   * signatures ties a KeyRef to the Key it names.
   */
  public void addUnique(com.ibm.xml.ecm.schema.Unique newUnique);
  public void removeUnique(com.ibm.xml.ecm.schema.Unique removingUnique);
  public com.ibm.xml.ecm.schema.Unique[] listUnique();

  public void addNotationRef(com.ibm.xml.ecm.schema.NotationRef newNotationRef);
  public void removeNotationRef(com.ibm.xml.ecm.schema.NotationRef removingNotationRef);
  public com.ibm.xml.ecm.schema.NotationRef[] listNotationRef();

  public void addBuiltIn_DATE(com.ibm.xml.ecm.schema.BuiltIn_DATE newBuiltIn_DATE);
  public void removeBuiltIn_DATE(com.ibm.xml.ecm.schema.BuiltIn_DATE removingBuiltIn_DATE);
  public com.ibm.xml.ecm.schema.BuiltIn_DATE[] listBuiltIn_DATE();

  /**
   * The component type is the lowercase appinfo while the method names capitalize it as Appinfo,
   * so code that declares a variable of this type must spell it appinfo exactly.
   */
  public void addAppinfo(com.ibm.xml.ecm.schema.appinfo newAppinfo);
  public void removeAppinfo(com.ibm.xml.ecm.schema.appinfo removingAppinfo);
  public com.ibm.xml.ecm.schema.appinfo[] listAppinfo();

  /**
   * BlockElement here and FinalElement further down have document-level triples of their own;
   * ElementRefGen separately keeps a list of BlockElement entries through listBlock, addBlock and
   * removeBlock, and neither declaration links the two.
   */
  public void addBlockElement(com.ibm.xml.ecm.schema.BlockElement newBlockElement);
  public void removeBlockElement(com.ibm.xml.ecm.schema.BlockElement removingBlockElement);
  public com.ibm.xml.ecm.schema.BlockElement[] listBlockElement();

  public void addFacet(com.ibm.xml.ecm.schema.Facet newFacet);
  public void removeFacet(com.ibm.xml.ecm.schema.Facet removingFacet);
  public com.ibm.xml.ecm.schema.Facet[] listFacet();

  public void addAttributeGroupDef(com.ibm.xml.ecm.schema.AttributeGroupDef newAttributeGroupDef);
  public void removeAttributeGroupDef(com.ibm.xml.ecm.schema.AttributeGroupDef removingAttributeGroupDef);
  public com.ibm.xml.ecm.schema.AttributeGroupDef[] listAttributeGroupDef();

  /**
   * NotationDecl and NotationRef, declared above, use separate triples, so declarations and
   * references to them are listed apart.
   */
  public void addNotationDecl(com.ibm.xml.ecm.schema.NotationDecl newNotationDecl);
  public void removeNotationDecl(com.ibm.xml.ecm.schema.NotationDecl removingNotationDecl);
  public com.ibm.xml.ecm.schema.NotationDecl[] listNotationDecl();

  public void addImportStatement(com.ibm.xml.ecm.schema.ImportStatement newImportStatement);
  public void removeImportStatement(com.ibm.xml.ecm.schema.ImportStatement removingImportStatement);
  public com.ibm.xml.ecm.schema.ImportStatement[] listImportStatement();

  public void addKeyRef(com.ibm.xml.ecm.schema.KeyRef newKeyRef);
  public void removeKeyRef(com.ibm.xml.ecm.schema.KeyRef removingKeyRef);
  public com.ibm.xml.ecm.schema.KeyRef[] listKeyRef();

  public void addBuiltIn_STRING(com.ibm.xml.ecm.schema.BuiltIn_STRING newBuiltIn_STRING);
  public void removeBuiltIn_STRING(com.ibm.xml.ecm.schema.BuiltIn_STRING removingBuiltIn_STRING);
  public com.ibm.xml.ecm.schema.BuiltIn_STRING[] listBuiltIn_STRING();

  public void addElementRef(com.ibm.xml.ecm.schema.ElementRef newElementRef);
  public void removeElementRef(com.ibm.xml.ecm.schema.ElementRef removingElementRef);
  public com.ibm.xml.ecm.schema.ElementRef[] listElementRef();

  public void addLocalElementDecl(com.ibm.xml.ecm.schema.LocalElementDecl newLocalElementDecl);
  public void removeLocalElementDecl(com.ibm.xml.ecm.schema.LocalElementDecl removingLocalElementDecl);
  public com.ibm.xml.ecm.schema.LocalElementDecl[] listLocalElementDecl();

  public void addBuiltIn_DATETIME(com.ibm.xml.ecm.schema.BuiltIn_DATETIME newBuiltIn_DATETIME);
  public void removeBuiltIn_DATETIME(com.ibm.xml.ecm.schema.BuiltIn_DATETIME removingBuiltIn_DATETIME);
  public com.ibm.xml.ecm.schema.BuiltIn_DATETIME[] listBuiltIn_DATETIME();

  public void addBuiltIn_QNAME(com.ibm.xml.ecm.schema.BuiltIn_QNAME newBuiltIn_QNAME);
  public void removeBuiltIn_QNAME(com.ibm.xml.ecm.schema.BuiltIn_QNAME removingBuiltIn_QNAME);
  public com.ibm.xml.ecm.schema.BuiltIn_QNAME[] listBuiltIn_QNAME();

  public void addWildcard(com.ibm.xml.ecm.schema.Wildcard newWildcard);
  public void removeWildcard(com.ibm.xml.ecm.schema.Wildcard removingWildcard);
  public com.ibm.xml.ecm.schema.Wildcard[] listWildcard();

  /**
   * Annotation, appinfo and documentation are three separate component kinds, each added and
   * listed on its own.
   */
  public void addAnnotation(com.ibm.xml.ecm.schema.Annotation newAnnotation);
  public void removeAnnotation(com.ibm.xml.ecm.schema.Annotation removingAnnotation);
  public com.ibm.xml.ecm.schema.Annotation[] listAnnotation();

  public void addModelGroupRef(com.ibm.xml.ecm.schema.ModelGroupRef newModelGroupRef);
  public void removeModelGroupRef(com.ibm.xml.ecm.schema.ModelGroupRef removingModelGroupRef);
  public com.ibm.xml.ecm.schema.ModelGroupRef[] listModelGroupRef();

  public void addAnyType(com.ibm.xml.ecm.schema.AnyType newAnyType);
  public void removeAnyType(com.ibm.xml.ecm.schema.AnyType removingAnyType);
  public com.ibm.xml.ecm.schema.AnyType[] listAnyType();

  public void addAttributesSpec(com.ibm.xml.ecm.schema.AttributesSpec newAttributesSpec);
  public void removeAttributesSpec(com.ibm.xml.ecm.schema.AttributesSpec removingAttributesSpec);
  public com.ibm.xml.ecm.schema.AttributesSpec[] listAttributesSpec();

  /**
   * Occurs has a document-level triple here, while ElementRefGen exposes a single Occurs through
   * getOccurs and setOccurs; nothing in either declaration links the two.
   */
  public void addOccurs(com.ibm.xml.ecm.schema.Occurs newOccurs);
  public void removeOccurs(com.ibm.xml.ecm.schema.Occurs removingOccurs);
  public com.ibm.xml.ecm.schema.Occurs[] listOccurs();

  /**
   * As with appinfo, the type is the lowercase documentation while the methods capitalize it, and
   * code using the type must keep the lowercase spelling.
   */
  public void addDocumentation(com.ibm.xml.ecm.schema.documentation newDocumentation);
  public void removeDocumentation(com.ibm.xml.ecm.schema.documentation removingDocumentation);
  public com.ibm.xml.ecm.schema.documentation[] listDocumentation();

  public void addDatatypeDef(com.ibm.xml.ecm.schema.DatatypeDef newDatatypeDef);
  public void removeDatatypeDef(com.ibm.xml.ecm.schema.DatatypeDef removingDatatypeDef);
  public com.ibm.xml.ecm.schema.DatatypeDef[] listDatatypeDef();

  /**
   * AnySimpleType, AnyType, DatatypeDef and GeneratedBuiltInDatatype each have a separate triple.
   * The declaration does not say whether an object added through one of them appears in another's
   * list.
   */
  public void addAnySimpleType(com.ibm.xml.ecm.schema.AnySimpleType newAnySimpleType);
  public void removeAnySimpleType(com.ibm.xml.ecm.schema.AnySimpleType removingAnySimpleType);
  public com.ibm.xml.ecm.schema.AnySimpleType[] listAnySimpleType();

  public void addXpathContainer(com.ibm.xml.ecm.schema.XpathContainer newXpathContainer);
  public void removeXpathContainer(com.ibm.xml.ecm.schema.XpathContainer removingXpathContainer);
  public com.ibm.xml.ecm.schema.XpathContainer[] listXpathContainer();

  /**
   * BuiltIn_Decimal is the only built-in type here whose name is mixed case after the prefix, and
   * its method names keep that exact spelling, unlike the all-capitals names of the others.
   */
  public void addBuiltIn_Decimal(com.ibm.xml.ecm.schema.BuiltIn_Decimal newBuiltIn_Decimal);
  public void removeBuiltIn_Decimal(com.ibm.xml.ecm.schema.BuiltIn_Decimal removingBuiltIn_Decimal);
  public com.ibm.xml.ecm.schema.BuiltIn_Decimal[] listBuiltIn_Decimal();

  public void addBuiltIn_TIME(com.ibm.xml.ecm.schema.BuiltIn_TIME newBuiltIn_TIME);
  public void removeBuiltIn_TIME(com.ibm.xml.ecm.schema.BuiltIn_TIME removingBuiltIn_TIME);
  public com.ibm.xml.ecm.schema.BuiltIn_TIME[] listBuiltIn_TIME();

  public void addNamespaceDeclaration(com.ibm.xml.ecm.schema.NamespaceDeclaration newNamespaceDeclaration);
  public void removeNamespaceDeclaration(com.ibm.xml.ecm.schema.NamespaceDeclaration removingNamespaceDeclaration);
  public com.ibm.xml.ecm.schema.NamespaceDeclaration[] listNamespaceDeclaration();

  public void addBuiltIn_BASE64BINARY(com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY newBuiltIn_BASE64BINARY);
  public void removeBuiltIn_BASE64BINARY(com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY removingBuiltIn_BASE64BINARY);
  public com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY[] listBuiltIn_BASE64BINARY();

  /**
   * Group, ModelGroupRef and ModelGroupDef are three distinct types with three distinct triples,
   * so a model group definition and a reference to it are never returned by the same list method.
   */
  public void addGroup(com.ibm.xml.ecm.schema.Group newGroup);
  public void removeGroup(com.ibm.xml.ecm.schema.Group removingGroup);
  public com.ibm.xml.ecm.schema.Group[] listGroup();

  public void addContentModelWithElements(com.ibm.xml.ecm.schema.ContentModelWithElements newContentModelWithElements);
  public void removeContentModelWithElements(com.ibm.xml.ecm.schema.ContentModelWithElements removingContentModelWithElements);
  public com.ibm.xml.ecm.schema.ContentModelWithElements[] listContentModelWithElements();

  public void addComplexTypeSpec(com.ibm.xml.ecm.schema.ComplexTypeSpec newComplexTypeSpec);
  public void removeComplexTypeSpec(com.ibm.xml.ecm.schema.ComplexTypeSpec removingComplexTypeSpec);
  public com.ibm.xml.ecm.schema.ComplexTypeSpec[] listComplexTypeSpec();

  public void addBuiltIn_MONTH(com.ibm.xml.ecm.schema.BuiltIn_MONTH newBuiltIn_MONTH);
  public void removeBuiltIn_MONTH(com.ibm.xml.ecm.schema.BuiltIn_MONTH removingBuiltIn_MONTH);
  public com.ibm.xml.ecm.schema.BuiltIn_MONTH[] listBuiltIn_MONTH();

  /**
   * Schema is just another listed component. Because list returns an array, the contract allows
   * one document to hold more than one Schema.
   */
  public void addSchema(com.ibm.xml.ecm.schema.Schema newSchema);
  public void removeSchema(com.ibm.xml.ecm.schema.Schema removingSchema);
  public com.ibm.xml.ecm.schema.Schema[] listSchema();

  public void addKey(com.ibm.xml.ecm.schema.Key newKey);
  public void removeKey(com.ibm.xml.ecm.schema.Key removingKey);
  public com.ibm.xml.ecm.schema.Key[] listKey();

  /**
   * Refers to the schema package's own URI type, not java.net.URI, because the name is fully
   * qualified.
   */
  public void addURI(com.ibm.xml.ecm.schema.URI newURI);
  public void removeURI(com.ibm.xml.ecm.schema.URI removingURI);
  public com.ibm.xml.ecm.schema.URI[] listURI();

  public void addBuiltIn_DOUBLE(com.ibm.xml.ecm.schema.BuiltIn_DOUBLE newBuiltIn_DOUBLE);
  public void removeBuiltIn_DOUBLE(com.ibm.xml.ecm.schema.BuiltIn_DOUBLE removingBuiltIn_DOUBLE);
  public com.ibm.xml.ecm.schema.BuiltIn_DOUBLE[] listBuiltIn_DOUBLE();

  public void addBuiltIn_YEAR(com.ibm.xml.ecm.schema.BuiltIn_YEAR newBuiltIn_YEAR);
  public void removeBuiltIn_YEAR(com.ibm.xml.ecm.schema.BuiltIn_YEAR removingBuiltIn_YEAR);
  public com.ibm.xml.ecm.schema.BuiltIn_YEAR[] listBuiltIn_YEAR();

  public void addRedefineStatement(com.ibm.xml.ecm.schema.RedefineStatement newRedefineStatement);
  public void removeRedefineStatement(com.ibm.xml.ecm.schema.RedefineStatement removingRedefineStatement);
  public com.ibm.xml.ecm.schema.RedefineStatement[] listRedefineStatement();

  public void addAttributeWildcard(com.ibm.xml.ecm.schema.AttributeWildcard newAttributeWildcard);
  public void removeAttributeWildcard(com.ibm.xml.ecm.schema.AttributeWildcard removingAttributeWildcard);
  public com.ibm.xml.ecm.schema.AttributeWildcard[] listAttributeWildcard();

  /**
   * ComplexTypeRef joins ComplexTypeDef and ComplexTypeSpec as a third complex-type kind with its
   * own add, remove and list.
   */
  public void addComplexTypeRef(com.ibm.xml.ecm.schema.ComplexTypeRef newComplexTypeRef);
  public void removeComplexTypeRef(com.ibm.xml.ecm.schema.ComplexTypeRef removingComplexTypeRef);
  public com.ibm.xml.ecm.schema.ComplexTypeRef[] listComplexTypeRef();

  /**
   * StringContainer, the type FacetGen uses for facet values, also has its own document-level
   * triple here.
   */
  public void addStringContainer(com.ibm.xml.ecm.schema.StringContainer newStringContainer);
  public void removeStringContainer(com.ibm.xml.ecm.schema.StringContainer removingStringContainer);
  public com.ibm.xml.ecm.schema.StringContainer[] listStringContainer();

  public void addGeneratedBuiltInDatatype(com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype newGeneratedBuiltInDatatype);
  public void removeGeneratedBuiltInDatatype(com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype removingGeneratedBuiltInDatatype);
  public com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype[] listGeneratedBuiltInDatatype();

  public void addAttributeGroupRef(com.ibm.xml.ecm.schema.AttributeGroupRef newAttributeGroupRef);
  public void removeAttributeGroupRef(com.ibm.xml.ecm.schema.AttributeGroupRef removingAttributeGroupRef);
  public com.ibm.xml.ecm.schema.AttributeGroupRef[] listAttributeGroupRef();

  /**
   * Global attribute declarations are listed apart from local ones, mirroring the split between
   * global and local element declarations.
   */
  public void addGlobalAttributeDecl(com.ibm.xml.ecm.schema.GlobalAttributeDecl newGlobalAttributeDecl);
  public void removeGlobalAttributeDecl(com.ibm.xml.ecm.schema.GlobalAttributeDecl removingGlobalAttributeDecl);
  public com.ibm.xml.ecm.schema.GlobalAttributeDecl[] listGlobalAttributeDecl();

  public void addBuiltIn_FLOAT(com.ibm.xml.ecm.schema.BuiltIn_FLOAT newBuiltIn_FLOAT);
  public void removeBuiltIn_FLOAT(com.ibm.xml.ecm.schema.BuiltIn_FLOAT removingBuiltIn_FLOAT);
  public com.ibm.xml.ecm.schema.BuiltIn_FLOAT[] listBuiltIn_FLOAT();

  public void addBuiltIn_DAY(com.ibm.xml.ecm.schema.BuiltIn_DAY newBuiltIn_DAY);
  public void removeBuiltIn_DAY(com.ibm.xml.ecm.schema.BuiltIn_DAY removingBuiltIn_DAY);
  public com.ibm.xml.ecm.schema.BuiltIn_DAY[] listBuiltIn_DAY();

  public void addModelGroupDef(com.ibm.xml.ecm.schema.ModelGroupDef newModelGroupDef);
  public void removeModelGroupDef(com.ibm.xml.ecm.schema.ModelGroupDef removingModelGroupDef);
  public com.ibm.xml.ecm.schema.ModelGroupDef[] listModelGroupDef();

  public void addBuiltIn_ANYURI(com.ibm.xml.ecm.schema.BuiltIn_ANYURI newBuiltIn_ANYURI);
  public void removeBuiltIn_ANYURI(com.ibm.xml.ecm.schema.BuiltIn_ANYURI removingBuiltIn_ANYURI);
  public com.ibm.xml.ecm.schema.BuiltIn_ANYURI[] listBuiltIn_ANYURI();

  /**
   * HEXBINARY and BASE64BINARY are separate built-in kinds with separate triples, so binary
   * datatypes are not gathered into one list.
   */
  public void addBuiltIn_HEXBINARY(com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY newBuiltIn_HEXBINARY);
  public void removeBuiltIn_HEXBINARY(com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY removingBuiltIn_HEXBINARY);
  public com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY[] listBuiltIn_HEXBINARY();

  public void addBuiltIn_DURATION(com.ibm.xml.ecm.schema.BuiltIn_DURATION newBuiltIn_DURATION);
  public void removeBuiltIn_DURATION(com.ibm.xml.ecm.schema.BuiltIn_DURATION removingBuiltIn_DURATION);
  public com.ibm.xml.ecm.schema.BuiltIn_DURATION[] listBuiltIn_DURATION();

  public void addTypeRef(com.ibm.xml.ecm.schema.TypeRef newTypeRef);
  public void removeTypeRef(com.ibm.xml.ecm.schema.TypeRef removingTypeRef);
  public com.ibm.xml.ecm.schema.TypeRef[] listTypeRef();

  public void addFinalElement(com.ibm.xml.ecm.schema.FinalElement newFinalElement);
  public void removeFinalElement(com.ibm.xml.ecm.schema.FinalElement removingFinalElement);
  public com.ibm.xml.ecm.schema.FinalElement[] listFinalElement();

  /**
   * Last triple in the interface. Adding a new component kind means declaring its three methods in
   * the same shape, and every concrete implementing class must then implement all three or it will
   * not compile.
   */
  public void addBuiltIn_MONTHDAY(com.ibm.xml.ecm.schema.BuiltIn_MONTHDAY newBuiltIn_MONTHDAY);
  public void removeBuiltIn_MONTHDAY(com.ibm.xml.ecm.schema.BuiltIn_MONTHDAY removingBuiltIn_MONTHDAY);
  public com.ibm.xml.ecm.schema.BuiltIn_MONTHDAY[] listBuiltIn_MONTHDAY();

}
