/*
 * Holds the settings of one component: descriptive names, flags for validation, collection and
 * action, its subcomponents, collection scripts, the components it also collects for, and file and
 * inventory patterns. It only stores values; each method reads or replaces one field, except the
 * two add methods, which append to the current subcomponent list.
 */
package oracle.rat.tfa.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Component {

	private boolean				validate;           
	private String				alt_name;
	private String 				description;
	private String				instance_home;
	private String				componentName;
	private boolean				collection; 		
	private boolean				action;             
	private String 				config;			
	/**
	 * Starts empty so addSubcomponent works without a prior setSubcomponents call.
	 */
	private List<Subcomponent> 	subcomponents = new ArrayList<Subcomponent>();	
	/**
	 * Null until setSubCompRegex is called, as are scripts and alsocollects, so readers must
	 * handle null before iterating.
	 */
	private Map<String,Integer> subCompRegex = null;
	private List<CollectionScript> scripts; 		// Collection scripts
	private List<String> 		alsocollects; 		// ALSO_COLLECT_FOR	
	private String				filePattern;		// FILE_PATTERN
	/**
	 * Starts empty, unlike scripts and alsocollects.
	 */
	private List<String>        inventoryPattern = new ArrayList<String>();
	
	public void setValidate(boolean validate) {
		this.validate = validate;
	}
	public boolean isValidate() {
		return validate;
	}
	public void setComponentName(String name) {
		this.componentName = name;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setAlt_name(String alt_name) {
		this.alt_name = alt_name;
	}
	public String getAlt_name() {
		return alt_name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setInstance_home(String instance_home) {
		this.instance_home = instance_home;
	}
	public String getInstance_home() {
		return instance_home;
	}
	public void setCollection(boolean collection) {
		this.collection = collection;
	}
	public boolean isCollection() {
		return collection;
	}
	public void setAction(boolean action) {
		this.action = action;
	}
	public boolean isAction() {
		return action;
	}
	public void setConfig(String config) {
		this.config = config;
	}
	public String getConfig() {
		return config;
	}
	public void setSubcomponents(List<Subcomponent> subcomponents) {
		// Keeps the passed list itself, so later addSubcomponent calls write into the caller's
		// list; passing null makes both add methods throw NullPointerException.
		this.subcomponents = subcomponents;
	}
	public void addSubcomponent(Subcomponent sc) {
		this.subcomponents.add(sc);
	}
	public void addAllSubcomponents(List<Subcomponent> sclist) {
		this.subcomponents.addAll(sclist);
	}
	public List<Subcomponent> getSubcomponents() {
		return subcomponents;
	}
	public void setScripts(List<CollectionScript> scripts) {
		this.scripts = scripts;
	}
	public List<CollectionScript> getScripts() {
		return scripts;
	}
	public void setAlsocollects(List<String> alsocollects) {
		this.alsocollects = alsocollects;
	}
	public List<String> getAlsocollects() {
		return alsocollects;
	}
	public void setFilePattern(String filePattern) {
		this.filePattern = filePattern;
	}
	public void setSubCompRegex(Map<String,Integer> subCompRegex) {
		this.subCompRegex = subCompRegex;
	}
	public Map<String,Integer> getSubCompRegex() {
		return this.subCompRegex;
	}
	public String getFilePattern() {
		return filePattern;
	}
	public void setInventoryPattern(List<String> patterns) {
		// Replaces the starting empty list with the given one without copying it.
		this.inventoryPattern = patterns;
	}
	public List<String> getInventoryPattern() {
		return this.inventoryPattern;
	}
}
