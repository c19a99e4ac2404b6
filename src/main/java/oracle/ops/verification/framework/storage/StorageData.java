package oracle.ops.verification.framework.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageType;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.VerificationConstants;
import oracle.ops.verification.framework.engine.Entity;
import oracle.ops.verification.framework.engine.EntityStatus;
import oracle.ops.verification.framework.engine.ErrorDescription;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationLogData;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Holds what was found for one storage location: its identifiers and one Entity each for type,
 * size, free space, signature and access. Each Entity carries either a value or a status plus
 * errors, so one part can fail while the rest stay valid.
 */
public class StorageData implements StorageConstants {
  String                          m_id;
  String                          m_effectiveID;
  String                          m_suppliedID;
  Entity<StorageType>             m_storageType           = new Entity<StorageType>(
                                                                  EntityStatus.INVALID);
  Entity<StorageSize>             m_storageSize;
  Entity<StorageSize>             m_freeSpace;
  Entity<StorageSignature>        m_signature;
  Entity<AccessControl>           m_storageAccess;
  // Errors that make all entities error out
  List<ErrorDescription>          m_globalErrors          = new ArrayList<ErrorDescription>();
  static final String             LSEP                    = VerificationConstants.LSEP;
  protected static MessageBundle  s_msgBundle             = VerificationUtil
                                                                  .getMessageBundle("Prvf");
  protected static MessageBundle  s_gMsgBundle            = VerificationUtil
                                                                  .getMessageBundle("Prvg");

  public StorageData(String id)
  {
    this(id, StorageType.UNKNOWN);
  }

  public StorageData(String id, StorageType stType)
  {
    super();
    m_id = id;
    // UNKNOWN is never kept as a value. It becomes an INVALID entity, so getStorageTypeEnum
    // reports UNKNOWN without an extra case for it.
    if (stType != StorageType.UNKNOWN)
    {
      m_storageType = new Entity<StorageType>(stType);
    }
    else
    {
      m_storageType = new Entity<StorageType>(EntityStatus.INVALID);
    }

    // Signature is applicable only to subclass of storageWithSignature
    if (!isSignatureApplicable())
    {
      m_signature = new Entity<StorageSignature>(
          EntityStatus.NOT_APPLICABLE);
    }
    else
    {
      m_signature = new Entity<StorageSignature>(
          EntityStatus.INVALID);
    }
  }

  void setID(String id)
  {
    m_id = id;
  }

  void setEffectiveID(final String effectiveID)
  {
    m_effectiveID = effectiveID;
  }

  void setSuppliedID(final String suppliedID)
  {
    m_suppliedID = suppliedID;
  }

  void setStorageType(StorageType stType)
  {
    m_storageType = new Entity<StorageType>(stType);
  }

  void setStorageSignature(StorageSignature stSign)
  {
    m_signature = new Entity<StorageSignature>(stSign);
  }

  void setStorageSignature(Entity<StorageSignature> stSignEntity)
  {
    m_signature = stSignEntity;
  }

  void setStorageSize(StorageSize stSize)
  {
    m_storageSize = new Entity<StorageSize>(stSize);
  }

  void setStorageSize(Entity<StorageSize> stSizeEntity)
  {
    m_storageSize = stSizeEntity;
  }

  void setFreeSpace(StorageSize stFree)
  {
    m_freeSpace = new Entity<StorageSize>(stFree);
  }

  void setFreeSpace(Entity<StorageSize> stFreeEntity)
  {
    m_freeSpace = stFreeEntity;
  }

  void setStorageAccess(Entity<AccessControl> stAccessEntity)
  {
    m_storageAccess = stAccessEntity;
  }

  /**
   * Adds a global error and logs its message.
   *
   * @param errorDesc
   */
  public void addErrDesc(ErrorDescription errorDesc)
  {
    m_globalErrors.add(errorDesc);
    VerificationLogData.logError(errorDesc.getErrorMessage());
  }

  public void addErrDesc(List<ErrorDescription> errorDescList)
  {
    m_globalErrors.addAll(errorDescList);
  }

  /**
   * Check the sharedness of a storage across the systems in the collection of
   * storage data passed
   * 
   * @param nodeSDmap
   *          the storage data per node
   * @param rSet
   *          The Result Set
   **/
  public void checkSharedness(
      HashMap<String, StorageData> nodeSDmap, ResultSet rSet)
  {
    rSet.addResult(nodeSDmap.keySet().toArray(new String[0]),
        1);
  }

  /**
   * Check if additional storage attributes match across specified nodes
   * examples are permission etc
   * 
   * @param nodeSDmap
   *          the storage data per node
   * @param stChkContext
   *          StorageCheckContext that contains the command option for the test
   * @param rSet
   *          The Result Set
   **/
  public void checkStorageAttributes(
      HashMap<String, StorageData> nodeSDmap,
      StorageCheckContext stChkContext, ResultSet rSet)
  {
    rSet.addResult(nodeSDmap.keySet().toArray(new String[0]),
        1);
  }

  /**
   * @return Returns the m_globalErrors.
   */
  public List<ErrorDescription> getGlobalErrors()
  {
    return m_globalErrors;
  }

