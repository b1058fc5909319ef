package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.TypedElement;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectView;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.sketch.viewandvisitor.W3cXmlDocumentView;
import com.ibm.sketch.viewandvisitor.W3cXmlDocumentViewImpl;
import com.ibm.sketch.viewandvisitor.W3cXmlDocumentVisitorImpl;
import com.ibm.sketch.viewandvisitor.W3cXmlDocumentVisitorParcel;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.DependencyException;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.CompositionStatementGen;
import com.ibm.xml.ecm.schema.gen.NamespaceDeclarationGen;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.gen.TopComponentGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.SchemaObjectImplGen;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Locator;

/**
 * This class is the root class of all the other classes defined in the API.
 * Apart from that, the class also contains miscellaneous attributes and
 * methods exploited to provide general functionalities to the other classes of
 * the API.
 * 
 */
public abstract class SchemaObjectImpl extends SchemaObjectImplGen implements SchemaObject {
    public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * An array of Hashtables, one per view level. Each hashtable stores the
     * SchemaObjectView instances of that level under their view names.
     */
    private Hashtable[] views = new Hashtable[2];

    /**
     * Document node in a DOM hierarchy.
     */
    private Document document;

    /**
     * Obtained once per object, at construction, from the factory singleton's checker controller.
     */
    protected CheckerManagerImpl checkerManager = ((FactoryImpl) FactoryImpl.instance()).getCheckerController();

    /**
     * Locator allowing to find exactly the corresponding line and column in the
     * input document for this SO
     */
    private Locator locator;

    /**
     * The handler to be used by the SO when there is an invalid state.
     */
    private InvalidStateHandler invalidStateHandler;

    /**
     * The component count (used in the open/close mechanism).
     */
    protected long componentCount = 0;

    /**
     * A flag used for debugging purpose. If the flag is set to true, the number
     * of objects in memory is counted per class as the objects are built and
     * finalized.
     */
    public static boolean DEBUG_MEMORY = false;

    /**
     * The number of elements created since the beginning of the program's
     * execution.
     */
    protected static long nbOfObjectsCreatedSinceTheBeginning = 0L;

    /**
     * A Hashtable used to remember the number of elements of each class that
     * have been created and not finalized yet. The classes names (of type
     * Class.toString()) are the key for this table, Integer instances are the
     * values in the table.
     */
    protected static Hashtable numberOfSchemaObjectImplsInMemoryPerClass = new Hashtable();

    /**
     * True if this object was counted in numberOfSchemaObjectImplsInMemoryPerClass when built.
     */
    private boolean countedInMemory = false;

    /**
     * SchemaObjectImpl constructor comment.
     */
    public SchemaObjectImpl() {
        super();
        // Counting happens only while DEBUG_MEMORY is true. finalize decrements under the same
        // flag, so the per-class figure counts live instances.
        if (DEBUG_MEMORY) synchronized (SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass) {
            countedInMemory = true;
            // Increment the counter associated to construction of objects of
            // the current type
            Integer nbOfElementsCreatedOfTheCurrentTypeSoFar = (Integer) SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.get(getClass().toString());
            Integer newNumberToRegister;
            if (nbOfElementsCreatedOfTheCurrentTypeSoFar == null) {
                newNumberToRegister = new Integer(1);
            }
            else {
                newNumberToRegister = new Integer(nbOfElementsCreatedOfTheCurrentTypeSoFar.intValue() + 1);
            }

            SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.put(getClass().toString(), newNumberToRegister);

            // Never decremented: this is a running total of creations, not of live objects.
            SchemaObjectImpl.nbOfObjectsCreatedSinceTheBeginning++;
        }
    }

    /**
     * A method which accepts the specified visitor.
     * 
     * @param visitor
     *            the visitor
     */
    public void accept(SchemaObjectVisitor visitor) {
        // nothing to do in this method
    }

    /**
     * Adds a namespace declaration to the current schema object, using the
     * first available prefix derived from the requested one, and links the
     * pending references which use that prefix.
     * 
     * @param namespaceDeclPrefix
     *            the requested prefix.
     * @param namespaceURI
     *            the namespace.
     * @return the prefix actually used.
     */
    public String addNamespaceDeclaration(String namespaceDeclPrefix, URI namespaceURI) {
        // A null prefix is rejected before findAvailablePrefixFor calls equals on it. The empty
        // string is accepted and denotes the default namespace.
        if (namespaceDeclPrefix == null) {
            throw new java.lang.NullPointerException();
        }
        // The prefix actually used may differ from the requested one: "tns" becomes "tns2" when
        // this object already declares "tns". Callers must use the returned value.
        String desireablePrefix = findAvailablePrefixFor(namespaceDeclPrefix);

        // We need to be sure to create this element in the right document.
        FactoryImplGen factory = (FactoryImpl) FactoryImpl.instance();
        // The new declaration must be created in this object's XMI document, so the factory is
        // pointed at it here and set back to its previous document before returning.
        IBMXMIDocument originalFactoryDocument = factory.getCurrentDocument();
        factory.setCurrentDocument((IBMXMIDocument) getXMIDocument());

        NamespaceDeclaration namespaceDecl = factory.createNamespaceDeclaration();

        namespaceDecl.setPrefix(desireablePrefix);
        namespaceDecl.setTargetNamespace(namespaceURI);
        this.addNamespaceDecl(namespaceDecl);

        // Link any reference in this SO to a namespace decl that has not been
        // created
        if (this.funlinkedReferenceToNamespaceDecl != null) {
            for (int index = 0; index < this.funlinkedReferenceToNamespaceDecl.length; index++) {
                if (desireablePrefix.equals(this.funlinkedReferenceToNamespaceDecl[index].getPrefix())) {
                    this.funlinkedReferenceToNamespaceDecl[index].setNamespaceDecl(namespaceDecl);
                    // Remove the element from the array.
                    removeUnlinkedReferenceToNamespaceDecl(this.funlinkedReferenceToNamespaceDecl[index]);
                }
            }
        }
        factory.setCurrentDocument(originalFactoryDocument);
        // Callers get a new String instance, so an identity comparison with the stored prefix is
        // false even though equals holds.
        return new String(desireablePrefix);
    }

    /**
     * This method is used for updating the Element <code>el</code> with
     * namespace declaration relevant to this SchemaObjectImpl and not to its
     * ancestors. For example if we have the following element <xs:element
     * name=foo />, the namespace declaration printed with be the one under the
     * prefix xs and pointing on the XML Schema namespace. The namespace
     * declarations of its ancestors will not be printed.
     * 
     * @param el
     *            The element for which we want to print the namespace
     *            declarations.
     */
    public void addNamespaceDeclaration(Element el) {
        int refLen;
        String tagNamePrefix;
        URI tagNamePrefixUri;
        if (fnamespaceDecl != null) { // This means that the table has some
            // elements and we can start the
            // iteration on it. If the table is null,
            // it can't do much for us.
            refLen = fnamespaceDecl.length;
            for (int i = 0; i < refLen; i++) {
                tagNamePrefix = fnamespaceDecl[i].getPrefix();
                tagNamePrefixUri = fnamespaceDecl[i].getTargetNamespace();
                // These are identity tests. A declaration is hidden only when its prefix is the
                // interned sentinel literal, or when its URI is the very
                // SchemaImpl.defaultTargetNamespace object. An equal URI built elsewhere is still
                // printed.
                if (tagNamePrefix == "122::???--*56%^#^^@##@657090--#$1llbgfviufjbmndfgvab-1ole2313276--85ijshhgbvFDGGVVC:::"
                    || tagNamePrefixUri == SchemaImpl.defaultTargetNamespace) {
                    // Internal prefixes are never displayed.
                    continue;
                }
                // A namespace decl which must be printed is printed even if
                // it is the same as the one of the parent.
                // Otherwise it is printed only if the parent does not already
                // associate the same URI with this prefix.
                if (!((NamespaceDeclarationImpl) fnamespaceDecl[i]).mustPrint()) {
                    // If there is already a namespace decl with the same value
                    // in the parent, do not print it again.
                    SchemaObject parent = getParent();
                    URI parentValueForThisTagNamePrefix = null;
                    if (parent != null) {
                        parentValueForThisTagNamePrefix = parent.getNamespace(tagNamePrefix);
                        // A null URI is never skipped here, but neither branch below writes an
                        // attribute for it.
                        if (tagNamePrefixUri != null && tagNamePrefixUri.equals(parentValueForThisTagNamePrefix)) {
                            continue;
                        }
                    }
                }

                // The empty prefix becomes xmlns="uri". Any other prefix p becomes xmlns:p="uri",
                // for example xmlns:xs for the prefix xs.
                if (tagNamePrefix.equals("")) {
                    if (tagNamePrefixUri != null) {
                        el.setAttribute("xmlns", tagNamePrefixUri.toString());
                    }
                }
                else {
                    if (tagNamePrefixUri != null) {
                        el.setAttribute("xmlns:" + tagNamePrefix, tagNamePrefixUri.toString());
                    }
                }
            }
        }
    }

