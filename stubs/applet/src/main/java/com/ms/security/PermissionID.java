package com.ms.security;

/** Stand-in for the Microsoft JVM's permission ids; only SYSTEM is used. */
public final class PermissionID {

    public static final PermissionID SYSTEM = new PermissionID();

    private PermissionID() {
    }
}
