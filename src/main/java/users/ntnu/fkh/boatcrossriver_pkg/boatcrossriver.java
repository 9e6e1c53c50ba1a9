package users.ntnu.fkh.boatcrossriver_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.Euler;
import org.opensourcephysics.tools.ResourceLoader;

public class boatcrossriver extends Model
{

  public boatcrossriverSimulation _simulation = null;
  public boatcrossriverView _view = null;
  public boatcrossriver _model = this;

  /** HTML pages registered for each class */
  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap;

	// ------------------------------------------------------------
	// Static methods
	// ------------------------------------------------------------

	/** Main method to launch this Model as an application */

	public static void main(String[] args) 
	{
    if(!_common_initialization(args)) {
      // In launcher mode the method returns instead of exiting, so the host JVM keeps running.
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
		new boatcrossriver(args);      
	}

	/** Returns the main drawing frame of a new Model as a component */

	public static JComponent getModelPane(String[] args, JFrame holder)
	{
		if(!_common_initialization(args)) return null;
// Built under the name "drawingFrame" so that the same component can be looked up in the view.
		return (JComponent) new boatcrossriver("drawingFrame",holder,null,null,args,true)._getView().getComponent("drawingFrame");
	}

  public static boolean _common_initialization(String[] args) {
    String decorations = null;
    boolean useDecorations = true;
    if(args!=null)
    for(int i=0; i<args.length; i++) {
      if(args[i].equals("-_lookAndFeel")) decorations = args[++i];
      else if(args[i].equals("-_decorateWindows")) useDecorations = true;
      else if(args[i].equals("-_doNotDecorateWindows")) useDecorations = false;
    }
    if(decorations!=null) OSPRuntime.setLookAndFeel(useDecorations,decorations);
    
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    // Uses the library path when running inside EJS
    boolean display = false;
    try {
      // The osp_ejs property is set only when running inside EJS.
      if(System.getProperty("osp_ejs")!=null) {
        display=true;
        Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
      }
    } catch(Exception exc) {
      display=false;
    }
    try {
      // A missing or non-numeric "screen" property throws, is ignored, and leaves the default
      // screen.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));        
    } catch(Exception exc) {
    }

    if(!display) Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");

    return true;
    
  }

	/** Default constructor */

	public boatcrossriver() 
	{ 
		this(null,null,null,null,null,false);
	}

	/** Constructor used to launch the Model as an application */

	public boatcrossriver(String[] args) 
	{ 
		this(null,null,null,null,args,true);
	}
	
	/** General constructor */


 public boatcrossriver(String simName,Frame holder,URL codebase,LauncherApplet applet,String[] args,boolean fullscreen)
  {
		this.__theArguments=args;
		this.__theApplet=applet;
		NumberFormat defNF = NumberFormat.getInstance();
		if(defNF instanceof DecimalFormat) {
		  java.text.DecimalFormatSymbols decimalSymbols = ((DecimalFormat) defNF).getDecimalFormatSymbols();
		  decimalSymbols.setDecimalSeparator('.');      
		}
		this._simulation=new boatcrossriverSimulation(this,simName,holder,codebase,fullscreen);
		this._view=(boatcrossriverView)this._simulation.getView();
		this._simulation.processArguments(args);
  }
  


	/** Reads the translation files for the Model */
  static {
    __translatorUtil = new TranslatorResourceUtil("users.ntnu.fkh.boatcrossriver_pkg.boatcrossriver");
    __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();
  }

  /** Adds HTML info to a class */
  public static void _addHtmlPageInfo(String name, String language, String htmlFile, String shortDescription) {
    // Find the main key
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(name);
    if(pages==null) {
      pages = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(name,pages);
    }
    // A language with no LocaleItem is skipped, but the empty set for the name is still
    // registered.
    LocaleItem item = LocaleItem.getLocaleItem(language);
    if(item!=null) pages.add(new HtmlPageInfo(item,htmlFile,shortDescription));
  }

  /** Returns information about the classes */
  public static HtmlPageInfo _getHtmlPageClassInfo(String name, LocaleItem item) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(name);
    if(pages==null) return null;
    // Try to find a description for this item
    HtmlPageInfo defaultHtmlPageInfo = null; // Take the default as default
    // An exact locale match wins at once. Otherwise the default-locale page is returned, or null
    // if there is none.
    for(HtmlPageInfo info : pages) {
      if(info.getLocaleItem().isDefaultItem()) defaultHtmlPageInfo = info;
      if(info.getLocaleItem().equals(item)) return info;
    }
    return defaultHtmlPageInfo;
  }
  
