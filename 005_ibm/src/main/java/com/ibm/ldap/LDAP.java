package com.ibm.ldap;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Enumeration;

/**
 * This class represents the LDAP connection to a server.  It contains
 * methods for sending requests to the server, and auxiliary functions
 * to decode results and attributes stored in those results.
 * <br>
 * Note that LDAP abide by the usual client-server terminology: an LDAP
 * server responds to an LDAP client.  In a peer-to-peer situation, one
 * of the peers is client, and the other an "anonymous server".
 */
public class LDAP implements com.ibm.ldap.LDAPConstants {

	//================================================================
	// User-friendly static methods
	//================================================================

	/**
	 * Encodes a value as an octetstring.
	 * The procedure used to achieve this is as follod:
	 * <ul>
	 *	<li>if the value is null, generate []
	 *	<li>if the value is a byte array, use it directly
	 *	<li>else use toString(), then makeOctetString on this
	 * </ul>
	 *
	 * @see	#makeOctetString
	 * @param value	the object to encode
	 */
	static void encodeAsOctetString(ASN1Encoder enc, Object value) throws ASN1Exception {
		// A null value is sent as an empty octet string, so on decoding it cannot be told apart
		// from an empty value.
		if (value == null)
			enc.encodeOctetString(EMPTY);
		else if (value instanceof byte[])
			enc.encodeOctetString((byte[])value);
		else 
			enc.encodeOctetString(makeOctetString(value.toString()));		
    }

	/**
	 * Encode a type-and-value as a sequence of (type value),
	 * where type is encoded as an octetstring and value
	 * is encoded following the convention used in encodeAsOctetstring.
	 * <br>
	 * This method will attempt to match-up the object type, provided it is a string,
	 * to an attribute of the same name.
	 *
	 * @param enc	the ASN.1 encoder to use
	 * @param context	the context to take attribute definitions from
	 * @param type	the type of the object
	 * @param value	the value of the object
	 * @see	#encodeAsOctetString
	 */
	static void encodeTypeAndValue(ASN1Encoder enc, LDAPContext context, Object type, Object value) throws ASN1Exception {
		int asn1id = enc.encodeSequence();
		encodeAsOctetString(enc, type);

		// If the type names an attribute in the context, that attribute encodes the value.
		// Otherwise the value is encoded as a plain octet string.
		LDAPAttrib a = context.findAttribute(type);
		if (a == null)
			encodeAsOctetString(enc, value);
		else
			a.encodeValue(enc, value);

		enc.endOf(asn1id);
	}

	/**
	 * Decode an octetstring into a java.lang.String.
	 * First an octetstring is decoded into a byte[], which is then converted to
	 * a (new) String through the makeJavaString() method.  This will imply a new
	 * allocation of the byte[] + the String, take care.
	 *
	 * @param	dec	the decoder to decode the octetstring from
	 * @see	#makeJavaString
	 */
	static String decodeOctetStringAsString(ASN1Decoder dec) throws ASN1Exception {
		byte octets[] = dec.decodeOctetString();

		// An empty octet string decodes to null, not "".
		if (octets.length == 0)
			return null;
		else
			return makeJavaString(octets);
    }

	//================================================================
	// Useful static methods/globals
	//================================================================

	/**
	 * Converts a byte[] into a String, by cramming bytes in the
	 * low bytes of Java chars.
	 *
	 * @param	b	the bytes to convert
	 */
	public static String makeJavaString(byte[] b) {
		if (b == null)
			return null;
		else
			try {
				// ISO8859_1 maps each byte 0x00-0xFF to the char with the same code. This makes it
				// the exact inverse of makeOctetString for chars up to U+00FF.
				return new String(b, "ISO8859_1");
			} catch (UnsupportedEncodingException e) {
				return null; // Can't happen	
			}
    }

    /**
	 * Converts a java.lang.String into a byte[] by cramming the low
	 * bytes of the chars in the bytes.
     * <br>
	 * If the string is null, an empty byte[] is returned.
	 *
	 * @param	s	the String to convert
	 */
	public static byte[] makeOctetString(String s) {
		if (s == null)
			return EMPTY;
		else
			try {
				// Chars above U+00FF have no ISO8859_1 byte, so they do not survive the round
				// trip.
				return s.getBytes("ISO8859_1");
			} catch (UnsupportedEncodingException e) {
				return null; // Can't happen 
			}
    }     

