/*
 * A command-line LDAP client that declares its whole argument grammar as static getopt objects:
 * global connection options, then a subcommand keyword that selects one of six argument blocks.
 * main parses argv into those shared static fields, opens a TCP connection, binds, and sends the
 * one request the chosen subcommand builds. It then reads the final response and maps its result
 * code to the exit status. Every getString, isSet and getInt call on these fields depends on
 * spec.parse having run first.
 */
package com.ibm.ldap.tools;

import com.ibm.ldap.LDAP;
import com.ibm.ldap.LDAPAttrib;
import com.ibm.ldap.LDAPConstants;
import com.ibm.ldap.LDAPContext;
import com.ibm.ldap.LDAPFilter;
import com.ibm.ldap.LDAPJob;
import com.ibm.ldap.LDAPResult;
import com.ibm.ldap.LDAPSearchResult;
import com.ibm.util.getopt.AltOpts;
import com.ibm.util.getopt.ArgBlock;
import com.ibm.util.getopt.ArgEater;
import com.ibm.util.getopt.ArgList;
import com.ibm.util.getopt.FileData;
import com.ibm.util.getopt.GUITrigger;
import com.ibm.util.getopt.GetOptSpec;
import com.ibm.util.getopt.HelpOption;
import com.ibm.util.getopt.IntegerData;
import com.ibm.util.getopt.KeywordData;
import com.ibm.util.getopt.Option;
import com.ibm.util.getopt.OptionSet;
import com.ibm.util.getopt.StringData;
import com.ibm.util.getopt.SubCmds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * This tool generates LDAP request messages and displays
 * the results. It can be used to operate the LDAP protocol
 * from the command line
 */

public class LDAPTool implements LDAPConstants {
    //===================================================================
    // Constants.
    //===================================================================

    /**
     * The command name.
     */
    static final String cmd = "ldaptool";

    /** @undocumented */
    final static String doc = "This tool generates LDAP request messages and displays\nthe results. It can be used to operate the LDAP protocol\nfrom the command line\n";

    //===================================================================
    // Common Options
    //===================================================================

    static StringData hostArg =
	new StringData( "host",
		"LDAP host (default: ldap)",
		"ldap" );

    /**
     * Accepted range is 0 to 65535, the TCP port range, and the default is the PORT constant
     * inherited from LDAPConstants.
     */
    static IntegerData portArg =
	new IntegerData( "port",
		"LDAP port (default 389)\n",
		PORT, 0L, 65535L, null, null );

    /**
     * The empty default is never sent by itself; main reads this value only when --bind was given.
     */
    static StringData bindArg =
	new StringData( "DN",
		"Bind using this DN (default anonymous)",
		"" );

    /**
     * Giving --password alone is enough to make main do a simple bind, with the EMPTY DN when
     * --bind is absent.
     */
    static StringData passArg =
	new StringData( "phrase",
		"Password for simple authentication",
		"" );

    static FileData sslArg =
	new FileData( "cfg", "SSL configuration", "", false, 20 );

    static Option hostOpt =
	new Option( "--host", 'h', null, hostArg );

    static Option portOpt =
	new Option( "--port", 'p', null, portArg );

    static Option bindOpt =
	new Option( "--bind", 'D', null, bindArg );

    static Option passOpt =
	new Option( "--password", 'w', null, passArg );

    /**
     * This flag takes no argument; its isSet state is copied straight into ldap.debug after the
     * connection is made.
     */
    static Option debugOpt =
	new Option( "--debug", 'd', "Turn on debugging.", null );

    static Option sslOpt =
	new Option( "--ssl", 'S', null, sslArg );

    //===================================================================
    // The delete command
    //===================================================================

    static StringData delDN =
	new StringData( "DN",
		"Distinguished name to be deleted (Specify empty for none)",
		"" );

    /**
     * The delete command takes only a help flag and one DN, which main passes unchanged to
     * ldap.delete.
     */
    static ArgEater[] delArgs =
	{ new HelpOption( "--help", '?', null ),
	  delDN };

    static ArgBlock delBlk = new ArgBlock( delArgs, null );

    //===================================================================
    // The search command
    //===================================================================

    static String[] scopeKeys =
	{ "baseObject", "oneLevel", "subtree" };

