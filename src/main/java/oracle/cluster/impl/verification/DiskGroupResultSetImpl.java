/*
 * Adds no members; it inherits all behaviour from the engine ResultSet and is typed as a
 * DiskGroupResultSet.
 */
package oracle.cluster.impl.verification;

import oracle.cluster.verification.DiskGroupResultSet;
import oracle.ops.verification.framework.engine.ResultSet;

public class DiskGroupResultSetImpl extends ResultSet
	implements DiskGroupResultSet {

}