	// Group index is code/16, position in the group is code%16
	static String[][] resultCodes  = {
		{
			"success",
			"operations error",
			"protocol error",
			"time limit exceeded",
			"size limit exceeded",
			"compare false",
			"compare true",
			"auth method not supported",
			"strong auth required",
			"partial results"
		},{
			"no such attribute",
			"undefined attribute type",
			"inappropriate matching",
			"constraint violation",
			"attribute or value exists",
			"invalid attribute syntax"
		},{
			"no such object",
			"alias problem",
			"invliad dn syntax",
			"is leaf",
			"alias dereferencing problem"
		},{
			"inappropriate authentication",
			"invalid credentials",
			"insufficient access rights",
			"busy",
			"unavailable",
			"unwilling to perform",
			"loop detect"
		},{
			"naming violation",
			"object class violation",
			"not allowed on non leaf",
			"not allowed on rdn",
			"entry already exists",
			"object class mods prohibited",
			"results too large"
		},{
			"other result code",
			"server down",
			"local error",
			"encoding error",
			"decoding error",
			"timeout",
			"auth unknown",
			"filter error",
			"user cancelled",
			"param error",
			"no memory"
    	}
	};

    /**
	 * Converts an integer result LDAP code to its string representation.
     */
	public static String resultCodeToString(int code) {
		int j = code/16;
		int k = code%16;

		if ((code < 0) || (j >= LDAP.resultCodes.length) || (k >= LDAP.resultCodes[j].length))
			return "LDAP result code #"+code;
		
		return LDAP.resultCodes[j][k];
    }

	static String[] msgTypes = {
		"bind request",	// 0
		"bind response",
		"unbind request",
		"search request",
		"search response (ok)",
		"search response (err)",
		"modify request",
		"modify response",
		"add request",
		"add response",
		"del request",
		"del response",
		"modify RDN request",
		"modify RDN response",
		"compare request",
		"compare response",
		"abandon request"	// 16
	};

    /**
	 * Return a string that represents an LDAP message type.
	 */
	public static String messageTypeToString(int typ) {
		return (typ < 0 || typ >= msgTypes.length) ? ("Message type #" + typ) : (msgTypes[typ]);
    }

    /** Contains the attributes that usually appear in directories.  */
	public static LDAPContext defaultContext() {
		// A clone is returned so that attributes a caller adds never reach the shared default
		// context.
		return (LDAPContext)defaultContext.clone();
    }
	public static Enumeration defaultAttributes() {
		// This enumerates the shared default context itself, not a copy.
		return defaultContext.attributes();
	}

	static LDAPContext defaultContext = new LDAPContext();
	static {
			defaultContext.addAttribute(ATTR_OBJECTCLASS);
			defaultContext.addAttribute(ATTR_CN);
			defaultContext.addAttribute(ATTR_SERIALNUMBER);
			defaultContext.addAttribute(ATTR_C);
			defaultContext.addAttribute(ATTR_L);
			defaultContext.addAttribute(ATTR_ST);
			defaultContext.addAttribute(ATTR_STREET);
			defaultContext.addAttribute(ATTR_STREET);
			defaultContext.addAttribute(ATTR_O);
			defaultContext.addAttribute(ATTR_OU);
			defaultContext.addAttribute(ATTR_T);
	}

	static int debugId;
	private int conId;
	void printDebug(String msg)  { System.err.println(conId + " " + msg); }

	//================================================================
	// Ivars
	//================================================================

	BEREncoder enc;
	private BERDecoder dec;
	private int msgId;
	private InputStream input;
	private OutputStream output;
    // stop sending requests to engine after 1st error
	private LDAPException broken;
	private LDAPContext context;
	Object daemon;	// used by LDAPDaemon to avoid another obj to be created.

	private Boolean queueLock = new Boolean(true);
	private LDAPJob jobs;	// must be sequenced on msgSeqNumber	
    private int asn1id = Integer.MAX_VALUE;	// id of AS N.1 request id
	int tracePDU; // If >0, trace PDU. Also holds PDU count.
	public boolean debug = false;

	//================================================================
	// ASN.1 auxiliary functions
	//================================================================

