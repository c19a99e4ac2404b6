package oracle.ops.verification.framework.param.parser;

import java.util.ArrayList;
import java.util.List;

import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.verification.framework.param.CLSyntax;
import oracle.ops.verification.framework.util.VerificationUtil;

/**
 * An option of a command line: a named option (e.g. -n), possibly taking a value and having
 * options of its own, or an unnamed group of options of which all or only one may be given.
 * How much of it must be given says its use: required, optional, or at least one of a group.
 */
public class CLOption extends CLCommand
{
  private static MessageBundle s_msgBundle = VerificationUtil.getMessageBundle("Prvp");

  private CLOptionUseEnum m_use = CLOptionUseEnum.optional;

  public CLOption(CLCommand parent)
  {
    m_parent = parent;
    m_fixedPosition = false;
  }

  public void setUse(CLOptionUseEnum use)
  {
    // A null use means optional. Any use other than optional, including at-least-one, marks the
    // option as required.
    m_use = use == null ? CLOptionUseEnum.optional : use;
    m_required = (m_use != CLOptionUseEnum.optional);
  }

  public CLOptionUseEnum getUse()
  {
    return m_use;
  }

  /**
   * Matches this option at the token index: a named option consumes its name, its value when it
   * takes one, then its own options; a group consumes its options. Consumed tokens are removed.
   *
   * @return false when the tokens do not start with this option
   * @throws InvalidCLException when they do, but the option is incomplete or its value wrong
   */
  @Override
  public boolean isValid(List<String> clTokens, int currentTokenIndex) throws InvalidCLException
  {
    // An index past the end is no match rather than an error, so an option that is not there is
    // simply absent.
    if (clTokens == null || clTokens.size() <= currentTokenIndex)
      return false;

    // An unnamed group consumes no token of its own, only its options' tokens.
    if (m_name == null)
      return matchOptions(clTokens, currentTokenIndex);

    String token = clTokens.get(currentTokenIndex);
    if (!(m_ignoreCase ? m_name.equalsIgnoreCase(token) : m_name.equals(token)))
      return false;
    // The name is removed first, so the value now sits at the same index.
    clTokens.remove(currentTokenIndex);

    if (m_valueRequired)
    {
      // A definitive error stops the parent from trying the other options on these tokens.
      if (clTokens.size() <= currentTokenIndex)
        throw definitive(s_msgBundle.getMessage("3504", false, new String[] { m_name }));
      String value = clTokens.remove(currentTokenIndex);
      checkValue(value);
      m_value = value;
      m_hasValue = true;
    }

    if (m_optionList != null && !m_optionList.isEmpty())
    {
      // Sub-options are matched at the same index, right after the name and value.
      boolean matched = matchOptions(clTokens, currentTokenIndex);
      if (!matched && hasRequiredOption())
        throw definitive(s_msgBundle.getMessage("3505", false, new String[] { getHelpText(this) }));
    }
    return true;
  }

  /**
   * matchOptions rethrows a definitive error at once; other errors only make a sibling option fail
   * to match.
   */
  private InvalidCLException definitive(String msg)
  {
    InvalidCLException e = new InvalidCLException(msg);
    e.setDefinitive(true);
    return e;
  }

  private boolean hasRequiredOption()
  {
    for (CLOption option : m_optionList)
    {
      if (option.isRequired())
        return true;
    }
    return false;
  }

