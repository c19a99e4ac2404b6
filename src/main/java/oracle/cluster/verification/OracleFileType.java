package oracle.cluster.verification;

import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * <p>
 * Class contains the various file types used by different Oracle software.
 * </p>
 */
public enum OracleFileType
{

    /**
     * The descriptions are looked up from the message bundle once, when the enum class is first
     * loaded.
     */
    RAC_SOFTWARE("def_rac_software_nfs_options",
            VerificationUtil.getMessageBundle("Prvf").getMessage("10400", false)),
    RAC_DATA_FILES("def_rac_data_nfs_options",
            VerificationUtil.getMessageBundle("Prvf").getMessage("10401", false)),
    RAC_OCR_VDISK("def_rac_ocr_vdisk_nfs_options",
            VerificationUtil.getMessageBundle("Prvf").getMessage("10402", false)),
    SI_SOFTWARE("def_si_software_nfs_options",
            VerificationUtil.getMessageBundle("Prvf").getMessage("10403", false)),
    SI_DATA_FILES("def_si_data_nfs_options",
            VerificationUtil.getMessageBundle("Prvf").getMessage("10404", false)),
    /**
     * ASM shares the RAC data files NFS option property, so both get the same options.
     */
    ASM("def_rac_data_nfs_options",
            VerificationUtil.getMessageBundle("Prvg").getMessage("0750", false)),;

    private String m_adminPropertyName;

    // File type description most suitable for external users
    private String m_fileTypeDesc;

    // Creates an instance of enum and provides appropriate description for each
    // of its constants.
    OracleFileType(String propertyName, String fileTypeDesc)
    {
        m_adminPropertyName = propertyName;
        m_fileTypeDesc = fileTypeDesc;
    }

    // Returns the name of the property (present in the admin data file) that
    // contains nfs options for the required file type.
    public String getAdminDataPropertyName()
    {
        return m_adminPropertyName;
    }

    public String getFileTypeDesc()
    {
        return m_fileTypeDesc;
    }
}
