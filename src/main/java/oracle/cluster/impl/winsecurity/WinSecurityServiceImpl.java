/*
 * Manages one named Windows service: creating it, changing its binary path, password or account,
 * deleting it, checking whether it runs as LocalSystem, and reading its account and its SID. Each
 * public overload validates its input through SecureUtil and then calls a private doInternal
 * routine. Each routine asks SecureUtil whether the call is local. If it is, the routine makes one
 * WinSecurityNative call and turns a failed NativeResult into a WindowsSecurityException. If not,
 * it runs a WinSecurityCommand on the listed nodes through WinSecurityCommandExecution and raises
 * a CompositeOperationException carrying the per-node results when any node fails. The service
 * name, source location and version are fixed at construction and shared by every call.
 */
package oracle.cluster.impl.winsecurity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.Home;
import oracle.cluster.winsecurity.Service;
import oracle.cluster.winsecurity.ServiceErrorControl;
import oracle.cluster.winsecurity.ServiceStartType;
import oracle.cluster.winsecurity.ServiceType;
import oracle.cluster.winsecurity.WinSecurityFactory;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * Each instance is bound to a single service name given at construction, and every operation below
 * acts on that name only.
 */
public class WinSecurityServiceImpl implements Service, Constants
{
    /**
     * Name of the Windows service that each native call and remote command targets; it is the
     * first element of every remote argument array and appears in the failure messages.
     */
    private String m_servicename;

    /**
     * Read only when modifyUser looks up the home that contains binPath through
     * WinSecurityFactory.getHome.
     */
    private Version m_version;

    /**
     * Validates paths, node names and credentials, and decides through isLocalOperation whether a
     * routine takes the single native call or the multi-node command path.
     */
    private SecureUtil m_secureUtil;

    /**
     * Source location passed to WinSecurityFactory.getInstance and to every
     * WinSecurityCommandExecution.executeCommands call.
     */
    private String m_srcloc;

    private WinSecurityNative m_secureNative;

    private MessageBundle m_msgBndl;

    /**
     * The three modify modes passed as flag to doInternalModify only choose which message IDs and
     * message arguments a failure reports. They are final ints with constant initialisers, which
     * is what lets them serve as switch case labels.
     */
    private final int BIN_PATH_UPDATE = 0;

    private final int PASSWORD_UPDATE = 1;

    private final int BIN_AND_PASSWORD_UPDATE = 2;
    
    /**
     * Access mask that the short create overloads pass, through the five-argument
     * doInternalCreate, as desiredAccess.
     */
    private final int SERVICE_ALL_ACCESS = 0x000F01FF;

    /**
     * Used to join the dependency names into one string for the remote create command; the same
     * delimiter is also sent as its own argument right after that string.
     */
    private final String DEPENDENCIES_DELIMITER = "::";

    /**
     * Package-private, so instances are made from within this package. A fresh SecureUtil is
     * created per instance.
     */
    WinSecurityServiceImpl(String serviceName, String srcLoc, Version version)
    {
        m_servicename = serviceName;
        m_version = version;
        m_secureUtil = new SecureUtil();
        m_srcloc = srcLoc;
    }

