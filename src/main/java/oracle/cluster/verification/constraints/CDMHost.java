package oracle.cluster.verification.constraints;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.network.NetworkConstants.NetworkProtocol;
import oracle.ops.verification.framework.network.NetworkConstants.NetworkType;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Class to store host level information like network related information,
 * directories, scripts, etc.
 */
public class CDMHost
{
  /**
   * These five collections stay null until their first add, so their getters return null rather
   * than an empty collection. The CDM* vectors are created in the constructor and are never null.
   */
  private Vector<String> m_scriptConstraints = null;
  private Vector<String> m_interconnects = null;
  private Hashtable<String, Boolean> m_directories = null;
  private Hashtable<String, HashMap> m_networkNodes = null;
  private Hashtable<String, HashMap<String, HashMap<NetworkProtocol, NetworkType>>> m_portTable = null;

  private Vector<CDMSystem> m_cdmSystems = null;
  private Vector<CDMCertifiedSystems> m_cdmCertSystems = null;
  private Vector<CDMReferenceDevices> m_cdmRefDevices = null;
  private Vector<CDMUserInputs> m_cdmUserInputs = null;
  private Vector<CDMOracleHome> m_cdmOracleHomes = null;

  /**
   * Default Constructor, initialise the vector member variables.
   */
  public CDMHost()
  {
    Trace.out("constructor");
    m_cdmOracleHomes = new Vector<CDMOracleHome>();
    m_cdmUserInputs = new Vector<CDMUserInputs>();
    m_cdmRefDevices = new Vector<CDMReferenceDevices>();
    m_cdmCertSystems = new Vector<CDMCertifiedSystems>();
    m_cdmSystems = new Vector<CDMSystem>();
  }

  /**
   * Add the scripts content into the vector.
   *
   *   @param var string based on which the scripts to added into the vector
   */
  public void addScriptConstraint(String var)
  {
    Trace.out("var = " + var);
    if (m_scriptConstraints == null)
      m_scriptConstraints = new Vector<String>();
    m_scriptConstraints.add(var);
  }


  /**
   * Add the directory based on the given inputs
   *
   *   @param dirVar directory name
   *   @param writeable true or false to specify whether writeable or not
   */
  public void addDirectory(String dirVar, String writeable)
  {
    Trace.out("dirVar = " + dirVar + "," + "writeable = " + writeable);

    // new Boolean(String) is true only for "true" in any case. Null or any other text gives false,
    // so wr is never null.
    Boolean wr = new Boolean(writeable);
    if (m_directories == null)
      m_directories = new Hashtable<String, Boolean>();
    // A Hashtable rejects null keys, so a null dirVar throws NullPointerException. Re-adding a
    // directory replaces its flag.
    m_directories.put(dirVar, wr);
  }

  /**
   * Add the network nodes based on the given inputs
   *
   *   @param name network node name
   *   @param type node type
   *   @param var node variable name
   *   @param ipVar host ip variable
   */
  public void addNetworkNode(String name, String type, String var, String ipVar)
  {
    Trace.out("name = " + name + "," + "type = " + type + "," + "var = " + var
        + ",ipVar = " + ipVar);
    if (m_networkNodes == null)
      m_networkNodes = new Hashtable<String, HashMap>();

    // A raw map keyed by CDMConstraintTypes names. Null values are allowed here.
    HashMap p = new HashMap();
    p.put(CDMConstraintTypes.NAME, name);
    p.put(CDMConstraintTypes.TYPE, type);
    p.put(CDMConstraintTypes.VAR, var);
    p.put(CDMConstraintTypes.IP_VAR, ipVar);

    // Keyed by node name, so a later node with the same name replaces the earlier one. A null name
    // throws NullPointerException.
    m_networkNodes.put(name, p);
  }

  /**
   * Add the interconnect info into local cache
   * 
   *   @param var interconnect name
   */
  public void addInterconnect(String var)
  {
    Trace.out("interconnect = " + var);
    if (m_interconnects == null)
      m_interconnects = new Vector<String>();
    m_interconnects.add(var);
  }


