package oracle.cluster.remote.operations;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.cluster.resources.PrCnMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterOperationException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.InvalidPathException;
import oracle.ops.mgmt.cluster.NoSuchNodeException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.command.CommandFactory;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.command.file.IsCFSCheckFileCommand;
import oracle.ops.mgmt.command.file.PathExistCommand;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Checks whether a path is visible as the same storage from several cluster nodes, by writing a
 * marker file locally and asking the other nodes to find it.
 */
public class SharedPath {
    private final static boolean IS_UNIX_SYSTEM = (new SystemFactory()).CreateSystem().isUnixSystem();

    // up to this number of nodes (or on non-Unix systems) the quick check is tried first;
    // if it does not succeed, the extended check follows
    private final static int SPLIT_CHECK_THRESHOLD = 3;

    private final static MessageBundle s_msgBundle = MessageBundle.getMessageBundle("Prkc");

    /**
     * Sorts larger groups first: sizes 2 and 5 compare as 5 - 2 = 3, so the 5-node group comes
     * first.
     */
    final static Comparator<List> groupListComparator = new Comparator<List>() {
        public int compare(List l1, List l2) {
            return (l2.size()) - (l1.size());
        }
    };

    private SharedPath() {
    }

    /**
     * Synchronized so concurrent checks in this JVM do not interleave creating and deleting their
     * marker files.
     */
    public static synchronized boolean isSharedPath(final String dirPathName, final String[] nodeList,
            final String localNodeName) throws InvalidNodeListException, InvalidPathException, ClusterException,
            ClusterOperationException {
        if (nodeList == null || nodeList.length == 0) {
            Trace.out("nodeList passed is null");
            throw new InvalidNodeListException("Prkc", "1062");
        }
        // Do sanity check on localNode passed
        validateLocalNode(localNodeName);

        if (dirPathName == null) {
            Trace.out("pathName passed is null");
            throw new InvalidPathException(MessageBundle.getMessageBundle(PrCtMsgID.facility).getMessage(
                    PrCtMsgID.NULL_FILE_PATH, true));
        }
        // Now handle them as a single file/path - converting them into
        // corresponding directory
        File dirPath = new File(dirPathName);
        String dirPathToCheck = null;

        // if pathName specified is a file , consider its parent directory for shared ness check
        try {
            // A file path, or a path that does not exist yet, is replaced by its parent directory;
            // a bare name with no parent is kept as is.
            if (!dirPath.isDirectory()) {
                dirPath = (dirPath.getParentFile() != null) ? dirPath.getParentFile() : dirPath;
            }
        } catch (SecurityException e) {
            throw new ClusterException(e.getMessage());
        }

        // Use canonical PathNames
        try {
            dirPathToCheck = dirPath.getCanonicalPath();
        } catch (IOException e) {
            // Falls back to the absolute path when canonicalization fails, so the check still
            // runs.
            dirPathToCheck = dirPath.getAbsolutePath();
        }
        Trace.out("dirPath=" + dirPath.getPath());

        // Non-Unix systems use the native sharedness check
        if (!IS_UNIX_SYSTEM) {
            try {
                // On non-Unix systems, the native system's sharedness check is used directly.
                return (new SystemFactory()).CreateSystem().isSharedPath(dirPathToCheck, nodeList, localNodeName)
                        .getBooleanResult();
            } catch (SharedDeviceException ex) {
                Trace.out("Caught SharedDeviceException while checking for path sharedness");
                Trace.out(ex.getMessage());
                MessageBundle exc_msgBundle = MessageBundle.getMessageBundle("Prkn");
                throw new ClusterException(exc_msgBundle.getMessage("1009", true), ex);
            }
        } else {
            /*
             * (use CFS) Create temporary CFS file in the directory specified and check if the remaining nodes
             * (nodes in nodelist other than local node) are able to see that file
             */
            Trace.out("NodeList=" + Arrays.asList(nodeList));
            // create tmp list to hold all the nodes we want to check at next phase
            HashSet<String> tmpNodeSet = new HashSet<String>();
            // The local node is excluded case-insensitively, and the set removes duplicate names;
            // set order is arbitrary.
            for (String node : nodeList) {
                // Add the node only if it is not the local node
                if (!node.equalsIgnoreCase(localNodeName)) {
                    tmpNodeSet.add(node);
                }
            }
            String[] remoteNodes = tmpNodeSet.toArray(new String[tmpNodeSet.size()]);
            // Random part plus milliseconds makes a name unlikely to clash with another run or an
            // existing file.
            String tmpFile = "CFSFileName" + (int) (Math.random() * 99999) + String.valueOf(System.currentTimeMillis());
            Trace.out("pathName=" + dirPathName + " tempFile=" + tmpFile);

            // The marker file goes into dirPath, the resolved directory, while dirPathToCheck is
            // used only by the native check.
            File tempFilePath = new File(dirPath, tmpFile);
            String dirPathName1 = tempFilePath.getPath();


            Trace.out("dirPathName is " + dirPathName1);

            // Removes a leftover file of the same name so remote nodes cannot see a stale copy.
            if (tempFilePath.exists()) {
                // If the file with the same name already exists then delete
                // it
                tempFilePath.delete();
            }

            Trace.out("creating file " + dirPathName1);
            FileOutputStream fop = null;

            // create the specified file on the disk
            try {
                fop = new FileOutputStream(tempFilePath);
                fop.write("This is CFS test file content".getBytes());
                fop.flush();
                // Note: The opened file is closed in the finally block below
            } catch (FileNotFoundException ex) {
                Trace.out("Failed to create the test CFS file at " + dirPathName1);
                if (tempFilePath.exists())
                    tempFilePath.delete();
                Object[] args = { dirPathName };
                throw new ClusterException(s_msgBundle.getMessage("1025", true, args), ex);
            } catch (IOException ioe) {
                Trace.out("Failed to write to the test CFS file " + dirPathName1);
                if (tempFilePath.exists())
                    tempFilePath.delete();
                Object[] args = { dirPathName1 };
                throw new ClusterException(s_msgBundle.getMessage("1026", true, args), ioe);
            } finally {
                try {
                    if (fop != null)
                        fop.close();

                } catch (IOException e) {
                }
            }

            // Only the local node was given, so there is nothing to check remotely
            if (IS_UNIX_SYSTEM && nodeList.length == 1 && nodeList[0].equalsIgnoreCase(localNodeName)) {
                tempFilePath.delete();
                return true;
            }

            /* otherwise check whether the remote nodes see the test file */
            PathExistCommand[] pathExistCmd = new PathExistCommand[remoteNodes.length];

            CommandFactory pathNAMap = new CommandFactory();
            // One extra slot at the end holds a synthetic successful result for the local node,
            // placed after the remote results.
            CommandResult[] cmdResult = new CommandResult[remoteNodes.length + 1];

            // create a vector to hold failed nodes
            Vector<String> failednodes = new Vector<String>();
            // Get cluster Command


            ClusterCmd clusterCmd = new ClusterCmd();
            ClusterException submitExecp = null;
            CommandResult localCMDRes = new CommandResult();
            localCMDRes.setNodeName(localNodeName);
            localCMDRes.setStatus(true);
            // Every remote node is asked whether the local marker file path exists on its side.
            for (int i = 0; i < remoteNodes.length; i++) {
                // Create Command Object
                pathExistCmd[i] = (PathExistCommand) pathNAMap.CreateCommand(new PathExistCommand(remoteNodes[i],
                        dirPathName1), 0);

            }

            try {
                clusterCmd.submit(pathExistCmd);
                Trace.out("Successfully executed the test");
            } catch (ClusterException cmdEx) {
                Trace.out("Could not submit" + cmdEx.getMessage());
                submitExecp = cmdEx;
            } finally {
                // delete the file that we have created on local system
                if (tempFilePath.exists()) {
                    tempFilePath.delete();
                }
            }
            int i;
            for (i = 0; i < pathExistCmd.length; i++) {
                cmdResult[i] = pathExistCmd[i].getCommandResult();

                // Check for Existence / (null) of command result
                if (cmdResult[i] == null) {
                    if (submitExecp != null) {
                        throw submitExecp;
                    }

                    throw new ClusterException("1042");
                }

                if (cmdResult[i].getStatus() == false) {
                    failednodes.add(cmdResult[i].getNodeName());
                }
            }
            // After the loop, i equals remoteNodes.length, the reserved last slot.
            cmdResult[i] = localCMDRes;
            // throw ClusterOperationException if any node failed
            if (failednodes.size() > 0) {
                String args = Utils.getString(failednodes, ",");
                String[] msgArgs = { dirPathName1, localNodeName, args };


                // Any node that cannot see the file makes the whole check fail. The message lists
                // the file, the local node and the failed nodes.
                throw new ClusterOperationException("Prkn", "1033", msgArgs, cmdResult);
            }

            return true;
        }

    }


