package com.ibm.sketch.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

//  ===========
//  Description 
//  -----------
//  This abstract class can be used as the basis of applications that
//  are launched only with command lines.

public abstract class CommandLineApplication
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private boolean deep;

	/**
	 * Accumulates over every parseFile call and is never cleared, so a second command line adds to
	 * the files of the first.
	 */
	private Vector files = new Vector();


	/**
	 * Tells whether an invalid command line throws an ArgumentException
	 * instead of printing help and exiting
	 */
	protected boolean throwArgumentException = false;

	/** 
	 * This method will return the application name to be used in help
	 * messages
	 */
	abstract public String getApplicationName();


	/** 
	 * This method will return the file extensions this application
	 * will process: with a file extension name equals to one of the
	 * extension returned itemsin the array, they will be candidate
	 * for the process() method.
	 */
	abstract public String [] getFileExtensions();


	/**
	 * Return all the files to be processed.
	 */
	public File[] getFiles()
	{
		// Returns null, not an empty array, when no file was collected.
		File[] files = null;
		if (this.files.size()>0) {
			files = new File[this.files.size()];
			this.files.copyInto(files);
		}
		return files;
	}
	

	/**
	 * This method will display a help message in a provided stream. It
	 * can be overriden to provide specific options
	 */
	protected void help(PrintStream stream)
	{
		stream.println("Usage : "+getApplicationName()+" [-options] file1 file2 ... fileN");
		stream.println(" where options include :");
		stream.println("-r  if fileI is a directory, all its subdirectories will be processed recursively");
		stream.println("-? -help  help");
	}


	/**
	 * Tells wether the processing is to be performed in subdirectories
	 * or not, depending on the -r (recursive) command line option
	 */
	public boolean isDirectoriesRrocessedRecursively()
	{
		return deep;
	}


	/**
	 * Returns the list of all the files matching the file extensions
	 * and located in the file hierachy represented in the argument.
	 */
	protected Vector listFiles(File fileOrDirectory)
	{
		// DeepFilter accepts directories, so the recursion descends; SimpleFilter rejects them, so
		// only the files directly inside the named directory are listed.
		if (deep)
			return listFiles(fileOrDirectory, new DeepFilter());
		else
			return listFiles(fileOrDirectory, new SimpleFilter());
	}


	/**
	 * Returns the list of all the files matching the given filter and
	 * located in the file hierachy represented in the argument.
	 */
	protected Vector listFiles(File aFileOrDirectory, FileFilter aFileFilter)
	{
		Vector toReturn = new Vector();
		if (aFileOrDirectory.isDirectory())
		{
			File directory = aFileOrDirectory;
			// File.listFiles returns null on an I/O error, giving an empty result.
			File[] files = directory.listFiles(aFileFilter);
			if (files!=null) {
				for (int i = 0; i < files.length; i++)
				{
					toReturn.addAll(listFiles(files[i], aFileFilter));
				}
				
				return toReturn;
			}
		}
		else
		{
			// A plain file argument is kept even if its extension does not match.
			toReturn.add(aFileOrDirectory);
			return toReturn;
		}
		return toReturn;
	}


	/** 
	 * This method parses the command line and sets the state of the
	 * utiliy accordingly
	 */
	protected void parseCommandLine(String[] tokens)
	{
		// No arguments prints help to stderr and exits with status 0, regardless of
		// throwArgumentException.
		if (tokens.length == 0) {
			help(System.err);
			System.exit(0);
		}
		
		boolean filesReached = false;
		for (int i = 0; i<tokens.length; i++)
		{
			// Options are recognised only before the first file; later tokens starting with "-"
			// are taken as file names. An empty token makes substring(0,1) throw
			// StringIndexOutOfBoundsException.
			if (tokens[i].substring(0,1).equals("-")&&!filesReached)
				i += parseOption(tokens,i);
			else
			{
				parseFile(tokens,i);
				filesReached = true;
			}
		}
		// Options alone, such as just "-r", also print help and exit 0.
		if (!filesReached)
		{
			help(System.err);
			System.exit(0);
		}
	}


	/** 
	 * This method parses the file specification
	 */
	protected void parseFile(String[] argv, int index)
	{
		// arguments containing a "*" wildcard are skipped
		if ((argv[index]!=null)&&(argv[index].indexOf('*')>=0)) return;

		files.addAll(listFiles(new File(argv[index])));
	}

	
	/** 
	 * This method parses an option in a command line and sets the
	 * state of the utiliy accordingly.It returns the index increment
	 * that might be caused by the completion of the process
	 */
	protected int parseOption(String[] tokens, int index)
	{
		// The return value is added to the loop index, so an option that consumes following tokens
		// must return their count; every option here returns 0.
		String option = tokens[index].substring(1);

		if (option.equals("?")||option.equals("help"))
		{
			// Help goes to stdout and parsing continues; it does not exit.
			help(System.out);
		}
		else if (option.equals("r"))
		{
			deep = true;
		}
		else if (throwArgumentException) {
			throw new ArgumentException(option+" is an invalid option.\n\n"+help());
		}
		else
		{
			System.out.println(option+" is an invalid option.");
			help(System.out);
			// Exits with status 0 even for an invalid option.
			System.exit(0);
		}
		return 0;
	}

	/** 
	 * This method will return the application help in a string (see
	 * help(PrintStream))
	 */
	protected String help()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Captures the help text using the platform default encoding.
		help(new PrintStream(baos));
		String toreturn = baos.toString();
		try
		{
			baos.close();
		}
		catch (IOException ioEx)
		{
		}
		return toreturn;
	}


	/** 
	 * This method is called once the command line options and files
	 * have been parsed. It should be overriden by the application
	 * itself so that it can process the files specified on the command
	 * line.
	 */
	abstract protected void process();


	/**
	 * Use this method to handle a command line
	 */
	public void processFromCommandLine(String[] tokens)
	{
		// Parsing may call System.exit, in which case process() is never reached.
		parseCommandLine(tokens);
		process();
	}


	/**
	 * If a call to processFromCommandLine results in an invalid
	 * command line, then if the flag is set to true, an
	 * ArgumentException is thrown. Otherwise, an error message is
	 * displayed and help(). A call to System.exit is also performed.
	 * By default, thsi flag is set to false.
	 */
	public void setThrowArgumentException(boolean aBoolean)
	{
		throwArgumentException = aBoolean;
	}


	/**
	 * See setThrowArgumentException(boolean)
	 */
	public boolean throwArgumentException()
	{
		return throwArgumentException;
	}


	/**
	 * =========== Inner class =================
	 */
	private class DeepFilter implements FileFilter
	{
		public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		public boolean accept(File f)
		{
			if (f.isDirectory())
				return true;
			else
			{
				String [] ext = getFileExtensions();
				if (ext!=null)
				{
					for (int i = 0 ; i < ext.length ; i++)
					{
						// Case-sensitive suffix test on the whole path with a leading dot:
						// extension "xsd" matches "a.xsd" but not "a.XSD" or "axsd". A null
						// extension list accepts no files.
						if (f.toString().endsWith("."+ext[i])) return true;
					}
					return false;
				}
				else return false;
			}
		}
	}


	/**
	 * =========== Inner class =================
	 */
	private class SimpleFilter implements FileFilter
	{
		public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		public boolean accept(File f)
		{
			if (f.isDirectory())
				return false;
			else
			{
				String [] ext = getFileExtensions();
				if (ext!=null)
				{
					for (int i = 0 ; i < ext.length ; i++)
					{
						if (f.toString().endsWith("."+ext[i])) return true;
					}
					return false;
				}
				else return false;
			}
		}
	}

}
