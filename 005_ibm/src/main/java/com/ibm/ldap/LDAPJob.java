package com.ibm.ldap;

/**
 * Represents a job (in the sense of an LDAP request-response pair) being
 * done. If you want to make use of the asynchronous functionality,
 * this class is needed.
 */
public class LDAPJob
implements LDAPConstants
{
  private int reqMsgType, msgId;
  private LDAP connection;
  /**
   * Set to the job passed in as rest, which chains jobs in a list.
   */
  LDAPJob next;
  /**
   * Set by a waiting response() call. deliver notifies only when it is set, then clears it.
   */
  boolean threadsWaiting;
  LDAPResult response;
  /**
   * Queue of partial search results, linked through setNext. first == null means it is empty.
   */
  LDAPSearchResult first, last;

  /**
   * Search entries are queued, and anything else is stored as the final response.
   */
  synchronized void deliver(LDAPResult r)
  {
	 if (r instanceof LDAPSearchResult) {
		if (connection.debug)
		  connection.printDebug("Job<" + this + "> Got partial search response.");
		if (first == null) {
		  last = (LDAPSearchResult) r;
		  first = (LDAPSearchResult) r;
		}
		else {
		  last.setNext( (LDAPSearchResult)r);
		  last = (LDAPSearchResult) r;
		}
	 }
	 else {
		if (connection.debug)
		  connection.printDebug("Job<" + this + "> Got response.");
		response = r;
	 }
	 // The notify runs under this job's monitor, so a thread between setting the flag and wait()
	 // cannot miss it.
	 if (threadsWaiting) {
		notifyAll();
		threadsWaiting = false;
	 }
  }

  /**
   * Get a textual description of this job instance. The result will contain
   * #&lt;msg-seq-number&gt; &lt;request-type-id&gt;
   */
  public String toString()
  { return "#" + msgId + " " + LDAP.messageTypeToString(reqMsgType); }

  /**
   * Get the message type of the request for which this job has been created.
   */
  public int requestMsgType()
  { return reqMsgType; }

  /**
   * Get the message sequence number of the request for which this job has
   * been created.
   */
  public int msgSeqNumber()
  { return msgId; }

  /**
   * Abandon the given job, unless its final response has already arrived.
   * <p>
   * This method sends out an ABANDON for this job's request to the LDAP
   * server. No guarantee is given that the server will do anything, or
   * that the server has not already sent in its result.
   */
  public void abandon()
  throws LDAPException
  {
	 // Nothing is sent once the final response is stored.
	 if (response != null) return;
	 try {
		// Only the message id of this job's request is encoded.
		connection.startRequest(ABANDON_REQUEST); // abandon request
		connection.enc.encodeInteger(msgId);
		connection.completeRequest();
	 }
	 catch( Exception e) { throw connection.fatal(e); }
  }

  /**
   * Indicate if further calls to {@link #response}
   * will block or not. If results are available or the connection is
   * broken, <CODE>true</CODE> is returned; otherwise false.
   * @see #response
   */
  public synchronized boolean responseAvailable()
  { return connection.isBroken() == null && response == null && first == null ? false : true; }

  /**
   * Wait for the request to complete and return its result.
   * <p>
   * For searches, each call returns the next partial search result
   * (an LDAPSearchResult) as long as there is one, and then the final
   * response. Once the final response has arrived, each further call
   * returns the same result object.
   * <p>
   * This call blocks until a result is available. If the connection is
   * broken, an exception is thrown instead.
   * @see #responseAvailable
   */
  public LDAPResult response()
  throws LDAPException
  {
	 while(true) {
		boolean daemonDuty = false;

		synchronized( this) {
		  // A broken connection is reported before queued entries are handed out.
		  LDAPException x = connection.isBroken();
		  if (x != null)
			throw x;

		  if (first != null) {
			// When dequeuing the only entry, last is cleared so the next deliver starts the queue
			// again at first.
			if ( first == last)
			  last = null;
			LDAPSearchResult f = first;
			// setNext(null) unlinks the returned entry and yields its successor as the new head.
			first = first.setNext(null);
			return f;
		  }

		  // The final response is never cleared, so every later call returns the same object.
		  if (response != null)
			return response;

		  // nothing here yet, so...

		  threadsWaiting = true;
		  // is this thread able to take over the daemon duty?
		  synchronized (connection)
		  {
			// The first waiting thread to find no daemon becomes the reader. The check and the
			// claim are atomic under the connection's lock.
			if (connection.daemon == null) {
			  connection.daemon = this;
			  daemonDuty = true;
			}
		  }

		  if (!daemonDuty)
			try {
			  if (connection.debug)
				connection.printDebug("Job<" + this + "> Thread<"
									  + Thread.currentThread()
									  + "> waiting for response...");
			  // wait() releases this job's monitor so deliver can run. An interrupt only leads to
			  // another pass of the loop.
			  wait();
			}
			catch( InterruptedException e) {}
		}

		// this thread is now the daemon !
		if (daemonDuty) {
		  if (connection.debug)
			connection.printDebug("Job<" + this + "> Thread<"
								  + Thread.currentThread()
								  + "> on duty (daemon)...");
		  // Runs outside this job's monitor, so other callers of this job are not held up while it
		  // reads. The loop then rechecks for results.
		  connection.readLoop();
		  if (connection.debug)
			connection.printDebug("Job<" + this + "> Thread<"
								  + Thread.currentThread()
								  + "> off duty.");
		}
	 }
  }

  LDAPJob(LDAP conn, int reqType, int msgID, LDAPJob rest)
  {
	 connection = conn;
	 reqMsgType = reqType;
	 msgId = msgID;
	 next = rest;
	 threadsWaiting = false;
  }

}
