/*
 * Checks a union's memberTypes string for a member type named more than once. The string is split
 * on whitespace, and each token is compared with every earlier one. The first repeat produces a
 * single MultiplyDefinedMemberTypeException, built from the subject cast to DatatypeSpec, which
 * getExceptions then returns. A passing check leaves the exceptions null.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.MultiplyDefinedMemberTypeException;
import com.ibm.xml.ecm.schema.SchemaException;

import java.util.StringTokenizer;
import java.util.Vector;

public class MultiplyDefinedMembersInUnion_Checker extends AbstractChecker
{
    public static final String copyright = "Licensed Materials - Property of Example Software (C) Copyright Example Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    /**
     * Whitespace-separated list of member type names as written; it may be null.
     */
    private String memberTypes;

    /**
     * Holds the result of the last check: one exception after a failure, and null after a pass.
     */
    private SchemaException exceptions[] = null;

    public static CheckType ID = new CheckType("Union Derivation type Multiply defined member types Checker");

    public MultiplyDefinedMembersInUnion_Checker() {
    }

    public MultiplyDefinedMembersInUnion_Checker(Object o, String memberTypes) {
        super(o);
        this.memberTypes = memberTypes;
    }

    /**
     *
     * @param draftAware boolean
     * @return boolean
     */
    public boolean check(boolean draftAware) {

        // A null member list has nothing to repeat, so the check passes.
        if (memberTypes != null) {
            Vector memberTypeVector = new Vector();

            // The default StringTokenizer delimiters are whitespace, so "a  b" yields two tokens.
            // Names are compared as raw text, so differently written prefixes count as distinct.
            StringTokenizer st = new StringTokenizer(memberTypes);

            while (st.hasMoreTokens()) {
                memberTypeVector.add(st.nextToken());
            }

            //Find out if any member type repeats.
            //If so, record an exception and fail.

            for (int a = 0; a < memberTypeVector.size(); a++) {
                // Each pair is compared once, with b always below a. For "a b a" the repeat is
                // found at a=2, b=0.
                for (int b = 0; b < a; b++) {
                    if (memberTypeVector.elementAt(a).equals(memberTypeVector.elementAt(b))) {
                        // Only the first repeat found is reported, and the exception names the
                        // repeated token.
                        SchemaException exception = new MultiplyDefinedMemberTypeException((DatatypeSpec) subject,
                                4,
                                (String) memberTypeVector.elementAt(a));

                        exception.setSchemaExceptionType(1);

                        exceptions = new SchemaException[1];
                        exceptions[0] = exception;
                        return false;
                    }
                }
            }
        }

        // Clears any exception left by an earlier failed run of this checker.
        exceptions = null;
        return true;
    }

    /**
     *
     * @return CheckType
     */
    public CheckType getCheckType() {
        return MultiplyDefinedMembersInUnion_Checker.ID;
    }

    /**
     * @return int
     */
    public int getCost() {
        return 2;
    }

    /**
     *
     * @return SchemaException[]
     */
    public SchemaException[] getExceptions() {
        return exceptions;
    }

    /**
     * @return String
     */
    public String getMemberTypes() {
        return memberTypes;
    }

    /**
     * The Subject should be a DatatypeSpec
     * @return Class
     */
    public Class getSubjectClass() {
        // The subject class is the implementation DatatypeSpecImpl, while check casts the subject
        // to DatatypeSpec.
        return DatatypeSpecImpl.class;
    }

    /**
     *
     * @param memberTypes String
     */
    public void setMemberTypes(String memberTypes) {
        this.memberTypes = memberTypes;
    }

}
