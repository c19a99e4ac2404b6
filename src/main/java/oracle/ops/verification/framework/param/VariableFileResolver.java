package oracle.ops.verification.framework.param;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.util.CVUVariableConstants;
import oracle.ops.verification.framework.util.CVUVariableData;
import oracle.ops.verification.framework.util.CVUVariables;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * This is an abstract class for any variables file resolver class 
 * to extend from. Thus, making the process of associating a text with 
 * CVUVariableData objects standardized and pluggable.
 */
public abstract class VariableFileResolver
{

    protected static MessageBundle m_msgBundle = VerificationUtil.getMessageBundle("Prvp");
    protected static String VAR_ELEM_SEP = ",";
    protected static String ELEM_FIELD_SEP = ":";
    protected static String NO_VAL = "NO_VAL";
    protected String NET_NAMSUB_SEP = "/";
    protected String NET_SUBIFTYPE_SEP = ELEM_FIELD_SEP;
    protected String IFTYPE_SEP = "-";
    protected static String CRS_NODEVIPS_SEP = "/";
    protected String INT_FIELD_SEP = ELEM_FIELD_SEP;
    protected String INT_ENTRY_SEP = VAR_ELEM_SEP;
    protected String[] NetworksInterfaceTypes = new String[] {"public", "cluster_interconnect", "", "asm" };
    protected String[] InterconnectInterfaceTypes = new String[] {"PUB", "PVT", "", "ASM" };
    protected Hashtable<String, Set<String>> m_VariablesValidOptions = new Hashtable<String, Set<String>>();
    
    /**
     * The file path to the file that holds the text from which 
     * CVU variables will be extracted.
     */
    protected String m_filePath;


    /**
     * Reads the input variables from respective file into CVU variable.
     * @param resolvedVar if a list is given (not null), then the names of
     * resolved (aka. associated with CVUVariableData objects) variables are 
     * added to this list.
     * @param unresolvedVar if a list is given (not null), then the names of 
     * unresolved (aka. NOT associated with CVUVariableData objects) variables 
     * are added to this list.
     * @throws VariableFileResolverException if any error occurs while trying 
     * to read the variables from the file.
     */
    protected void readVariablesFromFile(List resolvedVar, List unresolvedVar) 
                                        throws VariableFileResolverException
    {
        Properties properties = new Properties();
        Exception ex = null;
        
        // The reader is closed by try-with-resources before the finally block runs, so a failed
        // read never leaves the file open.
        try (BufferedReader br = new BufferedReader(new FileReader(this.m_filePath)))
        {
            String fileLine;
            
            while ((fileLine = br.readLine()) != null)   
            {
                // Check if this line contains comment and if so, move to the
                // next line. Comments should begin with #
                if ( fileLine.trim().startsWith("#") )
                {
                    Trace.out("Ignoring comment " + fileLine );
                    continue;
                }
                // For relevant lines, we need to read only the first field
                // (variable name) and the second field (variable value).
                // The assumption is that each line would contain variable name,
                // followed by = and then variable value
                String[] nameVal = fileLine.split("=");
                // Only the text between the first and second '=' is kept, so a value that itself
                // contains '=' is cut short, and a line with no value after '=' is dropped here. A
                // repeated name keeps the value from its last line.
                if ( nameVal.length > 1 ) 
                    properties.put(nameVal[0].trim(), nameVal[1].trim());
            }
        }
        catch (FileNotFoundException fex)
        {
            Trace.out("FileNotFoundException while loading the properties. msg:" + fex.getMessage());
            ex = fex;
        }
        catch(IOException iex)
        {
            Trace.out("IOException while loading the properties. msg:" + iex.getMessage());
            ex = iex;
        }
        finally
        {
            // Both a missing file and a read failure end up as the same "1044" message naming the
            // file, with the original exception attached as the cause.
            if ( ex != null )
            {
                String errMsg = m_msgBundle.getMessage("1044", true, new String[]{this.m_filePath});
                throw new VariableFileResolverException(errMsg, ex);
            }
        }

        // Now that the properties are read, set the CVU variables from them.
        Enumeration names = properties.propertyNames();
        while (names.hasMoreElements())   
        {
            String varName = (String)names.nextElement();
            String varValue = properties.getProperty(varName);
            
            CVUVariables.secureVariableValueTrace("VariableFileResolver reading ...", varName, varValue);
            
            // We received garbage variable name, ignore it.
            if ( !VerificationUtil.isStringGood(varName) ) 
                continue;
            
            if ( varValue == null ) 
            {
                Trace.out("Found null value for variable : " + varName);
                continue;
            }
            
            // Discard the quotation marks (' or ") if surrounding the value.
            int len =  varValue.length();
            // Only one matching pair of quotes is removed. For example 'abc' becomes abc, but
            // "'abc'" loses only the double quotes and '"abc"' only the single quotes.
            if ( len > 1 && varValue.charAt(0) == '\'' && varValue.charAt(len-1) == '\'' ) 
                varValue = varValue.substring(1, len-1);
            else if ( len > 1 && varValue.charAt(0) == '"' && varValue.charAt(len-1) == '"' ) 
                varValue = varValue.substring(1, len-1);
            
            // A value that was only a pair of quotes, such as "", becomes empty here and is
            // reported as unresolved rather than set.
            if ( !VerificationUtil.isStringGood(varValue) )
            {
                Trace.out("Variable:" + varName + " does not have any value");
                if ( unresolvedVar != null )
                    unresolvedVar.add(varName);
                continue;
            } 
           
            // Find out if there is a CVUVariableData object with this name.
            CVUVariableData cvuVars = CVUVariables.getCVUVariable(varName);
            if ( cvuVars == null )
            {
                Trace.out("Varriable: " + varName +" does not have associated " +
                          "CVU var");
                
                if ( unresolvedVar != null )
                    unresolvedVar.add(varName);
            }
            else 
            {
                Trace.out("Variable:" + varName + " has and associated CVU var");
                if ( resolvedVar != null )
                    resolvedVar.add(varName);
            }
            
            // A name with no CVU variable is still passed to setValue. The value NO_VAL, in any
            // case, keeps the name in the resolved or unresolved list but leaves the variable as
            // it was.
            if (!varValue.equalsIgnoreCase(NO_VAL))
            CVUVariables.setValue(varName, varValue);
        }
    }
    /**
     * Reads the given variables file, verifies the values found in it and
     * populates each corresponding CVU variable.
     * @param filePath file path to a file known as "variables file"
     * @param resolvedVar if a list is given (not null), then the names of
     * resolved (aka. associated with CVUVariableData objects) variables are 
     * added to this list.
     * @param unresolvedVar if a list is given (not null), then the names of 
     * unresolved (aka. NOT associated with CVUVariableData objects) variables 
     * are added to this list.
     * @throws VariableFileResolverException
     */
    public void resolve(String filePath, List resolvedVar, List unresolvedVar) 
                                        throws VariableFileResolverException
    {
        // The path must be stored before reading, because the read and the error messages built
        // later all use m_filePath.
        this.m_filePath = filePath;
        // Read All the variables from file.
        this.readVariablesFromFile(resolvedVar, unresolvedVar);
        // Populate the m_VariablesValidOptions table, to drive later on 
        // our verification.
        initializeValidOptions();
        // Verify variables contain valid values (if applicable).
        verifyVariableValues();
        // Now that you read all the variables, set the CVU variables.
        populateCVUVariables();
    }

