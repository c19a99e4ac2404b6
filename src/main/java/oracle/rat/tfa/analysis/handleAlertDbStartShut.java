package oracle.rat.tfa.analysis;

import com.sleepycat.persist.EntityCursor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.hAlrtDbStartShut;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.InstanceShutdown;
import oracle.rat.tfa.entity.InstanceStartup;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.type.SearchString;

/**
 * Records instance startups ("Starting ORACLE instance") and shutdowns ("Shutting down
 * instance (mode)", or a crash: "terminating the instance", "Instance terminated by PROC, pid =
 * N") of an alert log. A shutdown seen before any startup gets a dummy startup at the first time
 * handled in the log.
 */
public class handleAlertDbStartShut extends ClassWrapper {

    /**
     * "Shutting down instance (IMMEDIATE)" gives the type "immediate", since it is lowercased.
     */
    private static final Pattern SHUTDOWN_MODE = Pattern.compile("Shutting down instance\\s*\\((\\w+)\\)");
    /**
     * "terminated by PMON, pid = 1234" gives process "PMON" and pid 1234. TERMINATING below uses
     * the same groups.
     */
    private static final Pattern TERMINATED_BY = Pattern.compile("terminated by (\\w+), pid = (\\d+)");
    private static final Pattern TERMINATING = Pattern.compile("(\\w+) \\(ospid: (\\d+)\\): terminating the instance");

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss, hAlrtDbStartShut ha) {
        // Kept once per log state. It is the time of any dummy startup.
        if (ha.getFirstTimestamp() == null) {
            ha.setFirstTimestamp(time);
        }
        // A new startup clears foundShutdown, so one shutdown is recorded per startup.
        if (line.contains("Starting ORACLE instance")) {
            InstanceStartup startup = new InstanceStartup(fe.getFileName(), time, "FALSE");
            startup.store();
            ha.setStartup(startup);
            ha.setFoundStartup("TRUE");
            ha.setFoundShutdown("FALSE");
            return;
        }
        String type = null;
        String process = null;
        Integer pid = null;
        Matcher m;
        if ((m = SHUTDOWN_MODE.matcher(line)).find()) {
            type = m.group(1).toLowerCase();
        } else if ((m = TERMINATED_BY.matcher(line)).find() || (m = TERMINATING.matcher(line)).find()) {
            type = "crash";
            process = m.group(1);
            // A pid beyond int range throws NumberFormatException.
            pid = Integer.valueOf(m.group(2));
        }
        // Only the first shutdown line after a startup is recorded. Later ones, such as a crash
        // line after "Shutting down", are ignored until the next startup.
        if (type == null || "TRUE".equals(ha.getFoundShutdown())) {
            return;
        }
        // "TRUE" marks the startup as a dummy. It is timed at the first time handled, so the
        // shutdown still has a startup to point to.
        if (!"TRUE".equals(ha.getFoundStartup())) {
            InstanceStartup dummy = new InstanceStartup(fe.getFileName(), ha.getFirstTimestamp(), "TRUE");
            dummy.store();
            ha.setStartup(dummy);
            ha.setFoundStartup("TRUE");
        }
        // The shutdown carries its startup time, linking the pair.
        InstanceShutdown shutdown = new InstanceShutdown(fe.getFileName(), time, ha.getStartup().getStartupTime(),
                type, process, pid);
        shutdown.store();
        ha.setShutdown(shutdown);
        ha.setFoundShutdown("TRUE");
    }

    /**
     * The entities are copied into a list so that the cursor is closed before callers write.
     */
    private static <E> List<E> all(Class<E> c) {
        List<E> list = new ArrayList<E>();
        EntityCursor<E> cur = DbManager.getInstance().getAllEntities(c).entities();
        try {
            for (E e : cur) {
                list.add(e);
            }
        } finally {
            cur.close();
        }
        return list;
    }

    /** <startups>, a database element (name = alert file) per file, its startup elements. */
    public static void dumpStartXml(BufferedWriter w) throws IOException {
        Map<String, StringBuilder> byFile = new LinkedHashMap<String, StringBuilder>();
        for (InstanceStartup s : all(InstanceStartup.class)) {
            byFile.computeIfAbsent(s.getFileName(), k -> new StringBuilder()).append(s.dumpXml());
        }
        writeGroups(w, "startups", byFile);
    }

    /** <shutdowns>, a database element per alert file, its shutdown elements. */
    public static void dumpShutXml(BufferedWriter w) throws IOException {
        Map<String, StringBuilder> byFile = new LinkedHashMap<String, StringBuilder>();
        for (InstanceShutdown s : all(InstanceShutdown.class)) {
            byFile.computeIfAbsent(s.getFileName(), k -> new StringBuilder()).append(s.dumpXml());
        }
        writeGroups(w, "shutdowns", byFile);
    }

    /**
     * Groups are written in map iteration order. An empty map gives only the open and close root
     * tags.
     */
    static void writeGroups(BufferedWriter w, String root, Map<String, StringBuilder> byFile) throws IOException {
        w.write("<" + root + ">\n");
        for (Map.Entry<String, StringBuilder> e : byFile.entrySet()) {
            w.write("<database name=\"" + e.getKey() + "\">\n");
            w.write(e.getValue().toString());
            w.write("</database>\n");
        }
        w.write("</" + root + ">\n");
    }

    /** A timeline event per shutdown, from its startup to it, titled with the alert file. */
    public static void dumpShutdownSimileXml(BufferedWriter w) throws IOException {
        for (InstanceShutdown s : all(InstanceShutdown.class)) {
            // Crashes are red and every other type is blue.
            w.write(s.dumpSimileXml("1", s.getFileName(), s.getType().equals("crash") ? "red" : "blue"));
        }
    }

    /**
     * The JSON timeline events of the shutdowns, each on the track of its file's instance
     * (fileToInstance, instanceToTrack); a file with no instance is titled with its own name.
     */
    public static void dumpSimileJSON(BufferedWriter w, Map<String, String> fileToInstance,
                                      Map<String, Integer> instanceToTrack) throws IOException {
        for (InstanceShutdown s : all(InstanceShutdown.class)) {
            String instance = fileToInstance.get(s.getFileName());
            // A file with no instance, or an instance with no track, goes on track 1.
            Integer track = instanceToTrack.get(instance);
            w.write(s.dumpSimileData(String.valueOf(track == null ? 1 : track),
                    instance == null ? s.getFileName() : instance, null));
        }
    }

    public static void printAll() {
        for (InstanceStartup s : all(InstanceStartup.class)) {
            s.print();
        }
        for (InstanceShutdown s : all(InstanceShutdown.class)) {
            s.print();
        }
    }
}
