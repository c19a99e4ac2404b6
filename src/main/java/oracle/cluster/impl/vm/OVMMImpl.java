/*
 * Keeps the VM manager's host, port, REST path and login in a credential store under one fixed
 * path and domain, through the shared CredentialsFactory. create checks that no entry exists, then
 * stores the user, password, wallet and attributes as the cluster-software user, and deletes the
 * entry again if storing fails. modify stores only the host or port it is given. The getters load
 * on demand: one loadAttributes call fills host, port and REST path together, while the username
 * is fetched on its own by loadUsername. remove refuses while any VM resource is registered.
 */
package oracle.cluster.impl.vm;

import java.io.File;
import java.util.HashMap;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.vm.OVMM;
import oracle.cluster.vm.OVMMArgs;
import oracle.cluster.vm.OVMMException;
import oracle.cluster.vm.VMFactory;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * <p>
 * OVMMImpl</p>
 * <p>
 * This class implements the <code>oracle.cluster.vm.OVMM</code> API for CRS.
 * This class is responsible for creating, modifying, removing and getting
 * information about the Oracle VM Manager (OVMM) associated with Oracle VM.
 * The user password pair is stored in the native oracle wallet using
 * CredentialsFactory from oracle.cluster.credentials. </p>
 */
public class OVMMImpl extends SoftwareModuleImpl implements OVMM
{
    /**
     * Credentials path and domain identifying the OVMM entry.
     */
    private static final String OVMM_CRED_PATH = "/ovm";
    /**
     * Every store, get and delete call uses this path and domain pair as its key, so changing
     * either value makes entries written earlier unreachable.
     */
    private static final String OVMM_CRED_DOMAIN = "manager";
    /**
     * The REST path is never taken from the arguments; create always stores this constant.
     */
    private static final String OVMM_REST_PATH = "ovm/core/wsapi/rest/";

    /**
     * Attribute keys under which the OVMM configuration is stored
     * together with the credentials.
     */
    private static final String OVMM_OVMMHOST_KEY = "OVMMHOST";
    private static final String OVMM_OVMMPORT_KEY = "OVMMPORT";
    private static final String OVMM_REST_KEY = "OVMMREST";

    /**
     * Values are cached per object, and null means not loaded yet; if the store has no value for a
     * key, the field stays null and each later getter call reloads.
     */
    String m_username       = null;
    String m_ovmmhost       = null;
    String m_ovmmport       = null;
    String m_ovmmrest       = null;

    public void create(OVMMArgs ovmmArgs) throws AlreadyExistsException, OVMMException
    {
        VMFactory.validateOVMMArgs4Create(ovmmArgs);
        boolean exists = false;

        try
        {
            // A successful load means an entry already exists, and NotExistsException means the
            // slot is free; any other OVMMException from the load propagates out of create
            // unchanged.
            loadAttributes();
            exists = true;
        }
        catch(NotExistsException e)
        {
            // ignore this exception
        }

        if(exists)
            throw new AlreadyExistsException(PrCzMsgID.OVMM_CREATE_FAILED_ALREADY_EXISTS);

        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put(OVMM_OVMMHOST_KEY, ovmmArgs.getOVMMHost());
        attributes.put(OVMM_OVMMPORT_KEY, ovmmArgs.getOVMMPort());
        // Only create writes the REST key, and modify never changes it.
        attributes.put(OVMM_REST_KEY,     OVMM_REST_PATH);

        Trace.out("in create");
        try
        {
            Util utl = new Util();
            String crsUser = utl.getCRSUser();

            // The wallet path must name an existing regular file. This check runs before anything
            // is stored, and its OVMMException is not caught by the CredentialsException handler
            // below, so no cleanup runs for it.
            File cred = new File(ovmmArgs.getWalletPath());
            if(!cred.isFile())
            {
                throw new OVMMException(PrCzMsgID.OVMM_CREATE_FAILED_CRED,
                                    new CredentialsException(PrCzMsgID.OVMM_CREATE_FAILED_INVALID_WALLET,
                                                             ovmmArgs.getWalletPath()),
                                    new Object[]{});
            }

            // The entry is stored on behalf of the cluster-software user found above, not the
            // calling user.
            CredentialsFactory.getInstance().storeUserpassAndWalletCredentials(ovmmArgs.getUsername(),
                                                                               ovmmArgs.getPassword(),
                                                                               ovmmArgs.getWalletPath(),
                                                                               ovmmArgs.getWalletPassword(),
                                                                               attributes,
                                                                               OVMM_CRED_PATH,
                                                                               OVMM_CRED_DOMAIN,
                                                                               crsUser);
        }
        catch (CredentialsException e)
        {
            // Cleanup errors are only traced, so the caller sees the original store failure rather
            // than the deletion failure.
            try
            {
                // since the creds, attrs are not added in an atomic
                // transaction, cleanup what was added before this exception
                CredentialsFactory.getInstance().deleteCredentials(OVMM_CRED_PATH, 
                                                                   OVMM_CRED_DOMAIN);
            }
            catch (NotExistsException ne)
            {
                // ignore 
                Trace.out( ne.getMessage() );
            }
            catch (CredentialsException ce)
            {
                // ignore
                Trace.out( ce.getMessage() );
            }

            Trace.out( e.getMessage() );

            
            throw new OVMMException(PrCzMsgID.OVMM_CREATE_FAILED_CRED, e, new Object[] {} );
        }
        catch (UtilException e)
        {
            // This failure skips the credential cleanup that the CredentialsException branch
            // performs.
            throw new OVMMException(PrCzMsgID.OVMM_CREATE_FAILED_GIUSER, e, new Object[] {} );
        }
    }

