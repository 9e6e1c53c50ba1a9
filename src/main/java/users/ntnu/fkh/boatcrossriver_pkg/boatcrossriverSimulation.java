/*
 * Builds and runs one simulation of the boatcrossriver model with its single view window,
 * "drawingFrame". The constructor ties model, view and simulation together and then starts the
 * run. The two list methods name "drawingFrame" as the only window and the main one. setViewLocale
 * applies translated texts, images and formats to view elements by name, and then defers to the
 * parent class.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtilClass;

class boatcrossriverSimulation extends Simulation {
  public boatcrossriverSimulation(boatcrossriver _model,String _viewname,Frame _frame,URL _codebase,boolean _isTester) {
    videoUtil = new VideoUtilClass();
    try {
       // The property may be missing, and "true".equals handles null. Reading it can throw a
       // SecurityException where property access is denied, so the fallback sets not-under-EJS.
       setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch(Exception exc) {
       setUnderEjs(false);
    }
    setCodebase(_codebase);
    setModel(_model);
    // The model holds this simulation before the view is built.
    _model._simulation = this;
    setView(_model._view = new boatcrossriverView(this,_viewname,_frame));
    // Only when running as an applet is the frame captured by the applet.
    if(_model._isApplet())
    	_model._getApplet().captureWindow(_model,"drawingFrame");
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and turn on autoplay, only in opposite order: a tester enables autoplay
    // first, a normal run resets first.
    if(_isTester) {
      setAutoplay(true);
      reset();
    } else {
      reset();
      setAutoplay(true);
    }
    setLocaleItem(getLocaleItem(),false); // Sets the Strings in the current locale when view exists
  }
  public java.util.List<String> getWindowsList() {
    java.util.List<String> window_list = new java.util.ArrayList<String>();
    window_list.add("drawingFrame");
    return window_list;
  }
  public String getMainWindow() { return "drawingFrame"; }
  /**
   * Each translateString call uses the key's localized value or else the quoted default, such as
   * "\"start\"" for the button.
   */
  protected void setViewLocale() {
    getView().getElement("drawingFrame")
      .setProperty("title",translateString("View.drawingFrame.title", "\"Frame\""))
      .setProperty("size",translateString("View.drawingFrame.size", "\"677,383\""));
    getView().getElement("drawingPanel");
    getView().getElement("shape");
    getView().getElement("shapeSet");
    getView().getElement("shapeSet2");
    getView().getElement("shapeSetboat");
    getView().getElement("arrowSet");
    getView().getElement("traceSet");
    getView().getElement("arrow");
    getView().getElement("arrowSet2");
    getView().getElement("shape2");
    getView().getElement("panel");
    getView().getElement("buttonsPanel");
    getView().getElement("playPauseButton")
      .setProperty("imageOn",translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("imageOff",translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getView().getElement("resetButton")
      .setProperty("image",translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
    getView().getElement("button")
      .setProperty("text",translateString("View.button.text", "\"start\""));
    getView().getElement("buttoninit")
      .setProperty("text",translateString("View.buttoninit.text", "\"init\""));
    getView().getElement("checkBox")
      .setProperty("text",translateString("View.checkBox.text", "\"show\""));
    getView().getElement("panel2");
    getView().getElement("sliderv")
      .setProperty("format",translateString("View.sliderv.format", "\"v=0.00\""));
    super.setViewLocale();
  }
}
