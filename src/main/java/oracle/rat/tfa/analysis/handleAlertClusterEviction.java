package oracle.rat.tfa.analysis;

import com.sleepycat.persist.EntityCursor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.hAlrtCluEviction;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.AlertClusterEviction;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.type.SearchString;

/**
 * Records node evictions of a cluster alert log. The first "Network communication with node N
 * missing for P% of timeout interval. Removal of this node from cluster in S seconds" message of
 * a node starts an eviction; later ones for the node update its heartbeat and time to evict, and
 * "Node N is being evicted" completes it.
 */
public class handleAlertClusterEviction extends ClassWrapper {

    /**
     * The colon after the code is optional; the text is whatever follows it.
     */
    private static final Pattern CODE = Pattern.compile("(CRS-\\d+):?\\s*(.*)");
    /**
     * For example, "...with node n2 (2) missing for 75% of timeout interval. Removal of this node
     * from cluster in 6.9 seconds" gives node n2, 75 and 6.9.
     */
    private static final Pattern HEARTBEAT = Pattern.compile(
            "node (\\S+).*?(\\d+)% of timeout interval.*?in ([\\d.]+) seconds");
    private static final Pattern EVICTED = Pattern.compile("Node (\\S+) is being evicted");

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss, hAlrtCluEviction ha) {
        Matcher c = CODE.matcher(line);
        String code = c.find() ? c.group(1) : null;
        // Without a CRS code, the text is the whole trimmed line and the code stays null.
        String text = code == null ? line.trim() : c.group(2).trim();
        Matcher m = HEARTBEAT.matcher(line);
        if (m.find()) {
            String node = m.group(1);
            Integer percent = Integer.valueOf(m.group(2));
            Float seconds = Float.valueOf(m.group(3));
            AlertClusterEviction ev = ha.evictions.get(node);
            if (ev == null) {
                // The first warning's seconds fill two fields. Later warnings call only
                // setTimeToEvict, so the other field keeps the first value.
                ev = new AlertClusterEviction(fe.getFileName(), time, node, percent, seconds, seconds, code, text);
                ha.evictions.put(node, ev);
            } else {
                ev.setPercentHeartbeat(percent);
                ev.setTimeToEvict(seconds);
                // A later warning without a CRS code sets the code back to null.
                ev.setCode(code);
                ev.setText(text);
            }
            // Stored after every warning, so the store holds the latest heartbeat even when no
            // eviction follows.
            ev.store(d);
            return;
        }
        m = EVICTED.matcher(line);
        // An eviction notice for a node with no warning seen in this scan is ignored.
        if (m.find() && ha.evictions.containsKey(m.group(1))) {
            AlertClusterEviction ev = ha.evictions.remove(m.group(1));
            ev.setEvictCompleteTime(time);
            ev.store(d);
        }
    }

    /** <evictions> with an element per stored eviction. */
    public static void dumpXml(BufferedWriter w) throws IOException {
        w.write("<evictions>\n");
        EntityCursor<AlertClusterEviction> cur = DbManager.getInstance().getAllEntities(AlertClusterEviction.class).entities();
        try {
            for (AlertClusterEviction e : cur) {
                w.write(e.dumpXml());
            }
        } finally {
            // Closed even when a write fails.
            cur.close();
        }
        w.write("</evictions>\n");
    }
}
