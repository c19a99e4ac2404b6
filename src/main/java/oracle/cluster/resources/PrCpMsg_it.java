/*
 * Holds the Italian texts of the cluster policy-set messages in a java.util.ListResourceBundle,
 * which ResourceBundle resolution selects for Italian locales through the _it class-name suffix.
 * Every row ties a PrCpMsgID key to a three-element String array: the Italian message, then the
 * English '*Cause:' and '*Action:' lines. ListResourceBundle calls getContents the first time it
 * needs a key and loads the pairs into its own map. After that, lookups no longer touch the array.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * A key not found here is resolved through the parent bundle that ResourceBundle.getBundle links
 * in for the same base name.
 */
public class PrCpMsg_it extends ListResourceBundle
{
  /**
   * Returns the same static array on every call without copying it. Each pair needs a non-null key
   * and value, or ListResourceBundle fails with a NullPointerException while loading its lookup.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Patterns follow java.text.MessageFormat: {0} and {1} are argument indexes, and dell''input
   * uses a doubled apostrophe so the output shows a single one. For example, formatting
   * POLICYSET_INPUT_VALIDATION_FAILED with the argument 3 gives "...a causa di 3 errori.". Read
   * these values with getStringArray, because getString casts to String and would throw
   * ClassCastException on the arrays. The DUMMY row is keyed by name() instead of ID and carries
   * placeholder words only.
   */
  private static final Object[][] contents =
  {
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET.ID,
          new String[]  { "La lista dei pool di server {0} per il set di criteri contiene una definizione del pool di server duplicata",
                "*Cause: The supplied server pool list had duplicate entries.",
                "*Action: Ensure that the server pool list provided for the policy set does not have any duplicate entries."
          }},
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY.ID,
            new String[]  { "Il criterio di configurazione {0} dispone di una lista dei pool di server {1} che non corrisponde a quella del set di criteri di configurazione",
                "*Cause: The supplied server pool list had duplicate entries.",
                "*Action: Ensure that the server pool list specified for the policy is exactly same to the server pool list of policy set."
            }},
      { PrCpMsgID.INVALID_SERVER_POOL_LIST.ID,
              new String[]  { "La lista dei pool di server {0} fornita per il criterio {1} e i pool di server per il set di criteri non corrispondono.",
                  "*Cause: The supplied server pool list for the policy did not match the server pool list supplied for the policy set.",
                  "*Action: Make sure that the server pool list for the policy and the server pool list for the policy set must contain same server pools."
              }},
      { PrCpMsgID.DUPLICATE_POLICIES_FOUND.ID,
                new String[]  { "La lista dei criteri {0} contiene definizioni dei criteri duplicate",
                "*Cause: The supplied policy list had duplicate entries.",
                "*Action: Ensure sure that the policy list provided for the policy set does not contain duplicate entries."
                }},
      { PrCpMsgID.POLICYSET_INPUT_VALIDATION_FAILED.ID,
                    new String[]  { "Convalida dell''input non riuscita per il set di criteri a causa di {0} errori.",
                    "*Cause: One or more inputs supplied for the policy set was incorrect.",
                    "*Action: Examine the accompanying error message for details."
          }},
      { PrCpMsgID.INVALID_PARAMETER.ID,
                    new String[]  { "Il valore del parametro {0} non è valido",
                    "*Cause: This is an internal error. The value for the specified parameter is null or empty string.",
                    "*Action: Contact Oracle Support Services."
          }},
      {PrCpMsgID.POLICYSET_RETRIEVAL_FAILED.ID,
                        new String[]  { "impossibile recuperare il set di criteri poiché lo stack del clusterware non è attivo",
                        "*Cause: An attempt to retrieve the policy set has failed as the clusterware stack was not up.",
                        "*Action: Bring up clusterware stack and retry the operation."
             }},
      { PrCpMsgID.INCONSISTENT_POLICIES_EXIST.ID,
                new String[]  { "il set di criteri contiene criteri non coerenti con la struttura SRVM.",
                    "*Cause: An attempt to retrieve policies from a policy set failed because the policy set contained policies inconsistent with SRVM framework.",
                    "*Action: Contact Oracle Support Services."
                }},
      { PrCpMsgID.INVALID_RESOURCE_LIST.ID,
                   new String[]  { "La lista di risorse {0} fornita per il criterio {1} non è uguale a quella degli altri criteri di questo set di criteri.",
                       "*Cause: The resource list for the policy did not match the resource list supplied for other policies of this policy set.",
                       "*Action: Make sure that the resource list for all the policies of this policy set contains same resources."
                    }},
      {PrCpMsgID.DUMMY.name(), new String[]
                   { "Messaggio fittizio", "Causa", "Azione" }},
  };
}
