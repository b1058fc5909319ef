package com.ibm.xml.ecm.schema;

/**
 * Receives progress from schema tasks in two forms: worked takes non-negative whole work units,
 * and internalWorked takes a fraction between 0 and 1. Cancellation is a flag set by setCanceled
 * and read back by isCanceled.
 */
public interface ProgressMonitor {
   /**
    * Copyright notice.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public final static int UNKNOWN = 0;

   /**
    * <p> Notifies the progress monitor that the task has began. </p>
    * 
    * @param task -- the task name
    */
   public void beginTask(String task, int timeout);

   /**
    * <p> Notifies the progress monitor that the task has finished. </p>
    */
   public void done();

   /**
    * <p> Notifies the progress monitor that progressInc percentage of the work has finished. The
    * value should be between 0 and 1. </p>
    * 
    * @param progressInc -- the percentage incremented
    */
   public void internalWorked(double progressInc);

   /**
    * <p> This is a function to query about the need of the cancellation of the current task.
    * 
    * @return boolean -- canceled.
    */
   public boolean isCanceled();

   /**
    * <p> This is a function to set the need of the cancellation of the current task. </p>
    * 
    * @param value -- boolean. true to cancel, false otherwise.
    */
   public void setCanceled(boolean value);

   /**
    * <p> Sets the name of the current task. </p>
    * 
    * @param task -- the task name
    */
   public void setTaskName(String task);

   /**
    * <p> Notifies the progress monitor that the sub-task has began. </p>
    * 
    * @param task -- the sub task name
    */
   public void subTask(String task);

   /**
    * Notifies the progress monitor that the validation subtask has began.
    */
   public void validationSubTask(String progress);

   /**
    * Notifies the progress monitor that the ONLYReading subtask has began.
    */
   public void readingSubTask(String progress);

   /**
    * <p> Notifies the progress monitor of the workInc work units done in the task. </p>
    * 
    * @param workInc -- incremental value for the work done, in work units. It has to be non
    *           negative integer.
    */
   public void worked(int workInc);

}
// end of file
