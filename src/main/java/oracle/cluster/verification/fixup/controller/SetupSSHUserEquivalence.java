package oracle.cluster.verification.fixup.controller;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.impl.verification.FixupResultSetImpl;
import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.ExecCommandNoUserEq;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.RemoteFactory;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.FixupResultSet;
import oracle.cluster.verification.fixup.SSHSetupConstants;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The <code>SetupSSHUserEquivalence</code> class would perform the SSH
 * user equivalence setup for a given set of nodes and for a given user. The
 * operation would establish ssh user equivalence among those nodes.
 * 
 */
public class SetupSSHUserEquivalence implements SSHSetupConstants
{
  private Collection<String>        m_nodesToSetupSSH;
  private UserInfo                  m_credentials;
  private List<Set<String>>         m_homeSharingNodesGroupList;
  private int                       m_timeOutInSeconds          = 10;
  // forUser is the user for which equivalence is set up and is only given
  // for perRun mode.
  // userName refers to the name from the credential object
  private String                    m_forUser                   = null;
  private String                    m_userName                  = null;
  private String                    m_localNode                 = null;
  private boolean                   m_includeLocalNodeInSSHSetup = true;

  /**
   * Constructor for invoking ssh setup for perUser mode.
   * 
   * @param nodeList -
   *                Nodes for which ssh user equivalence should be established
   * @param credentials -
   *                user credentials to be used to connect to the remote nodes
   * @throws FixupException
   */
  public SetupSSHUserEquivalence(Collection<String> nodeList,
      UserInfo credentials) throws FixupException
  {
    m_nodesToSetupSSH = nodeList;
    m_credentials = credentials;
    m_homeSharingNodesGroupList = new ArrayList<Set<String>>();
    if (m_credentials != null)
    {
      m_userName = m_credentials.getUsername();
    }
    init();
  }

  /**
   * Constructor for invoking ssh setup for perRun mode. The user for which ssh
   * setup is to be performed may differ from the user of the credentials.
   * 
   * @param nodeList -
   *                Nodes for which ssh user equivalence should be established
   * @param credentials -
   *                user credentials to be used to connect to the remote nodes
   * @param forUser -
   *                user name for which ssh equivalence has to be established
   * @throws FixupException
   */
  public SetupSSHUserEquivalence(Collection<String> nodeList,
      RemoteUserInfo credentials, String forUser) throws FixupException
  {
    m_nodesToSetupSSH = nodeList;
    m_credentials = credentials;
    m_forUser = forUser;
    if (m_credentials != null)
    {
      if (credentials.getMode().equals(ConfigurationSetup.ConfigMethod.ROOT))
      {
        m_userName = Utils.getRootUserName();
      }
      else
      {
        m_userName = m_credentials.getUsername();
      }
    }
    m_homeSharingNodesGroupList = new ArrayList<Set<String>>();
    init();
  }

  private void init() throws FixupException
  {
    m_localNode = VerificationUtil.getLocalNode();
    // If the local node is specified as a part of the SSH User equivalence setup nodes
    // we will setup the SSH environment there. Otherwise, we will just
    // do the initial setup and not do the SSH setup
    m_includeLocalNodeInSSHSetup = 
      m_nodesToSetupSSH.contains(m_localNode) ? true : false;
    // perform some local node initial setup
    ResultSet resultSet = new ResultSet();
    Collection<String> succNodes = new HashSet<String>();
    Collection<String> failNodes = new HashSet<String>();
    VerificationUtil.checkDestLoc(new String[] { m_localNode }, resultSet,
        succNodes, failNodes, false);
    if (succNodes.isEmpty() || resultSet.anyFailure())
    {
      throw new FixupException(VerificationUtil
          .errorCollection2String(resultSet.getErrors()));
    }
    Trace.out("Initial setup is successful on local node for performing the SSH user equivalence fix-up");
  }

