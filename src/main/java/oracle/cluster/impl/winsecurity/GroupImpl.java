/*
 * Manages a Windows operating-system group by name, either on the local machine or on a set of
 * cluster nodes: creating and deleting it, checking that it exists, and adding, removing and
 * checking members. Each public operation has two forms. One takes no node names, passes nulls
 * inward and turns a CompositeOperationException into a WindowsSecurityException. The other checks
 * the remote node names and then the local node name before doing any work. Every doInternal
 * method asks SecureUtil whether the call is local: if so it calls a static WinSecurityNative
 * method with a fresh NativeResult, and if not it sends a command type and a positional argument
 * array through WinSecurityCommandExecution.executeCommands, which fills a failed-node list and a
 * per-node result map. The two check operations return a map from node name to boolean.
 */
package oracle.cluster.impl.winsecurity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.ConcurrencyException;
import oracle.cluster.winsecurity.Group;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * The group name is checked once, in the constructor, and every later operation reuses it, so each
 * call acts on the same group and goes out to the OS or the remote nodes again rather than relying
 * on earlier results.
 */
public class GroupImpl implements Group, Constants{

    private String m_groupName;
    private Version m_version;
    private SecureUtil m_secureUtil;
    /**
     * The source location is passed unchanged to every remote executeCommands call; the local
     * native path never uses it.
     */
    private String m_srcloc;
    private WinSecurityNative m_secureNative;
    /**
     * Holds the description given to the most recent create call, or null when that call had none;
     * it is set before the create is attempted, so a failed create still leaves it recorded.
     */
    private String m_groupDesc = null;
    /**
     * Holds the member from the most recent member operation; it is assigned only after
     * assertMember accepts the value.
     */
    private String m_member = null;


    /**
     * Package-private, so instances come from within this package. The version and source location
     * are stored first, but assertGroup runs before the name is stored, so a rejected name throws
     * WindowsSecurityException and no object is returned.
     */
    GroupImpl(String groupName, String srcLoc, Version version) throws WindowsSecurityException {
        m_version = version;
        m_secureUtil = new SecureUtil();
        m_srcloc = srcLoc;
        m_secureUtil.assertGroup(groupName);
        m_groupName = groupName;
    }

