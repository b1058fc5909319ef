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
 * Wraps one XMI document. Every add, remove and list method works on the single document-contents
 * feature of that document's root, so all element kinds share one collection. The list methods
 * select from it by type.
 */
public class DocumentImplGen
 implements DocumentGen
{
    /**
     * Stays null when the no-argument constructor is used. It is private and set only by the other
     * constructor, and every method other than classForName dereferences it.
     */
    private XMIDocumentImpl fDoc = null;
    
    protected DocumentImplGen()
    {        
    }
    
    /**
     * The argument must be an XMIDocumentImpl, or this throws ClassCastException. A null argument
     * passes the cast and leaves fDoc null.
     */
    protected DocumentImplGen(IBMXMIDocument aXMIDoc)
    {
        fDoc = (XMIDocumentImpl) aXMIDoc;
    }
    
    /**
     * Stores the block in the root's document-contents feature. A later listBlock call returns it
     * only if the selection by MOF class and Java class matches it. The other add methods differ
     * only in parameter type.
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
    
    public void addStatement
    (
        Statement _Statement
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        setValue(XMIConstants.xmiDocumentContents, _Statement);
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
     * be called inside the conditional expressions of the list methods. Only the message is kept;
     * the original exception is not attached as the cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName( className );
        }
        catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    
    /**
     * Returns the wrapped document itself, so changes made through it are seen by this object's
     * list and save methods.
     */
    public IBMXMIDocument getXMIDocument()
    {
        return fDoc;
    }
    
    /**
     * Caches the Class for Block, loaded on the first listBlock call; the other static Class
     * fields follow the same pattern. There is no locking, so two threads making the first call at
     * once may both call Class.forName. Both store the Class that Class.forName returns for the
     * same name and loader.
     */
    static Class blockClass;    
    public Block[] listBlock()
    {
        // The name string is resolved only at run time. If the Block interface is renamed or moved
        // without changing the string, this compiles but throws NoClassDefFoundError on the first
        // call.
        return (Block[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Block_MOFClass,
            blockClass != null ? blockClass : 
                (blockClass =
                    classForName("com.ibm.ebaf.schemas.Java.Block")));
    }
    
    static Class categoryClass;    
    public Category[] listCategory()
    {
        return (Category[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Category_MOFClass,
            categoryClass != null ? categoryClass : 
                (categoryClass =
                    classForName("com.ibm.ebaf.schemas.Java.Category")));
    }
    
    static Class commentClass;    
    public Comment[] listComment()
    {
        return (Comment[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Comment_MOFClass,
            commentClass != null ? commentClass : 
                (commentClass =
                    classForName("com.ibm.ebaf.schemas.Java.Comment")));
    }
    
    static Class fieldClass;    
    public Field[] listField()
    {
        return (Field[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Field_MOFClass,
            fieldClass != null ? fieldClass : 
                (fieldClass =
                    classForName("com.ibm.ebaf.schemas.Java.Field")));
    }
    
    static Class initializerClass;    
    public Initializer[] listInitializer()
    {
        return (Initializer[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Initializer_MOFClass,
            initializerClass != null ? initializerClass : 
                (initializerClass =
                    classForName("com.ibm.ebaf.schemas.Java.Initializer")));
    }
    
    static Class javaClassClass;    
    public JavaClass[] listJavaClass()
    {
        return (JavaClass[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.JavaClass_MOFClass,
            javaClassClass != null ? javaClassClass : 
                (javaClassClass =
                    classForName("com.ibm.ebaf.schemas.Java.JavaClass")));
    }
    
    static Class javaElementClass;    
    public JavaElement[] listJavaElement()
    {
        return (JavaElement[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.JavaElement_MOFClass,
            javaElementClass != null ? javaElementClass : 
                (javaElementClass =
                    classForName("com.ibm.ebaf.schemas.Java.JavaElement")));
    }
    
    static Class javaParameterClass;    
    public JavaParameter[] listJavaParameter()
    {
        return (JavaParameter[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.JavaParameter_MOFClass,
            javaParameterClass != null ? javaParameterClass : 
                (javaParameterClass =
                    classForName("com.ibm.ebaf.schemas.Java.JavaParameter")));
    }
    
    static Class methodClass;    
    public Method[] listMethod()
    {
        return (Method[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Method_MOFClass,
            methodClass != null ? methodClass : 
                (methodClass =
                    classForName("com.ibm.ebaf.schemas.Java.Method")));
    }
    
    static Class methodCategoryClass;    
    public MethodCategory[] listMethodCategory()
    {
        return (MethodCategory[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.MethodCategory_MOFClass,
            methodCategoryClass != null ? methodCategoryClass : 
                (methodCategoryClass =
                    classForName("com.ibm.ebaf.schemas.Java.MethodCategory")));
    }
    
    static Class nestedClassClass;    
    public NestedClass[] listNestedClass()
    {
        return (NestedClass[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.NestedClass_MOFClass,
            nestedClassClass != null ? nestedClassClass : 
                (nestedClassClass =
                    classForName("com.ibm.ebaf.schemas.Java.NestedClass")));
    }
    
    static Class statementClass;    
    public Statement[] listStatement()
    {
        return (Statement[])
        MOFTypedObjectSupport.selectObjectsByClass(
            (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).
            getValue(XMIConstants.xmiDocumentContents),
            FactoryImplGen.Statement_MOFClass,
            statementClass != null ? statementClass : 
                (statementClass =
                    classForName("com.ibm.ebaf.schemas.Java.Statement")));
    }
    
    /**
     * Removes the value through the same feature that the add methods set. The other remove
     * methods differ only in parameter type.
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
    
    public void removeStatement
    (
        Statement _Statement
    )
    {
        ((XMIDocumentRoot) fDoc.getDocumentRoot()).
        removeValue(XMIConstants.xmiDocumentContents, _Statement);
    }
    
    /**
     * Writes the whole wrapped document, not only the contents handled here. Any IOException from
     * the document propagates unchanged.
     */
    public void save()
    throws IOException
    {
        fDoc.save();
    }
    
}
