package com.ibm.xml.policy.tool;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and files ending in ".xml".
 */
public class XMLFileFilter extends FileFilter {

  public boolean accept(File f){
    return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
  }

  public String getDescription(){
    return "XML files (*.xml)";
  }
}
