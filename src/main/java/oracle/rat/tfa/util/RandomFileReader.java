/*
 * Finds byte offsets in the log file of a FileEntity, either by timestamp or by line number, by
 * seeking a RandomAccessFile and reading forward to the first usable line. Each public search
 * opens the file into the shared file field, and the two range scanners read through that field,
 * so they must be called only after a search has opened it. A scanner returns the file pointer
 * just after the line it accepted, that is, the start of the next line. Dates come from
 * MatchDates, which also supplies the date format it recognised.
 */
package oracle.rat.tfa.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.Date;

import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.singletons.MatchDates;
import oracle.rat.tfa.type.DateFormatType;

public class RandomFileReader {
    private RandomAccessFile file;
    private FileEntity entity;

    public RandomFileReader(FileEntity entity) {
        this.entity = entity;
    }
    
    /**
     * Steps forward through dated lines from startpos while each date is at or before start; e.g.
     * lines dated 10:00, 10:05 and 10:10 with start 10:05 end on the 10:10 line and return the
     * offset just after it, or 0 when no later date exists.
     */
    public long getNextHigherTimestampOffset(Date start, long startpos) throws IOException {
        file = new RandomAccessFile(entity.getFileName(), "r");
        long end = file.length();
        long offset = startpos;
        file.seek(offset);
        
        Timestamp timestamp = getFirstTimestampInRange(offset, end);
        // Reset so that a range with no dated line returns 0.
        offset = 0;
        if(timestamp.getDate() == null){
            return offset;
        }
        else{
             while(timestamp.getDate() != null && start.compareTo(timestamp.getDate()) >= 0){
                offset = timestamp.getOffset();
                timestamp = getFirstTimestampInRange(offset, end);
             }
            file.close();
            if(timestamp.getDate()!=null) {
                Output.printTrace("Next higher timestamp : " + timestamp.getDate(),3);
                return timestamp.getOffset();
            }
            return 0;
        }
    }

    /**
     * Bisects the byte range, probing the first dated line at or after middle; returns that offset
     * on an exact match, otherwise the last probed offset, or -1 if the first probe finds no date.
     */
    public long binarySearch(Date key) throws IOException {
        Output.printTrace("Doing binary search for " + key , 3);
	file = new RandomAccessFile(entity.getFileName(), "r");
	long start = 0;
	long end = file.length();
	long middle = 0;
	
	Date candidate = null;

    long pos = -1;


	while(start <= end){
	    middle = (start+end)/2;
	    Timestamp tsFound = getFirstTimestampInRange(middle, end);
	    candidate = tsFound.getDate();
	    // A probe without any date ends the search with the offset found by the previous probe.
	    if(candidate == null){
	      file.close();
	       return pos;
	    } 
	    pos = tsFound.getOffset();
	    Output.printTrace("dateFound ---->>> " + candidate + " " + pos, 3);
		if(candidate.before(key)){
			start = middle;
		}else if(candidate.after(key)){
			end = middle;
		}else{
			file.close();
			return pos;
		}
	}
	file.close();
	return pos;
    }
    
    /*
     *finds the first timestamp in given range
     */
    public Timestamp getFirstTimestampInRange(long start, long end) throws IOException {
        Timestamp stamp = new Timestamp();
        long pos = -1;
        // Relies on file having been opened by one of the search methods.
        file.seek(start);

	    String line;
	    MatchDates matchdts = MatchDates.getInstance();
	    DateSearchResult res = null;
	    DateFormatType dft = null;
	    Date dateFound = null;
	    // The pointer is checked only after a line is read, so a line that ends past end is
	    // dropped and the scan stops.
	    while((line = file.readLine()) != null && file.getFilePointer() <= end && dateFound == null){
			pos = file.getFilePointer();
		// Once searchForDate returns a result, its format is kept and later lines in this scan go
		// through searchReuseFormat with it.
		if(dft != null){
			res = matchdts.searchReuseFormat(line,dft);
		}else{
			res = matchdts.searchForDate(line,entity);
			if(res != null) dft = res.getDft();
		}

			dateFound = res != null ? res.getDateFound() : null;
	        if(dateFound != null) {
                stamp.setDate(dateFound);
                stamp.setOffset(pos);
            }
	    }
	    return stamp;
	}

    /**
     * Same bisection, keyed by line number; a probe smaller than key moves start to middle + 1.
     */
    public long binarySearch(long key) throws IOException {
        Output.printTrace("Doing binary search for " + entity.getFileName() + " at line : " + key , 3);
		file = new RandomAccessFile(entity.getFileName(), "r");

		long start = 0;
		long end = file.length();
		long middle = 0;

		long candidate = -1;

        long b = -1;


		while(start <= end){
		    middle = (start+end)/2;
		    LineOffset lo = getFirstLineInRange(middle, end);
		    candidate = lo.getLine();
		    // A line number of zero or less means the probe found no line.
		    if(candidate <= 0){
		      file.close();
		       return b;
		    } 
		    b = lo.getOffset();
		    Output.printTrace("line ---->>> " + candidate + " " + b, 3);
			if(candidate < key){
				start = middle + 1;
			}else if(candidate > key){
				end = middle;
			}else{
				file.close();
				return b;
			}
		}
		file.close();
		return b;
	}
	
	private class LineOffset{
		private long line;
		private long offset;

		public void LineOffset(){

		}

		public void setLine(long line){
			this.line = line;
		}

		public long getLine(){
			return line;
		}

		public void setOffset(long offset){
			this.offset = offset;
		}

		public long getOffset(){
			return offset;
		}
	}
    public LineOffset getFirstLineInRange(long start, long end) throws IOException {
		LineOffset lo = new LineOffset();
		long pos = -1;
		file.seek(start);

	    String line;
	    File f = null;
	    long offset = -1;
	    while((line = file.readLine()) != null && file.getFilePointer() <= end && offset == -1){
			pos = file.getFilePointer();
			LineNumberReader lnr = new LineNumberReader(new FileReader(new File(entity.getFileName())));
			lnr.skip(pos);
			offset = lnr.getLineNumber();
			lnr.close();

			Output.printTrace("getFirstLineInRange: " + start + ":" + end, 3);
			Output.printTrace("getFirstLineInRange: " + offset, 3);

	        // getLineNumber never returns -1, so the first line read always sets the result and
	        // ends the loop.
	        if(offset != -1) {
                lo.setLine(offset);
				lo.setOffset(pos);
            }
	    }
	    return lo;
	}
	
	/**
	 * A null date means no dated line was found in the range, leaving the offset at 0.
	 */
	private class Timestamp{
	    private Date date;
	    private long offset;
	    
	    public void Timestamp(){
	    }
	    
	    public void setDate(Date date){
	        this.date = date;
	    }
	    public Date getDate(){
	        return date;
	    }
	    public void setOffset(long offset){
	        this.offset = offset;
	    }
	    public long getOffset(){
	        return offset;
	    }
	}
	
	/**
	 * Does nothing if no search has opened a file; close errors are swallowed.
	 */
	public void closeFile(){
	    try {
	        if (file != null)
				file.close();
	    } catch (IOException e) {
	    }
	}
	
	/**
	 * Prints the line read at a fixed byte offset of a hard-coded trace file.
	 */
	public static void main(String[] args){
		try {
			RandomAccessFile file = new RandomAccessFile(File.separator + "home" + File.separator + "jdoe" + File.separator + "Desktop" + File.separator + "traces" + File.separator + "cssd" + File.separator + "ocssd.l05", "r");
			file.seek(26450721);
			System.out.println(file.readLine());
			file.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
