/*
 * Declares the operations on a local Windows group: create it with or without a description,
 * delete it, check that it exists, and add, remove or test a member. Each operation comes in a
 * pair. One form acts on this machine. The other is given the local node's name and a node list,
 * and may also throw CompositeOperationException. In that form the two checks return a
 * String-to-Boolean map instead of one boolean.
 */
package oracle.cluster.winsecurity;

import java.util.Map;

import oracle.cluster.util.CompositeOperationException;

/**
 * A local group of Windows accounts on this machine or on nodes: created, deleted and its
 * members managed. The forms with node names act on every node and report failures per node.
 */
public interface Group
{
  /**
   * Creates the group with no description; create(String) takes groupDesc as its description.
   */
  void create()
    throws WindowsSecurityException;

  void create(String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void create(String groupDesc)
    throws WindowsSecurityException;

  void create(String groupDesc, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void delete()
    throws WindowsSecurityException;

  void delete(String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  boolean isExists()
    throws WindowsSecurityException;

  Map<String, Boolean> isExists(String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void addMember(String member)
    throws WindowsSecurityException;

  void addMember(String member, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  void removeMember(String member)
    throws WindowsSecurityException;

  void removeMember(String member, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;

  boolean isMemberOf(String member, boolean recurse)
    throws WindowsSecurityException;

  Map<String, Boolean> isMemberOf(String member, boolean recurse, String localNodeName, String[] nodeNames)
    throws WindowsSecurityException, CompositeOperationException;
}
