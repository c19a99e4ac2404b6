/*
 * Lists three container types, each holding a string label that toString returns.
 */
package oracle.cluster.gridhome;

import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.util.EnumConstNotFoundException;

public enum RHPContainerType {
	NONE("NONE"),
  RHPS("RHPS"),
  RHPC("RHPC");

	private RHPContainerType(String type) {
		m_type = type;
	}

	private String m_type;

	public String toString() {
		return m_type;
	}

	/**
	 * Scans the constants and matches the label ignoring case, so "rhps" gives RHPS; null or
	 * unknown text matches nothing and raises EnumConstNotFoundException.
	 */
	public static RHPContainerType getEnumMember(String type) throws EnumConstNotFoundException {
		for (RHPContainerType ct : values()) {
			if (ct.m_type.equalsIgnoreCase(type)) {
				return ct;
			}
		}

		throw new EnumConstNotFoundException(PrCcMsgID.INVALID_PARAM_VALUE, type);
	}
}
