/*
 * Checks the ways the model runs outside its own window: inside an applet hosted by AppletViewer,
 * as a pane handed to a caller's frame, and through its static helpers for look and feel, HTML
 * pages, translations and rounding. Playing is detected by painting the drawing panel twice with a
 * pause between and comparing the pixels, because these paths start the timer themselves. After
 * each test every frame is disposed on the event thread, so windows left by one test never enter
 * another's count of showing frames.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import appletviewer.AppletViewer;

class EmbeddingTest {
  @AfterEach void close() {
    Gui.run(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
  }

  /**
   * Frame.getFrames also lists hidden or disposed frames, so only showing ones are kept; the list
   * is built on the event thread through Gui.call.
   */
  private static List<Frame> showing() {
    return Gui.call(() -> Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).collect(Collectors.toList()));
  }

  /**
   * Depth-first search: a child's subtree is searched before its later siblings, and null means
   * there is no drawing panel anywhere below.
   */
  private static DrawingPanel2D drawingIn(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof DrawingPanel2D) return (DrawingPanel2D) child;
      if (child instanceof Container && drawingIn((Container) child) != null) return drawingIn((Container) child);
    }
    return null;
  }

  /** Whether what the panel draws changes while the test waits: the simulation plays. */
  private static boolean plays(DrawingPanel2D panel) throws InterruptedException {
    // Each image is a fresh paint taken on the event thread, so the two arrays differ only if the
    // model changed what it draws between them; a paused model gives equal arrays.
    int[] before = Gui.call(() -> Gui.image(panel));
    // The wait has to outlast at least one timer tick for a playing model to draw something
    // different.
    Thread.sleep(300);
    return !Arrays.equals(before, Gui.call(() -> Gui.image(panel)));
  }

  @Test void theAppletRunsInTheViewersWindowAndStopsWithIt() throws Exception {
    // AppletViewer builds the applet, calls init and start, and shows it in a JFrame that exits
    // the program when closed. The model is expected to run inside that frame and open no window
    // of its own.
    AppletViewer.main(new String[] { boatcrossriverApplet.class.getName() });
    List<Frame> windows = showing();
    assertEquals(1, windows.size(), "no second window opens");
    JFrame viewer = (JFrame) windows.get(0);
    // AppletViewer adds only the applet to the frame, so it is the first component of the content
    // pane.
    LauncherApplet applet = (LauncherApplet) viewer.getContentPane().getComponent(0);
    DrawingPanel2D panel = drawingIn(applet);
    assertTrue(panel != null && panel.isShowing());
    assertTrue(plays(panel));
    // _model is protected in LauncherApplet and this test lives in another package, so it is read
    // through reflection.
    java.lang.reflect.Field field = LauncherApplet.class.getDeclaredField("_model");
    field.setAccessible(true);
    boatcrossriver model = (boatcrossriver) field.get(applet);
    assertSame(viewer, applet.getParentFrame());
    // Gui.close dispatches WINDOW_CLOSING under a security manager that turns System.exit into an
    // exception. The viewer's listener can then call the applet's stop and destroy without ending
    // the test JVM.
    Gui.close(viewer);
    assertFalse(model._simulation.isPlaying());
    assertNull(model.x, "stop() ran the model's _onExit()");
  }

  @Test void getModelPaneGivesTheSceneToTheCallersFrame() throws Exception {
    JFrame holder = Gui.call(JFrame::new);
    // The pane comes back unattached to any window; the test expects no frame to show until it
    // adds the pane to the holder itself.
    JComponent pane = boatcrossriver.getModelPane(new String[0], holder);
    assertTrue(showing().isEmpty(), "no window of the model opens by itself");
    Gui.run(() -> {
      holder.add(pane);
      holder.pack();
      holder.setVisible(true);
    });
    assertEquals(List.of(holder), showing());
    assertTrue(plays(drawingIn(pane)));
  }

  @Test void lookAndFeelIsChosenByName() {
    String before = UIManager.getLookAndFeel().getClass().getName();
    try {
      // An unknown look-and-feel name has to leave the current look and feel in place rather than
      // fail.
      boatcrossriver._common_initialization(new String[] { "-_lookAndFeel", "NoSuchLook", "-_doNotDecorateWindows" });
      assertEquals(before, UIManager.getLookAndFeel().getClass().getName());
      boatcrossriver._common_initialization(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows" });
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      // Passing the class name recorded at the start restores the starting look and feel, while
      // this option switches window decoration on.
      boatcrossriver._common_initialization(new String[] { "-_lookAndFeel", before, "-_decorateWindows" });
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    } finally {
      // Restoring in finally keeps the global UIManager and JFrame settings from reaching later
      // tests, even when an assertion fails.
      boatcrossriver._common_initialization(new String[] { "-_lookAndFeel", before, "-_doNotDecorateWindows" });
    }
  }

  @Test void htmlPagesAreFoundByLanguage() {
    boatcrossriver._addHtmlPageInfo("Intro", "es", "intro_es.html", "Introducción");
    boatcrossriver._addHtmlPageInfo("Intro", "default", "intro.html", "Introduction");
    boatcrossriver._addHtmlPageInfo("Intro", "no language", "intro_xx.html", "-");
    LocaleItem spanish = LocaleItem.getLocaleItem("es");
    assertSame(spanish, boatcrossriver._getHtmlPageClassInfo("Intro", spanish).getLocaleItem());
    // French has no page of its own, so the lookup falls back to the page registered as default.
    assertTrue(boatcrossriver._getHtmlPageClassInfo("Intro", LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    assertNull(boatcrossriver._getHtmlPageClassInfo("Other", spanish));
    // getLocaleItem gives null for this name, so the page added under it belongs to no locale.
    assertNull(LocaleItem.getLocaleItem("no language"));
  }

  @Test void translateStringAnswersFromTheModelsTranslations() {
    boatcrossriver model = new boatcrossriver();
    try {
      // The panel title key has a translation in the model's resources, so the default is ignored.
      // The button key has none, so its default comes back unchanged, quotes included.
      assertEquals("River", model._simulation.translateString("View.drawingPanel.title", "\"Panel\""));
      assertEquals("\"start\"", model._simulation.translateString("View.button.text", "\"start\""));
    } finally {
      // This model was built without Gui.start, so it is freed here on the event thread whether or
      // not the assertions pass.
      Gui.run(model::_onExit);
    }
  }

  @Test void dvalueRoundsHalvesAwayFromZero() {
    boatcrossriver model = new boatcrossriver();
    try {
      // Rounding is to two decimals with halves away from zero: 0.125 gives 0.13 and -0.125 gives
      // -0.13, not -0.12.
      assertEquals(0.13, model.dvalue(0.125));
      assertEquals(-0.13, model.dvalue(-0.125));
      assertEquals(1.23, model.dvalue(1.234));
      assertEquals(0, model.dvalue(0));
    } finally {
      Gui.run(model::_onExit);
    }
  }
}