	void encodeTypeAndSetOfValues(java.lang.Object[] tAndV) throws ASN1Exception {
		if ((tAndV.length == 0) || !(tAndV[0] instanceof LDAPAttrib))
			throw new IllegalArgumentException("Malformed attribute values array");

		// Element 0 is the attribute and the rest are its values. The output is SEQUENCE { type,
		// SET OF values }, and the SET is closed before the SEQUENCE.
		LDAPAttrib a = (LDAPAttrib)tAndV[0];
		int asn1id = enc.encodeSequence();
		encodeAsOctetString(enc, a);
		int i = enc.encodeSetOf();
		for (int j = 1; j < tAndV.length; j++)
			a.encodeValue(enc,tAndV[j]);

		enc.endOf(i);
		enc.endOf(asn1id);
	}

    /**
	 * This method encodes the general stuff to start all LDAP requests.
     * It will also record the request in a local variable so that it can be
     * matched with the response, once the request is executed.
	 * <br>
	 * Unbind and abandon requests are not recorded, since they have no
	 * responses.  Only one request is encoded at a time; other callers
	 * wait until the encoder is released.
	 *<br>
	 * Care to enc.endOf() encoding must be taken, subclasses should keep track
	 * and the AS N.1 ids encountered, and end them in the reverse of the opening	
	 * sequence.
	 *
	 * @param	msgType	type of LDAP message
	 * @exception	LDAPException	if the connection is broken
	 */
	synchronized void startRequest(int msgType) throws LDAPException, ASN1Exception {
		if (broken != null)
			throw broken;

		// Integer.MAX_VALUE in asn1id means the encoder is idle. Callers fill in request
		// parameters outside this lock, between startRequest and completeRequest, so this flag is
		// what keeps two requests from mixing in the one encoder. wait() releases the monitor, and
		// interrupts are ignored because the loop checks the flag again.
		while (asn1id != Integer.MAX_VALUE) { // ASN.1 encoder busy
			try {
				if (debug)	printDebug("Encoder busy. Waiting...");
				wait();	
            } catch (InterruptedException e) {}
		}

		msgId++;

		if (debug)	printDebug("Req<#" + msgId + " " + LDAP.messageTypeToString(msgType) + ">");

		// abandon (16) and unbind (2) get no response, so no job is queued
		if ((msgType == ABANDON_REQUEST)||(msgType == UNBIND_REQUEST)) {
			;
		} else {
			synchronized(queueLock) {
				// Jobs are added at the head, so the list runs newest first.
				jobs = new LDAPJob(this, msgType, msgId, jobs);
			}
        }

		asn1id = enc.encodeSequence();
		enc.encodeInteger(msgId);
		// The next element the caller encodes is tagged [APPLICATION msgType], so a search body
		// goes out as [APPLICATION 3].
		enc.nextIsImplicit(ASN1Tag.makeApplicationTag(msgType));
		// Parameters are now fill-able by caller
    }

    /**
	 * This method finishes off encoding an LDAP request, and sends it off so
	 * that it can be executed by the matching LDAP server.
	 * <br>
	 * This method does not wait for the response from the LDAP server;
	 * caller may do that through the returned job.
	 *
	 * @return	the job queued for the request
	 * @exception	LDAPException	if the connection is broken
    */
	synchronized LDAPJob completeRequest() throws LDAPException, ASN1Exception, IOException { 
		if (broken != null)
			throw broken;
		// the job startRequest queued: once the request is out, the daemon may take it off the list
		LDAPJob job;
		synchronized(queueLock) {
			for (job = jobs; job != null && job.msgSeqNumber() != msgId; job = job.next)
				;
		}

		// This closes the outer message sequence opened in startRequest. Every sequence the caller
		// opened must already be closed, innermost first.
		enc.endOf(asn1id);
		// Reset before the write so that waiting requesters can proceed once notify() runs, even
		// if only one of them is woken.
		asn1id = Integer.MAX_VALUE;
		enc.finish();

		if (tracePDU > 0) {
			byte[] b = enc.toByteArray();
			System.err.println("Sent PDU:");

			int j = 0;
			for (int i = 0; i < b.length; i++) {
				int k = b[i] & 0xFF;
				if (j == 0)
					System.err.print("> ");

				// Each byte is printed as two hex digits, 16 bytes per line, so 0x30 prints as "30
				// ".
				System.err.print("0123456789ABCDEF".charAt((k>>4)&0xF));
				System.err.print("0123456789ABCDEF".charAt(k&0xF));
				System.err.print(" ");
				if (++j >= 16) {
					System.err.println();
					j = 0;
				}
			}
			if (j < 16)
				System.err.println();

			output.write(b);
		} else {
			byte b[] = enc.toByteArray();
			output.write(b);
		}

		output.flush();		
		// Both completeRequest and abortRequest reset the encoder and notify, so no request can
		// leave the encoder claimed.
		enc.init(); // Release bytes to GC

		notify();	// next job in line (if any) may proceed
		return job;
    }

