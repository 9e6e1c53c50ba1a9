/*
 * Stand-in (stubs/) for an applet viewer, which Java 17 no longer has: does the host's part for
 * one applet. Usage: AppletViewer <applet class name>. The applet's code base is the root of the
 * class path it was loaded from.
 */
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

@SuppressWarnings({"deprecation", "removal"})
public class AppletViewer {
  public static void main(String[] args) throws Exception {
    Class<?> type = Class.forName(args[0]);
    Applet applet = (Applet) type.getDeclaredConstructor().newInstance();
    URL codeBase = type.getProtectionDomain().getCodeSource().getLocation();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      // Every parameter is null here; the JDK appletviewer reads them from the applet tag.
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame(type.getSimpleName());
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
      }
    });
    frame.add(applet);
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
  }
}
