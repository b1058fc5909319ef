package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;

import java.util.Vector;

/**
 * Contains the (possibly asynchronous) result of a search operation.
 * Also see superclass {@link LDAPResult} for mehtods returning desired
 * information.
 * @see LDAPAttrib
 */
public class LDAPSearchResult
extends LDAPResult
{
  /**
   * Used by LDAPJob to queue entries. setNext returns the old successor so the head can be popped.
   */
  private LDAPSearchResult next;
  /**
   * One row per attribute: slot 0 is the LDAPAttrib and slots 1 onward are values. A row {cn, "a",
   * "b"} has 2 values, and value(i, 0) is "a". numberOfEntries counts these rows.
   */
  private Object[][] attributes;

  // links r behind this result and returns the previous successor
  LDAPSearchResult setNext(LDAPSearchResult r)
  {
	 LDAPSearchResult x = this.next;
	 this.next = r;
	 return x;
  }

  Object[][] attributes() { return attributes; }

  /**
   * Get the number of entries contained in this search result.
   * @return The number of entries.
   * @see #attributeType
   * @see #numberOfValues
   * @see #value
   */
  public int numberOfEntries() { return attributes.length; }

  /**
   * Get one of the attributetypes as a LDAPAttrib instance.
   * @see #numberOfEntries
   * @see #numberOfValues
   * @see #value
   */
  public LDAPAttrib attributeType(int index)
  { return (LDAPAttrib) attributes[index][0]; }

  /**
   * Get the number of values for an entry and attribute type index
   * returned in a search.
   * @see #numberOfEntries
   * @see #attributeType
   * @see #value
   */
  public int numberOfValues(int index)
  { return attributes[index].length - 1; }

  /**
   * Get a value for a given attribute index and value index.
   * @see #numberOfEntries
   * @see #attributeType
   * @see #numberOfValues
   * @param attrIndex
   * @param valueIndex
   */
  public Object value(int attrIndex, int valueIndex)
  { return attributes[attrIndex][valueIndex + 1]; }

  // search result
  // SEQUENCE
  //   "" MatchedDNString
  //   SEQUENCE OF
  //      SEQUENCE
  //        AttributeType
  //        SET OF
  //          AttributeValues

  LDAPSearchResult(LDAPContext ctx, BERDecoder dec)
  throws ASN1Exception
  {
	 int mainLen = dec.decodeSequence();
	 // The first octet string of the entry is what is stored in matchedDN.
	 matchedDN = LDAP.makeJavaString(dec.decodeOctetString());

	 // get all search hits
	 Vector v = new Vector(), x = new Vector();
	 int len = dec.decodeSequenceOf();

	 while (!dec.endOf(len)) {
		int l = dec.decodeSequence();
		LDAPAttrib a = ctx.decodeAttribute(dec);
		x.addElement(a);
		int set = dec.decodeSetOf();
		while (!dec.endOf(set))
		  x.addElement(a.decodeValue(dec));
		dec.endOf(l);
		Object[] attrval = new Object[x.size()];
		x.copyInto(attrval);
		v.addElement(attrval);
		// x is reused per attribute and cleared after copying, so rows do not share values.
		x.removeAllElements();
	 }

	 // convert to big array entries
	 dec.endOf(mainLen);
	 attributes = new Object[v.size()][];
	 v.copyInto(attributes);
  }

}
