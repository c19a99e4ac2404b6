/*
 * Three severity levels; declaration order fixes their ordinals, FATAL first.
 */
package oracle.cluster.verification;

public enum SeverityType
{    
  FATAL,
  CRITICAL,
  IGNORABLE;
}
