package com.ibm.xml.enc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Abstract factory for serializers that turn DOM elements or node lists into bytes and back.
 * DEFAULT is the only algorithm it can create.
 */
public abstract class SerializationEngine {

	  /**
	   *  Default algorithm for data serialization
	   */
	  public static final String DEFAULT = "http://www.w3.org/2000/11/temp-xmlenc#default";

	  /**
	   *  Get default serialization algorithm instance.
	   *  
	   *  @return default serialization algorithm instance.
	   */
	  public static SerializationEngine getInstance() {
	    // The catch below is never reached, because DEFAULT is always accepted by
	    // getInstance(String).
	    SerializationEngine engine = null;
	    try {
	      engine = getInstance(DEFAULT);
	    } catch (NoSuchAlgorithmException ex) {}
	    return engine;
	  }

	  /**
	   *  Get instance of named serialization algorithm.
	   *  
	   *  @param algorithm algorithm name.
	   *  @return instance of named serialization algorithm.
	   *  @exception NoSuchAlgorithmException if the algorithm
	   *    is not supported. 
	   */
	  public static SerializationEngine getInstance(String algorithm) 
  													throws NoSuchAlgorithmException {
	    SerializationEngine engine = null;
	    // A null algorithm name is treated as DEFAULT.
	    if (algorithm == null || algorithm.equals(DEFAULT)) {
	      engine = new DefaultSerializer();
	    } else {
	      throw new NoSuchAlgorithmException("Unknown algorithm: "+algorithm);
	    }
	    return engine;
	  }

	  /**
	   *  Get URI of this serialization algorithm.
	   *  
	   *  @return URI of this serialization algorithm.
	   */
	  public abstract String getAlgorithm();

	  /**
	   *  Serialize XML <tt>Element</tt> to binary data.
	   *  
	   *  @param element <tt>Element</tt> to serialize.
	   *  @return binary data. <tt>null</tt> if inputs
	   *    <tt>Element</tt> is <tt>null</tt>.
	   */
	  public abstract byte [] serialize(Element element);

	  /**
	   *  Serialize XML <tt>Element</tt> to binary data.
	   *  
	   *  @param element <tt>Element</tt> to serialize.
	   *  @param output binary data output stream to write.
	   *  @exception IOException when an I/O occurs.
	   */
	  public abstract void serialize(Element element, OutputStream output)
  																throws IOException;

	  /**
	   *  Serialize XML <tt>NodeList</tt> to binary data.
	   *  
	   *  @param nodes <tt>NodeList</tt> to serialize. 
	   *  @return binary data. <tt>null</tt> if input
	   *    <tt>NodeList</tt> is <tt>null</tt>.
	   */
	  public abstract byte [] serialize(NodeList nodes);

	  /**
	   *  Serialize XML <tt>NodeList</tt> to binary data.
	   *  
	   *  @param nodes <tt>NodeList</tt> to serialize.
	   *  @param output binary data output stream to write.
	   *  @exception IOException when an I/O occurs.
	   */
	  public abstract void serialize(NodeList nodes, OutputStream output)
  																throws IOException ;

	  /**
	   *  Deserialize binary data to XML <tt>Element</tt>.
	   *  
	   *  @param data binary data to deserialize.
	   *  @param doc document to be assigned to returned XML 
	   *    <tt>Element</tt>. If null, a new document is
	   *    created for returned XML <tt>Element</tt>.
	   * @param ce XML <tt>Element</tt> whose namespace context
	   *    is used to deserialize the given data. If null, 
	   *    XML <tt>Element</tt> to be deserialized has no
	   *    namespace context. So it expects the binary data 
	   *    contains full namespace qualification.  
	   *  @exception SAXException when SAX parsing error occurs.
	   */
	  public abstract Element deserializeAsElement( 
	  						byte [] data, Document doc, Node ce)
	  													throws SAXException;

