package oracle.ops.verification.framework.param;

import java.util.List;

import oracle.ops.verification.framework.util.CVUVariableData;

/**
 * Reads the settings of the installer's configuration file (the names the installer's screens give the settings) into the verifier's variables: each name of the file that
 * a variable is known under sets that variable.
 */
public class InstallConfigResolver extends VariableFileResolver
{
  /**
   * No setting of this file takes its value from a list of its own.
   */
  protected void initializeValidOptions()
  {
    // Emptied so that no setting from this file is checked against a list of allowed values.
    m_VariablesValidOptions.clear();
  }

  /**
   * The values are taken as the file gives them; none of its settings has a fixed set of
   * values to check against.
   */
  protected void verifyVariableValues() throws VariableFileResolverException
  {
  }

  protected List<String> getVariableNamesInFileForCVUVariable(CVUVariableData cvuVarData)
  {
    // These are the names the installer's screens use for the variable. Null data gives null.
    return cvuVarData == null ? null : cvuVarData.getInstallUINames();
  }

  /**
   * Reading the file already set each variable under the name the file gives it.
   */
  protected void populateCVUVariables() throws VariableFileResolverException
  {
  }
}
