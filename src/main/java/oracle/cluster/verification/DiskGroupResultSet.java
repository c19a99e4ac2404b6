package oracle.cluster.verification;

/**
 *
 * DiskGroupResultSet interface provides the diskgroup specific verification results.
 *
 */
public interface DiskGroupResultSet extends VerificationResultSet
{
}