    @Override
    public void modify(OVMMArgs ovmmArgs) throws NotExistsException, OVMMException
    {
        // Unlike create, modify does not probe for an existing entry before storing.
        VMFactory.validateOVMMArgs4Modify(ovmmArgs);

        HashMap<String, String> attributes = new HashMap<String, String>();

        String ovmmport = ovmmArgs.getOVMMPort();
        String ovmmhost = ovmmArgs.getOVMMHost();

        // A null host or port is left out of the map; for example, giving only port 7002 passes a
        // map that holds just OVMMPORT.
        if(null != ovmmhost)
        {
            attributes.put(OVMM_OVMMHOST_KEY, ovmmhost);
        }

        if(null != ovmmport)
        {
            attributes.put(OVMM_OVMMPORT_KEY, ovmmport);
        }

        try
        {
            Util utl = new Util();
            String crsUser = utl.getCRSUser();

            // Fields already cached in this object are not refreshed here, so getters on the same
            // instance can keep returning values loaded before the change.
            CredentialsFactory.getInstance().storeUserpassAndWalletCredentials(ovmmArgs.getUsername(),
                                                                               ovmmArgs.getPassword(),
                                                                               ovmmArgs.getWalletPath(),
                                                                               ovmmArgs.getWalletPassword(),
                                                                               attributes,
                                                                               OVMM_CRED_PATH,
                                                                               OVMM_CRED_DOMAIN,
                                                                               crsUser);
        }
        catch (CredentialsException e)
        {
            // The error kind picks the message: one for a failed user and password store, one for
            // failed attributes, and a general one for anything else.
            CredentialsException.CredError cr = e.getCredError();
            // Report a specific message depending on which part of the store failed
            if(cr == CredentialsException.CredError.CRED_ERROR_USERPASS)
            {
                throw new OVMMException(PrCzMsgID.OVMM_MODIFY_FAILED_CRED_1, e, new Object[]{} );
            }
            else if(cr == CredentialsException.CredError.CRED_ERROR_ATTRIBUTES)
            {
                throw new OVMMException(PrCzMsgID.OVMM_MODIFY_FAILED_CRED_2, e, new Object[]{} );
            }
            else
            {
                throw new OVMMException(PrCzMsgID.OVMM_MODIFY_FAILED_CRED, e, new Object[]{} );
            }
        }
        catch (UtilException e)
        {
            throw new OVMMException(PrCzMsgID.OVMM_MODIFY_FAILED_GIUSER, e, new Object[]{} );
        }
    }

