// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// A list of min..max items, each taken by the same element eater. The list remembers where each item stood;
// getNthArg loads the n-th item into the element eater again, so its values can be read.
package com.ibm.util.getopt;

import java.util.Arrays;
import java.util.Vector;

public class ArgList extends ArgEater {
    private final ArgEater elem;
    private final int min, max;
    private final boolean rest;
    private String[] argv;
    private Vector items = new Vector(); // int[] {start, end} into argv

    /**
     * @param rest if false, an argument "--" ends the list; if true, the list takes all arguments
     *             that its element accepts, "--" included
     */
    public ArgList(String name, String doc, ArgEater elem, int min, int max, boolean rest) {
        super(name, doc);
        this.elem = elem;
        this.min = min;
        this.max = max;
        this.rest = rest;
    }

    public int eat(String[] argv, int pos) throws GetOptException {
        this.argv = argv;
        items.removeAllElements();
        while (pos < argv.length && items.size() < max) {
            if (!rest && argv[pos].equals("--")) {
                pos++;
                break;
            }
            elem.reset();
            int end = elem.eat(argv, pos);
            if (end == pos)
                break;
            items.addElement(new int[] { pos, end });
            pos = end;
        }
        if (items.size() < min)
            throw new GetOptException("expected at least " + min + " of " + synopsis());
        return pos;
    }

    public int numberOfArgs() {
        return items.size();
    }

    /**
     * Loads the n-th item into into (the element eater if null) and returns that eater.
     * @exception IllegalStateException if the item no longer parses
     */
    public ArgEater getNthArg(int n, ArgEater into) {
        ArgEater e = into != null ? into : elem;
        int[] at = (int[]) items.elementAt(n);
        e.reset();
        try {
            e.eat(Arrays.copyOfRange(argv, at[0], at[1]), 0);
        } catch (GetOptException x) {
            throw new IllegalStateException(x.getMessage());
        }
        return e;
    }

    public void reset() {
        items.removeAllElements();
        elem.reset();
    }

    public String synopsis() {
        return (name != null ? "<" + name + ">" : elem.synopsis()) + "...";
    }

    public void describe(StringBuffer sb, int indent) {
        if (doc != null)
            line(sb, synopsis(), doc, indent);
        elem.describe(sb, indent);
    }
}
