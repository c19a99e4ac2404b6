package oracle.ops.verification.framework.util;

import java.util.HashSet;
import java.util.Set;

public class UnixUser {

	// Name of the user

	String m_name;

	// Unix ID of the user

	String m_id;

	// Primary group of the user

	UnixGroup m_primaryGroup;

	// Group list to which the user belongs

	Set<String> m_groups;

	/**
	 * Creates a <code>UnixUser</code> for the given username and user id.
	 * 
	 * @param name
	 *            Name of the user.
	 * @param id
	 *            id of the user.
	 */

	public UnixUser(String name, String id)

	{

		m_id = id;

		m_name = name;

		// The group set starts empty, never null, so getSupplementaryGroups can be iterated before
		// any group is added; the primary group stays null until setPrimaryGroup is called.
		m_groups = new HashSet<String>();

	}

	public void setUid(String id)

	{

		m_id = id;

	}

	public void setPrimaryGroup(UnixGroup primaryGroup)

	{

		m_primaryGroup = primaryGroup;

	}

	public void addSupplementaryGroup(String group)

	{

		m_groups.add(group);

	}

	public String getName()

	{

		return m_name;

	}

	public String getUid()

	{

		return m_id;

	}

	public UnixGroup getPrimaryGroup()

	{

		return m_primaryGroup;

	}

	public Set<String> getSupplementaryGroups()

	{

		// This returns the live set, so changes made by a caller alter this user's groups.
		return m_groups;

	}

} // End UnixUser
