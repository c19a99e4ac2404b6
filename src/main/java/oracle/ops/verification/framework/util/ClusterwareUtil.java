package oracle.ops.verification.framework.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.common.ClusterUpgradeState;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.gpnp.GPnPHostNetwork;
import oracle.cluster.verification.gpnp.GPnPNetwork;
import oracle.cluster.verification.gpnp.GPnPNetworkProfile;
import oracle.cluster.verification.gpnp.GPnPProfile;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.nativesystem.NativeResult;
import oracle.ops.mgmt.nativesystem.RuntimeExec;
import oracle.ops.mgmt.nativesystem.UnixSystem;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.CollectionResultImpl;
import oracle.ops.verification.framework.engine.CollectionResultSetImpl;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;

/**
 * Facts the cluster stack's own tools (crsctl, olsnodes) give about the configured cluster. A
 * question that the tools cannot answer (the stack is not installed or not running) gets null.
 */
public class ClusterwareUtil implements VerificationConstants
{
  /**
   * Digits and dots inside brackets, e.g. "[19.0.0.0.0]" gives "19.0.0.0.0". A bracket must start
   * with a digit to match.
   */
  private static final Pattern VERSION_PATTERN = Pattern.compile("\\[([0-9][0-9.]*)\\]");

  /**
   * Runs a tool of the stack's home with its arguments; its output lines, or null when it could
   * not run or failed.
   */
  public static String[] runHomeTool(String home, String tool, String... args)
  {
    // A null home means no stack; callers get null, not an exception.
    if (home == null)
      return null;
    String path = home + FSEP + "bin" + FSEP + tool;
    if (!new File(path).canExecute())
    {
      Trace.out("Cannot run " + path);
      return null;
    }
    String[] cmd = new String[args.length + 1];
    cmd[0] = path;
    System.arraycopy(args, 0, cmd, 1, args.length);
    RuntimeExec exec = new RuntimeExec(cmd, null, null);
    // Any non-zero exit gives null. The tool's error lines are only traced.
    if (exec.runCommand() != 0)
    {
      Trace.out(path + " failed: " + VerificationUtil.strArr2List(exec.getError(), LSEP));
      return null;
    }
    return exec.getOutput();
  }

  /**
   * The version crsctl reports for "crsctl query crs &lt;what&gt;" (activeversion,
   * releaseversion, softwareversion), e.g. "19.0.0.0.0".
   */
  public static String queryCRSVersion(String home, String what)
  {
    String[] out = runHomeTool(home, "crsctl", "query", "crs", what);
    if (out == null)
      return null;
    // The first line carrying a bracketed version wins.
    for (String line : out)
    {
      Matcher m = VERSION_PATTERN.matcher(line);
      if (m.find())
        return m.group(1);
    }
    return null;
  }

