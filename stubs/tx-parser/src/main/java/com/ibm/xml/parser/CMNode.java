// Stand-in for the TX parser API's CMNode: a node of an element's content model.
package com.ibm.xml.parser;

public abstract class CMNode {
}
