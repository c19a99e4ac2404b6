/*
 * Provides the French wording of the cluster policy-set messages through
 * java.util.ListResourceBundle, which ResourceBundle lookups choose for French locales because of
 * the _fr class-name suffix. Each table row links a PrCpMsgID key to a String array: the first
 * element is the French message and the next two are the cause and action texts in English.
 * getContents exposes the table, and ListResourceBundle builds its key map from it on first use.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Only the first string of each array is translated; the '*Cause:' and '*Action:' lines keep their
 * English text and prefixes.
 */
public class PrCpMsg_fr extends ListResourceBundle
{
  /**
   * Gives back the static array itself, not a copy, so every call sees the same rows that
   * ListResourceBundle used to fill its map.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * In java.text.MessageFormat patterns, a doubled apostrophe, as in l''ensemble, prints as one
   * apostrophe. Values are String arrays, which getStringArray returns directly, whereas getString
   * would throw ClassCastException. In DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY, {0} receives the
   * policy name and {1} its server pool list. The closing row is keyed by the DUMMY constant's
   * name() and holds generic French words with no arguments.
   */
  private static final Object[][] contents =
  {
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET.ID,
          new String[]  { "La liste de pools de serveurs {0} pour l''ensemble de stratégies contient des définitions de pool de serveurs en double",
                "*Cause: The supplied server pool list had duplicate entries.",
                "*Action: Ensure that the server pool list provided for the policy set does not have any duplicate entries."
                }},
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY.ID,
          new String[]  { "La stratégie de configuration {0} contient une liste de pools de serveurs {1} qui ne correspond pas à la liste de pools de serveurs de l''ensemble de stratégies de configuration",
              "*Cause: The supplied server pool list had duplicate entries.",
              "*Action: Ensure that the server pool list specified for the policy is exactly same to the server pool list of policy set."
              }},
      { PrCpMsgID.INVALID_SERVER_POOL_LIST.ID,
          new String[]  { "La liste de pools de serveurs {0} indiquée pour la stratégie {1} et les pools de serveurs de l''ensemble de stratégies ne sont pas identiques.",
              "*Cause: The supplied server pool list for the policy did not match the server pool list supplied for the policy set.",
              "*Action: Make sure that the server pool list for the policy and the server pool list for the policy set must contain same server pools."
              }},
      { PrCpMsgID.DUPLICATE_POLICIES_FOUND.ID,
          new String[]  { "La liste de stratégies {0} contient des définitions de stratégie en double",
              "*Cause: The supplied policy list had duplicate entries.",
              "*Action: Ensure sure that the policy list provided for the policy set does not contain duplicate entries."
              }},
      { PrCpMsgID.POLICYSET_INPUT_VALIDATION_FAILED.ID,
          new String[]  { "Echec de la validation d''entrée pour l''ensemble de stratégies en raison de {0} erreurs.",
              "*Cause: One or more inputs supplied for the policy set was incorrect.",
              "*Action: Examine the accompanying error message for details."
              }},
      { PrCpMsgID.INVALID_PARAMETER.ID,
          new String[]  { "La valeur de paramètre {0} n''est pas valide",
              "*Cause: This is an internal error. The value for the specified parameter is null or empty string.",
              "*Action: Contact Oracle Support Services."
              }},
      {PrCpMsgID.POLICYSET_RETRIEVAL_FAILED.ID,
          new String[]  { "l'ensemble de stratégies n'a pas pu être extrait car la pile de clusterware n'est pas démarrée",
              "*Cause: An attempt to retrieve the policy set has failed as the clusterware stack was not up.",
              "*Action: Bring up clusterware stack and retry the operation."
              }},
      { PrCpMsgID.INCONSISTENT_POLICIES_EXIST.ID,
          new String[]  { "l'ensemble de stratégies contient des stratégies qui ne sont pas cohérentes avec la structure SRVM.",
              "*Cause: An attempt to retrieve policies from a policy set failed because the policy set contained policies inconsistent with SRVM framework.",
              "*Action: Contact Oracle Support Services."
          }},
      { PrCpMsgID.INVALID_RESOURCE_LIST.ID,
             new String[]  { "La liste de ressources {0} indiquée pour la stratégie {1} est différente de celle indiquée pour les autres stratégies de cet ensemble de stratégies.",
                 "*Cause: The resource list for the policy did not match the resource list supplied for other policies of this policy set.",
                 "*Action: Make sure that the resource list for all the policies of this policy set contains same resources."
              }},
    {PrCpMsgID.DUMMY.name(), new String[]
        { "Message dummy", "Cause", "Action" }},

  };
}
