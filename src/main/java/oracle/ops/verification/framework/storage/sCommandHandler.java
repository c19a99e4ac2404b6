/*
 * Builds the "-getStInfo" requests for the remote helper and turns its tagged answers into
 * StorageInfo objects. A list answer is cut into STORAGE elements, and each one is wrapped in a
 * ParsedCommand so that StorageDataParser and TypeFinder read it as a whole answer. Elements whose
 * kind stays unknown are dropped. The single-path readers either take the first element of a list
 * answer or parse the whole output as one storage. Every reader first checks, through
 * verificationCommand, that the command is a VerificationCommand, and fails with a
 * StorageException otherwise.
 */
package oracle.ops.verification.framework.storage;

import java.util.Vector;

import oracle.ops.mgmt.command.util.RemoteExecCommand;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.command.VerificationCommand;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The storage command handler of the platform: the requests go to the remote helper and its
 * tagged answers are read with the storage data parser.
 * <p>
 * "-getsttype path" answers with the kind of the storage in STTYPE; "-getStInfo KIND [id
 * [value]]" answers with one STORAGE element per storage of the kind, each holding what
 * "-getstorage" says of one storage.
 */
class sCommandHandler extends CommandHandler
{
  private static final String TAG_STORAGE = "STORAGE";

  /**
   * The parser records its problems in a fresh Result for the node, so a status other than
   * success, or a null info, becomes one StorageException carrying every collected error.
   */
  public PathDiskInfo parseDiskDetailResult(String node, VerificationCommand vfyCmd, String path)
    throws StorageException
  {
    Result rslt = new Result(node);
    PathDiskInfo info = new StorageDataParser(new StorageCheckContext())
      .parseDiskDetailResult(path, vfyCmd, rslt);
    if (rslt.getStatus() != Result.OPERATION_SUCCESSFUL || info == null)
      throw new StorageException(StorageException.MSGID_ERROR_DISK_INFO,
                                 VerificationUtil.errorCollection2String(rslt.getErrors()));
    return info;
  }

  StorageInfo parseTypeResult(VerificationCommand vfyCmd, String path) throws StorageException
  {
    // A nonzero helper exit code or no output at all means the type query itself failed, which is
    // reported apart from an answer naming an unrecognised kind.
    if (vfyCmd.getVfyCode() != 0 || vfyCmd.getOutput() == null)
      throw new StorageException(StorageException.MSGID_TYPE_FAILED, vfyCmd.getNode(),
                                 new String[] { path, vfyCmd.getNode() });
    String type = VerificationUtil.fetchTextByTags(vfyCmd.getOutput(), TAG_STTYPE);
    int code = typeCode(type);
    if (code == TYPE_UNKNOWN)
      throw new StorageException(StorageException.MSGID_TYPE_NOT_FOUND, vfyCmd.getNode(),
                                 new String[] { path, vfyCmd.getNode(), type });
    return new StorageInfo(path, vfyCmd.getNode(), path, code, path);
  }

  /** The type code of a kind name of the helper. */
  static int typeCode(String type)
  {
    if (type == null)
      return TYPE_UNKNOWN;
    String t = type.trim().toUpperCase();
    // Every integer from TYPE_DISK to TYPE_NTFS inclusive is tried in order, and the first code
    // whose report name equals the trimmed, upper-cased text wins, so " nfs " matches the NFS
    // name.
    for (int code = TYPE_DISK; TYPE_NTFS >= code; code++)
      if (sStorageUtil.getTypeStr(code).equals(t))
        return code;
    // Helper names that are not report names map onto a listed kind: the NFS3 name gives TYPE_NFS,
    // the ORACFS name TYPE_ACFS and the SCSI name TYPE_DISK.
    if (t.equals(TYPESTR_NFS3))
      return TYPE_NFS;
    if (t.equals(TYPESTR_ORACFS))
      return TYPE_ACFS;
    if (t.equals(TYPESTR_SCSI))
      return TYPE_DISK;
    return TYPE_UNKNOWN;
  }

  public RemoteExecCommand genInfoCmd(String node, int type) throws StorageException
  {
    return new VerificationCommand(node, new String[] { "-getStInfo",
                                                        sStorageUtil.getTypeStr(type) }, null);
  }

  public RemoteExecCommand genInfoCmd(String node, int type, String path) throws StorageException
  {
    return new VerificationCommand(node, new String[] { "-getStInfo",
                                                        sStorageUtil.getTypeStr(type), path },
                                   null);
  }

