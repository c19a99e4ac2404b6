package oracle.ops.verification.framework.util;

/**
 * How the values of a RangeOfValue compare: as text, as whole or decimal numbers, or as versions
 * part by part.
 */
public enum RangeType
{
  STRING,
  INTEGER,
  FLOAT,
  /**
   * Values of a VERSION range are not checked when added; they are only compared.
   */
  VERSION
}
