/*
 * Holds the access settings of an app: an access code and hint, a device rule, a whitelist, a rule
 * set and a language map. The constructor seeds the rule set with a code length of 8 and the
 * algorithm "A". getAccessCodeLength reads the length back from the rule set.
 */
package org.renvaren.app.lib.common.model;

import org.renvaren.app.lib.common.util.StringUtils;

public class Access
{
    public AccessWhitelist getWhitelist()
    {
        return whitelist;
    }

    private String accessCode;
    public void setAccessCode(String value) { this.accessCode = value; }

    private DeviceRule deviceRule;
    public void setDeviceRule(DeviceRule rule) { this.deviceRule = rule; }
    public DeviceRule getDeviceRule() { return this.deviceRule; }

    private RuleSet settings;
    private String accessHint;
    private AccessWhitelist whitelist;

    private LanguageMap languages;

    public Access()
    {
        this.deviceRule = DeviceRule.ANY_DEVICE;
        this.whitelist = new AccessWhitelist();
        this.settings = new RuleSet();
        // Stored as the string "8". getAccessCodeLength turns it back into a number through
        // RuleSet.getInt.
        this.settings.addRule("access-code-length", Integer.toString(8));
        this.settings.addRule("access-code-algorithm", "A");
        this.languages = new LanguageMap();
    }

    public void setAccessHint(String value)
    {
        this.accessHint = value;
    }

    public String getAccessCode()
    {
        return this.accessCode;
    }

    public String getAccessHint()
    {
        return this.accessHint;
    }

  /**
   * A null or blank code counts as no code.
   */
  public boolean hasAccessCode()
  {
    return StringUtils.isNotBlank(this.accessCode);
  }

  /**
   * Gets the length of the access code.
   */
  public int getAccessCodeLength()
  {
    return this.settings.getInt("access-code-length");
  }

  public RuleSet getSettings()
  {
    return this.settings;
  }

      public LanguageMap getLanguages()
      {
          return this.languages;
      }
}
