/*
 * Describes one content source: a name fixed at construction, plus a type, title, path, URL, local
 * path, checksum and selection flag. A new resource has empty strings for its text fields, type
 * NONE, and is unselected.
 */
package org.renvaren.app.lib.common.model;

/**
 * A content source with its type, location and selection state.
 */
public class Resource
{
  /**
   * The default language code; AppSession starts its language with this value.
   */
  public static final String DEFAULT_LANGUAGE = "en";

  private String name;
  private boolean selected;
  private SourceType type;
  private String title;
  private String url;
  private String localPath;
  private String checksum;
  private String path;
  
  public String getName()
  {
    return this.name;
  }

  public void setPath(String value)
  {
    this.path = value;
  }
  public String getPath()
  {
    return this.path;
  }

  public void setTitle(String value)
  {
    this.title = value;
  }
    
  public void setSelected(boolean value)
  {
    this.selected = value;
  }
  public boolean isSelected()
  {
    return this.selected;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setType(SourceType value)
  {
    this.type = value;
  }
  public SourceType getType()
  {
    return this.type;
  }

  public void setUrl(String value)
  {
    this.url = value;
  }
  public String getUrl()
  {
    return this.url;
  }

 public void setLocalPath(String value)
  {
    this.localPath = value;
  }
  public String getLocalPath()
  {
    return this.localPath;
  }

 public void setChecksum(String value)
  {
    this.checksum = value;
  }
  public String getChecksum()
  {
    return this.checksum;
  }

    /**
     * Compares every field except name. Two resources with different names but equal other fields
     * are therefore equal, while ResourceList.findResource tells them apart by name. The text
     * fields are compared by calling equals on the other resource's values.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean result = false;
        if (other instanceof  Resource)
        {
            Resource resource = (Resource) other;
            result =
                resource.getPath().equals(this.getPath())
                    && resource.getTitle().equals(this.getTitle())
                    && resource.getUrl().equals(this.getUrl())
                    && resource.getLocalPath().equals(this.getLocalPath())
                    && resource.getChecksum().equals(this.getChecksum())
                    && (resource.isSelected() == this.isSelected())
                    && (resource.getType()) == this.getType();

        }
        return result;
    }

  /**
   * All text fields start as empty strings rather than null.
   */
  public Resource(String name)
  {
      this.name = name;
      this.path = "";
      this.selected = false;
      this.type = SourceType.NONE;
      this.title = "";
      this.url = "";
      this.localPath = "";
      this.checksum = "";
  }
}
