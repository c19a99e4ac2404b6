package oracle.cluster.verification;

import java.util.List;

/**
 * The outcome of generating fixups: the nodes that can be fixed, the others, and the script.
 */
public interface FixupGeneratorResult
{
  /**
   * Nodes for which fixups were generated; getNonFixableNodes returns the others.
   */
  List<String> getFixableNodes();

  List<String> getNonFixableNodes();

  /**
   * Returns the path of the generated fixup script, or null if none was generated.
   */
  String getFixupScript();

  List<VerificationError> getErrors();
}
