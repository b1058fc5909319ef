package com.ibm.xml.policy.tool;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.util.XPAPI;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * A class that implements a tree view of a DOM structure.
 *
 */
public class DOMTree extends JTree {

  private static final char SPACE = (char)0x20;
  private static final char CARRIAGE_RETURN = (char)0x0D;
  private static final char LINE_FEED = (char)0x0A;
  private static final char TAB = (char)0x09;

  /*
   * static tooltip functionality
   */
  private static ToolTipManager ttm;
  // For showing node information on mouse over.
  private int initialDelay, dismissDelay;

  // Visual tool
  private VisualTool vt = null;

  // As a view of the DOM, it relies on the content of a Document. This
  // is the handler.
  private Document document = null;

  // Selected tree node
  public TreeNode selectedTreeNode = null;
  
  // Selected tree path
  public TreePath selectedTreePath = null;

  // Decision selection paths for easy removal (used with removeDecisions())
  public TreePath[] decisionSelection = null;

  // Previous expansion for restore (saved pre 'showDecisions()'
  // from a call to 'saveExpansion()', used in 'restoreExpansion()')
  private TreePathPair[] savedExpansion = null;

  // We'll need this for editing.
  private String undoUserObject = null;

  private boolean popupMouseClick = false;
  
  // Initially no editing allowed.
  private boolean editFunction = false;

  /**
   * Creates the tree view, installing its listeners, tooltips and
   * the given cell renderer.
   */
  public DOMTree(VisualTool vt, boolean editFunction, TreeCellRenderer renderer) {
    // The model starts with no document, so the tree shows nothing until setDocument().
    super(new Model());
    // The artificial root node is hidden.
    setRootVisible(false);

    this.vt = vt;
    this.editFunction = editFunction;

    // Listener to display tree selections.
    installTreeSelectionListener();

    // Editable only if the edit function is enabled.
    if (editFunction) {
	installCellEditorListener();
    }

    // Select and display popup menu.
    installMouseListener();

    // interface setup
    ttm = ToolTipManager.sharedInstance();
    ttm.registerComponent(this);

    // initial option settings
    setEditable(false);

    // give the tree some breathing space.
    setRowHeight(Strings.TREE_CELL_HEIGHT);

    setCellRenderer(renderer);
  }
  
  /**
   * Preparing this view to be able to visualise a new document.
   */
  public void setDocument(Document document) {
    this.document = document;

    if (document == null) {
      ((Model)getModel()).setDocument(null);
    } else {
      ((Model)getModel()).setDocument(document);
    }
      
    // Tree components are initially collapsed, so the tree is expanded.
    expandRow(0);
    actExpand(null);
  }

  /**
   * Accessing the Document associated with this view.
   */
  public Document getDocument() {
    return document;
  }

  /**
   * Called from VisualTool
   */
  public void documentReady(Document doc) {
    // Reset the tree accordingly to display the new document.
    setDocument(doc);
    // A new document carries no decisions, so the old list of decision paths is dropped.
    decisionSelection = null;
  }

  /**
   * Checks an XPath expression (from the VisualTool) and locates a
   * node.
   */
  public void checkXPath(String xpath) {
    if (xpath == null) return;

    clearSelection();
    xpath(xpath, null);
  }

  /**
   * Collapse the node specified as parameter completely into the
   * tree.
   */
  public void actCollapse(TreeNode node) {
    if (document == null) {
      return;
    }

    DefaultTreeModel model = (DefaultTreeModel)getModel();
    // Falls back to the selected node, then to the document element.
    if (node == null) {
      node = selectedTreeNode;
    }
    if (node == null) {
      node = (TreeNode)model.getChild(model.getRoot(), 0);
    }

    TreePath tp = new TreePath(model.getPathToRoot(node));
    // JTree reports leaves and unexpanded nodes as collapsed, so the recursion stops there.
    // Descendants of an already collapsed node keep their state.
    if (isCollapsed(tp)) return; // recursively done

    // Collapsing this node after all children have gone.
    Enumeration e = node.children();
    while (e.hasMoreElements()) {
      TreeNode tn = (TreeNode)e.nextElement();
      if (tn != null) actCollapse(tn);
    }
    collapsePath(tp);
  }
  
