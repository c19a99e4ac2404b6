package oracle.ops.verification.framework.engine.task;

import java.util.HashMap;

import oracle.ops.verification.framework.engine.Result;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.global.GlobalExecution;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * The platform side of the check of the verifier's disk package (cvuqdisk): the version the
 * package manager reports on each node against the version the verifier ships.
 */
public class sTaskCheckRPMVersion
{
  /**
   * The package name goes into the rpm query verbatim, so it must stay a single word with no shell
   * characters.
   */
  static final String PACKAGE = "cvuqdisk";

  /**
   * The version of the package the verifier ships (version-release).
   */
  public String getExpectedRPMVersion()
  {
    return CVUVariables.getValue(CVUVariableConstants.CVUQDISK_VERSION);
  }

  /**
   * Asks each node's package manager for the package's version. A node with the expected
   * version passes (status 1), one with another version or without the package fails (3), one
   * that cannot be asked gets 2. The versions found go to nodeVersionPair.
   */
  public void performVerification(String[] nodeList, HashMap<String, String> nodeVersionPair,
                                  ResultSet resultSet)
  {
    String expected = getExpectedRPMVersion();
    ResultSet query = new ResultSet();
    // The query format prints only version-release, e.g. "1.0.10-1", with no newline, so it can be
    // compared with the expected value once trimmed.
    new GlobalExecution().runGenericCmd(nodeList,
      "rpm -q --qf '%{VERSION}-%{RELEASE}' " + PACKAGE, query);
    for (String node : nodeList)
    {
      Result r = query.getResult(node);
      // The first result information is the helper's raw answer. No result or an empty one means
      // the node could not be asked (2).
      String out = (r == null || r.getResultInfoSet().isEmpty()) ? null
        : String.valueOf(r.getResultInfoSet().firstElement());
      if (out == null || !VerificationUtil.fetchExecResult(out))
      {
        resultSet.addResult(node, Result.OPERATION_FAILED);
        continue;
      }
      String value = VerificationUtil.fetchVerificationValue(out);
      if (!VerificationUtil.fetchVerificationStatus(out) || value == null
          || value.contains(" "))
      {
        // not installed ("package ... is not installed"), or no package manager to ask
        resultSet.addResult(node, Result.VERIFICATION_FAILED);
        continue;
      }
      // The version is recorded even when it differs from the expected one, so callers can report
      // it. Nodes that fail earlier get no entry.
      nodeVersionPair.put(node, value.trim());
      resultSet.addResult(node, value.trim().equals(expected) ? Result.OPERATION_SUCCESSFUL
                                                              : Result.VERIFICATION_FAILED);
    }
  }
}
