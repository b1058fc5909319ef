/*
 * Implements Classifier by adding only constructors to what GeneralizableElementExtnImpl inherits.
 * One builds an empty instance, one fills the inherited attributes through their setters, and one
 * passes an XMI document, meta class and name to the superclass.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * The generated part of "Classifier" with no
 * actual extensions.
 */
public class ClassifierGenImpl extends GeneralizableElementExtnImpl implements Classifier {

    /**
     * Constructs an instance of Classifier.
     */
    public ClassifierGenImpl() {

    }

    /**
     * Constructs an instance of Classifier.
     */
    public ClassifierGenImpl(
        RefObject metaObject,
        String name,
        String annotation,
        String qualifiedName,
        VisibilityKind visibility,
        boolean isAbstract,
        boolean isRoot,
        boolean isLeaf) {

        // Runs the no-arg constructor, and through it the superclass one, before the setters below
        // apply the given values.
        this();

        // set basic attributes
        setMetaObject(metaObject);
        setName(name);
        setAnnotation(annotation);
        setQualifiedName(qualifiedName);
        setVisibility(visibility);
        setIsAbstract(isAbstract);
        setIsRoot(isRoot);
        setIsLeaf(isLeaf);

    }

    /**
     * @keep-all
     *
     */
    public ClassifierGenImpl(XMIDocument xmiSource, MofClass mc, String name) {
        // Unlike the attribute constructor, this one skips the no-arg constructor and sets nothing
        // itself.
        super(xmiSource, mc, name);
    }
}
