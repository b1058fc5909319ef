// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). One keyword out of a list.
package com.ibm.util.getopt;

public class KeywordData extends StringData {
    final String[] keywords;
    private final boolean ignoreCase, abbreviations;
    private int index = -1;

    /**
     * @param ignoreCase    if true, the case of the argument does not matter
     * @param abbreviations if true, any prefix naming one keyword only is taken for it
     */
    public KeywordData(String name, String doc, String[] keywords, boolean ignoreCase, boolean abbreviations) {
        super(name, doc, null);
        this.keywords = keywords;
        this.ignoreCase = ignoreCase;
        this.abbreviations = abbreviations;
    }

    /** "a, b, c" */
    public static String joinKeywords(String[] keywords) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keywords.length; i++)
            sb.append(i == 0 ? "" : ", ").append(keywords[i]);
        return sb.toString();
    }

    protected void check(String arg) throws GetOptException {
        int found = -1;
        for (int i = 0; i < keywords.length && found < 0; i++)
            if (ignoreCase ? keywords[i].equalsIgnoreCase(arg) : keywords[i].equals(arg))
                found = i;
        if (found < 0 && abbreviations && arg.length() > 0) {
            for (int i = 0; i < keywords.length; i++) {
                String k = keywords[i].substring(0, Math.min(arg.length(), keywords[i].length()));
                if (ignoreCase ? k.equalsIgnoreCase(arg) : k.equals(arg)) {
                    if (found >= 0)
                        throw new GetOptException("ambiguous <" + name + ">: " + arg);
                    found = i;
                }
            }
        }
        if (found < 0)
            throw new GetOptException("<" + name + "> must be one of " + joinKeywords(keywords) + ": " + arg);
        index = found;
    }

    /** Index of the keyword given, -1 if none. */
    public int getKeywordIndex() {
        return index;
    }

    /** The keyword given, spelled as in the list; null if none. */
    public String getString() {
        return index < 0 ? null : keywords[index];
    }

    public void reset() {
        super.reset();
        index = -1;
    }
}
