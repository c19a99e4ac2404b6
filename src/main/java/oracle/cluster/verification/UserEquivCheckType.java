package oracle.cluster.verification;

/**
 * The kinds of user equivalence check between nodes.
 */
public enum UserEquivCheckType
{
}
