package com.ibm.ldap.tools;

import com.ibm.util.getopt.StringData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
   An option argument that handles certain prefixes for specifying
   an attribute's value.
 */
class AttrValue extends StringData
{
    byte[] data;

    /**
       Get the attribute's value.
       This method calls <CODE>getString()</CODE> and then
       looks for the leading prefixes <CODE>data:</CODE>,
       <CODE>file:</CODE>, and <CODE>hex:</CODE>.
       If the string contains neither of these prefixes
       it is simply returned as a value. Otherwise it
       is treated accordingly to the following table:
       <TABLE BORDER=1><TR><TH>prefix<TH>action</TR>
       <TR><TD><CODE>data:x</CODE><TD>Take string x as value.</TR>
       <TR><TD><CODE>file:x</CODE><TD>Take file's contents, referenced by
       path x, as value.</TR>
       <TR><TD><CODE>hex:x</CODE><TD>Create binary data out of exactly
       2 hex digits at a time, making up string x.
       Can take upper or lower case hex digits.</TR>
       </TABLE>
       @return The value's bytes (all prefixes stripped),
               or <CODE>null</CODE> if the encoding is not supported.
       @exception IOException If reading input file fails.
       @exception IllegalArgumentException In case of errors related
                  to hex digits specification.
     */
    byte[] getAttrValue()
    throws IOException, IllegalArgumentException
    {
        String s = getString();
        if (s.startsWith("data:")) {
            try {
                return data = s.substring(5).getBytes("ISO8859_1");
            }
            catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        if (s.startsWith("file:")) {
            try {
                File f = new File(s.substring(5));
                byte[] bytes = new byte[(int) f.length()];
                FileInputStream in = new FileInputStream(f);
                try {
                    if (in.read(bytes) == bytes.length) {
                        return data = bytes;
                    }
                }
                finally {
                    in.close();
                }
            }
            catch (Exception e) {
                // Just let the code below worry about this.
            }
            throw new IOException("ldaptool: Cannot read file `"
                                  + s.substring(5) + "'");
        }
        if (s.startsWith("hex:")) {
            if ((s.length() & 1) == 1) {
                throw new IllegalArgumentException
                    ("Odd number of hex-digits: `" + s + "'");
            }
            byte[] d = new byte[s.length() / 2 - 2];
            for (int i = 0, n = 4; i < d.length; i++, n += 2) {
                int v = (Character.digit(s.charAt(n), 16) << 4) |
                    (Character.digit(s.charAt(n + 1), 16));
                if (v < 0) {
                    throw new IllegalArgumentException
                        ("Non hexdigit(s): "
                          + (n == 4 ? "" : "..")
                          + s.substring(n));
                }
                d[i] = (byte) v;
            }
            return data = d;
        }
        try {
            return data = s.getBytes("ISO8859_1");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    
    AttrValue()
    {
        super("value",
              "Attribute value. The following argument forms are possible:\n" +
              "data:x   take string x as value\n" +
              "file:x   take the contents of file x as value\n" +
              "hex:x    convert sequence of hex-digits into binary data and\n" +
              "         take that as value\n" +
              "x        if non of the above matches take argument string as value",
              (String) null);
    }
}
