/*
 * Maps a component tag string to a newly built Component subclass carrying the matching
 * VerificationType. Tags are compared case-insensitively in a fixed order, and the first match
 * wins. Each call constructs a new instance, so the chosen constructor's init runs every time.
 * Several tags share one class and differ only in the type passed: StorageComponent serves space
 * and ssa, SystemComponent serves sys and admprv, and ClusterComponent serves clu, nodecon and
 * peer. An unmatched tag ends in InvalidComponentException.
 */
package oracle.ops.verification.framework.engine.component;

import oracle.cluster.verification.util.VerificationType;
import oracle.ops.verification.framework.VerificationConstants;

public class ComponentFactory implements VerificationConstants
{

    /**
     * componentID must not be null, because equalsIgnoreCase is called on it first and would throw
     * NullPointerException. Constructor failures pass through as ComponentInitException. Example:
     * "NodeCon" matches "nodecon" and yields a ClusterComponent built with
     * COMPONENT_NODE_CONNECTIVITY.
     */
    public static Component createComponent(String componentID) 
        throws InvalidComponentException, ComponentInitException
    {
        if(componentID.equalsIgnoreCase("space"))
            return new StorageComponent(VerificationType.COMPONENT_SPACE_AVAILABILITY);

        if(componentID.equalsIgnoreCase("ssa"))
            return new StorageComponent(VerificationType.COMPONENT_SHARED_STORAGE_ACCESS);

        if(componentID.equalsIgnoreCase("sys"))
            return new SystemComponent(VerificationType.COMPONENT_SYSTEM_REQUIREMENTS);

        if(componentID.equalsIgnoreCase("admprv"))
            return new SystemComponent(VerificationType.COMPONENT_ADMIN_PRIVILEGES);

        if(componentID.equalsIgnoreCase("cfs"))
            return new CFSComponent(VerificationType.COMPONENT_CFS_INTEGRITY);

        if(componentID.equalsIgnoreCase("clumgr"))
            return new ClusterMgrComponent(VerificationType.COMPONENT_CLUSTER_MGR_INTEGRITY);

        // The three ClusterComponent tags lead to different init paths. clu resolves its own node
        // list, nodecon reads the network list, and peer builds the installation prerequisite.
        if(componentID.equalsIgnoreCase("clu"))
        	return new ClusterComponent(VerificationType.COMPONENT_CLUSTER_INTEGRITY);
        
        if(componentID.equalsIgnoreCase("nodecon"))
        	return new ClusterComponent(VerificationType.COMPONENT_NODE_CONNECTIVITY);
        
        if(componentID.equalsIgnoreCase("nodereach"))
            return new NodeReachComponent(VerificationType.COMPONENT_NODE_REACHABILITY);

        if(componentID.equalsIgnoreCase("peer"))
        	return new ClusterComponent(VerificationType.COMPONENT_PEER_COMPATIBILITY);

        if(componentID.equalsIgnoreCase("ocr"))
            return new OCRComponent(VerificationType.COMPONENT_OCR_INTEGRITY);

        if(componentID.equalsIgnoreCase("olr"))
        	return new OLRComponent(VerificationType.COMPONENT_OLR_INTEGRITY);
        
        if(componentID.equalsIgnoreCase("ha"))
        	return new HAComponent(VerificationType.COMPONENT_HA_INTEGRITY);
        
        if (componentID.equalsIgnoreCase("crs"))
        	return new CRSComponent(VerificationType.COMPONENT_CRS_INTEGRITY);

        if (componentID.equalsIgnoreCase("nodeapp"))
            return new NodeAppComponent(VerificationType.COMPONENT_NODEAPP_EXISTENCE);
        
        if(componentID.equalsIgnoreCase("software"))
            return new SoftwareComponent(VerificationType.COMPONENT_SOFTWARE);
        
        if(componentID.equalsIgnoreCase("asm"))
            return new ASMComponent(VerificationType.COMPONENT_ASM_INTEGRITY);

        if(componentID.equalsIgnoreCase("acfs"))
            return new ACFSComponent(VerificationType.COMPONENT_ACFS_INTEGRITY);

        if(componentID.equalsIgnoreCase("gpnp"))
        	return new GPNPComponent(VerificationType.COMPONENT_GPNP_INTEGRITY);

        if(componentID.equalsIgnoreCase("gns"))
        	return new GNSComponent(VerificationType.COMPONENT_GNS_INTEGRITY);        

        if(componentID.equalsIgnoreCase("scan"))
        	return new ScanComponent(VerificationType.COMPONENT_SCAN);
 
        if(componentID.equalsIgnoreCase("ohasd"))
        	return new OHASDComponent(VerificationType.COMPONENT_OHASD_INTEGRITY);
        
        // The clocksync tag maps to CTSSComponent, so the tag differs from the class name.
        if(componentID.equalsIgnoreCase("clocksync"))
        	return new CTSSComponent(VerificationType.COMPONENT_CTSS_INTEGRITY);

        if(componentID.equalsIgnoreCase("vdisk"))
        	return new VDiskComponent(VerificationType.COMPONENT_VDISK_INTEGRITY);

        if(componentID.equalsIgnoreCase("health"))
        	return new HealthComponent(VerificationType.COMPONENT_HEALTH);

        if(componentID.equalsIgnoreCase("dns"))
        	return new DNSComponent(VerificationType.COMPONENT_DNS_INTEGRITY);

        if(componentID.equalsIgnoreCase("dhcp"))
            return new DHCPComponent(VerificationType.COMPONENT_DHCP_INTEGRITY);

        if(componentID.equalsIgnoreCase("healthcheck"))
        	return new HealthCheckComponent(VerificationType.COMPONENT_HEALTH_CHECK);
        
        if(componentID.equalsIgnoreCase("freespace"))
            return new FreeSpaceComponent(VerificationType.COMPONENT_FREE_SPACE);
 
        if(componentID.equalsIgnoreCase("baseline"))
            return new BaselineComponent(VerificationType.COMPONENT_BASELINE);
        
        // The else binds only to this last if. Because every earlier branch returns, reaching it
        // means no tag matched.
        if(componentID.equalsIgnoreCase("farmcheck"))
        	return new FarmCheckComponent(VerificationType.COMPONENT_FARM_CHECK);
        
        else
            throw new InvalidComponentException("Invalid Component Tag: " + componentID);
    }               
}
