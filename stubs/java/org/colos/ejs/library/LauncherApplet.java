/*
 * Stand-in (stubs/) for the EJS runtime's LauncherApplet: the applet a generated model runs in.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.RootPaneContainer;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  /** The Frame the applet sits in, or null. */
  public Frame getParentFrame() {
    Container c = getParent();
    while (c != null && !(c instanceof Frame)) c = c.getParent();
    return (Frame) c;
  }

  /** Puts the content of the model's named window into the applet; that window never opens. */
  public void captureWindow(Model model, String name) {
    Component content = model._getView().getComponent(name);
    // A window that was not embedded gives up its content pane; ControlFrame then never shows it.
    if (content instanceof RootPaneContainer) content = ((RootPaneContainer) content).getContentPane();
    getContentPane().add(content, BorderLayout.CENTER);
    validate();
  }
}
