/*
 * Pairs an integer error code with a readable message for failures across the policy code. The
 * constructor stores the code and extra text, then picks a fixed sentence for that code and
 * appends the extra text after a single space. getCode and getMessage only read the stored fields,
 * so the message is fixed once the object is built. Codes are grouped by hundreds: request and
 * document inputs, node and object selection, conditions, functions and parameters, provisional
 * actions, permissions and resolution, then create, write and delete parameters.
 */
package com.ibm.xml.policy.xacl;

/**
 * Xacl Exception Class.
 *
 */
public class XaclException extends Exception
{
	/**
	 * Each constant below is also a case label in the constructor's switch, so the values must
	 * stay distinct; a duplicate value would stop the switch from compiling. A new constant needs
	 * a matching case, or its message stays null.
	 */
	public static final int ACCESSREQ_IS_NULL = 101;
	public static final int TARGET_DOC_IS_NULL = 102;
	public static final int DECISION_LIST_IS_NULL = 103;
	public static final int DECISION_NOT_FOUND = 104;
	public static final int MISSING_ACCESS_REQ_TYPE = 105;
	public static final int DATE_FORMAT_ERROR = 106;
	public static final int FAILED_TO_RESOLVE_XPATH = 107;
	public static final int MISSING_POLICY = 108;
	public static final int NODE_NOT_FOUND = 201;
	public static final int NODE_IS_NOT_UNIQUE = 202;
	public static final int STATUS_LOG_INVALID = 203;
	public static final int REQUESTED_OBJECT_IS_NULL = 204;
	public static final int REQUESTED_OBJECT_IS_NOT_UNIQUE = 205;
	public static final int REQUESTED_OBJECT_IS_NOT_ELEMENT = 206;
	public static final int REQUESTED_OBJECT_IS_UNSUPPORTED = 207;
	public static final int REQUESTED_OBJECT_IS_XMLNS = 208;
	public static final int OBJECT_IS_NOT_ELEMENT = 209;
	public static final int OBJECT_IS_UNSUPPORTED = 210;
	public static final int OBJECT_IS_XMLNS = 211;
	public static final int CONDITION_LOGIC_ERROR = 301;
	public static final int FUNCTION_ERROR = 401;
	public static final int PREDICATE_ERROR = 402;
	public static final int UNSUPPORTED_FUNCTION = 403;
	public static final int UNSUPPORTED_PREDICATE = 404;
	public static final int UNSUPPORTED_OPERATION = 405;
	public static final int PARAMETER_NOT_FOUND = 406;
	public static final int PROVISIONAL_ACTION_ERROR = 501;
	public static final int UNSUPPORTED_PROVISIONAL_ACTION = 502;
	public static final int PROPAGATION_TYPE_ERROR = 601;
	public static final int PERMISSION_ERROR = 602;
	public static final int CRP_ERROR = 603;
	public static final int OBJECT_NOT_SPECIFIED = 604;
	public static final int ACTION_NOT_SPECIFIED = 605;
	public static final int FAILED_TO_MAKE_XPATH = 606;
	public static final int MULTIPLE_DECISIONS_FOUND = 607;
	public static final int DELETE_PARAMETER_IS_NULL = 701;
	public static final int CREATE_PARAMETER_IS_NULL = 702;
	public static final int WRITE_PARAMETER_IS_NULL = 703;
	public static final int CREATE_PARAMETER_IS_NOT_WELLFORMED = 704;

	/**
	 * These fields have package access, so classes in this package can read them directly as well
	 * as through the getters; m_Info is null when the code has no case in the switch.
	 */
	int m_Code;
	String m_AdditionalInfo;
	String m_Info;

