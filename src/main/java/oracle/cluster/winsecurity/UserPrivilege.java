package oracle.cluster.winsecurity;

/**
 * The privileges of a Windows user account.
 */
public interface UserPrivilege
{
}
