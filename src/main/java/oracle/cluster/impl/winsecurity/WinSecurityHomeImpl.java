package oracle.cluster.impl.winsecurity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.Home;
import oracle.cluster.winsecurity.OracleHomeType;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * WinSecurityHomeImpl implements Home interface
 */
public class WinSecurityHomeImpl implements Home, Constants
{
    
    private String         m_homePath;
    private Version        m_version;  //Version of oracle home associated with this object
    private SecureUtil     m_secureUtil;
    private String         m_srcloc;
    private WinSecurityNative  m_secureNative;
    private MessageBundle  m_msgBndl;
    /**
     * The three fields below hold per-call user-type results. They make an instance unsafe to
     * share across concurrent calls.
     */
    private boolean        m_isUsertypeCacheInitialized = false;
    private boolean        m_isUserVirtualAccountCache = false;
    private Map<String,Boolean> m_isUserLocalSystemMapCache = null;
    /**
     * Together with ORACLE_KEY this gives <home>/bin/oracle.key, whose presence controls the
     * fallback in doInternalGetServiceUserForHome.
     */
    private final String   BIN_DIR = "bin";
    private final String   ORACLE_KEY = "oracle.key";
    
    /**
     *  Constructor
     * 
     * @param ohomePath path of the GI/Rac home
     * @param srcloc location
     * @param version GI/RAC home version
     * @throws WindowsSecurityException if the home path is not valid
     */
    WinSecurityHomeImpl (String ohomePath,
                         String srcloc,
                         Version version)
        throws WindowsSecurityException
    {
        
        m_homePath = ohomePath;
        m_version = version;
        
        m_secureUtil = new SecureUtil();
        m_srcloc = srcloc;
        
        // The path is stored before validation so the exception message can include the rejected
        // value.
        if (!m_secureUtil.isHomePathValid(ohomePath)) // validate the Home Path
            throw new WindowsSecurityException (PrCzMsgID.INVALID_HOME_PATH_VALUE, m_homePath);
    }
    

    /**
     *  Returns the service user for this home based on the home path
     * 
     *  @return Windows service user for the current home in the local node
     * 
     *  @throws WindowsSecurityException if operation failed
     */
    public Credentials getServiceUserForHome () throws WindowsSecurityException 
    {
        try
        {
            // Null node arguments select the local-only path, whose result is stored under the
            // null key.
            Map<String, Credentials> serviceUserMap = doInternalGetServiceUserForHome (null, null);		
            return serviceUserMap.get(null);
        }
        catch (CompositeOperationException e)
        {
            // The local-only path never throws CompositeOperationException, but the signature
            // requires it to be handled, so it is wrapped into the single exception type this
            // overload declares.
            throw new WindowsSecurityException (e);
        }
    }
    

