/*
 * Wraps one XMI document and presents it as a store of XML Schema model objects of many kinds.
 * Every add, list and remove method takes the same path: fDoc yields the document root, the root
 * is cast to XMIDocumentRoot, and the call works on the one feature named by
 * XMIConstants.xmiDocumentContents. Adds pass the object to setValue and removes pass it to
 * removeValue. Lists fetch the feature with getValue as an Enumeration and pass it, with a
 * FactoryImplGen MOF class constant and a Java interface Class, to
 * MOFTypedObjectSupport.selectObjectsByClass. fDoc is the only shared state, and save is the only
 * method that writes the document out.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AnySimpleType;
import com.ibm.xml.ecm.schema.AnyType;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.BuiltIn_ANYURI;
import com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY;
import com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN;
import com.ibm.xml.ecm.schema.BuiltIn_DATE;
import com.ibm.xml.ecm.schema.BuiltIn_DATETIME;
import com.ibm.xml.ecm.schema.BuiltIn_DAY;
import com.ibm.xml.ecm.schema.BuiltIn_DOUBLE;
import com.ibm.xml.ecm.schema.BuiltIn_DURATION;
import com.ibm.xml.ecm.schema.BuiltIn_Decimal;
import com.ibm.xml.ecm.schema.BuiltIn_FLOAT;
import com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY;
import com.ibm.xml.ecm.schema.BuiltIn_MONTH;
import com.ibm.xml.ecm.schema.BuiltIn_MONTHDAY;
import com.ibm.xml.ecm.schema.BuiltIn_QNAME;
import com.ibm.xml.ecm.schema.BuiltIn_STRING;
import com.ibm.xml.ecm.schema.BuiltIn_TIME;
import com.ibm.xml.ecm.schema.BuiltIn_YEAR;
import com.ibm.xml.ecm.schema.BuiltIn_YEARMONTH;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentModelWithElements;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.EmptyContentModel;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.FundamentalFacet;
import com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.Key;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.NotationRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.StringContainer;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.appinfo;
import com.ibm.xml.ecm.schema.documentation;
import com.ibm.xml.ecm.schema.gen.DocumentGen;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Typed facade over one XMI document. For each schema model type there is an add, a list and a
 * remove method, all acting on the root's single contents feature, plus save and access to the
 * wrapped document. Its only state is fDoc.
 */
public class DocumentImplGen implements DocumentGen
{
  /**
   * Compile-time constant built by joining string literals with +. No method in this class reads
   * it, and being public static final it can be read through the class without an instance.
   */
  public static final String copyright = "Licensed Materials - Property of " +
                                         "Example Software Ltd. (C) Copyright Example Software Ltd. 2000" + 
                                         ", 2001, 2002    All Rights Reserved. " +
                                         "US Government Users Restricted Rights -" +
                                         " Use, duplication or disclosure restri" + 
                                         "cted by GSA ADP Schedule Contract with" +
                                         " Example Software Ltd.";
  /**
   * Leaves fDoc at its initial null. The add, list, remove and save methods all dereference fDoc,
   * so on such an instance they throw NullPointerException. Being protected, it is reachable only
   * from subclasses and from this package.
   */
  protected DocumentImplGen(){}

  /**
   * Accepts the interface type but keeps the argument as the implementation class. The field
   * initializer has already set fDoc to null when this body runs, so this assignment is the value
   * that counts.
   */
  protected DocumentImplGen(IBMXMIDocument document)
  {
    // Throws ClassCastException unless document is an XMIDocumentImpl or a subclass of it. A null
    // document passes the cast and is stored, so the failure is put off until the first method
    // that dereferences fDoc.
    fDoc = (XMIDocumentImpl) document;
  }

  /**
   * Gives callers the wrapped document itself under its interface type, so they can reach XMI
   * operations this class does not expose.
   */
  public IBMXMIDocument getXMIDocument()
  {
    // Returns whatever the constructor stored, which is null for an instance built with the
    // no-argument constructor. This is the one accessor that does not dereference fDoc.
    return fDoc;
  }

  /**
   * No add or remove method calls this, so callers decide when to write the document out, for
   * example once after a batch of changes.
   */
  public void save() throws java.io.IOException
  {
    // Any IOException from the document's save propagates unchanged, because there is no catch or
    // retry here.
    fDoc.save();
  }