  /**
   * Expands the node specified as a parameter completely out into the
   * tree.
   */
  public void actExpand(TreeNode node) {
    if (document == null) {
      return;
    }

    DefaultTreeModel model = (DefaultTreeModel)getModel();
    if (node == null) { 
	node = selectedTreeNode;
    }
    if (node == null) { 
	node = (TreeNode)model.getChild(model.getRoot(), 0);
    }

    // Expanding this node before traversing children.
    expandPath(new TreePath(model.getPathToRoot(node)));
    Enumeration e = node.children();
    while (e.hasMoreElements()) { 
	TreeNode tn = (TreeNode)e.nextElement();
	if (tn != null) {
	    actExpand(tn);
	}
    }
  }

  /**
   * The final part of XPath addressing with 'xpath()' is to attach
   * the decision. 'DecisionTreeNode' objects are attached in the user
   * object field of the corresponding target 'DefaultMutableTreeNode'.
   */
  private void attachDecision(DefaultMutableTreeNode dmtn, DecisionTreeNode dtn) {
    // The node's own user object is kept in the decision, also when a decision is replaced, so
    // removeDecisions() can put it back.
    Object current = dmtn.getUserObject();
    dtn.orgUserObject = (current instanceof DecisionTreeNode)
      ? ((DecisionTreeNode)current).orgUserObject : current;
    dmtn.setUserObject(dtn);
    ((DefaultTreeModel)getModel()).nodeChanged(dmtn);
  }

  /**
   * Constructing the int path of a node. The path is necessary since
   * the JTree presentation is the only complete structure available
   * in this code. This disregards irrelevant nodes (i.e. non-Element
   * or non-Text). The input parameter 'intPath' should most often be
   * null when first called. This is used for recursive calls from the
   * method itself.
   */
  public int[] constructIntPath(TreeNode parent, TreeNode node, int[] intPath) {
    int[] result;
      
    // The walk stops at the hidden root, the node without a parent. The path is therefore relative
    // to the document element, and for that element itself the result stays null.
    if (parent.getParent() == null) return intPath;

    int cnt;
    if (intPath == null) cnt = 1;
    else cnt = intPath.length + 1;

    try {
      result = (int[])Array.newInstance(int.class, cnt);

      if (intPath != null) {
	// Indices collected so far move one place right and the new one goes in front, so [0] becomes
	// [2, 0] when the parent sits at index 2 of its own parent.
	System.arraycopy(intPath, 0, result, 1, intPath.length);
      }

      TreeNode parentParent = parent.getParent();
      int index = parent.getIndex(node);
      result[0] = index;

      return constructIntPath(parentParent, parent, result);
    }
    catch (Throwable t) {
      vt.println("constructIntPath(): Could not create array! "+t.toString());
      return null;
    }
  }
  
  /**
   * Returns an Object with the int path as exemplified in
   * 'constructIntPath(...)'. The root node to start should
   * be given. If null is given, traversing will start from
   * the top of the document.
   */
  public Object getNode(Object start, int[] intpath) {
    Object result = null;
    TreeModel model = getModel();

    Object root;
    if (intpath != null) {
      // A null start begins at the document element, the only child of the hidden root.
      if (start == null) root = model.getChild(model.getRoot(), 0);
      else root = start;

      Object node = root;
      for (int i = 0; i < intpath.length; i++) {
	if (node != null) {
	  // DefaultMutableTreeNode.getChildAt throws for an index out of range. The deepest node
	  // reached so far is returned then, not null.
	  try {
	    node = model.getChild(node, intpath[i]);
	  } catch (ArrayIndexOutOfBoundsException e) {
	    return node;
	  }
	}
      }
      result = node;

    } else {
      // Match constructIntPath!
      result = model.getChild(model.getRoot(), 0);
    }
    return result;
  }
 