    /**
     *  Returns a map consisting of the service user for this home based on the 
     *  home path from all the specified nodes. If service user could not be retrieved 
     *  from one or  more node and if no Credentials could be retrieved from any of the 
     *  nodes,WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  service user retrieval operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param localNodeName localNodeName
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as the Windows services user 
     *          for the current home in the nodes. Null key represents results from the 
     *          current local node.
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    public Map<String, Credentials>   getServiceUserForHome (String localNodeName, 
                                                               String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        // Arguments are validated before any node is contacted, so invalid input never triggers a
        // remote spawn.
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalGetServiceUserForHome(localNodeName, nodeNames);
    }
    
    /**
     *  Returns a map consisting of the service user for this home from all the 
     *  specified nodes. If the user type cannot be determined and the oracle.key 
     *  file of the home does not exist, plain credentials with the user name are used.
     * 
     * @param localNodeName local nodename
     * @param nodeNames remote nodes
     * @return map with keys as node names and values as credentials. Null key represents results from the current local node.
     * @throws WindowsSecurityException if the operation fails in the current node
     * @throws CompositeOperationException if results are available for some node operations but not for others
     */
    private Map<String, Credentials>   doInternalGetServiceUserForHome (String localNodeName, 
                                                                        String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        Trace.out("getting service user current oracle home");
        final String FSEP = System.getProperty("file.separator");
        // oracle.key under the home's bin directory decides how a user-type failure is handled.
        // With the file present the failure is rethrown; without it the plain user name is
        // returned.
        File homeKeyFile = new File(m_homePath + FSEP + BIN_DIR + FSEP + ORACLE_KEY);
        // Checked once per call and before any native work, so every node in the loop is judged
        // against the same snapshot of the file.
        boolean isHomeExists = homeKeyFile.exists();
        Map<String, Credentials> nodeUserMap = new HashMap<String, Credentials>();

        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        // Forces createCredentialsObject to redo the user-type lookups for this query, so cached
        // results from another call or node set are not reused.
        m_isUsertypeCacheInitialized = false;
        // isLocalOperation decides between a direct native call in this process and spawning
        // commands on the listed nodes. The local branch always returns or throws, so it never
        // falls through to the remote path.
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            String              homeUser = null;

            // Unlike the other lookups, this native call takes no home path. The home is fixed by
            // the process it runs in.
            WinSecurityNative.getServiceUserForOhome(localNodeName, result);
            if (result.getStatus())
            {
                homeUser = result.getStringResult();
                Trace.out("user is = "+homeUser);
                Credentials  creds = null;
                // Failures in the user-type lookup are tolerated only when the home has no
                // oracle.key file. In that case the bare user name is still usable.
                try {
                    creds = createCredentialsObject(homeUser, isLocalOperation, localNodeName, 
                                                    nodeNames, localNodeName);
                } catch (WindowsSecurityException e) {
                    if(isHomeExists)
                        throw e;
                    creds = new Credentials(homeUser);
                }
                catch (CompositeOperationException e) {
                    if(isHomeExists)
                        throw e;
                    creds = new Credentials(homeUser);
                }
                // The key is localNodeName, which may be null. The no-argument overload relies on
                // that null key to read the result back.
                nodeUserMap.put(localNodeName, creds);
                
                return  nodeUserMap;
            }

            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            // A null local node name means the no-node-argument call, so the message carries no
            // node name.
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.GET_SERVICE_USER_FOR_OHOME_FAILED, e, new Object[0]); 
            else
                throw new WindowsSecurityException (PrCzMsgID.GET_SERVICE_USER_FOR_OHOME_FAILED_NODE, e, localNodeName); 
        }

        // The remote command takes no arguments; each node resolves the service user of its own
        // home.
        String[] args = new String[0];
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the get home from path commands");	
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.getServiceUserForOhome, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        
        // If any node failed, the whole result is reported as a CompositeOperationException
        // carrying the partial resultMap. No credentials are built for the nodes that succeeded.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.GET_SERVICE_USER_FOR_OHOME_FAILED_NODE, 
                                                   resultMap, m_homePath, Utils.strListToList(failedNodes));

        // Keys come from the command execution layer as Object and are cast to String here.
        for (Object node : resultMap.keySet())
        {
            NativeResult nr = resultMap.get(node);
            String nodeUser = nr.getStringResult();
            Trace.out("the user is "+nodeUser+" on node "+node);
            Credentials creds = null;
            try {
                // isLocalOperation is false on this path, so createCredentialsObject skips the
                // virtual account check and only resolves local system status across all nodes.
                creds = createCredentialsObject(nodeUser, isLocalOperation, localNodeName, nodeNames, (String)node);
            } catch (WindowsSecurityException e) {
                if(isHomeExists)
                    throw e;
                creds = new Credentials(nodeUser);
             }
            catch (CompositeOperationException e) {
                if(isHomeExists)
                    throw e;
                creds = new Credentials(nodeUser);
            }
            nodeUserMap.put((String)node, creds);
        }

        return nodeUserMap;
    }
    
    /**
     *  Returns the service user registered to this home. This api should be used 
     *  when the user needs to know the option whether the service user configured 
     *  to this home is still present in the system either in the domain or in the 
     *  local system. This api does not provide any correlation to whether the home is 
     *  associated to this users.
     * 
     *  @return Windows service user associated with oraclehome path 
     *          for the current home in the local node
     * 
     *  @throws WindowsSecurityException if operation failed
     */
    public Credentials getServiceUserFromHomePath () throws WindowsSecurityException 
    {
        try
        {
            Map<String, Credentials> serviceUserMap = doInternalGetServiceUserFromOhomePath (null, null);		
            return serviceUserMap.get(null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }
    

    /**
     *  Returns a map consisting of the service user configured to this homepath 
     *  from all the specified remote nodes. This api should be used when the user needs 
     *  to know the option whether the service user configured on this home is still 
     *  present in the system either in the domain or in the local system. 
     *  This api does not provide any correlation to whether the home is associated to 
     *  this users. If service user could not be retrieved from one or  more node and 
     *  if no Credentials could be retrieved from any of the nodes,  
     *  WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  service user retrieval operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param localNodeName the current node which is the filespawner master)
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as the Windows services user 
     *          configured to this homepath in the nodes. Null key represents results 
     *          from the current local node.
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    public Map<String, Credentials>   getServiceUserFromHomePath (String localNodeName, 
                                                                        String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalGetServiceUserFromOhomePath(localNodeName, nodeNames);
    }

    /**
     *  Returns a map consisting of the service user configured on this home path 
     *  from all the specified nodes. If service user could not be retrieved 
     *  from one or  more node and if no Credentials could be retrieved from any of the 
     *  nodes,WindowsSecurityException is thrown. In this call the actual user configured 
     *  in the machine will be returned
     * 
     * @param localNodeName local nodename
     * @param nodeNames remote nodes
     * @return map with keys as node names and values as credentials. Null key represents results from the current local node.
     * @throws WindowsSecurityException if the operation fails in the current node
     * @throws CompositeOperationException if results are available for some node operations but not for others
     */
    private Map<String, Credentials>   doInternalGetServiceUserFromOhomePath (String localNodeName, 
                                                                              String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        Trace.out("getting service user for path " +  m_homePath);
        Map<String, Credentials> nodeUserMap = new HashMap<String, Credentials>();
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        // Resets the user-type cache so that createCredentialsObject queries fresh status for this
        // call.
        m_isUsertypeCacheInitialized = false;
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            // Unlike getServiceUserForOhome, this lookup is keyed by the home path, so it reports
            // the user configured for the path and not the one the running home uses.
            WinSecurityNative.getServiceUserFromOhomePath(m_homePath, localNodeName, result);
            if (result.getStatus())
            {
                String  homeUser =  result.getStringResult();
                Trace.out("user is = "+homeUser);
                // Here a failure in the user-type lookup is always propagated. There is no
                // oracle.key fallback as in doInternalGetServiceUserForHome.
                Credentials  creds = createCredentialsObject(homeUser, isLocalOperation, localNodeName, 
                                                             nodeNames, localNodeName);
                nodeUserMap.put(localNodeName, creds);

                return  nodeUserMap;
            }
            
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.GET_SERVICE_USER_FOR_PATH_FAILED, 
                                                    e, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.GET_SERVICE_USER_FOR_PATH_FAILED_NODE, 
                                                    e, m_homePath, localNodeName);
        }

        // Each remote node receives the home path, so every node resolves the user for the same
        // path string.
        String[] args = {m_homePath};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the get home from path commands");	
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.getServiceUserFromPath, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.GET_SERVICE_USER_FOR_PATH_FAILED_NODE, 
                                                   resultMap, m_homePath, Utils.strListToList(failedNodes));

        for (Object node : resultMap.keySet())
        {
            NativeResult nr = resultMap.get(node);
            String nodeUser = nr.getStringResult();
            Trace.out("the user is "+nodeUser+" on node "+node);
            Credentials  creds = createCredentialsObject(nodeUser, isLocalOperation, localNodeName, nodeNames, (String)node);
            nodeUserMap.put((String)node, creds);
        }

        return nodeUserMap;
    }

    /**
     *  Returns a flag indicating whether the service user for the home is 
     *  managed service account (MSA)
     * 
     *  @return true if home service user is MSA; false otherwise
     * 
     *  @throws WindowsSecurityException if operation fails
     */
    public boolean isServiceUserMSA () throws WindowsSecurityException
    {
        Trace.out("checking if service user is MSA user for home" +
                  m_homePath);
        
        NativeResult result = new NativeResult();
        // MSA status is checked only on the local machine for this home path.
        WinSecurityNative.isServiceUserMSA(m_homePath, result);
        if (result.getStatus())
        {
            boolean isUserMSA = result.getBooleanResult();
            Trace.out("The service user isMSA:" + isUserMSA);
            return isUserMSA;
        }
        else
        {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());
            throw new WindowsSecurityException(
                PrCzMsgID.IS_SERVICE_USER_MSA_FAILED, e, 
                m_homePath);
        }
    }
    
    /**
     *  Returns a flag indicating whether the service user for the home is Local System account
     * 
     *  @return true if home service user is LSA; false otherwise
     * 
     *  @throws WindowsSecurityException if the operation fails
     */
    public boolean isServiceUserLocalSystem () throws WindowsSecurityException 
    {
        try
        {
            Map<String, Boolean> isLocalSystemMap = doInternalIsServiceUserLocalSystem (null, null);		
            // Unboxing assumes the local path stored an entry under the null key. It always does
            // when the native call succeeds, since a failure throws first.
            return isLocalSystemMap.get(null).booleanValue();
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }
    /**
     *  Returns a map consisting of flag indicating whether the service user for the home is 
     *  a Local System account for all the specified remote nodes. This api should be used when the 
     *  user needs to know the option whether the service user configured on this home is still 
     *  a local system account. If the status could not be retrieved from one or  
     *  more node and if status could not be retrieved from any of the nodes,  
     *  WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param localNodeName the current node which is the filespawner master)
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as status whether the service user 
     *  configured on this home is a local system account or not for the nodes. Null key represents results 
     *          from the current local node.
     *          <br> true if home service user is LSA account; false otherwise.
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    public Map<String, Boolean> isServiceUserLocalSystem(String localNodeName, 
                                                                    String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalIsServiceUserLocalSystem(localNodeName, nodeNames);        
    }

    private Map<String, Boolean>  doInternalIsServiceUserLocalSystem(String localNodeName, String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException
    {
        Trace.out("checking if service user is LSA user for home" +
                  m_homePath);
        
        Map<String, Boolean> nodeLSAMap = new HashMap<String, Boolean>();
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        // This method leaves the user-type cache untouched because it is also called from
        // createCredentialsObject while that cache is being filled.
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            boolean isUserLSA = false;
            // The node name is passed through to the native layer; a null value stands for the
            // current machine.
            WinSecurityNative.isServiceUserLocalSystem(m_homePath, localNodeName, result);
            if (result.getStatus())
            {
                isUserLSA = result.getBooleanResult();
                Trace.out("user LSA = "+isUserLSA);
                nodeLSAMap.put(localNodeName, isUserLSA);		
                return  nodeLSAMap;
            }

            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.IS_SERVICE_USER_LSA_FAILED, 
                                                    e, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.IS_SERVICE_USER_LSA_FAILED_NODE, 
                                                    e, m_homePath, localNodeName);
        }

        String[] args = {m_homePath};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the isUserLSA commands");
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.isUserLSA, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        // Partial failures abort with the collected results instead of returning a map that is
        // missing nodes.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.IS_SERVICE_USER_LSA_FAILED_NODE, 
                                                   resultMap, m_homePath, Utils.strListToList(failedNodes));

        // Every key in resultMap belongs to a node that succeeded, since any failure has already
        // thrown.
        for (Object node : resultMap.keySet())
        {
            NativeResult nr          = resultMap.get(node);
            boolean      nodeStatus = nr.getBooleanResult();
            Trace.out("the user is "+nodeStatus+" on node "+node);
            nodeLSAMap.put((String)node, nodeStatus);		
        }

        return nodeLSAMap;

    }

    /**
     * Returns true if the service user is LocalService
     *
     * @return true is service user is LocalService
     *
     * @throws WindowsSecurityException if operation fails
     *
     */
    public boolean isServiceUserLocalService()
        throws WindowsSecurityException
    {
        Trace.out("checking if service user is LocalService user for home" +
                  m_homePath);

        NativeResult result = new NativeResult();
        WinSecurityNative.isServiceUserLocalService(m_homePath, result);
        if (result.getStatus())
        {
            // The variable name says LSA, but it holds the LocalService result.
            boolean isUserLSA = result.getBooleanResult();
            Trace.out("The service user isLocalService :" + isUserLSA);
            return isUserLSA;
        }
        else
        {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());
            throw new WindowsSecurityException(
                PrCzMsgID.IS_SERVICE_USER_LSERVICE_FAILED, e,
                m_homePath);
        }
    }
    
    /**
     *  Returns a flag indicating whether the service user for the home 
     *  requires a password
     * 
     *  @return true if home service user requires a password; false otherwise
     * 
     *  @throws WindowsSecurityException if the password state cannot be retrieved from this node 
     */
    public boolean isServiceUserPasswordRequired () throws WindowsSecurityException 
    {
        try
        {
            Map<String, Boolean> serviceUserMap = doInternalIsServiceUserPasswordRequired (null, null);		
            // Unboxing relies on the local path storing a value under the null key before it
            // returns.
            return serviceUserMap.get(null).booleanValue();
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }
    
    /**
     *  Returns a map consisting of flag indicating whether the service user of 
     *  the home requires a password. If status could not be retrieved from one or  more node and if 
     *  status could not be retrieved from any of the nodes, 
     *  WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param localNodeName the current node which is the filespawner master)
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as status whether the 
     *          service user requires a password on the nodes
     *          Null key represents results from the current local node.
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    public Map<String, Boolean> isServiceUserPasswordRequired (String localNodeName, 
                                                               String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalIsServiceUserPasswordRequired(localNodeName, nodeNames);
    }

    private Map<String, Boolean> doInternalIsServiceUserPasswordRequired(String localNodeName, 
                                                               String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        Trace.out("checking if service user requires a password for path " + m_homePath);
        Map<String, Boolean> nodePasswordMap = new HashMap<String, Boolean>();

        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            // The password requirement is evaluated for this home path only; the node name selects
            // the machine.
            WinSecurityNative.isServiceUserPasswordRequired(m_homePath, localNodeName,result);
            if (result.getStatus())
            {
                boolean  isPasswordRequired = result.getBooleanResult();
                Trace.out("home user password required is = "+isPasswordRequired);
                nodePasswordMap.put(localNodeName, isPasswordRequired);
                
                return  nodePasswordMap;
            }
            
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.IS_SERVICE_USER_PASSWORD_FAILED, e, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.IS_SERVICE_USER_PASSWORD_FAILED_NODE, e, m_homePath, localNodeName);
        }

        // Remote nodes get the home path as their only argument.
        String[] args = {m_homePath};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the is password required commands");
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.isSvcUsrPasswordRequired, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.IS_SERVICE_USER_PASSWORD_FAILED_NODE, 
                                                   resultMap, m_homePath, Utils.strListToList(failedNodes));

        for (Object node : resultMap.keySet())
        {
            NativeResult nr = resultMap.get(node);
            boolean  isPasswordRequired = nr.getBooleanResult();
            Trace.out("the user is password required "+isPasswordRequired+" on node "+node);
            nodePasswordMap.put((String)node, isPasswordRequired);		
        }

        return nodePasswordMap;
    }

    /**
     *  Sets the Oracle home type against an Oracle home key in the Windows 
     *  registry of the local node.
     * 
     *  @param baseHomeKey
     *               Base key in registry for the Oracle installation
     *  @param homeType
     *               Home type (OracleHomeType) to be set
     * 
     *  @throws WindowsSecurityException if operation fails
     */
    public void setOracleHomeType(String baseHomeKey, 
                                  OracleHomeType homeType)
        throws WindowsSecurityException 
    {
        try
        {
            // Null node arguments mean only the local registry is written.
            doInternalSetOracleHomeType (baseHomeKey, homeType, null, null);
            return;
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }

    /**
     *  Sets the Oracle home type against an Oracle home key in the Windows 
     *  registry of the local node or the specified remote nodes.
     * 
     *  @param baseHomeKey
     *               Base key in registry for the Oracle installation
     *  @param homeType
     *               Home type (OracleHomeType) to be set
     *  @param localNodeName the current node to be spawned for remote file operations
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     *  @throws WindowsSecurityException if operation fails in the current node 
     *  @throws CompositeOperationException if operation fails in some nodes
     */
    public void setOracleHomeType(String baseHomeKey, 
                                  OracleHomeType homeType, 
                                  String         localNodeName,
                                  String[]       nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {

        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        doInternalSetOracleHomeType (baseHomeKey, homeType, localNodeName, 
                                     nodeNames);
    }
    
    private void doInternalSetOracleHomeType(String baseHomeKey, 
                                             OracleHomeType homeType, 
                                             String localNodeName, 
                                             String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException
    {
        // The key is checked before the home type is read, so an invalid key fails before any
        // registry write or remote spawn.
        m_secureUtil.assertOracleHomeKey(baseHomeKey);
        // homeType must be non-null; otherwise toString throws NullPointerException before any
        // validation message.
        String homeTypeStr = homeType.toString();

        Trace.out("setting home type "+homeTypeStr+" as type of oracle home with key "+baseHomeKey);

        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();

            // The enum's string form is what gets written and what getOracleHomeType later parses
            // back with fromString.
            WinSecurityNative.setOracleHomeType(homeTypeStr, baseHomeKey, localNodeName, result);
            if (result.getStatus())
            {
                Trace.out("after setting user");	
                return;
            }
            
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.SET_HOME_TYPE_FAILED, e, homeTypeStr, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.SET_HOME_TYPE_FAILED_NODE, 
                                                    e, homeTypeStr, m_homePath, localNodeName);
        }

        // Argument order is home type first, then key, matching the local native call.
        String[] args = {homeTypeStr, baseHomeKey};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the sethometype commands");
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.setHomeType, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }

        // Nodes that succeeded keep the new type even when others fail. Nothing is rolled back.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.SET_HOME_TYPE_FAILED_NODE, 
                                                   resultMap, homeTypeStr, Utils.strListToList(failedNodes));
    }

    /**
     *  Returns the Oracle home type for BaseHomeKey in the local node.
     * 
     *  @param baseHomeKey
     *               Base key in registry for the Oracle installation
     * 
     *  @return home type (OracleHomeType) of the current base home in the 
     *          local node 
     * @throws WindowsSecurityException if operation fails 
     */
    public OracleHomeType getOracleHomeType (String baseHomeKey) throws WindowsSecurityException 
    {
        try
        {
            Map<String, OracleHomeType> homeTypeMap = doInternalGetOracleHomeType (baseHomeKey, null, null);		
            // The cast is redundant for the generic map but harmless; the value comes from the
            // null-key entry.
            return homeTypeMap.get(null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }
    /**
     *  Returns the Oracle home type for BaseHomeKey in the local node and 
     *  all specified remote nodes.
     * <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param baseHomeKey Base key in registry for the Oracle installation
     *  @param localNodeName the current node to be spawned for remote file operations
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     *  @return home type (OracleHomeType) of the current base home in the 
     *          current nodes 
     *          Null key represents results from the current local node.
     *  @throws WindowsSecurityException if operation fails in the current node 
     *  @throws CompositeOperationException if operation fails in some nodes
     */
    public Map<String, OracleHomeType> getOracleHomeType (String baseHomeKey,
                                                                String localNodeName,
                                                                String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalGetOracleHomeType(baseHomeKey, localNodeName, nodeNames);
    }

    private 
    Map<String, OracleHomeType> doInternalGetOracleHomeType(String baseHomeKey,
                                                            String localNodeName,
                                                            String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException
    {
        Trace.out("getting home type for key "+baseHomeKey);
        Map<String, OracleHomeType> nodeTypeMap = new HashMap <String, OracleHomeType>();
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            OracleHomeType      homeTypeEnum = null;

            WinSecurityNative.getOracleHomeType(baseHomeKey, localNodeName, result);
            if (result.getStatus())
            {
                String homeTypeStr = result.getStringResult();
                Trace.out("home type is = "+homeTypeStr);
                // The native string is trimmed before parsing, since stray whitespace would stop
                // fromString from matching. A null result string would throw NullPointerException
                // here.
                homeTypeEnum = OracleHomeType.fromString(homeTypeStr.trim());
                nodeTypeMap.put(localNodeName, homeTypeEnum);
                
                return  nodeTypeMap;
            }
            
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.GET_HOME_TYPE_FAILED, e, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.GET_HOME_TYPE_FAILED_NODE, e, 
                                                    m_homePath, localNodeName);
        }

        String[] args = {baseHomeKey};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the get home type commands");	
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.getHomeType, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.GET_HOME_TYPE_FAILED_NODE, 
                                                   resultMap, m_homePath, Utils.strListToList(failedNodes));

        for (Object node : resultMap.keySet()) {
            NativeResult nr = resultMap.get(node);
            String nodeTypeStr = nr.getStringResult();
            Trace.out("the type is "+nodeTypeStr+" on node "+node);
            // Remote results are trimmed the same way as local ones so both paths parse
            // identically.
            OracleHomeType homeTypeEnum = OracleHomeType.fromString (nodeTypeStr.trim());
            nodeTypeMap.put((String)node, homeTypeEnum);
        }

        return nodeTypeMap;
    }

    /**
     *  Returns the list of all the Windows services associated with this home 
     *  for the specified user in the current local node.
     *  <p>
     *  For example: if the oracle home is D:\product\12.1\dbhome_1 and the 
     *  service user is fred then the following services and their configured 
     *  user is same as fred 
     *  are examples of services that are considered as associated to the home. 
     *  OracleService&lt;dbname&gt;, OracleVssWriterD:\product\12.1\dbhome_1
     * 
     *  Note: This api could be used to know the list of services where the 
     *        password needs to be updated and also to enumerate configured services 
     *        before deciding those services can have the same user on the 
     *        target by pushing the user from another system.
     * 
     * @param credentials Windows credentials for service user
     * 
     * @return list of service names associated to this Oracle home
     * 
     * @throws WindowsSecurityException if operation fails
     */
    public List<String>   getAllServicesForUser (Credentials credentials) 
        throws WindowsSecurityException
    {
        // Credentials are checked here as well as in the multi-node overload because this entry
        // point skips that overload's validation.
        if (credentials == null)
            throw new WindowsSecurityException (PrCzMsgID.INVALID_PARAMETER_VALUE, "credentials");
        
        try
        {
            Map<String, List<String>> serviceMap = doInternalGetAllServicesForUser (credentials, null, null);		
            return serviceMap.get(null);
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }

    /**
     *  Returns a map consisting of all the Windows services associated with this home 
     *  for the specified users in all the remote nodes. If service list could not be 
     *  retrieved from one or  more node and if service list could not be retrieved 
     *  from any of the nodes, WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     *
     *  @param credentials Windows credentials for the service user
     *  @param localNodeName the current node which is the filespawner master)
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as the list of service listed 
     *          located on the nodes, null key represents results from the current local node
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    public Map<String, List<String>> getAllServicesForUser (Credentials credentials, 
                                                            String localNodeName,
                                                            String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException
    {
        if (credentials == null)
            throw new WindowsSecurityException (PrCzMsgID.INVALID_PARAMETER_VALUE, "credentials");

        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);

        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalGetAllServicesForUser(credentials, localNodeName, nodeNames);
    }

    private Map<String, List<String>> doInternalGetAllServicesForUser(Credentials credentials,
                                                                      String localNodeName,
                                                                      String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException
    {
        // Only the user name is used for the lookup; the password is ignored.
        String username = credentials.getUsername();
        Trace.out("getting services for user "+username+" home is "+m_homePath);

        Map<String, List<String>> serviceUserMap = new HashMap<String, java.util.List<String>>();
        
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     

        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            WinSecurityNative.getAllServicesForHome(username, m_homePath, localNodeName, result);
            if (result.getStatus())
            {
                String servicesStr =  result.getStringResult();
                Trace.out("service are = "+servicesStr);
                List<String> servicesList = null;
                // An empty or null result means no services, and an empty list is returned instead
                // of null. For example "A::B" gives [A, B].
                if (servicesStr != null && servicesStr.length() > 0)
                {
                    String [] serviceArr = servicesStr.split("::");	
                    // Arrays.asList gives a fixed-size list, while the empty case gives a growable
                    // ArrayList, so callers must not add to the result.
                    servicesList = Arrays.asList(serviceArr);
                }
                else
                    servicesList = new ArrayList<String>();

                serviceUserMap.put(localNodeName, servicesList);
                
                return  serviceUserMap;
            }
            
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.GET_ALL_SERVICE_FOR_HOME_FAILED, 
                                                    e, username, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.GET_ALL_SERVICE_FOR_HOME_FAILED_NODE, 
                                                    e, username, m_homePath, localNodeName);
        }

        // User name first, then home path, in the order the remote command expects.
        String[] args = {username, m_homePath};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the get home from path commands");	
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.getAllServicesForHome, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }

        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.GET_ALL_SERVICE_FOR_HOME_FAILED_NODE, 
                                                   resultMap, username, Utils.strListToList(failedNodes));

        for (Object node : resultMap.keySet())
        {
            NativeResult nr = resultMap.get(node);

            String serviceStr = nr.getStringResult();
            Trace.out("the service list is "+serviceStr+" on node "+node);
            List<String> servicesList = null;
            // Same parsing as the local path: "::"-separated service names, empty list when
            // nothing is returned.
            if (serviceStr != null && serviceStr.length() > 0)
            {
                String [] serviceArr = serviceStr.split("::");
                servicesList = Arrays.asList(serviceArr);
            }
            else
                servicesList = new ArrayList<String>();

            serviceUserMap.put((String)node, servicesList);
        }

        return serviceUserMap;
    }
    /**
     *  Updates the password for all the Windows services configured to this home in the current
     *  local node. Consider
     *  D:\product\12.1\dbhome_1 is an example of Home path for which the windows services configured
     *  with same password are 
     *  OracleService&lt;dbname&gt;, OracleVssWriterD:\product\12.1\dbhome_1.
     *  <p>
     *  Note: This api could be used on the target system to re-enable all the services after
     *  pushing a domain user and resetting the password across the cluster.
     * 
     * 
     * @param credentials Windows credentials for the local user
     * 
     * @throws WindowsSecurityException if operation fails
     */
    public  void modifyPasswordForAllServices(Credentials credentials)
        throws WindowsSecurityException
    {
        if (credentials == null)
            throw new WindowsSecurityException (PrCzMsgID.INVALID_PARAMETER_VALUE, "credentials");

        try {
            doInternalModifyPasswordForAllServices(credentials, null, null);
            return;
        }
        catch (CompositeOperationException e) {
            throw new WindowsSecurityException (e);
        }
    }

    /**
     *  Updates the password for all the local and remote Windows services configured
     *  to this home in local and remote node. 
     *  
     *  Consider
     *  D:\product\12.1\dbhome_1 is an example of Home path for which the windows services configured
     *  with same password are 
     *  OracleService&lt;dbname&gt;, OracleVssWriterD:\product\12.1\dbhome_1.
     *  <p>
     *  Note: This api could be used on the target system to re-enable all the services after
     *  pushing a domain user and resetting the password across the cluster.
     * 
     *  @param credentials Windows credentials for the local user
     *  @param localNodeName name of the current local node
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     * @throws WindowsSecurityException
     *              if the operation could not be completed in current node
     * @throws CompositeOperationException
     *              if the operation succeeded in some nodes but not in others
     */
    public  void modifyPasswordForAllServices(Credentials credentials,
                                              String localNodeName, 
                                              String[] nodeNames) 
        throws  WindowsSecurityException, CompositeOperationException
    {
        if (credentials == null)
            throw new WindowsSecurityException (PrCzMsgID.INVALID_PARAMETER_VALUE, "credentials");

        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);

        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);

        doInternalModifyPasswordForAllServices(credentials, localNodeName, nodeNames);
    }

    private void doInternalModifyPasswordForAllServices(Credentials credentials,
                                                        String localNodeName, 
                                                        String[] nodeNames) 
        throws WindowsSecurityException, CompositeOperationException
    {
        String username = credentials.getUsername();
        // The password is sent in clear form to the remote command arguments below, and the same
        // value is applied to every service of the home.
        String password = credentials.getPassword();
        Trace.out("updating password services for user "+username+" home is "+m_homePath);

        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            // All services of this home for the user are updated in one native call. Whether a
            // partial update can occur is decided by the native side.
            WinSecurityNative.updateAllHomeServicesPasswd(username, password, m_homePath, localNodeName, result);
            if (result.getStatus())
            {
                Trace.out("successfully updated password for all services");	
                return;
            }
            
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_HOME_FAILED, 
                                                    e, username, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_HOME_FAILED_NODE, 
                                                    e, username, m_homePath, localNodeName);
        }
        
        // Argument order is user name, password, home path.
        String[] args = {username, password, m_homePath};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the update all home services password commands");
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.updateAllHomeServicesPasswd, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        // Nodes that succeeded keep the new password even when other nodes fail.
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_HOME_FAILED_NODE, 
                                                   resultMap, username, Utils.strListToList(failedNodes));

    }
    /**
     *  Returns a flag indicating whether the service user for the home is group 
     *  managed service account (GMSA)
     * 
     *  @return true if home service user is GMSA; false otherwise
     * 
     *  @throws WindowsSecurityException if operation fails
     */
    public boolean isServiceUserGroupMSA() throws WindowsSecurityException 
    {
        try
        {
            Map<String, Boolean> isServiceUserGroupMSAMap = doInternalIsServiceUserGroupMSA (null, null);		
            return isServiceUserGroupMSAMap.get(null).booleanValue();
        }
        catch (CompositeOperationException e)
        {
            throw new WindowsSecurityException (e);
        }
    }

    /**
     *  Returns a map consisting of flag indicating whether the service user for the home is 
     *  a group managed service account for all the specified remote nodes. This api should be used when the 
     *  user needs to know the option whether the service user configured on this home is still 
     *  a group managed service account. If the status could not be retrieved from one or  
     *  more node and if status could not be retrieved from any of the nodes,  
     *  WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param localNodeName the current node which is the filespawner master)
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as status whether the service user 
     *  configured on this home is a group managed service account or not for the nodes. Null key represents results 
     *          from the current local node.
     *          <br> true if home service user is GMSA account; false otherwise.
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    public Map<String, Boolean> isServiceUserGroupMSA(String localNodeName, 
                                                                    String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException 
    {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException (PrCzMsgID.INVALID_LOCAL_NODENAME);
        return doInternalIsServiceUserGroupMSA(localNodeName, nodeNames);        
    }

    /**
     *  Returns a map consisting of flag indicating whether the service user for the home is 
     *  a group managed service account for all the specified nodes. This api should be used when the 
     *  user needs to know the option whether the service user configured on this home is still 
     *  a group managed service or not. If service user gmsa status could not be 
     *  retrieved from one or  more node and if status could not be retrieved from any of the nodes,  
     *  WindowsSecurityException is thrown. 
     *  <p>
     *  For following scenarios a WindowsSecurityException will be thrown without any 
     *  operation being performed on the remote nodes -
     *  <br>
     *  1. Any of the input parameters are invalid.
     *  2. The request is for a remote node but the remote file spawning infrastructure 
     *         is not available.
     * 
     *  @param localNodeName the current node which is the filespawner master)
     *  @param nodeNames names of the remote nodes. null if operation needs to be 
     *                   performed only for the current node.
     * 
     *  @return map with keys as the node names and values as status whether the service user 
     *  configured on this home is a group managed service or not for the nodes. Null key represents results 
     *          from the current local node.
     *          <br> true if home service user is GMSA; false otherwise.
     * 
     *  @throws WindowsSecurityException if any exception in getting operation results 
     *          from one or more node operations
     *  @throws CompositeOperationException if results are available for some node 
     *          operations but not for others
     */
    private Map<String, Boolean>  doInternalIsServiceUserGroupMSA(String localNodeName, String[] nodeNames)
        throws WindowsSecurityException, CompositeOperationException
    {
        Trace.out("checking if service user is group MSA user for home" +
                  m_homePath);
        
        Map<String, Boolean> nodeGMSAMap = new HashMap<String, Boolean>();
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);     
        if (isLocalOperation)
        {
            Trace.out("local node operation");
            NativeResult        result = new NativeResult();
            boolean isUserGMSA = false;
            // The local GMSA check passes no node name, unlike the local system check, so it
            // always looks at the current machine.
            WinSecurityNative.isServiceUserGMSA(m_homePath, result);
            if (result.getStatus())
            {
                isUserGMSA = result.getBooleanResult();
                Trace.out("user GMSA = "+isUserGMSA);
                nodeGMSAMap.put(localNodeName, isUserGMSA);		
                return  nodeGMSAMap;
            }

            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            if (localNodeName == null)
                throw new WindowsSecurityException (PrCzMsgID.IS_SERVICE_USER_GMSA_FAILED, 
                                                    e, m_homePath);
            else
                throw new WindowsSecurityException (PrCzMsgID.IS_SERVICE_USER_GMSA_FAILED_NODE, 
                                                    e, m_homePath, localNodeName);
        }

        // Remote GMSA checks receive only the home path.
        String[] args = {m_homePath};
        ArrayList<String>           failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult>                resultMap = new HashMap<Object, NativeResult>();

        Trace.out("executing the is service user GMSA commands");
        try {
            WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, 
                                                        WinSecurityCommand.CommandType.isHomeServiceUserGMSA, args, m_srcloc,
                                                        failedNodes, resultMap);
        }
        catch (ConcurrencyException e)
        {
            throw new WindowsSecurityException (e);
        }
        if (failedNodes.size() > 0)
            throw new CompositeOperationException (PrCzMsgID.IS_SERVICE_USER_GMSA_FAILED_NODE, 
                                                   resultMap, m_homePath, Utils.strListToList(failedNodes));

        for (Object node : resultMap.keySet())
        {
            NativeResult nr          = resultMap.get(node);
            boolean      nodeStatus = nr.getBooleanResult();
            Trace.out("the user is "+nodeStatus+" on node "+node);
            nodeGMSAMap.put((String)node, nodeStatus);		
        }

        return nodeGMSAMap;

    }
    /**
     *  Returns a flag indicating whether the service user for the home is virtual account
     * 
     *  @return true if home service user is virtual account; false otherwise
     *  @throws WindowsSecurityException if the virtual account check failed.
     */
    public boolean isServiceUserVirtualAccount () throws WindowsSecurityException
    {
        Trace.out("checking if service user is virtual account user for home" + m_homePath);

        NativeResult result = new NativeResult();
        // Only the local machine is examined. There is no multi-node form of this check.
        WinSecurityNative.isServiceUserVirtualAccount(m_homePath, result);
        if (result.getStatus())
        {
            boolean  isUserVirtualAccount = result.getBooleanResult();
            Trace.out("The service user isVirtualAccount: "+isUserVirtualAccount);
            return isUserVirtualAccount;
        }
        else
        {
            Exception e = result.getException();
            Trace.out("native operation failed with "+e.getMessage());
            throw new WindowsSecurityException(PrCzMsgID.IS_SERVICE_USER_VIRTUALACCOUNT_FAILED, e, m_homePath);
        }
    }

    /**
     * Builds the Credentials for one node's service user. The virtual-account and local-system
     * lookups run once per top-level call and are cached in fields; m_isUsertypeCacheInitialized
     * must be reset before the first call or an earlier call's results are reused. A virtual
     * account takes precedence over local system. An account that is neither is returned as plain
     * credentials with just the user name.
     */
    private Credentials createCredentialsObject(String homeUser, boolean isLocalOperation, String localNodeName, 
                                                String[] nodeNames, String currentNode)
        throws WindowsSecurityException, CompositeOperationException
    {
        
        if(!m_isUsertypeCacheInitialized)
        {
            // The virtual account check only inspects the local home, so for a multi-node query
            // m_isUserVirtualAccountCache is set to false.
            // check for virtual account on local node only
            m_isUserVirtualAccountCache = isLocalOperation && isServiceUserVirtualAccount();
            // When the user is a virtual account, the local system map is not fetched.
            // m_isUserLocalSystemMapCache then keeps any earlier value, which may be null.
            if (!m_isUserVirtualAccountCache)
                m_isUserLocalSystemMapCache = doInternalIsServiceUserLocalSystem (localNodeName, nodeNames);
            // Set only after both lookups return. If either throws, the next call retries the
            // lookups instead of using a half-filled cache.
            m_isUsertypeCacheInitialized = true;
        }
        boolean m_isLocalSystemUser = false;
        // A null map means the local system status was never fetched, so the user is treated as
        // not local system.
        if(m_isUserLocalSystemMapCache != null)            // local system info not fetched yet
            m_isLocalSystemUser = m_isUserLocalSystemMapCache.get(currentNode).booleanValue();
        Credentials  creds = new Credentials(homeUser);
        if (m_isUserVirtualAccountCache)
            creds.setBuiltinUser(Credentials.BuiltinUser.VIRTUALACCOUNT);
        else if (m_isLocalSystemUser)
        {
            Trace.out("service user is local system");
            // Local system credentials replace the named user entirely, so the user name returned
            // by the native call is dropped.
            creds = new Credentials(Credentials.BuiltinUser.LOCALSYSTEM);
        }
        return creds;
    }
    
}
