/*
 * Runs a socket listener on the destination node that carries out snapshot-clone and
 * snapshot-management requests sent line by line by a client. Each connection is greeted with
 * "ack1". Each request line after that must pass a key check and carry at least the argument count
 * its request ID declares before it is dispatched. Clone-apply requests run the acfsutil
 * executable as a subprocess whose stdin is fed from the same socket. Snapshot creation and
 * conversion go through OFSUtil. The handlers answer "ack3" on success, or "err1" and an error
 * line when the operation reports failure, and any failure ends the connection with an
 * ACFSCloneSnapshotException.
 */
package oracle.cluster.impl.deployment.acfsclone;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Semaphore;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.OFSUtil;
import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.deployment.acfsclone.ACFSCloneSnapshotException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.InstallException;
import oracle.cluster.remote.ExecCommand;
import oracle.cluster.remote.ExecException;
import oracle.cluster.remote.ExecRunTime;
import oracle.cluster.remote.RemoteFactory;
import oracle.cluster.remote.StreamCopy;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCtMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;

/**
 * Serves one connection at a time through handleClientRequest; the request parser and the acfsutil
 * path are set up once and reused for every connection.
 */
public class ACFSCloneSnapshotDestination extends ACFSCloneSnapshot
{
    /**
     * Full path of the acfsutil executable, built in the constructor from the utility directory
     * plus the platform file separator plus the executable name; applyClone runs it.
     */
    private String m_acfsutilCmd = null;

    /**
     * Shared request parser used for the key check, the request ID and the argument list of each
     * incoming line, across all connections served by this instance.
     */
    private ClientRequestMessage m_clientReq = null;

    /**
     * Milliseconds to wait for a command that gets no socket input: 600000 ms is 10 minutes, used
     * as the join timeout on the stdout reader thread.
     */
    final static int CMD_HANG_TIMEOUT = 600000;

    //=======================================================================================
    //=======================================================================================

    public ACFSCloneSnapshotDestination() throws ACFSCloneSnapshotException
    {
        // Both lookups can fail with InstallException, which is rethrown as an
        // ACFSCloneSnapshotException tagged "acfsCloneSnapshotDst-1", so no instance exists
        // without a command path.
        try {
            m_clientReq = new ClientRequestMessage();
            this.m_acfsutilCmd = Utils.getACFSUTILPath() + File.separator + Utils.getACFSUTILExeName();
        }
        catch (InstallException ie) {
            Trace.out("ACFSCloneSnapDst-IE : " + ie);
            throw new ACFSCloneSnapshotException(PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, ie, new Object[] { "acfsCloneSnapshotDst-1" });
        }
        Trace.out( "ACFSCloneSnapDst : Instantiated ACFSCloneSnapDst" );
    }

    //=======================================================================================
    //=======================================================================================

    /**
     * Listens on the port given as the argument and serves its clients one after the other.
     */
    public static void main( String[] args ) throws Exception
    {
        // One instance serves every connection, so all clients share its parser and command path.
        ACFSCloneSnapshotDestination destination = new ACFSCloneSnapshotDestination();
        // The port comes from the first argument; a missing or non-numeric argument ends main with
        // a runtime exception before any connection is accepted, and try-with-resources closes the
        // server socket when the loop is left by any exception.
        try (ServerSocket server = new ServerSocket( Integer.parseInt( args[0] ) )) {
            while (true) {
                try {
                    // accept blocks until a client connects, and the next client is accepted only
                    // after this one's handling returns, so a long clone delays other clients.
                    destination.handleClientRequest( server.accept() );
                }
                catch (ACFSCloneSnapshotException | InvalidArgsException e) {
                    // Request failures are only logged so the loop keeps serving; any other
                    // exception escapes the loop and stops the server.
                    Trace.out( "ACFSCloneSnapDst-main : " + e );
                }
            }
        }
    }

    //=======================================================================================
    //=======================================================================================

    /**
     * handle the client's requests
     *
     * @param clientSocket - socket connected to the client
     * @throws InvalidArgsException
     * @throws ACFSCloneSnapshotException
     */
    public void handleClientRequest( Socket clientSocket ) throws InvalidArgsException, ACFSCloneSnapshotException
    {
        // A null socket is rejected before any stream is opened, so the finally block below never
        // runs with a null socket.
        if ( clientSocket == null )
            throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "cloneSnapshot-handleClientRequest" );

