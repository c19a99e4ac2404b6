package oracle.cluster.verification.util;

import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Contains database related information.
 *
 *
 */
public class DatabaseInfo {
    /**
     * The three string fields stay null when the constructor is given null. Otherwise they hold
     * the argument with surrounding whitespace removed.
     */
    private String m_dbUniqueName = null;
    private String m_dbDomain = null;
    private String m_dbHome = null;
    private Version m_dbVersion;
    private String m_dbVersionString;

    /**
     * Stores the database related information
     *
     * @param dbUniqueName Name of database
     * @param domain Domain name
     * @param v Version of the database
     * @param dbHome Database Home
     */
    public DatabaseInfo(String dbUniqueName, String domain, Version v, String dbHome) {
        if (dbUniqueName != null) {
            m_dbUniqueName = dbUniqueName.trim();
        }
        if (domain != null) {
            m_dbDomain = domain.trim();
        }
        if (dbHome != null) {
            m_dbHome = dbHome.trim();
        }

        m_dbVersion = v;
        // String.valueOf turns a null Version into the text "null", not a null reference. The two
        // constructors therefore differ when there is no version.
        m_dbVersionString = String.valueOf(v);
    }

    /**
     * Stores the database related information
     * 
     * @param dbUniqueName Name of database
     * @param domain Domain name
     * @param versionStr Version of the database as string
     * @param dbHome Database Home
     */
    public DatabaseInfo(String dbUniqueName, String domain, String versionStr, String dbHome) {

        if (dbUniqueName != null) {
            m_dbUniqueName = dbUniqueName.trim();
        }
        if (domain != null) {
            m_dbDomain = domain.trim();
        }
        if (dbHome != null) {
            m_dbHome = dbHome.trim();
        }

        // The raw string is stored without trimming, even if it fails to parse.
        m_dbVersionString = versionStr;
        if (VerificationUtil.isStringGood(m_dbVersionString)) {
            try {
                // If the string is not usable or does not parse, m_dbVersion stays null while
                // getVersionString still returns the text. The parse error is only traced, not
                // thrown.
                m_dbVersion = Version.getVersion(m_dbVersionString);
            } catch (ConfigurationException e) {
                Trace.out(e);
            }
        }
    }

    /**
     * Unique name of the database
     *
     * @return database unique name
     */

    public String getUniqueName() {
        return m_dbUniqueName;
    }

    /**
     * Database domain name
     *
     * @return Name of the domain of the database
     */

    public String getDomainName() {
        return m_dbDomain;
    }

    /**
     * Default service name
     *
     * @return Default service name
     */

    public String getDefaultServiceName() {
        String serviceName = null;
        // When the domain is missing or unusable, the service name is the unique name alone, for
        // example "orcl". Otherwise it is unique name plus domain, for example "orcl" and
        // "example.com" give "orcl.example.com". If the unique name is null, the result is null in
        // the first case and "null.<domain>" in the second.
        if (!VerificationUtil.isStringGood(m_dbDomain)) {
            Trace.out("DB domain of '"+m_dbUniqueName+"' is null or empty."
                        +" returning database unique name");
            serviceName = m_dbUniqueName;
        }
        else
            serviceName = m_dbUniqueName + "." + m_dbDomain;

        return serviceName;
    }

    /**
     * Version of the database
     *
     * @return Version of the database
     */

    public Version getVersion() {
        return m_dbVersion;
    }

    /**
     * Version of the database
     *
     * @return Version of the database as string
     */
    public String getVersionString() {
        return m_dbVersionString;
    }

    /**
     * Database home
     *
     * @return Database home
     */
    public String getHome() {
        return m_dbHome;
    }
}
