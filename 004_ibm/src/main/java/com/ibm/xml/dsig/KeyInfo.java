/*
 * Parses and builds the XML-DSig KeyInfo element. The constructor that takes an element walks its
 * children once through traverse, sorting each dsig child into key names, a single key value,
 * X509Data, PGPData and SPKIData objects, MgmtData strings, RetrievalMethod elements or leftover
 * elements. getKeyInfoElement goes the other way, rebuilding a KeyInfo from the same fields in a
 * fixed order with indenting whitespace. The nested X509Data, PGPData and SPKIData classes follow
 * the same pattern: a package-private constructor parses their sub-element and createNode rebuilds
 * it. Parsing and the setters share the same fields, so a parsed instance can be edited and
 * emitted again. RetrievalMethod elements can only be read back through getRetrievalMethods;
 * getKeyInfoElement does not write them.
 */
package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stores one KeyInfo's contents as one array per child kind. Each array stays null rather than
 * empty when no child of that kind exists, so every getter result needs a null check.
 */
public class KeyInfo implements KeyInfoGenerator {
  /**
   * Type identifiers, each formed from the XML-DSig namespace followed by the element name of a
   * KeyInfo child kind.
   */
  public static final String DSAKEYVALUE = "http://www.w3.org/2000/09/xmldsig#DSAKeyValue";
  public static final String RSAKEYVALUE = "http://www.w3.org/2000/09/xmldsig#RSAKeyValue";
  public static final String X509DATA = "http://www.w3.org/2000/09/xmldsig#X509Data";
  public static final String PGPDATA = "http://www.w3.org/2000/09/xmldsig#PGPData";
  public static final String SPKIDATA = "http://www.w3.org/2000/09/xmldsig#SPKIData";
  public static final String MGMTDATA = "http://www.w3.org/2000/09/xmldsig#MgmtData";
  
  public static final String RAWX509CERT = "http://www.w3.org/2000/09/xmldsig#rawX509Certificate";
  
  /**
   * Looks only at the direct children of signature, not deeper descendants, and returns the first
   * one that passes the dsig KeyInfo check. It returns null when there is none. Node type 1 is the
   * DOM ELEMENT_NODE, so text and comment children are skipped.
   */
  public static Element searchForKeyInfo(Element signature) {
    Element keyInfo = null;
    for (Node ch = DOMUtil.getFirstChild2(signature); ch != null; ch = DOMUtil.getNextSibling2(ch)) {
      if (ch.getNodeType() == 1) {
        Element el = (Element)ch;
        if (XSignature.isDsigElement(el, "KeyInfo")) {
          keyInfo = el;
          return keyInfo;
        }
      } 
    } 
    return keyInfo;
  }
  
  /**
   * The element this instance was parsed from. It stays null with the no-argument constructor, and
   * getKeyInfoElement never sets it.
   */
  Element keyInfo = null;
  
  String[] keyNames = null;
  
  /**
   * At most one key per KeyInfo: traverse throws when a second KeyValue child appears.
   */
  Key keyValue = null;
  
  X509Data[] x5data = null;
  
  PGPData[] pgpData = null;
  
  SPKIData[] spkiData = null;
  
  String[] mgmtData = null;
  
  Element[] unknowns = null;
  
  /**
   * Filled only by traverse; there is no setter for it.
   */
  Element[] rmethods = null;
  
  /**
   * Parsing happens right away, so a malformed certificate, key or PGPData child makes the whole
   * constructor throw instead of producing a partial object.
   */
  public KeyInfo(Element keyInfo) throws CertificateException, SignatureStructureException, NoSuchAlgorithmException, InvalidKeySpecException {
    this.keyInfo = keyInfo;
    traverse();
  }
  
  /**
   * Every field starts null; fill the fields through the setters before calling getKeyInfoElement.
   */
  public KeyInfo() {}
  
  public Element getKeyInfo() {
    return this.keyInfo;
  }
  