        InputStream sockInStream = null;
        OutputStream sockOutStream = null;

        BufferedReader sockReader = null;
        PrintWriter sockWriter = null;

        try {
            sockInStream = clientSocket.getInputStream();
            sockOutStream = clientSocket.getOutputStream();

            sockReader = new BufferedReader( new InputStreamReader( sockInStream ) );
            // Autoflush makes every println reach the client at once, which matters because the
            // client waits for each ack or err line before it goes on.
            sockWriter = new PrintWriter( sockOutStream, true );

            Trace.out( "ACFSCloneSnapDst-handleClientRequest : Sending ACK1" );
            // The greeting is sent before any request is read, so the client knows the listener is
            // ready.
            sockWriter.println( "ack1" );
            Trace.out( "ACFSCloneSnapDst-handleClientRequest : Sent ACK1. Waiting for requests ..." );

            String incomingMsg;
            // Several requests may arrive on one connection; the loop ends when the client closes
            // its side and readLine returns null.
            while ((incomingMsg = sockReader.readLine()) != null) {
                boolean isKeyValid = false;
                try {
                    // Every line is checked against KEYS[0], not just the first, so each request
                    // carries its own key.
                    isKeyValid = m_clientReq.verifyKeyInClientMsg( incomingMsg, KEYS[0] );
                }
                catch (InvalidArgsException iae) {
                    Trace.out( "ACFSCloneSnapDst-handleClientRequest : Invalid client key. Diconnecting ..." );
                    sockWriter.println( "invalid key" );
                    // A parser failure and a false result are handled alike: the client gets
                    // "invalid key" and the connection ends through the outer catch, which wraps
                    // the error.
                    throw iae;
                }
                if ( !isKeyValid ) {
                    Trace.out( "ACFSCloneSnapDst-handleClientRequest : Invalid client key. Diconnecting ..." );
                    sockWriter.println( "invalid key" );
                    throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "cloneSnapshot-handleClientRequest" );
                }

                Trace.out( "ACFSCloneSnapDst-handleClientRequest : authenticated client, processing request ..." );
                // The request ID is taken from the same line that passed the key check.
                RequestMessages reqMsgID = m_clientReq.getReqIDFromClientMsg( incomingMsg );
                Trace.out( "ACFSCloneSnapDst-handleClientRequest : request : " + reqMsgID.name() );
                // Example: a line naming CREATE_RWCHILD_SNAP with only two arguments, when its
                // declared count is three, gets "err1" plus the message instead of reaching
                // args.get(2).
                if ( m_clientReq.getArgsFromClientMsg( incomingMsg ).size() < reqMsgID.getArgCount() ) {
                    // The exception is built first so that its message text can be sent to the
                    // client before it is thrown.
                    ACFSCloneSnapshotException tooFew = new ACFSCloneSnapshotException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR,
                            "handleClientRequest-" + reqMsgID.name() + " needs " + reqMsgID.getArgCount() + " arguments" );
                    Trace.out( "ACFSCloneSnapDst-handleClientRequest : too few arguments : " + incomingMsg + ". Sending ERR1" );
                    sockWriter.println( "err1" );
                    sockWriter.println( tooFew.getMessage() );
                    throw tooFew;
                }

