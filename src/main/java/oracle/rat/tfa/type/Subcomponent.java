package oracle.rat.tfa.type;

/**
 * A sub-component of a component in components.xml (such as the database of rdbms): its id,
 * name, whether it is required and its default value.
 */
public class Subcomponent {
	/**
	 * The field is an Integer, so it is null until set.
	 */
	private Integer id;
	private String name;
	/**
	 * This is false until set.
	 */
	private boolean required;
	private String defaultValue;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
