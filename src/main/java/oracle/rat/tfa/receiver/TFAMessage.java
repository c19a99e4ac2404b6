/*
 * Holds one message as public fields: a source, a name and value pair, and either extra args or
 * file-chunk details (offsets, chunk id and size, file type and a FileEntity). Each constructor
 * fills a subset, and fields it leaves unset stay null.
 */
package oracle.rat.tfa.receiver;

import java.io.Serializable;

import oracle.rat.tfa.entity.FileEntity;

public class TFAMessage implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized messages readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 56L;
	public String source;
    public String name;
    public String value;
    public Long currentOffset;
    public Long prevOffset;
    public Long chunkid;
    public Long chunkSize;
    public String args;
    public String filetype;
    public FileEntity fe;

    /**
     * source stays null here.
     */
    public TFAMessage(String name, String value){
        this.name = name;
        this.value = value;
    }

    public TFAMessage(String src, String name, String value){
        this.source = src;
        this.name = name;
        this.value = value;
        currentOffset=null;
        prevOffset=null;
        chunkid=null;
        chunkSize=null;
        args=null;
    }

    public TFAMessage(String src, String name, String value, String args){
        this.source = src;
        this.name = name;
        this.value = value;
        currentOffset=null;
        prevOffset=null;
        chunkid=null;
        chunkSize=null;
        this.args=args;
        fe=null;
    }

    public TFAMessage(String src, String name, String value, Long currentoffset,Long previousOffset,Long chunkid,
                      Long chunksize,String fType,FileEntity fe){
        this.source = src;
        this.name = name;
        this.value = value;
        this.currentOffset=currentoffset;
        this.prevOffset=previousOffset;
        this.chunkid=chunkid;
        this.chunkSize=chunksize;
        args=null;
        filetype=fType;
        this.fe=fe;
    }
}