  /**
   * Matches this option's options as often as tokens allow (only one for a choice), then checks
   * that every required option was given.
   */
  private boolean matchOptions(List<String> clTokens, int currentTokenIndex)
    throws InvalidCLException
  {
    boolean any = false;
    InvalidCLException failure = null;
    int i = 0;
    // After each match the scan restarts at 0, because the tokens have shifted and an earlier
    // option may now match. Processed options are skipped, so each one matches at most once and
    // the loop ends.
    while (m_optionList != null && m_optionList.size() > i)
    {
      CLOption option = m_optionList.get(i++);
      if (option.isProcessed())
        continue;
      // Each attempt works on a copy. The tokens change only when the option matches, so a failed
      // or partial attempt consumes nothing.
      List<String> copy = new ArrayList<String>(clTokens);
      boolean match;
      try
      {
        match = option.isValid(copy, currentTokenIndex);
      }
      catch (InvalidCLException e)
      {
        if (e.isDefinitive())
          throw e;
        // A non-definitive failure is thrown only if no option matched at all. A later match
        // clears it.
        failure = e;
        continue;
      }
      if (match)
      {
        clTokens.clear();
        clTokens.addAll(copy);
        option.setProcessed(true);
        any = true;
        failure = null;
        i = 0;
        if (CLOptionSelection.CHOICE.equals(m_selection))
          break;
      }
    }
    if (failure != null && !any)
      throw failure;

    // No option matched. The group is absent, which is not an error here, so the required checks
    // are skipped.
    if (!any)
      return false;

    for (CLOption option : m_optionList)
    {
      // Only options whose use is required are checked, and only in ALL groups. In a choice, one
      // matched alternative is enough.
      if (option.getUse() == CLOptionUseEnum.required && !option.isProcessed()
          && !CLOptionSelection.CHOICE.equals(m_selection))
        throw definitive(s_msgBundle.getMessage("3505", false,
                                                new String[] { getHelpText(option) }));
    }
    return true;
  }

  /**
   * The value must be one of the items of an ENUM option, a number for an INTEGER one, and a
   * single value unless several are allowed.
   */
  private void checkValue(String value) throws InvalidCLException
  {
    // An ENUM option without a value list accepts any value.
    if ("ENUM".equalsIgnoreCase(m_valueType) && m_valueList != null)
    {
      boolean found = false;
      for (CLOptionEnumItem item : m_valueList)
      {
        found |= m_ignoreCase ? item.getText().equalsIgnoreCase(value)
                              : item.getText().equals(value);
      }
      if (!found)
        throw definitive(s_msgBundle.getMessage("3506", false,
                                                new String[] { value, m_name,
                                                               getValueListAsString() }));
    }
    else if ("INTEGER".equalsIgnoreCase(m_valueType))
    {
      try
      {
        // Any whole number in the long range passes after trimming. "12" passes; "1.5" and "12k"
        // fail.
        Long.parseLong(value.trim());
      }
      catch (NumberFormatException e)
      {
        throw definitive(s_msgBundle.getMessage("3507", false, new String[] { value, m_name }));
      }
    }
    // Applies to every value type, after the type check. For example, "a,b" is rejected for a
    // single-valued option if ',' is the delimiter.
    if (!m_multipleValuesAllowed && value.indexOf(CLSyntax.DELIMETER) >= 0)
      throw definitive(s_msgBundle.getMessage("3508", false, new String[] { m_name }));
  }

  /**
   * The synopsis of an option: its name and value, then its options, optional ones in
   * brackets and the alternatives of a choice joined by "|", e.g.
   * "-pre crsinst -n &lt;node_list&gt; [-verbose]".
   */
  public String getHelpText(CLOption option, int iteratorCount, String spacerString)
  {
    StringBuilder sb = new StringBuilder(spacerString);
    String own = option.getName() == null ? "" : option.getDisplayText();
    sb.append(own);
    List<CLOption> children = option.getOptionList();
    if (children != null && !children.isEmpty())
    {
      List<String> parts = new ArrayList<String>();
      for (CLOption child : children)
      {
        // Hidden options and options with no text are left out of the synopsis.
        if (child.isHidden())
          continue;
        String text = child.getHelpText(child, iteratorCount + 1, "").trim();
        if (text.length() == 0)
          continue;
        // In an ALL group, each optional option is bracketed. In a choice, brackets go around the
        // whole set of alternatives instead.
        if (!child.isRequired() && !CLOptionSelection.CHOICE.equals(option.getSelection()))
          text = "[" + text + "]";
        parts.add(text);
      }
      String joined = CLOptionSelection.CHOICE.equals(option.getSelection())
                      ? VerificationUtil.strCollection2String(parts, " | ")
                      : VerificationUtil.strCollection2String(parts, " ");
      // A choice of two or more is wrapped in {} when required and [] when optional. A single
      // alternative stays bare.
      if (CLOptionSelection.CHOICE.equals(option.getSelection()) && parts.size() > 1)
        joined = (option.isRequired() ? "{" : "[") + joined + (option.isRequired() ? "}" : "]");
      if (joined.length() > 0)
        sb.append(own.length() > 0 ? " " : "").append(joined);
    }
    return sb.toString();
  }
}
