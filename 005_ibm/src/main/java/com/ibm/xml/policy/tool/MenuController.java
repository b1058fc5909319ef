/*
 * Builds the tool's Swing menu bar (File, Tools, Help) and an XPath popup of axis and function
 * terms. Each menu item carries an action command string, and one shared listener per menu
 * compares that string to choose what to do, mostly by calling back into the VisualTool. Two
 * LoadLists keep recently opened target documents and access requests; a path is added only after
 * a successful load, and close() saves both lists. The constructor creates the lists before
 * building the menus, because the File menu takes its recent-file submenus from them.
 */
package com.ibm.xml.policy.tool;

import com.ibm.xml.policy.xacl.Processor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.w3c.dom.Document;

public class MenuController {
  private VisualTool vt;
  private File currentDir = null;
  public HelpPanel hp;
  /**
   * The policy document last written into the policy viewer; it is compared by reference so the
   * viewer text is only rebuilt when VisualTool returns a different Document object.
   */
  private Document lastPolicy = null;
  private LoadList target_documents, access_requests;
  private JMenu docList, accessReqList;
  public JFileChooser fileChooser = null;
  public JPopupMenu xPathMenu = null;

  /* Menubar */

  private JMenuBar menuBar;

  private JMenu fileMenu;
  private JMenu toolsMenu;
  private JMenu helpMenu;

  /**
   * Kept public so it can be turned on and off through switchOn and switchOff; it starts disabled
   * in getFileMenu.
   */
  public JMenuItem closeDocItem;

  /* Listeners */
  private ActionListener listenerFile = null;
  /**
   * Each listener is created on first request and then reused, so every item of one menu shares a
   * single instance.
   */
  private ActionListener listenerDocList = null;
  private ActionListener listenerAccessReqList = null;
  private ActionListener listenerTools = null;
  private ActionListener listenerHelp = null;
  private ActionListener listenerXPTerm = null;

  /* constructor */
  public MenuController(VisualTool vt) {
    this.vt = vt;

    // Must run before installMenuBar, since getFileMenu passes these lists the File menu to fill
    // with recent entries.
    access_requests = new LoadList(Strings.AR_LOADLIST);
    access_requests.setLimit(Strings.LIST_LIMIT);

    target_documents = new LoadList(Strings.DOC_LOADLIST);
    target_documents.setLimit(Strings.LIST_LIMIT);

    installMenuBar();
    hp = new HelpPanel(Strings.PROG_NAME);
  }

