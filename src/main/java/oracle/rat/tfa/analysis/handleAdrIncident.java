/*
 * Finds "Incident details in:" paths in alert-log lines and stores one AdrIncident for each such
 * line, with the alert file's name and the line's time. When the path has the diag layout, the ADR
 * home and the three names after diag are split out of it; run keeps no state between lines.
 */
package oracle.rat.tfa.analysis;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.ClassWrapper;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.AdrIncident;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.type.SearchString;

/**
 * Records ADR incidents from "Incident details in: <home>/incident/incdir_N/<file>" lines. The
 * ADR home .../diag/<component>/<database>/<instance> gives the component, database and instance.
 */
public class handleAdrIncident extends ClassWrapper {

    private static final Pattern DETAILS = Pattern.compile("Incident details in:\\s*(\\S+)");
    /**
     * Both slash kinds match. For example, /u01/diag/rdbms/orcl/orcl1/incident/incdir_5/a.trc
     * gives group 1 /u01/diag/rdbms/orcl/orcl1, group 2 rdbms, group 3 orcl and group 4 orcl1.
     */
    private static final Pattern ADR_HOME = Pattern.compile("(.*diag[/\\\\](\\w+)[/\\\\]([^/\\\\]+)[/\\\\]([^/\\\\]+))[/\\\\]incident");

    @Override
    public void run(FileEntity fe, DbPut d, DbGet dg, String line, Date time, SearchString ss) {
        Matcher m = DETAILS.matcher(line);
        if (!m.find()) {
            return;
        }
        String incidentFile = m.group(1);
        Matcher h = ADR_HOME.matcher(incidentFile);
        // The groups are passed as the home, then group 3, group 4 and group 2. A path without the
        // diag layout is still stored, with those four fields null.
        if (h.find()) {
            new AdrIncident(fe.getFileName(), time, incidentFile, h.group(1), h.group(3), h.group(4), h.group(2)).store();
        } else {
            new AdrIncident(fe.getFileName(), time, incidentFile, null, null, null, null).store();
        }
    }
}