  /**
   * This method performs the individual operations taking part in the entire SSH
   * user equivalence setup.
   * 
   * @return FixupResultSet object that gives the overall FIXUP result across all
   *         nodes and the result on each individual node. We return the result as
   *         a FixupResultSet object to store the FIXUP details too.
   * @throws FixupException
   */
  public FixupResultSet performSetup() throws FixupException
  {
    // The result set is seeded with every requested node, so a node that drops out at an early
    // step still appears in the overall result with whatever that step recorded.
    FixupResultSetImpl resultSet = new FixupResultSetImpl(m_nodesToSetupSSH
        .toArray(new String[] {}));
    // The work directory is created on the local node even when it is not a requested node,
    // because later steps import keys and trace files into the local node's work directory.
    ResultSet workdDirSetupRes = setupWorkDirectory(m_nodesToSetupSSH);
    resultSet.updateResultSet(workdDirSetupRes);
    List<String> nodesToProceedWith = new ArrayList<String>();
    // If we do not want to include the local node in the ssh setup
    // and it has been involved in the initial setup step, we need
    // to exclude it from further processing.
    if (m_includeLocalNodeInSSHSetup ||
        !workdDirSetupRes.getSuccessfulNodes().contains(m_localNode))
    {
      nodesToProceedWith = workdDirSetupRes.getSuccessfulNodes();
    }
    else
    {
      // if local node is not one of the ssh nodes
      // we will not do the setup on that local node but on other nodes
      for (String n : workdDirSetupRes.getSuccessfulNodes())
      {
        if (!n.equalsIgnoreCase(m_localNode))
        {
          nodesToProceedWith.add(n);
        }
      }
    }
    // Each step runs only on the nodes that succeeded in the step before, so a node that fails
    // once is skipped by every later step but keeps its failure in the overall result.
    if (!nodesToProceedWith.isEmpty())
    {
      ResultSet rsaHostKeyGenRes = generateRSAHostKeys(nodesToProceedWith);
      resultSet.updateResultSet(rsaHostKeyGenRes);
      nodesToProceedWith = rsaHostKeyGenRes.getSuccessfulNodes();

      if (!nodesToProceedWith.isEmpty())
      {

        Trace.out("Work directory was successfully setup on nodes "
            + nodesToProceedWith + " Now generating the public/private "
            + "keys on these nodes");

        ResultSet keyGenResultSet = generateSSHKeys(nodesToProceedWith);
        resultSet.updateResultSet(keyGenResultSet);
        // get the successful nodes on which key generation was successful
        nodesToProceedWith = keyGenResultSet.getSuccessfulNodes();
        if (!nodesToProceedWith.isEmpty())
        {

          Trace.out("SSH Key generation was successful on nodes "
              + nodesToProceedWith);

          // Nodes sharing one home directory would write the same authorized_keys file, so only
          // one node per sharing group is given the export file; with no groups recorded every
          // node is kept.
          Collection<String> nodesForExportingKey = selectNodeFromNodesSharingHome(nodesToProceedWith);

          Trace.out("Now setting up the export key file on nodes "
              + nodesForExportingKey);

          // perform the export key file setup on selected nodes.
          ResultSet exportKeysRes = setupExportKeyFile(nodesForExportingKey);
          resultSet.updateResultSet(exportKeysRes);
          // get the successful nodes on which exports of keys was successful
          nodesToProceedWith = exportKeysRes.getSuccessfulNodes();

          if (!nodesToProceedWith.isEmpty())
          {

            Trace.out("Public key list was successfully  exported to nodes "
                + nodesToProceedWith + " Now updating authorized_keys file "
                + " for nodes " + nodesToProceedWith);

            // authorized_keys is updated before known_hosts; each update runs on the same
            // export-successful nodes, and a failure in the first does not stop the second.
            ResultSet updateKeysRes = updateKeysFile(nodesToProceedWith,
                KeysFileType.AUTHORIZED_KEYS);

            resultSet.updateResultSet(updateKeysRes);

            Trace
                .out("authorized_keys file was successfully  updated on nodes "
                    + updateKeysRes.getSuccessfulNodes()
                    + " Now updating RSA host keys inside known_hosts file "
                    + " for nodes " + nodesToProceedWith);
            ResultSet updateRSAHostKeysRes = updateKeysFile(nodesToProceedWith,
                KeysFileType.KNOWN_HOSTS);

            resultSet.updateResultSet(updateRSAHostKeysRes);

            Trace
                .out("known_hosts file was successfully  updated on nodes "
                    + updateRSAHostKeysRes.getSuccessfulNodes());
          }

        }
      }
    }
    // Cleanup runs on every requested node plus the local node whatever happened above, so work
    // directories are removed even after a failed step; its own result is not merged into the
    // returned result set.
    cleanUpSSHSetupDirectory(m_nodesToSetupSSH);
    // Note - this file on local node needs to be removed
    File exportFile = new File(EXPORT_PUBLIC_KEY_FILE_PATH);
    if (exportFile.exists())
    {
      exportFile.delete();
    }
    return resultSet;
  }

  /**
   * Method for setting the maximum time out for the command that is run on remote
   * nodes to perform a particular operation.
   * 
   * @param timeOutInSeconds
   */
  public void setMaximumCommandTimeOut(int timeOutInSeconds)
  {
    // The value is passed as the per-command timeout to every remote command run after this call;
    // it defaults to 10 seconds and is not checked for zero or negative values.
    m_timeOutInSeconds = timeOutInSeconds;
  }

  /**
   * Private method that would generate the RSA host keys required during setting up
   * of the passwordless ssh
   * 
   * @param nodeList
   *            - List of nodes on which new RSA host keys are to be generated
   * @return - ResultSet containing the information about success/failure for each
   *         node
   * @throws FixupException
   */
  private ResultSet generateRSAHostKeys(List<String> nodeList)
      throws FixupException
  {
    // One thread per node generates host keys; all are started and joined before the result is
    // built, so this returns only once every node has finished.
    List<SSHSetupNodeThread> generateRSAHostKeyThreadList = new ArrayList<SSHSetupNodeThread>();
    for (String node : nodeList)
    {
      generateRSAHostKeyThreadList
          .add(new SSHSetupNodeThread.generateRSAHostKeyThread(node));
    }
    return spawnNodeThreads(generateRSAHostKeyThreadList, 0);
  }