    /**
     * Every add, this one included, runs the same statement: fetch the root from fDoc again, cast
     * it to XMIDocumentRoot, and pass e to setValue under the contents feature. The
     * GlobalElementDecl parameter type is the only thing that differs between the adds.
     */
    public void addGlobalElementDecl(GlobalElementDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Full call chain, read inside out: fDoc, getDocumentRoot, cast to XMIDocumentRoot, getValue on
   * the contents feature, cast to Enumeration, selectObjectsByClass with
   * GlobalElementDecl_MOFClass and GlobalElementDecl.class, then the outer array cast.
   */
  public GlobalElementDecl[] listGlobalElementDecl()
   {
       // The value from getValue must be an Enumeration, or the cast throws ClassCastException.
       // The cast to GlobalElementDecl[] holds only if the returned array's runtime type is that
       // array type or an array of a subtype, which is why the interface Class is passed next to
       // the MOF class.
       return (GlobalElementDecl[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.GlobalElementDecl_MOFClass, GlobalElementDecl.class);
   }

  /**
   * Passes e to removeValue on the same feature the adds write to. This method does not check that
   * e was ever added or that it is non-null, so removeValue decides what those cases do.
   */
  public void removeGlobalElementDecl(GlobalElementDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * e reaches setValue with no null check, so a null argument is passed on as it is.
     */
    public void addDatatypeRef(DatatypeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the DatatypeRef entries out of the shared contents by DatatypeRef_MOFClass, typing the
   * array with DatatypeRef.class.
   */
  public DatatypeRef[] listDatatypeRef()
   {
       // The returned array has a fixed length, so DatatypeRef objects added after this call
       // cannot appear in it. Call listDatatypeRef again to see them.
       return (DatatypeRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.DatatypeRef_MOFClass, DatatypeRef.class);
   }

  /**
   * All removes share one body, so removeDatatypeRef and removeTypeRef, given the same object,
   * make the identical removeValue call. The method name only picks the parameter type.
   */
  public void removeDatatypeRef(DatatypeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * If the root is not an XMIDocumentRoot, the cast throws ClassCastException before setValue
     * runs, and nothing is stored.
     */
    public void addLocalAttributeDecl(LocalAttributeDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the LocalAttributeDecl entries by LocalAttributeDecl_MOFClass.
   */
  public LocalAttributeDecl[] listLocalAttributeDecl()
   {
       // The Enumeration passed on covers the whole contents feature, with every kind mixed
       // together. Narrowing it to LocalAttributeDecl entries is left to selectObjectsByClass and
       // is not done in this class.
       return (LocalAttributeDecl[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.LocalAttributeDecl_MOFClass, LocalAttributeDecl.class);
   }

  /**
   * Usual use pairs this with the listing: take an element from listLocalAttributeDecl() and pass
   * it here. The next listing call reads the feature again.
   */
  public void removeLocalAttributeDecl(LocalAttributeDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The root is looked up again on each call and never cached in a field, so every add sees
     * whatever root fDoc returns at that moment.
     */
    public void addBuiltIn_BOOLEAN(BuiltIn_BOOLEAN e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_BOOLEAN entries by BuiltIn_BOOLEAN_MOFClass, typing the array with
   * BuiltIn_BOOLEAN.class.
   */
  public BuiltIn_BOOLEAN[] listBuiltIn_BOOLEAN()
   {
       // No state is kept between calls. Each listing reads getValue again, so it reflects the
       // adds and removes made before it.
       return (BuiltIn_BOOLEAN[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_BOOLEAN_MOFClass, BuiltIn_BOOLEAN.class);
   }

  /**
   * Works on the single shared feature. Nothing here is specific to BuiltIn_BOOLEAN except the
   * parameter type.
   */
  public void removeBuiltIn_BOOLEAN(BuiltIn_BOOLEAN e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * This method does not call save. Writing the document out is a separate step through save().
     */
    public void addParticleWildcard(ParticleWildcard e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ParticleWildcard entries by ParticleWildcard_MOFClass.
   */
  public ParticleWildcard[] listParticleWildcard()
   {
       // FactoryImplGen is in this same package, so the fully qualified name refers to the same
       // class the plain name would. ParticleWildcard_MOFClass is read from it as a static field.
       return (ParticleWildcard[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ParticleWildcard_MOFClass, ParticleWildcard.class);
   }

  /**
   * A null or never-added e goes straight to removeValue, and removeValue decides what happens.
   */
  public void removeParticleWildcard(ParticleWildcard e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The DatatypeSpec parameter type restricts callers only at compile time. There is no runtime
     * check, and once stored, e sits in the same feature as the objects every other add stores.
     */
    public void addDatatypeSpec(DatatypeSpec e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the DatatypeSpec entries by DatatypeSpec_MOFClass, typing the array with
   * DatatypeSpec.class.
   */
  public DatatypeSpec[] listDatatypeSpec()
   {
       // The two class arguments must name the same kind: the FactoryImplGen constant for the
       // selection and DatatypeSpec.class for the array type that the outer cast expects.
       return (DatatypeSpec[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.DatatypeSpec_MOFClass, DatatypeSpec.class);
   }

  /**
   * Same body as every other remove. Only the parameter type is specific to DatatypeSpec.
   */
  public void removeDatatypeSpec(DatatypeSpec e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * On an instance built with the no-argument constructor fDoc is null, so this line throws
     * NullPointerException before the root is reached.
     */
    public void addBuiltIn_YEARMONTH(BuiltIn_YEARMONTH e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_YEARMONTH entries by BuiltIn_YEARMONTH_MOFClass.
   */
  public BuiltIn_YEARMONTH[] listBuiltIn_YEARMONTH()
   {
       // The root is fetched again here instead of reusing one from an earlier call, so listing
       // and adding both act on whatever root fDoc holds at the time.
       return (BuiltIn_YEARMONTH[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_YEARMONTH_MOFClass, BuiltIn_YEARMONTH.class);
   }

  /**
   * Removing an object before it was ever added is not guarded here, so the outcome is left to
   * removeValue.
   */
  public void removeBuiltIn_YEARMONTH(BuiltIn_YEARMONTH e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Stores e under XMIConstants.xmiDocumentContents, the same constant the matching list and
     * remove use, so all three FundamentalFacet methods meet on one feature.
     */
    public void addFundamentalFacet(FundamentalFacet e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the FundamentalFacet entries by FundamentalFacet_MOFClass, typing the array with
   * FundamentalFacet.class.
   */
  public FundamentalFacet[] listFundamentalFacet()
   {
       // Trace: getValue yields an Enumeration over all contents, selectObjectsByClass receives it
       // with FundamentalFacet_MOFClass and FundamentalFacet.class, and its result is cast to
       // FundamentalFacet[] and returned.
       return (FundamentalFacet[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.FundamentalFacet_MOFClass, FundamentalFacet.class);
   }

  /**
   * This method does not check where e came from. Even an object listed from another document is
   * passed to this document's root.
   */
  public void removeFundamentalFacet(FundamentalFacet e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Adding the same IncludeStatement twice makes two identical setValue calls. How duplicates
     * are kept is up to the root, because this method checks nothing.
     */
    public void addIncludeStatement(IncludeStatement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the IncludeStatement entries by IncludeStatement_MOFClass.
   */
  public IncludeStatement[] listIncludeStatement()
   {
       // Each call gets a fresh Enumeration from getValue, so the iteration state of an earlier
       // listing plays no part here.
       return (IncludeStatement[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.IncludeStatement_MOFClass, IncludeStatement.class);
   }

  /**
   * This method makes no comparison. Matching e against the stored contents is up to removeValue.
   */
  public void removeIncludeStatement(IncludeStatement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Like the other adds, this returns nothing, so a caller cannot learn from it whether e was
     * stored.
     */
    public void addEmptyContentModel(EmptyContentModel e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the EmptyContentModel entries by EmptyContentModel_MOFClass, typing the array with
   * EmptyContentModel.class.
   */
  public EmptyContentModel[] listEmptyContentModel()
   {
       // No Java instanceof test happens here. The only Java-level typing is the final array cast,
       // and the choice of kind rests on EmptyContentModel_MOFClass.
       return (EmptyContentModel[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.EmptyContentModel_MOFClass, EmptyContentModel.class);
   }

  /**
   * removeValue receives e unchanged. This method has no catch, so any exception removeValue
   * raises leaves it.
   */
  public void removeEmptyContentModel(EmptyContentModel e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Reading the chain from left to right: fDoc gives the document, getDocumentRoot gives its
     * root, the cast exposes setValue, and e is handed over.
     */
    public void addAttributeRef(AttributeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AttributeRef entries by AttributeRef_MOFClass.
   */
  public AttributeRef[] listAttributeRef()
   {
       // Calls only getValue and selectObjectsByClass. The result goes to the caller and is not
       // stored in any field.
       return (AttributeRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AttributeRef_MOFClass, AttributeRef.class);
   }

  /**
   * A removal becomes visible at the next listAttributeRef() call, which reads the feature again.
   */
  public void removeAttributeRef(AttributeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * ComplexTypeDef objects share the contents feature with ComplexTypeRef and ComplexTypeSpec
     * objects, which are added through their own methods with this same body.
     */
    public void addComplexTypeDef(ComplexTypeDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ComplexTypeDef entries by ComplexTypeDef_MOFClass, typing the array with
   * ComplexTypeDef.class.
   */
  public ComplexTypeDef[] listComplexTypeDef()
   {
       // An array already returned keeps its length when ComplexTypeDef objects are later added or
       // removed. List again to see the current contents.
       return (ComplexTypeDef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ComplexTypeDef_MOFClass, ComplexTypeDef.class);
   }

  /**
   * Returns nothing. To confirm the removal, call listComplexTypeDef() afterward.
   */
  public void removeComplexTypeDef(ComplexTypeDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * A null e is forwarded without a check, as in every add in this class.
     */
    public void addUnique(Unique e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Unique entries by Unique_MOFClass.
   */
  public Unique[] listUnique()
   {
       // Unique_MOFClass and Unique.class go together. Changing Unique.class alone would change
       // the runtime array type that the Unique[] cast depends on.
       return (Unique[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Unique_MOFClass, Unique.class);
   }

  /**
   * Shares its whole body with removeKey and removeKeyRef. Only the compile-time parameter type
   * tells them apart.
   */
  public void removeUnique(Unique e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * fDoc is private and assigned only at construction, so it cannot change afterward, but the
     * root it returns is still requested again on each call.
     */
    public void addNotationRef(NotationRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the NotationRef entries by NotationRef_MOFClass, typing the array with NotationRef.class.
   */
  public NotationRef[] listNotationRef()
   {
       // Returns the cast array directly. The list methods do no sorting or copying of their own.
       return (NotationRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.NotationRef_MOFClass, NotationRef.class);
   }

  /**
   * Makes the same removeValue call as every remove. The NotationRef type only limits what callers
   * may pass.
   */
  public void removeNotationRef(NotationRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Stores through setValue, while the list methods read the same feature back as an Enumeration
     * that holds many values.
     */
    public void addBuiltIn_DATE(BuiltIn_DATE e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_DATE entries by BuiltIn_DATE_MOFClass.
   */
  public BuiltIn_DATE[] listBuiltIn_DATE()
   {
       // BuiltIn_DATE_MOFClass names the kind. Neighbouring kinds such as BuiltIn_DATETIME have
       // their own constant and their own list method.
       return (BuiltIn_DATE[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_DATE_MOFClass, BuiltIn_DATE.class);
   }

  /**
   * Only the object passed is handed on. This method does not look at other date-related entries.
   */
  public void removeBuiltIn_DATE(BuiltIn_DATE e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The imported interface is spelled in lower case as appinfo, and the method follows that
     * spelling. The body is the shared setValue call.
     */
    public void addAppinfo(appinfo e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the appinfo entries by appinfo_MOFClass, typing the array with appinfo.class.
   */
  public appinfo[] listAppinfo()
   {
       // Keeps the lower-case spelling in both appinfo_MOFClass and appinfo.class, matching the
       // imported interface.
       return (appinfo[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.appinfo_MOFClass, appinfo.class);
   }

  /**
   * Counterpart to addAppinfo. Both pass e to the root under the contents feature, one through
   * setValue and this one through removeValue.
   */
  public void removeAppinfo(appinfo e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * If getDocumentRoot returns null, the cast lets the null through, and calling setValue on it
     * throws NullPointerException.
     */
    public void addBlockElement(BlockElement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BlockElement entries by BlockElement_MOFClass.
   */
  public BlockElement[] listBlockElement()
   {
       // Reads the feature through getValue every time. This class holds no copy of the contents
       // between calls.
       return (BlockElement[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BlockElement_MOFClass, BlockElement.class);
   }

  /**
   * A null root also throws NullPointerException here, once the cast has let it through.
   */
  public void removeBlockElement(BlockElement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Facet, FundamentalFacet and every other kind land in one feature, and only the list methods
     * separate them.
     */
    public void addFacet(Facet e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Facet entries by Facet_MOFClass, typing the array with Facet.class.
   */
  public Facet[] listFacet()
   {
       // Facet_MOFClass decides which entries are picked. The outer cast only fixes the static
       // type that callers see.
       return (Facet[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Facet_MOFClass, Facet.class);
   }

  /**
   * An object that is not in the contents is not detected here. removeValue settles that case.
   */
  public void removeFacet(Facet e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The AttributeGroupDef passes through without being copied by this method, and no field here
     * keeps a reference to it after the call.
     */
    public void addAttributeGroupDef(AttributeGroupDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AttributeGroupDef entries by AttributeGroupDef_MOFClass.
   */
  public AttributeGroupDef[] listAttributeGroupDef()
   {
       // After addAttributeGroupDef(g), this listing reads the same feature g was passed into, so
       // the effect of that add is read back here.
       return (AttributeGroupDef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AttributeGroupDef_MOFClass, AttributeGroupDef.class);
   }

  /**
   * Only e is passed on. This method does not visit any objects that e refers to.
   */
  public void removeAttributeGroupDef(AttributeGroupDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * e is added as it is. This method neither reads nor validates any of its properties.
     */
    public void addNotationDecl(NotationDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the NotationDecl entries by NotationDecl_MOFClass, typing the array with
   * NotationDecl.class.
   */
  public NotationDecl[] listNotationDecl()
   {
       // The array's type comes from NotationDecl.class, and the selection itself from
       // NotationDecl_MOFClass.
       return (NotationDecl[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.NotationDecl_MOFClass, NotationDecl.class);
   }

  /**
   * One call removes one object, and there is no loop. To drop several NotationDecl objects, call
   * this once for each.
   */
  public void removeNotationDecl(NotationDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Adds one ImportStatement per call. There is no batch form.
     */
    public void addImportStatement(ImportStatement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ImportStatement entries by ImportStatement_MOFClass.
   */
  public ImportStatement[] listImportStatement()
   {
       // Calling this several times in a row reads the feature again each time and builds a fresh
       // result.
       return (ImportStatement[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ImportStatement_MOFClass, ImportStatement.class);
   }

  /**
   * Each removal is a single removeValue call with e, with nothing done before or after it.
   */
  public void removeImportStatement(ImportStatement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * KeyRef, Key and Unique share this storage path and differ only in the type each method
     * accepts.
     */
    public void addKeyRef(KeyRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the KeyRef entries by KeyRef_MOFClass, typing the array with KeyRef.class.
   */
  public KeyRef[] listKeyRef()
   {
       // Key and Unique have their own constants and list methods. This one passes
       // KeyRef_MOFClass.
       return (KeyRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.KeyRef_MOFClass, KeyRef.class);
   }

  /**
   * Returns nothing, so a caller that wants to confirm the removal must list again.
   */
  public void removeKeyRef(KeyRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * This line can throw before setValue in three ways: fDoc is null, the root is null, or the
     * root is not an XMIDocumentRoot.
     */
    public void addBuiltIn_STRING(BuiltIn_STRING e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_STRING entries by BuiltIn_STRING_MOFClass.
   */
  public BuiltIn_STRING[] listBuiltIn_STRING()
   {
       // Selects only through BuiltIn_STRING_MOFClass. The array cast then needs the selection to
       // return an array typed by BuiltIn_STRING.class.
       return (BuiltIn_STRING[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_STRING_MOFClass, BuiltIn_STRING.class);
   }

  /**
   * Pairs with listBuiltIn_STRING(): pick an entry there and pass it here.
   */
  public void removeBuiltIn_STRING(BuiltIn_STRING e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The compiler enforces the ElementRef parameter type, and nothing checks it again at runtime
     * before the object reaches the root.
     */
    public void addElementRef(ElementRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ElementRef entries by ElementRef_MOFClass, typing the array with ElementRef.class.
   */
  public ElementRef[] listElementRef()
   {
       // Goes from fDoc to the root again, so like the other add, list, remove and save methods it
       // needs fDoc to be non-null.
       return (ElementRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ElementRef_MOFClass, ElementRef.class);
   }

  /**
   * The same shared-feature removal as the others. ElementRef only fixes the parameter type.
   */
  public void removeElementRef(ElementRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * LocalElementDecl and GlobalElementDecl objects go into the same feature, and their list
     * methods separate them by their own constants.
     */
    public void addLocalElementDecl(LocalElementDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the LocalElementDecl entries by LocalElementDecl_MOFClass.
   */
  public LocalElementDecl[] listLocalElementDecl()
   {
       // Passes LocalElementDecl_MOFClass and not GlobalElementDecl_MOFClass. This constant is
       // what the selection receives to decide which element declarations come back.
       return (LocalElementDecl[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.LocalElementDecl_MOFClass, LocalElementDecl.class);
   }

  /**
   * Whether e is local or global, the removal takes the same removeValue path. Only the parameter
   * type differs.
   */
  public void removeLocalElementDecl(LocalElementDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Each add stands alone. Calling it again with another BuiltIn_DATETIME makes another setValue
     * call on the same feature.
     */
    public void addBuiltIn_DATETIME(BuiltIn_DATETIME e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_DATETIME entries by BuiltIn_DATETIME_MOFClass, typing the array with
   * BuiltIn_DATETIME.class.
   */
  public BuiltIn_DATETIME[] listBuiltIn_DATETIME()
   {
       // Returns an array of fixed length, so BuiltIn_DATETIME objects added later do not change
       // it.
       return (BuiltIn_DATETIME[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_DATETIME_MOFClass, BuiltIn_DATETIME.class);
   }

  /**
   * This method does not call save. Follow removals with save() when they should be written out.
   */
  public void removeBuiltIn_DATETIME(BuiltIn_DATETIME e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The QName built-in is stored like every other kind, and this method resolves no names.
     */
    public void addBuiltIn_QNAME(BuiltIn_QNAME e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_QNAME entries by BuiltIn_QNAME_MOFClass.
   */
  public BuiltIn_QNAME[] listBuiltIn_QNAME()
   {
       // The cast result is returned directly. Nothing here reads the BuiltIn_QNAME values.
       return (BuiltIn_QNAME[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_QNAME_MOFClass, BuiltIn_QNAME.class);
   }

  /**
   * Only the object passed goes to removeValue. Nothing here looks it up by name or by value.
   */
  public void removeBuiltIn_QNAME(BuiltIn_QNAME e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Wildcard has its own add, as do ParticleWildcard and AttributeWildcard, and all three make
     * the identical setValue call.
     */
    public void addWildcard(Wildcard e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Wildcard entries by Wildcard_MOFClass, typing the array with Wildcard.class.
   */
  public Wildcard[] listWildcard()
   {
       // Passes Wildcard_MOFClass. Whether ParticleWildcard or AttributeWildcard entries also
       // match is decided by selectObjectsByClass and not here.
       return (Wildcard[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Wildcard_MOFClass, Wildcard.class);
   }

  /**
   * Any object whose class implements Wildcard may be passed, and the removeValue call is the same
   * for all of them.
   */
  public void removeWildcard(Wildcard e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * This method imposes no order relative to the other adds. An Annotation may be added at any
     * point.
     */
    public void addAnnotation(Annotation e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Annotation entries by Annotation_MOFClass.
   */
  public Annotation[] listAnnotation()
   {
       // On empty contents, selectObjectsByClass receives an Enumeration with no elements, and
       // whatever it returns is cast and handed back as it is.
       return (Annotation[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Annotation_MOFClass, Annotation.class);
   }

  /**
   * Annotation removal is the same shared call. This method does not touch objects that refer to
   * e.
   */
  public void removeAnnotation(Annotation e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Stores ModelGroupRef objects through setValue. ModelGroupDef and Group have their own adds
     * with the identical body.
     */
    public void addModelGroupRef(ModelGroupRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ModelGroupRef entries by ModelGroupRef_MOFClass, typing the array with
   * ModelGroupRef.class.
   */
  public ModelGroupRef[] listModelGroupRef()
   {
       // ModelGroupRef_MOFClass drives this listing. ModelGroupDef entries are listed through
       // listModelGroupDef instead.
       return (ModelGroupRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ModelGroupRef_MOFClass, ModelGroupRef.class);
   }

  /**
   * Pairs with addModelGroupRef. Both act on the contents feature and on nothing else.
   */
  public void removeModelGroupRef(ModelGroupRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * AnyType and AnySimpleType are added by separate methods that make the same call.
     */
    public void addAnyType(AnyType e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AnyType entries by AnyType_MOFClass.
   */
  public AnyType[] listAnyType()
   {
       // The selection uses AnyType_MOFClass, and the result is cast to AnyType[] with no further
       // check.
       return (AnyType[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AnyType_MOFClass, AnyType.class);
   }

  /**
   * Only e is passed on, so this method does not go looking for AnySimpleType entries.
   */
  public void removeAnyType(AnyType e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * AttributesSpec objects share the feature with AttributeRef and LocalAttributeDecl objects
     * added by other methods in this class.
     */
    public void addAttributesSpec(AttributesSpec e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AttributesSpec entries by AttributesSpec_MOFClass, typing the array with
   * AttributesSpec.class.
   */
  public AttributesSpec[] listAttributesSpec()
   {
       // Passes AttributesSpec.class so that the array built by the selection can satisfy the
       // AttributesSpec[] cast.
       return (AttributesSpec[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AttributesSpec_MOFClass, AttributesSpec.class);
   }

  /**
   * Pass the exact AttributesSpec to drop. Nothing here searches by content.
   */
  public void removeAttributesSpec(AttributesSpec e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Stores Occurs objects in the root's contents feature, the same way as every other kind.
     */
    public void addOccurs(Occurs e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Occurs entries by Occurs_MOFClass.
   */
  public Occurs[] listOccurs()
   {
       // Reads only the root's contents feature, so an Occurs kept anywhere else in the model is
       // outside what this listing reads.
       return (Occurs[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Occurs_MOFClass, Occurs.class);
   }

  /**
   * This method looks only in the root's contents feature and does not look for an Occurs held
   * elsewhere.
   */
  public void removeOccurs(Occurs e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The imported interface is spelled in lower case as documentation. The body is the shared
     * setValue call.
     */
    public void addDocumentation(documentation e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the documentation entries by documentation_MOFClass, typing the array with
   * documentation.class.
   */
  public documentation[] listDocumentation()
   {
       // documentation_MOFClass and documentation.class keep the interface's lower-case spelling.
       return (documentation[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.documentation_MOFClass, documentation.class);
   }

  /**
   * Counterpart to addDocumentation, acting on the same feature through removeValue.
   */
  public void removeDocumentation(documentation e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * DatatypeDef, DatatypeRef and DatatypeSpec each have their own add, all with the same body.
     */
    public void addDatatypeDef(DatatypeDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the DatatypeDef entries by DatatypeDef_MOFClass.
   */
  public DatatypeDef[] listDatatypeDef()
   {
       // DatatypeDef_MOFClass selects the entries, and DatatypeDef.class gives the array the type
       // the outer cast needs.
       return (DatatypeDef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.DatatypeDef_MOFClass, DatatypeDef.class);
   }

  /**
   * Hands on e alone. No other DatatypeDef is looked at.
   */
  public void removeDatatypeDef(DatatypeDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * AnySimpleType goes into the same feature as every other kind, with no check beyond the
     * compile-time parameter type.
     */
    public void addAnySimpleType(AnySimpleType e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AnySimpleType entries by AnySimpleType_MOFClass, typing the array with
   * AnySimpleType.class.
   */
  public AnySimpleType[] listAnySimpleType()
   {
       // Selects by AnySimpleType_MOFClass. AnyType entries have their own list method.
       return (AnySimpleType[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AnySimpleType_MOFClass, AnySimpleType.class);
   }

  /**
   * Given the same object, this makes the same removeValue call as removeAnyType.
   */
  public void removeAnySimpleType(AnySimpleType e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * XpathContainer objects are stored without any check of their content here.
     */
    public void addXpathContainer(XpathContainer e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the XpathContainer entries by XpathContainer_MOFClass.
   */
  public XpathContainer[] listXpathContainer()
   {
       // Like every listing, this reads only the root's contents feature through getValue.
       return (XpathContainer[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.XpathContainer_MOFClass, XpathContainer.class);
   }

  /**
   * Pass an XpathContainer obtained from the listing to remove it. Nothing else is done.
   */
  public void removeXpathContainer(XpathContainer e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The interface is spelled BuiltIn_Decimal in mixed case, and the method follows that
     * spelling. The body is the shared call.
     */
    public void addBuiltIn_Decimal(BuiltIn_Decimal e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_Decimal entries by BuiltIn_Decimal_MOFClass, typing the array with
   * BuiltIn_Decimal.class.
   */
  public BuiltIn_Decimal[] listBuiltIn_Decimal()
   {
       // BuiltIn_Decimal_MOFClass keeps the same mixed-case spelling as the interface.
       return (BuiltIn_Decimal[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_Decimal_MOFClass, BuiltIn_Decimal.class);
   }

  /**
   * Removes one BuiltIn_Decimal through the shared feature.
   */
  public void removeBuiltIn_Decimal(BuiltIn_Decimal e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_TIME shares storage with BuiltIn_DATE and BuiltIn_DATETIME, and only the list
     * methods separate them.
     */
    public void addBuiltIn_TIME(BuiltIn_TIME e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_TIME entries by BuiltIn_TIME_MOFClass.
   */
  public BuiltIn_TIME[] listBuiltIn_TIME()
   {
       // Builds a fresh listing on each call. An array returned earlier is not refreshed.
       return (BuiltIn_TIME[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_TIME_MOFClass, BuiltIn_TIME.class);
   }

  /**
   * Only this one object is passed on. The other date-related kinds are not touched here.
   */
  public void removeBuiltIn_TIME(BuiltIn_TIME e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Stored through setValue under the contents feature, the same as the schema components.
     */
    public void addNamespaceDeclaration(NamespaceDeclaration e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the NamespaceDeclaration entries by NamespaceDeclaration_MOFClass, typing the array with
   * NamespaceDeclaration.class.
   */
  public NamespaceDeclaration[] listNamespaceDeclaration()
   {
       // Namespace declarations are picked by NamespaceDeclaration_MOFClass out of the same mixed
       // contents.
       return (NamespaceDeclaration[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.NamespaceDeclaration_MOFClass, NamespaceDeclaration.class);
   }

  /**
   * Removal takes the object itself, not a prefix or a string.
   */
  public void removeNamespaceDeclaration(NamespaceDeclaration e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BASE64BINARY and HEXBINARY have separate adds with the same body.
     */
    public void addBuiltIn_BASE64BINARY(BuiltIn_BASE64BINARY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_BASE64BINARY entries by BuiltIn_BASE64BINARY_MOFClass.
   */
  public BuiltIn_BASE64BINARY[] listBuiltIn_BASE64BINARY()
   {
       // Selected by BuiltIn_BASE64BINARY_MOFClass. The array cast needs
       // BuiltIn_BASE64BINARY.class as the element type.
       return (BuiltIn_BASE64BINARY[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_BASE64BINARY_MOFClass, BuiltIn_BASE64BINARY.class);
   }

  /**
   * Only e is passed to removeValue.
   */
  public void removeBuiltIn_BASE64BINARY(BuiltIn_BASE64BINARY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Group objects are stored like all the rest, and the parameter type is the only difference.
     */
    public void addGroup(Group e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Group entries by Group_MOFClass, typing the array with Group.class.
   */
  public Group[] listGroup()
   {
       // Group_MOFClass picks the entries. ModelGroupDef and ModelGroupRef have their own
       // listings.
       return (Group[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Group_MOFClass, Group.class);
   }

  /**
   * Removes a Group by passing the object itself.
   */
  public void removeGroup(Group e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * ContentModelWithElements and EmptyContentModel are added by two methods with identical
     * bodies.
     */
    public void addContentModelWithElements(ContentModelWithElements e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ContentModelWithElements entries by ContentModelWithElements_MOFClass.
   */
  public ContentModelWithElements[] listContentModelWithElements()
   {
       // The result array's type comes from ContentModelWithElements.class.
       return (ContentModelWithElements[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ContentModelWithElements_MOFClass, ContentModelWithElements.class);
   }

  /**
   * The same shared-feature removal as removeEmptyContentModel.
   */
  public void removeContentModelWithElements(ContentModelWithElements e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * ComplexTypeSpec is stored with the same call as ComplexTypeDef and ComplexTypeRef.
     */
    public void addComplexTypeSpec(ComplexTypeSpec e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ComplexTypeSpec entries by ComplexTypeSpec_MOFClass, typing the array with
   * ComplexTypeSpec.class.
   */
  public ComplexTypeSpec[] listComplexTypeSpec()
   {
       // Uses ComplexTypeSpec_MOFClass. Whether Def or Ref entries also match is for the selection
       // to decide.
       return (ComplexTypeSpec[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ComplexTypeSpec_MOFClass, ComplexTypeSpec.class);
   }

  /**
   * Returns nothing, so list again to confirm the removal.
   */
  public void removeComplexTypeSpec(ComplexTypeSpec e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_MONTH shares storage with MONTHDAY and YEARMONTH, and only the list calls split them
     * apart.
     */
    public void addBuiltIn_MONTH(BuiltIn_MONTH e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_MONTH entries by BuiltIn_MONTH_MOFClass.
   */
  public BuiltIn_MONTH[] listBuiltIn_MONTH()
   {
       // Selected by BuiltIn_MONTH_MOFClass. BuiltIn_MONTHDAY has its own constant.
       return (BuiltIn_MONTH[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_MONTH_MOFClass, BuiltIn_MONTH.class);
   }

  /**
   * Passes e and nothing else. No month value is read.
   */
  public void removeBuiltIn_MONTH(BuiltIn_MONTH e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * A Schema is added with the same call as every other kind. Nothing in this class limits the
     * number of Schema entries to one.
     */
    public void addSchema(Schema e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Schema entries by Schema_MOFClass, typing the array with Schema.class.
   */
  public Schema[] listSchema()
   {
       // No code in this class limits how many Schema objects are stored, so callers should not
       // assume the array has exactly one element.
       return (Schema[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Schema_MOFClass, Schema.class);
   }

  /**
   * Removes one Schema object through removeValue.
   */
  public void removeSchema(Schema e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * Key is stored in the same feature as Unique and KeyRef.
     */
    public void addKey(Key e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the Key entries by Key_MOFClass.
   */
  public Key[] listKey()
   {
       // Key_MOFClass picks the entries, and the Key[] cast relies on Key.class.
       return (Key[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.Key_MOFClass, Key.class);
   }

  /**
   * For the same object, this is the same call as removeUnique or removeKeyRef.
   */
  public void removeKey(Key e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * The parameter type is the model's URI interface, so a plain string cannot be passed.
     */
    public void addURI(URI e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the URI entries by URI_MOFClass, typing the array with URI.class; this URI is the schema
   * interface imported above.
   */
  public URI[] listURI()
   {
       // Passes URI_MOFClass together with the Class of the imported URI interface.
       return (URI[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.URI_MOFClass, URI.class);
   }

  /**
   * Removes the URI object passed. No string matching happens here.
   */
  public void removeURI(URI e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_DOUBLE and BuiltIn_FLOAT are stored by two adds with the same body.
     */
    public void addBuiltIn_DOUBLE(BuiltIn_DOUBLE e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_DOUBLE entries by BuiltIn_DOUBLE_MOFClass.
   */
  public BuiltIn_DOUBLE[] listBuiltIn_DOUBLE()
   {
       // Selects by BuiltIn_DOUBLE_MOFClass. Float entries come from listBuiltIn_FLOAT.
       return (BuiltIn_DOUBLE[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_DOUBLE_MOFClass, BuiltIn_DOUBLE.class);
   }

  /**
   * Passes e to removeValue and returns.
   */
  public void removeBuiltIn_DOUBLE(BuiltIn_DOUBLE e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_YEAR is stored like the other date parts.
     */
    public void addBuiltIn_YEAR(BuiltIn_YEAR e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_YEAR entries by BuiltIn_YEAR_MOFClass, typing the array with
   * BuiltIn_YEAR.class.
   */
  public BuiltIn_YEAR[] listBuiltIn_YEAR()
   {
       // Selected by BuiltIn_YEAR_MOFClass, which is separate from BuiltIn_YEARMONTH_MOFClass.
       return (BuiltIn_YEAR[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_YEAR_MOFClass, BuiltIn_YEAR.class);
   }

  /**
   * Removes one object. This method does not visit YEARMONTH entries.
   */
  public void removeBuiltIn_YEAR(BuiltIn_YEAR e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * RedefineStatement is stored in the same feature as IncludeStatement and ImportStatement.
     */
    public void addRedefineStatement(RedefineStatement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the RedefineStatement entries by RedefineStatement_MOFClass.
   */
  public RedefineStatement[] listRedefineStatement()
   {
       // RedefineStatement_MOFClass selects the entries, and the cast relies on
       // RedefineStatement.class.
       return (RedefineStatement[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.RedefineStatement_MOFClass, RedefineStatement.class);
   }

  /**
   * Only e is passed on.
   */
  public void removeRedefineStatement(RedefineStatement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * AttributeWildcard objects are added by the shared setValue call.
     */
    public void addAttributeWildcard(AttributeWildcard e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AttributeWildcard entries by AttributeWildcard_MOFClass, typing the array with
   * AttributeWildcard.class.
   */
  public AttributeWildcard[] listAttributeWildcard()
   {
       // The selection uses AttributeWildcard_MOFClass, not Wildcard_MOFClass.
       return (AttributeWildcard[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AttributeWildcard_MOFClass, AttributeWildcard.class);
   }

  /**
   * Same body as removeWildcard and removeParticleWildcard.
   */
  public void removeAttributeWildcard(AttributeWildcard e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * ComplexTypeRef objects share storage with ComplexTypeDef objects.
     */
    public void addComplexTypeRef(ComplexTypeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ComplexTypeRef entries by ComplexTypeRef_MOFClass.
   */
  public ComplexTypeRef[] listComplexTypeRef()
   {
       // ComplexTypeRef_MOFClass picks the entries for the ComplexTypeRef[] result.
       return (ComplexTypeRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ComplexTypeRef_MOFClass, ComplexTypeRef.class);
   }

  /**
   * Removes only the ComplexTypeRef passed.
   */
  public void removeComplexTypeRef(ComplexTypeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * StringContainer objects are stored without their text being read.
     */
    public void addStringContainer(StringContainer e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the StringContainer entries by StringContainer_MOFClass, typing the array with
   * StringContainer.class.
   */
  public StringContainer[] listStringContainer()
   {
       // Uses StringContainer_MOFClass and StringContainer.class together.
       return (StringContainer[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.StringContainer_MOFClass, StringContainer.class);
   }

  /**
   * Removes by passing the object, not its string.
   */
  public void removeStringContainer(StringContainer e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * GeneratedBuiltInDatatype objects go in through the same call as the BuiltIn_ kinds.
     */
    public void addGeneratedBuiltInDatatype(GeneratedBuiltInDatatype e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the GeneratedBuiltInDatatype entries by GeneratedBuiltInDatatype_MOFClass.
   */
  public GeneratedBuiltInDatatype[] listGeneratedBuiltInDatatype()
   {
       // Selected by GeneratedBuiltInDatatype_MOFClass out of the mixed contents.
       return (GeneratedBuiltInDatatype[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.GeneratedBuiltInDatatype_MOFClass, GeneratedBuiltInDatatype.class);
   }

  /**
   * Passes e to removeValue.
   */
  public void removeGeneratedBuiltInDatatype(GeneratedBuiltInDatatype e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * AttributeGroupRef and AttributeGroupDef are added by two methods with identical bodies.
     */
    public void addAttributeGroupRef(AttributeGroupRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the AttributeGroupRef entries by AttributeGroupRef_MOFClass, typing the array with
   * AttributeGroupRef.class.
   */
  public AttributeGroupRef[] listAttributeGroupRef()
   {
       // AttributeGroupRef_MOFClass is passed here, while AttributeGroupDef entries have their own
       // constant and listing.
       return (AttributeGroupRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.AttributeGroupRef_MOFClass, AttributeGroupRef.class);
   }

  /**
   * For one object, this is the same removal call as removeAttributeGroupDef.
   */
  public void removeAttributeGroupRef(AttributeGroupRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * GlobalAttributeDecl and LocalAttributeDecl are stored together, and the listings separate
     * them.
     */
    public void addGlobalAttributeDecl(GlobalAttributeDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the GlobalAttributeDecl entries by GlobalAttributeDecl_MOFClass.
   */
  public GlobalAttributeDecl[] listGlobalAttributeDecl()
   {
       // Uses GlobalAttributeDecl_MOFClass, not the local one.
       return (GlobalAttributeDecl[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.GlobalAttributeDecl_MOFClass, GlobalAttributeDecl.class);
   }

  /**
   * Removes one global attribute declaration object.
   */
  public void removeGlobalAttributeDecl(GlobalAttributeDecl e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_FLOAT is stored by the shared call.
     */
    public void addBuiltIn_FLOAT(BuiltIn_FLOAT e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_FLOAT entries by BuiltIn_FLOAT_MOFClass, typing the array with
   * BuiltIn_FLOAT.class.
   */
  public BuiltIn_FLOAT[] listBuiltIn_FLOAT()
   {
       // BuiltIn_FLOAT_MOFClass picks the entries, and BuiltIn_FLOAT.class types the array.
       return (BuiltIn_FLOAT[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_FLOAT_MOFClass, BuiltIn_FLOAT.class);
   }

  /**
   * Only e is passed on.
   */
  public void removeBuiltIn_FLOAT(BuiltIn_FLOAT e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_DAY is stored like the other date parts.
     */
    public void addBuiltIn_DAY(BuiltIn_DAY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_DAY entries by BuiltIn_DAY_MOFClass.
   */
  public BuiltIn_DAY[] listBuiltIn_DAY()
   {
       // Selected by BuiltIn_DAY_MOFClass.
       return (BuiltIn_DAY[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_DAY_MOFClass, BuiltIn_DAY.class);
   }

  /**
   * Removes one BuiltIn_DAY object.
   */
  public void removeBuiltIn_DAY(BuiltIn_DAY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * ModelGroupDef is stored with the same call as ModelGroupRef and Group.
     */
    public void addModelGroupDef(ModelGroupDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the ModelGroupDef entries by ModelGroupDef_MOFClass, typing the array with
   * ModelGroupDef.class.
   */
  public ModelGroupDef[] listModelGroupDef()
   {
       // ModelGroupDef_MOFClass picks the entries for this result.
       return (ModelGroupDef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.ModelGroupDef_MOFClass, ModelGroupDef.class);
   }

  /**
   * Removes the ModelGroupDef passed.
   */
  public void removeModelGroupDef(ModelGroupDef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_ANYURI is a separate kind from the model's URI interface and has its own add.
     */
    public void addBuiltIn_ANYURI(BuiltIn_ANYURI e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_ANYURI entries by BuiltIn_ANYURI_MOFClass.
   */
  public BuiltIn_ANYURI[] listBuiltIn_ANYURI()
   {
       // Selected by BuiltIn_ANYURI_MOFClass, not URI_MOFClass.
       return (BuiltIn_ANYURI[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_ANYURI_MOFClass, BuiltIn_ANYURI.class);
   }

  /**
   * Removes one BuiltIn_ANYURI.
   */
  public void removeBuiltIn_ANYURI(BuiltIn_ANYURI e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_HEXBINARY is stored by the shared call.
     */
    public void addBuiltIn_HEXBINARY(BuiltIn_HEXBINARY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_HEXBINARY entries by BuiltIn_HEXBINARY_MOFClass, typing the array with
   * BuiltIn_HEXBINARY.class.
   */
  public BuiltIn_HEXBINARY[] listBuiltIn_HEXBINARY()
   {
       // Uses BuiltIn_HEXBINARY_MOFClass with BuiltIn_HEXBINARY.class.
       return (BuiltIn_HEXBINARY[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_HEXBINARY_MOFClass, BuiltIn_HEXBINARY.class);
   }

  /**
   * Passes e on to removeValue.
   */
  public void removeBuiltIn_HEXBINARY(BuiltIn_HEXBINARY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_DURATION is stored by the shared call.
     */
    public void addBuiltIn_DURATION(BuiltIn_DURATION e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_DURATION entries by BuiltIn_DURATION_MOFClass.
   */
  public BuiltIn_DURATION[] listBuiltIn_DURATION()
   {
       // Selected by BuiltIn_DURATION_MOFClass.
       return (BuiltIn_DURATION[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_DURATION_MOFClass, BuiltIn_DURATION.class);
   }

  /**
   * Removes one BuiltIn_DURATION.
   */
  public void removeBuiltIn_DURATION(BuiltIn_DURATION e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * TypeRef objects share the feature with DatatypeRef and ComplexTypeRef objects.
     */
    public void addTypeRef(TypeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the TypeRef entries by TypeRef_MOFClass, typing the array with TypeRef.class.
   */
  public TypeRef[] listTypeRef()
   {
       // Uses TypeRef_MOFClass. Whether DatatypeRef or ComplexTypeRef entries also come back is up
       // to the selection.
       return (TypeRef[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.TypeRef_MOFClass, TypeRef.class);
   }

  /**
   * Same body as removeDatatypeRef and removeComplexTypeRef.
   */
  public void removeTypeRef(TypeRef e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * FinalElement and BlockElement have separate adds with identical bodies.
     */
    public void addFinalElement(FinalElement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the FinalElement entries by FinalElement_MOFClass.
   */
  public FinalElement[] listFinalElement()
   {
       // FinalElement_MOFClass picks the entries. BlockElement has its own listing.
       return (FinalElement[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.FinalElement_MOFClass, FinalElement.class);
   }

  /**
   * Removes one FinalElement.
   */
  public void removeFinalElement(FinalElement e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
    /**
     * BuiltIn_MONTHDAY is stored by the shared call.
     */
    public void addBuiltIn_MONTHDAY(BuiltIn_MONTHDAY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
       setValue(XMIConstants.xmiDocumentContents, e);
  }

  /**
   * Picks the BuiltIn_MONTHDAY entries by BuiltIn_MONTHDAY_MOFClass, typing the array with
   * BuiltIn_MONTHDAY.class.
   */
  public BuiltIn_MONTHDAY[] listBuiltIn_MONTHDAY()
   {
       // Selected by BuiltIn_MONTHDAY_MOFClass, which is separate from the BuiltIn_MONTH constant.
       return (BuiltIn_MONTHDAY[]) MOFTypedObjectSupport.selectObjectsByClass(
                   (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.BuiltIn_MONTHDAY_MOFClass, BuiltIn_MONTHDAY.class);
   }

  /**
   * Like every other remove, this is a single removeValue call on the shared feature.
   */
  public void removeBuiltIn_MONTHDAY(BuiltIn_MONTHDAY e)
  {
    ((XMIDocumentRoot)fDoc.getDocumentRoot()).
      removeValue(XMIConstants.xmiDocumentContents, e);
  }
  /**
   * The wrapped document, typed as the implementation class. The explicit null initializer runs
   * before any constructor body, so the one-argument constructor's assignment replaces it, while
   * the no-argument constructor leaves it null.
   */
  private XMIDocumentImpl fDoc = null;

}