    /**
     * Populates the "m_VariablesValidOptions" table with valid options for each
     * variable.
     */
    protected abstract void initializeValidOptions();
    /**
     * @param varName variable that has {@code varValue} as a value.
     * @param varValue a value associated with variable {@code varName}.
     */
    protected void reportInvalidVariableValueMessage(String varName, String varValue) throws VariableFileResolverException
    {
      String errMsg = null;
      
      // A non-empty bad value is reported with "5104", which names the value. A null or empty
      // value is reported with "5105", which gives only the variable and file. This method always
      // throws.
      if ( VerificationUtil.isStringGood(varValue))
      {
        errMsg = m_msgBundle.getMessage("5104", true, new String[] { varValue, varName, this.m_filePath });
      }
      else
      {
        errMsg = m_msgBundle.getMessage("5105", true, new String[] { varName, this.m_filePath });
      }
      throw new VariableFileResolverException(errMsg);
    }
    
    /**
     * Checks the value of general/known CVU variable in file in the according enum.
     * @param <E> enum type in some CVU API.
     * @param cvuVar general CVU variable name defined in CVU (e.g., CRS_VERSION)
     * @param enumClass enum type in which to look for valid option.
     * @throws VariableFileResolverException
     */
    protected <E extends Enum<E>> void checkValueForVariableIsEnumMember(CVUVariableConstants cvuVar, Class<E> enumClass) throws VariableFileResolverException
    {
      boolean isMember = false;
      String value = CVUVariables.getValue(cvuVar);

      // An unset or empty value passes here. Use checkNonEmptyVariable when a value is required.
      if ( VerificationUtil.isStringGood(value) )
      {
        String cvuVarInFileName = getVariableNameInFileForCVUVariable(cvuVar);
        // Lookup "value" in m_VariablesValidOptions.
        if ( this.m_VariablesValidOptions.containsKey(cvuVarInFileName) )
        {
          Trace.out(1, "Using a defined valid option." );
          // Options defined for this variable take priority over the enum. The value is
          // upper-cased before lookup, so stored options must be in upper case for it to match.
          isMember = this.m_VariablesValidOptions.get(cvuVarInFileName).contains(value.toUpperCase());
        }
        else
        {
          Trace.out(1, "Using current release " +
                    "enumerations to validate valid options." );
          // Enum matching ignores case, unlike the option-table lookup above.
          isMember = isEnumMember(value, enumClass);
        }
        
        if ( !isMember )
        {
          reportInvalidVariableValueMessage(getVariableNameInFileForCVUVariable(cvuVar), value);
        }
      }
    }
    
