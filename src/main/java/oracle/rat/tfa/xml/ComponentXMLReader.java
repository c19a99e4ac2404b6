/*
 * Reads the components XML file named by Properties.componentsXML and appends one Component per
 * component element to a vector the caller owns. processXML sets up a non-validating DOM parser
 * with external entities off, then parses and normalizes the document. For each component element
 * it copies the validate attribute, the name, an optional alt_name, the collection and action type
 * flags, the config text, subcomponents with their attributes, also-collect component names, and
 * collection scripts with their parameters. A component is added only after all its parts are
 * read, and any exception stops the whole run while keeping earlier components.
 */
package oracle.rat.tfa.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rat.tfa.type.CollectionScript;
import oracle.rat.tfa.type.Component;
import oracle.rat.tfa.type.Subcomponent;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Only static members; each call starts from a new parse.
 */
public class ComponentXMLReader
{

    /**
     * This method processes the components XML file and adds one Component per component element, with its
     * subcomponents, also-collect components and collection scripts.
     * 
     * @param allcomponents
     */
    public static void processXML(Vector<Component> allcomponents)
    {

        // The vector is only appended to, so reusing it across calls duplicates components.
        try
        {
            Output.printTrace("Starting ComponentXMLReader", 3);
            File fl_XMLFile = new File(Properties.componentsXML);
            DocumentBuilderFactory obj_DocumentBuilderFactory = DocumentBuilderFactory.newInstance();
            obj_DocumentBuilderFactory.setValidating(false);
            // do not resolve external entities
            obj_DocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            obj_DocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            obj_DocumentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder obj_DocumentBuilder = obj_DocumentBuilderFactory.newDocumentBuilder();
            Document obj_Document = obj_DocumentBuilder.parse(fl_XMLFile);
            obj_Document.getDocumentElement().normalize();
            Output.printTrace("Root element " + obj_Document.getDocumentElement().getNodeName(), 4);
            // Matches component elements at any depth, in document order.
            NodeList obj_NodeList = obj_Document.getElementsByTagName("component");
            Output.printTrace("Length: " + obj_NodeList.getLength(), 3);

            for (int int_Temp = 0; int_Temp < obj_NodeList.getLength(); int_Temp++)
            {

                Component col_Component = new Component();

                Element componentElement = (Element) obj_NodeList.item(int_Temp);
                // DOM getAttribute returns an empty string, not null, for a missing attribute, so
                // this branch always runs; parseBoolean gives true only for "true" in any letter
                // case, so a missing or other value yields false.
                String validateAttribute = componentElement.getAttribute( "validate" );
                if (validateAttribute != null ) 
                {
                  Output.printTrace("validateValue : " + validateAttribute, 4);
                  col_Component.setValidate( Boolean.parseBoolean(validateAttribute));
                }
                
                
                
                // Fetches the same element as componentElement; the type check applies to that
                // node.
                Node obj_Node = obj_NodeList.item(int_Temp);
                if (obj_Node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element element = (Element) obj_Node;
                    // name is required: the first descendant named name is used, and a missing or
                    // empty one throws NullPointerException, ending the run.
                    Element element1 = (Element) element.getElementsByTagName("name").item(0);
                    String name = element1.getChildNodes().item(0).getNodeValue();
                    Output.printTrace("Component name : " + name, 4);
                    col_Component.setComponentName(name);

                    NodeList node_altName = element.getElementsByTagName("alt_name");
                    if (node_altName != null)
                    {
                        // An absent alt_name gives a null item and leaves the alt name unset; an
                        // empty one throws on item(0).
                        Element element_altName = (Element) node_altName.item(0);
                        if (element_altName != null)
                        {
                            String elemntValAltName = element_altName.getChildNodes().item(0).getNodeValue();
                            Output.printTrace("Component alt_name : " + elemntValAltName, 4);
                            col_Component.setAlt_name(elemntValAltName);
                        }
                    }

                    NodeList nodeList_type = element.getElementsByTagName("types");
                    if (nodeList_type != null)
                    {
                        Element element_type = (Element) nodeList_type.item(0);
                        if (element_type != null)
                        {
                            // Each type text can set one flag: "collection" and "action" are
                            // compared case-sensitively, and any other value is only traced; two
                            // type elements can set both flags.
                            NodeList nodeList_type_inner = element_type.getElementsByTagName("type");
                            String type = null;
                            if (nodeList_type_inner != null)
                            {
                                for (int temp = 0; temp < nodeList_type_inner.getLength(); temp++)
                                {
                                    Element element_type_inner = (Element) nodeList_type_inner.item(temp);
                                    type = element_type_inner.getChildNodes().item(0).getNodeValue();
                                    Output.printTrace("Type : " + type, 4);
                                    if(type.equals("collection"))
                                        col_Component.setCollection(true);
                                    if(type.equals("action"))
                                        col_Component.setAction(true);
                                }
                            }
                        }
                    }

                    // config is required in the same way as name.
                    Element element3 = (Element) element.getElementsByTagName("config").item(0);
                    String config = element3.getChildNodes().item(0).getNodeValue();
                    Output.printTrace("Config : " + config, 4);
                    col_Component.setConfig(config);

                    NodeList nodeList_subComp = element.getElementsByTagName("sub-components");
                    if (nodeList_subComp != null)
                    {
                        Element element_subComp = (Element) nodeList_subComp.item(0);
                        if (element_subComp != null)
                        {
                            // fetch sub-component
                            NodeList nodeList_subComp_inner = element_subComp.getElementsByTagName("subcomponent");
                            if (nodeList_subComp_inner != null)
                            {
                                // Subcomponents are added in document order, from below the first
                                // sub-components element.
                                for (int temp = 0; temp < nodeList_subComp_inner.getLength(); temp++)
                                {
                                    Subcomponent col_SubComponent = new Subcomponent();
                                    Element element_subComp_Inner = (Element) nodeList_subComp_inner.item(temp);
                                    // Because a missing attribute reads as an empty string, idx is
                                    // in effect required: idx="2" sets id 2, while a missing or
                                    // non-numeric idx makes new Integer throw
                                    // NumberFormatException, which the outer catch handles by
                                    // ending the run.
                                    String componentId = element_subComp_Inner.getAttribute("idx");
                                    if (componentId != null)
                                    {
                                        Output.printTrace("Sub componentId : " + componentId, 4);
                                        col_SubComponent.setId(new Integer(componentId));
                                    }
                                    // A missing name attribute gives an empty name rather than
                                    // null.
                                    String componentValue = element_subComp_Inner.getAttribute("name");
                                    Output.printTrace("Sub componentValue : " + componentValue, 4);
                                    col_SubComponent.setName(componentValue);

                                    // A missing attribute, or any value other than "true" in some
                                    // letter case, gives false.
                                    String componentRequired = element_subComp_Inner.getAttribute("required");
                                    if (componentRequired != null)
                                    {
                                        Output.printTrace("Sub componentRequired : " + componentRequired, 4);
                                        col_SubComponent.setRequired(Boolean.parseBoolean(componentRequired));
                                    }

                                    // A missing default attribute stores an empty string as the
                                    // default value.
                                    String componentDefault = element_subComp_Inner.getAttribute("default");
                                    if (componentDefault != null)
                                    {
                                        Output.printTrace("Sub componentDefault : " + componentDefault, 4);
                                        col_SubComponent.setDefaultValue(componentDefault);
                                    }
                                    col_Component.addSubcomponent(col_SubComponent);
                                }
                            }
                        }

                    }

                    NodeList nodeList_alsoColl = element.getElementsByTagName("also-collects");
                    if (nodeList_alsoColl != null)
                    {
                        Element element_alsoColl = (Element) nodeList_alsoColl.item(0);
                        if (element_alsoColl != null)
                        {
                            NodeList nodeList_alsoColl_inner = element_alsoColl.getElementsByTagName("also-collect-component");
                            List<String> list = null;
                            // The list is set whenever also-collects exists, so an empty
                            // also-collects element gives an empty list; each entry must have
                            // non-empty text or the run ends.
                            if (nodeList_alsoColl_inner != null)
                            {
                                list = new ArrayList<String>();
                                for (int temp = 0; temp < nodeList_alsoColl_inner.getLength(); temp++)
                                {
                                    Element element_subComp_Inner = (Element) nodeList_alsoColl_inner.item(temp);
                                    String alsoCollectValue = element_subComp_Inner.getChildNodes().item(0).getNodeValue();
                                    Output.printTrace("AlsoCollectValue : " + alsoCollectValue, 4);
                                    list.add(alsoCollectValue);
                                }
                                col_Component.setAlsocollects(list);
                            }
                        }
                    }

                    NodeList nodeList_colScripts = element.getElementsByTagName("scripts");
                    if (nodeList_colScripts != null)
                    {
                        Element element_colScripts = (Element) nodeList_colScripts.item(0);
                        if (element_colScripts != null)
                        {
                            // Each script's name attribute becomes its path, and its parameter
                            // descendants, in order, become its parameters.
                            NodeList nodeList_colScript = element_colScripts.getElementsByTagName("script");
                            if (nodeList_colScript != null)
                            {
                                ArrayList<CollectionScript> colScripts = new ArrayList<CollectionScript>();
                                for (int temp = 0; temp < nodeList_colScript.getLength(); temp++)
                                {
                                    CollectionScript collectionScript = new CollectionScript();
                                    Element scriptElement = (Element) nodeList_colScript.item(temp);
                                    String collectionScriptValue = scriptElement.getAttribute("name");
                                    Output.printTrace("Name : " + collectionScriptValue, 4);
                                    collectionScript.setPath(collectionScriptValue);
                                    NodeList parameterList = scriptElement.getElementsByTagName("parameter");
                                    if (parameterList != null)
                                    {
                                        // A script without parameter elements gets an empty list.
                                        ArrayList<String> paramList = new ArrayList<String>();
                                        for (int i = 0; i < parameterList.getLength(); i++)
                                        {
                                            // An empty parameter element has no child and throws
                                            // here.
                                            String parameterValue = parameterList.item(i).getChildNodes().item(0).getNodeValue();
                                            Output.printTrace("Parameter : " + parameterValue, 4);

                                            paramList.add(parameterValue);
                                        }
                                        collectionScript.setParameters(paramList);
                                    }
                                    colScripts.add(collectionScript);
                                }
                                // Set even when no script elements exist, giving an empty list for
                                // an empty scripts element.
                                col_Component.setScripts(colScripts);
                            }
                        }
                    }

                    // Reached only if every required part above was read; a throw anywhere above
                    // leaves this component out and stops the loop.
                    allcomponents.add(col_Component);
                }
            }

        }
        catch (Exception e1)
        {
            // Catches all exceptions, so callers see a failure only as a shorter vector and a
            // printed trace.
            e1.printStackTrace();
        }
    }

    public static void main(String[] strargs)
    {
    }

}
