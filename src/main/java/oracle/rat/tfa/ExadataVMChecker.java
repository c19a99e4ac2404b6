/*
 * Runs a background loop that lists Xen domains with the shell pipeline xm list and awk, then
 * sends this host's name in a registerExaDom0 request over an SSL socket to each listed name.
 * After a first one-minute wait the loop repeats hourly. Requests go out on the first non-empty
 * listing, and after that only when the sorted listing differs from the previous cycle's. The
 * static domUList carries the last listing between cycles, and any exception that escapes the loop
 * ends the thread.
 */
package oracle.rat.tfa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import oracle.rat.tfa.analysis.Globals.Global;
import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.util.Output;
import oracle.rat.tfa.util.Properties;
import oracle.rat.tfa.util.SocketManager;

public class ExadataVMChecker implements Runnable
{
    /**
     * Last listing seen. It is replaced every cycle, even by an empty list when the command prints
     * nothing, so the next non-empty listing registers every name again.
     */
    public static List<String>  domUList    = new ArrayList<String>();

    public void run()
    {
        try
        {
            Output.printTrace("ExadataVMChecker sleep begin", 3);
            // An InterruptedException here or in the hourly sleep reaches the outer catch and ends
            // the loop for good.
            Thread.sleep(60000);
            Output.printTrace("ExadataVMChecker sleep end", 3);

            // loop forever
            while (true)
            {
                String strCommand = "xm list | awk '{print $1}'";

                List<String> listOfDomUs = new ArrayList<String>();

                try
                {
                    // Runs through /bin/sh -c so the pipe is interpreted; only standard output is
                    // read, and each trimmed line becomes one entry.
                    Process p = Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", strCommand });
                    BufferedReader lpCmdStdio = new BufferedReader( new InputStreamReader(p.getInputStream()));
                    String strLine;

                    while ((strLine = lpCmdStdio.readLine()) != null)
                    {
                        Output.printTrace("ExadataVMChecker " + strLine, 3);
                        listOfDomUs.add( strLine.trim() );
                    }

                    lpCmdStdio.close();
                }
                catch (IOException e)
                {
                    Output.print("ExadataVMChecker : Exception in getting DomU list " + e.getMessage());
                }

                // Both branches send to every name in the new listing, not just the added ones.
                // For example, previous [a, b] and now [a, b, c] sends to a, b and c, while an
                // unchanged listing sends nothing.
                if (listOfDomUs.size() != 0)
                {
                    // Sorting lets List.equals, which depends on order, compare this listing with
                    // the previous one whatever order the command printed.
                    Collections.sort( listOfDomUs );
                    String trustStoreLocation = Properties.getInstance().trustStore;
                    String tfaKeystorePassword= Properties.getInstance().trustStorePassword;
                    String Dom0Name = new Host().getHostname().trim();

                    if (domUList.size() == 0)
                    {
                       Iterator itr = listOfDomUs.iterator();
                       while( itr.hasNext())
                       {
                           String tempDomUName = (String)itr.next();
                           registerToExaDomU( tempDomUName, Dom0Name, trustStoreLocation, tfaKeystorePassword ); 
                       }
                    }
                    else if( !domUList.equals( listOfDomUs ) )
                    {
                       Iterator itr = listOfDomUs.iterator();
                       while( itr.hasNext())
                       {
                           String tempDomUName = (String)itr.next();
                           registerToExaDomU( tempDomUName, Dom0Name, trustStoreLocation, tfaKeystorePassword ); 
                       }
                    }
                }

                domUList = listOfDomUs;

                Output.printTrace("ExadataVMChecker sleep begin", 3);
                Thread.sleep(3600000);
                Output.printTrace("ExadataVMChecker sleep end", 3);
            }
        }
        catch( Exception e )
        {
            Output.print("ExadataVMChecker : Exception in getting DomU list " + e.getMessage());
        }
    }

    private void registerToExaDomU( String domUName, String dom0Name, String trustStoreLocation, String tfaKeystorePassword )
    {
        SSLSocket tfaSocket     = null;

        try 
        {
            // When the socket manager returns null, the domain is skipped with no log entry.
            tfaSocket = SocketManager.getSecureSocketConnection( domUName.trim(), Global.getSocketPort(),
                                                          trustStoreLocation, tfaKeystorePassword );

            if( tfaSocket == null )
            {
                return;
            }
            PrintWriter out = new PrintWriter( tfaSocket.getOutputStream(), true );
            // Sends one line of the form dom0name:registerExaDom0. The PrintWriter flushes on
            // println, so the line is written before the socket closes, and no reply is read.
            String str = dom0Name + ":" + "registerExaDom0";
            out.println( str );

            if(!tfaSocket.isClosed())
            {
                tfaSocket.close();
            }
        }
        catch (UnknownHostException e) 
        {
            // Each failure is logged at trace level 1 with the domain name and then swallowed, so
            // one unreachable domain does not stop registration of the rest.
            Output.printTrace("UnknownHostException in sending register Exadata Dom0 request to remote host " + domUName, 1);
        } 
        catch (IOException e) 
        {
            Output.printTrace("IOException in sending register Exadata Dom0 request to remote host " + domUName, 1);
        }
        catch (Exception e) 
        {
            Output.printTrace("Exception in sending register Exadata Dom0 request to remote host " + domUName, 1);
        }

        return;
    }
}
