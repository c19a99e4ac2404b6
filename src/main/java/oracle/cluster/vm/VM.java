package oracle.cluster.vm;

import java.util.List;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.util.NotExistsException;

/**
 * A resource that runs a group of virtual machines (ora.name.vm), one instance per machine.
 */
public interface VM extends SoftwareModule
{
  /**
   * This is the cluster stack resource that runs the machines. NotExistsException is thrown when
   * that resource is not found.
   */
  CRSResource crsResource() throws NotExistsException, VMException;

  /**
   * @return each of its machines
   */
  List<VMDetail> getVMDetail() throws VMException;

  /**
   * @param vm the machine's name or identifier, as the user gave it or as the manager knows it
   */
  VMDetail getVMDetail(String vm) throws VMException;

  /**
   * @return the warnings gathered while it was read or changed (a server pool too small for its
   *         machines...)
   */
  List<VMWarningException> getWarnings();

  /**
   * True when getWarnings has at least one warning to give.
   */
  boolean isWarningExists();
}
