/*
 * Enumerates three use values for an option: required, optional and atleastone.
 */
package oracle.ops.verification.framework.param.parser;

public enum CLOptionUseEnum
{
  required, optional, atleastone
}
