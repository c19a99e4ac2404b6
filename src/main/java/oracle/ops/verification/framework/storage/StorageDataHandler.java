package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.cluster.verification.OracleFileType;
import oracle.cluster.verification.StorageType;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Gathers the storage data of a path from the nodes (through the remote helper) and runs the
 * checks on it: sharedness (by signature for devices and by a marker file for file systems),
 * the storage attributes, and whether the kind of storage suits the Oracle usage.
 */
public class StorageDataHandler implements StorageConstants
{
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvf");

  private StorageCheckContext m_ctx;

  public StorageDataHandler()
  {
    this(new StorageCheckContext());
  }

  public StorageDataHandler(StorageCheckContext ctx)
  {
    // A null context is replaced with a new one, so m_ctx is never null.
    m_ctx = ctx == null ? new StorageCheckContext() : ctx;
  }

  /**
   * The storage data of the path on the node; errors are held in the data.
   */
  public StorageData getStorageData(String path, String node)
  {
    // Each call runs one remote command. A failure does not throw; the parser records it in the
    // returned data.
    VerificationCommand cmd = new VerificationCommand(node, new String[] { "-getstorage", path },
                                                      null);
    cmd.execute();
    return new StorageDataParser(m_ctx).parseStorageData(path, cmd);
  }

  /**
   * The storage data of the path on each of the nodes.
   */
  public HashMap<String, StorageData> getStorageData(String path, String[] nodes)
  {
    // Node order is kept. A node listed twice is queried twice, and its last answer is kept.
    HashMap<String, StorageData> map = new LinkedHashMap<String, StorageData>();
    for (String node : nodes)
      map.put(node, getStorageData(path, node));
    return map;
  }

  /**
   * The file system the path is on. The result gets status 1 and the kind, 3 when the path is
   * not on a file system (the kind is UNKNOWN), or 2 when the node could not tell.
   */
  public StorageType getFileSystem(String node, String path, Result rslt)
  {
    VerificationCommand cmd = new VerificationCommand(node, new String[] { "-getfstype", path },
                                                      null);
    // Only a command that did not run and returned no code (-1) is an operation failure. A run
    // that returned a code goes on to the code checks.
    if (!cmd.execute() && cmd.getVfyCode() == -1)
    {
      rslt.setStatus(Result.OPERATION_FAILED);
      rslt.addErrorDescription(StorageDataParser.errorOf(StorageException.MSGID_TYPE_FAILED,
                                                         path, cmd));
      return StorageType.UNKNOWN;
    }
    // Both not-a-file-system codes count as a verification failure, not an operation failure.
    if (cmd.getVfyCode() == VFYCODE_NOT_FS || cmd.getVfyCode() == VFYCODE_NOT_FSPATH)
    {
      rslt.setStatus(Result.VERIFICATION_FAILED);
      rslt.addErrorDescription(StorageDataParser.errorOf(StorageException.MSGID_NOT_FS, path,
                                                         cmd));
      return StorageType.UNKNOWN;
    }
    // With no output, fsType is null. The NullPointerException from trim is then caught below,
    // just like a bad number.
    String fsType = cmd.getOutput() == null ? null
      : VerificationUtil.fetchTextByTags(cmd.getOutput(), TAG_FSTYPE);
    try
    {
      int code = Integer.parseInt(fsType.trim());
      rslt.setStatus(Result.OPERATION_SUCCESSFUL);
      // The status is set before the code is mapped. A RuntimeException from the mapping still
      // ends in the catch, which overwrites the status with 2.
      return sStorageUtil.getTypeEnum(code);
    }
    catch (RuntimeException e)
    {
      rslt.setStatus(Result.OPERATION_FAILED);
      rslt.addErrorDescription(new ErrorDescription(s_msgBundle.getMessage(
        StorageException.MSGID_UNEXPECTED_FORMAT, true,
        new String[] { node, String.valueOf(cmd.getOutput()) })));
      return StorageType.UNKNOWN;
    }
  }