  /**
   * This method will populate the port table which will be
   * later used to match the required ports with the actual avaialable ports
   * 
   *   @param name interconnect name
   *   @param portNumber port to be usaed
   *   @param protocol protocol type
   *   @param networkType network type specific to the interconnet
   */
  public void addIpPort(String name, String portNumber, String protocol,
      NetworkType networkType)
  {
    // networkType is dereferenced here, before any table update, so it must be non-null.
    Trace.out("Port requirement for " + name + " port number " + portNumber
        + " on protocol " + protocol + " on network type "
        + networkType.name());
    NetworkProtocol proto = null;

    if (m_portTable == null)
      m_portTable = new Hashtable<String, HashMap<String, HashMap<NetworkProtocol, NetworkType>>>();

    // Only "UDP" or "TCP" are accepted, in any case and with blanks trimmed; for example, " udp "
    // becomes UDP. Anything else, including null or blank, falls back to TCP.
    if (VerificationUtil.isStringGood(protocol)
        && (protocol.trim().equalsIgnoreCase("UDP") || protocol.trim()
            .equalsIgnoreCase("TCP")))
    {
      proto = NetworkProtocol.valueOf(protocol.trim().toUpperCase());
    }
    else
    {
      proto = NetworkProtocol.TCP;
    }

    // If this interconnect name already exists in the table
    if (m_portTable.containsKey(name))
    {
      // Check if the port number exists in the map
      if (m_portTable.get(name).containsKey(portNumber))
      {
        // If the protocol is not available for this port then add the protocol
        // if it exists with a different network type, change it to ALL
        if (!m_portTable.get(name).get(portNumber).containsKey(proto))
        {
          m_portTable.get(name).get(portNumber).put(proto, networkType);
        }
        else
        {
          NetworkType type = m_portTable.get(name).get(portNumber).get(proto);
          /*
           * If the current network type is not ALL and differs from the
           * incoming type then change to ALL
           */
          if (!(type == NetworkType.ALL) && !(type == networkType))
          {
            // The same name, port and protocol requested for two different network types widens to
            // ALL. For example, PUBLIC followed by PRIVATE gives ALL, and once ALL is set it stays
            // ALL.
            m_portTable.get(name).get(portNumber).remove(proto);
            m_portTable.get(name).get(portNumber).put(proto, NetworkType.ALL);
          }
        }
      }
      else
      {
        HashMap<NetworkProtocol, NetworkType> protoMap = new HashMap<NetworkProtocol, NetworkType>();
        protoMap.put(proto, networkType);
        m_portTable.get(name).put(portNumber, protoMap);
      }
    }
    else
    {
      // The first entry for a name builds the nested maps name -> port -> protocol -> type. Ports
      // are kept as strings, so "1521" and " 1521" are different keys.
      HashMap<String, HashMap<NetworkProtocol, NetworkType>> portProtoListMap = new HashMap<String, HashMap<NetworkProtocol, NetworkType>>();
      HashMap<NetworkProtocol, NetworkType> protoMap = new HashMap<NetworkProtocol, NetworkType>();
      protoMap.put(proto, networkType);
      portProtoListMap.put(portNumber, protoMap);
      m_portTable.put(name, portProtoListMap);
    }

  }

  /**
   * @return the instance of the port table.
   */
  public Hashtable<String, HashMap<String, HashMap<NetworkProtocol, NetworkType>>> getIpPortConstraint()
  {
    // Returns the live table, or null if addIpPort was never called.
    return m_portTable;
  }

  /**
   * @return the instance of the m_scriptConstraints object.
   */
  public Vector<String> getScriptConstraints()
  {
    return m_scriptConstraints;
  }

  /**
   * @return the instance of the m_directories object.
   */
  public Hashtable<String, Boolean> getDirectories()
  {
    return m_directories;
  }

  /**
   * @return the instance of the m_networkNodes object.
   */
  public Hashtable<String, HashMap> getNetworkNodes()
  {
    return m_networkNodes;
  }

  public void addCDMSystem(CDMSystem cdmSystem)
  {
    m_cdmSystems.add(cdmSystem);
  }

  public Vector<CDMSystem> getCDMSystems()
  {
    return m_cdmSystems;
  }

  public void addCDMCertifiedSystem(CDMCertifiedSystems cdmCertSystem)
  {
    m_cdmCertSystems.add(cdmCertSystem);
  }

  public Vector<CDMCertifiedSystems> getCDMCertifiedSystems()
  {
    return m_cdmCertSystems;
  }

  public void addCDMReferenceDevices(CDMReferenceDevices cdmRefDevice)
  {
    m_cdmRefDevices.add(cdmRefDevice);
  }

  public Vector<CDMReferenceDevices> getCDMReferenceDevices()
  {
    return m_cdmRefDevices;
  }

  public void addCDMUserInput(CDMUserInputs cdmUserInput)
  {
    m_cdmUserInputs.add(cdmUserInput);
  }

  public Vector<CDMUserInputs> getCDMUserInputs()
  {
    return m_cdmUserInputs;
  }

  public void addCDMOracleHome(CDMOracleHome cdmOracleHome)
  {
    m_cdmOracleHomes.add(cdmOracleHome);
  }

  public Vector<CDMOracleHome> getCDMOracleHomes()
  {
    return m_cdmOracleHomes;
  }
}
