package oracle.cluster.impl.home;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.home.Home;
import oracle.cluster.home.HomeArgs;
import oracle.cluster.home.HomeException;
import oracle.cluster.home.HomeType;
import oracle.cluster.home.OracleHome;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrChMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Factory for {@link Home} and {@link OracleHome} entities. Each Oracle home is
 * registered as a CRS resource of the home type, named
 *   ora.[home_name].[HOME]
 * and its path is kept in the ORACLE_HOME attribute of that resource.
 * @see Home
 */
public class HomeFactoryImpl
{
  private static HomeFactoryImpl s_instance;
  
  /**
   * Constructor for the home factory
   * @throws HomeException
   */
  private HomeFactoryImpl() throws HomeException
  {
  }

  /**
   * Singleton. Initializes the home factory.
   */
  synchronized public static HomeFactoryImpl getInstance() throws HomeException
  {
    // Lazy creation is guarded by the synchronized method, so concurrent callers share one
    // instance.
    if( s_instance == null )
      s_instance = new HomeFactoryImpl();
    
    return s_instance;
  }
  
  /**
   * Returns an Oracle Home for this cluster
   * @param oraHome name
   * @return Home object
   * @throws HomeException
   */
  public Home getHome(String oraHome) throws HomeException
  {
    return new HomeImpl(oraHome);
  }

  /**
   * Returns an Oracle Home for the given cluster node
   * @param oraHome name
   * @param clusterNode to initialize home
   * @return Home object
   * @throws HomeException
   */
  public Home getHome(String oraHome, Node clusterNode ) throws HomeException
  {
    return new HomeImpl(oraHome, clusterNode);
  }

  /**
   * Create a policy type Oracle Home with the specified name and path.
   *
   * @param name home name
   * @param path home path
   * @return home object
   * @throws AlreadyExistsException
   * @throws HomeException
   */
  public OracleHome createOracleHome(String name, String path)
               throws AlreadyExistsException, HomeException
  {
    HomeArgs args = new HomeArgs();
    
    args.setName(name);
    args.setPath(path);
    args.setType(HomeType.POLICY);
    
    return createOracleHome(args);
  }

  /**
   * Create a single instance Oracle Home with the specified properties.
   *
   * @param name home name
   * @param path home path
   * @return home object
   * @throws AlreadyExistsException
   * @throws HomeException
   */
  public OracleHome createSIOracleHome(String name, String path)
      throws AlreadyExistsException, HomeException
  {
    // The boolean constructor argument sets up the arguments for a single instance home; no type
    // is set here.
    HomeArgs args = new HomeArgs(true);

    args.setName(name);
    args.setPath(path);

    return createOracleHome(args);
  }

  /**
   * Create an admin type Oracle Home on the given nodes. The node list is required.
   *
   * @param name home name
   * @param path home path
   * @param nodeList node list
   * @return home object
   * @throws AlreadyExistsException
   * @throws HomeException
   */
  public OracleHome createOracleHome(String name, String path, String[] nodeList)
               throws AlreadyExistsException, HomeException
  {
    HomeArgs args = new HomeArgs();
    
    args.setName(name);
    args.setPath(path);
    args.setType(HomeType.ADMIN);
    args.setNodes(nodeList);
    
    return createOracleHome(args);
  }

  public OracleHome createOracleHome(String name, String path, HomeType type, String[] nodeList)
           throws AlreadyExistsException, HomeException
  {
    HomeArgs args = new HomeArgs();
    
    args.setName(name);
    args.setPath(path);
    args.setType(type);
    args.setNodes(nodeList);    
    
    return createOracleHome(args);
  }

