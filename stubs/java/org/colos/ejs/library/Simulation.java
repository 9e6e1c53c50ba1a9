/*
 * Stand-in (stubs/) for the EJS runtime's Simulation: plays a model with a Swing timer and keeps
 * its view up to date. Not the real library, only what the generated model and view use.
 */
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  protected VideoUtilClass videoUtil;
  private Model model;
  private View view;
  private int fps = 10;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private Timer timer;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("default");

  /** This stand-in never runs inside the EJS authoring tool and loads nothing from it. */
  public static void setPathToLibrary(String path) { }

  /** The runtime's own texts, such as those of the ODE error dialog. */
  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res").getString(key);
  }

  /** Nothing in this stand-in differs inside EJS. */
  public void setUnderEjs(boolean underEjs) { }

  /** Resources load from the class path, so the code base is not needed. */
  public void setCodebase(URL codebase) { }

  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { this.fps = fps; }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  /** Whether reset() ends by playing; it does not start playing by itself. */
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  /** No command-line option is defined beyond those the model reads itself. */
  public void processArguments(String[] args) { }

  /** Windows of this stand-in cannot be detached from an applet. */
  public void initEmersion() { }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean fromUser) {
    localeItem = item;
    if (view != null) setViewLocale();
  }

  /** Subclasses set the view's texts in the current locale. */
  protected void setViewLocale() { }

  /** The model's translation of the key, else the given default. */
  public String translateString(String key, String defaultValue) {
    String text = Model.__translatorUtil == null ? null : Model.__translatorUtil.getString(key);
    return text == null ? defaultValue : text;
  }

  public boolean isPlaying() { return timer != null && timer.isRunning(); }
  public boolean isPaused() { return !isPlaying(); }

  public void play() {
    if (isPlaying()) return;
    timer = new Timer(1000 / fps, e -> { if (((Timer) e.getSource()).isRunning()) step(); });
    timer.start();
  }

  public void pause() {
    stopTimer();
    view.update();
  }

  private void stopTimer() {
    if (timer != null) timer.stop();
  }

  /** One tick of play: stepsPerDisplay steps of the model, then the view. */
  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  }

  public void reset() {
    stopTimer();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.initialize();
    model._updateModel();
    view.update();
  }

  /** Stops the simulation and frees the model's memory. */
  public void onExit() {
    stopTimer();
    model._freeMemory();
  }

  /** The view's listener: brings a variable the user changed into the model. */
  public void apply(String variable) { view.read(variable); }

  /** Runs the model's fixed relations and updates the view after a user action. */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }
}
