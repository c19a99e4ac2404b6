/*
 * Reads the verifier's cvu_config file as Java properties and turns it into the admin data
 * segment. Every key is lowercased and every value trimmed, so AdminDataSegment.getValue can look
 * names up regardless of case.
 */
package oracle.ops.verification.framework.config;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import oracle.ops.verification.framework.util.CVUAutoUpdateManager;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Loads the administrative settings from cv/admin/cvu_config of the verifier's home.
 */
class AdminLoader
{
  static AdminDataSegment createSegment() throws InvalidAdminDataException
  {
    String file = CVUAutoUpdateManager.getCVUFileLocation("cv" + VerificationUtil.FSEP + "admin"
                                                          + VerificationUtil.FSEP
                                                          + "cvu_config");
    Properties raw = new Properties();
    try (Reader in = new FileReader(file))
    {
      raw.load(in);
    }
    catch (IOException e)
    {
      // Any read failure, including a missing file, becomes an InvalidAdminDataException that
      // carries only the message, not the cause.
      throw new InvalidAdminDataException(e.getMessage());
    }
    Properties settings = new Properties();
    // If two keys differ only in case, whichever is iterated later wins.
    for (String key : raw.stringPropertyNames())
      settings.setProperty(key.toLowerCase(), raw.getProperty(key).trim());
    return new AdminDataSegment(VerificationDataManager.ADMIN_DATA, settings);
  }
}
