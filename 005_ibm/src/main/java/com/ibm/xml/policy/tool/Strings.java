/*
 * Holds every label, menu title, message, history file name and numeric GUI setting of the visual
 * tool as static fields, grouped by the panel or menu that shows them. A few tooltip texts are
 * built once at class load by wrapping their text between HTML_PRE and HTML_POST, so Swing renders
 * them as a one-column HTML table. In those texts a "</tr><tr>" ends one table row and starts the
 * next, which breaks the tooltip onto a new line. The fields are not final, so a changed value is
 * seen by every later reader.
 */
package com.ibm.xml.policy.tool;

import java.awt.Dimension;

/**
 * This class contains all the Strings or label names
 * that the Visual Tool needs.
 * The fields are static and package-private, so they can be accessed
 * without an object of this class from any class in the same package.
 */

public final class Strings {

    // Program Control
       // program name
    static String PROG_NAME = "XACL Visual Tool";

    /**
     * HTML_PRE and HTML_POST must stay declared above the tooltip fields, because static fields
     * initialize in source order; moved below, the StringBuffer would append null as the text
     * "null".
     */
    static String HTML_PRE = "<html><body><table><tr>";
    static String HTML_POST = "</tr></table></body></html>";

    /**
     * A bare relative file name, so where it is found depends on how the loader resolves it
     * against the working directory or resources.
     */
    static String HELP_PAGE    = "tthelp.html";


    // Waiting Dialog 
    static String WAIT_LABEL = "wait";
    /**
     * The padding spaces are part of the value, unlike CLOSE at the end, which is a plain "OK".
     */
    static String OK_LABEL = " OK ";

    // Load lists
    static String AR_LOADLIST  = "access_request.his";
    /**
     * Together with AR_LOADLIST, these are the file names used for the history lists, whose
     * default length is LIST_LIMIT.
     */
    static String DOC_LOADLIST = "target_document.his";


    // Menu Bar:
    // File Menu                    menu layouts
    static String MENU_MAIN_FILE = "File";
     static String MENU_LOAD_ACCESS_REQ   = "Load Access Request";
    static String MENU_SAVE_ACCESS_REQ = "Save Access Request AS...";
    static String MENU_OPEN_TARGET_DOC   = "Open Target XML Document";
    static String MENU_CLOSE_ALL_DOCS   = "Close All Documents";
    static String MENU_FILE_EXIT = "Exit";
      static String MENU_FILE_RECENT = "Recent";
    static int LIST_LIMIT = 10;    // default size of history lists

    // Tools Menu
    static String MENU_MAIN_TOOLS = "Tools";
     static String MENU_TOOLS_POLICY_VIEWER = "Policy Viewer";
       static String MENU_TOOLS_STATUS_VIEWER = "Status Viewer";
        static String MENU_TOOLS_ACCESS_REQ_VIEWER = "Access Request Viewer";
        static String MENU_TOOLS_DECISION_LIST_VIEWER = "Decision List Viewer";
        static String MENU_TOOLS_DOCUMENT_VIEWER = "Document Viewer";
        static String MENU_TOOLS_CLEAR_CONSOLE = "Clear Console";
        static String MENU_TOOLS_CLEAR_REQUEST = "Clear Access Request";

    // Help Menu
    static String  MENU_MAIN_HELP  = "Help";
    static String  MENU_HELP_ABOUT = "About";
    static String  MENU_HELP_VERSION = "Version";


    // Popup Window
    static int POPUP_LINE_LENGTH = 50;
    
    // Buttons
    static Dimension BUTTON_SIZE = new Dimension(80, 22);

    
    // GUI-related
    static int TREE_CELL_HEIGHT = 24;

    /**
     * Two pairs of show and hide delays, one pair for general components and one for the tree; the
     * tree pair shows tips sooner and keeps them longer (10 against 100, 20000 against 6000).
     */
    static int APPLET_INITDELAY = 100;
    static int APPLET_DISMISSDELAY = 6000;
    static int TREE_INITDELAY = 10;
    static int TREE_DISMISSDELAY = 20000;


    /**
     * Resolves to HTML_PRE + "right-click for</tr><tr>details" + HTML_POST, so the tip shows as
     * two lines, "right-click for" and "details".
     */
    static String DECISION_NODE_TIP = new StringBuffer( HTML_PRE )
               .append("right-click for</tr><tr>details")
               .append( HTML_POST )
               .toString();


    // XPath Popup
    static String XP_AXIS = "axis terms";
		/**
		 * The thirteen axis names of XPath 1.0, in alphabetical order, offered under the XP_AXIS
		 * heading.
		 */
		static String[] XP_AXIS_TERMS =
		    { "ancestor",
			 "ancestor-or-self",
                         "attribute",
			 "child",
                         "descendant",
			 "descendant-or-self",
                         "following",
			 "following-sibling",
			 "namespace",
			 "parent",
			 "preceding",
		         "preceding-sibling",
			 "self" };
    