    /*
     * @see
     * oracle.cluster.winsecurity.Service#modifyPassword(oracle.cluster.winsecurity
     * .Credentials)
     */
    @Override
    public void modifyPassword(Credentials credentials)
            throws WindowsSecurityException
    {
        // Credentials are checked before the try, so a failed check propagates as is. With no node
        // names the routine runs as a null-node call, and a CompositeOperationException from it is
        // rewrapped because this overload declares only WindowsSecurityException.
        m_secureUtil.assertCredentials(credentials);

        try
        {
            doInternalModifyPassword(credentials, null, null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see
     * oracle.cluster.winsecurity.Service#modifyPassword(oracle.cluster.winsecurity
     * .Credentials, java.lang.String, java.lang.String[])
     */
    @Override
    public void modifyPassword(Credentials credentials, String localNodeName,
            String[] nodeNames) throws WindowsSecurityException,
            CompositeOperationException
    {
        // Checks run in a fixed order: credentials first, then remote node names, then the local
        // node name. The first check that fails decides the message.
        m_secureUtil.assertCredentials(credentials);

        // validate the remote node names
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(
                    PrCzMsgID.INVALID_REMOTE_NODENAMES);

        // validate the local node name
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);

        doInternalModifyPassword(credentials, localNodeName, nodeNames);
    }

    /**
     * Password-only modify. binPath stays null, so the remote argument array carries a null path,
     * and a failure names the user rather than a path.
     */
    private void doInternalModifyPassword(Credentials credentials,
            String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        int flags = PASSWORD_UPDATE;

        m_secureUtil.assertCredentials(credentials);

        doInternalModify(null, credentials, flags, localNodeName, nodeNames);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.cluster.winsecurity.Service#modifyBinPath(java.lang.String)
     */
    @Override
    public void modifyBinPath(String binPath) throws WindowsSecurityException
    {
        // Path-only modify. No credentials are passed, so username and password stay null in
        // doInternalModify, and a failure message names binPath.
        int flags = BIN_PATH_UPDATE;

        try
        {
            // Only the path is validated here, no credentials are involved.
            assertServiceParams(binPath, null, null, false);

            doInternalModify(binPath, null, flags, null, null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see
     * oracle.cluster.winsecurity.Service#modifyBinPath(java.lang.String,java
     * .lang.String,java.lang.String[])
     */
    @Override
    public void modifyBinPath(String binPath, String localNodeName,
            String[] nodeNames) throws WindowsSecurityException,
            CompositeOperationException
    {

        // Passing true to assertServiceParams checks the path and then both node arguments before
        // any command runs.
        int flags = BIN_PATH_UPDATE;

        assertServiceParams(binPath, localNodeName, nodeNames, true);

        doInternalModify(binPath, (Credentials) null, flags, localNodeName,
                nodeNames);
    }

    /*
     * @see
     * oracle.cluster.winsecurity.Service#modifyUser(java.lang.String,
     * oracle.cluster.winsecurity.Credentials)
     */
    @Override
    public void modifyUser(String binPath, Credentials credentials)
            throws WindowsSecurityException
    {

        // Changes both the path and the account password. Credentials are checked outside the try,
        // and the path inside it, before doInternalModifyUser compares the user with the home's
        // service user.
        m_secureUtil.assertCredentials(credentials);

        try
        {
            assertServiceParams(binPath, null, null, false);

            doInternalModifyUser(binPath, credentials, null, null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see oracle.cluster.winsecurity.Service#modifyUser(java.lang.String,
     * oracle.cluster.winsecurity.Credentials, java.lang.String, java.lang.String[])
     */
    @Override
    public void modifyUser(String binPath, Credentials credentials,
            String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        // Credentials are checked first, then the path, then the remote and local node names.
        m_secureUtil.assertCredentials(credentials);
        assertServiceParams(binPath, localNodeName, nodeNames, true);

        doInternalModifyUser(binPath, credentials, localNodeName, nodeNames);
    }

    /**
     * Updates path and password together, but only after requiring that the given user is either a
     * builtin account or matches the service user recorded for the home that contains binPath.
     */
    private void doInternalModifyUser(String binPath, Credentials credentials,
            String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        int flags = BIN_AND_PASSWORD_UPDATE;

        // Look up the service user of the home containing binPath so the
        // input credentials can be checked against it.
        WinSecurityFactory winSecFactory = WinSecurityFactory.getInstance(m_srcloc, null);

        // The home is the parent directory of binPath as given by File.getParent. For a binPath of
        // C:\h\bin\svc.exe, the home looked up with m_version is C:\h\bin.
        File fileBinPath = new File(binPath);
        String newHome = fileBinPath.getParent();
        Home home = winSecFactory.getHome(newHome, m_version);
         
        Credentials homeCredentials = home.getServiceUserForHome();
        String inputUsername = credentials.getUsername();
        String homeUsername = homeCredentials.getUsername();
        
        //both the usernames should match except if builtin user
        if (!credentials.isUserBuiltinUser() && 
            !(inputUsername.equals(homeUsername)))
         {
            //input username is not builtin and does not match the service user of the home
            Object[] msgObjs =
                    { m_servicename, inputUsername, homeUsername };
            // The message arguments are the service name, the input user and the home's user, in
            // that order.
            throw new WindowsSecurityException(
                    PrCzMsgID.INVALID_CREDENTIALS_FOR_SERVICE, msgObjs);
        }
        // Reached only when the user check passes. The combined flag makes any failure report both
        // the user and the path.
        doInternalModify(binPath, credentials, flags, localNodeName, nodeNames);
    }

    /*
     * Common routine for the modify APIs; flag selects whether the path, the
     * password or both are updated.
     */
    private void doInternalModify(String binPath, Credentials credentials,
            int flag, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        // These stay null when no credentials are given, which is the path-only case, and are
        // passed as null to both the native call and the remote command.
        String password = null;
        String username = null;

        Trace.out("updating service, modify flag: " + flag);

        if (credentials != null)
        {
            password = credentials.getPassword();
            username = credentials.getUsername();
            Trace.out("modify for user :" + username);
        }

        // The local or remote choice comes wholly from SecureUtil. The local branch makes one
        // native call that includes localNodeName; the remote branch runs over nodeNames.
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName,
                nodeNames);
              
        if (isLocalOperation)
        {
            Trace.out("local node operation");

            // The native call fills in this NativeResult. Its status decides success, and its
            // exception becomes the cause of the error thrown.
            NativeResult result = new NativeResult();
            WinSecurityNative
                    .updateService(m_servicename, binPath, password,localNodeName, result);

            if (!result.getStatus())
            {
                Exception e = result.getException();
                Trace.out("native operation failed with " + e.getMessage());
                // Every branch of every case throws, so no case falls into the next. The message
                // depends on the flag and on whether a node was named: for example,
                // PASSWORD_UPDATE with a null localNodeName uses UPDATE_SERVICE_PASSWD_FAILED with
                // the service name and user.
                switch (flag)
                {
                case BIN_PATH_UPDATE:
                    if (localNodeName == null)
                        throw new WindowsSecurityException(
                                PrCzMsgID.UPDATE_SERVICE_PATH_FAILED,
                                e,
                                new Object[]
                                { m_servicename, binPath });
                    else
                        throw new WindowsSecurityException(
                                PrCzMsgID.UPDATE_SERVICE_PATH_FAILED_NODE,
                                e,
                                new Object[]
                                { m_servicename, binPath, localNodeName });
                case PASSWORD_UPDATE:
                    if (localNodeName == null)
                        throw new WindowsSecurityException(
                                PrCzMsgID.UPDATE_SERVICE_PASSWD_FAILED,
                                e,
                                new Object[]
                                { m_servicename, username });
                    else
                        throw new WindowsSecurityException(
                                PrCzMsgID.UPDATE_SERVICE_PASSWD_FAILED_NODE,
                                e,
                                new Object[]
                                { m_servicename, username, localNodeName });
                case BIN_AND_PASSWORD_UPDATE:
                    if (localNodeName == null)
                        throw new WindowsSecurityException(
                                PrCzMsgID.UPDATE_SERVICE_BOTH_FAILED,
                                e,
                                new Object[]
                                { m_servicename, username, binPath });
                    else
                        throw new WindowsSecurityException(
                                PrCzMsgID.UPDATE_SERVICE_BOTH_FAILED_NODE,
                                e,
                                new Object[]
                                { m_servicename, username, binPath,
                                        localNodeName });
                }
            }

            // Reached only when the native status is true; the local branch returns here and never
            // enters the remote path below.
            Trace.out("after updating service");
            return;
        }

        // Remote arguments keep a fixed order of service name, path, user and password, with null
        // in the slots that the current mode leaves unchanged.
        String args[] =
        { m_servicename, binPath, username, password };
        // Both collections start empty and are read only after executeCommands returns. The result
        // map is attached as is to any CompositeOperationException, so callers can inspect each
        // node's outcome.
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
        Trace.out("executing the modify service commands");

        try
        {
            WinSecurityCommandExecution.executeCommands(localNodeName,
                    nodeNames, WinSecurityCommand.CommandType.updateService,
                    args, m_srcloc, failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            // A ConcurrencyException from running the commands is wrapped whole as a
            // WindowsSecurityException rather than reported per node.
            throw new WindowsSecurityException(e);
        }

        // A single failed node fails the whole call. The exception lists every failed node,
        // converted with Utils.strListToList, and uses the _NODE message that matches the flag.
        if (failedNodes.size() > 0)
        {
            switch (flag)
            {
            case BIN_PATH_UPDATE:
                throw new CompositeOperationException(
                        PrCzMsgID.UPDATE_SERVICE_PATH_FAILED_NODE,
                        resultMap,
                        m_servicename,
                        binPath,
                        Utils.strListToList(failedNodes));
            case PASSWORD_UPDATE:
                throw new CompositeOperationException(
                        PrCzMsgID.UPDATE_SERVICE_PASSWD_FAILED_NODE,
                        resultMap,
                        m_servicename,
                        username,
                        Utils.strListToList(failedNodes));
            case BIN_AND_PASSWORD_UPDATE:
                throw new CompositeOperationException(
                        PrCzMsgID.UPDATE_SERVICE_BOTH_FAILED_NODE,
                        resultMap,
                        m_servicename,
                        username,
                        binPath,
                        Utils.strListToList(failedNodes));
            }
        }
    }

    /*
     * @see
     * oracle.cluster.winsecurity.Service#create(oracle.cluster.winsecurity.ServiceStartType
     * ,java.lang.String)
     * 
     * Creates the service without credentials.
     */
    @Override
    public void create(ServiceStartType startType, String binPath)                        
            throws WindowsSecurityException
    {
        // No credentials are given, so the service is created with a null user and password. The
        // path is checked before doInternalCreate fills in its defaults.
        try
        {
            assertServiceParams(binPath, null, null, false);
            doInternalCreate(startType, binPath, (Credentials) null, null, null);

        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see oracle.cluster.winsecurity.Service#create(oracle.cluster.winsecurity
     * .ServiceStartType,java.lang.String,java.lang.String,java.lang.String[])
     */
    @Override
    public void create(ServiceStartType startType, String binPath,
            String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        // Path and node arguments are validated here; the defaults for access, type and error
        // control are applied later in doInternalCreate.
        assertServiceParams(binPath, localNodeName, nodeNames, true);
        doInternalCreate(startType, binPath, (Credentials) null, localNodeName,
                nodeNames);

    }

    /*
     * @see
     * oracle.cluster.winsecurity.Service#create(oracle.cluster.winsecurity.ServiceStartType
     * ,java.lang.String,oracle.cluster.winsecurity.Credentials)
     */
    @Override
    public void create(ServiceStartType startType, String binPath,
            Credentials credentials) throws WindowsSecurityException
    {
        // Credentials are checked outside the try, so a failed check reaches the caller directly
        // instead of being rewrapped.
        m_secureUtil.assertCredentials(credentials);
        try
        {
            assertServiceParams(binPath, null, null, false);
            doInternalCreate(startType, binPath, credentials, null, null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see oracle.cluster.winsecurity.Service#create(oracle.cluster.winsecurity
     * .ServiceStartType,java.lang.String,oracle.cluster.winsecurity.Credentials,
     * java.lang.String,java.lang.String[])
     */
    @Override
    public void create(ServiceStartType startType, String binPath,
            Credentials credentials, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        m_secureUtil.assertCredentials(credentials);
        assertServiceParams(binPath, localNodeName, nodeNames, true);
        doInternalCreate(startType, binPath, credentials, localNodeName,
                nodeNames);

    }

    /**
     * binPath is always checked first. With assertNodesArgs false the method returns right after
     * that check, which is how the single-node overloads skip the node checks. With true, remote
     * names are checked before the local name.
     */
    private void assertServiceParams(String binPath, String localNodeName,
            String[] nodeNames, boolean assertNodesArgs)
            throws WindowsSecurityException, CompositeOperationException
    {

        if (!m_secureUtil.isHomePathValid(binPath))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_SERVICE_PATH,
                    binPath, m_servicename);

        if (assertNodesArgs == false)
            return;

        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(
                    PrCzMsgID.INVALID_REMOTE_NODENAMES);

        // validate the local node name
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
    }

    /**
     * A desiredAccess of zero or below is rejected: 0 fails, while SERVICE_ALL_ACCESS, a positive
     * int, would pass. A null dependencies array is allowed and an empty one passes, but one null
     * or empty entry, as in {"A", ""}, rejects the whole call.
     */
    private void assertCreateParameters(int desiredAccess,
            String[] dependencies) throws WindowsSecurityException
    {
        // Validate desired access
        if (desiredAccess <= 0)
            throw new WindowsSecurityException(
                PrCzMsgID.INVALID_SERVICE_ACCESS, new Integer(desiredAccess),
                m_servicename);

        // Validate dependencies
        if (dependencies != null)
        {
            Trace.out("evaluating dependencies for service :"
                    + m_servicename);
            for (String dependency : dependencies)
            {
                if (null == dependency || dependency.length() <= 0)
                    throw new WindowsSecurityException(
                            PrCzMsgID.INVALID_SERVICE_DEPENDENCY,
                            m_servicename);
            }
        }
    }

    
    /*
     * @see oracle.cluster.winsecurity.Service#create(java.lang.String,int,oracle.cluster.winsecurity.ServiceType, oracle.cluster.winsecurity.ServiceStartType,oracle.cluster.winsecurity.ServiceErrorControl,java.lang.String, java.lang.String, java.lang.String[])
     */
    @Override
    public void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath,  String loadOrder, String[] dependencies)
    throws WindowsSecurityException
    {

        // In this overload the create parameters are checked before the path, while the multi-node
        // overload checks the path first. Whichever check fails first decides the message.
        assertCreateParameters(desiredAccess, dependencies);
        
        try
        {
            assertServiceParams(binPath, null, null, false);
                doInternalCreate(displayName, desiredAccess, serviceType, startType, errorControl, binPath, loadOrder, dependencies, (Credentials)null, null, null);
            }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }    
    }

    /*
     * @see oracle.cluster.winsecurity.Service#create(java.lang.String,int,oracle.cluster.winsecurity.ServiceType, oracle.cluster.winsecurity.ServiceStartType,oracle.cluster.winsecurity.ServiceErrorControl,java.lang.String, java.lang.String, java.lang.String[], java.lang.String, java.lang.String[])
     */
    @Override
    public void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath,  String loadOrder, String[] dependencies,  String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException
    {

        // Path and node arguments are checked before access and dependencies.
        assertServiceParams(binPath, localNodeName, nodeNames, true);
        assertCreateParameters(desiredAccess, dependencies);
        doInternalCreate(displayName, desiredAccess, serviceType, startType, errorControl, binPath, loadOrder, dependencies, (Credentials)null, localNodeName, nodeNames);       
        
    }
    
    /*
     * @see oracle.cluster.winsecurity.Service#create(java.lang.String,int,oracle.cluster.winsecurity.ServiceType, oracle.cluster.winsecurity.ServiceStartType,oracle.cluster.winsecurity.ServiceErrorControl,java.lang.String, java.lang.String, java.lang.String[], oracle.cluster.winsecurity.Credentials)
     */
    @Override
    public void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath,  String loadOrder, String[] dependencies,  Credentials credentials)
    throws WindowsSecurityException 
    {
       // Null credentials are refused here with INVALID_PARAMETER_VALUE naming the parameter,
       // instead of going through assertCredentials.
       if (credentials == null)
            throw new WindowsSecurityException(PrCzMsgID.INVALID_PARAMETER_VALUE, "credentials");
        
       assertCreateParameters(desiredAccess, dependencies); 
       try
       {
            assertServiceParams(binPath, null, null, false);
                doInternalCreate(displayName, desiredAccess, serviceType, startType, errorControl, binPath, loadOrder, dependencies,  credentials, null, null);
        }
       catch (CompositeOperationException e)
       {
           throw new WindowsSecurityException(e);
       }    
    }

    
    /*
     * @see oracle.cluster.winsecurity.Service#create(java.lang.String,int,oracle.cluster.winsecurity.ServiceType, oracle.cluster.winsecurity.ServiceStartType,oracle.cluster.winsecurity.ServiceErrorControl,java.lang.String, java.lang.String, java.lang.String[], oracle.cluster.winsecurity.Credentials, java.lang.String, java.lang.String[])
     */

    @Override
    public void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath,  String loadOrder, String[] dependencies,  Credentials credentials, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException
    {
        // Validation order is credentials, then path and node names, then access and dependencies.
        // All of it runs before anything is created.
        m_secureUtil.assertCredentials(credentials);
        assertServiceParams(binPath, localNodeName, nodeNames, true);
        assertCreateParameters(desiredAccess, dependencies);
            
        doInternalCreate(displayName, desiredAccess, serviceType, startType, errorControl, binPath, loadOrder, dependencies,  credentials, localNodeName, nodeNames);
        
        
    }
    
    /*
     * Creates an own-process service with full access, normal error control
     * and no display name, load order group or dependencies.
     */
    private void doInternalCreate(ServiceStartType startType, String binPath,
            Credentials credentials, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        // Sets fixed defaults and hands off to the full routine, so both families of create
        // overloads share one native path and one remote path. These defaults do not pass through
        // assertCreateParameters.
        String displayName = null;
        
        String[] dependencies = null;
        int desiredAccess = SERVICE_ALL_ACCESS;
        ServiceType serviceType = ServiceType.SERVICE_WIN32_OWN_PROCESS;
        ServiceErrorControl errorControl = ServiceErrorControl.SERVICE_ERROR_NORMAL;
        String      loadOrder = null;
        
        doInternalCreate(displayName, desiredAccess, serviceType, startType, errorControl, binPath, loadOrder, dependencies,  credentials, localNodeName, nodeNames);
    }

    
    /*
     * Common routine to all create api
     */
    
    private void doInternalCreate(String displayName, int desiredAccess, 
             ServiceType serviceType, ServiceStartType startType, 
             ServiceErrorControl errorControl, String binPath,  
             String loadOrder, String[] dependencies, 
             Credentials credentials, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException
    {


        // These stay null when no credentials are given, and the nulls are passed on to both the
        // native call and the remote arguments.
        String username     = null;
        String password     = null;

        if (credentials != null)
        {
            username = credentials.getUsername();
            password = credentials.getPassword();
            Trace.out("creating service owned by user: " + username);
        }
                    
        // Service type is sent through getServiceType(), but start type and error control are sent
        // through ordinal(). Their values therefore follow the declaration order of those enums:
        // the third declared constant sends 2, and reordering the constants changes what is sent.
        Integer serviceTypeInt = new Integer(serviceType.getServiceType());
        Integer startTypeInt = new Integer(startType.ordinal());
        Integer errorControlInt = new Integer(errorControl.ordinal());
        
        Trace.out("creating" +
                  " servicename = " + m_servicename +
                  "access = " + desiredAccess +
                  "service type = " + serviceTypeInt +
                  "start type = " + startTypeInt + 
                  "error control = " + errorControlInt +
                  "load group = " + loadOrder +
                  "path = " + binPath + 
                  "service display = " + displayName);
        
        
        // Only the node arguments decide the route. All create parameters have already been
        // converted, and they are used by both branches.
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName,
                nodeNames);

        
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult result = new NativeResult();
            WinSecurityNative
                    .createService(m_servicename, displayName, desiredAccess, serviceTypeInt, startTypeInt, errorControlInt,
                                   binPath, loadOrder, dependencies,  username, password, localNodeName, result);

            if (!result.getStatus())
            {
                Exception e = result.getException();
                Trace.out("native operation failed with " + e.getMessage());
                // With no node named, the message is CREATE_SERVICE_FAILED with only the service
                // name; otherwise the _NODE variant also names localNodeName.
                if (localNodeName == null)
                    throw new WindowsSecurityException(
                            PrCzMsgID.CREATE_SERVICE_FAILED,
                            e,
                            new Object[]
                            { m_servicename });
                else
                    throw new WindowsSecurityException(
                            PrCzMsgID.CREATE_SERVICE_FAILED_NODE,
                            e,
                            new Object[]
                            { m_servicename, localNodeName });
            }
            Trace.out("after creating service");
            return;// for local node
        }
     
        // The remote command takes only strings, so each number is converted with toString and the
        // dependency array is joined with Utils.strArrToString using DEPENDENCIES_DELIMITER.
        String dependenciesStr       = Utils.strArrToString(dependencies, DEPENDENCIES_DELIMITER);
        String desiredAccessStr      = new Integer(desiredAccess).toString();
        String serviceTypeStr        = serviceTypeInt.toString();
        String startTypeStr          = startTypeInt.toString();
        String errorControlTypeStr   = errorControlInt.toString();
        
        // Twelve arguments in a fixed order. The delimiter follows the joined dependencies, and
        // displayName, loadOrder, username and password may be null.
        String args[] =
            { m_servicename, displayName, desiredAccessStr, serviceTypeStr, startTypeStr, errorControlTypeStr,
              binPath, loadOrder, dependenciesStr, DEPENDENCIES_DELIMITER,username, password };
        
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
        Trace.out("executing the create service commands");

        try
        {
            WinSecurityCommandExecution.executeCommands(localNodeName,
                    nodeNames,  WinSecurityCommand.CommandType.createService,
                    args, m_srcloc, failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException(e);
        }

        if (failedNodes.size() > 0)
        {
            // Unlike modify, a create failure uses one message in every case, giving the service
            // name and the failed nodes.
            throw new CompositeOperationException(
                    PrCzMsgID.CREATE_SERVICE_FAILED_NODE,
                    resultMap,
                    m_servicename,
                    Utils.strListToList(failedNodes));

        }

    }    
    
    /*
     * @see oracle.cluster.winsecurity.Service#delete()
     */
    @Override
    public void delete() throws WindowsSecurityException
    {
        try
        {
            // Runs as a null-node call and rewraps a composite failure, since this overload
            // declares only WindowsSecurityException.
            doInternalDelete(null, null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see oracle.cluster.winsecurity.Service#delete(java.lang.String,java.lang.String[])
     */
    @Override
    public void delete(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {

        // validate the remote node names
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(
                    PrCzMsgID.INVALID_REMOTE_NODENAMES);

        // validate the local node name
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);

        doInternalDelete(localNodeName, nodeNames);

    }

    /**
     * Deletes the service locally or on the listed nodes. The only remote argument is the service
     * name, and the same local/remote split and error handling as the other routines apply.
     */
    private void doInternalDelete(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {

        Trace.out("deleting service " + m_servicename);
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName,
                nodeNames);

        if (isLocalOperation)
        {
            Trace.out("local node operation");

            NativeResult result = new NativeResult();
            // localNodeName is passed to the native call, so the message below includes the node
            // name only when one was given.
            WinSecurityNative.deleteService(m_servicename, localNodeName, result);

            if (!result.getStatus())
            {
                Exception e = result.getException();
                Trace.out("native operation failed with " + e.getMessage());
                if (localNodeName == null)
                    throw new WindowsSecurityException(
                            PrCzMsgID.DELETE_SERVICE_FAILED,
                            e,
                            new Object[]
                            { m_servicename });
                else
                    throw new WindowsSecurityException(
                            PrCzMsgID.DELETE_SERVICE_FAILED_NODE,
                            e, new Object[]
                              {m_servicename, localNodeName });
            }

            Trace.out("after delete service");
            return;
        }

        String args[] =
        { m_servicename };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
        Trace.out("executing the delete service commands");

        try
        {
            WinSecurityCommandExecution.executeCommands(localNodeName,
                    nodeNames, WinSecurityCommand.CommandType.deleteService,
                    args, m_srcloc, failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException(e);
        }

        // Any failed node makes the call throw, with the per-node results attached and the failed
        // nodes listed.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException(
                    PrCzMsgID.DELETE_SERVICE_FAILED_NODE, resultMap,
                    m_servicename, Utils.strListToList(failedNodes));
    }

    
    /*
     * @see oracle.cluster.winsecurity.Service#isRunningAsLocalSystem()
     */
    @Override
    public boolean isRunningAsLocalSystem() throws WindowsSecurityException
    {
        try
        {
            // It will have only one entry -- with null as key, 
            // since doInternalIsRunningAsLocalSystem was called with null.
            // so the following map.get(null) should have a value.
            Map<String, Boolean> isLSAMap = doInternalIsRunningAsLocalSystem(
                    null, null);
            // HashMap allows a null key, which is where the local branch stores its answer when no
            // node was named. Unboxing that entry gives the result.
            return isLSAMap.get(null).booleanValue();
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see oracle.cluster.winsecurity.Service#isRunningAsLocalSystem(java.lang.String,java.lang.String[])
     */
    @Override
    public Map<String, Boolean> isRunningAsLocalSystem(String localNodeName,
            String[] nodeNames) throws WindowsSecurityException,
            CompositeOperationException
    {
    
        // validate the remote node names
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(
                    PrCzMsgID.INVALID_REMOTE_NODENAMES);

        // validate the local node name
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);

        return doInternalIsRunningAsLocalSystem(localNodeName, nodeNames);

    }

    /**
     * Returns one Boolean per node. The local branch yields a single entry keyed by localNodeName,
     * which may be null; the remote branch yields one entry per key in resultMap.
     */
    private Map<String, Boolean> doInternalIsRunningAsLocalSystem(
            String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException
    {
        Trace.out("checking if service is running as Local system for service "
                + m_servicename);
        // Filled only on success. A failure throws before anything is returned, so callers never
        // receive a partial map.
        Map<String, Boolean> nodeLSAMap = new HashMap<String, Boolean>();
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName,
                nodeNames);

        if (isLocalOperation)
        {
            Trace.out("local node operation");

            NativeResult result = new NativeResult();
            boolean isServiceLSA = false;
            // The native call writes its Boolean answer into result, which is read with
            // getBooleanResult only when the status is true.
            WinSecurityNative.isServiceRunningAsLocalSystem(m_servicename,
                    localNodeName, result);

            if (result.getStatus())
            {
                isServiceLSA = result.getBooleanResult();
                Trace.out("service LSA = " + isServiceLSA);
                // If localNode was "null", then the map values for the
                // corresponding
                // key would hold null. if localnode neame passed then that
                // nodename would be the map key value.
                nodeLSAMap.put(localNodeName, isServiceLSA);
                return nodeLSAMap;
            }
            else
            {
                Exception e = result.getException();
                Trace.out("native operation failed with " + e.getMessage());
                // With no node named, the message is IS_SERVICE_LSA with the service name; with a
                // node named, IS_SERVICE_LSA_NODE also includes that node.
                if (localNodeName == null)
                    throw new WindowsSecurityException(
                            PrCzMsgID.IS_SERVICE_LSA,
                            e,
                            new Object[]
                            { m_servicename });

                else
                    throw new WindowsSecurityException(
                            PrCzMsgID.IS_SERVICE_LSA_NODE, e, new Object[]
                            { m_servicename, localNodeName });
            }
        }

        // The service name is the only argument the remote isServiceLSA command receives.
        String args[] =
        { m_servicename };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
        Trace.out("executing the is service LSA owned commands");
        try
        {
            WinSecurityCommandExecution.executeCommands(localNodeName,
                    nodeNames, WinSecurityCommand.CommandType.isServiceLSA,
                    args, m_srcloc, failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException(e);
        }

        // If any node fails, nothing is returned. Results are therefore collected only when every
        // node succeeded.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException(
                    PrCzMsgID.IS_SERVICE_LSA_NODE, resultMap, m_servicename,
                    Utils.strListToList(failedNodes));

        // Collect the per-node results.

        for (Object node : resultMap.keySet())
        {
            // resultMap keys are typed as Object and are cast to String. Each node's
            // getBooleanResult is autoboxed into its map entry.
            NativeResult nr = resultMap.get(node);
            boolean nodeStatus = nr.getBooleanResult();
            Trace.out("the service is " + nodeStatus + " on node "
                    + node);
            nodeLSAMap.put((String) node, nodeStatus);
        }

        return nodeLSAMap;
    }

    /*
     * @see oracle.cluster.winsecurity.Service#getUser()
     */
    @Override
    public Credentials getUser() throws WindowsSecurityException
    {
        try
        {
            Map<String, Credentials> serviceUserMap = doInternalGetUser(null,
                    null);
            return serviceUserMap.get(null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException(e);
        }
    }

    /*
     * @see oracle.cluster.winsecurity.Service#getUser(java.lang.String,java.lang.String[])
     */
    @Override
    public Map<String, Credentials> getUser(String localNodeName,
            String[] nodeNames) throws WindowsSecurityException,
            CompositeOperationException
    {
            
        // validate the remote node names
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(
                    PrCzMsgID.INVALID_REMOTE_NODENAMES);

        // validate the local node name
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);

        return doInternalGetUser(localNodeName, nodeNames);

    }

    /*
     * Caller must trap Exception. This is internal method so it does no checks
     */
    private Map<String, Credentials> doInternalGetUser(String localNodeName,
            String[] nodeNames) throws WindowsSecurityException,
            CompositeOperationException
    {
        // Builds a node-to-Credentials map in two stages. It first asks whether the service runs
        // as LocalSystem on each node, and only queries the actual account when some node answered
        // no.
        Trace.out("getting service user for service " + m_servicename);
        Map<String, Credentials> nodeUserMap = new HashMap<String, Credentials>();

        Trace.out("checking if service user is local system user");
        ArrayList<String> nonBuiltinList = new ArrayList<String>();
        boolean nonLSAService = false;

        // This call does its own local or remote dispatch and can throw before any account lookup.
        // Its keys become the keys of the returned map.
        Map<String, Boolean> isBuiltinUser = doInternalIsRunningAsLocalSystem(
                localNodeName, nodeNames);

        for (String node : isBuiltinUser.keySet())
        {
            // A node that answers yes gets a LOCALSYSTEM builtin credential without any further
            // native call or command.
            if (isBuiltinUser.get(node).booleanValue())
                nodeUserMap.put(node, new Credentials(
                        Credentials.BuiltinUser.LOCALSYSTEM));
            else
            {
                nonBuiltinList.add(node);
                nonLSAService = true;
            }
        }

        // return if no need for retrieving individual user to node
        if (!nonLSAService)
            return nodeUserMap;

        // The local branch queries the account once and stores it under localNodeName. The remote
        // branch queries every node in nodeNames, so any node in resultMap has its LOCALSYSTEM
        // entry from above replaced by the account it reports.
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName,
                nodeNames);
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult result = new NativeResult();
            WinSecurityNative.getServiceUser(m_servicename, localNodeName, result);

            if (result.getStatus())
            {
                String serviceUser = result.getStringResult();
                Trace.out("user is = " + serviceUser);
                // If localNode was "null", then the map values for the
                // corresponding
                // key would hold null. if localnode neame passed then that
                // nodename would be the map key value.
                nodeUserMap.put(localNodeName, new Credentials(serviceUser));
                return nodeUserMap;
            }
            else
            {
                Exception e = result.getException();
                Trace.out("native operation failed with " + e.getMessage());
                // With no node named, the message is GET_SERVICE_USER_FAILED with the service
                // name; otherwise the _NODE variant also names localNodeName.
                if (localNodeName == null)
                    throw new WindowsSecurityException(
                            PrCzMsgID.GET_SERVICE_USER_FAILED,
                            e,
                            new Object[]
                            { m_servicename });
                else
                    throw new WindowsSecurityException(
                            PrCzMsgID.GET_SERVICE_USER_FAILED_NODE, e,
                            new Object[]
                            { m_servicename, localNodeName });
            }
        }

        String args[] =
        { m_servicename };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try
        {
            WinSecurityCommandExecution.executeCommands(localNodeName,
                    nodeNames, WinSecurityCommand.CommandType.getServiceUser,
                    args, m_srcloc, failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException(e);
        }

        // Any failed node throws with the per-node results attached. As a result, the loop below
        // only ever sees successful results.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException(
                    PrCzMsgID.GET_SERVICE_USER_FAILED_NODE, resultMap, m_servicename,
                    Utils.strListToList(failedNodes));

        // Collect the service user reported by each node.
        for (Object node : resultMap.keySet())
        {
            // Dont check the node status..as it must be passed.. throw should
            // have happened.
            NativeResult nr = resultMap.get(node);
            // The reported account name is wrapped with the single-argument Credentials
            // constructor, as on the local path.
            String nodeUser = nr.getStringResult();

            Trace.out("the service owner is " + nodeUser + " on node "
                    + node);
            nodeUserMap.put((String) node, new Credentials(nodeUser));
        }

        return nodeUserMap;

    }
    
    /*
     * @see oracle.cluster.winsecurity.Service#getSidName();
     */
    @Override
    public String getSidName() throws WindowsSecurityException
    {
        // Takes no node names and has no remote branch. One native call decides the result.
        Trace.out("getting Windows SID for service " + m_servicename);
        NativeResult result = new NativeResult();
        WinSecurityNative.getWindowsSIDForService(m_servicename, result);
        
        // On success the SID string from the native result is returned as is.
        if (result.getStatus())
        {
            String serviceSid = result.getStringResult();
            Trace.out("The service sid is: " + serviceSid);
            return serviceSid;
        }
        else 
        {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());
            // A failed status throws GET_SERVICE_SID_FAILED with the service name, using the
            // native exception as its cause.
            throw new WindowsSecurityException(
                    PrCzMsgID.GET_SERVICE_SID_FAILED,
                    e,
                    new Object[]
                    { m_servicename });
        }
            
    }
   
     
}
