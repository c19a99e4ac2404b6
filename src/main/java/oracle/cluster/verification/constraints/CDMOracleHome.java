package oracle.cluster.verification.constraints;

/**
 * The constraints of an Oracle home of a host; CDMHost keeps a list of them.
 */
public class CDMOracleHome
{
}
