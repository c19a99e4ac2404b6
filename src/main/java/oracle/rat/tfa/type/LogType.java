/*
 * Pairs a log type with a database name; both start as empty strings, so the getters return ""
 * rather than null until set.
 */
package oracle.rat.tfa.type;

public class LogType {
    
    private String logType = "";
    private String dbName  = "";
    
    public void setLogType(String logType) {
        this.logType = logType;
    }
    
    public void setDbName(String dbName) {
        this.dbName = dbName;
    }
    
    public String getLogType() {
        return logType;
    }
    
    public String getDbName() {
        return dbName;
    }

}
