package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.gen.ConversionOperatorGen;
import com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * <p>
 * This generated class provides the skeletal implementation of the interface
 * {@link com.ibm.ebaf.schemas.Mapping.gen.ConversionOperatorGen}.
 */
public abstract class ConversionOperatorImplGen extends ConverterImpl implements ConversionOperatorGen {
  /** Value for the name attribute. */
  protected String fname = null;
  /** Value for the languageDomain attribute. */
  protected String flanguageDomain = null;
  /** Value for the symbol attribute. */
  protected String fsymbol = null;

  /**
   * Creates an instance of <code>ConversionOperatorImplGen</code>.
   */
  protected ConversionOperatorImplGen() {
  }

  /**
   * Method invoked when an attribute value is set.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#applied(MOFAttributeSetting)}.
   */
  public void applied(MOFAttributeSetting as) {
    // Inherited attributes are handled first; this class then matches its own three attributes by
    // meta-object identity.
    super.applied(as);

    if (as.getMetaObject() == FactoryImplGen.ConversionOperator_name) {
      // The cast requires a String or null value; any other type throws ClassCastException.
      fname = (String) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_languageDomain) {
      flanguageDomain = (String) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_symbol) {
      fsymbol = (String) as.getObject();
      return;
    } else
      return;
  }

  /**
   * Method invoked when a multi-valued attribute value is inserted.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#applied(MOFAttributeSetting,int,MOFAttributeSetting)}.
   */
  public void applied(
    MOFAttributeSetting as,
    int index,
    MOFAttributeSetting oldAs) {

    super.applied(as, index, oldAs);

    // All three attributes are single-valued here: the new value overwrites the field, and index
    // and oldAs are ignored.
    if (as.getMetaObject() == FactoryImplGen.ConversionOperator_name) {
      fname = (String) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_languageDomain) {
      flanguageDomain = (String) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_symbol) {
      fsymbol = (String) as.getObject();
      return;
    } else
      return;
  }

  /**
   * Method invoked when an attribute value is canceled.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#canceled(MOFAttributeSetting)}.
   */
  public void canceled(MOFAttributeSetting as) {
    super.canceled(as);

    // Cancelling any of the three attributes resets it to null, its initial value.
    if (as.getMetaObject() == FactoryImplGen.ConversionOperator_name) {
      fname = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_languageDomain) {
      flanguageDomain = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_symbol) {
      fsymbol = null;
      return;
    } else
      return;
  }

  /**
   * Method invoked when a multi-valued attribute value is removed.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#canceled(MOFAttributeSetting,int)}.
   */
  public void canceled(MOFAttributeSetting as, int index) {
    super.canceled(as, index);

    // The index is ignored; the matching field is simply cleared.
    if (as.getMetaObject() == FactoryImplGen.ConversionOperator_name) {
      fname = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_languageDomain) {
      flanguageDomain = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.ConversionOperator_symbol) {
      fsymbol = null;
      return;
    } else
      return;
  }

  /**
   * Returns the value of the languageDomain attribute.
   */
  public String getLanguageDomain() {
    // Returns null until a languageDomain setting is applied, and again after it is cancelled.
    return flanguageDomain;
  }

  /**
   * Returns the value of the name attribute.
   */
  public String getName() {
    return fname;
  }

  /**
   * Returns the value of the symbol attribute.
   */
  public String getSymbol() {
    return fsymbol;
  }

  /**
   * Sets the value of the languageDomain attribute.
   */
  public void setLanguageDomain(String value) {
    // flanguageDomain is updated only in applied, not here.
    setValue(FactoryImplGen.ConversionOperator_languageDomain, value);
  }

  /**
   * Sets the value of the name attribute.
   */
  public void setName(String value) {
    // fname changes only when the resulting setting reaches applied.
    setValue(FactoryImplGen.ConversionOperator_name, value);
  }

  /**
   * Sets the value of the symbol attribute.
   */
  public void setSymbol(String value) {
    // fsymbol changes only when the resulting setting reaches applied.
    setValue(FactoryImplGen.ConversionOperator_symbol, value);
  }
}
