/*
 * Presents an NFS mount as a software module by forwarding each call to the MountFSImpl held in
 * m_mountFS. An instance either takes an existing MountFS from the factory or builds a new
 * MountFSImpl from a resource attribute. Calls that can fail with MountFSException wrap it in
 * NFSException, while the start, stop, enabled and running calls pass the mount's own exceptions
 * through unchanged. The static helpers forward to MountFSImpl's static methods and need no
 * instance.
 */
package oracle.cluster.impl.nfs;

import java.util.List;

import oracle.cluster.asm.FileSystemOptionalArgs;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.hanfs.MountFS;
import oracle.cluster.hanfs.MountFSArgs;
import oracle.cluster.hanfs.MountFSException;
import oracle.cluster.impl.common.SoftwareModuleImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.hanfs.MountFSImpl;
import oracle.cluster.nfs.NFS;
import oracle.cluster.nfs.NFSException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.trace.Trace;

  public class NFSImpl
    extends SoftwareModuleImpl
    implements NFS {

    private static String REMOVE_SPEC_CHARS       = "[^a-zA-Z0-9]";
    protected ResourceAttribute                    m_nameAttr;
    private MountFSImpl m_mountFS;

    //Used by factory
    public NFSImpl(MountFS mtFS){
      // The argument must be a MountFSImpl, because the cast throws ClassCastException for any
      // other MountFS implementation.
      m_mountFS = (MountFSImpl)mtFS;
    }

    /**
     * Building the MountFSImpl can fail with MountFSException, which leaves this constructor as
     * NFSException, so no NFSImpl is returned without a mount file system.
     */
    public NFSImpl(ResourceAttribute nameAttr) throws NFSException {
      try{
        m_mountFS = new MountFSImpl(nameAttr);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    /**
     * All values pass unchanged to the wrapped create, and only a MountFSException is converted
     * here.
     */
    public void create(String mountPointPath, String exportPath,
        String exportServer, String user,
        String mountOptions) throws AlreadyExistsException,
                                    NFSException
    {
      try{
        m_mountFS.create(mountPointPath, exportPath, exportServer, user, mountOptions);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    /**
     * Only fields the caller supplied go into the MountFSArgs. Export server and path are skipped
     * when null or empty, but mount options are skipped only when null, so an empty options string
     * is passed on. The filled arguments then reach modifyMountFS in a single call.
     */
    public void modifyNFS(FileSystemOptionalArgs fsOptionalArgs) throws NFSException {
      try{
        MountFSArgs mtArgs = new MountFSArgs();
        String exportServer = fsOptionalArgs.getExportServer();
        String exportPath   = fsOptionalArgs.getExportPath();
        String mountOptions = fsOptionalArgs.getFSOptions();

        if(exportServer != null && exportServer.length() > 0)
          mtArgs.setExportServer(exportServer);
        if(exportPath != null && exportPath.length() > 0)
          mtArgs.setExportPath(exportPath);
        if(mountOptions != null)
          mtArgs.setMountOptions(mountOptions);
        m_mountFS.modifyMountFS(mtArgs);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }


    public void remove(boolean force)
      throws AlreadyRunningException, NFSException {
      try{
        m_mountFS.remove(force);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    public String getExportServer() throws NFSException{
      try {
        return m_mountFS.getExportServer();
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    public void setExportServer(String exportServer) throws NFSException{
      try {
        m_mountFS.setExportServer(exportServer);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    public String getExportPath() throws NFSException{
      try{
        return m_mountFS.getExportPath();
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }
    public void setExportPath(String exportPath) throws NFSException{
      try{
        m_mountFS.setExportPath(exportPath);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }
    public String getMountPointPath() throws NFSException{
      try{
        return m_mountFS.getMountPointPath();
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }
    /**
     * The mount file system's name is returned directly; like getName below, this getter declares
     * no NFSException.
     */
    public String getNFSName(){
      return m_mountFS.getMountFSName();
    }

    public String getName(){
      return m_mountFS.getName();
    }

    public String getMountOptions() throws NFSException{
      try{
        return m_mountFS.getMountOptions();
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }
    public void setMountOptions(String mountOptions) throws NFSException{
      try {
        m_mountFS.setMountOptions(mountOptions);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    public void setUser(String user) throws NFSException{
      try {
        m_mountFS.setUser(user);
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }


    public boolean isGHCreated() throws NFSException{
      try{
        return m_mountFS.isGHCreated();
      }catch(MountFSException mfe){
        throw new NFSException(mfe);
      }
    }

    /**
     * The failure message is written to the trace before wrapping, which the other setters here do
     * not do.
     */
    public void setGHCreated(boolean ghCreated) throws NFSException{
      try{
        m_mountFS.setGHCreated(ghCreated);
      }catch(MountFSException e){
        Trace.out("Got CRSException: " + e.getMessage());
        throw new NFSException(e);
      }
    }

  public static String getResourceName(String nfsResName) {
    return MountFSImpl.getResourceName(nfsResName);
  }

   /**
    * Catches SoftwareModuleException rather than MountFSException, so a failure of that type from
    * the wrapped crsResource reaches the caller as NFSException.
    */
   public CRSResource crsResource()
     throws NotExistsException, NFSException {
     try {
       Trace.out("calling parent's crsResource");
       return m_mountFS.crsResource();
     }catch(SoftwareModuleException sme){
       throw new NFSException(sme);
     }
  }

   /**
    * Static pass-through: the hash comes from MountFSImpl.hashMountPath, and its MountFSException
    * becomes NFSException.
    */
   public static String hashMountPath(String mountpath) throws NFSException {
     try {
       return MountFSImpl.hashMountPath(mountpath);
     }catch(MountFSException mme){
     throw new NFSException(mme);
     }
   }


   /**
    * From here on, the lifecycle and state methods delegate directly and keep the mount file
    * system's own exceptions, such as AlreadyRunningException or CompositeOperationException,
    * rather than wrapping them.
    */
   public void start(List<Node> nodes)
        throws AlreadyRunningException, CompositeOperationException,
        SoftwareModuleException {
        m_mountFS.start(nodes);
    }
    public void start()
        throws AlreadyRunningException, SoftwareModuleException {
        m_mountFS.start();
    }
    public void stop(boolean force)
        throws AlreadyStoppedException,
        SoftwareModuleException {
        m_mountFS.stop(force);
    }
    public void stop(List<Node> nodes, boolean force)
        throws AlreadyStoppedException, CompositeOperationException,
        SoftwareModuleException {
        m_mountFS.stop(nodes, force);
    }
    public boolean isEnabled() throws SoftwareModuleException {
        return m_mountFS.isEnabled();
    }
    public boolean isEnabled(Node node) throws SoftwareModuleException {
        return m_mountFS.isEnabled(node);
    }
    public boolean isRunning() throws SoftwareModuleException {
        return m_mountFS.isRunning();
    }
    public boolean isRunning(Node node) throws SoftwareModuleException {
        return m_mountFS.isRunning(node);
    }

}
