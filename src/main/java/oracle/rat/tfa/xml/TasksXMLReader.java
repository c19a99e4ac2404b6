/*
 * Loads task sets from the XML file named in Properties into a static vector and runs them by id.
 * Each task element gives a TaskSet with an id, a type and either a component list or a command
 * list. runTasks turns a collect task into a diagnostic-collection Action that is stored, and
 * prints an execute task's commands with %tfa_home% replaced. The static methods all use the
 * vector that only the first getInstance call creates, so getInstance must come before runTasks,
 * getTasksForID or processXML.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.type.TaskSet;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TasksXMLReader {
	
	private static TasksXMLReader instance=null;
	/**
	 * Created and filled in setup; null until getInstance first builds the single instance.
	 */
	private static Vector<TaskSet> tasks;
	
	private TasksXMLReader(){
		setup();
	}
	
	public static TasksXMLReader getInstance(){
		if(instance == null){
			instance = new TasksXMLReader();
		}
		return instance;
	}
	
	private static void setup(){
		tasks = new Vector<TaskSet>();
		// processXML appends to the vector, so each further call adds every task set again.
		processXML();
	}
	
	/*
	 *  This method parses the task list XML file and stores the task sets in TaskSets 
	 */
	public static void processXML(){
        File fXmlFile = new File(Properties.getInstance().taskSetsXml);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(false);
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// External entities are turned off before parsing; parse and I/O errors are only
			// printed, leaving whatever task sets were added before the error.
			Document doc = dbf.newDocumentBuilder().parse(fXmlFile);
			doc.getDocumentElement().normalize();
		
			NodeList taskNodesList = doc.getElementsByTagName("task");
			for (int i = 0; i < taskNodesList.getLength(); i++) {
				// for every task element
				NamedNodeMap attributes= taskNodesList.item(i).getAttributes();  
				// Each task element must carry id and type attributes; a missing one throws
				// NullPointerException, which none of the catches handle.
				String id =  attributes.getNamedItem("id").getNodeValue();
				String type =  attributes.getNamedItem("type").getNodeValue();
				TaskSet ts = new TaskSet(id, type);
				// taskset has components to be collected
				List<String> components = new ArrayList<String>();
				// Only the first component element is read, and only its first child node's text.
				Element components_elmts = (Element) ((Element)taskNodesList.item(i)).getElementsByTagName("component").item(0);
				if(components_elmts != null){
					String comp = components_elmts.getChildNodes().item(0).getNodeValue();
					if (comp.contains(",")){
						// Parts after split are trimmed, so "RDBMS, ASM" yields "ASM" and the
						// equalsIgnoreCase checks in collectComponents match that entry.
						String[] comps =comp.split(",");
						for(String s : comps){
							components.add(s.trim());
						}
					}else{
						components.add(comp.trim());	
					}	
					ts.setComponents(components);
				}
				// taskset has commands to be executed
				List<String> commands = new ArrayList<String>();
				// Same handling as components: the first command element's text, split on commas
				// when it holds any.
				Element commands_elmts = (Element)  ((Element)taskNodesList.item(i)).getElementsByTagName("command").item(0);
				if(commands_elmts != null){
					String cmd = commands_elmts.getChildNodes().item(0).getNodeValue();
					if(cmd.contains(",")){
						String[] cmds = cmd.split(",");
						for(String s : cmds){
							commands.add(s);
						}
					}else{
						commands.add(cmd.trim());
					}
					ts.setCommands(commands);
				}
				tasks.add(ts);
			}
		} catch (ParserConfigurationException e) {
			Output.print("Exception in parsing "+Properties.getInstance().taskSetsXml);
		} catch (SAXException e) {
			Output.print("SAXException in "+Properties.getInstance().taskSetsXml);
		} catch (IOException e) {
			Output.print("IOException in reading "+Properties.getInstance().taskSetsXml);
		}		
	}
	
	public static void listTaskSets(Vector<TaskSet> tasks){
		for(TaskSet ts : tasks){
			Output.print("-------------------------------------");
			Output.print("Id : "+ts.getId());
			Output.print("Description : "+ts.getType());
			Output.print("Task commands : "+ts.getCommands());
			Output.print("Task components : "+ts.getComponents());
			Output.print("-------------------------------------");
		}
	}
	
	/**
	 * Collects names written between pairs of percent signs: "%tfa_home%/bin %x%" yields tfa_home
	 * and x. A closing percent ends the name and is not added, and a trailing unmatched part is
	 * dropped.
	 */
	private static List<String> extractVariables(String str){
		char[] cmdChars = str.toCharArray() ;
		boolean startVar=false;
		String var="";
		List<String> variables = new ArrayList<String>();
		for(int i=0;i<cmdChars.length;i++){
			if(cmdChars[i] == '%' && startVar == true){
				startVar =false;
				variables.add(var.replace("%", ""));
				var ="";
			}else if(cmdChars[i] == '%' && startVar == false){
				startVar = true;
			}
			if(startVar)
				var = var+cmdChars[i];
		}
		return variables;
	}
	
	private static String replaceVariables(String str){
		List<String> variables = extractVariables(str);
		for(String variable : variables){
			Output.print("var : "+variable);
			// Only tfa_home is substituted; any other variable is printed and left in the command
			// unchanged.
			if(variable.equalsIgnoreCase("tfa_home"))
				str = str.replaceAll("%tfa_home%", Properties.getInstance().tfaHome);
		}
		return str;
	}
	
	private static void collectComponents(List<String> components){

		String node=new Host().getHostname().trim();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH_mm_ss");
		Calendar cal = Calendar.getInstance() ;
		Date date =  cal.getTime();
		String fileName = sdf.format(date)+".zip";
		fileName = fileName.replaceAll("-", "_");
		String diagCollectArg;
		// Both the file name and the tag use the same timestamp, with dashes changed to
		// underscores and no colon (the arguments end with ":<collection id>"). For example
		// 2021_03_05T14_02_11.zip.
		String m_tagId="collection_" +sdf.format(date).replaceAll("-", "_") + "_node_all";
		// Fourteen digits, year down to second, also appended after the colon in the Action
		// argument.
		String logid = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
		// -for collects the 12 hours either side of this time
		diagCollectArg = " -z "+ fileName + " -node local" + " -tag " + m_tagId
				+ " -for " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) + " -logid " + logid;
		// Flags are added in list order; unknown names are ignored, and a repeated name adds its
		// flag again.
		for(String component : components){
			if(component.equalsIgnoreCase("RDBMS"))
				diagCollectArg = diagCollectArg + " -database all";
			else if(component.equalsIgnoreCase("ASM"))
				diagCollectArg = diagCollectArg + " -asm";
			else if(component.equalsIgnoreCase("CRS"))
				diagCollectArg = diagCollectArg + " -crs";
			else if(component.equalsIgnoreCase("INSTALL"))
				diagCollectArg = diagCollectArg + " -install";
			else if(component.equalsIgnoreCase("OS"))
				diagCollectArg = diagCollectArg + " -os";
			else if(component.equalsIgnoreCase("ALL"))
				diagCollectArg = diagCollectArg + " -all";
		}
		Output.print("Args for diag collect : "+diagCollectArg);
		// One Action per collect task, whatever the number of components, all run on the local
		// host name.
		new Action("ziptracesfordates",node,"TFAScanning",diagCollectArg + ":" + logid + StringUtil.getReplacementFor(node)).store();
	}
	
	/*
	 *  Run tools from the tasks
	 */

	public static void runTasks(List<String> taskIds, PrintWriter out){
		
		// Every task set whose id equals the requested one runs, and an id repeated in taskIds
		// runs again.
		for(String id : taskIds){
			for(TaskSet task : tasks){
				if(task.getId().equals(id)){
					out.println("Executing task with id = "+task.getId());
					out.println("Task type = "+task.getType());
					// Type is compared case-sensitively here, unlike getTasksForID, so only exact
					// "collect" or "execute" do anything beyond the header lines.
					if(task.getType().equals("collect")){
						out.println("The following components will be collected : "+task.getComponents());
						collectComponents(task.getComponents());
					}else if(task.getType().equals("execute")){
						out.println("The following commands will be executed : ");
						// Commands are only written to out after variable substitution; nothing is
						// run here.
						for(String cmd:task.getCommands())
							out.println(replaceVariables(cmd));
					}
				}
			}
			
		}
		
	}
	
	/*
	 *  This method takes task_id as argument and returns the list of commands/component_list to be executed
	 */
	
	public static List<String> getTasksForID(String taskId){
		// Returns an empty list when no task set has the id; matching sets add their components or
		// commands depending on type.
		List<String> tasksList = new ArrayList<String>();
		for(TaskSet task : tasks){
			if(task.getId().equals(taskId)){
				String taskType = task.getType();
				if(taskType.equalsIgnoreCase("collect")){
					tasksList.addAll(task.getComponents());
				}else if(taskType.equalsIgnoreCase("execute")){
					tasksList.addAll(task.getCommands());
				}
			}
		}
		return tasksList;
	}


}
