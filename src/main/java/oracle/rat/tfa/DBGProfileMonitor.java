/*
 * Expires DBGLevel profiles whose timeout has passed. The constructor starts a daemon thread at
 * once. For type "DBGLevel" the thread wakes every second and scans the shared
 * Global.profileProperties map. For each profile with a finite timeout that lies before now, it
 * runs the tfactl.pl "dbglevel -unset" command and removes that entry. Any other type makes run
 * return at once.
 */
package oracle.rat.tfa;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Profile;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

public class DBGProfileMonitor implements Runnable {
    Thread mythread;
    public String type;

    DBGProfileMonitor(String type) {
        this.type = type;
        mythread = new Thread(this, "DBGProfileMonitor");
        // As a daemon thread the monitor does not keep the JVM alive once the other threads
        // finish.
        mythread.setDaemon(true);
        Output.printTrace("DBGProfileMonitor created" + mythread, 3);
        mythread.start();
    }

    public void run() {

        String perlexe = "";
        File perlfile = new File(Properties.perlexe);
        Calendar cal;
        // When the configured perl executable is missing, perlexe stays empty and the command
        // starts with tfactl.pl itself; Runtime.exec splits the string on whitespace, so the
        // leading space is dropped.
        if (perlfile.exists()) {
            perlexe = Properties.perlexe;
        }
        try {
            if (type.equals("DBGLevel")) {
                cal = Calendar.getInstance();
                while (true) {
                    cal.setTime(new Date());
                    if (!Global.profileProperties.isEmpty()) {
                        for (Enumeration keys = Global.profileProperties.keys();
                             keys.hasMoreElements(); ) {
                            String key = (String)keys.nextElement();
                            Profile profile =
                                (Profile)Global.profileProperties.get(key);
                            // A flag of 0 means the profile has a finite timeout; profiles with
                            // any other flag never expire here.
                            if (profile.getInfiniteTimeoutFlag() == 0) {
                                if (profile.getTimeout().before(cal.getTime())) {
                                    String cmd =
                                        perlexe + " " + Properties.tfaHome +
                                        File.separator + "bin" + File.separator +
                                        "tfactl.pl dbglevel -unset " + key;
                                    Output.printTrace("FileHelper : Command : " + cmd,
                                                      3);
                                    try {
                                        Output.printTrace("Unsetting the profile...",
                                                          3);
                                        // exec starts the command without waiting for it or
                                        // reading its output, and the entry is removed below even
                                        // when the command could not be started.
                                        Runtime.getRuntime().exec(cmd);
                                    } catch (Exception e) {
                                        Output.printTrace("Perl command run failed...",
                                                          3);
                                    }

                                    Output.printTrace("Processing the element " +
                                                      key, 3);
                                    Object obh =
                                        Global.profileProperties.remove(key);
                                    Output.printTrace("Timeout reached " +
                                                      obh, 3);

                                }
                            }
                        }
                        MessageHandler.printHash(Global.profileProperties);
                    }
                    Output.printTrace("Time: " + cal.getTime(), 3);
                    // An interrupt during this one-second sleep leaves the loop and ends run after
                    // a trace line.
                    Thread.sleep(1 * 1000);
                }
            }

        } catch (InterruptedException e) {
            Output.printTrace("DBGProfileMonitor thread interrupted", 3);
        }
        Output.printTrace("DBGProfileMonitor run is over", 3);
    }
}