    /**
     * Rejects a null or empty name with an internal error, and a name that does not resolve as a
     * host.
     */
    private static void validateLocalNode(String localNodeName) throws ClusterException {
        if (localNodeName == null || localNodeName.length() == 0) {
            Object[] args = { "SPvalidNode-01" };
            throw new ClusterException(MessageBundle.getMessageBundle(PrCtMsgID.facility).getMessage(
                    PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, true, args));
        }
        try {
            InetAddress.getByName(localNodeName);
        } catch (UnknownHostException e) {
            Object[] args = { localNodeName };
            throw new ClusterException(MessageBundle.getMessageBundle(PrCnMsgID.facility).getMessage(
                    PrCnMsgID.UNKNOWN_HOST, true, args), e);
        }

    }

    /**
     * Runs one CFS phase (write, list or delete) of the same file on every node. Returns one
     * result per node; a node with no result has a null slot.
     */
    private static CommandResult[] executeSharedPathCheck(String[] nodeList, String pathName, String fileName,
            Constants.CFS_OP_TYPE cfsOp, String localNodeName) throws ClusterException {

        CommandFactory pathNAMap = new CommandFactory();

        // Get cluster Command object
        ClusterCmd clusterCmd = new ClusterCmd();
        ClusterException submitExecp = null;

        IsCFSCheckFileCommand[] command = new IsCFSCheckFileCommand[nodeList.length];
        for (int i = 0; i < nodeList.length; i++) {
            // Create Command Object
            command[i] = (IsCFSCheckFileCommand) pathNAMap.CreateCommand(new IsCFSCheckFileCommand(nodeList[i],
                    pathName, fileName, cfsOp, localNodeName), 0);
        }

        // execute all the command in command[] passed
        try {
            clusterCmd.submit(command);
            Trace.out("Successfully executed the test");
        } catch (ClusterException cmdEx) {
            Trace.out("Command submit failed" + cmdEx.getMessage());
            submitExecp = cmdEx;
        }
        CommandResult[] cmdResult = new CommandResult[nodeList.length];
        // create lists to hold failed and successful nodes
        List<String> failedVector = new ArrayList<String>();
        List<String> successVector = new ArrayList<String>();

        for (int i = 0; i < command.length; i++) {
            cmdResult[i] = command[i].getCommandResult();
            // Check for Existence / (null) of command result
            if (cmdResult[i] != null) {
                if (cmdResult[i].getStatus() == false) {
                    failedVector.add(cmdResult[i].getNodeName());
                } else {
                    successVector.add(cmdResult[i].getNodeName());
                }
            }
        }
        // Fails only when no node returned any result at all. Partial results, even all failures,
        // are returned to the caller.
        if (successVector.size() == 0 && (failedVector.size() == 0)) {
            if (submitExecp != null) {
                throw submitExecp;
            }
            throw new ClusterException(s_msgBundle.getMessage("1001", true));
        } else {
            Trace.out("Returning operation results");
            Trace.out("Failed Nodes :" + failedVector);
            Trace.out("Success Nodes :" + successVector);

            return cmdResult;

        }
    }

