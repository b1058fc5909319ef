/*
 * Runs DDEEditorHost.main as a command-line tool and checks the printed report: one line for each
 * kind of callback applied to an example file. run() captures standard output into a UTF-8 buffer.
 * The second test also passes queued dialog answers and an output path, then parses the written
 * file to check the rewritten names.
 */
package com.ibm.xml.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Assume;
import org.junit.Test;
import org.w3c.dom.Document;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.host.DDEEditorHost;

/** The host's run as the README gives it: every callback plugin.xml registers, called on an example file. */
public class EditorHostTest extends Fixture {
	private static String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush is on so that every printed line reaches the buffer before it is read.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			DDEEditorHost.main(args);
		} finally {
			// Restored in finally, so a throwing main does not leave later tests printing into
			// this buffer.
			System.setOut(old);
		}
		// Decoded with the same charset the PrintStream wrote with.
		return buf.toString("UTF-8");
	}

	@Test
	public void editorAppliesTheRegisteredCustomizations() throws Exception {
		String out = run(file("PolicyTypes/WSSecurity/bindings.xml").getPath());
		assertTrue(out.startsWith("content type: com.ibm.xml.editors.core.wssv2bindings\n"));
		assertTrue(out.contains("label tokenConsumer[con1] [TokenConsumerCustomTreeLabel] -> " + Messages.USERNAMETOKENCONSUMER));
		// The list starts with an empty entry and keeps the example's lower-case "pkcs12" in place
		// of the upper-case form.
		assertTrue(out.contains("possibleValues keyStore @type [KeyStoreTypePossibleValues] -> [, JCEKS, JKS, PKCS11, pkcs12]"));
		assertTrue(out.contains("canCreate securityInboundBindingConfig [CallerCanCreate] -> caller: true"));
		// Without a queued answer, dialog actions are listed but not run.
		assertTrue(out.contains("action key[] @alias [AliasesCustomDialog] -> not run"));
		// J9: the validators the framework registers
		assertTrue(out.contains("validator org.eclipse.wst.validation.validatorV2 [BindingsValidator]"));
		assertTrue(out.contains("validator org.eclipse.wst.sse.ui.sourcevalidation [PolicySetSourceValidator] id com.ibm.xml.editors.core.bindings"));
	}

	@Test
	public void dialogsRewriteTheDocument() throws Exception {
		Assume.assumeTrue("needs a display (run under xvfb-run)", System.getenv("DISPLAY") != null);
		File out = new File(root, "edited.xml");
		// The three answers line up with the two generators and the consumer, in the order the
		// assertions below check them.
		String printed = run("--answer", Messages.X509TOKEN_V1, "--answer", Messages.LTPATOKEN_V1, "--answer", Messages.USERNAMETOKEN_V1,
				"--out", out.getPath(), file("PolicyTypes/WSSecurityV1/bindings.xml").getPath());
		assertTrue(printed.contains("action tokenGenerator[gen1] @name [WSSec1_ChooseTokenTypeCustomDialog] -> gen_signx509token"));
		// The written file is parsed again to check that the rewrites were saved, not only
		// printed.
		Document edited = DDEEditorHost.parse(out);
		assertEquals("gen_signx509token", el(edited, "tokenGenerator", 0).getAttribute("name"));
		assertEquals("gen_signltpatoken", el(edited, "tokenGenerator", 1).getAttribute("name"));
		assertEquals("con_unametoken", el(edited, "tokenConsumer").getAttribute("name"));
	}
}
