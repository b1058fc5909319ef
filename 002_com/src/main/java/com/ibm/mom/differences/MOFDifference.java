/*
 * Represents one difference found between two compared objects as a checked exception that carries
 * a kind code and a readable message. The static factories create an empty instance and call a
 * protected create method, which sets the type and builds the message. The message names each
 * object through getObjectDisplayName. MOFAbstractComparer's detected methods record each new
 * difference in a difference map and then throw it only when stopAtFirstDifference is set, so the
 * same object serves as a record and as a signal.
 */
package com.ibm.mom.differences;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

import test.framework.AssertionFailedError;

public class MOFDifference extends Exception {

    /**
     * Holds one of the kind constants below, or 0 until a create method has run, because the
     * constructor sets nothing.
     */
    protected int type;
    protected String message;
    /**
     * The kind codes 1 to 4 are instance fields rather than static ones, so code outside this
     * class can read them only through an instance, as in aDifference.DELETE ==
     * aDifference.getType().
     */
    public final int NOT_EQUAL = 1;
    public final int NEW_INDEX = 2;
    public final int INSERT    = 3;
    public final int DELETE    = 4;

    /**
     * Code outside the package must use the static factories, so every such instance has its type
     * and message set.
     */
    MOFDifference() {
    }

    /**
     * Turns the difference into a test-framework failure whose text is this difference's message.
     */
    public AssertionFailedError asAssertionFailure() {
        return new AssertionFailedError(getMessage());    
    }

    protected void createDeleteDifference(Object deletedElement, Object anObject, String fieldName) {
        setType(DELETE);
        setMessage(createDeleteMessage(deletedElement, anObject, fieldName));
    }

