package oracle.ops.verification.framework.param.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * Base class representing a CLI command. A command will include the command
 * name, a list of its allowed options and command values.
 */

public class CLCommand
{
  private final static int LIST_LHS_DISPLAY_LENGTH = 16;

  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle ("Prvp");
  protected String m_name = null; // command name
  protected CLOptionSelection m_selection = null;
  protected List<CLOption> m_optionList = null; // List of command options
  protected String m_valueType = null; // Command value type - INTEGER, DATE,
                                       // STRING, etc.
  protected boolean m_valueRequired = false; // Is a command value required?
  protected List<CLOptionEnumItem> m_valueList = null; // If the command value
                                                       // type is ENUM, this
                                                       // will have a list of
                                                       // values
  protected boolean m_required = true; // Is this command required?
  protected CLCommand m_parent = this; // Parent command
  protected String m_description = null; // Command description
  protected String m_detailedDescription = null; // Detailed command
                                                 // description
  protected boolean m_topLevel = false; // Is this a top-level command (only
                                        // "top-level" will represent itself as
                                        // "[whatever]"
  protected boolean m_ignoreCase = false; // By default, the command will be
                                          // case sensitive
  protected boolean m_fixedPosition = true; // By default, all commands will be
                                            // specified in the given order -
                                            // usually true for top-level
                                            // commands
  protected String m_label = null; // Short display text to be used if the
                                   // command value type is not "ENUM"
  protected boolean m_hidden; // Hidden from display and no validation will
                              // happen for hidden options

  protected boolean m_processed = false; // flag indicating this command has
                                        // been parsed through isValid method

  protected List<CLSyntaxValidator> m_validatorList = new ArrayList<CLSyntaxValidator> (); // list
                                                                                           // of
                                                                                           // post-processors
                                                                                           // ,
                                                                                           // validators
                                                                                           // to
                                                                                           // be
                                                                                           // invoked
                                                                                           // if
                                                                                           // this
                                                                                           // command
                                                                                           // is
                                                                                           // processed
  protected boolean m_hasValue = false;
  protected String m_value = null;
  protected String m_symbolicName = null;
  protected boolean m_multipleValuesAllowed = true;
  protected boolean m_uniqueKeyPart = false;

  /**
   * Checks whether the input token list contains a valid command. Removes the
   * parsed tokens from the input token list.
   * 
   * @param clTokens
   *        list of tokens to parse
   * @return true/false
   * @throws InvalidCLException
   */
  public boolean isValid (List<String> clTokens) throws InvalidCLException
  {
    // Starts matching at the first token, so the command name must be the first element of
    // clTokens.
    return isValid (clTokens, 0);
  }

  public boolean isValid (List<String> clTokens, int currentTokenIndex) throws InvalidCLException
  {
    boolean match = false;
    // An absent or empty token list never matches and throws nothing, so callers must treat false
    // as "not this command".
    if (clTokens == null || clTokens.isEmpty ())
    {
      return false;
    }

    // check if current token has this command
    String token = clTokens.get (currentTokenIndex);
    // The name must match exactly; m_ignoreCase is not consulted here, and a null m_name throws
    // NullPointerException.
    if (m_name.equals (token))
    {
      // remove this token from the input token list
      clTokens.remove (currentTokenIndex);
    }
    else
    // the token does not match
    {
      return false;
    }

    InvalidCLException clException = null;
    // loop through the options to find a match
    int i = 0;

    // The matched command name has already been removed from clTokens, so a command without
    // options still consumes its name token even though it reports no match.
    if (m_optionList == null)
    {
      // no options to match
      return false;
    }

    // Options are retried from the start after every match, so their list order does not fix the
    // order in which tokens may appear; each option matches at most once because of its processed
    // flag.
    while (i < m_optionList.size ())
    {
      // get the next option in the list
      CLOption option = m_optionList.get (i++);

      // skip the option if have already processed it
      if (option.isProcessed ())
      {
        continue;
      }

      // try to find a match for this option
      List<String> clTokensCopy = new ArrayList<String> ();
      clTokensCopy.addAll (clTokens);
      try
      {
        if (!option.isValid (clTokensCopy, currentTokenIndex))
        {
          continue;
        }
        match = true;

      }
      catch (InvalidCLException e)
      {
        // we could have a pattern like
        // PATTERN 1: [-opt1 A|-opt2 B]
        // PATTERN 2: [-opt1 A|-opt2]
        //
        // Now, consider the command string as "-opt2 B".
        // As we are in loop, the sequence in which options will be processed is
        // not known but PATTERN 1 and PATTERN2 two must be possible. Hence,
        // ignore
        // the first invocation of option.isValid call that returns
        // InvalidCLException
        clException = e;
        continue;
      }

      // if a match is found for the option
      if (match)
      {
        // reset the exception object as it may be non-null if the previous
        // cases were not a match
        clException = null;

        // update clTokens with the returned clTokens
        clTokens.clear ();
        clTokens.addAll (clTokensCopy);

        // mark that this option has been processed
        option.setProcessed (true);

        // reset counter to process all options again
        i = 0;

        // For a CHOICE selection only one option may match, so the scan stops after the first
        // success.
        if (CLOptionSelection.CHOICE.equals (m_selection))
        {
          break;
        }
      }
    }

    // check for any leftover tokens and throw an exception
    if (!clTokens.isEmpty ())
    {
      // if any of the match did fail at similar position throw the same
      if (clException != null)
      {
        throw clException;
      }

      // else throw a unmatched command exception
      // For example for the command vg1.device=1,2 with vg1.device as token,
      // none of the options match .
      throw new InvalidCLException (s_msgBundle.getMessage ("3509", false,
                                                            new String[]
                                                            { clTokens.get (0)
                                                            }));
    }

    // With tokens fully consumed but no option matched, the command gave none of its options, for
    // example only the name.
    if (!match)
    {
      // no options are valid.
      throw new InvalidCLException (s_msgBundle.getMessage ("1001", true));
    }

    setProcessed (true); // set the flag to indicate this command was processed

    return true;
  }