    @Override
    public void create() throws WindowsSecurityException {
        try {
            // Null description and node names take the path in which the null local node name
            // selects the message IDs that carry no node name.
            doInternalCreate(null, null, null);
        } catch (CompositeOperationException coe) {
            // This overload may only throw WindowsSecurityException, so a composite failure is
            // wrapped here instead of reaching the caller as is.
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public void create(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        // Remote names are checked before the local name, and both checks come before any native
        // or remote call, so input that fails either check changes nothing on any node.
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
        doInternalCreate(null, localNodeName, nodeNames);
    }

    @Override
    public void create(String groupDesc) throws WindowsSecurityException {
        // The description is checked against the group name before creation starts; a rejected
        // description throws before the stored description is overwritten.
        m_secureUtil.assertGroupDesc(m_groupName, groupDesc);

        try {
            doInternalCreate(groupDesc, null, null);
        } catch (CompositeOperationException coe) {
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public void create(String groupDesc, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        // The description is checked first, then the remote and local node names, so a bad
        // description is reported even when the node names are also invalid.
        m_secureUtil.assertGroupDesc(m_groupName, groupDesc);
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
        doInternalCreate(groupDesc, localNodeName, nodeNames);
    }

    /**
     * Shared body of all four create overloads; localNodeName and nodeNames are either both null
     * (plain overloads) or already validated.
     */
    private void doInternalCreate(String groupDesc, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {

        m_groupDesc = groupDesc;

        Trace.out("Creating group " + m_groupName);
        // SecureUtil makes the only decision between the direct native call below and remote
        // command dispatch; the two paths report failure through different exception types.
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);

        if (isLocalOperation) {
          Trace.out("local node operation");
          NativeResult result = new NativeResult();
          // The native call returns nothing and reports through result, whose status must be
          // checked before anything else is read from it.
          WinSecurityNative.createOSGroup(m_groupName, groupDesc, localNodeName, result);
          if (!result.getStatus()) {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());

            // The message is chosen by whether a node was named: null gives CREATE_GROUP_FAILED
            // with {group}, while a node name such as "n1" gives CREATE_GROUP_FAILED_NODE with
            // {group, "n1"}.
            if (localNodeName == null) {
                throw new WindowsSecurityException(PrCzMsgID.CREATE_GROUP_FAILED, e, new Object[]{m_groupName});
            } else {
                throw new WindowsSecurityException(PrCzMsgID.CREATE_GROUP_FAILED_NODE, e
                        , new Object[]{m_groupName, localNodeName});
            }
          }
          // Without this return the local path would fall through and send the same create again
          // through remote dispatch.
          return;
        } // isLocalOperation

        // Positional arguments for the createOSGroup command: the group name first, then the
        // description, which may be null when none was given.
        String[] args = {m_groupName, groupDesc };
        // Both collections start empty and are out-parameters that executeCommands fills with the
        // failed node names and each node's NativeResult.
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try {
          Trace.out("executing the create group commands");
          WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames,
                    WinSecurityCommand.CommandType.createOSGroup, args, m_srcloc, failedNodes, resultMap);
        } catch (ConcurrencyException  ce) {
            // A ConcurrencyException from the dispatch is wrapped, so callers see one exception
            // type for dispatch problems and composite failures only for per-node errors.
            throw new WindowsSecurityException(ce);
        }
        //handle failed nodes
        if (failedNodes.size() > 0) {
            // One failed node is enough to fail the whole call: with three nodes of which one
            // fails, failedNodes has size 1 and this throws. The resultMap is passed along so each
            // node's outcome can still be examined.
            throw new CompositeOperationException(PrCzMsgID.CREATE_GROUP_FAILED_NODE, resultMap,
                    m_groupName, Utils.strListToList(failedNodes));
        }

    }

    @Override
    public void delete() throws WindowsSecurityException {
        try {
            // Nulls select the message IDs that carry no node name, as in create().
            doInternalDelete(null, null);
        } catch (CompositeOperationException coe) {
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public void delete(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        // Same validation order as create: remote names, then the local name, before any deletion
        // is attempted.
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
        doInternalDelete(localNodeName, nodeNames);
    }

    /**
     * Follows the same local-or-remote pattern as doInternalCreate, and its only input is the
     * group name.
     */
    private void doInternalDelete(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {

        Trace.out("Deleting group " + m_groupName);
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);

        if (isLocalOperation) {
          Trace.out("local node operation");
          NativeResult result = new NativeResult();
          WinSecurityNative.deleteOSGroup(m_groupName, localNodeName, result);
          if (!result.getStatus()) {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());

            // A null local node gives DELETE_GROUP_FAILED with {group}; a named node gives
            // DELETE_GROUP_FAILED_NODE with the node appended.
            if (localNodeName == null) {
                throw new WindowsSecurityException(PrCzMsgID.DELETE_GROUP_FAILED, e, new Object[]{m_groupName});
            } else {
                throw new WindowsSecurityException(PrCzMsgID.DELETE_GROUP_FAILED_NODE, e, new Object[]{m_groupName, localNodeName});
            }
          }
          return;
        } // isLocalOperation

        // The deleteOSGroup command needs only the group name.
        String[] args = {m_groupName };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try {
           Trace.out("executing the delete group commands");
          WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames,
                    WinSecurityCommand.CommandType.deleteOSGroup, args, m_srcloc, failedNodes, resultMap);
        } catch (ConcurrencyException  ce) {
            throw new WindowsSecurityException(ce);
        }
        //handle failed nodes
        if (failedNodes.size() > 0) {
            // Any failed node turns the deletion into a composite failure, even if other nodes
            // deleted the group.
            throw new CompositeOperationException(PrCzMsgID.DELETE_GROUP_FAILED_NODE, resultMap,
                    m_groupName, Utils.strListToList(failedNodes));
        }

    }

    @Override
    public boolean isExists() throws WindowsSecurityException {
        try {
            Map<String, Boolean> isGroupMap = doInternalIsExists(null, null);
            // The local path stores its answer under the local node name, which is null here, and
            // HashMap accepts a null key, so the lookup by null retrieves that single boolean,
            // which is then unboxed.
            return isGroupMap.get(null);
        } catch (CompositeOperationException coe) {
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public Map<String, Boolean> isExists(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        // Validation happens here rather than in doInternalIsExists, so the no-node overload skips
        // it.
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);

        return doInternalIsExists(localNodeName, nodeNames);
    }

    private Map<String, Boolean> doInternalIsExists(String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {

        Trace.out("checking if group exists " + m_groupName);
        // Keyed by node name: the local path adds exactly one entry, and the remote path adds one
        // entry for each key in resultMap.
        Map<String, Boolean> nodeGroupMap = new HashMap<String, Boolean>();

        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);

        if (isLocalOperation) {
          Trace.out("local node operation");
          NativeResult result = new NativeResult();
          boolean isGrpExists = false;
          WinSecurityNative.checkOSGroupExists(m_groupName, localNodeName, result);
          if (result.getStatus()) {
            // The boolean result is read only after a successful status, because a failed status
            // means no answer was produced.
            isGrpExists = result.getBooleanResult();
            Trace.out("group exists = " + isGrpExists);
            nodeGroupMap.put(localNodeName, isGrpExists);
          } else {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());
            // A null local node gives IS_GROUP_EXISTS_FAILED with {group}; otherwise
            // IS_GROUP_EXISTS_FAILED_NODE with {group, node}.
            if (localNodeName == null) {
                throw new WindowsSecurityException(PrCzMsgID.IS_GROUP_EXISTS_FAILED, e
                        , new Object[]{m_groupName});
            } else {
                throw new WindowsSecurityException(PrCzMsgID.IS_GROUP_EXISTS_FAILED_NODE, e
                        , new Object[]{m_groupName, localNodeName});
            }
          }
          return nodeGroupMap;
        } // isLocalOperation

        String[] args = {m_groupName};
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try {
           Trace.out("executing the is group exists commands");
          WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames,
                WinSecurityCommand.CommandType.isOSGroupExists, args, m_srcloc, failedNodes, resultMap);
        } catch (ConcurrencyException  ce) {
            throw new WindowsSecurityException(ce);
        }

        // handle failed nodes
        if (failedNodes.size() > 0) {
            // The failure check comes before the results are collected, so when any node fails no
            // partial map is returned and the exception carries resultMap instead.
            throw new CompositeOperationException(PrCzMsgID.IS_GROUP_EXISTS_FAILED_NODE, resultMap, m_groupName,
                    Utils.strListToList(failedNodes));
        }

        // resultMap keys are typed Object, so each one is cast to String to serve as a node name
        // in the returned map.
        for (Object node : resultMap.keySet()) {
            NativeResult nr = resultMap.get(node);
            boolean nodeStatus = nr.getBooleanResult();
            Trace.out("the group status is " + nodeStatus + " on node "+node);
            nodeGroupMap.put((String)node, nodeStatus);
        }

        return nodeGroupMap;
    }

    @Override
    public void addMember(String member) throws WindowsSecurityException {
         try {
            // Member validation happens inside doInternalAddGroupMember, so this form still
            // rejects a bad member even though it checks no node names.
            doInternalAddGroupMember(member, null, null);
        } catch (CompositeOperationException coe) {
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public void addMember(String member, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        // Node names are checked here before the member is checked inside the doInternal call, so
        // an invalid node list is reported first.
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
        doInternalAddGroupMember(member, localNodeName, nodeNames);
    }

    /**
     * Unlike the other doInternal methods this one is public, so it can be reached without the
     * node-name validation that the addMember overload performs.
     */
    public void doInternalAddGroupMember(String member, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {

        // assertMember throws before any trace, native call or dispatch, and m_member changes only
        // when the check passes.
        m_secureUtil.assertMember(member);
        m_member = member;

        Trace.out("Adding " + member + " to group " + m_groupName);
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);

        if (isLocalOperation) {
          Trace.out("local node operation");
          NativeResult result = new NativeResult();
          WinSecurityNative.addMemberToOSGroup(m_groupName, member, localNodeName, result);
          if (!result.getStatus()) {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());

            // A null local node gives ADD_MEMBER_TO_GROUP_FAILED with {group, member}; a named
            // node gives the _NODE variant with the node appended.
            if (localNodeName == null) {
                throw new WindowsSecurityException(PrCzMsgID.ADD_MEMBER_TO_GROUP_FAILED, e
                        , new Object[]{m_groupName, member});
            } else {
                throw new WindowsSecurityException(PrCzMsgID.ADD_MEMBER_TO_GROUP_FAILED_NODE, e
                        , new Object[]{m_groupName, member, localNodeName});
            }
          }
          return;
        } // isLocalOperation

        // Positional arguments for addMemberToOSGroup: the group name, then the member.
        String[] args = {m_groupName, member };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try {
            Trace.out("executing the add member to group commands");
          WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames,
                    WinSecurityCommand.CommandType.addMemberToOSGroup, args, m_srcloc, failedNodes, resultMap);
        } catch (ConcurrencyException  ce) {
            throw new WindowsSecurityException(ce);
        }
        //handle failed nodes
        if (failedNodes.size() > 0) {
            // The member name goes between the group name and the failed-node list, matching the
            // argument order of the _NODE message.
            throw new CompositeOperationException(PrCzMsgID.ADD_MEMBER_TO_GROUP_FAILED_NODE, resultMap,
                    m_groupName, member, Utils.strListToList(failedNodes));
        }
    }

    @Override
    public void removeMember(String member) throws WindowsSecurityException {
        try {
            // Nulls take the path that uses the member-removal message IDs with no node name.
            doInternalRemoveGroupMember(member, null, null);
        } catch (CompositeOperationException coe) {
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public void removeMember(String member, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);
        doInternalRemoveGroupMember(member, localNodeName, nodeNames);

    }

    /**
     * Mirrors doInternalAddGroupMember with the removal native call and command type; the member
     * is validated again here.
     */
    private void doInternalRemoveGroupMember(String member, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {

        m_secureUtil.assertMember(member);
        m_member = member;

        Trace.out("removing " + member + " from group " + m_groupName);
        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);

        if (isLocalOperation) {
          Trace.out("local node operation");
          NativeResult result = new NativeResult();
          WinSecurityNative.removeMemberFromOSGroup(m_groupName, member, localNodeName, result);
          if (!result.getStatus()) {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());

            // A null local node gives REMOVE_MEMBER_FROM_GROUP_FAILED with {group, member};
            // otherwise the _NODE variant with the node.
            if (localNodeName == null) {
                throw new WindowsSecurityException(PrCzMsgID.REMOVE_MEMBER_FROM_GROUP_FAILED, e
                        , new Object[]{m_groupName, member});
            } else {
                throw new WindowsSecurityException(PrCzMsgID.REMOVE_MEMBER_FROM_GROUP_FAILED_NODE, e
                        , new Object[]{m_groupName, member, localNodeName});
            }
          }
          return;
        } // isLocalOperation

        // Same argument layout as the add command: the group name, then the member.
        String[] args = {m_groupName, member };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try {
            Trace.out("executing the remove member from group commands");
          WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames,
                    WinSecurityCommand.CommandType.removeMemberFromOSGroup, args, m_srcloc, failedNodes, resultMap);
        } catch (ConcurrencyException  ce) {
            throw new WindowsSecurityException(ce);
        }

        //handle failed nodes
        if (failedNodes.size() > 0) {
            // Any failed node makes the removal a composite failure that reports the group, the
            // member and the failed nodes.
            throw new CompositeOperationException(PrCzMsgID.REMOVE_MEMBER_FROM_GROUP_FAILED_NODE, resultMap,
                    m_groupName, member, Utils.strListToList(failedNodes));
        }

    }

