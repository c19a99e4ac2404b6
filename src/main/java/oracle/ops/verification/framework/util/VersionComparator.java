/*
 * Orders version strings, such as package or kernel release names, so they can be sorted or
 * compared against a required level. compare splits each value on a literal delimiter and walks
 * the tokens in pairs. Each token is split into a leading run of digits and dots, compared field
 * by field as numbers, and a trailing remainder compared as text. The first unequal token decides
 * the result; when all shared tokens match, the value with more tokens is the larger, and null
 * sorts before any non-null value.
 */
package oracle.ops.verification.framework.util;

import java.util.Comparator;
import java.util.regex.Pattern;

import oracle.ops.mgmt.trace.Trace;

/**
 * Class for comparing two version Strings. Version String can contain numbers, series or combination of both.
 *  
 */
public class VersionComparator implements Comparator<Object>
{

    public static final String DEFAULT_VERSION_DELIMITER = "-";
    
    private String m_delimiter = DEFAULT_VERSION_DELIMITER ;
    
    /**
     * The delimiter goes through Pattern.quote before splitting, so characters such as '.' or '|'
     * match literally rather than as regex syntax.
     */
    public VersionComparator (String versionDelimiter)
    {
        m_delimiter = versionDelimiter;
    }
    
    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Object versionString1, Object versionString2)
    {
        // Nulls order first: two nulls are equal, and a null on either side is the smaller value.
        if (versionString1 == null && versionString2 == null) {
            return 0;
        }

        if (versionString1 == null) {
            return -1;
        }

        if (versionString2 == null) {
            return 1;
        }
                
        // Any object is compared through its toString form.
        String str1 = versionString1.toString();
        String str2 = versionString2.toString();
                
        int status = 0;
        
        String[] str1Tokens = str1.split(Pattern.quote(m_delimiter));
        String[] str2Tokens = str2.split(Pattern.quote(m_delimiter));
        
        // split drops trailing empty strings, so a value made only of delimiters, such as "-",
        // yields no tokens; two such values compare as equal.
        if(str1Tokens.length == 0 && str2Tokens.length == 0)
        {
                return 0;
        }
        
        for (int i = 0; i < str1Tokens.length ; i++)
        {
            // str2 ran out of tokens while str1 still has some, so str1 is larger:
            // "make-3.79.1-17" against "make-3.79.1" matches two tokens and then returns 1 here.
            if(str2Tokens.length <= i )
            { 
                 // Consider str2 < str1 if second version is smaller
                return 1;
            }       
            status = compareAlpahnumeric(str1Tokens[i],str2Tokens[i]);
            if(status != 0)
            {
                break;
            }
            
        }
        
        // All shared tokens matched; equal token counts mean equal versions, otherwise str2 has
        // the extra tokens and is the larger.
        if(status == 0)
        {
         if(str1Tokens.length == str2Tokens.length) return 0;
         else return -1;
        }
        
        return status;
    }
  
    /**
     * Splits a token where its first character that is neither a digit nor a dot appears:
     * "34enterprise" gives numeric part "34" and text "enterprise". The text parts are compared
     * only when the numeric parts tie. A token such as "make" has an empty numeric part on both
     * sides, which falls back to string comparison and ties.
     */
    private int compareAlpahnumeric(String str1, String str2)
    {
            
            int str1_numSpan = getNumericSpan(str1);
            String str1_num = str1.substring(0,str1_numSpan);
            
            // Skip the initial portion
            String str1_aph = str1.substring(str1_numSpan,str1.length());

            int str2_numSpan = getNumericSpan(str2);
            String str2_num = str2.substring(0,str2_numSpan);
          // Skip the initial portion
            String str2_aph = str2.substring(str2_numSpan,str2.length());
            
            // Compare numbers as integers    
                int status = compareNumeric(str1_num, str2_num);
            
            
            if(status == 0)
            {
                
                status = compareString(str1_aph, str2_aph);
            }
            return status;
            
    }
    
    
    private int compareNumeric(String str1_num, String str2_num)
    {
        int status = 0;
        String[] str1NumParts = str1_num.split(Pattern.quote("."));
        String[] str2NumParts = str2_num.split(Pattern.quote("."));
        
        // The side with fewer dot-separated fields is padded with ".0" fields first, so "11.2" and
        // "11.2.0" compare as equal, while "3.79" becomes "3.79.0" and loses to "3.79.1" on the
        // third field.
        if(str1NumParts.length > str2NumParts.length)
        {
           str2NumParts = getZeroPaddedString(str2_num, (str1NumParts.length - str2NumParts.length) ).split(Pattern.quote(".")); 
        }
        else if(str1NumParts.length < str2NumParts.length)
        {
           str1NumParts = getZeroPaddedString(str1_num, (str2NumParts.length - str1NumParts.length) ).split(Pattern.quote("."));
        }
        
        // Compare number series one by one
        for(int i=0; i<str1NumParts.length; i++)
        {
        	if(str2NumParts.length <= i )
        	{ 
            	//Considering str2 < str1 if second version is small
            	return 1;
        	}
        	// Fields are compared as longs, so "10" beats "9"; a field that does not parse, such
        	// as an empty one, falls back to lexicographic String order, whose result can be any
        	// negative or positive int, not only -1 or 1.
        	try
        	{
        		status = (new Long(str1NumParts[i])).compareTo(new Long(str2NumParts[i]));
        	}
        	catch(NumberFormatException nfe)
        	{
        		status = str1NumParts[i].compareTo(str2NumParts[i]);
        	}
       
                if(status != 0)
                {
                        return status;
                }

        }
        
        if(str1NumParts.length == str2NumParts.length)
        {
            return 0;
        }
        
        return -1; // Consider str2 > str1 if it is big
        
    }
    
    private String getZeroPaddedString(String str, int count)
    {
        String result = str;
        for(int i=0; i<count;i++)
                result = result + ".0";
        
        return result;
    }
    
    private int compareString(String str1, String str2)
    {
        if(str1 == null && str2 == null) return 0; 
        
        if(str2 == null) return 1;
        
        if(str1 == null) return -1; 
        return str1.compareTo(str2);
    }

    /**
     * Returns the length of the leading run of digits and '.' characters, which is the index where
     * the text part of a token begins. "15.ELsmp" gives 3, so the trailing dot stays in the
     * numeric part; a null string gives 0.
     */
    private int getNumericSpan(String str)
    {
        if(str == null)
        {
            if(Trace.isLevelEnabled(1))
            {
                Trace.out("==== Num series span for null string is: 0");
            }
            return 0;
        }
            
        int i = 0;
        for(i=0; i<str.length(); i++)
        {
            Character ch = new Character(str.charAt(i)); 
            if (!Character.isDigit(str.charAt(i))  && 0 != ch.compareTo(new Character('.') ))
                  break;
        }

        return i;
    }
    
    public static void main(String[] args) 
    {
        VersionComparator comp = new VersionComparator(DEFAULT_VERSION_DELIMITER);
        System.out.println("comp.compare(11.2.0.3.0, 11.2.0.3) = " + comp.compare("11.2.0.3.0","11.2.0.3"));
        System.out.println("comp.compare(11.2.0.3, 11.2.0.3.0) = " + comp.compare("11.2.0.3","11.2.0.3.0"));
        System.out.println("comp.compare(null, null) = " + comp.compare(null, null));
        System.out.println("comp.compare(null, foo) = " + comp.compare(null, "foo"));
        System.out.println("comp.compare(foo, null) = " + comp.compare("foo", null));
        System.out.println("comp.compare(2.4.21-15.ELsmp, 2.4.21-15.11.1.ELsmp) = " + VerificationUtil.compareVersions("2.4.21-15.ELsmp","2.4.21-15.11.1.ELsmp",DEFAULT_VERSION_DELIMITER));
        System.out.println("comp.compare(2.4.21-15.ELsmp, 2.4.21-15.11.1.ELsmp) = " + comp.compare("2.4.21-15.ELsmp","2.4.21-15.11.1.ELsmp"));
        System.out.println("comp.compare(make-3.79.1-17, make-3.79) = " + comp.compare("make-3.79.1-17", "make-3.79"));
        System.out.println("comp.compare(binutils-2.11.90.0.8-12, binutils-2.14.90.0.4-35) = " + comp.compare("binutils-2.11.90.0.8-12", "binutils-2.14.90.0.4-35"));
        System.out.println("comp.compare(2.4.9-e.34enterprise, null) = " + comp.compare("2.4.9-e.34enterprise", "2.4.9-e.25"));
        System.out.println("comp.compare(jdk-1.4.2, jdk-5) = " + comp.compare("jdk-1.4.2", "jdk-5"));
        
        
    }
   
 
         
}
