/*
 * Gathers each node's GPnP profile and turns its network, CSS and ASM sections into
 * CollectionElement trees stored on that node's result. The task applies only when a CRS or HA
 * home is set and the run is in baseline collection or CVU resource mode. performTask fetches all
 * profiles in one ClusterwareUtil.getGPnPProfile call and records each node's collection status in
 * m_resultSet. Only nodes with a SUCCESSFUL status get elements; every section that is absent is
 * skipped. The task always reports success, so per-node problems show up only through the recorded
 * statuses. getCollectionGroup and getTaskID place the task in the GPNP_COLLECTION group under the
 * ID "GPNPPROFILE_COLLECTION".
 */
package oracle.ops.verification.framework.engine.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import oracle.cluster.verification.CollectionResult;
import oracle.cluster.verification.CollectionResultSet;
import oracle.cluster.verification.CollectionValueUnavailableException;
import oracle.cluster.verification.NodeResultStatus;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.gpnp.GPnPASMProfile;
import oracle.cluster.verification.gpnp.GPnPCSSProfile;
import oracle.cluster.verification.gpnp.GPnPHostNetwork;
import oracle.cluster.verification.gpnp.GPnPNetwork;
import oracle.cluster.verification.gpnp.GPnPNetworkProfile;
import oracle.cluster.verification.gpnp.GPnPProfile;
import oracle.cluster.verification.util.CollectionGroup;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.engine.CollectionElement;
import oracle.ops.verification.framework.engine.factory.context.VerificationTaskContext;
import oracle.ops.verification.framework.util.ClusterwareUtil;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This class is responsible for doing the GPnP collection on all the nodes of the
 * cluster.
 *
 * This behavior is included in the baseline and will be executed as part of
 * the baseline-collection process.
 */
public class TaskGPnPProfileCollection extends Task
{

   public TaskGPnPProfileCollection(VerificationTaskContext ctx)
   {
       super(ctx);
   }

   /**
    * Both homes are tested with isStringGood; for example, an HA home with no CRS home passes the
    * first test, but the method still returns false unless one of the two modes is active.
    */
   protected boolean isTaskApplicable() throws VerificationException
   {
       // Applicable only with a CRS or HA home and in baseline collection or CVU resource mode.
       return ((VerificationUtil.isStringGood(m_globalContext.getCRSHome() )
                      || VerificationUtil.isStringGood(m_globalContext.getHAHome()))
                   && (VerificationUtil.isBaselineCollectionMode()
                      || VerificationUtil.isCVUResource()));
   }

   /**
    * Constructor accepting list of nodes.
    */
   public TaskGPnPProfileCollection(String nodeList[])
   {
      super(nodeList);
   }


