package com.oroinc.net.ftp;

/**
 * Stand-in for the old com.oroinc.net.ftp.FTP: its constants (BINARY_FILE_TYPE, ...) come from
 * Apache commons-net, the same client under its present name.
 */
public class FTP extends org.apache.commons.net.ftp.FTP {
}