	  /**
	   *  Deserialize binary data to XML <tt>Element</tt>.
	   *  
	   *  @param input input binary data to deserialize.
	   *  @param doc document to be assigned to returned XML 
	   *    <tt>Element</tt>. If null, a new document is
	   *    created for returned XML <tt>Element</tt>.
	   *  @param ce XML <tt>Element</tt> whose namespace context
	   *    is used to deserialize the given data. If null, 
	   *    XML <tt>Element</tt> to be deserialized has no
	   *    namespace context. So it expects the binary data 
	   *    contains full namespace qualification.  
	   *  @exception IOException when an I/O error occurs.
	   *  @exception SAXException when SAX parsing error occurs.
	   */
	  public abstract Element deserializeAsElement(
	  		InputStream input, Document doc, Node ce)
											throws IOException, SAXException;

	  /**
	   *  Deserialize binary data to XML <tt>NodeList</tt>.
	   *  
	   *  @param data binary data to deserialize.
	   *  @param doc document to be assigned to returned XML 
	   *    nodes. If null, a new document is created for
	   *    returned XML nodes.
	   * @param ce XML <tt>Element</tt> whose namespace context
	   *    is used to deserialize the given data. If null, 
	   *    XML <tt>Element</tt> to be deserialized has no
	   *    namespace context. So it expects the binary data 
	   *    contains full namespace qualification.  
	   *  @exception SAXException when SAX paring error occurs.
	   */
	  public abstract NodeList deserializeAsNodeList(
	  						byte [] data, Document doc, Node ce)
	  													throws SAXException;

	  /**
	   *  Deserialize binary data to XML <tt>NodeList</tt>.
	   *  
	   *  @param input input binary data to deserialize.
	   *  @param doc document to be assigned to returned XML 
	   *    nodes. If null, a new document is created for
	   *    returned XML nodes.
	   *  @param ce XML <tt>Element</tt> whose namespace context
	   *    is used to deserialize the given data. If null, 
	   *    XML <tt>Element</tt> to be deserialized has no
	   *    namespace context. So it expects the binary data 
	   *    contains full namespace qualification.  
	   *  @exception IOException when an I/O error occurs.
	   *  @exception SAXException when SAX paring error occurs.
	   */
	  public abstract NodeList deserializeAsNodeList(
	  				InputStream input, Document doc, Node ce)
											throws IOException, SAXException;


