/*
 * Drives Windows cluster administration: registry keys and values, services and their
 * dependencies, and per-node utility commands (environment update, control registration, reboot,
 * ACLs, drive letters, path, environment and domain lookup) on the local node, a node list or all
 * active nodes. In BLOCKING mode most calls build a ClusterRegistry, ClusterServiceOption or
 * ClusterConfig, use it once and destroy it. Single-node calls instead run a native command
 * directly and turn a failed NativeResult into a ClusterException. In BATCH mode calls queue work
 * on long-lived helpers and grow m_commandCount, so execute() must run last to flush, wait and
 * clean up.
 */
package oracle.ops.mgmt.cluster;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.ops.mgmt.command.CommandFactory;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.file.SetAclsCommand;
import oracle.ops.mgmt.command.registry.CreateRegKeyCommand;
import oracle.ops.mgmt.command.registry.DeleteRegKeyCommand;
import oracle.ops.mgmt.command.registry.DeleteRegValueCommand;
import oracle.ops.mgmt.command.registry.ExistsRegKeyCommand;
import oracle.ops.mgmt.command.registry.GetRegDataCommand;
import oracle.ops.mgmt.command.registry.GetRegSubKeyCommand;
import oracle.ops.mgmt.command.registry.RegistryKeyData;
import oracle.ops.mgmt.command.registry.SetRegValueCommand;
import oracle.ops.mgmt.command.service.CheckServiceCommand;
import oracle.ops.mgmt.command.service.CreateServiceCommand;
import oracle.ops.mgmt.command.service.CreateServiceDepCommand;
import oracle.ops.mgmt.command.service.DeleteServiceCommand;
import oracle.ops.mgmt.command.service.QueryServiceDepCommand;
import oracle.ops.mgmt.command.service.RemoveServiceDepCommand;
import oracle.ops.mgmt.command.service.StartServiceCommand;
import oracle.ops.mgmt.command.service.StopServiceCommand;
import oracle.ops.mgmt.command.util.GetEnvVarCommand;
import oracle.ops.mgmt.command.util.GetWinDomainCommand;
import oracle.ops.mgmt.command.util.RebootNodeCommand;
import oracle.ops.mgmt.command.util.RegisterOCXCommand;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.command.util.ResolvePathCommand;
import oracle.ops.mgmt.command.util.UpdateEnvCommand;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nativesystem.WindowsSystem;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * An instance holds the mode plus helper fields that calls swap in and out, so successive calls on
 * one instance share these fields; none of the methods here synchronize.
 */
public class ClusterWindows implements Constants {

    public static final int AUTO = 2;

    public static final int MANUAL = 1;

    /**
     * BATCH: work is queued on helpers that stay alive until execute() runs, and each queued
     * registry or dependency command is counted in m_commandCount.
     */
    public static final int BATCH = 3;

    /**
     * BLOCKING, the default: each call runs to completion and tears down any helper it created
     * before returning.
     */
    public static final int BLOCKING = 4;

    /**
     * Named service states; 3 is also the state code that checkServiceStoppedOnNode passes to
     * CheckServiceCommand.
     */
    public static final int SERVICE_STOPPED = 3;

    public static final int SERVICE_START_PENDING = 4;

    public static final int SERVICE_STOP_PENDING = 5;

    /**
     * Equal to the 6 that checkServiceOnNode and checkServiceRunningOnNode pass to
     * CheckServiceCommand, so both of them test for this state.
     */
    public static final int SERVICE_RUNNING = 6;

    public static final int SERVICE_CONTINUE_PENDING = 7;

    public static final int SERVICE_PAUSE_PENDING = 8;

    public static final int SERVICE_PAUSED = 9;

    public static final int SERVICE_STATE_DIFFERENT = 10;

    /**
     * Starting value of every getServiceState result until the helper or the command supplies the
     * real one.
     */
    public static final int SERVICE_INVALID = 0;

    /**
     * The Java literal yields the device prefix \\.\ that resolvePath strips from resolved paths,
     * e.g. \\.\D:\data becomes D:\data.
     */
    private final String m_windowsGlobalRootpattern = "\\\\.\\";

    /**
     * Set once by the constructor and tested by most methods to choose between queueing on a
     * helper and running at once.
     */
    private int m_mode = BLOCKING;

    /**
     * Passed to every ClusterRegistry and ClusterServiceOption call: true in BLOCKING mode, false
     * in BATCH mode.
     */
    private boolean m_isBlocking = true;

    /**
     * Number of commands queued in BATCH mode; registry and node-list dependency calls add the
     * number of nodes they target, and execute() waits for the registry to finish this many.
     * BLOCKING calls never add to it.
     */
    private int m_commandCount = 0;

    /**
     * Active node count copied from GetActiveNodes by createGetActiveNodes; cluster-wide BATCH
     * calls add it to m_commandCount. It is zero until createGetActiveNodes first runs.
     */
    private int m_noOfNodes;

    /**
     * Local node name from createGetActiveNodes; setPermissions compares its targets against it,
     * and it stays null until a cluster-wide call has run createGetActiveNodes.
     */
    private String m_localNode = null;

    /**
     * Created on first use and then reused; only the count and local name are copied out again on
     * each later lookup.
     */
    private GetActiveNodes m_activeNodes = null;

    /**
     * Target of service start, stop, check, create and delete calls and of execute(): a
     * ClusterBatch in BATCH mode, otherwise a ClusterConfig that each BLOCKING service call
     * replaces with a fresh one.
     */
    private ClusterService clusterService;

    /**
     * Holds the ClusterConfig made for the current BLOCKING service call so that exactly that
     * instance can be destroyed once the call returns.
     */
    private ClusterConfig clusterConfig;

    /**
     * Dependency helper: made once in BATCH mode and destroyed by execute(); in BLOCKING mode each
     * dependency call assigns a new one and destroys it before returning.
     */
    private ClusterServiceOption m_clusterService = null;

    /**
     * Registry helper with the same lifetime rules as m_clusterService: one long-lived instance in
     * BATCH mode, a new one per registry call in BLOCKING mode.
     */
    private ClusterRegistry m_clusterRegistry = null;

    /**
     * Message bundle behind nearly every ClusterException raised here; queryServiceDepOnNode loads
     * a different bundle for its one error.
     */
    private static MessageBundle s_msgBundle = MessageBundle.getMessageBundle("Prkc");

