/*
 * Gives the Prvp facility's help-text entries Java names, so CLSyntax.xml and the code refer to a
 * bundle row by field name instead of by its literal code. Every field is an implicitly public
 * static final String constant, so its value is inlined into the classes that use it, and they
 * must be rebuilt when a code changes.
 */
package oracle.ops.verification.resources;

/**
 *  Contains message ID information for the Prvp facility. Its bundles key their rows by
 *  literal codes such as "1000", which callers pass in as they are.
 */

public interface PrvpMsgID
{
    /**
     * Facility string
     */
    String facility      = "Prvp";

    /**
     * The descriptions of the command line's stages, components and options, named in
     * CLSyntax.xml by these field names.
     */
    String NODE_LIST_DESC = "2000";
    /**
     * The codes here and below are the keys of rows in the Prvp bundle. Changing a value makes the
     * lookup return another row's text, and renaming a field breaks the match with its name in
     * CLSyntax.xml.
     */
    String REFNODE_DESC = "2002";
    String SRCNODE_DESC = "2003";
    String STORAGE_ID_LIST_DESC = "2005";
    String STORAGE_LOCATION_DESC = "2006";
    String DISK_SPACE_DESC = "2007";
    String RELEASE_DESC = "2013";
    String ORACLE_HOME_DESC = "2014";
    String OSDBA_GROUP_DESC = "2015";
    String ORAINV_GROUP_DESC = "2016";
    String FILE_SYSTEM_DESC = "2019";
    /**
     * Every STAGE_..._DESC constant in this interface has a STAGE_..._DETAIL constant for the same
     * stage, so each stage carries both a short and a longer text.
     */
    String STAGE_POST_HWOS_DESC = "2024";
    String STAGE_PRE_CFS_DESC = "2025";
    String STAGE_POST_CFS_DESC = "2026";
    String STAGE_PRE_DBCFG_DESC = "2031";
    /**
     * Every COMP_..._DESC constant in this interface has a COMP_..._DETAIL constant for the same
     * component, most of them in the 2100 block. A new component needs both constants.
     */
    String COMP_NODEREACH_DESC = "2038";
    String COMP_NODECON_DESC = "2039";
    String COMP_CFS_DESC = "2040";
    String COMP_SSA_DESC = "2041";
    String COMP_SPACE_DESC = "2042";
    String COMP_SYS_DESC = "2043";
    String COMP_CLU_DESC = "2044";
    String COMP_CLUMGR_DESC = "2045";
    String COMP_OCR_DESC = "2046";
    String COMP_CRS_DESC = "2047";
    String COMP_PEER_DESC = "2049";
    String COMP_NODEAPP_DESC = "2050";
    String COMP_OLR_DESC = "2052";
    String COMP_HA_DESC = "2053";
    String STAGE_PRE_HACFG_DESC = "2054";
    String STAGE_POST_HACFG_DESC = "2055";
    String COMP_SOFTWARE_DESC = "2057";
    String COMP_ACFS_DESC = "2058";
    String COMP_ASM_DESC = "2069";
    String COMP_GPNP_DESC = "2072";
    String COMP_GNS_DESC = "2075";
    String COMP_SCAN_DESC = "2076";
    String COMP_OHASD_DESC = "2077";
    String COMP_CLOCKSYNC_DESC = "2078";
    String COMP_VDISK_DESC = "2082";
    String COMP_DNS_DESC = "2084";
    String COMP_DHCP_DESC = "2085";
    String COMP_FREESPACE_DESC = "2086";
    String COMP_NODEREACH_DETAIL = "2100";
    String COMP_NODECON_DETAIL = "2101";
    String COMP_CFS_DETAIL = "2102";
    String COMP_SSA_DETAIL = "2103";
    String COMP_SPACE_DETAIL = "2104";
    String COMP_SYS_DETAIL = "2105";
    String COMP_CLU_DETAIL = "2106";
    String COMP_CLUMGR_DETAIL = "2107";
    String COMP_NODEAPP_DETAIL = "2108";
    String COMP_OCR_DETAIL = "2109";
    String COMP_CRS_DETAIL = "2110";
    String COMP_PEER_DETAIL = "2112";
    String COMP_OLR_DETAIL = "2113";
    String COMP_HA_DETAIL = "2114";
    String COMP_SOFTWARE_DETAIL = "2115";
    String COMP_ACFS_DETAIL = "2116";
    String COMP_ASM_DETAIL = "2117";
    String COMP_GPNP_DETAIL = "2118";
    String COMP_SCAN_DETAIL = "2120";
    String COMP_OHASD_DETAIL = "2121";
    String COMP_CLOCKSYNC_DETAIL = "2123";
    String COMP_VDISK_DETAIL = "2124";
    String COMP_DNS_DETAIL = "2135";
    String COMP_DHCP_DETAIL = "2139";
    String COMP_GNS_DETAIL = "2141";
    /**
     * The fields follow the numeric order of their codes, not their kind, which is why NOCTSS_DESC
     * and the health-check description sit among the detail codes.
     */
    String NOCTSS_DESC = "2142";
    String COMP_HEALTHCHECK_DETAIL = "2151";
    String COMP_HEALTHCHECK_DESC = "2152";
    String COMP_FREESPACE_DETAIL = "2160";
    String STAGE_POST_HWOS_DETAIL = "2200";
    String STAGE_PRE_CFS_DETAIL = "2201";
    String STAGE_POST_CFS_DETAIL = "2202";
    String STAGE_PRE_DBCFG_DETAIL = "2206";
    String STAGE_PRE_HACFG_DETAIL = "2207";
    String STAGE_POST_HACFG_DETAIL = "2208";
    /**
     * The remaining codes lie outside the 2000 to 2299 blocks: fixup, product, networks, baseline,
     * software home and the application cluster stages.
     */
    String FIXUP_DESC = "3102";
    String PRODUCT_DESC = "3105";
    String FIXUP_NO_EXEC_DESC = "3111";
    String NETWORKS_DESC = "3520";
    String COMP_BASELINE_DESC = "3600";
    String COMP_BASELINE_DETAIL = "3601";
    String SOFTWARE_HOME_DESC = "5008";
    String STAGE_POST_APPCLUSTER_DESC = "5100";
    String STAGE_POST_APPCLUSTER_DETAIL = "5101";
    String STAGE_PRE_APPCLUSTER_DESC = "5102";
    String STAGE_PRE_APPCLUSTER_DETAIL = "5103";
}
