package oracle.ops.verification.framework.util;

/**
 * Resolves, on Unix, the run's variables that the verifier has no rule for: from the
 * configuration (cv/admin/cvu_config), else from the environment.
 */
public class sVerificationUtil
{
  /**
   * The constant's name is the key looked up, configuration first, then environment.
   */
  public static String resolve(CVUVariableConstants variable)
  {
    return VerificationUtil.getConfiguredValue(variable.toString(), true);
  }
}
