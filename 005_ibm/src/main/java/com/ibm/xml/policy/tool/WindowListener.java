package com.ibm.xml.policy.tool;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener of the Visual Tool's main frame: closing the window exits the tool.
 */
public class WindowListener extends WindowAdapter {

  private VisualTool vt;

  public WindowListener(VisualTool vt){
    this.vt = vt;
  }

  public void windowClosing(WindowEvent e){
    vt.exit();
  }
}
