/*
 * Composite persistent key of an action request: name, requesting host and client, plus a request
 * time taken from the clock in the three-argument constructor. Two keys built with equal arguments
 * at different moments therefore differ.
 */
package oracle.rat.tfa.entity.entitykey;

import com.sleepycat.persist.model.Persistent;

import java.util.Date;

/**
 * Key of an Action: its request time (set when the key is made), name, requesting host and client.
 */
@Persistent
public class ActionKey {
    private Date actionRequestTime;
    private String actionName;
    private String actionRequestHost;
    private String actionRequestClient;

    /**
     * No-argument constructor the persistence layer needs to rebuild a stored key; fields stay
     * null until it fills them.
     */
    public ActionKey() {
    }

    public ActionKey(String actionName, String actionRequestHost, String actionRequestClient) {
        // The time is never passed in, so this constructor cannot rebuild the key of an action
        // already stored.
        this.actionRequestTime = new Date();
        this.actionName = actionName;
        this.actionRequestHost = actionRequestHost;
        this.actionRequestClient = actionRequestClient;
    }

    public Date getActionRequestTime() {
        return actionRequestTime;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRequestHost() {
        return actionRequestHost;
    }

    public String getActionRequestClient() {
        return actionRequestClient;
    }
}
