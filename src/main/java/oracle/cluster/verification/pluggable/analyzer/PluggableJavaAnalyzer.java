package oracle.cluster.verification.pluggable.analyzer;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.engine.ResultSet;
import oracle.ops.verification.framework.engine.factory.data.ExecutableInfo;
import oracle.ops.verification.framework.util.VerificationUtil;

public interface PluggableJavaAnalyzer 
{
    // A reference to a MessageBundle object, for retrieving messages
    // from nls files.
    //
    static MessageBundle s_eMsgBundle =
        VerificationUtil.getMessageBundle("Prve");
    
    /**
     * Takes the per-node results and returns a new result set holding the analyzed status and
     * messages.
     */
    ResultSet analyze(ResultSet resultSet);
    
    /**
     * Supplies the executable's arguments before analyze is called.
     */
    void setExecutableInfo(ExecutableInfo execInfo);
}