    /**
     * Reads the results of one phase. Every node's result is recorded in supersetMap by
     * lower-cased name, and list groups are added to commonalityGroups. Returns the nodes that may
     * take part in the next phase.
     */
    private static List<String> processExecutionResult(CommandResult[] cmdResults,
            Map<String, CommandResult> supersetMap, List<List<String>> commonalityGroups,
            Constants.CFS_OP_TYPE cfsOp, String pathName, String localNodeName) throws RemotePathException,
            ClusterException {
        Map<String, CommandResult> tmpResultMap = new HashMap<String, CommandResult>();
        // In the delete phase, failures are only warnings, so results are not sorted into the
        // maps.
        if (cfsOp != Constants.CFS_OP_TYPE.FILE_DEL) {
            for (int i = 0; i < cmdResults.length; i++) {
                if (cmdResults[i] != null) {
                    if (cmdResults[i].getStatus() == false) {
                        supersetMap.put(cmdResults[i].getNodeName().toLowerCase(), cmdResults[i]);
                    } else {
                        tmpResultMap.put(cmdResults[i].getNodeName().toLowerCase(), cmdResults[i]);
                    }
                }
            }
        }

        if (cfsOp == Constants.CFS_OP_TYPE.FILE_WRITE) {
            Trace.out("Processing Write phase result");
            // If no node could write the file, the path cannot be shared.
            if (tmpResultMap.size() == 0) {
                Object[] args = { pathName };
                throw new ClusterException(s_msgBundle.getMessage("1025", true, args));
            }
            return new ArrayList<String>(tmpResultMap.keySet());
        } else if (cfsOp == Constants.CFS_OP_TYPE.FILE_LIST) {
            Trace.out("Processing List phase result");
            /*
             * All the nodes that we pass at list phase are those that did not throw any exception in write phase There
             * are couple of rules that we need to follow 1. we need to always start with the local node to check every
             * other node 2. we need to add in a group only if we see a new node
             */

            // map can be <nodename,groupindex>
            Map<String, Integer> tmpgroupmap = new HashMap<String, Integer>();

            int tmpGroupIndex = 0;
            boolean localPresentAsLocal = false;

            // The local node is looked up first so its group, if any, gets index 0 and stays first
            // unless sorting happens later.
            CommandResult localCmdRes = tmpResultMap.get(localNodeName.toLowerCase());
            if (localCmdRes != null) {
                // add the above cmdRs to supreset map as well
                // from here we need to start the List phase
                List<String> tempGroup = new ArrayList<String>();
                String[] resString = localCmdRes.getResultString();
                // a single entry means the path is seen by this node only
                if (resString.length != 1) {
                    for (String node : resString) {
                        tempGroup.add(node);
                        tmpgroupmap.put(node.toLowerCase(), tmpGroupIndex);
                    }
                    commonalityGroups.add(tempGroup);
                    Trace.out("Node " + localNodeName + " Starting a new group at index " + tmpGroupIndex + "for "
                            + Arrays.toString(resString));
                } else {
                    Trace.out("Alert: Path exists on local node " + localNodeName + ", but not shared");
                    localPresentAsLocal = true;
                }
                supersetMap.put(localNodeName.toLowerCase(), localCmdRes);
            }
            // HashMap order is arbitrary. A node already in a group, alone, or the local node does
            // not start a new group, so no node starts two groups.
            for (CommandResult cmdRs : tmpResultMap.values()) {
                List<String> tempGroup = new ArrayList<String>();
                String currentNodeName = cmdRs.getNodeName();
                String[] resString = cmdRs.getResultString();
                supersetMap.put(currentNodeName.toLowerCase(), cmdRs);

                // a single entry means the path is seen by this node only
                if (resString.length == 1) {
                    continue;
                }
                // Check whether the currentNode is present in any of the groups
                // already formed
                if (tmpgroupmap.containsKey(currentNodeName.toLowerCase())) {
                    continue;
                }
                // Check whether the currentNode is the localnode
                if (currentNodeName.equalsIgnoreCase(localNodeName)) {
                    continue;
                }
                // Index 0 is used by the local group, so later groups start at 1, even when the
                // local node had no group.
                tmpGroupIndex++;
                Trace.out("Node " + currentNodeName + " Starting a new group at index " + tmpGroupIndex + "for "
                        + Arrays.toString(resString));
                for (String node : resString) {
                    tempGroup.add(node);
                    tmpgroupmap.put(node.toLowerCase(), tmpGroupIndex);
                }
                commonalityGroups.add(tempGroup);

            }

            /* Sort the groups by size when only the local node sees its path */

            if (localPresentAsLocal) {
                Collections.sort(commonalityGroups, groupListComparator);
            }

            return new ArrayList<String>(tmpResultMap.keySet());

        } else if (cfsOp == Constants.CFS_OP_TYPE.FILE_DEL) {
            Trace.out("Processing Del phase result");
            List<String> warningNodes = null;
            // The exception is built up front with the accumulated results and groups, and thrown
            // only if some node failed to delete.
            RemotePathException warningException = new RemotePathException("1183", supersetMap.values().toArray(
                    new CommandResult[0]), commonalityGroups);

            for (int i = 0; i < cmdResults.length; i++) {
                if (cmdResults[i] != null && (cmdResults[i].getStatus() == false)) {
                    Trace.out("Warning on node: " + cmdResults[i].getNodeName());
                    String warning = "Warning: " + cmdResults[i].getOSString();
                    // Keys are lower-cased so repeated warnings for one node are merged.
                    warningException.setWarningNode(cmdResults[i].getNodeName().toLowerCase(), warning);
                }
            }

            warningNodes = warningException.getWarningNodes();
            if (warningNodes != null && warningNodes.size() != 0) {
                // return the warning scenario
                Trace.out("Warning on nodes: " + warningException.getWarningNodes());
                throw warningException;

            }

        } else
            Trace.out("Invalid operation type specified");

        // Reached after a clean delete phase, or after an unknown op type; returns every node seen
        // so far.
        return new ArrayList<String>(supersetMap.keySet());
    }

