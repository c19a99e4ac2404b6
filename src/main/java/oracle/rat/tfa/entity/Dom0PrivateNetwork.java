package oracle.rat.tfa.entity;

import com.sleepycat.persist.EntityCursor;
import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;

import java.io.PrintWriter;

import oracle.rat.tfa.db.DataAccessor.Dom0PrivateNetworkDA;
import oracle.rat.tfa.util.Output;

/**
 * A private IP address of the ODA Dom0, keyed by the address.
 */
@Entity
public class Dom0PrivateNetwork {
    /**
     * The address is the key, so each address is stored at most once.
     */
    @PrimaryKey
    private String privateIP;

    public Dom0PrivateNetwork() {
    }

    public Dom0PrivateNetwork(String privateIP) {
        this.privateIP = privateIP;
    }

    public String getPrivateIP() {
        return privateIP;
    }

    public void store() {
        // Overwrites any entry with the same address.
        new Dom0PrivateNetworkDA().pIdx.put(this);
    }

    /** Stores ip; "SUCCESS", or a failure line when it is already stored. */
    public static String addIP(String ip) {
        // The address is trimmed both for the key and for the message. putNoOverwrite returns
        // false when the address is already stored.
        if (new Dom0PrivateNetworkDA().pIdx.putNoOverwrite(new Dom0PrivateNetwork(ip.trim()))) {
            return "SUCCESS";
        }
        return "FAILED: " + ip.trim() + " is already added";
    }

    /** Removes ip; "SUCCESS", or a failure line when it is not stored. */
    public static String removeIP(String ip) {
        // Deletes the trimmed address. Returns false when it was not stored.
        if (new Dom0PrivateNetworkDA().pIdx.delete(ip.trim())) {
            return "SUCCESS";
        }
        return "FAILED: " + ip.trim() + " is not added";
    }

    public static void printAll(PrintWriter out) {
        EntityCursor<Dom0PrivateNetwork> cursor = new Dom0PrivateNetworkDA().pIdx.entities();
        try {
            for (Dom0PrivateNetwork pn : cursor) {
                out.println(pn.getPrivateIP());
            }
        } catch (Exception e) {
            Output.print("Dom0PrivateNetwork : Exception in printAll: " + e.getMessage());
        } finally {
            cursor.close();
        }
    }
}