  /**
   * Only options marked processed by isValid are checked, so this must run after a successful
   * syntactic pass.
   */
  public boolean isSemanticsValid (List<String> clTokens) throws InvalidCLException
  {
    if (m_optionList != null)
    {
      // loop through the options
      int i = 0;
      while (i < m_optionList.size ())
      {
        // get the next option in the list
        CLOption option = m_optionList.get (i++);

        // skip the option if have not processed it
        // - that means that this option is not specified on the command line
        if (!option.isProcessed ())
        {
          continue;
        }

        option.isSemanticsValid (clTokens);
      }
    }

    // run through the list of validators to validate the occurrence one at a
    // time
    for (CLSyntaxValidator validator : m_validatorList)
    {
      // no exceptions thrown mean that the validation passed
      validator.isValid (clTokens, this);
    }

    return true;
  }

  /**
   * Walks down from this command to find the first top-level option named by the tokens; names are
   * matched exactly and clTokens loses the command name when it matches.
   */
  public CLOption getTopLevelOption (List<String> clTokens)
  {
    // clTokens cannot be null or have no tokens
    if (clTokens == null || clTokens.isEmpty ())
    {
      return null;
    }

    // get the current token
    String token = clTokens.get (0);

    // if m_name is null, it means that this command is supported at the top
    // level

    // if this is a named command
    if (m_name != null)
    {
      // If names do not match, return null
      if (!m_name.equals (token))
      {
        // ignore the error
        return null;
      }

      // names do match
      else
      {
        // remove the top command from the token list
        clTokens.remove (0);
      }
    }

    // take the initial pessimestic case on the assumption that the token does
    // not match the options
    CLOption topLevelOption = null;
    List<String> clTokensCopy = null;

    // loop through the options
    for (int i = 0; i < m_optionList.size (); i++)
    {
      // get the next option
      CLOption option = m_optionList.get (i);

      // If the option name is set and is not the same as the next token, then
      // try the next option
      if (option.getName () != null && (clTokens.isEmpty () || !option.getName ().equals (clTokens.get (0))))
      {
        continue;
      }

      // if the option is top-level, then we found the top-level command - save
      // and break
      if (option.isTopLevel ())
      {
        topLevelOption = option;
        break;
      }
      else
      {
        // else drill down to look for the top-level option, if any
        clTokensCopy = new ArrayList<String> ();
        clTokensCopy.addAll (clTokens);
        topLevelOption = option.getTopLevelOption (clTokensCopy);

        // if the top-level command is found, then save and break
        if (topLevelOption != null)
        {
          break;
        }
      }
    }

    // return the top-level command found
    return topLevelOption;
  }

