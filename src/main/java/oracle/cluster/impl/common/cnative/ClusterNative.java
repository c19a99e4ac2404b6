package oracle.cluster.impl.common.cnative;

/**
 * Java side of the cluster stack's native CSS trace switch. The methods live in the srvmhas
 * native library, so call them only after NativeSystem.loadSRVMHASNativeLibrary() succeeded.
 */
public class ClusterNative
{
    /**
     * Calling either method before the library is loaded throws UnsatisfiedLinkError.
     */
    public static native void setupCSSNativeTrace();

    public static native void unsetupCSSNativeTrace();
}
