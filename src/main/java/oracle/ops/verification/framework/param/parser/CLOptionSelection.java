package oracle.ops.verification.framework.param.parser;

/**
 * How the options of a group are chosen: all of them may be given, or only one.
 */
public enum CLOptionSelection
{
  /**
   * ALL: options keep matching until the tokens run out. CHOICE: matching stops at the first
   * match.
   */
  ALL,
  CHOICE
}
