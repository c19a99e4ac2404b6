package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import oracle.rat.tfa.db.DataAccessor.ExaDom0HostDA;

/**
 * The Exadata Dom0 host this guest is registered with, keyed by its host name.
 */
@Entity
public class ExaDom0Host {
    /**
     * The host name is the whole key, so storing the same name again replaces the record rather
     * than adding one.
     */
    @PrimaryKey
    private String exaDom0Host;

    public ExaDom0Host() {
    }

    public ExaDom0Host(String exaDom0Host) {
        this.exaDom0Host = exaDom0Host;
    }

    public String getExaDom0Host() {
        return exaDom0Host;
    }

    public void store() {
        new ExaDom0HostDA().pIdx.put(this);
    }
}
