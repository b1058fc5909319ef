package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.ebaf.schemas.Mapping.gen.CompositionMapperGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * <p>
 * This generated class provides the skeletal implementation of the interface
 * {@link com.ibm.ebaf.schemas.Mapping.gen.CompositionMapperGen}.
 */
public abstract class CompositionMapperImplGen extends RefObjectExtnImpl implements CompositionMapperGen {
  /** Value for the mappingHelper attribute. */
  protected Converter fmappingHelper;
  /** Value for the iscomposedby attribute. */
  protected CompositionMapper[] fiscomposedby = new CompositionMapper[0];
  /** Value for the composes attribute. */
  protected CompositionMapper fcomposes;
  /** Value for the outputs attribute. */
  protected RefObjectExtn[] foutputs = new RefObjectExtn[0];
  /** Value for the inputs attribute. */
  protected RefObjectExtn[] finputs = new RefObjectExtn[0];

  /**
   * Creates an instance of <code>CompositionMapperImplGen</code>.
   */
  protected CompositionMapperImplGen() {
  }

  /**
   * Adds the specified<code>RefObjectExtn</code> to the collection of inputs
   * references.
   */
  public void addInputs(RefObjectExtn input) {
    // The array is not touched here; finputs grows only when applied receives the matching
    // setting.
    setValue(FactoryImplGen.CompositionMapper_inputs, input);
  }

  /**
   * Adds the specified<code>CompositionMapper</code> to the collection of
   * iscomposedby references.
   */
  public void addIscomposedby(CompositionMapper iscomposedby) {
    setValue(FactoryImplGen.CompositionMapper_iscomposedby, iscomposedby);
  }

  /**
   * Adds the specified<code>RefObjectExtn</code> to the collection of outputs
   * references.
   */
  public void addOutputs(RefObjectExtn output) {
    setValue(FactoryImplGen.CompositionMapper_outputs, output);
  }

