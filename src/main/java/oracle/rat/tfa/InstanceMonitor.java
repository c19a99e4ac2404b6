/*
 * Polls the local Oracle instance list every 30 seconds. When the sorted list differs from the
 * previous poll, it stores a startrtscan Action for this host, sourced as InstanceMonitor. The
 * static instances list carries the previous poll between iterations. The loop ends on an
 * interrupt, or at its next check after stopInstanceMonitor is called.
 */
package oracle.rat.tfa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.Utilities;

public class InstanceMonitor extends Thread
{
    private         boolean     stopThread  = false ;
    public static   List<String>  instances   = new ArrayList<String>();

    public void run()
    {
        while (!stopThread)
        {
            try
            {
                List<String> instancesList = Utilities.getOracleInstanceList( Properties.getInstance().isWindows() );
                if( instancesList.size() != 0 )
                {
                    Collections.sort( instancesList );
                }
                // No comparison is made while the previous list is empty, so instances that appear
                // where there were none trigger no Action.
                if( instances.size() != 0 )
                {
                    Collections.sort( instances );
                    if( !instances.equals( instancesList ) )
                    {
                        // When the count stayed the same or dropped, for example [A, B] to [A], it
                        // waits ten more minutes before storing the Action. The list saved
                        // afterwards is the one read before the wait.
                        if( instancesList.size() <= instances.size() )
                        {
                            //sleep 10mins in case of instances are getting down
                            Thread.sleep( 600000 );
                        }

                        Host host = new Host();
                        String hostname = host.getHostname().trim();

                        LogFile.writeLog("InstanceMonitor restarting scanner: ");
                        Action act = new Action( "startrtscan", hostname, "InstanceMonitor", "" );
                        act.store();
                    }

                }
                instances = instancesList;

                Output.printTrace("InstanceMonitor sleep begin", 3);
                Thread.sleep( 30000 );
                Output.printTrace("InstanceMonitor sleep end", 3);
            }
            catch( InterruptedException Ie )
            {
                // An interrupt, including one during the ten-minute wait, ends the loop.
                // stopInstanceMonitor alone takes effect only after the current sleep.
                stopThread  = true;
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public void stopInstanceMonitor()
    {
        stopThread = true;
    }
}