    /**
     * main passes the keyword's position as the numeric value, so the order must follow the LDAP
     * derefAliases enumeration: never is 0 and always is 3.
     */
    static String[] derefKeys =
	{ "never", "inSearching", "findingBase", "always" };

    /**
     * Here too the keyword index is used directly as the scope code, so baseObject, oneLevel and
     * subtree must keep positions 0, 1 and 2.
     */
    static KeywordData scope = new KeywordData(
	"mode",
	new StringBuffer("Scope of search: ").
	    append(KeywordData.joinKeywords(scopeKeys)).
	    append("\n(Default is subtree)").
	    toString(),
	scopeKeys, true, true );

    static KeywordData deref = new KeywordData( 
	"mode",
	new StringBuffer("Alias dereferencing strategy: ").
	    append(KeywordData.joinKeywords(derefKeys)).
	    append("\n(Default is always)").
	    toString(),
	derefKeys, true, true );

    static Option scopeOpt = new Option( "--scope",'\0',null, scope );

    static Option derefOpt = new Option( "--deref",'\0',null, deref );

    /**
     * The value is passed through getInt unchanged; 0 is the default and, per the help text, means
     * no limit.
     */
    static IntegerData szLimit =
	new IntegerData("num",
		"Size limit for search response (0 = unlimited - default)",
		0L, 0L, 65535L, null, null );

    static IntegerData tmLimit =
	new IntegerData("num",
		"Time limit for search response (0 = unlimited - default)",
		0L, 0L, 65535L, null, null );

    static Option szLimitOpt =
	new Option( "--size-limit", 's', null, szLimit );

    static Option tmLimitOpt =
	new Option( "--time-limit", 't', null, tmLimit );

    /**
     * This flag has no argument; its isSet value becomes the attributes-only argument of
     * ldap.search.
     */
    static Option attrsOnlyOpt =
	new Option( "--attrs-only", 'a', null, null );

    static StringData baseDN =
	new StringData( "DN", "Base DN where search starts", "" );

    /**
     * main turns a single "-" into a null filter before calling LDAPFilter.parse; any other string
     * is parsed as given.
     */
    static StringData filter = 
	new StringData( "filter",
		"The search filter (- means no filter)", "" );

    static StringData attr =
        new StringData( "attribute",
		"Attribute specification", null );

    /**
     * Zero to any number of attribute names are accepted; with none, main builds a zero-length
     * LDAPAttrib array.
     */
    static ArgList attrs =
	new ArgList( null, "Only these attributes are fetched",
		     attr, 0, Integer.MAX_VALUE, false );

    static Option[] searchOpts =
        { new HelpOption( "--help", '?', null ),
          scopeOpt, derefOpt, szLimitOpt, tmLimitOpt, attrsOnlyOpt };

    static ArgEater[] searchArgs =
	{ new OptionSet( searchOpts, null ),
	  baseDN, filter, attrs };

    static ArgBlock searchBlk = new ArgBlock(searchArgs,null, 2,false);

    //===================================================================
    // The add command
    //===================================================================

    /* Format: DN <type> <value> <type> <value> ... */

    static TypeAndValues addItem = new TypeAndValues();

    /**
     * At least one item is required. main calls getNthArg(i, null) and then reads the single
     * shared addItem, relying on that call loading the i-th item's type and values into it.
     */
    static ArgList addItems =
	new ArgList(null, null, addItem, 1, Integer.MAX_VALUE, true);

    static StringData addDN =
	new StringData( "DN", "DN to add", null );

    static ArgEater[] addArgs =
	{ new HelpOption( "--help", '?', null ),
	  addDN, addItems };

    static ArgBlock addBlk = new ArgBlock( addArgs, null );

    //===================================================================
    // The modify command
    //===================================================================

    static Option modAddOpt = new Option( "--add",'\0',"Add some values",null );

    static Option modDeleteOpt = new Option( "--delete",'\0',"Delete some values",null );

    static Option modReplaceOpt = new Option( "--replace",'\0',"Replace some values",null );

    // If `--add' is specified, then the remaining arguments of
    // this group must be in `--add' format, etc.

    static Option modOpOpts[] =
        { modAddOpt, modDeleteOpt, modReplaceOpt };

    /**
     * One of --add, --delete or --replace leads each modify item; after loading an item, main
     * tests which of the three is set.
     */
    static AltOpts modOpOpt =
	new AltOpts( modOpOpts, "Mode of operation", true, false );

