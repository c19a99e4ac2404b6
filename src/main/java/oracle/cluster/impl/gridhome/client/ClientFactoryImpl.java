package oracle.cluster.impl.gridhome.client;

import java.io.ByteArrayOutputStream;
import java.io.Console;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.gridhome.GridHomeClient;
import oracle.cluster.gridhome.GridHomeClientException;
import oracle.cluster.gridhome.GridHomeFactory;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Submits actions of this cluster's grid home client to its grid home server and reads the
 * server's tagged reply (see GridHomeActionResult).
 *
 * The server is the host named by the server's cluster name in the GNS subdomain the client
 * resource records, at the client resource's port. A request is lines of text: "METHOD name",
 * "VERB verb", "NOUN noun", one "OPTION name=value" per option, then "END"; the server answers
 * and closes the connection.
 */
public class ClientFactoryImpl
{
  /**
   * Bounds only the connect; reading the reply has no timeout and waits until the server closes
   * the connection.
   */
  private static final int CONNECT_TIMEOUT_MILLIS = 30000;

  private static ClientFactoryImpl s_instance;

  private ClientFactoryImpl()
  {
  }

  /**
   * Created on first call; synchronized so that concurrent first callers get the same instance.
   */
  public static synchronized ClientFactoryImpl getInstance() throws GridHomeActionException
  {
    if (s_instance == null)
    {
      s_instance = new ClientFactoryImpl();
    }
    return s_instance;
  }

  public GridHomeActionResult submitAction(String methodName, HashMap<String, String> options)
    throws InvalidActionArgumentException, GridHomeActionException
  {
    return submitAction(methodName, options, null, null);
  }

  /**
   * Sends the action to the grid home server and waits for its result.
   *
   * @param verb the action's verb (add, delete, ...), or null
   * @param noun what it acts on (image, workingcopy, ...), or null
   * @throws InvalidActionArgumentException if there is no method name
   * @throws GridHomeActionException        if the server cannot be found or reached, or its
   *                                        answer is not a result
   */
  public GridHomeActionResult submitAction(String methodName, HashMap<String, String> options,
                                           String verb, String noun)
    throws InvalidActionArgumentException, GridHomeActionException
  {
    if (methodName == null || methodName.trim().isEmpty())
    {
      throw new InvalidActionArgumentException(PrCcMsgID.INVALID_PARAM_VALUE, "methodName");
    }
    InetSocketAddress server = serverAddress();
    Trace.out("submitting " + methodName + " to the grid home server at " + server);
    try (Socket socket = new Socket())
    {
      socket.connect(server, CONNECT_TIMEOUT_MILLIS);
      PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
                                                               StandardCharsets.UTF_8));
      // Lines end in "\n" explicitly rather than through println, so the request does not depend
      // on the platform's line separator.
      out.print("METHOD " + methodName + "\n");
      if (verb != null)
      {
        out.print("VERB " + verb + "\n");
      }
      if (noun != null)
      {
        out.print("NOUN " + noun + "\n");
      }
      if (options != null)
      {
        // Options go out in HashMap iteration order, not insertion order. A null value is sent as
        // "OPTION name=" with nothing after the "=".
        for (Map.Entry<String, String> option : options.entrySet())
        {
          out.print("OPTION " + option.getKey() + "="
                    + ((option.getValue() == null) ? "" : option.getValue()) + "\n");
        }
      }
      out.print("END\n");
      out.flush();
      // Half-closes the socket so the server sees the end of the request, while this side can
      // still read the reply.
      socket.shutdownOutput();
      String reply = readAll(socket.getInputStream());
      // Without both status tags the reply is not a result, whatever else it holds.
      if (!reply.contains(GridHomeActionResult.STATUS_BEGTAG)
          || !reply.contains(GridHomeActionResult.STATUS_ENDTAG))
      {
        throw new GridHomeActionException(PrCgMsgID.RHP_SUBMIT_ACTION_FAILED, methodName);
      }
      return new GridHomeActionResult(reply);
    }
    catch (IOException e)
    {
      // Connect timeouts and unresolved hosts are IOExceptions too, so they end up here as a
      // failed submission.
      throw new GridHomeActionException(PrCgMsgID.RHP_SUBMIT_ACTION_FAILED, e, methodName);
    }
  }

  /**
   * The grid home server of this cluster's grid home client.
   */
  private static InetSocketAddress serverAddress() throws GridHomeActionException
  {
    try
    {
      GridHomeClient client = GridHomeFactory.getInstance().getGridHomeClient();
      // Server cluster "A" in subdomain "B" gives the host "A.B".
      String host = client.getServerClusterName() + "." + client.getGNSSubDomainString();
      // The name is resolved here. If it does not resolve, connect throws UnknownHostException,
      // which is reported as a failed submission.
      return new InetSocketAddress(host, client.port());
    }
    catch (NotExistsException | SoftwareModuleException e)
    {
      throw new GridHomeActionException(e);
    }
  }

  private static String readAll(InputStream in) throws IOException
  {
    ByteArrayOutputStream read = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) != -1)
    {
      read.write(buffer, 0, n);
    }
    // Decodes the whole reply at once, so a multi-byte UTF-8 character split across two reads
    // still decodes correctly.
    return read.toString(StandardCharsets.UTF_8.name());
  }

  /**
   * Calls the static method with the parameters when the program is interrupted or ends (for
   * example to undo an action cut short).
   */
  public void addInterruptHandler(final Method method, final List<Object> params)
    throws GridHomeActionException
  {
    if (method == null)
    {
      throw new GridHomeActionException(PrCcMsgID.INVALID_PARAM_VALUE, "method");
    }
    // The arguments are copied when the handler is added; later changes to the list are not seen.
    // Null params means no arguments.
    final Object[] args = (params == null) ? new Object[0] : params.toArray();
    // A shutdown hook runs at every normal JVM exit and on interrupt, not only after an action is
    // cut short. The method must therefore be harmless after a completed action.
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      try
      {
        // The null target requires a static method; an instance method fails with
        // NullPointerException. That exception is caught below, like every other failure, and is
        // only traced, so shutdown goes on.
        method.invoke(null, args);
      }
      catch (IllegalAccessException | InvocationTargetException | RuntimeException e)
      {
        Trace.out("interrupt handler " + method.getName() + " failed: " + e);
      }
    }, "GridHomeInterruptHandler"));
  }

  /**
   * Asks the user at the terminal for the administrator's password.
   *
   * @throws GridHomeActionException if there is no terminal to ask at
   */
  public static char[] getAdminPasswd() throws GridHomeActionException, GridHomeClientException
  {
    // Null when there is no terminal, for example when input or output is redirected.
    Console console = System.console();
    if (console == null)
    {
      throw new GridHomeActionException(PrCcMsgID.INVALID_PARAM_VALUE, "admin password");
    }
    // The input is not echoed, and null means end of input. The caller owns the returned array and
    // can clear it after use.
    char[] password = console.readPassword("Enter the administrator's password: ");
    if (password == null)
    {
      throw new GridHomeActionException(PrCcMsgID.INVALID_PARAM_VALUE, "admin password");
    }
    return password;
  }
}
