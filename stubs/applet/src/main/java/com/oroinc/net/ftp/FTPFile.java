package com.oroinc.net.ftp;

/**
 * Stand-in for the old com.oroinc.net.ftp.FTPFile: a listed remote file, copied from the entry
 * commons-net parsed.
 */
public class FTPFile extends org.apache.commons.net.ftp.FTPFile {

    private static final long serialVersionUID = 1L;

    FTPFile(org.apache.commons.net.ftp.FTPFile entry) {
        setName(entry.getName());
        setSize(entry.getSize());
        setType(entry.getType());
        setRawListing(entry.getRawListing());
        setTimestamp(entry.getTimestamp());
    }
}