  /**
   * Private method that would generate the SSH public/private key pair for the
   * given nodes and would import the public keys of those nodes to the local
   * node
   * 
   * @param nodeList -
   *                List of nodes on which public/private key pair are to be
   *                generated
   * @return - ResultSet containing the information about success/failure for each
   *         node
   */
  private ResultSet generateSSHKeys(List<String> nodeList)
  {
    ResultSet resultSet = new ResultSet();
    // At the end of this method, the output would consist of the
    // public/private key pair on each node in this list and the local node
    // would have the public key imported from each node.
    try
    {
      Hashtable<String, String> nodePublicKeyLocationTable = new Hashtable<String, String>();
      ExecCommandNoUserEq cmdObject = null;
      // A separate run-as user is used only in perRun mode and only when it differs from the
      // credential user, or when no credential user name is known; otherwise commands run as the
      // credential user.
      if (m_forUser != null
          && (!VerificationUtil.isStringGood(m_userName) || !m_userName
              .equals(m_forUser)))
      {
        cmdObject = RemoteFactory.getInstance().getExecCommandNoUserEq(
            (RemoteUserInfo) m_credentials, m_forUser);
      }
      else
      {
        cmdObject = RemoteFactory.getInstance().getExecCommandNoUserEq(
            m_credentials);
      }
      // The command runs on all nodes at once and returns one result per node that answered; a
      // node missing from the map gets no entry in this result set.
      Map<String, CommandResult> resultMap = cmdObject.runCmd(
          EXECTASK_COMPLETE_PATH, EXECTASK_GENERATE_SSH_KEYS_ARGS, nodeList
              .toArray(new String[] {}), m_timeOutInSeconds);

      for (String node : resultMap.keySet())
      {
        Result nodeResult = new Result(node);
        CommandResult commandResult = resultMap.get(node);
        if (commandResult.getStatus())
        {
          String outputStr;
          String[] output = commandResult.getOutputString();
          if (output != null)
          {
            String publicKeyLocation;
            for (String line : output)
            {
              Trace.out(line);
            }
            outputStr = VerificationUtil.strArr2String(output);
            Trace.out("The exectask command output is \n" + outputStr);
            // Success needs a GENERATE block holding a PUB_KEY element; the text inside PUB_KEY is
            // taken as the public key location on that node, used by the import step below.
            String keyGenerateTagsContent = VerificationUtil.fetchTextByTags(
                outputStr, "GENERATE");
            if (VerificationUtil.isStringGood(keyGenerateTagsContent))
            {
              Trace.out("The GENERATE tags contains (" + keyGenerateTagsContent
                  + ")");
              if (keyGenerateTagsContent.contains("PUB_KEY"))
              {
                // We succeeded
                publicKeyLocation = VerificationUtil.fetchTextByTags(
                    keyGenerateTagsContent, "PUB_KEY");
                Trace.out("Pub key file location is " + publicKeyLocation);
                nodePublicKeyLocationTable.put(node, publicKeyLocation);
                nodeResult.setStatus(1);
              }
              else
              {
                // failed with error string
                nodeResult.setStatus(2);

                // DISP_FACILITY is optional; when absent or empty the error keeps its facility
                // prefix, and any non-empty value other than "true" (case-insensitive) hides it.
                String dispFacilityStr = VerificationUtil.fetchTextByTags(
                    keyGenerateTagsContent, "<DISP_FACILITY>",
                    "</DISP_FACILITY>");

                // we display the error unless specified not to display
                boolean dispFacility = true;
                if (VerificationUtil.isStringGood(dispFacilityStr))
                {
                  dispFacility = Boolean.parseBoolean(dispFacilityStr);
                }

                // Every NLS_MSG element becomes its own error entry, so one failed node can report
                // several messages.
                String[] nlsMsgArr = VerificationUtil.fetchTextByTagsRepeat(
                    keyGenerateTagsContent, "<NLS_MSG>", "</NLS_MSG>");
                if ((nlsMsgArr != null) && (nlsMsgArr.length > 0))
                {
                  for (String nlsMsg : nlsMsgArr)
                  {
                    nodeResult.addErrorDescription(VerificationUtil
                        .nlsTagsToErrorDescription(nlsMsg, dispFacility)
                        );
                  }
                }
                else
                {
                  // failed without any errors - strange!
                  Trace.out("Failed but no errors");
                }
              }
            }
            else
            {
              // output could not be parsed - log it
              String errorMsg = s_gMsgBundle.getMessage(
                  "2034", true, new String[] {
                      EXECTASK_COMPLETE_PATH + " "
                          + VerificationUtil.strArr2List(EXECTASK_GENERATE_SSH_KEYS_ARGS," "), node, "0"
                      }) + LSEP + outputStr;
              VerificationUtil.traceAndLogError(errorMsg);
              nodeResult.addErrorDescription(new ErrorDescription(errorMsg));
              nodeResult.setStatus(2);
            }
          }
          else
          {
            // exectask gave no output
            String errorMsg = s_gMsgBundle.getMessage(
                "2035",
                true,
                new String[] {
                    EXECTASK_COMPLETE_PATH + " "
                        + VerificationUtil.strArr2List(EXECTASK_GENERATE_SSH_KEYS_ARGS," "), node, "0" });
            VerificationUtil.traceAndLogError(errorMsg);
            nodeResult.addErrorDescription(new ErrorDescription(errorMsg));
            nodeResult.setStatus(2);
          }
        } 
        else
        {
          VerificationUtil.traceAndLogError(commandResult.getErrorString());
          nodeResult.setStatus(2);
          nodeResult.addErrorDescription(new ErrorDescription(commandResult
              .getErrorString()));
        }
        resultSet.addResult(node, nodeResult);
      }
      // Now we will import the public key file from each of the specified
      // nodes if the operation was a success on that node.
      List<SSHSetupNodeThread> importKeyThreadList = new ArrayList<SSHSetupNodeThread>();
      // Only nodes that reported a public key location are imported from; failed nodes are
      // skipped, and if none succeeded no threads start.
      for (String node : nodePublicKeyLocationTable.keySet())
      {
        importKeyThreadList.add(new SSHSetupNodeThread.ImportPublicKeyThread(
            nodePublicKeyLocationTable.get(node), node, m_credentials));
      }
      if (!importKeyThreadList.isEmpty())
      {
        ResultSet importKeyRS = spawnNodeThreads(importKeyThreadList, 0);
        // Import results are merged into the generation results, so a node whose import fails no
        // longer counts as successful for the next step.
        resultSet.uploadResultSet(importKeyRS);
        findNodesSharingHome(nodePublicKeyLocationTable);
      }
    }
    catch (InvalidArgsException iae)
    {
      // An invalid argument error is recorded once against the whole set, not per node, since it
      // comes before any node is contacted.
      String errorMsg = s_gMsgBundle.getMessage("9084", true,
          new String[] { VerificationUtil.strCollection2String(nodeList),
              (VerificationUtil.isStringGood(m_userName) ? m_userName : "") })
          + LSEP + iae.getMessage();
      VerificationUtil.traceAndLogError("Caught InvalidArgsException "
          + errorMsg);
      resultSet.setStatus(2);
      resultSet.addErrorDescription(new ErrorDescription(errorMsg));

    }
    catch (ExecException ee)
    {
      // An execution failure marks every requested node as failed, because no per-node results are
      // available at that point.
      VerificationUtil.traceAndLogError("Caught ExecException "
          + ee.getMessage());
      resultSet.setStatus(2);
      for (String node : nodeList)
      {
        resultSet.addResult(node, 2);
        resultSet.addErrorDescription(
            node,
            new ErrorDescription(s_gMsgBundle.getMessage(
                "11001", true, new String[] {
                    EXECTASK_COMPLETE_PATH + " "
                        + VerificationUtil.strArr2List(EXECTASK_GENERATE_SSH_KEYS_ARGS," "),
                    node })
                + LSEP + ee.getMessage()));
      }
    }
    catch (CompositeOperationException coe)
    {
      VerificationUtil.traceAndLogError("Caught CompositeOperationException "
          + coe.getMessage());
      resultSet.setStatus(2);
      for (String node : nodeList)
      {
        resultSet.addResult(node, 2);
        resultSet.addErrorDescription(
            node,
            new ErrorDescription(s_gMsgBundle.getMessage(
                "11001", true, new String[] {
                    EXECTASK_COMPLETE_PATH + " "
                        + VerificationUtil.strArr2List(EXECTASK_GENERATE_SSH_KEYS_ARGS," "),
                    node })
                + LSEP + coe.getMessage()));
      }
    }
    catch (FixupException fe)
    {
      // A FixupException from spawning the import threads, for instance after an interrupted join,
      // fails the whole set while keeping the per-node generation results already added.
      resultSet.setStatus(2);
      resultSet.addErrorDescription(new ErrorDescription(fe.getMessage()));
    }

    return resultSet;
  }

