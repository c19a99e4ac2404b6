/*
 * Routes Windows security operations to native calls in WinSecurityNative or, for a subset, to a
 * RemoteExecCommand run on another node. The operations cover administrator and account checks,
 * privilege grants, ACL changes, service and group management, and SID lookups. Construction fails
 * on a Unix system, so an instance can only exist on a non-Unix host. Every method except the two
 * SID migration methods reports through a caller-supplied NativeResult instead of a return value;
 * those two create their own result and throw on failure. The remote-capable methods share one
 * shape. With isLocalExecution set, they call the native method and return. Otherwise they build a
 * positional argument array, run the remote command named by a CommandType constant, and, for the
 * check-style calls, rewrite the boolean result from the text the remote side returned.
 */
package oracle.cluster.impl.winsecurity;

import oracle.cluster.impl.winsecurity.WinSecurityCommand.CommandType;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.util.Utils;

/**
 * Package-private facade with no fields. Every call is independent, so nothing has to be called in
 * any particular order after construction.
 */
class WinSecuritySystem {

    /**
     * Builds a NativeSystem only to test the platform and does not keep it. Callers must handle
     * WindowsSecurityException before they can use any other method.
     */
    WinSecuritySystem() throws WindowsSecurityException {
        NativeSystem nativeSys = (new SystemFactory()).CreateSystem();
        if (nativeSys.isUnixSystem()) {
            /* Currently this module only runs on windows */
            throw new WindowsSecurityException(PrCzMsgID.INVALID_PLATFORM);
        }
    }

