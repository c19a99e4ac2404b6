/*
 * A Result keyed by a database unique name, which is stored in the node slot of Result and read
 * back by getDbUniqueName.
 */
package oracle.ops.verification.framework.engine;

public class DatabaseResult extends Result
{
    public DatabaseResult(String dbUniqueName)
    {
        super(dbUniqueName);
    }
    
    public DatabaseResult(String dbUniqueName, int status)
    {
        super(dbUniqueName, status);
    }
    
    public String getDbUniqueName()
    {
        return super.getNode();
    }
}