    /**
     * Iterates through all the <code>views</code> present for this
     * <code>SchemaObjectImpl</code> and checks if any has been modified. If
     * one has been modified then we return true, false otherwise.
     * 
     * @return true if this SchemaObjectImpl has been modified, false otherwise
     */
    public boolean anyModifiedViews() {
        boolean modifiedView = false;
        // The labeled break leaves both loops at the first modified view, at any level.
        main_: for (int i = 0; i < views.length; i++) {
            Hashtable currentLevel = views[i];
            if (currentLevel != null) {
                Enumeration e = currentLevel.elements();
                while (e.hasMoreElements()) {
                    SchemaObjectView view = (SchemaObjectView) e.nextElement();
                    if (view.isModified()) {
                        modifiedView = true;
                        break main_;
                    }
                }
            }
        }
        return modifiedView;
    }

    /**
     * This method overwrites the finalize method of java.lang.Object in order
     * to recompute the number of instances remaining
     * 
     * @exception Throwable
     *                An exception that has been thrown.
     */
    protected void finalize() throws Throwable {
        if (SchemaObjectImpl.DEBUG_MEMORY && countedInMemory) synchronized (SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass) {
            // Decrement the counter associated to objects of the current type
            Integer nbOfElementsCreatedOfTheCurrentTypeSoFar = (Integer) SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.get(getClass().toString());

            // Removing the key at zero keeps classes without live instances out of
            // printNumberOfComponentPerClass.
            Integer newNumberToRegister = new Integer(nbOfElementsCreatedOfTheCurrentTypeSoFar.intValue() - 1);

            if (newNumberToRegister.intValue() == 0) {
                SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.remove(getClass().toString());
            }
            else {
                SchemaObjectImpl.numberOfSchemaObjectImplsInMemoryPerClass.put(getClass().toString(), newNumberToRegister);
            }
        }
        // The superclass finalizer still runs after the counter update.
        super.finalize();
    }

    /**
     * Returns the requested prefix if it is not explicitly declared on this
     * object, otherwise the first free prefix made of the requested one (or
     * "a" if it is empty) followed by a number starting at 2.
     * 
     * @param namespaceDeclPrefix
     *            the requested prefix.
     * @return an available prefix.
     */
    protected String findAvailablePrefixFor(String namespaceDeclPrefix) {
        String core = namespaceDeclPrefix;
        // An empty prefix stands for the default namespace. An XML prefix cannot start with a
        // digit, so the numbered candidates for it are built on "a".
        if (namespaceDeclPrefix.equals("")) {
            core = "a";
        }
        int nb = 2;
        // The requested prefix is tested first and the numbered candidates after it, against this
        // object's own declarations only. For example, "xs" free gives "xs"; "xs" and "xs2" taken
        // gives "xs3"; "" taken gives "a2". A prefix declared only on an ancestor is returned
        // unchanged and then shadows that ancestor's binding here.
        while (this.getExplicitNamespaceDeclaration(namespaceDeclPrefix) != null) {
            namespaceDeclPrefix = core + nb;
            nb++;
        }
        return namespaceDeclPrefix;
    }

    /**
     * Get all <code>Reference</code> objects that are associated to a prefix.
     * 
     * @param prefix
     *            the prefix.
     * 
     * @return All <code>Reference</code> object that are associated to a
     *         prefix in the current SchemaObjectImpl or one of its ancestors,
     *         null if there is none.
     */
    public Reference[] getAllReferencesWithPrefix(String prefix) {
        NamespaceDeclarationGen namespaceDeclaration = getNamespaceDeclaration(prefix);
        // Uses the nearest declaration of the prefix, on this object or an ancestor; null when the
        // prefix is undeclared.
        if (namespaceDeclaration == null) return null;

        return namespaceDeclaration.listReference();
    }

    /**
     * Looks in the parents of the current element, all the NamespaceDeclaration
     * encountered PROVIDED THEY HAVE NOT ALREADY BEEN DEFINED.
     * 
     * @return an array composed of clones of the NamespaceDeclaration found,
     *         null if there is none.
     */
    protected NamespaceDeclaration[] getAncestorsNamepaceDeclarationsNotOverwritten() {
        NamespaceDeclaration[] ancestorsNamespaceDecls;
        SchemaObjectGen parentSOG;
        // Keyed by prefix. The walk goes from the nearest parent outward, and a prefix already in
        // the table is skipped, so the closest ancestor's binding wins over farther ones.
        Hashtable ancestorsNamespaceDeclsTable = new Hashtable();
        parentSOG = getParent();
        while (parentSOG != null) {
            ancestorsNamespaceDecls = parentSOG.listNamespaceDecl();
            // Make sure the parent has namespace decls.
            if (ancestorsNamespaceDecls != null) {
                for (int i = 0; i < ancestorsNamespaceDecls.length; i++) {
                    // Skip internal namespace declarations, prefixes declared
                    // on this object and prefixes already found in a closer
                    // ancestor.
                    if (ancestorsNamespaceDecls[i].getPrefix() != null
                        && ancestorsNamespaceDecls[i].getPrefix() != "122::???--*56%^#^^@##@657090--#$1llbgfviufjbmndfgvab-1ole2313276--85ijshhgbvFDGGVVC:::"
                        && ancestorsNamespaceDecls[i].getTargetNamespace() != SchemaImpl.defaultTargetNamespace
                        && this.getExplicitNamespace(ancestorsNamespaceDecls[i].getPrefix()) == null
                        && ancestorsNamespaceDeclsTable.get(ancestorsNamespaceDecls[i].getPrefix()) == null) {
                        // The clone is marked as not having to be printed.
                        NamespaceDeclarationImpl clonedNamespaceDecl = (NamespaceDeclarationImpl) ((NamespaceDeclarationImpl) ancestorsNamespaceDecls[i]).clone();
                        // The flag is set on the clone, not on the ancestor's declaration. With
                        // mustPrint false, addNamespaceDeclaration(Element) prints the clone only
                        // when the parent scope does not already bind the prefix to the same URI.
                        clonedNamespaceDecl.setMustPrint(false);
                        ancestorsNamespaceDeclsTable.put(ancestorsNamespaceDecls[i].getPrefix(), clonedNamespaceDecl);
                    }
                }
            }
            parentSOG = parentSOG.getParent();
        }

        // Now, we have the name spaces in a hash table, the table needs to be
        // copied to an array and that array
        // needs to be returned.
        if (ancestorsNamespaceDeclsTable.size() == 0) return null;
        Enumeration ancestorsNamespaceDeclsTableElements = ancestorsNamespaceDeclsTable.elements();

        ancestorsNamespaceDecls = new NamespaceDeclaration[ancestorsNamespaceDeclsTable.size()];
        int i = 0;
        while (ancestorsNamespaceDeclsTableElements.hasMoreElements()) {
            ancestorsNamespaceDecls[i] = (NamespaceDeclaration) ancestorsNamespaceDeclsTableElements.nextElement();
            i++;
        }
        return ancestorsNamespaceDecls;
    }

    /**
     * Get the MOFAttributeSetting associated to a meta attribute.
     * 
     * @param metaAttribute
     *            The meta attribute.
     * 
     * @return The MOFAttributeSetting associated to the meta attribute in
     *         parameter.
     */
    public MOFAttributeSetting getAttributeSetting(TypedElementExtn metaAttribute) {
        // Walks the settings list and returns the first setting whose meta object is the same
        // instance as metaAttribute; null when none matches.
        MOFAttributeSetting mofAttributeSetting = getFirstAttributeSetting();
        while (mofAttributeSetting != null) {
            if (mofAttributeSetting.getMetaObject() == metaAttribute) {
                return mofAttributeSetting;
            }
            mofAttributeSetting = mofAttributeSetting.getNextSetting();
        }
        return null;
    }

    /**
     * Returns the checkers of this object; none by default.
     * 
     * @return null
     */
    public Checker[] getCheckers() {
        // With no checkers, getState reports only on the children.
        return null;
    }

