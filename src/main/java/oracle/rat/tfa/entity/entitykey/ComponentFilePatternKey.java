package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

/**
 * Key of a ComponentFilePattern: the component and the sub-component (or base directory).
 */
@Persistent
public class ComponentFilePatternKey {
    /**
     * These fields are set only through the constructor and have no getters here.
     */
    private String component;
    private String subComponent;

    public ComponentFilePatternKey() {
    }

    public ComponentFilePatternKey(String component, String subComponent) {
        this.component = component;
        this.subComponent = subComponent;
    }
}
