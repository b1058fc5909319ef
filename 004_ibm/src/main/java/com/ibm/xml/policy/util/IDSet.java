/*
 * Holds the string constants shared by the XACL policy code: the namespace URI that element
 * lookups match against, package names, local names of policy elements, attribute names, and the
 * fixed values some attributes may take. Other classes compare parsed attribute values against
 * these. For example, AccessRequest accepts only QUERY or EXECUTE as its type, and Action builds
 * its name table from the AN_ constants. There is no state and there are no methods; every member
 * is a public static final String.
 */
package com.ibm.xml.policy.util;

/**
 * XACL IDSet.
 *
 *
 */
public class IDSet {

	/**
	 * Namespace passed to Util.getElementsByTagNameNS when reading policy children and to
	 * createElementNS when writing them back; a child in any other namespace is not found by those
	 * lookups.
	 */
	public final static String XACL_NS_URI = "http://www.trl.ibm.com/projects/xml/xacl";
	public final static String XACL_PACK = "com.ibm.xml.policy.xacl";
	public final static String BUILT_IN = "com.ibm.xml.policy.xacl.builtIn";

	/**
	 * Element local names follow; they carry no prefix because lookups pair them with the
	 * namespace URI.
	 */
	public final static String ACCESS_REQ = "access_req";
	public final static String POLICY = "policy";
	public final static String XACL = "xacl";
	public final static String OBJECT = "object";
	public final static String TARGET = "target";
	public final static String RULE = "rule";
	public final static String ACL = "acl";
	public final static String SUBJECT = "subject";
	public final static String UID = "uid";
	public final static String ROLE = "role";
	public final static String GROUP = "group";
	public final static String OPERATION = "operation";
	public final static String ACTION = "action";
	public final static String PACTION = "provisional_action";
	public final static String CONDITION = "condition";
	public final static String PROPERTY = "property";
	public final static String PROPAGATION = "propagation";
	public final static String CONFLICT_RESOLUTION = "conflict_resolution";
	public final static String DEFAULT = "default";
	public final static String STATUS = "status";
	public final static String LOG = "log";
	public final static String EXT_DATA = "external_data";
	public final static String PARAMETER = "parameter";
	public final static String PREDICATE = "predicate";
	public final static String FUNCTION = "function";
	public final static String AND = "and";
	public final static String OR = "or";
	public final static String NOT = "not";
	public final static String EQ = "eq";
	public final static String NEQ = "neq";
	public final static String LT = "lt";
	public final static String LEQ = "leq";
	public final static String GT = "gt";
	public final static String GEQ = "geq";
	public final static String DECISION_LIST = "decision_list";
	public final static String DECISION = "decision";
	public final static String QUERY = "query";
	public final static String EXECUTE = "execute";

	/**
	 * Attribute names follow; AccessRequest reads TYPE and the object's HREF, and Action reads
	 * NAME and PERMISSION.
	 */
	public final static String HREF = "href";
	public final static String XHREF = "xhref";	// extended href
	public final static String TYPE = "type";
	public final static String MODE = "mode";
	public final static String NAME = "name";
	public final static String FOR = "for";
	public final static String FIELD = "field";
	public final static String SUBORDINATE = "subordinate";
	public final static String PERMISSION = "permission";
	public final static String TIME = "time";
	public final static String TIMING = "timing";
	public final static String BEFORE = "before";
	public final static String AFTER = "after";
	public final static String VALUE = "value";

	// action name
	public final static String AN_READ = "read";
	/**
	 * Together with AN_READ above, these are the four names that Action indexes 0 to 3 in this
	 * order; any other name maps to -1 there.
	 */
	public final static String AN_WRITE = "write";
	public final static String AN_CREATE = "create";
	public final static String AN_DELETE = "delete";

	// permission
	public final static String PLUS = "grant";
	/**
	 * Action stores its permission attribute as read, without checking it against these two
	 * values.
	 */
	public final static String MINUS = "deny";

	// provisional-action::propagation (PT_)
	public final static String PT_NO = "no";
	public final static String PT_UP = "up";
	public final static String PT_DOWN = "down";

	// provisional-action::conflict-resolution (CR_)
	public final static String CR_DTP = "dtp";
	public final static String CR_GTP = "gtp";
	public final static String CR_NTP = "ntp";
}