	/**
     * Releases resources allocated inside a startRequest().
     * Methods that indicate that a request has been aborted
     * must call this.
     */
	synchronized void abortRequest() {
		asn1id = Integer.MAX_VALUE;	
		enc.init();
		notify();	
	}

	/**
	 * Returns the exception that marked the current connection as "broken".
	 * This method is synchronized because another thread may break
	 * the connection at any time, although the most frequent case of such
	 * an event is due to caller's fault, ie. a bad bind.
	 *
	 * @return the exception that marked this LDAP connection as broken, null if ok */
	public synchronized LDAPException isBroken() {
		return broken;
    }

    /**
     * Record that an exception has broken the connection,
     * remember it and unbind.
     * This method is synchronized to protect broken variable.
     */
	synchronized LDAPException fatal(Object s) {
		// Only the first cause is kept. Later calls return the same exception without sending
		// another unbind.
		if (broken == null) {
			// Unbind first: it sends nothing on a connection already marked broken.
			this.unbind();
			if (s instanceof LDAPException)
				broken = (LDAPException)s;
			else
				broken = new LDAPException(s.toString());
		}

		return broken;
    }

	/** Finds the LDAPJob corresponding to a sequence number and removes it from the queue
	 * @return	the job corresponding to the seqnumber or throw
	 * a fatal exception if no queued job has it */
	LDAPJob findJob(int seqNumber) throws LDAPException {
		synchronized(queueLock) {
			// The head is the newest job. Any other match is unlinked through its predecessor,
			// which is why the scan checks j.next.
			if ((jobs == null) || (jobs.msgSeqNumber() != seqNumber)) {
				for (LDAPJob j = jobs; j != null && j.next != null; j=j.next) {
					if (j.next.msgSeqNumber() == seqNumber) {
						LDAPJob rc = j.next;
						j.next = j.next.next;
						return rc;
					}
				}
			} else { // Common path: matches 1st job on queue
				LDAPJob rc = jobs;
				jobs = jobs.next;
				return rc;
			}
		} // synchronized
		// fatal is called outside queueLock. The lock order elsewhere is this, then queueLock, and
		// taking this while holding queueLock could deadlock against startRequest.
		throw fatal("Received message with unmatched sequence number");
	}

	/** Called to inform all threads waiting for a job or intermediate step
	 * 	that something is about to happen (bind, close, whatever; the
	 *	only thread that is still executing this code should be the true
	 *	receiver, and it will terminate soon.) */
	void deblockThreads() {
		synchronized(queueLock) {
			for (LDAPJob i, j = jobs; j != null; ) {
				i = j.next;
				j.next = null;
				synchronized(j) {
					if (debug)	printDebug("Deblock Job<" + j + "> due to unbind/close.");
					j.notifyAll();
				}
				j = i;
			}
			jobs = null;
		}

	}

