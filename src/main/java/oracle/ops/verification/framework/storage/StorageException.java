package oracle.ops.verification.framework.storage;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * @Function: Wrapper exception for handling all storage related exceptions. Additionally, it
 * provides the management of exception text messages for I18N support.
 */
public class StorageException extends Exception implements Comparable
{
  private String                     m_node     = "";
  /**
   * These defaults apply only when a constructor leaves a field unset. m_node stays "" unless a
   * non-null node is given, which keeps compareTo free of null.
   */
  private String                     m_msgId    = MSGID_DEFAULT_MESG;
  private String                     m_facility = "Prvf";
  private MessageBundle              m_msgBundle
                                                = VerificationUtil.getMessageBundle(m_facility);
  public static final String         MSGID_DEFAULT_MESG            = "7000";
  public static final String         MSGID_ERROR_DISKGROUP_INFO    = "7001";
  public static final String         MSGID_ERROR_DISK_INFO         = "7002";
  public static final String         MSGID_MUST_RUN_IN_CLUSTER     = "7003";
  public static final String         MSGID_NOT_FOUND               = "7004";
  public static final String         MSGID_NOT_UNIQUE_NAME         = "7005";
  public static final String         MSGID_NODE_NOT_IN_CLUSTER     = "7006";
  public static final String         MSGID_LOCAL_NODE_NOT_FOUND    = "7007";
  public static final String         MSGID_STORAGE_NOT_FOUND       = "7008";
  public static final String         MSGID_TYPE_NOT_FOUND          = "7009";
  public static final String         MSGID_TYPE_FAILED             = "7010";
  public static final String         MSGID_VENDOR_NODELIST_NOT_FOUND 
                                                                   = "7011";
  public static final String         MSGID_UNEXPECTED_FORMAT       = "7012";
  public static final String         MSGID_TRY_DIFFERENT_PATH_LIKE = "7013";
  public static final String         MSGID_OCFS_NEEDS_UPGRADE          
                                                                   = "7016";
  public static final String         MSGID_TYPE_NOT_SUPPORTED      = "7014";
  public static final String         MSGID_NOT_SHARED_FS           = "7015";
  public static final String         MSGID_NOT_FS                  = "7019";
  public static final String         MSGID_DISK_EXE_REQUIRED       = "7017";
  public static final String         MSGID_IMPROPER_PACKAGE_VERSION= "7533";
  public static final String         MSGID_DISK_EXE_ACCESS_DENIED  = "7021";
  public static final String         MSGID_SHAREDNESS_UNDETERMINED = "7020";
  public static final String         MSGID_POLICY_SHAREDNESS       = "7037";
  public static final String         MSGID_LOCK_SHAREDNESS         = "7038";
  public static final String         MSGID_NFS_MNT_OPTS_NOT_AS_EXPECTED
                                                                   = "7036";
  public static final String         MSGID_ERROR_LV_INFO           = "7040";
  public static final String         MSGID_UNSUITABLE_FOR_RAC_SOFTWARE
                                                                   = "11501";
  public static final String         MSGID_UNSUITABLE_FOR_RAC_DATAFILE
                                                                   = "11502";
  public static final String         MSGID_UNSUITABLE_FOR_CLUSTERWARE
                                                                   = "11503";
  public static final String         MSGID_UNSUITABLE_FOR_SIDB_SOTWARE
                                                                   = "11504";
  public static final String         MSGID_UNSUITABLE_FOR_SIDB_DATAFILE
                                                                   = "11505";
  public static final String         MSGID_ACFS_UNSUITABLE_FOR_RIM_NODE = "11500";
  public static final String         MSGID_UNSUITABLE_FOR_ASM           = "11506";
  // Installer messages
  public static final String         MSGID_NFS_MOUNT_OPTIONS_INVALID = "0361";
  public static final String         MSGID_DISK_OFFLINE_WINDOWS = "0365";


  public StorageException(String msgId) {
    this(msgId, null, null);
    
  }

  /**
   * Builds the message from the "Prvf" bundle with the message id displayed,
   * followed by the additional message.
   *
   * @param msgId
   * @param additionalMsg
   */
  public StorageException(String msgId, String additionalMsg) {
    // The bundle is read directly here, because a field initializer cannot be used before super().
    // The id is shown in the message, the additional message on the next line. A null
    // additionalMsg is appended as the text "null".
    super(
    		VerificationUtil.getMessageBundle("Prvf").getMessage(msgId, true, null)
    		+ VerificationConstants.LSEP + additionalMsg);
    
    m_facility = "Prvf";
    m_msgBundle = VerificationUtil.getMessageBundle( "Prvf");
    m_msgId = msgId;
  }

  /**
   * @param msgId
   * @param e
   */
  public StorageException(String msgId, Throwable e)
  {
    this(msgId, null, null, e);
  }

