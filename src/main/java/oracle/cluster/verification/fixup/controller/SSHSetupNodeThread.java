/*
 * Prepares cluster nodes for SSH user equivalence, one node per thread: staging the exectask
 * helper files, collecting RSA host keys with ssh-keyscan, finding which nodes share a home
 * directory, pulling public key files back to the local node and pushing the export files out.
 * Each subclass's run method branches once on m_isLocalNode, using an SFTP session for remote
 * nodes and local file or ClusterCmd operations for the local node. Results go only into m_result,
 * where run sets status 1 on success and 2 with an error description on failure, for callers to
 * read through getResult. The host key and public key threads append to shared export files
 * through static synchronized methods, so their writes run one at a time.
 */
package oracle.cluster.verification.fixup.controller;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.RemoteFactory;
import oracle.cluster.remote.SecureFileTransfer;
import oracle.cluster.remote.SecureFileTransferException;
import oracle.cluster.verification.fixup.SSHSetupConstants;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Base thread class used by the SSH setup fix
 */
public abstract class SSHSetupNodeThread extends Thread implements SSHSetupConstants {

    /**
     * The node for which we are working on
     */
    protected String m_node;
    
    /**
     * Result object for the work
     */
    protected Result m_result;
    
    /**
     * UserInfo based on which we should perform the operations
     */
    protected UserInfo m_userInfo;
    
    /**
     * Denotes whether the thread is being executed on local node.
     */
    protected boolean m_isLocalNode;
    
    /**
     * User name to perform operations. This is null if no user info was given.
     */
    protected String m_userName;
        

    /**
     * Constructs the thread
     * @param node
     * @param userInfo
     */
    private SSHSetupNodeThread(String node, UserInfo userInfo) {
        // Being private, this constructor can only be reached from the nested subclasses below, so
        // all threads of this kind are declared in this class.
        m_node = node;
        // Computed once here; every subclass run method branches on this flag to choose between
        // SFTP to a remote node and direct local operations.
        m_isLocalNode = VerificationUtil.isLocalNode(m_node);
        
        m_userInfo = userInfo;
        
        // m_userName is only filled when a UserInfo is given, so for generateRSAHostKeyThread,
        // which passes null, it stays null; it only appears in connection failure messages.
        if (m_userInfo != null) {
            // Falls back to the root user name when the given name is not a good string, so error
            // messages still name the account that was used.
            m_userName = VerificationUtil.isStringGood(m_userInfo.getUsername()) ? 
                            m_userInfo.getUsername() : Utils.getRootUserName();
        }
                
        // One Result per node; run records status and error descriptions here instead of throwing,
        // and callers fetch it through getResult.
        m_result = new Result(m_node);
        // Calls the abstract getOperation during construction, which works because each override
        // here returns a literal and reads no subclass field; for example node "n1" with
        // SetupWorkDirectoryThread gives the thread name "n1_workDirSetup_thread".
        this.setName(getNode() + getOperation());
    }
    
    /**
     * @return the node associated with this thread
     */
    public String getNode() {
        return m_node;
    }

    /**
     * the result of the work
     */
    public Result getResult() {
        // Each run method in this class sets a status on both its success and its caught-exception
        // paths, so the value is only complete once run has returned.
        return m_result;
    }
    
    /**
     * the operation done by the thread.
     * @return operation done 
     */
    public abstract String getOperation();


    /**
     * This thread sets up the directory with proper permissions for 
     *  SSH key generation and program exectask execution
     */
    public static class SetupWorkDirectoryThread extends SSHSetupNodeThread {

        /**
         * Constructs the thread
         * @param node
         * @param userInfo
         */
        public SetupWorkDirectoryThread(String node, UserInfo userInfo) {
            // Needs a UserInfo for the remote branch, where it is handed to RemoteFactory to open
            // the SFTP session.
            super(node, userInfo);
        }

