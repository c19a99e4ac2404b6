package oracle.ops.verification.framework.storage;

import oracle.cluster.verification.StorageSize;
import oracle.cluster.verification.StorageUnit;
import oracle.ops.mgmt.trace.Trace;

/**
 * Class to collect attributes of an ASM Disk group.
 * The attributes are parsed from kfod command output.
 *
 */

public class ASMDiskGroup extends StorageInfo implements StorageConstants {

	private StorageSize m_size; //total size of the disk group
	private StorageSize m_free; //free space in that disk group
	String m_redundancy;
	String m_name;
	String m_asmsid;

	/**
	 * Create object for a disk group
	 * @param node where disk group is located
	 */
	public ASMDiskGroup(String node) {
		// Type code 13 marks this storage info as a disk group, matching the type used by the
		// shared verify strategy.
		super(null, node, 13);
		m_size = new StorageSize(0.0, StorageUnit.BYTE); //size in bytes
		m_free = new StorageSize(0.0, StorageUnit.BYTE); //free in bytes
		m_redundancy = null;
		m_name = null;
		m_asmsid = null;
		// Only the node-bound constructor sets the access value; the private one leaves the
		// inherited value.
		m_access = 1;

	}

	/**
	 * Create object for a disk group
	 */
	private ASMDiskGroup() {
		super(null, null, 13);
		m_size = new StorageSize(0.0, StorageUnit.BYTE); //size in bytes
		m_free = new StorageSize(0.0, StorageUnit.BYTE); //free in bytes
		m_redundancy = null;
		m_name = null;
		m_asmsid = null;
	}

	public static ASMDiskGroup parseInput(String node, String input) {

		// Fields are split on runs of spaces only; tabs stay inside a field.
		String[] values = input.trim().split("[ ]+");
		int nLength = values.length;

		// A line with fewer than four fields yields null, so callers must check the result before
		// use.
		if (nLength < 4) {
			return null;
		}

		for (int i = 0; i < values.length; i++) {
			Trace.out("Reading kfod output-values[" + i + "] =" + values[i]);
		}
		ASMDiskGroup dg = new ASMDiskGroup(node);

		// Field order is size, free, redundancy, name and an optional ASM SID; extra fields are
		// traced and ignored.
		for( int i=0;i < values.length; i++ )
		{
			switch (i) {
			case 0:{
				// a non-numeric size is recorded as -1 bytes
				try {
					// kfod reports sizes in megabytes, e.g. "2048" becomes 2048 MB.
					dg.m_size = new StorageSize(Double.parseDouble(values[i].trim()), StorageUnit.MBYTE);
					Trace.out("Setting dg.m_size=" + dg.m_size);
				}
				catch (NumberFormatException e) {
					dg.m_size = new StorageSize(-1.0, StorageUnit.BYTE);
					Trace.out("NumberFormatException::Setting dg.m_size=" + dg.m_size);
				}
				break;

			}
			case 1:{
				try {
					// As with size, a non-numeric free value is recorded as -1 bytes.
					dg.m_free = new StorageSize(Double.parseDouble(values[i].trim()), StorageUnit.MBYTE);
					Trace.out("Setting dg.m_free=" + dg.m_free);
				}
				catch (NumberFormatException e) {
					dg.m_free = new StorageSize(-1.0, StorageUnit.BYTE);
					Trace.out("NumberFormatException::Setting dg.m_free=" + dg.m_free);
				}
				break;
			}
			case 2:
				dg.m_redundancy = values[i].trim();
				Trace.out("Setting dg.m_redundancy=" + dg.m_redundancy);
				break;
			case 3:
				dg.m_name = values[i].trim();
				// The disk group name also serves as the path and the signature.
				dg.m_path = dg.m_name;
				Trace.out("Setting dg.name " + "and dg.m_path=" + dg.m_path);
				break;
			case 4:
				dg.m_asmsid = values[i].trim();
				Trace.out("Setting dg.m_asmsid=" + dg.m_asmsid);
				break;

			default:
				Trace.out("Encountered more than expected output");
				break;
			}
		}

		return dg;
	}

	@Override
	public StorageSize getSize() {
		return this.m_size;
	}


	@Override
	public StorageSize getFree() {
		return this.m_free;
	}


	public String getRedundancyType() {
		return this.m_redundancy;
	}

	@Override
	public String getName(){
		return this.m_name;
	}

	@Override
	public String getSignature(){
		// Disk groups on different nodes match when their names are equal.
		return this.m_name;
	}

	public String getASMSID() {
		return this.m_asmsid;
	}

	@Override
	public String toString() {
		return "Name:" + this.m_name + 
				" Size:" + this.m_size + 
				" Free:" + this.m_free + 
				" ASMSID:" + this.m_asmsid + 
				" RedundancyType:" + this.m_redundancy;
	}
}