    /** Reads the LDAP responses and delivers them to their jobs,
     *	until the daemon's own job is answered or an error occurs.
	 */
	void readLoop() {
		try {
		for (;;) {
				if (tracePDU > 0)	// Trace protocol, PDU packet count is kept in ->tracePDU
					tracePDU++;

				int asn1id = dec.decodeSequence();
				int s = dec.decodeIntegerAsInt();
				LDAPJob job = findJob(s);		
				LDAPResult result = null;
				int responseMessageType = -1;

				int qtyp = dec.peekNextTag();
				if (ASN1Tag.getTagClass(qtyp) != 1)	// application class
					throw fatal("Received illegal (not application class): " + ASN1Tag.tagToString(qtyp));

				qtyp = ASN1Tag.getTagNumber(qtyp);

				switch (qtyp) {
					case BIND_RESPONSE:		// bind response
	                case MODIFY_RESPONSE:		// modify response
                    case ADD_RESPONSE:		// add response
					case DEL_RESPONSE:	// del response
					case MODIFY_RDN_RESPONSE:	// modify RDN response
					case COMPARE_RESPONSE:	// compare response
						dec.nextIsImplicit(ASN1Tag.makeApplicationTag(qtyp));
						result = new LDAPResult(dec);
						// Each response tag is one more than its request tag: a modify response
						// (7) answers a modify request (6).
						responseMessageType = qtyp - 1;
	                    break;

					case SEARCH_RESPONSE:		// search response (ok)
						dec.nextIsImplicit(ASN1Tag.makeApplicationTag(qtyp));
						result = new LDAPSearchResult(context, dec);
						responseMessageType = SEARCH_REQUEST;	// search request
						// more entries may follow: keep the job queued
						synchronized(queueLock) {
							// findJob removed the job, and more entries may follow for the same
							// search, so the job is put back at the head.
							job.next = jobs;
							jobs = job;
						}
	                    break;

					case SEARCH_RESPONSE_END:		// search response (err)
						dec.nextIsImplicit(ASN1Tag.makeApplicationTag(qtyp));
						result = new LDAPResult(dec);
						responseMessageType = SEARCH_REQUEST;	// search request
						break;
				}

				if (result == null) {
					throw fatal("Unrecognized message type: " + qtyp);
				} else if (job.requestMsgType() != responseMessageType) {
					throw fatal("Request/response message #" + job.msgSeqNumber() +
								" have mismatching types: "  +
								job.requestMsgType() + " / " + qtyp);
				}

				dec.endOf(asn1id);				// should be at end of message
				job.deliver(result);

				// The loop ends only when the daemon's own job is answered. Otherwise it runs
				// until an exception ends it.
				if (job.equals(daemon))	// was daemon sent packet ?
					break;
	        }

			// The daemon stops reading: clear it and wake up
			// the requesters still waiting on their jobs.
	        synchronized(this) {
				daemon = null;
				synchronized(queueLock) {
					for (LDAPJob job = jobs; job != null; job = job.next)
						if (job.threadsWaiting)
							synchronized(job) {
								job.notify();
							}
				}
			}
		} catch (LDAPException e) {
			synchronized(this) {
				broken = e;
			}
			// Any failure in reading marks the connection broken before unbinding, so later
			// requests throw that exception.
			this.unbind();
			this.deblockThreads();
		} catch (Exception e) {
			synchronized(this) {
				broken = new LDAPException(e.toString());
			}
			this.unbind();
			this.deblockThreads();
		}
    }
 
	//================================================================
	// User-friendly accessors
	//================================================================

	/** Returns current context.
	 *  Returns null if its the default one */
	public LDAPContext context() { return (context == defaultContext) ? null : context; }

	/** Find an attribute inside the current (or default context) syntax */
	public LDAPAttrib attributeFor(Object s) { return context.attributeFor(s); }

	//================================================================
	// LDAP requests
	//================================================================

