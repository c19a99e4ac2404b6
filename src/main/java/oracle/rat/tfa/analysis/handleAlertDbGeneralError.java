/*
 * Reads alert-log lines in two steps that share hAlrtDbGenErr: an "Errors in file" line saves its
 * trace path, and the next ORA- line stores a DatabaseGeneralError with that state, its own time
 * and the startup time from hAlrtDbStartShut, then clears the path. dumpXml groups the stored
 * errors by alert file; dumpSimileXml writes them as one flat run.
 */
package oracle.rat.tfa.analysis;

import com.sleepycat.persist.EntityCursor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.analysis.Globals.hAlrtDbStartShut;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.type.SearchString;

/**
 * Records the ORA- errors of an alert log. An "Errors in file <trace>" line names the trace file
 * of the error that follows it; the error is tied to the last startup found in the log.
 */
public class handleAlertDbGeneralError extends ClassWrapper {

    /**
     * The lazy path group and the optional colon drop a trailing colon, so "Errors in file
     * /t/x.trc:" gives /t/x.trc.
     */
    private static final Pattern ERRORS_IN_FILE = Pattern.compile("Errors in file (\\S+?):?(\\s|$)");
    private static final Pattern ORA_ERROR = Pattern.compile("(ORA-\\d+):?\\s*(.*)");

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss,
                    hAlrtDbGenErr ha, hAlrtDbStartShut ha1) {
        Matcher m = ERRORS_IN_FILE.matcher(line);
        if (m.find()) {
            ha.setFileName(m.group(1));
            // The early return means a line that names a file is never also stored as an error.
            return;
        }
        m = ORA_ERROR.matcher(line);
        if (m.find()) {
            // The startup time stays null until the startup handler has set foundStartup to
            // "TRUE"; only then is getStartup read.
            Date startupTime = "TRUE".equals(ha1.getFoundStartup()) ? ha1.getStartup().getStartupTime() : null;
            new DatabaseGeneralError(fe.getFileName(), startupTime, time, m.group(1), m.group(2).trim(), ha).store(d);
            // Clearing the path means it is held for one error only, so a later ORA- line without
            // its own "Errors in file" line does not reuse it.
            ha.setFileName(null);
        }
    }

    /** <databasegeneralerrors>, a database element (name = alert file) per file, its errors. */
    public static void dumpXml(BufferedWriter w) throws IOException {
        // The insertion-ordered map keeps the files in the order the cursor first meets them, and
        // each file's errors build up in one XML string.
        Map<String, StringBuilder> byFile = new LinkedHashMap<String, StringBuilder>();
        EntityCursor<DatabaseGeneralError> cur = DbManager.getInstance().getAllEntities(DatabaseGeneralError.class).entities();
        try {
            for (DatabaseGeneralError e : cur) {
                byFile.computeIfAbsent(e.getFileName(), k -> new StringBuilder()).append(e.dumpXml());
            }
        } finally {
            cur.close();
        }
        // The grouped text is written through the startup and shutdown handler's writeGroups under
        // the element name "databasegeneralerrors".
        handleAlertDbStartShut.writeGroups(w, "databasegeneralerrors", byFile);
    }

    /**
     * Unlike dumpXml, this writes each error in turn, with no grouping and no enclosing element.
     */
    public static void dumpSimileXml(BufferedWriter w) throws IOException {
        EntityCursor<DatabaseGeneralError> cur = DbManager.getInstance().getAllEntities(DatabaseGeneralError.class).entities();
        try {
            for (DatabaseGeneralError e : cur) {
                w.write(e.dumpSimileXml());
            }
        } finally {
            cur.close();
        }
    }
}