  /**
   * Private method to cleanup the SSH working directory on a given node
   * 
   * @param nodeList
   *            - List of nodes on which the directory has to be removed
   * @return - ResultSet containing the success/failure details about each node
   */
  private ResultSet cleanUpSSHSetupDirectory(Collection<String> nodeList)
  {

    ResultSet resultSet = new ResultSet();
    // A set is used so the local node is not listed twice for removal when it is also a requested
    // node.
    Set<String> nodesForCleanup = new HashSet<String>();
    nodesForCleanup.addAll(nodeList);
    // also add the local node to the list.
    nodesForCleanup.add(m_localNode);
    
    try
    {
      // import the fixup trace file from each of the nodes before the
      // working directory is removed
      List<SSHSetupNodeThread> importFixupTraceThreadList 
        = new ArrayList<SSHSetupNodeThread>();
      // Trace files are copied back before the work directory is removed, since removal would
      // delete them; the local node is not in this loop because its trace file is already local.
      for (String node : nodeList)
      {
        // Each imported trace file is named after its source node, so files from different nodes
        // do not overwrite each other in the local subdirectory.
        importFixupTraceThreadList.add(new SSHSetupNodeThread.ImportFileThread(
            CVU_FIXUP_TRACE_FILE_LOC, CVU_SUBDIR_LOC +
            node + "_" + "cvu_fixup_trace_0.log",
            false, node, m_credentials));
      }
      if (!importFixupTraceThreadList.isEmpty())
      {
        ResultSet imprtFixTrcRS = spawnNodeThreads(importFixupTraceThreadList,
            0);
        resultSet.uploadResultSet(imprtFixTrcRS);
      }
      
      ExecCommandNoUserEq cmdObject = RemoteFactory.getInstance()
          .getExecCommandNoUserEq(m_credentials);
      // The removal is run only with the credential user, without the perRun target user used for
      // key generation and updates.
      Map<String, CommandResult> resultMap = cmdObject.runCmd("/usr/bin/rm -rf", new String[] { SSH_SETUP_WORK_DIRECTORY},
          nodesForCleanup
          .toArray(new String[] {}), m_timeOutInSeconds);

      for (String node : resultMap.keySet())
      {
        Result nodeResult = new Result(node);
        CommandResult commandResult = resultMap.get(node);
        if (commandResult.getStatus())
        {
          nodeResult.setStatus(1);
        }
        else
        {
          VerificationUtil.traceAndLogError(commandResult.getErrorString());
          nodeResult.setStatus(2);
          nodeResult.addErrorDescription(new ErrorDescription(commandResult
              .getErrorString()));
        }
        resultSet.addResult(node, nodeResult);
      }
    }
    catch (InvalidArgsException iae)
    {
      String errorMsg = 
        s_gMsgBundle.getMessage("9084", true,
          new String[] { VerificationUtil.strCollection2String(nodesForCleanup),
            (VerificationUtil.isStringGood(m_userName) ? m_userName : "")
          })
        + LSEP + iae.getMessage();
      VerificationUtil.traceAndLogError("Caught InvalidArgsException "
          + errorMsg);
      resultSet.setStatus(2);
      resultSet.addErrorDescription(new ErrorDescription(errorMsg));
    }
    catch (ExecException ee)
    {
      VerificationUtil.traceAndLogError("Caught ExecException "
          + ee.getMessage());
      resultSet.setStatus(2);
      for (String node : nodesForCleanup)
      {
        resultSet.addResult(node, 2);
        resultSet.addErrorDescription(node, new ErrorDescription(s_gMsgBundle
            .getMessage("11001", true, new String[] {
                "/usr/bin/rm -rf " + SSH_SETUP_WORK_DIRECTORY, node })
            + LSEP + ee.getMessage()));
      }
    }
    catch (CompositeOperationException coe)
    {
      VerificationUtil.traceAndLogError("Caught CompositeOperationException "
          + coe.getMessage());
      resultSet.setStatus(2);
      for (String node : nodesForCleanup)
      {
        resultSet.addResult(node, 2);
        resultSet.addErrorDescription(node, new ErrorDescription(s_gMsgBundle
            .getMessage("11001", true, new String[] {
                "/usr/bin/rm -rf " + SSH_SETUP_WORK_DIRECTORY, node })
            + LSEP + coe.getMessage()));
      }
    }
    catch (FixupException fe)
    {
      resultSet.setStatus(2);
      resultSet.addErrorDescription(new ErrorDescription(fe.getMessage()));
    }
    return resultSet;
  }

