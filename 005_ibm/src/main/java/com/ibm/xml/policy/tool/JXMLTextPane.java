/*
 * Text pane that shows a DOM document as styled text. writeDOM clears the pane, sets the
 * DOMWriter's options and passes it the pane and document. print appends a coloured fragment at
 * the end of the styled document using one shared Style.
 */
package com.ibm.xml.policy.tool;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import org.w3c.dom.Document;

public class JXMLTextPane extends JTextPane {

  DOMWriter dw;
  Style style;
  DefaultStyledDocument sdoc = null;

  public JXMLTextPane(){

    super();

    dw = new DOMWriter();
    // An unnamed style with no parent. print changes this single style before each insert.
    style = addStyle(null, null);
    sdoc = new DefaultStyledDocument();
    setStyledDocument(sdoc);
  }

  public void writeDOM(Document d, String publicId, String systemId, String encoding, boolean pure){
    clear();
    dw.setPublicId(publicId);
    dw.setSystemId(systemId);
    dw.setEncoding(encoding);
    dw.setPure(pure);
    dw.setCanonical(true);
    dw.print(this, d);
  }

  public void print(String s, Color c){
    StyleConstants.setForeground(style, c);
    Object b = null;
    // Black fragments are bold for this insert only; bold is reset afterwards so later colours are
    // not affected. Insertion errors are ignored.
    if(c == Color.black) StyleConstants.setBold(style, true);
    try{
      sdoc.insertString(sdoc.getLength(), s, style);
    }catch(BadLocationException exc){}

    if(c == Color.black) StyleConstants.setBold(style, false);
  }

  public Style getStyle(){
    return style;
  }

  public void clear(){
    setText("");
  }
}
