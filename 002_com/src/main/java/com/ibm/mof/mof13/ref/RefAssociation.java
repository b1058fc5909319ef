/*
 * Reflective access to an association's links. Single links can be added, inserted, modified,
 * removed and tested, all links can be listed, and refQuery takes a source object and a direction.
 */
package com.ibm.mof.mof13.ref;

import java.util.Collection;

public interface RefAssociation extends RefBaseObject
{
    void refAddLink(Link value);

    void refAddLinkBefore(Link hid, RefObject exists, RefObject newLink);

    Collection refAllLinks();

    boolean refLinkExists (Link hid);

    void refModifyLink(Link hid, RefObject exists, RefObject newLink);

    Collection refQuery (RefObject fromObj, RefObject direction);

    void refRemoveLink (Link lid);
}
