package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.MofException;
import com.ibm.mof.mof13.Operation;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

/** An Operation object representing the abstraction of an operation of a metaobject 
 *
 */
public class OperationGenImpl
    extends BehavioralFeatureExtnImpl
    implements Operation
{
  protected boolean _isQuery;
  protected Collection _exceptions;

  public OperationGenImpl()
  {
     super();
     
    // Each instance starts with a non-null collection from the registered factory, so the add,
    // remove and list methods can be used right after construction.
    _exceptions = FactoryRegister.getFactory().createCollection();
  }

  /** Primary constructor 
   * 
   * @param metaObject metaobject
   * @param name name
   * @param annotation annotation
   * @param qualifiedName qualified name
   * @param scope scope
   * @param visibility visibility kind
   * @param isQuery indicator
   */
  public OperationGenImpl(RefObject metaObject, String name, String annotation, String qualifiedName, String scope,
  		VisibilityKind visibility, boolean isQuery)
  {
    // The no-argument constructor runs first so the exceptions collection exists before any setter
    // below is called.
    this();
    this.setMetaObject(metaObject);

    this.setName(name);
    this.setAnnotation(annotation);
    this.setQualifiedName(qualifiedName);
    this.setScope(scope);
    this.setVisibility(visibility);
    this.setIsQuery(isQuery);
  }

  /** <p>Adds a MofException to the exceptions.</p> */
  public void addExceptions(MofException value)
  {
    _exceptions.add(value);
  }

  /** <p>Answers a collection of MofExceptions.</p> */
  public Collection getExceptions()
  {
    return _exceptions;
  }

  /** <p>Answers true if this Operation is an immutable query.</p> */
  public boolean isQuery()
  {
    return _isQuery;
  }

  /** <p>Answers an array of the MofExceptions of this Operation.</p> */
  public MofException[] listExceptions()
  {
    // A zero-length typed array lets toArray size and return a MofException[]; an empty collection
    // gives an empty array.
    return (MofException[])_exceptions.toArray(new MofException[0]);
  }

  /** <p>Replaces oldValue with newValue in the collection of MofExceptions.</p> */
  public void modifyExceptions(MofException oldValue, MofException newValue)
  {
    // This removes then adds, so newValue is added even when oldValue was not present.
    _exceptions.remove(oldValue);
    _exceptions.add(newValue);
  }

  /** <p>Removes a MofException from the collection.</p> */
  public void removeExceptions(MofException value)
  {
    _exceptions.remove(value);
  }

  /** <p>Sets the collection of MofExceptions.</p> */
  public void setExceptions(Collection value)
  {
    // The given collection is stored as is, not copied, so later changes to it show through
    // getExceptions.
    _exceptions = value;
  }

  /** <p>Sets isQuery indicator.</p> */
  public void setIsQuery(boolean value)
  {
    _isQuery = value;
  }
}
