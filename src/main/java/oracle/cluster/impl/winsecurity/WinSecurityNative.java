/*
 * Declares JNI entry points for Windows security operations as package-private static native
 * methods, so only code in this package can call them. Every method returns void and reports its
 * outcome through the NativeResult passed as its last argument, which the caller must supply and
 * inspect afterwards. The class holds no Java state. Any call throws UnsatisfiedLinkError unless a
 * native library that provides these symbols has been loaded.
 */
package oracle.cluster.impl.winsecurity;

import oracle.ops.mgmt.nativesystem.NativeResult;

/**
 * No constructor is declared, so the default one is package-private. Every member is static, so
 * instances are never needed.
 */
class WinSecurityNative
{
    /**
     * A check like this returns nothing directly; the answer has to be read from result after the
     * call.
     */
    static native void isAdministrator(String userName,NativeResult result);

    static native void isUserDomainUser(String userName,NativeResult result);

    /**
     * The password arrives as a Java String, which cannot be wiped and stays in memory until it is
     * collected.
     */
    static native void isValidUser(String userName,String password,NativeResult result);
    
    static native void isUserMSA(String userName,NativeResult result);
    
    /**
     * Creation takes srcLoc but deleteOracleServiceUser does not, so callers cannot pass these two
     * calls the same argument set.
     */
    static native void createOracleServiceUser(String userName,String srcLoc,NativeResult result);

    static native void deleteOracleServiceUser(String userName,NativeResult result);

    static native void setServiceUserForHome(String userName,
                                             String password,
                                             String homePath,
                                             NativeResult result);

    static native void getUserType(String userName,NativeResult result);

    /**
     * Takes only the home path, while getServiceUserFromOhomePath below also needs a user name
     * ahead of the path.
     */
    static native void getServiceUserForOhome(String homePath, NativeResult result);
    
    static native void getServiceUserFromOhomePath(String userName, String homePath,NativeResult result);
    
    static native void isServiceUserMSA(String userName,NativeResult result);
    
    /**
     * srcLoc comes second here but first in isServiceUserPasswordRequired. Because both are
     * Strings, swapping them still compiles, so the argument order must be checked by hand.
     */
    static native void isServiceUserLocalSystem(String userName,
                                                String srcLoc,
                                                NativeResult result);
    
    static native void isServiceUserLocalService(String userName,NativeResult result);

    static native void isServiceUserPasswordRequired(String srcLoc, 
                                                     String userName, 
                                                     NativeResult result);
    
    /**
     * The getter below takes homePath and userName but not homeType, in the same relative order as
     * here.
     */
    static native void setOracleHomeType(String homePath,String homeType,String userName,NativeResult result);

    static native void getOracleHomeType(String homePath,String userName, NativeResult result);

    static native void checkUserPrivilege(String domainUserName,
                                          String privilegeName,
                                          NativeResult result);

    /**
     * Grant and revoke share one signature shape (user, privilege, srcLoc, result), so a call can
     * switch between them without reordering arguments.
     */
    static native void grantPrivilegeToUser(String userName, 
                                            String privilegeName, 
                                            String srcLoc,
                                            NativeResult result);

    static native void revokePrivilegeFromUser(String userName, 
                                               String privilegeName, 
                                               String srcLoc,
                                               NativeResult result);

    /**
     * Nine positional Strings: any swap compiles silently. Unlike addAclsForUser, the SID comes
     * before the permission and account-type arguments here.
     */
    static native void setAclsForUser(String userName, 
                                      String objectType,
                                      String objectName,
                                      String wellknownSid,
                                      String accPermission,
                                      String accounttype,
                                      String inheritType,
                                      String accessType, 
                                      String srcLoc,
                                      NativeResult result);

    /**
     * Revoke and check take identical parameter lists.
     */
    static native void revokeAclsForUser(String userName, 
                                         String objectType,
                                         String objectName,
                                         String accessType, 
                                         String srcLoc,
                                         NativeResult result);
    
    static native void checkAclsForUser(String userName, 
            String objectType,
            String objectName,
            String accessType, 
            String srcLoc,
            NativeResult result);
    
    /**
     * The order here is propagation, rights, account type, then SID, which differs from
     * setAclsForUser.
     */
    static native void addAclsForUser(String userName, 
            String objectType,
            String objectName,
            String propagationType,
            String accessRights,
            String accountType,
            String sid,
            String accessType, 
            String srcLoc,
            NativeResult result);

