/*
 * Holds the descriptive texts of an app. Every field starts empty and the shown setters turn null
 * into an empty string, so no field holds null. subtitle and credits have no setters here and stay
 * empty.
 */
package org.renvaren.app.lib.common.model;

public class Metadata
{
    private String title;
    private String subtitle;
    private String notes;
    private String credits;
    private String version;
    private String summary;

    public void setTitle(String title)
    {
        this.title = (title == null) ? "" : title;
    }

    public void setSummary(String summary)
    {
        this.summary = (summary == null) ? "" : summary;
    }

    public void setNotes(String notes)
    {
        this.notes = (notes == null) ? "" : notes;
    }

    public void setVersion(String version)
    {
        this.version = (version == null) ? "" : version;
    }

    public Metadata()
    {
        this.title = "";
        this.subtitle = "";
        this.summary = "";
        this.notes = "";
        this.credits = "";
        this.version = "";
    }
}
