/*
 * A read-only Swing text area that shows text output and can scroll itself to the bottom. print
 * and println append non-null text unless the lock flag is set. scrollToEnd cancels any pending
 * scroll worker and starts a new one, which waits 600 ms and then scrolls the enclosing viewport
 * to the last screenful.
 */
package com.ibm.xml.policy.tool;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.PrintStream;

import javax.swing.JTextArea;
import javax.swing.JViewport;

class Console
	extends JTextArea {

	/**
	 * If you want to stop output to {@code console}, please modify
	 * this constant as follows:
	 \begin{verbatim}
	 private boolean CONSOLE_LOCK = true;
	 \end{verbatim}
	 */
	private boolean CONSOLE_LOCK = false;

	private static class ScrollThread
		extends Thread {
		/**
		 * scrollToEnd sets this on a replaced worker, so that worker skips its scroll even if the
		 * interrupt comes after its sleep has ended.
		 */
		boolean stopped;
		private final Console console;

		private ScrollThread(Console console) {
			this.console = console;
			this.stopped = false;
		}

		public void run() {
			try {
				sleep(600);
				if (!stopped) {
					Dimension d = console.getSize(null);
					Container parent = console.getParent();
					if (parent instanceof JViewport) {
						Rectangle r = ((JViewport) parent).getViewRect();
						// Example: with a view height of 200 and a text height of 1000, the
						// rectangle starts at y 800 and shows the last 200 pixels.
						console.scrollRectToVisible(new Rectangle(r.x, d.height - r.height, r.width, r.height));
					}
				}
			} catch (InterruptedException ie) {
			}
		}

	}


	private PrintStream orgOut;
	private PrintStream orgErr;

	ScrollThread consoleThread;

	Console(PrintStream out, PrintStream err) {
		super();
		this.orgOut = out;
		this.orgErr = err;
		setMargin(new Insets(5, 5, 5, 5));
		setEditable(false);
		return;
	}

	void clear() {
		setText(null);
	}

	void print(char c[]) {
		append(new String(c));
		return;
	}

	void print(String s) {
		if (s != null && !CONSOLE_LOCK) {
			append(s);
		}
		return;
	}

	void println(String s) {
		if (s != null && !CONSOLE_LOCK) {
			append(s + "\n");
		}
		return;
	}

	/**
	 * A burst of calls produces only one scroll, 600 ms after the last call, because each call
	 * cancels the previous worker.
	 */
	void scrollToEnd() {
		if (consoleThread != null) {
			consoleThread.stopped = true;
			consoleThread.interrupt();
		}
		consoleThread = new ScrollThread(this);
		consoleThread.start();
	}

}
