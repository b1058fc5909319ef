/*
 * Collects the constant names that the policy code uses to find XACL elements, attributes and
 * their allowed values in DOM trees. Every field is a static final String set to a literal or to a
 * concatenation of literals, so each is a compile-time constant. The compiler copies such
 * constants into every class that uses them, so changing a value takes effect only after those
 * classes are recompiled.
 */
package com.ibm.xml.policy.util;

/**
 * This class is just stores the 
 * Strings for the DOM-related IDs of
 * the Policy package.
 *
 */

public class IDSet {

   public static final String NS_URI       = "http://www.trl.ibm.com/projects/xml/xacl";

   public static final String XACL_PACK    = "com.ibm.xml.policy.xacl";
   /**
    * Evaluates to XACL_PACK followed by ".builtIn", that is "com.ibm.xml.policy.xacl.builtIn".
    */
   public static final String BUILT_IN     = XACL_PACK + ".builtIn";

   public static final String ACCESS_REQ   = "access_req";
   public static final String POLICY       = "policy";

   public static final String XACL = "xacl";
   public static final String OBJECT = "object";
   public static final String TARGET = "target";
   public static final String RULE = "rule";
 
   public static final String ACL = "acl";
   public static final String SUBJECT = "subject";
   public static final String UID = "uid";
   public static final String ROLE = "role";
   public static final String GROUP = "group";

   public static final String OPERATION = "operation";
   public static final String ACTION = "action";
   public static final String PACTION = "provisional_action";
   public static final String CONDITION = "condition";
   public static final String PROPERTY = "property";
   
   public static final String PROPAGATION = "propagation";
   public static final String CONFLICT_RESOLUTION = "conflict_resolution";
   public static final String DEFAULT = "default";
   public static final String STATUS = "status";
   public static final String LOG = "log";
   public static final String EXT_DATA = "external_data";
   public static final String PARAMETER = "parameter";
   public static final String PREDICATE = "predicate";
   public static final String FUNCTION =  "function";

   /**
    * Names of the boolean connectives (and, or, not), followed by six comparison names (eq, neq,
    * lt, leq, gt, geq).
    */
   public static final String AND = "and";
   public static final String OR =  "or";
   public static final String NOT = "not";
   public static final String EQ = "eq";
   public static final String NEQ = "neq";
   public static final String LT = "lt";
   public static final String LEQ = "leq";
   public static final String GT = "gt";
   public static final String GEQ = "geq";

   public static final String DECISION_LIST = "decision_list";
   public static final String DECISION = "decision";
   /**
    * These are lowercase, while the tool's Strings.RB_QUERY and RB_EXECUTE labels are capitalized,
    * so a case-sensitive compare between the two sets does not match.
    */
   public static final String QUERY = "query";
   public static final String EXECUTE ="execute";



   public static final String ID = "id";
   public static final String HREF = "href";
   public static final String XHREF = "xhref";
   public static final String CTIME = "ctime";
   public static final String STATE  = "state";
   public static final String TYPE = "type";
   public static final String MODE = "mode";
   public static final String NAME = "name";
   public static final String FOR = "for";
   public static final String FIELD = "field";
   public static final String SUBORDINATE = "subordinate";
   public static final String PERMISSION = "permission";
   public static final String TIME = "time";
   public static final String TIMING = "timing";
   public static final String BEFORE = "before";
   public static final String AFTER = "after";
   public static final String VALUE = "value";


   /**
    * The four values "read", "write", "create" and "delete", each prefixed AN_.
    */
   public static final String AN_READ = "read";  
   public static final String AN_WRITE = "write";
   public static final String AN_CREATE = "create";
   public static final String AN_DELETE  = "delete";

   /**
    * These are the same "grant" and "deny" literals that TargetDocTreeCellRenderer compares a
    * decision's permission against to choose green or red.
    */
   public static final String PLUS = "grant";
   public static final String MINUS = "deny";

   /**
    * Three values with the PT_ prefix: "no", "up" and "down".
    */
   public static final String PT_NO = "no";
   public static final String PT_UP = "up";
   public static final String PT_DOWN = "down";

   /**
    * Three values with the CR_ prefix, used as they stand: "dtp", "gtp" and "ntp".
    */
   public static final String CR_DTP = "dtp"; 
   public static final String CR_GTP = "gtp";
   public static final String CR_NTP = "ntp";

}
