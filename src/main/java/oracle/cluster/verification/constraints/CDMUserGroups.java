package oracle.cluster.verification.constraints;

/**
 * The user and group constraints of a system; CDMSystem keeps a list of them.
 */
public class CDMUserGroups
{
}
