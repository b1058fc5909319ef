package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.gen.ConverterGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * <p>
 * This generated class provides the skeletal implementation of the interface
 * {@link com.ibm.ebaf.schemas.Mapping.gen.ConverterGen}.
 */
public abstract class ConverterImplGen extends RefObjectExtnImpl implements ConverterGen {

  /**
   * Creates an instance of <code>ConverterImplGen</code>.
   */
  protected ConverterImplGen() {
  }

  /**
   * Method invoked when an attribute value is set.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#applied(MOFAttributeSetting)}.
   */
  public void applied(MOFAttributeSetting as) {
    // This type declares no attributes, so every set notification goes to RefObjectExtnImpl
    // unchanged.
    super.applied(as);
  }

  /**
   * Method invoked when a multi-valued attribute value is inserted.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#applied(MOFAttributeSetting,int,MOFAttributeSetting)}.
   */
  public void applied(
    MOFAttributeSetting as,
    int index,
    MOFAttributeSetting oldAs) {

    // The index and previous setting are passed up as received.
    super.applied(as, index, oldAs);
  }

  /**
   * Method invoked when an attribute value is canceled.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#canceled(MOFAttributeSetting)}.
   */
  public void canceled(MOFAttributeSetting as) {
    // The cancel is forwarded as is, since this class holds no cached values.
    super.canceled(as);
  }

  /**
   * Method invoked when a multi-valued attribute value is removed.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#canceled(MOFAttributeSetting,int)}.
   */
  public void canceled(MOFAttributeSetting as, int index) {
    // The removal index is forwarded without checks; range handling is left to RefObjectExtnImpl.
    super.canceled(as, index);
  }
}
