package oracle.cluster.verification.util;

/**
 * Collection groups are the groups of the collections. The same collection can
 * belong to more than one group.
 * 
 * 
 */
public enum CollectionGroup {

    /** Collection group for PREREQ_CRS_INST */
    PREREQ_CRS_INST("STAGE_PRE_CRSINST"),
    /** Collection group for BESTPRACTICE_PRE_CRS_INST */
    BESTPRACTICE_PRE_CRS_INST("BESTPRACTICE_PRE_CRS_INST"),
    /** Collection group for POSTREQ_CRS_INST */
    POSTREQ_CRS_INST("STAGE_POST_CRSINST"),
    /** Collection group for BESTPRACTICE_POSTREQ_CRS_INST */
    BESTPRACTICE_POSTREQ_CRS_INST("BESTPRACTICE_POSTREQ_CRS_INST"),
    /** Collection group for PREREQ_DB_INST */
    PREREQ_DB_INST("STAGE_PRE_DBINST"),
    /** Collection group for PREREQ_DB_CONFIG */
    PREREQ_DB_CONFIG("STAGE_PRE_DBCONFIG"),
    /** Collection group for POSTREQ_DB_CONFIG */
    POSTREQ_DB_CONFIG("STAGE_POST_DBCONFIG"),
    /** Collection group for BESTPRACTICE_POSTREQ_DB_CONFIG */
    BESTPRACTICE_POSTREQ_DB_CONFIG("BESTPRACTICE_POSTREQ_DB_CONFIG"),
    /** Collection group for PREREQ_SI_HA_INST */
    PREREQ_SI_HA_INST("STAGE_PRE_SIHAINST"),
    /** Collection group for PREREQ_SI_HA_CONFIG */
    PREREQ_SI_HA_CONFIG("STAGE_PRE_SIHACONFIG"),
    /** Collection group for POSTREQ_SI_HA_CONFIG */
    POSTREQ_SI_HA_CONFIG("STAGE_POST_SIHACONFIG"),
    /** Collection group for BESTPRACTICE_POSTREQ_SI_HA_CONFIG */
    BESTPRACTICE_POSTREQ_SI_HA_CONFIG("BESTPRACTICE_POSTREQ_SI_HA_CONFIG"),
    /** Collection group for PREREQ_SI_DB_INST */
    PREREQ_SI_DB_INST("STAGE_PRE_SIDBINST"),
    /** Collection group for PREREQ_SI_DB_CONFIG */
    PREREQ_SI_DB_CONFIG("STAGE_PRE_SIDBCONFIG"),
    /** Collection group for PREREQ_CFS_SETUP */
    PREREQ_CFS_SETUP("STAGE_PRE_CFS_SETUP"),
    /** Collection group for POSTREQ_CFS_SETUP */
    POSTREQ_CFS_SETUP("STAGE_POST_CFS_SETUP"),
    /** Collection group for POSTREQ_HWOS_SETUP */
    POSTREQ_HWOS_SETUP("STAGE_POST_HWOS_SETUP"),
    /** Collection group for PREREQ_RACNODE_ADD */
    PREREQ_RACNODE_ADD("STAGE_PRE_RACNODE_ADD"),
    /** Collection group for PREREQ_NODE_ADD */
    PREREQ_NODE_ADD("STAGE_PRE_NODE_ADD"),
    /** Collection group for POSTREQ_NODE_ADD */
    POSTREQ_NODE_ADD("STAGE_POST_NODE_ADD"),
    /** Collection group for POSTREQ_NODE_DEL */
    POSTREQ_NODE_DEL("STAGE_POST_NODE_DEL"),
    /** Collection group for SYSREQ_CRS */
    SYSREQ_CRS("COMP_SYS_CRS"),
    /** Collection group for SYSREQ_DB */
    SYSREQ_DB("COMP_SYS_DB"),
    /** Collection group for PREREQ_USM_CONFIG */
    PREREQ_USM_CONFIG("STAGE_PRE_USM_CONFIG"),
    /** Collection group for POSTREQ_USM_CONFIG */
    POSTREQ_USM_CONFIG("STAGE_POST_USM_CONFIG"),
    /** Collection group for SYSREQ_SI_HA */
    SYSREQ_SI_HA("COMP_SYS_SI_HA"),
    /** Collection group for SYSREQ_SI_DB */
    SYSREQ_SI_DB("COMP_SYS_SI_DB"),
    /** Collection group for PREREQ_FARM_HEALTH */
    PREREQ_FARM_HEALTH("COMP_FARM_HEALTH"),
    /** Collection group for DB_INIT_PARAMETER_COLLECTION */
    DB_INIT_PARAMETER_COLLECTION("DB_INIT_PARAMETER_COLLECTION"),
    /** Collection group for NETWORK_COLLECTION */
    NETWORK_COLLECTION("NETWORK_COLLECTION"),
    /** Collection group for STORAGE_COLLECTION */
    STORAGE_COLLECTION("STORAGE_COLLECTION"),
    /** Collection group for CRS_MODEL_COLLECTION */
    CRS_MODEL_COLLECTION("CRS_MODEL_COLLECTION"),
    /** Collection group for OHASD_MODEL_COLLECTION */
    OHASD_MODEL_COLLECTION("OHASD_MODEL_COLLECTION"),
    /** Collection group for CRS_SOFTWARE_COLLECTION */
    CRS_SOFTWARE_COLLECTION("CRS_SOFTWARE_COLLECTION"),
    /** Collection group for DB_SOFTWARE_COLLECTION */
    DB_SOFTWARE_COLLECTION("DB_SOFTWARE_COLLECTION"),
    /** Collection group for OCR_COLLECTION */
    OCR_COLLECTION("OCR_COLLECTION"),
    /** Collection group for GPNP_COLLECTION */
    GPNP_COLLECTION("GPNP_COLLECTION"),
    /** Collection group for OS_COLLECTIONS */
    OS_COLLECTIONS("OS_COLLECTIONS"),
    /** Collection group for OS_PACKAGES */
    OS_PACKAGES("OS_PACKAGES"),
    /** Collection group for OS_PATCHES */
    OS_PATCHES("OS_PATCHES"),
    /** Collection group for OS_KERNEL_PARAMS  */
    OS_KERNEL_PARAMS("OS_KERNEL_PARAMS"),
    /** Collection group for ENVIRONMENT_VARIABLES */
    ENVIRONMENT_VARIABLES("ENVIRONMENT_VARIABLES"),
    /** Collection group for OS_RESOURCE_LIMITS */
    OS_RESOURCE_LIMITS("OS_RESOURCE_LIMITS"),
    /** Collection group for ENVIRONMENT_VARIABLES_FOR_CRSD */
    ENVIRONMENT_VARIABLES_FOR_CRSD("ENVIRONMENT_VARIABLES_FOR_CRSD"),
    /** Collection group for OS_RESOURCE_LIMITS_FOR_CRSD */
    OS_RESOURCE_LIMITS_FOR_CRSD("OS_RESOURCE_LIMITS_FOR_CRSD"),
    /** Collection group for INITTAB_ENTRIES */
    INITTAB_ENTRIES("INITTAB_ENTRIES"),
    /** Collection group for ASM_INIT_PARAMETER_COLLECTION */
    ASM_INIT_PARAMETER_COLLECTION("ASM_INIT_PARAMETER_COLLECTION"),
    /** Collection group for COMP_ASM collection */
    COMPONENT_ASM_INTEGRITY("COMP_ASM"),
    /** Collection group for COMP_ASM_INTEGRITY collection */
    COMP_ASM_INTEGRITY("COMP_ASM_INTEGRITY"),
    /** Collection group for BESTPRACTICE_ASM */
    BESTPRACTICE_ASM("BESTPRACTICE_ASM"),
    /** Collection group for ASM Disk Group Configuration **/
    ASM_DISK_GROUP_CONFIGURATION_COLLECTION("ASM_DISK_GROUP_CONFIGURATION_COLLECTION"),
    /** Collection group for CRS_PATCH_COLLECTION **/
    CRS_PATCH_COLLECTION("CRS_PATCH_COLLECTION"),
    /** Collection group for DB_PATCH_COLLECTION **/
    DB_PATCH_COLLECTION("DB_PATCH_COLLECTION");