  public OracleHome createOracleHome(HomeArgs values)
           throws AlreadyExistsException, HomeException
  {
    // Argument checks run before any registry lookups; with no existing home, the type comes only
    // from the arguments.
    assertHomeArgs(values, null );

    // ensure the name is not already registered (must be unique)
    try

    {
      // Finding the name means it is taken; only NotExistsException lets creation go on.
      getOracleHome(values.getName());
      Trace.out("Oracle home name '" + values.getName() + "' already registered");
      throw new AlreadyExistsException(PrChMsgID.OHOME_NAME_ALREADY_IN_USE, values.getName());
    }
    catch( NotExistsException nee ) {
      Trace.out("Home name " + values.getName() + " is free.");
    }
    
    // ensure the home path name is not already registered (must be unique)
    try
    {
      // Paths must also be unique; the lookup canonicalizes the path and compares it ignoring
      // case.
      getOracleHomeByPath(values.getPath());
      Trace.out("Oracle home path '" + values.getPath() + "' already registered");
      throw new HomeException(PrChMsgID.NOT_UNIQUE_OHOME, values.getPath());
    }
    catch( NotExistsException nee ) {
      Trace.out("Home path " + values.getPath() + " is free.");
    }
    
    try
    {
      // The resource name keeps the name as given, while getOracleHome lowercases it before
      // lookup, so a mixed-case name is stored as given but looked up in lowercase.
      String homeName = "ora." + values.getName() + String.valueOf('.') + ResourceLiterals.HOME.toString();
      
      ResourceAttribute nameAttr = CRSFactoryImpl.getInstance().create(ResourceType.Home.NAME.name(), homeName);
      
      OracleHomeImpl oh = new OracleHomeImpl( nameAttr );
      
      // The canonical path is stored, the same form used by the path lookup, so uniqueness checks
      // agree with what is saved.
      oh.create(values.getName(), canonicalizePath(values.getPath()), values.getType(), values.getNodeList());
      
      return oh;
    }
    catch (CRSException ce) {
      throw new HomeException(ce);
    }        
  }

