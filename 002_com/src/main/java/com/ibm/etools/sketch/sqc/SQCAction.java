/*
 * Runs a schema quality checker on the files in the workbench selection, writes one XML report per
 * schema into a SchemaAnalysis directory beside it, and then sums up the outcome in dialogs. The
 * workbench first calls selectionChanged and setActivePart to store the selection and the part.
 * run(IAction) then resets the per-run fields, resolves the stylesheet once, and passes this
 * object to a ProgressMonitorDialog, which calls run(IProgressMonitor). That method fills the
 * error list, the problem counters and the list of problem files, and run(IAction) reads them
 * after the dialog returns. Selecting a report file re-checks the schema that report came from.
 */
package com.ibm.etools.sketch.sqc;

import com.ibm.sketch.util.ArgumentException;
import com.ibm.sketch.util.SchemaQualityChecker;
import com.ibm.xml.ecm.schema.ProgressMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

/**
 * Object action delegate that runs the schema quality checker on the
 * selected files and saves a schema analysis report for each of them.
 * @see IObjectActionDelegate
 */
public class SQCAction implements IObjectActionDelegate, IRunnableWithProgress {
	/**
	 * The constructor.
	 */
	public SQCAction() {
	}
	
	/**
	 * Last structured selection received by selectionChanged; it is null until the first such
	 * call, and run(IProgressMonitor) iterates it directly.
	 */
	protected IStructuredSelection currentSeclection;
	
	/**
	 * run(IAction) takes the shell for every dialog from this part, so setActivePart must have
	 * been called before run.
	 */
	protected IWorkbenchPart workbenchPart;
	
	/**
	 * Used to find the install location for the stylesheet and to write every logged failure.
	 */
	public static final Plugin plugin = Platform.getPlugin("com.ibm.etools.sketch.sqc");
    public static final String SQC_PROBLEM_MARKER = "org.eclipse.core.resources.problemmarker";
    
    public static final boolean DEBUG = false;
    
    public static final String REVALIDATION_ACTION_ID = "com.ibm.etools.sketch.sqc.SQCRevalidation";
    
    /**
     * The name of the fileExtensions extension point (value 
     * <code>com.ibm.etools.sketch.sqc.fileExtension</code>).
     */
    public static final String SQC_EXTENSION_POINT = "com.ibm.etools.sketch.sqc.fileExtension";
    
    /**
     * Lazily built cache from a file extension to the checker option tokens contributed for it.
     * Once built it is returned as is for the life of the class, so the registry is read only
     * once.
     */
    private static HashMap fileExtension_options = null;
    
    /**
     * Reads every element of the extension point and skips those lacking fileExtension or options.
     * It splits options on whitespace and appends the tokens to that extension's list, so several
     * contributions for one extension merge in registry order. For example, two "xsd" elements
     * with options "-a -b" and "-c" yield [-a, -b, -c].
     */
    private static HashMap getFileExtensionMap() {
    	if (fileExtension_options != null)
    		return fileExtension_options;
        IConfigurationElement[] extensions
            = Platform.getPluginRegistry().getConfigurationElementsFor(SQC_EXTENSION_POINT);
        // The empty map is stored before the null check, so an empty registry result is cached as
        // well.
        fileExtension_options = new HashMap();
        
      	if (extensions == null)
    		return fileExtension_options;
    		
        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement extension = extensions[i];
            String fileExtension = extension.getAttribute("fileExtension");
            if (fileExtension == null)
            	continue;
            String options = extension.getAttribute("options");
            if (options == null)
            	continue;
            StringTokenizer tokenizer = new StringTokenizer(options);
            Collection collection = (Collection)fileExtension_options.get(fileExtension);
            if (collection == null) {
            	collection = new Vector();
            	fileExtension_options.put(fileExtension, collection);
            }
            while (tokenizer.hasMoreTokens())
            	collection.add(tokenizer.nextToken());     	
        }
        
