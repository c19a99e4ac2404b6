/*
 * Reads credential-domain attributes from a credential file, optionally narrowed to one section,
 * through a native call. The file and section are fixed at construction, either passed in or
 * copied from a parent domain. getAttributes hands them to CredNative.doGetDomainAttrsFile,
 * together with the inherited m_id and the requested keys, and that call fills a
 * CredentialsNativeResult. The native library is loaded on every getAttributes call before the
 * native method runs, and a failure status in the result becomes NotExistsException or
 * CredentialsException.
 */
package oracle.cluster.impl.credentials;

import java.util.List;
import java.util.Map;

import oracle.cluster.credentials.CredFileDomain;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCzMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

/**
 * CredFileDomain implementation class.
 */
public class CredFileDomainImpl extends BaseCredDomainImpl implements CredFileDomain   {
    private String m_credFile;   //credential file path name
    /**
     * Stays null when the single-argument constructor is used, and is then passed to the native
     * call as null.
     */
    private String m_section;    //section name

    /**
     * Constructor.
     * Use this constructor if the section is not required.
     */
    public CredFileDomainImpl(String credFile) {
        this.m_credFile = credFile;
    }

    /**
     * Constructor.
     * Use this constructor if the section is required.
     */
    public CredFileDomainImpl(String credFile, String section) {
        this.m_credFile = credFile;
        this.m_section = section;
    }

    /**
     * Constructor. Takes the credential file and section from the parent domain.
     */
    public CredFileDomainImpl(CredFileDomain parentDomain)
            throws CredentialsException, NotExistsException {
        // Any exception from the parent's getCredFile or getSection propagates out of this
        // constructor, so no object is returned in that case.
        this.m_parentDomain = parentDomain;
        this.m_credFile = parentDomain.getCredFile();
        this.m_section = parentDomain.getSection();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCredFile()
            throws CredentialsException, NotExistsException {
        return this.m_credFile;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSection()
            throws CredentialsException, NotExistsException {
        return this.m_section;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getAttributes(List<String> keyList)
            throws CredentialsException, NotExistsException {

        if (keyList == null ) {
            throw new CredentialsException(PrCcMsgID.INVALID_PARAM_VALUE, "keyList");
        }

        Map<String,String> attrMap = null;

        try {
            // Must precede the native call below, since a native method cannot run until its
            // library is loaded; a load failure is rethrown wrapped in CredentialsException.
            new SystemFactory().CreateSystem().loadSRVMHASNativeLibrary();
        } catch (NativeException ne) {
            throw new CredentialsException(ne);
        }

        // allocate credential data class for returned data
        CredentialsNativeResult credNativeResult = new CredentialsNativeResult();

        String[] attrKeys = null;
        // An empty list skips the native call, and the method returns the initial null rather than
        // an empty map.
        if (keyList != null && !keyList.isEmpty() ) {
            attrKeys = keyList.toArray(new String[keyList.size()]);

            // call native method
            CredNative.doGetDomainAttrsFile(this.m_id, attrKeys, m_credFile, m_section, credNativeResult);

            if (!credNativeResult.getBooleanResult()) {
                Trace.out("result is not successful");
                // still get more error information
                String errorString = credNativeResult.getOSString();
                Trace.out("Returned code: " + credNativeResult.getOSErrCode() +
                        " - " + credNativeResult.getStringResult());
                Trace.out("Error message: " + errorString);

                int retCode = credNativeResult.getOSErrCode();
                // Only NOT_EXISTS (4) becomes NotExistsException. Any other failure code gives a
                // CredentialsException whose detail is the OS string, or the result string when
                // the OS string is null. Both messages name m_path when it is set and m_target
                // otherwise.
                if (retCode == CredNative.NOT_EXISTS) {
                    throw new NotExistsException(PrCzMsgID.CRED_DOMAIN_GET_ATTR_NOTFOUND, ((m_path != null) ? m_path : m_target));
                } else {
                    throw new CredentialsException(PrCzMsgID.CRED_DOMAIN_GET_ATTR_FAILED, ((m_path != null) ? m_path : m_target),
                            (errorString != null) ? errorString : credNativeResult.getStringResult());
                }
            }
            attrMap = credNativeResult.getAttrMap();
        }

        return attrMap;
    }

}
