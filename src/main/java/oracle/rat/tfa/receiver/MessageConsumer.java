/*
 * Turns one message, given as a list of text lines, into a file under the repository directory
 * plus a record in TFARRecordInfo. Lines that start with a known "KEY:" prefix set header state:
 * the node directory, the target file and its append writer, a MOVETO rename, or fields of the
 * shared record. The first line matching no prefix is the content. It is appended to the open
 * file, the writer is closed, the record is written, and the indexer thread is started if it is
 * not yet running. A single instance is kept, so every message goes through the same record and
 * indexer.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.rat.tfa.util.Output;

import org.apache.commons.io.FileUtils;

public class MessageConsumer {

	// regex patterns for header lines
	Pattern pattern_h = Pattern.compile("^NODENAME:(.*)");
	Pattern pattern_f = Pattern.compile("^FILENAME:(.*)");
	Pattern pattern_dft = Pattern.compile("^FIRSTTIME:(.*)");
	Pattern pattern_dlt = Pattern.compile("^LASTTIME:(.*)");
	Pattern pattern_dlm = Pattern.compile("^LASTMODIFIED:(.*)");
	Pattern pattern_fs = Pattern.compile("^FILESIZE:(.*)");
	Pattern pattern_a = Pattern.compile("^COMMAND:(.*)");
	Pattern pattern_co = Pattern.compile("^CURRENTOFFSET:(.*)");
	Pattern pattern_po = Pattern.compile("^PREVOFFSET:(.*)");
	Pattern pattern_cid = Pattern.compile("^CHUNKID:(.*)");
	Pattern pattern_csize = Pattern.compile("^CHUNKSIZE:(.*)");
	Pattern pattern_ftype = Pattern.compile("^FILETYPE:(.*)");

	/**
	 * Set by the first getInstance call and null until then.
	 */
	public static MessageConsumer instance = null;
	String tfarReposLocation = null;
	Deque<String> sharedQueue;
	private IndexerReceiverApache receiverRunnable;
	/**
	 * One record reused for every line of every message. Each header line overwrites one of its
	 * fields.
	 */
	TFARRecordInfo tfar = null;
	Thread tfar_indexer = null;
	public String tfa_home = null;

	private MessageConsumer(String tfarReposLocation,
			MetadataSearcher metadataSearcher, String indexLocation,
			String tfa_home) {
		this.tfarReposLocation = tfarReposLocation;
		this.tfa_home = tfa_home;
		this.tfar = new TFARRecordInfo(tfa_home);
		receiverRunnable = new IndexerReceiverApache(tfa_home,
				metadataSearcher, indexLocation);
		tfar_indexer = new Thread(receiverRunnable);
	}

	/**
	 * Only the first call uses its arguments. Later calls return the existing instance and ignore
	 * what they are given.
	 */
	public static MessageConsumer getInstance(String tfarReposLocation,
			MetadataSearcher metadataSearcher, String indexLocation,
			String tfa_home) {
		if (instance == null) {
			instance = new MessageConsumer(tfarReposLocation, metadataSearcher,
					indexLocation, tfa_home);
		}
		return instance;
	}

	/**
	 * Returns null if getInstance has not run yet.
	 */
	public static MessageConsumer get_Instance() {
		return instance;
	}

	/**
	 * Compares canonical paths component by component, so with repository /r a node name "../etc"
	 * resolves to /etc and is rejected, and /r2 does not count as inside /r. It returns the file
	 * as given, not its canonical form.
	 */
	private static File inRepository(File file) throws IOException {
		File base = new File(RGlobal.kvStr.get("r.repository")
				+ File.separator).getCanonicalFile();
		if (!file.getCanonicalFile().toPath().startsWith(base.toPath())) {
			throw new IOException("Path outside repository: " + file);
		}
		return file;
	}

	/**
	 * Header values only affect content lines that come after them, because a content line is
	 * written the moment it is met.
	 */
	public void process(ArrayList al) {
		Matcher matcher = null;
		String nodeName = null;
		String fileName = null;
		String currentOffset = "0";
		String prevOffset = "0";
		String chunkid = "0";
		String chunksize = "0";
		String filetype = "0";

		String command = null;
		String firsttime = null;
		String lasttime = null;
		String fileLen = null;
		String content = null;
		OutputStreamWriter osw = null;
		PrintWriter pw = null;

		// process header lines and write the content line
		Iterator it = al.iterator();

		while (it.hasNext()) {
			content = null;
			// Each line has its own try, so a line that throws is logged and the loop moves on to
			// the next one.
			try {
				content = (String) it.next();

				if ((matcher = pattern_h.matcher(content)).find()) {
					nodeName = matcher.group(1);
					nodeName = nodeName.trim();
					// Only the part before the first comma names the node directory, e.g. "n1,n2"
					// gives "n1".
					String tmpArr[] = nodeName.split(",");
					nodeName = tmpArr[0];

					// Checked before mkdirs, so a name that resolves outside the repository
					// creates no directory.
					File dirHost = inRepository(new File(RGlobal.kvStr.get("r.repository")
							+ File.separator + nodeName));
					tfar.nodename = nodeName;
					if (!dirHost.exists()) {
						dirHost.mkdirs();
						Output.printTrace("Directory Created: " + dirHost,
								3);
					}
					continue;

				}

				if ((matcher = pattern_f.matcher(content)).find()) {
					fileName = matcher.group(1);
					// Builds the path from the node name set by an earlier NODENAME line.
					File newTfarfileloc = inRepository(new File(
							RGlobal.kvStr.get("r.repository") + File.separator
									+ nodeName + File.separator + fileName));
					tfar.filename = fileName;
					tfar.tfarfile = newTfarfileloc.getAbsolutePath();
					if (!newTfarfileloc.getParentFile().exists())
						newTfarfileloc.getParentFile().mkdirs();
					// Append mode adds the content to any existing file at that path instead of
					// replacing it.
					FileWriter fstream = new FileWriter(newTfarfileloc, true);
					osw = fstream;
					BufferedWriter bf = new BufferedWriter(osw);
					pw = new PrintWriter(bf);
					Output.printTrace("+-+-+-+-+-+-+-+ File Name: " + fileName,
							3);

					continue;
				}

				if ((matcher = pattern_a.matcher(content)).find()) {
					command = matcher.group(1);
					tfar.command = command;
					if (command != null) {
						// The value is split on "=", e.g. "MOVETO=a.log" gives com MOVETO and
						// tmpfile a.log. Without "=", reading tmp[1] throws, and the catch logs
						// the line.
						String tmp[] = command.split("=");
						String com = tmp[0].trim();
						String tmpfile = tmp[1].trim();

						File tmp_oldfile = null;
						File dirHost = null;
						String origfile = null;
						String parent_path = null;

						// MOVETO moves any existing file with the target name into a backup
						// directory beside it, then renames the file received under FILENAME to
						// that target name. Both paths are checked against the repository first.
						if (com.equals("MOVETO")) {
							origfile = RGlobal.kvStr.get("r.repository")
									+ File.separator + nodeName
									+ File.separator + tmpfile;
							fileName = RGlobal.kvStr.get("r.repository")
									+ File.separator + nodeName
									+ File.separator + fileName;
							tmp_oldfile = inRepository(new File(origfile));
							inRepository(new File(fileName));
							if (tmp_oldfile.exists()) {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyyddmm");

								String dt = sdf.format(new Date());
								parent_path = tmp_oldfile.getAbsoluteFile()
										.getParent();
								dirHost = new File(parent_path
										+ "tfar_bkp_" + dt);
								if (!dirHost.exists()) {
									dirHost.mkdirs();

								}
								// move the old file into the backup directory
								FileUtils.moveFile(tmp_oldfile, new File(
										dirHost, tmp_oldfile.getName()));
							}
							// FileUtils.moveFile throws when the destination exists, which is why
							// an old file at origfile is moved aside first.
							FileUtils.moveFile(new File(fileName), new File(
									origfile));

						}
					}
					continue;
				}

				// Offset, chunk, type, time and size values are stored as the raw text after the
				// colon, without parsing or trimming.
				if ((matcher = pattern_co.matcher(content)).find()) {
					currentOffset = matcher.group(1);
					tfar.currentoffset = currentOffset;
					continue;
				}

				if ((matcher = pattern_po.matcher(content)).find()) {
					prevOffset = matcher.group(1);
					tfar.prevoffset = prevOffset;
					continue;
				}

				if ((matcher = pattern_cid.matcher(content)).find()) {
					chunkid = matcher.group(1);
					tfar.chunkid = chunkid;
					continue;
				}

				if ((matcher = pattern_csize.matcher(content)).find()) {
					chunksize = matcher.group(1);
					tfar.chunksize = chunksize;
					continue;
				}

				if ((matcher = pattern_ftype.matcher(content)).find()) {
					filetype = matcher.group(1);
					tfar.filetype = filetype;
					continue;
				}

				if ((matcher = pattern_dft.matcher(content)).find()) {
					firsttime = matcher.group(1);
					tfar.firsttime = firsttime;
					continue;
				}

				if ((matcher = pattern_dlt.matcher(content)).find()) {
					lasttime = matcher.group(1);
					tfar.lasttime = lasttime;
					continue;
				}

				if ((matcher = pattern_dlm.matcher(content)).find()) {
					fileLen = matcher.group(1);
					tfar.lastmodified = fileLen;
					continue;
				}

				if ((matcher = pattern_fs.matcher(content)).find()) {
					fileLen = matcher.group(1);
					tfar.filesize = fileLen;
					continue;
				} else {
					pw.print(content);
					pw.close();
					tfar.write_to_file();

					// A Thread can be started only once, so the started flag keeps later content
					// lines from calling start again.
					if (!receiverRunnable.started) {
						receiverRunnable.started = true;
						tfar_indexer.start();
					}

				}

			} catch (Exception e) {
				Output.printTrace(
						"MessageConsumer:Error processing Content=" + content,
						4);
				e.printStackTrace();

			}

		}

	}

	/**
	 * Stops the indexer runnable and then the record writer. The singleton instance itself stays
	 * set.
	 */
	public void stopReceiver() {
		receiverRunnable.terminate();
		tfar.stop();
		System.out.println("MC stopping");
	}

}
