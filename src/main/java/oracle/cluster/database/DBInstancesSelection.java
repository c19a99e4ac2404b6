/*
 * Stops a selected set of database instances, either plainly or with DatabaseStopArgs, and returns
 * a map from strings to string lists.
 */
package oracle.cluster.database;

import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.CompositeOperationException;

public interface DBInstancesSelection
{
  /**
   * Has no modifiers, yet as an interface member it is still public and abstract like the overload
   * below.
   */
  Map<String,List<String>>stop() throws AlreadyStoppedException,
                                        CompositeOperationException,
                                        DatabaseException;

  public abstract Map<String,List<String>>stop(DatabaseStopArgs stopArgs)
    throws InvalidArgsException, AlreadyStoppedException,
    CompositeOperationException, DatabaseException;

}
