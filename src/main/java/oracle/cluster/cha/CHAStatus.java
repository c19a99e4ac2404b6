package oracle.cluster.cha;

import java.util.Map;

import oracle.cluster.crs.ActionStatus;

/**
 * What the health advisor reported from one node for a request: the hosts and database instances
 * it monitors there with the models it uses for them, or the message of its error or warning.
 */
public interface CHAStatus extends ActionStatus
{
  /**
   * @return whether the request had nothing to do on the node
   */
  boolean isNOOP();

  /**
   * @return the model of each monitored host, by host name
   */
  Map<String, String> getMonitoringHostModelName();

  /**
   * @return the model of each monitored database instance, by instance name
   */
  Map<String, String> getMonitoringInstanceModelName();
}
