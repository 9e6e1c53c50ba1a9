/*
 * Connects the boatcrossriver model to an EJS view: it builds a frame holding a 2D drawing panel
 * with shapes, arrow sets, a trace set and a strip of buttons, a check box and a slider, and keeps
 * model fields and same-named view variables in step. The constructor links view and model, resets
 * the model, builds every element on the Swing event thread, and only then turns on propagation
 * back to the model and attaches one listener per variable. propagateValues copies model fields
 * into the view unless blockVariable has cleared that variable's flag. read(name) copies one view
 * value back into the model and sets the flag again. reset restores the constant element
 * properties, sets every flag and then hands over to the base class.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlArrowSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Set;

/**
 * Package-private view class; the constructor casts the simulation's model to boatcrossriver, so
 * any other model type fails there with a ClassCastException before any element is built.
 */
class boatcrossriverView extends EjsControl implements View {
  /** The simulation associated to this view. */
  private boatcrossriverSimulation _simulation = null;
  /** The model associated to this view. */
  private boatcrossriver _model = null;
  /** Elements of the view. */
  public Component drawingFrame;
  /**
   * Like every public element field here, this is null until createControl runs and then holds the
   * Swing or drawing object behind the control of the same name.
   */
  public DrawingPanel2D drawingPanel;
  /**
   * Rectangle fixed at the origin whose two sizes come from model methods, not from plain
   * variables.
   */
  public ElementShape shape;
  /**
   * nr squares of edge size whose x positions come from the rx array and whose y comes from a
   * model method.
   */
  public Set shapeSet;
  /**
   * Same element count, x array and size as shapeSet; only the y-coordinate method differs.
   */
  public Set shapeSet2;
  /**
   * n shapes placed by the x and y arrays, sized hb along x and wb along y, and transformed by the
   * c array.
   */
  public Set shapeSetboat;
  public Set arrowSet;
  public TraceSet traceSet;
  /**
   * Single red arrow whose length along x is bound to vr and whose y size is fixed at zero.
   */
  public ElementArrow arrow;
  /**
   * Magenta arrow set shown only while showv is true, which the check box toggles.
   */
  public Set arrowSet2;
  /**
   * Square at xi that the user can drag only along x.
   */
  public ElementShape shape2;
  public JPanel panel;
  public JPanel buttonsPanel;
  public JButton playPauseButton;
  public JButton resetButton;
  public JButton button;
  public JButton buttoninit;
  /**
   * Check box bound to showv, so ticking it changes whether arrowSet2 is visible.
   */
  public JCheckBox checkBox;
  public JPanel panel2;
  /**
   * Slider bound to v with a range from 0.0 up to the current xmax.
   */
  public JSliderDouble sliderv;

  // ----------------------------
  // Information about model vars
  // ----------------------------
  private boolean __t_canBeChanged__ = true;
  /**
   * One flag per model variable, each starting true; while a flag is false propagateValues leaves
   * that view variable alone, blockVariable clears a flag, and read or reset sets it back to true.
   */
  private boolean __dt_canBeChanged__ = true;
  private boolean __range_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __pi_canBeChanged__ = true;
  private boolean __stroke_canBeChanged__ = true;
  private boolean __npt_canBeChanged__ = true;
  private boolean __nr_canBeChanged__ = true;
  private boolean __rx_canBeChanged__ = true;
  private boolean __dx_canBeChanged__ = true;
  private boolean __vr_canBeChanged__ = true;
  private boolean __h_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __d_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __c_canBeChanged__ = true;
  private boolean __v_canBeChanged__ = true;
  private boolean __vx_canBeChanged__ = true;
  private boolean __vy_canBeChanged__ = true;
  private boolean __vc_canBeChanged__ = true;
  private boolean __vx2_canBeChanged__ = true;
  private boolean __vy2_canBeChanged__ = true;
  private boolean __wb_canBeChanged__ = true;
  private boolean __hb_canBeChanged__ = true;
  private boolean __id_canBeChanged__ = true;
  private boolean __moving_canBeChanged__ = true;
  private boolean __cnt_canBeChanged__ = true;
  private boolean __xi_canBeChanged__ = true;
  private boolean __showv_canBeChanged__ = true;

