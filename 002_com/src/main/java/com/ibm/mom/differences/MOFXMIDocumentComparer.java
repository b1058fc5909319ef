/*
 * Entry point for comparing two XMI documents. The static compare overloads default to stopping at
 * the first difference and not checking order. initializeAndCompare stores both documents and the
 * flags, a fresh document-level difference map and a new MOFComparerContext, then runs compare.
 * compare checks the document URLs and then pairs top-level MOF objects by position, handing each
 * pair to the context and reporting leftovers as deletes or inserts.
 */
package com.ibm.mom.differences;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.xmi.xmi11temp.IBMXMIDocumentRoot;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class MOFXMIDocumentComparer extends MOFAbstractComparer {
    protected MOFDifferenceMap differenceMap;

    MOFXMIDocumentComparer() { }

    public void compare() throws MOFDifference {
        if (getSecondObject() != null) {
            compareDocumentURLs();
            compareMOFObjects();
        }
    }

    public static MOFXMIDocumentComparer compare(XMIDocument doc1,
                                                 XMIDocument doc2)
        throws MOFDifference {
        return compare(doc1,doc2,true);
    }

    public static MOFXMIDocumentComparer compare(XMIDocument doc1,
                                                 XMIDocument doc2,
                                                 boolean stopAtFirstDifference)
        throws MOFDifference {
        return compare(doc1,doc2,stopAtFirstDifference,false);
    }

    public static MOFXMIDocumentComparer compare(XMIDocument doc1,
                                                 XMIDocument doc2,
                                                 boolean stopAtFirstDifference,
                                                 boolean checkOrder)
        throws MOFDifference {
        MOFXMIDocumentComparer comparer = new MOFXMIDocumentComparer();
        comparer.initializeAndCompare(doc1,doc2,stopAtFirstDifference,
                                      checkOrder);
        return comparer;
    }

    public void compareDocumentURLs() throws MOFDifference {
        String firstURL = getFirstDocumentURL(),
            secondURL = getSecondDocumentURL();
        // Two null URLs count as equal; one null or unequal strings give a documentURL difference
        // carrying the URLs themselves.
        if (firstURL == null && secondURL != null ||
            (firstURL != null) &&
            ! firstURL.equals(secondURL))  {
            detectedDifference(firstURL,secondURL,"documentURL");
        }
    }
    public void compareMOFObjects() throws MOFDifference {
        Collection mofs1 = getFirstMOFObjects(), mofs2 = getSecondMOFObjects();
        // A missing document or root gives an empty list, so a null collection is treated as no
        // objects.
        Iterator firstInDoc1 = (mofs1 == null ? Collections.EMPTY_LIST : mofs1).iterator();
        Iterator firstInDoc2 = (mofs2 == null ? Collections.EMPTY_LIST : mofs2).iterator();

        RefObjectExtn obj1,obj2;

        while (firstInDoc1.hasNext()) {
            obj1 = (RefObjectExtn) firstInDoc1.next();
            // Pairing is by position only: with 3 objects against 2, the first two pairs go to the
            // context and the third is reported deleted from the first document.
            obj2 = (firstInDoc2 != null && firstInDoc2.hasNext() ?
                    (RefObjectExtn) firstInDoc2.next() : null);
            if (obj2 == null) {
                getContext().addNullTargetFor(obj1,this);
                detectedDelete(obj1,getFirstDocument(),"topLevelObjects");
            } else  {
                getContext().compare(obj1,obj2,this);
            }
        } // while (firstInDoc1 iterator)

        // Objects left in the second document had no positional partner; each gets a null source
        // and is reported as inserted.
        while (firstInDoc2.hasNext()) {
            obj2 = (RefObjectExtn) firstInDoc2.next();
            getContext().addNullSourceFor(obj2,this);
            detectedInsert(obj2,getSecondDocument(),"topLevelObjects");
        }
    }



    public MOFDifferenceMap getDifferenceMap() {
        return differenceMap;
    }

    public IBMXMIDocumentRoot getFirstDocContents() {
        // The casts require XMIDocumentImpl documents with IBMXMIDocumentRoot roots.
        XMIDocumentImpl doc1 = (XMIDocumentImpl) getFirstDocument();
        return (doc1 == null ? null : (IBMXMIDocumentRoot) doc1.getDocumentRoot());
    }

    public XMIDocument getFirstDocument() {
        return (XMIDocument) getFirstObject();
    }

    public String getFirstDocumentURL() {
        XMIDocument doc1 = getFirstDocument();
        return (doc1 == null ? null : doc1.getDocumentURL());
    }

    public Collection getFirstMOFObjects() {
        XMIDocumentRoot doc1 = (XMIDocumentRoot) getFirstDocContents();
        return (doc1 == null ? null : doc1.getMOFObjects());
    }

    public IBMXMIDocumentRoot getSecondDocContents() {
        XMIDocumentImpl doc2 = (XMIDocumentImpl) getSecondDocument();
        return (doc2 == null ? null : (IBMXMIDocumentRoot) doc2.getDocumentRoot());
    }

    public XMIDocument getSecondDocument() {
        return (XMIDocument) getSecondObject();
    }

    public String getSecondDocumentURL() {
        XMIDocument doc2 = getSecondDocument();
        return (doc2 == null ? null : doc2.getDocumentURL());
    }

    public Collection getSecondMOFObjects() {
        XMIDocumentRoot doc2 = (XMIDocumentRoot) getSecondDocContents();
        return (doc2 == null ? null : doc2.getMOFObjects());
    }

    public void initializeAndCompare(XMIDocument doc1,
                                     XMIDocument doc2,
                                     boolean stopAtFirstDifference,
                                     boolean checkOrder)
        throws MOFDifference {
        setFirstObject(doc1);
        setSecondObject(doc2);
        setCheckOrder(checkOrder);
        setStopAtFirstDifference(stopAtFirstDifference);
        // The map must exist before setContext, because setContext hands getDifferenceMap() to the
        // context as its root map.
        setDifferenceMap(new XMIDocumentDifferenceMap(this));
        // Each document comparison gets a new context instance, so no context state carries over
        // between runs.
        setContext(new MOFComparerContext());

        compare();
    }

    public void setContext(MOFComparerContext context) {
        super.setContext(context);

        // Requires a non-null context; called before setDifferenceMap, the root map set here would
        // be null.
        context.setRootMap(getDifferenceMap());
    }

    public void setDifferenceMap(MOFDifferenceMap differenceMap) {
        this.differenceMap = differenceMap;
    }
}
