/*
 * Checks how the model evolves in time: the crossing started by the start button, the play, reset
 * and init buttons, switching the model's pages off, and reaching the ODE and its solver by page
 * name. It also checks how the river slabs wrap and how stepping goes on from a state changed by
 * hand. Each test starts from a paused model made by Gui.start, and tick runs Simulation.step on
 * the event thread as the timer would. Time therefore advances only when a test asks for it.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.Euler;

class EvolutionTest {
  private boatcrossriver model;

  @BeforeEach void open() { model = Gui.start(); }

  @AfterEach void close() { Gui.closeAll(model); }

  /** Ticks of the playing simulation, as its timer runs them. */
  private void tick(int ticks) {
    Gui.run(() -> {
      for (int i = 0; i < ticks; i++) model._simulation.step();
    });
  }

  private void click(javax.swing.AbstractButton button) { Gui.run(button::doClick); }

  /**
   * The icon's description holds its image file name, which is how the test tells the play icon
   * from the pause icon.
   */
  private String image() { return ((ImageIcon) model._view.playPauseButton.getIcon()).getDescription(); }

  @Test void startCrossesAllBoatsTogetherAndStopsThemAtTheBank() {
    double[] x0 = model.x.clone();
    click(model._view.button);
    assertEquals(1, model.moving);
    int ticks = 0;
    // The cap makes a crossing that never ends fail instead of hanging, and counting ticks lets t
    // be checked as ticks * dt.
    while (model.moving == 1 && ticks < 100) { tick(1); ticks++; }
    assertEquals(0, model.moving);
    assertEquals(ticks * model.dt, model.t, 1e-9);
    // A boat with vy equal to v, as this formula assumes, takes 2h / v to go from -h to h, and the
    // river carries it vr per unit time. The tolerance of one step's drift allows for the last
    // step before the bank.
    double drift = model.vr * 2 * model.h / model.v;
    for (int i = 0; i < model.n; i++) {
      assertEquals(model.h, model.y[i]);
      // A vc of 0 marks a boat that is no longer moving.
      assertEquals(0, model.vc[i]);
      assertEquals(x0[i] + drift, model.x[i], model.vr * model.dt);
      assertEquals(model.y[i], model._view.shapeSetboat.getElement(i).getY());
    }
    // Further ticks must leave a landed boat at y = h.
    tick(5);
    assertEquals(model.h, model.y[0], "a boat at the bank stays there");
  }

  @Test void playPauseButtonFollowsTheState() {
    assertTrue(image().endsWith("play.gif"));
    click(model._view.playPauseButton);
    assertTrue(model._simulation.isPlaying());
    assertTrue(image().endsWith("pause.gif"));
    click(model._view.playPauseButton);
    assertFalse(model._simulation.isPlaying());
    assertTrue(image().endsWith("play.gif"));
  }

  @Test void resetButtonRestoresTheInitialStateAndPlays() {
    click(model._view.button);
    tick(10);
    assertTrue(model._view.traceSet.getPoints(0).size() > 1);
    click(model._view.resetButton);
    assertTrue(model._simulation.isPlaying());
    // Reset ends by playing, so the test pauses at once before reading values; pause also updates
    // the view.
    Gui.run(model::_pause);
    assertEquals(0, model.t);
    assertEquals(0, model.moving);
    assertEquals(-model.h, model.y[0]);
    assertEquals(0, model.vc[0]);
    // Slab 1 goes back to the start of its slot, xmin + dx.
    assertEquals(model.xmin + model.dx, model.rx[1]);
    assertTrue(model._view.traceSet.getPoints(0).isEmpty());
  }

  @Test void defaultConstructorWaitsUntilAskedToPlay() {
    boatcrossriver other = new boatcrossriver();
    try {
      assertFalse(other._simulation.isPlaying());
      // The test expects _reset to start playing even though construction did not;
      // Simulation.reset plays at its end only when autoplay is set.
      Gui.run(other::_reset);
      assertTrue(other._simulation.isPlaying());
    } finally {
      Gui.run(other::_onExit);
    }
  }

  @Test void initPutsTheBoatsBackKeepingHeadingsAndTime() {
    click(model._view.button);
    tick(10);
    double t = model.t;
    double[] vx = model.vx.clone();
    // init moves the boats back to the start line but keeps t and the velocities.
    click(model._view.buttoninit);
    assertEquals(t, model.t);
    assertArrayEquals(vx, model.vx);
    for (int i = 0; i < model.n; i++) {
      assertEquals(-model.h, model.y[i]);
      assertEquals(model.xi + (i - 2) * model.d, model.x[i], 1e-9);
    }
    java.util.List<double[]> trace = model._view.traceSet.getPoints(0);
    assertEquals(1, trace.size(), "the old trace is cleared; the boat's new place starts the next");
    // The new trace holds a single point, at the boat's starting place y = -h.
    assertEquals(-model.h, trace.get(0)[1]);
  }

  @Test void pagesCanBeSwitchedOff() {
    click(model._view.button);
    // With the evolution page off, a tick changes neither t nor the positions.
    model._setPageEnabled("Evol Page", false);
    tick(3);
    assertEquals(0, model.t);
    assertEquals(-model.h, model.y[0]);
    model._setPageEnabled("Evol Page", true);
    // With the fixed-relations page off, the check that stops boats at the bank no longer runs, so
    // after 60 ticks boat 0 is past y = h.
    model._setPageEnabled("FixRel Page", false);
    tick(60);
    assertTrue(model.y[0] > model.h, "without the fixed relations no boat stops at the bank");
    model._setPageEnabled("Init Page", false);
    double y = model.y[0];
    click(model._view.buttoninit);
    assertEquals(y, model.y[0]);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // An unknown page name is reported on standard output, so that stream is captured here and
    // restored in finally.
    System.setOut(new PrintStream(printed, true));
    try {
      model._setPageEnabled("No Page", false);
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("Page not found: No Page"));
  }

  @Test void theOdeIsReachedByItsPageName() {
    // The state holds one value, plus one per slab, plus two per boat.
    assertEquals(1 + model.nr + 2 * model.n, model._getODE("Evol Page").getState().length);
    ODEInterpolatorEventSolver solver = model._getEventSolver("Evol Page");
    // Setting the solver class builds a new event solver, so a reference taken before the call no
    // longer applies.
    model._setSolverClass("Evol Page", Euler.class);
    assertNotSame(solver, model._getEventSolver("Evol Page"));
    assertTrue(model._getEventSolver("Evol Page").getSolver() instanceof Euler);
    tick(2);
    // After the change, t still advances by dt on each tick.
    assertEquals(2 * model.dt, model.t, 1e-12);
    assertNull(model._getODE("Other"));
    assertNull(model._getODE(null));
    assertNull(model._getEventSolver("Other"));
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    try {
      // An unknown ODE name is reported on standard error, not thrown, so that stream is captured
      // and restored.
      model._setSolverClass("Other", Euler.class);
    } finally {
      System.setErr(err);
    }
    assertTrue(printed.toString().contains("There is no ODE with this name Other"));
  }

  @Test void slabsWrapWithinTheirSlotEitherWay() {
    // Both signs of vr are tried, so wrapping has to work forwards and backwards; the 1e-9 margin
    // allows for rounding at the slot edges.
    for (double vr : new double[] { 40, -40 }) {
      model.vr = vr;
      tick(30);
      for (int i = 0; i < model.nr; i++) {
        double slot = model.xmin + i * model.dx;
        assertTrue(model.rx[i] >= slot - 1e-9 && model.rx[i] <= slot + model.dx + 1e-9, "vr " + vr + ", slab " + i);
      }
    }
  }

  @Test void theSolverGoesOnFromAStateChangedOutsideIt() {
    click(model._view.button);
    tick(1);
    model.x[0] = 50;
    model.t = 10;
    model.dt = 0.1;
    tick(1);
    // Hand-set x, t and dt have to be picked up by the next tick: boat 0 moves from 50 by (vr +
    // vx[0]) * 0.1, and t goes from 10 to 10.1.
    assertEquals(50 + (model.vr + model.vx[0]) * 0.1, model.x[0], 1e-9);
    assertEquals(10.1, model.t, 1e-9);
  }
}