  /**
   * @return The errors associated with this object
   */
  public List<ErrorDescription> getErrors()
  {
    List<ErrorDescription> allErrors = new ArrayList<ErrorDescription>();
    allErrors.addAll(m_globalErrors);
    if (m_storageType != null)
      allErrors.addAll(m_storageType.getErrors());
    if (m_signature != null)
      allErrors.addAll(m_signature.getErrors());
    if (m_storageSize != null)
      allErrors.addAll(m_storageSize.getErrors());
    if (m_freeSpace != null)
      allErrors.addAll(m_freeSpace.getErrors());
    if (m_storageAccess != null)
      allErrors.addAll(m_storageAccess.getErrors());
    allErrors.addAll(getEntityErrors());
    return allErrors;
  }

  /**
   * @return Returns the Entity Error
   */
  public List<ErrorDescription> getEntityErrors()
  {
    // No errors by default
    return new ArrayList<ErrorDescription>();
  }

  /**
   * @return Check if the storage had any error.
   */
  public boolean hasErrors()
  {
    // Rebuilds the whole error list on each call, so toString builds it twice.
    return getErrors().size() != 0;
  }

  /**
   * @return The id for this storage object
   */
  public String getID()
  {
    return m_id;
  }

  /**
   * @return The effectiveID for this storage if resolved
   */
  public String getEffectiveID()
  {
    return m_effectiveID;
  }

  /**
   * @return The id supplied in the command
   */
  public String getSuppliedID()
  {
    return m_suppliedID;
  }

  /**
   * @return Returns the m_storageType.
   */
  public Entity<StorageType> getStorageType()
  {
    return m_storageType;
  }
  
  /**
   * @return Returns the m_storageType enum.
   */
  public StorageType getStorageTypeEnum()
  {
    // Returns UNKNOWN both when the entity is null and when it is present but not VALID. Callers
    // cannot tell those two cases apart.
    if (null == m_storageType || EntityStatus.VALID != m_storageType.getStatus())
      return StorageType.UNKNOWN;
    else
      return m_storageType.getValue();
  }

  /**
   * @return Returns the Owner if available.
   */
  public String getOwner()
  {
    // Returns null unless access data is present and VALID. A null therefore also covers the cases
    // where access was not gathered or failed.
    if (null != m_storageAccess && EntityStatus.VALID == m_storageAccess.getStatus())
    {
      return m_storageAccess.getValue().getOwner();
    }
    return null;
  }

  /**
   * @return Returns the Group name if available.
   */
  public String getGroup()
  {
    if (null != m_storageAccess && EntityStatus.VALID == m_storageAccess.getStatus())
    {
      return m_storageAccess.getValue().getGroup();
    }
    return null;
  }

  /**
   * @return Returns the Permissions if available.
   */
  public String getPerms()
  {
    if (null != m_storageAccess && EntityStatus.VALID == m_storageAccess.getStatus())
    {
      return m_storageAccess.getValue().getPerms();
    }
    return null;
  }

  /**
   * @return boolean
   */
  public boolean isSignatureApplicable()
  {
    return this instanceof StorageWithSignature;
  }

  /**
   * @return Returns the m_storageSize.
   */
  public Entity<StorageSize> getStorageSize()
  {
    return m_storageSize;
  }

  /**
   * @return Returns the m_freeSpace.
   */
  public Entity<StorageSize> getFreeSpace()
  {
    return m_freeSpace;
  }

  /**
   * @return Returns the storage signature.
   */
  public Entity<StorageSignature> getStorageSignature()
  {
    return m_signature;
  }

  /**
   * @return Returns the string representing the signature of this storage
   *         object
   */
  public String getSignatureString()
  {
    // Returns null when there is no signature entity, and also when the entity holds no value. The
    // second case covers the NOT_APPLICABLE and INVALID entities set up by the constructor.
    if (m_signature == null)
      return null;
    StorageSignature stSign = m_signature.getValue();
    if (stSign == null)
      return null;
    return stSign.getSignature();
  }

  /**
   * @return Returns the storage permissions data.
   */
  public Entity<AccessControl> getStorageAccess()
  {
    return m_storageAccess;
  }

  /**
   * @return String
   */
  public String toString()
  {
    // Each field goes on its own line, separated by LSEP. The error text is added only when
    // hasErrors is true.
    StringBuilder toStrSB = new StringBuilder();
    toStrSB.append("id=" + m_id);
    toStrSB.append(LSEP + "effectiveID=" + m_effectiveID);
    toStrSB.append(LSEP + "suppliedID=" + m_suppliedID);
    toStrSB.append(LSEP + "Type=" + m_storageType);
    toStrSB.append(LSEP + "Signature=" + m_signature);
    toStrSB.append(LSEP + "Size=" + m_storageSize);
    toStrSB.append(LSEP + "FreeSpace=" + m_freeSpace);
    toStrSB.append(LSEP + "Access=" + m_storageAccess);
    toStrSB.append(LSEP + "hasErrors=" + hasErrors());
    if (hasErrors())
      toStrSB.append(LSEP
          + "Errors are:"
          + LSEP
          + VerificationUtil.errDescCol2errMsgStr(getErrors()));

    return toStrSB.toString();
  }
}
