/*
 * Holds the three version strings that VerificationConstants republishes as CVF_VERSION,
 * SETUID_PROGRAM_VERSION and FRAMEWORK_VERSION.
 */
package oracle.ops.verification.framework;

/*
 * Verification Version
 */
public class VerificationVersion
{
    public static final String EXECTASK_VERSION = "06_20_18_i86pc";
    public static final String CVUQDISK_VERSION = "1.0.10-1";
    public static final String FRAMEWORK_VERSION = "12.2.0.1.0";
}
