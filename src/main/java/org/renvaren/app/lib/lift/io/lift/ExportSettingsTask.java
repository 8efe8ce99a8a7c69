/*
 * Builds a LiftEntryHandler for the Project passed to setSource, together with a sort-key flag.
 * createHandler reads the source when it is called, so setSource has to run first for the handler
 * to get that project.
 */
package org.renvaren.app.lib.lift.io.lift;

import org.renvaren.app.lib.common.xml.XmlHandler;
import org.renvaren.app.lib.common.xml.XmlHandlerFactory;
import org.renvaren.app.lib.model.Project;

public class ExportSettingsTask extends XmlHandlerFactory
{
  private Project source;
  private boolean showDetails = false;
  
  public ExportSettingsTask()
  {
  }

  public void setSource(Project source)
  {
    this.source = source;
  }

  @Override
  protected XmlHandler createHandler()
  {
    LiftEntryHandler options = new LiftEntryHandler();
    options.setProject(source);
    options.setRecordSortKeys(showDetails);
    return options;
  }
}
