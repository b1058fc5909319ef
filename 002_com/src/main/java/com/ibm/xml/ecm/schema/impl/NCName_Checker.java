/*
 * Validates values against the built-in NCName datatype. Every constructor passes that datatype to
 * SimpleType_Checker, along with the subject and system name when given. The checking itself is
 * inherited, and this class supplies only its check type and a cost of 3.
 */
package com.ibm.xml.ecm.schema.impl;

public class NCName_Checker extends SimpleType_Checker
{
    public static final String copyright = "Licensed Materials - Property of Example Software (C) Copyright Example Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    public NCName_Checker() {
        super(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NCName"));
    }

    public NCName_Checker(Object o) {
        super(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NCName"), o);
    }

    public NCName_Checker(Object o, String systemName) {
        super(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NCName"), o, systemName);
    }

    /**
     * 
     *
     * @return CheckType
     */
    public CheckType getCheckType() {
        return CheckType.NCNAME_CHECKER;
    }

    /**
     * 
     * @return int
     */
    public int getCost() {
        return 3;
    }

    /**
     * <br>@param argv String[] unused.
     */
    public static void main(String[] argv) {
        // Checks the string "coucou" under the system name "xsd:SKU" and prints the boolean
        // result.
        System.out.println("xsd:SKU : " + new NCName_Checker(new String("coucou"), "xsd:SKU").check(true));

    }

}
