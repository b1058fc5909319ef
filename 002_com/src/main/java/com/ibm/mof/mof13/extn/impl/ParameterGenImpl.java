package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MultiplicityType;
import com.ibm.mof.mof13.Parameter;
import com.ibm.mof.mof13.ref.RefObject;

/** An extension for executable code. 
 *
 */
public class ParameterGenImpl
    extends com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl
    implements Parameter {
	/**
	 * The direction is kept as a free String; this class checks no value.
	 */
	protected String _direction;
    protected MultiplicityType _multiplicity;

    public ParameterGenImpl() {
        super();
    }

    /** Primary constructor
     * 
     * @param metaObject metaobject
     * @param name name
     * @param annotation annotation
     * @param qualifiedName qualified name
     * @param direction direction
     * @param multiplicity multiplicity
     */
    public ParameterGenImpl(RefObject metaObject, String name,
			String annotation, String qualifiedName,
		    String direction, MultiplicityType multiplicity
		) {
        // The no-argument constructor runs first so superclass state is ready before the setters
        // below run.
        this();
        this.setMetaObject(metaObject);

        this.setName(name);
        this.setAnnotation(annotation);
        this.setQualifiedName(qualifiedName);
        this.setDirection(direction);
        this.setMultiplicity(multiplicity);
    }

    /** <p>Answers the direction of this Parameter.</p> */
    public String getDirection() {
        return _direction;
    }

    /** <p>Answers the Multiplicity of this Parameter.</p> */
    public MultiplicityType getMultiplicity() {
        return _multiplicity;
    }

    /** <p>Sets the direction of this Parameter.</p> */
    public void setDirection(String value) {
        _direction = value;
    }

    /** <p>Sets the Multiplicity of this Parameter.</p> */
    public void setMultiplicity(MultiplicityType value) {
        // The value is stored as given, and null is accepted.
        _multiplicity = value;
    }
}
