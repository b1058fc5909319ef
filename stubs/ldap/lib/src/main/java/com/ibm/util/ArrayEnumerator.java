// Stand-in for com.ibm.util.ArrayEnumerator (outside code, no Maven artifact), written from its callers in
// 005_ibm (com.ibm.ldap): an Enumeration over a slice of an array.
package com.ibm.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ArrayEnumerator implements Enumeration {
    /** Flag for the four-argument constructor: leave out null elements. */
    public static final int SKIP_NULLS = 1;

    private final Object[] array;
    private int next;
    private final int end;
    private final boolean skipNulls;

    /** Enumerates array[start..]; a null array enumerates nothing. */
    public ArrayEnumerator(Object[] array, int start) {
        this(array, start, array == null ? 0 : array.length - start, 0);
    }

    /** Enumerates count elements from array[start]; flags may hold SKIP_NULLS. */
    public ArrayEnumerator(Object[] array, int start, int count, int flags) {
        this.array = array;
        this.next = start;
        this.end = array == null ? start : start + count;
        this.skipNulls = (flags & SKIP_NULLS) != 0;
        if (array != null && (start < 0 || count < 0 || end > array.length))
            throw new IndexOutOfBoundsException("start " + start + ", count " + count + ", length " + array.length);
        skip();
    }

    private void skip() {
        if (skipNulls)
            while (next < end && array[next] == null)
                next++;
    }

    public boolean hasMoreElements() {
        return next < end;
    }

    public Object nextElement() {
        if (next >= end)
            throw new NoSuchElementException();
        Object o = array[next++];
        skip();
        return o;
    }
}
