package oracle.rat.tfa;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.rat.tfa.db.DataAccessor.ComponentEntityDA;
import oracle.rat.tfa.entity.ComponentEntity;
import com.sleepycat.persist.EntityCursor;

/**
 * Answers questions about the components registered with directories.
 */
public class ComponentEntityManager {

    /**
     * The distinct values of a component's sub-components, one a line: args is "component" for
     * every sub-component, or "component:subcomponent" for one.
     */
    public static String getSubCompValues(String args) {
        // Only the first two parts are used, so "a:b:c" asks for sub-component "b" of "a".
        String[] parts = args.split(":");
        String component = parts[0].trim();
        String subComponent = parts.length > 1 ? parts[1].trim() : null;
        // A linked set keeps first-seen order and drops values repeated across entities or keys.
        Set<String> values = new LinkedHashSet<String>();
        EntityCursor<ComponentEntity> cursor = new ComponentEntityDA().sIdx.subIndex(component).entities();
        try {
            for (ComponentEntity ce : cursor) {
                for (Map.Entry<String, String> e : ce.getSubComponents().entrySet()) {
                    // Keys match regardless of case; values come back exactly as stored.
                    if (subComponent == null || e.getKey().equalsIgnoreCase(subComponent)) {
                        values.add(e.getValue());
                    }
                }
            }
        } finally {
            // An open cursor holds database resources, so it is closed even when reading fails.
            cursor.close();
        }
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            // Every value, the last one too, ends with a line separator. No matches give an empty
            // string.
            sb.append(v).append(System.getProperty("line.separator"));
        }
        return sb.toString();
    }
}
