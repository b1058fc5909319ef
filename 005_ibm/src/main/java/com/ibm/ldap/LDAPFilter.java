package com.ibm.ldap;

import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;
import com.ibm.util.ArrayEnumerator;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents an LDAP filter.
 * @see #parse(String, LDAPContext)
 */
public class LDAPFilter
implements LDAPConstants
{
  /**
   * Slot 0 holds the filter type. The remaining slots follow the per-type layout described at
   * operands(), and encode, toString and the factories all rely on that layout.
   */
  private Object[] expression;

  /**
   * Writes this filter with its type number as the implicit context tag, recursing into nested
   * filters for AND, OR and NOT.
   */
  public void encode(ASN1Encoder enc)
  throws ASN1Exception
  {
	 Integer type = (Integer)expression[0];

	 // The tag is set before branching, so it applies to whatever each branch encodes first: the
	 // SET OF, the wrapper of the negated filter, the SEQUENCE, or the bare attribute string.
	 enc.nextIsImplicit(ASN1Tag.makeContextTag(type));

	 // Types are compared with ==, so slot 0 must hold the same constants the factory methods
	 // store.
	 if (type == AND || type == OR) {
		// AND and OR children sit in slots 1 to the end. A filter with only slot 0 encodes an
		// empty SET OF.
		int len = enc.encodeSetOf();
		for (int i=1; i<expression.length; ++i)
		  ( (LDAPFilter) expression[i]).encode(enc);
		enc.endOf(len);
	 }
	 else if (type == NOT) {
		// The negated filter is a CHOICE, so [2] must wrap it (explicit tag); tagging it
		// implicitly would replace its own tag and drop the NOT.
		int len = enc.encodeSequence();
		( (LDAPFilter) expression[1]).encode(enc);
		enc.endOf(len);
	 }
	 else if (type == EQUALITY_MATCH || type == GREATER_OR_EQUAL
			  || type == LESS_OR_EQUAL || type == APPRROX_MATCH) {

		// The value goes through the attribute's own encodeValue, so its class must suit that
		// LDAPAttrib.
		int len = enc.encodeSequence();
		LDAP.encodeAsOctetString(enc, expression[1]);
		((LDAPAttrib)expression[1]).encodeValue(enc, expression[2]);
		enc.endOf(len);
	 }
	 else if (type == PRESENCE_TEST) {
		// A presence test encodes only the attribute name, with no SEQUENCE around it.
		LDAP.encodeAsOctetString(enc, expression[1]);
	 }
	 else if (type == SUBSTRING_MATCH) {
		// Encodes SEQUENCE { type, SEQUENCE OF pieces }, tagged [0] initial, [1] any, [2] final.
		// Null slots are left out.
		int seqLen = enc.encodeSequence();
		LDAP.encodeAsOctetString(enc, expression[1]);
		int len = enc.encodeSequenceOf();
		if (expression[2] != null) {
		  enc.nextIsImplicit(ASN1Tag.makeContextTag(0));
		  LDAP.encodeAsOctetString(enc, expression[2]);
		}
		// Any pieces occupy slots 3 up to length-2, and final is always the last slot. With two
		// any pieces the array has 6 slots: any at 3 and 4, final at 5.
		for (int i=3; i<expression.length-1; ++i)
		  if (expression[i] != null) {
			enc.nextIsImplicit(ASN1Tag.makeContextTag(1));
			LDAP.encodeAsOctetString(enc, expression[i]);
		  }
		if (expression[expression.length - 1] != null) {
		  enc.nextIsImplicit(ASN1Tag.makeContextTag(2));
		  LDAP.encodeAsOctetString(enc, expression[expression.length - 1]);
		}
		enc.endOf(len);
		enc.endOf(seqLen);
	 }
	 else {
		throw new Error("Internal error! Unknown filter type: " + type);
	 }
  }

  //------------------------
  // to String
  //------------------------

  private String quoteString(String str)
  {
	 // Backslash-escapes '*', '\\' and ')' so that the parser's backslash rule reads them back
	 // literally. Input without them is returned unchanged.
	 if (str.indexOf('*') < 0
		 && str.indexOf('\\') < 0
		 && str.indexOf(')') < 0) return str;
	 StringBuffer sb = new StringBuffer();

	 for(int i=0, len=str.length(); i<len; ++i) {
		char ch = str.charAt(i);
		if (ch == '*' || ch == '\\' || ch == ')') sb.append('\\');
		sb.append(ch);
	 }
	 return sb.toString();
  }

  private void toString(StringBuffer sb)
  {
	 sb.append('(');
	 if (expression[0] == PRESENCE_TEST) {
		sb.append(expression[1].toString());
		sb.append("=*)");
		return;
	 }
	 // Writes initial, then '*' before every later slot, including final. Slots {type, attr, "a",
	 // "b", null} give "(attr=a*b*)".
	 if (expression[0] == SUBSTRING_MATCH) {
		LDAPAttrib attr = (LDAPAttrib)expression[1];
		sb.append(attr.toString());
		sb.append('=');
		if (expression[2] != null)
		  sb.append(
				  quoteString(attr.valueToString(expression[2])));
		for (int i=3; i<expression.length; ++i) {
		  sb.append('*');
		  if (expression[i] != null)
			sb.append(
				quoteString(attr.valueToString(expression[i])));
		}
		sb.append(')');
		return;
	 }
	 String single = null;
	 String multi  = null;

	 if      (expression[0] == GREATER_OR_EQUAL) single = ">=";
	 else if (expression[0] == LESS_OR_EQUAL   ) single = "<=";
	 else if (expression[0] == APPRROX_MATCH   ) single = "~=";
	 else if (expression[0] == EQUALITY_MATCH  ) single = "=" ;
	 else if (expression[0] == AND             ) multi  = "&" ;
	 else if (expression[0] == OR              ) multi  = "|" ;
	 else if (expression[0] == NOT             ) multi  = "!" ;
	 else throw new RuntimeException("Internal error.");

	 if (single != null) {
		sb.append(expression[1].toString());
		sb.append(single);
		sb.append(
			quoteString(((LDAPAttrib)expression[1]).valueToString(expression[2])));
		sb.append(')');
		return;
	 }

	 // Each child writes its own parentheses, so AND of two children gives "(&(a=1)(b=2))".
	 sb.append(multi);

	 for(int i=1; i<expression.length; ++i) {
		((LDAPFilter) expression[i]).toString(sb);
	 }
	 sb.append(')');
  }

  /** @return The filter expression in RFC 2254 style as a String.
   * Note the result is not guaranteed to be identical to the input
   * String used to construct this filter.
   */
  public String toString()
  {
	 StringBuffer sb = new StringBuffer();
	 toString(sb);
	 return sb.toString();
  }

  //------------------------
  // query
  //------------------------

  /**
   * Get the filter type.
   * @return One of EQUALITY_MATCH, GREATER_OR_EQUAL, LESS_OR_EQUAL,
   * APPROX_MATCH, PRESENCE_TEST, SUBSTRING_MATCH, AND, OR, NOT.
   */
  public Integer filterType() { return (Integer) expression[0]; }

  /**
   * Get the components of the filter expression:
   * <ul>
   * <li>
   * For EQUALTIY_MATCH, GREATER_OR_EQUAL, LESS_OR_EQUAL, APPROX_MATCH:
   * Object[3], Object[1] is the LDAPAttrib describing the type of attribute,
   * Object[2] is a Java Object that is the value of this attribute
   * to be compared against.
   * <p>
   * <li>
   * For PRESENCE_TEST: Object[2], with Object[1] being the LDAPAttrib
   * for which the presence test should be applied.
   * <p>
   * <li>
   * For SUBSTRING_MATCH:
   * Object[], with Object[1] being the LDAPAttrib for which the
   * substring test should be applied. Object[2] ... Object[Object.length-1]
   * are either null (meaning: match anything) or objects of type String
   * representing the substrings these objects are: initial, any, final.
   * <p>
   * <li>
   * For AND, OR: Object[N+1], with elements at positions 1 to N are
   * LDAPFilter instances being the terms of an LDAP AND/OR expression:
   * AND/OR is true if ALL/ANY of it's terms is true.
   * <p>
   * <li>
   * For NOT: Object[2], with element at position 1 is an LDAPFilter
   * that is being negated.
   * </ul>
   * @see #enumOperands
   */
  public Object[] operands()
  {
	 // Slot 0 is left null so indexes match the layout above, and the caller's array is separate
	 // from expression.
	 Object[] ops = new Object[expression.length];
	 // copy without the first element (filter type)
	 System.arraycopy(expression, 1, ops, 1, ops.length - 1);
	 return ops;
  }

  /**
   * Like {@link #operands}, but returns an Enumeration for the operands.
   */
  public Enumeration enumOperands()
  { return new ArrayEnumerator(expression, 1, expression.length-1, 0); }

  //------------------------
  // Composite parsing
  //------------------------

  private static LDAPFilter filterComp(
		  String filter, int[] posRef, LDAPContext ctx)
  {
	 // Recursive descent. posRef is an in/out cursor: on entry it points at '(', on return just
	 // past the matching ')'.
	 int flen = filter.length(), pos = posRef[0], i, p;
	 char ch = 0;
	 // ensure the first char is a (
	 if (pos < flen && (ch=filter.charAt(pos)) != '(')
		throw new IllegalArgumentException("Expecting `('");
	 ++pos;
	 // check if composite type
	 if (pos < flen && ((ch = filter.charAt(pos)) == '!'
						|| ch == '&' || ch == '|') ) {
		// composite expression.
		Vector v = new Vector();
		// Children advance posRef themselves, so the loop reads the shared cursor rather than pos.
		++pos; posRef[0] = pos;
		if (pos >= flen)
		  throw new IllegalArgumentException("Missing `)'");
		for (;;) {
		  if (filter.charAt(posRef[0]) == ')') {
			 ++posRef[0];
			 // '!' takes exactly one child. Zero or several children are rejected.
			 if (ch == '!') {
				if (v.size() != 1)
				  throw new IllegalArgumentException(
						  "! must have exacly one filter component");
				return makeNot( (LDAPFilter) v.elementAt(0));
			 }
			 // An empty '&' list falls through to NONE, so "(&)" parses to the objectclass
			 // presence test. An empty '|' list gives the empty disjunction, matching nothing.
			 if (v.size() > 0 || ch == '|')
			   return ch == '|' ? makeOr( v) : makeAnd( v);
			 break;
		  }
		  v.addElement(filterComp(filter, posRef, ctx));
		  if (posRef[0] >= flen)
			throw new IllegalArgumentException("Missing `)'");
		}
		return NONE;
	 }

	 // attribute type
	 for(p = pos; p<flen; ++p) {
		ch = filter.charAt(p);
		if (ch == '=' || ch == '~' || ch == '<'
			|| ch == '>' || ch == ')') break;
	 }
	 int rightAttr = p;
	 char op = ch;
	 // '<', '>' and '~' must be followed by '='. op keeps only the first character, so "<=" is
	 // stored as '<', and a missing '=' sets op to 0.
	 if (p != flen && op != ')'
		 && (op == '<' || op == '>' || op == '~')) {
		// parse op
		++p;
		if (p != flen && filter.charAt(p) != '=')
		  op = 0;
	 }
	 if (p == flen || op == ')' || op == 0)
	   throw new IllegalArgumentException(
					   "Attribute `" + filter.substring(posRef[0], p)
					   + "' not followed by operator and value");
	 if (pos == rightAttr)
	   throw new IllegalArgumentException("Empty attribute name");
	 LDAPAttrib attr = ctx.parseAttribute(filter.substring(pos, rightAttr));

	 // value
	 Vector sa = op == '=' ? new Vector() : null; // string array
	 boolean esc = false;
	 StringBuffer sb = new StringBuffer();

	 // p is on the last operator character here, so the pre-increment starts at the value.
	 for(++p; p<flen && (ch=filter.charAt(p)) != ')'; ++p) {
		// An unescaped '*' closes a piece. esc is reset, so hex mode applies per piece.
		if (ch == '*' && op == '=') {
		  sa.addElement(sb.toString());
		  sb = new StringBuffer();
		  esc = false;
		  continue;
		}
		// A backslash takes the next character literally. A backslash inside a hex piece or at the
		// end is an error.
		if (ch == '\\') {
		  if (esc || ++p == flen) throw new IllegalArgumentException(
				"Illegal backslash");
		  ch = filter.charAt(p);
		}
		else if (ch == '#' && sb.length() == 0) {
		  esc = true;
		  continue;
		}
		else if (esc) {
		  if (p + 2 > flen)
			throw new IllegalArgumentException("Odd number of hex digits");
		  int x = (Character.digit(filter.charAt(p++), 16) << 4)
				  | Character.digit(filter.charAt(p), 16);
		  // Character.digit returns -1 for a non-hex character, which makes x negative whichever
		  // digit was bad.
		  if (x < 0)
			throw new IllegalArgumentException("Illegal hex digits");
		  ch = (char)x;
		}
		sb.append(ch);
	 }
	 if (p == flen) throw new IllegalArgumentException("Expecting `)'");
	 ++p;
	 // Leaves the cursor just past this filter's ')' for the caller.
	 posRef[0] = p;
	 String rightVal = sb.toString();

	 // At least one '*' was seen: "a*b*c" gives pieces [a, b, c], meaning initial a, any [b],
	 // final c. "a*" gives initial a, final null.
	 if (op == '=' && sa.size() > 0) {
		sa.addElement(rightVal);
		int n = sa.size();
		String initial = sa.elementAt(0).toString(),
		any[] = null,
		afinal = null;
		if (initial.length() == 0) initial = null;
		if (n >= 2 && (afinal = sa.elementAt(n-1).toString()).length() == 0)
		  afinal = null;
		// any gets n-2 slots, and n is then decremented so the loop copies the middle pieces. For
		// n=4 it copies pieces 1 and 2. Empty middle pieces stay "" rather than null.
		if (n >= 3)
		  for (any = new String[n-- - 2], i = 1; i<n; ++i)
			any[i-1] = sa.elementAt(i).toString();
		// A lone "*" gives pieces ["", ""], so everything is null and the result is a presence
		// test.
		if (initial == null && any == null && afinal == null)
		  return makePresent(attr);
		return makeSubstringMatch(attr, initial, any, afinal);
	 }
	 if (op == '=') return makeEqualityMatch(attr, rightVal);
	 if (op == '<') return makeLessOrEqual(attr, rightVal);
	 if (op == '>') return makeGreaterOrEqual(attr, rightVal);
	 if (op == '~') return makeApproxMatch(attr, rightVal);
	 throw new RuntimeException("Internal error");
  }

  /** A filter that is true for any LDAP entry. */
  public final static LDAPFilter NONE
	= makePresent(ATTR_OBJECTCLASS);

  /**
   * Parse a String containing a filter expression and return the
   * LDAPFilter instance for it. If the String does not start with
   * <CODE>(</CODE>, it is enclosed in parentheses before parsing.
   * <p>
   * Currently, this method does not make all checks that ensure valid filter
   * expressions. E.g. the expression <CODE>(|)</CODE> parses correctly.
   * A null or empty filter String yields {@link #NONE}, the filter
   * <CODE>(objectclass=*)</CODE>.
   * @param filter A String containing an LDAP filter expression
   * @param ctx The LDAPContext for looking up LDAPAttrib instances
   * for the attributes in the filter expression (may be null for the
   * default LDAP context).
   * @return The LDAPFilter instance for the requested filter expression.
   */
  public static LDAPFilter parse(String filter, LDAPContext ctx)
  {
	 // Returns the shared NONE instance, which is also what an empty '&' list yields.
	 if (filter == null || filter.length() == 0)
	   return NONE;
	 if (ctx == null)
	   ctx = LDAP.defaultContext;
	 // A bare "cn=x" is treated as "(cn=x)".
	 if (filter.charAt(0) != '(')
	   filter = '(' + filter + ')';
	 return filterComp(filter, new int[1], ctx);
  }

  //------------------------
  // create
  //------------------------

  /**
   * Create an LDAPFilter representing a "equality match" test, i.e.
   * attribute = value.
   * @param type The kind of attrbute (its ASN.1 based description).
   * @param value The Java Object representing the value of this attribute
   * to be tested. Its class must match the value class/type of the <CODE>
   * type</CODE> parameter. Both commonly used or user defined
   * LDAPAttribs can be used.
   * @return An LDAPFilter that represents an epression of the form
   * (type=value), where type is the ASN.1 or RFC 2254 based representation
   * for <CODE>type</CODE> and value is based on the LDAPAttrib instance
   * <CODE>type</CODE>.
   */
  public static LDAPFilter makeEqualityMatch(LDAPAttrib type, Object value)
  { return makeAVA(EQUALITY_MATCH, type, value); }

  /**
   * Create an LDAPFilter representing a "approximate match" test which
   * evaluates to true if the attribute and the value approximately match.
   * @param type
   * @param value
   * @see #makeEqualityMatch(LDAPAttrib, Object)
   */
  public static LDAPFilter makeApproxMatch(LDAPAttrib type, Object value)
  { return makeAVA(APPRROX_MATCH, type, value); }

  /**
   * Create an LDAPFilter representing a "greater or equal" test, i.e.
   * attribute value is not before the <code>value</code> parameter in an
   * alphabetical ordering.
   * @param type
   * @param value
   * @see #makeEqualityMatch(LDAPAttrib, Object)
   */
  public static LDAPFilter makeGreaterOrEqual(LDAPAttrib type, Object value)
  { return makeAVA(GREATER_OR_EQUAL, type, value); }

  /**
   * Create an LDAPFilter representing a "less or equal" test, i.e.
   * attribute value is not after the <code>value</code> parameter in an
   * alphabetical ordering.
   * @param type
   * @param value
   * @see #makeEqualityMatch(LDAPAttrib, Object)
   */
  public static LDAPFilter makeLessOrEqual(LDAPAttrib type, Object value)
  { return makeAVA(LESS_OR_EQUAL, type, value); }

  /**
   * Create an LDAPFilter representing a presence test, i.e. evaluating
   * to true iff an attribute of type <CODE>type</CODE> and some value is
   * is present in the entry.
   * @param type The type of attribute to be tested for presence.
   */
  public static LDAPFilter makePresent(LDAPAttrib type)
  {
	 LDAPFilter f = new LDAPFilter(2);
	 f.expression[0] = PRESENCE_TEST;
	 f.expression[1] = type;
	 return f;
  }

  /**
   * Create an LDAPFilter representing a substring expression, i.e.
   * a test of the form (type=initial*any[0]*any[1]...*any[n-1]*final)
   * @param initial May be null.
   * @param any May be null.
   * @param fina May be null.
   */
  public static LDAPFilter makeSubstringMatch(LDAPAttrib type,
											  String initial,
											  String[] any,
											  String fina)
  {
	 // Slots are type, attribute, initial, the any pieces, then final. Final always occupies the
	 // last slot, even when null.
	 LDAPFilter f = new LDAPFilter(4 + (any == null ? 0 : any.length) );
	 f.expression[0] = SUBSTRING_MATCH;
	 f.expression[1] = type;
	 f.expression[2] = initial;
	 if (any != null)
	   System.arraycopy(any, 0, f.expression, 3, any.length);
	 f.expression[f.expression.length - 1] = fina;
	 return f;
  }

  /**
   * Create an LDAPFilter representing a negation of some other filter.
   * @param filter The filter to be negated.
   * @see #makeEqualityMatch(LDAPAttrib, Object)
   */
  public static LDAPFilter makeNot( LDAPFilter filter )
  {
	 LDAPFilter f = new LDAPFilter(2);
	 f.expression[0] = NOT;
	 f.expression[1] = filter;
	 return f;
  }

  /**
   * Create a conjunction of other filters.
   * @param op1
   * @param op2
   * @see #makeEqualityMatch(LDAPAttrib, Object)
   */
  public static LDAPFilter makeAnd( LDAPFilter op1, LDAPFilter op2 )
  { return makeMultiOps(AND, op1, op2); }

  /**
   * Create a disjunction of other filters.
   * @param op1
   * @param op2
   * @see #makeEqualityMatch(LDAPAttrib, Object)
   */
  public static LDAPFilter makeOr( LDAPFilter op1, LDAPFilter op2 )
  { return makeMultiOps(OR, op1, op2); }

  /**
   * Create a conjunction of other filters.
   * @param operands Can be of zero length, in which case the empty
   * conjunction (which is true for any entry) is returned.
   * @see #makeAnd(LDAPFilter, LDAPFilter)
   */
  public static LDAPFilter makeAnd( LDAPFilter[] operands )
  { return makeMultiOps(AND, operands); }

  /**
   * Create a disjunction of other filters.
   * @param operands If is of zero length, an LDAPFilter expressing the
   * empty disjunction (which is false for any entry) is returned.
   * @see #makeOr(LDAPFilter, LDAPFilter)
   */
  public static LDAPFilter makeOr( LDAPFilter[] operands )
  { return makeMultiOps(OR, operands); }

  /**
   * Used internally by the filter parser.
   */
  public static LDAPFilter makeAnd( Vector operands )
  { return makeMultiOps(AND, operands); }

  /**
   * Used internally by the filter parser.
   */
  public static LDAPFilter makeOr( Vector operands )
  { return makeMultiOps(OR, operands); }

  // used internally by makeAnd and makeOr
  static LDAPFilter makeMultiOps( Integer type,
								  LDAPFilter op1,
								  LDAPFilter op2 )
  {
	 LDAPFilter f = new LDAPFilter(3);
	 f.expression[0] = type;
	 f.expression[1] = op1;
	 f.expression[2] = op2;
	 return f;
  }

  // used internally by makeAnd and makeOr
  static LDAPFilter makeMultiOps( Integer type, LDAPFilter[] operands )
  {
	 // A zero-length array yields a filter with only slot 0, which toString writes as "(&)" or
	 // "(|)".
	 LDAPFilter f = new LDAPFilter(1 + operands.length);
	 f.expression[0] = type;
	 System.arraycopy(operands, 0, f.expression, 1, operands.length);
	 return f;
  }

  // used internally by makeAnd and makeOr
  static LDAPFilter makeMultiOps( Integer type, Vector operands )
  {
	 // Elements are stored without checks. encode and toString cast each one to LDAPFilter.
	 LDAPFilter f = new LDAPFilter(1 + operands.size());
	 f.expression[0] = type;
	 for (int i=0; i<operands.size(); ++i)
	   f.expression[i+1] = operands.elementAt(i);
	 return f;
  }

  // used internally by makeEqualityMatch, makeApproxMatch, makeGreaterOrEqual,
  // makeLessOrEqual
  static LDAPFilter makeAVA( Integer type,
							 LDAPAttrib leftHandSide,
							 Object rightHandSide )
  {
	  LDAPFilter f = new LDAPFilter(3);
	  f.expression[0] = type;
	  f.expression[1] = leftHandSide;
	  f.expression[2] = rightHandSide;
	  return f;
	}

  //------------------------
  // constructors
  //------------------------

  private LDAPFilter( int size )
  { expression = new Object[size]; }

}
