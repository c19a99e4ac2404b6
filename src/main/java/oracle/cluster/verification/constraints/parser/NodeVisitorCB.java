package oracle.cluster.verification.constraints.parser;

import oracle.cluster.verification.constraints.XmlParserException;

import org.w3c.dom.Element;

/**
 * Callback that an XML walker calls for each element it visits.
 */
public interface NodeVisitorCB
{
  /**
   * Handles one visited element.
   *
   * @param elem the element visited
   * @param conditionVar the variable of the condition that led to the element, or null
   * @param choiceVar the variable of the choice that led to the element, or null
   * @param selection the value selected for the choice, or null
   * @throws XmlParserException if the element cannot be handled
   */
  void handle(Element elem, String conditionVar, String choiceVar, String selection)
    throws XmlParserException;
}
