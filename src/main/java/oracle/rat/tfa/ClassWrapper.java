/*
 * Offers overloaded run entry points that take a file entity, database put and get handles, a host
 * name, a time, a search string and, in most overloads, one or two handler objects from Globals;
 * each overload only writes a level 3 trace line naming which variant ran. Nothing in the class
 * reads its arguments or keeps state, and the static printAll and dumpXml likewise only emit a
 * trace.
 */
package oracle.rat.tfa;

import java.util.Date;

import oracle.rat.tfa.analysis.Globals.GlobalWrapper;
import oracle.rat.tfa.analysis.Globals.hAlrtCluEviction;
import oracle.rat.tfa.analysis.Globals.hAlrtCluReconfig;
import oracle.rat.tfa.analysis.Globals.hAlrtDbGenErr;
import oracle.rat.tfa.analysis.Globals.hAlrtDbParam;
import oracle.rat.tfa.analysis.Globals.hAlrtDbStartShut;
import oracle.rat.tfa.analysis.Globals.hGeneric;
import oracle.rat.tfa.db.DbGet;
import oracle.rat.tfa.db.DbPut;
import oracle.rat.tfa.entity.FileEntity;
import oracle.rat.tfa.type.SearchString;
import oracle.rat.tfa.util.Output;

public class ClassWrapper {

    /**
     * Base overload with no handler argument; callers pick a variant purely by the static types
     * they pass, since every body does the same trace-only work.
     */
    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss) {
    	Output.printTrace("Running ClassWrapper run 1",3);
    }

    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, hGeneric ha) {
    	Output.printTrace("Running ClassWrapper run 2",3);
    }

    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, hAlrtDbStartShut ha) {
    	Output.printTrace("Running ClassWrapper run 3",3);
    }

    /**
     * One of two overloads taking two handlers; the other pairs a general-error handler with the
     * same start/shutdown handler.
     */
    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, hAlrtDbParam ha, hAlrtDbStartShut ha1) {
    	Output.printTrace("Running ClassWrapper run 4",3);
    }

    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, GlobalWrapper gw) {
    	Output.printTrace("Running ClassWrapper run 4.5",3);
    }

    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, hAlrtDbGenErr ha, hAlrtDbStartShut ha1) {
    	Output.printTrace("Running ClassWrapper run 5",3);
    }

    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, hAlrtCluReconfig ha) {
    	Output.printTrace("Running ClassWrapper run 6",3);
    }

    public void run(FileEntity fe, DbPut d, DbGet dg, String sHost, Date exTime, SearchString ss, hAlrtCluEviction ha) {
        Output.printTrace("Running ClassWrapper run 7",3);
    }

    /**
     * Static so it can be called without an instance; it touches no data, only the trace output.
     */
    public static void printAll() {
    	Output.printTrace("Running ClassWrapper printAll",3);
    }

    public static void dumpXml() {
    	Output.printTrace("Running ClassWrapper dumpXml",3);
    }
}