        return fileExtension_options;
    }

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Kept only so that run(IAction) can reach the shell through the part's site.
		workbenchPart = targetPart;
	}
	
	/**
	 * Messages for files that could not be processed; each entry is shown by run(IAction) after
	 * the worker finishes.
	 */
	private Vector warnings = new Vector();
    private Vector errors = new Vector();
    /**
     * Set once any report contains an error element whose severity is not "0"; this decides
     * between the warning dialog and the error dialog.
     */
    private boolean errorFound = false;
    /**
     * Total of error elements across all reports written in this run, warnings included.
     */
    private int numberOfProblems = 0;
    /**
     * Newline-separated display names of reports that have problems, filled after the file loop
     * completes.
     */
    private StringBuffer filesWithProblems = null;
    private int numberOfFilesWithProblems = 0;
    private File commonDirOfInputFiles ; // the common directory of the input files if all the input files are under the same directory
	/**
	 * Cleared as soon as two inputs have different parents; while it is true, progress text and
	 * the summary show short names instead of full paths.
	 */
	private boolean inputFilesUnderTheSameDir = true;

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
        // The same delegate instance serves every invocation, so all per-run state is reset here
        // before the worker starts.
        warnings.clear();
        errors.clear();
        numberOfProblems = 0;
        filesWithProblems = new StringBuffer();
        errorFound = false;
        commonDirOfInputFiles = null;
        inputFilesUnderTheSameDir = true;
		
		Shell shell = workbenchPart.getSite().getShell();
		
		// The stylesheet URL is static and resolved only on the first successful attempt. If
		// resolution fails it stays null, reports are saved without a stylesheet link, and the
		// next run tries again.
		if (SQCAction.styleSheetURL == null) {
            try {
            	//the file SimpleErrorReport.xsl has to be resolved
            	URL url = Platform.resolve(plugin.getDescriptor().getInstallURL());
            	styleSheetURL = new URL(url, "SimpleErrorReport.xsl");
            } catch (Exception e) {
            	//if the style sheet is not found, the reports are saved without it
           		MessageDialog.openError(shell, "Error", "stylesheet not found due to the following error :\n "+e.getMessage());
            }
        }
                
        // Run the checker in a progress monitor dialog
        try {
        	// fork=true runs run(IProgressMonitor) off the UI thread, and cancelable=true enables
        	// the cancel button. dialog.run blocks until the worker returns, so the fields read
        	// below are complete.
        	ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
			dialog.run(true, true, this);
		} catch (InvocationTargetException e) {
			// The failure is rethrown unchecked, with the full stack trace text as the message.
			final StringWriter sw= new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			throw new RuntimeException(sw.getBuffer().toString());
		} catch (InterruptedException e) {
			final StringWriter sw= new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			throw new RuntimeException(sw.getBuffer().toString());
		}
		
		//there is error
      	if (errors.size()>0) {
      		if (warnings.size()>0) {
      			StringBuffer s = new StringBuffer(); 
      			for (int i=0; i<errors.size(); i++) s.append("\n" + errors.get(i).toString());
      			for (int i=0; i<warnings.size(); i++) s.append("\n" + errors.get(i).toString());
      			boolean moreThanOne = warnings.size() > 1;
        		MessageDialog.openError(shell, "Errors", warnings.size() + errors.size() + " problem"+ (moreThanOne ? "s" : "") +" found. "+s);
      		} else {
      			StringBuffer s = new StringBuffer(); 
      			// The word "error" gets a plural "s" only when there are two or more entries.
      			boolean moreThanOne = (errors.size() >1);
      			for (int i=0; i<errors.size(); i++) s.append("\n" + errors.get(i).toString());
      			MessageDialog.openError(shell, "Errors", errors.size() + " error" + (moreThanOne ? "s" : "") + " found. "+s);
      		}
      	}
      	// When nothing was found and nothing failed, an information dialog is shown. Otherwise the
      	// severity scan picks the dialog. For example, 3 error elements of severity "0" in 2 files
      	// give "3 warnings found. Please look at the following files :" followed by both names.
      	if (numberOfProblems == 0) {
      		if (errors.size() == 0)
      			MessageDialog.openInformation(shell, "Valid Schema(s)", "No problem found");
      	} else {
			boolean moreThanOneProblem = (numberOfProblems >1);
			boolean moreThanOneFile = (numberOfFilesWithProblems >1);
			if (!errorFound) {
				MessageDialog.openWarning(shell, 
					"Warnings ", numberOfProblems + " warning"+ (moreThanOneProblem ? "s" : "") +" found. Please look at the following file" +(moreThanOneFile ? "s" :"")+ " : \n"+filesWithProblems);
			} else {
				MessageDialog.openError(shell, 
					"Errors", numberOfProblems + " problem" + (moreThanOneProblem ? "s" : "") + " found. Please look at the following file" + (moreThanOneFile ? "s" :"") + " : \n" + filesWithProblems);
			}
			
      	}
	}
	
	/**
	 * A report is named after its schema plus one of these suffixes, and only one of the three
	 * kinds is kept per schema.
	 */
	public static final String ERROR_REPORT_SUFFIX = ".err.xml" ;
	public static final String WARNING_REPORT_SUFFIX = ".warn.xml" ;
	public static final String NO_ERROR_REPORT_SUFFIX = ".clean.xml" ;
	public static final String SCHEMA_ANALYSIS_DIR_NAME = "SchemaAnalysis" ;
	

	/**
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(IProgressMonitor)
	 */
	public void run(IProgressMonitor progressMonitor) {
		// Run the SQC
        Vector reports = new Vector();
        // getFileForLocation returns null for locations outside the workspace; this is used below
        // both to detect that case and to skip it.
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        // The first pass collects a java.io.File for each IFile (other selected objects are
        // ignored) and works out whether all of them share one parent. For example, a/x.xsd and
        // a/y.xsd keep the flag true with common directory a, while adding b/z.xsd clears it for
        // the rest of the run.
        Vector slfiles = new Vector();
         
		for (Iterator it = currentSeclection.iterator(); it.hasNext(); ) {
			Object o = it.next();
			if (o instanceof IFile) {
				IFile ff= (IFile)o;
				if (inputFilesUnderTheSameDir) {
					File parent = ff.getLocation().toFile().getParentFile();
					if (commonDirOfInputFiles == null) {
						if (parent != null) 
							commonDirOfInputFiles = parent;
						else //the common directory is the root
							inputFilesUnderTheSameDir = false;
					} else {
						if (!commonDirOfInputFiles.equals(parent))
							inputFilesUnderTheSameDir = false;
					}
				}
				slfiles.add(ff.getLocation().toFile());
			}
		}

		//set up the progress monitor
		ProgressMonitor monitor = new SQCProgressMonitor(progressMonitor);
		// Both maps go to getTotalWork and to the lint object of every checker in the loop, so
		// data keyed by location URI is shared across all files of this run.
		HashMap visitedLocationURIToGraph = new HashMap();
		HashMap visitedLocationURIToXMLSchemaData = new HashMap();
		if (slfiles.size()>0) {
			File[] filesToProcess = (File[])slfiles.toArray(new File[slfiles.size()]);
			try {
	            // The total work from getTotalWork sizes the monitor. If that call throws, the
	            // task is begun and ended at once and the monitor set to null, so the loop runs
	            // without progress, subtask text or cancel checks.
	            int totalJob = SchemaQualityChecker.getTotalWork(filesToProcess, visitedLocationURIToGraph, visitedLocationURIToXMLSchemaData);
	            monitor.beginTask("Validating schema document 1 of " + filesToProcess.length ,totalJob);
			} catch (Exception e) {
				monitor.beginTask("Validating schema document 1 of " + filesToProcess.length , 100);
				//we will not be using the monitor. Forget it.
				monitor.done();
				monitor = null;
			}
		}
		int fileIndex = 0;
		
		try {
			// Cancelling stops the loop before the next selected object; a file already being
			// checked finishes first.
			for (Iterator it = currentSeclection.iterator(); it.hasNext() && (monitor == null || !monitor.isCanceled());) {
				Object o = it.next();
				if (o instanceof IFile) {
					IFile originalIFile = (IFile)o;
					// fileIndex counts only IFile entries, the same ones collected into slfiles,
					// so "N of M" matches. The first task name was already set in beginTask.
					fileIndex ++;
					if (fileIndex > 1 && monitor != null) monitor.setTaskName("Validating schema document "+fileIndex+" of "+slfiles.size());
					IFile ifile = originalIFile;
					IFile reportToStore = null;
					// A selected report is mapped back to its schema, with the ".err.xml" suffix
					// tested first. For example, /p/SchemaAnalysis/a.xsd.warn.xml maps to
					// /p/a.xsd, and the report is deleted before the schema is checked again.
					if (ifile.toString().endsWith(ERROR_REPORT_SUFFIX) ||  ifile.toString().endsWith(WARNING_REPORT_SUFFIX) || ifile.toString().endsWith(NO_ERROR_REPORT_SUFFIX)) {
						String reportSuffix = ifile.toString().endsWith(ERROR_REPORT_SUFFIX) ? ERROR_REPORT_SUFFIX : 
							(ifile.toString().endsWith(WARNING_REPORT_SUFFIX) ? WARNING_REPORT_SUFFIX : NO_ERROR_REPORT_SUFFIX);
							
						// Find the original file
						File schemaFile= ifile.getLocation().toFile();
						// the report must be in a SchemaAnalysis directory that has a parent
						File schemaAnalysisDir = schemaFile.getParentFile();
						// Reports outside a directory named SchemaAnalysis, or in one with no
						// parent, are recorded as errors and skipped.
						if (!SCHEMA_ANALYSIS_DIR_NAME.equals(schemaAnalysisDir.getName()) || schemaAnalysisDir.getParentFile() == null) {
							errors.add("A schema analysis file must be under the "+SCHEMA_ANALYSIS_DIR_NAME+" directory generated by SQC plugin."
								+ "Invaid schema analysis : "+ifile);
							continue;
						}
						File parentDir =  schemaAnalysisDir.getParentFile();
						String name =  schemaFile.getName();
						// Remove the report suffix from the file name if any 
						int index = name.indexOf(reportSuffix);
						if (index != -1) {
							name= name.substring(0, index);
							File originalFile = new File(parentDir, name);
							reportToStore = ifile;
							// A schema outside the workspace cannot be resolved, so it is recorded
							// as an error and skipped.
							ifile = workspaceRoot.getFileForLocation(new Path(originalFile.toString()));
							if (ifile == null) {
								errors.add("Input file not found :"+originalFile);
								continue;
							}
							
							// Delete the error report
							try {
									// The report is removed on disk, then its folder is refreshed
									// so the workspace drops the stale resource.
									reportToStore.getLocation().toFile().delete();
									reportToStore.getParent().refreshLocal(IResource.DEPTH_ONE,null);
									
							} catch (Exception e) {
								plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
								errors.add("error while deleting "+reportToStore+" (see log for more details):"+e.getMessage());
								continue;
							}
						}
					}
					final File file = ifile.getLocation().toFile();
					
		            file.getParent();

		            // The analysis directory sits beside the schema and is created with any
		            // missing parents.
		            final File schemaDirectory = new File(file.getParentFile(), SCHEMA_ANALYSIS_DIR_NAME);
		            if (!schemaDirectory.exists())
		            	schemaDirectory.mkdirs();
					// The checker always writes to the ".err.xml" name first; the file is renamed
					// later according to the outcome.
					File reportFile = new File(schemaDirectory, file.getName()+".err.xml");
					//we only keep one kind of the three possible reports: error, warning and no warning
					try {
						// Old clean and warning reports are deleted so that only the new report
						// remains. The folder is refreshed first so the workspace knows the file
						// exists before the forced delete.
						final IResource oldNoWarningReport = workspaceRoot.getFileForLocation(new Path(new File(schemaDirectory, file.getName()+".clean.xml").toString()));
						if (oldNoWarningReport != null) {
							//delete old reports since we are going to add a new one
							oldNoWarningReport.getParent().refreshLocal(IResource.DEPTH_ONE,null);					
							oldNoWarningReport.delete(true, null);
						}
						final IResource oldWarningReport = workspaceRoot.getFileForLocation(new Path(new File(schemaDirectory, file.getName()+".warn.xml").toString()));
						if (oldWarningReport != null) {
							//delete old reports since we are going to add a new one
							oldWarningReport.getParent().refreshLocal(IResource.DEPTH_ONE,null);
							oldWarningReport.delete(true, null);
						}
					} catch (CoreException e) {
						plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
						errors.add("error while deleting files. See log for more details.");
						continue;
					} 
					
					// A new checker is made for each file, but it shares the two location maps
					// built above.
					SchemaQualityChecker checker = new SchemaQualityChecker();
					if (monitor != null) checker.setProgressMonitor(monitor);
					checker.getLint().setLocURI2Graph(visitedLocationURIToGraph);
					checker.getLint().setLocURI2XMLSchemaData(visitedLocationURIToXMLSchemaData);
					
					// The fixed arguments end with the report path and then the schema path, and
					// extension options are placed in front. For example, "xsd" mapped to [-x]
					// gives [-x, -indicateProgress, -reportAsXML, report, schema]. A file without
					// an extension gets no extra options.
					Collection c = new Vector(Arrays.asList(new String [] { "-indicateProgress", "-reportAsXML", reportFile.toString(), file.toString() }));
					Collection options = (Collection)getFileExtensionMap().get(ifile.getFileExtension());
					Collection checkerArgs;
					if (options == null) 
						checkerArgs = c; 
					else {
						checkerArgs= new Vector(options);
						checkerArgs.addAll(c);
					}
					//fire the run
					checker.setThrowArgumentException(true);
					// An ArgumentException returns from the whole method. The remaining files and
					// the listing of problem files are then skipped, and only the finally block
					// runs.
					try {
						checker.processFromCommandLine((String[])checkerArgs.toArray(new String[checkerArgs.size()]));
					} catch (ArgumentException e) {
						plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
						errors.add("SQC command line arguments are not valid." + ifile.getFullPath().toString()+" was not processed. See log for more details");
						// invalid arguments stop the processing of the remaining files
						return;
					}
					// Get the error report
		            Document errorReport = checker.getErrorReport();
		            
		            // Outside a shared directory the workspace path is shown so that files with
		            // equal names can be told apart.
		            if (monitor != null) {
		            	//if the input files are not all in the same directory, show the full path of the file
		            	String pathToDisplay;
		            	if (!inputFilesUnderTheSameDir) {
		            		pathToDisplay = ifile.getFullPath().toString();
		            	} else 
		            		pathToDisplay = ifile.getName();
		            	monitor.subTask("Saving the schema analysis file of "+pathToDisplay);
		            }
		            
		            // Set the style sheet
		            if (styleSheetURL != null) {
	                    boolean styleSheetSet= false;
	                    for (Node n= errorReport.getFirstChild(); n != null; n= n.getNextSibling()) {
	                        if (n.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE && !styleSheetSet) {
	                            ProcessingInstruction pi= (ProcessingInstruction)n;
	                            if (new String("xml-stylesheet").equals(pi.getTarget())) {
	                                StringBuffer data= new StringBuffer();
	                                data.append("type=\"text/xsl\" href=\"");
	                                data.append(styleSheetURL.toString());
	                                data.append("\"");
	                                pi.setData(data.toString());
	                                styleSheetSet= true;
	                            }
	                        }
	                    }
		            }
		            
		            // Save the error report
		            String encoding = checker.getOutputEncoding();
		            try {
						// A save failure skips counting, renaming and listing for this file.
						SchemaQualityChecker.save(errorReport, reportFile, encoding);
		            } catch (Exception e) {
						//Application error.
						plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
						errors.add("error while saving "+reportFile+" (see log for more details):" + e.getMessage());
						continue;
		            }
		            
		            // Look for any errors in the error report
					boolean foundError = false;
					// There should be only one root
					Element root= errorReport.getDocumentElement();
					if (root != null) {
						// All descendant error elements are counted, but the severity scan stops
						// at the first value other than "0". Under DOM rules a missing attribute
						// reads as "", which also counts as an error. For example, severities "0"
						// and "2" add 2 to the count and set both flags.
						NodeList errorNodes= root.getElementsByTagName("error");
						if (errorNodes != null) {
							numberOfProblems += errorNodes.getLength();
							for (int i= 0; i < errorNodes.getLength() && !foundError; i++) {
								Element error= (Element)errorNodes.item(i);
								String s = error.getAttributeNS(null, "severity");
								if (s != null) {
									if (!s.equals("0")) {
										errorFound = true;
										foundError = true;
									}
								}
							}			
						}
						
						// The final name is chosen by outcome: no error elements gives
						// ".clean.xml", only severity "0" gives ".warn.xml", anything else keeps
						// ".err.xml". The reference comparison works because reportFile becomes a
						// new object only when a rename is needed.
						File storedReportFile = reportFile;
						if (errorNodes == null || errorNodes.getLength() == 0) { //no problems found
							reportFile = new File(schemaDirectory, file.getName()+".clean.xml");
						} else if (!foundError) { //at least one warning
							reportFile = new File(schemaDirectory, file.getName()+".warn.xml");
						}
						//there is an error, keep the .err.xml report
						
						if (reportFile != storedReportFile) {
							try {						        
								IFile ff = workspaceRoot.getFileForLocation(new Path(storedReportFile.toString()));
								// A report outside the workspace is copied byte by byte to the new
								// name and the original is deleted. Inside the workspace the
								// parent is refreshed, then IResource.move is called with a
								// relative path, which resolves against the file's own parent.
								if (ff == null) { //can't find a resource instance, the file is not under the resource tree
							   		InputStream inputStream = new FileInputStream(storedReportFile);
						           	//save the report file
						           	reportFile.createNewFile();
							   		OutputStream outputStream = new FileOutputStream(reportFile);
							   		int i;
							   		while ((i = inputStream.read())!= -1) {
							   			outputStream.write(i);		
							   		}					   				
							   		inputStream.close();					   		
							   		outputStream.close();
							   		storedReportFile.delete();
								} else { //the file is under the resource tree
									if (ff.getParent() != null) {
										IContainer container = ff.getParent();
										container.refreshLocal(IResource.DEPTH_ONE,null);
									}
							   		IPath path = new Path(reportFile.getName());
									ff.move(path, true, null);
								}
							} catch (IOException e) {
								plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
								errors.add("error while saving or deleting files. See log for more details.");
								continue;
							} catch (CoreException e) {
								plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
								errors.add("error while saving or deleting files. See log for more details.");
								continue;
							} 					
						}

						// This is null when the report lies outside the workspace; such a report
						// is then not listed in the summary.
						IFile reportIFile = workspaceRoot.getFileForLocation(new Path(reportFile.toString()));

						// Only reports with at least one error element are listed. They appear as
						// "name (in SchemaAnalysis)" when the inputs share a directory, or with
						// the containing path otherwise.
						if (errorNodes != null && errorNodes.getLength() > 0) {
							if (reportIFile != null) {
								String s = null;
								if (!inputFilesUnderTheSameDir) {
				            		if (reportIFile.getFullPath() != null)
				            			s = reportIFile.getName() +" (in "+reportIFile.getFullPath().toFile().getParent()+")";
				            		else
				            			s = reportIFile.toString();
				            	} else 
				            		s = reportIFile.getName() + " (in "+SCHEMA_ANALYSIS_DIR_NAME +")";

								reports.add(s);
							}
						}
					}
					
                    // Refresh the container to show the new error reports
					// refresh the schema files whenever applicable
					try {
						// A full-depth refresh of the schema's folder makes the workspace pick up
						// the SchemaAnalysis directory and the reports in it.
						if (ifile.getParent() != null) {
		                    IContainer container = ifile.getParent();
			                container.refreshLocal(IResource.DEPTH_INFINITE,null);
						}
					} catch (CoreException e) {
						plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
						errors.add("error while refreshing directory "+ifile.getParent()+". See log for more details.");
					}
					
				}
			}
			
			// The list is published into fields only after the loop, because run(IAction) reads
			// them once the dialog returns.
			numberOfFilesWithProblems = reports.size(); 
			for (int i=0; i<reports.size(); i++) {
				filesWithProblems.append(reports.get(i).toString()+"\n");
			}			
			
			
		} catch (Exception e) {
			//Application error.
			plugin.getLog().log(new Status(IStatus.ERROR, plugin.getDescriptor().getUniqueIdentifier(), 0, e.getMessage(), e));
			// Any unexpected exception ends the loop for all remaining files and adds one generic
			// message; details go to the log.
			errors.add("application error, see log for more details.");
		} finally {
			// The monitor is closed however the loop ends, including the early return.
			if (monitor != null) monitor.done();
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	    // Other selection kinds are ignored, and the previous structured selection is kept.
	    if (selection instanceof IStructuredSelection) {
		    currentSeclection = (IStructuredSelection) selection;
	    }
	}

    /**
     * Shared by all instances. It is set in run(IAction) and read by the worker when it links
     * reports to the stylesheet.
     */
    public static URL styleSheetURL;
	
    /**
     * Forwards the schema checker progress to an Eclipse progress monitor.
     */
    public class SQCProgressMonitor implements ProgressMonitor {
        
        /**
         * As an inner class, this monitor reads the outer object's shared-directory fields when it
         * formats schema locations.
         */
        private IProgressMonitor eclipseProgressMonitor;
        
        public SQCProgressMonitor(IProgressMonitor eclipseProgressMonitor) {
            this.eclipseProgressMonitor = eclipseProgressMonitor;
        }
        
        public void beginTask(String name, int totalWork) {
            eclipseProgressMonitor.beginTask(name, totalWork);
        }
        
        public void done() {
            eclipseProgressMonitor.done();
        }
        
        public void internalWorked(double work) {
            eclipseProgressMonitor.internalWorked(work);
        }
        
        public boolean isCanceled() {
            return eclipseProgressMonitor.isCanceled();
        }
        
        public void setCanceled(boolean value) {
            eclipseProgressMonitor.setCanceled(value);
        }
        
        public void setTaskName(String name) {
            eclipseProgressMonitor.setTaskName(name);
        }
        
        public void subTask(String name) {
            eclipseProgressMonitor.subTask(name);
        }
        
        public void worked(int work) {
            eclipseProgressMonitor.worked(work);
        }
        
		/**
		 * Shows only the file name when the schema is in the common directory
		 * of the input files, the full location otherwise.
		 */
		public void subTask(String location, boolean validating) {
			// When all inputs share a directory, a file URL on the same host whose parent equals
			// that directory is shown by file name alone. Anything else, including a malformed URL
			// or any exception, shows the full location. For example, file:/a/b.xsd with common
			// directory /a gives "Validating schema b.xsd".
			if (!inputFilesUnderTheSameDir) {
				if (validating) subTask("Validating schema " + location);
				else subTask("Reading schema " + location);
			} else {
				URL schemaURL;
				try {
					schemaURL = new URL(location);
				} catch (MalformedURLException e) {
					if (validating) subTask("Validating schema " + location);
					else subTask("Reading schema " + location);
					return;
				}
			  	try {		  	
			    	String thisProto = schemaURL.getProtocol();
			    	File thisFile = new File(schemaURL.getFile());
			    	File thisParent = thisFile.getParentFile();
			    	String thisHost = schemaURL.getHost();
			    	URL dirURL = commonDirOfInputFiles.toURL();
			    	if (thisProto.equals("file") && thisHost.equals(dirURL.getHost()) && commonDirOfInputFiles.equals(thisParent)) {
				   		if (validating) subTask("Validating schema " + thisFile.getName());
	 			   		else subTask("Reading schema " + thisFile.getName());
				   	} else {
				   		if (validating) subTask("Validating schema " + location);
				    	else subTask("Reading schema " + location);
				   	}				
			  	} catch (Exception e) {
			  		if (validating) subTask("Validating schema " + location);
	 			   	else subTask("Reading schema " + location);
			  	}
			}
		}

        /**
         * Reading progress carries the "Reading schema" prefix, and shared-directory locations are
         * shortened as above.
         */
        public void readingSubTask(String location) {
            subTask(location, false);
        }
        
        /**
         * Validation progress carries the "Validating schema" prefix, and shared-directory
         * locations are shortened as above.
         */
        public void validationSubTask(String location) {
            subTask(location, true);
        }
    }
}
