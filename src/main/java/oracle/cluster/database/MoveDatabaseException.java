/*
 * Abstract base for failures of moving databases: constructors forward to SoftwareModuleException,
 * while subclasses supply per-node results through the abstract accessors. A caller can walk
 * getNodes, then getFailedDBNames for each node, then getFailureCause for each database and node
 * pair; an unknown identifier raises NoSuchIdentifierException.
 */
package oracle.cluster.database;

import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NoSuchIdentifierException;
import oracle.ops.mgmt.nls.MessageKey;

public abstract class MoveDatabaseException extends SoftwareModuleException
{
  public MoveDatabaseException(MessageKey key, Object... args)
  {
    super(key, args);
  }

  public MoveDatabaseException(MessageKey key, Exception cause, Object... args)
  {
    super(key, cause, args);
  }

  public MoveDatabaseException(Exception cause)
  {
    super(cause);
  }

  public abstract List<String> getNodes();

  public abstract List<String> getFailedDBNames(String node)
    throws NoSuchIdentifierException;

  public abstract Exception getFailureCause(String db, String node)
    throws NoSuchIdentifierException;

  public abstract long getCreationTime();

  public abstract String getReport();

  public enum Operation
  {
    /**
     * toString gives the mixed-case label rather than the constant name, so START prints as
     * "Start".
     */
    START("Start"), STOP("Stop");
    private String m_op;

    private Operation(String op)
    {
      m_op = op;
    }

    public String toString()
    {
      return m_op;
    }
  }

}