  /**
   * Collects top-level options depth first in declaration order, without descending into a
   * top-level option's children.
   */
  @SuppressWarnings ("unchecked")
  protected List<CLOption> getTopLevelOptions ()
  {
    // m_optionList cannot be null
    if (m_optionList == null)
    {
      return null;
    }

    // retrieve all top-level commands
    List<CLOption> topOptionList = new ArrayList<CLOption> ();

    // add them to a stack
    Stack<CLOption> optionStack = new Stack<CLOption> ();

    // add all options to the stack in the reverse order
    for (int i = m_optionList.size (); i > 0; i--)
    {
      optionStack.add (m_optionList.get (i - 1));
    }

    // pop on an empty stack throws, so an empty but non-null option list reaches here and fails.
    do
    {
      // get the last option
      CLOption option = optionStack.pop ();

      // if it is a top-level command, then add to the top-level command list
      if (option.isTopLevel ())
      {
        topOptionList.add (option);
      }
      // else try processing the children that may be in the option list in the
      // reverse order
      else if (option.getOptionList () != null && option.getOptionList ().size () > 0)
      {
        // if the option list of this option has more options, then by logic
        // those are child options of this option
        // add these to the stack - they would have been there in other
        // scenario but as a stack we popped them
        for (int i = option.getOptionList ().size (); i > 0; i--)
        {
          optionStack.add (option.getOptionList ().get (i - 1));
        }
      }
    }
    // if the stack is not empty
    while (!optionStack.isEmpty ());

    // return the top-level command list
    return topOptionList;
  }

  /**
   * Collects every option breadth first: all options at one depth come before any of their
   * children.
   */
  @SuppressWarnings ("unchecked")
  protected List<CLOption> getAllOptions ()
  {
    // m_optionList cannot be null
    if (m_optionList == null)
    {
      return null;
    }

    // add all options here by traversing the options
    List<CLOption> optionList = new ArrayList<CLOption> ();

    // in a queue so that we can process all options in this level before
    // moving to the list of child options
    Queue<CLOption> optionQueue = new ConcurrentLinkedQueue<CLOption> ();
    optionQueue.addAll (m_optionList);

    // remove throws on an empty queue, so an empty but non-null option list fails here.
    do
    {
      // remove and process the first option from the queue
      CLOption option = optionQueue.remove ();

      // add to option list to be returned later on
      optionList.add (option);

      // add child options to the end of the queue
      if (option.getOptionList () != null && option.getOptionList ().size () > 0)
      {
        optionQueue.addAll (option.getOptionList ());
      }
    }
    // repeat the processing until the queue is empty - all leaf options have
    // been processed
    while (!optionQueue.isEmpty ());

    return optionList;
  }

  /**
   * commandTokens[0] is the command name; "list" as the second token selects the short listing
   * instead of the usage text.
   */
  public String getUsageText (String[] commandTokens)
  {
    // convert the String array to a String List
    List<String> clTokens = new ArrayList<String> ();
    for (String token : commandTokens)
    {
      clTokens.add (token);
    }

    // check if the argument is for displaying the list of options for the command
    if (clTokens.size () > 1 && clTokens.get (1).equals (CLSyntax.STR_LIST))
    {
      return getListText ();
    }

    // get the first option
    CLOption topLevelOption = getTopLevelOption (clTokens);

    // if a valid top-level command was found
    if (topLevelOption != null)
    {
      return getDetailedHelp (topLevelOption);
    }
    // else return help text

    return getHelpText ();
  }

  public String getHelpText ()
  {
    StringBuilder sb = new StringBuilder ();

    List<CLOption> topLevelOptionList = getTopLevelOptions ();

    // no values are present - nothing to display
    if (topLevelOptionList == null)
    {
      return sb.toString ();
    }

    // getName() must be non-null here, otherwise this throws.
    if (getName ().equals (CLSyntax.STR_STAGE))
    {
      sb.append (CLSyntax.getUsageText_stage_usage ());
    }
    else if (getName ().equals (CLSyntax.STR_COMPONENT))
    {
      sb.append (CLSyntax.getUsageText_comp_usage ());
    }

    sb.append (CLSyntax.LSEP + s_msgBundle.getMessage ("3501", false,
                                                       new String[]
                                                       { getLabel ()
                                                       }));
    sb.append (CLSyntax.LSEP);

    for (CLOption option : topLevelOptionList)
    {
      if (!option.isHidden () && isRuncluvfySupported (option))
      {
        sb.append (getHelpText (option) + CLSyntax.LSEP);
      }
    }

    return sb.toString ();
  }