                switch (reqMsgID) {
                    // A non-incremental clone needs only the mount point; passing null as the
                    // snapshot makes applyClone build the four-word command.
                    case APPLY_NONINC_CLONE:
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : client wants to apply non-incremental snapshot clone" );
                        String dstMt = m_clientReq.getArgsFromClientMsg( incomingMsg ).get( 0 );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : Calling applyClone ..." );
                        applyClone( dstMt, null, sockInStream, sockOutStream );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : applyClone completed successfully" );
                        break;
                    case APPLY_INC_CLONE:
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : client wants to apply incremental snapshot clone" );
                        // The incremental case takes the snapshot name as the second argument and
                        // passes it to applyClone, which builds the five-word command.
                        List<String> args = m_clientReq.getArgsFromClientMsg( incomingMsg );
                        dstMt = args.get( 0 );
                        String dstSS = args.get( 1 );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : Calling applyClone ..." );
                        applyClone( dstMt, dstSS, sockInStream, sockOutStream );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : applyClone completed successfully" );
                        break;
                    // The third argument names the parent snapshot, which makes createSnap create
                    // the new snapshot on top of it.
                    case CREATE_RWCHILD_SNAP:
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : client wants to create a writable child snapshot" );
                        args = m_clientReq.getArgsFromClientMsg( incomingMsg );
                        dstMt = args.get( 0 );
                        dstSS = args.get( 1 );
                        String dstParentSS = args.get( 2 );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : Calling createSnap ..." );
                        // "CLONE TARGET" is passed as the permission argument; the reply to the
                        // client is written inside createSnap.
                        createSnap( dstMt, dstSS, dstParentSS, "CLONE TARGET", sockOutStream );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : createSnap completed successfully" );
                        break;
                    case CREATE_RW_SNAP:
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : client wants to create a writable snapshot" );
                        args = m_clientReq.getArgsFromClientMsg( incomingMsg );
                        dstMt = args.get( 0 );
                        dstSS = args.get( 1 );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : Calling createSnap ..." );
                        // A null parent makes createSnap call createSNAP instead of
                        // createSNAPONSNAP.
                        createSnap( dstMt, dstSS, null, "CLONE TARGET", sockOutStream );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : createSnap completed successfully" );
                        break;
                    case CONVERT_SNAP2RO:
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : client wants to convert a snapshot to RO" );
                        args = m_clientReq.getArgsFromClientMsg( incomingMsg );
                        dstMt = args.get( 0 );
                        dstSS = args.get( 1 );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : Calling convertSnap ..." );
                        // Passing true for read-only becomes a false read-write flag inside
                        // convertSnap.
                        convertSnap( dstMt, dstSS, true, sockOutStream );
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : convertSnap completed successfully" );
                        break;
                    default:
                        // An unrecognised request ends the connection with an exception and no
                        // reply line is sent to the client.
                        Trace.out( "ACFSCloneSnapDst-handleClientRequest : invalid client request : " + incomingMsg );
                        throw
                              new ACFSCloneSnapshotException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "handleClientRequest-unidentified client request" );
                }
            }

        }
        catch (InvalidArgsException iae) {
            // Key and argument failures, including the one rethrown from the key check, leave as
            // ACFSCloneSnapshotException, the only checked exception main catches.
            Trace.out( "ACFSCloneSnapDst-handleClientRequest-IAE : " + iae );
            throw new ACFSCloneSnapshotException( iae );
        }
        catch (AlreadyExistsException aee) {
            Trace.out( "ACFSCloneSnapDst-handleClientRequest-AEE : " + aee );
            throw new ACFSCloneSnapshotException( aee );
        }
        catch (ACFSCloneSnapshotException cse) {
            Trace.out( "ACFSCloneSnapDst-handleClientRequest-CSE : " + cse );
            throw cse;
        }
        catch (IOException ioe) {
            // Read failures on the socket, such as a reset connection, come out here.
            Trace.out( "ACFSCloneSnapDst-handleClientRequest-IOE : " + ioe );
            throw new ACFSCloneSnapshotException( ioe );
        }
        finally {
            // sockReader and sockWriter wrap the socket streams closed here
            closeSocket( clientSocket );
            // The streams and the socket are closed on success as well as on failure, so each
            // connection serves one client session only.
            closeInputStream( sockInStream );
            closeOutputStream( sockOutStream );
        }

    }

    //=======================================================================================
    //=======================================================================================

    private void applyClone( String dstMt, String dstSS, InputStream socketIn, OutputStream socketOut ) throws InvalidArgsException, ACFSCloneSnapshotException
    {
        // The mount point is required; the snapshot may be null for a non-incremental apply but
        // may not be blank, and both socket streams are needed because the command reads its input
        // from the socket.
        if ( (dstMt == null || dstMt.trim().isEmpty())
             || ((dstSS != null) && (dstSS.trim().isEmpty()))
             || ((socketIn == null) || (socketOut == null)) ) {
            throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "cloneSnapshot-applyClone" );
        }

        // Example: dstMt "/m" with dstSS "s" gives "snap duplicate apply s /m"; with dstSS null it
        // gives "snap duplicate apply /m".
        String[] args = (dstSS == null) ? new String[4] : new String[5];
        args[0] = "snap";
        args[1] = "duplicate";
        args[2] = "apply";
        if ( dstSS == null )
            args[3] = dstMt;
        else {
            args[3] = dstSS;
            args[4] = dstMt;
        }

        // sendEOT is true so the client gets the end-of-transmission marker after ack3 or err1;
        // the non-null socketIn makes execCmdOnLsnr pipe the socket into the command's stdin.
        execCmdOnLsnr( socketIn, socketOut, true, m_acfsutilCmd, args );
    }

    //=======================================================================================
    //=======================================================================================

    private void createSnap( String dstMt,
                             String dstSS,
                             String dstParentSS,
                             String perm,
                             OutputStream socketOut ) throws InvalidArgsException, AlreadyExistsException, ACFSCloneSnapshotException
    {
        // The snapshot name, the mount point and the permission must be non-blank; the parent may
        // be null but not blank.
        if ( (dstMt == null || dstMt.trim().isEmpty())
             || (dstSS == null || dstSS.trim().isEmpty())
             || (perm == null || perm.trim().isEmpty())
             || ((dstParentSS != null) && dstParentSS.trim().isEmpty())
             || (socketOut == null) ) {
            throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "cloneSnapshot-createSnap" );
        }

        // Writes through the caller's socket stream; it is not closed here because closing a
        // PrintWriter closes the stream it wraps, and the caller still owns the socket.
        PrintWriter sockWriter = new PrintWriter( socketOut, true );
        
        // Failures are held in these variables so that the err1 reply can be sent before the
        // exception is rethrown.
        ACFSCloneSnapshotException acse=null;
        AlreadyExistsException aee=null;
        String errString = "";
        
        try {
            // A parent snapshot selects snap-on-snap creation; without one a plain snapshot of the
            // mount point is made.
            OFSUtil ofsutil = new OFSUtil();
            if ( dstParentSS != null )
                ofsutil.createSNAPONSNAP( dstSS, dstMt, perm, dstParentSS );
            else
                ofsutil.createSNAP( dstSS, dstMt, perm );

            Trace.out( "ACFSCloneSnapDst-createSnap : Sending ACK3 ..." );
            sockWriter.println( "ack3" );
            Trace.out( "ACFSCloneSnapDst-createSnap : Sent ACK3. Exiting ..." );
            // Returning here skips the error reply below.
            return;
        }
        catch (CmdToolUtilException e) {
            Trace.out( "ACFSCloneSnapDst-createSnap-CMTE : " + e );
            errString += e.getMessage();
            acse = new ACFSCloneSnapshotException( e );
        }
        catch (AlreadyExistsException e) {
            Trace.out( "ACFSCloneSnapDst-createSnap-AEE : " + e );
            errString += e.getMessage();
            aee = e;
        }

        // if we reach here, snapshot creation failed

        Trace.out( "ACFSCloneSnapDst-createSnap : subprocess failed with errors. Sending ERR1" );
        // A failure is reported as two lines: "err1" and then the message of whichever exception
        // was caught.
        sockWriter.println( "err1" );

        Trace.out( "ACFSCloneSnapDst-createSnap : Sending error message" );
        sockWriter.println( errString );
        
        // Only one catch block can run, so exactly one of these is set on this path and it is
        // rethrown with its own type.
        if (aee!=null){
            throw aee;
        }
        if (acse!=null){
            throw acse;
        }
    }

    //=======================================================================================
    //=======================================================================================

    private void convertSnap( String dstMt,
                              String dstSS,
                              boolean isReadOnly,
                              OutputStream socketOut ) throws InvalidArgsException, ACFSCloneSnapshotException
    {
        // Both the mount point and the snapshot name must be non-blank.
        if ( (dstMt == null || dstMt.trim().isEmpty())
             || (dstSS == null || dstSS.trim().isEmpty())
             || (socketOut == null) ) {
            throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "cloneSnapshot-convertSnap" );
        }

        // Reuses the caller's socket stream without closing it, for the same reason as in
        // createSnap.
        PrintWriter sockWriter = new PrintWriter( socketOut, true );
        ACFSCloneSnapshotException acse=null;
        String errString="";
        
        try{
            OFSUtil ofsutil = new OFSUtil();
            
            //rw = ! rdonly
            ofsutil.convertSNAP( dstSS, dstMt, !isReadOnly );

            Trace.out( "ACFSCloneSnapDst-convertSnap : subprocess execution was successful. Sending ACK3 ..." );
            sockWriter.println( "ack3" );
            Trace.out( "ACFSCloneSnapDst-convertSnap : Sent ACK3. Exiting ..." );
            // Returning here skips the error reply below.
            return;
        }
        catch (CmdToolUtilException cmte) {
            Trace.out( "ACFSCloneSnapDst-convertSnap-CMTE : " + cmte );
            errString += cmte.getMessage();
            acse = new ACFSCloneSnapshotException( cmte );
        }

        // if we reach here, snapshot conversion failed
        Trace.out( "ACFSCloneSnapDst-convertSnap : subprocess failed with errors. Sending ERR1" );
        // Same two-line failure reply as createSnap: "err1" and then the caught message.
        sockWriter.println( "err1" );

        Trace.out( "ACFSCloneSnapDst-convertSnap : Sending error message" );
        sockWriter.println( errString );
        
        // The only way past the try is through the catch, so acse is always set here.
        throw acse;
    }

    //=======================================================================================
    //=======================================================================================

    private void execCmdOnLsnr( InputStream socketIn,
                                OutputStream socketOut,
                                boolean sendEOT,
                                String cmd,
                                String... args ) throws InvalidArgsException, ACFSCloneSnapshotException
    {
        // socketIn may be null: the command then gets no input from the socket and is waited on
        // with a timeout instead.
        if ( (cmd == null || cmd.trim().isEmpty())
             || (socketOut == null) ) {
            throw new InvalidArgsException( PrCtMsgID.UNEXPECTED_INTERNAL_ERROR, "cloneSnapshot-execCmdOnLsnr" );
        }

        MessageBundle msgBndl_PRCC = MessageBundle.getMessageBundle( PrCcMsgID.facility );
        msgBndl_PRCC.setPackage( "oracle.cluster.resources" );

        PrintWriter sockWriter = null;

        OutputStream procInput = null;
        InputStream procOutput = null;
        InputStream procError = null;

        StreamCopy sockIn2ProcIn = null;

        String outString = "";
        String errString = "";

        StreamReader procOut2String = null;
        StreamReader procErr2String = null;

        Thread dct1 = null;
        Thread dct2 = null;
        Thread dct3 = null;

        ACFSCloneSnapshotException cse = null;

        try {
            //
            // status messages go back to the client over the socket
            //
            sockWriter = new PrintWriter( socketOut, true );

            // kick off the subprocess
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Kicking off subprocess" );
            // runCommandNoWait returns while the command is still running, so its pipes must be
            // served by the threads set up below.
            ExecCommand execCommand = RemoteFactory.getInstance().getExecCommand();
            ExecRunTime subprocess = execCommand.runCommandNoWait( cmd, args, new String[0] );

            // grab the process's streams
            procInput = subprocess.getOutputStream(); // note OutputStream <--> InputStream
            procOutput = subprocess.getInputStream(); // note InputStream <--> OutputStream
            procError = subprocess.getErrorStream(); // note InputStream <--> ErrorStream
            // The command's stdout and stderr are read on their own threads so that neither pipe
            // fills up and stalls the command while this thread waits.
            procOut2String = new StreamReader( procOutput );
            procErr2String = new StreamReader( procError );

            // kick off threads to 
            // a) redirect socket input --> subprocess's input
            // b) read subprocess's output
            // c) read subprocess's error
            dct2 = new Thread( procOut2String );
            dct3 = new Thread( procErr2String );

            // synchronize stream copy between socket and process' input
            Semaphore copyWait = new Semaphore( 1 );
            if ( socketIn != null ) {
                sockIn2ProcIn = new StreamCopy( socketIn, procInput, false, copyWait );
                dct1 = new Thread( sockIn2ProcIn );
                // The copy thread is started before ack2 so the command's input is consumed as
                // soon as the client starts sending.
                dct1.start();
            }
            dct2.start();
            dct3.start();

            // Starting at -1 means that the hang branches, which never set it, count as failure at
            // the exitVal check.
            int exitVal = -1;
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Kicked off subprocess" );

            if ( socketIn != null ) {
                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Sending ACK2 ..." );
                // send an ACK2 to client to indicate that we're good to go with piping sockIn2ProcIn
                sockWriter.println( "ack2" );
                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Sent ACK2" );

                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Waiting for subprocess to complete ..." );
                copyWait.acquire();

                // If the copy timed out, the command is killed and exitVal stays -1, so the client
                // gets err1 with the hang message.
                boolean isSock2ProcTimedOut = sockIn2ProcIn.isTimedOut();
                if ( isSock2ProcTimedOut ) {
                    // command hanged, terminate it
                    subprocess.terminate();
                    Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : subprocess hanged and was forcibly terminated" );
                    errString += MessageBundle.getMessage( PrCcMsgID.CMD_HANGED, true, cmd );
                }
                else {
                    // close stream to let command know we're done with input, then wait for the command to return
                    closeOutputStream( procInput );
                    subprocess.waitFor();
                    exitVal = subprocess.exitValue();
                    Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : subprocess completed" );

                    // Only stderr text is kept for the error reply; stdout is read but not
                    // reported.
                    errString += procErr2String.getString(); //get error - discard stdout
                }
            }
            else {
                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Waiting for subprocess to complete ..." );
                // The stdout reader ends when the command closes its output, so this join waits
                // for the command, at most 10 minutes.
                dct2.join( CMD_HANG_TIMEOUT );

                // exitValue() throws IllegalThreadStateException if the subprocess is still running
                try {
                    // Example: if the join returned after the timeout with the command still
                    // running, exitValue throws and the catch below kills it, leaving exitVal at
                    // -1.
                    exitVal = subprocess.exitValue();
                    errString += procErr2String.getString(); //get error - discard stdout
                    Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : subprocess completed successfully" );
                }
                catch (IllegalThreadStateException itse) {
                    Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : subprocess shouldn't be still running" );
                    subprocess.terminate();
                    errString += MessageBundle.getMessage( PrCcMsgID.CMD_HANGED, true, cmd );
                    Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : terminated subprocess to prevent this thread from blocking" );
                }
            }

            // A nonzero exit code or the -1 left by a hang both take this path.
            if ( exitVal != 0 ) {
                // if we reach here, command execution failed
                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : subprocess failed with errors. Sending ERR1" );
                // send an ERR1 to client to indicate that the command failed
                sockWriter.println( "err1" );

                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Sending error message" );
                // The collected stderr or hang text goes out in one println; any line breaks in it
                // reach the client as separate lines.
                sockWriter.println( errString );

                // The marker follows the error text so that the client knows the reply has ended.
                if ( sendEOT )
                    sockWriter.println( "==end of transmission==" );

                // Thrown inside the try, so the catch below wraps it once more before finally
                // rethrows it.
                throw new ACFSCloneSnapshotException( PrCtMsgID.COMMAND_TOOL_LOCAL_NODE_FAIL, cmd, LINE_SEPARATOR
                                                                                                    + errString );
            }

            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : subprocess execution was successful. Sending ACK3 ..." );
            // send an ACK3 to client to signal successful completion
            sockWriter.println( "ack3" );
            if ( sendEOT )
                sockWriter.println( "==end of transmission==" );
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr : Sent ACK3. Exiting ..." );

        }
        catch (ACFSCloneSnapshotException cse2) {
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr-CSE : " + cse2 );
            cse = new ACFSCloneSnapshotException( cse2 );
        }
        catch (InterruptedException ie) {
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr-IE : " + ie );
            cse = new ACFSCloneSnapshotException( ie );
        }
        catch (ExecException ee) {
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr-EE : " + ee );
            cse = new ACFSCloneSnapshotException( ee );
        }
        catch (IllegalArgumentException iae) {
            // IllegalArgumentException is unchecked; catching it keeps bad command arguments
            // inside the declared exception type.
            Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr-IAE : " + iae );
            cse = new ACFSCloneSnapshotException( iae );
        }
        finally {
            // process's streams
            closeInputStream( procOutput );
            closeInputStream( procError );
            // socket streams are closed by the caller
            if ( cse != null ) {
                Trace.out( "ACFSCloneSnapDst-execCmdOnLsnr-finally : " + cse );
                // Throwing from finally makes the stream cleanup happen before the caller sees the
                // error.
                throw cse;
            }
        }

    }

} // class ACFSCloneSnapshotDestination
