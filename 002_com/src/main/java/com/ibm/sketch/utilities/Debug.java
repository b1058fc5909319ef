package com.ibm.sketch.utilities;

/**
 * The debug switch as seen from this package: the same static DEBUG flag as
 * com.ibm.sketch.util.Debug, inherited, so one switch serves both packages.
 */
public abstract class Debug extends com.ibm.sketch.util.Debug {
}
