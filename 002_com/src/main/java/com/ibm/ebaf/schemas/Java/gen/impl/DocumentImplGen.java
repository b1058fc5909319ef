/*
 * Wraps one XMI document so that Java model objects such as blocks, classes, fields, methods and
 * statements can be put into, found in and taken out of its top-level contents, and so that the
 * document can be saved. Every add method writes to, every remove method deletes from, and every
 * list method reads the one value kept under XMIConstants.xmiDocumentContents on the document
 * root. Because they share that value, objects added through any typed add method are what the
 * list methods scan. Build an instance with a document before calling any other method, and call
 * save once the add and remove calls are done.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.Comment;
import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Java.Initializer;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.JavaElement;
import com.ibm.ebaf.schemas.Java.JavaParameter;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.ebaf.schemas.Java.MethodCategory;
import com.ibm.ebaf.schemas.Java.NestedClass;
import com.ibm.ebaf.schemas.Java.Statement;
import com.ibm.ebaf.schemas.Java.gen.DocumentGen;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Implements the generated DocumentGen interface. The typed methods differ only in the parameter
 * or array type and in which FactoryImplGen MOF class constant a list call passes on. Supporting a
 * new model type therefore takes one add, one remove and one list method written in the same
 * pattern.
 */
public class DocumentImplGen
 implements DocumentGen
{
    /**
     * Stays null when the no-argument constructor is used. It is private and set only by the other
     * constructor, and every method dereferences it.
     */
    private XMIDocumentImpl fDoc = null;
    
    /**
     * getXMIDocument returns null for an instance built this way, and every other method throws
     * NullPointerException. Being protected, this constructor is reachable only from subclasses or
     * this package.
     */
    protected DocumentImplGen()
    {        
    }
    
    protected DocumentImplGen(IBMXMIDocument aXMIDoc)
    {
        // The cast needs the concrete XMIDocumentImpl, so any other IBMXMIDocument implementation
        // fails here with ClassCastException. A null argument passes the cast and leaves fDoc
        // null. The reference itself is stored, so this wrapper and the caller act on the same
        // document object.
        fDoc = (XMIDocumentImpl) aXMIDoc;
    }
    
    /**
     * The root is fetched from the document on every call rather than held in a field, and it must
     * be an XMIDocumentRoot at run time for the cast to succeed. The block goes under the shared
     * contents key, which is the same key listBlock reads and removeBlock deletes from. The other
     * add methods repeat these steps with only the parameter type changed.
     */
    public void addBlock
    (
        Block _Block
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Block);
    }
    
    public void addCategory
    (
        Category _Category
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Category);
    }
    
    public void addComment
    (
        Comment _Comment
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Comment);
    }
    
    public void addField
    (
        Field _Field
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Field);
    }
    
    public void addInitializer
    (
        Initializer _Initializer
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Initializer);
    }
    
    public void addJavaClass
    (
        JavaClass _JavaClass
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _JavaClass);
    }
    
    /**
     * Accepts any JavaElement and stores it under the same contents key as the more specific
     * types.
     */
    public void addJavaElement
    (
        JavaElement _JavaElement
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _JavaElement);
    }
    
    public void addJavaParameter
    (
        JavaParameter _JavaParameter
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _JavaParameter);
    }
    
    public void addMethod
    (
        Method _Method
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Method);
    }
    
    public void addMethodCategory
    (
        MethodCategory _MethodCategory
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _MethodCategory);
    }
    
    public void addNestedClass
    (
        NestedClass _NestedClass
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _NestedClass);
    }
    
    /**
     * As in every add method, the argument is not checked, so a null reaches setValue as it is.
     */
    public void addStatement
    (
        Statement _Statement
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Statement);
    }
    
    /**
     * Returns the very object handed to the constructor, typed as IBMXMIDocument, or null after
     * the no-argument constructor.
     */
    public IBMXMIDocument getXMIDocument()
    {
        return fDoc;
    }
    
    public Block[] listBlock()
    {
        // The contents value is read anew on each call and cast to Enumeration. It is then passed
        // to selectObjectsByClass together with FactoryImplGen.Block_MOFClass and Block.class. The
        // result is cast to Block[], which throws ClassCastException if the returned array's
        // runtime type does not fit. Each later list method repeats this with its own MOF class
        // and Java class.
        return (Block[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Block_MOFClass,
            Block.class);
    }
    
    public Category[] listCategory()
    {
        return (Category[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Category_MOFClass,
            Category.class);
    }
    
    public Comment[] listComment()
    {
        return (Comment[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Comment_MOFClass,
            Comment.class);
    }
    
    public Field[] listField()
    {
        return (Field[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Field_MOFClass,
            Field.class);
    }
    
    public Initializer[] listInitializer()
    {
        return (Initializer[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Initializer_MOFClass,
            Initializer.class);
    }
    
    public JavaClass[] listJavaClass()
    {
        return (JavaClass[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.JavaClass_MOFClass,
            JavaClass.class);
    }
    
    public JavaElement[] listJavaElement()
    {
        // What this returns depends only on what selectObjectsByClass makes of
        // JavaElement_MOFClass and JavaElement.class, because this class does no filtering of its
        // own.
        return (JavaElement[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.JavaElement_MOFClass,
            JavaElement.class);
    }
    
    public JavaParameter[] listJavaParameter()
    {
        return (JavaParameter[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.JavaParameter_MOFClass,
            JavaParameter.class);
    }
    
    public Method[] listMethod()
    {
        return (Method[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Method_MOFClass,
            Method.class);
    }
    
    public MethodCategory[] listMethodCategory()
    {
        return (MethodCategory[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.MethodCategory_MOFClass,
            MethodCategory.class);
    }
    
    public NestedClass[] listNestedClass()
    {
        return (NestedClass[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.NestedClass_MOFClass,
            NestedClass.class);
    }
    
    public Statement[] listStatement()
    {
        return (Statement[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Statement_MOFClass,
            Statement.class);
    }
    
    /**
     * Calls removeValue on the same contents key that the add and list methods use. The other
     * remove methods differ only in parameter type.
     */
    public void removeBlock
    (
        Block _Block
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Block);
    }
    
    public void removeCategory
    (
        Category _Category
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Category);
    }
    
    public void removeComment
    (
        Comment _Comment
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Comment);
    }
    
    public void removeField
    (
        Field _Field
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Field);
    }
    
    public void removeInitializer
    (
        Initializer _Initializer
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Initializer);
    }
    
    public void removeJavaClass
    (
        JavaClass _JavaClass
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _JavaClass);
    }
    
    public void removeJavaElement
    (
        JavaElement _JavaElement
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _JavaElement);
    }
    
    public void removeJavaParameter
    (
        JavaParameter _JavaParameter
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _JavaParameter);
    }
    
    public void removeMethod
    (
        Method _Method
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Method);
    }
    
    public void removeMethodCategory
    (
        MethodCategory _MethodCategory
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _MethodCategory);
    }
    
    public void removeNestedClass
    (
        NestedClass _NestedClass
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _NestedClass);
    }
    
    /**
     * The argument is not checked here either. A null, or an object that was never added, goes to
     * removeValue unchanged, and removeValue decides the outcome.
     */
    public void removeStatement
    (
        Statement _Statement
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Statement);
    }
    
    /**
     * Delegates to XMIDocumentImpl.save and lets its IOException reach the caller. What gets saved
     * is whatever the add and remove calls left on the document root.
     */
    public void save()
    throws IOException
    {
        fDoc.save();
    }
    
}
