package oracle.cluster.hanfs;

/**
 * The kinds of network storage service; the service's NSS_TYPE attribute holds the name.
 */
public enum NetStorageServiceType
{
  /**
   * The only kind, matched by NFSService; name() is the text kept in NSS_TYPE.
   */
  NFS
}
