/*
 * Runs as a background thread that keeps starting rediscovery threads. It first waits five
 * minutes. If SSL or a user certificate is configured and the first discovery has not yet been
 * done, it runs one full rediscovery, waits for it, and writes firstDiscovery=1 to the config
 * file. After that it loops every five minutes: it first waits for the previous rediscovery
 * thread, stopping it once the wait limit is reached, and then starts either a full or a lite
 * rediscovery. The run loop and stopPeriodicChecker share the two stop flags, and
 * lastRediscoveryRun can be read from other threads.
 */
package oracle.rat.tfa;

import java.util.Date;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.util.LogFile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.Utilities;

// Periodically starts rediscovery threads every 5 minutes: a full rediscovery every 72 cycles, a lite one otherwise
public class PeriodicChecker extends Thread {

    /**
     * stopThread ends the outer loop. stopOldThread says that there is no previous rediscovery
     * thread left to wait for.
     */
    private boolean stopThread = false;
    /**
     * Starts true, so the first cycle does not wait unless the initial full rediscovery was
     * started.
     */
    private boolean stopOldThread = true;
    /**
     * Set only when a full rediscovery starts, never for lite runs. It stays null until the first
     * full run.
     */
    private Date lastRediscoveryRun = null;

    public void run() {

        Thread.currentThread().setName("PeriodicChecker");
        RediscoveryThread last = null;
        long rediscoveryJoinTimeout = 60000;

        // periodicCount starts at 1 and a full run happens only when it reaches 72 and is reset to
        // 0. So the first 71 cycles start lite runs, and after that one cycle in every 72 is full.
        // At five minutes per cycle, a full run comes about every six hours, plus any time spent
        // waiting.
        int periodicCount = 1;

        LogFile.writeLog("PeriodicChecker : Sleeping for 5 minutes before starting first rediscovery");

        // Sleep 5 minutes before the first rediscovery
        try {
            Thread.sleep(300000);
            Output.printTrace("Starting first rediscovery..." + Properties.sslSwitch + Properties.userCert + Global.firstDiscovery, 3);
            if ((Properties.sslSwitch != 0 || Properties.userCert != 0) && Global.firstDiscovery == 0) {
                LogFile.writeLog("PeriodicChecker : Starting first rediscovery...");
                lastRediscoveryRun = new Date();
                last = new RediscoveryThread("full");
                last.start();
                stopOldThread = false;
                // The initial full run is joined with no timeout. The config flag is written only
                // after it finishes.
                last.join();
                
                try {
                    Utilities.writeToConfigPropertiesFile("firstDiscovery", "1");
                    Global.setFirstDiscovery(1);
                } catch (Exception e) {                 
                    Output.print("Exception while updating config file "  + e.getMessage());
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            Output.printTrace("Caught Interrupt Signal in PeriodicChecker", 3);
            stopThread = true;
            stopOldThread = true;
        } catch (Exception e) {
            Output.print("Exception in PeriodicChecker" + e.getMessage());
            e.printStackTrace();
        }

        // To support safe shutdown will catch the interrupt signal and stop as required
        while (!stopThread) {
            try {
                Output.printTrace("periodicChecker sleep begin", 3);
                Thread.sleep(300000); // Sleep for 5 minutes
                Output.printTrace("periodicChecker sleep end", 3);
                if (periodicCount == 72) {
                    periodicCount = 0;
                }

                // Each round joins for 60 s and then, if the thread is still alive, sleeps 240 s
                // and adds one attempt, so about five minutes per round. The count starts at 1, so
                // it reaches 12 after 11 rounds, about 55 minutes. Then stopRediscovery is called,
                // followed by one more four-minute wait.
                int rediscoveryJoinAttempts = 1;
                while (!stopOldThread) {
                    // Determine if previous rediscovery thread needs to be stopped or should just do a join
                    Output.printTrace("Checking if rediscovery thread is alive : " + last, 3);
                    if( last != null ) {
                        Output.printTrace("isAlive : " + last.isAlive(), 3);
                    }
                    if ((last != null) && (last.isAlive())) {
                        last.join(rediscoveryJoinTimeout);

                        if (last.isAlive()) {
                            Output.printTrace("Rediscovery thread is still alive. So sleeping for 4 more minutes for " +rediscoveryJoinAttempts+ " times...", 3);
                            Thread.sleep(240000); // 4 minutes
                            rediscoveryJoinAttempts++;
                        }

                        if (rediscoveryJoinAttempts >= 12) { // 60 minutes
                            Output.printTrace("Limit reached : " +rediscoveryJoinAttempts+ " times. So stopping Rediscovery thread", 3);
                            last.stopRediscovery();
                            Output.printTrace("Last leg sleep of 4 more minutes waiting for rediscovery to stop",3);
                            Thread.sleep(240000); // 4 minutes

                            stopOldThread = true;
                        }
                    } else {
                        // A thread that is missing or has already finished ends the wait at once.
                        stopOldThread = true;
                    }
                }

                if (periodicCount == 0) {
                    lastRediscoveryRun = new Date();
                    LogFile.writeLog("PeriodicChecker : New full rediscovery thread started");
                    last = new RediscoveryThread("full");
                    last.start();
                    stopOldThread = false;
                    periodicCount++;
                } else {
                    // Counts 12, 24 and so on fall on whole hours of five-minute cycles, so this
                    // log line is written about once an hour.
                    if ((periodicCount % 12) == 0) {
                        LogFile.writeLog("PeriodicChecker : Lite rediscovery ran 12 times in last hour");
                    }
                    last = new RediscoveryThread("lite");
                    last.start();
                    stopOldThread = false;
                    periodicCount++;
                }

            } catch (InterruptedException e) {
                Output.printTrace("Caught Interrupt Signal in PeriodicChecker", 3);
                stopThread = true;
                stopOldThread = true;
            } catch (Exception e) {
                Output.print("Exception in PeriodicChecker : " + e.getMessage());
                e.printStackTrace();
            }
        }// of while
    } // of run

    /**
     * The flags are checked only at the tops of the loops. Without an interrupt, the thread can
     * finish its current sleep and start one more rediscovery before it stops.
     */
    public void stopPeriodicChecker() {
        stopThread = true;
        stopOldThread = true;
    }

    public Date getLastRediscoveryRun() {
        return lastRediscoveryRun;
    }

    public static void main(String[] s) {
        new PeriodicChecker().start();
    }
}
