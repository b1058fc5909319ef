package com.ibm.xml.policy.tool;

import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Save or load a list to a file; reuse them with save and load code.
 */

public class LoadList {

  // private data members.
  private String list = null;
  private String fileName = null;

  private JMenu parentMenu = null;
  private JMenu listMenu = null;
  private ActionListener listener = null;

  private String DELIMITER = "?";
  private int LIMIT = 3;
  private int ABRIDGE_LENGTH = 40;

  private StringTokenizer st = null;

  /**
   * constructor
   *
   * @param file A filename of the file to load/save.
   */
  public LoadList(String file) {
    fileName = file;
    // The file is read at construction. A missing or unreadable file leaves the list null.
    loadList();
  }


  // shortens long strings to their start, "..." and their end.
  public String abridge(String source) {

    if (ABRIDGE_LENGTH <= 10)
      ABRIDGE_LENGTH = 10;

    // Strings of ABRIDGE_LENGTH+12 characters or more become the first 8 characters, "..." and the
    // last ABRIDGE_LENGTH characters. With 40, a 60-character string becomes 51 characters.
    if (source.length() >= (ABRIDGE_LENGTH + 12)) {
      return source.substring(0, 8) + "..." +
        source.substring(source.length() - ABRIDGE_LENGTH);
    }
    else return source;
  }


  // public methods *************************************************
  // adds a new item to the list
  public void add(String item) {

    if (list != null) {
      boolean found = false;
      // Items must not contain DELIMITER, or they are split into several entries. An item already
      // present is neither added again nor moved.
      StringTokenizer st = new StringTokenizer(list, DELIMITER, false);
      int tokenCount = st.countTokens();
      while (st.hasMoreElements()) {
        String s = (String)st.nextElement();
        if (s.equals(item)) {
          found = true;
          break;
        }
      }

      if (!found) {
        // The list is kept newest first. At LIMIT 3, adding "d" to "c?b?a" drops "a" and gives
        // "d?c?b".
        if (tokenCount >= LIMIT)
          removeLast();

        list = item + DELIMITER + list;
      }
    }
    else list = item;

    reset();
    updateListMenu();
  }


  // loads the list from disk; returns the string
  public String loadList() {
    try {
      FileInputStream fis = new FileInputStream(fileName);
      try {
        ObjectInputStream in = new ObjectInputStream(fis);
        try {
          // The file holds a single serialized String. Any read failure sets the list to null.
          list = (String)(in.readObject());
        }
        finally { in.close(); }
      }
      finally { fis.close(); }
    }
    catch (IOException x) { list = null; }
    catch (ClassNotFoundException e) { list = null; }

    return list;
  }


  // returns the next element in the list; delimited by DELIMITER
  public String nextElement() {
    // This tokenizer is shared with the other overload and updateListMenu(), so all of them
    // advance the same position.
    if (st == null)
      reset();
    if (st != null && st.hasMoreTokens()) {
      return st.nextToken();
    }
    else return null;
  }


  // returns the next element in the list; delimited by DELIMITER
  // uses abridge to shorten the string.
  public String nextElement(boolean useAbridge) {
    if (st == null)
      reset();
    if (st != null && st.hasMoreTokens())
      if (useAbridge)
        return abridge(st.nextToken());
      else return st.nextToken();
    else return null;
  }


  // removes the oldest item from the list.
  private void removeLast() {
    list = list.substring(0, list.lastIndexOf(DELIMITER));
    reset();
  }


  // resets the StringTokenizer
  public void reset() {
    if (list != null)
      st = new StringTokenizer(list, DELIMITER, false);
  }


  // saves the list to disk
  public boolean saveList() {
    try {
      FileOutputStream fos = new FileOutputStream(fileName);
      ObjectOutputStream out = new ObjectOutputStream(fos);
      out.writeObject(list);
      out.flush();
      out.close();
      fos.close();
    }
    catch (IOException x) { return false; }

    return true;
  }


  // sets a new list limit.
  public void setLimit(int limit) {
    // Values of 3 or less are ignored, so LIMIT never falls below 3.
    if (limit > 3)
      LIMIT = limit;
  }


  // creates the menu of items in the list.
  public JMenu setListMenu(JMenu menu, ActionListener listener, String name) {

    this.listener = listener;
    listMenu = new JMenu(name);

    updateListMenu();
    menu.add(listMenu);
    return menu;
  }


  // updates the menu with a new list.
  public void updateListMenu() {

    if (listMenu == null)
      return;

    if (listMenu.getItemCount() > 0)
      listMenu.removeAll();

    // This uses up the shared tokenizer. nextElement() then returns null until reset() is called.
    reset();
    if (st != null) {
      int tokenCount = st.countTokens();
      if (tokenCount > 0) {
        for (int i=0; i<tokenCount; i++) {
          String fileNameElement = st.nextToken();
          JMenuItem listItem = new JMenuItem(abridge(fileNameElement));
          // The menu label is abridged, but the action command carries the full item.
          listItem.setActionCommand(fileNameElement);
          listItem.addActionListener(listener);
          listMenu.add(listItem);
        }
        listMenu.setEnabled(true);

        return ;
      }
    }
    // Reached when the list is null or has no tokens.
    listMenu.setEnabled(false);
  }


}
