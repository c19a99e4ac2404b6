package oracle.cluster.verification.database;

/**
 * Enum to denote the database edition
 *
 */
public enum DatabaseEdition {
  /**
   * Enterprise edition
   */
  ENTERPRISE_EDITION,
  
  /**
   * Standard edition
   */
  STANDARD_EDITION,
  
  /**
   * Unknown
   */
  UNKNOWN
}
