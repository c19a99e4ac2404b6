package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.StorageType;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;
import oracle.ops.verification.util.MultiNodeException;

/**
 * Class that provides the API to fetch the storage information pertaining to a
 * given path from a set of cluster nodes.
 */
public class VerifyStorage
  implements StorageConstants, VerificationConstants
{

  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  /**
   * <p/>
   * This call is used to find out if a given path is shared.
   *
   * @param path     Root path used for checking Sharedness.
   * @param nodeList <code>String[]</code> of Nodes where <code>path</code> is
   *                 verified for Sharedness
   * @param fileType Oracle usage type of the storage
   * @param release  Release used for the checks
   * @return Sharedness Result
   * @throws oracle.ops.verification.framework.storage.StorageException
   *          Exception occured while determining Sharedness.
   */
  public boolean isShared(String path, String[] nodeList, OracleFileType fileType, String release)
    throws StorageException, MultiNodeException
  {
    // Convenience form: every node is the target, the collected StorageInfo and succeeded-node
    // lists are thrown away, and ASM storage is not considered.
    return isShared(path, nodeList, new Vector<StorageInfo>(), fileType, nodeList.length, new ArrayList(), release, false);
  }

  /**
   * This call is used to find out if a given path is shared.
   *
   * @param path        Root path used for checking Sharedness.
   * @param nodeList    <code>String[]</code> of Nodes where <code>path</code>
   *                    is verified for Sharedness
   * @param stList      <code>Vector</code> of <code>StorageInfo</code>s to be
   *                    filled with the node verification data. Empty
   *                    vector to be passed by the caller.
   * @param fileType    Oracle usage type of the storage; the usage
   *                    compatibility check is skipped when null
   * @param targetCount Number of nodes we ideally want to be shared.
   * @param succNodeList To return the list of nodes where the sharedness
   *                    check was successful
   * @return Sharedness Result
   * @throws oracle.ops.verification.framework.storage.StorageException
   *          Exception occured while determining Sharedness.
   */
  public boolean isShared(String path, String[] nodeList, Vector<StorageInfo> stList,
    OracleFileType fileType, int targetCount, Collection<String> succNodeList, String release, boolean considerASMStorage)
    throws StorageException, MultiNodeException
  {

    VerificationUtil.traceAndLog("path='%s' nodeList='%s' fileType='%s' targetCount='%s' release='%s' considerASMStorage='%s'",
    path, VerificationUtil.strArr2List(nodeList), fileType == null ? null : fileType.name(), targetCount, release, considerASMStorage);

    // The context carries usage type, release, target count and the ASM flag, so every check made
    // through this handler sees the same settings.
    StorageCheckContext scCtx = new StorageCheckContext();
    scCtx.setUsageType(fileType);
    scCtx.setRelease(release);
    scCtx.setTargetCount(targetCount);
    scCtx.setConsiderASMStorage(considerASMStorage);
    StorageDataHandler sdHndlr = new StorageDataHandler(scCtx);

    // Obtain the storage data
    HashMap<String, StorageData> nodeSDmap = sdHndlr.getStorageData(path, nodeList);

    // Refresh the stList object
    new TypeFinder().nodeSDmap2SIcol(nodeSDmap, stList);

    // Sharedness outcomes go into a local ResultSet; its overall status decides between throwing,
    // returning false or going on with the later checks.
    ResultSet locRS = new ResultSet();
    List<String> succNodes = new ArrayList<String>();
    sdHndlr.checkSharedness(nodeSDmap, targetCount, succNodes, locRS);
    int rsStatus = locRS.getStatus();

    // Status 2 is treated as a hard failure and raised with every collected error, unlike status 3
    // below.
    if (rsStatus == 2)
    {
      throw new StorageException("7000", locRS.getAllErrorsStr());
    }
    // Status 3 means the path was not found shared on enough nodes; the answer is false and
    // succNodeList is left untouched.
    if (rsStatus == 3)
    {
      return false;
    }

    // Only nodes that passed the sharedness check are handed to the caller and carried into the
    // usage and attribute checks below.
    succNodeList.addAll(succNodes);
    HashMap<String, StorageData> succNodeSDmap = new HashMap<String, StorageData>();
    for (String sucNode : succNodes)
    {
      succNodeSDmap.put(sucNode, nodeSDmap.get(sucNode));
    }

    // A null file type skips the usage check, but the attribute check still runs.
    if (fileType != null)
    {
      // A fresh ResultSet keeps the sharedness results out of the allSuccess() test.
      locRS = new ResultSet();
      sdHndlr.checkUsageCompatibility(succNodeSDmap, locRS);
      if (!locRS.allSuccess())
      {
        String msg = "Storage type is not compatible with Oracle Usage";
        VerificationUtil.traceAndLog(msg);
        throw new StorageException("7000", locRS.getAllErrorsStr());
      }
    }

    locRS =  new ResultSet();
    // Any failing node here raises the exception, even though the path already counted as shared.
    sdHndlr.checkStorageAttributes(succNodeSDmap, locRS);
    if (!locRS.allSuccess())
    {
      String msg = "Storage attributes validation failed on at least one node";
      VerificationUtil.traceAndLog(msg);
      throw new StorageException("7000", locRS.getAllErrorsStr());
    }

    return true;
  }

  /**
   * <p/>
   * This call will verify if the device is shared on multiple nodes.
   *
   * @param refNode The reference node in the cluster to get the device signature
   *                from.
   * @param nodeList The nodes on which the device is checked for sharedness.
   * @param path The device on <code>refNode</code> for which signature is taken.
   * @return Device Sharedness Result
   * @throws oracle.ops.verification.framework.storage.StorageException
   *         Exception occured while determining Sharedness.
   */

  public boolean isSharedDevice(String refNode, String[] nodeList, String path)
    throws StorageException
  {
    // Starts true and is only cleared by a node that fails; the loop keeps going, so every failing
    // node is logged.
    boolean isShared = true;
    StorageInfo stInfo = null;
    String devSignature = null;
    VerificationCommand vfyCmd = null;
    // Zero until the reference node's StorageInfo is found, so an exception from
    // getStorageInstance logs type 0.
    int type = 0;

    try
    {
      // Obtain the corresponding Storage Info
      stInfo = new TypeFinder().getStorageInstance(path, refNode);
      devSignature = stInfo.getSignature();
      // Keep the type for the log on failure
      type = stInfo.getType();

      // Checking sharedness on the given nodes
      for (String node : nodeList)
      {
        // Each node is asked to find a disk carrying the reference node's signature; a failed run
        // and a non-zero verify code both count as not shared.
        vfyCmd = new VerificationCommand(node, new String[]{"-getStInfo", "GET_DISK_BY_SIGNATURE", devSignature}, null);
        boolean bResult = vfyCmd.execute();
        if(!bResult)
        {
          VerificationUtil.traceAndLog("Getting device signature failed on node: " + node);
          isShared = false;
        }
        else if (0 != vfyCmd.getVfyCode())
        {
          VerificationUtil.traceAndLog("Could not verify disk on node: " + node);
          isShared = false;
        }
      }
    }
    catch (StorageException e)
    {
      // StorageException is logged and rethrown as is; any other exception is wrapped below so
      // callers see one exception type.
      VerificationUtil.traceAndLog("STORAGEEXCEPTION: " + e.getMessage() + e +
          "\nStorageException generating info cmd for location '" +
          path + "' of type " + type);
      throw e;
    }
    catch (Exception e)
    {
      VerificationUtil.traceAndLog("EXCEPTION: " + e.getMessage() + e);
      throw new StorageException(e);
    }

    return isShared;
  }

  /**
   * Method to get PathDiskInfo. This returns the following
   * <ul>
   * <li/>node
   * <li/>Physical Path of the disk
   * <li/>Name of the disk
   * <li/>Type of Disk
   * </ul>
   *
   * @param node Node where the disk details are fetched
   * @param path Path whose disk details are fetched
   * @return PathDiskInfo instance.
   * @throws oracle.ops.verification.framework.storage.StorageException
   *          Execution or parsing of the disk details failed.
   */
  public PathDiskInfo getDiskInfo(String node, String path)
    throws StorageException, InvalidPathException
  {
    VerificationUtil.traceAndLog("node=" + node + "; path=" + path);
    // A bad path is rejected before any command is sent to the node.
    if (!VerificationUtil.isStringGood(path))
    {
      throw new InvalidPathException(s_msgBundle.getMessage("7517", true));
    }
    VerificationCommand vfyCmd = new VerificationCommand(node, new String[]{"-getdiskdetail", path}, null);
    // The boolean result is not checked here; run and parse failures both show up in rslt's status
    // after parsing.
    vfyCmd.execute();

    StorageDataParser sdParser = new StorageDataParser(new StorageCheckContext());
    Result rslt = new Result(node);
    PathDiskInfo pdInfo = sdParser.parseDiskDetailResult(path, vfyCmd, rslt);
    // Any status other than 1 is a failure, and pdInfo is not used in that case.
    if (rslt.getStatus() != 1)
    {
      VerificationUtil.traceAndLog("Execution or parsing failed for -getdiskdetail command ");
      throw new StorageException(VerificationUtil.errorCollection2String(rslt.getErrors()));
    }

    // The path as the caller gave it is recorded next to the resolved disk details.
    pdInfo.setOrigPath(path);

    return pdInfo;
  }

  /**
   * This call is used to find out if a given path is stored on OCFS/OCFS2 filesystem.
   *
   * @param node <code>String</code> Node where the path is verified for OCFS
   * @param path Root path used for checking OCFS
   * @return Result <code>boolean</code> Return true if the path is on OCFS or OCFS2
   * @throws oracle.ops.verification.framework.storage.StorageException
   *          Exception occured while determining OCFS
   */
  public boolean isOCFS(String node, String path)
    throws StorageException
  {
    StorageType fileSystem = getFileSystem(node, path);
    return fileSystem == StorageType.OCFS || fileSystem == StorageType.OCFS2;
  }

  /**
   * This call is used to find out if a given path is stored on ACFS filesystem
   *
   * @param node <code>String</code> Node where the path is verified for ACFS
   * @param path Root path used for checking ACFS
   * @return Result <code>boolean</code> Return true if the path is on ACFS
   * @throws oracle.ops.verification.framework.storage.StorageException
   *          Exception occured while determining ACFS
   */
  public boolean isACFS(String node, String path)
    throws StorageException
  {
    StorageType fileSystem = getFileSystem(node, path);
    return fileSystem == StorageType.ACFS;
  }

  /**
   * Status 2 throws, status 3 (no file system) gives UNKNOWN, and any other status returns what
   * the handler found.
   */
  StorageType getFileSystem(String node, String path)
    throws StorageException
  {
    StorageCheckContext scCtx = new StorageCheckContext();
    StorageDataHandler sdHndlr = new StorageDataHandler(scCtx);
    Result rslt = new Result(node);
    StorageType fileSystem = sdHndlr.getFileSystem(node, path, rslt);
    if (rslt.getStatus() == 2)
    {
      VerificationUtil.traceAndLog("File system type could not be " +
          "determined successfully");
      throw new StorageException(VerificationUtil.errorCollection2String(rslt.getErrors()));
    }
    else if (rslt.getStatus() == 3)
    {
      VerificationUtil.traceAndLog("File system does not exist");
      return StorageType.UNKNOWN;
    }
    else
    {
      VerificationUtil.traceAndLog("File system of type '%s' exists on " +
          "path ", fileSystem.name());
      return fileSystem;
    }
  }
}
