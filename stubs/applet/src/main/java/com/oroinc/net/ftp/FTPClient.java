/*
 * Only the seven overridden methods convert commons-net's FTPConnectionClosedException into this
 * package's type; any other inherited method still throws commons-net's own exception, unlike the
 * com.oroinc client, which threw its own type.
 */
package com.oroinc.net.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the old com.oroinc.net.ftp.FTPClient, over commons-net's FTPClient. The methods the
 * applet calls report a closed control connection with this package's FTPConnectionClosedException,
 * and listFiles returns this package's FTPFile.
 */
public class FTPClient extends org.apache.commons.net.ftp.FTPClient {

    private static IOException closed(org.apache.commons.net.ftp.FTPConnectionClosedException e) {
        if (e instanceof FTPConnectionClosedException) {
            return e;
        }
        // The converted exception carries the commons-net exception as its cause.
        FTPConnectionClosedException mine = new FTPConnectionClosedException(e.getMessage());
        mine.initCause(e);
        return mine;
    }

    @Override
    public void connect(String hostname) throws IOException {
        try {
            super.connect(hostname);
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
    }

    @Override
    public boolean login(String username, String password) throws IOException {
        try {
            return super.login(username, password);
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
    }

    @Override
    public boolean logout() throws IOException {
        try {
            return super.logout();
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
    }

    @Override
    public boolean setFileType(int fileType) throws IOException {
        try {
            return super.setFileType(fileType);
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
    }

    @Override
    public FTPFile[] listFiles(String pathname) throws IOException {
        org.apache.commons.net.ftp.FTPFile[] entries;
        try {
            entries = super.listFiles(pathname);
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
        FTPFile[] files = new FTPFile[entries.length];
        for (int i = 0; i < entries.length; i++) {
            files[i] = new FTPFile(entries[i]);
        }
        return files;
    }

    @Override
    public InputStream retrieveFileStream(String remote) throws IOException {
        try {
            return super.retrieveFileStream(remote);
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
    }

    @Override
    public OutputStream storeFileStream(String remote) throws IOException {
        try {
            return super.storeFileStream(remote);
        } catch (org.apache.commons.net.ftp.FTPConnectionClosedException e) {
            throw closed(e);
        }
    }
}
