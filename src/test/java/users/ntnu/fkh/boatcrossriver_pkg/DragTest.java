/*
 * Drives the model's drawing with synthetic mouse presses, drags and releases at world points,
 * then checks what each drag changes in the model and the view. Each test gets a fresh paused
 * model from Gui.start, so the model advances only through the Gui.run steps a test runs itself.
 * Gui.closeAll then stops the model and disposes every window. The drag helper turns world
 * coordinates into pixels with the panel's own transform and dispatches all three events in one
 * event-thread task, so the drawing's interaction handlers run as they would for a user.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

class DragTest {
  private boatcrossriver model;
  private boatcrossriverView view;

  @BeforeEach void open() {
    model = Gui.start();
    view = model._view;
  }

  @AfterEach void close() { Gui.closeAll(model); }

  /** Presses the mouse at one world point of the drawing, drags it to another and lets go. */
  private void drag(double fromX, double fromY, double toX, double toY) {
    DrawingPanel2D panel = view.drawingPanel;
    Gui.run(() -> {
      // The transform maps world to pixel coordinates at the panel's current scale, so it is read
      // on the event thread; a null destination makes it return a new point.
      Point2D from = panel.getTransform().transform(new Point2D.Double(fromX, fromY), null);
      Point2D to = panel.getTransform().transform(new Point2D.Double(toX, toY), null);
      mouse(MouseEvent.MOUSE_PRESSED, from);
      // The dragged event at the target moves the grabbed element; the release at the same point
      // only ends the interaction.
      mouse(MouseEvent.MOUSE_DRAGGED, to);
      mouse(MouseEvent.MOUSE_RELEASED, to);
    });
  }

  private void mouse(int id, Point2D at) {
    // Pixel coordinates are rounded to whole numbers, so the world point reached can miss the one
    // asked for by up to half a pixel. This is why position checks in these tests use tolerances
    // such as 0.05 or 1.5.
    view.drawingPanel.dispatchEvent(new MouseEvent(view.drawingPanel, id, System.currentTimeMillis(),
        InputEvent.BUTTON1_DOWN_MASK, (int) Math.round(at.getX()), (int) Math.round(at.getY()), 1, false, MouseEvent.BUTTON1));
  }

  @Test void draggingABoatsArrowTipTurnsThatBoat() {
    double[] c = model.c.clone();
    // The press lands on the tip of boat 3's arrow, which starts at the boat and has y size vy, as
    // the later getSizeY check shows. Dropping it 40 right and 40 above the boat gives the
    // direction atan2(40, 40) = pi/4.
    drag(model.x[3], model.y[3] + model.vy[3], model.x[3] + 40, model.y[3] + 40);
    assertEquals(3, model.id);
    assertEquals(Math.PI / 4, model.c[3], 0.05);
    // vx and vy are rebuilt from the new heading at the unchanged speed v, not from the length of
    // the drag.
    assertEquals(model.v * Math.cos(model.c[3]), model.vx[3], 1e-9);
    assertEquals(model.v * Math.sin(model.c[3]), model.vy[3], 1e-9);
    assertEquals(model.vy[3], view.arrowSet.getElement(3).getSizeY(), "the arrow is redrawn at speed v");
    c[3] = model.c[3];
    assertArrayEquals(c, model.c, "the other boats keep their heading");
    Gui.run(view.button::doClick);
    // The cap of 100 ticks makes a crossing that never ends fail the assertion instead of looping
    // forever. The turned boat crosses more slowly in y, so the loop has to run until it also
    // reaches y = h.
    for (int ticks = 0; model.moving == 1 && ticks < 100; ticks++) Gui.run(model._simulation::step);
    assertEquals(0, model.moving, "the crossing ends when the slower boat lands too");
    for (int i = 0; i < model.n; i++) assertEquals(model.h, model.y[i]);
  }

  @Test void draggingAGroundVelocityArrowRunsItsOwnAction() {
    // The check box turns on the ground-velocity arrows, whose tips sit at the boat plus (vx2,
    // vy2); they have to be shown before one can be grabbed.
    Gui.run(view.checkBox::doClick);
    double[] c = model.c.clone();
    drag(model.x[1] + model.vx2[1], model.y[1] + model.vy2[1], model.x[1] + 10, model.y[1] + 10);
    assertEquals(1, model.id);
    assertArrayEquals(c, model.c, "the heading comes from the boat's own velocity, which did not change");
    // vx2 is the river speed plus the boat's own x speed, so it stays as it was when the drag
    // leaves vx alone.
    assertEquals(model.vr + model.vx[1], model.vx2[1]);
  }

  @Test void draggingTheRiverArrowChangesTheRiverSpeed() {
    // The press is at the tip of the river arrow, at (vr/2, 0). The test expects a drop at (30,
    // 20) to give a river speed of 50, within 1.5 for the pixel rounding.
    drag(model.vr / 2, 0, 30, 20);
    assertEquals(30 + 20, model.vr, 1.5);
    assertEquals(-model.vr / 2, view.arrow.getX(), "the arrow stays centred");
    assertEquals(0, view.arrow.getSizeY());
    double rx = model.rx[0];
    Gui.run(model._simulation::step);
    // One step moves a slab by vr * dt, so the new speed reaches the evolution at once.
    assertEquals(rx + model.vr * model.dt, model.rx[0], 1e-9);
  }

  @Test void draggingTheStartMarkerLinesTheBoatsUpThere() {
    double y = view.shape2.getY();
    // The marker is dropped at x = 0 with a y offset of 30 that must be ignored.
    drag(model.xi, y, 0, y + 30);
    assertEquals(0, model.xi, 1.5);
    assertEquals(y, view.shape2.getY(), "the marker moves along x only");
    for (int i = 0; i < model.n; i++) {
      // Boats are spaced d apart around xi: boat 2 sits at xi, boat 0 at xi - 2d and boat 4 at xi
      // + 2d.
      assertEquals(model.xi + (i - 2) * model.d, model.x[i], 1e-9);
      assertEquals(-model.h, model.y[i]);
    }
  }

  @Test void onlyTheTipOfAnArrowIsGrabbed() {
    double[] vx = model.vx.clone();
    double[] vy = model.vy.clone();
    // The press is at half the arrow's length, on its shaft rather than its tip, so no arrow may
    // be grabbed.
    drag(model.x[0], model.y[0] + model.vy[0] / 2, model.x[0] + 40, model.y[0]);
    assertArrayEquals(vx, model.vx);
    assertArrayEquals(vy, model.vy);
  }

  @Test void tracesKeepTheirNewestPointsWithoutRepeats() {
    // npt caps each trace at its 5 newest points.
    model.npt = 5;
    Gui.run(view.button::doClick);
    List<double[]> trace = view.traceSet.getPoints(0);
    assertEquals(1, trace.size());
    assertEquals(0, trace.get(0)[2], "a trace that starts again is not joined to the old one");
    Gui.run(() -> {
      for (int i = 0; i < 20; i++) model._simulation.step();
    });
    trace = view.traceSet.getPoints(0);
    assertEquals(5, trace.size());
    // After 20 steps only the newest 5 points remain, and the last one is the boat's current place
    // with the joined flag 1.
    assertArrayEquals(new double[] { model.x[0], model.y[0], 1 }, trace.get(4));
    // With the evolution page off, steps leave the state as it is, so no repeat point may be
    // appended. moving stays positive because the crossing was halted, not finished.
    model._setPageEnabled("Evol Page", false);
    Gui.run(() -> {
      for (int i = 0; i < 3; i++) model._simulation.step();
    });
    assertArrayEquals(trace.get(4), view.traceSet.getPoints(0).get(4), "an unchanged point is not added again");
    assertTrue(model.moving > 0);
  }
}
