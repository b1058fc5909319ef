/*
 * Holds the release number as a string and as its three integer parts, and prints the string when
 * run as a program.
 */
package com.ibm.xml.dsig;

public class Version {

    public final static String VERSION_STRING = "0.9.5";
    public final static int MAJOR_VERSION = 0;
    public final static int MINOR_VERSION = 9;
    public final static int FIX_LEVEL = 5;
    public final static int RELEASE_DATE = 536940585;


    private Version() {
    }


    public static void main(String argv[]) {
	System.out.println(VERSION_STRING);
    }
}