  /**
   * Sharedness of the storage over the nodes. Nodes whose data could not be had get status 2;
   * the others are grouped by kind of storage and each kind judges its own sharedness. The
   * nodes of the largest group found shared go to succNodes; the set gets status 1 when they
   * reach the target count, else 3.
   */
  public void checkSharedness(HashMap<String, StorageData> nodeSDmap, int targetCount,
                              List<String> succNodes, ResultSet rs)
  {
    Map<StorageType, HashMap<String, StorageData>> byType =
      new LinkedHashMap<StorageType, HashMap<String, StorageData>>();
    for (Map.Entry<String, StorageData> e : nodeSDmap.entrySet())
    {
      StorageData sd = e.getValue();
      // Nodes with no data or an UNKNOWN kind get status 2, with their errors when there is data.
      // They take no part in the grouping.
      if (sd == null || sd.getStorageTypeEnum() == StorageType.UNKNOWN)
      {
        rs.addResult(e.getKey(), Result.OPERATION_FAILED);
        if (sd != null)
          rs.addErrorDescription(e.getKey(), sd.getErrors());
        continue;
      }
      // Kinds are grouped in the order their first node appears in the map.
      HashMap<String, StorageData> group = byType.get(sd.getStorageTypeEnum());
      if (group == null)
      {
        group = new LinkedHashMap<String, StorageData>();
        byType.put(sd.getStorageTypeEnum(), group);
      }
      group.put(e.getKey(), sd);
    }

    List<String> best = new ArrayList<String>();
    for (Map.Entry<StorageType, HashMap<String, StorageData>> e : byType.entrySet())
    {
      ResultSet typeRS = new ResultSet();
      HashMap<String, StorageData> group = e.getValue();
      // A group is only made when a node is put into it, so it is never empty.
      StorageData first = group.values().iterator().next();
      // NFS mounts are held in plain storage data; they share like any file system
      if (first.getClass() == StorageData.class)
        checkFileSystemSharedness(group, typeRS);
      else
        first.checkSharedness(group, typeRS);
      // Operation failures within a kind are copied to rs with their errors. Nodes with status 3
      // are filled in below.
      for (String node : typeRS.getNodesWithStatus(Result.OPERATION_FAILED))
      {
        rs.addResult(node, Result.OPERATION_FAILED);
        rs.getResult(node).addErrorDescription(typeRS.getResult(node).getErrors());
      }
      // The largest shared group wins. On a tie, the kind seen first keeps it, because the test is
      // strictly greater.
      List<String> shared = Arrays.asList(typeRS.getNodesWithStatus(Result.OPERATION_SUCCESSFUL));
      if (shared.size() > best.size())
        best = new ArrayList<String>(shared);
    }

    // A target of zero or less means every node of the map, including those that failed.
    int target = targetCount > 0 ? targetCount : nodeSDmap.size();
    for (String node : nodeSDmap.keySet())
    {
      // Nodes that already have a status, such as those with status 2, keep it.
      if (rs.getResult(node) != null)
        continue;
      if (best.contains(node))
        rs.addResult(node, Result.OPERATION_SUCCESSFUL);
      else
      {
        rs.addResult(node, Result.VERIFICATION_FAILED);
        rs.addErrorDescription(node, new ErrorDescription(s_msgBundle.getMessage(
          StorageException.MSGID_NOT_SHARED_FS, true,
          new String[] { nodeSDmap.get(node).getSuppliedID(), node })));
      }
    }
    // succNodes is appended to, not cleared.
    succNodes.addAll(best);
    Trace.out("Shared on " + best + " (target " + target + ")");
    // Status 3 is set only when there is no operation failure already, and it is never raised to 1
    // here. For example, with 4 nodes, a target of 0 and 3 nodes shared, 3 < 4 gives status 3.
    if (best.size() < target && rs.getStatus() != ResultSet.OPERATION_FAILED)
      rs.setStatus(ResultSet.VERIFICATION_FAILED);
  }

