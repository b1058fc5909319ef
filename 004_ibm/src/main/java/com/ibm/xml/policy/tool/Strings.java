/*
 * Collects the tool's user-facing text and layout numbers as static fields, grouped by menu,
 * panel, dialog and viewer. Tooltip strings are framed with HTML_PRE and HTML_POST so that Swing
 * draws them as HTML, one table row per line.
 */
package com.ibm.xml.policy.tool;

import java.awt.Dimension;

/**
 * General strings and global constants.
 */
public final class Strings {
   static String PROG_NAME="XACL Visual Tool";
   
   /**
    * Swing treats text starting with <html> as HTML. Every "</tr><tr>" placed between these two
    * strings closes one table row and opens the next, giving a line break in the tooltip.
    */
   static String HTML_PRE="<html><body><table><tr>",
                 HTML_POST="</tr></table></body></html>";
   static String HELP_PAGE = "tthelp.html";
   static String WAIT_LABEL="wait", OK_LABEL=" OK ";
   static String AR_LOADLIST = "access_request.his",
                 DOC_LOADLIST = "target_document.his";
   
   // main menu of tool frame:
   // --- FILE:
   static String MENU_MAIN_FILE="File",
                 MENU_LOAD_ACCESS_REQ="Load Access Request",
                 MENU_SAVE_ACCESS_REQ="Save Access Request AS...",
                 MENU_OPEN_TARGET_DOC="Open Target XML Document",
                 MENU_CLOSE_ALL_DOCS ="Close All Documents",
                 MENU_FILE_EXIT="Exit",
                 MENU_FILE_RECENT="Recent";
   static int LIST_LIMIT = 10;
   // --- TOOLS:
   static String MENU_MAIN_TOOLS="Tools",
                 MENU_TOOLS_POLICY_VIEWER="Policy Viewer",
                 MENU_TOOLS_STATUS_VIEWER="Status Viewer",
                 MENU_TOOLS_ACCESS_REQ_VIEWER="Access Request Viewer",
                 MENU_TOOLS_DECISION_LIST_VIEWER="Decision List Viewer",
                 MENU_TOOLS_DOCUMENT_VIEWER="Document Viewer",
                 MENU_TOOLS_CLEAR_CONSOLE="Clear Console",
                 MENU_TOOLS_CLEAR_REQUEST="Clear Access Request";
   // --- HELP:
   static String MENU_MAIN_HELP="Help",
                 MENU_HELP_ABOUT="About",
                 MENU_HELP_VERSION="Version";

   /**
    * Number of characters after which DecisionTreeNode breaks href and parameter text in decision
    * popups.
    */
   static int POPUP_LINE_LENGTH=50;
   /**
    * 80 wide by 22 high.
    */
   static Dimension BUTTON_SIZE=new Dimension(80,22);
   static int TREE_CELL_HEIGHT=24;
   
   static int APPLET_INITDELAY=100,
              APPLET_DISMISSDELAY=6000,
              TREE_INITDELAY=10,
              TREE_DISMISSDELAY=20000;
   
   /**
    * Used by TargetDocTreeCellRenderer on decision rows, where it shows as two lines.
    */
   static String DECISION_NODE_TIP= HTML_PRE+"right-click for</tr><tr>details" + HTML_POST;
   
   /**
    * XP_AXIS_TERMS holds the 13 axis names of XPath 1.0 and XP_FUNCTION_TERMS its 27 core function
    * names. The brackets after each of those two names make just those fields arrays inside a
    * declaration of plain strings.
    */
   static String XP_AXIS="axis terms",
                 XP_AXIS_TERMS[]={"ancestor",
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
            "self"},

				XP_FUNCTION="function names",
                 XP_FUNCTION_TERMS[]={"last",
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
         "round"},

				XP_REMOVE="remove term",
				XP_LABEL="XP",
                 XP_TOOLTIP=HTML_PRE+"right-click for</tr><tr>XPath term menu" +HTML_POST;
   
   static String OBJECT_PANEL="Object",
                 VARIABLE="variable",
                 CONSTANT="constant",
                 HREF="href",

                 SET_BUTTON="Set",
                 SET_GROUP="Set Group",
                 CHECK_BUTTON="Check";
   static String SUBJECT_PANEL="Subject";
   /**
    * ROLES_DELIMITER holds the same two separator characters, comma and semicolon, that ROLES_TIP
    * and GROUPS_TIP ask the user to type.
    */
   static String ROLES_DELIMITER=",;",
                 UID_TIP= HTML_PRE+"enter a user name" + HTML_POST,
                 ROLES_TIP= HTML_PRE+"enter roles as list," +"</tr><tr>seperated by , or ;" + HTML_POST,
                 GROUPS_TIP= HTML_PRE+"enter groups as list," +"</tr><tr>seperated by , or ;" + HTML_POST;
   static String ACTION_PANEL="Action";
   /**
    * "&lt;" keeps the example tag from being read as markup inside the HTML tooltip.
    * PARA_INSPECTOR also labels the parameter items in decision popups.
    */
   static String PARAMETER_TIP= HTML_PRE+"enter a parameter tag like &lt;parameter value=\"TEST\"/>" + HTML_POST,
                 LIST_EDITOR_NAME="name",
                 LIST_EDITOR_TEXTAREA="value",
                 
                 PARA_INSPECTOR="Parameter Inspector",
                 REMOVE_BUTTON="remove", INSERT_BUTTON="insert", CANCEL_BUTTON="Cancel",
                 ADD_BUTTON="add";

   /**
    * QUERY_EXECUTE_TOOL_TIP spans three rows explaining the choice between RB_QUERY and
    * RB_EXECUTE.
    */
   static String RB_QUERY="Query",
                 RB_EXECUTE="Execute",
                 QUERY_EXECUTE_TOOL_TIP= HTML_PRE+"Choose whether you want</tr><tr>to make a query or execute</tr><tr> request."+HTML_POST,
                 START_BUTTON="Start",
                 STOP_REQUEST="Cancel";


   /**
    * DIALOG_FILE_EXISTS and DIALOG_NO_FILE_OPENED break their lines with a newline character
    * rather than the HTML rows used by the tooltips.
    */
   static String DIALOG_FILE_NOT_FOUND="The following file could not be found:",
                 DIALOG_FILE_SECURITY_EXCEPTION="This application has no access for file:",
                 DIALOG_FILE_EXISTS="A file with this name already exists.\nDo you wish to overwrite it?",
                 DFE_TITLE="Overwrite file?",
                 DIALOG_TARGET_DOC_OPEN="Opening Target Document. Please wait!",
                 DIALOG_EVALUATION_START="Access Evaluation started. Please wait!",
                 DIALOG_NO_FILE_OPENED="Please open a target document before\nstarting an access evaluation.",
                 DIALOG_XML_PARSE_ERROR="Parsing the following file failed:",

                 
                 WARNING="Warning",
                 ERROR="Error",
                 WAIT="Please wait",
                 INPUT_MISSING="Input missing",
                 NO_AccessRequest="No access request",
                 NO_DecisionList="No decision list",
                 START_EVAL="------------------------------------------------------------", EVALUATOR_INSERT="   ", DONE="done";

   static String TITLE_PREFIX="...",
                 NO_TITLE="[nothing opened]";
   static int TITLE_LENGTH=50;

				 

   static String CLOSE="OK";
   
}
