/*
 * Stand-in (stubs/) for the EJS runtime's ExternalAppsHandler: the model connects no external
 * application, so there are no initial conditions to reset.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) { }

  public void resetIC() { }
}