  /**
   * Sharedness of a file system: a marker file is made in the path on one node and looked for
   * on the others. Nodes that see it are shared with that node (status 1), the others are not
   * (status 3); when the marker cannot be made, every node gets status 2.
   */
  public static void checkFileSystemSharedness(HashMap<String, StorageData> nodeSDmap,
                                               ResultSet rSet)
  {
    // An empty map leaves rSet untouched.
    if (nodeSDmap.isEmpty())
      return;
    // The reference node is the alphabetically first name, so the same node set always uses the
    // same reference.
    TreeMap<String, StorageData> sorted = new TreeMap<String, StorageData>(nodeSDmap);
    String refNode = sorted.firstKey();
    // A single node counts as shared with itself, and no marker is made.
    if (sorted.size() == 1)
    {
      rSet.addResult(refNode, Result.OPERATION_SUCCESSFUL);
      return;
    }
    StorageData refData = sorted.get(refNode);
    // The effective ID is used when present, else the ID.
    String dir = refData.getEffectiveID() != null ? refData.getEffectiveID() : refData.getID();
    // nanoTime gives each check its own name, for example "/u01/app/.cvu_shared_123456". A
    // trailing slash is not doubled.
    String marker = dir + (dir.endsWith("/") ? "" : "/") + ".cvu_shared_" + System.nanoTime();

    VerificationCommand mk = new VerificationCommand(refNode,
      new String[] { "-rungencmd", "touch", marker }, null);
    // If the marker cannot be made, or the command returns a nonzero code, every node, the
    // reference included, gets status 2 with the same error.
    if (!mk.execute() || mk.getVfyCode() != 0)
    {
      ErrorDescription err = new ErrorDescription(s_msgBundle.getMessage(
        StorageException.MSGID_SHAREDNESS_UNDETERMINED, true, new String[] { dir, refNode }));
      for (String node : sorted.keySet())
      {
        rSet.addResult(node, Result.OPERATION_FAILED);
        rSet.addErrorDescription(node, err);
      }
      return;
    }
    try
    {
      rSet.addResult(refNode, Result.OPERATION_SUCCESSFUL);
      for (String node : sorted.keySet())
      {
        if (node.equals(refNode))
          continue;
        VerificationCommand chk = new VerificationCommand(node,
          new String[] { "-chkfile", marker }, null);
        // A check that did not run gives status 2. A run with a nonzero code means the marker was
        // not seen, which gives status 3.
        boolean ran = chk.execute();
        if (!ran)
        {
          rSet.addResult(node, Result.OPERATION_FAILED);
          rSet.addErrorDescription(node, StorageDataParser.errorOf(
            StorageException.MSGID_SHAREDNESS_UNDETERMINED, dir, chk));
        }
        else
          rSet.addResult(node, chk.getVfyCode() == 0 ? Result.OPERATION_SUCCESSFUL
                                                     : Result.VERIFICATION_FAILED);
      }
    }
    finally
    {
      // This runs in finally, so the marker is removed even when a check throws. "-f" keeps a
      // missing marker from being an error, and the result of the removal is ignored.
      new VerificationCommand(refNode, new String[] { "-rungencmd", "rm", "-f", marker }, null)
        .execute();
    }
  }

  /**
   * Sharedness by signature: the nodes holding the signature most nodes hold are shared
   * (status 1); nodes with another signature or none are not (status 3).
   */
  public static void checkSignatures(HashMap<String, StorageData> nodeSDmap, ResultSet rSet)
  {
    Map<String, List<String>> bySign = new LinkedHashMap<String, List<String>>();
    // Nodes are visited in name order. On a tie in count, the signature of the alphabetically
    // first node wins.
    for (Map.Entry<String, StorageData> e : new TreeMap<String, StorageData>(nodeSDmap).entrySet())
    {
      String sign = e.getValue().getSignatureString();
      // Nodes without a signature are never grouped, so they always get status 3. If no node has
      // one, every node gets status 3.
      if (!VerificationUtil.isStringGood(sign))
        continue;
      List<String> nodes = bySign.get(sign);
      if (nodes == null)
      {
        nodes = new ArrayList<String>();
        bySign.put(sign, nodes);
      }
      nodes.add(e.getKey());
    }
    List<String> best = new ArrayList<String>();
    for (List<String> nodes : bySign.values())
      if (nodes.size() > best.size())
        best = nodes;
    for (String node : nodeSDmap.keySet())
      rSet.addResult(node, best.contains(node) ? Result.OPERATION_SUCCESSFUL
                                               : Result.VERIFICATION_FAILED);
  }