  public String getHelpText (CLOption option)
  {
    return getHelpText (option, 0, "");
  }

  /**
   * The post-increment has no effect on the value passed; the option receives iteratorCount
   * unchanged.
   */
  protected String getHelpText (CLOption option, int iteratorCount, String spacerString)
  {
    // get the associated option
    return option.getHelpText (option, iteratorCount++, spacerString);
  }

  protected String getDisplayString ()
  {
    return "";
  }

  /**
   * Builds the synopsis, one description line per distinct visible option name, then a DESCRIPTION
   * section joining the detailed descriptions with spaces.
   */
  public String getDetailedHelp (CLOption topLevelOption)
  {
    StringBuilder sb = new StringBuilder ();

    // append the top-level option text to the detailed help text to be returned
    sb.append (getHelpText (topLevelOption));

    // for all children, aggregate the descriptions
    if (topLevelOption.getOptionList () != null && topLevelOption.getOptionList ().size () > 0)
    {
      // Processed options
      List<String> processedOption = new ArrayList<String> ();

      // the allOption list
      List<CLOption> allOptions = topLevelOption.getAllOptions ();

      // for all children, aggregate the descriptions
      boolean first = true;
      for (CLOption option : allOptions)
      {
        // if this is hidden option, skip
        if (option.isHidden ())
        {
          continue;
        }

        // if this was already processed then skip it
        if (processedOption.contains (option.getName ()))
        {
          continue;
        }

        // add the option name to the processed option
        processedOption.add (option.getName ());

        // if the option descriptionis available
        if (option.getDescription () != null)
        {
          // if this is not the first item for which the description will be
          // added, add additional line separator
          if (!first)
          {
            sb.append (CLSyntax.LSEP);
          }
          else
          {
            // else, add two line separators
            sb.append (CLSyntax.LSEP);
            sb.append (CLSyntax.LSEP);
            first = false;
          }

          // display text
          String displayText = "";

          // set the label or name of the option
          if (option.getLabel () != null)
          {
            displayText = "<" + option.getLabel () + "> ";
          }
          else
          {
            displayText = option.getName () + " ";
          }

          // append the description to the display text
          sb.append (displayText + option.getDescription ());
        }
      }
    }

    // for the top-level option, get the parameter details and put in a
    // DESCRIPTION section.
    sb.append (CLSyntax.LSEP + CLSyntax.LSEP + CLSyntax.DESCRIPTION_TEXT);
    sb.append (topLevelOption.getDetailedDescription ());

    // for all children, aggregate the detail descriptions
    if (topLevelOption.getOptionList () != null && topLevelOption.getOptionList ().size () > 0)
    {
      // Unlike the first pass, hidden options are included here.
      List<String> processedOption = new ArrayList<String> ();

      List<CLOption> allOptions = topLevelOption.getAllOptions ();

      for (CLOption option : allOptions)
      {
        if (processedOption.contains (option.getName ()))
        {
          continue;
        }

        processedOption.add (option.getName ());
        if (option.getDetailedDescription () != null)
        {
          sb.append (" " + option.getDetailedDescription ());
        }
      }
    }
    sb.append (CLSyntax.LSEP);

    return sb.toString ();
  }

  /**
   * Lists each visible top-level option, prefixed with its nearest named ancestor below this
   * command, with its name padded to LIST_LHS_DISPLAY_LENGTH.
   */
  public String getListText ()
  {
    StringBuilder sb = new StringBuilder ();

    List<CLOption> topLevelOptionList = getTopLevelOptions ();

    // no values are present - nothing to display
    if (topLevelOptionList == null)
    {
      return sb.toString ();
    }

    if (getName ().equals (CLSyntax.STR_STAGE))
    {
      sb.append (CLSyntax.getUsageText_stage_usage ());
    }
    else if (getName ().equals (CLSyntax.STR_COMPONENT))
    {
      sb.append (CLSyntax.getUsageText_comp_usage ());
    }

    sb.append (CLSyntax.LSEP);

    sb.append (s_msgBundle.getMessage ("3500", false,
                                       new String[]
                                       { getLabel ()
                                       }) + CLSyntax.LSEP);
    String parents;
    CLCommand parent;
    String displayText;
    for (CLOption option : topLevelOptionList)
    {
      if (!option.isHidden () && isRuncluvfySupported (option))
      {

        parents = "";
        parent = option.getParent ();

        // The walk ends only on reaching this command; an option whose parent chain never leads
        // back here loops forever.
        while (parent != this)
        {
          if (parent.getName () != null)
          {
            // Each named ancestor replaces the previous one, so only the one nearest to this
            // command remains, e.g. "nodeapp " rather than the whole path.
            parents = parent.getName () + " ";
          }
          parent = parent.getParent ();
        }

        displayText = parents + option.getName ();
        displayText = getPaddedString (displayText, LIST_LHS_DISPLAY_LENGTH);

        sb.append ("      " + displayText + " : " + option.getDescription () + CLSyntax.LSEP);

      }
    }

    return sb.toString ();
  }

