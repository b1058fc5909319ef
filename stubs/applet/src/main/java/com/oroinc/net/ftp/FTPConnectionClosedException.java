package com.oroinc.net.ftp;

/**
 * Stand-in for the old com.oroinc.net.ftp.FTPConnectionClosedException: the server closed the
 * control connection. Thrown by the FTPClient stand-in in place of commons-net's exception.
 */
public class FTPConnectionClosedException extends org.apache.commons.net.ftp.FTPConnectionClosedException {

    private static final long serialVersionUID = 1L;

    public FTPConnectionClosedException(String message) {
        super(message);
    }
}
