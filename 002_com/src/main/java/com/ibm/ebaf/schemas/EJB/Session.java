package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.SessionGen;

/**
 * Indicates a particular type of component that is most closely matching the bean previously defined for this set of interfaces. 
 * This subclass of bean is typically used in a dynamic interface selection environment (WSDL) to denote the various types of actvity related requirements.
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> sessionType: indicates the type of client/interface pair being describe in this section of the XML file
 * <li> ApplicationFailException:  an optional field, indicating the name of a particular application specific exception 
 * thrown by this bean. 
 * <li> UnknownFailException:  an optional field, indicating the name of a particular application specific exception thrown by the bean, 
 * but is not implied from the method signature itself.
 * <li> TransDeliveryMode:  indicates a particular mode of delivery or state persistence, among: BestEffort NonPersistent Once_By_Once_And_Once_Only
 * <li> TransBehavior: identifies whether an intersection with a CBA context is required
 * <li> TransInvoke:  indicates whether the interface inflight should be given a thread from the calling context or for a new thread
 * <li> TransLogWrite: indicates whether operation invocation should be enclosed in synchronous or asynchronous persistent logging context
 * <li> TransCertainty: indicates the minimum certainty pre-commit state logging  
 * <li> TransCommitType: indicates the execution specifics for the commit and rollback methods grouped under the interface
 * <li> TransQueueManagerCount: a short integer indicating which logging queue may be associated with this interface
 * <li> TransQueueOrder: indicates whether the queue may be used to order receipt of the event
 * <li> TransAssuredExecutionMode: indicates whether execution should assure the invocation may be serialized for later re-run
 * <li> TransRetry: indicates whether the event may be retried by the system
 * <li> InvocationTimeout: an upper bound client timeout on the synchronous processing of the method
 * <li> TransactionTimeout: an upper bound timeout on the total time allowed for this and subsequent method invocations to complete within a transaction
 * <li> ConfigurationState: a field that may be used by the process activating the instance to select a particular activation context
 * <li> SID: the value of a Security Identifier token for which the operation must be explicitly authorized.
 * <li> Mappings: an ID references a list of identifiers of Method elements.
 * </ul>
*/
public interface Session extends SessionGen { }
