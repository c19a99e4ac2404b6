/*
 * Background thread that triggers the auto-purge with the configured policy age and then sleeps
 * for the configured interval. Both values are re-read on every cycle. Setting
 * interruptForIntervalUpdate before interrupting the thread wakes it early so that a new interval
 * takes effect at once; an interrupt without that flag stops the thread.
 */
package oracle.rat.tfa;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Utilities;

public class ManageLogsAutoPurge extends Thread
{
    private         boolean     stopThread                  = false ;
    private         boolean     interruptForIntervalUpdate  = false;

    public void run()
    {
        while (!stopThread)
        {
            try
            {
                Utilities.triggerAutoPurge( Global.getManageLogsAutoPurgePolicyAge() );

                Output.printTrace("ManageLogsAutoPurge sleep begin", 3);
                // The interval is in minutes; for example, 60 gives 60*60*1000 = 3,600,000 ms.
                Thread.sleep( Global.getManageLogsAutoPurgeInterval()*60*1000 );
                Output.printTrace("ManageLogsAutoPurge sleep end", 3);
            }
            catch( InterruptedException Ie )
            {
                // The flag is cleared before the loop continues, so the next plain interrupt stops
                // the thread instead of waking it again.
                if( getInterruptForIntervalUpdate() )
                {
                    this.setInterruptForIntervalUpdate( false );
                    continue;
                }

                stopThread  = true;
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public void stopManageLogsAutoPurge()
    {
        // Clearing the update flag makes a following interrupt end the loop instead of restarting
        // the cycle. Without an interrupt, the stop takes effect only after the current sleep
        // ends.
        stopThread = true;
        this.setInterruptForIntervalUpdate( false );
        Output.printTrace("ManageLogsAutoPurge set to " + "true", 3);
    }

    public void setInterruptForIntervalUpdate( boolean interruptForIntervalUpdate )
    {
        this.interruptForIntervalUpdate = interruptForIntervalUpdate;
        Output.printTrace("Setting ManageLogsAutoPurge interruptForIntervalUpdate set to " + interruptForIntervalUpdate, 3);
    }

    public boolean getInterruptForIntervalUpdate()
    {
        return interruptForIntervalUpdate;
    }
}
