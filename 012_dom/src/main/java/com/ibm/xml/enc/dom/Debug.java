package com.ibm.xml.enc.dom;

import com.ibm.misc.HexDumpEncoder;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cryptographic framework used debug class.
 * This class will check for strings set as values
 * to the system property "java.security.debug".
 */
public class Debug {

	static final String TYPE_CONSOLE = "console";
	static final String TYPE_SIMPLE_FILE = "simple_file";

	static final String HANDLER_TYPE = "debug.output";
	static final String HANDLER_FILE = HANDLER_TYPE + ".file";

	public static final String XMLENC = "xmlenc";
	/**
	 * Turn the tracing on for all security classes.
	 */
	public static final String ALL = "all";
	/**
	 * Set the console to be the default means of displaying
	 * debug messages.
	 */
	public static final String CONSOLE = "console";
	/**
	 * Turn off debugging.
	 */
	public static final String NONE = "none";

    static final String DEBUG = "debug";

	private static List args = new ArrayList();

	private static Debug debug;

	/**
	 * Loggers are shared by name, so every Debug instance logs to this same "xmlencryption"
	 * logger.
	 */
	private Logger logger = Logger.getLogger("xmlencryption");
	private Handler handler = new ConsoleHandler(); // just one
	private boolean inited;

	// initializer for static Debug only
	private static boolean runtimeSet; // was it set during runtime?
	static {
		// The property is read inside doPrivileged so that, under a security manager, only this
		// class needs permission to read it, not every caller up the stack.
		String prop = (String) AccessController.doPrivileged(
			new PrivilegedAction() {
				public Object run() {
					return System.getProperty("java.security.debug");
				}
			});
		// get arguments and separate values
		if (prop != null) {
			// Help? Handle as special case
			String tmpArg = prop.toLowerCase();
			// Help() prints the option list and then calls System.exit(0), so a value of "help"
			// ends the whole VM while this class is being initialized.
			if (tmpArg.equals("help")) Help();
			else {
				// find the delimiter
				String delim = ",";
				// A ';' at any position after the first switches the delimiter, and commas then
				// stay inside tokens: "xmlenc;all" gives [xmlenc, all], but "a,b;c" gives [a,b,
				// c].
				if(tmpArg.indexOf(";")>0) delim=";";
				StringTokenizer st = new StringTokenizer(tmpArg, delim);
				while (st.hasMoreTokens()) {
					// Tokens are already lower-cased, and isOn() lower-cases its option, so
					// matching ignores case; surrounding blanks are trimmed here.
					String nv = st.nextToken().trim();
					Debug.args.add(nv);
				}
			}
			runtimeSet = true;
		}

		// console debugging is default
		if (!args.contains(CONSOLE)) Debug.args.add(CONSOLE);
	}

	/**
	 * Each new instance adds its own console handler to the shared logger, with both the handler
	 * and the logger set to accept every level.
	 */
	protected Debug() {
		handler.setLevel(Level.ALL);
		logger.addHandler(handler);
		logger.setLevel(Level.ALL);
	}

	// Hashmap of debug objects
	private static HashMap hmap = new HashMap(1);

	/**
	 * Get a Debug object corresponding to whether or not debugging
	 *  is turned on for this string.
	 *
	 * @param s - the option to associate with debugging.
	 * @return returns a configured debug object if successful or null
	 *         if not (the debug string option was not set or was set
	 *         to false).
	 */
	public static synchronized Debug getInstance(String s) {
		// Returns null whenever the option is off, so callers must check for null before tracing.
		if (isOn(s)) { // trace mode
			// make the DebugObject and configure it
			Debug db = (Debug)hmap.get(s);
			// One shared instance is cached per option string, and the build-level line is printed
			// when an option is first cached.
			if (db == null || db.logger == null) {
				if (debug == null) debug = new Debug();
				db = debug;
				hmap.put(s, db);
				// print the build level
				System.out.println(
						"IBMXMLEncProvider Build-Level: -"+getDebugDate("com.ibm.xml.enc.dom.Debug"));
			}

			return db;
		}

		return null;
	}

	/**
	 * Initialize debugging. Does nothing.
	 *
	 * @param propertySet - as key=value
	 */
	public void init(Properties propertySet) {
	}

	/**
	 * Is debugging turned on for this test aspect.
	 *
	 * @param option - the debug single option filter to set as on
	 * @return boolean, true is on filter is on and not NONE
	 */
	public static boolean isOn(String option) {
		// The option must not be null. Only "none" is lower-cased the same way as the parsed
		// arguments.
		String tmpArg = option.toLowerCase();
		synchronized (args) {
			if (args == null)
				return false;
			if (tmpArg.equals(NONE)) return false; // paranoid
			// now check possibilities
			if (args.contains(tmpArg)) return true;
			// "all" turns every option on, even when "none" is also listed, because this check
			// runs before the NONE check.
			if (args.contains(ALL)) return true;
			if(args.equals(CONSOLE)) return true;
			if (args.contains(NONE)) return false; // not any means no
		}
		return false;
	}

	/**
	 * Make a trace string record (source only).
	 *
	 * @param sourceClass -	originating class
	 * @param sourceMethod -	originating method
	 * @param msgString -	message string
	 */
	public void trace(
		String sourceClass,
		String sourceMethod,
		String msgString) {
		logger.logp(Level.ALL, sourceClass, sourceMethod, msgString);
	}

