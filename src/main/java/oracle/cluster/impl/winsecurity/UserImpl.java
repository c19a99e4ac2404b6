/*
 * Wraps a single Windows user account, given by a Credentials object, and answers questions about
 * it or changes it through static WinSecurityNative calls. Each native call fills a NativeResult;
 * a false status is turned into a WindowsSecurityException that carries a message ID and the
 * username. Multi-node methods first validate the node names with SecureUtil. When SecureUtil
 * reports a local-only operation, they make one native call. Otherwise they run one
 * WinSecurityCommand per node, either through a ParallelCommand or through
 * WinSecurityCommandExecution, collect per-node results into a map, and throw a
 * CompositeOperationException naming the failed nodes.
 */
package oracle.cluster.impl.winsecurity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.cluster.concurrency.ParallelCommand;
import oracle.cluster.concurrency.ParallelCommandFactory;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.impl.winsecurity.WinSecurityCommand.CommandType;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.ServicePasswordUpdateException;
import oracle.cluster.winsecurity.User;
import oracle.cluster.winsecurity.UserNotDomainUserException;
import oracle.cluster.winsecurity.UserNotExistsException;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * Implements User by delegating to native calls. The domain-user and MSA checks are cached per
 * instance in the boolean field pairs below, so one instance keeps reporting the first successful
 * answer for its credentials.
 */
public class UserImpl implements User, Constants
{
  /**
   * Supplies the username and, for the password-bearing calls, the password; it is read on every
   * call and never replaced after construction.
   */
  private Credentials        m_credentials;
  private Version            m_version;
  private SecureUtil         m_secureUtil;
  /**
   * Source location passed to every remote WinSecurityCommand and to WinSecurityCommandExecution
   * alongside each node's destination location.
   */
  private String             m_srcloc;
  private WinSecurityNative  m_secureNative;
  private MessageBundle      m_msgBndl;
  /**
   * Cached answer of isUserDomainUser; meaningful only once m_isDomainUserEvaluated is true.
   */
  private boolean            m_isDomainUser = false;
  /**
   * Set only after a successful native check, so a failed check is not cached and the next call
   * queries the native layer again.
   */
  private boolean            m_isDomainUserEvaluated = false;
  /**
   * Cached answer of isUserMSA; meaningful only once m_isMSAUserEvaluated is true.
   */
  private boolean            m_isMSAUser = false;
  /**
   * Like m_isDomainUserEvaluated, this is set only on success, so errors are retried rather than
   * remembered.
   */
  private boolean            m_isMSAUserEvaluated = false;
  
  /**
   * Maps the string returned by WinSecurityNative.getUserType to a constant; InvalidUser doubles
   * as the fallback for anything unrecognised.
   */
  private enum OsUserType
  {
    InvalidUser("INVALID_USER"),
    BuiltinAccount("BUILTIN_USER"),
    LocalAccount("LOCAL_USER"),
    DomainAccount("DOMAIN_USER");
    
    private String m_value;
    private OsUserType(String value)
    {
      m_value = value;
    }
    
    /**
     * Compares case-insensitively against each constant's string, so a result such as "local_user"
     * yields LocalAccount. A null text, or one matching no constant, yields InvalidUser, which
     * doInternalGetUserType then reports as a missing user.
     */
    static OsUserType fromString(String text)
    {
      if (text != null)
      {
        for (OsUserType t : OsUserType.values()) {
          if (text.equalsIgnoreCase(t.m_value))
          {
            return t;
          }
        }
      }
      return InvalidUser;
    }
  }
  
  /**
   * Stores the inputs and creates a fresh SecureUtil. No native call happens here, so bad
   * credentials surface only when a method is invoked.
   */
  UserImpl(Credentials credentials, String srcLoc, Version version)
  {
    m_credentials = credentials;
    m_version = version;
    m_secureUtil = new SecureUtil();
    m_srcloc = srcLoc;
  }

  /**
   * Returns the cached value when one exists; otherwise it asks the native layer and caches the
   * boolean only when the call succeeded.
   */
  public boolean isUserDomainUser() throws WindowsSecurityException
  {
    if (m_isDomainUserEvaluated)
    {
      Trace.out("returning cached result " + m_isDomainUser);
      return m_isDomainUser;
    }
    String username = m_credentials.getUsername();
    NativeResult result = new NativeResult();
    Trace.out("checking if user is a domain user" + username);
    WinSecurityNative.isUserDomainUser(username, result);
    // A true status means the boolean result is valid. A false status means the native side stored
    // an exception, which is wrapped with IS_DOMAIN_USER_FAILED.
    if (result.getStatus())
    {
      m_isDomainUser = result.getBooleanResult();
      m_isDomainUserEvaluated = true;
      return m_isDomainUser;
    }
    // raise windows security exception.
    Exception e = result.getException();
    Trace.out("native operation failed with " + e.getMessage());
    throw new WindowsSecurityException(PrCzMsgID.IS_DOMAIN_USER_FAILED, e, new Object[]{username});
  }

  /**
   * Validates the username and password pair through the native layer on every call with no
   * caching. A native failure becomes an exception rather than a false return.
   */
  public boolean isValidUser() throws WindowsSecurityException
  {
    String username = m_credentials.getUsername();
    Trace.out("checking if user is a valid user" + username);
    String password = m_credentials.getPassword();
    NativeResult result = new NativeResult();
    WinSecurityNative.isValidUser(username, password, result);
    if (result.getStatus())
    {
      return result.getBooleanResult();
    }
    Exception e = result.getException();
    Trace.out("native operation failed with " + e.getMessage());
    throw new WindowsSecurityException(PrCzMsgID.IS_VALID_USER_FAILED, e, new Object[]{username});
  }
  
