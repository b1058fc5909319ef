package com.ibm.mom.differences;

import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * This class redefines the XMIDocumentDifferenceMap to be a difference view
 * on two XMIDocuments.
 */

public class XMIDocumentDifferenceMap extends MOFDifferenceMap
{
   /**
    * XMIDocumentDifferenceMap Constructor.
    * @param comparer the comparer that holds the two objects to compare
    */
   public XMIDocumentDifferenceMap (MOFAbstractComparer comparer)
   {
      // Both documents and the comparer come from the one comparer, so the map always reports the
      // pair that comparer holds.
      super();
      setFirstObject(comparer.getFirstObject());
      setSecondObject(comparer.getSecondObject());
      setComparer(comparer);
   }

   /**
    * XMIDocumetDifferenceMap Constructor.
    * @param firstElmnt the first XMIDocument
    * @param secondElmnt the second XMIDocument
    */
   public XMIDocumentDifferenceMap(XMIDocument firstElmnt, XMIDocument secondElmnt)
   {
      // No comparer is set by this constructor.
      super();
      setFirstObject(firstElmnt);
      setSecondObject(secondElmnt);
   }

   /**
    * XMIDocumetDifferenceMap Constructor.
    * @param firstElmnt the first XMIDocument
    * @param secondElmnt the second XMIDocument
    * @param comparer semantics should be used between the two XMIDocuments.
    */
   public XMIDocumentDifferenceMap(XMIDocument firstElmnt, XMIDocument secondElmnt, MOFAbstractComparer comparer)
   {
      super();
      setFirstObject(firstElmnt);
      setSecondObject(secondElmnt);
      setComparer(comparer);
   }

   /**
    * @return firstDoc the first XMIDocument
    */
   public XMIDocument getFirstDoc()
   {
       // Throws ClassCastException if the first object is not an XMIDocument, which can happen
       // when it came from a comparer.
       return (XMIDocument) getFirstObject();
   }

   /**
    * @return secondDoc the second XMIDocument
    */
   public XMIDocument getSecondDoc()
   {
       return (XMIDocument) getSecondObject();
   }                            

}