   /**
    * Collects the GPnP profile data on each node and stores it into the
    * respective collection results.
    * @return boolean always true
    */
   public boolean performTask()
   {
      // Never reassigned, so the task reports success even when every node failed collection.
      boolean retVal = true;
      Trace.out("Performing GPnP Collection");

      // Fetch the GPnPProfile from every node.
      CollectionResultSet<GPnPProfile> gpnpProfileRS =
         ClusterwareUtil.getGPnPProfile(m_nodeList);

      HashMap<String, CollectionResult<GPnPProfile>> nodeResults =
         gpnpProfileRS.getNodeCollectionResults();
      // Nodes are taken from the keys of the collected results, not from m_nodeList, and because
      // the map is a HashMap the order in which nodes are processed is not fixed.
      Set<String> nodeNames = nodeResults.keySet();

      for (String node : nodeNames)
      {
         CollectionResult<GPnPProfile> nodeResult = nodeResults.get(node);
         // The status is recorded for every node before any elements are built, so even failed
         // nodes have a result that getResult can find.
         m_resultSet.addResult(node, nodeResult.getNodeResultStatus().getResultStatus());

         // Nodes that did not collect successfully keep only the status recorded above and get no
         // elements.
         if (NodeResultStatus.SUCCESSFUL.equals(nodeResult.getNodeResultStatus()))
         {
            try
            {
               // Holds the top-level elements from all three sections so they can be attached to
               // the node's result in one call at the end.
               List<CollectionElement> nodeCollectionElementList =
                  new ArrayList<CollectionElement>();

               // If CollectionValueUnavailableException is thrown anywhere in this block, the
               // catch below skips the attach step, so the node gets none of its elements.
               GPnPProfile nodeProfile = nodeResult.getCollectedValue();
               GPnPNetworkProfile networkProfile = nodeProfile.getNetworkProfile();
               // A profile with no network section, or with no host networks, adds nothing here,
               // while its CSS and ASM sections are still collected.
               if ((networkProfile != null) && (networkProfile.getHostNetworks() != null))
               {
                  /**
                   * Collect the following data about the networks being used.
                   * <Network:<Netnum>>
                   *    [IP: <IP>]*
                   *    [Adapter: <adapter-name>]*
                   *    [Use: <use>]*
                   */
                  for (GPnPHostNetwork hostNetwork : networkProfile.getHostNetworks())
                  {
                     // One parent element is made for each network of each host network. Its name
                     // uses the network ID and its last text argument uses the host network ID, so
                     // network 1 under host network 0 becomes "Network:1" with "Network:0".
                     for (GPnPNetwork network : hostNetwork.getNetworks())
                     {
                        // <Network:<Netnum>>
                        CollectionElement hostNetworkCE =
                              new CollectionElement("Network:" + network.getId(), null, null,
                                                    null, "Network:" + hostNetwork.getId(),
                                                    1);

                        // ------> IP: <IP>
                        CollectionElement ipCE =
                              new CollectionElement("IP", String.valueOf(network.getIpAddress()),
                                                    null, null, "IP",
                                                    1);

                        // ------> Adapter: <Adapter>
                        CollectionElement adapterCE =
                              new CollectionElement("Adapter", network.getAdapter(),
                                                    null, null, "Adapter",
                                                    1);

                        // ------> Use: <Use>
                        CollectionElement useCE =
                              new CollectionElement("Use", network.getUse(),
                                                    null, null, "Use",
                                                    1);

                        // Children are attached in the order IP, Adapter, Use.
                        hostNetworkCE.addChild(ipCE);
                        hostNetworkCE.addChild(adapterCE);
                        hostNetworkCE.addChild(useCE);

                        nodeCollectionElementList.add(hostNetworkCE);
                     }
                  }
               }

               // The CSS section is collected on its own and does not depend on whether any
               // networks were found.
               GPnPCSSProfile cssProfile = nodeProfile.getCssProfile();
               if (cssProfile != null)
               {
                  /**
                   * Collect the following data about the css profile being used.
                   * <CSS-Profile:<css-profile:id>>
                   *    [DiscoveryString: <DiscoveryString>]
                   *    [LeaseDuration: <LeaseDuration>]
                   */

                  // <CSS-Profile:<css-profile:id>>
                  CollectionElement cssProfileCE =
                        new CollectionElement("CSS-Profile:" + cssProfile.getId(), null, null,
                                              null, "CSS-Profile:" + cssProfile.getId(),
                                              1);

                  // ------> DiscoveryString: <DiscoveryString>
                  CollectionElement cssDSCE =
                        new CollectionElement("DiscoveryString", cssProfile.getDiscoveryString(),
                                              null, null, "DiscoveryString",
                                              1);

                  // ------> LeaseDuration: <LeaseDuration>
                  CollectionElement cssLDCE =
                        new CollectionElement("LeaseDuration", cssProfile.getLeaseDuration(),
                                              null, null, "LeaseDuration",
                                              1);

                  // The CSS parent gets two children: the discovery string first, then the lease
                  // duration.
                  cssProfileCE.addChild(cssDSCE);
                  cssProfileCE.addChild(cssLDCE);
                  nodeCollectionElementList.add(cssProfileCE);

               }

               // The ASM section follows the same pattern as CSS, with a parent named from the
               // profile ID and one child per field.
               GPnPASMProfile asmProfile = nodeProfile.getAsmProfile();
               if (asmProfile != null)
               {
                  /**
                   * Collect the following data about the ASM profile being used.
                   * <ASM-Profile:<asm-profile:id>>
                   *    [DiscoveryString: <DiscoveryString>]
                   *    [SPFile: <SPFile>]
                   *    [Mode: <Mode>]
                   */

                  // <ASM-Profile:<asm-profile:id>>
                  CollectionElement asmProfileCE =
                        new CollectionElement("ASM-Profile:" + asmProfile.getId(), null, null,
                                              null, "ASM-Profile:" + asmProfile.getId(),
                                              1);

                  // ------> DiscoveryString: <DiscoveryString>
                  CollectionElement asmDSCE =
                        new CollectionElement("DiscoveryString", asmProfile.getDiscoveryString(),
                                              null, null, "DiscoveryString",
                                              1);

                  // ------> SPFile: <SPFile>
                  CollectionElement asmSPFileCE =
                        new CollectionElement("SPFile", asmProfile.getSpFile(),
                                              null, null, "SPFile",
                                              1);


                  // ------> Mode: <Mode>
                  CollectionElement asmModeCE =
                        new CollectionElement("Mode", asmProfile.getMode(),
                                              null, null, "Mode",
                                              1);

                  // The ASM parent gets three children in the order discovery string, SPFile,
                  // mode.
                  asmProfileCE.addChild(asmDSCE);
                  asmProfileCE.addChild(asmSPFileCE);
                  asmProfileCE.addChild(asmModeCE);
                  nodeCollectionElementList.add(asmProfileCE);
               }

               // Network elements come first in the attached list, then CSS, then ASM, in the
               // order the sections were built above.
               m_resultSet.getResult(node).addCollectionElements(nodeCollectionElementList);
            }
            catch (CollectionValueUnavailableException ex)
            {
               // The exception is only traced, so the node keeps its recorded status and the task
               // still returns true.
               Trace.out(ex);
            }
         }
      }
      return retVal;
   }

   /**
    *
    * @return GPNP_COLLECTION - the collection group of this task.
    */
   public CollectionGroup getCollectionGroup()
   {
      return CollectionGroup.GPNP_COLLECTION;
   }

   public String getTaskID()
   {
      // Fixed identifier for this task, separate from the message-bundle name and description
      // below.
      return "GPNPPROFILE_COLLECTION";
   }

   /**
    *
    * @return String - name of the task
    */
   public String getDefaultElementName()
   {
      // The name and description both come from s_gMsgBundle, not from s_msgBundle as in the
      // integrity task.
      return s_gMsgBundle.getMessage("11185",false);
   }

   /**
    *
    * @return String - description of the task
    */
   public String getDefaultDescription()
   {
      return s_gMsgBundle.getMessage("11186",false);
   }
}