  /**
   * Same caching scheme as isUserDomainUser, using the MSA field pair and the IS_MSA_USER_FAILED
   * message.
   */
  public boolean isUserMSA() throws WindowsSecurityException
  {
    if (m_isMSAUserEvaluated)
    {
      Trace.out("returning from cache " + m_isMSAUser);
      return m_isMSAUser;
    }
    String username = m_credentials.getUsername();
    Trace.out("checking if user is a MSA user" + username);
    NativeResult result = new NativeResult();
    WinSecurityNative.isUserMSA(username, result);
    if (result.getStatus())
    {
      m_isMSAUser = result.getBooleanResult();
      m_isMSAUserEvaluated = true;
      return m_isMSAUser;
    }
    // raise windows security exception.
    Exception e = result.getException();
    Trace.out("native operation failed with " + e.getMessage());
    throw new WindowsSecurityException(PrCzMsgID.IS_MSA_USER_FAILED, e, new Object[]{username});
  }
  
  /**
   * Single-node form: it passes null for both node arguments, and any CompositeOperationException
   * from the helper is rewrapped so callers only see WindowsSecurityException.
   */
  public boolean isAdministrator() throws WindowsSecurityException
  {
	try
	{
      Map<String, Boolean> isAdminMap = doInternalIsAdministrator(m_credentials, null, null);
      // The local branch of doInternalIsAdministrator stores its answer under the localNodeName
      // key, which is null here. HashMap accepts that null key, so the value is read back with
      // get(null).
      return isAdminMap.get(null).booleanValue();
	}
	catch (CompositeOperationException e)
	{
	  throw new WindowsSecurityException(e);
	}
  }

