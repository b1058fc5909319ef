package com.ibm.xml.policy.tool;

import com.ibm.xml.policy.util.Util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DOMTree extends JTree {

	/**
	 * When whitespace is stripped, only these node types count as path positions.
	 */
	private static short[] relevantNodeTypes = {
	  Node.ELEMENT_NODE,
	  Node.TEXT_NODE
	};

	private static final char SPACE           = 0x0020;
    private static final char CARRIAGE_RETURN = 0x000D;
    private static final char LINE_FEED       = 0x000A;
    private static final char TAB             = 0x0009;
	 
	private VisualTool vt = null;

	private Document   document = null;

	private MyMutableTreeNode selectedTreeNode = null;
	private TreePath   selectedTreePath = null; // To capture selection at popup
	private TreePath[] decisionSelection = null; // To capture original decision nodes

	// FindNode/ExpandAll
	private class TreePathPair {
		public TreePathPair(TreePath treePath, int[] intPath) {
			this.treePath = treePath; this.intPath = intPath;
		}
		public TreePath treePath = null;
		public int[] intPath = null;
	};
	private TreePathPair[] savedExpansion = null;

	// Bits and pieces for keeping track of changes
	private String undoUserObject = null;
	private boolean popupMouseClick = false;

	// Flag to point out whether to allow hand editing or not
	private boolean editFunction = false;

	// ToolTip handling
	private static ToolTipManager ttm;
	private int initialDelay;
	private int dismissDelay;
 
    public DOMTree(final VisualTool vt, boolean editFunction, final TreeCellRenderer cellRenderer) {
		// The initial model has no document, so it holds only an empty root, which is kept hidden.
		super(new Model()); // Set JTree model using its own model
		setRootVisible(false);
		this.vt = vt;
		this.editFunction = editFunction;

		installTreeSelectionListener();
		if (editFunction == true) {
			installCellEditorListener();
		}
		installMouseListener();

		// ToolTips
		ttm = ToolTipManager.sharedInstance();
		// A JTree shows no tooltips unless it is registered with the shared manager.
		ttm.registerComponent(this);

		setEditable(false); // Set to editable later on for each selected nodes
		setRowHeight(Strings.TREE_CELL_HEIGHT); // To keep selection highlight and icons together, set height to the icon height
		setCellRenderer(cellRenderer);
	}

	// Capture and interface to the model (i.e. DOM document)

	// Document
	public void setDocument(Document document) {
		this.document = document;
		((Model)getModel()).setDocument(document);
		// With nothing selected, actExpand starts from the first child of the hidden root.
		expandRow(0);
		actExpand(null);
	}
	public Document getDocument() { return document; }

	/**
	 * User level method for document ready.
	 */
	public void documentReady(Document document) {
		setDocument(document);
		// Old decision paths refer to tree nodes of the previous document.
		decisionSelection = null;
	}

	/**
	 * User level method for XPath (without needing an attached decision node).
	 */
	public void checkXPath(String href) {
		// Clearing first leaves only the match selected. No decision is attached here.
		if (href == null) { return; }
		clearSelection();
		xpath(href, null);
	}

	// Collapse/Expand the node and its decendant
	public void actCollapse(TreeNode treeNode) {

		if (document == null) { return; }

		DefaultTreeModel model = (DefaultTreeModel) getModel();
		// With no argument the selected node is used, then the first child of the root.
		if (treeNode == null) { treeNode = selectedTreeNode; }
		if (treeNode == null) {
			// Use the root (in this tree, it is document node)
			treeNode = (TreeNode) model.getChild(model.getRoot(), 0);
		}
		TreePath path = new TreePath(model.getPathToRoot(treeNode));
		// An already collapsed node is left as is and its descendants are not visited.
		if (isCollapsed(path)) { return; }

		// Collapse from the bottom by recursively walking the children first.
		for (Enumeration e = treeNode.children(); e.hasMoreElements();) {
			TreeNode child = (TreeNode) e.nextElement();
			if (child != null) { actCollapse(child); }
		}
		collapsePath(path);
	}
	public void actExpand(TreeNode treeNode) {

		if (document == null) { return; }

		DefaultTreeModel model = (DefaultTreeModel) getModel();
		if (treeNode == null) { treeNode = selectedTreeNode; }
		if (treeNode == null) {
			// Use the root (in this tree, it is document node)
			treeNode = (TreeNode) model.getChild(model.getRoot(), 0);
		}
		// Top down recursive expansion (to keep the tree node number order the same)
		TreePath path = new TreePath(model.getPathToRoot(treeNode));
		expandPath(path);
		for (Enumeration e = treeNode.children(); e.hasMoreElements();) {
			TreeNode child = (TreeNode) e.nextElement();
			if (child != null) { actExpand(child); }
		}
	}

	private void attachDecision(MyMutableTreeNode treeNode, DecisionTreeNode dtn) {
		// Keep the displayed label so removeDecisions can put it back.
		Object current = treeNode.getUserObject();
		dtn.orgUserObject = current instanceof DecisionTreeNode
			? ((DecisionTreeNode) current).orgUserObject : current; // for display node
		treeNode.setUserObject(dtn);
		((DefaultTreeModel) getModel()).nodeChanged(treeNode);
	}

	private void installCellEditorListener() {
		// Turning editing on makes the tree UI install a default cell editor so the listener below
		// can be attached to it; editing is switched off again until a text node is selected.
		setEditable(true);
		DefaultTreeCellEditor cellEditor = (DefaultTreeCellEditor) getCellEditor();
		setEditable(false);
		cellEditor.addCellEditorListener(
			new CellEditorListener() {
				public void editingCanceled(final ChangeEvent e) {
				} //editingCanceled
				public void editingStopped(final ChangeEvent e) {
					// Narrow down the change
					if (selectedTreeNode == null) { return; }
					Node node = selectedTreeNode.getNode();
					// Only allows Text modification
					if (node.getNodeType() == Node.TEXT_NODE) {
						// Text nodes are only inserted under elements, so the parent is always an
						// Element.
						Element element = (Element) node.getParentNode();
						// Extract the new content and replace the existing node.
						Object userObject = selectedTreeNode.getUserObject();
						// A blank or non-String edit is rejected by restoring the label saved when
						// the node was selected.
						if (userObject == null ||
						!(userObject instanceof String) ||
						((String)userObject).trim().equals("")) {
							// Something is wrong so undo the last user object.
							selectedTreeNode.setUserObject(undoUserObject);
							((DefaultTreeModel) getModel()).nodeChanged(selectedTreeNode);
							return;
						}
						String text = (String) userObject;
						// The label shown for a text node carries a prefix that is not part of the content.
						if (text.startsWith("TEXT_NODE: ")) {
							text = text.substring("TEXT_NODE: ".length());
						}
						Text newText = document.createTextNode(text);
						element.replaceChild(newText, node);
						selectedTreeNode.setNode(newText);
					}
				} //editingStopped
			} //CellEditorListener
		); // addCellEditorListener
	}

	private void installMouseListener() {
		//Add mouse listener for e.g., popup menus
		addMouseListener(new MouseListener() {
			public void mouseClicked(final MouseEvent e) {
			}
			public void mouseEntered(final MouseEvent e) {
			}
			public void mouseExited(final MouseEvent e) {
			}
			public void mousePressed(final MouseEvent e) {
				// The popup trigger is tested on both press and release because platforms differ
				// on which event carries it. The popup only opens over the row that is already
				// selected.
				if (e.isPopupTrigger() == true &&
					selectedTreeNode != null) {
					TreePath mouseTP = getPathForLocation(e.getX(), e.getY());
					if (mouseTP != null && mouseTP.equals(selectedTreePath)) {
						nodeInfoPopup(e, selectedTreeNode);
					}
				}
			}
			public void mouseReleased(final MouseEvent e) {
				if (e.isPopupTrigger() == true &&
					selectedTreeNode != null) {
					TreePath mouseTP = getPathForLocation(e.getX(), e.getY());
					if (mouseTP != null && mouseTP.equals(selectedTreePath)) {
						nodeInfoPopup(e, selectedTreeNode);
					}
				}
			}
		});
	}

	private void installTreeSelectionListener() {
		addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(final TreeSelectionEvent e) {

				// There should be only one node in selection
				selectedTreeNode = (MyMutableTreeNode) getLastSelectedPathComponent();

				// Something is selected.
				if (selectedTreeNode != null) {
					DefaultTreeModel model = (DefaultTreeModel) getModel();
					selectedTreePath = new TreePath(model.getPathToRoot(selectedTreeNode));

					// Set the editable node for the selected node
					Object userObject = selectedTreeNode.getUserObject();
					if (userObject != null && userObject instanceof String) {
						// Saved so a rejected edit can be undone.
						undoUserObject = new String((String) userObject);
						// Only text nodes are editable, and only when the tree was created with
						// editFunction.
						setEditable(isEditable(selectedTreeNode) &&
							editFunction);
					}
					else
					{
						setEditable(false);
					}
				}

				// Turn off the mouse click info
				popupMouseClick = false;

			}
		});
	}

	// Only text nodes are editable.
	private boolean isEditable(MyMutableTreeNode treeNode) {
		if (treeNode == null) { return false; }
		if (treeNode.getNode().getNodeType() == Node.TEXT_NODE) {
			return true;
		}
		return false;
	}

	// Make an XPath exprssion to the selected node
	public void makeXPath() {

		MyMutableTreeNode selectedTN = (MyMutableTreeNode) getLastSelectedPathComponent();
		if (selectedTN == null) { return; }
		Node node = selectedTN.getNode();

		// From the node let's make the xpath expression to A node and display in the text field as in href.
		Object attr = null;

		// A null result means the node could not be turned into an expression.
		String xpath = Util.makeXPath(node);
		if (xpath == null) {
			vt.warning("Failed to make an XPath expression you selected.\n" +
				"Please make sure it is either an element or an attribute.");
			return;
		}
		vt.tfHref.setText(xpath.toString());
		vt.tfHref.requestFocus();

	}

	private void nodeInfoPopup(MouseEvent e, MyMutableTreeNode treeNode) {
		Object userObject = treeNode.getUserObject();
		// Only nodes that carry a decision have a popup.
		if (userObject instanceof DecisionTreeNode) {
			((DecisionTreeNode)userObject).getPopup().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	// Interface to the node model.
	public void removeDecisions() {

		// Reset the original user object and firing node change.
		DefaultTreeModel model = (DefaultTreeModel) getModel();
		if (decisionSelection != null) { // go rid of them
			for (int i = 0; i < decisionSelection.length; i++) {
				MyMutableTreeNode treeNode = (MyMutableTreeNode)
					decisionSelection[i].getLastPathComponent();
				treeNode.setUserObject(
					((DecisionTreeNode)treeNode.getUserObject()).orgUserObject
				);
				model.nodeChanged(treeNode);
			}
		}
		clearSelection();
		decisionSelection = null;
	}
	
	// Decision (this one should create only a popup for displaying decision node
	public void showDecisions(Document policyDoc) {

		// Reset the original user object and firing node change.  If not removed, the selecte color will look differently.
		removeDecisions();

		// Gather all decisions from the policy document and try to show them in the tree.
		NodeList list = policyDoc.getDocumentElement().getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "decision");
		for (int i = 0; i < list.getLength(); i++) {
			Element decision = (Element) list.item(i);
			DecisionTreeNode dtn = new DecisionTreeNode(decision, vt);
			// Find a pointed node
			if (dtn.href != null) xpath( dtn.href, dtn);
		}
		// removeDecisions cleared the selection first, so it now holds only the tree nodes that
		// xpath gave a decision. removeDecisions relies on this when it casts each user object
		// back to a DecisionTreeNode.
		decisionSelection = getSelectionPaths(); // Capture all decision nodes
	}

	public void xpath( String href, DecisionTreeNode dtn) {

		if ( this.document == null ) return;

		NodeList list = null;		
		try {
			// The expression is evaluated with the document element as context, so relative paths
			// start from the root element.
			list =  XPathAPI.selectNodeList( this.document.getDocumentElement(), href );
		} catch (Exception e) {
			vt.println("XPath " + href + " was not successfully interpreted.");
			vt.println(e.getMessage());
			return;
		}

		if ( list != null ) {
			// A decision is shown only when its expression matches exactly one node. Otherwise a
			// warning is given and nothing is selected.
			if ( list.getLength() > 1 ) {
				vt.warning( "The XPath expression identifies multiple nodes." );
				return;
			} else if ( list.getLength() == 0 ) {
				vt.warning( "The XPath expression " + href
							+ " identifies no node." );
				return;
			}
			Node node = list.item( 0 );
			Model model = (Model) getModel();
			// The matched node must be one the Model inserted: an element, an attribute or
			// non-blank text.
			MyMutableTreeNode tnode = (MyMutableTreeNode)model.getTreeNode( node );
			if ( tnode == null ) {
				vt.warning( "The XPath expression " + href
							+ " identifies a node not shown in the tree." );
				return;
			}
	
			this.addSelectionPath(
				new TreePath(model.getPathToRoot( tnode )));
			if ( dtn != null )
				this.attachDecision( tnode, dtn.cloneNode() );
		}

        vt.getConsole().scrollToEnd();

    } //xpath

	static class Model extends DefaultTreeModel implements Serializable {

		private Document document;
		private Hashtable NodeToTreeNode;

		public Model() { this(null); }

		/**
		 * Find the corresponding TreeNode of a document node
		 */
		 public TreeNode getTreeNode(Node n) {
			if (NodeToTreeNode != null) return (TreeNode)NodeToTreeNode.get(n);
			else                        return null;
		 } //getTreeNode

		public Model(Document doc) {
			super(new MyMutableTreeNode());
			setDocument(doc);
		}

		public synchronized void setDocument(Document doc) {
			this.document = doc;
			// Remove everything under root, then buid objects
			((MyMutableTreeNode) getRoot()).removeAllChildren();
			buildTree();
			// Tells the tree to rebuild from the root after all children were replaced.
			fireTreeStructureChanged(this, new Object[] { getRoot() }, new int[0], new Object[0]);
		}
	
		public Document getDocument() {
			return document;
		}
	
		private void buildTree() {
			// Without a document only the empty root remains.
			if (document == null) { return; }// Just for the safty
			NodeList list = document.getChildNodes();
			int len = list != null ? list.getLength() : 0;
			MyMutableTreeNode treeNode = (MyMutableTreeNode) getRoot();
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				switch (node.getNodeType()) {
					case Node.ELEMENT_NODE:
						insertElementNode(node, treeNode);
						break;
					case Node.DOCUMENT_NODE:
						// Siblings that follow are placed under the node inserted here.
						treeNode = insertDocumentNode(node, treeNode);
						break;
					default:
						break;
				} // switch
			} // for
		}

	
		private MyMutableTreeNode insertNode(Node node, String label, MyMutableTreeNode treeNode) {
			MyMutableTreeNode childTN = new MyMutableTreeNode(label);
			childTN.setNode(node);
			if (NodeToTreeNode == null)
				NodeToTreeNode = new Hashtable();
			NodeToTreeNode.put(node, childTN);
			// Appending keeps tree order equal to DOM order.
			insertNodeInto(childTN, treeNode, treeNode.getChildCount());
			return childTN;
		}

		private MyMutableTreeNode insertDocumentNode(Node node, MyMutableTreeNode treeNode) {
			return insertNode(node, "<" + node.getNodeName() + '>', treeNode);
		}

		private MyMutableTreeNode insertElementNode(Node node, MyMutableTreeNode treeNode) {
			StringBuffer buf = new StringBuffer();
			buf.append('<');
			buf.append(node.getNodeName());
			buf.append('>');
			MyMutableTreeNode childTN = insertNode(node, buf.toString(), treeNode);
			// Attributes are listed before child elements and text.
			NamedNodeMap attrs = node.getAttributes();
			int len = attrs != null ? attrs.getLength() : 0;
			for (int i = 0; i < len; i++) {
				insertAttributeNode(attrs.item(i), childTN);
			}
			NodeList list = node.getChildNodes();
			len = list != null ? list.getLength() : 0;
			for (int i = 0; i < len; i++) {
				Node child = list.item(i);
				switch (child.getNodeType()) {
				case Node.ELEMENT_NODE:
					insertElementNode(child, childTN);
					break;
				case Node.TEXT_NODE:
					insertTextNode(child, childTN);
					break;
				default:
					break;
				}
			}
			return childTN;
		}

		private MyMutableTreeNode insertTextNode(Node node, MyMutableTreeNode treeNode) {
			// Blank text gets no tree node and so has no entry in NodeToTreeNode. The label shows
			// the trimmed value, while the DOM keeps the original.
			String value = node.getNodeValue().trim();
			if (value.length() > 0) {
				return insertNode(node, "TEXT_NODE: " + value, treeNode);
			}
			return null;
		}

		private MyMutableTreeNode insertAttributeNode(Node attribute, MyMutableTreeNode treeNode) {
			return insertNode(
				attribute,
				"ATTR_NODE: " + attribute.getNodeName().trim()
					+ "=\"" + attribute.getNodeValue().trim() + "\"",
				treeNode
			);
		}
	
	} //Model - inner class

	/**
	 * Get a tree node by following the specified path.
	 */
	public static Node getNode(Document doc, Node start, int[] path, boolean stripWs) {
		// Specical case of no path
		if (path == null) return doc.getDocumentElement();

		if (start == null) {
			System.out.println("Document.getNode(): No start node!");
			return null;
		}
		NodeList children = start.getChildNodes();
		Node node = start;
		for (int i = 0; i < path.length; i++) {
			if (children.getLength() == 0) {
				System.out.println("Document.getNode(): "
					+ "Can't walk path in document! No more child nodes.");
				return null;
			}
			// Each path entry picks a child one level deeper. When stripping, only elements and
			// non-blank text count; otherwise comments and blank text count too.
			node = item(children, relevantNodeTypes, stripWs, path[i]);
			if (node == null) {
				System.out.println("Document.getNode(): "
					+ "Can't walk path in document! Child node missing.");
				return null;
			}
			children = node.getChildNodes();
		}
		return node;
	} //getNode

	public static int index(Node actualNode, short[] relevantNodeTypes, boolean stripWs) {
	
		// Returns -1 for a null node or a node without a parent.
		if (actualNode == null) return -1;
	
		Node parent = actualNode.getParentNode();
		int index = 0;
		if (parent != null) {
			NodeList children = parent.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (stripWs) {
					for (int j = 0; j < relevantNodeTypes.length; j++) {
						if (children.item(i).getNodeType() == relevantNodeTypes[j]) {
							// Found a relavant type
							if (relevantNodeTypes[j] == Node.TEXT_NODE) {
								// Filter out ignorable whitespaces
								if (isIgnorableWhitespace((Text) children.item(i)) == true) {
									break;
								}
								index++;
								break;
							}
							// All other types
							index++;
							break;
						}
					}
				}
				// Exact node
				if (children.item(i) == actualNode) {
					// With whitespace stripped, index counts this node and the relevant siblings
					// before it, so subtract one. For children [blank text, <a>, "hi", <b>], <b>
					// gives 2, or 3 when stripWs is false.
					return stripWs == false ? i : index - 1;
				}
			}
		}
	
		return -1;
	} //index

	/**
	 * Returns true for ignorable whitespace content.
	 */
	public static boolean isIgnorableWhitespace(Text value) {
		// A null Text or null data counts as ignorable.
		if (value == null) { return true; }
		String data = value.getData();
		if (data == null || data.trim().length() == 0) { return true; }
		return false;
	} //isIgnorableWhitespace
	
	/**
	 * Get item in node list except for ignorable whitespace.
	 */
	public static Node item(NodeList nodes, short[] relevantNodeTypes, boolean stripWs, int index) {
	
		if (nodes == null) { return null; }
		int len = nodes.getLength();
		if (len == 0) { return null; }
		// The bound uses the raw length, which is never smaller than the count of relevant nodes,
		// so it also holds when stripping.
		if (index < 0 || index >= len) { return null; }
		if (stripWs == false) { return nodes.item(index); }
	
		int pos = 0;
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < relevantNodeTypes.length; j++) {
				if (nodes.item(i).getNodeType() == relevantNodeTypes[j]) {
					// Found a relavant type
					if (relevantNodeTypes[j] == Node.TEXT_NODE) {
						// Filter out ignorable whitespaces
						if (isIgnorableWhitespace((Text) nodes.item(i)) == false) {
							pos++;
						}
					}
					else {
						// All other types
						pos++;
					}
					// Found item
					if (pos == index + 1) {
						return nodes.item(i);
					}
				} //if
			} //for j
		} //for i
		
		return null;
	} //item
	
	
} // DOMTree