    /**
     * With fieldName "items" the message reads: <element> was deleted from the "items" collection
     * from <owner>. A null fieldName is appended as the text null.
     */
    protected String createDeleteMessage(Object deletedElement, Object anObject, String fieldName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getObjectDisplayName(deletedElement));
        buffer.append(" was deleted from the \"");
        buffer.append(fieldName);
        buffer.append("\" collection from ");
        buffer.append(getObjectDisplayName(anObject));
        buffer.append('.');
        return buffer.toString();
    }

    protected void createInsertDifference(Object newElement, Object anObject, String fieldName) {
        setType(INSERT);
        setMessage(createInsertMessage(newElement, anObject, fieldName));
    }

    protected String createInsertMessage(Object newElement, Object anObject, String fieldName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getObjectDisplayName(newElement));
        buffer.append(" was inserted into the \"");
        buffer.append(fieldName);
        buffer.append("\" collection from ");
        buffer.append(getObjectDisplayName(anObject));
        buffer.append('.');
        return buffer.toString();
    }

    protected void createNewIndexDifference(
        Object movedElement,
        Object anObject,
        String fieldName,
        int originalIndex,
        int newIndex)
    {
        setType(NEW_INDEX);
        setMessage(createNewIndexMessage(movedElement, anObject, fieldName, originalIndex, newIndex));
    }

    protected String createNewIndexMessage(
        Object movedElement,
        Object anObject,
        String fieldName,
        int originalIndex,
        int newIndex)
    {
        // For a move from 2 to 5 in "items", the message reads: <element> has moved from index "2"
        // to index "5" within the "items" collection from <owner>.
        StringBuffer buffer = new StringBuffer();
        buffer.append(getObjectDisplayName(movedElement));
        buffer.append(" has moved from index \"");
        buffer.append(originalIndex);
        buffer.append("\" to index \"");
        buffer.append(newIndex);
        buffer.append("\" within the \"");
        buffer.append(fieldName);
        buffer.append("\" collection from ");
        buffer.append(getObjectDisplayName(anObject));
        buffer.append('.');
        return buffer.toString();
    }

    protected void createNotEqualDifference(Object obj1, Object obj2, String fieldName) {
        setType(NOT_EQUAL);
        setMessage(createNotEqualMessage(obj1, obj2, fieldName));
    }

    /**
     * A null fieldName means the two objects differ in kind rather than in a field. Both the
     * two-argument detectedDifference and MOFComparerContext's link-versus-setting check pass
     * null, so they get the "is not the same type as" wording.
     */
    protected String createNotEqualMessage(Object obj1, Object obj2, String fieldName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getObjectDisplayName(obj1));
        if (fieldName != null) {
            buffer.append(" for field \"");
            buffer.append(fieldName);
            buffer.append("\" does not equal ");
        } else {
            buffer.append(" is not the same type as ");
        }
        buffer.append(getObjectDisplayName(obj2));
        buffer.append('.');
        return buffer.toString();
    }

    protected String createOldIndexMessage(Object movedElement, int index, Object anObject, String fieldName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getObjectDisplayName(movedElement));
        buffer.append(" was at the index \"");
        buffer.append(index);
        buffer.append("\" within the \"");
        buffer.append(fieldName);
        buffer.append("\" collection from ");
        buffer.append(getObjectDisplayName(anObject));
        buffer.append('.');
        return buffer.toString();
    }

    public static MOFDifference deleteDifference(Object deletedElement, Object anObject, String fieldName) {
        MOFDifference aDifference = new MOFDifference();
        aDifference.createDeleteDifference(deletedElement, anObject, fieldName);
        return aDifference;
    }

    protected String getMOFObjectDisplayName(RefObjectExtn obj) {
        // Gives the unqualified class name, two colons, then the object's own toString text.
        return new StringBuffer(getShortClassName(obj)).append("::").append(obj.toString()).toString();
    }

    /**
     * Overrides Throwable.getMessage, so the text comes from the message field, never from a
     * constructor argument.
     */
    public String getMessage() {
        return message;
    }

    /**
     * XMI documents are checked before MOF objects, and anything else falls back to toString. Each
     * argument must be non-null, because a null reaches obj.toString() and throws
     * NullPointerException.
     */
    protected String getObjectDisplayName(Object obj) {
        if (isXMIDocumentType(obj)) {
            return getXMIDocumentDisplayName((XMIDocument)obj);
        } else if (isMOFObjectType(obj)) {
            return getMOFObjectDisplayName((RefObjectExtn)obj);
        } else {
            return obj.toString();
        }
    }

    private String getShortClassName(Object obj) {
        // For a class named a.b.Foo, lastIndexOf finds the final dot and the result is Foo. A name
        // with no dot is returned whole, and a nested class keeps its $ part.
        String className = obj.getClass().getName();
        int point = className.lastIndexOf('.');
        if (point == -1) {
            return className;
        } else {
            return className.substring(point + 1);
        }
    }

    public int getType() {
        return type;
    }
	
    protected String getXMIDocumentDisplayName(XMIDocument doc) {
        return new StringBuffer("XMIDocument(").append(doc.getDocumentURL()).append(")").toString();
    }

    public static MOFDifference insertDifference(Object newElement, Object anObject, String fieldName) {
        MOFDifference aDifference = new MOFDifference();
        aDifference.createInsertDifference(newElement, anObject, fieldName);
        return aDifference;
    }

    public boolean isMOFObjectType(Object obj) {
        return obj instanceof RefObjectExtn;
    }

    public boolean isXMIDocumentType(Object obj) {
        // Behaves like instanceof, so a null argument yields false.
        return XMIDocument.class.isInstance(obj);
    }

    public static MOFDifference newIndexDifference(
        Object movedElement,
        Object anObject,
        String fieldName,
        int originalIndex,
        int newIndex)
    {
        MOFDifference aDifference = new MOFDifference();
        aDifference.createNewIndexDifference(movedElement, anObject, fieldName, originalIndex, newIndex);
        return aDifference;
    }

    public static MOFDifference notEqualDifference(Object obj1, Object obj2, String fieldName) {
        MOFDifference aDifference = new MOFDifference();
        aDifference.createNotEqualDifference(obj1, obj2, fieldName);
        return aDifference;
    }

    public void setMessage(String newMessage) {
        message = newMessage;
    }

    public void setType(int newType) {
        type = newType;
    }

}
