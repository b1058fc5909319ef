package com.ibm.xml.policy.tool;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window that shows the view of the target document produced by the last query
 * (<code>VisualTool.view</code>) as XML text.
 */
public class DocumentViewer extends JFrame {

  private VisualTool vt;
  private JXMLTextPane xmlTP;

  public DocumentViewer(VisualTool vt){
    super(Strings.MENU_TOOLS_DOCUMENT_VIEWER+" - "+Strings.PROG_NAME);
    this.vt = vt;
    setSize(800, 600);
    getContentPane().setLayout(new GridLayout(0, 1));
    JScrollPane sp = new JScrollPane();
    sp.setBorder(BorderFactory.createTitledBorder("view"));
    xmlTP = new JXMLTextPane();
    xmlTP.setEditable(false);
    sp.setViewportView(xmlTP);
    getContentPane().add(sp);
  }

  public void clearDOM(){
    xmlTP.clear();
  }

  /** Showing the window writes the current view into it. */
  public void setVisible(boolean b){
    if (b){
      xmlTP.clear();
      if (vt.view != null)
        xmlTP.writeDOM(vt.view, null, null, "UTF-8", false);
    }
    super.setVisible(b);
  }
}
