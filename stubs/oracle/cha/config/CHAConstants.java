/*
 * Stand-in for the cluster health advisor's constants (oracle.cha.config), which are not
 * available here: the separators of the progress messages the advisor sends while it carries
 * out a request.
 */
package oracle.cha.config;

public class CHAConstants
{
  /**
   * Separates the targets of a progress message (host and instance entries). Used as a regular
   * expression, so it is a plain character.
   */
  public static final String PROG_MSG_SEP1 = ";";

  /**
   * Separates the fields of one target: its type (host or instance), name, status (MONITORING...)
   * and, optionally, the model used for it.
   */
  public static final String PROG_MSG_SEP2 = ",";

  private CHAConstants()
  {
  }
}
