package oracle.cluster.verification.constraints;

/**
 * The reference devices of a host; CDMHost keeps a list of them.
 */
public class CDMReferenceDevices
{
}
