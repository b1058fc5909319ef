package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.gen.ClassMapperGen;
import com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * <p>
 * This generated class provides the skeletal implementation of the interface
 * {@link com.ibm.ebaf.schemas.Mapping.gen.ClassMapperGen}.
 */
public abstract class ClassMapperImplGen extends CompositionMapperImpl implements ClassMapperGen {
  /** Value for the target attribute. */
  protected MofClassExtn ftarget;

  /**
   * Creates an instance of <code>ClassMapperImplGen</code>.
   */
  protected ClassMapperImplGen() {
  }

  /**
   * Method invoked when an attribute value is set.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#applied(MOFAttributeSetting)}.
   */
  public void applied(MOFAttributeSetting as) {
    // The superclass handles every setting first; this class then acts only when the setting is
    // for ClassMapper_target.
    super.applied(as);

    // The meta-object is compared by identity, so settings for any other attribute fall through
    // and leave ftarget unchanged.
    if (as.getMetaObject() == FactoryImplGen.ClassMapper_target) {
      // The cast requires the value to be a MofClassExtn or null; any other type throws
      // ClassCastException.
      ftarget = (MofClassExtn) as.getObject();
      return;
    } else
      return;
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

    super.applied(as, index, oldAs);

    // Target is handled as single-valued here: the new value overwrites ftarget, and index and
    // oldAs are ignored.
    if (as.getMetaObject() == FactoryImplGen.ClassMapper_target) {
      ftarget = (MofClassExtn) as.getObject();
      return;
    } else
      return;
  }

  /**
   * Method invoked when an attribute value is canceled.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#canceled(MOFAttributeSetting)}.
   */
  public void canceled(MOFAttributeSetting as) {
    super.canceled(as);

    if (as.getMetaObject() == FactoryImplGen.ClassMapper_target) {
      // The field is cleared whatever value the cancelled setting carried.
      ftarget = null;
      return;
    } else
      return;
  }

  /**
   * Method invoked when a multi-valued attribute value is removed.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.ebaf.schemas.Mapping.impl.CompositionMapperImpl#canceled(MOFAttributeSetting,int)}.
   */
  public void canceled(MOFAttributeSetting as, int index) {
    super.canceled(as, index);

    if (as.getMetaObject() == FactoryImplGen.ClassMapper_target) {
      ftarget = null;
      return;
    } else
      return;
  }

  /**
   * Returns the value of the target attribute.
   */
  public MofClassExtn getTarget() {
    // Returns the cached field, which is null until a target setting is applied and again after it
    // is cancelled.
    return ftarget;
  }

  /**
   * Sets the value of the target attribute.
   */
  public void setTarget(MofClassExtn value) {
    // ftarget is not written here; it changes only in applied, so getTarget reflects this value
    // only once that notification arrives.
    setValue(FactoryImplGen.ClassMapper_target, value);
  }
}