    /**
     * Checks whether username is an administrator, either locally or on node through remote
     * execution. The answer is left in nativeResult's boolean result.
     */
    void checkAdministrator(String username, String node, String srcLoc, String destLoc,
            boolean isLocalExecution, NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            // The local path does no text parsing; whatever the native call writes into
            // nativeResult is the final answer.
            WinSecurityNative.isAdministrator(username, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // The username is the only argument handed to the remote command.
        String[] args = new String[1];
        args[0] = username;
        Trace.out("creating remotexec command srvmIsAdmin on node " + node);
        // The command name is the CommandType constant's string form. srcLoc and destLoc are
        // passed through untouched.
        cmd = new RemoteExecCommand(CommandType.isAdministrator.toString(),
                args, null, node, null, srcLoc, destLoc, nativeResult, true);
        cmd.execute();

        // Reads the execution status before the output is parsed. On failure, the OS strings
        // collected during the run are wrapped in a NativeException and attached to the result.
        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        // Output arrives as an array of lines; for the trace only, the lines are joined with the
        // platform line separator and trimmed.
        String[] output = nativeResult.getResultString();
        if (output != null) {
            Trace.out("Output from node (" + node + ") is ("
                    + Utils.getString(output, System.getProperty("line.separator")).trim()
                    + ")");
        }
        else {
            Trace.out("Output from node (" + node + ") is " + "null");
        }

        // The final verdict is true only when output is non-null and its first line, trimmed,
        // equals TRUE ignoring case. For example, {" true ", "x"} gives true, while {"yes"} or
        // null gives false. This overwrites the boolean that execute set, but it does not clear
        // any exception attached above.
        if ((null != output) && "TRUE".equalsIgnoreCase(output[0].trim())) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * Same flow as checkAdministrator, but it asks whether the user account exists.
     */
    void checkUserExist(String username, String node, String srcLoc, String destLoc,
            boolean isLocalExecution, NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            // Unlike the administrator check, the local native call also receives node.
            WinSecurityNative.checkUserAccountOnNode(username, node, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // As in the administrator check, only the username is sent to the remote side.
        String[] args = new String[1];
        args[0] = username;
        Trace.out("creating remotexec command srvmIsUserExist on node " + node);
        cmd = new RemoteExecCommand(CommandType.isUserExist.toString(), args, null,
                node, null, srcLoc, destLoc, nativeResult, true);
        cmd.execute();

        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        String[] output = nativeResult.getResultString();
        if (output != null) {
            Trace.out("Output from node (" + node + ") is ("
                    + Utils.getString(output, System.getProperty("line.separator")).trim()
                    + ")");
        }
        else {
            Trace.out("Output from node (" + node + ") is " + "null");
        }

        // Same first-line TRUE rule as the administrator check; any other first line, or a null
        // output, yields false.
        if ((null != output) && "TRUE".equalsIgnoreCase(output[0].trim())) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * Always a direct native call; there is no remote branch, so the native layer receives
     * nodeName itself.
     */
    void setServiceUserForHome(String username, String oracleHomeKey, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to set service user for node " + nodeName);
        WinSecurityNative.setServiceUserForHome(username, oracleHomeKey, nodeName,
                nativeResult);
    }

    /**
     * Native pass-through that takes only the node, with no home key or path.
     */
    void getServiceUserForOhome(String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to get service user for node " + nodeName);
        WinSecurityNative.getServiceUserForOhome(nodeName, nativeResult);
    }

    /**
     * Same as getServiceUserForOhome, but the home is identified by its path.
     */
    void getServiceUserFromOhomePath(String homePath, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to get service user from path " + homePath
                + " for node " + nodeName);
        WinSecurityNative.getServiceUserFromOhomePath(homePath, nodeName, nativeResult);
    }

    /**
     * Native pass-through; the trace is the only Java-side work.
     */
    void checkServiceUserLocalSystem(String homePath, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to check if service user is LSA for node "
                + nodeName);
        WinSecurityNative.isServiceUserLocalSystem(homePath, nodeName, nativeResult);
    }

    /**
     * Native pass-through; homePath and nodeName go straight to the native call.
     */
    void checkServiceUserPasswordRequired(String homePath, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to check if service user requires password for node "
                + nodeName);
        WinSecurityNative
                .isServiceUserPasswordRequired(homePath, nodeName, nativeResult);
    }

    /**
     * Native pass-through; homeTypeStr is passed as a string and is not parsed here.
     */
    void setOracleHomeType(String homeTypeStr, String oracleHomeKey, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to set home type for node " + nodeName
                + " homeKey " + oracleHomeKey);
        WinSecurityNative.setOracleHomeType(homeTypeStr, oracleHomeKey, nodeName,
                nativeResult);
    }

