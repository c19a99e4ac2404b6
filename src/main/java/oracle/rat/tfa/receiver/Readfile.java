/*
 * Sends a text file to SendToKafka in chunks of up to 500 lines, tagged with host and file type,
 * with offsets counted in lines rather than bytes.
 */
package oracle.rat.tfa.receiver;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

public class Readfile implements Callable<Boolean> {
	String filename;
	String hostname;
	String instance;
	String filetype;

	public Readfile(String filename, String hostname, String instance, String filetype) {
		this.filename = filename;
		this.hostname = hostname;
		this.instance = instance;
		this.filetype = filetype;
	}

	@Override
	public Boolean call() {
		ArrayList<String> list = new ArrayList<String>();
		BufferedReader br = null;

		try {
			br = new BufferedReader(new FileReader(filename));
		} catch (FileNotFoundException ex) {
			System.err.println(ex.toString());
			return false;
		}

		Scanner scanner = new Scanner(br);
		int chunk = 500;
		int i = 0;
		long chunkid = 0;
		long prevOffset = 0;
		long currentOffset = 0;
		long chunkSize = 0;
		try {
			while (scanner.hasNext()) {
				while ((i < chunk) && scanner.hasNext()) {
					list.add(scanner.nextLine());
					i++;
				}
				String msg = getmsg(list);
				chunkid = chunkid + 1;
				chunkSize = i;
				SendToKafka.send(hostname, filename, msg, new Long(currentOffset), new Long(prevOffset),
							new Long(chunkid), new Long(chunkSize), null, filetype, "ft", "lt", "lm","fs");
				list.clear();

				// With 1200 lines, chunks of 500, 500 and 200 go out with ids 1 to 3, current
				// offsets 0, 500 and 1000, and previous offsets 0, 0 and 500.
				prevOffset = currentOffset;
				currentOffset = currentOffset + chunkSize;
				chunkSize = 0;
				i = 0;
			}
			br.close();
		} catch (IOException ex) {
			System.err.println(ex.toString());
		}

		return true;
	}

	/**
	 * Puts a newline after every line, so ['a','b'] becomes "a\nb\n"; the original line
	 * terminators, already stripped by nextLine, are normalised to \n.
	 */
	public String getmsg(ArrayList<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(s);
			sb.append("\n");
		}
		return sb.toString();
	}
}
