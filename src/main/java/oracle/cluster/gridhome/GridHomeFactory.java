/*
 * Forwards the creation, lookup, modification and configuration queries for grid home servers and
 * clients to one implementation object, fetched once when the factory is built. Callers first call
 * getInstance, which lazily builds the single instance under the class lock. Every other method
 * then hands its arguments unchanged to the held implementation and lets its checked exceptions
 * propagate. The overloads that take a progress listener reject a null listener before delegating,
 * so the implementation never receives a null listener through them.
 */
package oracle.cluster.gridhome;

import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.gridhome.GridHomeFactoryImpl;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

public class GridHomeFactory {
	/**
	 * Stays null until the first getInstance call whose construction succeeds.
	 */
	private static GridHomeFactory s_instance;
	/**
	 * Despite the s_ prefix this is an instance field; the constructor sets it once and every
	 * delegating method reads it.
	 */
	private GridHomeFactoryImpl s_factoryImpl;

	/**
	 * Private, so instances come only from getInstance; if fetching the implementation throws,
	 * nothing is stored and a later getInstance call tries again.
	 */
	private GridHomeFactory() throws SoftwareModuleException {
		s_factoryImpl = GridHomeFactoryImpl.getInstance();
	}

	/**
	 * Synchronized on the class so two threads arriving first cannot both see null and build two
	 * factories; all later calls return the same object.
	 */
	public static synchronized GridHomeFactory getInstance() throws SoftwareModuleException {
		if (null == s_instance) {
			s_instance = new GridHomeFactory();
		}

		return s_instance;
	}

	public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version)
			throws AlreadyExistsException, GridHomeServerException {
		return s_factoryImpl.createGridHomeServer(storagePath, dgList, version);
	}

	public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version,
			ProgressListener plsnrClient) throws AlreadyExistsException, GridHomeServerException {
		// The null listener is reported as GridHomeServerException with the parameter name
		// "plsnrClient" as its message argument, before any delegation happens.
		if (plsnrClient == null)
			throw new GridHomeServerException(PrCcMsgID.PARAM_CANNOT_BE_NULL, "plsnrClient");

		return s_factoryImpl.createGridHomeServer(storagePath, dgList, version, plsnrClient);
	}

	/**
	 * Has no listener parameter, so no null check is made; ghsArgs is passed on exactly as given,
	 * including null.
	 */
	public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version,
			GridHomeServerArgs ghsArgs) throws AlreadyExistsException, GridHomeServerException {
		return s_factoryImpl.createGridHomeServer(storagePath, dgList, version, ghsArgs);
	}

	public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version,
			ProgressListener plsnrClient, GridHomeServerArgs ghsArgs) throws AlreadyExistsException,
			GridHomeServerException {
		if (plsnrClient == null)
			throw new GridHomeServerException(PrCcMsgID.PARAM_CANNOT_BE_NULL, "plsnrClient");

		return s_factoryImpl.createGridHomeServer(storagePath, dgList, version, plsnrClient, ghsArgs);
	}

	/**
	 * Same listener rule as the other listener overloads; isUpg is forwarded without
	 * interpretation.
	 */
	public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version,
			ProgressListener plsnrClient, GridHomeServerArgs ghsArgs, boolean isUpg) throws AlreadyExistsException,
			GridHomeServerException {
		if (plsnrClient == null)
			throw new GridHomeServerException(PrCcMsgID.PARAM_CANNOT_BE_NULL, "plsnrClient");

		return s_factoryImpl.createGridHomeServer(storagePath, dgList, version, plsnrClient, ghsArgs, isUpg);
	}

	public GridHomeServer getGridHomeServer() throws NotExistsException, GridHomeServerException {
		return s_factoryImpl.getGridHomeServer();
	}

	public GridHomeServer getGridHomeServer(Version ver) throws NotExistsException, GridHomeServerException {
		return s_factoryImpl.getGridHomeServer(ver);
	}

	/**
	 * Static, so it can be called without getInstance and without creating the implementation
	 * instance held in s_factoryImpl.
	 */
	public static String getRHPSSchemaName() {
		return GridHomeFactoryImpl.getRHPSSchemaName();
	}

	public GridHomeClient createGridHomeClient(String clientData, Version version)
			throws AlreadyExistsException, GridHomeClientException {
		return s_factoryImpl.createGridHomeClient(clientData, version);
	}

	public GridHomeClient createGridHomeClient(String clientData, GridHomeClientArgs ghcArgs, Version version)
			throws AlreadyExistsException, GridHomeClientException {
		return s_factoryImpl.createGridHomeClient(clientData, ghcArgs, version);
	}

	public GridHomeServer createGridHomeServer(String storagePath, List<DiskGroup> dgList, Version version,
			boolean isUpg) throws AlreadyExistsException, GridHomeServerException {
		return s_factoryImpl.createGridHomeServer(storagePath, dgList, version, isUpg);
	}

	/**
	 * Same null-listener rule as the server overloads, but raised as GridHomeClientException to
	 * match this method's throws clause.
	 */
	public GridHomeClient createGridHomeClient(String clientData, GridHomeClientArgs ghcArgs, Version version,
			ProgressListener plsnrClient) throws AlreadyExistsException, GridHomeClientException {
		if (plsnrClient == null)
			throw new GridHomeClientException(PrCcMsgID.PARAM_CANNOT_BE_NULL, "plsnrClient");

		return s_factoryImpl.createGridHomeClient(clientData, ghcArgs, version, plsnrClient);
	}

	public void modifyGridHomeClient(GridHomeClientArgs ghcArgs) throws NotExistsException,
			GridHomeClientException {
		s_factoryImpl.modifyGridHomeClient(ghcArgs);
	}

	public void modifyGridHomeServer(GridHomeServerArgs ghsArgs) throws NotExistsException, GridHomeServerException {
		s_factoryImpl.modifyGridHomeServer(ghsArgs);
	}

	public GridHomeClient getGridHomeClient() throws NotExistsException, GridHomeClientException {
		return s_factoryImpl.getGridHomeClient();
	}

	public GridHomeClient getGridHomeClient(Version ver) throws NotExistsException, GridHomeClientException {
		return s_factoryImpl.getGridHomeClient(ver);
	}

	public GHContainerType getGridHomeClusterType() throws SoftwareModuleException {
		return s_factoryImpl.getGridHomeClusterType();
	}

	public RHPContainerType getRHPClusterType() throws GridHomeException {
		return s_factoryImpl.getRHPClusterType();
	}

	public String getGridHomeSiteName() throws GridHomeClientException {
		return s_factoryImpl.getGridHomeSiteName();
	}

	public void resetRepos() throws GridHomeServerException {
		s_factoryImpl.resetRepos();
	}

	public void upgradeClientFrom121() throws AlreadyExistsException, GridHomeClientException {
		s_factoryImpl.upgradeClientFrom121();
	}

	public boolean isTLSEnabled() throws SoftwareModuleException {
		return s_factoryImpl.isTLSEnabled();
	}
}
