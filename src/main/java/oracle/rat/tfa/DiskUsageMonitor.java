package oracle.rat.tfa;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Utilities;

/**
 * Takes a disk snapshot at once, then again after each interval, until stopped.
 */
public class DiskUsageMonitor extends Thread {
    private boolean stopThread               = false;
    private boolean interruptForIntervalUpdate = false; 

    public void run() {       
        while (!stopThread) {
            try {
                Utilities.triggerDiskSnapshot();
                Output.printTrace("DiskUsageMonitor sleep begin", 3);
                // The interval is in minutes, e.g. 30 gives 1,800,000 ms. The int product stays in
                // range only up to 35,791 minutes.
                Thread.sleep(Global.getDiskUsageMonInterval() * 60 *1000);
                Output.printTrace("DiskUsageMonitor sleep end", 3);
            }   
            catch (InterruptedException ie) {
                // Check whether this is for updating disk_usage_monitor_interval param.
                if (getInterruptForIntervalUpdate()) {
                    setInterruptForIntervalUpdate(false);
                    continue;
                }
                // It is a real thread kill
                stopThread = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Stops the DiskUsageMonitor thread
     */
    public void stopDiskUsageMonitor() {
        // This only sets flags. A sleeping thread finishes its current sleep first unless it is
        // also interrupted. Because the flag is cleared here, that interrupt then counts as a
        // stop.
        stopThread = true;
        setInterruptForIntervalUpdate(false);
        Output.printTrace("DiskUsageMonitor set to true", 3);
    }
    
    /**
     * Updates the flag to indicate whether to interrupt the sleeping DiskUsageMonitor 
     * for disk_usage_monitor_interval param update.
     * @param updateInterval true indicates disk_usage_monitor_interval has been updated
     */
    public void setInterruptForIntervalUpdate (boolean updateInterval) {
        interruptForIntervalUpdate = updateInterval; 
        Output.printTrace("Setting interruptForIntervalUpdate set to " + updateInterval, 3);
    }
    
    /**
     * This method determines whether DiskUsageMonitor is interrupted for a disk_usage_monitor_interval param update or a thread kill
     * @return true indicates no thread kill, but only disk_usage_monitor_interval param update
     */
    public boolean getInterruptForIntervalUpdate() {
        return interruptForIntervalUpdate;
    }
}
