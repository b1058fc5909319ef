package netscape.security;

/**
 * Stand-in for the Netscape browser's PrivilegeManager. A plain Java run has no browser sandbox
 * to widen, so asking for or giving back a privilege changes nothing.
 */
public final class PrivilegeManager {

    private PrivilegeManager() {
    }

    public static void enablePrivilege(String target) {
    }

    public static void revertPrivilege(String target) {
    }
}
