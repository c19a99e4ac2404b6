/*
 * Keeps one shared factory that builds Windows-security helper objects for users, homes,
 * privileges, services, groups and utilities, each given the stored source location plus a
 * caller-supplied version. getInstance builds the factory on the first call only, so locations
 * passed on later calls are ignored. Every getInstance call also turns on native tracing into one
 * shared static NativeResult. The migration methods delegate to a fresh WinSecuritySystem, and
 * finalize releases the native tracing.
 */
package oracle.cluster.impl.winsecurity;

import oracle.cluster.winsecurity.Credentials;
import oracle.cluster.winsecurity.Group;
import oracle.cluster.winsecurity.Home;
import oracle.cluster.winsecurity.Service;
import oracle.cluster.winsecurity.User;
import oracle.cluster.winsecurity.UserPrivilege;
import oracle.cluster.winsecurity.WindowsSecurityException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nativesystem.NativeResult;

public class WinSecurityFactoryImpl
{

    /**
     * Lazily created singleton; only getInstance writes it, under the class lock.
     */
    private static WinSecurityFactoryImpl s_winSecurityFactoryImpl = null;
    private String                        m_srcLoc;
    private String                        m_destLoc;
    /**
     * Receives the destination location only when it is non-null; with a null destination,
     * m_destLoc still stores the null.
     */
    private SecureUtil                    m_secureUtil           = new SecureUtil();
    /**
     * Static and shared across calls: each getInstance passes this same object to the native
     * tracing call, and nothing here reads it back.
     */
    private static NativeResult           m_wsecTraceResult      = new NativeResult();

    private WinSecurityFactoryImpl(String srcloc,String destLoc)
    {
        this.m_srcLoc = srcloc;
        this.m_destLoc = destLoc;
        if (destLoc != null)
        	this.m_secureUtil.setDestLoc(m_destLoc);
    }

    /**
     * Synchronized so that two threads cannot both see null and each build an instance. Example: a
     * first call ("A","B") builds the factory; a later call ("C",null) returns that same object,
     * whose source location is still "A".
     */
    public static synchronized WinSecurityFactoryImpl getInstance(
                                                                  String srcloc,
                                                                  String destloc) throws WindowsSecurityException
    {
        if (null == s_winSecurityFactoryImpl)
        {
            s_winSecurityFactoryImpl = new WinSecurityFactoryImpl(srcloc,destloc);
        }
        
        // Enable Windows security native tracing on every call.
        WinSecurityNative.enableWsecTracing(m_wsecTraceResult);
        return s_winSecurityFactoryImpl;
    }

    /**
     * Each get*Instance call builds a new object on every call, and nothing is cached.
     */
    public User getUserInstance(Credentials credentials,Version version) throws WindowsSecurityException
    {
    	return new UserImpl(credentials,this.getSourceLocation(), version);
    }

    public Home getHomeInstance(String homePath,Version version) throws WindowsSecurityException
    {
        return new WinSecurityHomeImpl(homePath,this.getSourceLocation(),version);
    }

    public UserPrivilege getUserPrivilegeInstance(Credentials credentials,Version version) throws WindowsSecurityException
    {
        return new UserPrivilegeImpl(credentials,this.getSourceLocation(), version);
    }

    public Service getServiceInstance(String serviceName,Version version) throws WindowsSecurityException
    {
        return new WinSecurityServiceImpl(serviceName,this.getSourceLocation(), version);
    }

    public Group getGroupInstance(String groupName,Version version) throws WindowsSecurityException
    {
        return new GroupImpl(groupName,this.getSourceLocation(),version);
    }
    
    /**
     * A new WinSecuritySystem is made per call, and its WindowsSecurityException propagates to the
     * caller unchanged.
     */
    public void migrateDBServiceSidsForUpgrade() throws 
    WindowsSecurityException
    {
    	WinSecuritySystem winSecuritySystem = new WinSecuritySystem();
		winSecuritySystem.migrateDBServiceSidsForUpgrade(); 
    }
    
    public void migrateDBServiceSidsForDowngrade() throws 
    WindowsSecurityException
    {
    	WinSecuritySystem winSecuritySystem = new WinSecuritySystem();
		winSecuritySystem.migrateDBServiceSidsForDowngrade(); 
    }

    public WinSecurityUtilImpl getWinSecurityUtilInstance(Version version)
                                                                                                                                                                                                    throws WindowsSecurityException
    {
        return new WinSecurityUtilImpl(version,this.getSourceLocation());
    }

    public String getSourceLocation()
    {
        return m_srcLoc;
    }
    
    /**
     * Releases the tracing that getInstance enabled, using a throwaway NativeResult whose outcome
     * is never read.
     */
    @Override
    protected void finalize() throws Throwable {
        NativeResult naTracingResult = new NativeResult();
        WinSecurityNative.freeIndexTracing(naTracingResult);
    }
}
