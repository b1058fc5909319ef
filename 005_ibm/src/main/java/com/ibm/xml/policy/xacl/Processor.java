/*
 * Runs a request through the XACL engine in two steps: an Evaluator turns the access request,
 * target document, policy and status into a decision list, and an Executor applies that list to
 * the target document to produce a view. The public process methods return both in a Result. main
 * is a command-line driver that parses four XML files and runs process. It writes
 * decision_list.xml and view.xml to the working directory, and for requests of type execute it
 * writes the target and status documents back over their input files.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.DOMSource;
import com.ibm.xml.policy.util.DefaultErrorHandlerImpl;
import com.ibm.xml.policy.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Processor{
    private static final String m_Version =
	"XACLProcessor Version 1.0 (April 16, 2001)";

    public static String getVersion(){
	return m_Version;
    }

    public Processor(){
    }

    public Result process(Document access_request,
                          Document target_document,
			              Element  policy,
                          Element  status)
        throws XaclException{
        // Only the request's root element is passed on; the other arguments go through unchanged.
        return process(access_request.getDocumentElement(),
                       target_document,
                       policy, status);
    }

    public Result process(Element access_request,
			  Document target_document,
			  Element  policy,
			  Element  status) throws XaclException{

	Evaluator evaluator = new Evaluator();
	Executor  executor  = new Executor();
	Document  execute_request = null;
	Document  decision_list   = null;
	Document  view           = null;
	
	// Evaluation must come first, because the executor works from the decision list together with
	// the target and status.
	decision_list = evaluator.evaluate(access_request,
					   target_document,
					   policy, status);
	view = executor.execute(decision_list, target_document, status);

	return new Result(view, decision_list);
    }

	private Result processFast(Element access_request,
			  Document target_document,
			  Element  policy,
			  Element  status) throws XaclException{

	Evaluator evaluator = new Evaluator();
	Executor  executor  = new Executor();
	QAList    execute_request = null;
	Document  decision_list   = null;
	Document  view            = null;
	
	execute_request = evaluator._evaluate(access_request,
					   target_document,
					   policy, status).getQAList();
	view = executor._execute(execute_request, target_document, status);

	return new Result(view, decision_list);
    }

    /**
     * Takes four file paths. It exits with 1 on a wrong argument count, any parse failure, or a
     * failure while processing or writing the files.
     */
    public static void main(String args[]){
	// All four files are parsed with validation turned off.
	final boolean DOM_VALIDATION_ON = false;
	
	if (args.length != 4) {
		System.err.println("");
		System.err.println("Usage: com.ibm.xml.policy.xacl.Processor  <access_request_file> <target_file> <policy_file> <status_file>");
		System.exit(1);
	}

	try {
		String access_request_file = null;
		String target_file         = null;
		String policy_file         = null;
		String status_file         = null;
		
		Document target_document         = null;
		Document access_request_document = null;
		Document status_document         = null;
		Document policy_document         = null;
		
		access_request_file = args[0];
		target_file         = args[1];
		policy_file         = args[2];	    
		status_file         = args[3];

		System.out.println("loading " + access_request_file);
		// Each file gets its own DOMSource, so target_source and status_source keep the public id,
		// system id and encoding used when the target and status are written back.
		DOMSource access_request_source = new DOMSource(new DefaultErrorHandlerImpl());
		try{
			access_request_document = access_request_source.parse(new File(access_request_file), DOM_VALIDATION_ON );
		}catch(Exception e){
			System.err.println(e.getMessage());
			System.exit(1);
		}

		System.out.println("loading " + target_file);
		DOMSource target_source = new DOMSource(new DefaultErrorHandlerImpl());
		try{
			target_document = target_source.parse(new File(target_file), DOM_VALIDATION_ON);
		}catch(Exception e){
			System.err.println(e.getMessage());
			System.exit(1);
		}

		System.out.println("loading " + policy_file);
		DOMSource policy_source = new DOMSource(new DefaultErrorHandlerImpl());
		try{
			policy_document = policy_source.parse(new File(policy_file), DOM_VALIDATION_ON);
		}catch(Exception e){
			System.err.println(e.getMessage());
			System.exit(1);
		}

		System.out.println("loading " + status_file);
		DOMSource status_source = new DOMSource(new DefaultErrorHandlerImpl());
		try{
			status_document = status_source.parse(new File(status_file), DOM_VALIDATION_ON);
		}catch(Exception e){
			System.err.println(e.getMessage());
			System.exit(1);
		}
		
		Processor xacl_processor = new Processor();
		
		// Every parse failure has already exited, so this check fails only if a parse returned
		// null without throwing.
		if ( access_request_document != null &&
			 target_document         != null &&
			 policy_document         != null &&
			 status_document         != null ) {
			
			Result result = xacl_processor.process(
					access_request_document.getDocumentElement(),
					target_document,
					policy_document.getDocumentElement(),
					status_document.getDocumentElement());
			
			System.out.println("Policy enforcement was completed.");
			
			// Output files are created relative to the working directory, written in UTF-8, and
			// replaced on each run.
			if (result.getDecisionList() != null){
			    FileOutputStream decision_list_out =
				new FileOutputStream("decision_list.xml");
			    decision_list_out.write(Util.Document2ByteArray(result.getDecisionList(),
							       null, null,"UTF-8",
							       true, true, true));
			    decision_list_out.flush();
			    decision_list_out.close();
			}
				
 			if (result.getView() != null){
			    FileOutputStream view_out =
				new FileOutputStream("view.xml");
			    view_out.write(Util.Document2ByteArray(result.getView(),
							       null, null,"UTF-8",
							       true, true, true));
			    view_out.flush();
			    view_out.close();
			}
 			
			// DOM getAttribute returns an empty string for a missing attribute, so only an
			// explicit type of execute triggers the write-back; any other request leaves both
			// input files untouched.
			if (access_request_document.getDocumentElement().getAttribute("type").equals("execute")) { 
			    System.out.println("The target document and the status were updated.");
				// The target document passed to process is written as it stands after execution,
				// overwriting the original target file.
				FileOutputStream target_out = new FileOutputStream(target_file);
				target_out.write(Util.Document2ByteArray(target_document,
								   target_source.getPublicId(),
								   target_source.getSystemId(),
								   target_source.getEncoding(),
								   true, true, true));
				target_out.flush();
				target_out.close();
				// The status file is overwritten the same way, so a later run reads the updated
				// status.
				FileOutputStream out = new FileOutputStream(status_file);
				out.write(Util.Document2ByteArray(status_document,
								  status_source.getPublicId(),
								  status_source.getSystemId(),
								  status_source.getEncoding(),
								  true, true, true));
				out.flush();
				out.close();
		    }
			
			// Returning normally from main ends the run with exit status 0.
			return;
			
		} else {
			System.err.println("Policy enforcement was not completed.");
			System.exit(1);
		}
	}catch(XaclException e){
	    System.out.println("XaclException:");
	    System.out.println(e.getMessage());
	    System.exit(1);
	}catch(IOException ioe){
	    System.out.println("XaclException:");
	    System.out.println(ioe.getMessage());
	    System.exit(1);
	}
    }
}