    /**
     * Native pass-through that reads back the value setOracleHomeType stores for the same key and
     * node.
     */
    void getOracleHomeType(String oracleHomeKey, String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to get home type for node " + nodeName
                + " homeKey " + oracleHomeKey);
        WinSecurityNative.getOracleHomeType(oracleHomeKey, nodeName, nativeResult);
    }

    /**
     * Checks whether username holds the privileges required for homeTypeStr. Success is signalled
     * by a specific marker string rather than TRUE.
     */
    void checkUserPrivilege(String username, String homeTypeStr, String nodeName,
            String srcLoc, String destLoc, boolean isLocalExecution,
            NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            // The local call gets no node because it runs in this process.
            WinSecurityNative.checkUserPrivilege(username, homeTypeStr, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // Two positional arguments: username first, home type second.
        String[] args = new String[2];
        args[0] = username;
        args[1] = homeTypeStr;

        Trace.out("creating remotexec command Check User Priv on node " + nodeName);
        cmd = new RemoteExecCommand(CommandType.checkUserPrivilege.toString(), args,
                null, nodeName, null, srcLoc, destLoc, nativeResult, true);
        cmd.execute();

        // Failure handling matches the other remote checks: the OS strings become an attached
        // NativeException.
        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        // Reads the single string result, not the line array the other remote checks use.
        String output = nativeResult.getStringResult();
        Trace.out("output from remote node is " + output);
        // The whole string is compared ignoring case but without trimming. For example,
        // "winsec_no_missing_priv_msg" gives true, but the same text with a trailing newline gives
        // false.
        if ((null != output)
                && "WINSEC_NO_MISSING_PRIV_MSG".equalsIgnoreCase(output)) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * Native pass-through; nodeName goes to the native call, so there is no remote-exec branch.
     */
    void grantPrivilegeToUser(String username, String homeTypeStr, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to grant" + username + " privilege for home type "
                + homeTypeStr + "on node " + nodeName);
        WinSecurityNative.grantPrivilegeToUser(username, homeTypeStr, nodeName,
                nativeResult);
    }

    /**
     * Native pass-through that mirrors grantPrivilegeToUser with the same three identifying
     * arguments.
     */
    void revokePrivilegeFromUser(String username, String homeTypeStr, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to revoke " + username + " privilege on"
                + nodeName);
        WinSecurityNative.revokePrivilegeFromUser(username, homeTypeStr, nodeName,
                nativeResult);
    }

    /**
     * Sets ACL entries for username on path, either locally or through remote execution. Unlike
     * the check methods, it does no post-processing of the result.
     */
    void setAclForUser(String username, String path, String storageTypeStr,
            String permissionTypeStr, String inheritable, String nodeName,
            String installUser, String excludePath, String sizeExcludePath,
            String checkForAcfs, String srcLoc, String destLoc,
            boolean isLocalExecution, NativeResult nativeResult) {
        /* Check to see if we have to execute locally */
        if (isLocalExecution) {
            // nodeName is not passed locally; it is used only for routing and tracing in the
            // remote branch.
            WinSecurityNative.setAclsForUser(username, path, storageTypeStr,
                    permissionTypeStr, inheritable, installUser, excludePath,
                    sizeExcludePath, checkForAcfs, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // Nine positional arguments. Their order must stay aligned with the local native call's
        // parameter order, from username through checkForAcfs.
        String[] args = new String[9];
        args[0] = username;
        args[1] = path;
        args[2] = storageTypeStr;
        args[3] = permissionTypeStr;
        args[4] = inheritable;
        args[5] = installUser;
        args[6] = excludePath;
        args[7] = sizeExcludePath;
        args[8] = checkForAcfs;

        Trace.out("creating remotexec command Set Acl For User " + args[0] + " on node "
                + nodeName);
        cmd = new RemoteExecCommand(CommandType.setAclForUser.toString(), args, null,
                nodeName, null, srcLoc, destLoc, nativeResult, true);
        // No status or output handling follows, so nativeResult holds whatever the remote command
        // left in it.
        cmd.execute();
    }

    /**
     * Revokes ACL entries. It carries only the five core ACL parameters, without the install user,
     * exclude paths or ACFS flag.
     */
    void revokeAclForUser(String username, String path, String storageTypeStr,
            String permissionTypeStr, String inheritable, String nodeName,
            String srcLoc, String destLoc, boolean isLocalExecution,
            NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            WinSecurityNative.revokeAclsForUser(username, path, storageTypeStr,
                    permissionTypeStr, inheritable, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // Five positional arguments, in the same order as the local native call.
        String[] args = new String[5];
        args[0] = username;
        args[1] = path;
        args[2] = storageTypeStr;
        args[3] = permissionTypeStr;
        args[4] = inheritable;

        Trace.out("creating remotexec command Revoke Acl For User" + args[0]
                + " on node " + nodeName);
        cmd = new RemoteExecCommand(CommandType.revokeAclForUser.toString(), args,
                null, nodeName, null, srcLoc, destLoc, nativeResult, true);
        // As with setAclForUser, the result is left exactly as the remote command filled it.
        cmd.execute();
    }

    /**
     * Verifies ACL entries. The remote branch converts the first output line into the boolean
     * result, as the other check methods do.
     */
    void checkAclForUser(String username, String path, String storageTypeStr,
            String permissionTypeStr, String inheritable, String nodeName,
            String srcLoc, String destLoc, boolean isLocalExecution,
            NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            WinSecurityNative.checkAclsForUser(username, path, storageTypeStr,
                    permissionTypeStr, inheritable, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        String[] args = new String[5];
        args[0] = username;
        args[1] = path;
        args[2] = storageTypeStr;
        args[3] = permissionTypeStr;
        args[4] = inheritable;

        Trace.out("creating remotexec command Check Acl For User " + args[0]
                + " on node " + nodeName);
        cmd = new RemoteExecCommand(CommandType.checkAclForUser.toString(), args, null,
                nodeName, null, srcLoc, destLoc, nativeResult, true);
        cmd.execute();

        // Attaches a NativeException built from the OS strings when the remote run reports
        // failure.
        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        String[] output = nativeResult.getResultString();
        if (output != null) {
            // Only the first output line is traced here, unlike the joined trace in the other
            // checks.
            Trace.out("output from remote node is " + output[0]);
        }

        // True only for a non-null output whose first line, trimmed, is TRUE ignoring case;
        // otherwise false.
        if ((null != output) && "TRUE".equalsIgnoreCase(output[0].trim())) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * Adds ACL entries. It takes the same parameters and argument order as setAclForUser but calls
     * the add variant locally and remotely.
     */
    void addAclForUser(String username, String path, String storageTypeStr,
            String permissionTypeStr, String inheritable, String nodeName,
            String installUser, String excludePath, String sizeExcludePath,
            String checkForAcfs, String srcLoc, String destLoc,
            boolean isLocalExecution, NativeResult nativeResult) {
        /* Check to see if we need to execute locally */
        if (isLocalExecution) {
            WinSecurityNative.addAclsForUser(username, path, storageTypeStr,
                    permissionTypeStr, inheritable, installUser, excludePath,
                    sizeExcludePath, checkForAcfs, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // Nine positional arguments, matching setAclForUser's layout slot for slot.
        String[] args = new String[9];
        args[0] = username;
        args[1] = path;
        args[2] = storageTypeStr;
        args[3] = permissionTypeStr;
        args[4] = inheritable;
        args[5] = installUser;
        args[6] = excludePath;
        args[7] = sizeExcludePath;
        args[8] = checkForAcfs;

        Trace.out("creating remotexec command Add Acl For User " + args[0] + " on node "
                + nodeName);
        cmd = new RemoteExecCommand(CommandType.addAclForUser.toString(), args, null,
                nodeName, null, srcLoc, destLoc, nativeResult, true);
        // No result post-processing; the remote command's outcome stands.
        cmd.execute();
    }

    /**
     * Native pass-through; the password is handed to the native layer and is not included in the
     * trace.
     */
    void updateService(String servicename, String binPath, String password,
            String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to update service for node " + nodeName
                + " service name " + servicename);
        WinSecurityNative.updateService(servicename, binPath, password, nodeName,
                nativeResult);
    }

    /**
     * Creates a service on nodeName. Four of its settings arrive as decimal strings and are
     * converted before the native call.
     */
    void createService(String servicename, String displayName, String desiredAccessStr,
            String serviceTypeStr, String startTypeStr, String errorControlStr,
            String binPath, String loadOrder, String[] dependencies, String username,
            String password, String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to create service for node " + nodeName
                + " service name " + servicename);

        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so a bad
        // value aborts before any native call. For example, "16" becomes 16, while "0x10" throws.
        int desiredAccess = Integer.parseInt(desiredAccessStr);
        int serviceType = Integer.parseInt(serviceTypeStr);
        int startType = Integer.parseInt(startTypeStr);
        int errorControl = Integer.parseInt(errorControlStr);

        // dependencies is passed as an array together with the four parsed ints.
        WinSecurityNative.createService(servicename, displayName, desiredAccess,
                serviceType, startType, errorControl, binPath, loadOrder, dependencies,
                username, password, nodeName, nativeResult);
    }

    /**
     * Native pass-through identified by service name and node only.
     */
    void deleteService(String servicename, String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to delete service for node " + nodeName
                + " service name " + servicename);
        WinSecurityNative.deleteService(servicename, nodeName, nativeResult);
    }

    /**
     * Native pass-through; the verdict is whatever the native call writes into nativeResult.
     */
    void checkServiceRunningAsLocalSystem(String servicename, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to check if service is running as LSA on node "
                + nodeName + " service name " + servicename);
        WinSecurityNative.isServiceRunningAsLocalSystem(servicename, nodeName,
                nativeResult);
    }

    /**
     * Native pass-through that looks up the account a named service runs as.
     */
    void getServiceUser(String servicename, String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to get service user on node " + nodeName
                + " service name " + servicename);
        WinSecurityNative.getServiceUser(servicename, nodeName, nativeResult);
    }

    /**
     * Native pass-through that narrows services by both username and homePath.
     */
    void getAllServicesForHome(String username, String homePath, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to get all services for user on node "
                + nodeName + " home path " + homePath);
        WinSecurityNative.getAllServicesForHome(username, homePath, nodeName,
                nativeResult);
    }

    /**
     * Native pass-through; the password is not included in the trace.
     */
    void updateAllHomeServicesPasswd(String username, String password, String homePath,
            String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to update password for all services on node "
                + nodeName + " home path " + homePath);
        WinSecurityNative.updateAllHomeServicesPasswd(username, password, homePath,
                nodeName, nativeResult);
    }

    /**
     * Like getAllServicesForHome, but filtered by user only, with no home path.
     */
    void getAllServicesUser(String username, String nodeName, NativeResult nativeResult) {
        Trace.out("calling native method to get all services for user on node "
                + nodeName + " username " + username);
        WinSecurityNative.getAllServicesUser(username, nodeName, nativeResult);
    }

    /**
     * Native pass-through; it is the user-scoped counterpart of updateAllHomeServicesPasswd.
     */
    void updateAllUserServicesPasswd(String username, String password, String nodeName,
            NativeResult nativeResult) {
        Trace.out("calling native method to update password for all services on node "
                + nodeName + " user name " + username);
        WinSecurityNative.updateAllUserServicesPasswd(username, password, nodeName,
                nativeResult);
    }

    /**
     * Native pass-through that takes a group name and description.
     */
    void createOSGroup(String groupName, String groupDesc, String nodeName,
            NativeResult result) {
        Trace.out("calling native method to create group " + groupName + " on node "
                + nodeName);
        WinSecurityNative.createOSGroup(groupName, groupDesc, nodeName, result);
    }

    /**
     * Native pass-through identified by group name and node.
     */
    void deleteOSGroup(String groupName, String nodeName, NativeResult result) {
        Trace.out("calling native method to create group " + groupName + " on node "
                + nodeName);
        WinSecurityNative.deleteOSGroup(groupName, nodeName, result);
    }

    /**
     * Native pass-through; the existence answer is left in result.
     */
    void checkOSGroupExists(String groupName, String nodeName, NativeResult result) {
        Trace.out("calling native method to check if group " + groupName
                + " exists on node " + nodeName);
        WinSecurityNative.checkOSGroupExists(groupName, nodeName, result);
    }

    /**
     * Native pass-through that adds member to groupName on nodeName.
     */
    void addMemberToOSGroup(String groupName, String member, String nodeName,
            NativeResult result) {
        Trace.out("calling native method to add " + member + " to group " + groupName
                + " on node " + nodeName);
        WinSecurityNative.addMemberToOSGroup(groupName, member, nodeName, result);
    }

    /**
     * Native pass-through that mirrors addMemberToOSGroup.
     */
    void removeMemberFromOSGroup(String groupName, String member, String nodeName,
            NativeResult result) {
        Trace.out("calling native method to remove " + member + " from group " + groupName
                + " on node " + nodeName);
        WinSecurityNative.removeMemberFromOSGroup(groupName, member, nodeName, result);
    }

    /**
     * recurse arrives as a string and is converted here.
     */
    void checkMemberOfOSGroup(String groupName, String member, String recurse,
            String nodeName, NativeResult result) {
        Trace.out("calling native method to check if " + member + " is present in group "
                + groupName + " on node " + nodeName);

        // Boolean.parseBoolean yields true only for "true" in any letter case; null, "yes" or "1"
        // all become false.
        WinSecurityNative.checkMemberOfOSGroup(groupName, member,
                Boolean.parseBoolean(recurse), nodeName, result);
    }

    /**
     * Native pass-through; it takes no node, so the lookup is not routed to another host from
     * here.
     */
    void getUsernameFromSid(String sid, NativeResult nativeResult) {
        Trace.out("Calling native method to convert : " + sid + " : to username");
        WinSecurityNative.getUsernameFromSid(sid, nativeResult);
    }

    /**
     * Unlike most methods, it creates its own NativeResult and reports failure by throwing.
     */
    void migrateDBServiceSidsForUpgrade() throws WindowsSecurityException {
        NativeResult nativeResult = new NativeResult();
        Trace.out("calling native method to migrate DB sids during upgrade ");

        WinSecurityNative.migrateDBServiceSidsForUpgrade(nativeResult);

        // Checks getStatus rather than getBooleanResult, so success means the native operation
        // completed.
        if (!nativeResult.getStatus()) {
            Exception e = nativeResult.getException();
            Trace.out("native operation failed with " + e.getMessage());
            // The native exception is kept as the cause of the thrown WindowsSecurityException.
            throw new WindowsSecurityException(PrCzMsgID.MIGRATE_DB_SIDS_UPGRADE_FAILED,
                    e);
        }
    }

    /**
     * Same pattern as the upgrade migration, but with the downgrade native call and message ID.
     */
    void migrateDBServiceSidsForDowngrade() throws WindowsSecurityException {
        NativeResult nativeResult = new NativeResult();
        Trace.out("calling native method to migrate DB sids during downgrade ");

        WinSecurityNative.migrateDBServiceSidsForDowngrade(nativeResult);

        // A false status means failure; the cause comes from the result's stored exception.
        if (!nativeResult.getStatus()) {
            Exception e = nativeResult.getException();
            Trace.out("native operation failed with " + e.getMessage());
            throw new WindowsSecurityException(
                    PrCzMsgID.MIGRATE_DB_SIDS_DOWNGRADE_FAILED, e);
        }
    }

    /**
     * Checks whether username is a managed service account, using the same local or remote flow as
     * checkAdministrator.
     */
    void checkIsUserGroupMSA(String username, String node, String srcloc,
            String destloc, boolean isLocalExecution, NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            WinSecurityNative.isUserGroupMSA(username, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // The username is the only remote argument.
        String[] args = new String[1];
        args[0] = username;
        Trace.out("creating remotexec command srvmIsUserGroupMSA on node " + node);
        cmd = new RemoteExecCommand(CommandType.isUserGroupMSA.toString(), args, null,
                node, null, srcloc, destloc, nativeResult, true);
        cmd.execute();

        // Failure leaves a NativeException built from the OS strings on the result.
        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        String[] output = nativeResult.getResultString();
        if (output != null) {
            Trace.out("Output from node (" + node + ") is ("
                    + Utils.getString(output, System.getProperty("line.separator")).trim()
                    + ")");
        }
        else {
            Trace.out("Output from node (" + node + ") is " + "null");
        }

        // The first output line, trimmed, must be TRUE ignoring case; otherwise the result is
        // false.
        if ((null != output) && "TRUE".equalsIgnoreCase(output[0].trim())) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * Public, unlike the other methods. The trace runs before the branch, so both the local and
     * remote paths log it.
     */
    public void checkHomeServiceUserGMSA(String homePath, String nodeName,
            String srcLoc, String destLoc, boolean isLocalExecution,
            NativeResult nativeResult) {
        Trace.out("calling native method to check if service user is GMSA on node "
                + nodeName);

        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            // The local call receives only homePath; nodeName is used just for tracing and remote
            // routing.
            WinSecurityNative.isServiceUserGMSA(homePath, nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // The home path, not a username, is the single remote argument.
        String[] args = new String[1];
        args[0] = homePath;
        Trace.out("creating remotexec command isServiceUserGMSA on node " + nodeName);
        cmd = new RemoteExecCommand(CommandType.isHomeServiceUserGMSA.toString(), args,
                null, nodeName, null, srcLoc, destLoc, nativeResult, true);
        cmd.execute();

        // Attaches a NativeException from the OS strings when the remote run fails.
        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        String[] output = nativeResult.getResultString();
        if (output != null) {
            Trace.out("Output from node (" + nodeName + ") is ("
                    + Utils.getString(output, System.getProperty("line.separator")).trim()
                    + ")");
        }
        else {
            Trace.out("Output from node (" + nodeName + ") is " + "null");
        }

        // Same TRUE first-line rule as the other remote checks.
        if ((null != output) && "TRUE".equalsIgnoreCase(output[0].trim())) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * Native pass-through with no node, so it resolves the name only through the local native
     * call.
     */
    void getVirtualAccountGroupName(String oracleHomeName, NativeResult nativeResult) {
        Trace.out("Calling native method to convert : " + oracleHomeName
                + " : to virtual home service  username");
        WinSecurityNative.getVirtualAccountGroupName(oracleHomeName, nativeResult);
    }

    /**
     * Checks whether the target is a domain controller; the local native call takes no arguments
     * beyond the result.
     */
    void checkDomainController(String node, String srcLoc, String destLoc,
            boolean isLocalExecution, NativeResult nativeResult) {
        /* Check to see if we are supposed to execute locally */
        if (isLocalExecution) {
            WinSecurityNative.checkDomainController(nativeResult);
            return;
        }

        /* We are supposed to execute remotely */
        RemoteExecCommand cmd = null;
        // No arguments are sent; the command name alone identifies the check.
        String[] args = null;
        Trace.out("creating remotexec command srvmIsDomainController on node " + node);
        cmd = new RemoteExecCommand(CommandType.isDomainController.toString(), args,
                null, node, null, srcLoc, destLoc, nativeResult, true);
        cmd.execute();

        // Failure attaches a NativeException made from the OS strings.
        if (!nativeResult.getBooleanResult()) {
            /* Something went wrong */
            nativeResult.setException(new NativeException(nativeResult.getOSStrings()));
        }

        String[] output = nativeResult.getResultString();
        if (output != null) {
            Trace.out("Output from node (" + node + ") is ("
                    + Utils.getString(output, System.getProperty("line.separator")).trim()
                    + ")");
        }
        else {
            Trace.out("Output from node (" + node + ") is " + "null");
        }

        // The verdict comes from the first output line, TRUE ignoring case, or is false when
        // output is null.
        if ((null != output) && "TRUE".equalsIgnoreCase(output[0].trim())) {
            nativeResult.setBooleanResult(true);
        }
        else {
            nativeResult.setBooleanResult(false);
        }
    }

    /**
     * No node or execution flag, so there is no remote variant of this check.
     */
    void checkWin8OrAbove(NativeResult nativeResult) {
        WinSecurityNative.checkWin8OrAbove(nativeResult);
    }

    /**
     * Same shape as checkWin8OrAbove: a direct native call with no tracing.
     */
    void checkWin7OrAbove(NativeResult nativeResult) {
        WinSecurityNative.checkWin7OrAbove(nativeResult);
    }
}
