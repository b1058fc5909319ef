/*
 * A unique constraint schema object that passes itself to visitUnique on a visitor and returns
 * fixed codes from its two type getters.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Unique;
import com.ibm.xml.ecm.schema.gen.impl.UniqueImplGen;

public class UniqueImpl extends UniqueImplGen implements Unique {
public void accept(SchemaObjectVisitor v){ v.visitUnique(this); }
 
public int getSchemaComponentType() {
        return 120;
}
public int getType() {
        return 0;
}
}
