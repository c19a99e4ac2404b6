package oracle.ops.verification.framework.engine.factory.data;

/**
 * This enum defines the types of the resource being used. Valid values can be
 * one of: SHELL, PERL, SQL, PLSQL, BINARY, JAVA, SCRIPT.
 */
public enum ExecutableType
{
    /**
     * This executable is expected to be a shell script
     */
    SHELL,

    /**
     * This executable is expected to be a perl script
     */
    PERL,

    /**
     * This executable is expected to be a SQL
     */
    SQL,

    /**
     * This executable is expected to be a PL/SQL
     */
    PLSQL,

    /**
     * This executable is expected to be a binary executable
     */
    BINARY,

    /**
     * This executable is expected to be java. This is the type
     * usually referred in the context of the workflow engine. A
     * task implemented in java and executed by the Wokflow Engine.
     */
    JAVA,

    /**
     * This executable is expected to be a SCRIPT 
     */
    SCRIPT
}
