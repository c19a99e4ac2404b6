/*
 * Runs a background thread that, after a one-minute wait, starts the collection, log and metadata
 * purges, then sleeps Global.purgeFrequency hours and repeats. lastRun records when the last round
 * was started, and stopThread, set by stopThread() or by an interrupt during either sleep, ends
 * the loop at its next check.
 */
package oracle.rat.tfa;

import java.util.Date;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.PurgeTFALogs;

public class TFAPurgeManager extends Thread
{
	private boolean stopThread = false;
	private Date lastRun = null;

	public void setLastRun(Date lastRun)
	{
		this.lastRun = lastRun;
	}

	public Date getLastRun()
	{
		return lastRun ;
	}


	public void stopThread()
	{
		stopThread=true;
	}
	
	public void run()
	{
		Thread.currentThread().setName("TFAPurgeManager");

		Output.printTrace("Starting TFAPurgeManager...", 3);
		
		while(!stopThread)
		{
			try
			{
				// A one-minute wait precedes every purge round, the first one included.
				Thread.sleep(60000);

				new PurgeTFACollections().start();
				
				new PurgeTFALogs().start();
				
				// Before the first completed run, metadata is purged with 0L (the default period);
				// after that the no-argument form is used.
				if ( lastRun == null )
					new PurgeTFAMetadata(0L).start();
				else
					new PurgeTFAMetadata().start();
					
				// Stamped once the purges have been started, not when they finish.
				lastRun = new Date();
				
				// Hours are converted to milliseconds: a purgeFrequency of 24 sleeps 86,400,000
				// ms.
				Thread.sleep( Global.purgeFrequency*60*60*1000 );
			}
			catch (InterruptedException e)
			{
				Output.printTrace("InterruptedException in TFAPurgeManager", 3);
				stopThread=true;
			}
			catch (Exception e)
			{
				Output.print("Exception in TFAPurgeManager : " + e.getMessage());				
				e.printStackTrace();
			}
		}
	}
}