  /**
   * @param e
   */
  public StorageException(Throwable e)
  {
    this(MSGID_DEFAULT_MESG, null, null, e);
  }

  /**
   * empty constructor
   */
  public StorageException()
  {
    this(MSGID_DEFAULT_MESG, null, null);
  }

  /**
   * @param msgId
   * @param node
   * @param args
   */
  public StorageException(String msgId, String node, Object[] args)
  {
    this(msgId, node, args, "Prvf");
  }

  /**
   * @param msgId
   * @param node
   * @param args
   * @param facility
   */
  public StorageException(String msgId, String node, Object[] args, 
                          String facility)
  {
    // When a node is given, the message is prefixed "node:". With a null node the message text is
    // used unchanged.
    super(node != null ? node+":"+VerificationUtil.getMessageBundle(facility).getMessage(msgId, false, args) :
                         VerificationUtil.getMessageBundle(facility).getMessage(msgId, false, args));

    m_msgBundle = VerificationUtil.getMessageBundle(facility);
    m_facility = facility;
    m_msgId = msgId;
    if (null != node)
      m_node = node;
  }

  /**
   * @param msgId
   * @param args
   */
  public StorageException(String msgId, Object[] args)
  {
    this(msgId, null, args);
  }

  /**
   * @param msgId
   * @param displayID
   * @param args
   */
  public StorageException(String msgId, boolean displayID, Object args[])
  {
    this(msgId, displayID, args, "Prvf");
  }

  /**
   * @param msgId
   * @param displayID
   * @param args
   * @param facility
   */
  public StorageException(String msgId, boolean displayID, Object args[], 
                          String facility)
  {
    // These displayID constructors never set m_node, so it stays "" and such exceptions sort
    // before any exception that has a node.
    super(VerificationUtil.getMessageBundle(facility).getMessage(msgId, displayID, args));
    m_msgBundle = VerificationUtil.getMessageBundle(facility);
    m_facility = facility;
    m_msgId = msgId;
  }

  /**
   * @param msgId
   * @param displayID
   * @param args
   * @param facility
   * @param additionalMsg
   */
  public StorageException(String msgId, boolean displayID, Object args[], 
                          String facility, String additionalMsg)
  {
    // The extra text goes on a new line after the bundle message. A null value is appended as
    // "null".
    super(VerificationUtil.getMessageBundle(facility).getMessage(msgId, displayID, args) + 
          VerificationConstants.LSEP + additionalMsg);

    m_msgBundle = VerificationUtil.getMessageBundle(facility);
    m_facility = facility;
    m_msgId = msgId;
  }

  /**
   * @param msgId
   * @param node
   * @param args
   * @param e
   */
  public StorageException(String msgId, String node, Object[] args, 
                          Throwable e)
  {
    this(msgId, node, args, e, false);
  }

  /**
   * @param msgId
   * @param node
   * @param args
   * @param e
   * @param displayFacility
   */
  public StorageException(String msgId, String node, Object[] args, 
                          Throwable e, boolean displayFacility)
  {
    this(msgId, node, args, e, displayFacility, "Prvf");
  }

  /**
   * @param msgId
   * @param node
   * @param args
   * @param e
   * @param displayFacility
   * @param facility
   */
  public StorageException(String msgId, String node, Object[] args, 
                          Throwable e, boolean displayFacility, 
                          String facility)
  {
    
    // Same node prefix as the constructor above, but this one also keeps the cause.
    // displayFacility is passed straight through as the bundle's display-id flag.
    super(node != null ?
           node+":"+VerificationUtil.getMessageBundle(facility).getMessage(msgId, displayFacility, args) :
           VerificationUtil.getMessageBundle(facility).getMessage(msgId, displayFacility, args), e);
    
    m_msgId = msgId;
    m_facility = facility;
    m_msgBundle = VerificationUtil.getMessageBundle(facility);
    if (null != node)
      m_node = node;
  }

  /**
   * @return node string
   */
  public String getNode()
  {
    return m_node;
  }

  /**
   * @return message key string
   */
  public String getMessageKey()
  {
    // Facility and id are joined with no separator; for example, "Prvf" and "7004" give
    // "Prvf7004".
    return (m_facility + m_msgId);
  }

  /**
   * @param obj
   * @return int
   */
  public int compareTo(Object obj)
  {
    int result = 0;
    // Throws ClassCastException if obj is not a StorageException. Nodes are compared first and the
    // message key breaks ties, so two exceptions with the same node and key compare equal.
    StorageException st = (StorageException) obj;

    result = getNode().compareTo(st.getNode());
    if (0 == result)
    {
      result = getMessageKey().compareTo(st.getMessageKey());
    }

    return result;
  }
}
