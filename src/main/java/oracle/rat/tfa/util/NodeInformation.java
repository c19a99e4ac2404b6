/*
 * Reports the local host name and JVM runtime figures: processor count, free memory and maximum
 * memory, plus total memory in the file form. printInformationToFile writes them as one
 * space-separated line to a file. sendSysInfo sends them as a tilde-separated record over a socket
 * that SocketManager opens with the given token.
 */
package oracle.rat.tfa.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

import oracle.rat.tfa.entity.Host;
import oracle.rat.tfa.receiver.RGlobal;

/**
 * @ClassName NodeInformation.java
 */
public class NodeInformation {
    public static void printInformationToFile(String filePath) {
        try {

            File file = new File(filePath);

    		// if file doesnt exists, then create it
    		if (!file.exists()) {
    			file.createNewFile();
    		}

    		// FileWriter without an append flag replaces any earlier content, and the line written
    		// has no trailing newline.
    		FileWriter fw = new FileWriter(file.getAbsoluteFile());
    		BufferedWriter bw = new BufferedWriter(fw);

            Host localhost = new Host();
            String host = localhost.getHostname().trim();

            bw.write("Node:"+host);

            Output.printTrace("Available processors (cores): " +
                               Runtime.getRuntime().availableProcessors(),3);
            bw.write(" cores:"+Runtime.getRuntime().availableProcessors()); 
            //Free memory
            bw.write(" Free Memory:"+Runtime.getRuntime().freeMemory()+"bytes");

            // Maximum available memory
            long maxMemory = Runtime.getRuntime().maxMemory();
            // Runtime.maxMemory returns Long.MAX_VALUE when the JVM has no limit.
            bw.write(" Maximum Memory:"+(maxMemory == Long.MAX_VALUE ? "no limit" : maxMemory +"bytes"));

            // Total memory available to JVM
            bw.write(" JVM Memory:"+Runtime.getRuntime().totalMemory()+"bytes");

            bw.close();
        } catch (IOException e) {
                e.printStackTrace();
        }
    }

    public static void sendSysInfo(String path,int port,String token) {

        try {
            Socket c = SocketManager.getAuthenticatedSocketConnectionR(path, port, token);
            if (null == c) {
                Output.printTrace("Unable to connect to node" + path,3);
                return;
            }
            Host localhost = new Host();

            String host = localhost.getHostname().trim();
            host = host.trim();

            OutputStream cout = c.getOutputStream();
            PrintWriter out = new PrintWriter(cout, true);
            String c_name = RGlobal.c_name;

	    String info="~cluster_name="+c_name+"~node="+host;
            info=info+"~cores="+Runtime.getRuntime().availableProcessors(); 

             //Free memory
            info=info+"~fm="+Runtime.getRuntime().freeMemory()+"bytes";
            // Maximum available memory
            long maxMemory = Runtime.getRuntime().maxMemory();
            info=info+"~mm="+maxMemory+"bytes";

            // With host n1 and cluster c1 the line starts
            // n1:sendsysinfo:n1~cluster_name=c1~node=n1~cores= and is followed by the fm and mm
            // fields; mm is written raw even when it is Long.MAX_VALUE. Closing the writer also
            // closes the socket's stream and with it the socket, and any exception is dropped
            // silently.
            out.println(host + ":sendsysinfo:" + host+info);
            out.close();
        } catch(Exception e) {

        }
    }
}
