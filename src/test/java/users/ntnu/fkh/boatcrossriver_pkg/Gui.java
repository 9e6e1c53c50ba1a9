package users.ntnu.fkh.boatcrossriver_pkg;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Runs test code on the event dispatch thread, where the program's timer and the user act. */
final class Gui {
  private Gui() { }

  static <T> T call(Callable<T> code) {
    AtomicReference<T> result = new AtomicReference<>();
    run(() -> {
      try {
        // Runnable cannot throw checked exceptions, so they are wrapped.
        result.set(code.call());
      } catch (Exception exc) {
        throw new IllegalStateException(exc);
      }
    });
    return result.get();
  }

  static void run(Runnable code) {
    try {
      // invokeAndWait blocks until the code has run; called from the event dispatch thread itself
      // it throws an Error.
      SwingUtilities.invokeAndWait(code);
    } catch (InvocationTargetException exc) {
      // Errors are rethrown as they are, so JUnit reports a failed assertion directly.
      if (exc.getCause() instanceof Error) throw (Error) exc.getCause(); // a failed assertion
      throw new IllegalStateException(exc.getCause());
    } catch (InterruptedException exc) {
      throw new IllegalStateException(exc);
    }
  }

  /** The panel's pixels, painted afresh. */
  static int[] image(JComponent panel) {
    // The panel must have a non-zero size; BufferedImage rejects a width or height of 0.
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    panel.paint(g);
    g.dispose();
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  /** How many of the panel's pixels have exactly that colour. */
  static long pixels(JComponent panel, Color color) {
    // TYPE_INT_RGB pixels read back with full alpha, so only opaque colours can match.
    return Arrays.stream(call(() -> image(panel))).filter(rgb -> rgb == color.getRGB()).count();
  }

  /** Closes the window as its user does; returns the status the program would end with, or -1. */
  @SuppressWarnings("removal")
  static int close(Window window) {
    AtomicInteger status = new AtomicInteger(-1);
    // Turns System.exit into an exception that records the status; every other permission is
    // granted.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission permission) { }

      @Override public void checkExit(int code) {
        status.set(code);
        throw new SecurityException("exit " + code);
      }
    });
    try {
      run(() -> {
        try {
          // The exception is caught here on the event dispatch thread, so Gui.run does not wrap
          // it.
          window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        } catch (SecurityException exc) {
          // the program would end here
        }
      });
    } finally {
      // Removed in finally, so a later real exit is not blocked.
      System.setSecurityManager(null);
    }
    return status.get();
  }

  /** The model as boatcrossriver.main builds it, paused so that a test steps it itself. */
  static boatcrossriver start(String... args) {
    boatcrossriver._common_initialization(args);
    boatcrossriver model = new boatcrossriver(args);
    run(model::_pause);
    return model;
  }

  /** Stops every model left and closes every window. */
  static void closeAll(boatcrossriver model) {
    run(() -> {
      // x is null once the model has exited, so a model stopped by the test is not freed twice.
      if (model.x != null) model._onExit();
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }
}
