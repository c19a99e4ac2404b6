/*
 * Declares the life cycle of a Windows service: create it, change its password, binary path or
 * account, delete it, and ask which account it runs as. Each operation has a form for this
 * machine. Each also has a form given the local node's name and a node list, which may also throw
 * CompositeOperationException; its queries return maps with String keys instead of one value.
 * Creation has a short form, with start type, binary path and optionally an account. It also has a
 * full form, which adds display name, desired access, service type, error control, load order and
 * dependencies.
 */
package oracle.cluster.winsecurity;

import java.util.Map;

import oracle.cluster.util.CompositeOperationException;

/**
 * A Windows service: created with its binary and account, changed and deleted, on this machine
 * or on nodes.
 */
public interface Service
{
  void modifyPassword(Credentials credentials)
    throws WindowsSecurityException;

  void modifyBinPath(String binPath)
    throws WindowsSecurityException;

  /**
   * Unlike modifyPassword, changing the account also takes the binary path to set along with it.
   */
  void modifyUser(String binPath, Credentials credentials)
    throws WindowsSecurityException;

  void modifyUser(String binPath, Credentials credentials, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void create(ServiceStartType startType, String binPath)
    throws WindowsSecurityException;

  void create(ServiceStartType startType, String binPath, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void create(ServiceStartType startType, String binPath, Credentials credentials)
    throws WindowsSecurityException;

  void create(ServiceStartType startType, String binPath, Credentials credentials, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  /**
   * ServiceType supplies its code through getServiceType, while ServiceStartType and
   * ServiceErrorControl are documented as carrying the system's code in their ordinals;
   * desiredAccess is a plain int.
   */
  void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath, String loadOrder, String[] dependencies)
    throws WindowsSecurityException;

  void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath, String loadOrder, String[] dependencies, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath, String loadOrder, String[] dependencies, Credentials credentials)
    throws WindowsSecurityException;

  void create(String displayName, int desiredAccess, ServiceType serviceType, ServiceStartType startType, ServiceErrorControl errorControl, String binPath, String loadOrder, String[] dependencies, Credentials credentials, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void delete()
    throws WindowsSecurityException;

  void delete(String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  boolean isRunningAsLocalSystem()
    throws WindowsSecurityException;

  /**
   * The returned Credentials may name a built-in account, which holds no password and refuses
   * setPassword.
   */
  Credentials getUser()
    throws WindowsSecurityException;

  String getSidName()
    throws WindowsSecurityException;

  void modifyPassword(Credentials credentials, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void modifyBinPath(String binPath, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  Map<String, Boolean> isRunningAsLocalSystem(String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  Map<String, Credentials> getUser(String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;
}
