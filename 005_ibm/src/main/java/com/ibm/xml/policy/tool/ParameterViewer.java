/*
 * Shows an XML node as text in a read-only pane inside its own small window. The constructor
 * builds the scrolled pane and a DOMWriter set to pure, canonical output. writeDOM prints a node
 * into the pane, and clearDOM empties it.
 */
package com.ibm.xml.policy.tool;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.w3c.dom.Node;

public class ParameterViewer extends JFrame {

  private JScrollPane sp;
  private JXMLTextPane xmlTP;
  private DOMWriter dw;

  public ParameterViewer(){
    super(Strings.PARA_INSPECTOR+" - "+Strings.PROG_NAME);
    init();
    dw = new DOMWriter();
    dw.setPure(true);
    dw.setCanonical(true);
  }

  public void clearDOM(){
    xmlTP.clear();
  }

  private void init(){
    setSize(300, 300);

    // A single column, so the one scroll pane fills the window.
    getContentPane().setLayout(new GridLayout(0, 1));

    // Setup Scroll Panel

    sp = new JScrollPane();
    sp.setBorder(BorderFactory.createTitledBorder("parameter"));

    xmlTP = new JXMLTextPane();
    xmlTP.setEditable(false);

    sp.setViewportView(xmlTP);
    getContentPane().add(sp);
  }

  public void writeDOM(String label, Node node){
    dw.print(xmlTP, node);
  }   
}