  /**
   * 
   * Utility method that would find the groups of nodes which share the user's
   * home directory and record them in the home sharing group list
   * 
   * @param nodePublicKeyLocationTable -
   *                Table containing node to public key location mapping
   * @throws FixupException
   * 
   */
  private void findNodesSharingHome(
      Hashtable<String, String> nodePublicKeyLocationTable)
      throws FixupException
  {

    // Every node is given all known public key locations, so each thread can tell which other
    // nodes see the same key file and therefore the same home.
    List<SSHSetupNodeThread> checkSharedHomeThreadList = new ArrayList<SSHSetupNodeThread>();

    for (String node : nodePublicKeyLocationTable.keySet())
    {
      checkSharedHomeThreadList.add(new SSHSetupNodeThread.CheckHomeSharednessThread(node,
          m_credentials, nodePublicKeyLocationTable.values()));
    }

    // spawn the threads and wait for them to complete
    spawnNodeThreads(checkSharedHomeThreadList, 0);

    for (SSHSetupNodeThread thread : checkSharedHomeThreadList)
    {
      Result nodeResult = thread.getResult();
      // Only nodes whose check succeeded contribute a group; a failed check leaves that node
      // treated as not sharing its home.
      if (nodeResult.getStatus() == 1)
      {
        // returns the set of nodes whose home is shared by this node
        Set<String> nodesSharingHome = 
          ((SSHSetupNodeThread.CheckHomeSharednessThread) thread).getNodesSharingHome();
        if (!nodesSharingHome.isEmpty())
        {
          boolean exists = false;
          for (Set<String> group : m_homeSharingNodesGroupList)
          {
            // Groups count as equal only when they have the same members, so each node of a shared
            // home adding the same set leaves a single entry.
            if (group.size() == nodesSharingHome.size()
                && group.containsAll(nodesSharingHome))
            {
              // we found an existing one
              exists = true;
              break;
            }
          }
          if (!exists)
          {
            m_homeSharingNodesGroupList.add(nodesSharingHome);
          }
        }
      }
    }

    for (Set<String> group: m_homeSharingNodesGroupList)
    {
      Trace.out("User's home directory is shared on nodes ("
          + VerificationUtil.strCollection2String(group) + ")");
    }
  }

