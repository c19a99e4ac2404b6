package oracle.ops.verification.framework.util;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.verification.framework.VerificationConstants;

/**
 * Facts about ASM the stack's tools give: its disk groups, their attributes, its discovery
 * string, and the files of the ASM filter driver (AFD).
 */
public class ASMUtils implements VerificationConstants
{
  /**
   * The lines asmcmd prints for the command, or an exception when it cannot run.
   */
  private static String[] asmcmd(String... args) throws ASMUtilsException
  {
    String home = VerificationUtil.getCRSHome();
    // runHomeTool gives null when there is no home, asmcmd cannot be executed, or it exits
    // non-zero. All three become one exception naming the arguments.
    String[] out = ClusterwareUtil.runHomeTool(home, "asmcmd", args);
    if (out == null)
      throw new ASMUtilsException(VerificationUtil.getMessageBundle("Prvg")
                                    .getMessage("13524", true,
                                                new String[] { VerificationUtil.strArr2List(args, " ") }));
    return out;
  }

  /**
   * The names of ASM's disk groups.
   */
  public static List<String> getASMDgList() throws ASMUtilsException
  {
    List<String> groups = new ArrayList<String>();
    for (String line : asmcmd("lsdg", "--suppressheader"))
    {
      // The group name is the last whitespace field of each line. Its slash is removed, so "DATA/"
      // gives "DATA".
      String[] fields = line.trim().split("\\s+");
      if (fields.length > 0 && VerificationUtil.isStringGood(fields[fields.length - 1]))
        groups.add(fields[fields.length - 1].replace("/", ""));
    }
    return groups;
  }

  /**
   * The disk groups of the list whose access control is enabled.
   */
  public static List<String> getACLEnabledDGList(List<String> dgList) throws ASMUtilsException
  {
    List<String> enabled = new ArrayList<String>();
    for (String dg : dgList)
    {
      // asmcmd runs once per group. The first failure throws, and the groups found so far are
      // lost.
      for (String line : asmcmd("lsattr", "-G", dg, "-l", "access_control.enabled"))
      {
        if (line.toLowerCase().contains("access_control.enabled")
            && line.toLowerCase().contains("true"))
          enabled.add(dg);
      }
    }
    return enabled;
  }

  /**
   * The discovery string ASM uses.
   */
  public static String getASMDiscoveryString(String crsVersion) throws ASMUtilsException
  {
    String[] out = asmcmd("dsget");
    for (String line : out)
    {
      int idx = line.indexOf("profile:");
      if (idx >= 0)
        return line.substring(idx + "profile:".length()).trim();
    }
    // When no line carries "profile:", the last line is taken whole. Null only when asmcmd printed
    // nothing.
    return out.length > 0 ? out[out.length - 1].trim() : null;
  }

  public static String getAFDDriverName()
  {
    return "oracleafd";
  }

  public static String getAFDLibFileName()
  {
    return "libafd" + (VerificationUtil.isPlatformWindows() ? ".dll" : ".so");
  }

  public static String getAFDConfFilePath()
  {
    return VerificationUtil.isPlatformSolaris() ? "/var/opt/oracle/afd.conf"
                                                : "/etc/oracleafd.conf";
  }
}