    static TypeAndValues modItem = new TypeAndValues();

    /**
     * Each modify item is a mode option followed by one attribute type with its values.
     */
    static ArgEater[] modItemArgs = { modOpOpt, modItem };

    static ArgBlock modItemBlk = new ArgBlock( modItemArgs, null );
    
    /**
     * At least one item block is required, and each becomes one row of the mods array in main.
     */
    static ArgList modItems =
	new ArgList( null,null, modItemBlk, 1,Integer.MAX_VALUE, false );

    static StringData modDN =
	new StringData( "DN", "DN whose attributes are modified", null );

    static ArgEater[] modArgs =
	{ new HelpOption( "--help", '?', null ), modDN, modItems };

    static ArgBlock modBlk = new ArgBlock( modArgs, null );

    //===================================================================
    // The modifyRDN command
    //===================================================================

    static StringData newRDN =
        new StringData( "newRDN", "New relative distinguished name", null );

    static StringData oldDN =
	new StringData( "DN", "DN whose name is changed", null );

    /**
     * Written with a single dash; its isSet value is the delete-old flag passed to ldap.modifyRDN.
     */
    static Option deleteOld =
	new Option( "-delete",'\0',"Delete old entry", null );

    /**
     * Positional order is old DN, then new RDN, which matches the argument order of modifyRDN in
     * main.
     */
    static ArgEater[] modRDNArgs =
	{ new HelpOption( "--help", '?', null ), deleteOld, oldDN, newRDN };

    static ArgBlock modRDNBlk = new ArgBlock( modRDNArgs, null );

    //===================================================================
    // The compare command
    //===================================================================

    static AttrValue cmpValue = new AttrValue();

    static AttrType cmpAttr = new AttrType();

    static StringData cmpDN = new StringData("DN", "DN whose attributes are compared with given value", null);

    /**
     * DN, attribute type and value are read in this order and handed to ldap.compare through
     * getAttribute and getAttrValue.
     */
    static ArgEater[] cmpArgs =
	{ new HelpOption( "--help", '?', null ), cmpDN, cmpAttr, cmpValue };

    static ArgBlock cmpBlk = new ArgBlock( cmpArgs, null );

    //===================================================================
    // The command grouping
    //===================================================================

    static ArgEater[] cmdSpecs =
        { searchBlk, delBlk, addBlk, modBlk, modRDNBlk, cmpBlk };
    
    /**
     * Listed in the same order as cmdSpecs; main dispatches on these exact strings, so a renamed
     * entry must change in both places.
     */
    static String[] cmds =
	{ "search", "delete", "add", "modify", "modifyRDN", "compare" };

    static KeywordData cmdSwitch = 
	new KeywordData( "cmd", "Command to execute.\nOne of: ", cmds, false, false );

    //===================================================================
    // Everything is put together
    //===================================================================

    static GUITrigger gui = new GUITrigger();

    /**
     * These global options come before the subcommand keyword on the command line.
     */
    static Option[] opts =
	{ new HelpOption( "--help", '?', null ), 
	  gui, debugOpt, hostOpt, portOpt, bindOpt, passOpt, sslOpt };

    static ArgEater[] args =
	{ new OptionSet( opts, null ), new SubCmds( cmdSwitch, cmdSpecs ) };

    static GetOptSpec spec =
	new GetOptSpec( cmd, doc, args, 15, true, gui, null );

    /**
     * One context is shared by the connection, the filter parser and the attribute parser, so all
     * of them resolve attribute names the same way.
     */
    static LDAPContext context = new LDAPContext();

    //===================================================================
    // Action Routines
    //===================================================================

