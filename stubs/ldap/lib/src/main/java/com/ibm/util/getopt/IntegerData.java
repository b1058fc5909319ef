// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). An integer argument within [min, max];
// names/values (both may be null) give words that stand for numbers.
package com.ibm.util.getopt;

public class IntegerData extends StringData {
    private final long dflt, min, max;
    private final String[] names;
    private final long[] values;
    private long value;

    public IntegerData(String name, String doc, long dflt, long min, long max, String[] names, long[] values) {
        super(name, doc, null);
        this.dflt = dflt;
        this.min = min;
        this.max = max;
        this.names = names;
        this.values = values;
        this.value = dflt;
    }

    protected void check(String arg) throws GetOptException {
        long v;
        int i = 0;
        while (names != null && i < names.length && !names[i].equalsIgnoreCase(arg))
            i++;
        if (names != null && i < names.length) {
            v = values[i];
        } else {
            try {
                v = Long.parseLong(arg);
            } catch (NumberFormatException e) {
                throw new GetOptException("<" + name + "> must be a number: " + arg);
            }
        }
        if (v < min || v > max)
            throw new GetOptException("<" + name + "> must be between " + min + " and " + max + ": " + arg);
        value = v;
    }

    public String getString() {
        return String.valueOf(value);
    }

    public int getInt() {
        return (int) value;
    }

    public void reset() {
        super.reset();
        value = dflt;
    }
}