    static String XP_FUNCTION = "function names";
                /**
                 * The twenty-seven core function names of XPath 1.0, listed in the order the
                 * string, boolean and number groups appear in the standard.
                 */
                static String[] XP_FUNCTION_TERMS =
                    { "last",
		      "position",
                      "count",
                      "id",
                      "local-name",
		      "namespace-uri",
                      "name",
                      "string",
                      "concat",
                      "starts-with",
                      "contains",
                      "substring-before",
                      "substring-after",
                      "substring",
                      "string-length",
                      "normalize-space",
                      "translate",
                      "boolean",
                      "not",
                      "true",
                      "false",
                      "lang",
                      "number",
                      "sum",
                      "floor",
                      "ceiling",
                      "round"   };



    static String XP_REMOVE = "remove term";


    static String XP_LABEL = "XP";

    /**
     * Built the same way as DECISION_NODE_TIP, so it shows as two lines, "right-click for" and
     * "XPath term menu".
     */
    static String XP_TOOLTIP =  new StringBuffer( HTML_PRE )
                            .append("right-click for</tr><tr>")
			    .append("XPath term menu")
			    .append( HTML_POST )
			    .toString();

      
    // Object Panel
    static String OBJECT_PANEL = "Object";  // panel layouts
    static String VARIABLE     = "variable";                 // panel layouts
    static String CONSTANT     = "constant";
    static String HREF         = "href";
    static String SET_BUTTON   = "Set";                      // button label
    static String SET_GROUP    = "Set Group";                // button label
    static String CHECK_BUTTON = "Check";                    // button label
    

    static String SUBJECT_PANEL = "Subject";               // panel layouts
    /**
     * Both characters are separators, matching the tip below that accepts either a comma or a
     * semicolon between roles; for example "admin;user,guest" names three roles.
     */
    static String ROLES_DELIMITER = ",;";
    static String ROLES_TIP =  new StringBuffer( HTML_PRE )
                                   .append("enter roles as list,</tr><tr>")
                                   .append("seperated by , or ;")
                                   .append( HTML_POST )
                                   .toString();

    // Action Panel
    static String ACTION_PANEL = "Action";  // panel layout
    static String PARAMETERS = "Parameters";  // panel layout
    static String PARAMETERS_BUTTON = "Edit";  // panel layout
    /**
     * Same two separator characters as ROLES_DELIMITER, so parameters and roles are split by the
     * same rule.
     */
    static String PARAMETERS_DELIMITER = ",;";


    static String PARAMETERS_TIP =  new StringBuffer( HTML_PRE )
                                   .append("enter parameters as list,</tr><tr>")
                                   .append("seperated by , or ;")
                                   .append( HTML_POST )
                                   .toString();

    // Parameter List Editor
    static String LIST_EDITOR_NAME = "name";		// for table
    static String LIST_EDITOR_TEXTAREA = "value";	// for table
    
    // Parameter Inspector
    static String PARA_INSPECTOR = "Parameter Inspector";
    // button labels
    static String REMOVE_BUTTON = "remove";
    static String INSERT_BUTTON = "insert";
    static String CANCEL_BUTTON = "Cancel";
    static String ADD_BUTTON  = "add";
 

    // QueryExecutePanel
    static String RB_QUERY  = "Query";
    static String RB_EXECUTE = "Execute";
    static String QUERY_EXECUTE_TOOL_TIP =  new StringBuffer( HTML_PRE )
                               .append("Choose whether you want</tr><tr>")
			       .append("to make a query or execute</tr><tr>")
			       .append(" request.")
			       .append( HTML_POST )
			       .toString();
    
    static String START_BUTTON = "Start";
    /**
     * Shares its text with CANCEL_BUTTON; the two fields can be changed independently even though
     * they read the same today.
     */
    static String STOP_REQUEST = "Cancel";


    // User Dialog Messages
    static String DIALOG_FILE_NOT_FOUND = "The following file could not be found:";
    static String DIALOG_FILE_SECURITY_EXCEPTION = "This application has no access for file:";
    /**
     * The "\n" inside the text makes the dialog show the question on its own second line; the same
     * holds for DIALOG_NO_FILE_OPENED.
     */
    static String DIALOG_FILE_EXISTS = "A file with this name already exists.\nDo you wish to overwrite it?";
    static String DFE_TITLE = "Overwrite file?";

    static String DIALOG_TARGET_DOC_OPEN = "Opening Target Document. Please wait!";
    static String DIALOG_EVALUATION_START = "Access Evaluation started. Please wait!";
    static String DIALOG_NO_FILE_OPENED = "Please open a target document before\nstarting an access evaluation.";
    static String DIALOG_XML_PARSE_ERROR = "Parsing the following file failed:";
    
    static String WARNING = "Warning";
    static String ERROR = "Error";
    static String WAIT = "Please wait";
    static String INPUT_MISSING = "Input missing";
    static String NO_AccessRequest= "No access request";
    static String NO_DecisionList = "No decision list";
    
    // Console Messages
    static String START_EVAL  = "------------------------------------------------------------";
    static String EVALUATOR_INSERT = "   ";
    static String DONE = "done";

    static String TITLE_PREFIX = "...";
    static String NO_TITLE = "[nothing opened]";
    static int TITLE_LENGTH = 50;
    
    /**
     * Has no padding, unlike OK_LABEL, so the two OK buttons may differ in width.
     */
    static String CLOSE = "OK";
    
}
