package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.FilterFactoryImpl;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.crs.cops.ExpressionFilter;
import oracle.cluster.impl.crs.cops.SimpleFilter;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Builds CRS resource filters for database and service queries. Every CRSException from building a
 * filter is rethrown wrapped in DatabaseException, and blank or null-containing inputs fail with
 * InvalidArgsException.
 */
public class DBFilterFactory {

	public static Filter getFilter4OracleHome(String oracleHome)
			throws InvalidArgsException, DatabaseException {

		if ((oracleHome == null) || (oracleHome.trim().isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OracleHome");
		}

		// Unix uses exact EQ, other systems use case-insensitive EQI for the home path.
		try {
			// home paths compare case-insensitively on non-Unix systems
			boolean isUnix = new SystemFactory().CreateSystem()
					.isUnixSystem();
			return new SimpleFilter(
					isUnix ? Filter.Comparator.EQ : Filter.Comparator.EQI,
					ResourceType.Database.ORACLE_HOME.name(), oracleHome.trim());
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	public static Filter getFilter4OldOracleHome(String oldOracleHome)
			throws InvalidArgsException, DatabaseException {

		if ((oldOracleHome == null) || (oldOracleHome.trim().isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OldOracleHome");
		}

		try {
			// Same platform rule as the current-home filter, applied to the ORACLE_HOME_OLD
			// attribute.
			boolean isUnix = new SystemFactory().CreateSystem()
					.isUnixSystem();
			return new SimpleFilter(
					isUnix ? Filter.Comparator.EQ : Filter.Comparator.EQI,
					ResourceType.Database.ORACLE_HOME_OLD.name(), oldOracleHome
							.trim());
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}

	}

	public static Filter getFilter4DatabasesInHome(String oracleHome)
			throws InvalidArgsException, DatabaseException {

		if ((oracleHome == null) || (oracleHome.trim().isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4DatabasesInHome");
		}

		try {
			Filter dbTypeFilter = FilterFactoryImpl
					.getFilter4ResourceType((ResourceType.Database.NAME
							.toString()));
			Filter homeFilter = getFilter4OracleHome(oracleHome);
			return new ExpressionFilter(Filter.Operator.AND, dbTypeFilter,
					homeFilter);
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}

	}

	public static Filter getFilter4DatabasesRunningInHome(String oracleHome)
			throws InvalidArgsException, DatabaseException {

		if ((oracleHome == null) || (oracleHome.trim().isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4DatabasesRunningInHome");
		}

		try {

			Filter dbInHomeFilter = getFilter4DatabasesInHome(oracleHome);
			Filter stateFilter = FilterFactoryImpl.getFilter4RunningState();
			// STATE_DETAILS must end with "HOME=<home>", so a database only matches if it runs
			// from this home, not just if it is registered with it. The home is not trimmed here,
			// unlike in the attribute filter.
			Filter stateDetailsFilter = new SimpleFilter(
					Filter.Comparator.ENDS_WITH,
					ResourceLiterals.STATE_DETAILS.name(), "HOME="
							+ oracleHome);
			Filter ret = new ExpressionFilter(Filter.Operator.AND,
					dbInHomeFilter, stateFilter);
			ret = new ExpressionFilter(Filter.Operator.AND, ret,
					stateDetailsFilter);
			return ret;
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}

	}

	/**
	 * Matches databases whose old home equals the given path and whose running state details still
	 * name that old home.
	 */
	public static Filter getFilter4DatabasesRunningFromOldHome(String oldHome)
			throws InvalidArgsException, DatabaseException {

		if ((oldHome == null) || (oldHome.trim().isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4DatabasesRunningFromOldHome");
		}
		try {
			Filter dbTypeFilter = FilterFactoryImpl
					.getFilter4ResourceType(ResourceType.Database.NAME
							.toString());
			Filter dbOldHomeFilter = getFilter4OldOracleHome(oldHome);
			Filter stateFilter = FilterFactoryImpl.getFilter4RunningState();
			Filter stateDetailsFilter = new SimpleFilter(
					Filter.Comparator.ENDS_WITH,
					ResourceLiterals.STATE_DETAILS.name(), "HOME=" + oldHome);
			Filter ret = new ExpressionFilter(Filter.Operator.AND,
					dbOldHomeFilter, stateFilter);
			ret = new ExpressionFilter(Filter.Operator.AND, ret,
					stateDetailsFilter);
			ret = new ExpressionFilter(Filter.Operator.AND, ret, dbTypeFilter);
			return ret;
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Matches the named databases registered in the home either as current or as old home, for
	 * example to check that all listed databases share one home.
	 */
	public static Filter getFilter2ValidateDatabasesInSameHome(
			String oracleHome, List<String> dbNames)
			throws InvalidArgsException, DatabaseException {

		if ((oracleHome == null) || (oracleHome.trim().isEmpty())
				|| (dbNames == null) || (dbNames.isEmpty())
				|| (dbNames.contains(null))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4ValidatingMoveDatabasesInput");
		}

		try {
			Filter prevHomeFilter = getFilter4OldOracleHome(oracleHome.trim());
			Filter currHomeFilter = getFilter4OracleHome(oracleHome.trim());
			Filter dbTypeFilter = FilterFactoryImpl
					.getFilter4ResourceType((ResourceType.Database.NAME
							.toString()));
			Filter dbNamesFilter = getFilter4DatabaseNames(dbNames);
			Filter ret = new ExpressionFilter(Filter.Operator.OR,
					currHomeFilter, prevHomeFilter);
			ret = new ExpressionFilter(Filter.Operator.AND, ret, dbTypeFilter);
			ret = new ExpressionFilter(Filter.Operator.AND, ret, dbNamesFilter);
			return ret;
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	public static Filter getFilter4DatabasesOfVersion(String version)
			throws InvalidArgsException, DatabaseException {

		if ((version == null) || (version.trim().isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4DatabasesOfVersion");
		}

		try {
			Filter dbTypeFilter = FilterFactoryImpl
					.getFilter4ResourceType((ResourceType.Database.NAME
							.toString()));
			Filter verFilter = FilterFactoryImpl.getFilter4Version(version);
			return new ExpressionFilter(Filter.Operator.AND, dbTypeFilter,
					verFilter);
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Builds (db1 OR db2 ...) AND node, per node, and ORs the nodes together. A node whose list is
	 * empty yields a null name part inside the AND, and a null list throws NullPointerException.
	 */
	public static Filter getFilter4DatabasesOnNodes(
			Map<String, List<DatabaseFactoryImpl.DBInstanceDetails>> dbs)
			throws InvalidArgsException, DatabaseException

	{
		if ((dbs == null) || (dbs.isEmpty())) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4DatabasesOnNodes");
		}
		try {
			Filter ret = null;

			// for all nodes
			for (String nodeName : dbs.keySet()) {

				Trace.out("getFilter4DatabasesOnNodes-node = " + nodeName);

				Filter nodeFilter = FilterFactoryImpl
						.getFilter4InstancesOnNode(
								ResourceType.Database.NAME.toString(), nodeName);

				List<DatabaseFactoryImpl.DBInstanceDetails> insts = dbs
						.get(nodeName);

				Filter wrk = null;
				// for all databases running on node
				for (DatabaseFactoryImpl.DBInstanceDetails inst : insts) {
					String dbName = inst.getDatabaseName();
					Trace.out("getFilter4DatabasesOnNodes-dbName = " + dbName);
					// filter on the database resource name
					Filter dbNameFilter = new SimpleFilter(
							Filter.Comparator.EQ,
							ResourceType.Database.NAME.name(),
							DatabaseFactory.getDatabaseResourceName(dbName));
					wrk = wrk == null ? dbNameFilter : new ExpressionFilter(
							Filter.Operator.OR, dbNameFilter, wrk);

				}

				// add database names filter and node filter
				wrk = new ExpressionFilter(Filter.Operator.AND, wrk, nodeFilter);
				// final filter for the node
				ret = ret == null ? wrk : new ExpressionFilter(
						Filter.Operator.OR, ret, wrk);
			}
			Trace.out("getFilter4DatabasesOnNodes-Filter = " + ret.toString());
			return ret;
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	public static Filter getFilter4OnlineSvcs(List<String> dbNames)
			throws InvalidArgsException, DatabaseException {
		if ((dbNames == null) || (dbNames.isEmpty()) || (dbNames.contains(null))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OnlineSvcs2-error1");
		}

		return internalGetFilter4OnlineSvcs(dbNames, null);
	}

	public static Filter getFilter4OnlineSvcs(List<String> dbNames,
			List<String> nodes) throws InvalidArgsException, DatabaseException {
		if ((dbNames == null) || (dbNames.isEmpty()) || (dbNames.contains(null))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OnlineSvcs3-error1");
		}

		if ((nodes == null) || (nodes.isEmpty()) || (nodes.contains(null))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OnlineSvcs3-error2");
		}

		return internalGetFilter4OnlineSvcs(dbNames, nodes);
	}

	/**
	 * Prepare Filter for finding all the services for the Databases in a List
	 * 
	 * Create a filter for finding online services for Databases
	 * <ul>
	 * <li> resname startswith 'ora.&lt;database name&gt;.'
	 * <li> state contains ONLINE
	 * <li> type is the service resource type
	 * <li> last server is one of the nodes, if nodes are given
	 * </ul>
	 * 
	 * @param dbNames
	 * @param nodes
	 * @return Filter for above criteria
	 * @throws InvalidArgsException
	 * @throws DatabaseException
	 */
	static Filter internalGetFilter4OnlineSvcs(List<String> dbNames,
			List<String> nodes) throws InvalidArgsException, DatabaseException {

		// A null list means no restriction; a non-null list must be non-empty and free of nulls.
		// The public overloads reject null before reaching here.
		if ((dbNames != null) && ((dbNames.isEmpty()) || (dbNames.contains(null)))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OnlineSvcs3-error1");
		}

		if ((nodes != null) && ((nodes.isEmpty()) || (nodes.contains(null)))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4OnlineSvcs3-error2");
		}

		try {
			Filter svcsFilter = null;

			if (dbNames != null) {
				for (String dbName : dbNames) {
					// Service names are "ora.<db>." prefixed with the database name lowercased,
					// e.g. "PROD" gives prefix "ora.prod.".
					Filter nameFilter = new SimpleFilter(
							Filter.Comparator.STARTS_WITH,
							ResourceType.Service.NAME.name(), "ora."
									+ dbName.toLowerCase() + '.');

					svcsFilter = (svcsFilter == null) ? nameFilter
							: new ExpressionFilter(Filter.Operator.OR,
									svcsFilter, nameFilter);
				}
			}
			// With no database names the running-state filter alone starts the expression.
			svcsFilter = (svcsFilter == null) ? FilterFactoryImpl
					.getFilter4RunningState() : new ExpressionFilter(
					Filter.Operator.AND, svcsFilter, FilterFactoryImpl
							.getFilter4RunningState());
			Filter typeFilter = FilterFactoryImpl
					.getFilter4ResourceType((ResourceType.Service.NAME
							.toString()));

			svcsFilter = new ExpressionFilter(Filter.Operator.AND, svcsFilter,
					typeFilter);
			if (nodes != null) {
				svcsFilter = new ExpressionFilter(Filter.Operator.AND,
						svcsFilter, getFilter4Nodes(nodes));
			}

			Trace.out("getFilter4OnlineSvcs3-Filter = " + svcsFilter.toString());
			return svcsFilter;
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Retrieve services on a database
	 * 
	 * @param dbName
	 *            database resource name
	 * @return resource filter
	 * @throws DatabaseException
	 */
	public static Filter getServices4DB(final String dbName)
			throws DatabaseException {
		return (getServicesOnDatabase(dbName, null));
	}

	/**
	 * Retrieve the listed services on a database
	 * 
	 * @param dbName
	 *            database resource name
	 * @param svcNames
	 *            service names
	 * @return resource filter
	 * @throws DatabaseException
	 */
	public static Filter getSvcList4DB(final String dbName,
			final List<String> svcNames) throws DatabaseException {
		return (getServicesOnDatabase(dbName, svcNames));
	}

	/**
	 * Retrieve resource filter for DB resource
	 * 
	 * @param dbName
	 *            - database name
	 * @param svcNames
	 *            - service names
	 * @return service names running on the database
	 * @throws DatabaseException
	 */
	private static Filter getServicesOnDatabase(final String dbName,
			final List<String> svcNames) throws DatabaseException {
		Filter retFilter;
		try {
			// Strips the DB literal suffix from the resource name, keeping the trailing dot, e.g.
			// "ora.prod.db" becomes "ora.prod." when the literal is "db". A name shorter than the
			// literal throws StringIndexOutOfBoundsException.
			final int len = dbName.length()
					- ResourceLiterals.DB.toString().length();
			final String databaseName = dbName.substring(0, len);

			final String endsWith = '.' + ResourceLiterals.SVC.toString();
			Filter enF = FilterFactoryImpl.getSimpleFilter(
					Filter.Comparator.ENDS_WITH, ResourceType.Service.NAME
							.name(), endsWith);
			Filter typeF = FilterFactoryImpl.getSimpleFilter(
					Filter.Comparator.EQ, ResourceLiterals.TYPE.name(),
					ResourceType.Service.NAME.toString());
			Filter stF;
			// With listed services, exact names "<prefix><svc>.svc" are matched; otherwise every
			// resource starting with the prefix and ending in ".svc" is matched.
			if ((null != svcNames) && (svcNames.size() > 0)) {
				List<String> resNames = new ArrayList<String>();
				for (String sName : svcNames) {
					resNames.add(databaseName + sName + ".svc");
				}
				stF = FilterFactoryImpl.getORFilter(
						ResourceType.Service.NAME.name(), Filter.Comparator.EQ,
						resNames.toArray(new String[resNames.size()]));
				retFilter = FilterFactoryImpl.getExpressionFilter(
						Filter.Operator.AND, stF, typeF);
			} else {
				stF = FilterFactoryImpl.getSimpleFilter(
						Filter.Comparator.STARTS_WITH,
						ResourceType.Service.NAME.name(), databaseName);

				final Filter svcF = FilterFactoryImpl.getExpressionFilter(
						Filter.Operator.AND, stF, enF);
				retFilter = FilterFactoryImpl.getExpressionFilter(
						Filter.Operator.AND, svcF, typeF);
			}

		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
		return (retFilter);
	}

	/**
	 * Retrieve resource filter for services of a database on a server pool
	 * 
	 * @param dbName
	 *            - database name
	 * @param pool
	 *            - server pool
	 * @return services running on the server pool
	 * @throws DatabaseException
	 */
	public static Filter getSvc4DBOnSrvPool(final String dbName,
			final String pool) throws DatabaseException {
		try {
			// Compares SERVER_POOLS for exact equality with the single pool name.
			Filter poolFilter = FilterFactoryImpl.getSimpleFilter(
					Filter.Comparator.EQ, ResourceType.Service.SERVER_POOLS
							.name(), pool);
			return FilterFactoryImpl.getExpressionFilter(
					Filter.Operator.AND, getServices4DB(dbName), poolFilter);
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Retrieve online databases
	 * 
	 * @param dbNames
	 * @return filter for all the specified databases that are online
	 * @throws InvalidArgsException
	 * @throws DatabaseException
	 */
	public static Filter getFilter4OnlineDatabases(List<String> dbNames)
			throws InvalidArgsException, DatabaseException {

		// filter for all the specified databases
		Filter dbsFilter = getFilter4DatabaseNames(dbNames);
		// AND with running state
		Filter ret = null;
		try {
			ret = new ExpressionFilter(Filter.Operator.AND, dbsFilter,
					FilterFactoryImpl.getFilter4RunningState());

		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
		return ret;
	}

	/**
	 * Prepare Filter for finding all the Databases in a List
	 * 
	 * Create a filter for finding databases
	 * <ul>
	 * <li> resname = database resource name
	 * <li> type = database resource type
	 * </ul>
	 * 
	 * with the name conditions combined using an OR operator..
	 * 
	 * @param dbNames
	 * @return Filter for above criteria
	 * @throws InvalidArgsException
	 * @throws DatabaseException
	 */
	public static Filter getFilter4DatabaseNames(List<String> dbNames)
			throws InvalidArgsException, DatabaseException {
		// Produces (name = res1 OR name = res2 ...) AND type = database; the names are mapped to
		// resource names first.
		if ((dbNames == null) || (dbNames.isEmpty()) || (dbNames.contains(null))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4DatabaseNames");
		}

		try {
			Filter result = null;
			Filter wrk = null;
			// filter containing conditions - name = db1 OR name = db2 OR ...
			for (String name : dbNames) {
				wrk = new SimpleFilter(Filter.Comparator.EQ,
						ResourceType.Database.NAME.name(), DatabaseFactory
								.getDatabaseResourceName(name));

				if (result == null) {
					result = wrk;
				} else {
					result = new ExpressionFilter(Filter.Operator.OR, result,
							wrk);
				}
			}

			// add database resource type condition
			wrk = FilterFactoryImpl
					.getFilter4ResourceType((ResourceType.Database.NAME
							.toString()));

			return new ExpressionFilter(Filter.Operator.AND, result, wrk);
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Returns a CRS Filter for Stopping the input resource at input node
	 * 
	 * @param dbName
	 *            - database to be stopped
	 * @param resType
	 *            - type of resources to be stopped
	 * @param nodeList
	 *            - node name on which the resource needs to be stopped
	 * @return Filter - specifying basic filter for stopping the input resource
	 * @throws DatabaseException
	 */
	public static Filter getStopFilter(final String dbName,
			final String resType, List<Node> nodeList)
			throws DatabaseException {
		Filter theFilter = null;
		// Same suffix stripping as for services; the prefix covers both the database and its
		// services.
		final int len = dbName.length()
				- ResourceLiterals.DB.toString().length();
		final String startsWith = dbName.substring(0, len);
		String endsWith = "";

		try {
			// For a resource type other than database or service, no base filter is made, and a
			// node list then gets ANDed onto null.
			if (resType.equals(ResourceType.Database.NAME.toString())) {
				endsWith = '.' + ResourceLiterals.DB.toString();
				theFilter = FilterFactoryImpl.getFilter2StopResources(
						ResourceType.Database.NAME.toString(), startsWith,
						endsWith);
			} else if (resType.equals(ResourceType.Service.NAME.toString())) {
				endsWith = '.' + ResourceLiterals.SVC.toString();
				theFilter = FilterFactoryImpl.getFilter2StopResources(
						ResourceType.Service.NAME.toString(), startsWith,
						endsWith);
			}

			if (null != nodeList && nodeList.size() > 0) {
				final Filter nodeFilter = DBFilterFactory
						.getNodeFilter(nodeList);
				theFilter = FilterFactoryImpl.getExpressionFilter(
						Filter.Operator.AND, theFilter, nodeFilter);
			}
		} catch (CRSException e) {
			throw new DatabaseException(e);
		}
		return theFilter;
	}

	/**
	 * Computes a CRS Filter containing the input nodes
	 * 
	 * @param nodeList
	 *            - List of nodes
	 * @return Filter - specifying basic filter with the input nodes
	 * @throws DatabaseException
	 */
	public static Filter getNodeFilter(List<Node> nodeList)
			throws DatabaseException {

		List<String> nodes = new ArrayList<String>();
		try {
			// A null or empty node list stays empty and makes getFilter4Nodes throw, which is
			// wrapped as DatabaseException.
			if (null != nodeList && nodeList.size() > 0) {

				for (Node node : nodeList) {
					nodes.add(node.getName());
				}
			}
			return getFilter4Nodes(nodes);
		} catch (InvalidArgsException e) {
			throw new DatabaseException(e);
		} catch (NodeException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Prepare Filter for finding on certain nodes
	 * 
	 * @param nodes
	 * @return Filter for above criteria
	 * @throws InvalidArgsException
	 * @throws DatabaseException
	 */
	public static Filter getFilter4Nodes(List<String> nodes)
			throws InvalidArgsException, DatabaseException {

		// An empty list would leave no condition, so it is rejected instead of returning null.
		if ((nodes == null) || (nodes.isEmpty()) || (nodes.contains(null))) {
			throw new InvalidArgsException(
					PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
					"dbFilterFactory-getFilter4Nodes-2");
		}

		Filter nodeFilter = null;
		try {
			Filter wrkFilter = null;

			for (String node : nodes) {
				// NOTE: this conversion should not be require. All Node
				// names need to be converted to CSSNames uniformly across
				// the code
				node = Utils.convertToCSSNodeName(node);
				// last server = <node>
				wrkFilter = new SimpleFilter(Filter.Comparator.EQ,
						ResourceLiterals.CRS_LAST_SERVER.toString(), node);

				// Nodes are ORed: a resource matches if its last server is any of the listed
				// nodes.
				nodeFilter = (nodeFilter == null) ? wrkFilter
						: new ExpressionFilter(Filter.Operator.OR, nodeFilter,
								wrkFilter);

			}
			return nodeFilter;

		} catch (CRSException e) {
			throw new DatabaseException(e);
		}

	}
}
