/*
 * Stand-in (stubs/) for the Open Source Physics OSPRuntime: the runtime switches a model uses.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /** Whether the library's tools may load; this stand-in has none. */
  public static boolean loadTranslatorTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadFourierTool = true;
  public static boolean loadExportTool = true;
  /** Set by a launcher that hosts programs in its own JVM; no launcher is part of this stand-in. */
  private static boolean launcherMode = false;

  public static boolean isLauncherMode() { return launcherMode; }

  /**
   * Sets the look and feel, given as a class name or the name of an installed one (Nimbus), and
   * whether the look and feel decorates windows. An unknown name leaves the default.
   */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + name);
      return;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }
}