  /**
   * In the case where the user's home is not shared across nodes, we will simply
   * be using the nodes as found in the list. However,if a subset of nodes share
   * the same user home, we will remove all the nodes except one from that set for
   * further processing. Further processing has to be performed with those nodes
   * only.
   * 
   * @param nodesToFilter
   *            - List of nodes on which public key files are generated
   * @return the set of nodes that should be processed further.
   */
  private Set<String> selectNodeFromNodesSharingHome(List<String> nodesToFilter)
  {
    Set<String> nodesSelectedForOperation = new HashSet<String>();
    // With no sharing groups recorded every input node is kept; this is also the case when no
    // sharing check has run on this object.
    if (m_homeSharingNodesGroupList.isEmpty())
    {
      // simply add all
      nodesSelectedForOperation
          .addAll(nodesToFilter);
    }
    else
    {
      // we may have to remove some of them
      String localNode = VerificationUtil.getLocalNode();
      if (m_homeSharingNodesGroupList.size() == 1) 
      {
        Set<String> group = m_homeSharingNodesGroupList.get(0);
        // When one group holds every input node, one node alone is enough; the local node is
        // chosen when it is in the group.
        if (group.containsAll(nodesToFilter))
        {
          // the users home is shared across all of the nodes
          if (group.contains(localNode))
          {
            // if the home is shared here and also on local node
            // we can select a local node for further processing
            nodesSelectedForOperation.add(localNode);
            Trace.out("The users home is shared across all the participating nodes and " +
                "local node is also a participating node. Selecting local node from this group of nodes " +
                "for further operation.");
          }
          else
          {
            // we will just pick up any one from the set since all nodes
            // will provide the same semantics
            for (String node : group)
            {
              Trace.out("Selecting node (" + node + ") from group ("
                  + VerificationUtil.strCollection2String(group) + ")");
              nodesSelectedForOperation.add(node);
              // just add one from this group
              break;
            }
          }

        }
        else
        {
          // user's home not shared on all nodes.
          for (String node : nodesToFilter)
          {
            if (!group.contains(node))
            {
              // node is not present in the share group and
              // hence is a part of the list we want.
              nodesSelectedForOperation.add(node);
            }
          }
          // now select local node or any node in group for further
          // processing
          if (group.contains(localNode))
          {
            // The local node is added even when it is not among the nodes passed in, as long as it
            // belongs to the group.
            nodesSelectedForOperation.add(localNode);
            Trace.out("Selecting local node (" + localNode + ") from group ("
                + VerificationUtil.strCollection2String(group) + ")");
          }
          else
          {
            for (String node : group)
            {
              Trace.out("Selecting node (" + node + ") from group ("
                  + VerificationUtil.strCollection2String(group) + ")");
              nodesSelectedForOperation.add(node);
              // just add one from this group
              break;
            }
          }
        }
      }
      else
      {
        // select one node from each of the groups
        for (Set<String> group : m_homeSharingNodesGroupList)
        {
          if (group.contains(localNode))
          {
            nodesSelectedForOperation.add(localNode);
            Trace.out("Selecting local node (" + localNode + ") from group ("
                + VerificationUtil.strCollection2String(group) + ")");
          }
          else
          {

            for (String node : group)
            {
              Trace.out("Selecting node (" + node + ") from group ("
                  + VerificationUtil.strCollection2String(group) + ")");
              nodesSelectedForOperation.add(node);
              // just add one from this group
              break;
            }
          }
        }
      }
    }
    return nodesSelectedForOperation;
  }