  public HtmlPageInfo _getHtmlPageInfo(String name, LocaleItem item) {
    return _getHtmlPageClassInfo(name,item);
  }

  /** Gets the ejs Model resource to build this Model */
	public static String _getEjsModel() {
	return "/users/ntnu/fkh/boatcrossriver.ejs";
	}

	/** Gets the ejs Model directory from a class name */
	public static String _getModelDirectory() {
	return "users/ntnu/fkh/";
	}

	/** Gets the preferred applet size for this Model */
	public static Dimension _getEjsAppletDimension() {
	return new Dimension(677,408); 
	}

  /** Gets the compile resources for this Model */
  public static Set<String> _getEjsResources() {
    return new HashSet<String>();
  }

  // ------------------------------------------------------------
  // Implementation class
  // ------------------------------------------------------------

  public Set<String> _getClassEjsResources() { return _getEjsResources(); }

  public String _getClassEjsModel() { return _getEjsModel(); }

  public String _getClassModelDirectory() { return _getModelDirectory(); }

  public View _getView() { return this._view; }

  public Simulation _getSimulation()
  {
	  return this._simulation;
  }

  /** Return the preferred of "display" steps per drawing step */
  public int _getPreferredStepsPerDisplay() { return 1; }

// ---------------------------------------------------------
// Sets variables to their initial values 
// ---------------------------------------------------------
 public void  _resetModel() 
{
  _isEnabled_initialization1 = true;
  _isEnabled_evolution1 = true;
  _isEnabled_constraints1 = true;
	this.t = 0; 
	this.dt = 0.05; 
	this.range = 200; 
	// Derived values are recomputed from range here, in dependency order. With range=200: x in
	// [-200,200], y in [-100,100], size=2.5, h=80, vr=40, v≈66.7, d=12.5.
	this.xmin = -range; 
	this.xmax = range; 
	this.ymin = -range/2; 
	this.ymax = range/2; 
	this.size = range/80; 
	this.pi = 3.1415926535897932384626433832795; 
	this.stroke = 2; 
	this.npt = 300; 
	this.nr = 12; 
	// The slab array must be allocated before dx and before the initialization page fills it.
	rx = new double[nr];
	this.dx = (xmax-xmin)/(nr-1); 
	this.vr = xmax/5; 
	this.h = ymax*0.8; 
	this.n = 5; 
	this.d = size*5; 
	x = new double[n];
	y = new double[n];
	for(int tmpIndx=0;tmpIndx<n;tmpIndx++) {
		y[tmpIndx] = -h;
	}
	c = new double[n];
	for(int tmpIndx=0;tmpIndx<n;tmpIndx++) {
		// Every boat starts heading straight across (pi/2). This matches vx=0 and vy=v.
		c[tmpIndx] = pi/2;
	}
	this.v = xmax/3; 
	vx = new double[n];
	vy = new double[n];
	for(int tmpIndx=0;tmpIndx<n;tmpIndx++) {
		vy[tmpIndx] = v;
	}
	vc = new double[n];
	for(int tmpIndx=0;tmpIndx<n;tmpIndx++) {
		vc[tmpIndx] = 0;
	}
	vx2 = new double[n];
	vy2 = new double[n];
	for(int tmpIndx=0;tmpIndx<n;tmpIndx++) {
		vy2[tmpIndx] = v;
	}
	this.wb = size; 
	this.hb = 5*size; 
	this.id = 0; 
	this.moving = 0; 
	this.xi = xmin/2; 
	this.showv = false; 
      // Must come after the arrays are allocated, because the integrator sizes its state from rx,
      // x and y.
      this._ODEi_evolution1= new _ODE_evolution1();
} 

public void _initializeSolvers() {
    for (EJSODE solver: _privateOdesList.values()) solver.initializeSolver();
}
 public void  _initializeModel() 
{
  if(_isEnabled_initialization1) this._initialization1(); 
_initializeSolvers();
} 

