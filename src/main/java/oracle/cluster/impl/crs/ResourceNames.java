package oracle.cluster.impl.crs;

/**
 * Resource names made from the names users give.
 */
public class ResourceNames
{
  private ResourceNames()
  {
  }

  /**
   * @return the resource of the export, such as ora.myexport.export
   */
  public static String getExportFSResourceName(String exportName)
  {
    // exportName is used as given: "myexport" gives "ora.myexport.export", and null gives
    // "ora.null.export".
    return "ora." + exportName + '.' + ResourceLiterals.EXPORTFS;
  }
}
