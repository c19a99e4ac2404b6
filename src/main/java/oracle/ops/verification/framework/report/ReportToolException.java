package oracle.ops.verification.framework.report;

public class ReportToolException
extends Exception {

/**
 * Constructs a ReportToolException with the specified detail message.
 *
 * @param msg
 * the detail message for the exception
 */
public ReportToolException(String msg) {
  super(msg);
}

/**
 * Constructs a ReportToolException with the specified detail message and cause.
 *
 * @param msg
 * the detail message for the exception
 * @param e
 * the nested throwable
 */
public ReportToolException(String msg,
                              Throwable e) {
  // Keeps the underlying I/O or class loading error as the cause, so its stack trace stays
  // available.
  super(msg,e);
}
}
