package oracle.ops.verification.framework.nativesystem;

/**
 * Gives the analyzer of the remote helper's answers for this platform.
 */
public class ExecutionAnalyzerFactory
{
  /**
   * Built once when the class loads; every call returns this same instance.
   */
  private static final ExecutionAnalyzer s_analyzer = new sExecutionAnalyzer();

  public static ExecutionAnalyzer getExecutionAnalyzer()
  {
    return s_analyzer;
  }
}
