package users.ntnu.fkh.boatcrossriver_pkg;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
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
        result.set(code.call());
      } catch (Exception exc) {
        throw new IllegalStateException(exc);
      }
    });
    return result.get();
  }

  static void run(Runnable code) {
    try {
      SwingUtilities.invokeAndWait(code);
    } catch (Exception exc) {
      throw new IllegalStateException(exc);
    }
  }

  /** How many of the panel's pixels, painted afresh, have exactly that colour. */
  static int pixels(JComponent panel, Color color) {
    return call(() -> {
      BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      panel.paint(g);
      g.dispose();
      int count = 0;
      for (int x = 0; x < image.getWidth(); x++) {
        for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == color.getRGB()) count++;
      }
      return count;
    });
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
      if (model._simulation.getModel() == model && model.x != null) model._onExit();
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }
}
