/*
 * Supplies Korean-language message texts for the PrCtMsgID ids, through the standard
 * ListResourceBundle mechanism. getContents hands back one shared static table in which each row
 * pairs a key with a String array. The key comes from a PrCtMsgID constant's ID field, except the
 * final DUMMY row, which uses the constant's name(). Each array holds the message text, with
 * numbered placeholders such as {0} or {1}, followed by an English "*Cause:" line and an
 * "*Action:" line. ListResourceBundle reads this table to build its key lookup, so every key must
 * be a non-null String and every value non-null.
 */
package oracle.cluster.resources;

import java.util.ListResourceBundle;

/**
 * Korean message texts, causes and actions keyed by the PrCtMsgID ids.
 */
public class PrCtMsg_ko extends ListResourceBundle {
  /**
   * Returns the message contents.
   */
  @Override
  public Object[][] getContents( ) {
    // Gives back the same static array on every call, with no copy. ListResourceBundle reads it
    // when it builds its lookup map, casting each row's first element to String and storing the
    // second as the value. A row whose key is not a String would make that cast fail, and a null
    // key or value would throw. If two rows shared a key, the later row would replace the earlier
    // one in the map. Lookups such as getObject(id) therefore return the String[] holding the
    // message, cause and action lines for that id.
    return contents;
  }
  /**
   * Defines the message text and attributes for the various message ids.
   */
  private static final Object[][] contents = {
    {PrCtMsgID.NULL_FILE_PATH.ID,
     new String[]{"파일 경로가 널입니다.",
                  "*Cause: The supplied path is set to null.",
                  "*Action: Oracle internal error. Contact Oracle Support Services.."
      }
    },

    {PrCtMsgID.NULL_NODE_NAME.ID,
     new String[]{"노드 이름이 널입니다.",
                  "*Cause: The supplied node name is set to null.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.COMMAND_TOOL_EXCEPTION.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.COMMAND_TOOL_FAIL.ID,
     new String[]{"\"{1}\" 노드에서 \"{0}\" 실행을 실패했습니다.",
                  "*Cause: An attempt to execute the specified command failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details and either retry or contact Oracle Support Services."
      }
    },

    {PrCtMsgID.NULL_DIR_NAME.ID,
     new String[]{"전달된 디렉토리 이름이 널입니다.",
                  "*Cause: The supplied directory name is set to null.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.NO_SUCH_DIRECTORY.ID,
     new String[]{"{0} 디렉토리가 존재하지 않습니다.",
                  "*Cause: The supplied directory path does not exist.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.FAILED_TO_GET_CLUSTER_NAME.ID,
     new String[]{"\"{0}\" 노드에서 클러스터 이름 검색을 실패했습니다.",
                  "*Cause: Failed to get the cluster name using the command ''olsnodes -c'' from the specified node.",
                  "*Action: Execute the command ''olsnodes -c'' from the specified node and check the output of the command. Fix the problem according to the error message given in the command output."
      }
    },

    {PrCtMsgID.FAILED_TO_GET_LOCAL_NODE_NAME.ID,
     new String[]{"로컬 노드 이름 검색을 실패했습니다.",
                  "*Cause: Underlying call failed to get the local hostname.",
                  "*Action: Please check the accompanying error message."
      }
    },

    {PrCtMsgID.FAILED_TO_GET_NODE_NAMES.ID,
     new String[]{"노드 이름 검색을 실패했습니다.",
                  "*Cause: Failed to get the node names using the command 'olsnodes'.",
                  "*Action: Execute the command 'olsnodes' and check the output of the command. Fix the problem according to the error message given in the command output."
      }
    },

    {PrCtMsgID.CRSCTL_FAIL.ID,
     new String[]{"crsctl 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: Failed to execute crsctl command.",
                  "*Action: Examine the accompanying error message for details."
      }
    },

    {PrCtMsgID.CRSCTL_NODE_FAIL.ID,
     new String[]{"{0} 노드에서 crsctl 실행을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: Failed to execute crsctl command on the specified node.",
                  "*Action: Examine the accompanying error message for details."
      }
    },

    {PrCtMsgID.COMMAND_TOOL_LOCAL_NODE_FAIL.ID,
     new String[]{"\"{0}\" 실행을 실패했습니다. 자세한 오류: {1}",
                  "*Cause: Failed to execute the specified command on the local node.",
                  "*Action: Execute the specified command from the console and check the result. Fix the problem according to the error message given in the command output."
      }
    },

    {PrCtMsgID.INVALID_FILE_PATH.ID,
     new String[]{"{0}은(는) 부적합한 파일 경로입니다.",
                  "*Cause: The supplied path does not exist.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.REMOTEEXECSERVER_FAILED_ON_LOCAL_NODE.ID,
     new String[]{"로컬 노드에서 원격 실행 서버 시작을 실패했습니다",
                  "*Cause: An attempt to start the required remote execution server on the local node failed. Detailed failure information is supplied by the accompanying messages.",
                  "*Action: Correct the problem indicated by the accompanying error messages.  On Windows systems, ensure that the current user has the authority to remove and create directories and files in the 'C:\\Windows\\Temp' directory and to create and delete registry entries."
      }
    },

    {PrCtMsgID.UNEXPECTED_INTERNAL_ERROR.ID,
     new String[]{"내부 오류: {0}",
                  "*Cause: An internal error occurred. The included value is an internal identifier.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.NULL_VERSION.ID,
     new String[]{"제공된 버전이 널입니다.",
                  "*Cause: The supplied version was set to null.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.KFOD_PARSE_OUTPUT_FAIL.ID,
     new String[]{"{0} 위치에서 kfod를 실행할 때 kfod로 반환된 출력의 구문 분석을 실패했습니다.",
                  "*Cause: Failed to parse the output returned by executing kfod because the output string is null or has fewer rows than expected",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.KFOD_PARSE_OUTPUT_NODE_FAIL.ID,
     new String[]{"{1} 위치에서 kfod를 실행할 때 {0} 노드에 대해 kfod로 반환된 출력의 구문 분석을 실패했습니다.",
                  "*Cause: Failed to parse the output returned by executing kfod on the specified node because the output string is null or has fewer rows than expected.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.KFOD_PARSE_VALUE_FAIL.ID,
     new String[]{"{1} 위치에서 kfod를 실행할 때 kfod로 반환된 {0} 출력의 구문 분석을 실패했습니다.",
                  "*Cause: Failed to parse the output returned by executing kfod because the output has fewer columns than expected.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.KFOD_PARSE_VALUE_NODE_FAIL.ID,
     new String[]{"{2} 위치에서 kfod를 실행할 때 {1} 노드에 대해 kfod로 반환된 {0} 출력의 구문 분석을 실패했습니다.",
                  "*Cause: Failed to parse the output returned by executing kfod on the specified node because the output has fewer columns than expected.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASM_ACTIVE_VERSION_FAIL.ID,
     new String[]{"로컬 노드에 대한 ASM 활성 버전 검색을 실패했습니다.",
                  "*Cause: Failed to get the active version of ASM by executing 'kfod nohdr=true op=version hostlist=<hostlist>'.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.KFOD_ASM_ACTIVE_VERSION_NODE_FAIL.ID,
     new String[]{"{0} 노드에 대한 ASM 활성 버전 검색을 실패했습니다. {1} 위치에서 kfod 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Failed to get the active version of ASM by executing ''kfod nohdr=true op=version hostlist=<hostlist>'' on the specified node.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_ASM_INSTANCE_TYPE_FAIL.ID,
     new String[]{"ASM 인스턴스 유형 검색을 실패했습니다. {0} 위치에서 kfod 실행을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: Failed to get the instance type for ASM instance by executing ''kfod nohdr=true op=version''.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_WRONG_ASM_INST_TYPE_OUTPUT.ID,
     new String[]{"ASM 인스턴스 유형 {0}의 값이 정확하지 않습니다.",
                  "*Cause: The value of ASM instance type is invalid.",
                  "*Action: The instance type of ASM can only be YES or NO."
      }
    },

    {PrCtMsgID.KFOD_CHECK_ASM_RUNNING_FAIL.ID,
     new String[]{"ASM이 {0} 노드에서 실행 중인지 확인을 실패했습니다. {1} 위치에서 kfod 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Failed to check whether ASM is running by executing ''kfod nohdr=true op=insts hostlist=<hostlist>''.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_GET_DISKGROUP_NAMES_FAIL.ID,
     new String[]{"{0} 노드에 대한 디스크 그룹 이름 목록 검색을 실패했습니다. {1} 위치에서 kfod 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Failed to get the diskgroup names by executing ''kfod nohdr=true op=groups hostlist=<hostlist>''.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_CHECK_RM_FAIL.ID,
     new String[]{"ASM이 롤링 이전 중인지 확인하는 데 실패했습니다. {1} 위치에서 kfod 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Failed to check whether ASM is in rolling migration by executing ''kfod nohdr=true op=rm''.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_VERIFY_WRAP_FAIL_PRE_CRSINST.ID,
     new String[]{"ASM 클라이언트 인증서 파일 \"{0}\" 확인을 실패했습니다.\n{1}",
                  "*Cause: An attempt to verify that the ASM client credentials file specified is a valid credentials file failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_VERIFY_WRAP_FAIL_POST_CRSINST.ID,
     new String[]{"ASM 클라이언트 인증서 확인을 실패했습니다.\n{0}",
                  "*Cause: An attempt to verify the ASM credentials for this client cluster failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_GET_ASM_DISKS_FAIL.ID,
     new String[]{"\"{0}\" 노드에서 ASM이 관리하는 디스크 목록 가져오기를 실패했습니다.\n{1}",
                  "*Cause: An attempt to obtain the list of disks that are managed by ASM on the specified node failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_GET_ASM_DEFAULT_DISKSTR_FAIL.ID,
     new String[]{"ASM 기본 디스크 검색 문자열 가져오기를 실패했습니다. \n {0}",
                  "*Cause: An attempt to obtain the ASM default disk string failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.KFOD_GET_MISSIZED_ASM_DISKS_FAIL.ID,
     new String[]{"\"{0}\" 노드에서 ASM 디스크의 크기 일관성 확인을 실패했습니다. \"{1}\" 위치에서 kfod 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to verify the consistency of ASM disk sizes failed on the identified node with the indicated error message.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.OFS_ACTIVE_VERSION_FAIL.ID,
     new String[]{"로컬 노드에 대한 ACFS 활성 버전 검색을 실패했습니다.",
                  "*Cause: Failed to execute acfsutil to retrieve the ACFS active version on the local node.",
                  "*Action: Review the accompanying error messages that provides the details of why acfsutil execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OFS_ACTIVE_VERSION_NODE_FAIL.ID,
     new String[]{"{0} 노드에 대한 ACFS 활성 버전 검색을 실패했습니다. {1} 위치에서 acfsutil 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Failed to execute acfsutil to retrieve the ACFS active version on the supplied node.",
                  "*Action: Review the accompanying error messages that provides the details of why acfsutil execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OFS_PARSE_OUTPUT_FAIL.ID,
     new String[]{"파일 위치 {0}에서 acfsutil을 실행할 때 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse output returned by acfsutil.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFS_PARSE_OUTPUT_NODE_FAIL.ID,
     new String[]{"파일 위치 {1}에서 acfsutil을 실행할 때 {0} 노드에 대한 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse output returned by acfsutil on the supplied node.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFS_PARSE_VALUE_FAIL.ID,
     new String[]{"파일 위치 {1}에서 acfsutil을 실행할 때 {0} 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse output returned by acfsutil at specified location.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFS_PARSE_VALUE_NODE_FAIL.ID,
     new String[]{"파일 위치 {2}에서 acfsutil을 실행할 때 {1} 노드에 대한 {0} 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse output returned by acfsutil at specified location on the supplied node.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_INVALID_LOCATION.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.OFSUTIL_NODE_FAIL.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.OFSUTIL_INVALID_NODE.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.OFSUTIL_PARSE_DISKGROUPNAMES_FAIL.ID,
     new String[]{"{0} 노드에 대한 디스크 그룹 이름 가져오기를 실패했습니다.",
                  "*Cause: Unable to parse disgkroup names returned by acfsutil on the supplied node.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT1.ID,
     new String[]{"{1} 노드에서 ACFS 마운트 지점을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The output returned by acfsutil is empty.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_COMMAND_FAIL.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.OFSUTIL_NULL_LOCATION.ID,
     new String[]{"더미 메시지 행",
                  "*Cause: This message is not used.",
                  "*Action:"
      }
    },

    {PrCtMsgID.OFSUTIL_COMMAND_FAIL_WITH_PATH.ID,
     new String[]{"{1} 위치에 대한 {0} 노드에서 acfsutil 명령 실행을 실패했습니다.",
                  "*Cause: Failed to execute acfsutil on the supplied node at the specified location.",
                  "*Action: Review the accompanying error messages that provides the details of why acfsutil execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OFSUTIL_NODE_FAIL_WITH_MSG.ID,
     new String[]{"{1} 오류로 인해 {0} 노드에서 acfsutil 실행을 실패했습니다.",
                  "*Cause: Failed to execute acfsutil on the supplied node.",
                  "*Action: Review the accompanying error messages that provides the details of why acfsutil execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OFSUTIL_INVALID_LOCATION_NODE.ID,
     new String[]{"{1} 노드에서 acfsutil에 지정된 분할 경로 {0}이(가) 부적합합니다.",
                  "*Cause: The supplied path did not exist.",
                  "*Action: Supply a valid partition path and retry."
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT2.ID,
     new String[]{"{1} 노드에서 ACFS 디스크 그룹을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The output returned by acfsutil is empty.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT3.ID,
     new String[]{"{1} 노드의 파일 위치 {0}에서 총 공간을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The output returned by acfsutil is empty.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT4.ID,
     new String[]{"{1} 노드의 {0} 위치에서 사용 가능한 공간을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The output returned by acfsutil is empty.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_NULL_LOCATION_NODE.ID,
     new String[]{"{0} 노드의 위치에 대해 널 경로가 지정되었습니다.",
                  "*Cause: A null path was provided for the location.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_FAIL_WITH_MSG.ID,
     new String[]{"{0} 결과와 함께 로컬 노드에서 acfsutil 실행을 실패했습니다.",
                  "*Cause: Execution of acfsutil failed on the local node.",
                  "*Action: Review the accompanying error messages that provides the details of why acfsutil execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT_MTPOINT.ID,
     new String[]{"로컬 노드의 {0} 경로에 대해 마운트 지점을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: acfsutil returned an empty value when querying for the mountpoint of a specified path.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_INVALID_MTPOINT.ID,
     new String[]{"마운트 지점이 널 또는 빈 값으로 설정되었습니다.",
                  "*Cause: The supplied mountpoint is either an empty string or is set to null.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_EMPTY_RESULT_VOLDEVICE.ID,
     new String[]{"로컬 노드의 {0} 마운트 지점에 대해 볼륨 장치를 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: acfsutil returned an empty value when querying for the volume device of a specified mountpoint.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.INVALID_VOLDEVICE.ID,
     new String[]{"볼륨 장치가 널 또는 빈 값으로 설정되었습니다.",
                  "*Cause: The supplied volume device is either an empty string or is set to null.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ACFSUTIL_DEV_EMPTY_RESULT_MTPOINT.ID,
     new String[]{"로컬 노드의 볼륨 장치 {0}에 대해 마운트 지점을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: acfsutil returned an empty value when querying for the volume device of a specified mountpoint.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ACFSUTIL_EMPTY_RESULT_VOLDEVICES.ID,
     new String[]{"로컬 노드의 모든 볼륨 장치를 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: No ACFS volume devices has been created.",
                  "*Action: Use usmca to create ACFS volume devices."
      }
    },

    {PrCtMsgID.ACFS_NOT_SUPPORTED.ID,
     new String[]{"ACFS는 이 운영체제에서 지원되지 않습니다.",
                  "*Cause: ACFS is not supported on the accompanying operating system.",
                  "*Action: Run srvctl filesystem command on a supported operating system."
      }
    },

    {PrCtMsgID.USM_DRIVER_FAIL_WITH_MSG.ID,
     new String[]{"{0} 결과와 함께 로컬 노드에서 ACFS 드라이버 상태 검사 실행을 실패했습니다.",
                  "*Cause: Execution of ACFS driver state check failed on the local node",
                  "*Action: Review the accompanying error messages that provides the details of why ACFS driver state check execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ADVMUTIL_FAIL_WITH_MSG.ID,
     new String[]{"{0} 결과와 함께 로컬 노드에서 advmutil 실행을 실패했습니다.",
                  "*Cause: Execution of advmutil failed on the local node",
                  "*Action: Review the accompanying error messages that provides the details of why advmutil execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ACFSUTIL_GET_MOUNTPOINT_FAILED.ID,
     new String[]{"볼륨 장치 {0}에 대한 마운트 위치 검색을 실패했습니다.",
                  "*Cause: No ACFS filesystem was mounted for the specified volume device.",
                  "*Action: Mount the filesystem and retry."
      }
    },

    {PrCtMsgID.ACFS_DRIVER_NO_OUTPUT.ID,
     new String[]{"로컬 노드에서 ACFS 드라이버 상태 검사를 \"{0}\" 옵션과 함께 실행하여 출력을 표시하는 데 실패했습니다.",
                  "*Cause: No output was captured when executing ACFS driver state check with the specified option on the local node.",
                  "*Action: Internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ACFS_DRIVER_NO_OUTPUT_NODE.ID,
     new String[]{"{1} 노드에서 ACFS 드라이버 상태 검사를 \"{0}\" 옵션과 함께 실행하여 출력을 표시하는 데 실패했습니다.",
                  "*Cause: No output was captured when executing ACFS driver state check with the specified option on the specified node.",
                  "*Action: Internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ACFS_DRIVER_FAIL_WITH_MSG_NODE.ID,
     new String[]{"{1} 결과와 함께 {0} 노드에서 ACFS 드라이버 상태 검사 실행을 실패했습니다.",
                  "*Cause: Execution of ACFS driver state check failed on the specified node.",
                  "*Action: Review the accompanying error messages that provides the details of why ACFS driver state check execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OFS_NO_DEFAULT_LOCATION.ID,
     new String[]{"이 플랫폼에서 \"{0}\"에 대한 기본 위치를 지원하지 않습니다. ",
                  "*Cause: An attempt to run the ''acfsutil'' command did not provide a location of this binary",
                  "*Action: Internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFS_INVALID_MOUNTPT.ID,
     new String[]{"마운트 위치가 부적합합니다.",
                  "*Cause: An internal error occurred.",
                  "*Action: Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OFSUTIL_SNAP_NOT_EXIST.ID,
     new String[]{"{0} 스냅샷이 존재하지 않아 acfsutil 명령을 실패했습니다.",
                  "*Cause: The acfsutil command to delete the snapshot with the specified name failed  as it does not exist.",
                  "*Action:Create the snapshot with the specified name and retry the operation."
      }
    },

    {PrCtMsgID.OFSUTIL_SNAP_EXIST.ID,
     new String[]{"{0} 스냅샷이 존재하여 acfsutil 명령을 실패했습니다.",
                  "*Cause: The acfsutil command to create a snapshot failed because the snapshot with the specified name already existed.",
                  "*Action: Retry the operation with a different snapshot name."
      }
    },

    {PrCtMsgID.OLSNODES_EMPTY_RESULT_ORCL_CLUSTER_NAME.ID,
     new String[]{"클러스터 이름 검색을 실패했습니다.",
                  "*Cause: The olsnodes command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.FAILED_TO_GET_ORCL_CLUSTER_NAME.ID,
     new String[]{"클러스터 이름 검색을 실패했습니다.",
                  "*Cause: Clusterware is not running.",
                  "*Action: Make sure the clusterware is running."
      }
    },

    {PrCtMsgID.FAILED_TO_GET_NODE_STATUS.ID,
     new String[]{"클러스터 노드 상태 검색을 실패했습니다.",
                  "*Cause: Clusterware is not running.",
                  "*Action: Make sure the clusterware is running."
      }
    },

    {PrCtMsgID.OLSNODES_EMPTY_RESULT.ID,
     new String[]{"클러스터 노드 상태 맵을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The olsnodes command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OLSNODES_EMPTY_RESULT1.ID,
     new String[]{"클러스터의 고정 및 고정 해제된 노드 목록을 가져오는 중 빈 결과를 수신했습니다.",
                  "*Cause: The olsnodes command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OLSNODES_FAILED_GET_PRIVATE_HOSTNAME.ID,
     new String[]{"모든 클러스터 노드에 대한 전용 호스트 이름 검색을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: Clusterware is not running.",
                  "*Action: Make sure the clusterware is running."
      }
    },

    {PrCtMsgID.OLSNODES_EMPTY_RESULT2.ID,
     new String[]{"클러스터의 노드에 대한 전용 상호 접속을 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The olsnodes command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_GET_DG_FAIL.ID,
     new String[]{"볼륨 장치 {0}에 대한 디스크 그룹 이름 검색을 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Unable to retrieve the disk group name for the specified volume device",
                  "*Action: Check that ASM instance is running on the local node."
      }
    },

    {PrCtMsgID.ASMCMD_GET_VOL_NAME_FAIL.ID,
     new String[]{"볼륨 장치 {0}에 대한 볼륨 이름 검색을 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Unable to retrieve the volume name for the specified volume device",
                  "*Action: Check that ASM instance is running on the local node."
      }
    },

    {PrCtMsgID.ASMCMD_PARSE_OUTPUT_FAIL.ID,
     new String[]{"{0} 위치에서 asmcmd를 실행할 때 asmcmd로 반환된 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse output returned by asmcmd.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_PARSE_OUTPUT_NODE_FAIL.ID,
     new String[]{"{1} 위치에서 asmcmd를 실행할 때 {0} 노드에 대해 asmcmd가 반환환 출력 구문 분석을 실패했습니다.",
                  "*Cause: This is an internal error.",
                  "*Action: Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_VOL_DEVICE_NOT_EXIST.ID,
     new String[]{"볼륨 장치 {0} 찾기를 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Volume device does not exist.",
                  "*Action: Create the volume device using asm tools."
      }
    },

    {PrCtMsgID.ASMCMD_PARSE_VALUE_FAIL.ID,
     new String[]{"{1} 위치에서 asmcmd를 실행할 때 asmcmd로 반환된 {0} 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse the specified output returned by asmcmd.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_PARSE_VALUE_NODE_FAIL.ID,
     new String[]{"{2} 위치에서 asmcmd를 실행할 때 {1} 노드에 대해 asmcmd가 반환한 {0} 출력 구문 분석을 실패했습니다.",
                  "*Cause: Unable to parse the specified output returned by asmcmd on specified node.",
                  "*Action: Oracle internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_ORACLE_SID_FAIL.ID,
     new String[]{"CRS 홈 위치 {0}에서 asmcmd를 실행하기 위한 ORACLE_SID 설정을 실패했습니다.",
                  "*Cause: Unable to retrieve the ASM instance name on the local node to generate the ORACLE_SID value.",
                  "*Action: Use crsctl to make sure that the CRS stack is up; use the command ''srvctl status asm'' to make sure that the ASM resource is running on the local node."
      }
    },

    {PrCtMsgID.ASMCMD_CR_VOL_FAIL.ID,
     new String[]{"{0} 볼륨 생성을 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute asmcmd to create the volume device for the specified volume name failed.",
                  "*Action: Review the accompanying error messages that provide the details of why asmcmd execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ASMCMD_DG_NO_SPACE.ID,
     new String[]{"디스크 그룹 {0}의 공간이 부족합니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: Failed to execute asmcmd because the diskgroup does not have enough space for the specified operation.",
                  "*Action: Add more disks to the diskgroup and re-try the operation."
      }
    },

    {PrCtMsgID.ASMCMD_DG_NOT_EXIST.ID,
     new String[]{"디스크 그룹 {0}이(가) 존재하지 않습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute asmcmd to perform an operation with the disk group failed.",
                  "*Action: Review the accompanying error messages that provide the details of why asmcmd execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ASMCMD_VOL_IN_USE.ID,
     new String[]{"{0} 볼륨이 사용 중입니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute asmcmd to create a volume with the specified volume name failed because this name is already being used by another volume.",
                  "*Action: Retry the operation with a different volume name."
      }
    },

    {PrCtMsgID.ASMCMD_DEL_VOL_FAIL.ID,
     new String[]{"볼륨 장치 {0} 삭제를 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute asmcmd to delete the volume device for the specified volume name failed.",
                  "*Action: Review the accompanying error messages that provide the details of why asmcmd execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ASMCMD_GET_VOL_DEV_FAIL.ID,
     new String[]{"{0} 볼륨에 대한 볼륨 장치 가져오기를 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute asmcmd to get the volume device for the specified volume name failed.",
                  "*Action: Review the accompanying error messages that provide the details of why asmcmd execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ASMCMD_GET_DISCOVERY_STRING_FAIL.ID,
     new String[]{"{1} 디렉토리에서 ''asmcmd'' 명령을 실행할 수 없습니다. ASM 인스턴스에 대한 검색 문자열 검색을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to retrieve the discovery string used by ASM instance failed.",
                  "*Action: Look at the accompanying messages and respond accordingly."
      }
    },

    {PrCtMsgID.ASMCMD_LSDSK_FAIL.ID,
     new String[]{"{1} 디렉토리에서 ''asmcmd'' 명령을 실행할 수 없습니다. ASM 인스턴스에서 디스크 목록 검색을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to retrieve the list of disks from ASM instance failed.",
                  "*Action: Look at the accompanying messages and respond accordingly."
      }
    },

    {PrCtMsgID.ASMCMD_PARSE_DISCOVERY_STRING_FAIL.ID,
     new String[]{
                  "",
                  "*Cause:",
                  "*Action:"
      }
    },

    {PrCtMsgID.ASMCMD_RESIZE_VOL_FAIL.ID,
     new String[]{"{0} 디렉토리에서 ''asmcmd'' 명령을 실행할 수 없습니다. {1} 볼륨의 크기 조정을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to resize the volume failed.",
                  "*Action: Review the accompanying error messages that provide the details of the failure. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ASMCMD_LSDG_FAIL.ID,
     new String[]{"{1} 디렉토리에서 ''asmcmd'' 명령을 실행할 수 없습니다. ASM 인스턴스에서 디스크 그룹 정보 검색을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to retrieve the list of disk groups from ASM instance failed.",
                  "*Action: Look at the accompanying messages and respond accordingly."
      }
    },

    {PrCtMsgID.ASMCMD_GET_SPFILE_LOCATION_FAIL.ID,
     new String[]{"{0} 디렉토리에서 ''asmcmd spget'' 명령을 실행할 수 없습니다. ASM 인스턴스에 대한 ASM SPFILE 위치 검색을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: An attempt to retrieve the SPFILE used by an ASM instance failed.",
                  "*Action: Look at the accompanying messages and respond accordingly."
      }
    },

    {PrCtMsgID.ASMCMD_GET_SPFILE_LOCATION_EMPTY.ID,
     new String[]{"{0} 디렉토리에서 ''asmcmd spget'' 명령을 사용하여 ASM 인스턴스에 대한 ASM SPFILE 위치를 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The indicated ASMCMD command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_GET_PWDFILE_LOCATION_FAIL.ID,
     new String[]{"''asmcmd pwget --asm'' 명령을 사용하여 ASM 인스턴스에 대한 ASM 비밀번호 파일 위치 검색을 실패했습니다. \n{0}",
                  "*Cause: An attempt to retrieve the password file location for an ASM instance failed.",
                  "*Action: Examine the accompanying messages and respond accordingly."
      }
    },

    {PrCtMsgID.ASMCMD_GET_PWDFILE_LOCATION_EMPTY.ID,
     new String[]{"'asmcmd pwget --asm' 명령을 사용하여 ASM 인스턴스에 대한 ASM 비밀번호 파일 위치를 가져오는 중 빈 결과가 수신되었습니다.",
                  "*Cause: The asmcmd command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.ASMCMD_LS_LOCATION_FAIL.ID,
     new String[]{"\"{0}\" 파일이 ASM 디스크 그룹에 있는지 여부 확인을 실패했습니다. \n{1}",
                  "*Cause: An attempt to check whether the indicated file is on an ASM disk\n         group failed.",
                  "*Action: Examine the accompanying messages and respond accordingly."
      }
    },

    {PrCtMsgID.OIFCFG_FAIL.ID,
     new String[]{"oifcfg 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: Failed to execute the oifcfg command for the local node. See the accompanying error message for further details.",
                  "*Action: Try to execute the oifcfg command manually."
      }
    },

    {PrCtMsgID.OIFCFG_NODE_FAIL.ID,
     new String[]{"{0} 노드에서 oifcfg 실행을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: Failed to execute the oifcfg command for the remote node. See the accompanying error message for further details.",
                  "*Action: Try to execute the oifcfg command manually."
      }
    },

    {PrCtMsgID.INVALID_IPADDR_FORMAT.ID,
     new String[]{"지정된 주소 \"{0}\"의 IP 주소 형식이 부적합합니다.",
                  "*Cause: The format of the subnet number and/or the subnet mask was an invalid IP address format.",
                  "*Action: Make sure that both the subnet number and the subnet mask have a valid IP address format."
      }
    },

    {PrCtMsgID.NOT_ENOUGH_OIFCFG_RESULT_FIELDS.ID,
     new String[]{"oifcfg 명령이 필드가 4개 미만인 행 \"{0}\"을(를) 결과로 반환했습니다.",
                  "*Cause: This is an internal error.",
                  "*Action: Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.INVALID_IPV6_PREFIX_LENGTH.ID,
     new String[]{"지정된 IPv6 접두어 길이 \"{0}\"이(가) 0에서 128 사이가 아닙니다.",
                  "*Cause: The IPv6 prefix length was either not an integer or was out of the allowed range.",
                  "*Action: Make sure that the IPv6 prefix length is an integer from 0 to 128."
      }
    },

    {PrCtMsgID.INVALID_INTERFACE_NAME.ID,
     new String[]{"지정된 인터페이스 이름 \"{0}\"이(가) 기존 네트워크 인터페이스 이름 \"{1}\"과(와) 일치하지 않습니다.",
                  "*Cause: The interface name did not match the existing network interface name.",
                  "*Action: Either omit the interface name or make sure it is the same as the existing one for this network."
      }
    },

    {PrCtMsgID.SETTING_ADDR_TYPE_TO_IPV4_NOT_ALLOWED.ID,
     new String[]{"기존 네트워크 주소 유형이 \"ipv6\"이므로 주소 유형을 \"ipv4\"로 설정할 수 없습니다.",
                  "*Cause: An attempt to change the address type from 'ipv6' to 'ipv4' directly was rejected, because the address type must first be changed to 'both', then to 'ipv4'.",
                  "*Action: Use the command 'srvctl modify network' to change the network type to 'both' by adding an IPv4 subnet, then retry the command."
      }
    },

    {PrCtMsgID.SETTING_ADDR_TYPE_TO_IPV6_NOT_ALLOWED.ID,
     new String[]{"기존 네트워크 주소 유형이 \"ipv4\"이므로 주소 유형을 \"ipv6\"으로 설정할 수 없습니다.",
                  "*Cause: An attempt to change the address type from 'ipv4' to 'ipv6' directly was rejected, because the address type must first be changed to 'both', then to 'ipv6'.",
                  "*Action: Use the command 'srvctl modify network' to change the network type to 'both' by adding an IPv6 subnet, then retry the command."
      }
    },

    {PrCtMsgID.AMBIGUOUS_MODIFY_OPERATION.ID,
     new String[]{"VIP 이름 \"{0}\"이(가) IPv4 주소와 IPv6 주소로 분석되었으므로 VIP를 수정할 수 없습니다.",
                  "*Cause: The existing VIP name maps to both IPv4 and IPv6 addresses and the user tried to modify one of them.",
                  "*Action: Remove the VIP resource, issue the command ''srvctl add vip'' providing either the IPv4 or IPv6 address the VIP name resolves to and then rerun the ''srvctl modify vip'' command."
      }
    },

    {PrCtMsgID.UNEXPECTED_USR_ORA_AUTO_VALUE.ID,
     new String[]{"USR_ORA_AUTO_VALUE 속성값 \"{0}\"에 IPv4 값과 IPv6 값이 함께 포함되어 있지 않습니다.",
                  "*Cause: Expected both an IPv4 value and an IPv6 value to coexist.",
                  "*Action: Internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.GETCRSHOME_FAIL.ID,
     new String[]{"getcrshome 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: Failed to execute the getcrshome command. See the accompanying error message for further details.",
                  "*Action: Try to execute the getcrshome command manually."
      }
    },

    {PrCtMsgID.GETCRSHOME_NODE_FAIL.ID,
     new String[]{"{0} 노드에서 getcrshome 실행을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: Failed to execute the getcrshome command. See the accompanying error message for further details.",
                  "*Action: Try to execute the getcrshome command manually."
      }
    },

    {PrCtMsgID.SRVCTL_VERSION_FAILED.ID,
     new String[]{"Oracle 홈 {0}에서 SRVCTL의 버전을 검색하려는 시도를 실패했습니다.\n{1}",
                  "*Cause: Failed to execute the ''srvctl -V'' command. See the accompanying error message for further details.",
                  "*Action: Verify that the ''bin'' directory under the indicated oracle home contains the ''srvctl'' binary, and verify execution of the command ''srvctl -V'' manually on that oracle home."
      }
    },

    {PrCtMsgID.SRVCTL_GET_VERSION_PARSE_OUTPUT_FAIL.ID,
     new String[]{"Oracle 홈 {0}에서 명령을 실행할 때 srvctl -V가 반환한 출력의 구문을 분석하는 데 실패했습니다.",
                  "*Cause: Failed to parse the output returned by executing the command ''srvctl -V'' because the output string is null or has unexpected result",
                  "*Action: Verify execution of the command ''srvctl -V'' manually at oracle home or Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.SRVCTL_VERSION_FAILED_NODE.ID,
     new String[]{"Oracle 홈 {1}의 {0}에서 SRVCTL의 버전을 검색하려는 시도를 실패했습니다. 자세한 오류: \n {2}",
                  "*Cause: Failed to execute the command ''srvctl -V'' command. See the accompanying error message for further details.",
                  "*Action: Verify that the ''bin'' directory in specified node under the indicated oracle home contains the ''srvctl'' binary, and verify execution of the command ''srvctl -V'' manually on that oracle home."
      }
    },

    {PrCtMsgID.SRVCTL_GET_VERSION_PARSE_OUTPUT_FAIL_NODE.ID,
     new String[]{"{0} 노드 및 Oracle 홈 {1}에서 명령을 실행할 때 srvctl -V가 반환한 출력의 구문을 분석하는 데 실패했습니다.",
                  "*Cause: Failed to parse the output returned by executing the command ''srvctl -V''  at specified node and because the output string is null or has unexpected result",
                  "*Action: Verify execution of the command ''srvctl -V'' manually at given node and oracle home or Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.INVALID_HOME_NO_SRVCTL.ID,
     new String[]{"Oracle 홈 위치 {0}에 {1}이(가) 포함되어 있지 않습니다.",
                  "*Cause: The current Oracle Home directory does not contain the specified utility.",
                  "*Action: Provide the correct Oracle Home directory."
      }
    },

    {PrCtMsgID.OLSNODES_GET_ACTIVE_NODE_ROLE_FAILED.ID,
     new String[]{"활성 노드 롤을 검색하는 olsnodes 명령 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: An attempt to execute the command ''olsnodes -a'' failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.OLSNODES_EXECUTION_FAILED.ID,
     new String[]{"활성 노드 롤을 검색하는 olsnodes 명령을 실행하는 중 예상치 않은 출력이 발생했습니다.",
                  "*Cause: An attempt to execute olsnodes -a command failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.OLSNODES_EMPTY_RESULT3.ID,
     new String[]{"클러스터의 노드에 대한 활성 노드 롤을 가져오는 중 빈 결과를 수신했습니다.",
                  "*Cause: The olsnodes command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.CRSCTL_CLUSTER_CONFIG_NODE_ROLES_FAILED.ID,
     new String[]{"구성된 노드 롤을 검색하는 crsctl 명령 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: An attempt to execute crsctl get node role config -all command failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.CRSCTL_EXECUTION_FAILED.ID,
     new String[]{"구성된 노드 롤을 검색하는 crsctl 명령을 실행하는 중 예상치 않은 출력이 발생했습니다.",
                  "*Cause: An attempt to execute crsctl get node role config -all command failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.CRSCTL_EMPTY_RESULT.ID,
     new String[]{"클러스터의 노드에 대한 구성된 노드 롤을 가져오는 중 빈 결과를 수신했습니다.",
                  "*Cause: The crsctl command executed successfully, but there was no output.",
                  "*Action: This is an internal error. Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.CRSCTL_CONFIG_NODE_ROLE_FAILED.ID,
     new String[]{"{0} 노드의 구성된 노드 롤 검색을 실패했습니다.",
                  "*Cause: An attempt to execute crsctl get node role config -node command failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.CLONE_COMMAND_LOCAL_FAILED.ID,
     new String[]{"로컬 노드에서 {0} 명령 실행을 실패했습니다.",
                  "*Cause: An attempt to clone an Oracle Home using the given command failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.CRSCTL_MULTI_ACFS_FOR_MTPT.ID,
     new String[]{"마운트 위치 경로 {0}에 대한 ACFS 리소스가 두 개 이상 발견되었습니다.",
                  "*Cause: When looking up the ACFS resource for a mount point, more than one resource was found.",
                  "*Action: Remove all but one of the ACFS resources that contains the duplicate mount point path."
      }
    },

    {PrCtMsgID.UNABLE_TO_VALIDATE_INTERFACE_TYPE.ID,
     new String[]{"\"{0}\" 서브넷에 대한 인터페이스 유형을 검증할 수 없습니다.",
                  "*Cause: An attempt to validate the interface type for the given subnet failed.",
                  "*Action: Check the accompanying error messages."
      }
    },

    {PrCtMsgID.OSDBAGRP_COMMAND_FAIL.ID,
     new String[]{"관리자 그룹 검색을 실패했습니다. {0} 위치에서 ''osdbagrp'' 실행을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: During retrieval of administrator group, execution of the ''osdbagrp'' command to retrieve administrator OS group names failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.VIPNAME_DOES_NOT_RESOLVE_TO_BOTH.ID,
     new String[]{"지정된 VIP 이름 \"{1}\"이(가) IPv4 서브넷과 IPv6 서브넷을 모두 포함하는 네트워크에 필요한 IPv4 주소와 IPv6 주소로 분석되지 않아 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: Both IPv4 and IPv6 configured VIP addresses existed, but the specified VIP name did not resolve to both IPv4 and IPv6 addresses.",
                  "*Action: Ensure that the specifed VIP name resolves to both IPv4 and IPv6 addresses."
      }
    },

    {PrCtMsgID.VIPNAME_DOES_NOT_RESOLVE_TO_IPV4.ID,
     new String[]{"지정된 VIP 이름 \"{1}\"이(가) IPv4 주소로 분석되지 않아 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: An IPv4 configured VIP address existed, but the specified VIP name did not resolve to an IPv4 address.",
                  "*Action: Make sure that the specified VIP name resolves to an IPv4 address."
      }
    },

    {PrCtMsgID.VIPNAME_DOES_NOT_RESOLVE_TO_IPV6.ID,
     new String[]{"지정된 VIP 이름 \"{1}\"이(가) IPv6 주소로 분석되지 않아 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: An IPv6 configured VIP address existed, but the specified VIP name did not resolve to an IPv6 address.",
                  "*Action: Make sure that the specified VIP name resolves to an IPv6 address."
      }
    },

    {PrCtMsgID.VIPNAME_RESOLVES_TO_IPV4_WHILE_NEW_VALUE_DOES_NOT.ID,
     new String[]{"지정된 VIP 이름 또는 주소 \"{1}\"이(가) IPv4 주소로 분석되지 않아 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: The configured VIP name resolved to an IPv4 address, but the specified VIP name or IP address did not resolve to an IPv4 address.",
                  "*Action: Make sure that the specified VIP name or address resolves to an IPv4 address."
      }
    },

    {PrCtMsgID.VIPNAME_RESOLVES_TO_IPV6_WHILE_NEW_VALUE_DOES_NOT.ID,
     new String[]{"지정된 VIP 이름 또는 주소 \"{1}\"이(가) IPv6 주소로 분석되지 않아 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: The configured VIP name resolved to an IPv6 address, but the specified VIP name or IP address did not resolve to an IPv6 address.",
                  "*Action: Make sure that the specified VIP name or address resolves to an IPv6 address."
      }
    },

    {PrCtMsgID.SRVMHELPER_COPYDIR_FAIL.ID,
     new String[]{"{2} 노드의 {0}에서 {1}(으)로 디렉토리 콘텐츠 복사를 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute srvmhelper to copy the directory contents failed.",
                  "*Action: Examine the accompanying error messages."
      }
    },

    {PrCtMsgID.MGMTCA_FAIL.ID,
     new String[]{"{0} 노드에서 Management Database Configuration Assistant를 실행하는 중 Rapid Home Provisioning 인증서 생성을 실패했습니다.",
                  "*Cause: An attempt to execute the Management Database configuration assistant to create the Rapid Home Provisioning credentials failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.HAVIP_HOSTNAME_DOES_NOT_RESOLVE_TO_IPV4.ID,
     new String[]{"지정된 VIP 이름 \"{0}\"이(가) IPv4 주소로 분석되지 않습니다.",
                  "*Cause: The configured VIP name resolved to an IPv4 address, but the specified VIP name did not resolve to a single IPv4 address.",
                  "*Action: Specify a VIP name that resolves to a single IPv4 address. Use ''nslookup <vipname>'' to display the addresses to which the VIP name resolves."
      }
    },

    {PrCtMsgID.HAVIP_HOSTNAME_RESOLVES_MORE_THAN_ONE_IPV4_ADDRESS.ID,
     new String[]{"지정된 VIP 이름 \"{0}\"이(가) 여러 주소로 분석됩니다.",
                  "*Cause: The specified VIP name resolved to more than one IPv4 or IPv6 address.",
                  "*Action: Specify a VIP name that resolves to one address. Use ''nslookup <vipname>'' to display the addresses to which the VIP name resolves."
      }
    },

    {PrCtMsgID.SRVMHELPER_ADDNFS_FAIL.ID,
     new String[]{"마운트 경로 \"{0}\"에 NFS 리소스 생성을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: An attempt to create the NFS resource failed.",
                  "*Action: Examine the accompanying error messages."
      }
    },

    {PrCtMsgID.SRVMHELPER_RUNMGMTCA_FAIL.ID,
     new String[]{"\"{1}\" 노드에서 사용자 \"{0}\"에 대한 Management Database Configuration Assistant 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to run Management Database configuration assistant failed.",
                  "*Action: Examine the accompanying error messages."
      }
    },

    {PrCtMsgID.SRVMHELPER_CREATEGHWALLET_FAIL.ID,
     new String[]{"사용자 \"{0}\"에 대한 Rapid Home Provisioning의 전자 지갑 생성을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause: An attempt to create the wallet for Rapid Home Provisioning failed.",
                  "*Action: Examine the accompanying error messages."
      }
    },

    {PrCtMsgID.ASMCMD_ADVM_COMP_FAIL.ID,
     new String[]{"디스크 그룹 {0}에 대한 Oracle ASM Dynamic Volume Manager 호환성 속성 검색을 실패했습니다. {1} 위치에서 asmcmd 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to retrieve the ''compatible.advm'' attribute for the specified disk group failed.",
                  "*Action: Examine the accompanying error messages for details and take appropiate corrective action."
      }
    },

    {PrCtMsgID.ASMCMD_ADVM_COMP_NOT_SET.ID,
     new String[]{"디스크 그룹 {0}에 대한 Oracle ASM Dynamic Volume Manager 호환성 속성이 설정되지 않았습니다.",
                  "*Cause: An attempt to execute ''asmcmd'' against the specified disk group failed because the command requires the retrieval of the ''compatible.advm'' attribute which has not been set for that disk group.",
                  "*Action: Set the ''compatible.advm'' attribute for the specified disk group to a version above 11.2.0.3 with the ASM Configuration Assistant (ASMCA) and retry adding a Rapid Home Provisioning Server using the ''srvctl add rhpserver'' command."
      }
    },

    {PrCtMsgID.VIP_DOES_NOT_RESOLVE_TO_IPV4.ID,
     new String[]{"지정된 VIP 주소 \"{1}\"이(가) IPv4 주소가 아니어서 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: An attempt to modify a node VIP failed because the specified address was not of type IPv4 as required by the configured VIP.",
                  "*Action: Retry the command making sure that the specified VIP address is an IPv4 address."
      }
    },

    {PrCtMsgID.VIP_DOES_NOT_RESOLVE_TO_IPV6.ID,
     new String[]{"지정된 VIP 주소 \"{1}\"이(가) IPv6 주소가 아니어서 {0} 노드에 대한 VIP 수정을 실패했습니다.",
                  "*Cause: An attempt to modify a node VIP failed because the specified address was not of type IPv6 as required by the configured VIP.",
                  "*Action: Retry the command making sure that the specified VIP address is an IPv6 address."
      }
    },

    {PrCtMsgID.VIPNAME_RESOLVES_TO_IPV4_NETWORK_ERROR.ID,
     new String[]{"지정된 VIP 이름 \"{0}\"이(가) {1} 네트워크에 필요한 IPv4 주소로 분석되지 않아 VIP 수정을 실패했습니다.",
                  "*Cause: The configured network had an IPv4 subnet, but the specified VIP name or IP address did not resolve to an IPv4 address.",
                  "*Action: Make sure that the specified VIP name or address resolves to an IPv4 address."
      }
    },

    {PrCtMsgID.VIPNAME_RESOLVES_TO_IPV6_NETWORK_ERROR.ID,
     new String[]{"지정된 VIP 이름 \"{0}\"이(가) {1} 네트워크에 필요한 IPv6 주소로 분석되지 않아 VIP 수정을 실패했습니다.",
                  "*Cause: The configured network had an IPv6 subnet, but the specified VIP name or IP address did not resolve to an IPv6 address.",
                  "*Action: Make sure that the specified VIP name or address resolves to an IPv6 address."
      }
    },

    {PrCtMsgID.ASMCMD_VOLUME_NOT_EXIST.ID,
     new String[]{"디스크 그룹 {1}에 대한 {0} 볼륨이 존재하지 않습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute ''asmcmd'' to delete the volume for the disk group failed.",
                  "*Action: Review the accompanying error messages that provide the details of why ASMCMD execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.OPATCH_LSPATCHES_FAIL_WITH_MSG.ID,
     new String[]{"{0} 결과와 함께 로컬 노드에서 ''opatch lspatches -oh'' 명령 실행을 실패했습니다.",
                  "*Cause: Execution of the ''opatch lspatches -oh'' failed on the local node.",
                  "*Action: Review the accompanying error messages that provide the details of why the ''opatch lspatches -oh'' execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_GET_DELTA_PATCHES_FAIL.ID,
     new String[]{"{0} 및 {1} Oracle 홈에 설치된 패치 간의 차이 확인을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to get the difference between the patches installed in the Oracle homes failed.",
                  "*Action: Examine the accompanying error messages."
      }
    },

    {PrCtMsgID.SRVMHELPER_MAKE_DIR_FAIL.ID,
     new String[]{"{1} 노드에서 {0} 디렉토리 생성을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to execute srvmhelper to create the directory failed. Specifics of failure shown in appended error message.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_IS_ADMIN_MANAGED_FAIL.ID,
     new String[]{"데이터베이스가 관리자 관리 데이터베이스인지 여부 확인을 실패했습니다.\n{1}",
                  "*Cause: An attempt to execute an internal command to determine if the database is administrator-managed failed. Specifics of the failure are shown in the appended error message.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_GET_ADMINDB_CONFIG_NODES_FAIL.ID,
     new String[]{"관리자 관리 데이터베이스에 대해 구성된 노드 검색을 실패했습니다.\n{1}",
                  "*Cause: An attempt to execute an internal command to retrieve configured nodes for an administrator-managed database failed. Specifics of the failure are shown in the appended error message.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_SCRIPT_NOT_FOUND.ID,
     new String[]{"{0} 명령이 존재하지 않아 srvmhelper 명령 실행을 실패했습니다.",
                  "*Cause: The srvmhelper script did not exist or was not accessible to the invoking user.",
                  "*Action: Check whether the specified srvmhelper script exists. Also, check whether the user has execute permission on the srvmhelper script."
      }
    },

    {PrCtMsgID.MGMTCA_SETPWD_FAIL.ID,
     new String[]{"{0} 노드에서 Management Database Configuration Assistant를 실행하는 중 RHP(Rapid Home Provisioning) 사용자에 대한 비밀번호 설정을 실패했습니다.\n{1}",
                  "*Cause: An attempt to execute the Management Database configuration assistant to set the RHP user''s password failed.",
                  "*Action: Correct the problem indicated by the accompanying error messages and then retry."
      }
    },

    {PrCtMsgID.SQLPLUS_VERSION_FAILED.ID,
     new String[]{
                  "Oracle 홈 {0}에서 SQL*Plus의 버전을 검색하려는 시도를 실패했습니다. 자세한 오류: \n {1}",
                  "*Cause: An attempt to execute the ''sqlplus -V'' command failed. See the accompanying error message for further details.",
                  "*Action: Verify that the ''bin'' directory under the indicated Oracle home contains the ''sqlplus'' binary, and verify execution of the command ''sqlplus -V'' manually on that Oracle home."

      }

    },

    {PrCtMsgID.SQLPLUS_GET_VERSION_PARSE_OUTPUT_FAIL.ID,
     new String[]{

                  "Oracle 홈 {0}에서 명령을 실행할 때 sqlplus -V가 반환한 출력의 구문 분석을 실패했습니다. 자세한 오류: \n {1}",
                  "*Cause: An attempt to parse the output returned by executing the command ''sqlplus -V'' failed because the output string is null or has unexpected results.",
                  "*Action: Verify execution of the command ''sqlplus -V'' manually at the Oracle home or contact Oracle Support Services."

      }
    },

    {PrCtMsgID.SQLPLUS_VERSION_FAILED_NODE.ID,
     new String[]{
                  "Oracle 홈 {1}의 {0} 노드에서 SQL*Plus의 버전을 검색하려는 시도를 실패했습니다. 자세한 오류: \n {2}",
                  "*Cause: An attempt to execute the ''sqlplus -V'' command failed. See the accompanying error message for further details.",
                  "*Action: Verify that the ''bin'' directory in the specified node under the indicated Oracle home contains the ''sqlplus'' binary, and verify execution of the command ''sqlplus -V'' manually on that Oracle home."

      }

    },

    {PrCtMsgID.SQLPLUS_GET_VERSION_PARSE_OUTPUT_FAIL_NODE.ID,
     new String[]{
                  "노드 {0} 및 Oracle 홈 {1}에서 명령을 실행할 때 sqlplus -V가 반환한 출력의 구문 분석을 실패했습니다. 자세한 오류: \n {2}",
                  "*Cause: An attempt to parse the output returned by executing the command ''sqlplus -V''  at specified node failed because the output string is null or has unexpected results.",
                  "*Action: Verify execution of the command ''sqlplus -V'' manually at the given node and Oracle home or contact Oracle Support Services."
      }

    },

    {PrCtMsgID.INVALID_HOME_NO_SQLPLUS.ID,
     new String[]{
                  "Oracle 홈 위치 {0}에 {1}이(가) 포함되어 있지 않습니다.",
                  "*Cause: The current Oracle home directory did not contain the specified utility.",
                  "*Action: Provide the correct Oracle home directory."
      }
    },


    {PrCtMsgID.ORABASE_FAIL.ID,
     new String[]{
                  "''orabase'' 명령 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: Execution of the ''orabase'' command failed. See the accompanying error message for further details.",
                  "*Action: Correct the problem indicated by the accompanying message."
      }

    },

    {PrCtMsgID.ORACLE_BASE_KEY_NULL.ID,
     new String[]{
                 "{1} 노드의 ORACLE_BASE 레지스트리 키 {0}에 빈 값이 있습니다.",
                 "*Cause: The ORACLE_BASE registry key did not exist or its value was null.",
                 "*Action: Clone the existing ORACLE_HOME to re-create the registry entries using the command ''clone.pl''."
      }
    },

    {PrCtMsgID.ORACLE_KEY_READ_FAIL.ID,
     new String[]{
                 "'oracle.key' 파일에 액세스하는 중 오류가 발생했습니다",
                 "*Cause: An attempt to access the 'oracle.key' file to determine the location of registry containing ORACLE_BASE failed.",
       "*Action: Clone the existing ORACLE_HOME to re-create the 'oracle.key' file using the command 'clone.pl'."
      }
    },

    {PrCtMsgID.OPATCH_LSINVENTORY_FAIL_WITH_MSG.ID,
     new String[]{
                  "{0} 결과가 반환되면서 로컬 노드에서 ''opatch lsinventory -patch -oh'' 명령 실행을 실패했습니다.",
                  "*Cause: Execution of the command ''opatch lsinventory -patch -oh'' failed on the local node. Details reported in accompanying messages.",
                  "*Action: Review the accompanying error messages that provide the details of why the ''opatch lsinventory -patch -oh'' execution failed. Resolve the reported problem and retry executing the command."
      }
    },

    {PrCtMsgID.KFOD_GET_ASM_PROPERTY_FAIL.ID,
     new String[]{"ASM 클라이언트 데이터 파일 {0}에서 ASM 속성 가져오기를 실패했습니다. \n{1}",
                  "*Cause: An attempt to execute ''kfod op=credverify wrap=<ASM client data file>'' to obtain the ASM properties failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.MGMTCA_RESETREPOS_FAIL.ID,
     new String[]{"{0} 노드에서 Management Database Configuration Assistant를 실행하는 중 Rapid Home Provisioning 저장소 재설정을 실패했습니다.\n{1}",
                  "*Cause: An attempt to execute the Management Database configuration assistant to delete the repository contents failed.",
                  "*Action: Correct the problem indicated by the accompanying error messages and then retry."
      }
    },

    {PrCtMsgID.ASMCMD_GET_CLIENT_CLUSTERS_FAIL.ID,
     new String[]{"클라이언트 클러스터를 가져오기 위한 'asmcmd' 명령 실행을 실패했습니다.",
                  "*Cause: An attempt to execute the command 'asmcmd lscc --suppressheader' to obtain the client clusters failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.CRSCTL_GET_CLUSTER_GUID_FAIL.ID,
     new String[]{"이 클러스터에 대한 클러스터 GUID 검색을 실패했습니다.",
                  "*Cause: An attempt to execute the command 'crsctl get css cluster guid' to obtain the GUID of this cluster failed.",
                  "*Action: Examine the accompanying error messages for details. Retry after restarting the clusterware stack."
      }
    },

    {PrCtMsgID.SRVCTL_MGMTDB_FAILED.ID,
     new String[]{"관리 데이터베이스의 디스크 그룹 가져오기를 실패했습니다. \n{0}",
                  "*Cause: An attempt to retrieve the disk group failed because execution of ''crsctl stat res ora.mgmtdb -p'' completed with errors.",
                  "*Action: Examine the accompanying error messages for details, resolve reported issues and retry."
      }
    },

    {PrCtMsgID.UNSUPPORTED_VERSION.ID,
     new String[]{"버전 {0}에 대해 요청이 지원되지 않습니다.",
                  "*Cause: An attempt to retrieve disk group failed because the version is earlier than 12.1.",
                  "*Action: Issue the request when the CRS version is higher than 12.1."
      }
    },

    {PrCtMsgID.ORADNFS_ISPATHENABLED_FAIL.ID,
     new String[]{"로컬 노드에서 ''oradnfs isdnfsenabled'' 명령 실행을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: An attempt to verify that DNFS is enabled failed on the local node. See the accompanying error messages for further details.",
                  "*Action: Review the accompanying error messages that provide the details of why oradnfs execution failed. Resolve the reported problem and retry."
      }
    },

    {PrCtMsgID.ASMCMD_ATTRIBUTE_FAIL.ID,
     new String[]{"ASM 디스크 그룹 {0}에 대한 {1} 속성값 검색을 실패했습니다. ''{2}'' 명령 실행을 실패했습니다. 자세한 오류:\n{3}",
                  "*Cause: An attempt to retrieve the value of the indicated attribute for\n         the specified disk group failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.ASMCMD_ATTRIBUTE_LIST_FAIL.ID,
     new String[]{"ASM 디스크 그룹 {0}에 대한 속성값 검색을 실패했습니다. ''{1}'' 명령 실행을 실패했습니다. 자세한 오류:\n{2}",
                  "*Cause: An attempt to retrieve the attribute values for the\n         specified disk group failed.",
                  "*Action: Examine the accompanying error messages for details."
      }
    },

    {PrCtMsgID.ASMCMD_GET_VOLS_FAIL.ID,
     new String[]{"볼륨 정보를 가져오기 위한 {0} 명령 실행을 실패했습니다. 자세한 오류:\n{1}",
                  "*Cause:  A requested operation that required obtaining volume information failed in the execution of the command ''asmcmd --nocp volinfo --all''. The accompanying message provides further details.",
                  "*Action: Examine the accompanying error messages for details, resolve reported issues and retry."
      }
    },

    {PrCtMsgID.ASMCMD_NO_VOLUME.ID,
     new String[]{"{0} 명령을 실행하여 검색된 볼륨 장치 정보가 없습니다.",
                  "*Cause: A requested operation attempted to obtain volume information using the command ''asmcmd --nocp volinfo --all'' and found no existing volumes.",
                  "*Action: Volume devices can be created using the ASM tools."
      }
    },

    {PrCtMsgID.OFSUTIL_NO_ACFS_MOUNTED.ID,
     new String[]{"마운트된 Oracle ACFS 파일 시스템이 없습니다.",
                  "*Cause: An attempt to retrieve the Oracle Automatic Storage Management Cluster File System (Oracle ACFS) information for a specific mount point failed because there were no Oracle ACFS file systems mounted in the current cluster environment.",
                  "*Action: If an Oracle ACFS file system is desired at the specified mount point, create it with the command 'srvctl add filesystem'."
      }
    },

    {PrCtMsgID.SRVMHELPER_IS_LEAFNODE_ALLOWED_FAIL.ID,
     new String[]{"클러스터가 최하위 노드를 지원하도록 구성되었는지 여부 확인을 실패했습니다. 자세한 오류:\n{0}",
                  "*Cause: An attempt to run an internal command to determine if the cluster was configured to support leaf nodes failed. Specifics of the failure are shown in the following error message.",
                  "*Action: Examine the accompanying error messages for details. Resolve the reported problems and retry."
      }
    },

    {PrCtMsgID.SERVERPOOL_ATTRIBUTE_LIST_FAIL.ID,
     new String[]{"서버 풀에 대해 속성값 검색을 실패했습니다.\n{0}",
                  "*Cause: An attempt to retrieve the attribute values for the server pools failed.",
                  "*Action: Examine the accompanying error messages for details, resolve reported issues and retry."
      }
    },

    {PrCtMsgID.MGMTDB_GETCRED_INFO_SERVER.ID,
     new String[]{"Oracle GIMR(Grid Infrastructure Management Repository) 서버에 대한 요청이 부적합합니다.",
                  "*Cause: An attempt to retrieve GIMR client properties failed because it was executed on a GIMR server.",
                  "*Action: Try the request again on a GIMR client."
      }
    },

    {PrCtMsgID.COMMAND_TOOL_WARN.ID,
     new String[]{"{0} 명령 실행이 성공적으로 완료되었지만 경고가 발생했습니다.",
                  "*Cause: The indicated command completed with warnings. The accompanying messages provide more details.",
                  "*Action: Examine the accompanying messages for details, resolve the reported issues as necessary, and retry if desired."
      }
    },

    {PrCtMsgID.SRVMHELPER_RESETREPOS_FAIL.ID,
     new String[]{"RHP(Rapid Home Provisioning) 저장소 재설정을 실패했습니다.\n{0}",
                  "*Cause: An attempt to reset the RHP repository failed. The accompanying error messages provide detailed failure information.",
                  "*Action: Examine the accompanying error messages, address issues reported, and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_GET_ADMIN_DBS_FAIL.ID,
     new String[]{"\"{0}\" 노드에서 실행 중인 관리자 관리 데이터베이스 식별을 실패했습니다.",
                  "*Cause: An attempt to execute an internal command to identify administrator-managed databases running on the indicated node failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.OFSUTIL_VOLUME_DEVICE_NOT_FOUND.ID,
     new String[]{"볼륨 장치 {0}이(가) 존재하지 않습니다..",
                  "*Cause: An attempt to check if the specified volume device path was configured as an accelerator volume failed because the specified volume device path did not exist.",
                  "*Action: Specify a valid volume device path and retry the operation."
      }
    },

    {PrCtMsgID.OFSUTIL_AUXILIARY_VOLUME_NOT_ACFS.ID,
     new String[]{"볼륨 장치 {0}의 형식이 Oracle ACFS로 지정되지 않았습니다.",
                  "*Cause: An attempt to check if the specified volume device path was configured as an accelerator volume was rejected because the specified volume device was not formatted as Oracle Automatic Storage Management Cluster File Systems (Oracle ACFS).",
                  "*Action: Format the specified volume device using the ''mkfs'' command and retry the operation."
      }
    },

    {PrCtMsgID.COMMAND_TOOL_FAIL_ERROR.ID,
     new String[]{"{1} 노드에서 ''{0}'' 실행을 실패했습니다.\n{2}",
                  "*Cause: An attempt to execute the specified command failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details, address issues reported, and retry."
      }
    },

    {PrCtMsgID.AFD_DRIVER_NOT_FOUND.ID,
     new String[]{"Oracle 홈 경로 {0}에서 {1} 유틸리티를 찾을 수 없습니다.",
                  "*Cause: The install operation could not complete because it could not invoke the indicated utility in the Oracle home displayed in the message.",
                  "*Action: Ensure that the utility is located in the specified home path and retry the install operation."
      }
    },

    {PrCtMsgID.AFD_DRIVER_NO_OUTPUT.ID,
     new String[]{"로컬 노드에서 Oracle ASMFD(ASM 필터 드라이버) 드라이버 상태 검사를 ''{0}'' 옵션과 함께 실행하여 출력을 표시하는 데 실패했습니다.",
                  "*Cause: No output was captured when executing the Oracle ASM Filter Driver (ASMFD) driver state check with the indicated option on the local node. This is an internal error.",
                  "*Action: Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.AFD_DRIVER_NO_OUTPUT_NODE.ID,
     new String[]{"{1} 노드에서 Oracle ASMFD(ASM 필터 드라이버) 드라이버 상태 검사를 ''{0}'' 옵션과 함께 실행하여 출력을 표시하는 데 실패했습니다.",
                  "*Cause: No output was captured when executing an Oracle ASM Filter Driver (ASMFD) driver state check with the indicated option on the specified node. This is an internal error.",
                  "*Action: Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.SRVMHELPER_GET_ACTIVE_SERVERS_FAIL.ID,
     new String[]{"서버 풀 {0}에서 활성 서버 검색을 실패했습니다.\n{1}",
                  "*Cause:  An attempt to retrieve the active servers from the specified server pool failed. Accompanying messages provide detailed failure information.",
                  "*Action: Examine the accompanying error messages, address the issues reported, and retry."
      }
    },

    {PrCtMsgID.OSDBAGRP_COMMAND_FAIL_NODE.ID,
     new String[]{"\"{0}\" 노드에서 관리자 그룹 검색을 실패했습니다.\n{1}",
                  "*Cause: The execution of the ''osdbagrp'' command to retrieve the administrator operating system group names failed. Accompanying messages provide detailed failure information.",
                  "*Action: Correct the problem indicated by the accompanying error messages and then retry."
      }
    },

    {PrCtMsgID.KFOD_GET_DISKGROUP_NAMES_FAIL2.ID,
     new String[]{"{0} 호스트에서 ''kfod''를 실행하여 디스크 그룹 이름 목록을 검색하는 데 실패했습니다. \n{1}",
                  "*Cause: An attempt to retrieve the list of disk group names by executing ''kfod disks=all op=disks dscvgroup=TRUE asm_diskstring=<discovery_string>'' failed. Accompanying error messages provide failure details.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_GET_ACFS_NODES_FAIL_DG.ID,
     new String[]{"디스크 그룹 {0} 및 볼륨 이름 {1}에 연관된 ACFS에 대해 실행 중인 노드 검색을 실패했습니다.",
                  "*Cause: An attempt to execute an internal command to retrieve the running nodes for an ACFS associated to the specified disk group and volume name failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_GET_ACFS_NODES_FAIL_DEV.ID,
     new String[]{"볼륨 장치 {0}에 연관된 ACFS에 대해 실행 중인 노드 검색을 실패했습니다.",
                  "*Cause: An attempt to execute an internal command to retrieve the running nodes for an ACFS associated to the specified volume device failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.SRVMHELPER_IS_ACFS_NODELOCAL_FAIL.ID,
     new String[]{"볼륨 장치 {0}에 연관된 ACFS가 노드 로컬로 구성되었는지 확인을 실패했습니다.",
                  "*Cause: An attempt to execute an internal command to check if the ACFS associated to the specified volume device was node-local configured failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."
      }
    },

    {PrCtMsgID.REMOTEEXECSERVER_FAILED.ID,
     new String[]{"{0} 노드에서 원격 실행 서버 시작을 실패했습니다.",
                  "*Cause: An attempt to start the required remote execution server on the indicated node failed. Detailed failure information is supplied by the accompanying messages.",
                  "*Action: Correct the problem indicated by the accompanying error messages.  On Windows systems, ensure that the current user has the authority to remove and create directories and files in the ''C:\\Windows\\Temp'' directory and to create and delete registry entries."
      }
    },

    {PrCtMsgID.DATAPMP_FAILED.ID,
     new String[]{"데이터 펌프 툴 실행을 실패했습니다.\n{0}",
                  "*Cause: An attempt to execute the ''expdp'' or ''impdp'' tool to export or import a schema failed. Accompanying messages provide detailed failure information.",
                  "*Action: Correct the problem indicated by the accompanying error messages and then retry."
      }
    },

    {PrCtMsgID.SRVCTL_CMD_FAILED.ID,
     new String[]{"Oracle 홈 {1}에서 ''{0}'' 명령 실행을 실패했습니다.\n{2}",
                  "*Cause: An attempt to execute the specified SRVCTL command failed. Accompanying messages provide detailed failure information.",
                  "*Action: Correct the problem indicated by the accompanying error messages and then retry."
      }
    },

    {PrCtMsgID.FAILED_TO_GET_HISTORICAL_NODE_LIST.ID,
     new String[]{"Oracle Clusterware에서 내역 노드 목록 검색을 실패했습니다.",
                  "*Cause: An attempt to include historical Leaf Nodes with the command 'olsnodes -f' failed because the historical Leaf Nodes could not be retrieved from Oracle Clusterware.",
                  "*Action: Ensure that Oracle Clusterware is running and retry the command."
      }
    },


    {PrCtMsgID.ASMCMD_MKDIR_FAIL.ID,
     new String[]{
                  "{0} 디렉토리 생성을 실패했습니다.\n{1}",
                  "*Cause: An attempt to create the specified directory failed. Accompanying messages provide detailed failure information.",
                  "*Action: Correct the problem indicated by the accompanying error messages and then retry."

      }
    },

    {PrCtMsgID.SRVMHELPER_GET_SCAN_NAME_FAIL.ID,
     new String[]{
                  "{0} 네트워크에 대한 클러스터 단일 클라이언트 액세스 이름 검색을 실패했습니다.\n{1}",
                  "*Cause: An attempt to execute an internal command to retrieve the cluster\n         Single Client Access Name failed. Specifics of the failure are\n         shown in the appended error message.",
                  "*Action: Correct the problem indicated by the accompanying error messages\n         and then retry."

      }
    },

    {PrCtMsgID.SRVMHELPER_IS_RHP_CONFIGURED_FAIL.ID,
     new String[]{"RHP(Rapid Home Provisioning)가 구성되었는지 여부 검사를 실패했습니다.",
                  "*Cause: An attempt to execute an internal command to check whether RHP was configured failed. The accompanying error messages provide more details.",
                  "*Action: Examine the accompanying error messages for details. Resolve the problems reported and retry."

      }
    },

    {PrCtMsgID.KFOD_GET_ALL_DISKGROUP_NAMES_FAIL.ID,
     new String[]{"디스크 그룹 이름 목록을 검색할 수 없습니다. {1} 위치에서 kfod의 실행을 실패했습니다.\n{2}",
                  "*Cause: An attempt to retrieve the disk group names by executing\n         ''kfod nohdr=true op=groups'' failed. The accompanying error messages\n         provide detailed failure information.",
                  "*Action: Examine the accompanying error messages, correct the problem indicated and retry."

      }
    },

    {PrCtMsgID.SEGMENTATION_FAULT_ERROR.ID,
     new String[]{"세그먼트화 결함을 나타내는 오류 신호 \"{0}\"이(가) 수신되었습니다(코어 덤프됨).",
                  "*Cause: An internal error occurred.",
                  "*Action: Contact Oracle Support Services."
      }
    },

    {PrCtMsgID.OPATCH_ISROLLINGPATCH_FAIL_WITH_MSG.ID,
     new String[]{
                  "''opatch query -is_rolling_patch'' 명령 실행을 실패했습니다.\n{0}",
                  "*Cause: An attempt to determine if a patch was a rolling patch by executing\n         ''opatch query -is_rolling_patch'' failed. The accompanying messages\n         provide detailed failure information.",
                  "*Action: Review the accompanying messages, resolve the problems identified,\n         and then retry the operation."
      }
    },

    {PrCtMsgID.ASMCMD_RM_FAIL.ID,
     new String[]{
                  "{0} 제거를 실패했습니다.\n{1}",
                  "*Cause: An attempt to remove the specified file or directory failed.\n         Accompanying messages provide detailed failure information.",
                  "*Action: Correct the problem indicated by the accompanying error messages\n         and then retry."
      }
    },

    {PrCtMsgID.DUMMY.name(),
     new String[]{"더미 메시지",
                  "원인",
        "조치"
                 }
    }
  };
}
