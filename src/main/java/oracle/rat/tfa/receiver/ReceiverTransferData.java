/*
 * Consumes a stream of serialized TFAMessage objects and dispatches each one. Messages without
 * args go to SendToKafka. Messages with args are run as move, empty or archive commands on files
 * under the r.repository directory taken from RGlobal.kvStr. Deserialization accepts only
 * TFAMessage and its supertypes, top-level java.lang classes and arrays of these. Every command
 * checks that its path lies inside the repository before touching it.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.rat.tfa.util.Output;

import org.apache.commons.io.FileUtils;

public class ReceiverTransferData {

	BufferedReader in;
	private Socket socket = null;
	private InputStream is;

	public ReceiverTransferData(Socket socket) {
		this.socket = socket;
	}

	public ReceiverTransferData(InputStream is) {
		this.is = is;
	}

	/**
	 * Reads one object at a time until readObject throws, typically EOFException when the sender
	 * closes, which ends the loop through the outer catch; a failure while handling a single
	 * message is printed, and the loop moves on to the next one.
	 */
	public void start() {
		ObjectInputStream objinp = null;
		TFAMessage message;
		try {
			// An InputStream given to the constructor takes precedence over the socket.
			objinp = messageInputStream(is != null ? is : socket.getInputStream());

			Output.printTrace("running consumer", 1);
			boolean first = true;

			while (true) {
				message = (TFAMessage) objinp.readObject();

				Output.printTrace("Source of data received: " + message.source, 3);
				Output.printTrace("File name for which data received: " + message.name, 3);
				Output.printTrace("Message read from Object Stream: "+ message.value, 3);
				if (message.value != null)
					Output.printTrace("Lenght of Mesage="+ message.value.length(), 3);
				Output.printTrace("Action = " + message.args, 3);
				if (first) {
					try {
						if (message.args == null) {
							SendToKafka.send(message.source, message.name, message.value, 
												message.currentOffset, message.prevOffset,
												message.chunkid, message.chunkSize, 
												message.args, message.filetype, "RNA", "RNA", "RNA", "RNA");
						} else {
							processCommand(message.source, message.name, message.args);
						}
					} catch (Exception ex) {
						System.out.println("ReceiverTransferData: Failed to send Data to Kafka.");
						System.out.println("Errro: ");
						ex.printStackTrace();
						System.out.println("Failed File Name: "+ message.name);
					}
				} else {
					String fileLocation = RGlobal.kvStr.get("r.repository");
					fileLocation = fileLocation + File.separator + new String(message.name);
					File f = new File(fileLocation);


					if (!f.getParentFile().exists()) {
						f.getParentFile().mkdirs();
					}
					FileOutputStream out1 = new FileOutputStream(f);
					PrintWriter out2 = new PrintWriter(out1, true);
					out2.println(new String(message.value));
				}
			}

		} catch (Exception ex) {
			Output.printTrace("Error in transfer data", 1);
				System.out.println("Error in transfer data");
				ex.printStackTrace();

		}
	}

	/**
	 * The returned stream resolves a class only if its name passes isMessageClassName or the
	 * loaded class is TFAMessage or one of its supertypes (e.g. Object); anything else raises
	 * InvalidClassException, and dynamic proxies are always rejected.
	 */
	private static ObjectInputStream messageInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (isMessageClassName(desc.getName()))
					return super.resolveClass(desc);
				Class<?> cls = super.resolveClass(desc);
				if (cls.isAssignableFrom(TFAMessage.class))
					return cls;
				throw new InvalidClassException(desc.getName(), "Unexpected class in message stream");
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in message stream");
			}
		};
	}

	/**
	 * Strips array markers, then accepts primitive arrays ('[I' leaves the single char 'I'),
	 * TFAMessage and its arrays, and top-level java.lang classes. For example,
	 * '[Ljava.lang.String;' reduces to 'java.lang.String' and passes, while
	 * 'java.lang.reflect.Method' fails because a dot follows the prefix.
	 */
	private static boolean isMessageClassName(String name) {
		String n = name;
		boolean array = false;
		while (n.startsWith("[")) {
			n = n.substring(1);
			array = true;
		}
		if (array) {
			if (n.length() == 1)
				return true;
			if (n.startsWith("L") && n.endsWith(";"))
				n = n.substring(1, n.length() - 1);
		}
		if (n.equals(TFAMessage.class.getName()))
			return true;
		String lang = "java.lang.";
		return n.startsWith(lang) && n.indexOf('.', lang.length()) < 0;
	}

	/**
	 * Handles 'COMMAND:<NAME>=<option>' with paths relative to <repository>/<source>, and ignores
	 * any other first word. For example, 'COMMAND:MOVETO=old.log' with name 'cur.log' first
	 * archives an existing old.log, then moves cur.log into its place. A command missing ':' or
	 * '=' throws before the try, so the exception reaches start's handler.
	 */
	public void processCommand(String source, String name, String command) {

		String[] params = command.split(":");
		if (!params[0].equals("COMMAND"))
			return;

		String cname = params[1].split("=")[0];
		String option = params[1].split("=")[1];

		try {
			if (cname.equals("MOVETO")) {
				String dest = inRepository(RGlobal.kvStr.get("r.repository") + File.separator + source + File.separator + option);
				String src = inRepository(RGlobal.kvStr.get("r.repository") + File.separator + source  + File.separator + name);
				Output.printTrace("Move file " + src + " to " + dest, 3);
				archiveFile(source, option);
				FileUtils.moveFile(new File(src), new File(dest));
			} else if (cname.equals("EMPTYFILE")) {
				String file = inRepository(RGlobal.kvStr.get("r.repository") + File.separator + source + File.separator + name);
				// Opening a PrintWriter on the path truncates the file to zero length, creating it
				// if it is absent.
				new PrintWriter(file).close();
			} else if (cname.equals("ARCHIVE")) {
				archiveFile(source, name);
			} else {
				Output.printTrace("Unknown Command " +  command, 1);
			}
		} catch (Exception ex) {
			Output.printTrace("Failed to process command " + command, 1);
			ex.printStackTrace();
		}
	}

	/**
	 * Canonicalises both paths, which resolves '..' and symlinks, and requires the target to sit
	 * strictly below the repository root. '<root>/n1/../../etc' fails, and so does the root
	 * itself, since it lacks the trailing separator. The path is returned unchanged, not in
	 * canonical form.
	 */
	private static String inRepository(String path) throws IOException {
		String root = new File(RGlobal.kvStr.get("r.repository")).getCanonicalPath();
		if (!new File(path).getCanonicalPath().startsWith(root + File.separator))
			throw new IOException("Path outside repository: " + path);
		return path;
	}

	/**
	 * Moves <repository>/<source>/<option> into a backup directory named from the parent path,
	 * 'tfar_bkp_' and a date stamp, creating that directory if needed; a missing file is only
	 * traced. If the backup directory already holds a file of that name, FileUtils throws, and the
	 * failure is traced with the file left where it was.
	 */
	public void archiveFile(String source, String option) {
		String dest = null;
		String file = RGlobal.kvStr.get("r.repository") + File.separator + source + File.separator + option;
		Output.printTrace("File to archive "+ file, 3);
		try {
			inRepository(file);
			if (!new File(file).exists()) {
				Output.printTrace("Not archived the file "+ file, 1);
				return;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("yyyyddmm");
			String backupDirName = sdf.format(new Date());
			dest = new File(file).getAbsoluteFile().getParent() + "tfar_bkp_" + backupDirName;

			File backupdir = new File(dest);
			if (!backupdir.exists ())  {
				backupdir.mkdirs();
			}
			FileUtils.moveFileToDirectory(new File(file), backupdir, true);
			Output.printTrace("Archived the file " + file, 3);
		} catch (Exception ex) {
			 Output.printTrace("Failed to archive file " + file, 1);
			 ex.printStackTrace();
		}
	}
}
