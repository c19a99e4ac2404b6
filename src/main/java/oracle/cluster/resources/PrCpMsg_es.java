/*
 * Supplies the Spanish texts for the cluster policy-set messages as a
 * java.util.ListResourceBundle, which ResourceBundle lookups choose for Spanish locales because of
 * the _es suffix in the class name. Each row pairs a key taken from PrCpMsgID with a three-string
 * array: the translated message first, then the cause and action lines, which stay in English.
 * getContents hands the static table to the ListResourceBundle machinery, which builds its lookup
 * map from it the first time a key is requested.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCpMsg_es extends ListResourceBundle
{
  /**
   * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once,
   * when it first loads its lookup, so the rows should be treated as fixed.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Values are String arrays, so callers must fetch them with getStringArray or getObject;
   * getString casts the value to String and would throw ClassCastException here. The {0} and {1}
   * markers are java.text.MessageFormat argument indexes; for example, INVALID_SERVER_POOL_LIST
   * puts the server pool list at {0} and the policy at {1}. The lookup map keeps one value per
   * key, so two rows with the same key cannot both take effect. The last row is keyed by
   * DUMMY.name() instead of an ID field, and its values are placeholder words with no arguments.
   */
  private static final Object[][] contents =
  {
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET.ID,
          new String[]  { "La lista de pools de servidores {0} para el juego de políticas contiene una definición de pool de servidores duplicada",
                "*Cause: The supplied server pool list had duplicate entries.",
                "*Action: Ensure that the server pool list provided for the policy set does not have any duplicate entries."
                }},
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY.ID,
          new String[]  { "La política de configuración {0} tiene una lista de pools de servidores {1} que no coincide con la lista de pools de servidores del juego de políticas de configuración",
              "*Cause: The supplied server pool list had duplicate entries.",
              "*Action: Ensure that the server pool list specified for the policy is exactly same to the server pool list of policy set."
              }},
      { PrCpMsgID.INVALID_SERVER_POOL_LIST.ID,
          new String[]  { "La lista de pools de servidores {0} proporcionada para la política {1} y los pools de servidores para el juego de políticas no son los mismos.",
              "*Cause: The supplied server pool list for the policy did not match the server pool list supplied for the policy set.",
              "*Action: Make sure that the server pool list for the policy and the server pool list for the policy set must contain same server pools."
              }},
      { PrCpMsgID.DUPLICATE_POLICIES_FOUND.ID,
          new String[]  { "La lista de políticas {0} contiene definiciones de política duplicadas",
              "*Cause: The supplied policy list had duplicate entries.",
              "*Action: Ensure sure that the policy list provided for the policy set does not contain duplicate entries."
              }},
      { PrCpMsgID.POLICYSET_INPUT_VALIDATION_FAILED.ID,
          new String[]  { "Fallo de validación de entradas para el juego de políticas debido a {0} errores.",
              "*Cause: One or more inputs supplied for the policy set was incorrect.",
              "*Action: Examine the accompanying error message for details."
              }},
      { PrCpMsgID.INVALID_PARAMETER.ID,
          new String[]  { "El valor del parámetro {0} no es válido",
              "*Cause: This is an internal error. The value for the specified parameter is null or empty string.",
              "*Action: Contact Oracle Support Services."
              }},
      {PrCpMsgID.POLICYSET_RETRIEVAL_FAILED.ID,
          new String[]  { "No se ha podido recuperar el juego de políticas porque la pila de clusterware no está activa",
              "*Cause: An attempt to retrieve the policy set has failed as the clusterware stack was not up.",
              "*Action: Bring up clusterware stack and retry the operation."
              }},
      { PrCpMsgID.INCONSISTENT_POLICIES_EXIST.ID,
          new String[]  { "El juego de políticas contiene políticas que no son consistentes con el marco de SRVM.",
              "*Cause: An attempt to retrieve policies from a policy set failed because the policy set contained policies inconsistent with SRVM framework.",
              "*Action: Contact Oracle Support Services."
          }},
      { PrCpMsgID.INVALID_RESOURCE_LIST.ID,
             new String[]  { "La lista de recursos {0} proporcionada para la política {1} no es la misma que las otras políticas de este juego de políticas.",
                 "*Cause: The resource list for the policy did not match the resource list supplied for other policies of this policy set.",
                 "*Action: Make sure that the resource list for all the policies of this policy set contains same resources."
              }},
    {PrCpMsgID.DUMMY.name(), new String[]
        { "Mensaje ficticio", "Causa", "Acción" }},

  };
}
