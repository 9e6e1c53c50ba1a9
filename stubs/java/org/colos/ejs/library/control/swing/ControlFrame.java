/*
 * Stand-in (stubs/) for the EJS runtime's ControlFrame: a window of the view, or a JPanel when
 * the view embeds that window. Closing the window runs onExit, then ends the program when exit
 * is true, unless a launcher hosts it. (A window of an applet is embedded or captured and never
 * shows, so it cannot be closed.)
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

public class ControlFrame extends ControlElement {
  private JFrame frame;
  private Container content;
  private boolean visible;
  private boolean waitForReset;
  private boolean exit;

  protected void attached() {
    if (getControl().isEmbedded(getName())) {
      content = new JPanel(new BorderLayout());
      return;
    }
    frame = new JFrame();
    content = frame.getContentPane();
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        runAction("onExit");
        if (exit && !OSPRuntime.isLauncherMode()) System.exit(0);
        frame.dispose();
      }
    });
  }

  public Object getObject() { return frame != null ? frame : content; }

  protected void set(String property, Object value) {
    switch (property) {
      case "title": if (frame != null) frame.setTitle(value.toString()); break;
      case "size":
        int[] size = toInts(value);
        if (frame != null) frame.setSize(size[0], size[1]);
        else content.setPreferredSize(new Dimension(size[0], size[1]));
        break;
      case "location":
        int[] at = toInts(value);
        if (frame != null) frame.setLocation(screen().x + at[0], screen().y + at[1]);
        break;
      case "background": content.setBackground(toColor(value)); break;
      case "layout": content.setLayout(ControlPanel.layout(content, value)); break;
      case "exit": exit = toBoolean(value); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "visible": visible = toBoolean(value); show(); break;
      default:
    }
  }

  protected void add(Object child, String position) { ControlPanel.addTo(content, child, position); }

  /** A window that waits for the reset shows now. */
  protected void reset() { show(); }

  private void show() {
    if (frame == null || waitForReset && !getControl().isResetDone()) return;
    boolean captured = frame.getContentPane().getParent() != frame.getLayeredPane();
    boolean show = visible && !captured;
    if (frame.isVisible() != show) frame.setVisible(show);
  }

  /** The bounds of the default screen, or of the first one when it does not exist. */
  private static Rectangle screen() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    return screens[screen >= 0 && screen < screens.length ? screen : 0].getDefaultConfiguration().getBounds();
  }
}
