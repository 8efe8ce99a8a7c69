package org.renvaren.app.lib.common.model;

import java.util.Calendar;

import org.renvaren.app.lib.common.util.StringUtils;

/**
 * The app's features ("search", "show-illustrations", ...) and its expiry options: "expiry"
 * turns the check on, "expiry-days" is the period from the first run, "expiry-blocking" ends the
 * app once it has run out, "expiry-message" is shown, and "expiry-source" names an asset whose
 * text replaces the message.
 */
public class Options extends RuleSet
{
    private String content;

    public void add(String name, String value)
    {
        this.addRule(name, value);
    }

    public boolean getBoolean(String name)
    {
        return this.getFlag(name, false);
    }

    public boolean isEnabled()
    {
        return this.getBoolean("expiry");
    }

    public boolean isBlocking()
    {
        return this.getBoolean("expiry-blocking");
    }

    public String getSourceUrl()
    {
        return this.getString("expiry-source");
    }

    public void setContent(String text)
    {
        this.content = text;
    }

    public String getMessage()
    {
        // Non-blank content from the source replaces the expiry-message option.
        return StringUtils.isNotBlank(this.content) ? this.content : this.getString("expiry-message");
    }

    /** True from the day the period that began on start has run out. */
    public boolean isExpired(Calendar start, Calendar now)
    {
        // Cloned so that the caller's start is not moved.
        Calendar end = (Calendar) start.clone();
        // A missing or non-numeric expiry-days gives 0, so the period ends at start. With 30 days,
        // a start on day 1 ends on day 31 at the same time of day.
        end.add(Calendar.DAY_OF_MONTH, this.getInt("expiry-days"));
        // A now equal to the end already counts as expired.
        return !now.before(end);
    }
}
