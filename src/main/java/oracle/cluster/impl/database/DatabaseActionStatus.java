package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.crs.ActionStatus;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.impl.crs.ActionStatusImpl;
import oracle.cluster.resources.PrCtMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * Represents the execution status of typed action executed on a Database.<br>
 * <br>It has the functionality to add success messages, warning messages and error messages
 * as the execution status messages are obtained. <br> This object, primarily,
 * can be used in two ways. <br>1. To find the list of messages obtained from execution of a particular Database action.
 * <br>2. To find whether the given action succeeded or failed, and if failed then the root cause.
 */
public class DatabaseActionStatus extends ActionStatusImpl implements ActionStatus{

    // Keeps track of the reason for an exception.
    public static final int ERROR_GENERIC = 100;
    /**
     * These ids are keys into the error message map; callers look errors up by the same id.
     */
    public static final int ERROR_INCOMPATIBLE_OPTION = 101;

    /**
     * Constructor.
     */
    DatabaseActionStatus() {
    }

    /**
     * Sets success message
     * @param msg the success message indicating the status of action taken on the database.
     */
    public void setMessage(String msg){
        Trace.out("DB Action success message:" + msg);
        m_sucMsg.add(msg);
    }

    /**
     * List of success messages received for an action requested on the database.
     * @return the list of success messages for the requested action.
     */
    public List<String> getMessage(){
        return m_sucMsg;
    }

     /**
     * Sets warning message
     * @param msg the warning message resulting from the action.
     */
    public void setWarning(String msg){
        Trace.out("Setting Warning to true");
        m_isWarning = true;
        m_warnMsg.add(msg);
    }

    /**
     * Sets Error message. The error type is represent by the error constant defined in this class.
     * @param errorID the error ID
     * @param msg the error message
     */
    public void setError(int errorID, String msg) {
        m_isError = true;
        List<String> errors = m_errorMsg.get(errorID);
        if (errors == null) {
            errors = new ArrayList<String>();
            m_errorMsg.put(errorID, errors);
        }
        errors.add(msg);
    }

    /**
     * Returns the error messages received for an errorID, concatenated
     * @param errorID the error ID
     * @return the concatenated error messages, or an empty string if there are none
     */
    public String getErrorMessage(int errorID) {
        String failedMsg = "";
        List<String> errors = m_errorMsg.get(errorID);
        if (errors == null || errors.isEmpty()) {
            return "";
        }

        for (String err : errors) {
            // The messages are joined with no separator in between.
            failedMsg += err;
        }

        return failedMsg;
    }

    /**
     * Checking there is error msg of specified error id.
     * @param errorID error id
     * @return whether there is an error of that id or not
     */
    public boolean isError(int errorID) {
        // This needs both the error flag and an entry for that id, so setError is the only way to
        // make it true.
        return (m_isError && m_errorMsg.containsKey(errorID)) ? true : false;
    }

    // Retrieve value of some name from the last success message.
    private String getValue(String key){

        // Only the last success message is searched. The key is used as a regex, and the value
        // begins two characters after the match, skipping "={". For example "session_count={5}"
        // gives "5".
        String msg = m_sucMsg.get(m_sucMsg.size() - 1);
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(msg);
        String value = null;
        if (matcher.find()) {
            int close = msg.indexOf('}', matcher.end());
            // This assumes a '}' follows the key; without one, close is -1 and substring throws.
            value = msg.substring(matcher.end()+2, close);
            Trace.out( key + " : " + value);
        }

        return value;
    }

    // Validate the format of drain action.
    // If it has an unexpected format, this action doesn't know whether the action was success or not.
    // So unexpected internal error is returned by throwing exception.
    private void validateDrainResult() throws DatabaseException {
        // Only the first success message is checked, so an empty message list makes get(0) throw
        // IndexOutOfBoundsException.
        String regex = "#@result\\[\\d\\]: (.*=\\{.*\\}(\\s)*)+";
        if (!m_sucMsg.get(0).matches(regex)) {
            throw new DatabaseException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DatabaseActionStatus-validateDrainResult");
        }
    }


    /*
     * This method would check for the is_java_service value
     * in the result message of the isJavaService action.
     * Returns true if the value in "is_java_service={...}"
     * is true, and false otherwise.
     *
     * Out: boolean
     *
     */
    protected boolean getIsJavaServiceStatus() throws DatabaseException {

        final String regex = "#@result\\[\\d\\]: (.*=\\{.*\\}(\\s)*)+";
        final String IS_JAVA_KEY = "is_java_service";

        // This reads the first message, while getValue reads the last; they are the same only when
        // a single message was received.
        String msgStr = m_sucMsg.get(0);

        if( msgStr == null || msgStr.length() == 0 ) {
            Trace.out("Null or empty pattern obtained");
            throw new DatabaseException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DatabaseActionStatus-isJavaServiceActionErr00");
        }

        if (msgStr.matches(regex) && msgStr.contains(IS_JAVA_KEY) ){
            String val = getValue(IS_JAVA_KEY);
            if( val == null || val.length() == 0 ) {
                Trace.out("Obtained result did not have true or false");
                throw new DatabaseException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DatabaseActionStatus-isJavaServiceActionErr02");
            }

            // Trim surrounding whitespace before parsing the boolean
            return (Boolean.valueOf(val.trim())).booleanValue() ;
        }
        Trace.out("Pattern of the obtained result did not match expected format");
        throw new DatabaseException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "DatabaseActionStatus-isJavaServiceActionErr01");
    }

    /**
     * This method is used to obtain the number of current sessions on service from the result of drain operation.
     * @return the session count as an integer, or null if not present.
     */
    protected Integer getSessionCount() throws DatabaseException {
        validateDrainResult();
        String val = getValue("session_count");
        // A value that is not a number makes parseInt throw NumberFormatException.
        return val != null ? Integer.valueOf(Integer.parseInt(val.trim())) : null;
    }

    /**
     * This method is used to obtain the error message if any from the result of drain operation.
     * @return the error message, or null if there is no error
     */
    protected String getDrainError() throws DatabaseException {
        validateDrainResult();
        String errMsg = null;
        if (m_isError) {
            // The error value is read only after setError was called on this status.
            validateDrainResult();
            errMsg = getValue("error");
            Trace.out("err msg = " + errMsg);
        }
        return errMsg;
    }
}