  /**
   * The nodes of the cluster as olsnodes lists them.
   */
  public static String[] getClusterNodes(String crsHome)
  {
    String[] out = runHomeTool(crsHome, "olsnodes");
    // Null means olsnodes could not run. An empty array means it ran but listed no node.
    if (out == null)
      return null;
    List<String> nodes = new ArrayList<String>();
    for (String line : out)
    {
      if (VerificationUtil.isStringGood(line))
        nodes.add(line.trim().split("\\s+")[0]);
    }
    return nodes.toArray(new String[nodes.size()]);
  }
  /**
   * The nodes of the list where the cluster stack is configured; for the others the result set
   * gets status 3 (not configured) or 2 (could not be asked).
   */
  public static List<String> getCRSConfiguredNodes(String[] nodeList, ResultSet resultSet)
  {
    List<String> nodes = new ArrayList<String>();
    ClusterwareInfo info = new ClusterwareInfo();
    for (String node : nodeList)
    {
      try
      {
        // The local node is passed as null so that ClusterwareInfo checks the local host directly.
        if (info.isCRSConfiguredOnNode(VerificationUtil.isLocalNode(node) ? null : node))
        {
          nodes.add(node);
          resultSet.addResult(node, Result.OPERATION_SUCCESSFUL);
        }
        else
          resultSet.addResult(node, Result.VERIFICATION_FAILED);
      }
      catch (oracle.cluster.install.InstallException e)
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        resultSet.addErrorDescription(node, new ErrorDescription(e.getMessage()));
      }
    }
    return nodes;
  }

  /**
   * The locations of the cluster registry: the ocrconfig_loc and ocrmirrorconfig_loc entries
   * of the registry location file.
   *
   * @throws VerificationException when the file cannot be read or names no location
   */
  public static List<String> getOCRLocations() throws VerificationException
  {
    String file = UnixSystem.getOCRLocFile();
    java.util.Properties props = new java.util.Properties();
    // try-with-resources closes the file even when loading fails.
    try (java.io.FileInputStream in = new java.io.FileInputStream(file))
    {
      props.load(in);
    }
    catch (java.io.IOException e)
    {
      throw new VerificationException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13535", true, new String[] { file }), e);
    }
    List<String> locs = new ArrayList<String>();
    // Every key starting with "ocr" and ending with "config_loc" counts. Both ocrconfig_loc and
    // ocrmirrorconfig_loc match. Order follows the property set, not the file.
    for (String key : props.stringPropertyNames())
    {
      if (key.startsWith("ocr") && key.endsWith("config_loc")
          && VerificationUtil.isStringGood(props.getProperty(key)))
        locs.add(props.getProperty(key).trim());
    }
    // A file whose location entries are all blank throws the same message as an unreadable one.
    if (locs.isEmpty())
      throw new VerificationException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13535", true, new String[] { file }));
    return locs;
  }

  /**
   * The voting disks of the cluster, from "crsctl query css votedisk" (the location in
   * parentheses on each numbered line).
   *
   * @throws ClusterInfoException when the stack cannot be asked
   */
  public static List<String> getVoteDiskLocations() throws ClusterInfoException
  {
    String[] out = runHomeTool(VerificationUtil.getCRSHome(), "crsctl", "query", "css",
                               "votedisk");
    if (out == null)
      throw new ClusterInfoException(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true));
    List<String> disks = new ArrayList<String>();
    // Only numbered lines match, and the location is the parenthesised text. For example, " 1.
    // ONLINE abc (/dev/sdb1) [DATA]" gives "/dev/sdb1". Header and count lines are skipped.
    Pattern p = Pattern.compile("^\\s*\\d+\\..*\\((.+)\\).*$");
    for (String line : out)
    {
      Matcher m = p.matcher(line);
      if (m.matches())
        disks.add(m.group(1).trim());
    }
    // May be empty when no numbered line appears.
    return disks;
  }

  /**
   * The process id of the cluster ready services daemon (crsd.bin) on every node; nodes where
   * it does not run get status 3.
   */
  public static CollectionResultSetImpl<String> getCRSDProcessID(String[] nodeList)
  {
    CollectionResultSetImpl<String> rs = new CollectionResultSetImpl<String>();
    for (String node : nodeList)
    {
      // -x matches the exact process name, and -o picks the oldest match, so at most one id is
      // expected.
      NativeResult res = VerificationUtil.runCommand(node, "/usr/bin/pgrep",
                                                     new String[] { "-o", "-x", "crsd.bin" });
      CollectionResultImpl<String> r = new CollectionResultImpl<String>(node);
      String[] out = res.getResultString();
      // The command could not run on the node, which is distinct from the daemon not running.
      if (!res.getStatus())
      {
        r.setStatus(Result.OPERATION_FAILED);
        r.addErrorDescription(new ErrorDescription(VerificationUtil.getMessageBundle("Prvg")
          .getMessage("13536", true, new String[] { "crsd.bin", node })));
      }
      else if (!res.getBooleanResult() || out == null || out.length == 0)
      {
        r.setStatus(Result.VERIFICATION_FAILED);
        r.addErrorDescription(new ErrorDescription(VerificationUtil.getMessageBundle("Prvg")
          .getMessage("13537", true, new String[] { "crsd.bin", node })));
      }
      else
      {
        r.setStatus(Result.OPERATION_SUCCESSFUL);
        // Only the first output line is kept as the process id.
        r.setCollectedData(out[0].trim());
      }
      rs.addResult(node, r);
    }
    rs.setStatus();
    return rs;
  }

  /**
   * The attributes of every resource of the stack ("crsctl stat res -p", with -init for the
   * resources of the high availability services daemon) as one collection element per resource
   * holding one child per attribute.
   */
  public static CollectionResultSetImpl<List<CollectionElement>> collectCRSResourceAttributes(
    String node, boolean ohasdResources)
  {
    CollectionResultSetImpl<List<CollectionElement>> rs =
      new CollectionResultSetImpl<List<CollectionElement>>();
    CollectionResultImpl<List<CollectionElement>> r =
      new CollectionResultImpl<List<CollectionElement>>(node);
    String home = VerificationUtil.getCRSHome();
    // With no CRS home, this fails the same way as a failing crsctl.
    String[] out = home == null ? null
      : (ohasdResources ? runHomeTool(home, "crsctl", "stat", "res", "-p", "-init")
                        : runHomeTool(home, "crsctl", "stat", "res", "-p"));
    if (out == null)
    {
      r.setStatus(Result.OPERATION_FAILED);
      r.addErrorDescription(new ErrorDescription(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true)));
    }
    else
    {
      List<CollectionElement> resources = new ArrayList<CollectionElement>();
      CollectionElement current = null;
      for (String line : out)
      {
        int eq = line.indexOf('=');
        // A line with no '=', or one starting with '=', ends the current resource. Attributes
        // after it are dropped until the next NAME line.
        if (eq <= 0)
        {
          current = null;
          continue;
        }
        String key = line.substring(0, eq).trim();
        // The line is split at the first '=', so values may themselves contain '='.
        String value = line.substring(eq + 1).trim();
        if (key.equals("NAME"))
        {
          // NAME opens a new resource element; its value serves as both name and value.
          current = new CollectionElement(value, node, value, null, null, null, "SUCCESSFUL");
          resources.add(current);
        }
        else if (current != null)
          current.addChild(new CollectionElement(key, node, value, null, null, null,
                                                 "SUCCESSFUL"));
      }
      r.setStatus(Result.OPERATION_SUCCESSFUL);
      r.setCollectedData(resources);
    }
    rs.addResult(node, r);
    rs.setStatus();
    return rs;
  }

  /**
   * The upgrade state of the cluster ("crsctl query crs activeversion -f": the text in the
   * brackets after "upgrade state is"), or null with status 2 in the result set when the stack
   * cannot say.
   */
  public static ClusterUpgradeState getClusterUpgradeState(ResultSet resultSet)
  {
    // activeVersionFull already records a failure when crsctl cannot run. A missing phrase returns
    // null without any entry.
    String state = bracketAfter(activeVersionFull(resultSet), "upgrade state is");
    if (state == null)
      return null;
    for (ClusterUpgradeState s : ClusterUpgradeState.values())
      if (s.getState().equalsIgnoreCase(state))
        return s;
    Trace.out("Upgrade state " + state + " is not NORMAL");
    // A state naming no known constant is recorded as a verification failure against NORMAL.
    resultSet.addResult(VerificationUtil.getLocalNode(), Result.VERIFICATION_FAILED);
    resultSet.addErrorDescription(new ErrorDescription(VerificationUtil.getMessageBundle("Prvg")
      .getMessage("13410", true, new String[] { ClusterUpgradeState.NORMAL.getState(), state })));
    return null;
  }

  /**
   * The active patch level of the cluster ("crsctl query crs activeversion -f": the text in the
   * brackets after "active patch level is"), or null.
   */
  public static String getClusterActivePatchLevel(ResultSet resultSet)
  {
    // Null with no result entry when the phrase or brackets are missing; only a failed crsctl is
    // recorded.
    return bracketAfter(activeVersionFull(resultSet), "active patch level is");
  }

  /**
   * The patch level of the software on the node ("crsctl query crs softwarepatch node"), or
   * null with status 2 for the node when it cannot be had.
   */
  public static String getSoftwarePatchLevel(String node, ResultSet resultSet)
  {
    String[] out = runHomeTool(VerificationUtil.getCRSHome(), "crsctl", "query", "crs",
                               "softwarepatch", node);
    if (out == null)
    {
      resultSet.addResult(node, Result.OPERATION_FAILED);
      resultSet.addErrorDescription(node, new ErrorDescription(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true)));
      return null;
    }
    for (String line : out)
    {
      // The first line with a bracket after "patch level" wins. If none does, null is returned
      // with no result entry.
      String level = bracketAfter(line, "patch level");
      if (level != null)
        return level;
    }
    return null;
  }

  private static String activeVersionFull(ResultSet resultSet)
  {
    String[] out = runHomeTool(VerificationUtil.getCRSHome(), "crsctl", "query", "crs",
                               "activeversion", "-f");
    if (out == null)
    {
      resultSet.addResult(VerificationUtil.getLocalNode(), Result.OPERATION_FAILED);
      resultSet.addErrorDescription(new ErrorDescription(
        VerificationUtil.getMessageBundle("Prvg").getMessage("13501", true)));
      return null;
    }
    // Lines are joined with spaces so that a phrase and its bracket may sit on different lines.
    return VerificationUtil.strArr2List(out, " ");
  }

  /** The text in the first brackets after the phrase, or null. */
  private static String bracketAfter(String text, String phrase)
  {
    if (text == null)
      return null;
    // The search is case-insensitive, and brackets are looked for only from the phrase onward. For
    // example, "upgrade state is [NORMAL]" gives "NORMAL".
    int i = text.toLowerCase().indexOf(phrase.toLowerCase());
    if (i < 0)
      return null;
    // Empty brackets give an empty string, not null.
    Matcher m = Pattern.compile("\\[([^\\]]*)\\]").matcher(text.substring(i));
    return m.find() ? m.group(1).trim() : null;
  }
  /**
   * The Grid Plug and Play profile of every node ("gpnptool get" of the clusterware home, run on
   * the node): the profile's attributes, its networks (by host network), and its CSS, ASM and
   * OCR parts. A node whose profile cannot be had gets status 2.
   */
  public static CollectionResultSetImpl<GPnPProfile> getGPnPProfile(String[] nodeList)
  {
    CollectionResultSetImpl<GPnPProfile> rs = new CollectionResultSetImpl<GPnPProfile>();
    String home = VerificationUtil.getCRSHome();
    for (String node : nodeList)
    {
      CollectionResultImpl<GPnPProfile> r = new CollectionResultImpl<GPnPProfile>(node);
      // gpnptool runs on each node itself, from the local CRS home path.
      NativeResult res = home == null ? null
        : VerificationUtil.runCommand(node, home + FSEP + "bin" + FSEP + "gpnptool",
                                      new String[] { "get" });
      // A command that ran but reported false, or gave no output, counts as no profile.
      String xml = (res == null || !res.getBooleanResult() || res.getResultString() == null)
        ? null : VerificationUtil.strArr2List(res.getResultString(), LSEP);
      // Text before the first '<' and after the last '>' is cut off. Output with no '<' or '>'
      // becomes "" and fails to parse, giving null.
      GPnPProfile profile = xml == null ? null : parseGPnPProfile(xml.substring(Math.max(0,
        xml.indexOf('<')), Math.max(xml.indexOf('<'), xml.lastIndexOf('>')) + 1));
      if (profile == null)
      {
        r.setStatus(Result.OPERATION_FAILED);
        r.addErrorDescription(new ErrorDescription(VerificationUtil.getMessageBundle("Prvg")
          .getMessage(home == null ? "13501" : "13571", true, new String[] { node })));
      }
      else
      {
        r.setStatus(Result.OPERATION_SUCCESSFUL);
        r.setCollectedData(profile);
      }
      rs.addResult(node, r);
    }
    rs.setStatus();
    return rs;
  }

  /** The profile of a profile.xml document, or null when it is not one. */
  static GPnPProfile parseGPnPProfile(String xml)
  {
    try
    {
      javax.xml.parsers.DocumentBuilderFactory f =
        javax.xml.parsers.DocumentBuilderFactory.newInstance();
      // External general entities are not expanded, so the parser does not fetch documents the
      // profile names.
      f.setFeature("http://xml.org/sax/features/external-general-entities", false);
      org.w3c.dom.Element root = f.newDocumentBuilder()
        .parse(new org.xml.sax.InputSource(new java.io.StringReader(xml))).getDocumentElement();
      GPnPProfile profile = new GPnPProfile(root.getAttribute("ProfileSequence"),
                                            root.getAttribute("ClusterUId"),
                                            root.getAttribute("ClusterName"),
                                            root.getAttribute("PALocation"));
      // Every descendant, in document order. Each HostNetwork attaches to the latest
      // Network-Profile, and each Network to the latest HostNetwork.
      org.w3c.dom.NodeList all = root.getElementsByTagName("*");
      GPnPNetworkProfile netProfile = null;
      GPnPHostNetwork host = null;
      for (int i = 0; all.getLength() > i; i++)
      {
        org.w3c.dom.Element e = (org.w3c.dom.Element) all.item(i);
        // The namespace prefix is dropped, so "gpnp:Network" matches "Network".
        String name = e.getTagName().substring(e.getTagName().indexOf(':') + 1);
        if (name.equals("Network-Profile"))
          netProfile = profile.createNetworkProfile();
        else if (name.equals("HostNetwork") && netProfile != null)
        {
          host = new GPnPHostNetwork(e.getAttribute("id"), e.getAttribute("HostName"));
          netProfile.addHostNetwork(host);
        }
        else if (name.equals("Network") && host != null)
        {
          java.net.InetAddress ip = null;
          String ipText = e.getAttribute("IP");
          // DOM gives "" for a missing attribute, which becomes a null address. A name that cannot
          // be resolved throws, and the whole profile becomes null.
          if (ipText.length() > 0)
            ip = java.net.InetAddress.getByName(ipText);
          host.addNetwork(new GPnPNetwork(e.getAttribute("id"), ip, e.getAttribute("Use"),
                                          e.getAttribute("NameTempl"), e.getAttribute("Adapter")));
        }
        else if (name.equals("CSS-Profile"))
        {
          String lease = e.getAttribute("LeaseDuration");
          profile.createCSSProfile(e.getAttribute("id"), e.getAttribute("DiscoveryString"),
                                   lease.length() > 0 ? Long.parseLong(lease.trim()) : 0L);
        }
        else if (name.equals("ASM-Profile"))
          profile.createASMProfile(e.getAttribute("id"), e.getAttribute("DiscoveryString"),
                                   e.getAttribute("SPFile"), e.getAttribute("Mode"));
        else if (name.equals("OCR-Profile"))
          profile.createOCRProfile(e.getAttribute("id"), e.getAttribute("OCRId"));
      }
      return profile;
    }
    catch (Exception e)
    {
      Trace.out("Not a GPnP profile: " + e.getMessage());
      return null;
    }
  }
}
