package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.gen.AttributeMapperGen;
import com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * <p>
 * This generated class provides the skeletal implementation of the interface
 * {@link com.ibm.ebaf.schemas.Mapping.gen.AttributeMapperGen}.
 */
public abstract class AttributeMapperImplGen extends CompositionMapperImpl implements AttributeMapperGen {

  /**
   * Creates an instance of <code>AttributeMapperImplGen</code>.
   */
  protected AttributeMapperImplGen() {
  }

  /**
   * Method invoked when an attribute value is set.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#applied(MOFAttributeSetting)}.
   */
  public void applied(MOFAttributeSetting as) {
    // This type declares no attributes of its own, so every set notification is passed to
    // CompositionMapperImpl unchanged.
    super.applied(as);
  }

  /**
   * Method invoked when a multi-valued attribute value is inserted.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#applied(MOFAttributeSetting,int,MOFAttributeSetting)}.
   */
  public void applied(
    MOFAttributeSetting as,
    int index,
    MOFAttributeSetting oldAs) {

    // The index and previous setting are forwarded as received; nothing here depends on them.
    super.applied(as, index, oldAs);
  }

  /**
   * Method invoked when an attribute value is canceled.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#canceled(MOFAttributeSetting)}.
   */
  public void canceled(MOFAttributeSetting as) {
    // Every cancel notification is forwarded; this class caches no values that would need
    // clearing.
    super.canceled(as);
  }

  /**
   * Method invoked when a multi-valued attribute value is removed.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#canceled(MOFAttributeSetting,int)}.
   */
  public void canceled(MOFAttributeSetting as, int index) {
    // The removal index is forwarded as received, so the superclass decides what is removed at
    // that position.
    super.canceled(as, index);
  }
}