  /**
   * @return status of whether the given option is supported in runcluvfy
   *         command.
   */
  private boolean isRuncluvfySupported (CLOption option)
  {
    return true;
  }

  /**
   * Pads with spaces on the right to at least length characters; longer strings are left as they
   * are, e.g. "crs" with 16 becomes "crs" plus 13 spaces.
   */
  private String getPaddedString (String str, int length)
  {
    int strLength = 0;
    if (str != null)
    {
      strLength = str.length ();
    }
    // A null str counts as length 0 and becomes "null" followed by spaces.
    while (strLength++ < length)
    {
      str = str + " ";
    }
    return str;
  }

  public boolean isFixedPosition ()
  {
    return m_fixedPosition;
  }

  public void setFixedPosition (boolean fixedPosition)
  {
    m_fixedPosition = fixedPosition;
  }

  public boolean isTopLevel ()
  {
    return m_topLevel;
  }

  public void setTopLevel (boolean topLevel)
  {
    m_topLevel = topLevel;
  }

  public String getDescription ()
  {
    return m_description;
  }

  public void setDescription (String description)
  {
    m_description = description;
  }

  public String getDetailedDescription ()
  {
    return m_detailedDescription;
  }

  public void setDetailedDescription (String detailedDescription)
  {
    m_detailedDescription = detailedDescription;
  }

  public CLCommand getParent ()
  {
    return m_parent;
  }

  /**
   * @param parent
   *        the parent to set
   */
  public void setParent (CLCommand parent)
  {
    m_parent = parent;
  }

  public void setLabel (String label)
  {
    m_label = label;
  }

  /**
   * For ENUM value types the label is always the list of visible values, e.g. "a|b", overriding
   * m_label.
   */
  public String getLabel ()
  {
    String label = m_label;
    if ("ENUM".equalsIgnoreCase (getValueType ()))
    {
      label = getValueListAsString ();
    }

    return label;
  }

  protected String getDisplayText ()
  {
    // For an ENUM the value list is appended in braces, e.g. "-mode {a|b}"; otherwise "<label>"
    // when set.
    String displayText = m_name;

    if ("ENUM".equalsIgnoreCase (getValueType ()))
    {
      displayText += " {" + getValueListAsString () + "}";
    }
    else if (m_label != null)
    {
      displayText += " <" + m_label + ">";
    }
    return displayText;
  }

  public String getValueListAsString ()
  {
    String label = "";

    // if the value type is ENUM, then proceed, else return label as is
    if ("ENUM".equalsIgnoreCase (getValueType ()))
    {
      // for each value in the enum list, add it to the label parameter with |
      // as separator
      boolean first = true;
      // getValueList() must be non-null for ENUM types; hidden items are skipped and the rest are
      // joined with "|".
      for (CLOptionEnumItem item : getValueList ())
      {
        if (item.isHidden ())
        {
          continue;
        }

        if (first)
        {
          first = false;
        }
        else
        {
          label += "|";
        }

        label += item.getText ();
      }
    }

    return label;
  }

  public boolean isRequired ()
  {
    return m_required;
  }

  public void setRequired (boolean mRequired)
  {
    this.m_required = mRequired;
  }

  public boolean isValueRequired ()
  {
    return m_valueRequired;
  }

  public void setValueRequired (boolean valueRequired)
  {
    m_valueRequired = valueRequired;
  }

  public String getValueType ()
  {
    return m_valueType;
  }

  public void setValueType (String mValueType)
  {
    this.m_valueType = mValueType;
  }

  public void setName (String name)
  {
    m_name = name;
  }

  public String getName ()
  {
    return m_name;
  }

  /**
   * With navigateParent the first non-null name up the parent chain is returned; m_parent defaults
   * to this, so a root with a null name recurses until the stack overflows.
   */
  public String getName (boolean navigateParent)
  {
    if (!navigateParent)
    {
      return getName ();
    }
    else
    {
      if (m_name != null)
      {
        return m_name;
      }
      else
      {
        return getParent ().getName (navigateParent);
      }
    }
  }

