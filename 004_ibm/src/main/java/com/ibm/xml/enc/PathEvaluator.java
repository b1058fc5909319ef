/*
 * Tracks, as XNI element events pass on to the parent handler, whether the element just opened
 * matches a simple absolute path such as /a/b[@id='x' and @t="y"]. The constructor parses the path
 * once into a list of Pair steps. startElement and endElement push and pop copies of each element
 * on a stack, and move forward or back a count of matched leading steps. matched() is true only
 * right after the startElement that completes the last step. mark() and unmark() save and restore
 * the stack and count as they stood before the latest event, and reset() clears them for reuse.
 */
package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.util.XMLAttributesImpl;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XNIException;

class PathEvaluator extends DocumentHandlerImpl {
	//fields
	private String fPath;
	/**
	 * Set only by push when the final step is reached; every push and pop clears it first.
	 */
	private boolean fMatched;

	//pairs
	private List fPairs;

	//indices
	private int fIndex;
	/**
	 * fIndex counts the leading steps matched along the open-element chain and never exceeds the
	 * stack depth; fPreviousIndex holds its value from before the last push or pop, for mark().
	 */
	private int fPreviousIndex;
	/**
	 * Snapshot taken by mark() and restored by unmark().
	 */
	private int fMarkedIndex;
	
	//buffers
	private List fBuffer;
	/**
	 * fBuffer is the stack of open elements as copied Pairs; fPreviousBuffer is its content from
	 * before the last push or pop.
	 */
	private List fPreviousBuffer;
	private List fMarkedBuffer;

	//constructors
	PathEvaluator(String path) {
		fPath = path;
		// A malformed predicate throws a RuntimeException whose message is the character index
		// where parsing failed.
		fPairs = parse(path);

		//buffers
		fBuffer = new ArrayList();
		fPreviousBuffer = new ArrayList();
		fMarkedBuffer = new ArrayList();
	} //constructor(String)

	//methods
	String getPath() {
		return fPath;
	}
	
	/**
	 * Read it right after a startElement; any later start or end event clears it.
	 */
	boolean matched() {
		return fMatched;
	} //matched():boolean

	/**
	 * Saves the state from before the most recent push or pop, not the current one, so a call made
	 * while an element's start is being handled marks the point just before that element.
	 */
	void mark() {
		fMarkedIndex = fPreviousIndex;
		fMarkedBuffer.clear();
		fMarkedBuffer.addAll(fPreviousBuffer);
	} //mark()
	
	/**
	 * Restores fIndex and the element stack to the marked snapshot; fMatched is left as it is.
	 */
	void unmark() {
		//indices
		fIndex = fMarkedIndex;

		//buffer
		fBuffer.clear();
		fBuffer.addAll(fMarkedBuffer);
	} //unmark()
	
	/**
	 * Leaves the previous and marked snapshots untouched.
	 */
	void reset() {
		fMatched = false;

		//indices
		fIndex = 0;

		//buffer
		fBuffer.clear();
	} //reset()
	
	private List parse(String path) {
		//path
		char[] c = path.toCharArray();
		List list = new ArrayList();
		// Text after the last parsed step, or a path not starting with '/', is ignored; an empty
		// path yields no steps and so never matches.
		path(c, 0, list);

		return list;
	} //parse(String):List
	
	private int path(char[] c, int index, List list) {
		//there must be a separator at the beginning
		for ( ; index < c.length; ) {
			// Each '/' starts one step, so '/a/b' gives two; the loop stops at the first character
			// that is not a separator.
			if (c[index] == '/') {
				//separator
				++index;

				//element
				index = element(c, index, list);
			}
			else
				break;
		}

		return index;
	} //path(char[],int,List):int

	private int element(char[] c, int index, List list) {
		// Filled with the element name, then alternating attribute names and values, e.g.
		// b[@x='1'] gives [b, x, 1].
		List l = new ArrayList();

		//element
		index = name(c, index, l);

		//predicate
		if (index < c.length && c[index] == '[') {
			//[
			++index;
			//attributes
			index = attributes(c, index, l);
			//]
			if (c[index] != ']')
				throw new RuntimeException(Integer.toString(index));

			//]
			++index;
		}

		//---
		Iterator i = l.iterator();
		// The first entry is always present, because name() adds a string even when the token is
		// empty.
		String name = (String)i.next();
		QName element = new QName();
		XMLAttributes attributes = new XMLAttributesImpl();
		while (i.hasNext()) {
			String aname = (String)i.next();
			String avalue = (String)i.next();
			element.setValues(null, null, aname, null);
			attributes.addAttribute(element, null, avalue);
		}
		// Only the raw name is set, which is all equals() compares.
		element.setValues(null, null, name, null);
		Pair pair = new Pair(element, attributes);

		list.add(pair);

		return index;
	} //element(char[],int,List):int

	/**
	 * Parses one or more attribute tests joined by 'and', skipping spaces around each; the keyword
	 * is recognised by its three letters alone.
	 */
	private int attributes(char[] c, int index, List list) {
		//attribute
		index = attribute(c, index, list);
		index = skip(c, index);

		for ( ; index+2 < c.length &&
			c[index] == 'a' &&
			c[index+1] == 'n' &&
			c[index+2] == 'd';
			index = skip(c, index)) {
			//and

			index += 3;
			index = skip(c, index);

			//attribute
			index = attribute(c, index, list);

			//skip
			index = skip(c, index);
		}

		return index;
	} //attributes(char[],int,List):int

