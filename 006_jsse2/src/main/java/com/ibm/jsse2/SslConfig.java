package com.ibm.jsse2;

/**
 * Provider-wide settings, read once from system properties:
 * jsse2.suiteOrderMode (0 keep order, 1 and 2 keep the preferred suites only),
 * jsse2.restrictedMode and jsse2.strictMode (true/false).
 */
final class SslConfig {

    static int suiteOrderMode = Integer.getInteger("jsse2.suiteOrderMode", 0).intValue();

    static boolean restrictedMode = Boolean.getBoolean("jsse2.restrictedMode");

    static boolean strictMode = Boolean.getBoolean("jsse2.strictMode");

    private SslConfig() {
    }

    static boolean isRestrictedMode() {
        return restrictedMode;
    }

    static boolean isStrictMode() {
        return strictMode;
    }
}