  /**
   * Constructor boatcrossriverView
   *
   */
  public boatcrossriverView(boatcrossriverSimulation _simulation, String _viewname, Frame _frame) {
    // The EjsControl base receives the simulation, view name and parent frame before any target,
    // element or listener is registered.
    super(_simulation, _viewname, _frame);
    this._simulation = _simulation;
    // The cast needs getModel to return a boatcrossriver; the model reference is kept for all
    // later reads and writes of its fields.
    this._model = (boatcrossriver) _simulation.getModel();
    // Gives the model a back-reference to this view before _resetModel runs and before any element
    // property expression is evaluated.
    this._model._view = this; /* set the view in the model */
    // Registers the objects under the names used inside action strings, so expressions such as
    // "_model._onExit()" in createControl resolve against them.
    addTarget("_simulation",_simulation); /* accessible elements of the view */
    addTarget("_model",_model); /* accessible elements of the view */

    // Force model to start in reset state
    _model._resetModel();

    // Runs after the model has been put into its reset state and before any element exists.
    this.initialize();
    // Propagation back to the model stays off while the elements are created; it is switched on
    // again only after the second update call below.
    setUpdateSimulation(false);
    try {
      // If jnlp.codebase is not set, getProperty returns null, new URL(null) throws
      // MalformedURLException, and the empty catch leaves the codebase as it was.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception exc) { }
    // This first update happens before any element exists, so it only refreshes the variable table
    // from the model.
    update(); // Updates all the variables of the view
    // Swing components must be built on the event dispatch thread, so createControl runs directly
    // when already there and otherwise through invokeAndWait.
    if(SwingUtilities.isEventDispatchThread())
      createControl();
    else
      try {
        // invokeAndWait blocks until createControl has finished, so the element fields are set
        // before the menu entries and the second update; if it fails, the trace is printed and
        // construction carries on with whatever elements were built.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() { createControl(); }
        });
      } catch(InvocationTargetException e) { e.printStackTrace();} catch(InterruptedException e) {  e.printStackTrace();}

    // Called only after every element has been added, so the menu covers the whole element tree.
    addElementsMenuEntries();
     // Now update and enable propagation back to model
    update();
    // From here on, changes made in the view may be written back into the model.
    setUpdateSimulation(true);

