/*
 * Runs a Swing tool, hosted in a JApplet inside a static JFrame, that loads an XML target
 * document, finds its policy and status through a bind table, builds or loads an access_req and
 * evaluates it on a ThreadedXACLProcessor. main creates the frame and calls init, which builds the
 * composer panel and the target tree; loadTargetDocument and loadAccessRequest fill the shared
 * Document and File fields. The Start button reaches queryStart, which turns the composer fields
 * into an access_req, starts the processor and blocks in a modal dialog until queryFinish closes
 * it. It then indents the decision_list and view results, writes them to files and refreshes trees
 * and text panes through documentUpdate. Most GUI parts are built lazily by getters that cache
 * them in fields and return the cached object afterwards.
 */
package com.ibm.xml.policy.tool;

import com.ibm.xml.policy.util.DOMSource;
import com.ibm.xml.policy.util.Util;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.apache.xerces.dom.TextImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
* The Visual Tool for evaluating access requests and
* viewing associated <code>decision_list</code> or
* <code>view</code> elements.
*/
public class VisualTool extends javax.swing.JApplet
		implements ErrorHandler, ActionListener {

	/**
	 * Shared top-level window; main assigns it before init, and every text-pane getter reads its
	 * font, so those getters must not run before main has created it.
	 */
	private static javax.swing.JFrame frame;

	/**
	 * Streams handed to the Console when getConsole first builds it.
	 */
	public java.io.PrintStream systemOut = System.out;
	public java.io.PrintStream systemErr = System.err;

	// Processor
	private ThreadedXACLProcessor xaclProcessor = null;

	// Menu Controller
	public MenuController menuController = null;
	
	// targeted XML Document
	private File targetDocumentFile = null;

	// Access Request
	private File accessReqFile = null;

	// Security Policy and status
	private File policyFile = null;
	/**
	 * Set from the bind table in loadTargetDocument; saveStatusDoc writes the status document back
	 * to this path.
	 */
	private File statusFile = null;

	/**
	 * Session documents: loadAccessRequest or constructAccessRequest fill access_req,
	 * loadTargetDocument fills target_document, policy and status, and queryStart fills
	 * decision_list and view from the processor; closeAllDocuments sets all six to null.
	 */
	public Document access_req;
	public Document decision_list;
	public Document view;
	public Document target_document;
	public Document policy;
	public Document status;

	// JApplet panels
	private javax.swing.JPanel AppletContentPanel = null;
	private javax.swing.JPanel AccessReqComposerPanel = null;
	private javax.swing.JScrollPane AccessReqPane = null;
	private javax.swing.JScrollPane TargetDocumentPane = null;
	private javax.swing.JScrollPane PolicyPane = null;
	private javax.swing.JScrollPane StatusPane = null;
	private javax.swing.JScrollPane ViewPane = null;
	private javax.swing.JScrollPane DecisionListPane = null;
	private javax.swing.JScrollPane ConsolePane = null;

	// GUI Variables
	private DOMTree TargetDocumentTree = null;
	private DOMSource TargetDocumentSource = null;
	private JXMLTextPane TargetDocumentTP = null;
	private DOMTree PolicyTree = null;
	private DOMSource PolicySource = null;
	private JXMLTextPane PolicyTP = null;
	private DOMTree StatusTree = null;
	private DOMSource StatusSource = null;
	private JXMLTextPane StatusTP = null;
	private DOMTree AccessReqTree = null;
	private DOMSource AccessReqSource = null;
	private JXMLTextPane AccessReqTP = null;
	private DOMTree DecisionListTree = null;
	private JXMLTextPane DecisionListTP = null;
	private DOMTree ViewTree = null;
	private JXMLTextPane ViewTP = null;

	/**
	 * Built once by startProcessor and reused for every query; queryStart shows the dialog modally
	 * and queryFinish sets the pane's value to Strings.DONE and disposes the dialog.
	 */
	private javax.swing.JDialog queryDialog = null;
	private javax.swing.JOptionPane queryOptionPane = null;
	private javax.swing.JDialog openDialog = null;
	private javax.swing.JOptionPane openOptionPane = null;

	private Console console = null;

	private DocumentViewer documentViewer = null;
	private ParameterViewer parameterViewer = null;

	private javax.swing.JFrame policyViewer = null;
	private javax.swing.JFrame statusViewer = null;
	private javax.swing.JFrame accessReqViewer = null;

	private javax.swing.JFrame decisionListViewer = null;

	// Access Request Composer
	public javax.swing.ButtonGroup groupAction;
	/**
	 * Each group holds radio buttons whose action commands are read back when the request is
	 * built; groupQueryExecute gives the type attribute and groupAction the action name, and the
	 * VarConst groups are only built when VARIABLE is set.
	 */
	public javax.swing.ButtonGroup groupQueryExecute;
	public javax.swing.ButtonGroup groupDefault;
	public javax.swing.ButtonGroup groupObjectVarConst;
	public javax.swing.ButtonGroup groupSubjectVarConst;
	public javax.swing.ButtonGroup groupActionVarConst;
	public javax.swing.ButtonGroup groupSignVarConst;
	public javax.swing.ButtonGroup groupSignPosNeg;
	public javax.swing.ButtonGroup groupEnforcementVarConst;

	/**
	 * Composer text fields; each is created by its panel builder and is null until
	 * getAccessReqComposerPanel has run.
	 */
	public javax.swing.JTextField tfHref;
	public javax.swing.JTextField tfUID;
	public javax.swing.JTextField tfRole;
	public javax.swing.JTextField tfGroup;
	public javax.swing.JTextField tfParameter;
	
	/* flag indicating query is in progress */
	private boolean QUERY_IN_PROGRESS = false;
	private boolean LOCKED = false;
	/**
	 * Set true only at the end of a fully successful loadTargetDocument, in
	 * loadTargetDocumentDone, and reset to false at the start of each load; the Start button
	 * refuses to run while it is false.
	 */
	private boolean FILE_LOADED = false;
	
	/**
	 * Controls whether the object, subject and action panels get an extra variable/constant radio
	 * pair; it starts false.
	 */
	private static boolean VARIABLE = false;
	/**
	 * Passed to every DOMSource parse and to the group-file parser as the SAX validation feature.
	 */
	private static boolean validation = false;

	/**
	 * Dispatches by action command, so a button's command string must equal the matching Strings
	 * constant for its branch to run.
	 */
	public void actionPerformed(java.awt.event.ActionEvent action) {

		String command = action.getActionCommand();

		// Events from any other source type, such as a text field pressing Enter, are dropped
		// here.
		if (!(action.getSource() instanceof JButton))
			return;

		// Start runs only when the target document, policy and status all loaded; each guard shows
		// a dialog and returns before any query state changes.
		if (command.equals(Strings.START_BUTTON)) {
			if (!FILE_LOADED) {
				// Passing null as the variable makes unassigned always show its dialog, so this
				// just reports that no file is open.
				unassigned(null, Strings.DIALOG_NO_FILE_OPENED); 
				return;
			}
			if (policy == null) {
				error("No associated policy");
				return;
			}
			if (status == null) {
				error("No associated status");
				return;
			}
			try {
				queryStart();
			}
			catch (IOException ex) {
				error(ex.toString());
			}
		}
		else if (command.equals(Strings.SET_BUTTON)) {
			getTargetDocumentTree().makeXPath();
		}
		else if (command.equals(Strings.CHECK_BUTTON)) {
			// Checks whatever XPath text is currently in the href field against the target tree.
			getTargetDocumentTree().checkXPath(tfHref.getText());
		}
		else if (command.equals(Strings.SET_GROUP)) {
			// The Set Group button sets no action command, so Swing reports its label text, which
			// is Strings.SET_GROUP.
			String uid = tfUID.getText();
			if (uid.equals("")) {
				warning("Input a uid name !");
				return;
			}
			else {
				// Replaces the group field with the groups listing this uid in the group
				// definition file; on a read failure getGroupList returns "" and the field is
				// emptied.
				tfGroup.setText(getGroupList(uid));
			}
		}
	}

	/** Resets the Access Composer. */
	public void clearAccessRequestComposer() {
		// Drops the current access_req and clears the text fields; the query/execute choice is
		// left as it was.
		access_req = null;
		tfHref.setText(null);
		tfUID.setText(null);
		tfRole.setText(null);
		tfGroup.setText(null);

		// Walks the action buttons and selects the one whose command is "read", restoring the
		// default that getActionPanel sets.
		Enumeration buttons = groupAction.getElements();
		while (buttons.hasMoreElements()) {
			javax.swing.JRadioButton temp =
				(javax.swing.JRadioButton) buttons.nextElement();
			if (temp.getActionCommand().equals("read"))
				temp.setSelected(true);
			else
				temp.setSelected(false);
		}
		tfParameter.setText(null);
	}

	/** Terminates the Visual Tool. */
	public void exit() {

		// Leaves the program only when the menu controller's close() returns true; otherwise the
		// window stays open.
		if (getMenuController().close()) {
			frame.dispose();
			System.exit(0);
		}
	}

	/**
	 * Closes all documents belonging to the session. Resets variables
	 * to their initial state.
	 */
	public void closeAllDocuments() {

		// Clearing the File fields as well as the documents means later save calls have no path to
		// write to until the next load.
		access_req = null;
		target_document = null;
		policy = null;
		status = null;
		view = null;
		decision_list = null;

		targetDocumentFile = null;
		accessReqFile = null;
		policyFile = null;
		statusFile = null;

		getAccessReqTP().clear();
		// Passing null to documentReady empties the target tree in the same way loadTargetDocument
		// does before parsing.
		getTargetDocumentTree().documentReady(null);

		getTargetDocumentTP().clear();
		getPolicyTP().clear();
		getStatusTP().clear();
		getDecisionListTP().clear();
		getViewTP().clear();

		// Disables the close-document menu item; loadTargetDocumentDone and loadAccessReqDone
		// switch it back on.
		getMenuController().switchOff(getMenuController().closeDocItem);
		clearAccessRequestComposer();
		getConsole().clear();

		setTitle(Strings.PROG_NAME);

		// Hides every auxiliary viewer window, creating any that did not exist yet through its
		// lazy getter.
		getDocumentViewer().setVisible(false);
		getPolicyViewer().setVisible(false);
		getStatusViewer().setVisible(false);
		getAccessReqViewer().setVisible(false);
		getDecisionListViewer().setVisible(false);
	}

	/**
	 * Constructs an <code>access_req</code> document from the
	 * Access Request Composer.
	 *
	 * @return The constructed <code>access_req</code> document.
	 */
	private Document constructAccessRequest() {
	
		/* compose the parameter fields
		*******************************************/
		String ar = "<access_req xmlns=\"http://www.trl.ibm.com/projects/xml/xacl\"";
	
		// The type attribute comes straight from the selected radio button, "query" or "execute".
		// Example: href /a/b, uid u1, two roles joined by the roles delimiter, action read and no
		// parameter give an access_req with object href='/a/b', a subject holding one uid and two
		// role elements, and an empty read action.
		String qc = groupQueryExecute.getSelection().getActionCommand();
		ar += " type=\"" + qc + "\">";
	
		String accessReq = "<object href='" + tfHref.getText() + "'/>";
	
		ar += accessReq;

		String string;

		// The subject element is emitted only when at least one of uid, role or group has text;
		// with all three empty the request has just object and action.
		if (tfUID.getText().equals("") && tfRole.getText().equals("") &&
				tfGroup.getText().equals("")) {
		}
		else {
			accessReq = "<subject>";
			string = tfUID.getText();
			if (string != null && !(string.equals("")))
				accessReq += "<uid>" + string + "</uid>";
			string = tfRole.getText();
			if (string != null && !(string.equals(""))) {
				// Roles are split on any character of ROLES_DELIMITER and each token is trimmed,
				// so a field such as "r1" and "r2" separated by the delimiter and spaces yields
				// two clean role elements.
				StringTokenizer st =
					new StringTokenizer(string, Strings.ROLES_DELIMITER, false);
				while (st.hasMoreTokens())
					accessReq += "<role>" + st.nextToken().trim() + "</role>";
			}
			string = tfGroup.getText();
			if (string != null && !(string.equals(""))) {
				// Groups are split with the same delimiter set as roles, one group element per
				// token.
				StringTokenizer st =
					new StringTokenizer(string, Strings.ROLES_DELIMITER, false);
				while (st.hasMoreTokens())
					accessReq += "<group>" + st.nextToken().trim() + "</group>";
			}
			accessReq += "</subject>";
			ar += accessReq;
		}
		String actionName = groupAction.getSelection().getActionCommand();
		accessReq = "<action name=\"" + actionName + "\">";
	
		// The parameter text is inserted verbatim inside the action element, so it must itself be
		// well-formed XML markup or plain text for the later parse to succeed.
		if (tfParameter.getText() != null && !tfParameter.getText().equals("")) {

			String p = tfParameter.getText();
			accessReq += p;
		}
		accessReq += "</action>";
		ar += accessReq;
		ar += "</access_req>";
		/**
		* We have the XML string in ar.
		* Need to create a Document of this now.
		*/
		DOMParser parser = new DOMParser();
		try {
			// Namespace awareness is needed because setQuery and the processor look elements up by
			// the xacl namespace that the root declares as default.
			parser.setFeature("http://xml.org/sax/features/namespaces", true);
			parser.parse(new InputSource(new StringReader(ar)));
		}
		catch (Exception e) {
			// On any parse failure the assembled string is echoed to the console for inspection
			// and null is returned; queryStart and saveAccessRequest both treat null as no
			// request.
			error("Failed to parse the parameter");
			getConsole().println(ar);
			getConsole().println(e.toString());
			return null;
		}
		return parser.getDocument();
	}

	/**
	 * Updates trees and views with the value of the input parameters.
	 *
	 * @param saveDocs Save documents to files.
	 * @param action The action within the access request.
	 */
	private void documentUpdate(boolean saveDocs, String action) {

		// if altering documents
		if (saveDocs) {
			// The status is saved before the target, so when the status write fails neither the
			// target file nor any view is updated.
			try {
				// save the new status to file
				saveStatusDoc();
			}
			catch (IOException e) {
				error(e.toString());
				return;
			}
		}
		// if altering documents and non-read access request
		// save target document to file
		if (saveDocs && !action.equals("read")) {
			// Only non-read actions can change the target document, so a read executes without
			// rewriting the target file; query runs arrive with saveDocs false and write nothing.
			try {
				saveTargetDoc();
			}
			catch (IOException e) {
				error(e.toString());
				return;
			}
		}

		// Called before the tree receives the document again, so the tree can keep its expansion
		// while it is rebuilt from the modified target.
		getTargetDocumentTree().saveExpansion();
		getTargetDocumentTree().documentReady(target_document);

		getTargetDocumentTP().writeDOM(target_document,
								getTargetDocumentSource().getPublicId(),
								getTargetDocumentSource().getSystemId(),
								getTargetDocumentSource().getEncoding(), false);

		// The view pane is written with the target document's public id, system id and encoding.
		getViewTP().writeDOM(view,
						getTargetDocumentSource().getPublicId(),
						getTargetDocumentSource().getSystemId(),
						getTargetDocumentSource().getEncoding(), false);

		// The status text pane is refreshed only when status could have changed (an execute) and
		// its viewer window is open; a hidden viewer is left stale.
		if (saveDocs && getStatusViewer().isVisible())
			getStatusTP().writeDOM(status,
						getStatusSource().getPublicId(),
						getStatusSource().getSystemId(),
						getStatusSource().getEncoding(), false);

		// The access request and decision list panes are likewise refreshed only while their
		// viewer windows are visible.
		if (getAccessReqViewer().isVisible())
			getAccessReqTP().writeDOM(access_req,
							getAccessReqSource().getPublicId(),
							getAccessReqSource().getSystemId(),
							getAccessReqSource().getEncoding(), false);

		if (getDecisionListViewer().isVisible())
			getDecisionListTP().writeDOM(decision_list,
							null, null, null, false);

		// set decisions from <xar:decision_list>
		getTargetDocumentTree().showDecisions(decision_list);
	}

	/**
	 * Displays an error message.
	 *
	 * @param msg The error message to be displayed.
	 */
	public void error(String msg) {

		// Modal: blocks the calling thread until the user dismisses the dialog.
		JOptionPane.showMessageDialog(getJAppletContentPanel(),
									msg, Strings.ERROR, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns the Console which displays various
	 * information of the Visual Tool session.
	 *
	 * @return The console object.
	 */
	public Console getConsole() {

		// Built once; if construction throws, null is returned and the field stays null, so the
		// next call tries again.
		if (console == null) {
			try {
				console = new Console(systemOut, systemErr);
				console.setName("Console");
			}
			catch (Throwable e) {
				return null;
			}
		}
		return console;
	}

	public JXMLTextPane getAccessReqTP() {

		if (AccessReqTP == null) {

			AccessReqTP = new JXMLTextPane();
			// Every text pane uses the frame's font face at plain style two points larger, for
			// example 12 pt becomes 14 pt.
			Font f = frame.getFont();
			AccessReqTP.setFont(
				new Font(f.getName(), f.PLAIN, f.getSize()+2));
		}

		return AccessReqTP;
	}

	/**
	 * Returns the Document view for Target Document View.
	 *
	 * @return The JXMLTextPane object.
	 */
	public JXMLTextPane getTargetDocumentTP() {

		if (TargetDocumentTP == null) {

			TargetDocumentTP = new JXMLTextPane();
			Font f = frame.getFont();
			TargetDocumentTP.setFont(
				new Font(f.getName(), f.PLAIN, f.getSize()+2));
		}

		return TargetDocumentTP;
	}

	/**
	 * Returns the document view for Policy Document View.
	 *
	 * @return The JXMLTextPane object.
	 */
	public JXMLTextPane getPolicyTP() {

		if (PolicyTP == null) {

			PolicyTP = new JXMLTextPane();
			Font f = frame.getFont();
			PolicyTP.setFont(
				new Font(f.getName(), f.PLAIN, f.getSize()+2));
		}

		return PolicyTP;
	}

	public JXMLTextPane getStatusTP() {

		if (StatusTP == null) {

			StatusTP = new JXMLTextPane();
			Font f = frame.getFont();
			StatusTP.setFont(
				new Font(f.getName(), f.PLAIN, f.getSize()+2));
		}

		return StatusTP;
	}

	public JXMLTextPane getDecisionListTP() {

		if (DecisionListTP == null) {

			DecisionListTP = new JXMLTextPane();
			Font f = frame.getFont();
			DecisionListTP.setFont(
				new Font(f.getName(), f.PLAIN, f.getSize()+2));
		}

		return DecisionListTP;
	}

	public JXMLTextPane getViewTP() {

		if (ViewTP == null) {

			ViewTP = new JXMLTextPane();
			Font f = frame.getFont();
			ViewTP.setFont(
				new Font(f.getName(), f.PLAIN, f.getSize()+2));
		}

		return ViewTP;
	}

	public DOMSource getAccessReqSource() {

		if (AccessReqSource == null) {

			try {
				// Each source is a separate DOMSource, so error and warning counts and ids are
				// tracked per document kind; on failure the exception is logged and null returned
				// until a later call succeeds.
				AccessReqSource = new DOMSource(this);
			}
			catch (Throwable e) {
				handleException(e);
			}
		}

		return AccessReqSource;
	}

	public DOMSource getTargetDocumentSource() {

		if (TargetDocumentSource == null) {

			try {
				TargetDocumentSource = new DOMSource(this);
			}
			catch (Throwable e) {
				handleException(e);
			}
		}

		return TargetDocumentSource;
	}

	public DOMSource getPolicySource() {

		if (PolicySource == null) {

			try {
				PolicySource = new DOMSource(this);
			}
			catch (Throwable e) {
				handleException(e);
			}
		}

		return PolicySource;
	}

	public DOMSource getStatusSource() {

		if (StatusSource == null) {

			try {
				StatusSource = new DOMSource(this);
			}
			catch (Throwable e) {
				handleException(e);
			}
		}

		return StatusSource;
	}

	/**
	 * Returns the <code>DOMTree</code> tree object.
	 *
	 * @return The tree object representing the
	 *         <code>access_req</code> document.
	 */
	public DOMTree getAccessReqTree() {

		if (AccessReqTree == null) {

			try {
				// The access request, policy, status, view and decision list trees use the default
				// renderer; only the target tree gets TargetDocTreeCellRenderer.
				AccessReqTree = new DOMTree(this, true, new DefaultTreeCellRenderer());
				AccessReqTree.setName("AccessRequest");
			}
			catch (Throwable e) {
				handleException(e);
			}
		}

		return AccessReqTree;
	}

	public DOMTree getTargetDocumentTree() {
	
		if (TargetDocumentTree == null) {
	
			try {
				// Uses TargetDocTreeCellRenderer, the renderer for the tree that shows the target
				// document and, through showDecisions, the decisions marked on it.
				TargetDocumentTree =
					new DOMTree(this, true, new TargetDocTreeCellRenderer());
				TargetDocumentTree.setName("TargetDocument");
			}
			catch (Throwable e) {
				handleException(e);
			}
		}
	
		return TargetDocumentTree;
	}

	public DOMTree getPolicyTree() {

		if (PolicyTree == null)
			try {
				PolicyTree = new DOMTree(this, true, new DefaultTreeCellRenderer());
				PolicyTree.setName("Policy");
			}
			catch (Throwable e) {
				handleException(e);
			}

		return PolicyTree;
	}

	public DOMTree getStatusTree() {

		if (StatusTree == null)
			try {
				StatusTree = new DOMTree(this, true, new DefaultTreeCellRenderer());
				StatusTree.setName("Status");
			}
			catch (Throwable e) {
				handleException(e);
			}

		return StatusTree;
	}

	public DOMTree getViewTree() {

		if (ViewTree == null)
			try {
				ViewTree = new DOMTree(this, true, new DefaultTreeCellRenderer());
				ViewTree.setName("View");
			}
			catch (Throwable e) {
				handleException(e);
			}

		return ViewTree;
	}

	public DOMTree getDecisionListTree() {

		if (DecisionListTree == null)
			try {
				DecisionListTree = 
					new DOMTree(this, true, new DefaultTreeCellRenderer());
				DecisionListTree.setName("DecisionList");
			}
			catch (Throwable e) {
				handleException(e);
			}

		return DecisionListTree;
	}

	public javax.swing.JScrollPane getAccessReqPane() {

		if (AccessReqPane == null)
			try {
				AccessReqPane = new javax.swing.JScrollPane();
				AccessReqPane.setName("AccessReqPane");
				// The access request, policy, status and decision list panes wrap text panes,
				// while the target and view panes wrap DOM trees.
				AccessReqPane.setViewportView(getAccessReqTP());
				AccessReqPane.setBorder(
					BorderFactory.createTitledBorder("AccessRequest"));
			}
			catch (Throwable e) {
				handleException(e);
			}
		return AccessReqPane;
	}

	public javax.swing.JScrollPane getTargetDocumentPane() {
	
		if (TargetDocumentPane == null)
			try {
				TargetDocumentPane = new javax.swing.JScrollPane();
				TargetDocumentPane.setName("TargetDocumentPane");
				// The target pane wraps the tree, which is where decisions from queries are shown.
				TargetDocumentPane.setViewportView(getTargetDocumentTree());
				TargetDocumentPane.setBorder(
					BorderFactory.createTitledBorder("Target XML Document"));
			}
			catch (Throwable e) {
				handleException(e);
			}
		return TargetDocumentPane;
	}

	public javax.swing.JScrollPane getPolicyPane() {
	
		if (PolicyPane == null)
			try {
				PolicyPane = new javax.swing.JScrollPane();
				PolicyPane.setName("PolicyPane");
				PolicyPane.setViewportView(getPolicyTP());
				PolicyPane.setBorder(
					BorderFactory.createTitledBorder("Policy"));
			}
			catch (Throwable e) {
				handleException(e);
			}
		return PolicyPane;
	}

	public javax.swing.JScrollPane getStatusPane() {

		if (StatusPane == null)
			try {
				StatusPane = new javax.swing.JScrollPane();
				StatusPane.setName("StatusPane");
				StatusPane.setViewportView(getStatusTP());
				StatusPane.setBorder(
					BorderFactory.createTitledBorder("Status"));
			}
			catch (Throwable e) {
				handleException(e);
			}
		return StatusPane;
	}

	public javax.swing.JScrollPane getViewPane() {
	
		if (ViewPane == null)
			try {
				ViewPane = new javax.swing.JScrollPane();
				ViewPane.setName("ViewPane");
				// Unlike documentUpdate, which writes into the view text pane, this pane shows the
				// view tree.
				ViewPane.setViewportView(getViewTree());
				ViewPane.setBorder(
					BorderFactory.createTitledBorder("View"));
			}
			catch (Throwable e) {
				handleException(e);
			}
		return ViewPane;
	}

	public javax.swing.JScrollPane getDecisionListPane() {

		if (DecisionListPane == null)
			try {
				DecisionListPane = new javax.swing.JScrollPane();
				DecisionListPane.setName("DecisionListPane");
				DecisionListPane.setViewportView(getDecisionListTP());
				DecisionListPane.setBorder(
					BorderFactory.createTitledBorder("DecisionList"));
			}
			catch (Throwable e) {
				handleException(e);
			}

		return DecisionListPane;
	}

	private javax.swing.JScrollPane getConsolePane() {
	
		if (ConsolePane == null)
			try {
				ConsolePane = new javax.swing.JScrollPane();
				ConsolePane.setName("ConsolePanel");
				ConsolePane.setViewportView(getConsole());
				ConsolePane.setBorder(
					BorderFactory.createTitledBorder("Console"));
			}
			catch (Throwable e) {
				handleException(e);
			}
		return ConsolePane;
	}

	public MenuController getMenuController() {

		if (menuController == null) {
			menuController = new MenuController(this);
		}
		return menuController;
	}

	private javax.swing.JPanel getObjectPanel() {

		try {
			// Builds a fresh panel and reassigns tfHref on each call; getAccessReqComposerPanel
			// calls it only once, guarded by its own null check.
			javax.swing.JPanel objectPanel = new javax.swing.JPanel();
			JRadioButton temp;
			objectPanel.setName("object");
			objectPanel.setBorder(
				BorderFactory.createTitledBorder(Strings.OBJECT_PANEL));
			GridBagLayout g = new GridBagLayout();
			objectPanel.setLayout(g);
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(2,2,2,2);
			gc.anchor = gc.WEST;
	
			// object Variable field
			gc.gridx = 0; gc.gridy = 0;
			// Row 0 holds a variable/constant pair only when VARIABLE is set, with constant
			// selected first; otherwise the row is empty and href stays on row 1.
			if (VARIABLE) {
				groupObjectVarConst = new ButtonGroup();
				temp = new JRadioButton(Strings.VARIABLE);
				groupObjectVarConst.add(temp);
				gc.gridwidth = 2;
				objectPanel.add(temp, gc);
	
				temp = new JRadioButton(Strings.CONSTANT);
				temp.setSelected(true);
				groupObjectVarConst.add(temp);
				gc.gridx = 2;
				objectPanel.add(temp, gc);
			}
	
			// object HREF field
			JLabel oh = new JLabel(Strings.HREF);
			gc.gridx = 0; gc.gridy = 1; gc.gridwidth = 1;
			objectPanel.add(oh, gc);
			tfHref = new JTextField();
			// The XPath menu is offered on both press and release because platforms differ on
			// which mouse event counts as the popup trigger.
			tfHref.addMouseListener(new java.awt.event.MouseListener() {
				public void mouseClicked(java.awt.event.MouseEvent arg) {}
				public void mouseEntered(java.awt.event.MouseEvent arg) {}
				public void mouseExited(java.awt.event.MouseEvent arg) {}
				public void mousePressed(java.awt.event.MouseEvent arg) {
					if (arg.isPopupTrigger()) {
						getMenuController().xPathMenu.show(
						                   arg.getComponent(),
						                   arg.getX(),
						                   arg.getY()
						                   );
					}
				}
				public void mouseReleased(java.awt.event.MouseEvent arg) {
					if (arg.isPopupTrigger()) {
						getMenuController().xPathMenu.show(
						                   arg.getComponent(),
						                   arg.getX(),
						                   arg.getY()
						                   );
					}
				}
			});
			tfHref.setToolTipText(Strings.XP_TOOLTIP);
			gc.gridx = 1;
			gc.weightx = 1.0;
			gc.gridwidth = 3;
			gc.fill = gc.HORIZONTAL;
			// The field spans columns 1 to 3 and takes the spare width through weightx 1.0.
			objectPanel.add(tfHref, gc);
	
			// Check Button
			JButton checkButton = new JButton(Strings.CHECK_BUTTON);
			checkButton.setActionCommand(Strings.CHECK_BUTTON);
			checkButton.addActionListener(this);
			gc.weightx = 1.0;
			// Check and Set sit on the row below href in columns 2 and 3, right-aligned, with fill
			// reset so the buttons keep their natural size.
			gc.gridx = 2; gc.gridy++; gc.gridwidth = 1;
			gc.fill = gc.NONE;
			gc.anchor = gc.EAST;
			objectPanel.add(checkButton, gc);
	
			// Set Button
			JButton setButton = new JButton(Strings.SET_BUTTON);
			setButton.setActionCommand(Strings.SET_BUTTON);
			setButton.addActionListener(this);
			gc.gridx = 3;
			objectPanel.add(setButton, gc);
	
			return objectPanel;
		}
		catch (Throwable e) {
			handleException(e);
		}
		return null;
	}

	private javax.swing.JPanel getActionPanel() {

		try {
			javax.swing.JPanel actionPanel = new javax.swing.JPanel();
			actionPanel.setName("action");
			GridBagLayout g = new GridBagLayout();
			actionPanel.setLayout(g);
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(0,2,0,2);
			gc.anchor = gc.WEST;
	
			actionPanel.setBorder(
				BorderFactory.createTitledBorder(Strings.ACTION_PANEL));
			gc.gridx = 0; gc.gridy = 0;
			gc.weightx = 0.0;
			gc.weighty = 0.0;

			JRadioButton temp;
			if (VARIABLE) {
				groupActionVarConst = new ButtonGroup();
				temp = new JRadioButton(Strings.VARIABLE);
				groupActionVarConst.add(temp);
				gc.weightx = 1.0;
				actionPanel.add(temp, gc);
	
				temp = new JRadioButton(Strings.CONSTANT);
				temp.setSelected(true);
				groupActionVarConst.add(temp);
				gc.gridx = 1;
				actionPanel.add(temp, gc);
			}
	
			// The four action commands are the exact names put in the action element's name
			// attribute and matched by setAction; read starts selected.
			groupAction = new ButtonGroup();
			JRadioButton rb = new JRadioButton("read");
			rb.setActionCommand("read");
			rb.setSelected(true);
			groupAction.add(rb);
			// Actions occupy one row, columns 0 to 3, below the optional variable/constant row.
			gc.gridx = 0; gc.gridy++;
			actionPanel.add(rb, gc);
			rb = new JRadioButton("write");
			rb.setActionCommand("write");
			groupAction.add(rb);
			gc.gridx = 1;
			actionPanel.add(rb, gc);
			rb = new JRadioButton("create");
			rb.setActionCommand("create");
			groupAction.add(rb);
			gc.gridx = 2;
			actionPanel.add(rb, gc);
			rb = new JRadioButton("delete");
			rb.setActionCommand("delete");
			groupAction.add(rb);
			gc.gridx = 3;
			actionPanel.add(rb, gc);

			Insets insets = gc.insets;
			insets = new Insets(8,2,0,2);
			// Parameter field
			JLabel oh = new JLabel("parameter");
			gc.gridx = 0; gc.gridy++; gc.gridwidth = 1;
			actionPanel.add(oh, gc);
			// The parameter field spans the three columns right of its label and stretches
			// horizontally.
			tfParameter = new JTextField();
			gc.gridx = 1;
			gc.weightx = 1.0;
			gc.gridwidth = 3;
			gc.fill = gc.HORIZONTAL;
			actionPanel.add(tfParameter, gc);
			return actionPanel;
		}
		catch (Throwable e) {
			handleException(e);
		}
		return null;
	}

	private javax.swing.JPanel getSubjectPanel() {
		try {
			javax.swing.JPanel subjectPanel = new javax.swing.JPanel();
			subjectPanel.setName("subject");
			GridBagLayout g = new GridBagLayout();
			subjectPanel.setBorder(
				BorderFactory.createTitledBorder(Strings.SUBJECT_PANEL));
			subjectPanel.setLayout(g);
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(2,2,2,2);
			gc.anchor = gc.WEST;
			JRadioButton temp;
			gc.gridx = 0; gc.gridy = 0;
			if (VARIABLE) {
				groupSubjectVarConst = new ButtonGroup();
				temp = new JRadioButton(Strings.VARIABLE);
				groupSubjectVarConst.add(temp);
				gc.gridwidth = 2;
				gc.fill = gc.NONE;
				subjectPanel.add(temp, gc);
				temp = new JRadioButton(Strings.CONSTANT);
				temp.setSelected(true);
				groupSubjectVarConst.add(temp);
				gc.gridx = 2;
				gc.gridwidth = 1;
				subjectPanel.add(temp, gc);
			}
	
			// subject UID field
			JLabel uid = new JLabel("uid");
			gc.gridx = 0; gc.gridy++;
			subjectPanel.add(uid, gc);
			// Each text field spans two columns with weightx 1.0 and horizontal fill, while its
			// label column uses weightx 0 and no fill.
			tfUID = new JTextField();
			gc.gridx = 1; gc.gridwidth = 2;
			gc.weightx = 1.0;
			gc.fill = gc.HORIZONTAL;
			subjectPanel.add(tfUID, gc);
			JLabel role_l = new JLabel("role");
			gc.gridx = 0; gc.gridy++; gc.gridwidth = 1;
			gc.weightx = 0;
			gc.fill = gc.NONE;
			subjectPanel.add(role_l, gc);
			tfRole = new JTextField();
			// Roles and groups share the same tooltip and the same delimiter rules in
			// constructAccessRequest.
			tfRole.setToolTipText(Strings.ROLES_TIP);
			gc.gridx = 1; gc.gridwidth = 2;
			gc.weightx = 1.0;
			gc.fill = gc.HORIZONTAL;
			subjectPanel.add(tfRole, gc);
			
			/* group field */
			JLabel group_l = new JLabel("group");
			gc.gridx = 0; gc.gridy++; gc.gridwidth = 1;
			gc.weightx = 0;
			gc.fill = gc.NONE;
			subjectPanel.add(group_l, gc);
			tfGroup = new JTextField();
			tfGroup.setToolTipText(Strings.ROLES_TIP);
			gc.gridx = 1; gc.gridwidth = 2;
			gc.weightx = 1.0;
			gc.fill = gc.HORIZONTAL;
			subjectPanel.add(tfGroup, gc);
	
			// subject Set Group button
			JButton setGroup = new JButton(Strings.SET_GROUP);
			// No action command is set here, so actionPerformed receives the button's label,
			// Strings.SET_GROUP.
			setGroup.addActionListener(this);
			gc.weightx = 1.0;
			gc.gridx = 2; gc.gridy++; gc.gridwidth = 1;
			gc.fill = gc.NONE;
			gc.anchor = gc.WEST;
			subjectPanel.add(setGroup, gc);
	
			return subjectPanel;
	    }
	    catch (Throwable e) {
	        handleException(e);
	    }
	    return null;
	}

	/**
	 * Creates the panel that accepts a new access request.
	 *
	 * @return The panel that accepts an access request.
	 */
	private javax.swing.JPanel getAccessReqComposerPanel() {

		if (AccessReqComposerPanel == null) {
			try {
				// create the panel for composing access request
				AccessReqComposerPanel = new javax.swing.JPanel();
				AccessReqComposerPanel.setName("AccessReqComposerPanel");
				AccessReqComposerPanel.setLayout(new GridBagLayout());

				GridBagConstraints c = new GridBagConstraints();
				// Grid: the title on row 0; Start spans rows 1 and 2 in column 0 beside the
				// stacked query and execute buttons in column 1; object, subject, action and
				// console panels fill rows 3 to 6 across three columns.
				c.fill = c.BOTH; // resize mode
				c.gridx = 0; c.gridy = 0;

				// "Access Request Composer" label
				JLabel AccessReqComposer = new JLabel("Access Request");
				Font f = AccessReqComposer.getFont();
				AccessReqComposer.setFont(
									new Font(
										f.getName(), f.BOLD, f.getSize()+1));
				AccessReqComposerPanel.add(AccessReqComposer, c);

				// "Start" button
				JButton startButton = new JButton(Strings.START_BUTTON);
				startButton.setName("start");
				startButton.setActionCommand(Strings.START_BUTTON);
				startButton.addActionListener(this);
				// gridheight 2 makes Start as tall as the query and execute pair next to it.
				c.gridy++; c.gridwidth = 1; c.gridheight = 2;
				c.weightx = 1.0; c.weighty = 0;
				c.anchor = c.CENTER;
				c.insets = new Insets(10,10,5,0);
				AccessReqComposerPanel.add(startButton, c);

				// Query/Execute selection buttons
				groupQueryExecute = new ButtonGroup();
				// Query starts selected, so a new request is evaluated without saving documents
				// unless the user picks execute.
				JRadioButton rb = new JRadioButton("query", true);
				rb.setName("Access Request Type");
				rb.setToolTipText(Strings.QUERY_EXECUTE_TOOL_TIP);
				rb.setActionCommand("query");
				groupQueryExecute.add(rb);
				c.gridx ++;
				c.weightx = 0; c.weighty = 0;
				c.gridwidth = 1; c.gridheight = 1;
				c.anchor = c.SOUTH;
				c.insets = new Insets(5,10,0,2);
				AccessReqComposerPanel.add(rb, c);
				rb = new JRadioButton("execute");
				rb.setName("execute");
				rb.setToolTipText(Strings.QUERY_EXECUTE_TOOL_TIP);
				rb.setActionCommand("execute");
				groupQueryExecute.add(rb);
				c.insets = new Insets(0,10,5,2);
				c.gridy++;
				c.anchor = c.NORTH;
				AccessReqComposerPanel.add(rb, c);

				// object panel
				c.gridwidth = 3;
				c.insets = new Insets(5,5,5,5);
				// gridy is incremented for each sub-panel, so their order here is their
				// top-to-bottom order on screen.
				c.gridx = 0; c.gridy++;
				AccessReqComposerPanel.add(getObjectPanel(), c);

				// subject panel
				c.gridy++;
				AccessReqComposerPanel.add(getSubjectPanel(), c);

				// action panel
				c.gridy++;
				AccessReqComposerPanel.add(getActionPanel(), c);

				// console
				c.gridy++;
				// Only the console gets vertical weight, so it takes all extra height when the
				// window grows.
				c.weighty = 1;
				AccessReqComposerPanel.add(getConsolePane(), c);
			}
			catch (Throwable e) {handleException(e);}
		}

		return AccessReqComposerPanel;
	}

	/**
	 * Creates the content panel that accepts requests and
	 * displays information about the session.
	 *
	 * @return The created content panel.
	 */
	public JPanel getJAppletContentPanel() {

		if (AppletContentPanel == null) {

			try {
				// create the Applet content panel
				AppletContentPanel = new JPanel();
				AppletContentPanel.setName("AppletContentPane");
				GridBagLayout g = new GridBagLayout();
				AppletContentPanel.setLayout(g);
				GridBagConstraints c = new GridBagConstraints();
				c.insets = new Insets(5,5,5,5);

				// The composer column has weightx 0 and keeps its preferred width, while the
				// target tree in column 1 gets both weights and absorbs all resizing.
				c.gridx = 0; c.gridy = 0;
				c.weightx = 0; c.gridheight = 2;
				c.fill = c.BOTH;

				// add Access Request Composer panel
				AppletContentPanel.add(getAccessReqComposerPanel(), c);
				c.gridx = 1;
				c.weightx = 1.0; c.weighty = 1.0;
				// add Targeted Document Tree panel
				AppletContentPanel.add(getTargetDocumentPane(), c);

				// set tool tip
				ToolTipManager TTM = ToolTipManager.sharedInstance();
				// Tooltip delays are set on the shared manager, so they apply to every component
				// in the process, not just this panel.
				TTM.registerComponent(AppletContentPanel);
				TTM.setInitialDelay(Strings.APPLET_INITDELAY);
				TTM.setDismissDelay(Strings.APPLET_DISMISSDELAY);
			}
			catch (Throwable e) {handleException(e);}
		}

		return AppletContentPanel;
	}

	/**
	 * Prepares the applet.
	 */
	public void init() {

		// Relies on main having created the static frame; the size and title are applied to that
		// frame rather than to the applet.
		frame.setSize(800, 700);
		setName("XACL Visual Tool");
		// Closing the window does nothing by itself; the response is left to the WindowListener
		// added next.
		frame.setDefaultCloseOperation(frame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowListener(this));
		setTitle(Strings.PROG_NAME);

		// Builds the menu controller before the content panel, since components such as the href
		// popup refer to it.
		getMenuController();
		getConsole().clear();

		setContentPane(getJAppletContentPanel());
		frame.setVisible(true);
	}

	/**
	 * Handles an exception by printing its message to the Console.
	 *
	 * @param e The throwable object.
	 */
	public void handleException(Throwable e) {

		// Only the message reaches the console, and for exceptions without a message the console
		// receives null.
		println(e.getMessage());
	}
	
	/**
	 * Indents a DOM tree.
	 *
	 * @param document The owner document of the node to be indented.
	 * @param node The element node has all its child element nodes
	 * indented.
	 */
	private void indent(Document document, Node node) {

		// A null node means indent from the root element; with no document or no root there is
		// nothing to do.
		if (document == null)
			return;

		if (node == null)
			node = document.getDocumentElement();

		if (node == null)
			return;

		// Children of the root start at a newline plus one space; the newline appended afterwards
		// puts the root's end tag at column 0.
		indent(document, node, "\n ");
		try {
			// DOMException from appending is swallowed so a node that refuses text children leaves
			// the tree unindented rather than failing the query.
			node.appendChild(document.createTextNode("\n"));
		}
		catch (DOMException e) {}
	}

	/**
	 * Indents a DOM tree at level indicated by the
	 * <code>indentation</code> parameter.
	 *
	 * @param document The owner document of the node to be indented.
	 * @param node The element node has its child element nodes indented.
	 * @param indentation The level of indentation.
	 */
	private void indent(Document document, Node node, String indentation) {

		// Leaves and empty elements get no indentation, so their start and end tags stay on one
		// line.
		if (!node.hasChildNodes())
			return;

		NodeList children = node.getChildNodes();
		// the list is live and grows as indentation nodes are inserted
		for (int i=0; i<children.getLength(); ++i) {

			// The live list grows by one with each insert, so the index is bumped once more below.
			// Example: children [a, b]: inserting before a gives [t, a, b], i moves to a and then
			// to b; inserting before b gives [t, a, t, b], and the loop ends at i equal to 4.
			Node child = children.item(i);

			// Marking the new node ignorable lets Xerces-aware code tell inserted whitespace from
			// real content; other DOM implementations just get a plain text node.
			Text text = document.createTextNode(indentation);
			if (text instanceof TextImpl) {
				if (!((TextImpl) text).isIgnorableWhitespace())
					((TextImpl) text).setIgnorableWhitespace(true);
			}

			// Text children are indented too, not only elements, because every child in the list
			// gets a whitespace node before it.
			node.insertBefore(text, child);
			++i;
			// Each nesting level adds one space; the appended whitespace below uses this level's
			// indent so a child's end tag lines up with its start tag.
			indent(document, child, indentation+" ");
			try {
				if (child.hasChildNodes())
					child.appendChild(document.createTextNode(indentation));
			}
			catch (DOMException e) {}
		}
	}

	/**
	 * Loads an access request from a file and parse it
	 * into a <code>access_req</code> document.
	 *
	 * @param file The file that contains an Access Request element.
	 *
	 * @return <code>true</code> if the loading succeeds,
	 *         <code>false</code> otherwise.
	 */
	public boolean loadAccessRequest(File file) {

		// Decisions from the previous query are cleared first, so the tree never shows results
		// that belong to another request.
		getTargetDocumentTree().removeDecisions();

		// reset Access Request Composer
		clearAccessRequestComposer();

		// clear the content of the Access Request Tree Viewer
		getAccessReqTP().clear();

		try {
			// On any parse failure the composer stays cleared and accessReqFile keeps its old
			// value; both a missing file and another I/O error show the not-found message.
			access_req = getAccessReqSource().parse(file, validation);
		}
		catch(FileNotFoundException e) {
			String msg = Strings.DIALOG_FILE_NOT_FOUND;
			msg += "\n\n" + file.getAbsolutePath();
			error(msg);
			println("");
			return false;
		} catch (SAXException se) {
			String msg = Strings.DIALOG_XML_PARSE_ERROR;
			msg += "\n\n" + file.getAbsolutePath();
			error(msg);
			println("");
			return false;
		} catch (IOException ioe) {
			String msg = Strings.DIALOG_FILE_NOT_FOUND;
			msg += "\n\n" + file.getAbsolutePath();
			error(msg);
			println("");
			return false;
		}

		// setQuery copies the parsed request into the composer fields; if it rejects the document,
		// the fields keep whatever was set before the failing step.
		if (!setQuery(access_req)) {
			return false;
		}

		// write the content of the Access Request Tree Viewer
		getAccessReqTP().writeDOM(access_req,
								getAccessReqSource().getPublicId(),
								getAccessReqSource().getSystemId(),
								getAccessReqSource().getEncoding(), false);

		if (access_req == null)
			return false;

		// The file is recorded only after the request parsed and was accepted, so the title
		// reflects the last successful load.
		accessReqFile = file;

		loadAccessReqDone(access_req);
		return true;
	}

	/**
	 * Loads a <code>Document</code> from a specified XML file.
	 * The function parses the file into a document, looks up the
	 * associated policy and status in the bind table, parses them,
	 * and shows the target document in its tree.
	 *
	 * @param file The target file from which the document is parsed.
	 *
	 * @return <code>true</code> if the loading succeeds,
	 *         <code>false</code> otherwise.
	 */
	public boolean loadTargetDocument(File file) {

		// All panes and the tree are emptied up front, so a failure at any later step leaves an
		// empty session rather than mixed old and new documents.
		getDocumentViewer().setVisible(false);

		getConsole().clear();
		getTargetDocumentTree().documentReady(null);

		// clear
		getTargetDocumentTP().clear();
		getPolicyTP().clear();
		getStatusTP().clear();
		getDecisionListTP().clear();
		getViewTP().clear();

		// Reset before parsing, so the Start button stays disabled until loadTargetDocumentDone
		// runs at the very end.
		FILE_LOADED = false;

		try {
			// A null result counts as failure without a dialog; exceptions show a dialog only for
			// security and not-found cases, while SAX and other I/O errors go only to the console.
			target_document = getTargetDocumentSource().parse(file, validation);
			if (target_document == null)
				return false;
		}
		catch (SecurityException se) {
			String msg = Strings.DIALOG_FILE_SECURITY_EXCEPTION;
			msg += "\n\n" +file.getAbsolutePath();
			error(msg);
			println("SecurityException:" + se.getMessage());
			return false;
		}
		catch(FileNotFoundException e) {
			String msg = Strings.DIALOG_FILE_NOT_FOUND;
			msg += "\n\n" +file.getAbsolutePath();
			error(msg);
			println("FileNotFoundException:" + e.getMessage());
			return false;
		} catch (SAXException se) {
			println("SAXException during document parse: " + file.getAbsolutePath());
			println("SAXException: " + se.getMessage());
			return false;
		} catch (IOException ioe) {
			println("IOException during document parse: " + file.getAbsolutePath());
			println("IOException: " + ioe.getMessage());
			return false;
		}
		
		// Recoverable parse errors and warnings do not stop the load; their counts are just
		// reported on the console.
		if (getTargetDocumentSource().getNumOfErrors() > 0 ||
			getTargetDocumentSource().getNumOfWarnings() > 0) {
			StringBuffer mesg = new StringBuffer();
			mesg.append(getTargetDocumentSource().getNumOfErrors() + " error(s), ");
			mesg.append(getTargetDocumentSource().getNumOfWarnings() + " warnings\n");
			mesg.append(" during document parse: " + file.getAbsolutePath() + "\n");
			println(mesg.toString());						
		}
		
		// parse the bind table
		String fn = System.getProperty("bindTablePath");
		// The bind table path comes from the bindTablePath system property, else bind.xml in the
		// working directory; any failure to read or parse it ends the load.
		if (fn == null)
			fn = "bind.xml";
		Element bindTableElement;
		try {
			DOMParser parser = new DOMParser();
			parser.parse(new InputSource(new java.io.FileInputStream(fn)));
			
			bindTableElement = parser.getDocument().getDocumentElement();
		}
		catch (Exception e) {
			println("Bind table Not Found.");
			println(e.getMessage());
			return false;
		}
		
		// a and b collect the policy and status hrefs of the matching binding; both must be found
		// for the load to go on.
		String a = null, b = null;
		// go through bind table to find associated policy and status
		NodeList targets =
			bindTableElement.getElementsByTagName("target");
		int howMany = 0;
		// The first pass compares each target href to the bare file name, without directory.
		// Example: a parent element holding target href doc.xml, policy href p.xml and status href
		// s.xml matches a loaded dir/doc.xml and gives a = p.xml, b = s.xml.
		for (int i=0; i<targets.getLength(); i++) {
			if (((Element) targets.item(i)).getAttribute(
						"href").equals(file.getName())) {
							
				// Policy and status are searched among all descendants of the target's parent, and
				// the first of each is taken.
				Element callback = (Element) ((Element) targets.item(i)).getParentNode();
				NodeList L = callback.getElementsByTagName("policy");
				if (L.getLength() > 0)
					a = ((Element) L.item(0)).getAttribute("href");
				L = callback.getElementsByTagName("status");
				if (L.getLength() > 0)
					b = ((Element) L.item(0)).getAttribute("href");
				howMany++;
			}
		}
		// More than one binding for the same name is rejected rather than choosing among them.
		if (howMany > 1) {
			println("Multiple Bindings for " + file.getName() + " found.");
			return false;
		}
		// When the name pass left either href missing, a second pass matches on the document's
		// system id; howMany is reset, and any hrefs it finds replace those from the first pass.
		if (a == null || b == null) {
			howMany = 0;
			for (int i=0; i<targets.getLength(); i++) {
				if (((Element) targets.item(i)).getAttribute(
							"href").equals(getTargetDocumentSource().getSystemId())) {
								
					Element callback = (Element) ((Element) targets.item(i)).getParentNode();
					NodeList L = callback.getElementsByTagName("policy");
					if (L.getLength() > 0)
						a = ((Element) L.item(0)).getAttribute("href");
					L = callback.getElementsByTagName("status");
					if (L.getLength() > 0)
						b = ((Element) L.item(0)).getAttribute("href");
					howMany++;
				}
			}
		}
		// The same uniqueness rule applies to the system-id pass.
		if (howMany > 1) {
			println("Multiple Bindings for " + getTargetDocumentSource().getSystemId() + " found.");
			return false;
		}
	
		// parse the policy file
		if (a != null)
			policyFile = new File(a);
		else {
			error("No associated policy is found in bind.xml.");
			return false;
		}

		// parse the associated status document
		if (b != null)
			statusFile = new File(b);
		else {
			error("No associated status is found in bind.xml.");
			return false;
		}
		// Policy and status paths come straight from bind.xml and resolve against the working
		// directory when relative. If this or a later step fails, FILE_LOADED stays false, so no
		// query runs on the partly loaded documents.
		try {
			policy = getPolicySource().parse(policyFile, validation);
			if (policy == null)
				return false;
		}
		catch (SecurityException se) {
			String msg = Strings.DIALOG_FILE_SECURITY_EXCEPTION;
			msg += "\n\n" + policyFile.getAbsolutePath();
			error(msg);
			println("SecurityException:" + se.getMessage());
			return false;
		}
		catch(FileNotFoundException e) {
			String msg = Strings.DIALOG_FILE_NOT_FOUND;
			msg += "\n\n" +policyFile.getAbsolutePath();
			error(msg);
			println("FileNotFoundException:" + e.getMessage());
			return false;
		} catch (SAXException se) {
			println("SAXException during document parse: " + policyFile.getAbsolutePath());
			println("SAXException: " + se.getMessage());
			return false;
		} catch (IOException ioe) {
			println("IOException during document parse: " + policyFile.getAbsolutePath());
			println("IOException: " + ioe.getMessage());
			return false;
		}
		
		// The policy gets the same error and warning reporting as the target document.
		if (getPolicySource().getNumOfErrors() > 0 ||
			getPolicySource().getNumOfWarnings() > 0) {
			StringBuffer mesg = new StringBuffer();
			mesg.append(getPolicySource().getNumOfErrors() + " error(s), ");
			mesg.append(getPolicySource().getNumOfWarnings() + " warnings\n");
			mesg.append(" during document parse: " + policyFile.getAbsolutePath() + "\n");
			println(mesg.toString());						
		}
		
		try {
			// The status is parsed only after the policy succeeds; a failure here leaves policy
			// set but FILE_LOADED false.
			status = getStatusSource().parse(statusFile, validation);
			if (status == null)
				return false;
		}
		catch (SecurityException se) {
			String msg = Strings.DIALOG_FILE_SECURITY_EXCEPTION;
			msg += "\n\n" + statusFile.getAbsolutePath();
			error(msg);
			println("SecurityException:" + se.getMessage());
			return false;
		}
		catch(FileNotFoundException e) {
			String msg = Strings.DIALOG_FILE_NOT_FOUND;
			msg += "\n\n" +statusFile.getAbsolutePath();
			error(msg);
			println("FileNotFoundException:" + e.getMessage());
			return false;
		} catch (SAXException se) {
			println("SAXException during document parse: " + statusFile.getAbsolutePath());
			println("SAXException: " + se.getMessage());
			return false;
		} catch (IOException ioe) {
			println("IOException during document parse: " + statusFile.getAbsolutePath());
			println("IOException: " + ioe.getMessage());
			return false;
		}
		
		if (getStatusSource().getNumOfErrors() > 0 ||
			getStatusSource().getNumOfWarnings() > 0) {
			StringBuffer mesg = new StringBuffer();
			mesg.append(getStatusSource().getNumOfErrors() + " error(s), ");
			mesg.append(getStatusSource().getNumOfWarnings() + " warnings\n");
			mesg.append(" during document parse: " + statusFile.getAbsolutePath() + "\n");
			println(mesg.toString());						
		}
		
		// Set only after all three documents parsed, so saveTargetDoc writes back to the file that
		// was actually loaded.
		targetDocumentFile = file;
	
		loadTargetDocumentDone(target_document);
	
		return true;
	}

	private void loadTargetDocumentDone(Document document) {

		// The tree is given the document only here, after policy and status are ready.
		getTargetDocumentTree().documentReady(document);

		if (targetDocumentFile != null)
			setTitle(Strings.PROG_NAME + " - " + targetDocumentFile.getName());
		else
			setTitle(Strings.PROG_NAME + " - " + "No target file opened");

		// Title format: program name, target file name, access request file name, with placeholder
		// text for whichever is missing.
		if (accessReqFile != null)
			setTitle(getTitle() + " - " + accessReqFile.getName());
		else
			setTitle(getTitle() + " - " + "No access request file loaded");

		// From this point the Start button can run queries.
		FILE_LOADED = true;

		getMenuController().switchOn(getMenuController().closeDocItem);
	}

	private void loadAccessReqDone(Document ar) {

		// Rebuilds the same title as loadTargetDocumentDone but leaves the tree and FILE_LOADED
		// alone, so loading a request never enables Start by itself.
		if (targetDocumentFile != null)
			setTitle(Strings.PROG_NAME + " - " + targetDocumentFile.getName());
		else
			setTitle(Strings.PROG_NAME + " - " + "No target file opened");
		if (accessReqFile != null)
			setTitle(getTitle() + " - " + accessReqFile.getName());
		else
			setTitle(getTitle() + " - " + "No access request file loaded");

		getMenuController().switchOn(getMenuController().closeDocItem);
	}

	/**
	 * The main entry point.
	 *
	 * @param args System arguments.
	 */
	public static void main(String args[]) {

		// The platform look and feel is optional; if it cannot be set, Swing's default stays in
		// effect.
		try {
			UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName()
			);
		}
		catch (Exception e) {  }

		try {
			// The frame must exist before init, which sizes and titles it and whose getters read
			// its font.
			frame = new JFrame();
			VisualTool applet = new VisualTool();
			frame.getContentPane().add("Center", applet);
			applet.init();
		}
		catch (Throwable t) {
			System.err.println("Exception occurred in main() of java.applet.Applet");
			t.printStackTrace(System.out);
		}
	}

	/**
	 * Receives notification of a warning in parsing.
	 *
	 * @param se The warning information.
	 */
	public void warning(SAXParseException se) {

		StringBuffer buf = new StringBuffer();
		buf.append("Warning at line ");
		buf.append(se.getLineNumber());
		buf.append(", column ");
		buf.append(se.getColumnNumber());
		buf.append(", ID ");
		buf.append(se.getPublicId());
		buf.append(": ");
		buf.append(se.getMessage());

		println(buf.toString());
	}

	/**
	 * Receives notification of a recoverable error in parsing.
	 *
	 * @param se The error information.
	 */
	public void error(SAXParseException se) {

		// Same format as warning, prefixed "Error"; logging the error lets the parse carry on, and
		// DOMSource's error count decides what loadTargetDocument reports.
		StringBuffer buf = new StringBuffer();
		buf.append("Error at line ");
		buf.append(se.getLineNumber());
		buf.append(", column ");
		buf.append(se.getColumnNumber());
		buf.append(", ID ");
		buf.append(se.getPublicId());
		buf.append(": ");
		buf.append(se.getMessage());

		println(buf.toString());
	}

	/**
	 * Receives notification of a non-recoverable error in parsing.
	 *
	 * @param se The fatal error.
	 */
	public void fatalError(SAXParseException se) {

		// Logs the fatal error in the same format; the handler itself does not throw.
		StringBuffer buf = new StringBuffer();
		buf.append("Fatal error at line ");
		buf.append(se.getLineNumber());
		buf.append(", column ");
		buf.append(se.getColumnNumber());
		buf.append(", ID ");
		buf.append(se.getPublicId());
		buf.append(": ");
		buf.append(se.getMessage());

		println(buf.toString());
	}

	/**
	 * Displays a message to the Console.
	 *
	 * @param msg The message to be displayed.
	 */
	public void println(String msg) {

		// Every console message goes through getConsole, so the console is created on first use.
		getConsole().println(msg);
	}

	/**
	 * Waits until the query dialog box is shown, then marks the
	 * query as done and closes the dialog box.
	 *
	 * @param t The thread that processed the query.
	 */
	public void queryFinish(Thread t) {

		// queryStart shows queryDialog modally and blocks in show(). If the dialog were disposed
		// before it became visible, the later show() would open it again and block for good. So
		// this polls every 500 ms until the dialog is on screen. The stop option interrupts the
		// wait, which then ends and leaves the dialog to the next query.
		while (queryDialog == null ||
			!queryDialog.isVisible()) {
			try {
				Thread.sleep(500);
			}
			catch (InterruptedException e) {
				return;
			}
		}

		// Setting the value before disposing is what lets queryStart tell a finished run from a
		// stopped one once show() returns.
		queryOptionPane.setValue(Strings.DONE);
		queryDialog.dispose();
	}

	/**
	 * Starts the query.
	 */
	private void queryStart() throws IOException {

		// The console is cleared at the start of each run so it only shows messages from this
		// query.
		getConsole().clear();
		QUERY_IN_PROGRESS = true;

		// construct access_req from the Access Request Composer
		access_req = constructAccessRequest();
		// When the composer's XML fails to parse, constructAccessRequest has already reported it,
		// so the run ends here.
		if (access_req == null)
			return;

		// Old decisions are removed before the new run so the tree does not show stale marks while
		// the processor works.
		getTargetDocumentTree().removeDecisions();

		// start the threaded query processor
		startProcessor(access_req, target_document, policy, status);

		// query dialog
		if (!xaclProcessor.stopped()) {
			// show() blocks this thread until the dialog is disposed, either by queryFinish or by
			// the user pressing the stop option.
			queryDialog.show();
			String value = (String) queryOptionPane.getValue();
			// Any value other than DONE, such as the stop option or null from closing the dialog,
			// stops the processor and discards the run.
			if (value == null || !value.equals(Strings.DONE)) {
				xaclProcessor.stopProcessor();
				return;
			}
		}

		// view result
		decision_list = xaclProcessor.getDecisionList();

		// Both results are read from the processor; view may be null even when a decision list
		// exists.
		view = xaclProcessor.getView();

		if (decision_list != null) {

			// Both results are indented before display and saving so the written files and panes
			// show nested markup on separate lines; indent returns at once for a null document.
			indent(decision_list, null);
			indent(view, null);
			// Documents are saved only when execute is selected, and the target only for a
			// non-read action, as documentUpdate decides.
			documentUpdate(
						groupQueryExecute.getSelection().
						getActionCommand().equals("execute"),
						groupAction.getSelection().
						getActionCommand());
			// decision_list.xml is written in the working directory as UTF-8 on every run that
			// yields a decision list, replacing the previous file.
			FileOutputStream f = new FileOutputStream("decision_list.xml");
			f.write(Util.Document2ByteArray(decision_list, null, null, "UTF-8", true, true, true));
			f.flush();
			f.close();
		}

		// Uses the console field directly; it was created earlier in this method through
		// getConsole.
		console.scrollToEnd();
		QUERY_IN_PROGRESS = false;

		if (view != null) {

			// view.xml is written beside decision_list.xml and the document viewer window is
			// shown.
			FileOutputStream f = new FileOutputStream("view.xml");
			f.write(Util.Document2ByteArray(view, null, null, "UTF-8", true, true, true));
			f.flush();
			f.close();
			getDocumentViewer().setVisible(true);
		}
		else {
			// With no view, the viewer is emptied and hidden so it does not keep a previous
			// query's result.
			getDocumentViewer().clearDOM();
			getDocumentViewer().setVisible(false);
		}
	}

	/**
	 * Opens a dialog asking a question.
	 *
	 * @param msg The question string.
	 */
	public void question(String msg) {

		// Shows the text as a warning-type message dialog and returns nothing, so it cannot report
		// a reply.
		JOptionPane.showMessageDialog(getJAppletContentPanel(),
									msg, Strings.WARNING, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Saves an Access Request Composer's contents into a file.
	 *
	 * @throws IOException Thrown if the file cannot be written.
	 */
	public void saveAccessRequest() throws IOException {

		// The request is rebuilt from the current composer fields rather than taken from
		// access_req, so unsaved edits are what gets written.
		Document accessRequest = constructAccessRequest();

		// check access request
		if (accessRequest == null) {
			warning("No access request to save.");
			return;
		}
		int resp;
		// Reopens the chooser until the user saves or cancels; answering No to the overwrite
		// question leads back here to pick another file.
		do {
		    resp = getMenuController().getFileChooser().
		    	   showSaveDialog(getJAppletContentPanel());
			if (resp == javax.swing.JFileChooser.APPROVE_OPTION) {

				File file =
					getMenuController().getFileChooser().getSelectedFile();

				// Starts at 0, which equals JOptionPane.YES_OPTION, so a file that does not exist
				// yet is written without a confirmation.
				int overWriteResp = 0;
				if (file.exists()) {
					overWriteResp = JOptionPane.showConfirmDialog(
						getJAppletContentPanel(), // component
						Strings.DIALOG_FILE_EXISTS,
						Strings.DFE_TITLE,
						JOptionPane.YES_NO_CANCEL_OPTION);
					// Cancel in the overwrite dialog abandons the whole save, not just this file
					// choice.
					if (overWriteResp == JOptionPane.CANCEL_OPTION)
						return;
				}

				// save when overwriting is confirmed or the file does not exist
				if (overWriteResp == JOptionPane.YES_OPTION) {

					FileOutputStream f =
						new FileOutputStream(file.getAbsolutePath());
					f.write(Util.Document2ByteArray(accessRequest, 
									getAccessReqSource().getPublicId(),
									getAccessReqSource().getSystemId(), "UTF-8", true, true, true));
					f.flush();
					f.close();

					// Leaves the loop after a successful write; a failed write throws IOException
					// to the caller instead.
					break;
				}
			}
		} while (resp != javax.swing.JFileChooser.CANCEL_OPTION);
	}

    public void saveTargetDoc() throws IOException {
		// Writes over the file the target was loaded from, keeping its public id, system id and
		// encoding; targetDocumentFile must be set whenever target_document is.
		if (target_document != null) {
			FileOutputStream f =
				new FileOutputStream(targetDocumentFile.getAbsolutePath());
			f.write(Util.Document2ByteArray(target_document, 
								getTargetDocumentSource().getPublicId(),
								getTargetDocumentSource().getSystemId(), 
								getTargetDocumentSource().getEncoding(), true, true, true));
			f.flush();
			f.close();
		}
    }

    public void saveStatusDoc() throws IOException {
		// Writes the status back to the path found in the bind table, with the status source's ids
		// and encoding.
		if (status != null) {
			FileOutputStream f =
				new FileOutputStream(statusFile.getAbsolutePath());
			f.write(Util.Document2ByteArray(status, 
								getStatusSource().getPublicId(),
								getStatusSource().getSystemId(), 
								getStatusSource().getEncoding(),true, true, true));
			f.flush();
			f.close();
		}
    }

	/**
	 * Sets the application title.
	 *
	 * @param s The title string.
	 */
	private void setTitle(String s) {

		// Titles live on the static frame, not the applet, so they show in the window's title bar.
		frame.setTitle(s);
	}

	/**
	 * Gets the application title.
	 *
	 * @return The title string.
	 */
	private String getTitle() {

		return frame.getTitle();
	}

	/**
	 * Starts the evaluation work.
	 */
	private boolean startProcessor(Document access_req, Document target_doc,
						Document policy, Document status) {

		// With no request nothing starts and false is returned; queryStart checks for null
		// beforehand and ignores this result.
		if (access_req == null) {
			println(Strings.NO_AccessRequest);
			return false;
		}

		// The option pane has one button, the stop request; queryFinish sets DONE on it
		// programmatically when the work ends.
		if (queryOptionPane == null) {
			queryOptionPane = new javax.swing.JOptionPane(
									Strings.DIALOG_EVALUATION_START,
									javax.swing.JOptionPane.INFORMATION_MESSAGE,
									javax.swing.JOptionPane.DEFAULT_OPTION,
									null,
									new Object[] { Strings.STOP_REQUEST }
								);
		}

		// The dialog is created once and reused for each query, parented to the content panel.
		if (queryDialog == null) {
			queryDialog = 
				queryOptionPane.createDialog(getJAppletContentPanel(),
											Strings.WAIT);
		}

		// One processor is built on first use and reused, and each query restarts it with the
		// current four documents.
		if (xaclProcessor == null)
			xaclProcessor = new ThreadedXACLProcessor(this);

		xaclProcessor.start(access_req, target_doc, policy, status);

		return true;
	}

	/**
	 * Asks user to enter input if an input variable is not assigned.
	 *
	 * @param Var The variable.
	 * @param dialogStr The message that prompts the user to
	 * enter value of the input variable.
	 *
	 * @return <code>true</code> if the input variable is unassigned,
	 *         <code>false</code> otherwise.
	 */
	private boolean unassigned(String Var, String dialogStr) {

		/** If it is not an input variable */
	    if (Var != null && !Var.equals(""))
			return false;

		/** Add the input variable to the dialog box */
		JOptionPane.showMessageDialog(getJAppletContentPanel(),
									dialogStr, Strings.INPUT_MISSING, javax.swing.JOptionPane.WARNING_MESSAGE);

		// Returns true only after the user has been told that input is missing; a non-empty value
		// returns false with no dialog.
		return true;
	}

	/**
	 * Opens a dialog displaying a warning message.
	 *
	 * @param msg The warning message.
	 */
	public void warning(String msg) {

		// Modal like error(), blocking until dismissed.
		JOptionPane.showMessageDialog(getJAppletContentPanel(),
									msg, Strings.WARNING, javax.swing.JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Sets the values of individual components of the 
	 * Access Request Composer.
	 *
	 * @param access_req The <code>access_req</code> document.
	 *
	 * @return <code>true</code> if the values are valid,
	 *         <code>false</code> otherwise.
	 */
	private boolean setQuery(Document access_req) {

		// parse
		if (access_req == null) {
			return false;
		}

		// Getting the access_req element
		NodeList nl = access_req.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "access_req");
		// Exactly one access_req element in the xacl namespace is required; an unqualified or
		// duplicated root is rejected with a console message.
		int length = nl.getLength();
		if (length < 1) {
			println("No access_req element in access_req.");
			return false;
		}
		else if (length > 1) {
			println("More than one access_req element in access_req.");
			return false;
		}

		Element access_req_element = (Element) nl.item(0);

		String s;
		// Steps run in order type, object, subject, action; the first non-null message is printed
		// and stops the rest, leaving earlier fields already filled.
		s = setType(access_req_element);
		if (s != null) {
			println(s);
			return false;
		}

		s = setObject(access_req_element);
		if (s != null) {
			println(s);
			return false;
		}

		s = setSubject(access_req_element);
		if (s != null) {
			println(s);
			return false;
		}

		// Serializing the parameter can throw IOException, which is shown as an error dialog
		// rather than on the console.
		try {
			s = setAction(access_req_element);
		}
		catch (IOException ie) {
			error(ie.toString());
			return false;
		}
		if (s != null) {
			println(s);
			return false;
		}

		return true;	
	}

	/**
	 * This function will set the type attribute of the access request.
	 * Assumes that the access_req element be valid.
	 * @param access_req_element an Element representing the access_req
	 * @return String Any error message.
	 */
	private String setType(Element access_req_element) {
		String typeS;
		// Getting the type attribute.
		typeS = access_req_element.getAttribute("type");
		// Selects the button whose command equals the type attribute; a missing attribute reads as
		// "" and matches nothing, so the current selection stays.
		Enumeration buttons = groupQueryExecute.getElements();
		while (buttons.hasMoreElements()) {
			javax.swing.JRadioButton temp =
				(javax.swing.JRadioButton) buttons.nextElement();
			if (temp.getActionCommand().equals(typeS)) {
				temp.setSelected(true);
				break;
			}
		}
		return null;
	}

	/**
	 * This function will set the object in the Access Request Composer.
	 * Assumes that access_req_element is valid.
	 * @param access_req_element an Element representing the access_req
	 * @return String Any error message.
	 */
	private String setObject(Element access_req_element) {
		// Getting the object element.
		NodeList objectL = access_req_element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "object");
		// The search covers all descendants of access_req, not only direct children; no object is
		// allowed and leaves href empty, two or more are an error.
		int objectLength = objectL.getLength();
		if (objectLength < 1) {
			return null;
		}
		else if (objectLength > 1) {
			return "More than one object element in access_req.";
		}

		Element objectElement = (Element) objectL.item(0);

		// Getting the href attribute
		tfHref.setText(objectElement.getAttribute("href"));
		return null;
	}

	private String setAction(Element access_req_element) throws IOException, UnsupportedEncodingException {
		// Getting the action element.
		
		NodeList actionL =
			access_req_element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "action");
		// No action element leaves the default read selected; more than one is an error.
		int action_length = actionL.getLength();
		if (action_length < 1) {
			return null;
		}
		else if (action_length > 1) {
			return "More than one action element in access_req.";
		}

		Element actionElement = (Element) actionL.item(0);
		// An unknown action name matches no button, so the selection from
		// clearAccessRequestComposer, read, is kept.
		String n = actionElement.getAttribute("name");
		Enumeration buttons = groupAction.getElements();
		while (buttons.hasMoreElements()) {
			javax.swing.JRadioButton temp =
				(javax.swing.JRadioButton) buttons.nextElement();
			if (temp.getActionCommand().equals(n)) {
				temp.setSelected(true);
				break;
			}
		}

		// get parameter
		NodeList parameterL =
			actionElement.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "parameter");
		// Only the first parameter element is used, serialized back to markup so
		// constructAccessRequest can insert it verbatim when the request is rebuilt.
		if (parameterL.getLength() != 0) {
			Element p = (Element) parameterL.item(0);
			tfParameter.setText(Util.Element2String(p, null, null, "UTF-8", false, false, false));
		}
		return null;
	}

	/**
	 * This function will set the subject in the Access Request Composer.
	 * Assumes that the access_req_element is valid.
	 * @param access_req_element an Element representing the access_req.
	 * @return String Any error message.
	 */
	private String setSubject(Element access_req_element) {
		// Getting the subject element.
		NodeList subjectL =
			access_req_element.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "subject");
		// Same rule as object: zero subjects leaves the fields empty, more than one is an error.
		int subject_length = subjectL.getLength();
		if (subject_length < 1) {
			return null;
		}
		else if (subject_length > 1) {
			return "More than one subject element in access_req.";
		}

		Element subjectElement = (Element) subjectL.item(0);

		// deal with uid's. 
		NodeList uidL =
			subjectElement.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "uid");
		// Only the first uid is used and its text is trimmed.
		if (uidL.getLength() > 0) {
			String uid_str = DecisionTreeNode.getTextFrom(uidL.item(0)).trim();
			tfUID.setText(uid_str);
		}

		// deal with roles 
		String roles_string = null;
		NodeList roleL =
			subjectElement.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "role");

		// Roles are joined with the first character of ROLES_DELIMITER, for example r1 and r2
		// become r1, delimiter, r2, which constructAccessRequest splits back into the same two
		// roles.
		for (int i=0; i < roleL.getLength(); i++) {
			Node n = roleL.item(i);
			if (roles_string == null)
				roles_string = DecisionTreeNode.getTextFrom(n);
			else {
				roles_string =
					roles_string + 
					Strings.ROLES_DELIMITER.substring(0, 1) +
					DecisionTreeNode.getTextFrom(n);
			}
		}
		// With no role elements roles_string is still null, and setting null leaves the field
		// empty.
		tfRole.setText(roles_string);

		// deal with groups 
		String groups_string = null;
		NodeList groupL =
			subjectElement.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
		// Groups are joined the same way as roles.
		for (int i=0; i < groupL.getLength(); i++) {
			Node n = groupL.item(i);
			if (groups_string == null)
				groups_string = DecisionTreeNode.getTextFrom(n);
			else {
				groups_string =
					groups_string + 
					Strings.ROLES_DELIMITER.substring(0, 1) +
					DecisionTreeNode.getTextFrom(n);
			}
		}
		tfGroup.setText(groups_string);
		return null;
	}

    /** 
     * Returns the document viewer.
	 * @return The document viewer.
     */
    public DocumentViewer getDocumentViewer() {
		// Created on first use and then reused, like the other viewer getters.
		if (documentViewer == null)
			documentViewer = new DocumentViewer(this);
		return documentViewer;
    }

    /** 
     * Returns the parameter viewer.
	 * @return The parameter viewer.
     */
    public ParameterViewer getParameterViewer() {
		if (parameterViewer == null)
			parameterViewer = new ParameterViewer();
		return parameterViewer;
    }

    /** 
     * Returns the policy viewer.
	 * @return The policy viewer.
     */
    public javax.swing.JFrame getPolicyViewer() {
		// Each viewer frame is 800 by 600 with a single-cell GridLayout, so its one scroll pane
		// fills the window.
		if (policyViewer == null) {
			policyViewer = new javax.swing.JFrame();
			policyViewer.setTitle(
				Strings.MENU_TOOLS_POLICY_VIEWER +
				" - " + Strings.PROG_NAME);
			policyViewer.setSize(800,600);
			// Adding the pane here moves it into this frame, since a Swing component has only one
			// parent.
			policyViewer.getContentPane().setLayout(new java.awt.GridLayout());
			policyViewer.getContentPane().add(getPolicyPane());
		}
    	return policyViewer;
    }

    /** 
     * Return the status viewer.
	 * @return The status viewer.
     */
    public javax.swing.JFrame getStatusViewer() {
		if (statusViewer == null) {
			statusViewer = new javax.swing.JFrame();
			statusViewer.setTitle(
				Strings.MENU_TOOLS_STATUS_VIEWER +
				" - " + Strings.PROG_NAME);
			statusViewer.setSize(800,600);
			statusViewer.getContentPane().setLayout(new java.awt.GridLayout());
			statusViewer.getContentPane().add(getStatusPane());
		}
		return statusViewer;
    }

    /** 
     * Returns the access request viewer.
	 * @return The access request viewer.
     */
    public javax.swing.JFrame getAccessReqViewer() {
		if (accessReqViewer == null) {
			accessReqViewer = new javax.swing.JFrame();
			accessReqViewer.setTitle(
				Strings.MENU_TOOLS_ACCESS_REQ_VIEWER +
				" - " + Strings.PROG_NAME);
			accessReqViewer.setSize(800,600);
			accessReqViewer.getContentPane().setLayout(new java.awt.GridLayout());
			accessReqViewer.getContentPane().add(getAccessReqPane());
		}
		return accessReqViewer;
    }

    /** 
     * Returns the decision list viewer.
	 * @return The decision list viewer.
     */
    public javax.swing.JFrame getDecisionListViewer() {
		if (decisionListViewer == null) {
			decisionListViewer = new javax.swing.JFrame();
			decisionListViewer.setTitle(
				Strings.MENU_TOOLS_DECISION_LIST_VIEWER +
				" - " + Strings.PROG_NAME);
			decisionListViewer.setSize(800,600);
			decisionListViewer.getContentPane().setLayout(new java.awt.GridLayout());
			decisionListViewer.getContentPane().add(getDecisionListPane());
		}
		return decisionListViewer;
    }

	/**
	 * Returns the policy.
	 * @return The policy.
	 */
	public Document getPolicy() {
		return policy;
	}

	/**
	 * Returns the status.
	 * @return The status.
	 */
	public Document getStatus() {
		return status;
	}

	/**
	 * Returns the decision list.
	 * @return The decision list.
	 */
	public Document getDecisionList() {
		return decision_list;
	}

	/**
	 * Returns the access request.
	 * @return The access request.
	 */
	public Document getAccessRequest() {
		return access_req;
	}

	String getGroupList(String UID) {

    	// The group file path comes from the groupDefinitionPath system property, else group.xml;
    	// parse(fn) treats it as a system id.
    	String fn = System.getProperty("groupDefinitionPath");
    	if (fn == null)
    		fn = "group.xml";
		// get the group definition
    	DOMParser parser = new DOMParser();
    	try {
    		// Validation follows the same flag used for the other documents.
    		parser.setFeature("http://xml.org/sax/features/validation", validation);
			parser.parse(fn);
		}
		catch (SAXException e) {
    		error("Failed to parser " + fn);
			getConsole().println(e.toString());
			// Read failures are reported in a dialog and on the console, and "" is returned, which
			// actionPerformed puts into the group field.
			return "";
		}
		catch (IOException ix) {
    		error("Failed to open " + fn);
			getConsole().println(ix.toString());
			return "";
		}

		java.util.Vector G = new java.util.Vector();

    	// Every group element in the file is checked, nested ones included.
    	NodeList L = parser.getDocument().getElementsByTagName("group");
    	for (int i=0; i<L.getLength(); i++) {

    		Element groupElement = (Element) L.item(i);
    		// The group's name is the text of its first name element.
    		Element nameElement =
    			(Element) groupElement.getElementsByTagName("name").item(0);
    		String name = Util.getTextNodeValue(nameElement);
    		NodeList M = groupElement.getElementsByTagName("member");
    		for (int j=0; j<M.getLength(); j++) {
    			Element memberElement = (Element) M.item(j);
    			String member = Util.getTextNodeValue(memberElement);
    			// Members must match the uid exactly; break adds each group once even if the uid
    			// is listed twice. Example: u1 in groups staff and dev gives staff then dev, in
    			// document order.
    			if (member.equals(UID)) {
    				G.addElement(new String(name));
    				break;
    			}
    		}
    	}
    	// Matching names go to Util.makeList as an array; no match yields "".
    	if (G.size() > 0) {
    		String[] GL = new String[G.size()];
    		for (int i=0; i<GL.length; i++)
    			GL[i] = (String) G.elementAt(i);
    		return Util.makeList(GL);
    	}
    	else
    		return "";
	}
}