    /**
     * Returns the child components of a SchemaObjectImpl; none by default.
     * 
     * @return null
     */
    public SchemaObject[] getChildren() {
        // With no children, listModifiedChildViews returns an empty Vector.
        return null;
    }

    /**
     * Get the componentCount value.
     * 
     * @return The componentCount value.
     */
    public long getComponentCount() {
        return componentCount;
    }

    /**
     * Returns the default XMI document, set up with the factory, a document
     * root and the standard imports.
     */
    public static XMIDocumentImpl getDefaultXMIDocument() {
        // Each call repeats the setup of factory, document root and standard imports on whatever
        // document getDocument returns for this fixed key.
        XMIDocumentImpl xmiDocument = (XMIDocumentImpl) XMIDocumentImpl.getDocument("?defaultDocumentURL?");
        xmiDocument.setFactory((FactoryImpl) FactoryImpl.instance());
        xmiDocument.createDocumentRoot();
        xmiDocument.addStandardImports();
        return xmiDocument;
    }

    /**
     * Returns the <code>URI</code> which is associated with <code>prefix</code>
     * in the current <code>SchemaObjectImpl</code>, null if there is none.
     * In this method we do not consider the namespace declaration located in
     * components higher in the hierarchy. We only consider the explicit
     * declaration of namespace.
     * 
     * @param prefix
     *            the prefix
     * 
     * @return the <code>URI</code> which is associated with <code>prefix</code>
     *         in the current <code>SchemaObjectImpl</code>, null if there is
     *         none.
     */
    public URI getExplicitNamespace(String prefix) {
        NamespaceDeclaration[] namespaceDecls = fnamespaceDecl;
        if (namespaceDecls == null) {
            return null;
        }
        // check explicit namespace decls
        int refLen = namespaceDecls.length;
        for (int i = 0; i < refLen; i++) {
            // The first declaration with an equal prefix wins. A null prefix argument matches
            // nothing.
            if (namespaceDecls[i].getPrefix().equals(prefix)) {
                return namespaceDecls[i].getTargetNamespace();
            }
        }

        return null;
    }

    /**
     * Get explicitly declared namespace according to a uri. Explicit means here
     * that we look only to children of the SO, and not of ancestors.
     * 
     * @param uri
     *            The uri the namespace uri of the ones we want to find.
     * 
     * @return One or more namespace declarations which point at a specific uri
     *         or null if none exists.
     */
    protected NamespaceDeclaration[] getExplicitNamespaceDeclaration(URI uri) {
        if (fnamespaceDecl == null) {
            return null;
        }
        Vector vectorNSDecl = new Vector();
        int refLen = fnamespaceDecl.length;
        for (int i = 0; i < refLen; i++) {
            // A null uri matches nothing, since equals(null) is false. Matches keep declaration
            // order.
            if (fnamespaceDecl[i].getTargetNamespace().equals(uri)) {
                vectorNSDecl.add(fnamespaceDecl[i]);
            }
        }

        if (vectorNSDecl.size() > 0) {
            NamespaceDeclaration[] nsDecls = new NamespaceDeclaration[vectorNSDecl.size()];
            vectorNSDecl.copyInto(nsDecls);
            return nsDecls;
        }

        return null;
    }

    /**
     * @param prefix
     *            Name of a namespace.
     * @return The namespace declaration which has a specific prefix and that is
     *         directly on the element.
     */
    protected NamespaceDeclaration getExplicitNamespaceDeclaration(String prefix) {
        NamespaceDeclaration[] namespaceDecls = fnamespaceDecl;
        if (namespaceDecls == null) {
            return null;
        }
        int refLen = namespaceDecls.length;
        for (int i = 0; i < refLen; i++) {
            if (namespaceDecls[i].getPrefix().equals(prefix)) {
                return namespaceDecls[i];
            }
        }
        return null;
    }

    /**
     * Returns the prefixes which are associated with <code>uri</code> in the
     * current <code>SchemaObjectImpl</code>. In this method we do not
     * consider the namespace declaration located in components higher in the
     * hierarchy. We only consider the explicit declaration of namespace.
     * 
     * @param uri
     *            the namespace
     * 
     * @return the prefixes which are associated with <code>uri</code> in the
     *         current <code>SchemaObjectImpl</code>, null if there is none.
     */
    public String[] getExplicitPrefixes(URI uri) {
        NamespaceDeclaration[] namespaceDecls = fnamespaceDecl;
        Vector prefixes = new Vector();
        if (namespaceDecls == null) return null;

        // browse namespace declarations
        int refLen = namespaceDecls.length;
        for (int i = 0; i < refLen; i++) {
            if (namespaceDecls[i].getTargetNamespace().equals(uri)) {
                prefixes.add(namespaceDecls[i].getPrefix());
            }
        }

        String[] tab = null;
        if (prefixes.size() > 0) {
            tab = new String[prefixes.size()];
            prefixes.copyInto(tab);
        }
        return tab;
    }

    /**
     * Retrieve the invalid state handler, the handler is asked by the framework
     * every time there is an invalid state, to know what action it has to
     * perform.
     * 
     * @return The handler of this object, otherwise the one of its parent,
     *         otherwise the one of the factory.
     */
    public InvalidStateHandler getInvalidStateHandler() {
        // Resolution order is this object's handler, then the parent's (recursively), then the
        // factory's. A handler set on a node therefore applies to every descendant that has none
        // of its own.
        if (this.invalidStateHandler == null) {
            if (this.fparent != null) {
                return this.fparent.getInvalidStateHandler();
            }
            else {
                return FactoryImpl.instance().getInvalidStateHandler();
            }
        }
        else {
            return this.invalidStateHandler;
        }
    }

    public Locator getLocator() {
        return this.locator;
    }

    /**
     * Obtains the contextual namespace URI associated to a prefix within a
     * specific context.
     * 
     * @param prefix
     *            the prefix
     * 
     * @return the namespace URI, null if there is none.
     */
    public URI getNamespace(String prefix) {
        // we first look for explicit namespace
        URI namespace = this.getExplicitNamespace(prefix);
        // The nearest declaration wins: a prefix declared on this object shadows the same prefix
        // on any ancestor.
        if (namespace != null) return namespace;
        // then search for it in the parents
        SchemaObjectImpl parent = (SchemaObjectImpl) this.fparent;
        if (parent != null) return parent.getNamespace(prefix);
        return null;
    }

    /**
     * Get declared namespaces according to a uri. We look to the namespace
     * declarations of the SO but also to those found in the ancestors of the
     * SO.
     * 
     * @param uri
     *            The uri the namespace uri of the ones we want to find.
     * 
     * @return One or more namespace declarations which point at a specific uri
     *         or null if none exists.
     */
    protected NamespaceDeclaration[] getNamespaceDeclaration(URI uri) {
        // Own declarations come first, then the parent's result, so index 0 is the nearest one. A
        // URI declared at several levels yields one entry per declaration.
        NamespaceDeclaration[] explicitlyDefNPArray = getExplicitNamespaceDeclaration(uri);
        Vector vectorNSDecl = new Vector();
        if (explicitlyDefNPArray != null) {
            vectorNSDecl.addAll(Arrays.asList(explicitlyDefNPArray));
        }

        NamespaceDeclaration[] explicitlyDefNPArrayAncestors;
        SchemaObjectImpl parent = (SchemaObjectImpl) getParent();
        if (parent != null) {
            explicitlyDefNPArrayAncestors = parent.getNamespaceDeclaration(uri);
            if (explicitlyDefNPArrayAncestors != null) {
                vectorNSDecl.addAll(Arrays.asList(explicitlyDefNPArrayAncestors));
            }
        }

        if (vectorNSDecl.size() > 0) {
            NamespaceDeclaration[] nsDecls = new NamespaceDeclaration[vectorNSDecl.size()];
            vectorNSDecl.copyInto(nsDecls);
            return nsDecls;
        }

        return null;
    }

    /**
     * @param prefix
     *            Name of the attribute.
     * @return The namespace declaration for a certain prefix, null if none can
     *         be found.
     */
    protected NamespaceDeclaration getNamespaceDeclaration(String prefix) {
        // Returns the nearest declaration of the prefix, searching this object and then each
        // ancestor.
        NamespaceDeclaration returnedNP = getExplicitNamespaceDeclaration(prefix);
        if (returnedNP == null) {
            SchemaObjectImpl parent = (SchemaObjectImpl) getParent();
            if (parent != null) {
                returnedNP = parent.getNamespaceDeclaration(prefix);
            }
        }
        return returnedNP;
    }

