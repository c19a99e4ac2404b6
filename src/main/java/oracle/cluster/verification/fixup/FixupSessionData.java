/*
 * Keeps two registries, one of user IDs and one of group IDs, in static lists shared by every
 * caller for as long as the class is loaded. Add methods skip strings rejected by isStringGood and
 * skip duplicates, so each ID appears at most once. The remove methods delete that single entry,
 * and the lookups report whether an ID is currently registered.
 */
package oracle.cluster.verification.fixup;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.verification.framework.util.VerificationUtil;

public class FixupSessionData{
    
	private static List<String> m_usedUserIDListForCreation;
	private static List<String> m_usedGroupIDListForCreation;
	
	static{
		m_usedUserIDListForCreation = new ArrayList<String>();
		m_usedGroupIDListForCreation = new ArrayList<String>();
	}
	
	public static void addIDToUsedUserIDList(String uid){
		
		if(VerificationUtil.isStringGood(uid))
		{
			if(!m_usedUserIDListForCreation.contains(uid))
			  m_usedUserIDListForCreation.add(uid);
		}
	}
	
	public static void addIDToUsedGroupIDList(String gid){
		
		if(VerificationUtil.isStringGood(gid))
		{
			if(!m_usedGroupIDListForCreation.contains(gid))
			  m_usedGroupIDListForCreation.add(gid);
		}
	}
	
	/**
	 * Checks the raw string without isStringGood, so a rejected string always reads as unused.
	 */
	public static boolean isUIDAlreadyUsed(String uid){
		return m_usedUserIDListForCreation.contains(uid);
	}
	
	public static boolean isGIDAlreadyUsed(String gid){
		return m_usedGroupIDListForCreation.contains(gid);
	}
	
	public static void removeUIDFromUsedIDList(String uid){
		
		if(VerificationUtil.isStringGood(uid))
		{
			if(m_usedUserIDListForCreation.contains(uid))
			  m_usedUserIDListForCreation.remove(uid);
		}
	}
	
	public static void removeGIDFromUsedIDList(String gid){
		
		if(VerificationUtil.isStringGood(gid))
		{
			if(m_usedGroupIDListForCreation.contains(gid))
			  m_usedGroupIDListForCreation.remove(gid);
		}
	}
}
