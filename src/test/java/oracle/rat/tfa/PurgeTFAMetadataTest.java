/*
 * Copies the shipped home into a temporary folder and loads its properties, so that the stored
 * errors go to that home's store. It stores two database errors, dated one day and eight days
 * back, runs one metadata purge with 0, and checks that only the older error is gone. The default
 * period must therefore be longer than one day and shorter than eight.
 */
package oracle.rat.tfa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Date;

import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.entity.DatabaseGeneralError;
import oracle.rat.tfa.singletons.DbManager;
import oracle.rat.tfa.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The age at which the metadata purge removes stored database errors. */
public class PurgeTFAMetadataTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theFirstPurgeKeepsErrorsYoungerThanTheDefaultPeriod() throws Exception {
        File home = tmp.newFolder("home");
        FileUtils.copyDirectory(new File("src/main/tfa_home"), home);
        new File(home, "log").mkdirs();
        Properties.getInstance(home.getPath());
        // A day in milliseconds, 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        Date now = new Date();
        new DatabaseGeneralError("alert_a.log", now, new Date(now.getTime() - day), "ORA-00600", "recent",
                new hAlrtDbGenErr(), "recentError").store(DbManager.getInstance().getDbPut());
        new DatabaseGeneralError("alert_a.log", now, new Date(now.getTime() - 8 * day), "ORA-00600", "old",
                new hAlrtDbGenErr(), "oldError").store(DbManager.getInstance().getDbPut());

        // TFAPurgeManager's first run passes 0
        new PurgeTFAMetadata(0L).run();

        assertNotNull(DatabaseGeneralError.getEvent("recentError"));
        assertNull(DatabaseGeneralError.getEvent("oldError"));
    }
}