  /**
   * The attribute checks of the kind of storage (for example the policy and lock settings of
   * disks).
   */
  public void checkStorageAttributes(HashMap<String, StorageData> nodeSDmap, ResultSet rs)
  {
    // An empty map adds no results. Otherwise the first node's data chooses the checks for all the
    // nodes.
    if (nodeSDmap.isEmpty())
      return;
    nodeSDmap.values().iterator().next().checkStorageAttributes(nodeSDmap, m_ctx, rs);
  }

  /**
   * The attributes of a volume group: owner, group and permissions must be the same on every
   * node as on the first; nodes that differ get status 3.
   */
  public void checkVGAttributes(HashMap<String, StorageData> nodeSDmap, ResultSet rSet)
  {
    TreeMap<String, StorageData> sorted = new TreeMap<String, StorageData>(nodeSDmap);
    if (sorted.isEmpty())
      return;
    // The alphabetically first node is the reference. It always matches itself, so it gets status
    // 1.
    StorageData ref = sorted.firstEntry().getValue();
    String refNode = sorted.firstKey();
    for (Map.Entry<String, StorageData> e : sorted.entrySet())
    {
      StorageData sd = e.getValue();
      if (same(ref.getOwner(), sd.getOwner()) && same(ref.getGroup(), sd.getGroup())
          && same(ref.getPerms(), sd.getPerms()))
        rSet.addResult(e.getKey(), Result.OPERATION_SUCCESSFUL);
      else
      {
        rSet.addResult(e.getKey(), Result.VERIFICATION_FAILED);
        // The arguments are the path, the node, the reference node, and each side as "owner:group
        // perms", for example "grid:oinstall 660".
        rSet.addErrorDescription(e.getKey(), new ErrorDescription(VerificationUtil
          .getMessageBundle("Prvg").getMessage("13533", true, new String[] { sd.getID(),
            e.getKey(), refNode, sd.getOwner() + ":" + sd.getGroup() + " " + sd.getPerms(),
            ref.getOwner() + ":" + ref.getGroup() + " " + ref.getPerms() })));
      }
    }
  }