    /**
     * Returns the prefixes which are associated with <code>uri</code> in the
     * current <code>SchemaObjectImpl</code> or one of its ancestors.
     * 
     * @param uri
     *            the namespace
     * 
     * @return the prefixes which are associated with <code>uri</code> in the
     *         current <code>SchemaObjectImpl</code> or its ancestors, null if
     *         there is none.
     */
    public String[] getPrefixes(URI uri) {
        Vector prefixes = new Vector();
        // May hold duplicates: "xs" declared on this object and on its parent gives {"xs", "xs"}.
        // listPrefix returns a sorted set instead.
        String[] explicitlyDefinedPrefixes = getExplicitPrefixes(uri);
        if (explicitlyDefinedPrefixes != null) {
            prefixes.addAll(Arrays.asList(explicitlyDefinedPrefixes));
        }
        SchemaObjectImpl parent = (SchemaObjectImpl) fparent;
        if (parent != null) {
            String[] parentPrefixes = parent.getPrefixes(uri);
            if (parentPrefixes != null) {
                prefixes.addAll(Arrays.asList(parentPrefixes));
            }
        }
        String[] result = null;
        if (prefixes.size() > 0) {
            result = new String[prefixes.size()];
            prefixes.copyInto(result);
        }
        return result;
    }

    /**
     * This method returns a list which includes all the children of the current
     * SO which are instance of SchemaObject.
     * 
     * @return SchemaObject[] the list of children and only children of the
     *         current element which are instances of SchemaObject.
     */
    public SchemaObject[] getSchemaObjectChildrenForVSD() {
        Vector element_Vector = new Vector();
        SchemaObject[] children;
        Enumeration attributeSettings = getAttributeSettings();
        while (attributeSettings.hasMoreElements()) {

            MOFAttributeSetting attributeSetting = (MOFAttributeSetting) attributeSettings.nextElement();
            // A child is the value of a composite and navigable association end, and only if that
            // value is a SchemaObjectImpl.
            if (attributeSetting.getMetaObject() instanceof AssociationEnd
                && ((AssociationEndExtnImpl) attributeSetting.getMetaObject()).isComposite()
                && ((AssociationEndExtnImpl) attributeSetting.getMetaObject()).isNavigable()) {
                if (attributeSetting.getObject() instanceof SchemaObjectImpl) {
                    element_Vector.addElement(attributeSetting.getObject());
                }
            }
        }

        // Returns null, never an empty array, when there is no child; callers test for null.
        if (element_Vector.size() > 0) {
            children = new SchemaObject[element_Vector.size()];
            element_Vector.copyInto(children);
        }
        else {
            children = null;
        }
        return children;
    }

    /**
     * This method returns all the SchemaObjects of this SchemaObject tree which
     * as the annotation defined as in parameter.
     * 
     * @param annotationNamespace
     *            URI a namespace
     * @param annotationType
     *            int the annotation type
     * @return SchemaObject[] all the SchemaObjects of the tree which contain
     *         annotationNamespace/annotationType, null if there is none.
     */
    SchemaObject[] getSchemaObjectsWithSpecificAnnotation(URI annotationNamespace, int annotationType) {
        Vector annotationComponents = new Vector();
        // Pre-order: this object comes before its descendants, and each child's subtree is listed
        // in full before the next child.
        if (hasAnnotation(annotationNamespace, annotationType)) {
            annotationComponents.add(this);
        }
        SchemaObject[] childrenSOs = getSchemaObjectChildrenForVSD();
        if (childrenSOs != null) {
            for (int index = 0; index < childrenSOs.length; index++) {
                if (childrenSOs[index] instanceof SchemaObjectImpl) {
                    SchemaObject[] soArray = ((SchemaObjectImpl) childrenSOs[index]).getSchemaObjectsWithSpecificAnnotation(annotationNamespace, annotationType);
                    if (soArray != null) {
                        annotationComponents.addAll(Arrays.asList(soArray));
                    }
                }
            }
        }
        if (annotationComponents.size() == 0) {
            return null;
        }
        return (SchemaObject[]) annotationComponents.toArray(new SchemaObject[annotationComponents.size()]);
    }

    /**
     * This method returns all the SchemaObjects of this SchemaObject tree which
     * have an appinfo annotation with the namespace in parameter.
     * 
     * @return SchemaObject[] the list of SchemaObjectImpl(s) which has an
     *         appinfo annotation with the given namespace.
     */
    public SchemaObject[] getSchemaObjectsWithSpecificAppinfo(URI annotationNamespace) {
        return getSchemaObjectsWithSpecificAnnotation(annotationNamespace, 124);
    }

    /**
     * This method returns all the SchemaObjects of this SchemaObject tree which
     * have a documentation annotation with the namespace in parameter.
     * 
     * @return SchemaObject[] the list of SchemaObjectImpl(s) which has a
     *         documentation annotation with the given namespace.
     */
    public SchemaObject[] getSchemaObjectsWithSpecificDocumentation(URI annotationNamespace) {
        return getSchemaObjectsWithSpecificAnnotation(annotationNamespace, 125);
    }

    /**
     * @see SchemaObject
     */
    public SchemaObjectView getSchemaObjectView(int level, String viewName) {
        SchemaObjectView toReturn = null;
        // Only levels below views.length, that is 0 and 1, are stored. Higher levels give null
        // without touching the tables.
        if (level >= views.length) { // Only the levels of the views array
            // are available. Level 0 is an XMLString
            return null;
        }
        Hashtable currentLevel = views[level];
        if (currentLevel == null) {
            // This is the first time someone is calling for a view at this
            // level.
            // We creates the Hashtable and set it in the current views.
            views[level] = currentLevel = new Hashtable();
        }
        else { // Try to get the current view in the current level.
            toReturn = (SchemaObjectView) currentLevel.get(viewName);
        }

        // The current view already exists, does it need to be updated ?
        if (toReturn != null) {
            if (!toReturn.isModified()) {
                return toReturn;
            }
            else {
                // Only level 0 has a builder. A modified view at another level yields null,
                // although the same view was returned above while unmodified.
                switch (level) {
                case 0:
                    // The existing view object is kept and refreshed in place. Its own modified
                    // flag is cleared before the visit, so a modification recorded during the
                    // visit is not undone by that reset.
                    SchemaObjectVisitor todoVisitor = new W3cXmlDocumentVisitorImpl();
                    // Clear the modified flag of this view only, then rebuild
                    // it with the visitor.
                    toReturn.setModifiedNoRecursion(false);
                    // At this point we are ready to create a parcel and give it
                    // to the visitor.
                    W3cXmlDocumentVisitorParcel parcel = new W3cXmlDocumentVisitorParcel();
                    parcel.setViewName(viewName);
                    todoVisitor.setVisitorParcel(parcel);
                    accept(todoVisitor);
                    return toReturn;
                default:
                    // no view
                    return null;
                }
            }

        }

        switch (level) {
        case 0:
            // Doing the real stuff.
            toReturn = new W3cXmlDocumentViewImpl();
            toReturn.setSchemaObject(this);
            SchemaObjectVisitor todoVisitor = new W3cXmlDocumentVisitorImpl();
            // The view is registered before the visitor runs, so it is already retrievable under
            // viewName during the visit. With the accept of this class, which does nothing, the
            // view stays as constructed.
            currentLevel.put(viewName, toReturn);
            // At this point we are ready to create a parcel and give it to the
            // visitor.
            W3cXmlDocumentVisitorParcel parcel = new W3cXmlDocumentVisitorParcel();
            parcel.setViewName(viewName);
            todoVisitor.setVisitorParcel(parcel);
            accept(todoVisitor);
            return toReturn;
        default:
            // no view
            return null;
        }
    }