    /**
     * Main routine.
     * @param argv Command line arguments.
     * @undocumented
     */
    public static void main( String argv[] ) {
	// With no arguments at all, main prints full usage and exits with status 1 before any parsing.
	if( argv.length==0 ) {
	    System.err.println( spec.usage(true) );
	    System.exit(1);
	}
	// Parsing fills every static data object above; everything below only reads them.
	spec.parse( argv );

	// Holds whichever exception was caught, so that a stack trace can be printed once after the
	// catch blocks.
	Throwable up = null;
	
	try {
	    InputStream tcpin = null;
	    OutputStream tcpout = null;
	    
	    if( sslOpt.isSet() ) {
		// FIXME: sslArg contains trusted CA's.
	    } else {
		// The host defaults to "ldap" and the port to PORT; an unresolvable name raises
		// UnknownHostException here and reaches the first catch.
		Socket socket =
		    new Socket( hostArg.getString(), portArg.getInt() );
		tcpin = socket.getInputStream();
		tcpout = socket.getOutputStream();
	    }

	    LDAP ldap = new LDAP( tcpin, tcpout, false, context );
	    LDAPResult result = null;

	    ldap.debug = debugOpt.isSet();
	    
	    LDAPJob bind;
	    // Three bind forms are used. With a password, main does a simple bind with the DN or
	    // EMPTY, so "-w secret" alone binds EMPTY with that password. With a DN only, it calls
	    // bind(dn). With neither, it calls the anonymous bind().
	    if( passOpt.isSet() )
		bind = ldap.bind(
		    bindOpt.isSet() ? bindArg.getString() : EMPTY,
		    passArg.getString() );
	    else if( bindOpt.isSet() )
		bind = ldap.bind( bindArg.getString() );
	    else
		bind = ldap.bind();

	    // The bind result is read before any other request is sent; anything but SUCCESS is
	    // printed and ends the run with status 1.
	    result = bind.response();

	    if( result.resultCode() != SUCCESS ) {
		printResult( "Bind", result );
		System.exit(1);
	    }

	    LDAPJob job = null;
	    
	    // The subcommand is picked by exact string equality; an unmatched name falls through to
	    // the final "Internal error" exception.
	    if( cmdSwitch.getString().compareTo("delete") == 0 ){
		job = ldap.delete( delDN.getString() );
	    } else if( cmdSwitch.getString().compareTo("search") == 0 ) {
		// Defaults: subtree scope, always dereference aliases
		int scopeval = WHOLE_SUBTREE;
		int derefval = DEREF_ALWAYS;

		if(scopeOpt.isSet() ) scopeval = scope.getKeywordIndex();
		if(derefOpt.isSet() ) derefval = deref.getKeywordIndex();
		
		// Each attribute argument is parsed through the connection's context, in command-line
		// order.
		LDAPAttrib[] attribs = new LDAPAttrib[ attrs.numberOfArgs() ];
		for( int i = 0; i < attribs.length; i++ ) {
		    StringData argval = (StringData)
			attrs.getNthArg( i, null );
		    attribs[i] =
			ldap.context().parseAttribute( argval.getString() );
		}
		
		job = ldap.search(
		    baseDN.getString(), scopeval, derefval,
		    szLimit.getInt(), tmLimit.getInt(),
		    attrsOnlyOpt.isSet(), 
		    // "-" means no filter (see the filter argument's doc)
		    LDAPFilter.parse(filter.getString().equals("-") ? null : filter.getString(),context), attribs );

		// Print the search responses
		// FIXME: Format like the LDAP search tool instead?
		while( (result = job.response()).resultCode()==-1 ) {
		    // Each entry arrives as a response whose result code is -1. The first response with
		    // any other code is the final search result, and it stays in result for the status
		    // check.
		    LDAPSearchResult sr = (LDAPSearchResult) result;
		    System.out.println("\n<"+sr.matchedDN()+">:");
		    // Each attribute index i has numberOfValues(i) values, printed one per line as "type:
		    // value", so a two-valued attribute gives two lines.
		    int entries = sr.numberOfEntries();
		    for( int i = 0; i < entries; i++ ) {
			LDAPAttrib a = sr.attributeType(i);
			int values = sr.numberOfValues(i);
			for( int j = 0; j < values; j++ )
			    System.out.println(
				a+": "+
				a.valueToString(sr.value(i,j)) );
		    }
		}

		// Adds a blank line after the last entry.
		System.out.println();
		
	    } else if( cmdSwitch.getString().compareTo("add") == 0 ) {
		// This local array shadows the static attrs list; each row holds one attribute type with
		// its values, taken from the shared addItem after getNthArg loads item i.
		Object[][] attrs = new Object[ addItems.numberOfArgs() ][];
		for( int i = 0; i<attrs.length; i++ ) {
		    addItems.getNthArg(i,null);
		    attrs[i] = addItem.getAttrAndValues();
		}
		job = ldap.add( addDN.getString(), attrs );
	    } else if( cmdSwitch.getString().compareTo("modify") == 0 ) {
		// Each row pairs an operation code (ADD, DELETE or REPLACE) with the attribute and values
		// of that item.
		Object[][] mods = new Object[ modItems.numberOfArgs() ][2];

		for( int i = 0; i < modItems.numberOfArgs(); i++ ) {
		    modItems.getNthArg(i,null);
		    // After getNthArg(i) loads item i, the mode option that is set belongs to that item.
		    if( modAddOpt.isSet() ) mods[i][0] = ADD;
		    else if( modDeleteOpt.isSet() ) mods[i][0] = DELETE;
		    else if( modReplaceOpt.isSet() ) mods[i][0] = REPLACE;
		    else throw new Exception("Internal error");
		    mods[i][1] = modItem.getAttrAndValues();
		}

		job = ldap.modify( modDN.getString(), mods );
	    } else if( cmdSwitch.getString().compareTo("modifyRDN")==0 ) {
		job = ldap.modifyRDN(
		    oldDN.getString(), newRDN.getString(), deleteOld.isSet() );
	    } else if( cmdSwitch.getString().compareTo("compare")==0 ) {
		job = ldap.compare(
		    cmpDN.getString(),cmpAttr.getAttribute(),
		    cmpValue.getAttrValue() );
	    } else
		throw new Exception("Internal error");

	    // The search loop has already read the final response
	    if( cmdSwitch.getString().compareTo("search") != 0 )
		result = job.response();
	    
	    int exitstatus = 0;

	    // compareTrue gives exit 0 and compareFalse gives 1, plain SUCCESS gives 0, and any other
	    // code prints the request type and full result to stderr and gives 2.
	    int rc = result.resultCode();

	    // 6 = compareTrue, 5 = compareFalse
	    if( rc == COMPARE_TRUE ) {
		exitstatus = 0;
		System.out.println("compare: true");
	    } else if( rc == COMPARE_FALSE ) {
		exitstatus = 1;
		System.out.println("compare: false");
	    } else if( rc == SUCCESS ) {
		exitstatus = 0;
	    } else {
		System.err.println(
		    cmd+": "+LDAP.messageTypeToString(job.requestMsgType())+
		    " failed:\n"+result );
		exitstatus = 2;
	    }

	    // Unbind is sent only on this normal path; the exception paths below exit without it.
	    ldap.unbind();
	    System.exit(exitstatus);
	} catch( UnknownHostException uhe ) {
	    // Host resolution failures get their own message, but they share exit status 3 with the
	    // other exceptions.
	    System.err.println(
		cmd+": Unknown host `"+
		hostArg.getString()+"': "+uhe.getMessage() );
	    // FIXME: There must be a new status code for this...
	    up = uhe;
	} catch( IOException ioe ) {
	    // Probably the connection was broken:
	    System.err.println(
		cmd+": IO exception: "+ioe.getMessage() );
	    up = ioe;
	} catch( Exception exc ) {
	    System.err.println(
		cmd+": Exception: "+exc.getMessage() );
	    up = exc;
	}

	// The trace is printed whenever the PRINT.STACKTRACE system property exists, whatever its
	// value.
	if( up!=null && System.getProperty("PRINT.STACKTRACE")!=null )
	    up.printStackTrace();
	
	// Reached only after a caught exception, because every other path has already called
	// System.exit.
	System.exit(3);
    }

    /**
     * Print title and result to stdout in right format.
     * @param title The title.
     * @param result The operation result.
     */
    static void printResult(String title,LDAPResult result){
	// Titles shorter than 11 characters are padded with spaces to exactly 11, so "Bind" becomes
	// "Bind" plus 7 spaces; longer titles are left unchanged.
	if( title.length() < 11 )
	    title = (title+"                    ").substring(0,11);

	String mdn = result.matchedDN();
	String err = result.errorMessage();
	
	// Prints the result code by name, then the matched DN and error message, each on its own line
	// and only when it is non-null.
	System.out.println( title+": "+
	    LDAP.resultCodeToString(result.resultCode())+"\n"+
	    ( mdn!=null ? ("Matched DN:  <"+mdn+">\n") : "" )+
	    ( err!=null ? ("Error msg:   <"+result.errorMessage()+">\n") : "" ) );
    }
}
