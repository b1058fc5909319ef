package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ProgressMonitor;

/**
 *         A simple monitoring object that displays in stdout a series of *
 *         according to the percentage of work done.
 *          
 */
public class PercentageOfWorkDoneIndicator implements ProgressMonitor
{
	/**
	 * Number of maximum stars that can be displayed for the 100% task completed.
	 */
	protected int MAX_STARS = 20;

	/**
	 * Total work for the task or subtask.
	 */
	protected int totalWork = -1;

	/**
	 * alreadyDone counts the work already done.
	 */
	protected int alreadyDone = 0;

	/**
	 * alreadyDisplayedStars count the number of stars already displayed.
	 */
	protected int alreadyDisplayedStars = 0;

	/**
	 * displayStars indicates if the monitor does display stars or not. If it is
	 * false, it prints the value of the percentage of work completed.
	 */
	protected boolean displayStars = true;

	/**
	 * Keeps the default star display.
	 */
	public PercentageOfWorkDoneIndicator()
	{}
	public PercentageOfWorkDoneIndicator( boolean displayInStars)
	{
		super();
		this.displayStars(displayInStars);
	}	
	/**
	 * Returns true if the task has already been canceled.
	 * <p>
	 * By default, it always returns false
	 * </p>
	 * 
	 * @return boolean
	 */
	public boolean isCanceled()
	{
		return false;
	}

	/**
	 * Sets the Cancel state to the value of the parameter.
	 * <p>
	 * This is a default implementation that does nothing.
	 * </p>
	 * 
	 * @param value
	 *           boolean
	 * @see ProgressMonitor#setCanceled(boolean)
	 */
	public void setCanceled(boolean value)
	{}

	/**
	 * Sets the task name to displayName.
	 * <p>
	 * This is a default implementation that does nothing. To indicate the
	 * begin of a new sub task, another method is called: subTask.
	 * </p>
	 * 
	 * @param displayName
	 *           String
	 */
	public void setTaskName( String displayName)
	{}
	/**
	 * Nofies the receiver that a validation subtask has begun, setting the
	 * corresponding overall name of the task to something closer to subTaskName.
	 * 
	 * @param subTaskName
	 *           String the name of the new sub task.
	 */
	public void validationSubTask( String subTaskName)
	{
		String msgString = "Validating schema " + subTaskName;
		this.subTask(msgString);
	}
	/**
	 * Nofies the receiver that a reading subtask has begun, setting the
	 * corresponding overall name of the task to something closer to subTaskName.
	 * 
	 * @param subTaskName
	 *           String the name of the new sub task.
	 */
	public void readingSubTask( String subTaskName)
	{
		String msgString = "Reading schema " + subTaskName;
		this.subTask(msgString);
	}
	/**
	 * Notifies the receiver that a new subtask has been started.
	 * <p>
	 * This method is by default an empty implementation
	 * </p>
	 * 
	 * @param subTaskName
	 *           String the name of the new sub task.
	 */
	public void subTask( String subTaskName)
	{}

	/**
	 * Starts a task and prints the full row of stars. Only the first call
	 * until done() is called sets totalWork; later calls are ignored.
	 * 
	 * @param totalWork
	 *           int Indicates the total number of work involved in this task, on
	 *           which the worked amounts are averaged. To give a simple example,
	 *           if you think you will make 100 calls to worked and that each call
	 *           is equally important in the total amount of work, then set this
	 *           parameter to 100.
	 * @param name
	 *           String Name for the task, not used.
	 */
	public void beginTask( String name, int totalWork)
	{
		// Only the first call after construction or done() takes effect, because totalWork is
		// negative only then. It prints a full row of MAX_STARS as a ruler.
		if (this.totalWork < 0)
		{
			this.totalWork = totalWork;
			for (int i = 1; i <= MAX_STARS; i++)
			{
				System.out.print("*");
			}
			System.out.println("");
		}
	}
	/**
	 * Notifies the receiver that the task is finished. It tells the receiver to
	 * do any cleanup necessary and should be called after each beginTask or
	 * sub-beginTask.
	 */
	public void done()
	{
		// Resets the counters. In star mode it pads the row to MAX_STARS; for example, 12 stars
		// shown means 8 more are printed.
		totalWork = -1;
		alreadyDone = 0;
		if (displayStars)
		{
			for (int i = 1; i <= (MAX_STARS - alreadyDisplayedStars); i++)
			{
				System.out.print("*");
			}
			System.out.println("");
		}
		alreadyDisplayedStars = 0;
	}
	/**
	 * Internal method to handle scaling correctly.
	 * 
	 * @param work
	 *           double the amount of scaling work to do.
	 */
	public void internalWorked( double work)
	{}
	/**
	 * Notifies the that a specified number of work units of the main task has
	 * been completed.
	 * <p>
	 * This is used to compute the percentage displayed.
	 * 
	 * @param work
	 *           int the number of work units just completed.
	 */
	public void worked( int work)
	{
		// Example: totalWork 100 and alreadyDone 50 give 0.5 of 20, which is 10 stars.
		alreadyDone += work;
		double fractionDone = ((double) alreadyDone) / ((double) totalWork);
		int nbOfStars = (int) Math.round(fractionDone * MAX_STARS);
		// Once the full row is shown, further calls print nothing.
		if( alreadyDisplayedStars>=MAX_STARS){
			// nothing more to show once the full row is displayed
			return;}
		if (displayStars)
		{
			for (int i = 1; i <= (nbOfStars - alreadyDisplayedStars); i++)
			{
				System.out.print("*");
			}
		}
		else
		{
			// Percentage mode prints only when the star count grows, so it prints at most 20
			// lines, roughly one per 5%.
			if ((nbOfStars - alreadyDisplayedStars) > 0)
				System.out.println("% done : " + (int) Math.round(fractionDone * 100.0));
		}
		// Recorded in both modes, so the percentage mode also tracks the last displayed step.
		alreadyDisplayedStars = nbOfStars;
	}
	/**
	 * Indicates if the Indicator has to display the percentage progression with
	 * stars or not.
	 * 
	 * @param inStars
	 *           boolean.should be true if * have to be displayed, false if
	 *           percentage have to be printed.
	 */
	public void displayStars( boolean inStars)
	{
		this.displayStars = inStars;
	}

}
