/*
 * Describes one app as a set of mutable properties plus a list of Button2 items, and leaves the
 * runtime session and the configuration to subclasses through createSession and getSettings. Items
 * are added by code with addItem and found again by findItem and containsItem, which compare the
 * base names of codes without regard to case. findResource joins the two halves: it asks
 * createSession for a session and looks up the button's label among that session's sources. The
 * access policy is created lazily, on the first getAccess call.
 */
package org.renvaren.app.lib.common;

import java.util.ArrayList;
import java.util.List;

import org.renvaren.app.lib.common.data.PageSource;
import org.renvaren.app.lib.common.model.AccessPolicy;
import org.renvaren.app.lib.common.model.Button2;
import org.renvaren.app.lib.common.model.CodeOptions;
import org.renvaren.app.lib.common.model.Metadata;
import org.renvaren.app.lib.common.model.Resource;
import org.renvaren.app.lib.common.model.ResourceList;
import org.renvaren.app.lib.common.model.SessionState;
import org.renvaren.app.lib.common.model.Translations;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * An AppHost describes an app: its items, metadata, access policy and display
 * settings. Subclasses provide the runtime AppSession.
 */
public abstract class AppHost
{
		//------ Properties ------//

		public void setActive(boolean value)                   { this.active = value; }
    public void setLocked(boolean value)                   { this.locked = value;}
		public void setFontSize(int fontSize)                	 { this.fontSize = fontSize; }
		public void setCaption(String value)                   { this.caption = value; }
		/**
		 * Stores the name under the "default" key of the translations. Translations.setText
		 * replaces an existing entry with that key instead of adding a second one.
		 */
		public void setDefaultName(String name)                { this.translations.setText("default", name); }
		public void setPosition(int value)                     { this.position = value; }
    public void setFooter(String footer)                   { this.footer = footer; }
    public void setSectionName(String value)               { this.sectionName = value; }
		public void setNote(String value)                      { this.note = value; }
		public void setHeading(String defaultText)             { this.heading = defaultText; }

 		//------ Properties ------//

    public boolean isActive()                         { return this.active; }
    public boolean isEnabled()                        { return this.enabled; }
    /** Set for a lexicon read from a full LIFT file. */
    public void setEnabled(boolean value)             { this.enabled = value; }

    /**
     * The field starts null, so the policy exists only once this getter has run. Later calls
     * return the same object.
     */
    public AccessPolicy getAccess()
    {
        if (this.access == null)
            this.access = new AccessPolicy();
        return this.access;
    }

    public CodeOptions getCodeOptions()               { return this.codeOptions; }
    public Metadata getDescriptor()                   { return this.descriptor; }
    public List<Button2> getItems() 								 { return this.items; }
    public PageSource getPageSource()                 { return this.pageSource; }
		public SessionState getSession() 									{ return this.session; }

    /**
     * Returns the first item, in insertion order, whose code has the same base name as code,
     * ignoring case. Returns null when no item matches.
     */
    public Button2 findItem(String code)
    {
        Button2 result = null;
        String baseName = StringUtils.getBaseName(code);

        for (Button2 bi : this.getItems())
        {
            // Items with a blank code compare as the empty string, so getBaseName is called only
            // on codes that have text.
            String current = bi.hasCode() ? StringUtils.getBaseName(bi.getCode()) : "";
            if (current.equalsIgnoreCase(baseName))
            {
                result = bi;
                break;
            }
        }

        return result;
    }

    public Resource findResource(Button2 button2)
    {
        Resource result = null;
				if (button2 != null)
				{
						// createSession is called again on every lookup. AppSession creates its
						// sources list in initialize, so the returned session must already be
						// initialized when getSources runs.
						AppSession session = this.createSession();
						ResourceList resources = session.getSources();
						// The label is matched against resource names exactly and
						// case-sensitively. A blank label gives null.
						result = resources.findResource(button2.getLabel());
				}
        return result;
    }

    public boolean containsItem(String code)
    {
    		return findItem(code) != null;
    }

		//------ Methods ------//

    /**
     * Returns the runtime session associated with this application.
     *
     * @return An AppSession object.
     */
    public abstract AppSession createSession();

    /**
     * Returns the app's configuration.
     */
    public abstract BaseAppConfig getSettings();

    /**
     * There is no duplicate check. Adding a code that is already present appends a second item,
     * and findItem keeps returning the earlier one.
     */
    public Button2 addItem(String code)
    {
        Button2 result = new Button2();
        result.setCode(code);
        this.getItems().add(result);
        return result;
    }

		/**
		 * Other fields take their declared initializers. A new host therefore starts active but
		 * not enabled, with empty texts and no access policy yet.
		 */
		public AppHost()
    {
        this.position = 1;
        this.caption = "1.0";
        this.locked = true;
        this.setFontSize(9);
    }

    /** Position of this app, 1 for the first position. */
    private int position;

    private String caption;

    private String sectionName = "";

    private Metadata descriptor = new Metadata();

    /** Names of the app, keyed by language. */
    private Translations translations = new Translations();

    private String heading = "";

    private String footer = "";

		private String note = "";

    /** Created when first requested. */
    private AccessPolicy access = null;

    private CodeOptions codeOptions = new CodeOptions();

    /**
     * getItems hands out this list itself, so items that callers add through it are seen by
     * findItem.
     */
    private List<Button2> items = new ArrayList<>();

    private boolean active = true;

    private boolean enabled = false;

    private boolean locked;

    private int fontSize;

    private SessionState session = new SessionState();

    /** The about box's text. */
    private PageSource pageSource = new PageSource();

}
