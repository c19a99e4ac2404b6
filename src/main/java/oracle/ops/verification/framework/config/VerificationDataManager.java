/*
 * Keeps one process-wide cache of named data segments and loads each one on first request.
 * getInstance hands out the single manager. getDataSegment checks the name through
 * isDataSegmentLoaded, returns a stored segment if there is one, and otherwise builds it with
 * AdminLoader or ConstraintLoader and stores it in the shared table. Loader exceptions come back
 * as InvalidDataSegmentException, and main runs this sequence for the constraint and admin
 * segments.
 */
package oracle.ops.verification.framework.config;

import java.util.Hashtable;

import oracle.ops.mgmt.trace.Trace;

public class VerificationDataManager
{
	public static final String CONFIG_DATA = "config_data";
    public static final String ADMIN_DATA = "admin_data";
    public static final String CONSTRAINT_DATA = "constraint_data";
    private static final String ROOTCONSTRAINT = "RootConstraint";
    private static final String BRANCHCONSTRAINT = "BranchConstraint";
    private static final String CONSTRAINT = "Constraint";
    private static final String KEYDATA = "KeyData";
    private static final String REFDATA = "RefData";

    // hashtable to store all the data segments
    private Hashtable  m_cvdata = new Hashtable();
    
    // singleton instance
    private static VerificationDataManager m_vdm = null;

    // the one or only constructor
    private VerificationDataManager()
    {
		Trace.out("**** VDM constructed");    	
    }

    // the one or only means of accessing/instantiating a VDM object
    public static VerificationDataManager getInstance()
    {
		// The first call creates the instance and later calls return it, so every caller shares
		// the same segment table.
		if (m_vdm == null)
    	{
			m_vdm = new VerificationDataManager();
    	}
    	return m_vdm;
    }

    public boolean isDataSegmentValid(String segname)
    {
 		// Only the three public segment names count as valid. A null name throws
 		// NullPointerException from equals.
 		if (segname.equals(CONSTRAINT_DATA))
 		{
 			return true;
 		}
 		else 
 			if (segname.equals(ADMIN_DATA))
 			{
 				return true;
 			}
 			else
 				if(segname.equals(CONFIG_DATA))
 				{
 					return true; 					
 				}
 				else 			
 					return false;
    }

    public boolean isDataSegmentLoaded(String segname) throws InvalidDataSegmentException
    {
    	// Validating first means an unknown name raises InvalidDataSegmentException rather than
    	// reporting false.
    	if (!isDataSegmentValid(segname))
    	{
    		throw new InvalidDataSegmentException("Invalid data-segment name");
    	}
    	// A segment counts as loaded only once getDataSegment has stored it under its name.
    	boolean loaded =  m_cvdata.containsKey(segname);
    	Trace.out("**** Load status for segment " + segname + " is " + loaded);
    	return loaded;
    }

    public DataSegment getDataSegment(String segname) throws InvalidDataSegmentException
    {
    	if (isDataSegmentLoaded(segname))
    	{
    		Trace.out("DataSegment '"+ segname + "' has been loaded");
    		return (DataSegment)m_cvdata.get(segname);
    	}
    	else
    	{
    		Trace.out("DataSegment '"+ segname + "' to be loaded");
    		try
    		{
	    		DataSegment segment;
	    		// CONFIG_DATA passes the validity check but has no loader here. For example,
	    		// "config_data" is valid and not loaded, matches neither branch, and reaches the
	    		// throw below.
	    		if (segname.equals(ADMIN_DATA))
	    		{
	    			segment = AdminLoader.createSegment();    	
	    			// Storing the segment lets later calls return this same object without loading
	    			// it again.
	    			m_cvdata.put(segname, segment);
	    		}
	    		else
	    		{
	    			if (segname.equals(CONSTRAINT_DATA))
	    			{
	    				segment = ConstraintLoader.createSegment();
	    				m_cvdata.put(segname, segment);
	    			}
	    			else
	    				throw new InvalidDataSegmentException("No such data segment '" + segname + "'");
	    		}
	    		return segment;
    		}
    		catch(InvalidAdminDataException admExp)
    		{
    			throw new InvalidDataSegmentException(admExp.getMessage());
    		}
    		catch(InvalidConstraintDataException conExp)
    		{
    			throw new InvalidDataSegmentException(conExp.getMessage());    			
    		}
    	}
    }

    public static void main(String[] args)
    {
    	System.out.println("VerificationDataManager in action...");
    	VerificationDataManager vdm = VerificationDataManager.getInstance();

    	DataSegment segment;
		try
		{
			vdm.isDataSegmentLoaded(CONSTRAINT_DATA);
			vdm.getDataSegment(CONSTRAINT_DATA);
			vdm.isDataSegmentLoaded(ADMIN_DATA);				
			// A ClassCastException from this cast is caught by the generic catch below, just like
			// a loader failure.
			segment =  (AdminDataSegment)vdm.getDataSegment(ADMIN_DATA);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		System.out.println(" Done with VDM ");
    }
    
}
