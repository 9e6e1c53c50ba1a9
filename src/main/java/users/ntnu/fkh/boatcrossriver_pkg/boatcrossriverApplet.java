/*
 * Applet entry point: it turns off several library tools at class load, adds resource search
 * paths, builds a boatcrossriver model and copies its simulation and view into the inherited
 * fields, then forwards reset, initialize and stop to that model.
 */
package users.ntnu.fkh.boatcrossriver_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class boatcrossriverApplet extends LauncherApplet {

  /** Do not load the library tools */

  static {
	  OSPRuntime.loadTranslatorTool = false;
	  OSPRuntime.loadDataTool = false;
	  OSPRuntime.loadFourierTool = false;
	  OSPRuntime.loadExportTool = false;
  }

	public void init() {
		super.init();
    ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/");      
    ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");      ResourceLoader.addSearchPath("users/ntnu/fkh/");      

    // With a parent frame the model is named "drawingFrame" and attached to it; otherwise both
    // name and holder are null.
    if(getParentFrame()!=null) {
      _model = new boatcrossriver("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new boatcrossriver(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
  	// Runs after either branch has set _simulation.
  	_simulation.initEmersion();
	}

  public void _reset() {
    _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }

  public void stop() {
    _model._onExit();
  }
  
}
