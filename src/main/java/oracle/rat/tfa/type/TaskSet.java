package oracle.rat.tfa.type;

import java.util.ArrayList;
import java.util.List;

/**
 * A task set of task_sets.xml: its id, its type ("collect" or "execute"), and the components it
 * collects or the commands it runs.
 */
public class TaskSet {
	private final String id;
	private final String type;
	/**
	 * Both lists start empty and are never null, unless a setter passes null.
	 */
	private List<String> components = new ArrayList<String>();
	private List<String> commands = new ArrayList<String>();

	public TaskSet(String id, String type) {
		this.id = id;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	/**
	 * This returns the live list, so adding to it changes this task set.
	 */
	public List<String> getComponents() {
		return components;
	}

	/**
	 * This replaces the list; the list given is kept as it is, not copied.
	 */
	public void setComponents(List<String> components) {
		this.components = components;
	}

	public List<String> getCommands() {
		return commands;
	}

	public void setCommands(List<String> commands) {
		this.commands = commands;
	}
}
