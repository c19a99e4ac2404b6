package oracle.cluster.impl.adminhelper;

import oracle.cluster.adminhelper.AdminHelper;
import oracle.cluster.adminhelper.AdminHelperException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.trace.Trace;

/**
 * Lazily created singleton that builds AdminHelperImpl objects on top of CRS resources of the
 * ADMINHELPER type; the constructor keeps no state.
 */
public class AdminHelperFactoryImpl
{
    private static AdminHelperFactoryImpl s_instance;
    

    private AdminHelperFactoryImpl()
        throws SoftwareModuleException
    {
    }


    /**
     * Return default instance for this factory.
     * @return Default instance.
     * @throws SoftwareModuleException
     */    
    public static synchronized AdminHelperFactoryImpl getInstance()
        throws SoftwareModuleException
    {
        if (null == s_instance)
            s_instance = new AdminHelperFactoryImpl();
        return s_instance;
    }


    /**
    * Create the AdminHelper Resource with resourcename as default and the
    * specified version number.
    * 
    * @param version version number
    * @return Reference to the AdminHelper interface
    * @throws AlreadyExistsException if AdminHelper already exists
    * @throws AdminHelperException if there is problem with the resourcename and
    *             version number
    */
    public AdminHelper createAdminHelper(Version version)
            throws AlreadyExistsException, AdminHelperException
    {
        if (version == null)
        {
            throw new AdminHelperException(PrCcMsgID.INVALID_PARAM_VALUE,
                                           "version");
        }

        // Starts empty so the catch block below has a name to report even when
        // getDefaultResourceName is what threw the CRSException.
        String resourceName = "";
        try
        {
            resourceName = AdminHelperImpl.getDefaultResourceName();
            // The CRS call only builds the resource handle; the resource itself is registered by
            // admsImpl.create, so a failure there is also reported as CREATE_ADMHELPER_FAILED.
            AdminHelperImpl admsImpl = new AdminHelperImpl(
                                                           CRSFactoryImpl.getInstance()
                                                                   .create(ResourceType.ADMINHELPER.NAME
                                                                                   .name(),
                                                                           resourceName));

            admsImpl.create(version);
            return admsImpl;
        }
        catch (CRSException e)
        {
            throw new AdminHelperException(
                                           PrCcMsgID.CREATE_ADMHELPER_FAILED,
                                           resourceName, e);
        }

    }


    /**
    * Create the AdminHelper Resource with given resourcename and the specified
    * version number.
    * 
    * @param resourceName resourceName
    * @param version version number
    * @return Reference to the AdminHelper interface
    * @throws AlreadyExistsException if AdminHelper for the resourcename already exists
    * @throws AdminHelperException if there is problem with the resourcename and
    *             version number
    */
    public AdminHelper createAdminHelper(String resourceName, Version version)
            throws AlreadyExistsException, AdminHelperException
    {
        if (version == null)
        {
            throw new AdminHelperException(PrCcMsgID.INVALID_PARAM_VALUE,
                                           "version");
        }

        try
        {
            AdminHelperImpl admsImpl = new AdminHelperImpl(
                                                           CRSFactoryImpl.getInstance()
                                                                   .create(ResourceType.ADMINHELPER.NAME
                                                                                   .name(),
                                                                           resourceName));

            admsImpl.create(version);
            return admsImpl;
        }
        catch (CRSException e)
        {
            throw new AdminHelperException(
                                           PrCcMsgID.CREATE_ADMHELPER_FAILED,
                                           resourceName, e);
        }

    }

    /**
     * Get the AdminHelper object with default resourcename
     * 
     * @return AdminHelper object
     * @throws NotExistsException if AdminHelper for the resourcename doesn't exists
     * @throws AdminHelperException if there is an failure while retrieving this
     *             object
     */
    public AdminHelper getAdminHelper() throws NotExistsException,
            AdminHelperException
    {
        // Existence is proven by calling crsResource: building the wrapper alone does not touch
        // the resource, and a missing one surfaces as NotExistsException or a wrapped error from
        // that call.
        try
        {
            AdminHelperImpl admsImpl = new AdminHelperImpl(
                                                           CRSFactoryImpl.getInstance()
                                                                   .create(ResourceType.ADMINHELPER.NAME
                                                                                   .name(),
                                                                           AdminHelperImpl.getDefaultResourceName()));

            Trace.out("adminHelper m_nameAttr.getValue() : "
                    + admsImpl.getAdminHelperResourceName());
            // The return value is ignored; the call is made only for its checks and exceptions,
            // and removing it would return a wrapper even when no resource exists.
            admsImpl.crsResource();
            return admsImpl;
        }
        catch (CRSException e)
        {
            // Both CRSException and SoftwareModuleException are wrapped unchanged here with no
            // message ID. This differs from the create methods, which add CREATE_ADMHELPER_FAILED.
            throw new AdminHelperException(e);
        }
        catch (SoftwareModuleException e)
        {
            throw new AdminHelperException(e);
        }

    }


    /**
     * Get the AdminHelper object with given resourcename
     * 
     * @param resourceName resource name
     * @return AdminHelper object
     * @throws NotExistsException if AdminHelper for the resourcename doesn't exists
     * @throws AdminHelperException if there is an failure while retrieving this
     *             object
     */
    public AdminHelper getAdminHelper(String resourceName)
            throws NotExistsException, AdminHelperException
    {
        try
        {
            Trace.out("resourceName :  " + resourceName);
            AdminHelperImpl admsImpl = new AdminHelperImpl(
                                                           CRSFactoryImpl.getInstance()
                                                                   .create(ResourceType.ADMINHELPER.NAME
                                                                                   .name(),
                                                                           resourceName));
            Trace.out("adminHelper m_nameAttr.getValue() : "
                    + admsImpl.getAdminHelperResourceName());
            admsImpl.crsResource();
            return admsImpl;
        }
        catch (CRSException e)
        {
            throw new AdminHelperException(e);
        }
        catch (SoftwareModuleException e)
        {
            throw new AdminHelperException(e);
        }

    }

}
