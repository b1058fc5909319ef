/*
 * A string container built on the generated base class, in which generateUUID does nothing.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.StringContainer;
import com.ibm.xml.ecm.schema.gen.impl.StringContainerImplGen;

public class StringContainerImpl extends StringContainerImplGen implements StringContainer {

    public void generateUUID() {
    }
}