  /**
   * Installing a listener on the specialized cell editor to be able
   * to remember the contents of an edit.
   */
  private void installCellEditorListener() {
      // Switching editing on briefly lets the tree UI install its default cell editor so it can be
      // fetched and cast. Editing then stays off until a selected text node turns it on.
      setEditable(true);
      DefaultTreeCellEditor dtce = (DefaultTreeCellEditor)getCellEditor();
      setEditable(false);

      dtce.addCellEditorListener(new CellEditorListener() {
	  // Ignore cancel editing. This makes the contents of the
	  // undoUserObject irrelevant, since it will not be
	  // used. There is no need to "undo" the cancellation.
	  public void editingCanceled(ChangeEvent e) { }

	  public void editingStopped(ChangeEvent e) {
            if (selectedTreeNode == null) return;

            DefaultMutableTreeNode parent;
	    parent = (DefaultMutableTreeNode)selectedTreeNode.getParent();
	    int[] intPath = constructIntPath(parent, selectedTreeNode, null);
	    Node node = DOMTree.getNodeInDoc(document, intPath, true);
	    if (node.getNodeType() == Node.TEXT_NODE) {
	      Element parentElement = (Element)node.getParentNode();
	      Object newObject = ((DefaultMutableTreeNode) selectedTreeNode).getUserObject();
	      
	      if (newObject == null || !(newObject instanceof String) || 
	      	  ((String)newObject).trim().equals("")
		) {
		// Insert old value (the default table cell editor has
		// made this into an empty string (""))
		((DefaultMutableTreeNode) selectedTreeNode).setUserObject(undoUserObject);
		// Visualize the change.
		((DefaultTreeModel) getModel()).nodeChanged(selectedTreeNode);
		return;
	      }

	      // The DOM text node is replaced by a new one built from the edited string, so the
	      // document follows the tree.
	      parentElement.replaceChild(document.createTextNode((String)newObject), node);
	    }
	  }
      }
			     );
  }

  /**
   * Installing a mouse listener to discover mouse presses and
   * mouse releases that trigger a popup.
   */
  private void installMouseListener() {
    addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent me) {}
      public void mouseEntered(MouseEvent me) {}
      public void mouseExited(MouseEvent me) {}

      // Show the popup if it was triggered on the selected node.
      public void mousePressed(MouseEvent me) {
	// Platforms raise the popup trigger on press or on release, so both handlers check it. The
	// popup appears only when the click lands on the selected row.
	if (me.isPopupTrigger() && selectedTreeNode != null) {
	  TreePath path = getPathForLocation(me.getX(), me.getY());
	  if (path != null && path.equals(selectedTreePath)) {
	    nodeInfoPopup(me, (DefaultMutableTreeNode)selectedTreeNode);
	  }
	}
      }