        /**
         * On a remote node the work directory is created under DEST_LOC if needed and only the two
         * exectask files are replaced; on the local node the whole directory is removed and
         * rebuilt with ClusterCmd.
         */
        public void run() {

            Trace.out("Setting up work directory on node (" + m_node + ")");
                        
            SecureFileTransfer sftp = null;
            try {
                
                // The remote branch opens its own SFTP session and closes it on both the success
                // path and the inner failure path.
                if (!m_isLocalNode) {
                    
                    // Session creation can throw InvalidArgsException or
                    // SecureFileTransferException; both are caught by the outer handlers and
                    // reported with message 9086 naming the node and user, apart from failures
                    // during the transfer steps.
                    sftp = RemoteFactory.getInstance().getSecureFileTransfer(m_node, m_userInfo);
                     try { 

                         Trace.out("Changing the local directory to (" + CVU_SUBDIR_LOC + ")");
                         // Sets the local side of the session to CVU_SUBDIR_LOC so that the bare
                         // exectask file names given to put below are read from that local
                         // directory.
                         sftp.lcd(CVU_SUBDIR_LOC);

                         Trace.out("Checking existence of path  (" + DEST_LOC + ") on node " +
                                   m_node);
                         // DEST_LOC must already exist on the remote node; it is never created
                         // here, and when it is absent the thread records the failure and returns
                         // early.
                         if (sftp.isExist(DEST_LOC)) {
                             Trace.out("Path (" + DEST_LOC + ") Exists on node " +
                                       m_node);
                         } else {
                             // Disconnects before the early return because the return skips the
                             // disconnect that follows the successful path.
                             sftp.disconnect();
                             // Uses message 9016 from s_msgBundle, unlike the other failures here,
                             // which use s_gMsgBundle.
                             m_result.setStatus(2);
                             String errorMsg = s_msgBundle.getMessage("9016", 
                                                                      true);
                             VerificationUtil.traceAndLogError(errorMsg);
                             m_result.addErrorDescription(new ErrorDescription(errorMsg));
                             VerificationUtil.traceAndLogError("DEST LOC does not exists on node " +
                                              m_node);
                             return;
                         }

                         // Moving into DEST_LOC makes the relative SSH_SETUP_WORK_DIR_NAME below
                         // resolve under it on the remote node.
                         sftp.cd(DEST_LOC);

                         // Creates the directory only when missing; an existing directory is kept
                         // together with whatever it holds except the exectask files handled
                         // below.
                         if (!sftp.isExist(SSH_SETUP_WORK_DIR_NAME)) {
                             Trace.out("Directory(" + SSH_SETUP_WORK_DIR_NAME + 
                                       ") does not exist on node " + m_node);

                             Trace.out("Creating directory (" + SSH_SETUP_WORK_DIR_NAME + 
                                       ") on node " + m_node);
                             sftp.mkdir(SSH_SETUP_WORK_DIR_NAME);
                             Trace.out("Directory(" + SSH_SETUP_WORK_DIR_NAME + 
                                       " created on node " + m_node);
                         }

                         //if directory is created, 777(octal) permission is required,
                         //with the sticky bit set so that files in it can only be
                         //removed or replaced by their owner.
                         //In any case this permission is required.
                         sftp.chmod(01777, SSH_SETUP_WORK_DIR_NAME);


                         Trace.out("Changing to directory (" + SSH_SETUP_WORK_DIR_NAME + 
                                   ") on node " + m_node);
                         // After this cd every bare file name given to rm, put and chmod refers to
                         // a file inside the work directory.
                         sftp.cd(SSH_SETUP_WORK_DIR_NAME);
                         Trace.out("Changed to directory (" + SSH_SETUP_WORK_DIR_NAME + 
                                   ") on node " + m_node);


                         // Any exectask binary left from an earlier run is removed before the new
                         // copy is uploaded.
                         if (sftp.isExist("exectask" + EXECTASK_EXTN)) {
                             Trace.out("Exectask executable (exectask" + EXECTASK_EXTN + 
                                       ") Already exists on node " +
                                       m_node + " Removing it.");
                             sftp.rm("exectask" + EXECTASK_EXTN);
                             Trace.out("Exectask executable (exectask" + EXECTASK_EXTN + 
                                       ") Successfully deleted from node " + 
                                       m_node);
                         }

                         // The wrapper script is handled the same way as the binary: an old copy
                         // is removed before the upload.
                         if (sftp.isExist("exectask" + EXECTASK_SCRIPT_EXTN)) {
                             Trace.out("Exectask wrapper script (exectask" + 
                                       EXECTASK_SCRIPT_EXTN + ") Already exists" +
                                       " on node " + m_node + " Removing it.");
                             sftp.rm("exectask" + EXECTASK_SCRIPT_EXTN);
                             Trace.out("Exectask wrapper script (exectask" + 
                                       EXECTASK_SCRIPT_EXTN + ") Successfully deleted" +
                                       " from node " + m_node);
                         }

                         Trace.out("Copying (exectask" + EXECTASK_EXTN + 
                                   ") to directory" + " (" + 
                                   SSH_SETUP_WORK_DIR_NAME + ") on node " + m_node);

                         // The source name resolves against the local directory set by lcd and the
                         // target name against the remote work directory, so the file keeps the
                         // same name on both sides.
                         sftp.put("exectask" + EXECTASK_EXTN, 
                                  "exectask" + EXECTASK_EXTN);
                         Trace.out("Copied (exectask" + EXECTASK_EXTN + 
                                   ") to directory " + "(" + 
                                   SSH_SETUP_WORK_DIR_NAME + ") on node " + m_node);

                         Trace.out("Changing permissions of (exectask" + 
                                   EXECTASK_EXTN + ") to 755");
                         // 0755 gives the owner read, write and execute and everyone else read and
                         // execute, so other users can run the helper from the shared work
                         // directory.
                         sftp.chmod(0755, "exectask" + EXECTASK_EXTN);


                         Trace.out("Copying (exectask" + EXECTASK_SCRIPT_EXTN + 
                                   ") to " + "directory (" + 
                                   SSH_SETUP_WORK_DIR_NAME + ") on node " + 
                                   m_node);

                         // The wrapper script is uploaded from the same local directory and then
                         // given the same 0755 mode as the binary.
                         sftp.put("exectask" + EXECTASK_SCRIPT_EXTN, 
                                  "exectask" + EXECTASK_SCRIPT_EXTN);
                         Trace.out("Copied (exectask" + EXECTASK_SCRIPT_EXTN + 
                                   ") " + " to directory (" + 
                                   SSH_SETUP_WORK_DIR_NAME + ") on node " + 
                                   m_node);

                         Trace.out("Changing permissions of " + " (exectask" + 
                                   EXECTASK_SCRIPT_EXTN + ") to 755");
                         sftp.chmod(0755, "exectask" + EXECTASK_SCRIPT_EXTN);

                         Trace.out("Permissions changed successfully.");

                         // Status 1 is only reached after every directory, upload and chmod step
                         // above has succeeded.
                         m_result.setStatus(1);
                         sftp.disconnect();
                     } catch (SecureFileTransferException se) {
                         // A failure at any transfer step lands here: the session is closed and
                         // message 9085, naming the work directory and node, is recorded with the
                         // exception text appended after LSEP.
                         sftp.disconnect();
                         m_result.setStatus(2);
                         m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9085", 
                                                                                                   true, 
                                                                                                   new String[] { SSH_SETUP_WORK_DIRECTORY, m_node })
                                                                           + LSEP + 
                                                                           se.getMessage()));
                         VerificationUtil.traceAndLogError("Failed to setup the work directory on node " +
                                          m_node + " error is " + se.getMessage());
                     }
                }
                else {
                    // The File object is only used for the existence check; creating, removing and
                    // copying all go through ClusterCmd.
                    File workDir = new File(SSH_SETUP_WORK_DIRECTORY);
                    try {
                        ClusterCmd clusterCmd = new ClusterCmd();
                        
                        // Unlike the remote branch, an existing local work directory is deleted
                        // completely and recreated, so nothing from earlier runs survives here.
                        if (workDir.exists()) {
                            Trace.out(SSH_SETUP_WORK_DIRECTORY + " already exist on" + 
                                      " local node. Cleaning it up....");
                            clusterCmd.removeDirectory(new String[]{m_node}, SSH_SETUP_WORK_DIRECTORY, true);
                        }
                        
                        Trace.out("Setting up the SSH setup work directory (" + 
                                  SSH_SETUP_WORK_DIRECTORY + ") on local node");
                        
                        //Setup work directory
                        clusterCmd.createDirWithPermissionsOnNodes(new String[]{m_node}, 
                                                                   SSH_SETUP_WORK_DIRECTORY, 
                                                                   "1777");                        
                        //Copy executables into work directory
                        clusterCmd.copyFileBetweenNodes(m_node, 
                                                        CVU_SUBDIR_LOC + "exectask" + EXECTASK_EXTN, 
                                                        m_node, 
                                                        SSH_SETUP_WORK_DIRECTORY + "exectask" + EXECTASK_EXTN, 
                                                        true);

                        // The wrapper script is copied within the local node from CVU_SUBDIR_LOC
                        // into the new work directory, like the binary above; here the mode is set
                        // only on the directory, through the "1777" string.
                        clusterCmd.copyFileBetweenNodes(m_node, 
                                                        CVU_SUBDIR_LOC + "exectask" + EXECTASK_SCRIPT_EXTN, 
                                                        m_node, 
                                                        SSH_SETUP_WORK_DIRECTORY + "exectask" + EXECTASK_SCRIPT_EXTN, 
                                                        true);
                         
                        Trace.out("Successfully setup the SSH setup work directory (" + SSH_SETUP_WORK_DIRECTORY + ") on local node");
                        
                        // Reached only after the directory is created and both copies succeed; any
                        // ClusterException skips it.
                        m_result.setStatus(1);
                    }
                    catch (ClusterException ce) {
                        // A ClusterException from remove, create or copy is reported with the same
                        // message 9085 the remote branch uses.
                        m_result.setStatus(2);
                        m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9085", 
                                                                                                  true, 
                                                                                                  new String[] { SSH_SETUP_WORK_DIRECTORY, m_node })
                                                                          + LSEP + 
                                                                          ce.getMessage()));
                        VerificationUtil.traceAndLogError("Failed to setup the work directory on local node " +
                                         m_node + " error is " + ce.getMessage());
                    }
                }
            } catch (InvalidArgsException iae) {
                // Raised while opening the SFTP session, so it is reported as a connection failure
                // for node and user; m_userName may be null here if no UserInfo was given.
                m_result.setStatus(2);
                m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                          true, 
                                                                                          new String[] { m_node, 
                                                                                                         m_userName })
                                                                  + LSEP + 
                                                                  iae.getMessage()));
                VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + " via SFTP using specified" +
                                 " credentials. for user " + m_userName + 
                                 " Error is " + iae.getMessage());
            } catch (SecureFileTransferException ce) {
                // Same handling as the InvalidArgsException case: a failure to open the session is
                // recorded as message 9086 for this node and user.
                m_result.setStatus(2);
                m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                          true, 
                                                                                          new String[] { m_node, 
                                                                                                         m_userName })
                                                                  + LSEP + 
                                                                  ce.getMessage()));
                VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + " via SFTP using specified" +
                                 " credentials. for user " + m_userName + 
                                 " Error is " + ce.getMessage());
            }
        }
        
        
        /**
         * @inheritDoc
         */
        public String getOperation() {
            // Becomes the suffix of the thread name set in the constructor.
            return "_workDirSetup_thread";
        }
    }

    /**
     * This thread generates the RSA host key for the node and 
     *     appends it to the export RSA host key file
     */
    public static class generateRSAHostKeyThread extends SSHSetupNodeThread {

        /**
         * Constructs the thread
         * @param node
         */
        public generateRSAHostKeyThread(String node) {
            // No UserInfo is passed, so m_userName stays null; ssh-keyscan is run from the local
            // host against the node, so no session to the node is opened.
            super(node, null);
        }
        
        /**
         * Succeeds only when ssh-keyscan exits with 0 and prints at least one line; those lines
         * are appended as they stand to the shared RSA host key export file.
         */
        public void run() {

            String[] rsaKey = null;

            // This string form is only used in trace output and error messages; the process itself
            // is started from the argument array below.
            String keyScanCommand = "/usr/bin/ssh-keyscan -t rsa " + m_node;
            Trace.out("Executing command (" + keyScanCommand + ")");
            String[] output = null;
            
            //Form the  Command
            String[] cmd = { "/usr/bin/ssh-keyscan", "-t", "rsa", 
                                m_node };

            //Execute the command
            RuntimeExec rt = new RuntimeExec(cmd, null, null);
            rt.runCommand();

            // Standard error is kept so that on a nonzero exit it can be included in the error
            // message.
            String[] error = rt.getError();
            output = rt.getOutput();
            // An exit value of 0 alone is not treated as success; empty output is reported as its
            // own failure below.
            if (rt.getExitValue() == 0) {
                if (output != null && output.length > 0) {
                    Trace.out("Generated the RSA host key for host (" + m_node + " )" + 
                              " successfully. now adding it to export file");
                    // Every output line is kept, so if ssh-keyscan prints several lines all of
                    // them reach the export file.
                    rsaKey = output;
                    // Sets m_result itself: status 1 when the append succeeds, or 2 with message
                    // 9081 when writing fails.
                    addRSAHostKeyToExportKeyFile(rsaKey, 
                                                 m_result);
                } else {
                    Trace.out("ssh-keyscan command did not return any host key for host (" + 
                              m_node + "). output is empty.");
                    // Message 2035 is filled with the command, the local node name and the literal
                    // "0".
                    m_result.setStatus(2);
                    String errMsg = s_gMsgBundle.getMessage("2035", 
                                                            true, 
                                                            new String[] { 
                                                                keyScanCommand, 
                                                                VerificationUtil.getLocalNode(), 
                                                                "0" });

                    m_result.addErrorDescription(new ErrorDescription(errMsg));
                    VerificationUtil.traceAndLogError(errMsg);
                    output = new String[] { "" };
                }
            } else {
                // A nonzero exit is reported with message 9078, giving the local node, the command
                // and the standard error lines joined by strArr2List, or an empty string when no
                // error output was captured.
                m_result.setStatus(2);
                String errMsg = s_gMsgBundle.getMessage("9078", 
                                                        true, 
                                                        new String[] { VerificationUtil.getLocalNode(), 
                                                                       keyScanCommand, 
                                                                       error != 
                                                                       null ? 
                                                                       VerificationUtil.strArr2List(error) : 
                                                                       "" });
                m_result.addErrorDescription(new ErrorDescription(errMsg));
                VerificationUtil.traceAndLogError(errMsg);
            }
        }

        /**
         * @param rsaKey   the rsaKey containing the data 
         * @param result   the result to update in case of error.
         */
        private static synchronized void addRSAHostKeyToExportKeyFile(String[] rsaKey, 
                                                     Result result) {  
            // Declared outside the try so the catch block can put the path in its message.
            String file = null;
            try {
                // The FileWriter below opens this path in append mode, so keys from each node are
                // added after those already present rather than replacing them.
                file = EXPORT_RSA_HOST_KEY_FILE_PATH;

                // Create file 
                FileWriter fileWriter = new FileWriter(file, true);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                // newLine writes the platform line separator after each line, so each key line
                // from ssh-keyscan ends up on its own line in the file.
                for (String line : rsaKey) {
                    bufferedWriter.write(line);
                    bufferedWriter.newLine();
                }
                //Close the output stream
                bufferedWriter.close();
                
                // Reached only after the close call, so buffered data has been flushed before
                // success is reported.
                result.setStatus(1);
            } catch (IOException ex) {
                // Any IOException from opening, writing or closing the export file is reported
                // with message 9081, giving the path, the local node and the exception text.
                result.setStatus(2);
                String errorMsg = s_gMsgBundle.getMessage("9081", 
                                                          true, 
                                                          new String[] { file, 
                                                                         VerificationUtil.getLocalNode(), 
                                                                         ex.getMessage() });
                VerificationUtil.traceAndLogError(errorMsg);
                result.addErrorDescription(new ErrorDescription(errorMsg));
            }
        }
        
        
        /**
         * @inheritDoc
         */
        public String getOperation() {
            // Becomes the suffix of the thread name set in the constructor.
            return "_generateRSAHostKey_thread";
        }
    }

    /**
     * Checks the sharedness of home directory and return the sharing nodes
     * If home are not visible from local node , the 
     *   corresponding local node's key will be created by the respective node
     * and sent to local node. But if home are visible from remote nodes, the 
     * remote nodes will not fix for corresponding local node.
     */
    public static class CheckHomeSharednessThread extends SSHSetupNodeThread {
            
        /**
         * Full paths of per-node key files, each file named with its node name followed by a dot,
         * for example a parent directory ending in .ssh holding "n2.pub"; the reference passed in
         * is stored as is.
         */
        Collection<String> m_keyLocationList;
            
        /**
         * Nodes sharing Home with m_node.  
         */
        private Set<String> m_nodesSharingHomeWith;
        
        /**
         * Constructs the thread
         */
        public CheckHomeSharednessThread(String node, 
                          UserInfo userInfo, 
                          Collection<String> keyLocationList) {
            // Needs a UserInfo for the remote branch, where the other nodes' key files are checked
            // through SFTP.
            super(node, userInfo);
            m_keyLocationList = keyLocationList;
            m_nodesSharingHomeWith = new HashSet<String>();
            // The set is seeded with this thread's own node, so getNodesSharingHome always
            // contains at least m_node even when nothing else is found.
            m_nodesSharingHomeWith.add(node);
        }

        /**
         * Finds this node's key file in the list, takes its directory, and then checks which other
         * nodes' key files in that same directory path are visible from this node; a visible file
         * means that node shares the home directory.
         */
        public void run() {
            Trace.out("Starting SSH User equivalence thread on node (" + m_node + ")" + 
                      " to check the sharedness of user's" + " home directory");
                        
            //Get the directory of concerned nodes. If independent home dirs, 
            //then the sshDir for each node will have corresponding keys from other nodes
            
            String sshDir = null;
            List<String> keyFileLocationUnderSameSSHDir = new ArrayList<String>();
            
            //We need to find the ".ssh" directory. For this iterate over the list and 
            //search if anything starts with current node name
            //If so that is the ".ssh" directory .
            for (String keyFileLocation : m_keyLocationList) {
                // Only the file name is tested, so a match depends on the naming rule of node name
                // plus a dot.
                File keyFile = new File(keyFileLocation);
                
                //This test is OK as we are making assumption that the caller will pass the list 
                //as sretOfFilesToVerify with ".pub" suffix.
                
                if (keyFile.getName()
                    .startsWith(m_node + ".")) {
                    // Matching on node name plus "." keeps "n1" from matching "n10.pub", because
                    // "n10.pub" does not start with "n1.".
                    sshDir = keyFile.getParent();
                    // Only the first matching entry sets sshDir; any later entries for this node
                    // are ignored.
                    break;
                }
            }
            
            //We need to collects all items from the recieved list 
            //.ssh directory equal to sshDir
            if (sshDir != null) {
                // Skipped when this node has no entry in the list; sshDir then stays null, the
                // candidate list stays empty and the thread ends with status 1 and only its own
                // node in the set.
                for (String keyFileLocation : m_keyLocationList) {
                    String keyFileName;
                    String keyFileDir;

                    File keyFile = new File(keyFileLocation);

                    keyFileName = keyFile.getName();

                    keyFileDir = keyFile.getParent();

                    // This node's own key files are skipped, since the question is only whether
                    // other nodes' files can be seen from here.
                    if (keyFileName.startsWith(m_node + "."))
                        continue;

                    //If the sshDir is same, then they share user's home                
                    if (keyFileDir.equals(sshDir)) {
                        // Only entries whose parent path string equals sshDir exactly are kept;
                        // the same directory reached through a differently written path would not
                        // match.
                        keyFileLocationUnderSameSSHDir.add(keyFileLocation);
                    }
                }
            }
            
            // Both lists are traced so the candidates chosen can be compared with the full input.
            Trace.out("The input list of locations was \n" + 
                      VerificationUtil.strCollection2String(m_keyLocationList));
            Trace.out("The locations found sharing same .ssh directory ( " + sshDir + ") as this node (" + 
                      m_node + ") are \n" + 
                      VerificationUtil.strCollection2String(keyFileLocationUnderSameSSHDir));
            
            // With no candidates nothing is checked, and the else branch below records success
            // directly.
            if (!keyFileLocationUnderSameSSHDir.isEmpty()) {                
                if (!m_isLocalNode) {
                    SecureFileTransfer sftp = null;
                    
                    try {
                        // Opened only when there are candidates to check; opening failures are
                        // caught by the outer handlers below and reported with message 9086.
                        sftp = RemoteFactory.getInstance().getSecureFileTransfer(m_node, 
                                                                                 m_userInfo);

                        try {
                            
                            Trace.out("Changing to directory (" + sshDir + ") on node " + m_node);
                            // After this cd the bare key file names below are looked up in sshDir
                            // on the remote node, which is where a shared home would show another
                            // node's file.
                            sftp.cd(sshDir);
                            
                            String keyFileName;
                            
                            for (String keyFileLocation : keyFileLocationUnderSameSSHDir) {
                                File keyFile = new File(keyFileLocation);
                                keyFileName = keyFile.getName();
                                
                                Trace.out("Checking if file (" + keyFileName + ") exists at location (" + 
                                          sshDir + ") on node (" + m_node + ")");
                                // A file written for another node that is visible on this node
                                // means both nodes see the same directory.
                                if (sftp.isExist(keyFileName)) {
                                    Trace.out("Key file (" + keyFileName + ") is visible on node (" + 
                                              m_node + ")");
                                                   
                                    // The node name is the text before the first dot, for example
                                    // "n2.pub" gives "n2".
                                    String nodeName = keyFileName.trim().substring(0, 
                                                                                   keyFileName.indexOf("."));                            
                                    Trace.out("Node (" + nodeName + ") shares home with node (" + 
                                              m_node + ")");
                                                   
                                    // Being a set, a node reached through several key files is
                                    // stored only once.
                                    m_nodesSharingHomeWith.add(nodeName);
                                } else {
                                    Trace.out("Key file (" + keyFileName + ") is NOT visible on node (" + 
                                              m_node + ")");
                                }
                            }
                            
                            // Success means every candidate was checked; files that are not
                            // visible are not errors.
                            m_result.setStatus(1);
                                      
                            sftp.disconnect();
                            
                        }
                        catch (SecureFileTransferException se) {
                            // The session is closed before the failure is recorded with message
                            // 9085, naming the work directory and this node.
                            sftp.disconnect();
                            m_result.setStatus(2);
                            m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9085", 
                                                                                                      true, 
                                                                                                      new String[] { SSH_SETUP_WORK_DIRECTORY, m_node })
                                                                              + LSEP + 
                                                                              se.getMessage()));
                            VerificationUtil.traceAndLogError("Failed to setup the work directory on node " + m_node +
                                             " error is " + se.getMessage());
                        }
                    } catch (InvalidArgsException iae) {
                        // Reported as a connection failure, message 9086 with node and user name,
                        // as in the other threads.
                        m_result.setStatus(2);
                        m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                                  true, 
                                                                                                  new String[] { m_node, 
                                                                                                                 m_userName })
                                                                          + LSEP + 
                                                                          iae.getMessage()));
                        VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + 
                                         " via SFTP using specified" +
                                         " credentials. for user " + m_userName + 
                                         " Error is " + iae.getMessage());
                    } catch (SecureFileTransferException ce) {
                        // A session that could not be opened is reported the same way as the
                        // InvalidArgsException case above.
                        m_result.setStatus(2);
                        m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                                  true, 
                                                                                                  new String[] { m_node, 
                                                                                                                 m_userName })
                                                                          + LSEP + 
                                                                          ce.getMessage()));
                        VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + 
                                         " via SFTP using specified" +
                                         " credentials. for user " + m_userName + 
                                         " Error is " + ce.getMessage());
                    }
                }
                else {
                    
                    // On the local node the same check is made directly on the local file system,
                    // without an SFTP session.
                    for (String keyFileLocation : keyFileLocationUnderSameSSHDir) {
                       File keyFile = new File(keyFileLocation);
                       String keyFileName = keyFile.getName();
                       // A missing file only adds a trace line; only files that exist add a node
                       // to the set.
                       if (keyFile.exists()) {
                           Trace.out("Key file (" + keyFileName + ") is visible on node (" + 
                                     m_node + ")");
                                      
                           // Same name rule as the remote branch: the text before the first dot
                           // names the sharing node.
                           String nodeName = keyFileName.trim().substring(0, 
                                                                          keyFileName.indexOf("."));                            
                           Trace.out("Node (" + nodeName + ") shares home with node (" + 
                                     m_node + ")");
                                
                           m_nodesSharingHomeWith.add(nodeName);
                       }else {
                           Trace.out("Key file (" + keyFileName + ") is NOT visible on node (" + 
                                     m_node + ")");
                       }
                    }
                    // The local check cannot fail through a caught exception, so it always ends
                    // with status 1.
                    m_result.setStatus(1);
                }                
            }
            else {
                // No other node's file shares this directory path, so the result is success with
                // the set holding only m_node.
                m_result.setStatus(1);
            }
        }
        
        /**
         * @return the nodes sharing home list
         */
        public Set<String> getNodesSharingHome() {
            // Returns the live set that run fills, not a copy, so it should be read after run has
            // finished.
            return m_nodesSharingHomeWith;
        }
        
        /**
         * @inheritDoc
         */
        public String getOperation() {
            // Becomes the suffix of the thread name set in the constructor.
            return "_checkHomeShared_thread";
        }
    }

    /**
     * This thread imports a file from remote node
     * to a local file location
     */
    public static class ImportFileThread extends SSHSetupNodeThread {
        
        /**
         * Complete path to the file in the remote node
         */
        private String m_sourceFilePath = null;
        
        /**
         * The destination file path in local node
         */
        protected String m_destFilePath = null;
        
        /**
         * Indicates if the source file needs to be removed after import
         */
        private boolean m_removeSrcFile = false;
        
        /**
         * 
         * @param srcFilePath 
         * @param destFilePath
         * @param removeSrcFile remove the file from source location.
         * @param node
         * @param userInfo
         */
        public ImportFileThread(String srcFilePath, String destFilePath, boolean removeSrcFile, 
                                String node, UserInfo userInfo) {
            // The remote branch uses userInfo to open an SFTP session to the node; the local
            // branch does not use it.
            super(node, userInfo);
            m_sourceFilePath = srcFilePath;
            m_destFilePath = destFilePath;
            m_removeSrcFile = removeSrcFile;
        }

        /**
         * Copies m_sourceFilePath on m_node to m_destFilePath on the local node, then optionally
         * deletes the source; status 1 is set only when both steps return without a caught
         * exception.
         */
        public void run() {

            Trace.out("Starting [Import file] thread for node (" + m_node);
            Trace.out("Import file file will be copied as (" + m_destFilePath + ")");

            // Remote nodes are reached through an SFTP get; for the local node ClusterCmd copies
            // the file between two paths on the same node.
            if (!m_isLocalNode) {

                SecureFileTransfer sFtp = null;
                
                try {
                    // Session creation failures go to the outer handlers and are reported as
                    // connection failures with message 9086.
                    sFtp = RemoteFactory.getInstance().getSecureFileTransfer(m_node, m_userInfo);
                    
                    try {                        
                        // Both paths are split into directory and name so the transfer can run
                        // with bare names after moving into the two directories.
                        String srcileName = new File(m_sourceFilePath).getName();
                        String srcFileLoc = new File(m_sourceFilePath).getParent();
                                
                        String destFileName = new File(m_destFilePath).getName();
                        String destFileLoc = new File(m_destFilePath).getParent();
                        
                        Trace.out("Changing the local directory to (" + destFileLoc + ")");
                        // Sets the local directory so the name given to get below is written into
                        // the destination directory.
                        sFtp.lcd(destFileLoc);
                        Trace.out("Changed to the local directory (" + destFileLoc + ")");
                        
                        Trace.out("Changing to directory (" + srcFileLoc + ") on node " + m_node);
                        // Moving into the source directory makes the bare source name below
                        // resolve on the remote node.
                        sFtp.cd(srcFileLoc);
                        Trace.out("Changed to directory (" + srcFileLoc + ") on node " + 
                                  m_node);
                        
                        Trace.out("Importing the file from location (" + m_sourceFilePath + 
                                  ") on node " + m_node + " to" +
                                  " local node location (" + m_destFilePath + ")");
                        // For example source "/tmp/x/a.pub" and destination "/w/n2_import.pub"
                        // fetch "a.pub" from "/tmp/x" on the node into "/w" as "n2_import.pub".
                        sFtp.get(srcileName, destFileName);
                        Trace.out("Successfully copied the file from location (" + 
                                  m_sourceFilePath + ") on node " + 
                                  m_node + " to" + 
                                  " local node location (" + m_destFilePath + ")");

                        //Check if it needs to be removed from remote file system or not.            
                        if (m_removeSrcFile) {
                            Trace.out("Deleting the file (" + m_sourceFilePath + 
                                      ") from remote node (" + m_node + ")");
                            // The full source path is used here, so the delete does not depend on
                            // the current remote directory.
                            sFtp.rm(m_sourceFilePath);
                            Trace.out("Successfully Deleted the file (" + 
                                      m_sourceFilePath + ") from remote node" + 
                                      " (" + m_node + ")");
                        }
                        
                        // Reached only after the get and, when requested, the remote delete both
                        // succeed.
                        m_result.setStatus(1);
                              
                        sFtp.disconnect();
                        
                    } catch (SecureFileTransferException se) {                       
                         // The session is closed and message 1108 from the "Prkc" bundle is filled
                         // with source, node, destination, the literal "localnode" and the
                         // exception text.
                         sFtp.disconnect();
                         m_result.setStatus(2);
                         m_result.addErrorDescription(new ErrorDescription(
                            MessageBundle.getMessageBundle("Prkc").getMessage("1108", true, 
                                new String[] {m_sourceFilePath, 
                                              m_node, m_destFilePath, "localnode", se.getMessage()})));
                         VerificationUtil.traceAndLogError("Failed to copy the file " + m_sourceFilePath + " from node " + 
                                          m_node + " to a local destination" + m_destFilePath + " error is " +
                                          se.getMessage());
                    }
                        
                } catch (InvalidArgsException iae) {
                    // An argument failure while opening the session is reported as a connection
                    // failure for this node and user.
                    m_result.setStatus(2);
                    m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                              true, 
                                                                                              new String[] { m_node, 
                                                                                                             m_userName })
                                                                      + LSEP + 
                                                                      iae.getMessage()));
                                     
                    VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + " via SFTP using specified"
                                     + " credentials. for user " + m_userName
                                     + " Error is " + iae.getMessage());
                    
                } catch (SecureFileTransferException ce) {                    
                    // A session that could not be opened is reported with the same message 9086.
                    m_result.setStatus(2);
                    m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                              true, 
                                                                                              new String[] { m_node, 
                                                                                                             m_userName })
                                                                      + LSEP + 
                                                                      ce.getMessage()));
                    VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + " via SFTP using specified"
                                     + " credentials. for user " + m_userName
                                     + " Error is " + ce.getMessage());
                }
                    
            }
            else {
                // On the local node no session is needed; the file is copied with ClusterCmd
                // within the same node.
                try {
                    // When source and destination are the same path no copy is made.
                    if (!m_sourceFilePath.equals(m_destFilePath)) {
                        ClusterCmd clusterCmd = new ClusterCmd();

                        // The node is given as both source and target, so this is a copy between
                        // two paths on the local node.
                        clusterCmd.copyFileBetweenNodes(m_node, m_sourceFilePath, 
                                                        m_node, m_destFilePath, 
                                                        true);

                        Trace.out("Successfully Copied the file from" + 
                                  " location (" + m_sourceFilePath + ") to " + 
                                  "location (" + m_destFilePath + ") on " + 
                                  "local node.");
                    }
                    // The source is deleted with File.delete, without ClusterCmd.
                    if (m_removeSrcFile) {
                         Trace.out("Deleting the file (" + m_sourceFilePath + 
                                   ") from node (" + m_node + ")");
                         new File(m_sourceFilePath).delete();
                         Trace.out("Successfully Deleted the file (" + 
                                       m_sourceFilePath + ") from node (" + 
                                       m_node + ")");
                    
                    }
                    
                    // Status 1 follows the copy and optional delete on the local path as well.
                    m_result.setStatus(1);
                }catch (ClusterException ce) {
                    // A ClusterException from the copy is reported with the same message 1108 as
                    // the remote branch.
                    m_result.setStatus(2);
                    m_result.addErrorDescription(new ErrorDescription(
                        MessageBundle.getMessageBundle("Prkc").getMessage("1108", true, 
                           new String[] {m_sourceFilePath, m_node, m_destFilePath, 
                                         "localnode", ce.getMessage()})));
                    VerificationUtil.traceAndLogError("Failed to setup the work directory on " + 
                                     "local node " + m_node + " error is " + ce.getMessage());
                }
            }
        }
        
        /**
         * @inheritDoc
         */
        public String getOperation() {
            // Becomes the suffix of the thread name set in the constructor.
            return "_importFile_thread";
        }
        
    }
    
    /** 
     * This thread imports the public key from remote nodes 
     *  and add it to the public key export file
     */
    public static class ImportPublicKeyThread extends ImportFileThread {

        /**
         * Constructor 
         *
         * @param publicKeyFilePath  the public key file path in remote node
         * @param node  the node 
         * @param userInfo the remote user info to use to connect to node
         */
        public ImportPublicKeyThread(String publicKeyFilePath, 
                                     String node, UserInfo userInfo) { 
            // The destination is the work directory plus the node name plus "_import.pub", for
            // example "n2_import.pub" for node "n2", so threads for different nodes write
            // different files; true removes the key from its source location after the copy.
            super(publicKeyFilePath, 
                  SSH_SETUP_WORK_DIRECTORY + 
                  node + "_import.pub",
                  true, node, userInfo);
        }

        /**
         * @inheritDoc
         */
        public void run() {
            // The file import and source removal run first; the append below then uses the file
            // that import wrote.
            super.run();
            // Runs whatever status super.run left and replaces it with its own; if the import file
            // is missing the FileReader throws FileNotFoundException and the status becomes 2.
            addKeyToExportKeyFile(m_destFilePath, 
                                      m_result);
        }
        
        /**
         * @inheritDoc
         */
        public String getOperation() {
            // Becomes the suffix of the thread name set in the constructor.
            return "_importKey_thread";
        }
        
        /**
         * @param importKeyFilePath   the imported key file to append to the export key file
         * @param result     the result object 
         */
        private static synchronized void addKeyToExportKeyFile(String importKeyFilePath, 
                                               Result result) {
            
            // file always names the path being worked on, the import file while it is opened for
            // reading and then the export file, so the catch blocks report the right path.
            String file = importKeyFilePath;
            try {
                // Create file to read from
                FileReader fileReader = new FileReader(file);

                // Wrap FileReader in BufferedReader.
                BufferedReader bufferedReader = new BufferedReader(fileReader);

                // From here on an error refers to the export file instead of the import file.
                file = EXPORT_PUBLIC_KEY_FILE_PATH;

                // Create file to write to 
                FileWriter fileWriter = new FileWriter(file, true);
                // The export file is opened in append mode, so each node's keys are added after
                // those already there.
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                String line;

                // Read from file and dump it to another file
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are copied one at a time, with newLine adding a line break after each,
                    // so the export file ends with a line break even if the import file did not.
                    bufferedWriter.write(line);
                    bufferedWriter.newLine();
                }

                //Close the input stream
                bufferedReader.close();

                //Close the output stream
                bufferedWriter.close();
                
                //Delete the import key file .
                new File(importKeyFilePath).delete();
                
                // Status 1 is reached only after both streams are closed; the import key file has
                // been deleted by then.
                result.setStatus(1);
            } catch (FileNotFoundException ex) {
                // Caught before IOException because FileNotFoundException is a subclass of it;
                // this covers a missing import file or an export file that cannot be opened,
                // reported with message 5311 from s_msgBundle.
                result.setStatus(2);
                String errorMsg = s_msgBundle.getMessage("5311", 
                                                         true, 
                                                         new String[] { file, 
                                                                        VerificationUtil.getLocalNode() });
                
                VerificationUtil.traceAndLogError(errorMsg);
                result.addErrorDescription(new ErrorDescription(errorMsg));
            } catch (IOException ex) {
                // Other read, write or close failures are reported with message 9081, giving the
                // path, the local node and the exception text.
                result.setStatus(2);
                String errorMsg = s_gMsgBundle.getMessage("9081", 
                                                          true, 
                                                          new String[] { file, 
                                                                         VerificationUtil.getLocalNode(), 
                                                                         ex.getMessage() });

                VerificationUtil.traceAndLogError(errorMsg);
                result.addErrorDescription(new ErrorDescription(errorMsg));
            }
        }
        
    }


    /**
     * This thread exports the key file <code>EXPORT_PUBLIC_KEY_FILE_PATH</code>
     * and <code>EXPORT_RSA_HOST_KEY_FILE_PATH</code> to the remote node
     */
    public static class SetupExportKeyFileThread extends SSHSetupNodeThread {

        /**
         * @inheritDoc
         */
        public SetupExportKeyFileThread(String node, UserInfo userInfo) {
            // The remote branch needs userInfo to open the SFTP session; the local branch does
            // not.
            super(node, userInfo);
        }
        
        /**
         * @inheritDoc
         */
        public void run() {
            
            // Only remote nodes receive the files; the local node is where they are kept, so it is
            // skipped.
            if (!m_isLocalNode) {

                Trace.out("Starting thread to [Setup export key file] for node (" + 
                          m_node);

                Trace.out("Export public key file location is (" + 
                          EXPORT_PUBLIC_KEY_FILE_PATH + ")");


                SecureFileTransfer secureFileTransfer = null;
                try {
                    // Failures while opening the session are handled by the outer catch blocks and
                    // reported with message 9086.
                    secureFileTransfer = RemoteFactory.getInstance().getSecureFileTransfer(m_node, 
                                                                         m_userInfo);

                    try {
                        
                        // The two put calls use bare file names, so both export files are read
                        // from this local directory, the parent of the public key export file.
                        String exportKeyFileLoc = new File(EXPORT_PUBLIC_KEY_FILE_PATH).getParent();

                        Trace.out("Changing the local directory to (" + 
                                  exportKeyFileLoc + ")");
                        secureFileTransfer.lcd(exportKeyFileLoc);
                        Trace.out("Changed to the local directory (" + 
                                  exportKeyFileLoc + ")");
                        Trace.out("Changing to directory (" + SSH_SETUP_WORK_DIRECTORY + 
                                  ") on node " + m_node);
                        // Uploads go into SSH_SETUP_WORK_DIRECTORY on the remote node and keep
                        // their file names.
                        secureFileTransfer.cd(SSH_SETUP_WORK_DIRECTORY);

                        Trace.out("Changed to directory (" + SSH_SETUP_WORK_DIRECTORY + 
                                  ") on node " + m_node);

                        // Put both export_key.pub and rsa_host_keys.export to the work directory.
                        Trace.out("Exporting the public keys file to location (" + 
                                  SSH_SETUP_WORK_DIRECTORY + ") on node " + 
                                  m_node + " from" + " local node location (" + 
                                  EXPORT_PUBLIC_KEY_FILE_PATH + ")");
                        // Both files are uploaded in order; if the first put fails the second is
                        // not attempted.
                        secureFileTransfer.put("export_key.pub", "export_key.pub");
                        secureFileTransfer.put("rsa_host_keys.export", "rsa_host_keys.export");
                        Trace.out("Successfully copied the export public key file to location" + 
                                  " (" + SSH_SETUP_WORK_DIRECTORY + ") on node" + 
                                  " " + m_node + " from" + 
                                  " local node location (" + EXPORT_PUBLIC_KEY_FILE_PATH + 
                                  ")");

                        // Success requires both uploads to finish.
                        m_result.setStatus(1);

                        secureFileTransfer.disconnect();
                    } catch (SecureFileTransferException se) {
                        // Unlike the other threads, this inner failure records only the exception
                        // message, without a bundle message.
                        secureFileTransfer.disconnect();
                        m_result.setStatus(2);
                        m_result.addErrorDescription(new ErrorDescription(se.getMessage()));
                        VerificationUtil.traceAndLogError("Failed to setup export key file  on node " + 
                                         m_node + " error is " + 
                                         se.getMessage());
                    }
                } catch (SecureFileTransferException ce) {
                    // A session that could not be opened is reported with message 9086 naming node
                    // and user.
                    m_result.setStatus(2);
                    m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                              true, 
                                                                                              new String[] { m_node, 
                                                                                                             m_userName })
                                                                      + LSEP + 
                                                                      ce.getMessage()));
                    VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + " via SFTP using specified"
                                     + " credentials. for user " + m_userName
                                     + " Error is " + ce.getMessage());
                } catch (InvalidArgsException iae) {
                    // Reported the same way as a transfer exception during connection: message
                    // 9086 with node and user name.
                    m_result.setStatus(2);
                    m_result.addErrorDescription(new ErrorDescription(s_gMsgBundle.getMessage("9086", 
                                                                                              true, 
                                                                                              new String[] { m_node, 
                                                                                                             m_userName })
                                                                      + LSEP + 
                                                                      iae.getMessage()));
                    VerificationUtil.traceAndLogError("Failed to connect to node " + m_node + " via SFTP using specified"
                                     + " credentials. for user " + m_userName
                                     + " Error is " + iae.getMessage());
                }
            }
            else {
                // No copy is made on the local node because the export file is already where the
                // other threads write it.
                Trace.out("Local node: The public key file is generated " + 
                          "itself at (" + EXPORT_PUBLIC_KEY_FILE_PATH + ") "
                          + "hence export not required.");
                m_result.setStatus(1);
            }
        }
        
        /**
         * @inheritDoc
         */
        public String getOperation() {
            // Becomes the suffix of the thread name set in the constructor.
            return "_exportKey_thread";
        }

    }

}
