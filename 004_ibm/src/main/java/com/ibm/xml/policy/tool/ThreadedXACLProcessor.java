/*
 * Runs one XACL evaluation of an access request against a target document, policy and status on
 * its own thread, reporting timing and errors through the VisualTool. start stores the documents,
 * clears the last result and launches the thread, whose run hands over to startProcessor. Callers
 * read the result with getDecisionList. processorThread doubles as the running flag: stop and
 * stopProcessor clear it under this object's lock, and stopped tests it.
 */
package com.ibm.xml.policy.tool;

import com.ibm.xml.policy.xacl.DecisionList;
import com.ibm.xml.policy.xacl.Processor;
import com.ibm.xml.policy.xacl.XaclException;

import org.w3c.dom.Document;

/**
 * Start the <code>Processor</code> in an independent
 * <code>Thread</code>.
 */
public class ThreadedXACLProcessor implements Runnable
{
      private VisualTool vt;
      private Document access_req=null,
		             target_doc=null,
                     policy=null,
                     status=null;
      private DecisionList decision_list=null;

      // instance vars:
      public Thread processorThread=null;
      private Processor xaclProcessor=null;

      public ThreadedXACLProcessor(VisualTool vt)
      {
             this.vt=vt;
      }
      
      /**
       * Null from each start until that run's evaluation returns. It stays null when there is no
       * target document or the evaluation throws.
       */
      public DecisionList getDecisionList()
      {
          return decision_list;
      }
      
      /**
       * Waits 500 ms, runs the processor, reports to the tool with this thread, then marks itself
       * stopped. A run that stopProcessor interrupts does not process after the pause and is
       * reported as aborted, not finished.
       */
      public void run()
      {
              sleep(500);
              if (!Thread.currentThread().isInterrupted())
                 startProcessor();
              if (Thread.currentThread().isInterrupted())
              {
                 vt.println("\n\nQuery aborted ");
                 return;
              }
              // queryFinish receives the thread reference before stop clears it.
              vt.queryFinish( processorThread );
              stop();
      }

      /**
       * Sleeps only while a thread is registered. An interrupt ends the sleep early and stays set
       * for run to see.
       */
      public void sleep(long l)
      {
             if (processorThread != null)
             try{
                Thread.sleep(l);
             }catch(InterruptedException ie){ Thread.currentThread().interrupt(); }
      }
      
      public void start
      (   Document access_req,
          Document target_doc,
          Document policy,
          Document status

      )
      {
          this.decision_list=null;
          this.access_req=access_req;
          this.target_doc=target_doc;
          this.policy=policy;
          this.status=status;

          // With no access request no thread starts, and processorThread is left as it was.
          if (access_req == null) return;
              
          processorThread=new Thread(this, "XACLProcessor");
          processorThread.start();
      }

      public void startProcessor()
      {
          try{
            xaclProcessor=new Processor();
			// Without a target document nothing is evaluated or printed. Policy and status must be
			// non-null; otherwise the NullPointerException ends up in the Throwable handler.
			if (target_doc != null)
			{
			long delta=System.currentTimeMillis();
			decision_list = xaclProcessor.process
                (
                    access_req.getDocumentElement(),
                    target_doc,                          
                    policy.getDocumentElement(),
                    status.getDocumentElement()
                );
			delta=System.currentTimeMillis()-delta;
			vt.println("The processing time was "+delta+" ms.");
			}

          }
          catch(XaclException e)
          {
             vt.error("An XACL Processor Exception is thrown.");
             vt.println(" ");
             vt.println("XACL Processor Exception:");
             vt.println(e.getMessage());
          }
          catch(Throwable ue)
          {
               vt.println(" ");
               vt.println("Uncaught exception in XACLProcessor: ");
               vt.println(ue.getMessage());
               ue.printStackTrace(System.out);
          }
          
      }

      public synchronized void stop()
      {
             processorThread=null;
      }

      public synchronized boolean stopped()
      {
           if (processorThread == null) return true;
           else return false;
      }
      
      public synchronized void stopProcessor()
      {
             // The interrupt is what run checks, so stopping during or before the 500 ms pause
             // makes run print the abort notice instead of calling queryFinish.
             if (processorThread != null)
             {
                processorThread.interrupt();
                processorThread=null;
             }
      }


}