    /**
     * @see SchemaObject
     */
    public SchemaObjectView getSchemaObjectView(int level, String viewName, SchemaObjectVisitor todoVisitor) {
        SchemaObjectView toReturn = null;
        if (level >= views.length) { // Only the levels of the views array
            // are available. Level 0 is an XMLString
            return null;
        }
        Hashtable currentLevel = views[level];
        if (currentLevel == null) {
            // This is the first time someone is calling for a view at this
            // level.
            // We creates the Hashtable and set it in the current views.
            views[level] = currentLevel = new Hashtable();
        }
        else { // Try to get the current view in the current level.
            toReturn = (SchemaObjectView) currentLevel.get(viewName);
        }

        // The current view already exists, does it need to be updated ?
        if (toReturn != null) {
            if (!toReturn.isModified()) {
                return toReturn;
            }
            else {
                switch (level) {
                case 0:
                    // Clear the modified flag of this view only, then rebuild
                    // it with the visitor.
                    toReturn.setModifiedNoRecursion(false);
                    // At this point we are ready to create a parcel and give it
                    // to the visitor.
                    W3cXmlDocumentVisitorParcel parcel = new W3cXmlDocumentVisitorParcel();
                    parcel.setViewName(viewName);
                    // The caller's visitor gets a fresh parcel carrying only viewName, replacing
                    // any parcel it held.
                    todoVisitor.setVisitorParcel(parcel);
                    accept(todoVisitor);
                    return toReturn;
                default:
                    // no view
                    return null;
                }
            }

        }

        switch (level) {
        case 0:
            // Doing the real stuff.
            toReturn = new W3cXmlDocumentViewImpl();
            toReturn.setSchemaObject(this);
            // Same steps as the one-argument form, except that the caller's visitor fills the
            // view.
            currentLevel.put(viewName, toReturn);
            // At this point we are ready to create a parcel and give it to the
            // visitor.
            W3cXmlDocumentVisitorParcel parcel = new W3cXmlDocumentVisitorParcel();
            parcel.setViewName(viewName);
            todoVisitor.setVisitorParcel(parcel);
            accept(todoVisitor);
            return toReturn;
        default:
            // no view
            return null;
        }

    }

    public String getSchemaXMLNSPrefix() {
        // An explicit tag prefix wins. Otherwise the prefix is inherited through the parent chain,
        // so only the root consults its namespace declarations.
        if (this.ftagNamePrefix != null) {
            return this.ftagNamePrefix;
        }

        // Any component still untouched will inherit the prefix of its parent.
        SchemaObjectImpl parent = (SchemaObjectImpl) getParent();
        if (parent != null) return parent.getSchemaXMLNSPrefix();

        // Otherwise try to get the prefix for XML Schema.
        NamespaceDeclaration[] namespaceDeclarations = getNamespaceDeclaration(SchemaImpl.schemaNS);
        NamespaceDeclaration namespaceDecl;
        if (namespaceDeclarations != null && namespaceDeclarations.length > 0) {
            namespaceDecl = namespaceDeclarations[0];
            return namespaceDecl.getPrefix();
        }
        else {
            return null;
        }
    }

    /**
     * Returns the state of this current SchemaObject. On top of that, the state
     * will retrieve all the children side states.
     * 
     * @return State a state of this current schema object
     */
    public State getState() {
        return getState(true);
    }