	private int attribute(char[] c, int index, List list) {
		// Accepts only @name='value' or @name="value"; any other shape throws with the failing
		// index.
		if (c[index] == '@') {
			//@

			++index;

			//aname
			index = name(c, index, list);
			if (c[index] == '=') {
				// The opening quote also ends the value, so a value may contain the other kind of
				// quote.
				char q = c[index + 1];
				if (q == '\'' || q == '"') {
					//= and quatation

					index += 2;

					//value
					index = value(c, index, q, list);
					if (c[index] != q) {
						//missing quatation
						throw new RuntimeException(Integer.toString(index));
					}

					//quatation
					++index;
				}
				else
					//expecting quatation
					throw new RuntimeException(Integer.toString(index));

			}
			else
				throw new RuntimeException(Integer.toString(index));
		}
		else
			throw new RuntimeException(Integer.toString(index));

		return index;
	} //attribute(char[],int,List):int

	/**
	 * Reads up to the next / [ ] , = quote or space, or to the end; an empty token is still added.
	 */
	private int name(char[] c, int index, List list) {
		int i = index;
		for ( ; index < c.length; ++index) {
			char d = c[index];
			if (d == '/' || d == '[' || d == ']' || d == ',' || d == '=' ||
				d == '\'' ||
				d == '"' ||
				d == ' ') {
				//end of token
				break;
			}
		}
		String s = new String(c, i, index-i);
		list.add(s);

		return index;
	} //name(char[],int,List):int

	/**
	 * Stops at the matching quote or at the end of input; the caller checks that the quote is
	 * there.
	 */
	private int value(char[] c, int index, char quatation, List list) {
		int i = index;
		for ( ; index < c.length; ++index)
			if (c[index] == quatation)
				break;

		String s = new String(c, i, index-i);
		list.add(s);

		return index;
	} //value(char[],int,char,List):int

	/**
	 * Skips space characters only, not tabs or line breaks.
	 */
	private int skip(char[] c, int index) {
		for ( ; index < c.length; ++index)
			if (c[index] != ' ')
				break;

		return index;
	} //skip(char[],int):int
	
	/**
	 * A step is tried only when the new element sits at depth fIndex+1, as a child of the last
	 * matched element. For /a/b, opening a then b moves fIndex from 0 to 1 to 2 and sets fMatched.
	 * A c opened inside b has depth 3 while fIndex is already 2, so it leaves fIndex as it is.
	 */
	private void push(QName element, XMLAttributes attributes) {
		fMatched = false;
		
		fPreviousIndex = fIndex;
		fPreviousBuffer.clear();
		fPreviousBuffer.addAll(fBuffer);
		
		QName e = new QName(element);
		XMLAttributes a = new AttributesExtn(attributes);
		Pair pair = new Pair(e, a);
		fBuffer.add(pair);

		if (fBuffer.size() == fIndex+1) {
			//began adding element in last fIndex

			if (fIndex < fPairs.size()) {
				//still have more to compare
				pair = (Pair)fPairs.get(fIndex);//index
				// A non-matching element at this depth leaves fIndex unchanged, so its descendants
				// are too deep to be tried.
				if (equals(element, pair.fElement) && //name
					contains(attributes, pair.fAttributes)) { //attributes
					++fIndex;
				}

				//path is matched
				if (fIndex == fPairs.size())
					fMatched = true;
			}
			else
				//end of comparison
				fMatched = false;
		}
		else
			//still in the middle of nothing
			fMatched = false;
	} //push(QName,XMLAttributes):void

	private boolean equals(QName e1, QName e2) {
		// Compares raw names, so the prefix counts and the namespace URI is ignored; a null raw
		// name on the event element never matches.
		return e1.rawname != null && e1.rawname.equals(e2.rawname);
	} //equals(QName,QName):boolean

	/**
	 * True when every attribute of a2, the required set, appears in a1 with an equal value; extra
	 * attributes in a1 are allowed, and an empty a2 always matches.
	 */
	private boolean contains(XMLAttributes a1, XMLAttributes a2) {
		boolean contains = true;
		for (int i = 0, length = a2.getLength(); contains && i < length; ++i) {
			String aname = a2.getQName(i);
			String v1 = a1.getValue(aname);
			contains = v1 != null && v1.equals(a2.getValue(aname));
		}

		return contains;
	} //contains(XMLAttributes,XMLAttributes):boolean

	/**
	 * fIndex drops by one only when the stack becomes shorter than it. Under /a/b, closing b
	 * leaves depth 1, below 2, so fIndex becomes 1. Closing a non-matching sibling of b leaves
	 * fIndex at 1.
	 */
	private void pop() {
		fMatched = false;

		fPreviousIndex = fIndex;
		fPreviousBuffer.clear();
		fPreviousBuffer.addAll(fBuffer);
		
		fBuffer.remove(fBuffer.size()-1);
		
		if (fBuffer.size() < fIndex)
			--fIndex;
	} //pop():void
	
	//DocumentHandler methods
	public void startElement(QName element, XMLAttributes attributes)
		throws XNIException {
		// State is updated before the parent handler runs, so matched() already reflects this
		// element during that call.
		push(element, attributes);
		super.startElement(element, attributes);
	} //startElement(QName,XMLAttributes):void

	public void endElement(QName element)
		throws XNIException {
		// The stack is likewise popped before the parent sees the end event.
		pop();
		super.endElement(element);
	} //endElement(QName):void
	
	/**
	 * Serves both as a parsed path step and as a stack entry for an open element.
	 */
	class Pair {
		QName fElement;
		XMLAttributes fAttributes;
		
		Pair(QName e, XMLAttributes a) {
			fElement = e;
			fAttributes = a;
		} //constructor:(QName,XMLAttributes)
	} //class:Pair
} //class:PathEvaluator
