package com.ibm.xml.asn1;

import java.io.IOException;
import java.io.Reader;

/**
 * The character input of EngineTokenManager: reads from a Reader, keeps the characters of the
 * token being read so the token manager can back up over some of them, and counts lines and
 * columns (a tab advances to the next multiple of 8).
 */
public class ASCII_CharStream {
	private Reader in;
	private char[] buffer;
	private int[] lines, columns;
	/** Characters held in buffer, from tokenStart; the next one to hand out is at pos. */
	private int tokenStart, pos = -1, available;
	private int line, column;
	private boolean prevCR, prevLF;

	public ASCII_CharStream(Reader in, int startLine, int startColumn) {
		this(in, startLine, startColumn, 4096);
	}

	public ASCII_CharStream(Reader in, int startLine, int startColumn, int bufferSize) {
		ReInit(in, startLine, startColumn, bufferSize);
	}

	public void ReInit(Reader in, int startLine, int startColumn) {
		ReInit(in, startLine, startColumn, 4096);
	}

	public void ReInit(Reader in, int startLine, int startColumn, int bufferSize) {
		this.in = in;
		this.buffer = new char[bufferSize];
		this.lines = new int[bufferSize];
		this.columns = new int[bufferSize];
		this.line = startLine;
		this.column = startColumn - 1;
		this.tokenStart = 0;
		this.pos = -1;
		this.available = 0;
		this.prevCR = this.prevLF = false;
	}

	/** Starts a new token with the next character. */
	public char BeginToken() throws IOException {
		char c = readChar();
		tokenStart = pos;
		return c;
	}

	public char readChar() throws IOException {
		if (pos + 1 < available)
			return buffer[++pos];
		if (available == buffer.length)
			grow();
		int c = in.read();
		if (c < 0)
			throw new IOException("end of input");
		char ch = (char) (c & 0xFF);
		count(ch);
		buffer[available] = ch;
		lines[available] = line;
		columns[available] = column;
		available++;
		return buffer[++pos];
	}

	/** Drops what came before the current token and makes room. */
	private void grow() {
		int keep = available - tokenStart;
		char[] b = buffer;
		int[] l = lines, col = columns;
		if (keep > buffer.length / 2) {
			buffer = new char[buffer.length * 2];
			lines = new int[buffer.length];
			columns = new int[buffer.length];
		}
		System.arraycopy(b, tokenStart, buffer, 0, keep);
		System.arraycopy(l, tokenStart, lines, 0, keep);
		System.arraycopy(col, tokenStart, columns, 0, keep);
		pos -= tokenStart;
		available = keep;
		tokenStart = 0;
	}

	private void count(char c) {
		column++;
		if (prevLF) {
			prevLF = false;
			line++;
			column = 1;
		} else if (prevCR) {
			prevCR = false;
			if (c == '\n')
				prevLF = true;
			else {
				line++;
				column = 1;
			}
		}
		if (c == '\r')
			prevCR = true;
		else if (c == '\n')
			prevLF = true;
		else if (c == '\t') {
			column--;
			column += 8 - (column & 7);
		}
	}

	/** Puts back the last amount characters read. */
	public void backup(int amount) {
		pos -= amount;
	}

	/** The text of the current token. */
	public String GetImage() {
		return new String(buffer, tokenStart, pos - tokenStart + 1);
	}

	public int getBeginLine() {
		return lines[tokenStart];
	}

	public int getBeginColumn() {
		return columns[tokenStart];
	}

	public int getEndLine() {
		return lines[pos];
	}

	public int getEndColumn() {
		return columns[pos];
	}
}
