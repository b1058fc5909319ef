/*
 * Runs one access evaluation on a background thread and hands the outcome back to the VisualTool.
 * A call to start stores the four input documents and launches a thread whose run pauses, calls
 * the processor, and then either reports the abort or calls queryFinish. The decision list and
 * view are read back through their getters after the run; they stay null when there was no target
 * document or the processor failed. The processorThread field serves as the running flag checked
 * by stopped() and cleared by stop() and stopProcessor().
 */
package com.ibm.xml.policy.tool;

import com.ibm.xml.policy.xacl.Processor;
import com.ibm.xml.policy.xacl.Result;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Document;

/**
 * Runs the XACL processor on a separate thread.
 */


public class ThreadedXACLProcessor implements Runnable
{
         private VisualTool           vt;
	 private Document access_req = null;
	 private Document target_doc = null;
	 private Document policy = null;
	 private Document status = null;
         private Document decision_list = null;
	 private Document view = null;
	 /**
	  * Non-null only between start and the end or cancellation of a run.
	  */
	 public Thread processorThread = null;
	 private Processor xaclProcessor = null;

	 public ThreadedXACLProcessor( VisualTool tool )
	 {	vt = tool;
	 }
	 
	 
	 public Document getDecisionList() {
	   return decision_list;
	 }


	 public Document getView() {
	   return view;
	 }



	 public void run()
	  {
	    // stopProcessor interrupts the thread. A run stopped during this pause does no
	    // processing, and a stopped run is reported as aborted, not finished.
	    sleep(500);
	    if (!Thread.currentThread().isInterrupted())
	      startProcessor();
	    if (Thread.currentThread().isInterrupted()) {
	      vt.println("\n\nQuery aborted ");
	      return;
	    }
	    vt.queryFinish( processorThread );
	    stop();
	  }

	 /**
	  * Only pauses while a run is registered; if stopProcessor has already cleared
	  * processorThread, the pause is skipped. An interrupt is restored so run can still see it.
	  */
	 public void sleep(long msecs) {
	    if (processorThread != null) {
	      try {
		Thread.sleep(msecs);
	      } catch (InterruptedException e){ Thread.currentThread().interrupt(); };
	    }
	 }

	 /**
	  * Results of any earlier run are cleared first; a null access request then returns without a
	  * thread, leaving both results null.
	  */
	 public void start( Document ar,  Document frd,
			    Document pl,  Document st) {

	     decision_list = null;
	     view = null;

	     access_req = ar;
	     target_doc = frd;
	     policy = pl;
	     status = st;

	     if (ar == null) return;
	    


	     processorThread = new Thread(this, "XACLProcessor");
   	 	   processorThread.start();

    }

	    public void startProcessor() {
	     try {
 		      xaclProcessor = new Processor();
		      
		      // Without a target document the processor is created but not called, so the run ends
		      // normally with null results.
		      if (target_doc != null) {
			Result r=xaclProcessor.
				 process( access_req.getDocumentElement(),
                                          target_doc, 
                                          policy.getDocumentElement(),
                                          status.getDocumentElement() );
			 
	
			 decision_list = r.getDecisionList(); 
                         view = r.getView();          

		      }
	    
	    } catch ( XaclException e ) {  

                    vt.error("An XACL Processor Exception is thrown.");
                    vt.println(" ");
                    vt.println("XACL Processor Exception:");
                    vt.println(e.getMessage());
	    
            } catch( Throwable t ) {
	      vt.println(" ");
	      vt.println("Uncaught exception in XACLProcessor: ");
	      vt.println(t.getMessage());
	      t.printStackTrace(System.out);
	    }
	  }
        
	 
	 public synchronized void stop() {
	   processorThread = null;
	 }
	 
	 
	 public synchronized boolean stopped() {
	   if (processorThread == null)
	     return true;
	   return false;
	 }

    public synchronized void stopProcessor() {
      if (processorThread != null) {
            // This interrupts the thread, which run checks. Clearing the field makes stopped()
            // return true at once, before the run has actually ended.
            processorThread.interrupt();
	  processorThread = null;
      }
    }


}
