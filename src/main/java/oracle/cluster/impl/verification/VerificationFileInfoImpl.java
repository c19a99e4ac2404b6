/*
 * Holds a file's name, passed to the inherited FileInfo setter, together with a reference owner,
 * group and permission string. Callers set and read these back through plain accessors. All three
 * reference values start as null, and nothing here checks or compares them against the file
 * itself.
 */
package oracle.cluster.impl.verification;

import oracle.cluster.verification.VerificationFileInfo;
import oracle.ops.verification.framework.util.FileInfo;

/**
 * This class contains information about a File in the Cluster.
 *
 */
public class VerificationFileInfoImpl extends FileInfo
                                      implements VerificationFileInfo
{
    private String m_refFileOwner;

    private String m_refFileGroup;

    private String m_refFilePermissions;

    public VerificationFileInfoImpl(String fileName)
    {
        // The name goes through the superclass setter so FileInfo's own accessors see it; the
        // three reference fields stay null until their setters run.
        super.setFileName(fileName);
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.cluster.verification.VerificationFileInfo#getRefFileGroup()
     */
    public String getRefFileGroup()
    {
        return m_refFileGroup;
    }

    public void setRefFileGroup(String fileGroup)
    {
        m_refFileGroup = fileGroup;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.cluster.verification.VerificationFileInfo#getRefFileOwner()
     */
    public String getRefFileOwner()
    {
        return m_refFileOwner;
    }

    public void setRefFileOwner(String fileOwner)
    {
        m_refFileOwner = fileOwner;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.cluster.verification.VerificationFileInfo#getRefFilePermissions()
     */
    public String getRefFilePermissions()
    {
        return m_refFilePermissions;
    }

    public void setRefFilePermissions(String filePermissions)
    {
        m_refFilePermissions = filePermissions;
    }
}
