package oracle.rat.tfa.view;

import com.sleepycat.je.CursorConfig;
import com.sleepycat.persist.EntityCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import oracle.rat.tfa.entity.Action;
import oracle.rat.tfa.singletons.DbManager;

/**
 * The frame the monitor dialogs belong to; it gives them the stored actions as rows.
 */
public class TFAFrame extends JFrame
{
	/** One map per stored action, keyed by the columns of ActionMonitor. */
	public List<Map<String, String>> getActionAttributes()
	{
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		CursorConfig cc = new CursorConfig();
		// A read-uncommitted cursor does not wait on writers holding locks. The list may show
		// actions that are not yet committed.
		cc.setReadUncommitted(true);
		EntityCursor<Action> cursor = DbManager.getInstance().getAllEntities(Action.class).entities(null, cc);
		try {
			for (Action a : cursor) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("Name", a.getActionName());
				row.put("Status", a.getActionStatus());
				row.put("Host", a.getActionRequestHost());
				row.put("Client", a.getActionRequestClient());
				row.put("Start Time", String.valueOf(a.getActionRequestTime()));
				row.put("Arguments", a.getActionRequestArgs());
				rows.add(row);
			}
		} finally {
			// The cursor holds database resources until it is closed, so it is closed here even
			// when reading a row throws.
			cursor.close();
		}
		return rows;
	}
}