  /**
   * This method would update the authorized_keys files and known_hosts file for a
   * certain list of nodes.
   * 
   * @param nodeList
   *            - List of nodes whose authorized key list files are to be updated
   * @param keyFileType
   *            - Type of key that is to be updated i.e. authorized_keys or
   *            known_hosts
   * @return - ResultSet containing the success/failure information about these
   *         nodes
   */
  private ResultSet updateKeysFile(List<String> nodeList, KeysFileType keyFileType)
  {
    String[] args = null;
    // Any type other than AUTHORIZED_KEYS selects the known_hosts arguments.
    if (keyFileType == KeysFileType.AUTHORIZED_KEYS)
    {
      args = EXECTASK_UPDATE_AUTH_KEYS_ARGS;
    }
    else
    {
      args = EXECTASK_UPDATE_RSA_HOST_KEYS_ARGS;
    }
    ResultSet resultSet = new ResultSet();
    try
    {
      ExecCommandNoUserEq cmdObject = null;
      if (m_forUser != null 
          && (!VerificationUtil.isStringGood(m_userName) 
              || !m_userName.equals(m_forUser)))
      {
        cmdObject = RemoteFactory.getInstance().getExecCommandNoUserEq(
            (RemoteUserInfo) m_credentials, m_forUser);
      }
      else
      {
        cmdObject = RemoteFactory.getInstance().getExecCommandNoUserEq(
            m_credentials);
      }
      Map<String, CommandResult> resultMap = cmdObject.runCmd(
          EXECTASK_COMPLETE_PATH, args, nodeList.toArray(new String[] {}),
          m_timeOutInSeconds);

      // A node whose command itself failed still gets an entry, but without a status set or an
      // error description, unlike the generation step.
      for (String node : resultMap.keySet())
      {
        Result nodeResult = new Result(node);
        CommandResult commandResult = resultMap.get(node);
        if (commandResult.getStatus())
        {
          String  outputStr;
          String[] output = commandResult.getOutputString();
          if (output != null)
          {
            for (String line : output)
            {
              Trace.out(line);
            }
            outputStr = VerificationUtil.strArr2String(output);
            Trace.out("The exectask command output is \n" + outputStr);
            String keysUpdatedTagsContent = 
              VerificationUtil.fetchTextByTags(outputStr, "UPDATE");
            if (VerificationUtil.isStringGood(keysUpdatedTagsContent))
            {
              Trace.out("The UPDATE tags contain (" + keysUpdatedTagsContent + ")");
              // Success is only the word SUCCESS appearing anywhere inside the UPDATE block; any
              // other content is treated as a failure with tagged messages.
              if (keysUpdatedTagsContent.contains("SUCCESS")) 
              {
                // This same message is traced for known_hosts updates too, since both file types
                // share this path.
                Trace.out("All the exported keys were successfully updated inside " +
                "the authorized_keys file on node " + node);
                nodeResult.setStatus(1);
              }
              else
              {
                // failed with error string
                nodeResult.setStatus(2);

                String dispFacilityStr = VerificationUtil.fetchTextByTags(
                    keysUpdatedTagsContent, "<DISP_FACILITY>",
                    "</DISP_FACILITY>");

                // we display the error unless specified not to display
                boolean dispFacility = true;
                if (VerificationUtil.isStringGood(dispFacilityStr))
                {
                  dispFacility = Boolean.parseBoolean(dispFacilityStr);
                }

                String[] nlsMsgArr = VerificationUtil.fetchTextByTagsRepeat(
                    keysUpdatedTagsContent, "<NLS_MSG>", "</NLS_MSG>");
                if ((nlsMsgArr != null) && (nlsMsgArr.length > 0))
                {
                  for (String nlsMsg : nlsMsgArr)
                  {
                    ErrorDescription errDesc = 
                      VerificationUtil.nlsTagsToErrorDescription(nlsMsg, dispFacility);
                    nodeResult.addErrorDescription(errDesc);
                  }
                }
                else
                {
                  // failed without any errors - strange!
                  Trace.out("Failed but no errors");
                }
              }
            }
            else
            {
              // output could not be parsed - log it
              String errorMsg = s_gMsgBundle.getMessage(
                  "2034", true, new String[] {
                      EXECTASK_COMPLETE_PATH + " "
                      + VerificationUtil.strArr2List(args," "), node, "0"
                      }) + LSEP + outputStr;
              VerificationUtil.traceAndLogError(errorMsg);
              nodeResult.addErrorDescription(new ErrorDescription(errorMsg));
              nodeResult.setStatus(2);
            }
          }
          else
          {
            // exectask gave no output
            String errorMsg = s_gMsgBundle.getMessage(
                "2035",
                true,
                new String[] {
                    EXECTASK_COMPLETE_PATH + " "
                            + VerificationUtil.strArr2List(args," "), node, "0" });
            VerificationUtil.traceAndLogError(errorMsg);
            nodeResult.addErrorDescription(new ErrorDescription(errorMsg));
            nodeResult.setStatus(2);
          }
        }
        resultSet.addResult(node, nodeResult);
      }
    }
    catch (InvalidArgsException iae)
    {
      // Unlike the other catches, no FixupException can reach here, because this method spawns no
      // threads.
      String errorMsg = s_gMsgBundle.getMessage("9084", true,
          new String[] { VerificationUtil.strCollection2String(nodeList),
              (VerificationUtil.isStringGood(m_userName) ? m_userName : "")})
          + LSEP + iae.getMessage();
      VerificationUtil.traceAndLogError("Caught InvalidArgsException "
          + errorMsg);
      resultSet.setStatus(2);
      resultSet.addErrorDescription(new ErrorDescription(errorMsg));
    }
    catch (ExecException ee)
    {
      VerificationUtil.traceAndLogError("Caught ExecException "
          + ee.getMessage());
      resultSet.setStatus(2);
      for (String node : nodeList)
      {
        resultSet.addResult(node, 2);
        resultSet.addErrorDescription(node, new ErrorDescription(s_gMsgBundle
            .getMessage("11001", true, new String[] {
                EXECTASK_COMPLETE_PATH + " "
                        + VerificationUtil.strArr2List(args," "), node })
            + LSEP + ee.getMessage()));
      }
    }
    catch (CompositeOperationException coe)
    {
      VerificationUtil.traceAndLogError("Caught CompositeOperationException "
          + coe.getMessage());
      resultSet.setStatus(2);
      resultSet.setStatus(2);
      for (String node : nodeList)
      {
        resultSet.addResult(node, 2);
        resultSet.addErrorDescription(node, new ErrorDescription(s_gMsgBundle
            .getMessage("11001", true, new String[] {
                EXECTASK_COMPLETE_PATH + " "
                        + VerificationUtil.strArr2List(args," "), node })
            + LSEP + coe.getMessage()));
      }
    }
    return resultSet;
  }