	/**
	 * This method will issue a bind request, with any possible value
	 * for authetication (or lack thereof).
	 * <br>
	 * You do not need to bind in order to make other requests.
	 * <br>
	 * You probably want to use makeOctetString on your
	 * <code>credentials</code> argument if it is a Java string.
	 *
	 * @param dn	the distinguished name to bind for
	 * @param method	authentication method, used as the context tag of the credentials
	 * @param credentials	credentials to use
	 * @see com.ibm.ldap.LDAP#makeOctetString
	 * @exception	LDAPException	if the request cannot be sent
	 */
	public LDAPJob bind(Object dn, int method, Object credentials) throws LDAPException {
		// Clearing broken lets a bind be issued on a connection that an earlier error, unbind or
		// close marked broken.
		broken = null;
		boolean started = false;
		
		try {
			startRequest(BIND_REQUEST);		// bind request
			started = true;
			int asn1id = enc.encodeSequence();
			// LDAP protocol version 2.
			enc.encodeInteger(2);		// V2
			encodeAsOctetString(enc, dn);			// a distinguished name
			// The credentials are tagged with the context tag given by method. All the shorthand
			// bind methods pass 0, simple authentication.
			enc.nextIsImplicit(ASN1Tag.makeContextTag(method)); // Bind opt
			encodeAsOctetString(enc, credentials);		// a password
			enc.endOf(asn1id);
			return this.completeRequest();		// matches
	    } catch (Exception e) {
			// Any failure while encoding or sending marks the connection broken. Only the first
			// failure is kept as the cause.
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

    /** Bind with simple password authentication */
	public LDAPJob bind(Object dn, Object passwd) throws LDAPException {
		return this.bind(dn, 0, passwd);
    }

    /** Bind with a name and no password */
	public LDAPJob bind(Object dn) throws LDAPException {
		return this.bind(dn, 0, null);
    }

    /** Bind anonymous (default bind request) */
	public LDAPJob bind() throws LDAPException {
		return this.bind(null, 0, null);
    }

    /**
	 * Searchs the directory for entries with attributes
	 * that comply with given parameters.
	 * The operation will find all objects within the given scope,
	 * that obey the <code>filter</code>, and send back to the
	 * client the requested <code>attributes</code> set.
	 * <br>
	 * The results are sent asynchronously by the LDAP server; they are
	 * delivered to the returned job.
	 * <br>
	 * You probably want to use makeOctetString on your
	 * Java strings to encode them into octetstrings.
	 *
	 * @param	dn	root for the search, can be java.lang.String, byte[], whatever
	 * @param	scope	search scope
	 * @param	deref	dereferencing rules
	 * @param	sizeLimit	max nbr of entries to return (use 0 to unlimit)
	 * @param	timeLimit	max nbr of seconds for the query (use 0 to unlimit)
	 * @param	typesOnly	if true, do not return values
	 * @param	filter	filter to apply to the search
	 * @param   attribs the attributes to return
	 * @see com.ibm.ldap.LDAP#makeOctetString
	 * @see com.ibm.ldap.LDAPSearchResult
	 * @exception	LDAPException	if the request cannot be sent
	*/
	public LDAPJob search(Object dn, int scope, int deref, int sizeLimit, int timeLimit, boolean typesOnly, LDAPFilter filter, LDAPAttrib[] attribs) throws LDAPException {
		boolean started = false;
		try {
			startRequest(SEARCH_REQUEST);		// search request
			started = true;

			int asn1id = enc.encodeSequence();
			encodeAsOctetString(enc, dn);			// search base
			enc.encodeEnumeration(scope);
			enc.encodeEnumeration(deref);
			enc.encodeInteger(sizeLimit);
			enc.encodeInteger(timeLimit);
			enc.encodeBoolean(typesOnly);
			filter.encode(enc);

			// A null attribs array still sends an empty sequence.
			int s = enc.encodeSequenceOf();
			if (attribs != null)
				for (int j = 0; j < attribs.length; j++)
					encodeAsOctetString(enc, attribs[j]);
		
			enc.endOf(s);
			enc.endOf(asn1id);

			return this.completeRequest();
		} catch (Exception e) {
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

	public LDAPJob delete(Object dn) throws LDAPException {
		boolean started = false;
		try {
			startRequest(DEL_REQUEST);		// del request
			started = true;
			encodeAsOctetString(enc, dn);
			return this.completeRequest();
		} catch (Exception e) {
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

	public LDAPJob add(Object dn, Object[][] attribs) throws LDAPException {
		boolean started = false;
		try {
			startRequest(ADD_REQUEST);		// add request
			started = true;
			int asn1id = enc.encodeSequence();
			encodeAsOctetString(enc, dn);
			// Each attribs entry has the layout that encodeTypeAndSetOfValues expects: attribute
			// first, then its values.
			int s = enc.encodeSequence();		// attribute list
			for (int i = 0; i < attribs.length; i++) {
				encodeTypeAndSetOfValues(attribs[i]);
			}
			enc.endOf(s);
			enc.endOf(asn1id);
			return this.completeRequest();
	    } catch (Exception e) {
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

	public LDAPJob modify(Object dn, Object[][] mods) throws LDAPException {
		boolean started = false;
		try {
			startRequest(MODIFY_REQUEST);		// modify request
			started = true;
			int asn1id = enc.encodeSequence();
			encodeAsOctetString(enc, dn);
			int s = enc.encodeSequenceOf();		// mods list
			for (int i = 0; i < mods.length; i++) {
				int a = enc.encodeSequence();	// mod 
				// Each mods entry is { Integer operation, Object[] attribute-and-values }.
				enc.encodeEnumeration((Integer)mods[i][0]);	// mod type
				encodeTypeAndSetOfValues((Object[])mods[i][1]);
				enc.endOf(a);
			}
			enc.endOf(s);
			enc.endOf(asn1id);
			return this.completeRequest();
	    } catch (Exception e) {
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

	public LDAPJob modifyRDN(Object dn, Object newRDN, boolean deleteOld) throws LDAPException {
		boolean started = false;
		try {
			startRequest(MODIFY_RDN_REQUEST);		// modify RDN request
			started = true;
			int asn1id = enc.encodeSequence();
			encodeAsOctetString(enc, dn);
			encodeAsOctetString(enc, newRDN);
			enc.encodeBoolean(deleteOld);
			enc.endOf(asn1id);
			return this.completeRequest();
	    } catch (Exception e) {
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

    /**
	 * Sends a request comparing an attribute of an entry to a value.
	 */
	public LDAPJob compare(Object dn, LDAPAttrib at, Object val) throws LDAPException {
		boolean started = false;
		try {
			startRequest(COMPARE_REQUEST);		// compare request
			started = true;
			int asn1id = enc.encodeSequence();		// ber id of Compare op
			encodeAsOctetString(enc, dn);

			int s = enc.encodeSequence();			// sequence of ava
			encodeAsOctetString(enc, at);
			at.encodeValue(enc, val);
			enc.endOf(s);

			enc.endOf(asn1id);
			return this.completeRequest();
	    } catch (Exception e) {
			if (started)
				abortRequest();
			throw this.fatal(e);
		}
    }

	public synchronized void unbind() {
		try {
			startRequest(UNBIND_REQUEST);		// unbind request
			enc.encodeNull();
			this.completeRequest();
			// Marked broken only after sending: startRequest sends nothing on a broken connection.
			if (broken == null)
				broken = new LDAPException("No more requests after unbind");
			this.deblockThreads();
		} catch (LDAPException e) {
			broken = e;
		} catch (Exception e) {
			broken = new LDAPException(e.toString());
		}
    }

    public synchronized void close() {
		// Setting broken first makes any later request throw, even if closing the streams fails.
		if (broken == null)
			broken = new LDAPException("No more requests after close");

		// Waiting threads are released before the streams are closed.
		this.deblockThreads();

		try {
			input.close(); 
        } catch (IOException e) {}
		
		try {
			output.close();
        } catch (IOException e) {}
    }

	/**
	 * You may issue an abandon request on any of your outstanding jobs.
	 * <br>
	 * Due to the asynchronous nature of LDAP ops, it might well be the case
	 * that your abandon request is beaten by a "complete" normal response
	 * from the LDAP server.
	 *
	 * @exception LDAPException if the job cannot be abandoned
	 */
	public void abandon(LDAPJob job) throws LDAPException {
		job.abandon();
	}

	//================================================================
	// Constructors and destructors
	//================================================================

	public LDAP(Socket socket, boolean doWeMakeDaemon, LDAPContext context) throws IOException {
		this(socket.getInputStream(), socket.getOutputStream(), doWeMakeDaemon, context);
    }

	/**
	 * Constructor.
	 * If no daemon is started, caller should call LDAP.readLoop
	 * to receive the responses.
	 * @param input	stream to read responses from
	 * @param output	stream to write requests to
	 * @param makeDaemon	if true, ask the LDAP to start its own asynchronous receiving thread.
	 * @param context	if null, use defaultAttributes
	 */
	public LDAP(InputStream input, OutputStream output, boolean makeDaemon, LDAPContext context) {
		this.context = (context == null) ? defaultContext : context;
		this.input = input;
		this.output = output;

		// Setting the system property LDAP.TRACE.PDU switches to the tracing decoder and turns on
		// the hex dump of sent PDUs.
		if (System.getProperty("LDAP.TRACE.PDU") != null) {
			tracePDU = 1;
			System.err.println("PDU tracing on.");
			this.dec = new TraceDecoder(input, this);
			this.enc = new BEREncoder();
		} else {
			this.enc = new BEREncoder();
			this.dec = new BERDecoder(input);
		}

		conId = debugId++;

		// The daemon is started last, after the streams, codec and context are assigned.
		if (makeDaemon) {
			daemon = new LDAPDaemon(this);
			((Thread)daemon).start();
		}
    }
}
