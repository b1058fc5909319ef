package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.gen.ConversionFunctionGen;
import com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * <p>
 * This generated class provides the skeletal implementation of the interface
 * {@link com.ibm.ebaf.schemas.Mapping.gen.ConversionFunctionGen}.
 */
public abstract class ConversionFunctionImplGen extends ConverterImpl implements ConversionFunctionGen {

  /**
   * Creates an instance of <code>ConversionFunctionImplGen</code>.
   */
  protected ConversionFunctionImplGen() {
  }

  /**
   * Method invoked when an attribute value is set.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#applied(MOFAttributeSetting)}.
   */
  public void applied(MOFAttributeSetting as) {
    // This type declares no attributes, so each set notification goes to ConverterImpl unchanged.
    super.applied(as);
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

    // The index and previous setting are forwarded as received; this class does not inspect them.
    super.applied(as, index, oldAs);
  }

  /**
   * Method invoked when an attribute value is canceled.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#canceled(MOFAttributeSetting)}.
   */
  public void canceled(MOFAttributeSetting as) {
    // The cancel is forwarded as is; there are no cached fields here to clear.
    super.canceled(as);
  }

  /**
   * Method invoked when a multi-valued attribute value is removed.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl#canceled(MOFAttributeSetting,int)}.
   */
  public void canceled(MOFAttributeSetting as, int index) {
    // The removal index is forwarded without checks, so any range handling is left to the
    // superclass.
    super.canceled(as, index);
  }
}
