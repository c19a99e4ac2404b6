package oracle.ops.verification.framework.engine.factory.data;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * 
 * <p> This abstract class defines inspectors that perform additional analysis
 * on collected data to transform it into a pass/fail or determine the result
 * if the check is not binary.
 * </p>
 * 
 */
public abstract class DataComparator
{
    
    /**
     * Message bundle
     */
    protected static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prve");

    /**
     * <p>
     * This method analyzes the result and returns the analyzed result.
     * @param vfnResult the collected result
     * @return the analyzed result
     * @throws ResultAnalyzerException
     */
    public abstract ResultSet analyzeResult(ResultSet vfnResult)
            throws ResultAnalyzerException;
}