  /**
   * Method invoked when an attribute value is set.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#applied(MOFAttributeSetting)}.
   */
  public void applied(MOFAttributeSetting as) {
    // Inherited attributes are handled before this class checks for its own five attributes.
    super.applied(as);

    // Each branch matches the meta-object by identity and returns, so one setting updates at most
    // one field.
    if (as.getMetaObject() == FactoryImplGen.CompositionMapper_mappingHelper) {
      fmappingHelper = (Converter) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_iscomposedby) {
      // The element class decides the runtime type of the returned array, which the
      // CompositionMapper[] cast depends on.
      fiscomposedby = (CompositionMapper[]) MOFTypedObjectSupport.appendToArray(fiscomposedby, as.getObject(), CompositionMapper.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_composes) {
      // Composes is single-valued: a new setting overwrites the previous reference.
      fcomposes = (CompositionMapper) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_outputs) {
      foutputs = (RefObjectExtn[]) MOFTypedObjectSupport.appendToArray(foutputs, as.getObject(),
        RefObjectExtn.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_inputs) {
      finputs = (RefObjectExtn[]) MOFTypedObjectSupport.appendToArray(finputs, as.getObject(),
        RefObjectExtn.class);
      return;
    } else
      return;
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

    super.applied(as, index, oldAs);

    if (as.getMetaObject() == FactoryImplGen.CompositionMapper_mappingHelper) {
      fmappingHelper = (Converter) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_iscomposedby) {
      // The index comes from the notification, and oldAs != null is passed as a flag recording
      // whether a previous setting existed at that position.
      fiscomposedby = (CompositionMapper[]) MOFTypedObjectSupport.insertToArrayAt(fiscomposedby, as.getObject(), index, (oldAs != null), CompositionMapper.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_composes) {
      fcomposes = (CompositionMapper) as.getObject();
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_outputs) {
      foutputs = (RefObjectExtn[]) MOFTypedObjectSupport.insertToArrayAt(foutputs, as.getObject(), index, (oldAs != null),
        RefObjectExtn.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_inputs) {
      finputs = (RefObjectExtn[]) MOFTypedObjectSupport.insertToArrayAt(finputs, as.getObject(), index, (oldAs != null),
        RefObjectExtn.class);
      return;
    } else
      return;
  }

  /**
   * Method invoked when an attribute value is canceled.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#canceled(MOFAttributeSetting)}.
   */
  public void canceled(MOFAttributeSetting as) {
    // The superclass is notified first, and then this class clears or shrinks its own cached
    // value.
    super.canceled(as);

    if (as.getMetaObject() == FactoryImplGen.CompositionMapper_mappingHelper) {
      // The single-valued attributes go back to null, the same as their state before any setting.
      fmappingHelper = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_iscomposedby) {
      // The unindexed cancel removes the element by value.
      fiscomposedby = (CompositionMapper[]) MOFTypedObjectSupport.removeFromArray(fiscomposedby, as.getObject(), CompositionMapper.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_composes) {
      fcomposes = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_outputs) {
      foutputs = (RefObjectExtn[]) MOFTypedObjectSupport.removeFromArray(foutputs, as.getObject(),
        RefObjectExtn.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_inputs) {
      finputs = (RefObjectExtn[]) MOFTypedObjectSupport.removeFromArray(finputs, as.getObject(),
        RefObjectExtn.class);
      return;
    } else
      return;
  }

  /**
   * Method invoked when a multi-valued attribute value is removed.
   * <p>
   * Overrides the inherited method
   * {@link com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl#canceled(MOFAttributeSetting,int)}.
   */
  public void canceled(MOFAttributeSetting as, int index) {
    super.canceled(as, index);

    if (as.getMetaObject() == FactoryImplGen.CompositionMapper_mappingHelper) {
      fmappingHelper = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_iscomposedby) {
      // The indexed cancel removes the element by position, so the value carried by the setting is
      // not consulted.
      fiscomposedby = (CompositionMapper[]) MOFTypedObjectSupport.removeFromArray(fiscomposedby, index, CompositionMapper.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_composes) {
      fcomposes = null;
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_outputs) {
      foutputs = (RefObjectExtn[]) MOFTypedObjectSupport.removeFromArray(foutputs, index,
        RefObjectExtn.class);
      return;
    } else if (as.getMetaObject() == FactoryImplGen.CompositionMapper_inputs) {
      finputs = (RefObjectExtn[]) MOFTypedObjectSupport.removeFromArray(finputs, index,
        RefObjectExtn.class);
      return;
    } else
      return;
  }

  /**
   * Returns the value of the composes attribute.
   */
  public CompositionMapper getComposes() {
    // Returns null until composes is applied, and again after it is cancelled.
    return fcomposes;
  }

  /**
   * Returns the value of the mappingHelper attribute.
   */
  public Converter getMappingHelper() {
    return fmappingHelper;
  }

  /**
   * Returns the collection of inputs references.
   */
  public RefObjectExtn[] listInputs() {
    // This is the field itself, not a copy, so writing into the returned array changes this
    // object's state. Before any input is applied it has length 0, not null.
    return finputs;
  }

  /**
   * Returns the collection of iscomposedby references.
   */
  public CompositionMapper[] listIscomposedby() {
    // This is the live field; it starts as an empty array.
    return fiscomposedby;
  }

  /**
   * Returns the collection of outputs references.
   */
  public RefObjectExtn[] listOutputs() {
    return foutputs;
  }

  /**
   * Removes the specified<code>RefObjectExtn</code> from the collection of
   * inputs references.
   */
  public void removeInputs(RefObjectExtn input) {
    // Nothing is removed here; finputs shrinks only when canceled receives the notification.
    removeValue(FactoryImplGen.CompositionMapper_inputs, input);
  }

  /**
   * Removes the specified<code>CompositionMapper</code> from the collection of
   * iscomposedby references.
   */
  public void removeIscomposedby(CompositionMapper iscomposedby) {
    removeValue(FactoryImplGen.CompositionMapper_iscomposedby, iscomposedby);
  }

  /**
   * Removes the specified<code>RefObjectExtn</code> from the collection of
   * outputs references.
   */
  public void removeOutputs(RefObjectExtn output) {
    removeValue(FactoryImplGen.CompositionMapper_outputs, output);
  }

  /**
   * Sets the value of the mappingHelper attribute.
   */
  public void setMappingHelper(Converter value) {
    // fmappingHelper changes only once applied sees this setting.
    setValue(FactoryImplGen.CompositionMapper_mappingHelper, value);
  }
}