	/**
	 * Make a trace string record (source with parameters).
	 *
	 * @param sourceClass -	originating class
	 * @param sourceMethod -	originating method
	 * @param msgString -	message string
	 * @param parms - parameters
	 */
	public void trace(
		String sourceClass,
		String sourceMethod,
		String msgString,
		Object[] parms) {
		logger.logp(Level.ALL, sourceClass, sourceMethod, msgString, parms);
	}

	/**
	 * Make a trace data record (source - byte array as hex dump).
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param msgBytes - message bytes
	 */
	public void trace(
		String sourceClass,
		String sourceMethod,
		byte[] msgBytes) {
		// Byte data is logged as a hex dump, not as text.
		HexDumpEncoder toHex = new HexDumpEncoder();
		String hexDump = toHex.encode(msgBytes);
		logger.logp(Level.ALL, sourceClass, sourceMethod, hexDump);

	}

	/**
	 * Make a trace exception record (source with error)
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating methods
	 * @param throwable - the error
	 */
	public void trace(
		String sourceClass,
		String sourceMethod,
		Throwable throwable) {
		logger.logp(Level.ALL, sourceClass, sourceMethod, "", throwable);
	}

	public void trace(
		String sourceClass,
		String sourceMethod,
		String msgString,
		Throwable throwable) {
			logger.logp(Level.ALL, sourceClass, sourceMethod, msgString, throwable);
	}

	/**
	 * Method tracing on entry
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 */
	public void entry(String sourceClass, String sourceMethod) {
		logger.entering(sourceClass, sourceMethod);
	}

	/**
	 * Method parameter tracing on entry
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param parms - source parameters
	 */
	public void entry(
		String sourceClass,
		String sourceMethod,
		Object[] parms) {
		logger.entering(sourceClass, sourceMethod, parms);
	}

	/**
	 * Method tracing on exit
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 */
	public void exit(String sourceClass, String sourceMethod) {
		logger.exiting(sourceClass, sourceMethod);
	}

	/**
	 * Method tracing with return argument
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param result  - return object
	 */
	public void exit(
		String sourceClass,
		String sourceMethod,
		byte result) {
		// Logger.exiting() takes an Object, so primitive results are boxed.
		logger.exiting(sourceClass, sourceMethod, new Byte(result));
	}
	/**
	 * Method parameter tracing with return argument
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param result - return object
	 */
	public void exit(
		String sourceClass,
		String sourceMethod,
		short result) {
		logger.exiting(sourceClass, sourceMethod, new Short(result));
	}
	/**
	 * Method tracing with return argument
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param result - return object
	 */
	public void exit(
		String sourceClass,
		String sourceMethod,
		int result) {
		logger.exiting(sourceClass, sourceMethod, new Integer(result));
	}
	/**
	 * Method tracing with return argument
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param result - return object
	 */
	public void exit(
		String sourceClass,
		String sourceMethod,
		long result) {
		logger.exiting(sourceClass, sourceMethod, new Long(result));
	}
	/**
	 * Method tracing with return argument
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param result  - return object
	 */
	public void exit(
		String sourceClass,
		String sourceMethod,
		boolean result) {
		logger.exiting(sourceClass, sourceMethod, new Boolean(result));
	}
	/**
	 * Method tracing with return argument
	 *
	 * @param sourceClass - originating class
	 * @param sourceMethod - originating method
	 * @param result - return object
	 */
	public void exit(
		String sourceClass,
		String sourceMethod,
		Object result) {
		logger.exiting(sourceClass, sourceMethod, result);
	}

	/**
	* Print Help
	**/
	public static void Help() {
		System.err.println();
		System.err.println("all       turn on all debugging");
		System.err.println("admin     turn on debugging on administrative functions and CLI");
		System.err.println("audit     turn on debugging on auditing functions");
		System.err.println("config    configuration provider");
		System.err.println("drivetable drive table provider");
		System.err.println("keystore turn on debugging on key store");
		System.err.println("logic     decision logic provider");
		System.err.println("server    key manager server main program");
		System.err.println("transport transport provider");
		System.err.println("console  message displayed on console for the end users");

		System.exit(0);
	}

	/**
	 * Refresh the settings. Does nothing.
	 */
	public void refresh(Properties propertySet) {
	}

	/**
	 * Close down
	 */
	public void shutdown() {
		// Flush before close so that buffered records are still written; a SecurityException from
		// close is ignored.
		handler.flush();
		try {
			handler.close();
		} catch (SecurityException e) {
		}

		logger.removeHandler(handler);

		//nullify
		logger = null;
		handler = null;
		inited = false;
		debug = null;
	}


	 /**
	  * Returns the text after the first '_' of the package Implementation-Version: "1.0_xyz" gives
	  * "xyz", and a version with no '_' is returned whole. If there is no package or version,
	  * "Unknown" is returned.
	  */
	 private static String getDebugDate(String clas) {
		 String _build="Unknown";
		 try{
				Class c=Class.forName(clas);
				Package p=c.getPackage();
				String impl=p.getImplementationVersion();
				_build=impl.substring(impl.indexOf("_")+1);
			}catch(Exception e){}//default _build
			return _build;
	}
}