    static native void updateService(String serviceName, 
                                     String login, 
                                     String password, 
                                     String srcLoc,
                                     NativeResult result);

    /**
     * The four int arguments are codes whose meaning is fixed on the native side, and dependencies
     * is the only array parameter in the class.
     */
    static native void createService(String serviceName, 
                                     String description,
                                     int accesstype, 
                                     int startType, 
                                     int serviceType, 
                                     int errorControl, 
                                     String binaryPath, 
                                     String userName, 
                                     String[] dependencies, 
                                     String password, 
                                     String dbmsServiceName, 
                                     String srcLoc, 
                                     NativeResult result);

    static native void deleteService(String serviceName, 
                                     String srcLoc,
                                     NativeResult result);

    /**
     * As with isServiceUserPasswordRequired, srcLoc leads the argument list.
     */
    static native void isServiceRunningAsLocalSystem(String srcLoc, 
                                                     String serviceName, 
                                                     NativeResult result);

    static native void getServiceUser(String serviceName, 
                                      String srcLoc,
                                      NativeResult result);

    /**
     * Excluded services are passed as one String, not an array like the dependencies of
     * createService.
     */
    static native void getAllServicesForHome(String homePath, 
                                             String srcLoc, 
                                             String excludedServices, 
                                             NativeResult result);

    /**
     * Same as updateAllUserServicesPasswd, plus a homePath argument after the user name.
     */
    static native void updateAllHomeServicesPasswd(String userName, 
                                                   String homePath, 
                                                   String newPassword, 
                                                   String srcLoc,
                                                   NativeResult result);

    static native void getAllServicesUser(String userName,String homePath,NativeResult result);

    static native void updateAllUserServicesPasswd(String userName, 
                                                   String newPassword, 
                                                   String srcLoc,
                                                   NativeResult result);

    /**
     * Takes a groupType but no srcLoc, unlike deleteOSGroup and checkOSGroupExists.
     */
    static native void createOSGroup(String osGroupName, 
                                     String osGroupDescription, 
                                     String groupType,
                                     NativeResult result);

    static native void deleteOSGroup(String osGroupName, 
                                     String srcLoc,
                                     NativeResult result);

    static native void checkOSGroupExists(String osGroupName, 
                                          String srcLoc,
                                          NativeResult result);

    /**
     * The group comes before the user here, while checkMemberOfOSGroup reverses those two and adds
     * a boolean.
     */
    static native void addMemberToOSGroup(String osGroup, 
                                          String userName, 
                                          String nodeName,
                                          NativeResult result);

    static native void removeMemberFromOSGroup(String osGroup, 
                                               String userName, 
                                               String nodeName,
                                               NativeResult result);

    static native void checkMemberOfOSGroup(String userName, 
    					 					 String osGroup, 
    					 					 boolean checkLocalGroup,
                                             String nodeName,
                                             NativeResult result);

    static native void checkUserAccountOnNode(String userName, 
                                              String nodeName,
                                              NativeResult result);

    static native void getDomainNameForUser(String userName,NativeResult result);

    static native void getUsernameFromSid(String userSid,NativeResult result);
    
    /**
     * The factory's getInstance calls this on every call, always with the same static
     * NativeResult.
     */
    static native void enableWsecTracing(NativeResult result);
    
    static native void isValidPassword(String password,NativeResult result);
    
    /**
     * The factory's finalize calls this with a fresh result object that is then discarded.
     */
    static native void freeIndexTracing(NativeResult result);
    
    /**
     * Takes no input except the result; the upgrade and downgrade variants differ only in name.
     */
    static native void migrateDBServiceSidsForUpgrade(NativeResult result);
    
    static native void migrateDBServiceSidsForDowngrade(NativeResult result);
    
    static native void isUserGroupMSA(String userName,NativeResult result);
    
    static native void isServiceUserGMSA(String userName,NativeResult result);
    
    static native void isServiceUserVirtualAccount(String userName,NativeResult result);
    
    static native void getWindowsSIDForService(String userName,NativeResult result);
    
    static native void getVirtualAccountGroupName(String userName,NativeResult result);
    
    /**
     * Each of these environment checks takes only the result object, which carries the answer
     * back.
     */
    static native void checkWin7OrAbove(NativeResult result);
    
    static native void checkWin8OrAbove(NativeResult result);
    
    static native void checkDomainController(NativeResult result);
}
