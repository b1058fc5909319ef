package com.ibm.ldap.tools;

import com.ibm.ldap.LDAP;
import com.ibm.ldap.LDAPConstants;
import com.ibm.ldap.LDAPContext;
import com.ibm.ldap.LDAPJob;
import com.ibm.ldap.LDAPResult;
import com.ibm.util.getopt.FileData;
import com.ibm.util.getopt.IntegerData;
import com.ibm.util.getopt.Option;
import com.ibm.util.getopt.OptionSet;
import com.ibm.util.getopt.StringData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
   This class is a container for a standard set of connection-related
   LDAP options, letting a command-line tool specify the connection.
 */

public class LDAPConOpts extends OptionSet
{
	public StringData hostArg =
		new StringData("host", "LDAP host (default: ldap)", "ldap");
	public IntegerData portArg =
		new IntegerData("port", "LDAP port (default 389)\n",
						LDAPConstants.PORT, 0L, 65535L, null, null);
	public StringData bindArg =
		new StringData("DN", "Bind using this DN (default anonymous)", "");
	public StringData passArg =
		new StringData("phrase",
					   "Password for simple authentication", "");
	public FileData sslArg =
		new FileData("cfg", "SSL configuration", "", false, 20);
	public Option hostOpt = new Option("--host", 'h', null, hostArg);
	public Option portOpt = new Option("--port", 'p', null, portArg);
	public Option bindOpt = new Option("--bind", 'D', null, bindArg);
	public Option passOpt = new Option("--password", 'w', null, passArg);
	public Option sslOpt = new Option("--ssl", 'S', null, sslArg);
	
	private String cmd;
	private LDAPContext ctxt;
	private LDAP ldapServer;
	private boolean daemon = false;

	protected void exit(Exception e, String msg)
	{
		System.err.println(cmd + ": " + msg);
		System.exit(1);
    }

	/**
	   Gets an <LDAP> object (opened, but not bound).
	   This method will take options from the command line.
	 */
    public LDAP ldap()
	{
		if (ldapServer != null) {
			return ldapServer;
		}
	    try {
			InputStream ldapIn = null;
			OutputStream ldapOut = null;
			if (! sslOpt.isSet()) {
				Socket sock = new Socket(hostArg.getString(),
										 portArg.getInt());
				ldapIn = sock.getInputStream();
				ldapOut = sock.getOutputStream();
			}
			return ldapServer =
			    new LDAP(ldapIn, ldapOut, daemon, ctxt);
		}
		catch (Exception e) {
			exit(e, "Cannot open LDAP connection to "
				 + hostArg.getString() + ":"
				 + portArg.getInt()
				 + (sslOpt.isSet() ? " (SSL)" : "") + ": "
				 + e.getMessage());
			return null;
		}
	}

	/**
	   Gets an <LDAP> object that is opened and bound.
	   The method will consult the "--bind" and "--password" options in order
	   to determine how to bind (anonymous bind is default).
	 */
	public LDAP bind()
	{
		ldap();
		try {
			LDAPJob job = null;
			if (passOpt.isSet()) {
				job = ldapServer.
					bind((bindOpt.isSet() ? bindArg.getString() : LDAPConstants.EMPTY),
						 passArg.getString());
			}
			else {
				if (bindOpt.isSet()) {
					job = ldapServer.bind(bindArg.getString());
				}
				else {
					job = ldapServer.bind();
				}
			}
			LDAPResult r = job.response();
			if (r.resultCode() != LDAPConstants.SUCCESS) {
				exit(null, "Bind failed:\n" + r);
			}
		}
		catch (Exception e) {
			exit(e, "Attemted LDAP bind failed: " + e.getMessage());
			return null;
		}
		return ldapServer;
	}

	public LDAPConOpts(String _cmd, boolean _daemon, LDAPContext _ctxt)
	{
		super(null, "LDAP connection options");
		options = new Option[] {
			hostOpt, portOpt, bindOpt, passOpt, sslOpt,
		};
		cmd = _cmd;
		daemon = _daemon;
		ctxt = _ctxt;
	}
}
