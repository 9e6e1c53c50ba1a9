package users.ntnu.fkh.boatcrossriver_pkg;

import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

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