    /**
     * mode must be BATCH (queue commands until execute()) or BLOCKING (run each call at once). Any
     * other value throws IllegalArgumentException. Only BATCH creates the registry and the service
     * helper up front. BLOCKING makes a new registry or service helper per call and destroys it
     * after the call.
     */
    public ClusterWindows(int mode) throws ClusterException {
        m_mode = mode;
        if (m_mode == BATCH) {
            this.clusterService = new ClusterBatch();
            m_isBlocking = false;
            m_clusterRegistry = new ClusterRegistry();
            m_clusterService = new ClusterServiceOption();
        } else if (m_mode == BLOCKING) {
            m_isBlocking = true;
            // BLOCKING still sets clusterService so execute() has a target; later service calls
            // replace it with their own fresh ClusterConfig.
            this.clusterService = ClusterConfig.init();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Default constructor: BLOCKING mode, so every call takes effect before it returns.
     */
    public ClusterWindows() throws ClusterException {
        this(BLOCKING);
    }

    /**
     * Creates subKey under key on every node through the registry helper; the same
     * create-use-destroy steps in BLOCKING mode and count-then-queue steps in BATCH mode repeat in
     * the other cluster and node-list registry methods.
     */
    public void createRegKeyCluster(String key, String subKey) throws ClusterException {
        if (m_mode == BLOCKING) {
            // A fresh helper per BLOCKING call, destroyed right after the call, so no registry
            // state carries over from one call to the next.
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            // One queued command per node; execute() later waits until the registry has finished
            // this running total.
            m_commandCount += m_noOfNodes;
        }
        m_clusterRegistry.createRegKeyCluster(key, subKey, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    /**
     * Node-list form: the queued count grows by the number of names, e.g. three node names add 3
     * to m_commandCount.
     */
    public void createRegKeyOnNodes(String key, String subKey, String[] nodeNames) throws ClusterException {
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        m_clusterRegistry.createRegKeyOnNodes(key, subKey, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    /**
     * Convenience form that targets the local node through the "localnode" marker.
     */
    public void createRegKeyOnNode(String key, String subKey) throws ClusterException {
        createRegKeyOnNode(key, subKey, "localnode");
    }

    /**
     * Creates one key on one node. The name "localnode" in any case is passed on as a null node
     * name, the form these registry commands receive for the local node, while error messages
     * still quote the name the caller gave.
     */
    public void createRegKeyOnNode(String key, String subKey, String nodeName) throws ClusterException {
        ClusterCmd.assertNode(nodeName);
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        if (m_mode == BATCH) {
            // BATCH mode queues through the node-list path, so this single node still counts as
            // one command for execute().
            String[] nodeNames = { node };
            createRegKeyOnNodes(key, subKey, nodeNames);
        } else {
            CreateRegKeyCommand command = new CreateRegKeyCommand(node, key, subKey);
            // The native call runs at once; its return value is only traced, and success is judged
            // from the NativeResult read afterwards.
            Trace.out("CreateRegKeyCommand status=" + command.execute());
            NativeResult result = command.getResultObject();
            if (!result.getStatus()) {
                // Message 1116 arguments: subKey, key, the caller's node name and the operating
                // system's error text.
                String[] args = { subKey, key, nodeName, result.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1116", true, args));
            }
        }
    }

    /**
     * Lists the subkeys of key on the local node.
     */
    public String[] getRegSubKey(String key) throws ClusterException {
        return getRegSubKey(key, "localnode");
    }

    /**
     * Uses its own registry helper in blocking form regardless of the instance mode and destroys
     * it before returning; the map comes straight from ClusterRegistry.getServices4ImagePath.
     */
    public Map<String, List<String>> getServices4ImagePath(final String[] nodeNames, final String imagePath) throws ClusterException,
            ClusterOperationException {
        ClusterRegistry clusterRegistry = new ClusterRegistry();
        Map<String, List<String>> rsltMap = clusterRegistry.getServices4ImagePath(nodeNames, imagePath, true);
        clusterRegistry.destroy();
        return rsltMap;
    }

    /**
     * Runs the lookup directly in both modes; there is no queued form. Returns the subkey names,
     * or an empty array when the command yields no data, so callers can loop without a null check.
     */
    public String[] getRegSubKey(String key, String nodeName) throws ClusterException {
        ClusterCmd.assertNode(nodeName);
        assertKey(key, false);
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        GetRegSubKeyCommand command = new GetRegSubKeyCommand(node, key);
        Trace.out("getRegSubKey status = " + command.execute());
        NativeResult nativeResult = command.getResultObject();
        // The error text depends on the target: message 1070 names the remote node, while 1069 is
        // used for the local node and leaves the node out of its arguments.
        if (!nativeResult.getStatus()) {
            String[] args;
            if (node != null) {
                args = new String[] { key, nodeName, nativeResult.getOSString() };
            } else {
                args = new String[] { key, nativeResult.getOSString() };
            }
            throw new ClusterException(s_msgBundle.getMessage(node != null ? "1070" : "1069", true, args));
        }
        RegistryKeyData regKeyData = command.getDataObject();
        String[] result = regKeyData.getStringArrayData();
        // Null data becomes an empty array; deleteRegKeyRecursiveOnNode relies on this to stop
        // recursing at leaf keys.
        if (result == null) {
            result = new String[0];
        }
        return result;
    }

    /**
     * Deletes key and everything under it on one node, depth first: each subkey is removed by a
     * recursive call before its parent is deleted. Subkey listing always runs immediately, even in
     * BATCH mode, while the deletes themselves may be queued.
     */
    public void deleteRegKeyRecursiveOnNode(final String key, final String nodeName) throws ClusterException {
        String[] subkeys = getRegSubKey(key, nodeName);
        for (int i = 0; i < subkeys.length; i++) {
            // The child path is the parent plus a backslash and the subkey name, e.g. key A\B with
            // subkey C recurses on A\B\C.
            deleteRegKeyRecursiveOnNode(key + "\\" + subkeys[i], nodeName);
        }
        // The delete call takes a root and a path, so the key is split at its first backslash:
        // HKEY_LOCAL_MACHINE\SOFTWARE\X gives root HKEY_LOCAL_MACHINE and path SOFTWARE\X. A key
        // with no backslash has its children removed but is not deleted itself.
        int indexOfBackslash = key.indexOf("\\");
        if (indexOfBackslash != -1) {
            final String keyPart = key.substring(0, indexOfBackslash);
            final String subkeyPart = key.substring(indexOfBackslash + 1).trim();
            deleteRegKeyOnNode(keyPart, subkeyPart, nodeName);
        }
    }

    /**
     * Runs the recursive delete one node after another; a null list does nothing, and the first
     * failing node stops the loop with its exception, leaving the later nodes untouched.
     */
    public void deleteRegRecursiveOnNodes(final String key, final String[] nodeNames) throws ClusterException {
        if (nodeNames != null) {
            for (int i = 0; i < nodeNames.length; i++) {
                deleteRegKeyRecursiveOnNode(key, nodeNames[i]);
            }
        }
    }

    /**
     * Validates both key parts, refreshes the active-node count, then deletes subKey under key on
     * every active node.
     */
    public void deleteRegKeyCluster(String key, String subKey) throws ClusterException {
        assertKey(key, false);
        assertKey(subKey, true);
        createGetActiveNodes();
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += m_noOfNodes;
        }
        m_clusterRegistry.deleteRegKeyCluster(key, subKey, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    /**
     * Same delete for a node list; the names are checked by ClusterCmd.assertNodes before any
     * helper is created.
     */
    public void deleteRegKeyOnNodes(String key, String subKey, String[] nodeNames) throws ClusterException {
        assertKey(key, false);
        assertKey(subKey, true);
        ClusterCmd.assertNodes(nodeNames);
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        m_clusterRegistry.deleteRegKeyOnNodes(key, subKey, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    public void deleteRegKeyOnNode(String key, String subKey) throws ClusterException {
        deleteRegKeyOnNode(key, subKey, "localnode");
    }

    /**
     * Single-node delete: BATCH mode queues it as a one-element node list, BLOCKING runs
     * DeleteRegKeyCommand directly and reports failure with message 1117.
     */
    public void deleteRegKeyOnNode(String key, String subKey, String nodeName) throws ClusterException {
        assertKey(key, false);
        assertKey(subKey, true);
        ClusterCmd.assertNode(nodeName);
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        if (m_mode == BATCH) {
            deleteRegKeyOnNodes(key, subKey, new String[] { node });
        } else {
            DeleteRegKeyCommand command = new DeleteRegKeyCommand(node, key, subKey);
            Trace.out("DeleteRegKeyCommand status = " + command.execute());
            NativeResult result = command.getResultObject();
            if (!result.getStatus()) {
                String[] args = { subKey, key, nodeName, result.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1117", true, args));
            }
        }
    }

    /**
     * String data stored without expansion.
     */
    public void setRegValueCluster(String key, String value, String data) throws ClusterException {
        setRegValueCluster(key, value, data, false);
    }

    /**
     * Wraps the single value in a one-element array and picks type code 14 when expand is true, 10
     * otherwise; these are the two codes the single-node path stores as one String.
     */
    public void setRegValueCluster(String key, String value, String data, boolean expand) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        if (expand) {
            setRegValueCluster(key, value, keyData, 14);
        } else {
            setRegValueCluster(key, value, keyData, 10);
        }
    }

    /**
     * Integer data travels with type code 12.
     */
    public void setRegValueCluster(String key, String value, Integer data) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        setRegValueCluster(key, value, keyData, 12);
    }

    /**
     * Byte data travels with type code 13.
     */
    public void setRegValueCluster(String key, String value, Byte data) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        setRegValueCluster(key, value, keyData, 13);
    }

    /**
     * A String array is passed whole with type code 11, one element per string.
     */
    public void setRegValueCluster(String key, String value, String[] data) throws ClusterException {
        setRegValueCluster(key, value, data, 11);
    }

    /**
     * Common path for the cluster-wide setters: the key must be non-blank and contain a backslash,
     * the node count is refreshed, and the helper sets value to data on every active node.
     */
    protected void setRegValueCluster(String key, String value, Object[] data, int dataType) throws ClusterException {
        Trace.out("Setting value/data for registry key (" + key + ")");
        assertKey(key, false);
        assertValidKey(key);
        createGetActiveNodes();
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += m_noOfNodes;
        }
        m_clusterRegistry.setRegValueCluster(key, value, data, dataType, m_isBlocking);
        Trace.out("Registry key value/data is set");
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    public void setRegValueOnNodes(String key, String value, String data, String[] nodeNames) throws ClusterException {
        setRegValueOnNodes(key, value, data, false, nodeNames);
    }

    /**
     * Same type-code choice as the cluster form: 14 when expand is set, 10 otherwise, always in a
     * one-element array.
     */
    public void setRegValueOnNodes(String key, String value, String data, boolean expand, String[] nodeNames)
            throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        if (expand) {
            setRegValueOnNodes(key, value, keyData, 14, nodeNames);
        } else {
            setRegValueOnNodes(key, value, keyData, 10, nodeNames);
        }
    }

    public void setRegValueOnNodes(String key, String value, Integer data, String[] nodeNames) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        setRegValueOnNodes(key, value, keyData, 12, nodeNames);
    }

    public void setRegValueOnNodes(String key, String value, Byte data, String[] nodeNames) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        setRegValueOnNodes(key, value, keyData, 13, nodeNames);
    }

    public void setRegValueOnNodes(String key, String value, String[] data, String[] nodeNames) throws ClusterException {
        setRegValueOnNodes(key, value, data, 11, nodeNames);
    }

    /**
     * Common node-list setter. Here the command count grows after the helper call rather than
     * before it, so in BATCH mode an exception from the helper leaves m_commandCount unchanged.
     */
    protected void setRegValueOnNodes(String key, String value, Object[] data, int dataType, String[] nodeNames)
            throws ClusterException {
        Trace.out("Setting value/data for registry key (" + key + ")");
        ClusterCmd.assertNodes(nodeNames);
        assertKey(key, false);
        assertValidKey(key);
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        m_clusterRegistry.setRegValueOnNodes(key, value, data, dataType, nodeNames, m_isBlocking);
        Trace.out("Registry key value/data is now set");
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    /**
     * Plain string stored on one named node without expansion.
     */
    public void setRegValueOnNode(String key, String value, String data, String nodeName) throws ClusterException {
        setRegValueOnNode(key, value, data, false, nodeName);
    }

    public void setRegValueOnNode(String key, String value, String data, boolean expand, String nodeName)
            throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        if (expand) {
            setRegValueOnNode(key, value, keyData, 14, nodeName);
        } else {
            setRegValueOnNode(key, value, keyData, 10, nodeName);
        }
    }

    public void setRegValueOnNode(String key, String value, Integer data, String nodeName) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        setRegValueOnNode(key, value, keyData, 12, nodeName);
    }

    public void setRegValueOnNode(String key, String value, Byte data, String nodeName) throws ClusterException {
        Object[] keyData = new Object[1];
        keyData[0] = data;
        setRegValueOnNode(key, value, keyData, 13, nodeName);
    }

    public void setRegValueOnNode(String key, String value, String[] data, String nodeName) throws ClusterException {
        setRegValueOnNode(key, value, data, 11, nodeName);
    }

    /**
     * Single-node setter. In BLOCKING mode the data is rejected with message 1051 when it is null,
     * empty or holds a null element; in BATCH mode these checks are left to the node-list path.
     */
    protected void setRegValueOnNode(String key, String value, Object[] data, int dataType, String nodeName)
            throws ClusterException {
        ClusterCmd.assertNode(nodeName);
        assertKey(key, false);
        assertValidKey(key);
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        if (m_mode == BATCH) {
            setRegValueOnNodes(key, value, data, dataType, new String[] { node });
        } else {
            // Checked before any native command is built, so rejected input never reaches the
            // registry.
            if (data == null || data.length == 0) {
                String[] args = { key };
                throw new ClusterException(s_msgBundle.getMessage("1051", true, args));
            }
            for (int i = 0; i < data.length; i++) {
                if (data[i] == null) {
                    String[] args = { key };
                    throw new ClusterException(s_msgBundle.getMessage("1051", true, args));
                }
            }
            // The command carries a RegistryKeyData that is filled with the type code and the
            // typed value before it executes.
            SetRegValueCommand command = new SetRegValueCommand(node, key, value);
            RegistryKeyData keyData = command.getDataObject();
            keyData.setDataType(dataType);
            // The type code decides the cast: 10 and 14 store data[0] as a String, 11 the whole
            // array as String[], 12 data[0] as Integer, 13 data[0] as Byte. Any other code sets
            // the type but no data, and the command still runs.
            switch (dataType) {
            case 10:
            case 14:
                keyData.setData((String) data[0]);
                break;
            case 11:
                // This cast needs the array itself to be a String[]; the String[] overloads pass
                // one, while the scalar overloads build Object[] arrays only for codes 10, 12, 13
                // and 14.
                keyData.setData((String[]) data);
                break;
            case 12:
                keyData.setData((Integer) data[0]);
                break;
            case 13:
                keyData.setData((Byte) data[0]);
                break;
            }
            Trace.out("SetRegValueCommand status = " + command.execute());
            NativeResult resultObj = command.getResultObject();
            if (!resultObj.getStatus()) {
                String[] args = { value, key, nodeName, resultObj.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1119", true, args));
            }
        }
    }

    /**
     * Local-node setters: same type codes as above, with the target fixed to "localnode".
     */
    public void setRegValueOnNode(String key, String value, String data) throws ClusterException {
        setRegValueOnNode(key, value, data, false);
    }

    public void setRegValueOnNode(String key, String value, String data, boolean expand) throws ClusterException {
        Object[] keyData = { data };
        if (expand) {
            setRegValueOnNode(key, value, keyData, 14, "localnode");
        } else {
            setRegValueOnNode(key, value, keyData, 10, "localnode");
        }
    }

    public void setRegValueOnNode(String key, String value, Integer data) throws ClusterException {
        Object[] keyData = { data };
        setRegValueOnNode(key, value, keyData, 12, "localnode");
    }

    public void setRegValueOnNode(String key, String value, Byte data) throws ClusterException {
        Object[] keyData = { data };
        setRegValueOnNode(key, value, keyData, 13, "localnode");
    }

    public void setRegValueOnNode(String key, String value, String[] data) throws ClusterException {
        setRegValueOnNode(key, value, data, 11, "localnode");
    }

    /**
     * Deletes the named value, not the key, on every active node; the key must contain a
     * backslash.
     */
    public void deleteRegValueCluster(String key, String value) throws ClusterException {
        assertKey(key, false);
        assertValidKey(key);
        createGetActiveNodes();
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += m_noOfNodes;
        }
        m_clusterRegistry.deleteRegValueCluster(key, value, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    /**
     * Node-list value delete; the names are checked first, then the helper is made or reused
     * according to the mode.
     */
    public void deleteRegValueOnNodes(String key, String value, String[] nodeNames) throws ClusterException {
        ClusterCmd.assertNodes(nodeNames);
        assertKey(key, false);
        assertValidKey(key);
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        m_clusterRegistry.deleteRegValueOnNodes(key, value, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
    }

    /**
     * Single-node value delete; BLOCKING runs DeleteRegValueCommand and raises message 1121 with
     * value, key, node and error text on failure.
     */
    public void deleteRegValueOnNode(String key, String value, String nodeName) throws ClusterException {
        ClusterCmd.assertNode(nodeName);
        assertKey(key, false);
        assertValidKey(key);
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        if (m_mode == BATCH) {
            deleteRegValueOnNodes(key, value, new String[] { node });
        } else {
            DeleteRegValueCommand command = new DeleteRegValueCommand(node, key, value);
            Trace.out("DeleteRegValueCommand status = " + command.execute());
            NativeResult resultObj = command.getResultObject();
            if (!resultObj.getStatus()) {
                String[] args = { value, key, nodeName, resultObj.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1121", true, args));
            }
        }
    }

    public void deleteRegValueOnNode(String key, String value) throws ClusterException {
        deleteRegValueOnNode(key, value, "localnode");
    }

    /**
     * Reads the value as a plain string and wraps it in a one-element array, so the array holds
     * null when nothing was read.
     */
    public String[] getRegDataOnNode(String key, String value, String nodeName) throws ClusterException {
        String data = getRegStringDataOnNode(key, value, nodeName);
        String[] result = new String[1];
        result[0] = data;
        return result;
    }

    /**
     * Reads with type code 10 and returns the first element, or null when no array or an empty one
     * comes back.
     */
    public String getRegStringDataOnNode(String key, String value, String nodeName) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 10, nodeName);
        if (result != null && result.length > 0) {
            return (String) result[0];
        }
        return null;
    }

    /**
     * Reads with type code 12 and unwraps the first element as an Integer.
     */
    public Integer getRegIntegerDataOnNode(String key, String value, String nodeName) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 12, nodeName);
        if (result != null && result.length > 0) {
            return (Integer) result[0];
        }
        return null;
    }

    /**
     * Reads with type code 13 and unwraps the first element as a Byte.
     */
    public Byte getRegBinaryDataOnNode(String key, String value, String nodeName) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 13, nodeName);
        if (result != null && result.length > 0) {
            return (Byte) result[0];
        }
        return null;
    }

    /**
     * Type code 11 returns the whole array; on the direct path the cast holds because the array is
     * the String[] taken from RegistryKeyData itself.
     */
    public String[] getRegStringArrayDataOnNode(String key, String value, String nodeName) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 11, nodeName);
        if (result != null) {
            return (String[]) result;
        }
        return null;
    }

