/*
 * Runs one policy enforcement. process wraps the target document in one DOMHandler that is shared
 * by the request, the policy, evaluation and execution. It checks that a policy, a target XPath
 * and an action are present, evaluates the policy into a DecisionList and lets Executor apply it,
 * so the caller's target and status documents can change in place. main drives this from four XML
 * files named on the command line and writes the results into the working directory.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.DOMSource;
import com.ibm.xml.policy.util.ErrorHandlerImpl;
import com.ibm.xml.policy.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *   <code>com.ibm.xml.policy.xacl.Processor</code> is a main processor class of the policy enforcer.
 *
 */
public class Processor
{
  private static final String m_Version = "XACLProcessor Version 1.1 (August 28, 2001)";
  static final boolean attr_wise_ac_support = true;

  /**
   * gets the version of the XACLProcessor.
   */
  public static String getVersion()
  {
    return(m_Version);
  }

  /**
   * performs the policy enforcement.
   */
  public DecisionList process(Element access_request, Document target_document, Element policy, Element status_element)  throws XaclException
  {
    // The same handler reaches Evaluator and Executor, so an execute request edits target_document
    // itself.
    DOMHandler document_handler = new DOMHandler(target_document);
    AccessRequest access_request2 = new AccessRequest(access_request, document_handler);

    Policy policy2;
    DecisionList decision_list = null;

    // The request is wrapped before these checks run; then a missing policy throws 108, a missing
    // target XPath 604 and a missing action 605.
    if(policy!=null) {
      policy2 = new Policy(policy, document_handler);
    } else {
      throw(new XaclException(108, "at the start of the \"process\" method."));
    }

    if (access_request2.getTargetNodeXPath()!=null)
      ;
    else {
       throw(new XaclException(604, "when starting the policy evaluation."));
    }
    if (access_request2.getAction()!=null)
      ;
    else {
      throw(new XaclException(605, "when starting the policy evaluation."));
    }

    Evaluator evaluator = new Evaluator();
    // Evaluation always runs; the document changes only when Executor finds an execute request.
    decision_list = evaluator.evaluate(access_request2, document_handler, policy2, status_element);
    Executor executor = new Executor();
    executor.execute(document_handler, status_element, decision_list);
    return decision_list;
  }

  /**
   * main method for the stand-alone policy enforcement.
   */
  static public void main(String[] args)
  {
    boolean validate = false;

    // Exactly four file names are required, in the order given in the usage line.
    if (args.length != 4) {
      System.err.println("");
      System.err.println("Usage: com.ibm.xml.policy.xacl.Processor  <access_request_file> <target_file> <policy_file> <status_file>");
      System.exit(1);
    }

    try
    {
      Document a_document = null;
      Document a_request = null;
      Document status_document = null;
      Document a_policy = null;
      String a_filename_request = args[0];
      String a_filename_document = args[1];
      String a_filename_policy = args[2];
      String status_filename = args[3];

      System.out.println(new StringBuffer("loading ").append(a_filename_request).toString());
      DOMSource s_request = new DOMSource(new ErrorHandlerImpl());
      // Each file is parsed without validation by its own DOMSource; any parse failure prints the
      // message and exits with status 1.
      try
      {
        a_request = s_request.parse(new File(a_filename_request), validate);
      } catch(Exception e) {
        System.err.println(e.getMessage());
        System.exit(1);
      }

      System.out.println(new StringBuffer(String.valueOf("loading ")).append(a_filename_document).toString());
      DOMSource s_document = new DOMSource(new ErrorHandlerImpl());
      try {
        a_document = s_document.parse(new File(a_filename_document), validate);
      } catch(Exception e) {
        System.err.println(e.getMessage());
        System.exit(1);
      }

      System.out.println(new StringBuffer(String.valueOf("loading ")).append(a_filename_policy).toString());
      DOMSource s_policy = new DOMSource(new ErrorHandlerImpl());
      try {
        a_policy = s_policy.parse(new File(a_filename_policy), validate);
      } catch(Exception e) {
        System.err.println(e.getMessage());
        System.exit(1);
      }

      System.out.println(new StringBuffer(String.valueOf("loading ")).append(status_filename).toString());
      DOMSource s_status = new DOMSource(new ErrorHandlerImpl());
      try {
        status_document = s_status.parse(new File(status_filename), validate);
      } catch(Exception e) {
        System.err.println(e.getMessage());
        System.exit(1);
      }

      Processor processor = new Processor();
      // Enforcement runs only when all four documents were obtained.
      if(!( a_request == null || a_document == null || a_policy == null || status_document == null )) {
        // The measured time covers process alone, not parsing or writing.
        long lt = System.currentTimeMillis();
        Document decision_list_document = processor.process(a_request.getDocumentElement(),
                                                             a_document, a_policy.getDocumentElement(),
                                                             status_document.getDocumentElement()).getDocument();
        long dlt = System.currentTimeMillis() - lt;
        System.out.println(new StringBuffer("The processing time was ").append(dlt).append(" ms.").toString());
        System.out.println("Policy enforcement was completed.");
        if (decision_list_document!=null) {
          // decision_list.xml is written in UTF-8 to the working directory, replacing any earlier
          // file of that name.
          FileOutputStream fos = new FileOutputStream("decision_list.xml");
          fos.write(Util.Document2ByteArray(decision_list_document, null, null, "UTF-8", true, true, true));
          fos.flush();
        fos.close();
      } else {
          System.out.println("Decision list is null.");
        }
        // Reads the type attribute of the request root directly; the same "execute" value is what
        // makes Executor change the documents, so only then are they written back.
        if (a_request.getDocumentElement().getAttribute("type").equals("execute")) {
          System.out.println("See two files: target_result.xml and status_result.xml");
          FileOutputStream fos = new FileOutputStream("target_result.xml");
          fos.write(Util.Document2ByteArray(a_document, null, null, "UTF-8", true, true, true));
          fos.flush(); fos.close();
          fos = new FileOutputStream("status_result.xml");
          // The status file keeps the public id, system id and encoding its parser reported, while
          // the target is written as UTF-8 without them.
          fos.write(Util.Document2ByteArray(status_document, s_status.getPublicId(), s_status.getSystemId(), s_status.getEncoding(), true, true, true));
          fos.flush(); fos.close();
        }
      } else {
        System.err.println("Policy enforcement was not completed.");
        System.exit(1);
      }
    }catch (XaclException e)
    {
      System.out.println("XaclException:");
      System.out.println(e.getMessage());
      System.exit(1);
    }
    catch (IOException e)
    {
      System.out.println("XaclException:");
      System.out.println(e.getMessage());
      System.exit(1);
    }
  }
}
