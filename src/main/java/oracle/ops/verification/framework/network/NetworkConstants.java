/*
 * Shared network constants: single-bit network type flags with their names, the NetworkType enum
 * wrapping each flag, protocol choices, and fixed timeout, status and address-family numbers.
 * NetworkType.getStringValue decodes a combined flag mask into names, so several types can travel
 * in one int.
 */
package oracle.ops.verification.framework.network;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.verification.framework.util.VerificationUtil;

public interface NetworkConstants {
	
	/**
	 * Each constant carries its NETTYPE_ flag, returned by getValue.
	 */
	public enum NetworkType{
		PRIVATE(NetworkConstants.NETTYPE_PRIVATE),
		PUBLIC(NetworkConstants.NETTYPE_PUBLIC),
		UNKNOWN(NetworkConstants.NETTYPE_UNKNOWN),
		ASM(NetworkConstants.NETTYPE_ASM),
		LOCAL(NetworkConstants.NETTYPE_LOCAL),
		ALL(NetworkConstants.NETTYPE_ALL);

		private int type;
		
		private NetworkType(int type){
			this.type = type;
		}
		
		public int getValue(){
			return type;
		}

		/**
		 * Tests flag bits in the order PRIVATE, PUBLIC, ASM, UNKNOWN, ALL and passes the matched
		 * names to VerificationUtil.strList2List. For example, 0x03 yields PRIVATE and PUBLIC.
		 * LOCAL is not tested, so a mask of 0x100 alone gives an empty list.
		 */
		public static String getStringValue(int type)
		{
			List<String> networkType = new ArrayList<String>();
			if ((type & NETTYPE_PRIVATE) != 0)
				networkType.add(NETTYPE_STR_PRIVATE);
			if ((type & NETTYPE_PUBLIC) != 0)
				networkType.add(NETTYPE_STR_PUBLIC);
			if ((type & NETTYPE_ASM) != 0)
				networkType.add(NETTYPE_STR_ASM);
			if ((type & NETTYPE_UNKNOWN) != 0)
				networkType.add(NETTYPE_STR_UNKNOWN);
			if ((type & NETTYPE_ALL) != 0)
				networkType.add(NETTYPE_STR_ALL);
			return VerificationUtil.strList2List(networkType);
		}
	}
	
	public enum NetworkProtocol{
		TCP,
		UDP
	}

	final public static int NETREACH_TIMEOUT = 3;
	
	/**
	 * Each NETTYPE_ value is a distinct single bit, so types can be OR-ed into one mask and tested
	 * with &.
	 */
	final public static int NETTYPE_PRIVATE = 0x01;
	
	final public static int NETTYPE_PUBLIC = 0x02;
	
	final public static int NETTYPE_UNKNOWN = 0x04;
	
	final public static int NETTYPE_ASM = 0x80;
	
	final public static int NETTYPE_LOCAL = 0x100;
	
	final public static int NETTYPE_ALL = 0x200;
	
	final public static int STATUS_DOWN=8;

	final public static int STATUS_UP=22;

	final public static int STATUS_UNKNOWN=50;
	
	final public static String NETTYPE_STR_PRIVATE = "PRIVATE";
	
	final public static String NETTYPE_STR_PUBLIC = "PUBLIC";
	
	final public static String NETTYPE_STR_ASM = "ASM";
	
	final public static String NETTYPE_STR_LOCAL = "LOCAL";
	
	final public static String NETTYPE_STR_UNKNOWN = "UNKNOWN";
	
	final public static String NETTYPE_STR_ALL = "ALL";
	
	final public static String INFINIBAND = "InfiniBand";
	
	final public static int NT_NETREACH_TIMEOUT = 40;

	// Address Type
	public static final int ADDRESS_TYPE_IPV4 = 4;
	public static final int ADDRESS_TYPE_IPV6 = 6;
}
