package oracle.cluster.hanfs;

/**
 * The network storage service for NFS exports (its NSS_TYPE is NFS).
 */
public interface NFSService extends NetStorageService
{
}
