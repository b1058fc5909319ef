package com.ibm.xml.enc;

import org.apache.xerces.xni.XMLString;

class StringExtn extends XMLString {
	//construction
	StringExtn() {
	}
	
	StringExtn(XMLString s) {
		_setValues(s);
	}

	//methods
	void _setValues(XMLString s) {
		//set values directly instead of a shallow copy
		char[] ch = new char[s.length];
		// The copy starts at offset 0, so offset 5 with length 3 yields a three-char array.
		System.arraycopy(s.ch, s.offset, ch, 0, ch.length);
		setValues(ch, 0, ch.length);
	} //_setValues(XMLString):void
} //class:StringExtn
