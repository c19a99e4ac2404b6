/*
 * Scans alert log lines one at a time and stores the database parameters found in them. A startup
 * header line sets the param flag in ha to "TRUE". While the flag is set, each "name = value" line
 * is stored as a startup parameter. The first line that does not match clears the flag and is then
 * checked as an ALTER SYSTEM statement, which is stored with atStartup "FALSE". dumpXml groups the
 * stored parameters by alert file through handleAlertDbStartShut.writeGroups, and dumpSimileXml
 * writes one timeline event per parameter.
 */
package oracle.rat.tfa.analysis;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.analysis.Globals.hAlrtDbParam;
import oracle.rat.tfa.analysis.Globals.hAlrtDbStartShut;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.DatabaseParameter;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.type.SearchString;

/**
 * Records database parameters: the "name = value" lines that follow a startup's "System
 * parameters with non-default values" line, and ALTER SYSTEM SET name=value statements.
 */
public class handleAlertDbParameter extends ClassWrapper {

    /**
     * The whole line must be a word-character name, an "=" with optional spaces around it, and the
     * rest as the value, which is trimmed later; "processes = 300" gives processes and "300".
     */
    private static final Pattern STARTUP_PARAM = Pattern.compile("^(\\w+)\\s*=\\s*(.*)$");
    /**
     * Case-insensitive; the name is the shortest non-space run before "=", and the value is one
     * non-space token, so "ALTER SYSTEM SET sga_target=4G SCOPE=BOTH" gives sga_target and 4G.
     */
    private static final Pattern ALTER_SYSTEM = Pattern.compile("(?i)ALTER SYSTEM SET\\s+(\\S+?)\\s*=\\s*(\\S+)");

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss,
                    hAlrtDbParam ha, hAlrtDbStartShut ha1) {
        // The header only arms the flag and returns, so the header line itself is never parsed as
        // a parameter.
        if (line.contains("System parameters with non-default values")) {
            ha.setParamValue("TRUE");
            return;
        }
        Matcher m;
        if ("TRUE".equals(ha.getParamValue())) {
            m = STARTUP_PARAM.matcher(line);
            if (m.find()) {
                new DatabaseParameter(fe.getFileName(), time, m.group(1), m.group(2).trim(), "TRUE").store();
                return;
            }
            // The first non-matching line ends the startup block; the code falls through so that
            // this same line can still be recorded as an ALTER SYSTEM statement.
            ha.setParamValue("FALSE");
        }
        m = ALTER_SYSTEM.matcher(line);
        if (m.find()) {
            new DatabaseParameter(fe.getFileName(), time, m.group(1), m.group(2), "FALSE").store();
        }
    }

    /** <databaseparameters>, a database element (name = alert file) per file, its parameters. */
    public static void dumpXml(BufferedWriter w) throws IOException {
        // A LinkedHashMap keeps the files in the order their first parameter comes from getAll,
        // which is key order.
        Map<String, StringBuilder> byFile = new LinkedHashMap<String, StringBuilder>();
        for (DatabaseParameter p : DatabaseParameter.getAll()) {
            byFile.computeIfAbsent(p.getFileName(), k -> new StringBuilder()).append(p.dumpXml());
        }
        handleAlertDbStartShut.writeGroups(w, "databaseparameters", byFile);
    }

    public static void dumpSimileXml(BufferedWriter w) throws IOException {
        for (DatabaseParameter p : DatabaseParameter.getAll()) {
            w.write(p.dumpSimileXml());
        }
    }
}
