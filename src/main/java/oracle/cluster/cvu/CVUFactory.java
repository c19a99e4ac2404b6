package oracle.cluster.cvu;

import oracle.cluster.impl.cvu.CVUFactoryImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCnMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * Factory to create CVU related object 
 *
 */
public class CVUFactory
{
  /**
   * singleton instance of this class
   */
  private static CVUFactory s_cvu;

  /**
   * reference to CVUFactoryImpl object
   */
  private CVUFactoryImpl s_cvuImpl;

  /**
   * Default constructor
   */
  private CVUFactory() throws CVUException
  {
    // The impl is fetched once here, so every facade call shares the same impl instance for the
    // life of the singleton.
    s_cvuImpl = CVUFactoryImpl.getInstance();
  }

  /**
   * Returns the singleton instance of this class
   */
  public static synchronized CVUFactory getInstance() throws CVUException
  {
    // The method is synchronized, so two threads cannot both see null and build two factories. If
    // the constructor throws, s_cvu stays null and the next call tries again.
    if (null == s_cvu)
    {
      s_cvu = new CVUFactory();
    }

    return s_cvu;
  }

  /**
   * Creates a CVU resource. The cvu resource is a
   * cluster_resource resource.
   *
   * @param version - CVU version
   * @param destLoc - CVU destinaition location
   *
   * @return CVU instance
   *
   * @throws AlreadyExistsException if a CVU resource already exists
   * @throws CVUException if failed to create the CVU resource
   */
  public CVU createCVU(Version version, String destLoc)
    throws AlreadyExistsException, CVUException
  {
    // A null version is rejected here before reaching the impl. The message names the parameter
    // that failed.
    if (null == version)
    {
      throw new CVUException(PrCcMsgID.INVALID_PARAM_VALUE, "version");
    }

    // Null and empty destLoc are rejected alike. Callers wanting no destination must use the
    // overload without destLoc, which passes null on purpose.
    if ((null == destLoc) || destLoc.equals(""))
    {
      throw new CVUException(PrCcMsgID.INVALID_PARAM_VALUE, "destLoc");
    }
    
    // Passing a null destination is not possible here, since it has been checked above.
    return s_cvuImpl.createCVU(version, destLoc);
  }

  /**
   * Creates CVU resource. The cvu resource is a
   * cluster_resource resource.
   *
   * @param version - CVU version
   *
   * @return CVU instance
   *
   * @throws AlreadyExistsException if a CVU resource already exists
   * @throws CVUException if failed to create the CVU resource
   */
  public CVU createCVU(Version version)
    throws AlreadyExistsException, CVUException
  {
    if (null == version)
    {
      throw new CVUException(PrCcMsgID.INVALID_PARAM_VALUE, "version");
    }
    
    // This overload passes null for destLoc, which the impl must read as "no destination given";
    // the destLoc overloads never pass null.
    return s_cvuImpl.createCVU(version, null);
  }

  /**
   * Creates CVU resource. The cvu resource is a
   * cluster_resource resource.
   *
   * @param version - CVU version
   * @param checkInterval - CVU check interval, at least 10
   * @param destLoc - CVU destinaition location
   *
   * @return CVU instance
   *
   * @throws AlreadyExistsException if a CVU resource already exists
   * @throws CVUException if failed to create the CVU resource
   */
  public CVU createCVU(Version version, int checkInterval, String destLoc)
    throws AlreadyExistsException, CVUException
  {
    if (null == version)
    {
      throw new CVUException(PrCcMsgID.INVALID_PARAM_VALUE, "version");
    }

    // The check interval has a floor of 10. For example, 5 fails with a message carrying both 5
    // and the minimum 10. The same literal is repeated in the other interval overload, so both
    // must change together.
    if ((checkInterval < 10))
    {
      throw new CVUException(PrCnMsgID.BELOW_MIN_CVU_CHECK_INTERVAL,
                             checkInterval, 10);
    }

    if ((null == destLoc) || destLoc.equals(""))
    {
      throw new CVUException(PrCcMsgID.INVALID_PARAM_VALUE, "destLoc");
    }

    // Order of checks: version, then interval, then destLoc. The first bad argument decides which
    // exception the caller sees.
    return s_cvuImpl.createCVU(version, checkInterval, destLoc);
  }

  /**
   * Creates CVU resource. The cvu resource is a
   * cluster_resource resource.
   *
   * @param version - CVU version
   * @param checkInterval - CVU check interval, at least 10
   *
   * @return CVU instance
   *
   * @throws AlreadyExistsException if a CVU resource already exists
   * @throws CVUException if failed to create the CVU resource
   */
  public CVU createCVU(Version version, int checkInterval)
    throws AlreadyExistsException, CVUException
  {
    if (null == version)
    {
      throw new CVUException(PrCcMsgID.INVALID_PARAM_VALUE, "version");
    }

    if ((checkInterval < 10))
    {
      throw new CVUException(PrCnMsgID.BELOW_MIN_CVU_CHECK_INTERVAL,
                             checkInterval, 10);
    }

    // Same interval floor as above. destLoc is null here, meaning no destination given.
    return s_cvuImpl.createCVU(version, checkInterval, null);
  }

  /**
   * Retrieves the CVU instance. There can be only one CVU instance
   * in the cluster at any given time.
   *
   * @return CVU instance
   *
   * @throws NotExistsException if CVU does not exist
   * @throws CVUException if failed to get the CVU resource
   */
  public CVU getCVU() throws NotExistsException, CVUException
  {
    // No local validation is done; existence and lookup failures come straight from the impl.
    return s_cvuImpl.getCVU();
  }
}
