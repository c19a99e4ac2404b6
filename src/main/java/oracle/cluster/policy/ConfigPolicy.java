package oracle.cluster.policy;

import java.util.List;

import oracle.cluster.server.ServerPool;

/**
 * A configuration policy: the size and importance of each server pool, and the rank of each
 * database, that hold while the policy is active.
 */
public interface ConfigPolicy
{
  String getName();

  /**
   * Reading the pools cannot fail, unlike getDBList, which throws ConfigPolicyException.
   */
  List<ServerPool> getSPList();

  /**
   * Replaces the whole list, while addSP adds a single pool.
   */
  void setSPList(List<ServerPool> spList) throws ConfigPolicyException;

  void addSP(ServerPool sp) throws ConfigPolicyException;

  List<DatabaseRank> getDBList() throws ConfigPolicyException;

  void setDBList(List<DatabaseRank> dbList) throws ConfigPolicyException;

  void addDB(DatabaseRank database) throws ConfigPolicyException;

  void removeDB(DatabaseRank database) throws ConfigPolicyException;
}
