/*
 * Models a namespace declaration that pairs a prefix with a target namespace URI and carries a
 * package-private mustPrint flag. clone creates the copy through the default XMI document and
 * fills in each field, sharing the default target namespace and one sentinel prefix instance while
 * copying everything else. setTargetNamespace stores the new URI and then calls makeRefresh(true)
 * on every reference listed for this declaration.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.NamespaceDeclarationImplGen;

/**
 * ns declaration
 */

public class NamespaceDeclarationImpl extends NamespaceDeclarationImplGen
        implements NamespaceDeclaration
{
    public static final String copyright = "Licensed Materials - Property of Example Software (C) Copyright Example Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    /**
     * Defaults to true and is carried over by clone.
     */
    private boolean mustPrint = true;

    public NamespaceDeclarationImpl() {
        super();
    }

    /**
     *
     * @param prfx String
     * @param ns URI
     */
    public NamespaceDeclarationImpl(String prfx, URI ns) {
        // Fields are assigned directly, so the overridden setTargetNamespace and its reference
        // refresh do not run during construction.
        fprefix = prfx;
        ftargetNamespace = ns;
    }


    /**
     *
     * @return Object
     */
    public Object clone() {

        // The copy comes from the default XMI document's newInstance rather than Object.clone, so
        // every field must be set explicitly below.
        NamespaceDeclarationImpl ninter = (NamespaceDeclarationImpl) (SchemaObjectImpl.getDefaultXMIDocument()).newInstance(FactoryImplGen.NamespaceDeclaration_MOFClass);

        // prefix
        if (fprefix != null) {
            // the sentinel prefix instance is shared, any other is copied
            if (fprefix != "122::???--*56%^#^^@##@657090--#$1llbgfviufjbmndfgvab-1ole2313276--85ijshhgbvFDGGVVC:::")
                ninter.setPrefix(new String(getPrefix()));
            else
                ninter.setPrefix(fprefix);
        }

        // target ns
        if (ftargetNamespace != null) {
            // Identity comparison: the shared default namespace object is reused, so copies still
            // compare == to it, and any other URI is cloned.
            if (ftargetNamespace == SchemaImpl.defaultTargetNamespace)
                ninter.setTargetNamespace(ftargetNamespace);
            else
                ninter.setTargetNamespace((URI) ftargetNamespace.clone());
        }

        // mustPrint
        ninter.setMustPrint(mustPrint);
        // References are not copied; only prefix, target namespace and mustPrint are set on the
        // copy.
        return ninter;
    }

    /**
     *
     * @return boolean
     */
    public boolean hasMoreReferences() {
        // True only when listReference returns a non-empty array; null counts as none.
        return listReference() != null && listReference().length != 0;
    }

    boolean mustPrint() {
        return mustPrint;
    }

    void setMustPrint(boolean mustPrint) {
        this.mustPrint = mustPrint;
    }

    public void setPrefix(String newPrefix) {
        super.setPrefix(newPrefix);
    }


    /**
     * The new URI is stored through the superclass before any reference is flagged.
     */
    public void setTargetNamespace(URI uri) {
        // resetting a new TNS
        super.setTargetNamespace(uri);

        // REFERENCES:
        // refresh the uri of each of them
        Reference[] myRefs = listReference();

        // NPE safe.
        if (myRefs == null)
            return;

        // Every listed reference is cast to ReferenceImpl, so a reference of any other class would
        // throw ClassCastException.
        for (int i = 0; i < myRefs.length; i++)
            ((ReferenceImpl) myRefs[i]).makeRefresh(true);
    }

}
