package oracle.cluster.credentials;

/**
 * The properties a client cluster has of the storage manager it uses, from the ASM section of
 * its credentials file.
 */
public interface ASMProperties
{
}