  private ActionListener actionFile(){
    if (listenerFile == null) listenerFile = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        String cmd = e.getActionCommand();
	if (cmd.equals(Strings.MENU_OPEN_TARGET_DOC)){

	  if (getFileChooser().showOpenDialog(vt.getJAppletContentPanel()) == JFileChooser.APPROVE_OPTION) {
	    currentDir = getFileChooser().getSelectedFile();
	    // The path goes into the recent list only if loading succeeded, so files that fail to open
	    // never appear in the recent submenu.
	    if (vt.loadTargetDocument(getFileChooser().getSelectedFile())){
	      target_documents.add(getFileChooser().getSelectedFile().getAbsolutePath());
	    } else {
	      vt.error("The target document could not be opened correctly.");
	    }
	  }

	} else if (cmd.equals(Strings.MENU_LOAD_ACCESS_REQ)){

	  if (getFileChooser().showOpenDialog(vt.getJAppletContentPanel()) == JFileChooser.APPROVE_OPTION) {
	    currentDir = getFileChooser().getSelectedFile();
	    if (vt.loadAccessRequest(getFileChooser().getSelectedFile())){
	      access_requests.add(getFileChooser().getSelectedFile().getAbsolutePath());
	    } else {
	      vt.error("The access request could not be loaded correctly.");
	    }
	  }

	} else if (cmd.equals(Strings.MENU_SAVE_ACCESS_REQ)){
	  try {
	    vt.saveAccessRequest();
          } catch (IOException _e) {
	    vt.error(_e.toString());
	  }

	} else if (cmd.equals(Strings.MENU_FILE_EXIT)){
          vt.exit();

        } else if (cmd.equals(Strings.MENU_CLOSE_ALL_DOCS)){
	  vt.closeAllDocuments();
        }
      }
    };
    return listenerFile;
  }

  private ActionListener actionDocList(){
    if (listenerDocList == null) listenerDocList = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
	// The command is used as a file path; a null command is ignored, not turned into a File.
	if (cmd==null) return;

	if (!vt.loadTargetDocument(new File(cmd))){
	  vt.error("The target document could not be opened correctly.");
	}
      }
    };
    return listenerDocList;
  }

  private ActionListener actionAccessReqList(){
    if (listenerAccessReqList == null) listenerAccessReqList = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
	if (cmd==null) return;

	if (!vt.loadAccessRequest(new File(cmd))){
	  vt.error("The access request could not be loaded correctly.");
	}
      }
    };
    return listenerAccessReqList;
  }

  private ActionListener actionTools(){
    if (listenerTools == null) listenerTools = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
	if (cmd.equals(Strings.MENU_TOOLS_CLEAR_CONSOLE)){

	  vt.getConsole().clear();
        } else if (cmd.equals(Strings.MENU_TOOLS_CLEAR_REQUEST)){

	  vt.clearAccessRequestComposer();
        } else if (cmd.equals(Strings.MENU_TOOLS_POLICY_VIEWER)){

	  // Toggles the viewer, and its text is only written when it is being shown.
	  if (vt.getPolicyViewer().isVisible()) {
	    vt.getPolicyViewer().setVisible(false);
	  } else {

	    // Reference comparison: if the same policy object is still loaded, the text already in the
	    // viewer is kept and writeDOM is skipped.
	    if (lastPolicy != vt.getPolicy()){
	      vt.getPolicyTP().writeDOM(vt.getPolicy(), vt.getPolicySource().getPublicId(),
	                                vt.getPolicySource().getSystemId(),
					vt.getPolicySource().getEncoding(),
					false);
	    }

	    lastPolicy = vt.getPolicy();
            vt.getPolicyViewer().setVisible(true);
	  }

	} else if (cmd.equals(Strings.MENU_TOOLS_STATUS_VIEWER)){

	  if (vt.getStatusViewer().isVisible()) {
	    vt.getStatusViewer().setVisible(false);
	  } else {
	    // Unlike the policy viewer, the status text is rewritten every time the viewer is opened.
	    vt.getStatusTP().writeDOM(vt.getStatus(), vt.getStatusSource().getPublicId(),
	                              vt.getStatusSource().getSystemId(),
				      vt.getStatusSource().getEncoding(),
				      false);
            vt.getStatusViewer().setVisible(true);
	  }
	} else if (cmd.equals(Strings.MENU_TOOLS_ACCESS_REQ_VIEWER)){

	  if (vt.getAccessReqViewer().isVisible()) {
	    vt.getAccessReqViewer().setVisible(false);
	  } else {
	    vt.getAccessReqTP().writeDOM(vt.getAccessRequest(), vt.getAccessReqSource().getPublicId(),
	                             vt.getAccessReqSource().getSystemId(),
				     vt.getAccessReqSource().getEncoding(),
				     false);
            vt.getAccessReqViewer().setVisible(true);
	  }
	} else if (cmd.equals(Strings.MENU_TOOLS_DECISION_LIST_VIEWER)){

	  if (vt.getDecisionListViewer().isVisible()) {
	    vt.getDecisionListViewer().setVisible(false);
	  } else {
	    // The decision list has no source object, so public id, system id and encoding are all
	    // passed as null.
	    vt.getDecisionListTP().writeDOM(vt.getDecisionList(), null, null, null, false);
            vt.getDecisionListViewer().setVisible(true);
	  }
	}
      }
    };
    return listenerTools;
  }

  private ActionListener actionHelp(){
    if (listenerHelp == null) listenerHelp = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
	if (cmd.equals(Strings.MENU_HELP_ABOUT)){
	  hp.setVisible(true);
          hp.readPage(Strings.HELP_PAGE);
	} else if (cmd.equals(Strings.MENU_HELP_VERSION)){
          JOptionPane.showMessageDialog(vt.getJAppletContentPanel(),Processor.getVersion(),Strings.MENU_HELP_VERSION,JOptionPane.INFORMATION_MESSAGE);
	}
      }
    };
    return listenerHelp;
  }

  /**
   * Inserts the clicked item's action command at the caret and moves the caret past it; for
   * example, with the caret at 5, inserting "count()" leaves the caret at 12. If the insert throws
   * BadLocationException, the method returns before requesting focus or moving the caret.
   */
  private static void insertText(ActionEvent e, JTextField tf){
    javax.swing.text.Document doc = tf.getDocument();
    String cmd = e.getActionCommand();
    int pos    = tf.getCaretPosition();
    try {
      doc.insertString(pos, cmd, null);
    } catch(BadLocationException ble) {
      return;
    }
    tf.requestFocus();
    tf.setCaretPosition(pos+cmd.length());
  }

  /**
   * Deletes the dot-separated term that contains the caret, together with one adjoining dot, and
   * then focuses the field. If reading the text fails, it returns without changing anything.
   */
  private static void removeTerm(JTextField tf){
    javax.swing.text.Document doc = tf.getDocument();
    String val;

    try {
      val = doc.getText(0, doc.getLength());
    } catch(BadLocationException ble) {
      return;
    }

    if (val != null){
      int start=0;
      int end=0;
      int pos = tf.getCaretPosition();

      // Searching from pos-1 counts a dot directly before the caret; for "a.bc.d" with the caret
      // at 3, the dot at 1 gives start 2.
      start = val.lastIndexOf(".", pos-1);
      if (start < 0)
        start = 0;
      else
        start++;

      // Continuing "a.bc.d" with the caret at 3: the dot at 4 gives end 5, so remove(2, 3) takes
      // out "bc." and leaves "a.d".
      end = val.indexOf(".", pos);
      if (end < 0){
        end = doc.getLength();
	// When the term is the last one there is no trailing dot, so the dot before it is removed:
	// "a.bc" with the caret at 3 gives start 1 and end 4, leaving "a".
	if (start > 0)
          start--;
      } else
        end++;

      // Empty text gives start 0 and end 0, so nothing is removed.
      if (start < end){
        try {
          doc.remove(start, end - start);
        } catch (BadLocationException ble){
	  return;
        }
      }
    }
    tf.requestFocus();
  }

  private ActionListener actionXPTerm(){
    if (listenerXPTerm == null) listenerXPTerm = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

	// Only the remove command deletes; every other command from the popup is inserted as it
	// stands.
	if (cmd.equals(Strings.XP_REMOVE)){
          removeTerm(vt.tfHref);
        } else {
          insertText(e, vt.tfHref);
	}

      }
    };
    return listenerXPTerm;
  }

  /**
   * Saves both recent lists and always reports true.
   */
  public boolean close(){
    target_documents.saveList();
    access_requests.saveList();
    return true;
  }

  /**
   * Built once, with the XML filter both added to the list and selected. It starts in currentDir,
   * or in "." if no directory has been set yet.
   */
  public JFileChooser getFileChooser(){
	  if (fileChooser == null) {
		  fileChooser = new JFileChooser();
		  XMLFileFilter filter = new XMLFileFilter();
    
		  fileChooser.addChoosableFileFilter(filter);
		  fileChooser.setFileFilter(filter);

		  if (currentDir == null){
		    currentDir = new File(".");
		  }
		  fileChooser.setCurrentDirectory(currentDir);
	  }
	  return fileChooser;
  }

  /**
   * setListMenu returns the menu that is used from then on. Recent target documents come right
   * after the Open item, and recent access requests come after the Load item.
   */
  private JMenu getFileMenu() {
    fileMenu = new JMenu(Strings.MENU_MAIN_FILE);

	  JMenuItem item;
	  item = new JMenuItem(Strings.MENU_OPEN_TARGET_DOC);
	  item.setActionCommand(Strings.MENU_OPEN_TARGET_DOC);
	  item.addActionListener(actionFile());
	  fileMenu.add(item);

	  fileMenu = target_documents.setListMenu(fileMenu,actionDocList(),Strings.MENU_FILE_RECENT);
  	fileMenu.addSeparator();

    item = new JMenuItem(Strings.MENU_LOAD_ACCESS_REQ);
    item.setActionCommand(Strings.MENU_LOAD_ACCESS_REQ);
    item.addActionListener(actionFile());
    fileMenu.add(item);

	  fileMenu = access_requests.setListMenu(fileMenu,actionAccessReqList(),Strings.MENU_FILE_RECENT);

    item = new JMenuItem(Strings.MENU_SAVE_ACCESS_REQ);
    item.setActionCommand(Strings.MENU_SAVE_ACCESS_REQ);
    item.addActionListener(actionFile());
    fileMenu.add(item);

	  fileMenu.addSeparator();

    item = new JMenuItem(Strings.MENU_CLOSE_ALL_DOCS);
    // Disabled at creation; only switchOn enables it.
    item.setEnabled(false);
	  item.setActionCommand(Strings.MENU_CLOSE_ALL_DOCS);
	  item.addActionListener(actionFile());
	  fileMenu.add(item);
	  closeDocItem = item;

    item = new JMenuItem(Strings.MENU_FILE_EXIT);
	  item.setActionCommand(Strings.MENU_FILE_EXIT);
	  item.addActionListener(actionFile());
	  fileMenu.add(item);

    return fileMenu;
  }

  private JMenu getHelpMenu() {
    helpMenu = new JMenu(Strings.MENU_MAIN_HELP);

    JMenuItem item;
    item = new JMenuItem(Strings.MENU_HELP_ABOUT);
    item.setActionCommand(Strings.MENU_HELP_ABOUT);
    item.addActionListener(actionHelp());
    helpMenu.add(item);

    item = new JMenuItem(Strings.MENU_HELP_VERSION);
    item.setActionCommand(Strings.MENU_HELP_VERSION);
    item.addActionListener(actionHelp());
    helpMenu.add(item);

    return helpMenu;
  }

  private JMenu getToolsMenu() {
    toolsMenu = new JMenu(Strings.MENU_MAIN_TOOLS);

    JMenuItem item;
    item = new JMenuItem(Strings.MENU_TOOLS_POLICY_VIEWER);
    item.setActionCommand(Strings.MENU_TOOLS_POLICY_VIEWER);
    item.addActionListener(actionTools());
    toolsMenu.add(item);

    item = new JMenuItem(Strings.MENU_TOOLS_STATUS_VIEWER);
    item.setActionCommand(Strings.MENU_TOOLS_STATUS_VIEWER);
    item.addActionListener(actionTools());
    toolsMenu.add(item);

    item = new JMenuItem(Strings.MENU_TOOLS_ACCESS_REQ_VIEWER);
    item.setActionCommand(Strings.MENU_TOOLS_ACCESS_REQ_VIEWER);
    item.addActionListener(actionTools());
    toolsMenu.add(item);

    item = new JMenuItem(Strings.MENU_TOOLS_DECISION_LIST_VIEWER);
    item.setActionCommand(Strings.MENU_TOOLS_DECISION_LIST_VIEWER);
    item.addActionListener(actionTools());
    toolsMenu.add(item);

    toolsMenu.addSeparator();

    item = new JMenuItem(Strings.MENU_TOOLS_CLEAR_REQUEST);
    item.setActionCommand(Strings.MENU_TOOLS_CLEAR_REQUEST);
    item.addActionListener(actionTools());
    toolsMenu.add(item);

    item = new JMenuItem(Strings.MENU_TOOLS_CLEAR_CONSOLE);
    item.setActionCommand(Strings.MENU_TOOLS_CLEAR_CONSOLE);
    item.addActionListener(actionTools());
    toolsMenu.add(item);

    return toolsMenu;
  }

  /**
   * Built only once. Axis items insert their term as it stands, while function items append "()"
   * to their command, so a term shown as "count" is inserted as "count()". Any Throwable raised
   * while building goes to vt.handleException, and the popup keeps whatever items were added
   * before it.
   */
  private JPopupMenu getXPathMenu() {
    if (xPathMenu == null){
      try {
      xPathMenu = new JPopupMenu();
      xPathMenu.setName("XPathMenu");

	    JMenu menuAxis, menuFunc;
	    JMenuItem item;

	    menuAxis = new JMenu(Strings.XP_AXIS);
	    for (int i=0; i<Strings.XP_AXIS_TERMS.length; i++){
	      item = new JMenuItem(Strings.XP_AXIS_TERMS[i]);
	      item.setActionCommand(Strings.XP_AXIS_TERMS[i]);
	      item.addActionListener(actionXPTerm());
	      menuAxis.add(item);
	    }
	    xPathMenu.add(menuAxis);

	    menuFunc = new JMenu(Strings.XP_FUNCTION);
	    for (int i=0; i<Strings.XP_FUNCTION_TERMS.length; i++){
	      item = new JMenuItem(Strings.XP_FUNCTION_TERMS[i]);
	      item.setActionCommand(Strings.XP_FUNCTION_TERMS[i]+"()");
	      item.addActionListener(actionXPTerm());
	      menuFunc.add(item);
	    }
	    xPathMenu.add(menuFunc);

      } catch (Throwable t){
        vt.handleException(t);
      }
    }
    return xPathMenu;
  }

  public void installMenuBar(){
    menuBar = new JMenuBar();
    // The empty bar is attached to the tool first, and File, Tools and Help are then added in that
    // order.
    vt.setJMenuBar(menuBar);
    menuBar.add(getFileMenu());
    menuBar.add(getToolsMenu());
    menuBar.add(getHelpMenu());
    getXPathMenu(); // builds the XPath popup menu up front
  }

  public void switchOff(JMenuItem item){
    item.setEnabled(false);
  }

  public void switchOn(JMenuItem item){
    item.setEnabled(true);
  }
}
