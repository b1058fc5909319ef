/*
 * Reads an XML configuration through the SAX 1 callback interface and builds a catalogue from it:
 * site names mapped to URLs, one BIOS detection string, and box types that hold box models, each
 * with its firmware entries. The parser calls startElement for each opening tag. The handler keeps
 * the most recently opened boxtype and boxmodel as the owners of later boxmodel and software
 * elements, so element order in the file decides which entry owns which. startDocument creates the
 * maps, so the getters return null until parseDocument has run.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.ParserFactory;

class XMLParser extends HandlerBase {
  /**
   * When true, errors and warnings are printed to standard error before being rethrown.
   */
  public static boolean DEBUG_INFO = false;
  /**
   * Class name given to ParserFactory; if it cannot be loaded, parseDocument reports the failure
   * as an IOException.
   */
  public static final String SAX_DRIVER = "com.ibm.xml.parser.SAXDriver";


  /**
   * One model within a box type, with its detection strings, flags and firmware entries kept in
   * the order their software elements appear.
   */
  protected static class BoxModel {
    Vector myFirmware = new Vector();

    public String toString() {
      return "(BoxModel: "+myName+")";
    }

    public BoxModel(String theName, boolean theNoHTTP, boolean theNoFlashload, String theDetectionString,
      String theHTMLDetectionString, String theDetectionString2) {
      myName = theName;
      myNoHTTP = theNoHTTP;
      myNoFlashload = theNoFlashload;
      myDetectionString = theDetectionString;
      myHTMLDetectionString = theHTMLDetectionString;
      myDetectionString2 = theDetectionString2;
    }

    public String getDetectionString() {
      return myDetectionString;
    }

    public void addFirmware(Firmware fw) {
      myFirmware.addElement(fw);
    }


    String myName;
    boolean myNoHTTP;
    boolean myNoFlashload;
    String myDetectionString;
    String myHTMLDetectionString;
    String myDetectionString2;
    String myDetectionString3;

    public boolean getNoFlashload() {
      return myNoFlashload;
    }

    public String getName() {
      return myName;
    }

    public boolean getNoHTTP() {
      return myNoHTTP;
    }

    public String getHTMLDetectionString() {
      return myHTMLDetectionString;
    }

    Vector getFirmware() {
      return myFirmware;
    }

    public String getDetectionString2() {
      return myDetectionString2;
    }

  }


  /*
  ** This class represents the boxtypes contained in the XML file. These contain
  ** a bunch of boxmodels
  **
  */
  protected static class BoxType {
    String myName;
    Vector myBoxModels = new Vector();

    public void addBoxModel(BoxModel bm) {
      myBoxModels.addElement(bm);
    }

    public Vector getBoxModels() {
      return myBoxModels;
    }

    public String getName() {
      return myName;
    }

    public BoxType(String theName) {
      myName = theName;
    }

    public String toString() {
      return "(BoxType: "+myName+")";
    }
  }


  private BoxType myActiveBoxType;


  private String myBIOSDetectionString = null;
  private BoxModel myActiveBoxModel;

  private Hashtable myAxisSitesDict;
  private Hashtable myBoxTypes;

  /**
   * Linear scan that returns the first attribute whose name matches exactly, or null when there is
   * none; for name="a" url="b", asking for "url" gives "b".
   */
  protected static String getParameter(AttributeList theAttrs, String theName) {
    for (int i=0;i<theAttrs.getLength();i++) {
      if (theAttrs.getName(i).equals(theName))
        return theAttrs.getValue(i);
    }
  return null;
  }

  public void startElement(String theName, AttributeList attrs) {

    // Both attributes are needed, because Hashtable rejects null keys and values; a repeated name
    // overwrites the earlier URL.
    if (theName.equals("site")) {
      myAxisSitesDict.put(getParameter(attrs, "name"), getParameter(attrs, "url"));
    }
    else if (theName.equals("biosstate")) {
      // A later biosstate element replaces the earlier value.
      myBIOSDetectionString = getParameter(attrs, "detectionstring");
    }
    else if (theName.equals("boxtype")) {
      String boxtype = getParameter(attrs, "name");
      myActiveBoxType = new BoxType(boxtype);
      // Becomes the owner of the boxmodel elements that follow; a repeated name replaces the map
      // entry, while the old object keeps its models.
      myBoxTypes.put(boxtype, myActiveBoxType);
    }
    else if (theName.equals("boxmodel")) {
      // The flag checks ignore case, so "true" or "True" gives true and any other value false;
      // both attributes must be present, since calling toUpperCase on null throws.
      myActiveBoxModel = new BoxModel(getParameter(attrs, "name"),
                                      getParameter(attrs, "nohttp").toUpperCase().equals("TRUE"),
                                      getParameter(attrs, "noflashload").toUpperCase().equals("TRUE"),
                                      getParameter(attrs, "detectionstring"),
                                      getParameter(attrs, "htmldetectionstring"),
                                      getParameter(attrs, "detectionstring2"));
      // Needs a boxtype element before it in the document.
      myActiveBoxType.addBoxModel(myActiveBoxModel);
    }
    else if (theName.equals("software")) {
      // Tagged with the names of the current type and model, so a boxtype and a boxmodel must both
      // come before it.
      Firmware sw = new Firmware(myActiveBoxType.getName(), myActiveBoxModel.getName(),
                                 getParameter(attrs, "revision"), getParameter(attrs, "altrevision"),
                                 getParameter(attrs, "fileurl"), getParameter(attrs, "alternativefileurl"),
                                 getParameter(attrs, "release"),
                                 "");
      myActiveBoxModel.addFirmware((sw));
    }
  }

  /**
   * Rethrowing stops the parse at the first recoverable error, as with fatal ones.
   */
  public void error(SAXParseException e) throws SAXException {
    if (DEBUG_INFO) System.err.println("Error :" +e);
    throw e;
  }

  /**
   * Warnings abort parsing too.
   */
  public void warning(SAXParseException e) throws SAXException {
    if (DEBUG_INFO) System.err.println("Warning :" +e);
    throw e;
  }

  public void fatalError(SAXParseException e) throws SAXException {
    if (DEBUG_INFO) System.err.println("Fatal error :" +e);
    throw e;
  }

  /**
   * Registers this object as document and error handler, then parses the given system identifier;
   * a SAXException passes through unchanged and any other exception becomes an IOException
   * carrying its text.
   */
  public void parseDocument(String theFileName) throws IOException, SAXException {
    try {
      System.out.println("Before parser factory");
      Parser p = ParserFactory.makeParser(SAX_DRIVER);
      System.out.println("After parser factory");

      System.out.println("Before document handler");
      p.setDocumentHandler(this);
      System.out.println("After document handler");
      p.setErrorHandler(this);
      System.out.println("After error handler, filename :" + theFileName);
      p.parse(theFileName);
      System.out.println("After parsing");
      return;
    }
    catch (SAXException sax) {
      throw sax;
    }
    catch (Exception e) {
      throw new IOException(e.toString());
    }
  }

  XMLParser() {
  }

  /**
   * Fresh maps on each parse, so a reused instance carries no results over from an earlier run.
   */
  public void startDocument() throws SAXException {
    myAxisSitesDict = new Hashtable();
    myBoxTypes = new Hashtable();
    myBIOSDetectionString = null;
  }

  protected Hashtable getAxisSitesDict() {
    return myAxisSitesDict;
  }


  private Hashtable myRegularExpressionCache = new Hashtable();

  protected Hashtable getBoxTypes() {
    return myBoxTypes;
  }

  protected String getBIOSDetectionString() {
    return myBIOSDetectionString;
  }


}