 public void  _resetSolvers() 
{
this._ODEi_evolution1.resetSolver();
this._external.resetIC();
}

 public void  _stepModel() 
{
if(_isEnabled_evolution1) this._ODEi_evolution1.step();
} 

 public void  _updateModel() 
{
if(_isEnabled_constraints1) this._constraints1();
} 

 public void  _freeMemory() 
 {
this.rx = null;
this.x = null;
this.y = null;
this.c = null;
this.vx = null;
this.vy = null;
this.vc = null;
this.vx2 = null;
this.vy2 = null;
   this._ODEi_evolution1 = null;
   System.gc();
 }

protected Hashtable<String, EJSODE> _privateOdesList = new Hashtable<String, EJSODE>();

/** Returns the ODE associated to the given name */
public EJSODE _getODE(String name)
{
// Hashtable.get throws on a null name; that case is caught and reported as no ODE.
try { return _privateOdesList.get(name); }
catch(Exception exc) { return null; }
}

/** Returns the ODE event solver associated to the given name */
public ODEInterpolatorEventSolver _getEventSolver(String name) {
	// An unknown name makes get return null. The resulting exception is caught, and null is
	// returned.
	try { return _privateOdesList.get(name).getEventSolver(); }
	catch(Exception exc) { return null; }
}  

/** Sets the solver class associated with the given name */
public void _setSolverClass(String name, Class<?> solverClass) {
	try { _privateOdesList.get(name).setSolverClass(solverClass); }
	catch(Exception exc) { System.err.println("There is no ODE with this name "+name); }
}

/* EXTERNAL LEVEL 1 Start */ 
 public String _externalInitCommand(String data) { 
    return null; 
 } 
 public void _externalSetValues(boolean readAll,ExternalApp externalApp) {  }

 public void _externalGetValues(boolean writeAll,ExternalApp externalApp) {  }
/* EXTERNAL LEVEL 1 End */ 
private ExternalAppsHandler _external = new ExternalAppsHandler(this); // EXTERNAL LEVEL 1

// ---------------------------------------------------------
// Public variables section
// ---------------------------------------------------------

 /** Defines the simulation time */
public double t = 0.0;
 /** Defines the simulation time step */
public double dt = 0.05;
 /** Defines  a general range */
public double range = 200;
 /** Defines ranges in x */
public double xmin = -range; 
 /** Defines ranges in x */
public double xmax = range; 
 /**  Defines ranges in y */
public double ymin = -range/2; 
 /** Defines ranges in y */
public double ymax = range/2; 
 /** Defines shape size */
public double size = range/80;
 /** Defines pi */
public double pi = 3.1415926535897932384626433832795;
 /** Defines stroke size */
public double stroke = 2;
 /** Defines buffer size */
public int npt = 300;
 /** Defines number of river slabs */
public int nr = 12;
 /** Defines river slab x */
public double rx[];
 /** Defines dx */
public double dx = (xmax-xmin)/(nr-1);
 /** Defines river velocity */
public double vr = xmax/5;
 /** Defines bank y */
public double h = ymax*0.8;
 /** Defines number of boats */
public int n = 5;
 /** Defines boat separation */
public double d = size*5;
 /** Defines x position */
public double x[];
 /** Defines y position */
public double y[];
 /** Defines orientation */
public double c[];
 /** Defines boat velocity */
public double v = xmax/3;
 /** Defines x velocity */
public double vx[];
 /** Defines y velocity */
public double vy[];
 /** Defines motion factor (1 moving, 0 stopped) */
public double vc[];
 /** Defines x velocity 2 */
public double vx2[];
 /** Defines y velocity 2 */
public double vy2[];
 /** Defines boat width */
public double wb = size;
 /** Defines boat height */
public double hb = 5*size;
 /** Defines selected boat */
public int id = 0;
 /** Defines moving state */
public double moving = 0;
 /** Defines counter of boats that reached the bank */
public int cnt;
 /** Defines initial x */
public double xi = xmin/2;
 /** Defines show velocities */
public boolean showv = false;
/* FIELDS LEVEL 1 Start */ 
private boolean _isEnabled_initialization1 = true; 
private boolean _isEnabled_evolution1 = true; 
private boolean _isEnabled_constraints1 = true; 
/* FIELDS LEVEL 1 End */ 
 /** Defines the Evol Page integrator */
private _ODE_evolution1 _ODEi_evolution1;
  /** Defines rounding offset used by dvalue */
/* */   double dv;