    protected void loadAttributes() throws NotExistsException, OVMMException
    {
        // All three keys are always fetched together, so a miss on any one getter refreshes every
        // attribute field.
        String attrNames[] = {OVMM_OVMMHOST_KEY,
                              OVMM_OVMMPORT_KEY,
                              OVMM_REST_KEY  };

        HashMap<String, String> attributes;
        try
        {
            attributes = CredentialsFactory.getInstance().getAttributes(OVMM_CRED_PATH,
                                                                        OVMM_CRED_DOMAIN, 
                                                                        attrNames);
        }
        catch (NotExistsException e)
        {
            // Wrapped with a retrieval-specific message; create relies on this exception type to
            // decide that no entry exists.
            throw new NotExistsException(PrCzMsgID.OVMM_RETRIEVE_FAILED_NOT_EXISTS, e, new Object[]{});
        }
        catch (CredentialsException e)
        {
            throw new OVMMException(PrCzMsgID.OVMM_RETRIEVE_FAILED_CRED, e, new Object[]{} );
        }

        // A key missing from the returned map leaves its field null, which makes the matching
        // getter retry the load.
        m_ovmmhost     = attributes.get(OVMM_OVMMHOST_KEY);
        m_ovmmport     = attributes.get(OVMM_OVMMPORT_KEY);
        m_ovmmrest     = attributes.get(OVMM_REST_KEY);
        /* Not loading OVMM username into OVMMImpl, will only load on demand*/
    }

    /**
     * The username is read separately from the attributes, so host and port lookups never fetch
     * it.
     */
    protected void loadUsername() throws NotExistsException, OVMMException
    {
        try
        {
            m_username  = CredentialsFactory.getInstance().getUsername(OVMM_CRED_PATH,
                                                                       OVMM_CRED_DOMAIN);
        }
        catch (NotExistsException e)
        {
            throw new NotExistsException(PrCzMsgID.OVMM_RETRIEVE_USERNAME_FAILED_NOT_EXISTS, e, new Object[]{});
        }
        catch (CredentialsException e)
        {
            throw new OVMMException(PrCzMsgID.OVMM_RETRIEVE_USERNAME_FAILED_CRED, e, new Object[]{} );
        }
    }

    public void remove() throws NotExistsException, OVMMException
    {
        // Remove OVMM creds - & wallet
        // If there are any vm resources, do not remove

        // Validate there are no existing VM resources
        String[] vmNames = null;
        try
        {
            // If the VM resource names cannot be listed, removal stops before any credential is
            // touched.
            VMFactory.getInstance();
            vmNames = VMFactory.getVMResNames();
        }
        catch (SoftwareModuleException e)
        {
            throw new OVMMException(PrCzMsgID.OVMM_REMOVE_FAILED_VM, e, new Object[]{} );
        }

        // Registered VMs block removal; for names ["vm1", "vm2"], the message argument becomes
        // "vm1, vm2".
        if (null != vmNames && vmNames.length > 0)
        {
            StringBuilder builder = new StringBuilder();
            builder.append(vmNames[0]);
            for (int i = 1; i < vmNames.length; i++)
            {
                builder.append(", " + vmNames[i]);
            }

            throw new OVMMException(PrCzMsgID.OVMM_REMOVE_FAILED_VM_EXISTS, builder.toString());
        }

        try
        {
            // The path and domain entry is deleted only after the VM check passes; a missing entry
            // is rethrown as NotExistsException with a removal message.
            CredentialsFactory.getInstance().deleteCredentials(OVMM_CRED_PATH,
                                                               OVMM_CRED_DOMAIN);
        }
        catch (NotExistsException e)
        {
            throw new NotExistsException(PrCzMsgID.OVMM_REMOVE_FAILED_NOT_EXISTS, e, new Object[]{});
        }
        catch (CredentialsException e)
        {
            throw new OVMMException(PrCzMsgID.OVMM_REMOVE_FAILED_CRED, e, new Object[]{} );
        }
    }

    public String getUsername() throws NotExistsException, OVMMException
    {
        // The username is loaded only on the first call, and later calls return the cached value
        // even if the store has changed since then.
        if(null == m_username)
            loadUsername();
        return m_username;
    }

    public String getOVMMHost() throws NotExistsException, OVMMException
    {
        // A null host triggers a reload that also overwrites the cached port and REST path.
        if(null == m_ovmmhost)
            loadAttributes();
        return m_ovmmhost;
    }

    public String getOVMMPort() throws NotExistsException, OVMMException
    {
        // The same full reload as for the host applies when the port is null.
        if(null == m_ovmmport)
            loadAttributes();
        return m_ovmmport;
    }

    public String getOVMMREST() throws NotExistsException, OVMMException
    {
        // The REST path comes from the same reload and holds the value create stored, or null if
        // that key is missing.
        if(null == m_ovmmrest)
            loadAttributes();
        return m_ovmmrest;
    }
}