    /**
     * Checks if {@code value} is a valid option from according {@code enumClass}.
     * @param <E> enum type to look for valid option in.
     * @param value value to check validity for as an option.
     * @param enumClass enum class to check validity of being a member in.
     * @return true  if {@code value} is a valid option in this {@code enumClass},
     * false otherwise.
     */
    protected <E extends Enum<E>> boolean isEnumMember(String value, Class<E> enumClass)
    {
      boolean valueFound = false;
      E[] enums = enumClass.getEnumConstants();
      
      // Stops at the first constant whose name matches, ignoring case.
      for ( E e : enums )
      {
        if ( e.name().equalsIgnoreCase(value) )
        {
          valueFound = true;
          break;
        }
      }
      
      return valueFound;
    }
    
    /**
     * Checks the corresponding variable defined in "variables" file 
     * and raises an exception if it does not contain a value.
     * @param cvuVar general CVU variable to check.
     * @return value for {@code cvuVar} as it's currently set in CVUVariables.
     * @throws VariableFileResolverException if {@code cvuVar} has a null or
     * an empty string value.
     */
    protected String checkNonEmptyVariable(CVUVariableConstants cvuVar) throws VariableFileResolverException  
    {
      String value = CVUVariables.getValue(cvuVar);
      if ( !VerificationUtil.isStringGood(value) )
      {
        reportInvalidVariableValueMessage(getVariableNameInFileForCVUVariable(cvuVar), value);
      }
      
      return value;
    }
    
    /**
     * For a given general (known in CVU as CVUVariableData) CVU variable
     * return the variable name as it appears in the {@link #m_filePath m_filePath}.
     * Note: if multiple names for same variable are used in the variables
     * file, then the first name of the variable in {@code getVariableNamesInFileForCVUVariable}
     * is returned. If general variable couldn't be mapped to any variable in
     * the variable file, then returns {@code varName}.toString()
     * @param varName general CVU variable name.
     * @return  the variable name as it appears in the {@link #m_filePath m_filePath}
     * or {@code varName}.toString() in the said name does not exists in the variable
     * file ({@link #m_filePath m_filePath}). See above for details.
     */
    protected String getVariableNameInFileForCVUVariable(CVUVariableConstants varName) 
    {
      String retVal = null;
      CVUVariableData cvuVar = CVUVariables.getCVUVariable(varName.toString());
      // Now, get the names of general variables in the script.
      List<String> varNames = getVariableNamesInFileForCVUVariable(cvuVar);
      
      // A null or empty list falls back to the CVU constant's own name, so error messages always
      // have a name to show.
      if ( varNames == null || varNames.isEmpty() )
      {
        Trace.out("No variable name found associated with the given CVU variable name : %s for file %s ", varName.toString(), this.m_filePath);
        retVal = varName.toString();
      }
      else
      {
        // Use the first name.
        retVal = varNames.get(0);
      }
      return retVal;
    }
    
    /**
     * Sets the {@code cvuVal} value to the specified {@code cvuVarName} 
     * in {@code CVU API} 
     * (CVUVariables -> {@code oracle.ops.verification.framework.util})
     * @param cvuVarName general CVU variable name
     * @param cvuVal the value for this general CVU variable.
     */
    protected void setVariableValue(CVUVariableConstants cvuVarName, String cvuVal)
    {
      // Log the variable value.
      CVUVariables.secureVariableValueTrace("Populating variable", cvuVarName.toString(), cvuVal);
      // Null or empty values are only traced, so any earlier value for the variable is kept.
      if ( VerificationUtil.isStringGood(cvuVal) )
          CVUVariables.setValue(cvuVarName, cvuVal);
      else
      {
          Trace.out("Unable to obtain a valid value for variable : %s", cvuVarName);
      }
    }
    
    /**
     * Verifies the values assigned to variable names in {@link #m_filePath m_filePath},
     * particularly the ones that appear in {@link #m_VariablesValidOptions m_VariablesValidOptions}
     * object.
     */
    protected abstract void verifyVariableValues() throws VariableFileResolverException;
    /**
     * @return list of variable names that are associated with cvuVarData
     * {@code cvuVarData}. For most cases, this list will contain one item,
     * but a variable may be known under multiple names.
     * @param cvuVarData a CVU variable data object
     */
    protected abstract List<String> getVariableNamesInFileForCVUVariable(CVUVariableData cvuVarData);
    /**
     * This method can in turn call other methods to parse the file and
     * populate the CVU variables. 
     */
    protected abstract void populateCVUVariables() throws VariableFileResolverException;
}