  private static boolean same(String a, String b)
  {
    // Two nulls count as the same, and a null never equals a value.
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Whether the kind of storage on each node suits the Oracle usage of the context for its
   * release: status 1 when it does, 3 (with the message for the usage) when not, 2 when the
   * kind is unknown.
   */
  public void checkUsageCompatibility(HashMap<String, StorageData> nodeSDmap, ResultSet rs)
  {
    OracleFileType usage = m_ctx.getUsageType();
    // With no usage in the context, every node passes without its kind being looked at.
    if (usage == null)
    {
      rs.addResult(nodeSDmap.keySet().toArray(new String[0]), Result.OPERATION_SUCCESSFUL);
      return;
    }
    // The supported kinds depend on the release and on whether ASM storage is considered.
    int[] supported = sStorageUtil.getSupportedFileTypes(usage, m_ctx.getRelease(),
                                                         m_ctx.considerASMStorage());
    List<String> names = new ArrayList<String>();
    for (int t : supported)
      names.add(sStorageUtil.getTypeStr(t));
    HashMap<String, String> msg = getSuitabilityMsg(usage);
    // getSuitabilityMsg always returns exactly one entry, so the first key and the first value
    // form the pair.
    String facility = msg.keySet().iterator().next();
    String msgId = msg.values().iterator().next();

    for (Map.Entry<String, StorageData> e : nodeSDmap.entrySet())
    {
      String node = e.getKey();
      StorageData sd = e.getValue();
      StorageType type = sd.getStorageTypeEnum();
      if (type == StorageType.UNKNOWN)
      {
        rs.addResult(node, Result.OPERATION_FAILED);
        rs.addErrorDescription(node, sd.getErrors());
        continue;
      }
      // The kind is compared to the supported kinds by its numeric code.
      int code = getTypeIntFromEnum(type);
      boolean ok = false;
      for (int t : supported)
        ok |= t == code;
      if (ok)
        rs.addResult(node, Result.OPERATION_SUCCESSFUL);
      else
      {
        rs.addResult(node, Result.VERIFICATION_FAILED);
        // The arguments are the supplied ID (else the ID), the kind's name, the release and the
        // supported kinds joined by ", ".
        rs.addErrorDescription(node, new ErrorDescription(VerificationUtil
          .getMessageBundle(facility).getMessage(msgId, true, new String[] {
            sd.getSuppliedID() != null ? sd.getSuppliedID() : sd.getID(),
            sStorageUtil.getTypeStr(code), m_ctx.getRelease(),
            VerificationUtil.strCollection2String(names, ", ") })));
      }
    }
  }

  /**
   * The message that says a storage kind does not suit the usage: a single entry, the facility
   * as the key and the message id as the value.
   */
  public static HashMap<String, String> getSuitabilityMsg(OracleFileType usageType)
  {
    String id;
    switch (usageType)
    {
      case RAC_SOFTWARE:   id = StorageException.MSGID_UNSUITABLE_FOR_RAC_SOFTWARE; break;
      case RAC_DATA_FILES: id = StorageException.MSGID_UNSUITABLE_FOR_RAC_DATAFILE; break;
      case RAC_OCR_VDISK:  id = StorageException.MSGID_UNSUITABLE_FOR_CLUSTERWARE; break;
      case SI_SOFTWARE:    id = StorageException.MSGID_UNSUITABLE_FOR_SIDB_SOTWARE; break;
      case SI_DATA_FILES:  id = StorageException.MSGID_UNSUITABLE_FOR_SIDB_DATAFILE; break;
      // Any other usage gets the ASM message.
      default:             id = StorageException.MSGID_UNSUITABLE_FOR_ASM; break;
    }
    HashMap<String, String> h = new HashMap<String, String>();
    // The facility is always "Prvg".
    h.put("Prvg", id);
    return h;
  }

  /**
   * The type code of a storage kind (the inverse of sStorageUtil.getTypeEnum); -1 for UNKNOWN.
   */
  public static int getTypeIntFromEnum(StorageType type)
  {
    switch (type)
    {
      case DISK:           return TYPE_DISK;
      case DISK_PARTITION: return TYPE_PARTITION;
      case OCFS:           return TYPE_OCFS;
      case NFS:            return TYPE_NFS;
      case FILESYSTEM:     return TYPE_FILESYSTEM;
      case OCFS2:          return TYPE_OCFS2;
      case VXDG:           return TYPE_VXDG;
      case VXVOLUME:       return TYPE_VXVOLUME;
      case LVMDG:          return TYPE_LVMDG;
      case LVMLV:          return TYPE_LVMLV;
      case GPFS:           return TYPE_GPFS;
      case ACFS:           return TYPE_ACFS;
      case ASMDG:          return TYPE_ASMDISKGROUP;
      case SAMFS:          return TYPE_SAMFS;
      case QFS:            return TYPE_QFS;
      case VXFS:           return TYPE_VXFS;
      case NTFS:           return TYPE_NTFS;
      case TMPFS:          return TYPE_TMPFS;
      // UNKNOWN, and any kind not listed above, gives TYPE_UNKNOWN.
      default:             return TYPE_UNKNOWN;
    }
  }
}