      // Show the popup if it was triggered on the selected node.
      public void mouseReleased(MouseEvent me) {
	// Same as before.
	if (me.isPopupTrigger() && selectedTreeNode != null) {
	  TreePath path = getPathForLocation(me.getX(), me.getY());
	  if (path != null && path.equals(selectedTreePath)) {
	    nodeInfoPopup(me, (DefaultMutableTreeNode)selectedTreeNode);
	  }
	}
      }
    }
		   );
  }

  /**
   * Setting up a tree selection listener. The goal here is to make
   * sure popup menues are work with the selected node.
   */
  private void installTreeSelectionListener() {
    addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent tse) {
	// Enable actions on the selected JTree node.
  	selectedTreeNode = (TreeNode)getLastSelectedPathComponent();
	if (selectedTreeNode != null) {
	  DefaultTreeModel dtm = (DefaultTreeModel)getModel();
	  selectedTreePath = new TreePath(dtm.getPathToRoot(selectedTreeNode));

	  Object obj = ((DefaultMutableTreeNode) selectedTreeNode).getUserObject();
	  if (obj != null && obj instanceof String) {
	      // The copy is kept as the undo value before any edit starts, since the editor overwrites
	      // the user object.
	      undoUserObject = new String((String)obj);
	      // Editing is offered only for nodes that map to DOM text nodes, and only when the edit
	      // function was enabled at construction.
	      setEditable(isEditable(selectedTreeNode) && editFunction);
	  } else {
	      setEditable(false);
	  }
	}

	popupMouseClick = false;
      }
    }
				    );
  }

  /**
   * Determines whether a node is editable or not, i.e. if it is
   * a TEXT node or not.
   */
  private boolean isEditable(TreeNode node) {
      if (node == null) return false;
      int[] intPath = constructIntPath(node.getParent(), node, null);
      Node chnode = getNodeInDoc(document, intPath, true);

      if (chnode.getNodeType() == Node.TEXT_NODE) return true;
      else return false;
  }
  
  /**
   * Make an XPath expression of the selected node.
   */
  public void makeXPath() {
      TreeNode node = (TreeNode)getLastSelectedPathComponent();
      if (node == null) return;

      int[] path = constructIntPath(node.getParent(), node, null);
      Node n = getNodeInDoc(document, path, true);
      // Only elements can be turned into an XPath expression here. Other node types get a warning
      // and the field is left unchanged.
      if (n.getNodeType() != Node.ELEMENT_NODE) {
	  vt.warning("Not an element node.");
	  return;
      }
      Element elem = (Element)n;
      String xpath = null;
      try {
	  xpath = Util.makeXPath(elem);
      } catch (Exception e) {
	  vt.error("Failed to make an XPath expression of "+n.toString());
	  return;
      }
      vt.tfHref.setText(xpath.toString());
      vt.tfHref.requestFocus();
  }

  /**
   * This method constructs and shows the node information popup.
   */
  private void nodeInfoPopup(MouseEvent me, DefaultMutableTreeNode dmtn) {
    Object userObject = dmtn.getUserObject();

    // Only nodes carrying a decision have a popup. Other nodes ignore the trigger.
    if (userObject instanceof DecisionTreeNode) {
      DecisionTreeNode dtn = (DecisionTreeNode)userObject;
      dtn.getPopup().show(me.getComponent(), me.getX(), me.getY());
    }
  }

  /**
   * Restore the tree by removing all decisions from their nodes.
   */
  public void removeDecisions() {
    DefaultTreeModel dtm = (DefaultTreeModel)getModel();
    if (decisionSelection != null) {
      for (int i = 0; i < decisionSelection.length; i++) {
	DefaultMutableTreeNode dmtn
	  = (DefaultMutableTreeNode)decisionSelection[i].getLastPathComponent();
	// Every saved path was selected by showDecisions() with a decision attached, so its user
	// object is a DecisionTreeNode.
	DecisionTreeNode dtn = (DecisionTreeNode)dmtn.getUserObject();
	dmtn.setUserObject(dtn.orgUserObject);
	dtm.nodeChanged(dmtn);
      }
    }
    // The selection is cleared only after restoring, since decisionSelection was taken from it.
    clearSelection();
    decisionSelection = null;
  }

  /**
   * Auxilliary class to sustain a tree model view independently of the
   * model, seen as a TreePath.
   */
  private class TreePathPair {
    public TreePathPair(TreePath tp, int[] intPath) {
      treePath = tp;
      this.intPath = intPath;
    }
    public TreePath treePath = null;
    public int[] intPath = null;
  }

  /**
   * Restores expansion to a state before the call to 'showDecisions()',
   * a call to 'saveExpansion()' must have occured in connection to the call.
   */
  public void restoreExpansion() {
    if (savedExpansion != null) {
      DefaultTreeModel dtm = (DefaultTreeModel)getModel();
      for (int i=0; i < savedExpansion.length; i++) {
	TreeNode node;
	node = (TreeNode)getNode(null, savedExpansion[i].intPath);
	TreePath nodePath = new TreePath((Object[])dtm.getPathToRoot(node));
	// The node is expanded only if its tree path still reads as it did when saved. A changed tree,
	// or a walk that stopped early in getNode on an index out of range, fails this test and is
	// skipped.
	if (nodePath.toString().equals(savedExpansion[i].treePath.toString())) {
	  expandPath(nodePath);
	}
      }
      savedExpansion = null;
    }
  }

  /**
   * Saves the current expansion of the tree.
   */
  public void saveExpansion() {
    DefaultTreeModel dtm = (DefaultTreeModel)getModel();
    TreeNode root
      = (TreeNode)dtm.getChild(dtm.getRoot(), 0);
    TreePath rootpath = new TreePath((Object[])dtm.getPathToRoot(root));
    // getExpandedDescendants returns null when the path is not expanded. The enumeration is walked
    // once to size the array, then fetched again for filling.
    Enumeration expandedDescendants = getExpandedDescendants(rootpath);
    int count = 0;
    TreePath nextTP;
    if (expandedDescendants != null) {
      while (expandedDescendants.hasMoreElements()) {
	expandedDescendants.nextElement(); // Unnecessary,
	count++;                           // except as a loop termination
      }
    }
    // Reset Enumeration for next run-trough
    expandedDescendants = getExpandedDescendants(rootpath);
    savedExpansion = new TreePathPair[count];
    int i = 0;
    if (expandedDescendants != null) {
      while (expandedDescendants.hasMoreElements()) {
	nextTP = (TreePath)expandedDescendants.nextElement();
	TreeNode node;
	node = (TreeNode)nextTP.getLastPathComponent();
	savedExpansion[i] =
	  new TreePathPair(nextTP, constructIntPath(node.getParent(),
								 node, null));
	i++;
      }
    }
  }

  /**
   * Called from visualtool to locate and display the decisons of the
   * current tree view (always restored).
   */
  public void showDecisions(Document policy) {
    // Make sure that the current document is restored
    removeDecisions();
    // Expansion is restored only if saveExpansion() ran earlier. Otherwise savedExpansion is null
    // and nothing happens.
    restoreExpansion(); // restores automatically
    
    NodeList decisions = policy.getDocumentElement().getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "decision");
    Element current;
    DecisionTreeNode dtn;

    for (int i = 0; i < decisions.getLength(); i++) {
      current = (Element)decisions.item(i);
      // Creates a new decision from the element.
      dtn = new DecisionTreeNode(current, vt);
      if (dtn.href != null) {
	  // The decision will be attached during the XPath procedure.
	  xpath(dtn.href, dtn);
      }
    }
    // Taken after all decisions are placed, this holds exactly the nodes that got one, because
    // removeDecisions() cleared the selection first.
    decisionSelection = getSelectionPaths();
  }

  /**
   * Part of the decision code - executes the involved xpath
   * expression, marks the nodes properly, and if possible attaches
   * the decision.
   */
  public void xpath(String xpathString, DecisionTreeNode decision) {
    if (document == null) return;
      
    Object[] path = null;
    NodeList nodeList;
    try {
      nodeList = XPAPI.selectNodeList(document.getDocumentElement(), xpathString);
    } catch (org.xml.sax.SAXException se) {
      vt.println("XPath "+xpathString+" was not successfully interpreted.");
      vt.println(se.getMessage());
      return;
    } catch (Exception e) {
      vt.println("XPath "+xpathString+" was not successfully interpreted.");
      vt.println(e.getMessage());
	return;
    }
      
    if (nodeList != null) {
      // Only a single matching node is accepted. With zero or several, nothing is selected or
      // attached, so the loop below handles one node.
      if (nodeList.getLength() > 1) {
	vt.warning("The XPath expression identifies multiple nodes.");
	return;
      } else if (nodeList.getLength() == 0) {
	vt.warning("The XPath expression identifies no nodes.");
	return;
      }

      DefaultTreeModel dtm = (DefaultTreeModel)getModel();
      int[] intPath;

      Node testedNode = null;
      for (int i = 0; i < nodeList.getLength(); i++) {
	testedNode = nodeList.item(i);	
	if (testedNode.getNodeType() == Node.ELEMENT_NODE) {
	    // The DOM-based path is resolved in the tree by getNode(), which works because both paths
	    // count the same relevant nodes.
	    intPath = constructIntPath(testedNode.getParentNode(), testedNode, null);
	    
	    TreeNode treeNode = (TreeNode)getNode(null, intPath);
	    TreePath newPath = new TreePath(dtm.getPathToRoot(treeNode));
	    addSelectionPath(newPath);
	    
	    // Each target gets its own copy of the decision, since attachDecision stores per-node
	    // state in it.
	    if (decision != null) attachDecision((DefaultMutableTreeNode)treeNode, decision.cloneNode());
	} else {
	    vt.warning("The XPath expression MUST identify an Element node.");
	}
      }
    }
    vt.getConsole().scrollToEnd();
  }

    static class Model extends DefaultTreeModel implements Serializable { 
	private Document document;

	public Model() {
	    this(null);
	}
	
	public Model(Document document) {
	    super(new DefaultMutableTreeNode());
	    setDocument(document);
	}

	public synchronized void setDocument(Document document) {
	    this.document = document;
	    ((DefaultMutableTreeNode)getRoot()).removeAllChildren();
	    buildTree();
	    // A single structure change from the root tells the view the whole tree was replaced.
	    fireTreeStructureChanged(this, new Object[]{getRoot()}, new int[0], new Object[0]);
	}
	
	public Document getDocument() {
	    return document;
	}

	private void buildTree() {
	    if (document == null) {
		return;
	    }
	    NodeList children = document.getChildNodes();
	    int len = children != null ? children.getLength() : 0;
	    MutableTreeNode parent = (MutableTreeNode)getRoot();
	    for (int i = 0; i < len; i++) {
		Node child = children.item(i);
		// NB: We're only looking for the root element here.
		switch (child.getNodeType()) {
		case Node.ELEMENT_NODE:
		    insertElementNode(child, parent);
		    break;
		case Node.DOCUMENT_NODE:
		    parent = insertDocumentNode(child, parent);
		    break;
		}				
	    }
	    return;
	}

	private MutableTreeNode insertNode(String desc, MutableTreeNode parent) {
	    MutableTreeNode node = new DefaultMutableTreeNode(desc);
	    insertNodeInto(node, parent, parent.getChildCount());
	    return node;
	}

	private MutableTreeNode insertDocumentNode(Node node, MutableTreeNode parent) {
	    StringBuffer buffer = new StringBuffer();
	    buffer.append('<');
	    buffer.append(node.getNodeName());
	    buffer.append('>');
	    String desc = buffer.toString();
	    return insertNode(desc, parent);
	}
	
	private MutableTreeNode insertElementNode(Node node, MutableTreeNode parent) {
	    String desc;
	    StringBuffer buffer = new StringBuffer();
	    buffer.append('<');
	    buffer.append(node.getNodeName());
	    NamedNodeMap attrs = node.getAttributes();
	    int len = attrs != null ? attrs.getLength() : 0;
	    for (int i = 0; i < len; i++) {
		Node attr = attrs.item(i);
		buffer.append(' ');
		buffer.append(attr.getNodeName());
		buffer.append("=\"");
		buffer.append(attr.getNodeValue());
		buffer.append('"');
	    }
	    buffer.append('>');
	    desc = buffer.toString();
	    MutableTreeNode element = insertNode(desc, parent);
	    NodeList children = node.getChildNodes();
	    len = children != null ? children.getLength() : 0;
	    for (int i = 0; i < len; i++) {
		Node child = children.item(i);
		// Only element and text children become tree nodes. Comments, processing instructions and
		// CDATA sections are dropped, matching relevantNodeTypes.
		switch (child.getNodeType()) {
		case Node.ELEMENT_NODE:
		    insertElementNode(child, element);
		    break;

		case Node.TEXT_NODE:
		    insertTextNode(child, element);
		    break;
		} // switch
	    } // for on children of Element
	    return element;
	}

	private MutableTreeNode insertTextNode(Node node, MutableTreeNode parent) {
	    // Whitespace-only text is left out of the tree. index() and item() skip the same nodes
	    // through isIgnorableWhitespace, so a change here must be made there too.
	    String desc = node.getNodeValue().trim();
	    if (desc.length() > 0) {
		return insertNode(desc, parent);
	    } else {
		return null;
	    }
	}

    } // class
    
    /**
     * Node types counted when paths are built or walked with relevantOnly. They must match the
     * types Model inserts.
     */
    private static short[] relevantNodeTypes = new short[] {Node.ELEMENT_NODE, Node.TEXT_NODE};

    /**
     * Find the path to the root of this node through index-parents, and return
     * this as an array<br>This is not a very effective way of doing this,
     * because we have to do some repeating.
     */
    public static int[] constructIntPath(Node parent, Node node, int[] intPath) {
      int[] result;

      // Stopping at the document node keeps this path relative to the document element, the same
      // origin as the tree version. The document element itself gets a null path.
      if (parent.getNodeType() == Node.DOCUMENT_NODE) return intPath;

      int cnt;
      if (intPath == null) cnt = 1;
      else cnt = intPath.length + 1;

      try {
	result = (int[])Array.newInstance(int.class, cnt);

	if (intPath != null) {
	  System.arraycopy(intPath, 0, result, 1, intPath.length);
	}

	Node parentParent = parent.getParentNode();
	// Only element siblings and text siblings that are not just whitespace are counted, mirroring
	// what Model puts into the tree, so both path builders agree. For <a><b/>, a newline, then
	// <c>text</c></a>, the text gets [1, 0] in either form.
	int index = index(node, relevantNodeTypes, true);
	result[0] = index;

	return constructIntPath(parentParent, parent, result);
      }
      catch (Throwable t) {
	System.err.println("Could not create array! "+t.toString());
	return null;
      }

    }

    /**
     * Returns the node specified by the path given starting from start node.
     * If the path is null, the document element is returned; if start is
     * null, null is returned.
     * If relevantOnly is false we traverse *every* node and we don't assume
     * action has been taken to clear the document of irrelevant nodes (e.g.
     * those of type !(Node.ELEMENT_NODE || Node.TEXT_NODE), or TEXT nodes consisting
     * solely of ignorable whitespace.<br>
     * The method will return start node for an empty path, or null, if the
     * path is broken, i.e. it tries to find a child that doesn't exist.
     */
    public static Node getNode(Document document, Node start, int[] intPath, boolean relevantOnly) {
	// Without a path, the document element is returned.
	if (intPath == null) {
	    // A null path means the document element whatever start is, matching the null path
	    // constructIntPath gives that element. An empty array returns start.
	    return document.getDocumentElement();
	}

	if (start == null) {
	  System.out.println("Document.getNode(): No start node!");
	  return null;
	}
	
	NodeList children = start.getChildNodes();
	int path;
	Node current = start;

	for (int i=0; i<intPath.length; i++) {
	    if (children.getLength() == 0) {
		System.out.println("Document.getNode(): Can't walk path in document! No more child nodes.");
		return null;
	    }
	    path = intPath[i];
	    current = item(children, relevantNodeTypes, relevantOnly, path);
	    if (current == null) {
	      System.out.println("Document.getNode(): Can't walk path in document! Child node missing.");
	      return null;
	    }
	    children = current.getChildNodes();
	}
	return current;
    }
  
    /**
     * Walking a path and finds the node.
     */
    public static Node getNodeInDoc(Document document, int[] intPath, boolean relevantOnly) {
	return getNode(document, document.getDocumentElement(), intPath, relevantOnly);
    }

    /**
     * Traverses the array of relevant nodetypes provided to determine
     * the position of the node among the children of its parent.
     */
    public static int index(Node node, short[] typearray, boolean relevantOnly) {
	if (node == null) return -1;

	Node parent;
	parent = node.getParentNode();

	if (parent != null) {
      	    NodeList children = parent.getChildNodes();
	    int cnt = 0;
	    for (int i = 0; i < children.getLength(); i++) {
		if (relevantOnly) {
		    for (int j = 0; j < typearray.length; j++) {
			// We only accept Element nodes and non-whitespace
			// text nodes.
			if (children.item(i).getNodeType() == typearray[j]) {
			    if (typearray[j] == Node.TEXT_NODE) {
				// Only count if text node contains other data than whitespaces.
				if (!isIgnorableWhitespace((Text)children.item(i))) {
				    cnt++;
				}
			    } else {
				cnt++;
				// This is correct. Do not remove!
			    }
			    break;
			}
		    }
		}

		if (children.item(i) == node) {
		    if (relevantOnly) {
			// cnt already includes the node itself, hence minus one for a zero-based position. The
			// method returns -1 when the node has no parent or is not among its parent's children.
			return cnt -1;
		    } else {
			return i;
		    }
		}
	    }
	}
	return -1;
    }

    /**
     * Utility method, does what it says -<br>
     * Returns true if the tested node contains only ignorable whitespaces.
     * The type of the node is presumed to equal Node.TEXT_NODE.
     */
    public static boolean isIgnorableWhitespace(Text node) {
	if (node == null) return true;
	
	String data = node.getData();
	if (data != null && data.trim().length() != 0) return false;
	else return true;
    }

    public static Node item(NodeList children, short[] typearray, boolean relevantOnly, int position) {
      int cnt = 0;

      if (children == null) return null;
      int len = children.getLength();
      if (len == 0) return null;
      // The bound is the full child count, which is never smaller than the number of relevant
      // children.
      if (position < 0 || position >= len) return null;
      
      if (!relevantOnly) {
          return children.item(position);
      } else {
	  for (int i = 0; i < len; i++) {
	      for (int j = 0; j < typearray.length; j++) {
		if (children.item(i).getNodeType() == typearray[j]) {
		  if (typearray[j] == Node.TEXT_NODE) {
		    // Only count if text node contains other data than whitespaces.
		    if (!isIgnorableWhitespace((Text)children.item(i))) {
                      cnt++;
                    }
		  } else {
		    // This is correct. Do not remove!
  		    cnt++;
		  }
		  // position is zero-based among relevant children, so the match is the (position + 1)th
		  // counted node.
		  if (cnt == position + 1) return children.item(i);
	      	}
	    }
	}
	return null;
      }
    }

}
