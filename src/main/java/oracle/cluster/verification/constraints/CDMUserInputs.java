package oracle.cluster.verification.constraints;

/**
 * The user inputs of a host; CDMHost keeps a list of them.
 */
public class CDMUserInputs
{
}