    /**
     * Returns the state of this current SchemaObject. On top of that, the state
     * will retrieve all the children side states in case includeChildren is
     * true
     * 
     * @param includeChildren
     *            tells whether children should be considered in the evaluation
     *            of the state
     * @return State a state of this current schema object
     */
    public State getState(boolean includeChildren) {
        StateImpl toReturn = new StateImpl(this);
        Checker[] checkers = getCheckers();
        if (checkers != null) {
            // Every checker runs even after one fails, and the exceptions of each failed checker
            // are added to the state.
            for (int i = 0; i < checkers.length; i++) {
                // All the checkers are run so that the flags in the checked
                // object are set accurately.
                if (!checkerManager.check(checkers[i], false)) {
                    toReturn.addException(checkers[i].getExceptions());
                }
            }
        }
        if (includeChildren) {
            // Children are evaluated with getState(), which includes their own children, so the
            // whole subtree is checked. Only invalid child states are attached.
            SchemaObject[] children = getSchemaObjectChildrenForVSD();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    State childState = children[i].getState();
                    if (!childState.isValid()) {
                        toReturn.addInvalidChild(childState);
                    }
                }
            }
        }
        return toReturn;
    }

    /**
     * Returns the name of the tag associated with <code>tagName</code> but
     * with the schema namespace.
     * 
     * <p>
     * For instance, if the tagname is <code>sequence</code> and if the
     * prefix for the schema namespace is <code>foo</code>, then it will
     * return <code>foo:sequence</code>.
     * 
     * @param tagName
     *            the tagname.
     * 
     * @return the tagname with the correct prefix.
     */
    public String getTagNameWithPrefix(String tagName) {
        String prefix = getSchemaXMLNSPrefix();
        // With prefix "xs", "sequence" gives "xs:sequence". With no prefix found it gives
        // "xsd:sequence". With a blank prefix it gives "sequence" unqualified.
        if (prefix == null) prefix = "xsd";
        if (prefix.trim().equals("")) return tagName;
        return prefix + ":" + tagName;
    }

    /**
     * Gets the list of all references which are inside this component or one
     * of its components.
     * 
     * @return Reference[] the references used by this SO, null if there is
     *         none
     */
    public Reference[] getUsedReferences() {
        // Returns null instead of an empty array when there is no reference.
        Vector reservoir = getUsedReferencesP();
        Reference[] toReturn = null;
        if (reservoir.size() > 0) {
            toReturn = new Reference[reservoir.size()];
            reservoir.copyInto(toReturn);
        }
        return toReturn;
    }

    /**
     * Gets the list of all references which are inside this component or one
     * of its components.
     * 
     * @return Vector the references used by this SO
     */
    protected Vector getUsedReferencesP() {
        Vector usedReferences = new Vector();
        MOFAttributeSetting mOFAttributeSetting = getFirstAttributeSetting();

        while (mOFAttributeSetting != null) {
            Object objectValue = mOFAttributeSetting.getObject();
            // Only composite association ends are followed, without the navigability check of
            // getSchemaObjectChildrenForVSD. A Reference value is collected and not descended
            // into; any other SchemaObjectImpl value is searched recursively.
            if (mOFAttributeSetting.getMetaObject() instanceof AssociationEnd
                && ((AssociationEndExtnImpl) mOFAttributeSetting.getMetaObject()).isComposite()) {
                if (objectValue instanceof SchemaObjectImpl) {
                    if (objectValue instanceof Reference) {
                        usedReferences.addElement(mOFAttributeSetting.getObject());
                    }
                    else { // recursion in the contained objects
                        usedReferences.addAll(((SchemaObjectImpl) objectValue).getUsedReferencesP());
                    }
                }
            }
            mOFAttributeSetting = mOFAttributeSetting.getNextSetting();

        }
        return usedReferences;
    }

    /**
     * getUUID method comment.
     */
    public String getUUID() {
        return super.getUUID();
    }

    /**
     * Get the views value.
     * 
     * @return The views value.
     */
    public Hashtable[] getViews() {
        // The internal array itself is returned, so changes made through it change this object's
        // views.
        return views;
    }

    /**
     * Handles the exceptions in the array. The action of the current invalid
     * state handler is executed.
     * 
     * @param exceptions
     *            the array containing the exceptions.
     * @see #handleError(Vector)
     */
    protected void handleError(SchemaException[] exceptions) {
        // Null or empty input does nothing. The handler is resolved at call time through
        // getInvalidStateHandler.
        if (exceptions != null && exceptions.length > 0) {
            getInvalidStateHandler().action(this, exceptions);
        }
    }

    /**
     * Handles the exceptions in the vector. It simply calls the method above.
     * 
     * @param validexceptions
     *            the vector containing the exceptions.
     * @see #handleError(SchemaException[])
     */
    protected void handleError(Vector validexceptions) {
        if (validexceptions != null && validexceptions.size() > 0) {

            SchemaException[] exceptions = new SchemaException[validexceptions.size()];
            validexceptions.copyInto(exceptions);
            handleError(exceptions);
        }
    }

    /**
     * @param c
     *            The checker which has to be used to do the comparison.
     * @return true if we can go on, false otherwise.
     */
    protected boolean handleErrorInInteractiveMode(Checker c) {
        boolean ok;
        // Unlike getState, the check runs with true. A failure is passed to the invalid state
        // handler before false is returned.
        ok = checkerManager.check(c, true);
        if (!ok) {
            handleError(c.getExceptions());
        }
        return ok;
    }

    /**
     * Tells if the object is annotated at the desired type with the desired
     * namespace.
     * 
     * @param annotationNamespace
     *            URI a namespace
     * @param annotationType
     *            int the annotation type
     * @return boolean false by default.
     */
    boolean hasAnnotation(URI annotationNamespace, int annotationType) {
        // Default for objects that carry no annotation. getSchemaObjectsWithSpecificAnnotation
        // still descends into their children.
        return false;
    }

    /**
     * Increments the component count of this object and the one of the
     * OpenCloseManagerImpl.
     * 
     * @return the new component count.
     */
    public long incrementComponentCount() {
        // Both the global OpenCloseManagerImpl count and this object's count go up by one. The
        // returned value is the new local count, so 0 becomes 1.
        OpenCloseManagerImpl.getInstance().incrementComponentCount();
        return ++componentCount;
    }

    /**
     * Verifies if the specified view of the schema object is modified.
     * 
     * @param level
     *            the level of the view
     * @param viewName
     *            the name of the view
     * @return boolean, true if the view exists and is modified, false otherwise
     */
    public boolean isModifiedView(int level, String viewName) {
        Hashtable currentLevel;
        SchemaObjectView view;

        // A missing level, table or view reads as unmodified rather than failing.
        if (level < views.length) {
            currentLevel = views[level];

            if (currentLevel != null) {
                view = (SchemaObjectView) currentLevel.get(viewName);

                if (view != null) if (view.isModified()) return true;
            }
        }
        return false;
    }

    /**
     * Get all explicit namespaces defined in the current SchemaObjectImpl.
     * There is no namespace arbitrarily taken from ancestors.
     * 
     * @return All explicit URI of the current SchemaObjectImpl.
     */
    public URI[] listExplicitNamespace() {
        URI[] namespaces = null;
        // One entry per declaration, so a URI bound to two prefixes appears twice. No
        // declarations, even an empty array of them, gives null.
        if (fnamespaceDecl == null) return null;

        Vector namespacesFound = new Vector();

        int refLen = fnamespaceDecl.length;
        for (int i = 0; i < refLen; i++) {
            namespacesFound.add(fnamespaceDecl[i].getTargetNamespace());
        }

        if (namespacesFound.size() > 0) {
            namespaces = new URI[namespacesFound.size()];
            namespacesFound.copyInto(namespaces);
        }

        return namespaces;
    }

    /**
     * Get all explicit prefixes defined in the current SchemaObjectImpl. There
     * is no prefix arbitrarily taken from ancestors.
     * 
     * @return all prefixes of the current SchemaObjectImpl, null if there is
     *         none.
     */
    public String[] listExplicitPrefix() {
        NamespaceDeclaration[] namespaceDecls = fnamespaceDecl;
        if (namespaceDecls == null) return null;
        Vector prefixes = new Vector();
        int refLen = namespaceDecls.length;
        for (int i = 0; i < refLen; i++) {
            prefixes.addElement(namespaceDecls[i].getPrefix());
        }
        if (prefixes.size() > 0) {
            String[] tab = new String[prefixes.size()];
            prefixes.copyInto(tab);
            return tab;
        }
        return null;
    }

    /**
     * Returns a list of all the modified schema object view of level level
     * among the children of the component on which this method is invoked.
     * 
     * @param level
     *            the level of the views we want to get.
     * 
     * @return a Vector containing all the modified child schema object view. An
     *         empty vector is returned if either the component has no child at
     *         all or if the children don't have any modified views.
     */
    public Vector listModifiedChildViews(int level) {
        Vector modifiedViews = new Vector();
        // Uses getChildren, which returns null in this class. The result is then an empty Vector
        // unless a subclass supplies children.
        SchemaObject[] children = getChildren();

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                modifiedViews.addAll(children[i].listModifiedViews(level));
            }
        }
        return modifiedViews;
    }

    /**
     * Lists the modified views of all the levels for the current schema object.
     */
    public Vector listModifiedViews() {
        Vector toReturn = new Vector();
        for (int i = 0; i < views.length; i++) {
            Hashtable currentLevel = views[i];
            if (currentLevel != null) {
                // iterate through the hashtable and get the SchemaObjectViews
                // modified
                Enumeration toIterate = currentLevel.elements();
                while (toIterate.hasMoreElements()) {
                    SchemaObjectView view = (SchemaObjectView) toIterate.nextElement();
                    if (view.isModified()) {
                        toReturn.add(view);
                    }
                }
            }
        }
        return toReturn;
    }

    /**
     * Obtains a set of the modified SchemaObjectViews of the current schema
     * object for one level.
     * 
     * @param level
     *            the level
     * @return a set of SchemaObjectView, an empty vector if there is no
     *         modified views for this level or at all.
     */
    public Vector listModifiedViews(int level) {
        Vector toReturn = new Vector();
        if (level < views.length) {
            Hashtable currentLevel = views[level];
            if (currentLevel != null) {
                // iterate through the hashtable and get the SchemaObjectViews
                // modified
                Enumeration toIterate = currentLevel.elements();
                while (toIterate.hasMoreElements()) {
                    SchemaObjectView view = (SchemaObjectView) toIterate.nextElement();
                    if (view.isModified()) {
                        toReturn.add(view);
                    }
                }
            }
        }
        return toReturn;
    }

    /**
     * Returns all namespaces associated to an SO, including those in its
     * parents.
     * 
     * @return all namespace URIs which are reachable from currentSchemaObject,
     *         null if there is none.
     */
    public URI[] listNamespace() {
        // Own namespaces come first, then those of the ancestors; duplicates are kept.
        Vector namespaceSetVector = new Vector();
        URI[] namespaces = null;

        URI[] namespacesInThis = this.listExplicitNamespace();

        if (namespacesInThis != null) {
            namespaceSetVector.addAll(Arrays.asList(namespacesInThis));
        }

        SchemaObjectImpl parent = (SchemaObjectImpl) getParent();
        if (parent != null) {
            URI[] namespacesInParent = parent.listNamespace();
            if (namespacesInParent != null) {
                namespaceSetVector.addAll(Arrays.asList(namespacesInParent));
            }
        }

        if (namespaceSetVector.size() > 0) {
            namespaces = new URI[namespaceSetVector.size()];
            namespaceSetVector.copyInto(namespaces);
        }
        return namespaces;

    }

    /**
     * Obtains all prefixes for the current objects plus the ancestor
     * 
     * @return all prefixes of the current SchemaObjectImpl and its parents,
     *         null if there is none.
     * @see #listExplicitPrefix
     */
    public String[] listPrefix() {
        // The TreeSet both sorts and removes duplicates: own {"xs", "a"} and parent {"xs"} give
        // {"a", "xs"}.
        TreeSet prefixesSet = new TreeSet();
        String[] prefixes = null;

        String[] explicitPrefixes = this.listExplicitPrefix();
        if (explicitPrefixes != null) {
            prefixesSet.addAll(Arrays.asList(explicitPrefixes));
        }

        SchemaObjectImpl parent = (SchemaObjectImpl) getParent();
        if (parent != null) {
            String[] prefixesInParent = parent.listPrefix();
            if (prefixesInParent != null) {
                prefixesSet.addAll(Arrays.asList(prefixesInParent));
            }
        }

        if (prefixesSet.size() > 0) {
            prefixes = new String[prefixesSet.size()];
            Iterator iterator = prefixesSet.iterator();
            int i = 0;

            while (iterator.hasNext()) {
                prefixes[i] = (String) iterator.next();
                i++;
            }
            return prefixes;
        }
        return prefixes;
    }

    /**
     * Returns a sorted listing of the number of instances currently counted in
     * memory for each class, one line per class.
     * 
     * @return the listing.
     */
    static String printNumberOfComponentPerClass() {
        Enumeration classesAndNumberOfInstancesEnumeration = numberOfSchemaObjectImplsInMemoryPerClass.keys();
        final int size = numberOfSchemaObjectImplsInMemoryPerClass.size();
        int index = 0;
        String[] tab = new String[size];
        Object keyClass;
        Integer numberInstances;
        StringBuffer oneLineInformationStringBuffer;

        while (classesAndNumberOfInstancesEnumeration.hasMoreElements()) {
            keyClass = classesAndNumberOfInstancesEnumeration.nextElement();
            oneLineInformationStringBuffer = new StringBuffer();
            numberInstances = (Integer) numberOfSchemaObjectImplsInMemoryPerClass.get(keyClass);

            // According to its length, the string is filled with the
            // appropriate number of
            // spaces so that when printed it appears nice (all number of
            // instances have the
            // same spot).
            oneLineInformationStringBuffer.append(keyClass.toString());
            // Each line is the class name padded to 80 columns, followed by the count
            // right-aligned in 13 columns; a count of 42 gets 11 spaces before it. A name of 80
            // characters or more gets no padding. Sorting the whole lines therefore orders them by
            // class name.
            for (int i = 0; i < 80 - keyClass.toString().length(); i++) {
                oneLineInformationStringBuffer.append(" ");
            }
            for (int i = 0; i < 13 - numberInstances.toString().length(); i++) {
                oneLineInformationStringBuffer.append(" ");
            }
            oneLineInformationStringBuffer.append(numberInstances);
            tab[index] = oneLineInformationStringBuffer.toString();
            index++;
        }

        // The array now contains all the lines and we need to sort all those
        // lines (ascending order for instance);
        Arrays.sort(tab);
        // Preparing the output string which will hold all the information
        // related to the memory and the componenents.
        StringBuffer allInformationStringBuffer = new StringBuffer();
        for (int i = 0; i < tab.length; i++) {
            // Every line ends with a newline, the last one included.
            allInformationStringBuffer.append(tab[i] + '\n');
        }

        return allInformationStringBuffer.toString();

    }

    /**
     * Removes this object from its parent and removes its views from their
     * parents.
     * 
     * @return The removed object.
     */
    public SchemaObject removeFromParent() {
        MOFAttributeSetting mOFAttributeSetting;
        mOFAttributeSetting = getAttributeSetting(FactoryImplGen.SchemaObject_parent);
        if (mOFAttributeSetting != null) {
            // Cancel the parent setting since we are removing the current SO.
            mOFAttributeSetting.cancel();
        }
        // The parent setting is cancelled first, then every view at every level is detached from
        // its own parent. The views remain in this object's tables.
        for (int i = 0; i < views.length; i++) {
            Hashtable currentLevel = views[i];
            if (currentLevel != null) {
                // iterate through the hashtable and get the SchemaObjectViews
                Enumeration toIterate = currentLevel.elements();
                while (toIterate.hasMoreElements()) {
                    SchemaObjectView view = (SchemaObjectView) toIterate.nextElement();
                    view.removeFromParent();
                }
            }
        }

        return (SchemaObject) this;
    }

    /**
     * Remove a specific namespace from the current SO. We also make sure
     * something else points to this namespace before removing it. If something
     * still points to that namespace, an exception of type DependencyException
     * is thrown.
     * 
     * @param namespace
     *            The namespace we want to remove.
     * 
     * @throws com.ibm.xml.ecm.schema.DependencyException
     *             This exception is thrown in case the namespace declaration we
     *             are trying to remove still has things pointing at it. In that
     *             case, the exception should have the namespace declaration and
     *             the references pointing at it.
     */
    public void removeNamespace(URI namespace) throws DependencyException {
        NamespaceDeclaration[] namespaceDeclToRemove = getExplicitNamespaceDeclaration(namespace);
        if (namespaceDeclToRemove == null)
            return; // Namespace decl cannot be found in the current SO.

        // Declarations are checked and removed one at a time. If a later one still has references,
        // the earlier ones are already removed when DependencyException is thrown. Only
        // declarations on this object are considered; an ancestor's binding for the same URI
        // stays.
        int nsLength = namespaceDeclToRemove.length;
        for (int i = 0; i < nsLength; i++) {
            // If there is still references pointing to that namespace
            // declaration
            if (namespaceDeclToRemove[i].hasMoreReferences()) {
                throw new DependencyException(namespace, namespaceDeclToRemove[i].listReference());
            }
            this.removeNamespaceDecl(namespaceDeclToRemove[i]);
        }
    }

    /**
     * Replace an old prefix by a new one.
     * 
     * @param oldPrefix
     *            the old prefix
     * @param newPrefix
     *            the new one
     * 
     * @return true if the prefix has been replaced, false otherwise.
     */
    public boolean replacePrefix(String oldPrefix, String newPrefix) {
        // Both prefixes are resolved through the ancestors, so the renamed declaration may belong
        // to an ancestor and the new prefix then holds for its whole subtree. The rename is
        // refused when newPrefix already resolves anywhere in scope; for example, renaming "a" to
        // "xs" fails if a parent declares "xs".
        NamespaceDeclarationGen namespaceDeclWithOldPrefix = getNamespaceDeclaration(oldPrefix);

        NamespaceDeclaration namespaceDeclWithNewPrefix = getNamespaceDeclaration(newPrefix);
        if (namespaceDeclWithOldPrefix != null && namespaceDeclWithNewPrefix == null) {
            namespaceDeclWithOldPrefix.setPrefix(newPrefix);
            return true;
        }
        return false;
    }

    /**
     * This is method is used for two reasons : 1. to return the namespace
     * declaration (a single one) for a specified <code>URI</code>, null if
     * there is none. 2. to create a namespace declaration in the case there is
     * no namespace declaration associated with a target namespace, and an
     * import or include statement when a location is given.
     * 
     * @param namespace
     *            the namespace to get the namespace declaration from
     * @param location
     *            is the location of import for this namespace
     * @param desiredPrefix
     *            the prefix for the namespace
     * 
     * @return the corresponding namespace declaration, null if there is none.
     */
    protected NamespaceDeclaration schemaComposition(URI namespace, URI location, String desiredPrefix) {

        NamespaceDeclaration returnedNSDecl = null;

        // no namespace: use the default target namespace declaration
        if (namespace == null) {
            // With no namespace, only the nearest existing declaration of
            // SchemaImpl.defaultTargetNamespace is returned. Nothing is created and no import or
            // include is added, even when a location is given.
            NamespaceDeclaration[] namespaceDeclarations = getNamespaceDeclaration(SchemaImpl.defaultTargetNamespace);
            if (namespaceDeclarations != null && namespaceDeclarations.length > 0) {
                returnedNSDecl = namespaceDeclarations[0];
            }
            else {
                returnedNSDecl = null;
            }

            return returnedNSDecl;
        }

        // we first check if we need to create the namespace declaration
        NamespaceDeclaration[] namespaceDeclarations = getNamespaceDeclaration(namespace);
        // A declaration is created on this object only when none exists for the namespace here or
        // in any ancestor. Otherwise the existing ones are reused and desiredPrefix is ignored.
        if (namespaceDeclarations == null) { // we need to create it with the
            // right prefix

            // if the correct prefix requested is not available, this method
            // returns the next available prefix associated with the such
            // namespace.
            desiredPrefix = findAvailablePrefixFor(desiredPrefix);

            // We need to be sure to create this element in the right document.
            FactoryImplGen factory = (FactoryImpl) FactoryImpl.instance();
            IBMXMIDocument originalFactoryDocument = factory.getCurrentDocument();
            factory.setCurrentDocument((IBMXMIDocument) this.getXMIDocument());

            returnedNSDecl = factory.createNamespaceDeclaration();

            returnedNSDecl.setPrefix(desiredPrefix);
            returnedNSDecl.setTargetNamespace(namespace);
            this.addNamespaceDecl(returnedNSDecl);

            factory.setCurrentDocument(originalFactoryDocument);
        }

        // With no schema, only the namespace declaration is handled.
        SchemaImpl schema = (SchemaImpl) getSchema();
        // if either the other schema namespace of import have to be created
        if (schema != null) {
            // if we are composing another namespace than the one of the current
            // schema
            if (!namespace.equals(schema.getTargetNamespace())) {
                // a location is required for import statements
                if (location != null) {

                    CompositionStatementGen importStatement = schema.getImportStatement(namespace);
                    // An existing import for the namespace is reused and only its location is
                    // replaced. This path therefore never adds a second import for the same
                    // namespace.
                    if (importStatement != null) { // an import statement
                        // already exists for
                        // that namespace so we set
                        // the new location
                        importStatement.setLocation(location);
                    }
                    else { // we create the import statement
                        ImportStatement importStat = (ImportStatement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.ImportStatement_MOFClass);

                        importStat.setExplicitTargetNamespace(namespace);
                        importStat.setLocation(location);
                        schema.addImportStatement(importStat);
                    }
                }
            }
            // if we are composing into the current schema
            else if (location != null) {
                IncludeStatement includeStatement = (IncludeStatement) ((IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.IncludeStatement_MOFClass);
                includeStatement.setLocation(location);
                schema.addIncludeStatement(includeStatement);
            }
        }

        // if a namespace declaration has just been created
        return returnedNSDecl != null ? returnedNSDecl : namespaceDeclarations[0];
    }

    /**
     * Returns the namespace declaration associated to a prefix in the current
     * <code>SchemaObjectImpl</code> or one of its ancestors.
     * 
     * @param prefix
     *            the prefix.
     * 
     * @return the namespace declaration associated with the
     *         <code>prefix</code>, null if there is none.
     */
    protected NamespaceDeclaration schemaComposition(String prefix) {

        // A plain prefix lookup through the ancestors; nothing is created.
        NamespaceDeclaration returnedNSDecl = getNamespaceDeclaration(prefix);

        return returnedNSDecl;
    }

    /**
     * For each <code>SchemaObjectView</code> present in <code>views</code>
     * in this <code>SchemaObjectImpl</code> we set the modified attribute set
     * in parameter.
     * 
     * @param set
     *            boolean the modified value for each <code>SchemaObjectView</code>
     *            in <code>views</code>.
     */
    public void setAllViewsModified(boolean set) {
        // Uses setModified on every view at every level, whereas the rebuild in
        // getSchemaObjectView clears only one view with setModifiedNoRecursion.
        for (int i = 0; i < views.length; i++) {
            Hashtable currentLevel = views[i];
            if (currentLevel != null) {
                // iterate through the hashtable and set the modified state of
                // the SchemaObjectViews
                Enumeration toIterate = currentLevel.elements();
                while (toIterate.hasMoreElements()) {
                    SchemaObjectView view = (SchemaObjectView) toIterate.nextElement();
                    view.setModified(set);
                }
            }
        }
    }

    /**
     * Set the component count (used in the Open/Close methods).
     * 
     * @param componentCount
     *            The componentCount to set.
     */
    public void setComponentCount(long componentCount) {
        this.componentCount = componentCount;
    }

    /**
     * setID method comment.
     */
    public void setID(String id) {
        // kept, as getID() is what the XML and report writers read back
        super.setID(id);
    }

    /**
     * Set the handler for the invalid states of this SchemaObjectImpl.
     * 
     * @param handler
     *            The handler you want to set.
     */
    public void setInvalidStateHandler(InvalidStateHandler handler) {
        this.invalidStateHandler = handler;
    }

    /**
     * Set the locator of the SO within this input document.
     * 
     * @param locator
     *            The locator within the input document.
     */
    public void setLocator(Locator locator) {
        this.locator = locator;
    }

    /**
     * Sets the parent, and keeps it in the parent field if the inherited
     * setter left that field empty.
     */
    public void setParent(SchemaObject parent) {
        // The inherited setter runs first. fparent is filled in only if that setter left it null,
        // so getNamespace, getPrefixes and getInvalidStateHandler, which read fparent directly,
        // see the new parent.
        super.setParent(parent);
        if (fparent == null && parent != null) {
            fparent = parent;
        }
    }

    /**
     * @see SchemaObject
     */
    public void setSchemaObjectView(int level, String viewName, SchemaObjectView view) {
        if (level >= views.length) { // Only the levels of the views array
            // are available. Level 0 is an XMLString
            return;
        }
        Hashtable currentLevel = views[level];
        if (currentLevel == null) {
            // This is the first time someone is calling for a view at this
            // level.
            // We creates the Hashtable and set it in the current views.
            views[level] = currentLevel = new Hashtable();
            // On the first store at a level, a null name or view is skipped. On later calls it
            // reaches Hashtable.put, which throws NullPointerException for a null key or value.
            if (viewName != null && view != null) {
                currentLevel.put(viewName, view);
            }
        }
        else {
            // Try to store the view in the current level.
            currentLevel.put(viewName, view);
        }

    }

    /**
     * Set the prefix used for the XML Schema tags of this object.
     * 
     * @param prefix
     *            the prefix.
     * @see #setXmlSchemaPrefix
     */
    public void setSchemaXMLNSPrefix(String prefix) {
        setXmlSchemaPrefix(prefix);
    }

    /**
     * Sets a value of this object.
     * 
     * @param ta
     *            The TypedElement which needs to be updated.
     * @param ob
     *            The value you want to set.
     */
    public void setValue(TypedElement ta, Object ob) {
        super.setValue(ta, ob);
    }

    /**
     * This methods updates the modified status of the current schemaobject
     * level for view set as parameter.
     * 
     * @param level
     *            the level to be updated
     */
    public void setViewModified(int level, String viewName, boolean modified) {
        if (level < views.length) {
            Hashtable currentLevel = views[level];

            if (currentLevel != null) {
                // Precondition: once this level has a table, viewName must name a view stored in
                // it. An out-of-range level or a level without a table is ignored.
                SchemaObjectView view = (SchemaObjectView) currentLevel.get(viewName);
                view.setModified(modified);
            }
        }
    }

    /**
     * Set the prefix used for the XML Schema tags of this object. If the prefix
     * is not declared, a namespace declaration binding it to the schema
     * namespace is added.
     * 
     * @param prefix
     *            the prefix.
     * @exception IllegalArgumentException
     *                thrown if the prefix is bound to another namespace.
     */
    public void setXmlSchemaPrefix(String prefix) {
        // The prefix is resolved through the ancestors as well, so a binding inherited from a
        // parent counts.
        NamespaceDeclaration namespaceDecl = this.getNamespaceDeclaration(prefix);

        // case it is already associated to the XMLSchema namespace -> fine
        if (namespaceDecl != null && SchemaImpl.schemaNS.equals(namespaceDecl.getTargetNamespace())) ;
        // case it a prefix associated to a namespace -> error
        else if (namespaceDecl != null) {
            throw new IllegalArgumentException(prefix + " is not a prefix associated with the schema namespace, " + SchemaImpl.schemaNS);
        }
        // case there is no such prefix -> we add the new namespace decl
        else {
            // Here the prefix resolves nowhere in scope, so it is not declared on this object
            // either, and addNamespaceDeclaration keeps it unchanged. The URI is a new instance
            // created in this object's XMI document with the value of SchemaImpl.schemaNS.
            IBMXMIDocument xmiDocument = ((IBMXMIDocument) getXMIDocument());
            URIImpl uri = (URIImpl) xmiDocument.newInstance(FactoryImplGen.URI_MOFClass);
            uri.setValue(SchemaImpl.schemaNS.getValue());
            addNamespaceDeclaration(prefix, uri);
        }
        // Reached in both non-throwing cases, after the prefix is known to be bound to the schema
        // namespace.
        setTagNamePrefix(prefix);
    }

    /**
     * Returns the XML representation of this object as an indented string
     * without XML declaration.
     * 
     * @return the string, null if the representation is not an element.
     */
    public String toXMLString() {
        try {
            // A new Xerces document per call serves to create the nodes. A representation that is
            // not an Element yields null.
            Document document = new org.apache.xerces.dom.DocumentImpl();
            Node node = toXMLRepresentation(document);
            String s;
            if (node instanceof Element) {
                Element element = (Element) node;
                StringWriter stringWriter = new StringWriter();
                OutputFormat outputFormat = new OutputFormat(element.getOwnerDocument());
                // The output is indented and has no XML declaration.
                outputFormat.setIndenting(true);
                outputFormat.setOmitXMLDeclaration(true);
                XMLSerializer serializer = new XMLSerializer(stringWriter, outputFormat);
                serializer.serialize(element);
                s = stringWriter.toString();
                stringWriter.close();
                return s;
            }
        }
        catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }
        return null;
    }

    /**
     * Returns the XML representation of the schema object in a string. This
     * method will use the W3C XMl Doc view and will return the root String of
     * the current schema object.
     * 
     * @return String the whole schema object as a string.
     */
    public String toXMLStringWithVisitor() {
        // Builds or refreshes the level-0 view named "XmlStringView" and reads its string. The
        // cast holds because level-0 views are created as W3cXmlDocumentViewImpl.
        return ((W3cXmlDocumentView) getSchemaObjectView(0, "XmlStringView")).getXmlString();
    }

    /**
     * Unlink all the references currently inside this SO: each used reference
     * is removed from the top component it points at.
     */
    public void unlinkReferences() {
        Reference[] allReferencesP;
        // All references are collected before any is removed from its top component. A reference
        // whose top component is null is skipped.
        allReferencesP = getUsedReferences();
        if (allReferencesP != null) {
            for (int index = 0; index < allReferencesP.length; index++) {
                TopComponentGen genParent = allReferencesP[index].getTopComponent();
                if (genParent != null) {
                    genParent.removeReference(allReferencesP[index]);
                }
            }
        }

    }

    /**
     * Returns the DOM representation of the schema object.
     * 
     * @param document
     *            the document to create the nodes with.
     * @return Node the XML representation of the schema object
     */
    public abstract Node toXMLRepresentation(Document document);

    /**
     * Returns the schema associated with this schema object.
     */
    public abstract Schema getSchema();

}
