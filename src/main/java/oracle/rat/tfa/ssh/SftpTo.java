/*
 * Command-line SFTP copier whose arguments are host, user, remote directory and then files. It
 * reads a hidden password and opens a JSch session on port 22 with strict host-key checking, using
 * ~/.ssh/known_hosts when that file exists. If the fourth argument is validate_creds, it only
 * prints PASS or FAIL. Otherwise it changes to the directory and uploads each file under its base
 * name. Every path that does not throw ends in System.exit.
 */
package oracle.rat.tfa.ssh;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Scanner;

public class SftpTo {

	public static void main(String[] args) {

		if (args.length < 4 ) {
			System.out.println("Error : <host> <user> <dir> <files>");
			System.exit(1);
		}

		String host=args[0];
		String user=args[1];
		String dir=args[2];
		Session session = null;
		Channel channel = null;
		ChannelSftp channelSftp = null;
		try{
			Scanner input = new Scanner(System.in);
			String pass = getPassword("Password: ");
			
			JSch jsch = new JSch();
			File knownHosts = new File(System.getProperty("user.home"), ".ssh" + File.separator + "known_hosts");
			if (knownHosts.isFile()) {
				jsch.setKnownHosts(knownHosts.getAbsolutePath());
			}
			session = jsch.getSession(user, host, 22);
			session.setPassword(pass);
			Properties config = new Properties();
			// With StrictHostKeyChecking set to yes, a host key not found in the loaded
			// known_hosts makes connect fail instead of prompting.
			config.put("StrictHostKeyChecking", "yes");
			session.setConfig(config);
			try {
				session.connect();
			} catch(JSchException e) {
				System.out.println("SftpTo: Failed to establish connection");
			}
			if ( ! session.isConnected() ) {
				if ( args[3].equals("validate_creds") ) {
					System.out.println("FAIL");
				}
				System.exit(0);
			} else if ( args[3].equals("validate_creds")) {
				System.out.println("PASS");
				System.exit(0);
			}
			channel=session.openChannel("sftp");
			channel.connect();
			channelSftp=(ChannelSftp)channel;
			channelSftp.cd(dir);
			File f = null;
			// Starting at index 3 treats args[3] as a file; a validate_creds run has already
			// exited before this point.
			for ( int index = 3; index < args.length ; index ++ ) {
				System.out.println("Copying "+args[index]);
				f = new File(args[index]);
				channelSftp.put(new FileInputStream(f), f.getName());
				System.out.println("Done Copying "+args[index]);
			}
			System.exit(0);
		}catch(Exception e){
			e.printStackTrace();
			if (channel != null) {
				channel.disconnect();
			}
			if (session != null) {
				session.disconnect();
			}
		}
	}
	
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