    // Now add listeners
    addListener("t","apply(\"t\")");
    // Each listener pairs a view variable with the action apply("name"); the same 34 names are
    // listed in read, propagateValues, blockVariable and reset, so adding a model variable needs
    // an entry in all five places.
    addListener("dt","apply(\"dt\")");
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("size","apply(\"size\")");
    addListener("pi","apply(\"pi\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("npt","apply(\"npt\")");
    addListener("nr","apply(\"nr\")");
    addListener("rx","apply(\"rx\")");
    addListener("dx","apply(\"dx\")");
    addListener("vr","apply(\"vr\")");
    addListener("h","apply(\"h\")");
    addListener("n","apply(\"n\")");
    addListener("d","apply(\"d\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("c","apply(\"c\")");
    addListener("v","apply(\"v\")");
    addListener("vx","apply(\"vx\")");
    addListener("vy","apply(\"vy\")");
    addListener("vc","apply(\"vc\")");
    addListener("vx2","apply(\"vx2\")");
    addListener("vy2","apply(\"vy2\")");
    addListener("wb","apply(\"wb\")");
    addListener("hb","apply(\"hb\")");
    addListener("id","apply(\"id\")");
    addListener("moving","apply(\"moving\")");
    addListener("cnt","apply(\"cnt\")");
    addListener("xi","apply(\"xi\")");
    addListener("showv","apply(\"showv\")");
  }

  /* ----------------
   *   Read method
   * ---------------- */

  public void read() { }

  /**
   * Independent if tests rather than else-if, so every name is checked each call; a name that
   * matches none of the 34 changes nothing, and null is tolerated because equals is called on the
   * literal.
   */
  public void read(String _var_name) {
    if("t".equals(_var_name)) {
      // Scalars use the getter that matches the model field's type: getDouble here, getInt for
      // npt, nr, n, id and cnt, and getBoolean for showv.
      _model.t = getDouble("t");
      // Reading a value back re-enables its propagation, undoing any earlier blockVariable for the
      // same name.
      __t_canBeChanged__ = true;
    }
    if("dt".equals(_var_name)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if("range".equals(_var_name)) {
      _model.range = getDouble("range");
      __range_canBeChanged__ = true;
    }
    if("xmin".equals(_var_name)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }
    if("xmax".equals(_var_name)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    if("ymin".equals(_var_name)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }
    if("ymax".equals(_var_name)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }
    if("size".equals(_var_name)) {
      _model.size = getDouble("size");
      __size_canBeChanged__ = true;
    }
    if("pi".equals(_var_name)) {
      _model.pi = getDouble("pi");
      __pi_canBeChanged__ = true;
    }
    if("stroke".equals(_var_name)) {
      _model.stroke = getDouble("stroke");
      __stroke_canBeChanged__ = true;
    }
    if("npt".equals(_var_name)) {
      _model.npt = getInt("npt");
      __npt_canBeChanged__ = true;
    }
    if("nr".equals(_var_name)) {
      _model.nr = getInt("nr");
      __nr_canBeChanged__ = true;
    }
    if("rx".equals(_var_name)) {
      // The cast throws ClassCastException if the view holds anything other than a double array
      // under this name.
      double[] data = (double[]) getValue("rx").getObject();
      int len = data.length;
      // Copies only up to the shorter length: a view array of 5 into a model array of 3 copies 3
      // values, while a view array of 2 into 3 leaves the model's last value unchanged.
      if(len>_model.rx.length) len = _model.rx.length;
      // The model's existing array object is filled in place rather than replaced, so its length
      // never changes through read.
      for(int i=0;i<len;i++) _model.rx[i] = data[i];
      __rx_canBeChanged__ = true;
    }
    if("dx".equals(_var_name)) {
      _model.dx = getDouble("dx");
      __dx_canBeChanged__ = true;
    }
    if("vr".equals(_var_name)) {
      _model.vr = getDouble("vr");
      __vr_canBeChanged__ = true;
    }
    if("h".equals(_var_name)) {
      _model.h = getDouble("h");
      __h_canBeChanged__ = true;
    }
    if("n".equals(_var_name)) {
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("d".equals(_var_name)) {
      _model.d = getDouble("d");
      __d_canBeChanged__ = true;
    }
    if("x".equals(_var_name)) {
      // Same truncating, in-place copy as for rx; the model array keeps its own length.
      double[] data = (double[]) getValue("x").getObject();
      int len = data.length;
      if(len>_model.x.length) len = _model.x.length;
      for(int i=0;i<len;i++) _model.x[i] = data[i];
      __x_canBeChanged__ = true;
    }
    if("y".equals(_var_name)) {
      double[] data = (double[]) getValue("y").getObject();
      int len = data.length;
      if(len>_model.y.length) len = _model.y.length;
      for(int i=0;i<len;i++) _model.y[i] = data[i];
      __y_canBeChanged__ = true;
    }
    if("c".equals(_var_name)) {
      double[] data = (double[]) getValue("c").getObject();
      int len = data.length;
      if(len>_model.c.length) len = _model.c.length;
      for(int i=0;i<len;i++) _model.c[i] = data[i];
      __c_canBeChanged__ = true;
    }
    if("v".equals(_var_name)) {
      _model.v = getDouble("v");
      __v_canBeChanged__ = true;
    }
    if("vx".equals(_var_name)) {
      double[] data = (double[]) getValue("vx").getObject();
      int len = data.length;
      if(len>_model.vx.length) len = _model.vx.length;
      for(int i=0;i<len;i++) _model.vx[i] = data[i];
      __vx_canBeChanged__ = true;
    }
    if("vy".equals(_var_name)) {
      double[] data = (double[]) getValue("vy").getObject();
      int len = data.length;
      if(len>_model.vy.length) len = _model.vy.length;
      for(int i=0;i<len;i++) _model.vy[i] = data[i];
      __vy_canBeChanged__ = true;
    }
    if("vc".equals(_var_name)) {
      double[] data = (double[]) getValue("vc").getObject();
      int len = data.length;
      if(len>_model.vc.length) len = _model.vc.length;
      for(int i=0;i<len;i++) _model.vc[i] = data[i];
      __vc_canBeChanged__ = true;
    }
    if("vx2".equals(_var_name)) {
      double[] data = (double[]) getValue("vx2").getObject();
      int len = data.length;
      if(len>_model.vx2.length) len = _model.vx2.length;
      for(int i=0;i<len;i++) _model.vx2[i] = data[i];
      __vx2_canBeChanged__ = true;
    }
    if("vy2".equals(_var_name)) {
      double[] data = (double[]) getValue("vy2").getObject();
      int len = data.length;
      if(len>_model.vy2.length) len = _model.vy2.length;
      for(int i=0;i<len;i++) _model.vy2[i] = data[i];
      __vy2_canBeChanged__ = true;
    }
    if("wb".equals(_var_name)) {
      _model.wb = getDouble("wb");
      __wb_canBeChanged__ = true;
    }
    if("hb".equals(_var_name)) {
      _model.hb = getDouble("hb");
      __hb_canBeChanged__ = true;
    }
    if("id".equals(_var_name)) {
      _model.id = getInt("id");
      __id_canBeChanged__ = true;
    }
    if("moving".equals(_var_name)) {
      // moving is read as a double, not as a boolean or an int.
      _model.moving = getDouble("moving");
      __moving_canBeChanged__ = true;
    }
    if("cnt".equals(_var_name)) {
      _model.cnt = getInt("cnt");
      __cnt_canBeChanged__ = true;
    }
    if("xi".equals(_var_name)) {
      _model.xi = getDouble("xi");
      __xi_canBeChanged__ = true;
    }
    if("showv".equals(_var_name)) {
      // The only boolean variable; it drives the visible property of arrowSet2.
      _model.showv = getBoolean("showv");
      __showv_canBeChanged__ = true;
    }
  }

  /* ---------------------------------
   *   Method to propagate the values (model to view)
   * --------------------------------- */
  public void propagateValues() {
    // _isPlaying and _isPaused are pushed on every call with no blocking flag, since no model
    // field backs them; playPauseButton reads _isPaused.
    setValue("_isPlaying", _simulation.isPlaying()); // Whether the simulation is playing
    setValue("_isPaused", _simulation.isPaused()); // Whether the simulation is paused
    // Each model variable is pushed only while its flag is true, so a blocked variable keeps
    // whatever value the view currently holds.
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
    if(__range_canBeChanged__) setValue("range", _model.range);
    if(__xmin_canBeChanged__) setValue("xmin", _model.xmin);
    if(__xmax_canBeChanged__) setValue("xmax", _model.xmax);
    if(__ymin_canBeChanged__) setValue("ymin", _model.ymin);
    if(__ymax_canBeChanged__) setValue("ymax", _model.ymax);
    if(__size_canBeChanged__) setValue("size", _model.size);
    if(__pi_canBeChanged__) setValue("pi", _model.pi);
    if(__stroke_canBeChanged__) setValue("stroke", _model.stroke);
    if(__npt_canBeChanged__) setValue("npt", _model.npt);
    if(__nr_canBeChanged__) setValue("nr", _model.nr);
    // Array variables are handed over as the model's array references, and the element sets bound
    // to them read from these.
    if(__rx_canBeChanged__) setValue("rx", _model.rx);
    if(__dx_canBeChanged__) setValue("dx", _model.dx);
    if(__vr_canBeChanged__) setValue("vr", _model.vr);
    if(__h_canBeChanged__) setValue("h", _model.h);
    if(__n_canBeChanged__) setValue("n", _model.n);
    if(__d_canBeChanged__) setValue("d", _model.d);
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__y_canBeChanged__) setValue("y", _model.y);
    if(__c_canBeChanged__) setValue("c", _model.c);
    if(__v_canBeChanged__) setValue("v", _model.v);
    if(__vx_canBeChanged__) setValue("vx", _model.vx);
    if(__vy_canBeChanged__) setValue("vy", _model.vy);
    if(__vc_canBeChanged__) setValue("vc", _model.vc);
    if(__vx2_canBeChanged__) setValue("vx2", _model.vx2);
    if(__vy2_canBeChanged__) setValue("vy2", _model.vy2);
    if(__wb_canBeChanged__) setValue("wb", _model.wb);
    if(__hb_canBeChanged__) setValue("hb", _model.hb);
    if(__id_canBeChanged__) setValue("id", _model.id);
    if(__moving_canBeChanged__) setValue("moving", _model.moving);
    if(__cnt_canBeChanged__) setValue("cnt", _model.cnt);
    if(__xi_canBeChanged__) setValue("xi", _model.xi);
    if(__showv_canBeChanged__) setValue("showv", _model.showv);
  }

  /**
   * Clears the flag for one name; unknown names are ignored, and the flag stays cleared until read
   * for that name or reset sets it again.
   */
  public void blockVariable(String _var_name) {
    if("t".equals(_var_name)) __t_canBeChanged__ = false;
    if("dt".equals(_var_name)) __dt_canBeChanged__ = false;
    if("range".equals(_var_name)) __range_canBeChanged__ = false;
    if("xmin".equals(_var_name)) __xmin_canBeChanged__ = false;
    if("xmax".equals(_var_name)) __xmax_canBeChanged__ = false;
    if("ymin".equals(_var_name)) __ymin_canBeChanged__ = false;
    if("ymax".equals(_var_name)) __ymax_canBeChanged__ = false;
    if("size".equals(_var_name)) __size_canBeChanged__ = false;
    if("pi".equals(_var_name)) __pi_canBeChanged__ = false;
    if("stroke".equals(_var_name)) __stroke_canBeChanged__ = false;
    if("npt".equals(_var_name)) __npt_canBeChanged__ = false;
    if("nr".equals(_var_name)) __nr_canBeChanged__ = false;
    if("rx".equals(_var_name)) __rx_canBeChanged__ = false;
    if("dx".equals(_var_name)) __dx_canBeChanged__ = false;
    if("vr".equals(_var_name)) __vr_canBeChanged__ = false;
    if("h".equals(_var_name)) __h_canBeChanged__ = false;
    if("n".equals(_var_name)) __n_canBeChanged__ = false;
    if("d".equals(_var_name)) __d_canBeChanged__ = false;
    if("x".equals(_var_name)) __x_canBeChanged__ = false;
    if("y".equals(_var_name)) __y_canBeChanged__ = false;
    if("c".equals(_var_name)) __c_canBeChanged__ = false;
    if("v".equals(_var_name)) __v_canBeChanged__ = false;
    if("vx".equals(_var_name)) __vx_canBeChanged__ = false;
    if("vy".equals(_var_name)) __vy_canBeChanged__ = false;
    if("vc".equals(_var_name)) __vc_canBeChanged__ = false;
    if("vx2".equals(_var_name)) __vx2_canBeChanged__ = false;
    if("vy2".equals(_var_name)) __vy2_canBeChanged__ = false;
    if("wb".equals(_var_name)) __wb_canBeChanged__ = false;
    if("hb".equals(_var_name)) __hb_canBeChanged__ = false;
    if("id".equals(_var_name)) __id_canBeChanged__ = false;
    if("moving".equals(_var_name)) __moving_canBeChanged__ = false;
    if("cnt".equals(_var_name)) __cnt_canBeChanged__ = false;
    if("xi".equals(_var_name)) __xi_canBeChanged__ = false;
    if("showv".equals(_var_name)) __showv_canBeChanged__ = false;
  }

  /* ----------------------------------------
   *   Method invoked from the constructor
   * ---------------------------------------- */
  private void createControl() {
    ControlElement ctrl;
    // Hidden frame added before the drawing frame, with visibility off and its own background and
    // size; no other element here names it as parent.
    ctrl = addElement(new ControlFrame(), "_TOP_SECRET_");
    ctrl.setProperty("waitForReset", "true"); // control properties
    ctrl.setProperty("visible", "false"); // control properties
    ctrl.setProperty("background", "green"); // control properties
    ctrl.setProperty("size", "100,100"); // control properties
    ctrl = addElement(new ControlFrame(), "drawingFrame");
    // Every element gets updateAfterModelAction() as its second action, so each user action is
    // followed by the same after-action refresh.
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("exit", "true"); // control properties
    // Closing this frame is allowed to exit and first calls the model's _onExit method.
    ctrl.setProperty("onExit", "_model._onExit()"); // control properties
    ctrl.setProperty("waitForReset", "true"); // control properties
    // translateString looks up a localised value by key and falls back to the quoted default when
    // there is none.
    ctrl.setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\"")); // control properties
    ctrl.setProperty("layout", "border"); // control properties
    ctrl.setProperty("visible", "true"); // control properties
    ctrl.setProperty("location", "23,41"); // control properties
    ctrl.setProperty("size", _simulation.translateString("View.drawingFrame.size", "\"677,383\"")); // control properties
    // The frame is stored as a plain Component, so frame-specific calls need a further cast.
    drawingFrame = (Component) ctrl.getObject();
    ctrl = addElement(new ControlDrawingPanel(), "drawingPanel");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("position", "center"); // control properties
    ctrl.setProperty("parent", "drawingFrame"); // control properties
    // Autoscaling is off, so the visible range always comes from the xmin, xmax, ymin and ymax
    // variables, and square keeps one unit the same length on both axes.
    ctrl.setProperty("autoscaleX", "false"); // control properties
    ctrl.setProperty("autoscaleY", "false"); // control properties
    ctrl.setProperty("minimumX", "xmin"); // control properties
    ctrl.setProperty("maximumX", "xmax"); // control properties
    ctrl.setProperty("minimumY", "ymin"); // control properties
    ctrl.setProperty("maximumY", "ymax"); // control properties
    ctrl.setProperty("square", "true"); // control properties
    drawingPanel = (DrawingPanel2D) ctrl.getObject();
    ctrl = addElement(new ControlShape2D(), "shape");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    ctrl.setProperty("x", "0"); // control properties
    ctrl.setProperty("y", "0"); // control properties
    // A value wrapped in % signs is evaluated by calling the named model method, instead of being
    // bound to a variable.
    ctrl.setProperty("sizeX", "%_model._method_for_shape_sizeX()%"); // control properties
    ctrl.setProperty("sizeY", "%_model._method_for_shape_sizeY()%"); // control properties
    ctrl.setProperty("style", "RECTANGLE"); // control properties
    ctrl.setProperty("fillColor", "200,220,208"); // control properties
    shape = (ElementShape) ctrl.getObject();
    ctrl = addElement(new ControlShapeSet2D(), "shapeSet");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    // The element count follows nr and the x positions come from rx; if rx has fewer than nr
    // entries, the missing x positions come from the set's own defaults.
    ctrl.setProperty("numberOfElements", "nr"); // control properties
    ctrl.setProperty("x", "rx"); // control properties
    ctrl.setProperty("y", "%_model._method_for_shapeSet_y()%"); // control properties
    ctrl.setProperty("sizeX", "size"); // control properties
    ctrl.setProperty("sizeY", "size"); // control properties
    shapeSet = (Set) ctrl.getObject();
    ctrl = addElement(new ControlShapeSet2D(), "shapeSet2");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    ctrl.setProperty("numberOfElements", "nr"); // control properties
    ctrl.setProperty("x", "rx"); // control properties
    ctrl.setProperty("y", "%_model._method_for_shapeSet2_y()%"); // control properties
    ctrl.setProperty("sizeX", "size"); // control properties
    ctrl.setProperty("sizeY", "size"); // control properties
    shapeSet2 = (Set) ctrl.getObject();
    ctrl = addElement(new ControlShapeSet2D(), "shapeSetboat");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    // The number of boat shapes follows n, and their position, size and transformation arrays are
    // all indexed by element.
    ctrl.setProperty("numberOfElements", "n"); // control properties
    ctrl.setProperty("x", "x"); // control properties
    ctrl.setProperty("y", "y"); // control properties
    ctrl.setProperty("sizeX", "hb"); // control properties
    ctrl.setProperty("sizeY", "wb"); // control properties
    ctrl.setProperty("transformation", "c"); // control properties
    shapeSetboat = (Set) ctrl.getObject();
    ctrl = addElement(new ControlArrowSet2D(), "arrowSet");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    ctrl.setProperty("numberOfElements", "n"); // control properties
    ctrl.setProperty("x", "x"); // control properties
    ctrl.setProperty("y", "y"); // control properties
    ctrl.setProperty("sizeX", "vx"); // control properties
    ctrl.setProperty("sizeY", "vy"); // control properties
    // ENABLED_ANY lets the user drag each arrow tip freely; the index of the picked element is
    // bound to id, and the model's drag method runs during the drag.
    ctrl.setProperty("enabledSize", "ENABLED_ANY"); // control properties
    ctrl.setProperty("elementSelected", "id"); // control properties
    ctrl.setProperty("dragAction", "_model._method_for_arrowSet_dragAction()"); // control properties
    ctrl.setProperty("lineColor", "RED"); // control properties
    ctrl.setProperty("fillColor", "RED"); // control properties
    arrowSet = (Set) ctrl.getObject();
    ctrl = addElement(new ControlTraceSet(), "traceSet");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    // One trail per element (n of them), fed from the same x and y arrays as the boats, holding at
    // most npt points each.
    ctrl.setProperty("elementnumber", "n"); // control properties
    ctrl.setProperty("x", "x"); // control properties
    ctrl.setProperty("y", "y"); // control properties
    // norepeat keeps a point from being added when it repeats the previous one; whether the trail
    // records and whether its points are joined both come from model methods.
    ctrl.setProperty("memory", "1"); // control properties
    ctrl.setProperty("maxpoints", "npt"); // control properties
    ctrl.setProperty("active", "%_model._method_for_traceSet_active()%"); // control properties
    ctrl.setProperty("norepeat", "true"); // control properties
    ctrl.setProperty("connected", "%_model._method_for_traceSet_connected()%"); // control properties
    traceSet = (TraceSet) ctrl.getObject();
    ctrl = addElement(new ControlArrow2D(), "arrow");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    // The arrow's x comes from a model method while its y and sizeY stay 0, so ENABLED_X limits
    // dragging to changing its length along x, which is bound to vr.
    ctrl.setProperty("x", "%_model._method_for_arrow_x()%"); // control properties
    ctrl.setProperty("y", "0"); // control properties
    ctrl.setProperty("sizeX", "vr"); // control properties
    ctrl.setProperty("sizeY", "0"); // control properties
    ctrl.setProperty("enabledSize", "ENABLED_X"); // control properties
    ctrl.setProperty("lineColor", "RED"); // control properties
    ctrl.setProperty("fillColor", "RED"); // control properties
    arrow = (ElementArrow) ctrl.getObject();
    ctrl = addElement(new ControlArrowSet2D(), "arrowSet2");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    ctrl.setProperty("numberOfElements", "n"); // control properties
    ctrl.setProperty("x", "x"); // control properties
    ctrl.setProperty("y", "y"); // control properties
    ctrl.setProperty("sizeX", "vx2"); // control properties
    ctrl.setProperty("sizeY", "vy2"); // control properties
    // Visibility is bound to showv; the set draws the vx2 and vy2 arrays from the same x and y
    // origins and shares id for the selected element with arrowSet.
    ctrl.setProperty("visible", "showv"); // control properties
    ctrl.setProperty("enabledSize", "ENABLED_ANY"); // control properties
    ctrl.setProperty("elementSelected", "id"); // control properties
    ctrl.setProperty("dragAction", "_model._method_for_arrowSet2_dragAction()"); // control properties
    ctrl.setProperty("lineColor", "MAGENTA"); // control properties
    ctrl.setProperty("fillColor", "MAGENTA"); // control properties
    arrowSet2 = (Set) ctrl.getObject();
    ctrl = addElement(new ControlShape2D(), "shape2");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "drawingPanel"); // control properties
    ctrl.setProperty("x", "xi"); // control properties
    ctrl.setProperty("y", "%_model._method_for_shape2_y()%"); // control properties
    ctrl.setProperty("sizeX", "size"); // control properties
    ctrl.setProperty("sizeY", "size"); // control properties
    // Only horizontal dragging is enabled; x follows xi, and y comes from a model method.
    ctrl.setProperty("enabledPosition", "ENABLED_X"); // control properties
    ctrl.setProperty("dragAction", "_model._method_for_shape2_dragAction()"); // control properties
    ctrl.setProperty("style", "RECTANGLE"); // control properties
    shape2 = (ElementShape) ctrl.getObject();
    ctrl = addElement(new ControlPanel(), "panel");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    // The south strip uses a border layout, with buttonsPanel on its east side and panel2 holding
    // the slider in its centre.
    ctrl.setProperty("position", "south"); // control properties
    ctrl.setProperty("parent", "drawingFrame"); // control properties
    ctrl.setProperty("layout", "border"); // control properties
    panel = (JPanel) ctrl.getObject();
    ctrl = addElement(new ControlPanel(), "buttonsPanel");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("position", "east"); // control properties
    ctrl.setProperty("parent", "panel"); // control properties
    ctrl.setProperty("layout", "HBOX"); // control properties
    ctrl.setProperty("borderType", "LOWERED_ETCHED"); // control properties
    buttonsPanel = (JPanel) ctrl.getObject();
    ctrl = addElement(new ControlTwoStateButton(), "playPauseButton");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "buttonsPanel"); // control properties
    // The button's state follows _isPaused, which propagateValues refreshes on every call;
    // pressing it runs actionOn or actionOff depending on that state.
    ctrl.setProperty("variable", "_isPaused"); // control properties
    ctrl.setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")); // control properties
    ctrl.setProperty("actionOn", "_model._method_for_playPauseButton_actionOn()"); // control properties
    ctrl.setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")); // control properties
    ctrl.setProperty("actionOff", "_model._method_for_playPauseButton_actionOff()"); // control properties
    playPauseButton = (JButton) ctrl.getObject();
    ctrl = addElement(new ControlButton(), "resetButton");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "buttonsPanel"); // control properties
    ctrl.setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif")); // control properties
    // The reset button calls the model's reset method; none of these buttons act on the view
    // directly.
    ctrl.setProperty("action", "_model._method_for_resetButton_action()"); // control properties
    resetButton = (JButton) ctrl.getObject();
    ctrl = addElement(new ControlButton(), "button");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "buttonsPanel"); // control properties
    ctrl.setProperty("text", _simulation.translateString("View.button.text", "\"start\"")); // control properties
    // Two text buttons, start and init, each call their own model method, and both labels can be
    // localised through translateString.
    ctrl.setProperty("action", "_model._method_for_button_action()"); // control properties
    button = (JButton) ctrl.getObject();
    ctrl = addElement(new ControlButton(), "buttoninit");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "buttonsPanel"); // control properties
    ctrl.setProperty("text", _simulation.translateString("View.buttoninit.text", "\"init\"")); // control properties
    ctrl.setProperty("action", "_model._method_for_buttoninit_action()"); // control properties
    buttoninit = (JButton) ctrl.getObject();
    ctrl = addElement(new ControlCheckBox(), "checkBox");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "buttonsPanel"); // control properties
    // Ticking the box writes showv back to the model once propagation is on, and arrowSet2 appears
    // or disappears with it.
    ctrl.setProperty("variable", "showv"); // control properties
    ctrl.setProperty("text", _simulation.translateString("View.checkBox.text", "\"show\"")); // control properties
    checkBox = (JCheckBox) ctrl.getObject();
    ctrl = addElement(new ControlPanel(), "panel2");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("position", "center"); // control properties
    ctrl.setProperty("parent", "panel"); // control properties
    ctrl.setProperty("layout", "HBOX"); // control properties
    panel2 = (JPanel) ctrl.getObject();
    ctrl = addElement(new ControlSlider(), "sliderv");
    ctrl.setProperty("_ejs_SecondAction_", "updateAfterModelAction()"); // control properties
    ctrl.setProperty("parent", "panel2"); // control properties
    // The slider writes v; its maximum is bound to xmax, so the range moves with the drawing
    // panel's x limit, and its drag action calls a model method.
    ctrl.setProperty("variable", "v"); // control properties
    ctrl.setProperty("minimum", "0.0"); // control properties
    ctrl.setProperty("maximum", "xmax"); // control properties
    // The format string sets how the slider label shows the current value.
    ctrl.setProperty("format", _simulation.translateString("View.sliderv.format", "\"v=0.00\"")); // control properties
    ctrl.setProperty("dragaction", "_model._method_for_sliderv_dragaction()"); // control properties
    sliderv = (JSliderDouble) ctrl.getObject();
  }

  /* --------------------------------
   *   Method invoked on reset
   * -------------------------------- */
  public void reset() {
    // Reapplies only properties with literal values; properties bound to variables or % method
    // calls are left alone here, because later propagation restores them from the model.
    ControlElement ctrl;
    ctrl = getElement("drawingFrame");
    ctrl.setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\"")); // control properties
    ctrl.setProperty("visible", "true"); // control properties
    ctrl = getElement("drawingPanel");
    ctrl.setProperty("autoscaleX", "false"); // control properties
    ctrl.setProperty("autoscaleY", "false"); // control properties
    ctrl.setProperty("square", "true"); // control properties
    ctrl = getElement("shape");
    ctrl.setProperty("x", "0"); // control properties
    ctrl.setProperty("y", "0"); // control properties
    ctrl.setProperty("style", "RECTANGLE"); // control properties
    ctrl.setProperty("fillColor", "200,220,208"); // control properties
    // shapeSet, shapeSet2 and shapeSetboat have no literal-valued properties, so nothing is set on
    // them here.
    ctrl = getElement("shapeSet");
    ctrl = getElement("shapeSet2");
    ctrl = getElement("shapeSetboat");
    ctrl = getElement("arrowSet");
    ctrl.setProperty("enabledSize", "ENABLED_ANY"); // control properties
    ctrl.setProperty("lineColor", "RED"); // control properties
    ctrl.setProperty("fillColor", "RED"); // control properties
    ctrl = getElement("traceSet");
    // Resets the trace's memory and norepeat settings; maxpoints, active and connected stay bound
    // to the model.
    ctrl.setProperty("memory", "1"); // control properties
    ctrl.setProperty("norepeat", "true"); // control properties
    ctrl = getElement("arrow");
    ctrl.setProperty("y", "0"); // control properties
    ctrl.setProperty("sizeY", "0"); // control properties
    ctrl.setProperty("enabledSize", "ENABLED_X"); // control properties
    ctrl.setProperty("lineColor", "RED"); // control properties
    ctrl.setProperty("fillColor", "RED"); // control properties
    ctrl = getElement("arrowSet2");
    ctrl.setProperty("enabledSize", "ENABLED_ANY"); // control properties
    ctrl.setProperty("lineColor", "MAGENTA"); // control properties
    ctrl.setProperty("fillColor", "MAGENTA"); // control properties
    ctrl = getElement("shape2");
    ctrl.setProperty("enabledPosition", "ENABLED_X"); // control properties
    ctrl.setProperty("style", "RECTANGLE"); // control properties
    ctrl = getElement("panel");
    ctrl = getElement("buttonsPanel");
    ctrl.setProperty("borderType", "LOWERED_ETCHED"); // control properties
    ctrl = getElement("playPauseButton");
    ctrl.setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")); // control properties
    ctrl.setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")); // control properties
    ctrl = getElement("resetButton");
    ctrl.setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif")); // control properties
    ctrl = getElement("button");
    ctrl.setProperty("text", _simulation.translateString("View.button.text", "\"start\"")); // control properties
    ctrl = getElement("buttoninit");
    ctrl.setProperty("text", _simulation.translateString("View.buttoninit.text", "\"init\"")); // control properties
    ctrl = getElement("checkBox");
    ctrl.setProperty("text", _simulation.translateString("View.checkBox.text", "\"show\"")); // control properties
    ctrl = getElement("panel2");
    ctrl = getElement("sliderv");
    // The slider's minimum is a literal and is restored; its maximum stays bound to xmax.
    ctrl.setProperty("minimum", "0.0"); // control properties
    ctrl.setProperty("format", _simulation.translateString("View.sliderv.format", "\"v=0.00\"")); // control properties

    // Every variable is unblocked so that the first propagation after a reset overwrites all view
    // values with the model's.
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __pi_canBeChanged__ = true;
    __stroke_canBeChanged__ = true;
    __npt_canBeChanged__ = true;
    __nr_canBeChanged__ = true;
    __rx_canBeChanged__ = true;
    __dx_canBeChanged__ = true;
    __vr_canBeChanged__ = true;
    __h_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __d_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __c_canBeChanged__ = true;
    __v_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __vc_canBeChanged__ = true;
    __vx2_canBeChanged__ = true;
    __vy2_canBeChanged__ = true;
    __wb_canBeChanged__ = true;
    __hb_canBeChanged__ = true;
    __id_canBeChanged__ = true;
    __moving_canBeChanged__ = true;
    __cnt_canBeChanged__ = true;
    __xi_canBeChanged__ = true;
    __showv_canBeChanged__ = true;
    // The base-class reset runs last, after the element properties are restored and all flags are
    // set.
    super.reset();
  }

};
