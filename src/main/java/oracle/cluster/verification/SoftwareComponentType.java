/*
 * Plain enum of three software component kinds with no fields or methods.
 */
package oracle.cluster.verification;

public enum SoftwareComponentType
{
  CRS,
  HA,
  DATABASE;
}
