/*
 * Shows HTML help pages loaded from class-path resources in a frame that holds a scrolling editor
 * pane above a status label. Activating a link sets the label to the wait text. A task queued on
 * the event thread then tries to load the link's description as a resource, falls back to
 * scrolling to it as an in-page anchor, and restores the OK label. lastEvent is the state shared
 * between the link listener and that queued task.
 */
package com.ibm.xml.policy.tool;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpPanel {
	public JFrame hpFrame;

	public static class EditorPane extends JEditorPane {
		final HelpPanel helpPanel;

		public EditorPane(HelpPanel helpPanel) {
			this.helpPanel = helpPanel;
			addHyperlinkListener(new HyperlinkListener() {
				public void hyperlinkUpdate(HyperlinkEvent e) {
					// The queued task reads lastEvent when it runs, not this event, so a later
					// hyperlink event replaces what it uses.
					helpPanel.lastEvent = e;
					if (helpPanel.lastEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						helpPanel.waitLabel.setText(com.ibm.xml.policy.tool.Strings.WAIT_LABEL);
						// Deferring the load lets the wait text be painted before the page is
						// read.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								if(!helpPanel.readPage(HelpPanel.class.getResourceAsStream(helpPanel.lastEvent.getDescription())))
                  myScrollToReference(helpPanel.lastEvent.getDescription());
								helpPanel.waitLabel.setText(com.ibm.xml.policy.tool.Strings.OK_LABEL);
							}
						});
					}
				}
			});
			setContentType("text/html");
			setEditable(false);
			setAutoscrolls(true);
		}

		/**
		 * Moves the viewport rectangle's top to y - 20 + height/2 and scrolls it into view: y 100
		 * with height 400 gives 280.
		 */
		public void scrollHalfPageUp() {
			Rectangle r = helpPanel.hpJScrollPane.getViewport().getViewRect();
			r.y = (r.y - 20) + (r.height * 4)/8;
			scrollRectToVisible(r);
		}

		public void myScrollToReference(String ref) {
			scrollToReference(ref);
		}
	}

	private String TITLE;
	private JPanel hpJAppletContentPane;
	private JScrollPane hpJScrollPane;
	private EditorPane hpJEditorPane;
	JLabel waitLabel;
	HyperlinkEvent lastEvent;

	public HelpPanel(String title) {
		TITLE = title;
		init();
	}

	public void init() {
		hpFrame = new JFrame();
		hpFrame.setName("HelpPanel");
		hpFrame.setSize(500, 650);
		hpFrame.setTitle(com.ibm.xml.policy.tool.Strings.MENU_MAIN_HELP + " - " + TITLE);
		hpJAppletContentPane = new JPanel();
		hpJAppletContentPane.setName("JAppletContentPane");
		hpJAppletContentPane.setLayout(new BoxLayout(hpJAppletContentPane, BoxLayout.Y_AXIS));
		hpJScrollPane = new JScrollPane();
		hpJScrollPane.setAlignmentX(0.0F);
		hpJEditorPane = new EditorPane(this);
		hpJScrollPane.setViewportView(hpJEditorPane);

		waitLabel = new JLabel(com.ibm.xml.policy.tool.Strings.OK_LABEL, SwingConstants.LEFT);
		waitLabel.setName("wait_label");
		waitLabel.setAlignmentX(0.0F);
		waitLabel.setHorizontalTextPosition(SwingConstants.RIGHT);

		hpJAppletContentPane.add(hpJScrollPane);
		hpJAppletContentPane.add(waitLabel);

		hpFrame.setContentPane(hpJAppletContentPane);
	}

	public boolean isVisible() {
		return hpFrame.isVisible();
	}

	/**
	 * Returns true only when the stream is non-null and the editor reads it without throwing. Any
	 * Throwable gives false, and a non-null stream is closed in every case.
	 */
	public boolean readPage(InputStream in) {
		boolean ret = false;

		try {
			if (in != null) {
				hpJEditorPane.read(in, null);
				ret = true;
			}
		} catch (Throwable t) {
			// Swallow it
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// Ignore close failure
				}
			}
		}
		return ret;
	}

	public boolean readPage(String name) {
		// Class.getResourceAsStream resolves the name against this class's package unless it
		// starts with "/".
		return readPage(getClass().getResourceAsStream(name));
	}

	public void setVisible(boolean show) {
		hpFrame.setVisible(show);
	}
}
