package oracle.ops.verification.framework.report;

public abstract class ReportData {

    /**
     * Enum for report types
     *
     */
    public static enum ReportTypes {
        TEXT, XML, HTML
    };

    /*
     * private member variables
     */
    private ReportHandler currentReportHandler = null;

    /**
     *
     * Report Data destructor
     *
     */
    public void destroy() {
        // Fails with a NullPointerException if the handler constructor threw, which leaves the
        // field null.
        currentReportHandler.destroy();
    }

    /**
     * Report Data finalize method
     *
     */
    @Override
    protected void finalize() throws Throwable {
        this.destroy();
    }

    /**
     *
     * @param reportType
     * @throws ReportToolException
     */
    protected ReportData(ReportTypes reportType) throws ReportToolException {
        currentReportHandler = new ReportHandler(reportType);
    }


    /**
     *
     * @param obj
     * @return
     * @throws ReportToolException
     */
    protected synchronized ReportObjRef save(Object obj)
            throws ReportToolException {
        return currentReportHandler.save(obj);
    }

    /**
     * Unlike destroy, this also wipes the whole shared repository directory for this report type.
     */
    public final void cleanUp() {
        currentReportHandler.cleanUp();
    }

    /**
     *
     * @param objRef
     * @return
     * @throws ReportToolException
     */
    protected synchronized Object load(ReportObjRef objRef)
            throws ReportToolException {
        return currentReportHandler.load(objRef);
    }
}
