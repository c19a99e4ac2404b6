/*
 * Claims queued jobs from TFAR_JOB_QUEUE one at a time over one autocommit connection and hands
 * each job's ACTION_HOST and ARGS to a DiagCollectionTransfer thread. Each pass runs one UPDATE
 * that marks the first QUEUED row by priority as DEQUEUED and STARTED and returns its JOB_ID, then
 * reads that row and starts the transfer. Passes are 5 seconds apart whether or not a job was
 * found. An interrupt returns quietly, any other exception ends the loop, and the connection is
 * closed in finally either way.
 */
package oracle.rat.tfa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.jdbc.internal.OraclePreparedStatement;
import oracle.rat.tfa.db.DbConnection;
import oracle.rat.tfa.util.Output;

public class TFARJobManager implements Runnable {

        @Override
        public void run() {

                OraclePreparedStatement inpstmt = null;
                Connection conn = null;
                String receiversql ="";
                int result = 0;
                Integer jobid = 0;
                String action = "";

                try {

                        conn = DbConnection.getConnection();
                        // Each claiming UPDATE commits on its own, so the DEQUEUED status is
                        // visible to other readers at once.
                        conn.setAutoCommit(true);
                        while(conn != null) {
                                        // The inner query orders QUEUED rows by PRIORITY then
                                        // JOB_ID and ROWNUM = 1 takes the first: jobs (7, priority
                                        // 1) and (3, priority 2) yield job 7. The CSTATUS IS NULL
                                        // check makes the update touch nothing if that row was
                                        // already started.
                                        inpstmt = (OraclePreparedStatement)

                                        conn.prepareStatement(
                                                "UPDATE TFAR_JOB_QUEUE SET STATUS = 'DEQUEUED', CSTATUS='STARTED', START_TIME = SYSTIMESTAMP WHERE JOB_ID = ( SELECT JID FROM ( SELECT JOB_ID JID FROM TFAR_JOB_QUEUE WHERE STATUS = 'QUEUED' ORDER BY PRIORITY,JOB_ID ) WHERE ROWNUM = 1 ) AND CSTATUS IS NULL" +
                                                " RETURNING JOB_ID INTO ? " );
                                        inpstmt.registerReturnParameter(1, Types.NUMERIC);

                                result = inpstmt.executeUpdate();
                                // A count of 0 means no queued job was claimed on this pass.
                                if (result > 0) {
                                        ResultSet rs = inpstmt.getReturnResultSet();
                                        while (rs.next()) {
                                                jobid = rs.getInt(1);
                                        }
                                        rs.close();
                                        inpstmt.close();
                                        PreparedStatement inp1stmt = conn.prepareStatement( "SELECT ACTION,ACTION_HOST,ARGS FROM TFAR_JOB_QUEUE WHERE JOB_ID = "+ jobid);
                                        ResultSet rs1 = inp1stmt.executeQuery();
                                        if (rs1.next()) {
                                                action = rs1.getString("ACTION");
                                        String arghost = rs1.getString("ACTION_HOST");
                                        String args = rs1.getString("ARGS");
                                        // The job's ACTION is read but only its host and args are
                                        // passed on; the transfer runs on its own thread, so this
                                        // loop does not wait for it.
                                        new Thread(new DiagCollectionTransfer(arghost,args),"DiagCollectionTransferThread").start();


                                        }
                                        inp1stmt.close();
                                        rs1.close();
                                        Thread.sleep(5000);

                                } else {
                                inpstmt.close();
                                Thread.sleep(5000);
                                }
                        }

                } catch (InterruptedException ie) {
                        // Reached when the 5-second sleep is interrupted; the finally block still
                        // closes the connection.
                        Output.printTrace("Thread closing down due to interrupt from TFAMain",2);
                        return;
                } catch (Exception e) {
                        e.printStackTrace();
                } finally {
                        try { conn.close(); } catch (Exception e1) {}
                }

        }

}
