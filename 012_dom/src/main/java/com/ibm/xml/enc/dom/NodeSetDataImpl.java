package com.ibm.xml.enc.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.NodeSetData;

/**
 * A node set holding the nodes an iterator gives, in that order. The nodes are taken when the
 * object is made; iterator() can be called any number of times.
 */
public class NodeSetDataImpl implements NodeSetData {

    private final List nodes = new ArrayList();

    public NodeSetDataImpl(Iterator it) {
        while (it.hasNext()) {
            nodes.add(it.next());
        }
    }

    public Iterator iterator() {
        return Collections.unmodifiableList(nodes).iterator();
    }
}