  /**
   * Multi-node form: it requires the username in domain format and rejects invalid remote or local
   * node names before any native or remote work is done.
   */
  public Map<String, Boolean> isAdministrator(String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    if(!m_secureUtil.isDomainUserFormat(m_credentials.getUsername()))
    {
      throw new WindowsSecurityException(PrCzMsgID.NOT_DOMAIN_USER_FORMAT, m_credentials.getUsername());
    }
    if(!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
    }
    if(!m_secureUtil.isLocalNodeNameValid(localNodeName))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
    }
    return doInternalIsAdministrator(m_credentials, localNodeName, nodeNames);
  }
  
  /**
   * Returns a node-to-admin-flag map. Either a single local native check runs, keyed by
   * localNodeName, or every node in SecureUtil's execution list is queried in parallel and each
   * successful node gets its own entry.
   */
  private Map<String, Boolean> doInternalIsAdministrator(Credentials credentials, String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    String username = credentials.getUsername();
    Trace.out("checking admin status for user " + username);
    Map<String, Boolean> nodeAdminMap = new HashMap<String, Boolean>();
    // SecureUtil decides from the two node arguments whether only this machine is involved; that
    // choice selects between the direct native call and the parallel remote path.
    boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);
    if(isLocalOperation)
    {
      Trace.out("local node operation");
      NativeResult result = new NativeResult();
      boolean isAdmin = false;
      WinSecurityNative.isAdministrator(username, result);
      if (result.getStatus())
      {
        isAdmin = result.getBooleanResult();
        Trace.out("user admin = " + isAdmin);
        // Only one entry is ever produced on this path, and its key is whatever localNodeName was,
        // including null.
        nodeAdminMap.put(localNodeName, isAdmin);
        return nodeAdminMap;
      }
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      // The message choice depends on whether a node name is available to report; with null, the
      // node-less IS_ADMIN_FAILED form is used.
      if (localNodeName == null)
      {
        throw new WindowsSecurityException(PrCzMsgID.IS_ADMIN_FAILED, e, new Object[]{username});
      }
      else
      {
        throw new WindowsSecurityException(PrCzMsgID.IS_ADMIN_FAILED_NODE, e, new Object[]{username, localNodeName});
      }
    }
    // use a thread executor to get the required detail.
    String[] execNodeArr = m_secureUtil.createExecutionNodeList(localNodeName, nodeNames);
    Trace.out("remote nodes are involved" + execNodeArr.length);
    // One command per execution node, in the same order as execNodeArr; the result loop below
    // relies on that index alignment to pair nodes with results.
    WinSecurityCommand[] userCmdArr = new WinSecurityCommand[execNodeArr.length];
    String[] args ={username};
    for(int i=0; i<execNodeArr.length; i++)
    {
      // Every node other than localNodeName gets a plain command. The one whose name matches
      // case-insensitively gets the extra true flag, which marks it as the local node to
      // WinSecurityCommand.
      if(!execNodeArr[i].equalsIgnoreCase(localNodeName))
      {
        userCmdArr[i] = new WinSecurityCommand(CommandType.isAdministrator, execNodeArr[i], args, m_srcloc, m_secureUtil.getDestLocation(execNodeArr[i]));
      }
      else // local node
      {
        userCmdArr[i] = new WinSecurityCommand(CommandType.isAdministrator, execNodeArr[i], args, m_srcloc, m_secureUtil.getDestLocation(execNodeArr[i]), true);
      }
    }
    Trace.out("executing the isadmin commands");
    try
    {
      Trace.out("creating parallel execute factory");
      // The factory picks a ParallelCommand implementation for m_version. submit() is expected to
      // finish the commands before results are read below. A ConcurrencyException is rewrapped as
      // WindowsSecurityException.
      ParallelCommand threadExec = ParallelCommandFactory.getParallelCommand(userCmdArr, m_version);
      threadExec.submit();
    }
    catch(ConcurrencyException e)
    {
      throw new WindowsSecurityException(e);
    }
    Trace.out("after execution of commands");
    ArrayList<String> failedNodes = new ArrayList<String>();
    HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
    // Every node's NativeResult goes into resultMap, whether it passed or failed, so a
    // CompositeOperationException can report all outcomes. Only successful nodes go into the
    // returned map.
    for(int i=0; i<execNodeArr.length; i++)
    {
      NativeResult nr = userCmdArr[i].getCommandResult();
      resultMap.put(execNodeArr[i], nr);
      if(nr.getStatus())
      {
    	boolean nodeStatus = nr.getBooleanResult();
        Trace.out("the user is " + nodeStatus + " on node " + execNodeArr[i]);
        nodeAdminMap.put(execNodeArr[i], nodeStatus);
      }
      else
      {
        failedNodes.add(execNodeArr[i]);
      }
    }
    // A single failed node fails the whole call. Results already gathered for the successful nodes
    // are not returned, though they are reachable through resultMap inside the exception.
    if(failedNodes.size() > 0)
    {
      throw new CompositeOperationException(PrCzMsgID.IS_ADMIN_FAILED_NODE, resultMap, username, Utils.strListToList(failedNodes));
    }
    return nodeAdminMap;
  }

  /**
   * Creates a local account from the credentials. A domain-format name is refused up front because
   * only local accounts can be created this way.
   */
  public void createOracleServiceUser() throws WindowsSecurityException
  {
    String username = m_credentials.getUsername();
    String password = m_credentials.getPassword();
    // This check runs before any native call, so a domain name such as one containing a backslash
    // never reaches createOracleServiceUser.
    if(m_secureUtil.isDomainUserFormat(username))
    {
      throw new WindowsSecurityException(PrCzMsgID.DOMAIN_USER_CANNOT_BE_CREATED, username);
    }
    Trace.out("creating oracle service user " + username);
    NativeResult result = new NativeResult();
    WinSecurityNative.createOracleServiceUser(username, password, result);
    if (!result.getStatus())
    {
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      throw new WindowsSecurityException(PrCzMsgID.CREATE_USER_FAILED, e, new Object[]{username});
    }
  }

  /**
   * Mirrors createOracleServiceUser: domain-format names are rejected, and only the username is
   * passed to the native delete.
   */
  public void deleteOracleServiceUser() throws WindowsSecurityException
  {
    String username = m_credentials.getUsername();
    if(m_secureUtil.isDomainUserFormat(username))
    {
      throw new WindowsSecurityException(PrCzMsgID.DOMAIN_USER_CANNOT_BE_DELETED, username);
    }
    Trace.out("deleting oracle service user " + username);
    NativeResult result = new NativeResult();
    WinSecurityNative.deleteOracleServiceUser(username, result);
    if (!result.getStatus())
    {
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      throw new WindowsSecurityException(PrCzMsgID.DELETE_USER_FAILED, e, new Object[]{username});
    }
  }

  /**
   * Single-node form that passes null node arguments and converts a CompositeOperationException
   * into WindowsSecurityException.
   */
  public void setServiceUserForHome(String oracleHomeKey) throws WindowsSecurityException
  {
	try
	{
      doInternalSetServiceUserForHome(m_credentials, oracleHomeKey, null, null);
      return;
	}
	catch (CompositeOperationException e)
	{ 
	  throw new WindowsSecurityException(e);
	}
  }
  
  /**
   * Multi-node form with the same domain-format and node-name checks as isAdministrator, done
   * before the home key is validated in the helper.
   */
  public void setServiceUserForHome(String oracleHomeKey, String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    if(!m_secureUtil.isDomainUserFormat(m_credentials.getUsername()))
    {
      throw new WindowsSecurityException(PrCzMsgID.NOT_DOMAIN_USER_FORMAT, m_credentials.getUsername());
    }
    if(!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
    }
    if(!m_secureUtil.isLocalNodeNameValid(localNodeName))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
    }
    doInternalSetServiceUserForHome(m_credentials, oracleHomeKey, localNodeName, nodeNames);
    return;
  }
  
  /**
   * Makes the user the service user of the home identified by oracleHomeKey, either by one local
   * native call or by WinSecurityCommandExecution across all nodes.
   */
  private void doInternalSetServiceUserForHome(Credentials credentials, String oracleHomeKey, String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    // The home key is asserted first, so an invalid key fails before any native or remote work
    // starts.
    m_secureUtil.assertOracleHomeKey(oracleHomeKey);
    String username = credentials.getUsername();
    Trace.out("setting user " + username + " as owner of oracle home with key " + oracleHomeKey);
    boolean isLocalOperation =  m_secureUtil.isLocalOperation(localNodeName, nodeNames);
    if(isLocalOperation)
    {
      Trace.out("local node operation");
      NativeResult result = new NativeResult();
      boolean isAdmin = false;
      // Unlike the remote path, the local native call also receives localNodeName, which may be
      // null for the single-node form.
      WinSecurityNative.setServiceUserForHome(username, oracleHomeKey, localNodeName, result);
      if (!result.getStatus())
      {
        // raise windows security exception.
        Exception e = result.getException();
        Trace.out("native operation failed with " + e.getMessage());
        if (localNodeName == null)
        {
          throw new WindowsSecurityException(PrCzMsgID.SET_SERVICE_USER_FAILED, e, new Object[]{username, oracleHomeKey});
        }
        else
        {
          throw new WindowsSecurityException(PrCzMsgID.SET_SERVICE_USER_FAILED_NODE, e, new Object[]{username, oracleHomeKey, localNodeName});
        }
      }
      Trace.out("after setting user");
      return;
    }
    String[] args ={username, oracleHomeKey};
    ArrayList<String> failedNodes = new ArrayList<String>();
    HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
    Trace.out("executing the setserviceuser commands");
    try
    {
      // WinSecurityCommandExecution fills failedNodes and resultMap, both passed in empty, as
      // output parameters; this method only reads them afterwards.
      WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, CommandType.setServiceUser, args, m_srcloc, failedNodes, resultMap);
    }
    catch(ConcurrencyException e)
    {
      throw new WindowsSecurityException(e);
    }
    // Any failed node turns the whole operation into a CompositeOperationException that carries
    // every node's result.
    if(failedNodes.size() > 0)
    {
      throw new CompositeOperationException(PrCzMsgID.SET_SERVICE_USER_FAILED_NODE, resultMap, username, Utils.strListToList(failedNodes));
    }
    return;
  }
  
  /** Returns a List of all services owned by domain user on current node where this api is run.
   * @return List of services that is run by this user on the current node.
   * @exception WindowsSecurityException
   */
  public List<String> getAllServices()  throws WindowsSecurityException
  {
	try
	{
      // As with isAdministrator, the local branch keys its list by the null localNodeName, so
      // get(null) retrieves it.
      Map<String, List<String>> serviceMap = doInternalGetAllServices(m_credentials, null, null);
      return serviceMap.get(null);
	}
	catch (CompositeOperationException e)
	{
	  throw new WindowsSecurityException(e);
	}
  }
  
  /** Returns a List of all services owned by domain user on the specified nodes
   * @param localNodeName The name of the local node.
   * @param nodeNames The names of the remote nodes.
   * @return List of services that is run by this user on the nodes, mapped to the node names.
   * @exception WindowsSecurityException
   * @exception CompositeOperationException
   */
  public Map<String, List<String>> getAllServices(String localNodeName, String[] nodeNames)  throws WindowsSecurityException, CompositeOperationException
  {
    // Unlike isAdministrator and setServiceUserForHome, this form does not require a domain-format
    // username; only the node names are validated.
    if(!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
    }
    if(!m_secureUtil.isLocalNodeNameValid(localNodeName))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
    }
    return doInternalGetAllServices(m_credentials, localNodeName, nodeNames);
  }
  
  /**
   * Builds a node-to-service-list map. Both paths parse the native string result, which lists
   * service names separated by "::".
   */
  private Map<String, List<String>> doInternalGetAllServices(Credentials credentials, String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    String username = credentials.getUsername();
    Trace.out("getting list of services for user " + username);
    Map<String, List<String>> nodeServicesMap = new HashMap<String, List<String>>();
    boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);
    if(isLocalOperation)
    {
      Trace.out("local node operation");
      NativeResult result = new NativeResult();
      WinSecurityNative.getAllServicesUser(username, localNodeName, result);
      if (result.getStatus())
      {
        String servicesStr = result.getStringResult();
        Trace.out("services = " + servicesStr);
        List<String> servicesList;
        // A null or empty string gives an empty ArrayList. Otherwise splitting "svcA::svcB" gives
        // the fixed-size list [svcA, svcB] from Arrays.asList.
        if(servicesStr != null && servicesStr.length() > 0)
        {
          String[] servicesArr = servicesStr.split("::");
          servicesList = Arrays.asList(servicesArr);
        }
        else
        {
          servicesList = new ArrayList<String>();
        }
        nodeServicesMap.put(localNodeName, servicesList);
        return nodeServicesMap;
      }
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      if (localNodeName == null)
      {
        throw new WindowsSecurityException(PrCzMsgID.GET_ALL_SERVICE_FOR_USER_FAILED, e, new Object[]{username});
      }
      else
      {
        throw new WindowsSecurityException(PrCzMsgID.GET_ALL_SERVICE_FOR_USER_FAILED_NODE, e, new Object[]{username, localNodeName});
      }
    }
    // run the command on all nodes through the command execution helper.
    String[] args ={username};
    ArrayList<String> failedNodes = new ArrayList<String>();
    HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
    Trace.out("executing the get all services for user commands");
    try
    {
      // The remote path delegates execution to WinSecurityCommandExecution and then parses each
      // node's string result from resultMap.
      WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, CommandType.getAllServicesUser, args, m_srcloc, failedNodes, resultMap);
    }
    catch(ConcurrencyException e)
    {
      throw new WindowsSecurityException(e);
    }
    if(failedNodes.size() > 0)
    {
      throw new CompositeOperationException(PrCzMsgID.GET_ALL_SERVICE_FOR_USER_FAILED_NODE, resultMap, username, Utils.strListToList(failedNodes));
    }
    // Reached only when no node failed, so every entry in resultMap is a successful result and its
    // string can be parsed.
    Iterator iter = resultMap.keySet().iterator();
    NativeResult nr = null;
    while(iter.hasNext())
    {
      String node = (String)iter.next();
      nr = resultMap.get(node);
      String servicesStr = nr.getStringResult();
      Trace.out("services = " + servicesStr);
      List<String> servicesList;
      // Here only null gives an empty list. A non-null string is always split, so "a::b" on node
      // n1 maps n1 to [a, b].
      if(servicesStr != null)
      {
        String[] servicesArr = servicesStr.split("::");
        servicesList = Arrays.asList(servicesArr);
      }
      else
      {
        servicesList = new ArrayList<String>();
      }
      nodeServicesMap.put(node, servicesList);
    }
    return nodeServicesMap;
  }

  /**
   * Single-node form of the password update. A CompositeOperationException is rewrapped, while
   * ServicePasswordUpdateException passes through unchanged.
   */
  public void modifyAllServicesPassword() throws WindowsSecurityException, ServicePasswordUpdateException
  {
	try
	{
      doInternalModifyAllServicesPassword(m_credentials, null, null);
      return;
	}
	catch (CompositeOperationException e)
	{
	  throw new WindowsSecurityException(e);
	}
  }

  /**
   * Multi-node form; it validates the remote names before the local name and has no domain-format
   * requirement.
   */
  public void modifyAllServicesPassword(String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException, ServicePasswordUpdateException
  {
    if(!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
    }
    if(!m_secureUtil.isLocalNodeNameValid(localNodeName))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
    }
    doInternalModifyAllServicesPassword(m_credentials, localNodeName, nodeNames);
  }
  
  /**
   * Pushes the credentials' password to every service the user runs. The result string of a failed
   * native call, when non-blank, lists the services that could not be updated.
   */
  private void doInternalModifyAllServicesPassword(Credentials credentials, String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException, ServicePasswordUpdateException
  {
    String username = credentials.getUsername();
    String password = credentials.getPassword();
    Trace.out("updating password of services owned by user " + username);
    boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);
    if(isLocalOperation)
    {
      Trace.out("local node operation");
      NativeResult result = new NativeResult();
      WinSecurityNative.updateAllUserServicesPasswd(username, password, localNodeName, result);
      if (result.getStatus())
      {
        Trace.out("successfully modifyd password for all services owned by user");
        return;
      }
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      String resultStr = result.getStringResult();
      // A non-blank result string means some services failed. It becomes a
      // ServicePasswordUpdateException carrying those names; for example "svcA::svcB" yields
      // [svcA, svcB]. A blank or null string yields a plain WindowsSecurityException.
      if ( resultStr != null && resultStr.trim().length()>0 )
      {
        Trace.out("services that weren't modified were :" + resultStr);
        List<String> failedServicesList;
        if(resultStr != null && resultStr.length() > 0)
        {
          failedServicesList = Arrays.asList(resultStr.split("::"));
        }
        else
        {
          failedServicesList = new ArrayList<String>();
        }
        // The node-less message is used when localNodeName is null, matching the single-node form.
        if (localNodeName == null)
        {
          throw new ServicePasswordUpdateException(failedServicesList, PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED, e, username);
        }
        else
        {    	
          throw new ServicePasswordUpdateException(failedServicesList, PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED_NODE, e, username, localNodeName);
        } 
      }
      else
      {
        if (localNodeName == null)
        {
          throw new WindowsSecurityException(PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED, e, new Object[]{username});
        }
        else
        {    	
          throw new WindowsSecurityException(PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED_NODE, e, new Object[]{username, localNodeName});
        }
      }      
    }
    // run the command on all nodes through the command execution helper.
    String[] args ={username, password};
    ArrayList<String> failedNodes = new ArrayList<String>();
    HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
    Trace.out("executing the modify all services for user commands");
    try
    {
      WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames, CommandType.updateAllUserServicesPasswd, args, m_srcloc, failedNodes, resultMap);
    }
    catch(ConcurrencyException e)
    {
      throw new WindowsSecurityException(e);
    }
    // Builds an exception for each node in SecureUtil's execution list from that node's stored
    // result, choosing the type the same way as the local path, then bundles them by node into one
    // CompositeOperationException.
    if(failedNodes.size() > 0)
    {
      String[] execNodeArr = m_secureUtil.createExecutionNodeList(localNodeName, nodeNames);
      HashMap<Object, Exception> exceptMap = new HashMap<Object, Exception>();
      for(int i=0; i<execNodeArr.length; i++)
      {
        NativeResult result = resultMap.get(execNodeArr[i]);
        Exception e = null;
        String resultStr = result.getStringResult();
        // As locally, a non-blank list of services that were not updated selects
        // ServicePasswordUpdateException; otherwise WindowsSecurityException is used.
        if ( resultStr != null && resultStr.trim().length()>0 )
        {
          Trace.out("services that weren't modified were :" + resultStr);
          List<String> failedServicesList;
          if(resultStr != null && resultStr.length() > 0)
          {
            failedServicesList = Arrays.asList(resultStr.split("::"));
          }
          else
          {
            failedServicesList = new ArrayList<String>();
          }
          e = new ServicePasswordUpdateException(failedServicesList, PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED_NODE, result.getException(), username, execNodeArr[i]);
        }
        else
        {
          e = new WindowsSecurityException(PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED_NODE, result.getException(), new Object[]{username, execNodeArr[i]});
        }
        exceptMap.put(execNodeArr[i], e);
      }
      // This constructor takes the per-node exception map, unlike the other methods, which pass
      // the raw NativeResult map.
      throw new CompositeOperationException(exceptMap, PrCzMsgID.UPDATE_SERVICE_PASSWD_FOR_USER_FAILED_NODE, username, Utils.strListToList(failedNodes));
    }
  }

  /**
   * Any type other than InvalidUser counts as existing. A native failure still propagates as
   * WindowsSecurityException rather than returning false.
   */
  public boolean isExists() throws WindowsSecurityException
  {
	try
	{
      doInternalGetUserType();
      return true;
	}
	catch (UserNotExistsException e)
	{
	  return false;
	}
  }
  
  /**
   * True only for BuiltinAccount. A missing user gives false instead of the declared
   * UserNotExistsException, because doInternalGetUserType's exception is caught here.
   */
  public boolean isBuiltinAccount() throws WindowsSecurityException, UserNotExistsException
  {
    try
    {
      OsUserType osUserType = doInternalGetUserType();
      if (osUserType != OsUserType.BuiltinAccount) { return false; }
      
      return true;
    }
    catch (UserNotExistsException e)
    {
      return false;
    }
  }
  
  /**
   * Same pattern as isBuiltinAccount, matching only LocalAccount.
   */
  public boolean isExistsLocalAccount() throws WindowsSecurityException
  {
    try
    {
      OsUserType osUserType = doInternalGetUserType();
      if (osUserType != OsUserType.LocalAccount) { return false; }

      return true;
    }
    catch (UserNotExistsException e)
    {
      return false;
    }
  }
  
  /**
   * Same pattern, matching only DomainAccount; for example a LOCAL_USER result yields false.
   */
  public boolean isExistsDomainAccount() throws WindowsSecurityException
  {
    try
    {
      OsUserType osUserType = doInternalGetUserType();
      if (osUserType != OsUserType.DomainAccount) { return false; }

      return true;
    }
    catch (UserNotExistsException e)
    {
      return false;
    }
  }
  
  /**
   * Shared by the existence and account-type checks. It separates a native failure
   * (WindowsSecurityException) from an unrecognised or INVALID_USER result
   * (UserNotExistsException).
   */
  private OsUserType doInternalGetUserType() throws WindowsSecurityException, UserNotExistsException
  {
    String username = m_credentials.getUsername();
    Trace.out("getting os user type for user " + username);
    NativeResult result = new NativeResult();
    WinSecurityNative.getUserType(username, result);
    if (!result.getStatus())
    {
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      throw new WindowsSecurityException(PrCzMsgID.CHECK_USER_TYPE_FAILED, e, new Object[]{username});
    }
    String resultStr = result.getStringResult();
    Trace.out("The user type returned is " + resultStr);
    // An unknown string falls back to InvalidUser in fromString, so it is treated the same as an
    // explicit INVALID_USER answer.
    OsUserType osUserType =  OsUserType.fromString(resultStr);
    if (osUserType == OsUserType.InvalidUser) { 
      throw new UserNotExistsException(PrCzMsgID.USER_NOT_EXISTS, username);
    }
    return osUserType; 
  }
  
  /**
   * Checks only the password, not the username. The failure message therefore carries no
   * arguments, and the password is not traced.
   */
  public boolean isValidPassword() throws WindowsSecurityException
  {
    String password = m_credentials.getPassword();
    Trace.out("checking if password is valid ");
    NativeResult result = new NativeResult();
    WinSecurityNative.isValidPassword(password, result);
    if (result.getStatus())
    {
      boolean isValidPassword = result.getBooleanResult();
      Trace.out("Result of password validation: " + isValidPassword);
      return isValidPassword;
    }
    Exception e = result.getException();
    Trace.out("native operation failed with " + e.getMessage());
    throw new WindowsSecurityException(PrCzMsgID.IS_VALID_PASSWORD_FAILED, e, new Object[0]);
  }
  
  /**
   * Checks if the specified user exists on the specified node.
   * @param node Name of the node to be checked for user existence.
   * @return true or false depending on whether the user exists on the specified node or not. 
   * @exception WindowsSecurityException 
   *            CompositeOperationException
   */
  public boolean isExists(String node) throws WindowsSecurityException, CompositeOperationException
  {
    // The node must pass assertNode before the check. It is passed as the only entry of the remote
    // list with a null local node.
    m_secureUtil.assertNode(node, false);
    // With a null local name and a one-element list, internalIsExists keys the local result by
    // nodeNames[0], so get(node) finds it; on the remote path each node is keyed by its own name.
    Map<String, Boolean> isExisMap = internalIsExists(m_credentials.getUsername(), null, new String[]{node});
    return isExisMap.get(node);
  }

  /**
   * Checks if the specified user exists on the specified nodes.
   * @param localNodeName Name of the local node
   * @param nodeList Names of the remote nodes that need to be checked for user existence.
   * @return Map containing information on whether the user exists on the specified nodes or not. 
   * @exception WindowsSecurityException 
   * 			CompositeOperationException
   */
  public Map<String, Boolean> isExists(String localNodeName, String[] nodeList) throws WindowsSecurityException, CompositeOperationException
  {
    // The local node is asserted with the true flag, whereas the single-node form uses false.
    m_secureUtil.assertNode(localNodeName, true);
    m_secureUtil.isRemoteNodeNamesValid(nodeList);
	// Unlike the other multi-node methods, a per-node failure here is rewrapped as
	// WindowsSecurityException instead of being thrown as a CompositeOperationException.
	try 
	{
	  return internalIsExists(m_credentials.getUsername(), localNodeName, nodeList);
	}
	catch(CompositeOperationException e) 
	{
	   throw new WindowsSecurityException(e);
	}
  }
  
  /**
   * Checks if the specified user exists on the specified node.
   * @param node Name of the node to be checked for user existence.
   * @return true or false depending on whether the user exists on the specified node or not. 
   * @exception WindowsSecurityException 
   *            CompositeOperationException
   */
  public boolean checkLocalAccountExistence(String node) throws WindowsSecurityException, CompositeOperationException {
    m_secureUtil.assertNode(node, false);
    // filterUserName drops any domain prefix, so the check looks for a bare account name on the
    // node; otherwise it behaves like isExists(String).
    Map<String, Boolean> isExisMap = internalIsExists(filterUserName(m_credentials.getUsername()), null, new String[]{node});
    return isExisMap.get(node);
  }

  /**
   * Checks if the specified user exists on the specified nodes.
   * @param localNodeName Name of the local node
   * @param nodeList Names of the remote nodes that need to be checked for user existence.
   * @return Map containing information on whether the user exists on the specified nodes or not. 
   * @exception WindowsSecurityException 
   * 			CompositeOperationException
   */
  public Map<String, Boolean> checkLocalAccountExistence(String localNodeName, String[] nodeList) throws WindowsSecurityException, CompositeOperationException {
    // Same as the multi-node isExists, but with the domain prefix stripped and
    // CompositeOperationException left to propagate unwrapped.
    m_secureUtil.assertNode(localNodeName, true);
    m_secureUtil.isRemoteNodeNamesValid(nodeList);
    return internalIsExists(filterUserName(m_credentials.getUsername()), localNodeName, nodeList);
  }

  /**
   * Method to get the Domain name for a Domain User. If the specified user is not a Domain user it throws UserNotDomainUserException. 
   * @throws WindowsSecurityException
   *         UserNotDomainUserException
   */
  public String getDomainname() throws WindowsSecurityException, UserNotDomainUserException
  {
    String domainName = null;
    String user = m_credentials.getUsername();
    Trace.out("Getting the domain name for user account (" + user + ")");
    NativeResult result = new NativeResult();
    // Check if specified user is a Domain user. If is not, throw UserNotDomainUserException
    if (!isUserDomainUser() && !isUserMSA()) {
      throw new UserNotDomainUserException(PrCzMsgID.NOT_DOMAIN_USER_FORMAT, user);
    }
    // Reached only when the user is a domain user or an MSA. isUserMSA is evaluated only when the
    // domain check is false, and both answers are cached.
    WinSecurityNative.getDomainNameForUser(user, result);
    if (result.getStatus()) {
      domainName = result.getStringResult();
      Trace.out("The domain name for user " + user + " is retrieved as " + domainName);
    }
    if (!result.getStatus())
    {
      // raise windows security exception.
      Exception e = result.getException();
      // The native side may fail without storing an exception, so the message is raised with or
      // without a cause.
      if (e != null)
      {
        Trace.out("native operation failed with " + e.getMessage());
        throw new WindowsSecurityException(PrCzMsgID.GET_USER_DOMAIN_NAME_FAILED, e, new Object[]{user});
      }
      else
      {
        throw new WindowsSecurityException(PrCzMsgID.GET_USER_DOMAIN_NAME_FAILED, user);
      }
    }
    // A successful status with a null string is still treated as a failure, so callers never
    // receive null.
    if (domainName == null)
    {
      throw new WindowsSecurityException(PrCzMsgID.GET_USER_DOMAIN_NAME_FAILED, user);
    }
    return domainName;
  }
  
  
  /**
   * Shared existence check behind isExists and checkLocalAccountExistence. It follows the same
   * local-or-parallel pattern as doInternalIsAdministrator, using the isUserExist command type.
   */
  private Map<String, Boolean> internalIsExists(String username, String localNodeName, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    Trace.out("checking existence of user (" + username + ") on nodes");
    // The local-only decision is made from the original arguments, before localNodeName may be
    // replaced below.
    boolean isLocalOperation =  m_secureUtil.isLocalOperation(localNodeName, nodeNames);
    Map<String, Boolean> nodeUserExistenceMap = new HashMap<String, Boolean>();
    if(isLocalOperation)
    {
      Trace.out("local node operation");
      // Single-node callers pass a null local name and put the target in nodeNames. Adopting
      // nodeNames[0] makes that node both the native target and the map key.
      if (localNodeName == null && nodeNames.length > 0) {
        localNodeName = nodeNames[0];
      }
      NativeResult result = new NativeResult();
      boolean isExist = false;
      WinSecurityNative.checkUserAccountOnNode(username, localNodeName, result);
      if (result.getStatus())
      {
        isExist = result.getBooleanResult();
        Trace.out("user (" + username + ") exist = " + isExist);
        nodeUserExistenceMap.put(localNodeName, isExist);
        return nodeUserExistenceMap;
      }
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      if (localNodeName == null)
      {
        throw new WindowsSecurityException(PrCzMsgID.IS_USER_EXIST_FAILED, e, new Object[]{username});
      }
      else
      {
        throw new WindowsSecurityException(PrCzMsgID.IS_USER_EXIST_FAILED_NODE, e, new Object[]{username, localNodeName});
      }
    }
    // use a thread executor to get the required detail.
    String[] execNodeArr = m_secureUtil.createExecutionNodeList(localNodeName, nodeNames);
    Trace.out("remote nodes are involved" + execNodeArr.length);
    // Commands align index by index with execNodeArr, and the node matching localNodeName
    // case-insensitively receives the local flag.
    WinSecurityCommand[] userCmdArr = new WinSecurityCommand[execNodeArr.length];
    String[] args ={username};
    for(int i=0; i<execNodeArr.length; i++)
    {
      if(!execNodeArr[i].equalsIgnoreCase(localNodeName))
      {
        userCmdArr[i] = new WinSecurityCommand(CommandType.isUserExist, execNodeArr[i], args, m_srcloc, m_secureUtil.getDestLocation(execNodeArr[i]));
      }
      else // local node
      {
        userCmdArr[i] = new WinSecurityCommand(CommandType.isUserExist, execNodeArr[i], args, m_srcloc, m_secureUtil.getDestLocation(execNodeArr[i]), true);
      }
    }
    Trace.out("executing the isUserExist commands");
    try
    {
      Trace.out("creating parallel execute factory");
      ParallelCommand threadExec = ParallelCommandFactory.getParallelCommand(userCmdArr, m_version);
      threadExec.submit();
    }
    catch(ConcurrencyException e)
    {
      throw new WindowsSecurityException(e);
    }
    Trace.out("after execution of commands");
    ArrayList<String> failedNodes = new ArrayList<String>();
    HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
    for(int i=0; i<execNodeArr.length; i++)
    {
      NativeResult nr = userCmdArr[i].getCommandResult();
      resultMap.put(execNodeArr[i], nr);
      if(nr.getStatus())
      {
    	boolean nodeStatus = nr.getBooleanResult();
        Trace.out("the user is " + nodeStatus + " on node " + execNodeArr[i]);
        nodeUserExistenceMap.put(execNodeArr[i], nodeStatus);
      }
      else
      {
        failedNodes.add(execNodeArr[i]);
      }
    }
    // As in the admin check, any failed node discards the map and reports every node's
    // NativeResult in the composite exception.
    if(failedNodes.size() > 0)
    {
      throw new CompositeOperationException(PrCzMsgID.IS_USER_EXIST_FAILED_NODE, resultMap, username, Utils.strListToList(failedNodes));
    }
    return nodeUserExistenceMap;
  }
  
  private String filterUserName(String userNameString) {
    String userName = "";
    // Null and empty input both fall through to the initial value, so the result is never null.
    if (userNameString != null && !userNameString.isEmpty()) {
      if (userNameString.contains("\\")) {
        userName = userNameString.substring(userNameString.lastIndexOf("\\") + 1);
      } else {
        userName = userNameString;
      }
    }
    return userName;
  }
  
  /**
   * Checks if the specified user is a group MSA user on the current node.
   * @return true or false depending on whether the user that the api instance was created with is a  group msa user.
   * @exception WindowsSecurityException 
   */
  public boolean isGroupMSA() throws WindowsSecurityException
  {
	try
	{
	  // The local branch keys its answer by the null localNodename passed here, so get(null) reads
	  // it. booleanValue() assumes that key was filled.
	  Map<String, Boolean> groupMSAMap = doInternalIsGroupMSA(null, null);
      return groupMSAMap.get(null).booleanValue();
	}
	catch (CompositeOperationException e)
	{
	  throw new WindowsSecurityException(e);
	}
  }
  
  /**
   * Checks if the specified user is a group MSA user on the specified nodes.
   * @param localNodename Name of the local node
   * @param nodeNames Names of the remote nodes that need to be checked.
   * @return Map containing information on whether the user that the api instance was created with is a group msa user or not on the specified nodes. 
   * @exception WindowsSecurityException 
   * 			CompositeOperationException
   */
  public Map<String, Boolean> isGroupMSA(String localNodename, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    // This method validates the local name before the remote names, the reverse of the other
    // multi-node methods, so that error is reported first.
    if(!m_secureUtil.isLocalNodeNameValid(localNodename))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
    }
    if(!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
    {
      throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
    }
    return doInternalIsGroupMSA(localNodename, nodeNames);
  }
  
  /**
   * Same local-or-parallel shape as doInternalIsAdministrator, using the isUserGroupMSA native
   * call and command type and always reading the username from m_credentials.
   */
  private Map<String, Boolean> doInternalIsGroupMSA(String localNodename, String[] nodeNames) throws WindowsSecurityException, CompositeOperationException
  {
    String username = m_credentials.getUsername();
    Trace.out("checking if user " + username + " is an group MSA user");
    Map<String, Boolean> nodeGroupMSAMap = new HashMap<String, Boolean>();
    boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodename, nodeNames);
    // Locally only the username goes to the native call; localNodename is used just as the map key
    // and in the error message.
    if(isLocalOperation)
    {
      Trace.out("local node operation");
      NativeResult result = new NativeResult();
      boolean isGroupMSA = false;
      WinSecurityNative.isUserGroupMSA(username, result);
      if (result.getStatus())
      {
        isGroupMSA = result.getBooleanResult();
        Trace.out("user isgroupmsa = " + isGroupMSA);
        nodeGroupMSAMap.put(localNodename, isGroupMSA);
        return nodeGroupMSAMap;
      }
      // raise windows security exception.
      Exception e = result.getException();
      Trace.out("native operation failed with " + e.getMessage());
      if(localNodename == null)
      {
        throw new WindowsSecurityException(PrCzMsgID.IS_GROUPMSA_FAILED, e, new Object[]{username});
      }
      else
      {
        throw new WindowsSecurityException(PrCzMsgID.IS_GROUPMSA_FAILED_NODE, e, new Object[]{username, localNodename});
      }
    }
    // use a thread executor to get the required detail.
    String[] execNodeArr = m_secureUtil.createExecutionNodeList(localNodename, nodeNames);
    Trace.out("remote nodes are involved. cmds length= " + execNodeArr.length);
    // One command per execution node, index-aligned with execNodeArr; the matching local node is
    // flagged and every result is gathered into resultMap for failure reporting.
    WinSecurityCommand[] userCmdArr = new WinSecurityCommand[execNodeArr.length];
    String[] args ={username};
    for(int i=0; i<execNodeArr.length; i++)
    {
      if(!execNodeArr[i].equalsIgnoreCase(localNodename))
      {
        userCmdArr[i] = new WinSecurityCommand(CommandType.isUserGroupMSA, execNodeArr[i], args, m_srcloc, m_secureUtil.getDestLocation(execNodeArr[i]));
      }
      else // local node
      {
        userCmdArr[i] = new WinSecurityCommand(CommandType.isUserGroupMSA, execNodeArr[i], args, m_srcloc, m_secureUtil.getDestLocation(execNodeArr[i]), true);
      }
    }
    Trace.out("executing the isuser group msa commands");
    try
    {
      Trace.out("creating parallel execute factory");
      ParallelCommand threadExec = ParallelCommandFactory.getParallelCommand(userCmdArr, m_version);
      threadExec.submit();
    }
    catch(ConcurrencyException e)
    {
      throw new WindowsSecurityException(e);
    }
    Trace.out("after execution of commands");
    ArrayList<String> failedNodes = new ArrayList<String>();
    HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();
    for(int i=0; i<execNodeArr.length; i++)
    {
      NativeResult nr = userCmdArr[i].getCommandResult();
      resultMap.put(execNodeArr[i], nr);
      if(nr.getStatus())
      {
    	boolean nodeStatus = nr.getBooleanResult();
        Trace.out("the user is " + nodeStatus + " on node " + execNodeArr[i]);
        nodeGroupMSAMap.put(execNodeArr[i], nodeStatus);
      }
      else
      {
        failedNodes.add(execNodeArr[i]);
      }
    }
    if(failedNodes.size() > 0)
    {
      throw new CompositeOperationException(PrCzMsgID.IS_GROUPMSA_FAILED_NODE, resultMap, username, Utils.strListToList(failedNodes));
    }
    return nodeGroupMSAMap;
  }
}
