package oracle.rat.tfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.TimeZone;

import oracle.rat.tfa.entity.Host;

/**
 * Time zones of the session, of the JVM and of the cluster stack, and the hour differences used
 * to shift dates given in one zone to another.
 */
public class TimeZoneUtil {

    /** The zone of the user's session: TZ when set, else the JVM's default. */
    public static String getSessionTimeZone() {
        String tz = System.getenv("TZ");
        // A blank TZ counts as unset.
        if (tz != null && tz.trim().length() > 0) {
            return tz.trim();
        }
        return TimeZone.getDefault().getID();
    }

    /** Hours to add to a date read in the session zone to get it in the JVM's default zone. */
    public static int getDifferenceBetweenDefaultAndSessionTZ() {
        // Unknown zone IDs resolve to GMT.
        return hoursBetween(TimeZone.getDefault(), TimeZone.getTimeZone(Properties.timezone));
    }

    /** Hours to add to a date read in the remote zone to get it in the local session zone. */
    public static int getDifferenceBetweenLocalAndRemoteTZ(String remoteTZ) {
        return hoursBetween(TimeZone.getTimeZone(Properties.timezone), TimeZone.getTimeZone(remoteTZ));
    }

    private static int hoursBetween(TimeZone to, TimeZone from) {
        long now = System.currentTimeMillis();
        // Offsets at the current instant, so daylight saving applies. Integer division drops
        // fractions: a 5.5-hour gap (19800000 ms) gives 5.
        return (to.getOffset(now) - from.getOffset(now)) / (3600 * 1000);
    }

    /** The TZ line of the stack's environment file under the CRS home; null when none. */
    public static String getCRSTimeZone() {
        if (Properties.crsHome == null) {
            return null;
        }
        // For example, <crsHome>/crs/install/s_crsconfig_node1_env.txt on host node1.
        File env = new File(Properties.crsHome + File.separator + "crs" + File.separator + "install"
                + File.separator + "s_crsconfig_" + new Host().getHostname() + "_env.txt");
        if (!env.exists()) {
            return null;
        }
        try (BufferedReader r = new BufferedReader(new FileReader(env))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("TZ=")) {
                    // The first TZ= line wins.
                    return line.substring(3).trim();
                }
            }
        } catch (IOException e) {
            Output.print("TimeZoneUtil : IOException in reading " + env);
        }
        return null;
    }
}
