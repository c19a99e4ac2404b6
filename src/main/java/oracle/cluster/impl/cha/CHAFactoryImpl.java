/*
 * Hands out CHA objects backed by a cluster resource of the CHAD type. A single factory is built
 * lazily and records the CRS home when first created. createCHA registers a new resource through
 * CHAImpl.create, getCHA only wraps the existing resource, and createDBConnection opens a fresh
 * CHA schema connection on every call. CRS and module failures are rewrapped as CHAException.
 */
package oracle.cluster.impl.cha;

import oracle.cluster.cha.CHA;
import oracle.cluster.cha.CHADBConnection;
import oracle.cluster.cha.CHAException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.database.DBConnectionException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrClMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;

public class CHAFactoryImpl
{
    private static CHAFactoryImpl s_instance;
    private static String         m_crsHome;

    /**
     * If the CRS home cannot be read, construction fails, getInstance throws and s_instance stays
     * null, so the next call tries again.
     */
    private CHAFactoryImpl() throws SoftwareModuleException
    {
        try
        {
            m_crsHome = new Util().getCRSHome();
        }
        catch (UtilException e)
        {
            throw new SoftwareModuleException(e);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static CHAFactoryImpl getInstance() throws
                                                            SoftwareModuleException
    {
        if (null == s_instance)
        {
            s_instance = new CHAFactoryImpl();
        }
        return s_instance;
    }

    public CHA createCHA(Version version,
                                boolean isForce) throws AlreadyExistsException,
                                                        CHAException
    {
        // A null version is rejected before any resource handle is created, and the message
        // argument array then holds that null.
        if (null == version)
        {
            throw new CHAException(PrCcMsgID.INVALID_PARAM_VALUE, "version",
                                               new Object[]{version});
        }
        try
        {
            CHAImpl chaImpl = new
                           CHAImpl(CRSFactoryImpl.getInstance().create(ResourceType.CHAD.NAME.name(),
                                                                       CHAImpl.getResourceName()));

            chaImpl.create(version, isForce);
            return chaImpl;
        }
        catch (CRSException e)
        {
            // Only CRSException is caught here; the version text is added so the message names the
            // version that failed.
            throw new CHAException(PrClMsgID.CHA_CREATE_FAILED, e,
                                               new Object[] {version.toString()});
        }
    }

    public CHA getCHA() throws NotExistsException, CHAException
    {
        try
        {
            CHAImpl chaImpl = new
                           CHAImpl(CRSFactoryImpl.getInstance().create(ResourceType.CHAD.NAME.name(),
                                                                       CHAImpl.getResourceName()));
            // Ensure that the CHA resource exists
            chaImpl.crsResource();
            return chaImpl;
        }
        catch (CRSException e)
        {
            throw new CHAException(e);
        }
        catch(SoftwareModuleException e)
        {
            throw new CHAException(e);
        }
    }
    public CHADBConnection createDBConnection() throws CHAException,
                                                            DBConnectionException,
                                                            DatabaseException
    {
        // Each call opens a new connection, which reads the password from the wallet while it is
        // being constructed.
        return new CHADBConnectionImpl();
    }

}
