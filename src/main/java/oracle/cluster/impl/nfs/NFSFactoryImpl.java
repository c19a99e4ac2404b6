/*
 * Supplies one shared factory that creates and looks up NFS objects by handing each request to the
 * HANFS factory and wrapping each mount file system it returns in an NFSImpl. Callers obtain the
 * object through getInstance, whose private constructor reads the CRS home and fetches the HANFS
 * factory, turning a UtilException into SoftwareModuleException. Each operation rethrows the HANFS
 * layer's exceptions as NFSException, so callers see NFS-level errors.
 */
package oracle.cluster.impl.nfs;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.asm.FileSystemOptionalArgs;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.hanfs.MountFS;
import oracle.cluster.hanfs.MountFSArgs;
import oracle.cluster.hanfs.MountFSException;
import oracle.cluster.impl.hanfs.HANFSFactoryImpl;
import oracle.cluster.nfs.NFS;
import oracle.cluster.nfs.NFSException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;

public class NFSFactoryImpl {
  private static NFSFactoryImpl    s_instance;
  private HANFSFactoryImpl m_hFactory;
  private static String m_crsHome;

  private NFSFactoryImpl() throws SoftwareModuleException {
    try {
      m_crsHome = new Util().getCRSHome();
      m_hFactory = HANFSFactoryImpl.getInstance();
    }
    catch (UtilException utile) {
      throw new SoftwareModuleException(utile);
    }
  }//NFSFactoryImpl

  /**
   * Synchronized so that concurrent first calls build only one instance; later calls return the
   * cached object. If construction throws, s_instance stays null and the next call tries again.
   */
  public static synchronized NFSFactoryImpl getInstance()
    throws SoftwareModuleException {
    if (null == s_instance) {
      s_instance = new NFSFactoryImpl();
    }
    return s_instance;
  }//getInstance

  /**
   * The four values pass unchanged to createMountFS, and only a MountFSException is converted
   * here.
   */
  public NFS createNFS(String mountPointPath, String name, String exportPath, String exportServer)
    throws AlreadyExistsException, NFSException {
    try {
      MountFS mtFS = m_hFactory.createMountFS(mountPointPath, name, exportPath, exportServer);
      return new NFSImpl(mtFS);
    }catch(MountFSException mfe) {
      throw new NFSException(mfe);
    }
  }//createNFS


  /**
   * Copies only the non-null fields of fsOptionalArgs into a fresh MountFSArgs, so anything the
   * caller left unset keeps the MountFSArgs default. fsOptionalArgs itself must not be null.
   */
  public NFS createNFS(FileSystemOptionalArgs fsOptionalArgs) throws AlreadyExistsException, NFSException {
    try {
      MountFSArgs mtArgs = new MountFSArgs();
      if(fsOptionalArgs.getMountPointPath()!=null)
        mtArgs.setMountPointPath(fsOptionalArgs.getMountPointPath());
      if(fsOptionalArgs.getNFSName()!=null)
        mtArgs.setMountFSName(fsOptionalArgs.getNFSName());
      if(fsOptionalArgs.getExportServer()!=null)
        mtArgs.setExportServer(fsOptionalArgs.getExportServer());
      if(fsOptionalArgs.getExportPath()!=null)
        mtArgs.setExportPath(fsOptionalArgs.getExportPath());
      if(fsOptionalArgs.getFSOptions()!= null)
        mtArgs.setMountOptions(fsOptionalArgs.getFSOptions());
      if(fsOptionalArgs.getUser()!= null)
        mtArgs.setUser(fsOptionalArgs.getUser());
      return new NFSImpl(m_hFactory.createMountFS(mtArgs));
    }catch(SoftwareModuleException sme){
      throw new NFSException(sme);
    }
  }

  public NFS getNFS(String mountpointpath)
    throws NotExistsException, NFSException {
    try {
      return new NFSImpl(m_hFactory.getMountFS(mountpointpath));
    }catch(MountFSException mfe){
      throw new NFSException (mfe);
    }
  }//getNFS

  public NFS getNFSbyName(String resName)
    throws NotExistsException, NFSException {
    try {
      return new NFSImpl(m_hFactory.getMountFSbyName(resName));
    }catch(MountFSException mfe){
      throw new NFSException (mfe);
    }
  }//getNFSbyName



  /**
   * Builds a list sized to the mount file system list and wraps each entry in the same order, so
   * an empty HANFS list gives an empty result.
   */
  public List<NFS> getNFSList()
    throws NotExistsException, NFSException {
    try{
      List<MountFS> mtFSList = m_hFactory.getMountFSList();
      ArrayList<NFS> nfsList = new ArrayList<NFS>(mtFSList.size());
      for( MountFS mt : mtFSList){
        nfsList.add(new NFSImpl(mt));
      }
      return nfsList;
    }catch(MountFSException sme){
      throw new NFSException(sme);
    }
  }//getNFSList

  /**
   * Returns normally when validation passes, and a failed check reaches the caller as
   * NFSException; validateExportServer below works the same way.
   */
  public void validateMountNFS(String mountPointPath) throws NFSException{
    try{
      m_hFactory.validateMountFS(mountPointPath);
    }catch(MountFSException mfe){
      throw new NFSException(mfe);
    }
  }

  public void validateExportServer(String addressOrName) throws NFSException{
    try{
      m_hFactory.validateExportServer(addressOrName);
    }catch(MountFSException mfe){
      throw new NFSException(mfe);
    }
  }

}//NFSFactoryImpl
