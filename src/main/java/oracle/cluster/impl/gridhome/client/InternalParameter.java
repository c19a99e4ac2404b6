package oracle.cluster.impl.gridhome.client;

import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.EnumConstNotFoundException;

/**
 * Constants for internal parameters
 */
public enum InternalParameter {
	/** The cluster name */
	CLUSTERNAME("-clusterName"), /**
									 * The name of the client node
									 */
	CLIENT_NODE("-clientNode"),
	/** Current username */
	USERNAME("-userName"),
	/** User who owns working copy*/
	WC_OWNER("-workingcopyOwner"),
	/** HAVIP names */
	HAVIPNAME("-havipname"),
	/** Export path for home provisioning */
	EXPORTPATH("-expPath"),
	/** Listener host */
	PLSNRHOST("-plsnrHost"),
	/** Listener port */
	PLSNRPORT("-plsnrPort"),
	/** Database name */
	DB_NAME("-dbName"),
	/** Mount path */
	MOUNT_PATH("-mtPath"),
	/** DBSW version for home provisioning */
	DBSW_VER("-dbswVer"),
	/** Version */
	VERSION("-version"),
	/** GHC host */
	GHC_HOST("-ghcHost"),
	/** GHC Domain Name */
	GHC_DOMAIN("-ghcDomain"),
	/** GHC port */
	GHC_PORT("-ghcPort"),
	/** Whether the working copy exists */
	WORKINGCOPY_EXISTS("-workingCopyExists"),
	/** GHS cluster guid */
	CLUSTER_GUID("-clusterguid"),
	/** GHS cluster cert */
	CLUSTER_CERT("-clustercert"),
	/** GHOP table entry uid */
	GHOP_UID("-ghopuid"),
	/** Cipher text */
	CIPHERTXT("-cipherText"),
	/** Cluster subnet */
	SUBNET("-subnet"),
	/** GI home to be moved or cloned */
	SRCHOME("-srcHome"),
	/** GI home's site */
	SRCHOME_SITE("-srcHomeSite"),
	/** Source GI home's version */
	SRCHOME_VER("-srcHomeVersion"),
	/** Location for moving gi home */
	DESTHOME("-destHome"),
	/** User who owns destination home */
	DESTHOMEOWNER("-destUser"),
	/** DB names whose home need to be changed */
	DB_NAMES("-dbNames"),
	/** DB home */
	DB_HOME("-dbHome"),
	/** RAC DB move in batches*/
	BATCH("-batch"),
	/** Is batch move of RAC DB success*/
	IS_BATCH_SUCCESS("-isBatchSuccess"),
	/** List of DB services*/
	MOVE_SVC_STATE("-moveDBSvcState"),
	/** State of DB when moving to new version DB home*/
	MOVE_DB_INIT_STATE("-moveDBInitState"),
	/** Default flag for moving GI home */
	DEFAULT_MOVE_GI("-defaultMoveGI"),
	/** Homepath for post oui clone */
	HOMEPATH("-homePath"),
	/** Checkpoint name */
	CHKPT_NAME("-chkptName"),
	/** Checkpoint state */
	CHKPT_STATE("-chkptState"),
	/** Checkpoint prop file */
	CHKPT_PROPS("-chkptProps"),
	/** Gold Image name */
	IMAGE_NAME("-imgName"),
	/** Gold Image type */
	IMAGE_TYPE("-imgType"),
	/** Gold Image base type */
	BASE_TYPE("-baseType"),
	/** Gold Image size*/
	IMAGE_SIZE("-imgSize"),
	/** Gold Image version */
	IMAGE_VERSION("-imgVersion"),
	/** List of pre-defined Gold Image group names*/
	GROUPS("-groups"),
	/** Storage type of the destination gridhome*/
	STORAGE_TYPE("-storageType"),
	/** Storage type of the source gridhome*/
	SRC_STORAGE_TYPE("-srcStorageType"),
	/** Local diskGroupName name*/
	LOCAL_DG("-localDG"),
	/** Local volume*/
	LOCAL_VOL("-localVol"),
	/** Home shared parameter*/
	HOME_SHARED("-homeShared"),
	/** Client state for gridhome */
	UA_CLIENT("-uaclient"),
	/** Execution type for gridhome */
	UA_EXECTYPE("-uaexectype"),
	/** Nodelist for gridhome */
	UA_NODELIST("-uanodelist"),
	/** Is shared flag for gridhome */
	UA_ISSHARED("-uaisshared"),
	/** Base directory for gridhome */
	UA_BASEDIR("-uabasedir"),
	/** Gridhome location for file system */
	LOCAL_HOMEPATH("-localHomePath"),
	/** Flag for checking file system exist or not */
	LOCAL_FSEXIST("-localFSExist"),
	/** Is Last Snap Shot flag for the nodes participating in the cluster */
	IS_LAST_SNAP("-isLASTSnap"),
	/** Is Source Shared flag for the opertions taking destination as ASM*/
	IS_SRC_SHARED("-isSourceShared"),
	/** Is Destination Shared flag for the opertions taking destination as ASM*/
	IS_DST_SHARED("-isDestinationShared"),
	/** AUTHKEY of the user getting added */
	AUTHKEY("-authKey"),
	/** Template paths                       */
	TMPLPATH("-tmplPath"),
	/** Template image home path*/
	TMPL_IMG_PATH("-tmplImgHomePath"),
	/** Template image component */
	TMPL_IMG_COMP("-tmplImgComp"),
	/** Is valid template path */
	IS_VALID_TMPL_PATH("-isValidTmplPath"),
	/** Platform for nfs */
	PLATFORM("-platform"),
	/** AddWC rerun flag*/
	ADD_WC_RERUN("-addWCRerun"),
	/** Disk Group Name */
	DISKGROUPNAME("-diskGroupName"),
	/** Storage Path */
	STORAGEPATH("-storagePath"),
	/** User who is executing rhpctl command*/
	EFFECTIVE_USER("-effectiveUser"),
	/** Default db files set */
	DEFAULTDBFILESET("-defaultDbFileSet"),
	/**list of ID patches */
	ID_PATCHES("-idPatches"),
	/**list of NON_ROLLING patches */
	NONROLLING_PATCH_IDS("-nonrollingPatchIDs"),
	/** Key for IS_QUERY_WC flag*/
	IS_QUERY_WC("-isQueryWC"),
	/** Is acfs nfs flag*/
	IS_ACFS("-isACFS"),
	/** Is discovery flag to import workingcopy from olr */
	IS_DISCOVER("-isDiscover"),
	/** Cluster nodes */
	CLUSTERNODES("-clusternodes"),
	/** Key for RHP CTL CMD First Fragment*/
	RHPCTL_CMDLINE_VERB("-verb"),
	/** Key for RHP CTL CMD Second Fragment*/
	RHPCTL_CMDLINE_NOUN("-noun"),
	/** Is add db flag */
	IS_ADD_DB("-isAddDB"),
	/** Is add gold img flag */
	IS_ADD_IMG("-isAddImg"),
	/** Is add wc flag */
	IS_ADD_WC("-isAddWC"),
	/** The bug numbers for moving gridhome */
	BUG_NUMS("-bugNums"),
	/** Is storage type committed flag */
	IS_STYPE_COMMITTED("-isSTypeCommitted"),
	/** Import image rerun flag*/
	IMPORT_IMAGE_RERUN("-importImageRerun"),
	/** Is user committed flag*/
	IS_USER_COMMITTED("-isUserCommitted"),
	/** Is path committed flag*/
	IS_PATH_COMMITTED("-isPathCommitted"),
	/** Is site committed flag*/
	IS_SITE_COMMITTED("-isSiteCommitted"),
	/** Is Image committed flag*/
	IS_IMAGE_COMMITTED("-isImageCommitted"),
	/** Update WCCommit flag*/
	UPDATE_WC_COMMIT("-updateWCCommit"),
	/** Update WCMode Action flag*/
	UPDATE_WC_ACTION("-updateWCAction"),
	/** GHS helper */
	GHS_HELPER("-ghsHelper"),
	/** GHC helper */
	GHC_HELPER("-ghcHelper"),
	/** Lang for rhpclient cmd*/
	LANG("-lang"),
	/** nls_lang for rhpclient cmd*/
	NLS_LANG("-nls_lang"),
	/** Cluster nodes */
	CLUSTER_NODES("-clusterNodes"),
	/** Is local node committed flag*/
	IS_LOCALNODE_COMMITTED("-islocalnodeCommitted"),
	/** Is cluster nodes committed flag*/
	IS_CLUSTERNODES_COMMITTED("-isclusternodesCommitted"),
	/** Is rsp file committed flag*/
	IS_RSPFILE_COMMITTED("-isrspfileCommitted"),
	/** Is standalone cluster provisioning */
	IS_STANDALONE_PROVISIONING("-isStandalone"),
	/** Cluster type of the remote target node */
	REMOTE_NODE_TARGET_TYPE("-remoteNodeClusterType"),
	/** RHPCLIENT Cluster Type*/
	CLUSTER_TYPE("-clusterType"),
	/** Cluster mode */
	CLUSTER_MODE("-clusterMode"),
	/** Cluster class */
	CLUSTER_CLASS("-clusterClass"),
	/** rhpclient patch progress key */
	GI_PATCH_PROGRESS("-giPatchProgress"),
	/** InternalParameter which contain LIST of IPLSNRinfo*/
	IPLSNR_INFO("-iPlsnrInfo"),
	/** Standalone 11204 cluster flag */
	IS_STANDALONE_11204_CLUSTER("-isSA11204Cluster"),
	/** Key for standalone crshome */
	STANDALONE_CRSHOME("-SACrsHome"),
	/** Key for standalone crs version */
	STANDALONE_CRS_VERSION("-SACrsVer"),
	/** Key for standalone 11204 cluster name */
	STANDALONE_11204_CLUSTERNAME("-SA11204ClusterName"),
	/** isCmdLineNodeSet is_cmdline_node_or_not */
	IS_CMDLINE_NODE_SET("-isCmdLineNodeSet"),
	/** Is oracle base committed flag*/
	IS_OBASE_COMMITTED("-isObaseCommitted"),
	/** oracleBase*/
	ORACLE_BASE("-oracleBase"),
	/** inventory */
	INVENTORY("-inventory"),
	/** Target cluster name*/
	TARGET_CLUSTER("-targetCluster"),
	/** WC Home path*/
	WC_HOME_PATH("-wcHomePath"),
	/** auditid*/
	AUDIT_ID("-auditId"),
	/** audit cli*/
	AUDIT_CLI("-auditCli"),
	/** audit exit value key*/
	AUDIT_EXITVALUE("-auditExitValue"),
	/** Is single node provisioning */
	IS_SINGLE_NODE_PROV("-isSingleNodeProv"),
	/** Working copy node list */
	WC_NODELIST("-wcNodeList"),
	/** Working copy complete flag */
	WC_COMPLETE("-wcComplete"),
	/** use default LPM location flag*/
	USE_LPM("-useLPM"),
	/** AU path */
	AUPATH("-auPath"),
	/** AG path */
	AGPATH("-agPath"),
	/** Is move database case*/
	IS_MOV_DB("-isMovDB"),
	/** flag for whether -cmd_line_nodes is set **/
	CMD_LINE_NODES("-cmdLineNodes"),
	/** Client credentials temp file*/
	CREDFILE_TEMP("-credfileTemp"),
	/** specify Client credential version*/
	CLIENTCRED_VERSION("-clientCredVersion"),
	/** Hub nodes */
	HUB_NODES("-hubNodes"),
	/** cluster copy*/
	ADD_WC_CLUSTER_COPY("-addWCClusterCopy"),
	/** id info user name*/
	IDINFO_USERNAME("-idInfoUsername"),
	/** mount json jmx server mount path */
	MOUNTJMX_MOUNT_PATH("-mountJMXMountPath"),
	/** mount json jmx server for mount or umount */
	MOUNTJMX_ISMOUNT("-mountJMXIsMount"),
	/** mount json jmx server nodelist */
	MOUNTJMX_NODES("-mountJMXNodes"),
	/** mount json jmx server for read write of mount point */
	MOUNTJMX_MOUNT_RW("-mountJMXRW"),
	/** mount json jmx server for mount options */
	MOUNTJMX_MOUNT_OPTIONS("-mountJMXOptions"),
	/** mount json jmx server for file system name */
	MOUNTJMX_MOUNTFS_NAME("-mountJMXMountFSName"),
	/** mount json jmx server for export path */
	MOUNTJMX_EXPORT_PATH("-mountJMXExportPath"),
	/** mount json jmx server for HA VIP name */
	MOUNTJMX_HAVIP("-mountJMXHAVIP"),
	/** mount json jmx server for mount owner */
	MOUNTJMX_MOUNT_OWNER("-mountJMXMountOwner"),
	/** RHP helper jmx server keyword */
	RHPHELPERJMX_KEYWORD("-rhphelperJMXKeyword"),
	/** RHP helper jmx server args */
	RHPHELPERJMX_ARGS("-rhphelperJMXArgs"),
	/** RHP helper jmx server nodes */
	RHPHELPERJMX_NODES("-rhphelperJMXNodes"),
	/** RHP helper jmx server parent directory */
	RHPHELPERJMX_PARENTDIR("-rhphelperJMXParentDir"),
	/** RHP helper jmx server home */
	RHPHELPERJMX_HOME("-rhphelperJMXHome"),
	/** RHP helper jmx server user */
	RHPHELPERJMX_USER("-rhphelperJMXUser"),
	/** RHP helper jmx server loadClass */
	RHPHELPERJMX_LOAD_CLASS("-rhphelperJMXLoadClass"),
	/** move gihome prepare step*/
	MOVE_GIHOME_PREP("-moveGihomePrep"),
	/** bug numbers are same for source and destination or not*/
	BUG_NUMS_SAME("-bugNumsSame"),
	/** bug check flag */
	BUG_CHECK("-bugCheck"),
	/** source site version */
	SITE_VERSION("-siteVersion");

