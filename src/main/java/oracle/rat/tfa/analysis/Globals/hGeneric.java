package oracle.rat.tfa.analysis.Globals;

import java.util.HashMap;
import java.util.Map;

import oracle.rat.tfa.entity.Generic;

/**
 * Scan state of the generic event handler: the event being read, how many of the lines after its
 * first line still belong to it, and the count of events of each type found so far.
 */
public class hGeneric extends GlobalWrapper
{
	public Generic current;
	public int linesLeft;
	public Map<String, Integer> eventCounts = new HashMap<String, Integer>();

	/** "TRUE" while lines of an event of this type are still to come, so they reach the handler. */
	@Override
	public String getParamValue(String eventId)
	{
		// All three must hold: an event is being read, lines remain, and its type is the one asked
		// for. A null current gives "FALSE".
		boolean more = current != null && linesLeft > 0 && current.getEventTypeId().equals(eventId);
		return more ? "TRUE" : "FALSE";
	}
}
