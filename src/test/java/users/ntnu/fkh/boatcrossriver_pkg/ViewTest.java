/*
 * Checks the binding between the model's variables and the view's elements: the speed slider, the
 * show check box, the buttons, closing the window, expressions evaluated again on update, and
 * arrays shared by reference. Each test has a paused model from Gui.start. Values set directly on
 * the model reach the view only after view.update runs on the event thread.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;

import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.Element;

class ViewTest {
  private boatcrossriver model;
  private boatcrossriverView view;

  @BeforeEach void open() {
    model = Gui.start();
    view = model._view;
  }

  @AfterEach void close() { Gui.closeAll(model); }

  @Test void sliderSetsTheSpeedKeepingEachHeading() {
    // A non-zero heading for boat 1 shows that the slider keeps each boat's heading rather than
    // resetting them.
    model.c[1] = 0.3;
    Gui.run(() -> view.sliderv.setValue(250)); // the knob a quarter of the way to xmax
    assertEquals(model.xmax / 4, model.v, 1e-9);
    for (int i = 0; i < model.n; i++) {
      assertEquals(model.v * Math.cos(model.c[i]), model.vx[i], 1e-9);
      assertEquals(model.v * Math.sin(model.c[i]), model.vy[i], 1e-9);
      Element arrow = view.arrowSet.getElement(i);
      assertEquals(model.vx[i], arrow.getSizeX());
      assertEquals(model.vy[i], arrow.getSizeY());
    }
    // The slider's border title shows v with two decimals.
    assertEquals("v=50.00", ((TitledBorder) view.sliderv.getBorder()).getTitle());
    model.v = 20; // read released the variable: the model's value reaches the slider again
    Gui.run(view::update);
    assertEquals(20, view.sliderv.getDoubleValue());
  }

  @Test void showCheckBoxShowsTheGroundVelocities() {
    // The count of magenta pixels shows whether ground-velocity arrows are drawn; there are none
    // before the box is clicked.
    assertEquals(0, Gui.pixels(view.drawingPanel, Color.MAGENTA));
    Gui.run(view.checkBox::doClick);
    assertTrue(model.showv);
    for (int i = 0; i < model.n; i++) {
      assertEquals(model.vr + model.vx[i], model.vx2[i]);
      assertEquals(model.vy[i], model.vy2[i]);
      assertEquals(model.vx2[i], view.arrowSet2.getElement(i).getSizeX());
    }
    assertTrue(Gui.pixels(view.drawingPanel, Color.MAGENTA) > 0);
    Gui.run(view.checkBox::doClick);
    assertFalse(model.showv);
    assertEquals(0, Gui.pixels(view.drawingPanel, Color.MAGENTA));
  }

  @Test void buttonsRunTheirActionThenUpdateTheView() {
    Gui.run(view.button::doClick);
    // After the start action, vc is 1 for each boat (boat 4 is checked) and moving is 1; the view
    // has moving only because it updates after the action.
    assertEquals(1, model.vc[4]);
    assertEquals(1, view.getDouble("moving"), "the second action updated the view");
  }

  @Test void closingTheWindowStopsTheModelAndEndsTheProgram() {
    Gui.run(model::_play);
    // Gui.close turns the exit into a returned status, 0 here, so the test JVM keeps running.
    assertEquals(0, Gui.close((Window) view.drawingFrame), "the program ends");
    assertFalse(model._simulation.isPlaying());
    assertNull(model.x, "the model freed its memory");
  }

  @Test void callsAreEvaluatedOnEveryUpdate() {
    model.vr = 10;
    Gui.run(view::update);
    // The river arrow is centred: its x is -vr/2 = -5 and its size is vr = 10.
    assertEquals(-5, view.arrow.getX());
    assertEquals(10, view.arrow.getSizeX());
    model.h = 50;
    Gui.run(view::update);
    assertEquals(2 * 50, view.shape.getSizeY());
  }

  @Test void anArrayIsSharedWithTheModel() {
    // The view holds the model's own array, so a write to model.x shows up on the next update
    // without copying.
    assertSame(model.x, view.getValue("x").getObject());
    model.x[2] = 33;
    Gui.run(view::update);
    assertEquals(33, ((org.opensourcephysics.drawing2d.Set) view.shapeSetboat).getElement(2).getX());
  }
}