    @Override
    public boolean isMemberOf(String member, boolean recurse) throws WindowsSecurityException {
        try {
            Map<String, Boolean> isMemberMap = doInternalIsMemberOf(member, recurse, null, null);
            // Relies on the local path storing its answer under the null local node name, as
            // isExists() does.
            return isMemberMap.get(null);
        } catch (CompositeOperationException coe) {
            throw new WindowsSecurityException(coe);
        }
    }

    @Override
    public Map<String, Boolean> isMemberOf(String member, boolean recurse, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {
        if (!m_secureUtil.isRemoteNodeNamesValid(nodeNames))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_REMOTE_NODENAMES);
        if (!m_secureUtil.isLocalNodeNameValid(localNodeName))
            throw new WindowsSecurityException(PrCzMsgID.INVALID_LOCAL_NODENAME);

        return doInternalIsMemberOf(member, recurse, localNodeName, nodeNames);
    }

    /**
     * recurse is turned into a direct-only flag, which is the form that both the native call and
     * the remote command take.
     */
    private Map<String, Boolean> doInternalIsMemberOf(String member, boolean recurse, String localNodeName, String[] nodeNames)
            throws WindowsSecurityException, CompositeOperationException {

        // The initial false is always replaced before use, once directflg is set from recurse
        // below.
        boolean directflg=false;
        m_secureUtil.assertMember(member);
        m_member = member;

        Trace.out("checking if " + member + " is a member of group " + m_groupName);
        Map<String, Boolean> nodeMemberMap = new HashMap<String, Boolean>();

        boolean isLocalOperation = m_secureUtil.isLocalOperation(localNodeName, nodeNames);

        // a non-recursive check only looks at direct membership
        directflg = !recurse;

        if (isLocalOperation) {
          Trace.out("local node operation");
          NativeResult result = new NativeResult();
          boolean isMemberOfGrp = false;
          // The direct flag is passed by value, so recurse=false asks for direct membership only
          // and recurse=true lets nested membership count.
          WinSecurityNative.checkMemberOfOSGroup(m_groupName, member, directflg,localNodeName, result);
          if (result.getStatus()) {
            isMemberOfGrp = result.getBooleanResult();
            Trace.out("membership status = " + isMemberOfGrp);
            nodeMemberMap.put(localNodeName, isMemberOfGrp);
          } else {
            Exception e = result.getException();
            Trace.out("native operation failed with " + e.getMessage());
            // A null local node gives IS_MEMBER_OF_GROUP_FAILED with {group, member}; otherwise
            // the _NODE variant with the node.
            if (localNodeName == null) {
                throw new WindowsSecurityException(PrCzMsgID.IS_MEMBER_OF_GROUP_FAILED, e
                        , new Object[]{m_groupName, member});
            } else {
                throw new WindowsSecurityException(PrCzMsgID.IS_MEMBER_OF_GROUP_FAILED_NODE, e
                        , new Object[]{m_groupName, member, localNodeName});
            }
          }
          return nodeMemberMap;
        } // isLocalOperation

        // The flag travels as the text "true" or "false" in third place; for example recurse=true
        // sends "false".
        String[] args = {m_groupName, member, Boolean.toString(directflg) };
        ArrayList<String> failedNodes = new ArrayList<String>();
        HashMap<Object, NativeResult> resultMap = new HashMap<Object, NativeResult>();

        try {
            Trace.out("executing the is member of group commands");
          WinSecurityCommandExecution.executeCommands(localNodeName, nodeNames,
                    WinSecurityCommand.CommandType.isMemberOfOSGroup, args, m_srcloc, failedNodes, resultMap);
        } catch (ConcurrencyException  ce) {
            throw new WindowsSecurityException(ce);
        }

        // Unlike doInternalIsExists, results are collected before the failure check; if any node
        // failed, this map is dropped, and the thrown exception carries resultMap instead.
        for (Object node : resultMap.keySet()) {
            NativeResult nr = resultMap.get(node);
            boolean nodeStatus = nr.getBooleanResult();
            Trace.out("the group membership status is " + nodeStatus + " on node "+node);
            nodeMemberMap.put((String)node, nodeStatus);
        }
        //handle failed nodes
        if (failedNodes.size() > 0) {
            throw new CompositeOperationException(PrCzMsgID.IS_MEMBER_OF_GROUP_FAILED_NODE, resultMap,
                    m_groupName, member, Utils.strListToList(failedNodes));
        }

        // Reached only when no node failed, so every node in resultMap has an entry.
        return nodeMemberMap;
    }
}
