/*
 * Scans cluster alert-log lines for a CRS-coded "Active nodes are" message and stores one
 * AlertClusterReconfiguration for each, keeping no state between lines. The two dump methods then
 * read every stored reconfiguration back and write it as XML or in Simile form.
 */
package oracle.rat.tfa.analysis;

import com.sleepycat.persist.EntityCursor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.AlertClusterReconfiguration;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.type.SearchString;

/**
 * Records cluster reconfigurations: "CRS-NNNN: ... Reconfiguration complete. Active nodes are
 * node1 node2 ." with the nodes left in the cluster.
 */
public class handleAlertClusterReconfiguration extends ClassWrapper {

    /**
     * For "CRS-1601: CSSD Reconfiguration complete. Active nodes are n1 n2 .", group 1 is
     * CRS-1601, group 2 is the message text, and group 3 is "n1 n2": the lazy group stops before
     * the trailing spaces and the optional final dot. A line without a CRS code or without "Active
     * nodes are" is skipped.
     */
    private static final Pattern RECONFIG = Pattern.compile("(CRS-\\d+):?\\s*(.*?Active nodes are\\s+(.*?)\\s*\\.?\\s*)$");

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss) {
        Matcher m = RECONFIG.matcher(line);
        if (m.find()) {
            // The active nodes are stored as one space-separated string, not split into a list.
            new AlertClusterReconfiguration(fe.getFileName(), time, m.group(3).trim(), m.group(1), m.group(2).trim())
                    .store(d);
        }
    }

    /** <reconfigurations> with an element per stored reconfiguration. */
    public static void dumpXml(DbGet dbGet, BufferedWriter w) throws IOException {
        w.write("<reconfigurations>\n");
        // dumpXml reads the entities through the store of the DbGet it is given, while
        // dumpSimileXml goes through DbManager. The finally block closes the cursor even when a
        // write fails.
        EntityCursor<AlertClusterReconfiguration> cur = dbGet.getStore()
                .getPrimaryIndex(oracle.rat.tfa.entity.entitykey.AlertClusterReconfigurationKey.class,
                        AlertClusterReconfiguration.class).entities();
        try {
            for (AlertClusterReconfiguration r : cur) {
                w.write(r.dumpXml());
            }
        } finally {
            cur.close();
        }
        w.write("</reconfigurations>\n");
    }

    /**
     * The Simile form is written without any enclosing element, so the caller has to supply one.
     */
    public static void dumpSimileXml(BufferedWriter w) throws IOException {
        EntityCursor<AlertClusterReconfiguration> cur =
                DbManager.getInstance().getAllEntities(AlertClusterReconfiguration.class).entities();
        try {
            for (AlertClusterReconfiguration r : cur) {
                w.write(r.dumpSimileXml());
            }
        } finally {
            cur.close();
        }
    }
}
