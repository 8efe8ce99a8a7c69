/*
 * Holds a policy's code, title, description, mode and list of entries. A new policy starts with an
 * empty code, a null title and description, MANUAL mode and an empty entry list.
 */
package org.renvaren.app.lib.common.model;

public class AccessPolicy
{
    private String code;
    private String title;
    private String description;
    private AccessMode mode;
    private ObjectList entries;

    public void setCode(String value) { this.code = value; }
    public void setMode(AccessMode value) { this.mode = value; }

    public AccessPolicy()
    {
        this.title = null;
        this.description = null;
        this.mode = AccessMode.MANUAL;
        this.code = "";
        this.entries = new ObjectList();
    }

}