  public void _setPageEnabled(String pageName,boolean enabled) 
  {
    boolean found = false;
    if("Init Page".equals(pageName)) { found = true; _isEnabled_initialization1 = enabled; }
    // Toggling the evolution page also forces the solver to restart from the current state. Page
    // names must match exactly, and an unknown name only prints a warning.
    if("Evol Page".equals(pageName)) { found = true; _isEnabled_evolution1 = enabled; _resetSolvers(); }
    if("FixRel Page".equals(pageName)) { found = true; _isEnabled_constraints1 = enabled; }
    if(!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  } 

		public void _initialization1() 
    {
 // Begin Code inserted by user
    for(int i=0; i<nr; i++) rx[i]=xmin+i*dx;

    for(int i=0; i<n; i++) {
    x[i]=xi+(-2)*d+i*d;
    y[i]=-h;
    }
 // End Code inserted by user
        } // END OF METHOD _initialization1

 // ---------------------------------------------------------
 // Variable name: evolution1
 // ---------------------------------------------------------

   private class _ODE_evolution1 implements EJSODE {

      private ODESolverInterpolator __solver=null;
      private ODEInterpolatorEventSolver __eventSolver=null;
      private Class<?> __solverClass=null;
      private double[] __state=null;
      private double __currentTime;
      private boolean __ignoreErrors = false; // only 'true' if user decides so.
      private boolean __mustInitialize = true;  // flag for reinitializing the solver.
      private boolean __isEnabled = true;   // flag for enabling the integration.
      private boolean __mustReinitialize = true;    // flag for resetting the solver and recomputing the state vector
      private double _rx[],_x[],_y[];

      _ODE_evolution1() {
         __solverClass=Euler.class;
         __instantiateSolver();
         boatcrossriver.this._privateOdesList.put("Evol Page",this);
      }
      public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

      public void setSolverClass(Class<?> solverClass) {
         __solverClass = solverClass;
         __instantiateSolver();
      }

      private void __instantiateSolver() {
         // One slot per rx, x and y entry plus one for t. The _rx/_x/_y copies record the sizes so
         // that __arraysChanged can detect a resize.
         __state = new double[1+rx.length+x.length+y.length];
         _rx = new double[rx.length];
         _x = new double[x.length];
         _y = new double[y.length];
         __pushState();
         try {
            Class[] types = { ODE.class };
            Object[] args = { this };
            // The solver class is built reflectively through its constructor that takes an ODE. If
            // that fails, the trace is printed and __solver keeps its previous value.
            __solver = (ODESolverInterpolator) __solverClass.getDeclaredConstructor(types).newInstance(args);
         } catch(Exception exc) {
            exc.printStackTrace();
         }
         __eventSolver = new ODEInterpolatorEventSolver(__solver);
         __mustInitialize = true;
      }

      public void setEnabled(boolean _enabled) { __isEnabled = _enabled; }

      public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
      public double getInternalStepSize()         { return __eventSolver.getSolver().getInternalStepSize(); }

      public boolean isAccelerationIndependentOfVelocity() { return false; }

      /**
       * If an array was resized, the solver is rebuilt and this method runs again. After the
       * rebuild the lengths match, so the recursion ends after one level.
       */
      public void initializeSolver() {
         if(__arraysChanged()) {
            __instantiateSolver();
            initializeSolver(); // reinitialize the newly instantiated solver.
            return;
         }
         __pushState();
         __eventSolver.removeAllEvents();
         __eventSolver.initialize(dt);
         __eventSolver.setBestInterpolation(false);
         __eventSolver.setMaximumInternalSteps(10000);
         __eventSolver.setEstimateFirstStep(false);
         __eventSolver.setEnableExceptions(false);
         __eventSolver.setTolerances(1.0E-5,1.0E-5);

         __mustReinitialize = true;
         __mustInitialize = false;
      }

      /**
       * Syncs the model arrays into the solver state, laid out as [rx..., x..., y..., t]. Each
       * block is compared before it is copied, so any value changed from outside the solver (a
       * drag, a reset) sets __mustReinitialize and the next step restarts the solver from the new
       * state.
       */
      private void __pushState() {
         int i = 0;
         if(!__mustReinitialize) { int k = i; for(int j=0; j<rx.length; j++) if(__state[k++]!=rx[j]) { __mustReinitialize = true; break; } }
         System.arraycopy(rx,0,__state,i,rx.length); i += rx.length;

         if(!__mustReinitialize) { int k = i; for(int j=0; j<x.length; j++) if(__state[k++]!=x[j]) { __mustReinitialize = true; break; } }
         System.arraycopy(x,0,__state,i,x.length); i += x.length;

         if(!__mustReinitialize) { int k = i; for(int j=0; j<y.length; j++) if(__state[k++]!=y[j]) { __mustReinitialize = true; break; } }
         System.arraycopy(y,0,__state,i,y.length); i += y.length;

         // The time slot is compared too, so an external change of t also triggers a restart.
         if(__state[i]!=t) __mustReinitialize = true;
          __state[i++] = t;
      }

      /**
       * Only the lengths are compared. Changed values are caught by __pushState instead.
       */
      private boolean __arraysChanged() {
         if(rx.length!=_rx.length) return true;
         if(x.length!=_x.length) return true;
         if(y.length!=_y.length) return true;

         return false;
      }

      public void resetSolver() { __mustReinitialize = true; }

      /**
       * YES ignores all later errors, CANCEL pauses the simulation and NO just goes on. In every
       * case the solver is restarted from the model state.
       */
      private void __errorAction() {
         if(__ignoreErrors) return;
         System.err.println(__eventSolver.getErrorMessage());
         int result = JOptionPane.showConfirmDialog(boatcrossriver.this._view.getComponent(_simulation.getMainWindow()),
            Simulation.getEjsString("ODEError.Continue"), Simulation.getEjsString("Error"),
            JOptionPane.YES_NO_CANCEL_OPTION);
         if(result==JOptionPane.YES_OPTION)    __ignoreErrors = true;
         else if(result==JOptionPane.CANCEL_OPTION) _pause();
         __mustReinitialize = true;
      }

      public double step() {
         return __privateStep(false);
      }

      public double solverStep() {
         return __privateStep(true);
      }

      private double __privateStep(boolean step) {
         if(!__isEnabled) return 0;
         if(__mustInitialize) initializeSolver();
         if(__arraysChanged()) {
            __instantiateSolver();
            initializeSolver();
         }
         // Step size and tolerances are set again on every step so that a dt edited while running
         // takes effect at once.
         __eventSolver.setStepSize(dt);
         __eventSolver.setInternalStepSize(dt);
         __eventSolver.setMaximumInternalSteps(10000);
         __eventSolver.setTolerances(1.0E-5,1.0E-5);
         __pushState();
         if(__mustReinitialize) {
            __eventSolver.reinitialize();
            __mustReinitialize = false;
            if(__eventSolver.getErrorCode()!=0) __errorAction();
         }
         double ret;
         if(step) ret = __eventSolver.maxStep(); else ret = __eventSolver.step();
         {
            int i = 0;
            System.arraycopy(__state,i,rx,0,rx.length); i+=rx.length;
            System.arraycopy(__state,i,x,0,x.length); i+=x.length;
            System.arraycopy(__state,i,y,0,y.length); i+=y.length;
            t = __state[i++];
         }
         if(__eventSolver.getErrorCode()!=0) __errorAction();
         return ret;
      }

      public double[] getState() { return __state; }

      /**
       * Rates follow the state layout: river slabs move at vr; each boat moves at the river speed
       * plus its own heading velocity. The vc factor of 0 freezes a boat that has landed or not
       * started. With nr=12 and n=5 the vectors have 12+5+5+1 = 23 entries.
       */
      public void getRate(double[] _start, double[] _rate) {
         _rate[_rate.length-1] = 0.0;
         int j=0;
          System.arraycopy(_start,j,_rx,0,_rx.length); j+=_rx.length;
          System.arraycopy(_start,j,_x,0,_x.length); j+=_x.length;
          System.arraycopy(_start,j,_y,0,_y.length); j+=_y.length;
          __currentTime = _start[j++];
          j=0;
          for(int _i=0; _i<_rx.length; _i++) _rate[j++] = vr;
          for(int _i=0; _i<_x.length; _i++) _rate[j++] = (vr+vx[_i])*vc[_i];
          for(int _i=0; _i<_y.length; _i++) _rate[j++] = vy[_i]*vc[_i];
          _rate[j++] = 1.0; // t
      }
   } // END OF ODE evolution1

		public void _constraints1() 
    {
 // Begin Code inserted by user
           for(int i=0; i<nr; i++) {
               if(vr>0 && rx[i]>xmin+(i+1)*dx) rx[i]-=dx;
               else if(vr<0 && rx[i]<xmin+i*dx) rx[i]+=dx;
           }
           // A boat that reaches or passes the far bank at y=h is clamped there and stopped. Once all n boats
           // have landed, the crossing ends.
           if(moving==1) {
               cnt=0;
               for(int i=0; i<n; i++) {
                   if(y[i]>=h) {
                       y[i]=h; vc[i]=0;  cnt+=1;
                   }
               }
               if(cnt==n) moving=0;
           }
           if(showv) for(int i=0; i<n; i++) {
               // Ground velocity of each boat for display: river speed plus the boat's own x
               // velocity.
               vx2[i]=vr+vx[i];
               vy2[i]=vy[i];
           }
 // End Code inserted by user
        } // END OF METHOD _constraints1

 // ---------------------------------------------------------
 // Public methods
 // ----------------------------------------------------------

 public double dvalue(double d1){
           if(d1>0) dv=0.5;
           else if(d1<0) dv=-0.5;
           else dv=0;
               return ((int)(d1*100+dv))/100.;
     } // END OF METHOD dvalue
 public double _method_for_shape_sizeX(){
return  range*2; 
} // Custom method 


 public double _method_for_shape_sizeY(){
return  2*h; 
} // Custom method 


 public double _method_for_shapeSet_y(){
return h-size; 
} // Custom method 


 public double _method_for_shapeSet2_y(){
return -h+size; 
} // Custom method 


 public void _method_for_arrowSet_dragAction(){
// Takes the heading from the dragged arrow and rescales it to the fixed speed v, so dragging
// changes only the direction.
c[id]=Math.atan2(vy[id],vx[id]);
 vx[id]=v*Math.cos(c[id]);
 vy[id]=v*Math.sin(c[id]);
} 


 public boolean _method_for_traceSet_active(){
return moving>0; 
} // Custom method 


 public boolean _method_for_traceSet_connected(){
// The trace is joined only after the first step, so a restart does not link to the old trace.
return t>dt; 
} // Custom method 


 public double _method_for_arrow_x(){
return -vr/2; 
} // Custom method 


 public void _method_for_arrowSet2_dragAction(){
c[id]=Math.atan2(vy[id],vx[id]);
 vx[id]=v*Math.cos(c[id]);
 vy[id]=v*Math.sin(c[id]);
} 


 public double _method_for_shape2_y(){
return -h-size*5; 
} // Custom method 


 public void _method_for_shape2_dragAction(){
 // Re-running initialization places the boats again around the current xi.
 _initialize();
} 


 public void _method_for_playPauseButton_actionOn(){
 _play();
} 


 public void _method_for_playPauseButton_actionOff(){
 _pause();
} 


 public void _method_for_resetButton_action(){
 _reset();
} 


 public void _method_for_button_action(){
// Starts the crossing: all boats get motion factor 1 until _constraints1 stops them at the bank.
moving=1;
  for(int i=0; i<n; i++) vc[i]=1;
} 


 public void _method_for_buttoninit_action(){
_initialize();
} 


 public void _method_for_sliderv_dragaction(){
// Keeps each boat's heading c[i] and rescales its velocity components to the new speed v.
for(int i=0; i<n; i++) { 
vx[i]=v*Math.cos(c[i]);
 vy[i]=v*Math.sin(c[i]);
}
} 




}