	/**
	 * To make an XacleException object.
	 *
	 * @param			int					a code of the error.
	 * @param			String				additional information about the exception.
	 */
	public XaclException(int code, String additional_info)
	{
		// m_AdditionalInfo must be set before the switch, because every case appends it to the
		// message. A null additional_info is not rejected; string concatenation turns it into the
		// text "null" at the end of the message.
		m_Code = code;
		m_AdditionalInfo = additional_info;

		// The message is the case's sentence followed by the extra text. For example, code
		// NODE_NOT_FOUND with extra text "while importing the policy (/a)" gives "Node not found
		// while importing the policy (/a)". Callers usually pass extra text that starts with a
		// word such as "in", "during" or "while", or with a bracket, so the result reads as one
		// sentence.
		switch(m_Code)
		{
			case ACCESSREQ_IS_NULL:
				m_Info = "The access request is null " + m_AdditionalInfo;
				break;
			case TARGET_DOC_IS_NULL:
				m_Info = "The target XML document is null " + m_AdditionalInfo;
				break;
			case DECISION_LIST_IS_NULL:
				m_Info = "The decision list is null " + m_AdditionalInfo;
				break;
			case DECISION_NOT_FOUND:
				m_Info = "Decision not found " + m_AdditionalInfo;
				break;
			case MISSING_ACCESS_REQ_TYPE:
				m_Info = "The access request has no type attribute " + m_AdditionalInfo;
				break;
			case DATE_FORMAT_ERROR:
				m_Info = "The date format is WRONG " + m_AdditionalInfo;
				break;
			case FAILED_TO_RESOLVE_XPATH:
				m_Info = "Failed to resolve an XPath expression " + m_AdditionalInfo;
				break;
			case MISSING_POLICY:
				m_Info = "No policy is specified " + m_AdditionalInfo;
				break;
			case NODE_NOT_FOUND:
				m_Info = "Node not found " + m_AdditionalInfo;
				break;
			case NODE_IS_NOT_UNIQUE:
				m_Info = "Node is not unique " + m_AdditionalInfo;
				break;
			case STATUS_LOG_INVALID:
				m_Info = "The status (logs) is INVALID " + m_AdditionalInfo;
				break;
			case REQUESTED_OBJECT_IS_NULL:
				m_Info = "The requested object is null " + m_AdditionalInfo;
				break;
			case REQUESTED_OBJECT_IS_NOT_UNIQUE:
				m_Info = "The requested object is not unique " + m_AdditionalInfo;
				break;
			case REQUESTED_OBJECT_IS_NOT_ELEMENT:
				m_Info = "The requested object must be an element " + m_AdditionalInfo;
				break;
			case REQUESTED_OBJECT_IS_UNSUPPORTED:
				m_Info = "The requested object must be either an element or an attribute node " + m_AdditionalInfo;
				break;
			case REQUESTED_OBJECT_IS_XMLNS:
				m_Info = "The requested object must not be an \"xmlns\" attribute " + m_AdditionalInfo;
				break;
			case OBJECT_IS_NOT_ELEMENT:
				m_Info = "Object in xacl must be an element " + m_AdditionalInfo;
				break;
			case OBJECT_IS_UNSUPPORTED:
				m_Info = "Object in xacl must be either an element or an attribute node " + m_AdditionalInfo;
				break;
			case OBJECT_IS_XMLNS:
				m_Info = "Object in xacl must not be an \"xmlns\" attribute " + m_AdditionalInfo;
				break;
			case CONDITION_LOGIC_ERROR:
				m_Info = "The condition is logically wrong " + m_AdditionalInfo;
				break;
			case FUNCTION_ERROR:
				m_Info = "A function error is found " + m_AdditionalInfo;
				break;
			case PREDICATE_ERROR:
				m_Info = "A predicate error is found " + m_AdditionalInfo;
				break;
			case UNSUPPORTED_FUNCTION:
				m_Info = "An unsupported function is found " + m_AdditionalInfo;
				break;
			case UNSUPPORTED_PREDICATE:
				m_Info = "An unsupported predicate is found " + m_AdditionalInfo;
				break;
			case UNSUPPORTED_OPERATION:
				m_Info = "An unsupported operation is found " + m_AdditionalInfo;
				break;
			case PARAMETER_NOT_FOUND:
				m_Info = "Parameter not found " + m_AdditionalInfo;
				break;
			case PROVISIONAL_ACTION_ERROR:
				m_Info = "A provisional action error is found " + m_AdditionalInfo;
				break;
			case UNSUPPORTED_PROVISIONAL_ACTION:
				m_Info = "An unsupported provisional action is found " + m_AdditionalInfo;
				break;
			case PROPAGATION_TYPE_ERROR:
				m_Info = "The propagation type is not valid " + m_AdditionalInfo;
				break;
			case PERMISSION_ERROR:
				m_Info = "The permission is not vald " + m_AdditionalInfo;
				break;
			case CRP_ERROR:
				m_Info = "The conflict resolution policy is not valid " + m_AdditionalInfo;
				break;
			case OBJECT_NOT_SPECIFIED:
				m_Info = "Object is not specified in the access request " + m_AdditionalInfo;
				break;
			case ACTION_NOT_SPECIFIED:
				m_Info = "Action is not specified in the access request " + m_AdditionalInfo;
				break;
			case FAILED_TO_MAKE_XPATH:
				m_Info = "Failed to make an XPath expression " + m_AdditionalInfo;
				break;
			case MULTIPLE_DECISIONS_FOUND:
				m_Info = "The decision list contains multiple decisions " + m_AdditionalInfo;
				break;
			case DELETE_PARAMETER_IS_NULL:
				m_Info = "The parameter of the delete action is null " +  m_AdditionalInfo;
				break;
			case CREATE_PARAMETER_IS_NULL:
				m_Info = "The parameter of the create action is null " +  m_AdditionalInfo;
				break;
			case WRITE_PARAMETER_IS_NULL:
				m_Info = "The parameter of the write action is null " +  m_AdditionalInfo;
				break;
			case CREATE_PARAMETER_IS_NOT_WELLFORMED:
				m_Info = "The parameter of the create action is *NOT* well-formed " +  m_AdditionalInfo;
				break;
			// An unlisted code, such as 0 or 999, matches no case, so m_Info stays null and
			// getMessage returns null. The code itself is still kept and returned by getCode.
			default:
				break;
		}

	}

	/**
	 * To get the exception code.
	 *
	 * @return			int					the exception code.
	 */
	public int getCode()
	{
		// Returns the value passed to the constructor unchanged, whether or not it matches one of
		// the constants above, so callers can branch on it.
		return m_Code;
	}

	/**
	 * To get the exception message.
	 *
	 * @return			String				the exception message.
	 */
	public String getMessage()
	{
		// Overrides Throwable.getMessage. The constructor passes no message to Exception, so this
		// field is the only message text. Throwable.toString calls getLocalizedMessage, which by
		// default calls getMessage, so the same text also appears in toString and in printed stack
		// traces.
		return m_Info;
	}
}
