package oracle.ops.verification.framework.engine.factory.data;

/**
 * Recognized values for verification modes.
 */
public enum OperationMode {
  /**
   * Lower-case names let valueOf match the mode text directly.
   */
  cli,
  api,
  bestpractice,
  local,
  baseline,
  healthcheck,
  resource,
  resource_h,
  resource_q,
  all
}
