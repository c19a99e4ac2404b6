/*
 * Builds one node's DatabaseGeneralError XML from the dumpXml of two errors, one with a trace file
 * and one without, and writes it as node1's file in a temporary inventory directory. It then
 * prints node1's events with a German default locale and checks each error's event id and trace
 * field. Properties.inventoryDir and the default locale are shared by the JVM, so both are put
 * back in a finally block.
 */
package oracle.rat.tfa.entity;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.util.Properties;

import org.junit.Test;

/** printevents for other nodes: the database errors of a node's DatabaseGeneralError XML. */
public class DatabaseGeneralErrorTest {

    @Test
    public void eachErrorOfANodesXmlKeepsItsEventAndTraceFileOnAnyLocale() throws Exception {
        Date now = new Date();
        hAlrtDbGenErr withTrace = new hAlrtDbGenErr();
        withTrace.setFileName("/u01/diag/orcl_ora_123.trc");
        String xml = "<databasegeneralerrors>\n<database name=\"/u01/alert_orcl.log\">\n"
                + new DatabaseGeneralError("/u01/alert_orcl.log", now, now, "ORA-00600", "internal", withTrace, "ev1").dumpXml()
                + new DatabaseGeneralError("/u01/alert_orcl.log", now, now, "ORA-01555", "snapshot", new hAlrtDbGenErr(), "ev2").dumpXml()
                + "</database>\n</databasegeneralerrors>\n";
        // The file name is the node name followed by _DatabaseGeneralError.xml, which is how
        // printXMLEvents finds the node's file.
        File dir = Files.createTempDirectory("inventory").toFile();
        File node1 = new File(dir, "node1_DatabaseGeneralError.xml");
        dir.deleteOnExit();
        node1.deleteOnExit();
        Files.write(node1.toPath(), xml.getBytes("UTF-8"));
        String inventoryDir = Properties.inventoryDir;
        Locale locale = Locale.getDefault();
        Properties.inventoryDir = dir.getPath();
        Locale.setDefault(Locale.GERMAN);
        StringWriter out = new StringWriter();
        try {
            DatabaseGeneralError.printXMLEvents(new PrintWriter(out, true), 3600, Arrays.asList("node1"));
        } finally {
            Properties.inventoryDir = inventoryDir;
            Locale.setDefault(locale);
        }
        String[] lines = out.toString().split("\n");
        // Two event lines plus one more line.
        assertEquals(3, lines.length);
        // Fields split by '!': field 0 is the event id and field 4 is the trace file.
        assertEquals(Arrays.asList("ev1", "/u01/diag/orcl_ora_123.trc"), Arrays.asList(lines[0].split("!")[0], lines[0].split("!")[4]));
        // NONE stands in field 4 when the error's trace file name was never set.
        assertEquals(Arrays.asList("ev2", "NONE"), Arrays.asList(lines[1].split("!")[0], lines[1].split("!")[4]));
    }
}
