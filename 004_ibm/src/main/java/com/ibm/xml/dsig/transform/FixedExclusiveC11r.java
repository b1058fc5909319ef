package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.ExclusiveCanonicalizer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.w3c.dom.Node;

// ExclusiveC11r variant whose canonicalize passes the inherited
// with-comments setting (wc) on to the serializer.
public class FixedExclusiveC11r extends ExclusiveC11r {
	public void canonicalize(Node target, OutputStream out) throws IOException {
		// Canonical XML output is always encoded as UTF-8.
		Writer writer = new OutputStreamWriter(out, "UTF-8");
		ExclusiveCanonicalizer.serializeSubset(prefixList, target, wc, writer);
		// Flush without closing, so buffered characters reach out while the caller's stream stays
		// open.
		writer.flush();
	}
}
