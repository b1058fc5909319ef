package com.ms.security;

/**
 * Stand-in for the Microsoft JVM's PolicyEngine. Outside that browser there is no sandbox to
 * widen, so asserting a permission succeeds and changes nothing.
 */
public final class PolicyEngine {

    private PolicyEngine() {
    }

    public static void assertPermission(PermissionID id) {
    }
}
