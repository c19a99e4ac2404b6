package oracle.rat.tfa.analysis;

import com.sleepycat.persist.EntityCursor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.hGeneric;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.entity.Generic;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.type.SearchString;

/**
 * Records generic events: a line that matches the search string starts an event of the string's
 * event type, and the next linesToProcess lines of the file are added to it.
 */
public class handleGeneric extends ClassWrapper {

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss, hGeneric ha) {
        // A new match replaces the current event, even if that event still had lines left.
        // Matching lines are never appended.
        if (ss.ismatchString(line)) {
            // The count for this event id starts at 1 and goes up with each match.
            Integer count = ha.eventCounts.merge(ss.getEventId(), 1, Integer::sum);
            ha.current = new Generic(fe.getFileName(), time, line, ss.getEventId(), 0, count);
            String lines = ss.getLinesToProcess();
            // A null or blank value means no follow-on lines. A non-numeric value throws
            // NumberFormatException. With "5", the next five non-matching lines are added.
            ha.linesLeft = (lines == null || lines.trim().length() == 0) ? 0 : Integer.parseInt(lines.trim());
            ha.current.store(d);
        } else if (ha.current != null && ha.linesLeft > 0) {
            ha.current.addLine(line);
            ha.current.setEventLastTime(time);
            ha.linesLeft--;
            // The event is stored again after each added line, so the store holds the lines read
            // so far.
            ha.current.store(d);
        }
    }

    /** The <genericevents> root with an element per stored event. */
    public static void dumpXml(BufferedWriter w) throws IOException {
        w.write("<genericevents>\n");
        EntityCursor<Generic> cur = DbManager.getInstance().getAllEntities(Generic.class).entities();
        try {
            for (Generic g : cur) {
                w.write(g.dumpXml());
            }
        } finally {
            cur.close();
        }
        w.write("</genericevents>\n");
    }
}