    /**
     * Reads one value. In BATCH mode it counts one command and asks the registry helper created by
     * the constructor; in BLOCKING mode it runs GetRegDataCommand directly and shapes the answer
     * by type code.
     */
    protected Object[] getRegDataOnNode(String key, String value, int dataType, String nodeName) throws ClusterException {
        ClusterCmd.assertNode(nodeName);
        assertKey(key, false);
        assertValidKey(key);
        Object[] resultObj = null;
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        if (m_mode == BATCH) {
            m_commandCount++;
            resultObj = m_clusterRegistry.getRegDataOnNode(key, value, dataType, node, m_isBlocking);
        } else {
            GetRegDataCommand command = new GetRegDataCommand(node, key, value, dataType);
            Trace.out("GetRegDataCommand status = " + command.execute());
            NativeResult result = command.getResultObject();
            if (!result.getStatus()) {
                String[] args = { value, key, nodeName, result.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1120", true, args));
            } else {
                Trace.out("Registry key data obtained successfully");
                RegistryKeyData regKeyData = command.getDataObject();
                // Codes 10, 12 and 13 give a one-element array and 14 is read like 10; code 11
                // returns the multi-string array itself, valid as Object[] through array
                // covariance. An unknown code is only traced and the method returns null.
                switch (dataType) {
                case 10:
                case 14:
                    resultObj = new Object[1];
                    resultObj[0] = regKeyData.getStringData();
                    break;
                case 11:
                    resultObj = new Object[1];
                    resultObj = regKeyData.getStringArrayData();
                    break;
                case 12:
                    resultObj = new Object[1];
                    resultObj[0] = regKeyData.getIntegerData();
                    break;
                case 13:
                    resultObj = new Object[1];
                    resultObj[0] = regKeyData.getBinaryData();
                    break;
                default:
                    Trace.out("Invalid data type");
                    break;
                }
            }
        }
        return resultObj;
    }

    /**
     * Local-node counterpart of the three-argument form, with the same one-element wrapping.
     */
    public String[] getRegDataOnNode(String key, String value) throws ClusterException {
        String data = getRegStringDataOnNode(key, value);
        String[] result = new String[1];
        result[0] = data;
        return result;
    }

    public String getRegStringDataOnNode(String key, String value) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 10, "localnode");
        if (result != null && result.length > 0) {
            return (String) result[0];
        }
        return null;
    }

    public Integer getRegIntegerDataOnNode(String key, String value) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 12, "localnode");
        if (result != null && result.length > 0) {
            return (Integer) result[0];
        }
        return null;
    }

    public Byte getRegBinaryDataOnNode(String key, String value) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 13, "localnode");
        if (result != null && result.length > 0) {
            return (Byte) result[0];
        }
        return null;
    }

    /**
     * Returns the array as it came back; a null result passes through the cast as null.
     */
    public String[] getRegStringArrayDataOnNode(String key, String value) throws ClusterException {
        Object[] result = getRegDataOnNode(key, value, 11, "localnode");
        return (String[]) result;
    }

    /**
     * Checks whether key exists on the local node.
     */
    public boolean regKeyExistsOnNode(String key) throws ClusterException {
        return regKeyExistsOnNode(key, "localnode");
    }

    /**
     * Returns the command's existence flag; a query that cannot run is an error (message 1118),
     * not a false answer. BATCH mode delegates to the node-list check with the null local marker.
     */
    public boolean regKeyExistsOnNode(String key, String nodeName) throws ClusterException {
        ClusterCmd.assertNode(nodeName);
        assertKey(key, false);
        assertValidKey(key);
        String node = "localnode".equalsIgnoreCase(nodeName) ? null : nodeName;
        if (m_mode == BATCH) {
            return regKeyExistsOnNodes(key, new String[] { node });
        }
        ExistsRegKeyCommand command = new ExistsRegKeyCommand(node, key);
        Trace.out("ExistsRegKeyCommand status = " + command.execute());
        NativeResult result = command.getResultObject();
        if (!result.getStatus()) {
            String[] args = { key, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1118", true, args));
        }
        return command.getKeyExists();
    }

    /**
     * Asks the helper whether the key exists on the listed nodes and returns its single boolean;
     * how per-node answers are combined is decided inside ClusterRegistry.existsRegKeyOnNodes.
     */
    public boolean regKeyExistsOnNodes(String key, String[] nodeNames) throws ClusterException {
        ClusterCmd.assertNodes(nodeNames);
        assertKey(key, false);
        assertValidKey(key);
        if (m_mode == BLOCKING) {
            m_clusterRegistry = new ClusterRegistry();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        boolean keyExists = m_clusterRegistry.existsRegKeyOnNodes(key, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterRegistry.destroy();
        }
        return keyExists;
    }

    /**
     * Service dependency work goes through a ClusterServiceOption. In BATCH mode m_clusterService
     * is the one made in the constructor. Cluster-wide dependency calls add nothing to
     * m_commandCount.
     */
    public void createServiceDepCluster(String serviceName, String[] dependencyList) throws ClusterException {
        this.assertService(serviceName);
        this.createGetActiveNodes();
        if (m_mode == BLOCKING) {
            m_clusterService = new ClusterServiceOption();
        }
        m_clusterService.createServiceDepCluster(serviceName, dependencyList, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterService.destroy();
        }
    }

    /**
     * Adds the dependencies on each listed node; BATCH mode counts one command per node.
     */
    public void createServiceDepOnNodes(String serviceName, String[] dependencyList, String[] nodeNames) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        if (m_mode == BLOCKING) {
            m_clusterService = new ClusterServiceOption();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        m_clusterService.createServiceDepOnNodes(serviceName, dependencyList, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterService.destroy();
        }
    }

    /**
     * Single-node form. Unlike the registry methods, the node name is passed on as given,
     * "localnode" included, with no mapping to null. Failure raises message 1124 with the
     * dependencies joined by commas.
     */
    public void createServiceDepOnNode(String serviceName, String[] dependencyList, String nodeName) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            createServiceDepOnNodes(serviceName, dependencyList, nodeNames);
        } else {
            CreateServiceDepCommand command = new CreateServiceDepCommand(serviceName, dependencyList, nodeName);
            Trace.out("CreateServiceDepCommand status = " + command.execute());
            NativeResult result = command.getCommandResult();
            if (!result.getStatus()) {
                String[] args = { serviceName, Utils.getString(dependencyList, ","), nodeName, result.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1124", true, args));
            }
        }
    }

    /**
     * Local-node form, passing the "localnode" marker through unchanged.
     */
    public void createServiceDepOnNode(String serviceName, String[] dependencyList) throws ClusterException {
        this.createServiceDepOnNode(serviceName, dependencyList, "localnode");
    }

    /**
     * Requires a non-empty dependency list (message 1133) before removing those dependencies on
     * all active nodes.
     */
    public void removeServiceDepCluster(String serviceName, String[] dependencyList) throws ClusterException {
        this.assertService(serviceName);
        this.assertServiceDep(serviceName, dependencyList);
        this.createGetActiveNodes();
        if (m_mode == BLOCKING) {
            m_clusterService = new ClusterServiceOption();
        }
        m_clusterService.removeServiceDepCluster(serviceName, dependencyList, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterService.destroy();
        }
    }

    /**
     * Node-list removal; service, nodes and dependency list are all validated before the helper is
     * touched.
     */
    public void removeServiceDepOnNodes(String serviceName, String[] dependencyList, String[] nodeNames) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        this.assertServiceDep(serviceName, dependencyList);
        if (m_mode == BLOCKING) {
            m_clusterService = new ClusterServiceOption();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        m_clusterService.removeServiceDepOnNodes(serviceName, dependencyList, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterService.destroy();
        }
    }

    /**
     * Single-node removal; BLOCKING runs RemoveServiceDepCommand and raises message 1134 with the
     * comma-joined dependency list on failure.
     */
    public void removeServiceDepOnNode(String serviceName, String[] dependencyList, String nodeName) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        this.assertServiceDep(serviceName, dependencyList);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            removeServiceDepOnNodes(serviceName, dependencyList, nodeNames);
        } else {
            RemoveServiceDepCommand command = new RemoveServiceDepCommand(serviceName, dependencyList, nodeName);
            Trace.out("RemoveServiceDepCommand status = " + command.execute());
            NativeResult result = command.getCommandResult();
            if (!result.getStatus()) {
                String[] args = { serviceName, Utils.getString(dependencyList, ","), nodeName, result.getOSString() };
                throw new ClusterException(s_msgBundle.getMessage("1134", true, args));
            }
        }
    }

    public void removeServiceDepOnNode(String serviceName, String[] dependencyList) throws ClusterException {
        this.removeServiceDepOnNode(serviceName, dependencyList, "localnode");
    }

    /**
     * Returns the helper's map of dependency arrays for the service across the active nodes.
     */
    public Map<String, String[]> queryServiceDepCluster(String serviceName) throws ClusterException {
        this.assertService(serviceName);
        this.createGetActiveNodes();
        if (m_mode == BLOCKING) {
            m_clusterService = new ClusterServiceOption();
        }
        Map<String, String[]> depList = m_clusterService.queryServiceDepCluster(serviceName, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterService.destroy();
        }
        return depList;
    }

    /**
     * Node-list query; in BATCH mode the map comes back from the long-lived helper and one command
     * per node is counted.
     */
    public Map<String, String[]> queryServiceDepOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        if (m_mode == BLOCKING) {
            m_clusterService = new ClusterServiceOption();
        }
        if (m_mode == BATCH) {
            m_commandCount += nodeNames.length;
        }
        Map<String, String[]> depList = m_clusterService.queryServiceDepOnNodes(serviceName, nodeNames, m_isBlocking);
        if (m_mode == BLOCKING) {
            m_clusterService.destroy();
        }
        return depList;
    }

    /**
     * In BATCH mode it runs the node-list query and returns the entry stored under the given name,
     * or null when the map has none. In BLOCKING mode the first result string becomes an array
     * through Utils.getStringArray with a comma delimiter.
     */
    public String[] queryServiceDepOnNode(String serviceName, String nodeName) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        String[] depList;
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            Map<String, String[]> depMap = queryServiceDepOnNodes(serviceName, nodeNames);
            depList = depMap.get(nodeName);
        } else {
            QueryServiceDepCommand command = new QueryServiceDepCommand(serviceName, nodeName);
            Trace.out("QueryServiceDepCommand status = " + command.execute());
            NativeResult result = command.getCommandResult();
            if (!result.getStatus()) {
                // This failure uses message 1022 from the separate "Prkn" bundle rather than
                // s_msgBundle.
                MessageBundle msgBundle = MessageBundle.getMessageBundle("Prkn");
                String[] args = { serviceName, nodeName, result.getOSString() };
                throw new ClusterException(msgBundle.getMessage("1022", true, args));
            }
            String existingDep = result.getResultString()[0];
            Trace.out("existingDep = " + existingDep);
            depList = Utils.getStringArray(existingDep, ",");
        }
        return depList;
    }

    public String[] queryServiceDepOnNode(String serviceName) throws ClusterException {
        return this.queryServiceDepOnNode(serviceName, "localnode");
    }

    /**
     * Starts the service on every node through clusterService. In BLOCKING mode a new
     * ClusterConfig is made, installed as clusterService and destroyed after the call; the same
     * wrapper repeats in the cluster and node-list service methods below.
     */
    public boolean startServiceCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.startServiceCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Node-list start through clusterService; the returned value is the helper's boolean.
     */
    public boolean startServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        this.assertService(serviceName);
        boolean result = false;
        ClusterCmd.assertNodes(nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.startServiceOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * BATCH mode hands a one-element list to the batch helper and returns its answer; BLOCKING
     * runs StartServiceCommand and returns true, since any failure throws message 1125 instead of
     * returning false.
     */
    public boolean startServiceOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.startServiceOnNodes(serviceName, nodeNames);
        }
        Trace.out("Starting service on node:" + nodeName);
        StartServiceCommand command = new StartServiceCommand(serviceName, nodeName);
        Trace.out("StartServiceCommand status = " + command.execute());
        NativeResult result = command.getCommandResult();
        if (!result.getStatus()) {
            String[] args = { serviceName, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1125", true, args));
        }
        return true;
    }

    /**
     * Shared single-node check: CheckServiceCommand compares the service with the wanted state
     * code and the method returns whether it matched. A command that cannot run is an error
     * (message 1138), not false.
     */
    private boolean checkServiceStatusOnNode(String serviceName, String nodeName, int state) throws ClusterException {
        CheckServiceCommand command = new CheckServiceCommand(serviceName, nodeName, state);
        Trace.out("CheckServiceCommand status = " + command.execute());
        NativeResult result = command.getCommandResult();
        if (!result.getStatus()) {
            String[] args = { serviceName, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1138", true, args));
        }
        return command.isValidState();
    }

    /**
     * Cluster-wide check through clusterService with the usual BLOCKING setup and teardown.
     */
    public boolean checkServiceCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Node-list check; nodes are validated before any ClusterConfig is created.
     */
    public boolean checkServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        this.assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Tests for state code 6, the same as SERVICE_RUNNING, so in BLOCKING mode it answers exactly
     * like checkServiceRunningOnNode.
     */
    public boolean checkServiceOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.checkServiceOnNodes(serviceName, nodeNames);
        }
        return checkServiceStatusOnNode(serviceName, nodeName, 6);
    }

    /**
     * Returns the state code chosen by the helper; SERVICE_INVALID only stands in before the call.
     */
    public int getServiceStateCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        int result = SERVICE_INVALID;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.getServiceStateCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    public int getServiceStateOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        int result = SERVICE_INVALID;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.getServiceStateOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * BLOCKING runs CheckServiceCommand with code 11 and returns getCurrentState() rather than the
     * match flag used by the boolean checks.
     */
    public int getServiceStateOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        int result = SERVICE_INVALID;
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.getServiceStateOnNodes(serviceName, nodeNames);
        }
        CheckServiceCommand command = new CheckServiceCommand(serviceName, nodeName, 11);
        Trace.out("CheckServiceCommand status = " + command.execute());
        NativeResult nativeResult = command.getCommandResult();
        if (!nativeResult.getStatus()) {
            String[] args = { serviceName, nodeName, nativeResult.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1138", true, args));
        }
        result = command.getCurrentState();
        return result;
    }

    /**
     * Cluster-wide running check through clusterService.
     */
    public boolean checkServiceRunningCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceRunningCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    public boolean checkServiceRunningOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceRunningOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * BATCH asks the helper's running check; BLOCKING uses the shared check with code 6.
     */
    public boolean checkServiceRunningOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.checkServiceRunningOnNodes(serviceName, nodeNames);
        }
        return checkServiceStatusOnNode(serviceName, nodeName, 6);
    }

    /**
     * Cluster-wide stopped check through clusterService.
     */
    public boolean checkServiceStoppedCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceStoppedCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    public boolean checkServiceStoppedOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceStoppedOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Uses state code 3, equal to SERVICE_STOPPED, on the BLOCKING path.
     */
    public boolean checkServiceStoppedOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.checkServiceStoppedOnNodes(serviceName, nodeNames);
        }
        return checkServiceStatusOnNode(serviceName, nodeName, 3);
    }

    /**
     * Cluster-wide existence check through clusterService.
     */
    public boolean checkServiceExistCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceExistCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    public boolean checkServiceExistOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceExistOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * The existence check passes state code 1 and the non-existence check passes 2; on the BATCH
     * path each calls its own helper method instead.
     */
    public boolean checkServiceExistOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.checkServiceExistOnNodes(serviceName, nodeNames);
        }
        return checkServiceStatusOnNode(serviceName, nodeName, 1);
    }

    /**
     * Cluster-wide non-existence check through clusterService.
     */
    public boolean checkServiceNotExistCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceNotExistCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    public boolean checkServiceNotExistOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.checkServiceNotExistOnNodes(serviceName, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    public boolean checkServiceNotExistOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.checkServiceNotExistOnNodes(serviceName, nodeNames);
        }
        return checkServiceStatusOnNode(serviceName, nodeName, 2);
    }

    /**
     * Cluster-wide stop through clusterService with the usual BLOCKING wrapper.
     */
    public boolean stopServiceCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.stopServiceCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Default node-list stop: blocking, and without the not-running bypass.
     */
    public boolean stopServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        return stopServiceOnNodes(serviceName, nodeNames, true, false);
    }

    /**
     * isBlocking and bypassStopAttemptIfNotRunning go to the helper unchanged; helper setup and
     * teardown here still follow m_mode.
     */
    public boolean stopServiceOnNodes(String serviceName, String[] nodeNames, boolean isBlocking,
            boolean bypassStopAttemptIfNotRunning) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.stopServiceOnNodes(serviceName, nodeNames, isBlocking, bypassStopAttemptIfNotRunning);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * BATCH uses the helper's two-argument stop; BLOCKING runs StopServiceCommand and raises
     * message 1126 on failure, otherwise returns true.
     */
    public boolean stopServiceOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.stopServiceOnNodes(serviceName, nodeNames);
        }
        StopServiceCommand command = new StopServiceCommand(serviceName, nodeName);
        Trace.out("StopServiceCommand status = " + command.execute());
        NativeResult result = command.getCommandResult();
        if (!result.getStatus()) {
            String[] args = { serviceName, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1126", true, args));
        }
        return true;
    }

    /**
     * Creates the service for exeLocation on all nodes; the mode value is passed through without
     * checks.
     */
    public boolean createServiceCluster(String serviceName, String exeLocation, int mode) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.createServiceCluster(serviceName, exeLocation, mode);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Node-list creation through clusterService; nodes are validated first.
     */
    public boolean createServiceOnNodes(String serviceName, String exeLocation, int mode, String[] nodeNames)
            throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.createServiceOnNodes(serviceName, exeLocation, mode, nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Single-node creation; BLOCKING runs CreateServiceCommand and raises message 1123 on failure.
     */
    public boolean createServiceOnNode(String serviceName, String exeLocation, int mode, String nodeName)
            throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.createServiceOnNodes(serviceName, exeLocation, mode, nodeNames);
        }
        CreateServiceCommand command = new CreateServiceCommand(serviceName, exeLocation, mode, nodeName);
        Trace.out("CreateServiceCommand status = " + command.execute());
        NativeResult result = command.getCommandResult();
        if (!result.getStatus()) {
            String[] args = { serviceName, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1123", true, args));
        }
        return true;
    }

    /**
     * Account form: the user name must be non-blank (message 1142), while domainName and password
     * are passed through unchecked.
     */
    public boolean createServiceCluster(String serviceName, String exeLocation, int mode, String domainName, String userName,
            String password) throws ClusterException {
        assertService(serviceName);
        assertUserName(userName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.createServiceCluster(serviceName, exeLocation, mode, domainName, userName, password);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Node-list account form with the same user-name check.
     */
    public boolean createServiceOnNodes(String serviceName, String exeLocation, int mode, String domainName,
            String userName, String password, String[] nodeNames) throws ClusterException {
        assertService(serviceName);
        assertUserName(userName);
        ClusterCmd.assertNodes(nodeNames);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.createServiceOnNodes(serviceName, exeLocation, mode, domainName, userName, password,
                nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Single-node account form; failures use the same message 1123 as the plain form.
     */
    public boolean createServiceOnNode(String serviceName, String exeLocation, int mode, String domainName, String userName,
            String password, String nodeName) throws ClusterException {
        assertService(serviceName);
        assertUserName(userName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.createServiceOnNodes(serviceName, exeLocation, mode, domainName, userName, password,
                    nodeNames);
        }
        CreateServiceCommand command = new CreateServiceCommand(serviceName, exeLocation, mode, domainName, userName, password,
                nodeName);
        Trace.out("CreateServiceCommand status = " + command.execute());
        NativeResult result = command.getCommandResult();
        if (!result.getStatus()) {
            String[] args = { serviceName, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1123", true, args));
        }
        return true;
    }

    /**
     * Cluster-wide delete through clusterService.
     */
    public boolean deleteServiceCluster(String serviceName) throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.deleteServiceCluster(serviceName);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * Default node-list delete: blocking, and a service that does not exist is not ignored.
     */
    public boolean deleteServiceOnNodes(String serviceName, String[] nodeNames) throws ClusterException {
        return deleteServiceOnNodes(serviceName, nodeNames, true, false);
    }

    /**
     * Helper setup and teardown here follow the isBlocking argument, and ignoreNotExist is handed
     * to the helper unchanged.
     */
    public boolean deleteServiceOnNodes(String serviceName, String[] nodeNames, boolean isBlocking, boolean ignoreNotExist)
            throws ClusterException {
        assertService(serviceName);
        boolean result = false;
        ClusterCmd.assertNodes(nodeNames);
        if (isBlocking) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        result = this.clusterService.deleteServiceOnNodes(serviceName, nodeNames, isBlocking, ignoreNotExist);
        if (isBlocking) {
            this.clusterConfig.destroy();
        }
        return result;
    }

    /**
     * BATCH uses the helper's two-argument delete; BLOCKING runs DeleteServiceCommand and raises
     * message 1127 on failure.
     */
    public boolean deleteServiceOnNode(String serviceName, String nodeName) throws ClusterException {
        assertService(serviceName);
        ClusterCmd.assertNode(nodeName);
        if (m_mode == BATCH) {
            String[] nodeNames = { nodeName };
            return this.clusterService.deleteServiceOnNodes(serviceName, nodeNames);
        }
        DeleteServiceCommand command = new DeleteServiceCommand(serviceName, nodeName);
        Trace.out("DeleteServiceCommand status = " + command.execute());
        NativeResult result = command.getCommandResult();
        if (!result.getStatus()) {
            String[] args = { serviceName, nodeName, result.getOSString() };
            throw new ClusterException(s_msgBundle.getMessage("1127", true, args));
        }
        return true;
    }

    /**
     * Capitalized alias that simply calls execute().
     */
    public void Execute() {
        this.execute();
    }

    /**
     * Flushes work queued in BATCH mode. The services queued through clusterService run first,
     * then this waits until the registry has finished m_commandCount commands. The registry (and
     * in BATCH mode the service helper) is destroyed in every case, including an interrupt, which
     * returns quietly. In BLOCKING mode m_clusterRegistry may be null here.
     */
    public void execute() {
        this.clusterService.execute();
        try {
            Trace.out("In ClusterWindows execute.");
            m_clusterRegistry.waitToCleanUp(m_commandCount);
        } catch (InterruptedException ex) {
            return;
        } finally {
            m_clusterRegistry.destroy();
            if (m_mode == BATCH) {
                m_clusterService.destroy();
            }
        }
    }

    /**
     * Picks one of two fixed service names depending on whether Version.isPre10i holds for
     * version.
     */
    public static String getClusterServiceName(Version version) {
        String clusterServiceName;
        if (Version.isPre10i(version)) {
            clusterServiceName = "OracleCMService9i";
        } else {
            clusterServiceName = "OracleCSService";
        }
        return clusterServiceName;
    }

    /**
     * Versions for which isPre10i holds raise message 1049 quoting the given version and a
     * default-constructed Version; any other version gets one fixed name.
     */
    public static String getCRServiceName(Version version) throws ClusterException {
        String crServiceName;
        if (Version.isPre10i(version)) {
            String[] args = { version.toString(), new Version().toString() };
            throw new ClusterException(MessageBundle.getMessageBundle("Prkc").getMessage("1049", true, args));
        }
        crServiceName = "OracleCRService";
        return crServiceName;
    }

    /**
     * Same version gate as getCRServiceName, with message 1050.
     */
    public static String getEVMServiceName(Version version) throws ClusterException {
        String EVMServiceName;
        if (Version.isPre10i(version)) {
            String[] args = { version.toString(), new Version().toString() };
            throw new ClusterException(MessageBundle.getMessageBundle("Prkc").getMessage("1050", true, args));
        }
        EVMServiceName = "OracleEVMService";
        return EVMServiceName;
    }

    /**
     * Looks up the active nodes once and caches the GetActiveNodes, but copies the node count and
     * local name out of the cached object on every call.
     */
    private void createGetActiveNodes() throws ClusterException {
        if (m_activeNodes == null) {
            m_activeNodes = GetActiveNodes.create();
        }
        m_noOfNodes = m_activeNodes.getNodeNumber();
        m_localNode = m_activeNodes.getNodeName();
    }

    /**
     * Stops the service named by the literal on the given nodes through clusterService, with the
     * usual BLOCKING wrapper.
     */
    public boolean stopRemoteExecServer(String[] nodeNames) throws ClusterException {
        if (m_mode == BLOCKING) {
            this.clusterConfig = ClusterConfig.init();
            this.clusterService = this.clusterConfig;
        }
        boolean ret = this.clusterService.stopServiceOnNodes("OracleRemExecServiceV2", nodeNames);
        if (m_mode == BLOCKING) {
            this.clusterConfig.destroy();
        }
        return ret;
    }

    /**
     * Submits one UpdateEnvCommand per node through a ClusterConfig sized to the node count; each
     * command is first passed through CommandFactory.CreateCommand with flag 0.
     */
    public void updateEnv(String[] nodeNames, String srcLoc) throws RemoteFileOperationException, ClusterException {
        ClusterCmd.assertNodes(nodeNames);
        ClusterCmd.assertDir(srcLoc, true);
        UpdateEnvCommand[] updateEnvCmds = new UpdateEnvCommand[nodeNames.length];
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < nodeNames.length; i++) {
            updateEnvCmds[i] = (UpdateEnvCommand) factory.CreateCommand(new UpdateEnvCommand(nodeNames[i], srcLoc), 0);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(nodeNames.length);
        // The finally block destroys the ClusterConfig even when submit throws, and the
        // per-command results are read only afterwards.
        try {
            clusterConfig.submit(updateEnvCmds, true);
        } finally {
            clusterConfig.destroy();
        }
        // Failed nodes form a comma list built lazily, e.g. n1 and n3 failing give "n1,n3", with
        // their error texts one per line; one RemoteFileOperationException (message 1090) carries
        // both plus every result, successful ones included.
        StringBuffer updateEnvFailList = null;
        StringBuffer errorBuf = new StringBuffer();
        NativeResult[] results = new NativeResult[updateEnvCmds.length];
        for (int i = 0; i < updateEnvCmds.length; i++) {
            results[i] = updateEnvCmds[i].getCommandResult();
            if (!results[i].getStatus()) {
                if (updateEnvFailList != null) {
                    updateEnvFailList.append("," + results[i].getNodeName());
                } else {
                    updateEnvFailList = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(results[i].getOSString() + "\n");
            }
        }
        if (updateEnvFailList != null) {
            Object[] args = new Object[2];
            args[0] = updateEnvFailList.toString();
            args[1] = errorBuf.toString();
            throw new RemoteFileOperationException("1090", args, results);
        }
    }

    /**
     * Sends a RegisterOCXCommand with ocxFname, wkdir, bregisterFlag and srcLoc to every node,
     * then stops the remote-exec service on the same nodes once all succeed.
     */
    public void registerOCX(String[] nodeNames, String ocxFname, String wkdir, boolean bregisterFlag, String srcLoc)
            throws RemoteFileOperationException, ClusterException {
        Trace.out("Calling ClusterWindows.registerOCX() with:");
        if (nodeNames != null) {
            for (int i = 0; i < nodeNames.length; i++) {
                Trace.out(" nodeNames[" + i + "]=" + nodeNames[i]);
            }
        } else {
            Trace.out("nodeNames -> null");
        }

        Trace.out(", ocxFname=" + ocxFname + ", wkdir=" + wkdir + ",  bregisterFlag=" + bregisterFlag + ", srcLoc=" + srcLoc);

        // srcLoc may point at a bin directory: the text from the last "bin" on is cut, and a
        // doubled trailing separator is reduced. Example: C:\app\bin becomes C:\app\, and
        // C:\app\\bin becomes C:\app\\ and then C:\app\.
        if (srcLoc.endsWith("bin") || srcLoc.endsWith("bin\\") || srcLoc.endsWith("bin\\\\")) {
            int indexOfBin = srcLoc.lastIndexOf("bin");
            srcLoc = srcLoc.substring(0, indexOfBin);
            if (srcLoc.endsWith("\\\\")) {
                int lastIndexOfFileSeparator = srcLoc.lastIndexOf("\\");
                srcLoc = srcLoc.substring(0, lastIndexOfFileSeparator);
            }
        }

        ClusterCmd.assertNodes(nodeNames);
        ClusterCmd.assertDir(srcLoc, true);
        // Only names ending in .ocx or .dll, in any case, are accepted; others raise message 1097
        // before any command is built.
        if (!ocxFname.toLowerCase().endsWith(".ocx") && !ocxFname.toLowerCase().endsWith(".dll")) {
            String[] args = { ocxFname };
            throw new ClusterException(s_msgBundle.getMessage("1097", true, args));
        }
        // A null working directory is sent as an empty string.
        if (wkdir == null) {
            wkdir = "";
        }
        RegisterOCXCommand[] registerOCXCmds = new RegisterOCXCommand[nodeNames.length];
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < nodeNames.length; i++) {
            registerOCXCmds[i] = (RegisterOCXCommand) factory.CreateCommand(new RegisterOCXCommand(nodeNames[i], ocxFname, wkdir,
                    bregisterFlag, srcLoc), 0);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(nodeNames.length);
        try {
            Trace.out("Before submitting commands");
            clusterConfig.submit(registerOCXCmds, true);
        } finally {
            Trace.out("Destroying cluster");
            clusterConfig.destroy();
        }
        Trace.out("Processing OCX commands result");
        StringBuffer registerOCXFailList = null;
        StringBuffer errorBuf = new StringBuffer();
        NativeResult[] results = new NativeResult[registerOCXCmds.length];
        for (int i = 0; i < registerOCXCmds.length; i++) {
            results[i] = registerOCXCmds[i].getCommandResult();
            if (!results[i].getStatus()) {
                Trace.out("There is a failure in OCX registration for node " + results[i].getNodeName());
                if (registerOCXFailList != null) {
                    registerOCXFailList.append("," + results[i].getNodeName());
                } else {
                    registerOCXFailList = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(results[i].getOSString() + "\n");
            }
        }
        // Any failed node raises message 1095 with the node list and error texts, so the service
        // stop below is skipped.
        if (registerOCXFailList != null) {
            Trace.out("errorBuf = " + errorBuf.toString());
            Object[] args = { registerOCXFailList.toString(), errorBuf.toString() };
            throw new RemoteFileOperationException("1095", args, results);
        }
        // After successful registration of OCX, stop the OracleRemExecServiceV2 if it is running
        Trace.out("Stopping (if running) the OracleRemExecService on all nodes");
        this.stopServiceOnNodes("OracleRemExecServiceV2", nodeNames, true, true);
    }

    /**
     * Submits one RebootNodeCommand per node in the same way as updateEnv; failures raise message
     * 1096 with all results.
     */
    public void rebootNode(String[] nodeNames, String srcLoc) throws RemoteFileOperationException, ClusterException {
        ClusterCmd.assertNodes(nodeNames);
        ClusterCmd.assertDir(srcLoc, true);
        RebootNodeCommand[] rebootNodeCmds = new RebootNodeCommand[nodeNames.length];
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < nodeNames.length; i++) {
            rebootNodeCmds[i] = (RebootNodeCommand) factory.CreateCommand(new RebootNodeCommand(nodeNames[i], srcLoc), 0);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(nodeNames.length);
        try {
            clusterConfig.submit(rebootNodeCmds, true);
        } finally {
            clusterConfig.destroy();
        }
        StringBuffer rebootNodeFailList = null;
        StringBuffer errorBuf = new StringBuffer();
        NativeResult[] results = new NativeResult[rebootNodeCmds.length];
        for (int i = 0; i < rebootNodeCmds.length; i++) {
            results[i] = rebootNodeCmds[i].getCommandResult();
            if (!results[i].getStatus()) {
                if (rebootNodeFailList != null) {
                    rebootNodeFailList.append("," + results[i].getNodeName());
                } else {
                    rebootNodeFailList = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(results[i].getOSString() + "\n");
            }
        }
        if (rebootNodeFailList != null) {
            Object[] args = new Object[2];
            args[0] = rebootNodeFailList.toString();
            args[1] = errorBuf.toString();
            throw new RemoteFileOperationException("1096", args, results);
        }
    }

    /**
     * Local-only form: targets "localnode" and rethrows a RemoteFileOperationException as a
     * ClusterException that keeps its message and cause.
     */
    public void setPermissions(String path, boolean isAdmin) throws ClusterException {
        try {
            this.setPermissions(new String[] { "localnode" }, path, isAdmin);
        } catch (RemoteFileOperationException e) {
            throw new ClusterException(e.getMessage(), e);
        }
    }

    /** 
     * @param nodeNames  -> names of target nodes
     * @param path -> path whose permissions are set
     * @param isAdmin -> boolean flag as to whether the path must have unrestricted Administrative access only
     * @throws RemoteFileOperationException -> if setting the permissions fails on any node
     * @throws ClusterException
     */
    public void setPermissions(String[] nodeNames, String path, boolean isAdmin) throws RemoteFileOperationException,
            ClusterException {
        ClusterCmd.assertFile(path);
        ClusterCmd.assertNodes(nodeNames);
        // Targets equal to m_localNode in any case are rewritten to "localnode"; while m_localNode
        // is null, equalsIgnoreCase returns false and every name passes unchanged.
        String[] localNodeList = new String[nodeNames.length];
        for (int i = 0; i < nodeNames.length; i++) {
            if (!nodeNames[i].equalsIgnoreCase(m_localNode)) {
                localNodeList[i] = nodeNames[i];
            } else {
                localNodeList[i] = "localnode";
            }
        }
        SetAclsCommand[] setAclsCmds = new SetAclsCommand[localNodeList.length];
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < localNodeList.length; i++) {
            setAclsCmds[i] = (SetAclsCommand) factory.CreateCommand(new SetAclsCommand(localNodeList[i], path, isAdmin), 0);
        }
        // A single target runs its command directly without a ClusterConfig; two or more go
        // through a ClusterConfig sized to the list.
        if (nodeNames.length == 1) {
            Trace.out("SetAclsCommand status=" + setAclsCmds[0].execute());
        } else {
            ClusterConfig clusterConfig = ClusterConfig.init(setAclsCmds.length);
            try {
                clusterConfig.submit(setAclsCmds, true);
            } finally {
                clusterConfig.destroy();
            }
        }
        NativeResult[] results = new NativeResult[setAclsCmds.length];
        StringBuffer setPermFailList = null;
        StringBuffer errorBuf = new StringBuffer();
        for (int i = 0; i < setAclsCmds.length; i++) {
            results[i] = setAclsCmds[i].getCommandResult();
            // Results reported under "localnode" are renamed for the failure list: to m_localNode
            // when known, else to the caller's name at the same index, so a local-only call with
            // no cached name stays "localnode".
            if (results[i].getNodeName().equalsIgnoreCase("localnode")) {
                results[i].setNodeName((m_localNode != null) ? m_localNode : nodeNames[i]);
            }
            if (!results[i].getStatus()) {
                if (setPermFailList != null) {
                    setPermFailList.append("," + results[i].getNodeName());
                } else {
                    setPermFailList = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(results[i].getOSString() + "\n");
            }
        }
        if (setPermFailList != null) {
            Object[] args = new Object[3];
            args[0] = path;
            args[1] = setPermFailList.toString();
            args[2] = errorBuf.toString();
            // Message 1132 for admin-only permissions, 1131 otherwise, each with the path, the
            // failed nodes and their error texts.
            throw new RemoteFileOperationException((isAdmin) ? "1132" : "1131", args, results);
        }
    }

    /**
     * Returns the drive letters free on every listed node: each node reports the letters it uses,
     * their union is taken, and the remaining letters from A: to Z: come back in alphabetical
     * order. srcLoc is checked with java.io.File, so it must be an existing directory on the
     * machine running this code.
     */
    public String[] getAvailableDriveLetters(String[] nodeNames, String srcLoc) throws RemoteFileOperationException,
            ClusterException {
        assertPath(srcLoc);
        assertDir(srcLoc);
        ClusterCmd.assertNodes(nodeNames);

        String[] localNodeList = new String[nodeNames.length];
        HashSet<String> driveLetterSet = new HashSet<String>();
        String getDLCmd = "srvmGetDriveLetters";
        String[] allDriveLetters = { "A:", "B:", "C:", "D:", "E:", "F:", "G:", "H:", "I:", "J:", "K:", "L:", "M:", "N:", "O:",
                "P:", "Q:", "R:", "S:", "T:", "U:", "V:", "W:", "X:", "Y:", "Z:" };
        String dstLoc = null;

        // Do the RemoteExecCommand for every node and get Drive Letters from all nodes
        SystemFactory sf = new SystemFactory();
        WindowsSystem ws = (WindowsSystem) sf.CreateSystem();
        RemoteExecCommand[] getDriveLettersCmds = new RemoteExecCommand[nodeNames.length];
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < nodeNames.length; i++) {
            CommandResult rslt = new CommandResult();
            dstLoc = this.getDestLocForNode(nodeNames[i]);
            // Each node gets a RemoteExecCommand for the program named in getDLCmd, with srcLoc
            // and that node's destination location; these commands are built directly rather than
            // through the factory.
            getDriveLettersCmds[i] = new RemoteExecCommand(getDLCmd, null, null, nodeNames[i], null, srcLoc, dstLoc, rslt, true);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(nodeNames.length);
        try {
            clusterConfig.submit(getDriveLettersCmds, true);
        } finally {
            clusterConfig.destroy();
        }
        // Process results from each node
        StringBuffer getDriveLettersFailList = null;
        StringBuffer errorBuf = new StringBuffer();
        NativeResult[] results = new NativeResult[getDriveLettersCmds.length];
        for (int i = 0; i < getDriveLettersCmds.length; i++) {
            results[i] = getDriveLettersCmds[i].getCommandResult();
            if (!results[i].getStatus()) {
                if (getDriveLettersFailList != null) {
                    getDriveLettersFailList.append("," + results[i].getNodeName());
                } else {
                    getDriveLettersFailList = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(results[i].getOSString() + "\n");
            } else {
                // The first result string is a comma list of used letters; each entry is
                // uppercased so c: and C: match. Example: nodes reporting "C:,D:" and "c:,E:"
                // leave 23 letters, A:, B: and F: to Z:.
                String drls = results[i].getResultString()[0];
                String[] drlsArr = drls.split(",");
                for (String drl : drlsArr) {
                    driveLetterSet.add(drl.toUpperCase());
                }
            }
        }
        // Any failed node raises message 1150, so a partial answer is never returned.
        if (getDriveLettersFailList != null) {
            Object[] args = new Object[2];
            args[0] = getDriveLettersFailList.toString();
            args[1] = errorBuf.toString();
            throw new RemoteFileOperationException("1150", args, results);
        }
        Vector<String> avdrls = new Vector<String>();
        for (String drlet : allDriveLetters) {
            if (!driveLetterSet.contains(drlet)) {
                Trace.out("Drive letter " + drlet + "is available");
                avdrls.add(drlet);
            }
        }
        return avdrls.toArray(new String[avdrls.size()]);
    }

    /**
     * Resolves inputPath on each node and maps the node name from each result to the resolved
     * path. A null inputPath returns null, but only after the node list and srcLoc pass their
     * checks.
     */
    public HashMap<String, String> resolvePath(String[] nodeList, String inputPath, String srcLoc)
            throws RemoteFileOperationException, ClusterException {
        ClusterCmd.assertNodes(nodeList);
        ClusterCmd.assertDir(srcLoc, true);
        String destLoc = null;
        if (inputPath == null) {
            return null;
        }
        HashMap<String, String> nodePathPair = new HashMap<String, String>(nodeList.length);
        ResolvePathCommand[] resolvePathCmds = new ResolvePathCommand[nodeList.length];
        SystemFactory sf = new SystemFactory();
        WindowsSystem ws = (WindowsSystem) sf.CreateSystem();
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < nodeList.length; i++) {
            destLoc = this.getDestLocForNode(nodeList[i]);
            resolvePathCmds[i] = (ResolvePathCommand) factory.CreateCommand(new ResolvePathCommand(nodeList[i], inputPath,
                    srcLoc, destLoc), 0);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(resolvePathCmds.length);
        try {
            clusterConfig.submit(resolvePathCmds, true);
        } finally {
            clusterConfig.destroy();
        }
        NativeResult[] results = new NativeResult[resolvePathCmds.length];
        StringBuffer resolvePathFailNodes = null;
        StringBuffer errorBuf = new StringBuffer();
        for (int i = 0; i < resolvePathCmds.length; i++) {
            results[i] = resolvePathCmds[i].getCommandResult();
            String resolvedPath = null;
            if (!results[i].getStatus()) {
                if (resolvePathFailNodes != null) {
                    resolvePathFailNodes.append("," + results[i].getNodeName());
                } else {
                    resolvePathFailNodes = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(" : " + results[i].getOSString() + "\n");
                resolvedPath = null;
            } else {
                resolvedPath = results[i].getResultString()[0];
            }
            // Successful paths starting with the device prefix lose it, e.g. \\.\D:\x becomes
            // D:\x; failed nodes are mapped to null.
            if (resolvedPath != null && resolvedPath.startsWith(m_windowsGlobalRootpattern)) {
                resolvedPath = resolvedPath.substring(m_windowsGlobalRootpattern.length());
            }
            nodePathPair.put(results[i].getNodeName(), resolvedPath);
        }
        if (resolvePathFailNodes != null) {
            Object[] args = new Object[3];
            args[0] = inputPath;
            args[1] = resolvePathFailNodes.toString();
            args[2] = errorBuf.toString();
            // Any failure raises message 1167 with the input path, failed nodes and errors, each
            // error prefixed with " : "; the partly filled map is discarded.
            throw new RemoteFileOperationException("1167", args, results);
        }
        return nodePathPair;
    }

    /**
     * <p>Method: getEnvironmentVariable</p>
     * A public method to return environment variables from specified nodes.
     * @param   nodeList    String[]    - Required: List of node names from which
     *                                    appropriate environment variables have to be queried from.
     * @param   varName     String      - Required: Name of environment variable to queried for. If 'null'
     *                                    is passed as the varName, null is returned.
     * @param   srcLoc      String      - Required: srcLoc to use for the GetEnvVarCommand instance creation.
     * @param   restartRemExecService boolean - Required: Passed on to each GetEnvVarCommand to specify
     *                                    whether to restart the existing RemExecService.
     * @return  HashMap<String,String>  - Required: Resulting HashMap of node name -> value of queried envvar
     *                                    that was collected per node.
     * @throws  RemoteFileOperationException Thrown based on Command execution -> if
     *                                    any command fails as a result of execution.
     */
    public HashMap<String, String> getEnvironmentVariable(String[] nodeList, String varName, String srcLoc,
            boolean restartRemExecService) throws RemoteFileOperationException, ClusterException {

        ClusterCmd.assertNodes(nodeList);
        ClusterCmd.assertDir(srcLoc, true);
        String destLoc = null;
        String envValue = null;

        // A null 'varName' yields a null result
        if (varName == null) {
            return null;
        }

        // Map keys are the node names taken from each result, not from nodeList, so two results
        // reporting the same name keep only the later value.
        HashMap<String, String> nodeValPair = new HashMap<String, String>(nodeList.length);
        GetEnvVarCommand[] getEVNodeCmds = new GetEnvVarCommand[nodeList.length];
        SystemFactory sf = new SystemFactory();
        WindowsSystem ws = (WindowsSystem) sf.CreateSystem();
        CommandFactory factory = new CommandFactory();
        for (int i = 0; i < nodeList.length; i++) {
            destLoc = getDestLocForNode(nodeList[i]);
            getEVNodeCmds[i] = (GetEnvVarCommand) factory.CreateCommand(new GetEnvVarCommand(nodeList[i], varName, srcLoc,
                    destLoc, restartRemExecService), 0);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(getEVNodeCmds.length);
        try {
            clusterConfig.submit(getEVNodeCmds, true);
        } finally {
            clusterConfig.destroy();
        }

        NativeResult[] results = new NativeResult[getEVNodeCmds.length];
        StringBuffer getEnvFailList = null;
        StringBuffer errorBuf = new StringBuffer();
        for (int i = 0; i < getEVNodeCmds.length; i++) {
            results[i] = getEVNodeCmds[i].getCommandResult();
            envValue = null;
            if (!results[i].getStatus()) {
                if (getEnvFailList != null) {
                    getEnvFailList.append("," + results[i].getNodeName());
                } else {
                    getEnvFailList = new StringBuffer(results[i].getNodeName());
                }
                errorBuf.append(results[i].getOSString() + "\n");
                envValue = null;
            } else {
                // Only the first result string is used as the variable's value on that node.
                envValue = results[i].getResultString()[0];
            }
            nodeValPair.put(results[i].getNodeName(), envValue);
        }
        if (getEnvFailList != null) {
            Object[] args = new Object[3];
            args[0] = varName;
            args[1] = getEnvFailList.toString();
            args[2] = errorBuf.toString();
            // Any failure raises message 1160 with the variable name, failed nodes and error
            // texts, and the map is not returned.
            throw new RemoteFileOperationException("1160", args, results);
        }
        return nodeValPair;
    }

    /**
     * Maps each node name from the results to its domain, or to null where the command failed; any
     * failure raises message 1161 and the map is not returned.
     */
    public HashMap<String, String> getWindowsDomain(String[] nodeList, String srcLoc) throws RemoteFileOperationException,
            ClusterException {
        ClusterCmd.assertNodes(nodeList);
        ClusterCmd.assertDir(srcLoc, true);
        HashMap<String, String> nodeValPair = new HashMap<String, String>(nodeList.length);
        GetWinDomainCommand[] getWinDomainCmds = new GetWinDomainCommand[nodeList.length];
        SystemFactory sf = new SystemFactory();
        WindowsSystem ws = (WindowsSystem) sf.CreateSystem();
        CommandFactory factory = new CommandFactory();
        String destLoc = null;
        for (int i = 0; i < nodeList.length; i++) {
            destLoc = getDestLocForNode(nodeList[i]);
            getWinDomainCmds[i] = (GetWinDomainCommand) factory.CreateCommand(
                    new GetWinDomainCommand(nodeList[i], srcLoc, destLoc), 0);
        }
        ClusterConfig clusterConfig = ClusterConfig.init(getWinDomainCmds.length);
        try {
            clusterConfig.submit(getWinDomainCmds, true);
        } finally {
            clusterConfig.destroy();
        }

        NativeResult[] results = new NativeResult[getWinDomainCmds.length];
        StringBuffer cmdFailList = new StringBuffer();
        for (int i = 0; i < getWinDomainCmds.length; i++) {
            results[i] = getWinDomainCmds[i].getCommandResult();
            String domainName;
            if (!results[i].getStatus()) {
                // Each failed name is followed by a comma and the last comma is cut afterwards:
                // failures on n1 and n3 build "n1,n3," and report "n1,n3". Error texts are not
                // included in this message.
                cmdFailList.append(results[i].getNodeName());
                cmdFailList.append(",");
                domainName = null;
            } else {
                domainName = results[i].getResultString()[0];
            }
            nodeValPair.put(results[i].getNodeName(), domainName);
        }
        if (cmdFailList.length() > 0) {
            cmdFailList.setLength(cmdFailList.length() - 1);
            Object[] args = new Object[1];
            args[0] = cmdFailList.toString();
            throw new RemoteFileOperationException("1161", args, results);
        }
        return nodeValPair;
    }

    /**
     * Checks existence with java.io.File, so only on the local file system; a nonexistent path
     * raises message 1151.
     */
    final static void assertPath(String path) throws ClusterException {
        File fl = new File(path);
        if (!fl.exists()) {
            throw new ClusterException(s_msgBundle.getMessage("1151", true, new String[] { path }));
        }
    }

    /**
     * Raises message 1152 unless path is an existing local directory; File.isDirectory is also
     * false for a nonexistent path.
     */
    final static void assertDir(String path) throws ClusterException {
        File fl = new File(path);
        if (!fl.isDirectory()) {
            throw new ClusterException(s_msgBundle.getMessage("1152", true, new String[] { path }));
        }
    }

    /**
     * Blank means null or only whitespace; subkeys get message 1115, keys 1114.
     */
    final static void assertKey(String regKey, boolean isSubKey) throws ClusterException {
        if ((regKey == null) || (regKey.trim().length() == 0)) {
            throw new ClusterException((isSubKey) ? s_msgBundle.getMessage("1115", true) : s_msgBundle.getMessage("1114", true));
        }
    }

    /**
     * A key must contain at least one backslash, e.g. HKEY_LOCAL_MACHINE\SOFTWARE passes and
     * HKEY_LOCAL_MACHINE alone fails with 1135. Value operations and existence checks use it; key
     * creation, deletion and subkey listing do not.
     */
    final static void assertValidKey(String regKey) throws ClusterException {
        if ((regKey == null) || (regKey.indexOf("\\") == -1)) {
            String[] args = { regKey };
            throw new ClusterException(s_msgBundle.getMessage("1135", true, args));
        }
    }

    /**
     * Rejects a null or whitespace-only service name with message 1122.
     */
    final static void assertService(String svcName) throws ClusterException {
        if ((svcName == null) || (svcName.trim().length() == 0)) {
            throw new ClusterException(s_msgBundle.getMessage("1122", true));
        }
    }

    /**
     * Rejects a null or whitespace-only user name with message 1142.
     */
    final static void assertUserName(String userName) throws ClusterException {
        if ((userName == null) || (userName.trim().length() == 0)) {
            throw new ClusterException(s_msgBundle.getMessage("1142", true));
        }
    }

    /**
     * Rejects a null or whitespace-only domain name with message 1143.
     */
    final static void assertDomainName(String domainName) throws ClusterException {
        if ((domainName == null) || (domainName.trim().length() == 0)) {
            throw new ClusterException(s_msgBundle.getMessage("1143", true));
        }
    }

    /**
     * Rejects a null or empty dependency list with message 1133 naming the service; the entries
     * themselves are not checked.
     */
    final static void assertServiceDep(String serviceName, String[] dependencyList) throws ClusterException {
        if ((dependencyList == null) || (dependencyList.length == 0)) {
            String[] args = { serviceName };
            throw new ClusterException(MessageBundle.getMessageBundle("Prkc").getMessage("1133", true, args));
        }
    }

    /**
     * Stops the service named by the literal, distinct from the one stopRemoteExecServer targets,
     * with the not-running bypass set and the caller's blocking flag passed to the helper.
     */
    public boolean stopLegacyRemoteExecServiceOnNodes(String[] nodeNames, boolean isBlocking) throws ClusterException {
        String serviceName = "OracleRemExecService";
        return stopServiceOnNodes(serviceName, nodeNames, isBlocking, true);
    }

    /**
     * Asks a newly created WindowsSystem for the node's destination location and turns a
     * RemoteDirException into a ClusterException with message 1153 naming the node; other
     * exceptions pass through.
     */
    private String getDestLocForNode(String nodeName) throws ClusterException {
        try {
            SystemFactory sf = new SystemFactory();
            WindowsSystem ws = (WindowsSystem) sf.CreateSystem();
            return ws.getDestLoc(nodeName);
        } catch (RemoteDirException rde) {
            throw new ClusterException(s_msgBundle.getMessage("1153", true, new String[] { nodeName }));
        }
    }
}