	/**
	 * The command-line flag for this constant; it includes the leading dash, and toString returns
	 * it unchanged.
	 */
	private String m_param;

	/**
	 * Creates a new InternalParameter with given input command line parameter
	 * @param param
	 */
	private InternalParameter(String param) {
		// The flag is stored exactly as written, so lookups in getEnumMember are case-sensitive
		// and must include the dash, e.g. "-dbName", not "dbName" or "-dbname".
		m_param = param;
	}

	/**
	 * Returns a string representation of the parameter
	 * @return string representation of the parameter
	 */
	@Override
	public String toString() {
		// Returns the flag rather than the constant name, so string concatenation and printing
		// produce "-clusterName" and not "CLUSTERNAME".
		return m_param;
	}

	/**
	 * Get the enum member corresponding to the parameter
	 * @param param
	 * @return InternalParameter that corresponds to the parameter
	 * @throws EnumConstNotFoundException param does not correspond to InternalParameter
	 */
	public static InternalParameter getEnumMember(String param) throws EnumConstNotFoundException {
		// Linear scan over all constants; the first constant whose flag matches exactly wins. No
		// two constants share a flag, although CLUSTERNODES ("-clusternodes") and CLUSTER_NODES
		// ("-clusterNodes") differ only in case.
		for (InternalParameter p : InternalParameter.values()) {
			if (p.m_param.equals(param)) {
				return p;
			}
		}
		// A null or unknown flag never matches and ends here, because equals on a non-null flag
		// returns false for null.
		throw new EnumConstNotFoundException(PrCgMsgID.INVALID_INTERNAL_PARAM, param);
	}
}
