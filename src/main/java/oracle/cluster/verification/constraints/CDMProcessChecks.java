package oracle.cluster.verification.constraints;

/**
 * The process checks of a system; CDMSystem keeps a list of them.
 */
public class CDMProcessChecks
{
}