  /**
   * Children are written in this order: KeyName, KeyValue, X509Data, PGPData, SPKIData, MgmtData,
   * then unknown elements. Each one is preceded by a newline and four spaces, and the element
   * closes with a newline and two spaces, so the output indents as a child of Signature. With
   * every field null, the result holds only that closing whitespace.
   */
  public Element getKeyInfoElement(Document factory) {
    Element ki = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "KeyInfo");
    int i;
    if (this.keyNames != null && this.keyNames.length > 0)
      for (i = 0; i < this.keyNames.length; i++) {
        DOMUtil.appendText(ki, "\n    ");
        ki.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "KeyName", this.keyNames[i]));
      }  
    if (this.keyValue != null) {
      DOMUtil.appendText(ki, "\n    ");
      ki.appendChild(ProcessKey.createKeyValue(factory, this.keyValue));
    } 
    if (this.x5data != null && this.x5data.length > 0)
      for (i = 0; i < this.x5data.length; i++) {
        DOMUtil.appendText(ki, "\n    ");
        ki.appendChild(this.x5data[i].createNode(factory));
      }  
    if (this.pgpData != null && this.pgpData.length > 0)
      for (i = 0; i < this.pgpData.length; i++) {
        DOMUtil.appendText(ki, "\n    ");
        ki.appendChild(this.pgpData[i].createNode(factory));
      }  
    if (this.spkiData != null && this.spkiData.length > 0)
      for (i = 0; i < this.spkiData.length; i++) {
        DOMUtil.appendText(ki, "\n    ");
        ki.appendChild(this.spkiData[i].createNode(factory));
      }  
    if (this.mgmtData != null && this.mgmtData.length > 0)
      for (i = 0; i < this.mgmtData.length; i++) {
        DOMUtil.appendText(ki, "\n    ");
        ki.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "MgmtData", this.mgmtData[i]));
      }  
    // Unknown elements are appended as they are, not imported. Standard DOM appendChild moves them
    // out of their current parent, and it rejects them if they belong to a document other than
    // factory.
    if (this.unknowns != null && this.unknowns.length > 0)
      for (i = 0; i < this.unknowns.length; i++) {
        DOMUtil.appendText(ki, "\n    ");
        ki.appendChild(this.unknowns[i]);
      }  
    DOMUtil.appendText(ki, "\n  ");
    return ki;
  }
  
  /**
   * Vectors are created lazily, one per category, so a kind that never occurs leaves its field
   * null. For example, two KeyName children and one X509Data child give keyNames length 2 and
   * x5data length 1, and every other array stays null.
   */
  private void traverse() throws CertificateException, SignatureStructureException, NoSuchAlgorithmException, InvalidKeySpecException {
    Vector keynamev = null;
    Vector x5v = null;
    Vector rmv = null;
    Vector pgpv = null;
    Vector spkiv = null;
    Vector mgmtv = null;
    Vector unknownv = null;
    for (Node ch = DOMUtil.getFirstChild2(this.keyInfo); ch != null; ch = DOMUtil.getNextSibling2(ch)) {
      if (ch.getNodeType() == 1) {
        Element el = (Element)ch;
        // Children that fail the namespace-only dsig check are skipped entirely and do not end up
        // in unknowns.
        if (XSignature.isDsigElement(el)) {
          if (XSignature.isDsigElement(el, "KeyValue")) {
            // The check relies on keyValue being null at entry, which holds because traverse is
            // called only from the parsing constructor.
            if (this.keyValue != null)
              throw new SignatureStructureException("Multiple KeyValue elements."); 
            this.keyValue = ProcessKey.createKey(el);
          } else if (XSignature.isDsigElement(el, "KeyName")) {
            if (keynamev == null)
              keynamev = new Vector(); 
            keynamev.addElement(DOMUtil.getStringValue(el));
          } else if (XSignature.isDsigElement(el, "RetrievalMethod")) {
            if (rmv == null)
              rmv = new Vector(); 
            rmv.addElement(el);
          } else if (XSignature.isDsigElement(el, "X509Data")) {
            if (x5v == null)
              x5v = new Vector(); 
            x5v.addElement(new X509Data(el));
          } else if (XSignature.isDsigElement(el, "PGPData")) {
            if (pgpv == null)
              pgpv = new Vector(); 
            pgpv.addElement(new PGPData(el));
          } else if (XSignature.isDsigElement(el, "SPKIData")) {
            if (spkiv == null)
              spkiv = new Vector(); 
            spkiv.addElement(new SPKIData(el));
          } else if (XSignature.isDsigElement(el, "MgmtData")) {
            if (mgmtv == null)
              mgmtv = new Vector(); 
            mgmtv.addElement(DOMUtil.getStringValue(el));
          } else {
            if (unknownv == null)
              unknownv = new Vector(); 
            unknownv.addElement(el);
          } 
        } 
      } 
    } 
    // Vector contents are copied into typed arrays in document order. The index i of each array
    // matches the order in which the children appeared.
    int i;
    if (keynamev != null && keynamev.size() > 0) {
      this.keyNames = new String[keynamev.size()];
      for (i = 0; i < keynamev.size(); i++)
        this.keyNames[i] = (String)keynamev.elementAt(i); 
    } 
    if (x5v != null && x5v.size() > 0) {
      this.x5data = new X509Data[x5v.size()];
      for (i = 0; i < x5v.size(); i++)
        this.x5data[i] = (X509Data)x5v.elementAt(i); 
    } 
    if (pgpv != null && pgpv.size() > 0) {
      this.pgpData = new PGPData[pgpv.size()];
      for (i = 0; i < pgpv.size(); i++)
        this.pgpData[i] = (PGPData)pgpv.elementAt(i); 
    } 
    if (spkiv != null && spkiv.size() > 0) {
      this.spkiData = new SPKIData[spkiv.size()];
      for (i = 0; i < spkiv.size(); i++)
        this.spkiData[i] = (SPKIData)spkiv.elementAt(i); 
    } 
    if (mgmtv != null && mgmtv.size() > 0) {
      this.mgmtData = new String[mgmtv.size()];
      for (i = 0; i < mgmtv.size(); i++)
        this.mgmtData[i] = (String)mgmtv.elementAt(i); 
    } 
    if (rmv != null && rmv.size() > 0) {
      this.rmethods = new Element[rmv.size()];
      for (i = 0; i < rmv.size(); i++)
        this.rmethods[i] = (Element)rmv.elementAt(i); 
    } 
    if (unknownv != null && unknownv.size() > 0) {
      this.unknowns = new Element[unknownv.size()];
      for (i = 0; i < unknownv.size(); i++)
        this.unknowns[i] = (Element)unknownv.elementAt(i); 
    } 
  }
  
  public Element[] getRetrievalMethods() {
    return this.rmethods;
  }
  
  public String[] getKeyNames() {
    return this.keyNames;
  }
  
  public void setKeyNames(String[] names) {
    this.keyNames = names;
  }
  
  public Key getKeyValue() {
    return this.keyValue;
  }
  
  public void setKeyValue(Key key) {
    this.keyValue = key;
  }
  
  public X509Data[] getX509Data() {
    return this.x5data;
  }
  
  public void setX509Data(X509Data[] xdata) {
    this.x5data = xdata;
  }
  
  public PGPData[] getPGPData() {
    return this.pgpData;
  }
  
  public void setPGPData(PGPData[] pdata) {
    this.pgpData = pdata;
  }
  
  public SPKIData[] getSPKIData() {
    return this.spkiData;
  }
  
  public void setSPKIData(SPKIData[] sdata) {
    this.spkiData = sdata;
  }
  
  public String[] getMgmtData() {
    return this.mgmtData;
  }
  
  public void setMgmtData(String[] mgmts) {
    this.mgmtData = mgmts;
  }
  
  public Element[] getUnknownChildren() {
    return this.unknowns;
  }
  
  public void setUnknownChildren(Element[] elems) {
    this.unknowns = elems;
  }
  
  /**
   * Holds the decoded SPKISexp values of one SPKIData element, plus any other child elements.
   */
  public static class SPKIData {
    Object[] exps = null;
    
    Element[] unknowns = null;
    
    public SPKIData() {}
    
    /**
     * Unlike traverse, this walk keeps every child element whose name is not a dsig SPKISexp,
     * including elements from other namespaces, in unknowns.
     */
    SPKIData(Element sd) {
      Vector expv = null;
      Vector unknownv = null;
      for (Element child = DOMUtil.getFirstChildElement(sd); child != null; child = DOMUtil.getNextElement(child)) {
        if (XSignature.isDsigElement(child, "SPKISexp")) {
          if (expv == null)
            expv = new Vector(); 
          // The base64 text is decoded once here, so each entry of exps is a byte array stored as
          // Object.
          expv.addElement(Base64.decode(DOMUtil.getStringValue(child)));
        } else {
          if (unknownv == null)
            unknownv = new Vector(); 
          unknownv.addElement(child);
        } 
      } 
      int i;
      if (expv != null && expv.size() > 0) {
        this.exps = new Object[expv.size()];
        for (i = 0; i < expv.size(); i++)
          this.exps[i] = expv.elementAt(i); 
      } 
      if (unknownv != null && unknownv.size() > 0) {
        this.unknowns = new Element[unknownv.size()];
        for (i = 0; i < unknownv.size(); i++)
          this.unknowns[i] = (Element)unknownv.elementAt(i); 
      } 
    }
    
    public Object[] getSexps() {
      return this.exps;
    }
    
    public void setSexps(Object[] exps) {
      this.exps = exps;
    }
    
    public Element[] getUnknownChildren() {
      return this.unknowns;
    }
    
    public void setUnknownChildren(Element[] elems) {
      this.unknowns = elems;
    }
    
    /**
     * Each exps entry is cast to byte[] before encoding, so values passed to setSexps must be byte
     * arrays or this throws ClassCastException. Children are indented six spaces, and the element
     * closes at four.
     */
    public Element createNode(Document factory) {
      Element spki = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "SPKIData");
      int i;
      if (this.exps != null && this.exps.length > 0)
        for (i = 0; i < this.exps.length; i++) {
          DOMUtil.appendText(spki, "\n      ");
          spki.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "SPKISexp", Base64.encode((byte[])this.exps[i])));
        }  
      if (this.unknowns != null && this.unknowns.length > 0)
        for (i = 0; i < this.unknowns.length; i++) {
          DOMUtil.appendText(spki, "\n      ");
          spki.appendChild(this.unknowns[i]);
        }  
      DOMUtil.appendText(spki, "\n    ");
      return spki;
    }
  }
  
  /**
   * Holds one PGPKeyID and PGPKeyPacket pair. The key packet is kept as decoded bytes.
   */
  public static class PGPData {
    String keyId;
    
    byte[] keyPacket;
    
    /**
     * The first child element must exist. If it is PGPKeyID, the next element must be
     * PGPKeyPacket, or the constructor throws. If the first child is any other element, both
     * fields stay null and no error is raised.
     */
    PGPData(Element pd) throws SignatureStructureException {
      Element firstChild = DOMUtil.getFirstChildElement(pd);
      if (firstChild == null)
        throw new SignatureStructureException("PGPData element has no children."); 
      if (XSignature.isDsigElement(firstChild, "PGPKeyID")) {
        this.keyId = DOMUtil.getStringValue(firstChild);
        Element nextChild = DOMUtil.getNextElement(firstChild);
        if (nextChild == null || !XSignature.isDsigElement(nextChild, "PGPKeyPacket"))
          throw new SignatureStructureException("The next element of PGPKeyID is not PGPKeyPacket."); 
        this.keyPacket = Base64.decode(DOMUtil.getStringValue(nextChild));
      } 
    }
    
    public PGPData(String keyId, byte[] packet) {
      this.keyId = keyId;
      this.keyPacket = packet;
    }
    
    public String getKeyID() {
      return this.keyId;
    }
    
    public void setKeyID(String keyid) {
      this.keyId = keyid;
    }
    
    public byte[] getKeyPacket() {
      return this.keyPacket;
    }
    
    public void setKeyPacket(byte[] packet) {
      this.keyPacket = packet;
    }
    
    /**
     * Always writes PGPKeyID followed by PGPKeyPacket, the same order the parsing constructor
     * demands. The packet bytes are base64-encoded here.
     */
    public Element createNode(Document factory) {
      Element pgpData = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "PGPData");
      Element pgpKeyId = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "PGPKeyID");
      Element pgpKeyPacket = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "PGPKeyPacket");
      DOMUtil.appendText(pgpKeyId, this.keyId);
      DOMUtil.appendText(pgpKeyPacket, Base64.encode(this.keyPacket));
      DOMUtil.appendText(pgpData, "\n      ");
      pgpData.appendChild(pgpKeyId);
      DOMUtil.appendText(pgpData, "\n      ");
      pgpData.appendChild(pgpKeyPacket);
      DOMUtil.appendText(pgpData, "\n    ");
      return pgpData;
    }
  }
  
  /**
   * Holds the parsed contents of one X509Data element. issuerNames and serialNumbers are parallel
   * arrays: entry i of each forms one issuer/serial pair.
   */
  public static class X509Data {
    String[] issuerNames = null;
    
    BigInteger[] serialNumbers = null;
    
    Object[] skis = null;
    
    String[] subjectNames = null;
    
    X509Certificate[] certs = null;
    
    byte[] crl = null;
    
    /**
     * A single X.509 CertificateFactory is created on the first X509Certificate child and reused
     * for the rest. A certificate that fails to parse throws CertificateException out of the
     * constructor. dsig children with names not handled below are ignored, not kept.
     */
    X509Data(Element x5data) throws CertificateException, SignatureStructureException {
      Vector isVector = null;
      Vector skiVector = null;
      Vector snVector = null;
      Vector certsVector = null;
      CertificateFactory certFactory = null;
      for (Node x5 = DOMUtil.getFirstChild2(x5data); x5 != null; x5 = DOMUtil.getNextSibling2(x5)) {
        if (x5.getNodeType() == 1) {
          Element x5Element = (Element)x5;
          if (XSignature.isDsigElement(x5Element))
            if (XSignature.isDsigElement(x5Element, "X509Certificate")) {
              if (certsVector == null)
                certsVector = new Vector(); 
              if (certFactory == null)
                certFactory = CertificateFactory.getInstance("X.509"); 
              byte[] certbytes = Base64.decode(DOMUtil.getStringValue(x5Element));
              ByteArrayInputStream bais = new ByteArrayInputStream(certbytes);
              X509Certificate cert = (X509Certificate)certFactory.generateCertificate(bais);
              certsVector.addElement(cert);
            } else if (XSignature.isDsigElement(x5Element, "X509IssuerSerial")) {
              if (isVector == null)
                isVector = new Vector(); 
              // The issuer name must be the first child element and the serial number the next
              // one. Any other layout adds nothing for this X509IssuerSerial.
              Element firstChild = DOMUtil.getFirstChildElement(x5Element);
              if (firstChild != null && XSignature.isDsigElement(firstChild, "X509IssuerName")) {
                String issuerName = DOMUtil.getStringValue(firstChild);
                Element nextChild = DOMUtil.getNextElement(firstChild);
                if (nextChild != null && XSignature.isDsigElement(nextChild, "X509SerialNumber"))
                  try {
                    // The serial is read as a decimal BigInteger. If parsing fails, the stack
                    // trace is printed and the whole pair is dropped. The name and serial are
                    // added together, so isVector always holds an even number of entries.
                    BigInteger serial = new BigInteger(DOMUtil.getStringValue(nextChild));
                    isVector.addElement(issuerName);
                    isVector.addElement(serial);
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }  
              } 
            } else if (XSignature.isDsigElement(x5Element, "X509SKI")) {
              if (skiVector == null)
                skiVector = new Vector(); 
              skiVector.addElement(Base64.decode(DOMUtil.getStringValue(x5Element)));
            } else if (XSignature.isDsigElement(x5Element, "X509SubjectName")) {
              if (snVector == null)
                snVector = new Vector(); 
              snVector.addElement(DOMUtil.getStringValue(x5Element));
            } else if (XSignature.isDsigElement(x5Element, "X509CRL")) {
              // The CRL is a single value, so a later X509CRL child replaces an earlier one.
              this.crl = Base64.decode(DOMUtil.getStringValue(x5Element));
            }  
        } 
      } 
      int i;
      if (isVector != null && isVector.size() > 0) {
        // Splits the alternating vector back into the two parallel arrays. For example, [nameA, 5,
        // nameB, 7] gives n = 2, issuerNames [nameA, nameB] and serialNumbers [5, 7]. If every
        // pair was dropped, the size is 0 and both arrays stay null.
        int n = isVector.size() / 2;
        this.issuerNames = new String[n];
        this.serialNumbers = new BigInteger[n];
        for (i = 0; i < n; i++) {
          this.issuerNames[i] = (String)isVector.elementAt(i * 2);
          this.serialNumbers[i] = (BigInteger)isVector.elementAt(i * 2 + 1);
        } 
      } 
      if (skiVector != null && skiVector.size() > 0) {
        this.skis = new Object[skiVector.size()];
        for (i = 0; i < skiVector.size(); i++)
          this.skis[i] = skiVector.elementAt(i); 
      } 
      if (snVector != null && snVector.size() > 0) {
        this.subjectNames = new String[snVector.size()];
        for (i = 0; i < snVector.size(); i++)
          this.subjectNames[i] = (String)snVector.elementAt(i); 
      } 
      if (certsVector != null && certsVector.size() > 0) {
        this.certs = new X509Certificate[certsVector.size()];
        for (i = 0; i < certsVector.size(); i++)
          this.certs[i] = (X509Certificate)certsVector.elementAt(i); 
      } 
    }
    
    public X509Data() {}
    
    public String[] getIssuerNames() {
      return this.issuerNames;
    }
    
    public BigInteger[] getSerialNumbers() {
      return this.serialNumbers;
    }
    
    public String[] getSubjectNames() {
      return this.subjectNames;
    }
    
    public Object[] getSKIs() {
      return this.skis;
    }
    
    public X509Certificate[] getCertificates() {
      return this.certs;
    }
    
    public void setCertificates(X509Certificate[] certs) {
      this.certs = certs;
    }
    
    /**
     * Replaces any existing certificates with a one-element array.
     */
    public void setCertificate(X509Certificate cert) {
      this.certs = new X509Certificate[1];
      this.certs[0] = cert;
    }
    
    public byte[] getCRL() {
      return this.crl;
    }
    
    /**
     * Clears every other field, so the resulting X509Data carries only the CRL.
     */
    public void setCRL(byte[] crl) {
      this.crl = crl;
      this.issuerNames = null;
      this.serialNumbers = null;
      this.skis = null;
      this.subjectNames = null;
      this.certs = null;
    }
    
    /**
     * Rebuilds the identifying fields from signerCert and clears the CRL, but leaves certs
     * unchanged. Each flag adds one entry: issuer adds the issuer DN and serial number, subject
     * adds the subject DN.
     */
    public void setParameters(X509Certificate signerCert, boolean issuer, boolean subjectId, boolean subject) {
      this.crl = null;
      this.issuerNames = null;
      this.serialNumbers = null;
      if (issuer) {
        this.issuerNames = new String[1];
        this.serialNumbers = new BigInteger[1];
        this.issuerNames[0] = signerCert.getIssuerDN().getName();
        this.serialNumbers[0] = signerCert.getSerialNumber();
      } 
      this.skis = null;
      if (subjectId) {
        // getSubjectUniqueID returns the certificate's optional subjectUniqueID bit string, or
        // null. When it is null, skis stays null even if subjectId was requested.
        boolean[] ski = signerCert.getSubjectUniqueID();
        if (ski != null) {
          this.skis = new Object[1];
          this.skis[0] = KeyInfo.convertBoolean2Binary(ski);
        } 
      } 
      this.subjectNames = null;
      if (subject) {
        this.subjectNames = new String[1];
        this.subjectNames[0] = signerCert.getSubjectDN().getName();
      } 
    }
    
    /**
     * Output order is IssuerSerial pairs, SKIs, subject names, certificates, then the CRL. Each
     * child is indented six spaces, and the element closes at four.
     */
    public Element createNode(Document factory) {
      Element x5 = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "X509Data");
      int i;
      if (this.issuerNames != null && this.issuerNames.length > 0)
        for (i = 0; i < this.issuerNames.length; i++) {
          Element is = factory.createElementNS("http://www.w3.org/2000/09/xmldsig#", "X509IssuerSerial");
          DOMUtil.appendText(is, "\n        ");
          is.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "X509IssuerName", this.issuerNames[i]));
          DOMUtil.appendText(is, "\n        ");
          // serialNumbers is indexed with the same i as issuerNames, so it must be at least as
          // long. The serial is written in decimal, the form the parsing constructor reads back.
          String num = this.serialNumbers[i].toString(10);
          is.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "X509SerialNumber", num));
          DOMUtil.appendText(x5, "\n      ");
          x5.appendChild(is);
        }  
      if (this.skis != null && this.skis.length > 0)
        for (i = 0; i < this.skis.length; i++) {
          DOMUtil.appendText(x5, "\n      ");
          // Each SKI entry is cast to byte[], the type that both parsing and setParameters store.
          x5.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "X509SKI", Base64.encode((byte[])this.skis[i])));
        }  
      if (this.subjectNames != null && this.subjectNames.length > 0)
        for (i = 0; i < this.subjectNames.length; i++) {
          DOMUtil.appendText(x5, "\n      ");
          x5.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "X509SubjectName", this.subjectNames[i]));
        }  
      if (this.certs != null && this.certs.length > 0)
        for (i = 0; i < this.certs.length; i++) {
          DOMUtil.appendText(x5, "\n      ");
          String base64;
          try {
            byte[] raw = this.certs[i].getEncoded();
            // The certificate's encoded bytes are base64-encoded, then passed to Base64.format
            // with a newline separator and a six-space indent.
            base64 = Base64.format(Base64.encode(raw), 0, "\n", "      ");
          } catch (CertificateEncodingException cee) {
            // When encoding fails, a marker text is written in place of the certificate and no
            // exception is thrown, so the rest of the element is still produced.
            base64 = "*** java.security.cert.CertificateEncodingException ***";
          } 
          x5.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "X509Certificate", base64));
        }  
      if (this.crl != null) {
        DOMUtil.appendText(x5, "\n      ");
        x5.appendChild(DOMUtil.createTextElementNS(factory, "http://www.w3.org/2000/09/xmldsig#", "X509CRL", Base64.encode(this.crl)));
      } 
      DOMUtil.appendText(x5, "\n    ");
      return x5;
    }
  }
  
  // Packs the bits into bytes, most significant bit first; the last byte is zero-padded.
  private static byte[] convertBoolean2Binary(boolean[] bools) {
    // Rounds the bit count up to whole bytes. For example, 10 bits give 10 >> 3 = 1, and the
    // remainder 2 adds one more byte, for 2 bytes.
    int binsize = bools.length >> 3;
    if ((bools.length & 0x7) != 0)
      binsize++; 
    byte[] bin = new byte[binsize];
    byte b = 0;
    // The loop runs over every bit position of the padded length. Positions past bools.length
    // contribute nothing, which leaves the padding bits at zero. For example, [true, false, true]
    // gives binsize 1 and sets bits 7 and 5, producing 0xA0.
    for (int i = 0; i < (binsize << 3); i++) {
      int r = i & 0x7;
      if (i < bools.length && bools[i])
        b = (byte)(b | 1 << 7 - r); 
      // When r reaches 7, the eighth bit has been placed, so the finished byte is stored at i / 8
      // and the accumulator is reset.
      if (r == 7) {
        bin[i >> 3] = b;
        b = 0;
      } 
    } 
    return bin;
  }
}
