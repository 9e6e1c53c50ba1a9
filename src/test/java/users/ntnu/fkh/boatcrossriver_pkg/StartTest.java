/*
 * Performs the start that main would perform, with _common_initialization and the argument
 * constructor but without the pause of Gui.start. It checks the window that opens, its labels and
 * that the simulation plays by itself. Slab positions and time are copied on the event thread, the
 * test sleeps while the timer runs, and then it pauses the model.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {
  private boatcrossriver model;

  @AfterEach void close() { Gui.closeAll(model); }

  @Test void mainOpensOneWindowAndPlays() throws Exception {
    String[] args = {};
    assertTrue(boatcrossriver._common_initialization(args));
    model = new boatcrossriver(args);
    boatcrossriverView view = model._view;
    JFrame frame = (JFrame) view.drawingFrame;
    Gui.run(() -> {
      assertTrue(frame.isShowing());
      assertEquals("Frame", frame.getTitle());
      assertEquals(new Dimension(677, 383), frame.getSize());
      assertTrue(view.drawingPanel.isShowing() && view.sliderv.isShowing() && view.checkBox.isShowing());
      assertEquals("start", view.button.getText());
      assertEquals("init", view.buttoninit.getText());
      assertEquals("show", view.checkBox.getText());
      assertEquals("v=66.67", ((TitledBorder) view.sliderv.getBorder()).getTitle());
      assertEquals(5, view.shapeSetboat.getNumberOfElements());
      assertTrue(model._simulation.isPlaying());
    });
    // Copying in one event-thread call makes the positions and t come from the same tick.
    double[] before = Gui.call(() -> {
      double[] state = Arrays.copyOf(model.rx, model.nr + 1);
      state[model.nr] = model.t;
      return state;
    });
    double t0 = before[model.nr];
    Thread.sleep(600);
    Gui.run(model::_pause);
    double drift = model.vr * (model.t - t0);
    assertTrue(model.t - t0 > 0.1);
    for (int i = 0; i < model.nr; i++) {
      double slot = model.xmin + i * model.dx;
      assertTrue(model.rx[i] >= slot && model.rx[i] <= slot + model.dx, "slab " + i + " stays in its slot");
      double moved = model.rx[i] - before[i] - drift;
      // Each slab has to differ from its old place by vr times the elapsed time plus a whole
      // number of slot widths. IEEEremainder by dx is 0 for any whole multiple of dx, so a slab
      // that wrapped once still passes.
      assertEquals(0, Math.IEEEremainder(moved, model.dx), 1e-6, "slab " + i + " drifts at vr");
      assertEquals(model.rx[i], view.shapeSet.getElement(i).getX(), "slab " + i + " is drawn where it is");
    }
  }
}
