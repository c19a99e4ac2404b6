package oracle.cluster.gridhome;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CryptoAlg;
import oracle.cluster.util.NotExistsException;

/**
 * The grid home client of a cluster: the resource that talks to a grid home server of another
 * cluster (named by its cluster name and reached through its GNS), with its port, client data,
 * storage, notification mail settings and encryption.
 */
public interface GridHomeClient extends Relocatable, SoftwareModule
{
  /**
   * The client port is an int, while the mail server port below stays a String, as in
   * GridHomeArgs.
   */
  int port() throws GridHomeClientException;

  void setPort(int port) throws GridHomeClientException;

  String getServerClusterName() throws GridHomeClientException;

  void setServerClusterName(String clusterName) throws GridHomeClientException;

  String getGNSSubDomainString() throws GridHomeClientException;

  void setGNSSubDomainString(String gnsSubDomainStr) throws GridHomeClientException;

  /**
   * Read only; the interface offers no setter for the discovery string.
   */
  String getGNSDiscoveryString() throws GridHomeClientException;

  CryptoAlg getCryptoAlg() throws GridHomeClientException;

  /**
   * Replaces the client data, the credentials file the server made for this client.
   */
  void setClientData(String clientData) throws GridHomeClientException;

  /**
   * Images live in a disk group or under a storage path; only this getter declares
   * NotExistsException.
   */
  DiskGroup diskGroup() throws NotExistsException, GridHomeClientException;

  void setDiskGroup(DiskGroup dg) throws GridHomeClientException;

  String getStoragePath() throws GridHomeClientException;

  void setStoragePath(String storagePath) throws GridHomeClientException;

  boolean workingCopyExists() throws GridHomeClientException;

  void setWorkingCopyExists(boolean workingcopyExistsFlag) throws GridHomeClientException;

  String getEmailAddress() throws GridHomeClientException;

  void setEmailAddress(String emailAddress) throws GridHomeClientException;

  String getMailServerAddress() throws GridHomeClientException;

  void setMailServerAddress(String mailServer) throws GridHomeClientException;

  String getMailServerPort() throws GridHomeClientException;

  void setMailServerPort(String port) throws GridHomeClientException;

  /**
   * These per-node forms report an already running, enabled or disabled state as an exception of
   * its own.
   */
  void start(Node node) throws AlreadyRunningException, GridHomeClientException;

  void enable(Node node) throws AlreadyEnabledException, GridHomeClientException;

  void disable(Node node) throws AlreadyDisabledException, GridHomeClientException;

  void remove(boolean force) throws AlreadyRunningException, GridHomeClientException;

  /**
   * Same as remove(force), with progress reported to plsnrClient; both declare
   * AlreadyRunningException.
   */
  void remove(boolean force, ProgressListener plsnrClient)
    throws AlreadyRunningException, GridHomeClientException;

  /**
   * Removes the resource only, leaving the client's credentials and data.
   */
  void removeResOnly() throws AlreadyRunningException, GridHomeClientException;

  boolean isTLSEnabled() throws GridHomeClientException;
}
