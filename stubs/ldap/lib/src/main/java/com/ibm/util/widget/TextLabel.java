// Stand-in for com.ibm.util.widget.TextLabel (outside code, no Maven artifact), written from its caller in
// 005_ibm (com.ibm.util.x500name.X500NameLabel): a light AWT component that shows one line of text in its
// font and colours.
package com.ibm.util.widget;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextLabel extends Canvas {
    private final String text;

    public TextLabel(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFont() == null ? null : getFontMetrics(getFont());
        if (fm == null)
            return new Dimension(8 * text.length(), 16);
        return new Dimension(fm.stringWidth(text) + 4, fm.getHeight() + 2);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getForeground());
        g.drawString(text, 2, 1 + fm.getAscent());
    }
}
