/*
 * Supplies the handler for writing-system files: each createHandler call builds a new
 * WritingSystemHandler bound to the project set earlier, so setProject must come first.
 */
package org.renvaren.app.lib.lift.io.ldml;

import org.renvaren.app.lib.common.xml.XmlHandler;
import org.renvaren.app.lib.common.xml.XmlHandlerFactory;
import org.renvaren.app.lib.model.Project;

public class LdmlHandlerFactory extends XmlHandlerFactory {

  private Project project;

  public void setProject(Project proj) {
    project = proj;
  }

  @Override
  protected XmlHandler createHandler() {
    WritingSystemHandler ldmlHandler = new WritingSystemHandler();
    ldmlHandler.setProject(project);
    return ldmlHandler;
  }

}
