/*
 * Supplies Japanese texts for the cluster policy-set messages as a java.util.ListResourceBundle,
 * which ResourceBundle lookups choose for Japanese locales through the _ja suffix. Each row maps a
 * PrCpMsgID key to a String array holding the Japanese message followed by the English cause and
 * action lines. ListResourceBundle reads the table through getContents on the first lookup and
 * serves later requests from its own map.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

public class PrCpMsg_ja extends ListResourceBundle
{
  /**
   * Hands out the shared static array, not a copy.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Arguments are placed by index, not by where they appear in the text. In
   * INVALID_SERVER_POOL_LIST the policy {1} comes before the server pool list {0}, so a caller
   * passing the list first and the policy second still gets both in the right slots. The arrays
   * are fetched with getStringArray; getString would throw ClassCastException. The DUMMY row,
   * keyed by name(), holds placeholder words with no arguments.
   */
  private static final Object[][] contents =
  {
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICYSET.ID,
          new String[]  { "ポリシー・セットのサーバー・プール・リスト{0}には、重複したサーバー・プール定義が含まれています",
                "*Cause: The supplied server pool list had duplicate entries.",
                "*Action: Ensure that the server pool list provided for the policy set does not have any duplicate entries."
                }},
      { PrCpMsgID.DUPLICATE_SERVER_POOLS_FOUND_FOR_POLICY.ID,
          new String[]  { "構成ポリシー{0}には、構成ポリシー・セットのサーバー・プール・リストに一致しないサーバー・プール・リスト{1}があります",
              "*Cause: The supplied server pool list had duplicate entries.",
              "*Action: Ensure that the server pool list specified for the policy is exactly same to the server pool list of policy set."
              }},
      { PrCpMsgID.INVALID_SERVER_POOL_LIST.ID,
          new String[]  { "ポリシー{1}に指定されたサーバー・プール{0}のリストと、ポリシー・セットのサーバー・プールが同じではありません。",
              "*Cause: The supplied server pool list for the policy did not match the server pool list supplied for the policy set.",
              "*Action: Make sure that the server pool list for the policy and the server pool list for the policy set must contain same server pools."
              }},
      { PrCpMsgID.DUPLICATE_POLICIES_FOUND.ID,
          new String[]  { "ポリシー・リスト{0}には、重複したポリシー定義が含まれています",
              "*Cause: The supplied policy list had duplicate entries.",
              "*Action: Ensure sure that the policy list provided for the policy set does not contain duplicate entries."
              }},
      { PrCpMsgID.POLICYSET_INPUT_VALIDATION_FAILED.ID,
          new String[]  { "{0}エラーにより、ポリシー・セットの入力検証に失敗しました。",
              "*Cause: One or more inputs supplied for the policy set was incorrect.",
              "*Action: Examine the accompanying error message for details."
              }},
      { PrCpMsgID.INVALID_PARAMETER.ID,
          new String[]  { "パラメータ{0}の値が無効です",
              "*Cause: This is an internal error. The value for the specified parameter is null or empty string.",
              "*Action: Contact Oracle Support Services."
              }},
      {PrCpMsgID.POLICYSET_RETRIEVAL_FAILED.ID,
          new String[]  { "クラスタウェア・スタックが起動していなかったため、ポリシー・セットを取得できませんでした",
              "*Cause: An attempt to retrieve the policy set has failed as the clusterware stack was not up.",
              "*Action: Bring up clusterware stack and retry the operation."
              }},
      { PrCpMsgID.INCONSISTENT_POLICIES_EXIST.ID,
          new String[]  { "ポリシー・セットに、SRVMフレームワークと一貫性がないポリシーが含まれています。",
              "*Cause: An attempt to retrieve policies from a policy set failed because the policy set contained policies inconsistent with SRVM framework.",
              "*Action: Contact Oracle Support Services."
          }},
      { PrCpMsgID.INVALID_RESOURCE_LIST.ID,
             new String[]  { "ポリシー{1}に指定されたリソース{0}のリストは、このポリシー・セットの他のポリシーと同じではありません。",
                 "*Cause: The resource list for the policy did not match the resource list supplied for other policies of this policy set.",
                 "*Action: Make sure that the resource list for all the policies of this policy set contains same resources."
              }},
    {PrCpMsgID.DUMMY.name(), new String[]
        { "ダミー・メッセージ", "原因", "処置" }},

  };
}
