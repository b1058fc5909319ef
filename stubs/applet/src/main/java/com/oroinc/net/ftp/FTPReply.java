package com.oroinc.net.ftp;

/**
 * Stand-in for the old com.oroinc.net.ftp.FTPReply, delegating to commons-net's FTPReply
 * (a final class there, so it cannot be extended).
 */
public final class FTPReply {

    private FTPReply() {
    }

    public static boolean isPositiveCompletion(int reply) {
        return org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(reply);
    }
}