  public RemoteExecCommand genInfoCmd(String node, int type, String id, String val,
                                      Result result) throws StorageException
  {
    return new VerificationCommand(node, new String[] { "-getStInfo",
                                                        sStorageUtil.getTypeStr(type), id, val },
                                   null);
  }

  public Vector parseInfoResult(RemoteExecCommand command, int type) throws StorageException
  {
    VerificationCommand cmd = verificationCommand(command);
    String out = cmd.getOutput();
    Vector<StorageInfo> list = new Vector<StorageInfo>();
    // Failure is checked before any parsing, so a bad run never yields a partial or empty list.
    if (cmd.getVfyCode() != 0 || out == null)
      throw new StorageException(StorageException.MSGID_STORAGE_NOT_FOUND, cmd.getNode(),
                                 new String[] { sStorageUtil.getTypeStr(type), cmd.getNode() });
    String open = "<" + TAG_STORAGE + ">";
    String close = "</" + TAG_STORAGE + ">";
    int from = 0;
    while (true)
    {
      // Each pass looks for the next opening tag at or after from, then the first closing tag
      // after it, and stops when either is missing. For example "<STORAGE>a</STORAGE><STORAGE>b"
      // yields only the element "a".
      int s = out.indexOf(open, from);
      int e = s < 0 ? -1 : out.indexOf(close, s);
      if (s < 0 || e < 0)
        break;
      String one = out.substring(s + open.length(), e);
      String path = VerificationUtil.fetchTextByTags(one, REALPATH);
      StorageInfo info = toInfo(cmd.getNode(), path, one);
      if (info != null)
        list.add(info);
      // Moving past the closing tag keeps an element from being read twice.
      from = e + close.length();
    }
    Trace.out(list.size() + " storage of kind " + sStorageUtil.getTypeStr(type) + " on "
              + cmd.getNode());
    return list;
  }

  public StorageInfo parseStorageInfoResult(RemoteExecCommand command, String path)
    throws StorageException
  {
    VerificationCommand cmd = verificationCommand(command);
    // Unlike the list readers, the whole output is parsed as the answer for a single storage.
    StorageData sd = new StorageDataParser(new StorageCheckContext()).parseStorageData(path, cmd);
    StorageInfo info = new TypeFinder().stData2stInfo(sd, cmd.getNode());
    if (info.getType() == TYPE_UNKNOWN)
      throw new StorageException(VerificationUtil.errDescCol2errMsgStr(sd.getErrors()));
    return info;
  }

  public StorageInfo parseInfoResult(RemoteExecCommand command, int type, String path)
    throws StorageException
  {
    // Only the first element is returned; any further elements of the answer are ignored.
    Vector list = parseInfoResult(command, type);
    if (list.isEmpty())
      throw new StorageException(StorageException.MSGID_NOT_FOUND, command.getNode(),
                                 new String[] { path, command.getNode() });
    return (StorageInfo)list.get(0);
  }

  /** The storage info of one STORAGE element, or null when it cannot be read. */
  private StorageInfo toInfo(String node, String path, String text)
  {
    // The element text is wrapped as a successful answer, so the same parser that reads whole
    // outputs can read it.
    VerificationCommand one = new ParsedCommand(node, text);
    StorageData sd = new StorageDataParser(new StorageCheckContext()).parseStorageData(path, one);
    StorageInfo info = new TypeFinder().stData2stInfo(sd, node);
    // Null tells parseInfoResult to skip this element instead of failing the whole list.
    return info.getType() == TYPE_UNKNOWN ? null : info;
  }

  private static VerificationCommand verificationCommand(RemoteExecCommand command)
    throws StorageException
  {
    if (!(command instanceof VerificationCommand))
      throw new StorageException(StorageException.MSGID_UNEXPECTED_FORMAT, command.getNode(),
                                 new String[] { command.getNode(), String.valueOf(command) });
    return (VerificationCommand)command;
  }

  /**
   * An answer already in hand, so one element of a list can be read like a whole answer.
   */
  private static class ParsedCommand extends VerificationCommand
  {
    private final String m_text;

    ParsedCommand(String node, String text)
    {
      super(node);
      m_text = text;
    }

    @Override
    public String getOutput()
    {
      return m_text;
    }

    /**
     * An exit code of 0 between the ERES tags, together with a verification code of 0, makes the
     * parser treat the element as output from a run that succeeded.
     */
    @Override
    public String getExectaskOutput()
    {
      return TAG_ERES_START + "0" + TAG_ERES_END;
    }

    @Override
    public int getVfyCode()
    {
      return 0;
    }
  }
}
