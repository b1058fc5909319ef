/*
 * Holds a schema facet whose values are stored as a list of StringContainer objects and, once a
 * FacetStrategy is known, also as a converted object cached in valuesAsObject. The strategy is
 * either set directly or found lazily from a DatatypeSpecImpl remembered in type. Comparison,
 * validation and conversion all delegate to it, and without one they return false, null or true,
 * or throw in getValueAsObject. The nested checker reconverts the values whenever the value
 * attribute is applied, passing failures to handleError. Cloning copies the type, the fixed flag
 * and the values into fresh containers, and the XML methods emit one element per value.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.IncompatibleFacetException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.StringContainer;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.gen.impl.FacetImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FacetImpl
    extends FacetImplGen
    implements Facet
{
    /**
     * Cache of the strategy's conversion of the current string values; it is null when there is no
     * strategy, no values, or the conversion failed.
     */
    private Object valuesAsObject;
    private FacetStrategy facetStrategy;

    /**
     * Pending source for a lazy strategy lookup; the setter that takes a FacetStrategy clears it.
     */
    private DatatypeSpecImpl type;

    /**
     * Built with this facet as both outer and subject, so each check writes its conversion back
     * into this facet's cache.
     */
    private Facet_Checker checker = new Facet_Checker(this, this);


    public static class Facet_Checker
        extends AbstractChecker
    {

      public static final String copyright =
        "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    " +
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

      private FacetImpl outer;
      private Facet_Checker(FacetImpl outer)
      {
        super();
        this.outer = outer;
        exceptions = new Vector();
      }
      private Facet_Checker(FacetImpl outer, FacetImpl subject)
      {
        super(subject);
        this.outer = outer;
        exceptions = new Vector();
      }
      /**
       * Cleared at the start of each check, so getExceptions reports only the latest run, and it
       * returns null rather than an empty array when nothing failed.
       */
      private Vector exceptions;

      public int getCost()
      {
        return 2;
      }

      public Class getSubjectClass()
      {
        return FacetImpl.class;
      }

      public SchemaException[] getExceptions()
      {
        SchemaException[] result = null;
        if (exceptions.size() > 0)
        {
          result = new SchemaException[exceptions.size()];
          exceptions.copyInto(result);
        }
        return result;
      }

      public CheckType getCheckType()
      {
        return CheckType.FACET_CHECKER;
      }

      /**
       * Without a strategy it returns true and leaves the cache untouched; a conversion failure is
       * recorded and the cache is cleared.
       */
      public boolean check(boolean recursive)
      {
        exceptions.clear();
        try
        {
          if (outer.getFacetStrategy()!=null)
            outer.valuesAsObject = outer.getFacetStrategy().convertToAppropriatedObject(((Facet)subject).getValuesAsString());
          return true;
        }
        catch (DatatypeFormatException ex)
        {
          exceptions.addElement(ex);
          outer.valuesAsObject = null;
          return false;
        }
      }

    }

    public void accept(SchemaObjectVisitor visitor)
    {
      visitor.visitFacet(this);
    }


    /**
     * Only a change to the value attribute triggers reconversion; other attribute settings only
     * run the superclass handling.
     */
    public void applied(MOFAttributeSetting autilset)
    {
        super.applied(autilset);
        if (autilset.getMetaObject() == FactoryImplGen.Facet_value)
        {
            if (checkerManager.check(checker, true) == false) {
                handleError(checker.getExceptions());
            }
            return;
        }
    }


    /**
     * Same handling as the single-argument form, for indexed attribute settings.
     */
    public void applied(MOFAttributeSetting autilset, int i, MOFAttributeSetting amofattributesetting)
    {
        super.applied(autilset, i, amofattributesetting);
        if (autilset.getMetaObject() == FactoryImplGen.Facet_value)
        {
            if (checkerManager.check(checker, true) == false) {
                handleError(checker.getExceptions());
            }
            return;
        }
    }

  /**
   * Works like the checker but appends failures to the caller's vector; without a strategy it
   * accepts any value.
   */
  protected boolean checkValue(String avalue[], Vector exceptionVector)
  {
    try
    {

      if (getFacetStrategy()!=null) {
        valuesAsObject = getFacetStrategy().convertToAppropriatedObject(avalue);
        }

      return true;

    }
    catch (DatatypeFormatException ex)
    {
      exceptionVector.addElement(ex);
      valuesAsObject = null;
    }

    return false;
  }

  protected boolean checkValue(String value, Vector exceptionVector)
  {
    return checkValue(new String[] {value}, exceptionVector);
  }

    /**
     * makeCloning brackets the copy. Values the clone holds after super.clone are removed one at a
     * time, with listValue re-read after each removal because removal changes the list. New
     * containers are then created in this facet's XMI document, so the clone does not share
     * containers with the original.
     */
    public Object clone(boolean includeSubobjects)
    {
        IBMXMIDocument doc = (IBMXMIDocument)getXMIDocument();
        FacetImpl facet = (FacetImpl) super.clone(includeSubobjects);

        facet.makeCloning(true);

        facet.setFacetType(ffacetType);
        facet.setFixed(isFixed());

        if (facet.listValue()!= null) {
            while ((facet.listValue() != null) && (facet.listValue().length > 0)) {
                facet.removeValue(facet.listValue()[0]);
            }
        }

        if (fvalue != null) {
            for (int i=0;i<fvalue.length;i++) {
                StringContainer sc = (StringContainer) doc.newInstance(FactoryImplGen.StringContainer_MOFClass);
                sc.setValue(fvalue[i].getValue());
                facet.addValue(sc);
            }
        }

        facet.makeCloning(false);

        return facet;
    }


  /**
   * Returns null without a strategy, which FacetCompatibleWithAlreadyDefinedFacet_Checker treats
   * as no incompatibilities.
   */
  SchemaException[] compatibleWithOtherFacet(Type thisType, Facet otherFacet, boolean inOrder) {

    if (getFacetStrategy()!=null)
      return getFacetStrategy().compatibleWithOtherFacet(thisType,this,otherFacet,inOrder);
    return null;
  }


    /**
     * Returns null when there are no values, so the checker is offered only when there is
     * something to convert.
     */
    public Checker[] getCheckers() {
        Checker[] checkers = null;
        if (getValuesAsString() != null) {
            checkers = new Checker[] {checker};
        }
        return checkers;
    }

    /**
     * The lookup from type runs only once, because the setter clears type even when the lookup
     * returns null; after that, this returns null until a strategy is set again.
     */
    FacetStrategy getFacetStrategy()
    {
        if (facetStrategy==null && type != null) {
            setFacetStrategy(type.getFacetStrategy(getFacetType()));
        }
        return facetStrategy;
    }

    public String getFacetTypeAsString()
    {
        return SchemaTags.getFacetName(ffacetType);
    }

    public int getSchemaComponentType() {
        return 109;
    }

    /**
     * The missing-value exception is added only when the superclass returned a state.
     */
    public com.ibm.xml.ecm.schema.State getState(boolean recursive) {
        StateImpl state = (StateImpl)super.getState(recursive);
        if (fvalue == null && state != null)
            state.addException(new PropertyMissingException(PropertyMissingException.FACETVALUE, this));
        return state;
    }


    /**
     * A non-null cache is returned as is; without a strategy the call fails with an
     * InvalidStateException that wraps an IncompatibleFacetException.
     */
    public Object getValueAsObject()
        throws DatatypeFormatException, InvalidStateException
    {
        if (valuesAsObject != null)
            return valuesAsObject;
        else if (getFacetStrategy()!=null)
            {
          valuesAsObject = getFacetStrategy().convertToAppropriatedObject(getValuesAsString());
            return valuesAsObject;
        }
        else
        {
            StateImpl state = new StateImpl(this);
            state.addException(new IncompatibleFacetException(null, this, null, false));
            throw new InvalidStateException(this,state);
        }
    }

    /**
     * Returns null for both a missing and an empty value list, never an empty array.
     */
    public String[] getValuesAsString()
    {
      StringContainer[] scs = listValue();
      if (scs != null && scs.length > 0) {
            String[] result = new String[scs.length];
            for (int i=0;i<scs.length;i++)
                result[i] = scs[i].getValue();
            return result;
        }
        return null;
    }

    public boolean inOrder(Facet compareFacet)
    {
        if (Debug.DEBUG)
            System.out.println(this+" - inside inOrder "+compareFacet+" strategy ="+getFacetStrategy());

        // Because getValueAsObject returns a non-null cache unchanged, this step only fills an
        // empty cache; conversion errors leave it null and the strategy still decides the order.
        if (getFacetStrategy()!=null)
        {
            // reset the valuesAsObject
            try {
                valuesAsObject = getValueAsObject(); }
            catch (DatatypeFormatException dfe) {
                if (Debug.DEBUG)
                    dfe.printStackTrace();
                valuesAsObject = null;
            }
            catch (InvalidStateException ise) {
                if (Debug.DEBUG)
                    ise.printStackTrace();
                valuesAsObject = null;
            }
            return getFacetStrategy().inOrder(this,compareFacet);
        }
        else
            return false;

    }

    /**
     * Uses the same cache-filling step as inOrder, then lets the strategy decide equality, and
     * returns false when there is no strategy.
     */
    public boolean isEqual(Facet compareFacet)
    {
        if (getFacetStrategy()!=null) {
            // reset the valuesAsObject
            try {
                valuesAsObject = getValueAsObject(); }
            catch (DatatypeFormatException dfe) {
                if (Debug.DEBUG)
                    dfe.printStackTrace();
                valuesAsObject = null;
            }
            catch (InvalidStateException ise) {
                if (Debug.DEBUG)
                    ise.printStackTrace();
                valuesAsObject = null;
            }
            return getFacetStrategy().isEqual(this,compareFacet);
        }

        return false;
    }

    public boolean isFixed() {
        return ffixed;
    }

    /**
     * Iterates over a snapshot taken before any removal, so removing containers does not disturb
     * the loop.
     */
    protected void removeAllValues()
    {
        StringContainer scs[] = listValue();
        if (scs == null)
            return;
        for (int i=0;i<scs.length;i++) {
            removeValue(scs[i]);
        }
    }

    /**
     * When the lookup finds a strategy, the other setter clears type, but the next line sets it
     * again. If the lookup yields null, facetStrategy is left unchanged and dsi is kept for a
     * later lazy lookup.
     */
    void setFacetStrategy(DatatypeSpecImpl dsi)
    {
        FacetStrategy strategy = dsi.getFacetStrategy(getFacetType());
        if (strategy!=null)
            setFacetStrategy(strategy);
        type = dsi;
    }

    /**
     * The current values are converted before the strategy is stored; a failure goes to
     * handleError and leaves the cache null, but the strategy is stored anyway.
     */
    void setFacetStrategy(FacetStrategy strategy)
    {
        try {
          if (strategy!=null && getValuesAsString() != null)
              valuesAsObject = strategy.convertToAppropriatedObject(getValuesAsString());
          else
              valuesAsObject = null;
       }
        catch (DatatypeFormatException dfe) {
            if (Debug.DEBUG)
                dfe.printStackTrace(System.err);
            handleError(new SchemaException[] {dfe});
            valuesAsObject = null;
        }

        facetStrategy = strategy;
        type = null;
    }

    /**
     * For those two types the call is ignored without any error, so isFixed keeps its earlier
     * value.
     */
    public void setFixed(boolean newFfixed) {
        // facet types 5 and 6 are never marked fixed
        if ((getFacetType() != 5) &&
            (getFacetType() != 6))

            super.setFixed(newFfixed);
    }


  public void setValue(String value)
  {
    setValues(new String[] {value});
  }

  /**
   * The cache is cleared only when no strategy exists. Each string is wrapped in a new
   * StringContainer from the factory singleton.
   */
  public void setValues(String[] values)
  {
    removeAllValues();
    if (getFacetStrategy()==null)
      valuesAsObject = null;
    for (int i=0;i<values.length;i++)
            addValue(((FactoryImpl)FactoryImpl.instance()).createStringContainer(values[i]));
  }


  /**
   * Returns an empty fragment when there are no values. Otherwise it adds one element per value,
   * repeats the id on each, writes fixed only when it is true, and attaches the annotation only to
   * the first element.
   */
  public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document doc)
  {
    org.w3c.dom.Node node = doc.createDocumentFragment();
    String values[] = getValuesAsString();
    if (values == null) return node;
    for (int i=0;i<values.length;i++) {
      org.w3c.dom.Element element = doc.createElement(
                                    getTagNameWithPrefix(SchemaTags.getFacetName(ffacetType)));
      element.setAttribute("value", values[i]) ;
      if (getID() != null)
        element.setAttribute("id", getID());
      if (ffixed)
        element.setAttribute("fixed", ffixed ? "true" : "false");
      if (i==0&&getAnnotation() != null)
        element.appendChild(getAnnotation().toXMLRepresentation(doc));
      addNamespaceDeclaration(element);
      node.appendChild(element);
    }
    return node;
  }

  /**
   * Each element is serialized separately, indented and without an XML declaration, and the pieces
   * are joined with newlines. The cast to Element holds because toXMLRepresentation appends only
   * elements; the method returns null on an IOException.
   */
  public String toXMLString()
  {
    try {
      DocumentFragment df = (DocumentFragment)toXMLRepresentation(new org.apache.xerces.dom.DocumentImpl());
      OutputFormat of= new OutputFormat (df.getOwnerDocument());
      of. setIndenting( true );
      of. setOmitXMLDeclaration ( true );

      Node child = df.getFirstChild();
      Element e;
      StringBuffer sb = new StringBuffer(); ;
      while (child!=null)
      {
        e = (Element)child;
        StringWriter sw = new StringWriter();
        XMLSerializer xs = new XMLSerializer(sw,of);
        xs.serialize(e);
        sb.append(sw.toString() + "\n");
        sw.close();
        child = child.getNextSibling();
      }
      return sb.toString();
    }
    catch (IOException ex)
    {
      ex.printStackTrace(System.err);
    }
    return null;
  }


  /**
   * Passes null for the exception array, so the strategy has nowhere to report format errors.
   */
  public boolean validate(String literal) throws InvalidStateException
  {
    return validate(literal, null);
  }

  /**
   * An invalid state throws before any strategy is consulted; with no strategy every literal is
   * accepted.
   */
  public boolean validate(String literal, DatatypeFormatException[] dfes)
    throws InvalidStateException
    {
        com.ibm.xml.ecm.schema.State state = getState();
        if (!state.isValid())
            throw new InvalidStateException(this,state);

        if (getFacetStrategy()!=null)
        {
            // reset the valuesAsObject
            try {
                valuesAsObject = getValueAsObject(); }
            catch (DatatypeFormatException dfe) {
                if (Debug.DEBUG)
                    dfe.printStackTrace();
                valuesAsObject = null;
            }
            return getFacetStrategy().validate(this,literal,dfes);
        }
        return true;
    }



}
