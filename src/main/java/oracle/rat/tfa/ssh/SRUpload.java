/*
 * Command-line uploader that sends files to an issue endpoint. main reads the user, the request
 * number and the file paths, then asks for a password on the console, hiding it while it is typed.
 * callUrl then sends each file in turn as the body of an HTTPS PUT with Basic authentication,
 * using the same credentials for every file.
 */
package oracle.rat.tfa.ssh;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.FileUtils;

import java.util.Base64;

public class SRUpload {

	  private final String USER_AGENT = "Mozilla/5.0";

	  /**
	   * A flag takes the next argument by pre-incrementing index, so a flag given last throws
	   * ArrayIndexOutOfBoundsException. A bare argument that names an existing file counts as if
	   * it had -f; any other bare argument is reported and skipped.
	   */
	  public static void main(String[] args) throws Exception {
		  String user = new String();
		  String sr = new String();
		  List<String> files = new ArrayList<String>();
		  
		  for (int index = 0 ; index < args.length ; index++ ) {
			  if ( args[index].equals("-u")) {
				  user = args[++index];
			  } else if ( args[index].equals("-sr")) {
				  sr = args[++index];
			  } else if ( args[index].equals("-f")) {
				  files.add(args[++index]);
			  } else {
				  if ( new File(args[index]).exists() ) {
					  files.add(args[index]);
				  } else {
					  System.out.println("Invalid flag " + args[index]);
				  }
			  }
		  }

		  if (user.equals("") || sr.equals("") || files.size() == 0 ) {
			  System.out.println("Usage : SRUpload -u <first.last@mycompany.com> -sr <sr> -f < file>");
		  } else {
			  String password = getPassword("Password: ");

			  SRUpload http = new SRUpload();
			  for (String file : files) {
				  System.out.println("Uploading "+file);
				  // The return code is not checked, so the loop goes on to the remaining files
				  // even after a rejected login.
				  http.callUrl(user,password,sr,file);
			  }
		  }
	  }
	 
	  /**
	   * Returns -1 when the response body contains the invalid-credentials text and 0 otherwise.
	   * An HTTP error status makes getInputStream throw, so those failures come out as exceptions,
	   * not as return values.
	   */
	  private int callUrl(String user, String password, String sr, String filepath) throws Exception {
		  	File file = new File(filepath);
			// The path is the sr value followed by the file's base name; for example, sr 123 and
			// /tmp/a.log give a path ending in issue/123/a.log.
			String url = "https://transport.example/upload/issue/"+sr+"/"+file.getName();

			URL doc_url = new URL(url);
			HttpsURLConnection conn = (HttpsURLConnection)doc_url.openConnection();
			String userpass = user+":"+password;
		    String basicAuth = "Basic "+Base64.getEncoder().encodeToString(userpass.getBytes());
		    conn.setRequestProperty ("Authorization", basicAuth);
		    conn.setRequestMethod("PUT");
		    conn.setRequestProperty("User-Agent", USER_AGENT);
		    conn.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
		    conn.setDoOutput(true);

		    OutputStream outputStream = conn.getOutputStream();
		    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream), true);
		    InputStream stream = new ByteArrayInputStream(FileUtils.readFileToByteArray(new File(filepath)));

		    String boundary = "---------------------------" + System.currentTimeMillis();		
		    
		    try
		    {
		       byte[] buffer = new byte[4096];
		       int n = 0;
		       while ((n = stream.read(buffer)) > 0)
		       {
		          outputStream.write(buffer, 0, n);
		       }
		       outputStream.flush();
		       // Only the raw file bytes form the uploaded body.
		    }
		    catch (Exception e)
		    {
		       e.printStackTrace();
		    }

			// Closing the body stream completes the request before getResponseCode waits for the
			// reply.
			outputStream.close();

		    int responseCode = conn.getResponseCode();
		    System.out.println("Response Code : " + responseCode);
	 
			BufferedReader in = new BufferedReader(
			        new InputStreamReader(conn.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();
	 
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();
	 
			//print result
			System.out.println(response.toString());
			if ( response.toString().indexOf("ERROR: Invalid username or password") >= 0 ) {
				return -1;
			} else {
				return 0;
			}
	  }
	  
	/**
	 * Prints the prompt, then reads one line while a ConsoleEraser thread keeps printing
	 * backspace-space to blank out typed characters. An IOException ends the process with status
	 * 1.
	 */
	private static String getPassword(String prompt)
	{
	    String password = "";
	    ConsoleEraser eraser = new ConsoleEraser();
	    System.out.print(prompt);
	    BufferedReader in = new BufferedReader(
	        new InputStreamReader(System.in));
	    eraser.start();
	    try
	    {
	        password = in.readLine();
	    } catch (IOException ioe)
	    {
	        System.out.println("Error trying to read your password!");
	        System.exit(1);
	    }
	    eraser.halt();
	    System.out.print("\b");
	    return password;
	}
	
	private static class ConsoleEraser extends Thread
	{
	    /**
	     * Volatile, so the loop sees halt().
	     */
	    private volatile boolean running = true;
	    @Override
	    public void run()
	    {
	        while (running)
	        {
	            System.out.print("\b ");
	        }
	    }
	
	    public synchronized void halt()
	    {
	        running = false;
	    }
	}
}
