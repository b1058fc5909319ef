package com.ibm.ldap.tools;

import com.ibm.ldap.LDAPAttrib;
import com.ibm.util.getopt.ArgEater;
import com.ibm.util.getopt.GetOptException;
import com.ibm.util.getopt.StringData;

import java.io.IOException;

/**
   An attribute type followed by its value, as in <CODE>cn John</CODE>.
   The value takes the forms of {@link AttrValue} (<CODE>data:</CODE>,
   <CODE>file:</CODE>, <CODE>hex:</CODE> or plain). It may be left out
   only at the end of the arguments or before the next option (an argument
   starting with <CODE>--</CODE>), as in <CODE>--delete description</CODE>;
   a type given without a value stands for all its values.
 */
class TypeAndValues extends ArgEater
{
    private StringData type =
        new StringData("type", "Attribute type", (String) null);
    private AttrValue value = new AttrValue();
    private boolean hasValue;

    public int eat(String[] argv, int pos)
    throws GetOptException
    {
        pos = type.eat(argv, pos);
        hasValue = pos < argv.length && !argv[pos].startsWith("--");
        return hasValue ? value.eat(argv, pos) : pos;
    }

    public void reset()
    {
        type.reset();
        value.reset();
        hasValue = false;
    }

    public String synopsis()
    {
        return "<type> [<value>]";
    }

    /**
       Get the attribute (parsed in the tool's context) followed by its
       value, if one was given.
       @exception IOException If a <CODE>file:</CODE> value cannot be read.
     */
    Object[] getAttrAndValues()
    throws IOException
    {
        LDAPAttrib a = LDAPTool.context.parseAttribute(type.getString());
        if (!hasValue)
            return new Object[] { a };
        return new Object[] { a, value.getAttrValue() };
    }

    TypeAndValues()
    {
        super("type",
              "Attribute type and value; the value takes the forms of <value> below");
    }
}
