package oracle.cluster.hanfs;

import oracle.cluster.common.SoftwareModule;

/**
 * A file system exported to clients (resource ora.name.export) through an HAVIP: it runs where
 * the HAVIP does. Its user assigned name is the export's name.
 */
public interface ExportFS extends SoftwareModule
{
  /**
   * The export's name, the middle part of ora.name.export.
   */
  String getUserAssignedName();

  String getExportPath() throws ExportFSException;

  String getExportOptions() throws ExportFSException;

  /**
   * @return the clients, separated by commas
   */
  String getExportClients() throws ExportFSException;

  /**
   * @return the id of the HAVIP it is exported through
   */
  String getHAVIPid() throws ExportFSException;

  /**
   * Tells whether the export is NFS or SMB; an SMB export takes no client list.
   */
  ExportType getExportType() throws ExportFSException;
}
