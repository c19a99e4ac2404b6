package oracle.rat.tfa.type;

import java.util.List;

/**
 * A problem a user can pick, with the ids of the task sets that diagnose it.
 */
public class ProblemSet {
	private final String id;
	private final String description;
	/**
	 * This stays null until setTaskIds is called. The list given is kept as it is.
	 */
	private List<String> taskIds;

	public ProblemSet(String id, String description) {
		this.id = id;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getTaskIds() {
		return taskIds;
	}

	public void setTaskIds(List<String> taskIds) {
		this.taskIds = taskIds;
	}
}
