/*
 * Single entry point for submitting grid home actions. getInstance lazily builds one instance
 * under the class lock, and its constructor fetches the implementation object. submitAction and
 * addInterruptHandler then delegate to that object with unchanged arguments. getAdminPasswd
 * instead calls a static method of the implementation class, so it does not read the instance
 * field.
 */
package oracle.cluster.gridhome.client;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.gridhome.GridHomeClientException;
import oracle.cluster.impl.gridhome.client.ClientFactoryImpl;

public class ClientFactory {
	private static ClientFactory s_instance;
	private ClientFactoryImpl s_factoryImpl;

	private ClientFactory() throws GridHomeActionException {
		s_factoryImpl = ClientFactoryImpl.getInstance();
	}

	/**
	 * Synchronized so concurrent first calls build only one factory; if the constructor throws,
	 * s_instance stays null and the next call retries.
	 */
	public static synchronized ClientFactory getInstance() throws GridHomeActionException {
		if (s_instance == null) {
			s_instance = new ClientFactory();
		}

		return s_instance;
	}

	public GridHomeActionResult submitAction(String methodName, HashMap<String, String> options, String verb,
			String noun) throws InvalidActionArgumentException, GridHomeActionException {
		return s_factoryImpl.submitAction(methodName, options, verb, noun);
	}

	public GridHomeActionResult submitAction(String methodName, HashMap<String, String> options)
			throws InvalidActionArgumentException, GridHomeActionException {
		return s_factoryImpl.submitAction(methodName, options);
	}

	public void addInterruptHandler(Method method, List<Object> params) throws GridHomeActionException {
		s_factoryImpl.addInterruptHandler(method, params);
	}

	public char[] getAdminPasswd() throws GridHomeActionException, GridHomeClientException {
		return ClientFactoryImpl.getAdminPasswd();
	}
}