  /**
   * Get the list of registered homes for a given cluster
   *
   * @return List of OracleHome objects
   * @throws NotExistsException
   */
  public List<OracleHome> getOracleHomes() throws NotExistsException, HomeException
  {
    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

      List<ResourceAttribute> resList = crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(), ResourceLiterals.HOME_TYPE.toString()));

      List<OracleHome> oHomeList = new ArrayList<OracleHome>(resList.size());

      // An empty search result is reported as NotExistsException rather than an empty list.
      if (resList.isEmpty())
      {
        throw new NotExistsException(PrChMsgID.OHOME_RES_NOT_FOUND);
      }

      for (ResourceAttribute attr : resList)
      {
        oHomeList.add(new OracleHomeImpl(attr));
      }

      // Callers get a read-only list.
      return Collections.unmodifiableList(oHomeList);
    }

    catch (CRSException e )
    {
      throw new HomeException(PrCrMsgID.RES_LOOKUP_FAILED_TYPE, e, new Object[] { ResourceLiterals.HOME_TYPE.toString() });
    }

  }

  /**
   * Look up a registered home by name
   *
   * @param name
   * @return OracleHome
   * @throws NotExistsException
   */
  public OracleHome getOracleHome(String name) throws NotExistsException, HomeException
  {
    try
    {
      String homeName = "ora." + name.toLowerCase() + '.' + ResourceLiterals.HOME.toString();
      ResourceAttribute nameAttr = CRSFactoryImpl.getInstance().create(ResourceType.Home.NAME.name(), homeName);
      // Used only to confirm the resource exists; a missing resource surfaces here as
      // NotExistsException.
      CRSFactoryImpl.getInstance().get(nameAttr);
      return new OracleHomeImpl(nameAttr);
    }
    catch (CRSException ce)
    { 
      throw new HomeException(ce);
    }
  }

  /**
   * Retrieve a registered home by path
   *
   * @param path (REQUIRED)
   * @return Oracle Home object
   * @throws NotExistsException
   */
  public OracleHome getOracleHomeByPath(String path) throws NotExistsException, HomeException
  {
    CRSFactoryImpl crsFactory = null;
    OracleHomeImpl oHomeRes = null; 
    List<ResourceAttribute> resList;
    
    try
    {
      // filter on home type resources
      crsFactory = CRSFactoryImpl.getInstance();
      
      Filter ohType_filter = crsFactory.getFilter(Filter.Comparator.EQ, ResourceLiterals.TYPE.name(), ResourceLiterals.HOME_TYPE.toString());

      // EQI compares ignoring case, so paths differing only in case count as the same home.
      Filter ohPath_filter = crsFactory.getFilter(Filter.Comparator.EQI, ResourceType.Home.ORACLE_HOME.name(), canonicalizePath(path));
      
      Filter ohFilter = crsFactory.getFilter(Filter.Operator.AND, ohType_filter, ohPath_filter);
      
      // search for ORACLE_HOME as given path
      resList = crsFactory.searchResources(CRSEntity.Type.Resource, ohFilter);
    }
    catch (CRSException crse) 
    {
      throw new HomeException(crse);
    }
              
    // if the resource is found, set up the home and return it
    if (resList != null && resList.size() > 0) 
    {
      // More than one home registered on the same path breaks uniqueness and is an error rather
      // than picking one.
      if (resList.size() > 1)
      {
        throw new HomeException(PrChMsgID.NOT_UNIQUE_OHOME, path);
      }
     
      String currNameAttrValue = resList.get(0).getValue();
      // A null name value makes this method return null instead of throwing.
      if ( currNameAttrValue != null ) {
        currNameAttrValue = currNameAttrValue.trim();
        Trace.out("Found an Oracle home resource -- Resource name: " + currNameAttrValue);
        oHomeRes = new OracleHomeImpl(resList.get(0));
      }
      
      return oHomeRes;
    } else // throw exception
    {
      throw new NotExistsException(PrChMsgID.NO_OHOME_FOUND_FOR_PATH, path);
    }
  }
  
  /**
   * Validate the input parameters to the createOracleHome and modifyOracleHome
   * functions
   *
   * @param values HomeArgs object
   * @throws HomeException
   */
  public static void assertHomeArgs(HomeArgs values, OracleHome oh) throws HomeException
  {
    try
    {
      // On modify, a type left unset in the arguments falls back to the existing home's type; on
      // create, oh is null and the given type is used.
      HomeType targetType = (values.getType() == null && oh != null) ? oh.getHomeType() : values.getType();

      if (targetType == HomeType.ADMIN)
      {
        ServerFactory srvFact = ServerFactory.getInstance();

        // An admin home needs either a node list or a node to add.
        if (values.getNodes() == null && values.getAddNode() == null)
        {
          throw new HomeException(PrChMsgID.OHOME_EMPTY_NODELIST_ADMIN);
        }

        if (values.getNodeList() != null)
        {
          for (Node node : values.getNodeList())
          {
            // Leaf (RIM role) nodes cannot host an admin home.
            if (srvFact.getServer(node).role() == Server.ServerRole.RIM)
            {
              throw new HomeException(PrChMsgID.OHOME_INVALID_LEAF_NODE, node.getHostName());
            }
          }
        }

        if (values.getAddNode() != null)
        {
          // Adding a node assumes an existing home, because its node list is read from oh.
          List<Node> nodeList = oh.getNodes();
          Node addNode = srvFact.getNode(values.getAddNode());
          if (nodeList.contains(addNode))
          {
            throw new HomeException(PrChMsgID.OHOME_NODE_ALREADY_IN_LIST, addNode.getHostName());
          }

          if (srvFact.getServer(addNode).role() == Server.ServerRole.RIM)
          {
            throw new HomeException(PrChMsgID.OHOME_INVALID_LEAF_NODE, addNode.getHostName());
          }
        }

        if (values.getDeleteNode() != null)
        {
          List<Node> nodeList = oh.getNodes();
          Node delNode = srvFact.getNode(values.getDeleteNode());

          // Deleting needs a non-empty current node list that contains the node.
          if (nodeList == null || nodeList.isEmpty())
          {
            throw new HomeException(PrChMsgID.OHOME_EMPTY_NODELIST);
          }

          if (!nodeList.contains(delNode))
          {
            throw new HomeException(PrChMsgID.OHOME_NODE_NOT_IN_LIST, delNode.getHostName());
          }
        }
      }
      else if (values.getNodes() != null)
      {
        throw new HomeException(PrChMsgID.OHOME_INVALID_NODELIST_POLICY);
      }
    }
    catch (ServerException se)
    {
      throw new HomeException(se);
    }
    catch (NodeException ne)
    {
      throw new HomeException(ne);
    }

  }
  
  private String canonicalizePath(String path) throws HomeException
  {
    String cpath;
    
    try
    {
      // Empty or invalid paths are rejected before canonicalizing; the path must also resolve on
      // the file system, or the IO failure is reported as a HomeException.
      Utils.assertInput(path, "home path");

      Trace.out("Canonicalize path " + path);
      cpath = Utils.canonicalizePath(path);
    }
    catch (IOException io)
    {
      Trace.out("Canonicalize path failure");
      throw new HomeException(io);
    }
    catch (InvalidArgsException ia)
    {
      throw new HomeException(ia);
    }

    return cpath;
  }
}