  /**
   * This method sets up the exported key file and key list file on a certain list
   * of nodes.
   * 
   * @param nodeList
   *            - List of nodes on which the key file containing the public and the
   *            list of nodes key file are to be set up
   * @return - ResultSet containing the success/failure information about these
   *         nodes
   * @throws FixupException
   */
  private ResultSet setupExportKeyFile(Collection<String> nodeList)
      throws FixupException
  {
    ResultSet res = new ResultSet();
    List<SSHSetupNodeThread> nodeThreadList = new ArrayList<SSHSetupNodeThread>();
    for (String node : nodeList)
    {
      // One thread per node; results come from the joined threads so every given node gets an
      // entry.
      nodeThreadList.add(new SSHSetupNodeThread.SetupExportKeyFileThread(node,
          m_credentials));
    }

    res = spawnNodeThreads(nodeThreadList, 0);
    return res;
  }

  /**
   * This method would set up the SSH setup work directory on each of the
   * specified nodes and on the local node.
   * 
   * @param nodeList
   *            - List of nodes on which the directories are to be set up
   * @return - ResultSet containing the success/failure information about these
   *         nodes
   * @throws FixupException
   */
  private ResultSet setupWorkDirectory(Collection<String> nodeList)
      throws FixupException
  {
    List<SSHSetupNodeThread> nodeThreadList = new ArrayList<SSHSetupNodeThread>();
    // Explicitly add local node to this thread list if it is not
    // present in the list of nodes.
    if (!nodeList.contains(m_localNode))
    {
      // Add local node to the list.
      Trace
          .out("Explicitly adding the local node to setup SSH setup work directory "
              + "for this operation");
      nodeThreadList.add(new SSHSetupNodeThread.SetupWorkDirectoryThread(
          m_localNode, m_credentials));
    }
    // Now iterate over the entire list of nodes and prepare the node setup
    // work directory threads
    for (String node : nodeList)
    {
      nodeThreadList.add(new SSHSetupNodeThread.SetupWorkDirectoryThread(node,
          m_credentials));
    }
    return spawnNodeThreads(nodeThreadList, 0);
  }

  /**
   * Private method used to spawn threads for each node. Optionally it will also
   * sleep for the specified interval between spawning these threads
   * 
   * @param nodeThreadArray
   *            - Array of threads after initialization by the API call and without
   *            starting them
   * @param interval
   *            - Optional interval for sleep
   * @return - ResultSet containing the result of each thread
   * @throws FixupException
   */
  private ResultSet spawnNodeThreads(Collection<SSHSetupNodeThread> nodeThreadArray,
      int interval) throws FixupException
  {
    ResultSet resultSet = new ResultSet();
    // A null or empty list gives an empty result set without starting any thread.
    if ((nodeThreadArray != null) && (!nodeThreadArray.isEmpty()))
    {
      // First run each of the threads and then wait for all of them to join i.e.
      // exit
      for (SSHSetupNodeThread thread : nodeThreadArray)
      {
        Trace.out(" Running node SSH Setup thread " + thread.getName());
        // All threads are started before any join so the nodes work in parallel; an interval, in
        // milliseconds, staggers the starts, and every caller here passes 0.
        thread.start();
        if (interval > 0)
        {
          try
          {
            Thread.sleep(interval);
          }
          catch (InterruptedException e)
          {
            Trace.out("Could not cause requested delay interval. Ignoring....");
          }
        }
      }
      try
      {
        for (SSHSetupNodeThread thread : nodeThreadArray)
        {
          Trace.out("Waiting to join " + thread.getName());
          // Threads are joined in list order, so total wait time is that of the slowest thread.
          thread.join();
          Trace.out("Joined " + thread.getName());
        }
      }
      catch (InterruptedException ie)
      {
        VerificationUtil.traceAndLog("InterruptedException-" + ie.getMessage());
        Trace
            .out("Caught InterruptedException - Could not join thread list and "
                + "Error is : " + ie.getMessage());
        throw new FixupException(ie);
      }

      for (SSHSetupNodeThread thread : nodeThreadArray)
      {
        Result thrdRes = thread.getResult();
        if (thrdRes.getStatus() == 1)
        {
          Trace.out("The thread for operation ( " + thread.getOperation()
              + ") on node " + thrdRes.getNode() + " is successful");
        }
        else
        {
          VerificationUtil.traceAndLog("Failure in thread for operation ( "
              + thread.getOperation() + ") on node " + thrdRes.getNode());
        }
        // Results are keyed by the node each thread reports, so two threads for the same node
        // would leave only one entry.
        resultSet.addResult(thrdRes.getNode(), thrdRes);
      }
    }
    return resultSet;
  }
}