    /**
     * 
     * @param pathName Path that needs to be checked
     * @param nodeList Nodes that are part of the cluster
     * @param localNodeName the localnode
     * @return groups of nodes that share the given path
     * @throws InvalidNodeListException Invalid nodelist passed
     * @throws InvalidPathException Invalid path name passed
     * @throws ClusterException Generic Exception
     * @throws RemotePathException the path is only partially shared, or warnings occurred
     * note: in case of exception, the file path check may not have run, or it ran on a subset of the nodelist specified
     */
    public static List<List<String>> sharedPathExists(String pathName, String[] nodeList, String localNodeName)
            throws InvalidNodeListException, InvalidPathException, ClusterException, RemotePathException {
        // Temporary file name used on every node in all three extended-check phases.
        String tmpFile = "CFSFileName" + (int) (Math.random() * 9999) + String.valueOf(System.currentTimeMillis());
        List<List<String>> commonalityGroups = new ArrayList<List<String>>();
        // Check if the comandList is having any invalid entries, null entries in particular
        if (nodeList == null || nodeList.length == 0) {
            throw new InvalidNodeListException("Prkc", "1062");
        }
        // Null entries would otherwise fail later inside set building or the command setup.
        for (int i = 0; i < nodeList.length; i++) {
            if (nodeList[i] == null) {
                Trace.out("Node list has null at index: [" + i + "]");
                throw new InvalidNodeListException("Prkc", "1062");
            }
        }

        // Do some sanity check for local node passed
        validateLocalNode(localNodeName);

        if (pathName == null) {
            Trace.out("PathName passed is null");
            throw new InvalidPathException(MessageBundle.getMessageBundle(PrCtMsgID.facility).getMessage(
                    PrCtMsgID.NULL_FILE_PATH, true));
        }

        Trace.out("NodeList=" + Arrays.asList(nodeList));
        // create tmp list to hold all the nodes we want to check at next phase
        HashSet<String> tmpNodeSet = new HashSet<String>();
        // Duplicates are removed, but unlike isSharedPath the local node is kept, so it also
        // writes and lists the file.
        for (String node : nodeList) {
            tmpNodeSet.add(node);
        }

        String[] remoteNodes = tmpNodeSet.toArray(new String[tmpNodeSet.size()]);

        /* Execute the quick check first if the number of nodes does not exceed SPLIT_CHECK_THRESHOLD, or on non-Unix systems */
        try {
            // Few nodes, or a non-Unix system, try the cheaper check first. A true result returns
            // all nodes as one group.
            if (remoteNodes.length <= SPLIT_CHECK_THRESHOLD || IS_UNIX_SYSTEM == false) {
                Trace.out("Falling back to quick check mode");
                boolean result = isSharedPath(pathName, remoteNodes, localNodeName);
                if (result == true) {
                    commonalityGroups.add(Arrays.asList(remoteNodes));
                    return commonalityGroups;
                } else if (!IS_UNIX_SYSTEM) {
                    throw new ClusterException("1042");
                } else {
                    Trace.out("Fallback to quick check mode didn't help");
                }
            }
        } catch (ClusterOperationException cmdEx) {
            // On non-Unix systems, per-node results are packed into a RemotePathException; a node
            // with no result stops the copy, leaving later slots null.
            if (!IS_UNIX_SYSTEM) {
                NativeResult[] resultArray = new NativeResult[remoteNodes.length];
                try {
                    for (int i = 0; i < remoteNodes.length; i++) {
                        resultArray[i] = cmdEx.getNativeResult(remoteNodes[i]);
                    }
                } catch (NoSuchNodeException nse) {
                    Trace.out("No such Node exception" + nse.getMessage());
                }
                throw new RemotePathException("Prkn", "1042", resultArray);
            } else {
                // On Unix, a failed quick check is not final; the extended check below decides.
                Trace.out("Received exception in quick check mode. Ignoring..");
            }
        }
        /* If something went wrong in quick fall back check, it will continue here */
        Trace.out("Performing extended check for sharedness");

        Map<String, CommandResult> supersetResultMap = new HashMap<String, CommandResult>();
        // Write phase: only nodes that could create the file go on to the list and delete phases.
        List<String> nodesForListPhase = processExecutionResult(executeSharedPathCheck(remoteNodes, pathName, tmpFile,
                Constants.CFS_OP_TYPE.FILE_WRITE, localNodeName), supersetResultMap, null,
                Constants.CFS_OP_TYPE.FILE_WRITE, pathName, localNodeName);
        String[] nodesCpy = nodesForListPhase.toArray(new String[nodesForListPhase.size()]);
        Trace.out("Nodes passed at write phase: " + Arrays.toString(nodesCpy));
        // List phase: each node reports which nodes' files it sees, forming the sharing groups.
        List<String> nodesForDeletePhase = processExecutionResult(executeSharedPathCheck(nodesCpy, pathName, tmpFile,
                Constants.CFS_OP_TYPE.FILE_LIST, localNodeName), supersetResultMap, commonalityGroups,
                Constants.CFS_OP_TYPE.FILE_LIST, null, localNodeName);
        // Delete phase: removes the files; failures here only raise a warning RemotePathException.
        processExecutionResult(executeSharedPathCheck(nodesCpy, pathName, tmpFile, Constants.CFS_OP_TYPE.FILE_DEL,
                localNodeName), supersetResultMap, commonalityGroups, Constants.CFS_OP_TYPE.FILE_DEL, null,
                localNodeName);
        // Fully shared only when every distinct node passed write and list; otherwise the groups
        // are thrown with the largest or local group first.
        if (nodesForDeletePhase.size() == remoteNodes.length) {
            Trace.out("All nodes passed the sharedness check");
        } else {
            Trace.out("Nodes partially share given path");
            Trace.out("Preferred list of nodes size: "
                    + ((commonalityGroups.size() > 0) ? commonalityGroups.get(0).size() : "None"));
            throw new RemotePathException("1180", supersetResultMap.values().toArray(new CommandResult[0]),
                    commonalityGroups);
        }
        return commonalityGroups;

    }

}
