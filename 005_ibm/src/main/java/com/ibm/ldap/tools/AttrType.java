package com.ibm.ldap.tools;

import com.ibm.ldap.LDAPAttrib;
import com.ibm.util.getopt.StringData;

/**
   An argument naming an attribute type.
 */
class AttrType extends StringData
{
    /**
       Get the attribute, parsed in the tool's context.
     */
    LDAPAttrib getAttribute()
    {
        return LDAPTool.context.parseAttribute(getString());
    }

    AttrType()
    {
        super("attribute", "Attribute type", (String) null);
    }
}
