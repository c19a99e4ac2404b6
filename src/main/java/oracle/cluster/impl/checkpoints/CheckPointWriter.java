/*
 * Serializes a list of CheckPoint objects into a UTF-8 XML file, replacing whatever the file held
 * before. updateObjects copies the given vector into m_checkPoints and calls writeCheckPoint,
 * which writes the XML directive, the standard header and then a CHECKPOINTS root built by
 * generateMainCheckPointNode. That method turns each checkpoint into a CHECKPOINT element through
 * generateCheckPointNode. It nests the checkpoint's children as another CHECKPOINTS element by
 * recursing through generateElementChildCheckpoints, and it adds a PROPERTY_LIST from
 * generatePropertiesNode. The getStr helpers map the integer level, state and property type codes
 * to the attribute strings.
 */
package oracle.cluster.impl.checkpoints;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.List;
import java.util.Vector;

import oracle.cluster.checkpoints.CheckPoint;
import oracle.cluster.checkpoints.CheckPointException;
import oracle.cluster.checkpoints.CheckPointProperty;
import oracle.ops.util.Utils;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

public class CheckPointWriter
{

    /**
     * Target path, fixed at construction, so every updateObjects call overwrites the same file.
     */
    private String                   m_checkPointFileName                        = null;
    /**
     * The list being written, replaced on each updateObjects call and read by writeCheckPoint.
     */
    private Vector                   m_checkPoints                               = null;

    public CheckPointWriter(String fileName)
    {
        m_checkPointFileName = fileName;
    }

    public void updateObjects(Vector checkpoints) throws CheckPointException
    {
        // Copying the vector means later additions or removals in the caller's vector do not
        // change the list being written; the checkpoint objects themselves are still shared.
        this.m_checkPoints = new Vector(checkpoints);
        try
        {
            writeCheckPoint();
        }
        catch(IOException io)
        {
            // The IOException is rewrapped with only its message, so callers handle just
            // CheckPointException.
            throw new CheckPointException(io.getMessage());
        }
    }

    private void writeCheckPoint() throws IOException, CheckPointException
    {
        // try to create the path first, if already present ignore.
        File oOutputFile = new File(m_checkPointFileName);
        File outputDir = oOutputFile.getParentFile();
        // Missing parent directories are created so FileOutputStream can open the file;
        // FileOutputStream truncates an existing file, so each write replaces the whole document.
        if (!outputDir.exists())
        {
            outputDir.mkdirs();
        }
        FileOutputStream fWriter = new FileOutputStream(m_checkPointFileName);
        OutputStreamWriter oWriter = new OutputStreamWriter(fWriter, "UTF-8");
        BufferedWriter bWriter = new BufferedWriter(oWriter);
        // Autoflush makes each println flush through the writer chain; the element tree printed
        // with print is flushed when the writer is closed below.
        PrintWriter pWriter = new PrintWriter(bWriter, true);
        pWriter.println(OixsXMLOps.createXMLDirective(true));
        pWriter.println(OixsXMLOps.getStandardHeader());
        XMLElement m_elemCheckPoints = new XMLElement("CHECKPOINTS");
        // The returned element is the same root passed in, now holding one CHECKPOINT child for
        // each non-null entry.
        m_elemCheckPoints = generateMainCheckPointNode(m_elemCheckPoints, m_checkPoints);
        m_elemCheckPoints.print(pWriter);

        // Closing the outermost PrintWriter flushes buffered text down to the file and closes the
        // wrapped streams, so the later closes act on streams that are already closed.
        try
        {
            pWriter.close();
            bWriter.close();
            oWriter.close();
            fWriter.close();
        }
        catch(IOException e)
        {
            throw new CheckPointException(e.getMessage());
        }

    }

    
    /**
     * Appends a CHECKPOINT element to elemCheckPoints for each non-null entry of the vector, in
     * vector order, and silently skips null entries. Each CHECKPOINT gets its nested child
     * CHECKPOINTS block first and its PROPERTY_LIST second, so that is their order in the output.
     * Recursion through generateElementChildCheckpoints stops where getChildCheckPoints returns
     * null, while an empty child list still produces an empty CHECKPOINTS element.
     */
    private XMLElement generateMainCheckPointNode(XMLElement elemCheckPoints, Vector m_checkPoints)
    {

        int count_checkpoints = m_checkPoints.size();
        for (int i = 0; i < count_checkpoints; i++)
        {
            CheckPoint oicsChkPoint = null;
            if (m_checkPoints.get(i) != null)
            {
                oicsChkPoint = (CheckPoint) m_checkPoints.get(i);
                XMLElement checkpointList = generateCheckPointNode(oicsChkPoint);
                List	child_checkpoints = null;
                if (oicsChkPoint.getChildCheckPoints() != null )
                {
                	child_checkpoints = oicsChkPoint.getChildCheckPoints();
                	if (child_checkpoints != null)
                	{
                		XMLElement childCheckpointList = generateElementChildCheckpoints(child_checkpoints);
                        checkpointList.appendChild(childCheckpointList);
                	}
                }
                // A null result means the checkpoint has no property list at all, and then no
                // PROPERTY_LIST element is added.
                XMLElement propertiesList = generatePropertiesNode(oicsChkPoint);
                if (propertiesList != null)
                {
                    checkpointList.appendChild(propertiesList);
                }
                elemCheckPoints.appendChild(checkpointList);
            }
        }
        return elemCheckPoints;
    }