  public void setSelection (CLOptionSelection selection)
  {
    m_selection = selection;
  }

  public CLOptionSelection getSelection ()
  {
    return m_selection;
  }

  public List<CLOption> getOptionList ()
  {
    return m_optionList;
  }

  public void setOptionList (List<CLOption> mOptionList)
  {
    this.m_optionList = mOptionList;
  }

  public void setValueList (List<CLOptionEnumItem> items)
  {
    m_valueList = items;

  }

  public List<CLOptionEnumItem> getValueList ()
  {
    return m_valueList;
  }

  @Override
  public String toString ()
  {
    return "name=" + m_name;
  }

  public void setHidden (boolean hidden)
  {
    m_hidden = hidden;
  }

  public boolean isHidden ()
  {
    return m_hidden;
  }

  public boolean isIgnoreCase ()
  {
    return m_ignoreCase;
  }

  public void setIgnoreCase (boolean ignoreCase)
  {
    m_ignoreCase = ignoreCase;
  }

  public boolean isProcessed ()
  {
    return m_processed;
  }

  public void setProcessed (boolean processed)
  {
    m_processed = processed;
  }

  public void setValidatorList (List<CLSyntaxValidator> validatorList)
  {
    m_validatorList = validatorList;
  }

  public boolean hasValue ()
  {
    return m_hasValue;
  }

  public String getValue ()
  {
    return m_value;
  }

  public void setValue (String value)
  {
    m_value = value;
  }

  public void setSymbolicName (String symbolicName)
  {
    m_symbolicName = symbolicName;
  }

  public String getSymoblicName ()
  {
    return m_symbolicName;
  }

  public boolean getMultipleValuesAllowed ()
  {
    return m_multipleValuesAllowed;
  }

  public void setMultipleValuesAllowed (boolean multipleValuesAllowed)
  {
    m_multipleValuesAllowed = multipleValuesAllowed;
  }

  public boolean isUniqueKeyPart ()
  {
    return m_uniqueKeyPart;
  }

  public void setUniqueKeyPart (boolean uniqueKeyPart)
  {
    m_uniqueKeyPart = uniqueKeyPart;
  }

  /**
   * Joins with "." the names of processed unique-key parts in this subtree, in option order, e.g.
   * "vg1.device"; an unprocessed command gives "".
   */
  public String getUniqueKey ()
  {
    StringBuilder uniqueKey = new StringBuilder ();

    if (!isProcessed ())
    {
      return "";
    }

    if (isUniqueKeyPart ())
    {
      uniqueKey.append (getName ());
    }

    if (m_optionList != null)
    {
      // loop through the options
      int i = 0;
      while (i < m_optionList.size ())
      {
        // get the next option in the list
        CLOption option = m_optionList.get (i++);

        // skip the option if have not processed it
        // - that means that this option is not specified on the command line
        if (!option.isProcessed ())
        {
          continue;
        }

        String optionUniqueKey = option.getUniqueKey ();

        if (optionUniqueKey != null && optionUniqueKey.length () > 0)
        {
          if (uniqueKey.length () > 0)
          {
            uniqueKey.append (".");
          }

          uniqueKey.append (optionUniqueKey);
        }
      }
    }

    return uniqueKey.toString ();
  }

  /**
   * A processed option's symbol maps to its value, or to "TRUE" for a flag without one; children
   * put later overwrite entries with the same symbol.
   */
  public HashMap<String, String> getDiscoveredSymbols ()
  {
    HashMap<String, String> discoveredSymbols = new HashMap<String, String> ();

    if (m_symbolicName != null)
    {
      if (hasValue ())
      {
        discoveredSymbols.put (m_symbolicName, getValue ());
      }
      else
      {
        discoveredSymbols.put (m_symbolicName, "TRUE");
      }
    }

    if (m_optionList != null)
    {
      // loop through the options
      int i = 0;
      while (i < m_optionList.size ())
      {
        // get the next option in the list
        CLOption option = m_optionList.get (i++);

        // skip the option if have not processed it
        // - that means that this option is not specified on the command line
        if (!option.isProcessed ())
        {
          continue;
        }

        discoveredSymbols.putAll (option.getDiscoveredSymbols ());
      }
    }

    return discoveredSymbols;
  }
}
