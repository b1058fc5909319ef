package com.ibm.xml.dsig;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A TransformContext subclass whose input is read as a stream
 * from an external URI.
 */
public class StreamingTransformContext
  extends TransformContext
{
  /** Input has a special, streaming nature. */
  public static final int TYPE_STREAM = 4;

  /**
   * Kept for lazy resolution through the EntityResolver in getInputStream.
   */
  private final String uri;
  private InputStream inputStream;

  // ------------------------------------------------------------
  // Initialization
  // ------------------------------------------------------------

  StreamingTransformContext(SignatureContext signatureContext, String uri)
  {
    super(signatureContext, uri);
    this.uri = uri;
  }

  // ------------------------------------------------------------
  // Accessors
  // ------------------------------------------------------------

  /**
   * Gets the <code>InputStream</code> for this input.
   * If a current <code>inputStream</code> is set, this is returned,
   * otherwise, the stream is extracted using the EntityResolver.
   * Returns null if no entity resolver is installed; throws an exception
   * if the resolver fails or yields no data for the URI.
   */
  public InputStream getInputStream()
    throws IOException
  {
      // The stream is resolved on the first call and cached through setContent, so later calls
      // return the same stream.
      InputStream is = inputStream;
      if (is == null) {
        EntityResolver er = getEntityResolver();
        if (er != null) {
          InputSource entity = null;
          try {
            // The URI is passed as the system ID with no public ID. A null source or a source with
            // no byte stream is reported as an IOException.
            entity = er.resolveEntity(null, uri);
          } catch (SAXException se) {
            throw new IOException("Error resolving entity '" + uri + "': " + se.getMessage());
          }
          if (entity == null) {
            throw new IOException("Error resolving entity '" + uri + "': not found.");
          }
          is = entity.getByteStream();
          if (is == null) {
            throw new IOException("Error resolving entity '" + uri + "': no data.");
          }
          setContent(is, entity.getEncoding());
        }
      }
      return is;
  }

  /**
   * Sets the current input stream.
   * The previous content is deleted, and the type is determined from this new
   * stream.
   */
  public void setContent(InputStream inputStream, String encoding)
  {
      // The base content is reset to an empty byte array, and getType then reports TYPE_STREAM
      // while a stream is set.
      super.setContent(new byte[0], encoding);
      this.inputStream = inputStream;
  }


  // ------------------------------------------------------------
  // Type related methods
  // ------------------------------------------------------------

  /**
   * Extension to base types method.
   */
  public int getType()
  {
      if (inputStream != null) {
          return TYPE_STREAM;
      }
      else {
          return super.getType();
      }
  }

  /** Not available in streaming mode. */
  public Node getNode()
    throws TransformException
  { throw new TransformException("Node not available for streaming mode."); }

  /** Not available in streaming mode. */
  public NodeList getNodeset()
    throws TransformException
  { throw new TransformException("Nodeset not available for streaming mode."); }

  /** Not available in streaming mode. */
  public byte[] getOctets()
    throws TransformException
  { throw new TransformException("Octets not available for streaming mode."); }

  public Document getDocument()
    throws TransformException
  { throw new TransformException("DOM not available for streaming mode."); }

}