    /**
     * Each group's id is set once by the constructor. It is the string that getById looks up. Many
     * ids equal the matching VerificationType id.
     */
    private String m_id = null;

    // Private constructor
    private CollectionGroup(String id) {
        m_id = id;
    }

    /**
     * Get the id for the collection group
     */
    public String getID() {
        return m_id;
    }

    /**
     * Get the collection group object by its VERIFICATION type
     * 
     * @param vType Verification type
     */
    public static CollectionGroup getCollectionGroup(VerificationType vType) {
        // Each case maps a verification type to the collection group of the same name, so the
        // constant names in the two enums must stay in step.
        CollectionGroup collGroup = null;
        // A null vType makes this switch throw NullPointerException, because the switch reads the
        // enum's ordinal.
        switch (vType) {
        case PREREQ_CRS_INST:
            collGroup = PREREQ_CRS_INST;
            break;
        case BESTPRACTICE_PRE_CRS_INST:
            collGroup = BESTPRACTICE_PRE_CRS_INST;
            break;
        case POSTREQ_CRS_INST:
            collGroup = POSTREQ_CRS_INST;
            break;
        case BESTPRACTICE_POSTREQ_CRS_INST:
            collGroup = BESTPRACTICE_POSTREQ_CRS_INST;
            break;
        case PREREQ_DB_INST:
            collGroup = PREREQ_DB_INST;
            break;
        case PREREQ_DB_CONFIG:
            collGroup = PREREQ_DB_CONFIG;
            break;
        case POSTREQ_DB_CONFIG:
            collGroup = POSTREQ_DB_CONFIG;
            break;
        case BESTPRACTICE_POSTREQ_DB_CONFIG:
            collGroup = BESTPRACTICE_POSTREQ_DB_CONFIG;
            break;
        case PREREQ_SI_HA_INST:
            collGroup = PREREQ_SI_HA_INST;
            break;
        case PREREQ_SI_HA_CONFIG:
            collGroup = PREREQ_SI_HA_CONFIG;
            break;
        case POSTREQ_SI_HA_CONFIG:
            collGroup = POSTREQ_SI_HA_CONFIG;
            break;
        case BESTPRACTICE_POSTREQ_SI_HA_CONFIG:
            collGroup = BESTPRACTICE_POSTREQ_SI_HA_CONFIG;
            break;
        case PREREQ_SI_DB_INST:
            collGroup = PREREQ_SI_DB_INST;
            break;
        case PREREQ_SI_DB_CONFIG:
            collGroup = PREREQ_SI_DB_CONFIG;
            break;
        case PREREQ_CFS_SETUP:
            collGroup = PREREQ_CFS_SETUP;
            break;
        case POSTREQ_CFS_SETUP:
            collGroup = POSTREQ_CFS_SETUP;
            break;
        case POSTREQ_HWOS_SETUP:
            collGroup = POSTREQ_HWOS_SETUP;
            break;

        case PREREQ_RACNODE_ADD:
            collGroup = PREREQ_RACNODE_ADD;
            break;
        case PREREQ_NODE_ADD:
            collGroup = PREREQ_NODE_ADD;
            break;
        case POSTREQ_NODE_ADD:
            collGroup = POSTREQ_NODE_ADD;
            break;
        case POSTREQ_NODE_DEL:
            collGroup = POSTREQ_NODE_DEL;
            break;
        case SYSREQ_CRS:
            collGroup = SYSREQ_CRS;
            break;
        case SYSREQ_DB:
            collGroup = SYSREQ_DB;
            break;
        case PREREQ_USM_CONFIG:
            collGroup = PREREQ_USM_CONFIG;
            break;
        case POSTREQ_USM_CONFIG:
            collGroup = POSTREQ_USM_CONFIG;
            break;
        case SYSREQ_SI_HA:
            collGroup = SYSREQ_SI_HA;
            break;
        case SYSREQ_SI_DB:
            collGroup = SYSREQ_SI_DB;
            break;
        case PREREQ_FARM_HEALTH:
            collGroup = PREREQ_FARM_HEALTH;
            break;
        case OS_COLLECTIONS:
            collGroup = OS_COLLECTIONS;
            break;
        // COMPONENT_ASM_INTEGRITY maps to the group with id "COMP_ASM", not to COMP_ASM_INTEGRITY,
        // even though the verification type's own id is "COMP_ASM_INTEGRITY".
        case COMPONENT_ASM_INTEGRITY:
            collGroup = COMPONENT_ASM_INTEGRITY;
            break;
        case BESTPRACTICE_ASM:
            collGroup = BESTPRACTICE_ASM;
            break;
        // Every verification type without a case falls back to PREREQ_CRS_INST, for example
        // PREREQ_DB_PROV, the COMPONENT_* checks other than ASM, STAGE and NONE. This method
        // therefore never returns null, and callers cannot tell a real match from the fallback.
        default:
            collGroup = PREREQ_CRS_INST;
        }
        return collGroup;
    }

    /**
     * Get the collection group object by its id
     * 
     * @param id Collection group id
     */
    public static CollectionGroup getById(String id) {
        // Null, empty or all-blank ids return null before the search starts. Ids that are not
        // blank are not trimmed, so " COMP_ASM" with a leading space matches nothing.
        if (id == null || id.trim().length() <= 0) {
            return null;
        }
        // A linear scan over about fifty constants runs on every call.
        CollectionGroup[] all = CollectionGroup.values();

        for (CollectionGroup group : all) {
            // The match is exact and case-sensitive, unlike VerificationType.getType, which
            // ignores case. If two constants ever shared an id, the first one in declaration order
            // would win.
            if (group.m_id.equals(id)) {
                return group;
            }
        }
        // An id with no matching group gives null. getCollectionGroup gives a default instead.
        return null;
    }
}
