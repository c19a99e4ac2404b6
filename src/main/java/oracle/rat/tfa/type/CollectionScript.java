package oracle.rat.tfa.type;

import java.util.ArrayList;

/**
 * A script that a component's collection runs, with its parameters, from components.xml.
 */
public class CollectionScript {
	private String path;
	/**
	 * This stays null until setParameters is called.
	 */
	private ArrayList<String> parameters;

	public void setPath(String path) {
		this.path = path;
	}

	public void setParameters(ArrayList<String> parameters) {
		this.parameters = parameters;
	}
}