		  /**
		   * Each instance reuses one serializer and one parser across calls, so one instance must
		   * not be used by several threads at the same time.
		   */
		  static class DefaultSerializer extends SerializationEngine 
		  														implements ErrorHandler {

		    private static final String UTF_8  = "UTF-8";

   	    private XMLSerializer serializer = null;
		    private DOMParser parser = null;

		    public DefaultSerializer() {
		    }

		    public String getAlgorithm() {
		      return DEFAULT;
		    }

		    /**
		     * Null input gives null, not an empty array. An IOException is rethrown unchecked,
		     * keeping only its message.
		     */
		    public byte [] serialize(Element element) {
		      if (element == null) {
		        return null;
		      }
		      ByteArrayOutputStream output = new ByteArrayOutputStream();

		      try {
		        serialize(element, output);
		        output.close();
		      } catch (IOException ex) {
		        throw new RuntimeException(ex.getMessage());
		      }
		      return output.toByteArray();
		    }

		    public void serialize(Element element, OutputStream output)
		                                           throws IOException {
		      if (element == null) {
		        return;
		      }
		      serialize((Node)element, output);
		    }

		    private void serialize(Node node, OutputStream output)
		                                         throws IOException {
		      // The serializer is built once and then reused, with only its output stream swapped
		      // per call.
		      if (serializer == null) {
		        OutputFormat format = new OutputFormat();
		      	format.setEncoding(UTF_8);
		        // The XML declaration and doctype are left out because the output is later wrapped
		        // inside a dummy element to be parsed, and a declaration there would not be
		        // well-formed.
		        format.setOmitDocumentType(true);
		        format.setOmitXMLDeclaration(true);
		        format.setPreserveSpace(true);
		        serializer = new XMLSerializer(format);
		      }
		      serializer.setOutputByteStream(output);

		      // Only fragments and elements are written. Any other node type writes nothing.
		      switch (node.getNodeType()) {
		        case Node.DOCUMENT_FRAGMENT_NODE :
		          serializer.serialize((DocumentFragment)node);
		          break;
		        case Node.ELEMENT_NODE:
		          serializer.serialize((Element)node);
		          break;
		      }
		    }

			  public byte [] serialize(NodeList nodes) {
			    if (nodes == null) {
			      return null;
			    }
			    // An empty list gives an empty array, unlike null, which gives null.
			    if (nodes.getLength() == 0) {
			      return new byte [0];
			    }
			    ByteArrayOutputStream output = new ByteArrayOutputStream();
			    try {
			      serialize(nodes, output);
			      output.close();
			    } catch (IOException ex) {
			      throw new RuntimeException(ex.getMessage());
			    }
			    return output.toByteArray();
			  }

			  public void serialize(NodeList nodes, OutputStream output)
			                                         throws IOException {
			    if (nodes == null || nodes.getLength() == 0) {
			      return;
			    }
			    Node frag = null;
			    // Cloning keeps the caller's nodes in place, since appendChild would otherwise
			    // move them out of their parents. The fragment comes from the first node's
			    // document, so all nodes must share that owner document.
			    for (int i = 0, len = nodes.getLength(); i < len; i++) {
			      Node node = nodes.item(i);
			      node = node.cloneNode(true);
			      if (frag == null) {
			        frag = node.getOwnerDocument().createDocumentFragment();
			      }
			      frag.appendChild(node);
			    }
			    // frag is never null here, because an empty list returned early.
			    serialize(frag, output);
			  }

		    public Element deserializeAsElement(
		    	byte [] data, Document doc, Node ce) throws SAXException {

		      if (data == null) {
		        return null;
		      }
		      InputStream input = null;
		      try {
		        input = new ByteArrayInputStream(data);
		        return deserializeAsElement(input, doc, ce);
		      } catch (IOException ex) {
		        throw new RuntimeException(ex.getMessage());
		      }
		    }

		    /**
		     * Only the first element among the parsed child nodes is returned.
		     */
		    public Element deserializeAsElement(
		    	InputStream input, Document doc, Node ce)
		        throws IOException, SAXException {

		      if (input == null) {
		        return null;
		      }

		      return DOMUtil.getFirstElement(deserialize(input, doc, ce));
		    }

		    private NodeList deserialize(
		    	InputStream input, Document doc, Node ce)
		        					throws IOException, SAXException {

		      // The data is wrapped in a dummy root first, so text or several sibling nodes still
		      // form one well-formed document.
		      input = wrapData(input, ce);
		      return parseData(input, doc);
		    }

		    /**
		     *  Surround non-element node data with a configured
		     *  element node, so it is processed well by parsers.
		     *  
		     *  @param data binary data to be surrounded.
		     *  @param ce XML <tt>Element</tt> from which namespace
		     *    context is copied.
		     *  @return surrounded binary data.
		     */
		    private InputStream wrapData(InputStream data, Node ce) 
		                                         throws IOException {

		      // Collect namespace attributes from context element.
		      Map attrs = null;
		      // Namespace declarations of the context element are copied onto the dummy root, so
		      // prefixes used in the data resolve as they would in place.
		      // (DOMUtil gives a map of name to Attr; a Document context has no declarations.)
		      if (ce != null && ce.getNodeType() != Node.DOCUMENT_NODE) {
		        attrs = DOMUtil.getNamespaceDeclAttrs(ce);
		      }
		      Map nsList = new HashMap();
		      if (attrs != null) {
		        for (Iterator it = attrs.values().iterator(); it.hasNext();) {
		          Attr attr = (Attr)it.next();
		          String value = attr.getValue();
		          if (value == null) {
		        	value = "";
		          }
		          // Values are turned into character references before being written as attribute
		          // values.
		          value = Util.escapeString(value);
		          nsList.put(attr.getName(), value);
		        }
		      }

		      // Choice unique prefix that has no namespace mapping.
		      String prefix = "aaa";
		      // The prefix is lengthened until the context does not declare it, e.g. a context
		      // with xmlns:aaa gives "aaaa". This keeps the dummy's own namespace from clashing
		      // with copied declarations.
		      while (nsList.containsKey("xmlns:"+prefix)) {
				prefix += "a";
		      }
		      ByteArrayOutputStream buffered = new ByteArrayOutputStream();

		      // Write start of dummy element tag.
		      buffered.write(("<"+prefix+":Dummy").getBytes(UTF_8));

		      // Write namespace mapping for dummy element.
		      String localURI = "http://www.w3.org/2000/11/temp-xmlenc";
		      buffered.write((" xmlns:"+prefix+"=\""+localURI+"\"").getBytes(UTF_8));

			      // Write namespace mapping in the given element for the 
			      // dummy element.
			      if (!nsList.isEmpty()) {
			        // HashMap order is unspecified, so the attribute order on the dummy varies.
			        // XML gives attribute order no meaning.
			        for (Iterator i = nsList.keySet().iterator(); i.hasNext();) {
			          String name = (String)i.next();
					String uri = (String)nsList.get(name);
					buffered.write((" "+name+"=\""+uri+"\"").getBytes(UTF_8));
			        }
			      }

		      // Write end of dummy element tag.
		      buffered.write(">".getBytes(UTF_8));
    
		      // Write the given data.
		      for (int next = 0; (next = data.read()) > 0;) {
		        buffered.write(next);
		      }
    
		      // Write rest of dummy element tag.
		      buffered.write(("</"+prefix+":Dummy>").getBytes(UTF_8));

		      buffered.flush();
		      buffered.close();
			      return new ByteArrayInputStream(buffered.toByteArray());
		    }

		    private NodeList parseData(InputStream input, Document doc)
		        													throws IOException, SAXException {
				// The parser is reused. If reset fails, a new one is built.
				if (parser != null) {
				  try {
				    parser.reset();
				  } catch (Exception ex) {
				    parser = null;
				  }
				}
				if (parser == null) {
				  parser = new DOMParser();
				  // External DTDs are switched off, so parsing never loads outside resources.
				  // (Xerces 1.4.4 rejects switching off the external-entity features; the data
				  // sits inside the dummy root, where no DOCTYPE can declare an entity.)
				  parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				  // Parse problems are only printed. After a non-fatal error the SAX parser goes
				  // on parsing.
				  parser.setErrorHandler(this);
				}

				parser.parse(new InputSource(input));
			      // This is the dummy root. Its children are the deserialized nodes.
			      Node node = parser.getDocument().getDocumentElement();
			      if (doc != null) {
			        // Without doc the nodes stay owned by the parser's document. With doc they are
			        // deep-copied into it.
			        node = doc.importNode(node, true);
			      } 
			      return DOMUtil.getChildNodes(node);
		    }

		    public NodeList deserializeAsNodeList(
		    	byte [] data, Document doc, Node ce)
		        													throws SAXException {
		      // Null data gives null.
		      if (data == null) {
		        return null;
		      }
		      InputStream input = null;
		      try {
		        input = new ByteArrayInputStream(data);
		        return deserializeAsNodeList(input, doc, ce);
		      } catch (IOException ex) {
		        throw new RuntimeException(ex.getMessage());
		      }
		    }

		    public NodeList deserializeAsNodeList(
		    	InputStream input, Document doc,Node ce)
		        					throws IOException, SAXException {
		      if (input == null) {
		        return null;
		      }
		      return deserialize(input, doc, ce);
		    }

		    /**
		     *  Warning of parsing. Use System.err to print out this.
		     */
		    public void warning(SAXParseException ex) throws SAXException {
		      System.err.println("Warning: " + ex.getMessage());
		    }

		    /**
		     *  Error of parsing. Use System.err to print out this.
		     */
		    public void error(SAXParseException ex) throws SAXException {
		      System.err.println("Error: " + ex.getMessage());
		    }

		    /**
		     *  Fatal-error of parsing. Use System.err to print out this.
		     */
		    public void fatalError(SAXParseException ex)
		                                        throws SAXException {
		      System.err.println("Fatal error: " + ex.getMessage());
		    }

	  	}

	}