    private XMLElement generateCheckPointNode(CheckPoint oicsChkPoint)
    {
        // Only name, description, level and state become attributes here; the caller adds the
        // children and the properties.
        String name_checkpoint = oicsChkPoint.getCheckPointName();
        String desc_checkpoint = oicsChkPoint.getCheckPointDesc();
        int num_level_checkpoint = oicsChkPoint.getCheckPointLevel();
        int num_state_checkpoint = oicsChkPoint.getCheckPointState();
        // A level other than 1 or 2 maps to null, and a state other than 1, 2 or 3 is written as
        // START.
        String level_checkpoint = getStrLevel(num_level_checkpoint);
        String state_checkpoint = getStrState(num_state_checkpoint);
        XMLElement CHECKPOINTElement = new XMLElement("CHECKPOINT");
        CHECKPOINTElement.setAttribute("LEVEL", level_checkpoint);
        CHECKPOINTElement.setAttribute("NAME", name_checkpoint);
        CHECKPOINTElement.setAttribute("DESC", desc_checkpoint);
        CHECKPOINTElement.setAttribute("STATE", state_checkpoint);
        return CHECKPOINTElement;
    }
    
    
    /**
     * Returns a PROPERTY_LIST with one PROPERTY element carrying NAME, TYPE and VAL for each
     * property, in list order. It returns null when the checkpoint or its property list is null.
     * An empty property list still yields an empty PROPERTY_LIST, which the caller appends.
     */
    private XMLElement generatePropertiesNode(CheckPoint oicsChkPoint)
    {
        XMLElement elemPropertyList = new XMLElement("PROPERTY_LIST");
        List checkpointprop = null;
        // Shared across loop iterations, but every branch below reassigns it, so no value carries
        // over from the previous property.
        String value_prop = null;
        int size = -1;
        if (oicsChkPoint != null)
        {
            checkpointprop = oicsChkPoint.getAllCheckPointProperties();
            if (checkpointprop != null)
            {
                size = checkpointprop.size();
                for (int k = 0; k < size; k++)
                {
                    XMLElement elemProperty = new XMLElement("PROPERTY");
                    CheckPointProperty oicsProp = (CheckPointProperty) checkpointprop.get(k);
                    String name_prop = oicsProp.getName();
                    int num_type_prop = oicsProp.getType();
                    // 3 = boolean, 4 = string list, 2 = number
                    if (num_type_prop == 3)
                    {
                        // Boolean values are written as TRUE or FALSE in upper case.
                        Boolean value = (Boolean) oicsProp.getValue();
                        if (value.booleanValue())
                        {
                            value_prop = "TRUE";
                        }
                        else
                        {
                            value_prop = "FALSE";
                        }
                    }
                    else if (num_type_prop == 4)
                    {
                        if (oicsProp.getValue() != null)
                        {
                            // A string-list value is held as a String array and joined by
                            // Utils.getString with a comma separator; a null array gives an empty
                            // VAL.
                            String prop[] = (String[]) oicsProp.getValue();
                            value_prop = Utils.getString(prop, ",");
                        }
                        else
                        {
                            value_prop = "";
                        }
                    }else if (num_type_prop == 2)
                    {
                    	// String.valueOf writes the numeric object's toString form, and a null
                    	// value becomes the text null.
                    	value_prop = String.valueOf(oicsProp.getValue());
                    }else
                    {
                        // Every other type code, including 1 and any unknown code, is cast to
                        // String directly.
                        value_prop = (String) oicsProp.getValue();
                    }
                    // The code is mapped separately for the TYPE attribute, and there unknown
                    // codes fall back to STRING.
                    String type_prop = getStrType(num_type_prop);

                    elemProperty.setAttribute("NAME", name_prop);
                    elemProperty.setAttribute("TYPE", type_prop);
                    elemProperty.setAttribute("VAL", value_prop);
                    elemPropertyList.appendChild(elemProperty);
                }
                // 	return property list as the value was not null
                return elemPropertyList;
            }
        }
        // returning null as no properties at all are available..
        // to be handled by function caller
        return null;
    }
    
    /**
     * Wraps the child list in a Vector so generateMainCheckPointNode can be reused, giving the
     * children a nested CHECKPOINTS element with the same structure as the root.
     */
    private XMLElement generateElementChildCheckpoints(List childCheckPoints)
    {
    	int count_checkpoints = childCheckPoints.size();
    	Vector childCheckpoints_vector = new Vector(childCheckPoints);
    	XMLElement elemChildCheckPointList = new XMLElement("CHECKPOINTS");
    	
    	elemChildCheckPointList= generateMainCheckPointNode(elemChildCheckPointList, childCheckpoints_vector);
    	return elemChildCheckPointList;
    }
    
    /**
     * State 1 is START, 2 is FAIL and 3 is SUCCESS; any other code is also written as START.
     */
    private String getStrState(int state)
    {
        if (state == 1)
            return "START";
        else if (state == 2)
            return "FAIL";
        else if (state == 3)
            return "SUCCESS";
        else
            return "START";
    }
    
    /**
     * Level 1 is MAJOR and 2 is MINOR; any other value returns null.
     */
    private String getStrLevel(int level)
    {
        if (level == 1)
            return "MAJOR";
        else if (level == 2)
            return "MINOR";
        else
            return null;
    }
    
    /**
     * Codes 1 to 4 map to STRING, NUMBER, BOOLEAN and STRINGLIST, the same codes that choose how
     * VAL is built.
     */
    private String getStrType(int type)
    {
        if (type == 1)
            return "STRING";
        else if (type == 2)
            return "NUMBER";
        else if (type == 3)
            return "BOOLEAN";
        else if (type == 4)
            return "STRINGLIST";
        else
            return "STRING";
    }
  
}
