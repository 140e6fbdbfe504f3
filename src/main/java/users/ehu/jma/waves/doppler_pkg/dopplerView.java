/*
 * Builds and drives the Swing window of a Doppler-effect simulation, and keeps a table of named
 * variables in step with the public fields of the doppler model. The constructor links view and
 * model both ways and builds the element tree on the event dispatch thread. It then registers one
 * listener per variable. Values move both ways through that table: read(String) copies an entry
 * into the matching model field, and propagateValues() copies model fields back into the table. A
 * per-variable flag decides whether propagateValues may overwrite an entry; blockVariable clears
 * it, and read or reset sets it again. reset() restores the fixed look of every element and
 * reopens all variables before handing over to the superclass.
 */
package users.ehu.jma.waves.doppler_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * A EJS Simulation View object
 */

@SuppressWarnings("all")
class dopplerView extends EjsControl implements View {
  /**
   * Simulation that owns this view; propagateValues asks it for its playing and paused state on
   * every call.
   */
  private dopplerSimulation _simulation;
  /**
   * Model whose public fields read(String) writes and propagateValues reads; the constructor takes
   * it from the simulation and gives it a back reference to this view.
   */
  private doppler _model;

  /**
   * Widget fields are filled from getObject() as createControl builds each element, so they stay
   * null until createControl has run. Their indentation mirrors the parent chain: Top sits in the
   * centre and Bottom in the south of the Main frame.
   */
  public Component Main;
    public JPanel Top;
      public JPanel Up;
        public DrawingPanel2D Space;
          /**
           * Set of n circles centred at x0, y0 and sized by d in both directions; it is created
           * disabled, and Detector is the only element of Space left enabled for the mouse.
           */
          public ElementSet Waves;
          public InteractiveParticle Source;
          public InteractiveParticle Detector;
      public JPanel Down;
        public PlottingPanel2D Times;
          /**
           * EmissionTimes and DetectionTimes each hold n vertical segments placed at the times in
           * tEmitted and tDetected; a detection segment shows only where bDetected is true.
           */
          public ElementSet EmissionTimes;
          public ElementSet DetectionTimes;
          /**
           * Horizontal arrow from the origin whose length is bound to t, marking the current time
           * on the Times plot.
           */
          public InteractiveArrow Time;
    public JPanel Bottom;
      public JPanel Cursors;
        /**
         * The seven fields in Cursors and the three number fields in Buttons are each bound,
         * through their variable property, to the table entry of the same name.
         */
        public JTextField c;
        public JTextField v;
        public JTextField T;
        public JTextField x;
        public JTextField y;
        public JTextField ux;
        public JTextField uy;
      public JPanel Buttons;
        public JTextField Vx;
        public JTextField Vy;
        public JTextField dt;
        /**
         * startButton shows one of two images depending on _isPaused and calls a different model
         * method in each state; stepButton, initButton and resetButton each call one model method.
         */
        public JButton startButton;
        public JButton stepButton;
        public JButton initButton;
        public JButton resetButton;

  // Whether each variable may be overwritten with the model's value
  private boolean __n_canBeChanged__ = true;
  /**
   * Each flag starts true, so the first propagateValues copies every model value into the table;
   * blockVariable clears it, and read(String) or reset() sets it again.
   */
  private boolean __x0_canBeChanged__ = true;
  private boolean __y0_canBeChanged__ = true;
  private boolean __d_canBeChanged__ = true;
  private boolean __vd_canBeChanged__ = true;
  private boolean __c_canBeChanged__ = true;
  private boolean __T_canBeChanged__ = true;
  private boolean __v_canBeChanged__ = true;
  private boolean __Vx_canBeChanged__ = true;
  private boolean __Vy_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __ux_canBeChanged__ = true;
  private boolean __uy_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __nDetected_canBeChanged__ = true;
  private boolean __nEmitted_canBeChanged__ = true;
  private boolean __tDetected_canBeChanged__ = true;
  private boolean __tEmitted_canBeChanged__ = true;
  private boolean __bDetected_canBeChanged__ = true;
  private boolean __yaxis_canBeChanged__ = true;

  /**
   * Constructor
   *
   */
  public dopplerView(dopplerSimulation _simulation, String _interfaceName, Frame _frame) {
    // The superclass receives the simulation, interface name and frame before any local setup
    // runs.
    super(_simulation,_interfaceName,_frame);
    this._simulation = _simulation;
    // The cast requires the simulation's model to be a doppler instance; any other model type
    // fails here with a ClassCastException.
    _model = (doppler) _simulation.getModel();
    // The back link is set before _resetModel and before any element exists, so model code reached
    // from here finds the view but not yet its widgets.
    _model._view = this;
    // Registering both objects under these names gives the action strings written in createControl
    // as _model calls a named target to resolve against.
    addTarget("_simulation",_simulation); // Add the simulation as a target
    addTarget("_model",_model); // Add also model as a target to listen to events
    // The model is reset to its starting values before initialize() and before the first update(),
    // so the table is first filled from fresh model state.
    _model._resetModel();
    initialize();

    // Disable update while setup
    setUpdateSimulation(false);

    // When the jnlp.codebase property is missing or not a valid URL, the URL constructor throws
    // and the codebase is simply left unset.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) { /* ignored */ }
    
    // Update the table before the elements are created
    update();
    
    // Create all elements of the view using swing
    if (SwingUtilities.isEventDispatchThread()){
       // Already on the event dispatch thread, so the Swing elements are built directly.
       createControl();
    }
    else {
       // From any other thread the build is handed to the event dispatch thread and this thread
       // waits for it. As a result, the update() that follows never runs before the elements
       // exist.
       try { 
         SwingUtilities.invokeAndWait(new Runnable() {
           public void run() { createControl();
         } } );  
       }
       catch(InvocationTargetException exc) { exc.printStackTrace(); } 
       catch(InterruptedException exc) { exc.printStackTrace(); }     
    } 

    addElementsMenuEntries();

    // Update the table into the elements
    update();

    // Re enable update
    setUpdateSimulation(true);
    
    // Define all listeners for interface objects
    addListener("n","apply(\"n\")");
    // Like the n listener before it, each listener maps a variable name to an apply call on that
    // same name; one is registered for every variable that has a flag, twenty-six in all.
    addListener("x0","apply(\"x0\")");
    addListener("y0","apply(\"y0\")");
    addListener("d","apply(\"d\")");
    addListener("vd","apply(\"vd\")");
    addListener("c","apply(\"c\")");
    addListener("T","apply(\"T\")");
    addListener("v","apply(\"v\")");
    addListener("Vx","apply(\"Vx\")");
    addListener("Vy","apply(\"Vy\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("ux","apply(\"ux\")");
    addListener("uy","apply(\"uy\")");
    addListener("t","apply(\"t\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("dt","apply(\"dt\")");
    addListener("nDetected","apply(\"nDetected\")");
    addListener("nEmitted","apply(\"nEmitted\")");
    addListener("tDetected","apply(\"tDetected\")");
    addListener("tEmitted","apply(\"tEmitted\")");
    addListener("bDetected","apply(\"bDetected\")");
    // Listeners are added only after updating has been re-enabled, so the two update() calls above
    // run with no listener in place.
    addListener("yaxis","apply(\"yaxis\")");
  }

  /**
   * Does nothing; in this class, values reach the model only one named variable at a time through
   * read(String).
   */
  public void read() { }

  /**
   * Reads the value with a given variable name
   *
   * @param varname The variable name
   */
  public void read(String varname) {
    // Scalar case: the table value replaces the model field and the flag is set true again, so a
    // blocked variable resumes receiving model values from propagateValues. Each test is a
    // separate if, so a name that matches no variable changes nothing.
    if ("n".equals(varname)) {
     _model.n = getInt("n");
     __n_canBeChanged__ = true;
    }
    
    // Array case: elements are copied into the model's existing array, up to the shorter of the
    // two lengths, rather than replacing the array. A table array of 5 values against a model
    // array of 3 sets _size_ to 3, so values 4 and 5 are dropped. With 2 values against 3, only
    // indices 0 and 1 change and index 2 keeps its old value.
    if ("x0".equals(varname)) {
     double _x0_temp[] = (double[]) getValue("x0").getObject();
     int _ijk_,_size_ = _x0_temp.length;
     if (_size_>_model.x0.length) _size_ = _model.x0.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.x0[_ijk_] = _x0_temp[_ijk_];
     __x0_canBeChanged__ = true;
    }
    
    if ("y0".equals(varname)) {
     double _y0_temp[] = (double[]) getValue("y0").getObject();
     int _ijk_,_size_ = _y0_temp.length;
     if (_size_>_model.y0.length) _size_ = _model.y0.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.y0[_ijk_] = _y0_temp[_ijk_];
     __y0_canBeChanged__ = true;
    }
    
    // d and vd use the same bounded copy; d also sets both the width and height of each circle in
    // Waves.
    if ("d".equals(varname)) {
     double _d_temp[] = (double[]) getValue("d").getObject();
     int _ijk_,_size_ = _d_temp.length;
     if (_size_>_model.d.length) _size_ = _model.d.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.d[_ijk_] = _d_temp[_ijk_];
     __d_canBeChanged__ = true;
    }
    
    if ("vd".equals(varname)) {
     double _vd_temp[] = (double[]) getValue("vd").getObject();
     int _ijk_,_size_ = _vd_temp.length;
     if (_size_>_model.vd.length) _size_ = _model.vd.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.vd[_ijk_] = _vd_temp[_ijk_];
     __vd_canBeChanged__ = true;
    }
    
    // c, like v, ux, uy, Vx and Vy, is also edited through a number field that calls a model
    // method as its action.
    if ("c".equals(varname)) {
     _model.c = getDouble("c");
     __c_canBeChanged__ = true;
    }
    
    if ("T".equals(varname)) {
     _model.T = getDouble("T");
     __T_canBeChanged__ = true;
    }
    
    if ("v".equals(varname)) {
     _model.v = getDouble("v");
     __v_canBeChanged__ = true;
    }
    
    if ("Vx".equals(varname)) {
     _model.Vx = getDouble("Vx");
     __Vx_canBeChanged__ = true;
    }
    
    if ("Vy".equals(varname)) {
     _model.Vy = getDouble("Vy");
     __Vy_canBeChanged__ = true;
    }
    
    // x and y feed both the Detector position and their own number fields in Cursors.
    if ("x".equals(varname)) {
     _model.x = getDouble("x");
     __x_canBeChanged__ = true;
    }
    
    if ("y".equals(varname)) {
     _model.y = getDouble("y");
     __y_canBeChanged__ = true;
    }
    
    if ("ux".equals(varname)) {
     _model.ux = getDouble("ux");
     __ux_canBeChanged__ = true;
    }
    
    if ("uy".equals(varname)) {
     _model.uy = getDouble("uy");
     __uy_canBeChanged__ = true;
    }
    
    // t is read back like any other scalar; on the Times plot it sets the length of the Time
    // arrow.
    if ("t".equals(varname)) {
     _model.t = getDouble("t");
     __t_canBeChanged__ = true;
    }
    
    // The four limits alone set the visible range of Space, whose autoscaling is off in both
    // directions.
    if ("xmin".equals(varname)) {
     _model.xmin = getDouble("xmin");
     __xmin_canBeChanged__ = true;
    }
    
    if ("xmax".equals(varname)) {
     _model.xmax = getDouble("xmax");
     __xmax_canBeChanged__ = true;
    }
    
    if ("ymin".equals(varname)) {
     _model.ymin = getDouble("ymin");
     __ymin_canBeChanged__ = true;
    }
    
    if ("ymax".equals(varname)) {
     _model.ymax = getDouble("ymax");
     __ymax_canBeChanged__ = true;
    }
    
    if ("dt".equals(varname)) {
     _model.dt = getDouble("dt");
     __dt_canBeChanged__ = true;
    }
    
    // nDetected and nEmitted are integers and are read with getInt rather than getDouble.
    if ("nDetected".equals(varname)) {
     _model.nDetected = getInt("nDetected");
     __nDetected_canBeChanged__ = true;
    }
    
    if ("nEmitted".equals(varname)) {
     _model.nEmitted = getInt("nEmitted");
     __nEmitted_canBeChanged__ = true;
    }
    
    if ("tDetected".equals(varname)) {
     double _tDetected_temp[] = (double[]) getValue("tDetected").getObject();
     int _ijk_,_size_ = _tDetected_temp.length;
     if (_size_>_model.tDetected.length) _size_ = _model.tDetected.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.tDetected[_ijk_] = _tDetected_temp[_ijk_];
     __tDetected_canBeChanged__ = true;
    }
    
    if ("tEmitted".equals(varname)) {
     double _tEmitted_temp[] = (double[]) getValue("tEmitted").getObject();
     int _ijk_,_size_ = _tEmitted_temp.length;
     if (_size_>_model.tEmitted.length) _size_ = _model.tEmitted.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.tEmitted[_ijk_] = _tEmitted_temp[_ijk_];
     __tEmitted_canBeChanged__ = true;
    }
    
    // bDetected uses the same bounded copy as the double arrays, on a boolean array; its entries
    // control which detection segments are visible.
    if ("bDetected".equals(varname)) {
     boolean _bDetected_temp[] = (boolean[]) getValue("bDetected").getObject();
     int _ijk_,_size_ = _bDetected_temp.length;
     if (_size_>_model.bDetected.length) _size_ = _model.bDetected.length;
     for (_ijk_=0;_ijk_<_size_;_ijk_++)  _model.bDetected[_ijk_] = _bDetected_temp[_ijk_];
     __bDetected_canBeChanged__ = true;
    }
    
    // yaxis is a String and is assigned directly; the Times plot uses it for its y title and its y
    // number format.
    if ("yaxis".equals(varname)) {
     _model.yaxis = getString("yaxis");
     __yaxis_canBeChanged__ = true;
    }
    
  }


  /**
   * Propagates value holders' values onto parameters linked to them
   *
   */
  public void propagateValues() {
    // The play and pause states are pushed on every call with no flag, since they come from the
    // simulation rather than the model; startButton's state follows _isPaused.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    
    // Every other variable is pushed only while its flag is true. A variable cleared by
    // blockVariable keeps its table value until read(String) or reset() sets the flag again.
    if (__n_canBeChanged__) {
      setValue("n",_model.n);
    }
    
    
    if (__x0_canBeChanged__) {
      setValue("x0",_model.x0);
    }
    
    
    if (__y0_canBeChanged__) {
      setValue("y0",_model.y0);
    }
    
    
    if (__d_canBeChanged__) {
      setValue("d",_model.d);
    }
    
    
    if (__vd_canBeChanged__) {
      setValue("vd",_model.vd);
    }
    
    
    if (__c_canBeChanged__) {
      setValue("c",_model.c);
    }
    
    
    if (__T_canBeChanged__) {
      setValue("T",_model.T);
    }
    
    
    if (__v_canBeChanged__) {
      setValue("v",_model.v);
    }
    
    
    if (__Vx_canBeChanged__) {
      setValue("Vx",_model.Vx);
    }
    
    
    if (__Vy_canBeChanged__) {
      setValue("Vy",_model.Vy);
    }
    
    
    if (__x_canBeChanged__) {
      setValue("x",_model.x);
    }
    
    
    if (__y_canBeChanged__) {
      setValue("y",_model.y);
    }
    
    
    if (__ux_canBeChanged__) {
      setValue("ux",_model.ux);
    }
    
    
    if (__uy_canBeChanged__) {
      setValue("uy",_model.uy);
    }
    
    
    if (__t_canBeChanged__) {
      setValue("t",_model.t);
    }
    
    
    if (__xmin_canBeChanged__) {
      setValue("xmin",_model.xmin);
    }
    
    
    if (__xmax_canBeChanged__) {
      setValue("xmax",_model.xmax);
    }
    
    
    if (__ymin_canBeChanged__) {
      setValue("ymin",_model.ymin);
    }
    
    
    if (__ymax_canBeChanged__) {
      setValue("ymax",_model.ymax);
    }
    
    
    if (__dt_canBeChanged__) {
      setValue("dt",_model.dt);
    }
    
    
    if (__nDetected_canBeChanged__) {
      setValue("nDetected",_model.nDetected);
    }
    
    
    if (__nEmitted_canBeChanged__) {
      setValue("nEmitted",_model.nEmitted);
    }
    
    
    if (__tDetected_canBeChanged__) {
      setValue("tDetected",_model.tDetected);
    }
    
    
    if (__tEmitted_canBeChanged__) {
      setValue("tEmitted",_model.tEmitted);
    }
    
    
    if (__bDetected_canBeChanged__) {
      setValue("bDetected",_model.bDetected);
    }
    
    
    // yaxis is the last block; each block tests only its own flag, so their order has no effect on
    // the result.
    if (__yaxis_canBeChanged__) {
      setValue("yaxis",_model.yaxis);
    }
    
    
  }

   
  /**
   * Block the update in a variable
   *
   * @param varname  The variable name
   */
  public void blockVariable(String varname) {
        
    // Only clears the flag; the table value and the model field are left as they are. Names that
    // match no variable are ignored, and blocking a variable twice has the same effect as blocking
    // it once.
    if ("n".equals(varname)) {
      __n_canBeChanged__ = false;
    }
    
    
    if ("x0".equals(varname)) {
      __x0_canBeChanged__ = false;
    }
    
    
    if ("y0".equals(varname)) {
      __y0_canBeChanged__ = false;
    }
    
    
    if ("d".equals(varname)) {
      __d_canBeChanged__ = false;
    }
    
    
    if ("vd".equals(varname)) {
      __vd_canBeChanged__ = false;
    }
    
    
    if ("c".equals(varname)) {
      __c_canBeChanged__ = false;
    }
    
    
    if ("T".equals(varname)) {
      __T_canBeChanged__ = false;
    }
    
    
    if ("v".equals(varname)) {
      __v_canBeChanged__ = false;
    }
    
    
    if ("Vx".equals(varname)) {
      __Vx_canBeChanged__ = false;
    }
    
    
    if ("Vy".equals(varname)) {
      __Vy_canBeChanged__ = false;
    }
    
    
    if ("x".equals(varname)) {
      __x_canBeChanged__ = false;
    }
    
    
    if ("y".equals(varname)) {
      __y_canBeChanged__ = false;
    }
    
    
    if ("ux".equals(varname)) {
      __ux_canBeChanged__ = false;
    }
    
    
    if ("uy".equals(varname)) {
      __uy_canBeChanged__ = false;
    }
    
    
    if ("t".equals(varname)) {
      __t_canBeChanged__ = false;
    }
    
    
    if ("xmin".equals(varname)) {
      __xmin_canBeChanged__ = false;
    }
    
    
    if ("xmax".equals(varname)) {
      __xmax_canBeChanged__ = false;
    }
    
    
    if ("ymin".equals(varname)) {
      __ymin_canBeChanged__ = false;
    }
    
    
    if ("ymax".equals(varname)) {
      __ymax_canBeChanged__ = false;
    }
    
    
    if ("dt".equals(varname)) {
      __dt_canBeChanged__ = false;
    }
    
    
    if ("nDetected".equals(varname)) {
      __nDetected_canBeChanged__ = false;
    }
    
    
    if ("nEmitted".equals(varname)) {
      __nEmitted_canBeChanged__ = false;
    }
    
    
    if ("tDetected".equals(varname)) {
      __tDetected_canBeChanged__ = false;
    }
    
    
    if ("tEmitted".equals(varname)) {
      __tEmitted_canBeChanged__ = false;
    }
    
    
    if ("bDetected".equals(varname)) {
      __bDetected_canBeChanged__ = false;
    }
    
    
    if ("yaxis".equals(varname)) {
      __yaxis_canBeChanged__ = false;
    }
    
    
  }

  /**
   * Creates the elements of the view
   */
  private void createControl() {
    //
    // Create elements, set properties and adds them to the element tree
    //

    // Create element TOP_SECRET_
    addElement(new ControlFrame(),"_TOP_SECRET_")
      .setProperty("waitForReset", "true")
      .setProperty("visible", "false")
      .setProperty("background", "green")
      .setProperty("size", "100,100");

    // Create element Main
    Main = (Component) addElement(new ControlFrame(),"Main")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("exit", "true")
      .setProperty("onExit", "_model._onExit()")
      .setProperty("waitForReset", "true")
      .setProperty("title", "Doppler effect")
      .setProperty("layout", "border")
      .setProperty("visible", "true")
      .setProperty("size", "640,480")
      .getObject();

    // Create element Top
    Top = (JPanel) addElement(new ControlPanel(),"Top")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "Main")
      .setProperty("layout", "vbox")
      .getObject();

    // Create element Up
    Up = (JPanel) addElement(new ControlPanel(),"Up")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Top")
      .setProperty("layout", "border")
      .setProperty("size", "0,400")
      .getObject();

    // Create element Space
    Space = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"Space")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "Up")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumX", "xmin")
      .setProperty("maximumX", "xmax")
      .setProperty("minimumY", "ymin")
      .setProperty("maximumY", "ymax")
      .setProperty("square", "true")
      .setProperty("background", "white")
      .setProperty("tooltip", "Use the mouse to move the detector")
      .getObject();

    // Create element Waves
    Waves = (ElementSet) addElement(new ControlParticleSet(),"Waves")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Space")
      .setProperty("elementnumber", "n")
      .setProperty("x", "x0")
      .setProperty("y", "y0")
      .setProperty("sizex", "d")
      .setProperty("sizey", "d")
      .setProperty("enabled", "false")
      .setProperty("style", "CIRCLE")
      .setProperty("secondaryColor", "blue")
      .setProperty("color", "NULL")
      .getObject();

    // Create element Source
    Source = (InteractiveParticle) addElement(new ControlParticle(),"Source")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Space")
      .setProperty("x", "%_model._method_for_Source_x()%")
      .setProperty("y", "0")
      .setProperty("sizex", "200")
      .setProperty("sizey", "200")
      .setProperty("enabled", "false")
      .setProperty("secondaryColor", "red")
      .setProperty("color", "red")
      .getObject();

    // Create element Detector
    Detector = (InteractiveParticle) addElement(new ControlParticle(),"Detector")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Space")
      .setProperty("x", "x")
      .setProperty("y", "y")
      .setProperty("sizex", "300")
      .setProperty("sizey", "300")
      .setProperty("enabled", "true")
      .setProperty("secondaryColor", "0,128,0,255")
      .setProperty("color", "0,128,0,255")
      .getObject();

    // Create element Down
    Down = (JPanel) addElement(new ControlPanel(),"Down")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Top")
      .setProperty("layout", "border")
      .setProperty("size", "0,200")
      .getObject();

    // Create element Times
    Times = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"Times")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "Down")
      .setProperty("autoscaleX", "true")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumY", "-1.25")
      .setProperty("maximumY", "1.25")
      .setProperty("title", "Emissions and detections")
      .setProperty("axesType", "Cartesian2")
      .setProperty("titleX", "t")
      .setProperty("titleY", "%yaxis%")
      .setProperty("majorTicksY", "false")
      .setProperty("xFormat", "t = 0.###")
      .setProperty("yFormat", "%yaxis%")
      .setProperty("background", "240,240,240,255")
      .setProperty("tooltip", "Times at which emissions and detections happen")
      .getObject();

    // Create element EmissionTimes
    EmissionTimes = (ElementSet) addElement(new ControlArrowSet(),"EmissionTimes")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Times")
      .setProperty("elementnumber", "n")
      .setProperty("x", "tEmitted")
      .setProperty("y", "-1.0")
      .setProperty("sizex", "0")
      .setProperty("sizey", ".75")
      .setProperty("enabled", "false")
      .setProperty("style", "SEGMENT")
      .setProperty("color", "red")
      .setProperty("stroke", "3")
      .getObject();

    // Create element DetectionTimes
    DetectionTimes = (ElementSet) addElement(new ControlArrowSet(),"DetectionTimes")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Times")
      .setProperty("elementnumber", "n")
      .setProperty("x", "tDetected")
      .setProperty("y", ".25")
      .setProperty("sizex", "0")
      .setProperty("sizey", ".75")
      .setProperty("visible", "bDetected")
      .setProperty("enabled", "false")
      .setProperty("style", "SEGMENT")
      .setProperty("color", "0,128,0,255")
      .setProperty("stroke", "3")
      .getObject();

    // Create element Time
    Time = (InteractiveArrow) addElement(new ControlArrow(),"Time")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Times")
      .setProperty("x", "0")
      .setProperty("y", "0")
      .setProperty("sizex", "t")
      .setProperty("sizey", "0")
      .setProperty("enabled", "false")
      .setProperty("color", "blue")
      .getObject();

    // Create element Bottom
    Bottom = (JPanel) addElement(new ControlPanel(),"Bottom")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "south")
      .setProperty("parent", "Main")
      .setProperty("layout", "border")
      .setProperty("borderType", "LOWERED_ETCHED")
      .getObject();

    // Create element Cursors
    Cursors = (JPanel) addElement(new ControlPanel(),"Cursors")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "north")
      .setProperty("parent", "Bottom")
      .setProperty("layout", "grid:1,7,0,0")
      .getObject();

    // Create element c
    c = (JTextField) addElement(new ControlParsedNumberField(),"c")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "c")
      .setProperty("format", "c = 0.##")
      .setProperty("action", "_model._method_for_c_action()")
      .setProperty("foreground", "blue")
      .setProperty("tooltip", "Sound speed")
      .getObject();

    // Create element v
    v = (JTextField) addElement(new ControlParsedNumberField(),"v")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "v")
      .setProperty("format", "v = 0.##")
      .setProperty("action", "_model._method_for_v_action()")
      .setProperty("foreground", "red")
      .setProperty("tooltip", "Source velocity")
      .getObject();

    // Create element T
    T = (JTextField) addElement(new ControlParsedNumberField(),"T")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "T")
      .setProperty("format", "T = 0.##")
      .setProperty("tooltip", "Period (in the source system)")
      .getObject();

    // Create element x
    x = (JTextField) addElement(new ControlParsedNumberField(),"x")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "x")
      .setProperty("format", "x = 0.##")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "x coordinate of the detector")
      .getObject();

    // Create element y
    y = (JTextField) addElement(new ControlParsedNumberField(),"y")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "y")
      .setProperty("format", "y = 0.##")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "y coordinate of the detector")
      .getObject();

    // Create element ux
    ux = (JTextField) addElement(new ControlParsedNumberField(),"ux")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "ux")
      .setProperty("format", "dx/dt = 0.##")
      .setProperty("action", "_model._method_for_ux_action()")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "x component of the detector velocity")
      .getObject();

    // Create element uy
    uy = (JTextField) addElement(new ControlParsedNumberField(),"uy")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Cursors")
      .setProperty("variable", "uy")
      .setProperty("format", "dy/dt = 0.##")
      .setProperty("action", "_model._method_for_uy_action()")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "y component of the detector velocity")
      .getObject();

    // Create element Buttons
    Buttons = (JPanel) addElement(new ControlPanel(),"Buttons")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("position", "center")
      .setProperty("parent", "Bottom")
      .setProperty("layout", "grid:1,6,0,0")
      .getObject();

    // Create element Vx
    Vx = (JTextField) addElement(new ControlParsedNumberField(),"Vx")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("variable", "Vx")
      .setProperty("format", "Vx = 0.##")
      .setProperty("action", "_model._method_for_Vx_action()")
      .setProperty("foreground", "magenta")
      .setProperty("tooltip", "x component of the wind velocity")
      .getObject();

    // Create element Vy
    Vy = (JTextField) addElement(new ControlParsedNumberField(),"Vy")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("variable", "Vy")
      .setProperty("format", "Vy = 0.##")
      .setProperty("action", "_model._method_for_Vy_action()")
      .setProperty("foreground", "magenta")
      .setProperty("tooltip", "y component of the wind velocity")
      .getObject();

    // Create element dt
    dt = (JTextField) addElement(new ControlParsedNumberField(),"dt")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("variable", "dt")
      .setProperty("format", "$\\Delta$t = 0.###")
      .setProperty("tooltip", "Animation step length")
      .getObject();

    // Create element startButton
    startButton = (JButton) addElement(new ControlTwoStateButton(),"startButton")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("variable", "_isPaused")
      .setProperty("tooltip", "Start and stop the simulation.")
      .setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("actionOn", "_model._method_for_startButton_actionOn()")
      .setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")
      .setProperty("actionOff", "_model._method_for_startButton_actionOff()")
      .getObject();

    // Create element stepButton
    stepButton = (JButton) addElement(new ControlButton(),"stepButton")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif")
      .setProperty("action", "_model._method_for_stepButton_action()")
      .setProperty("tooltip", "Step the simulation.")
      .getObject();

    // Create element initButton
    initButton = (JButton) addElement(new ControlButton(),"initButton")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/initial.gif")
      .setProperty("mnemonic", "i")
      .setProperty("action", "_model._method_for_initButton_action()")
      .setProperty("tooltip", "Set t = 0 and select initial conditions")
      .getObject();

    // Create element resetButton
    resetButton = (JButton) addElement(new ControlButton(),"resetButton")
      .setProperty("_ejs_SecondAction_", "updateAfterModelAction()")
      .setProperty("parent", "Buttons")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
      .setProperty("mnemonic", "h")
      .setProperty("action", "_model._method_for_resetButton_action()")
      .setProperty("tooltip", "Reset initial settings")
      .getObject();
  } // End of the createControl method

  /**
   * Resets the user interface and simulation
   *
   */
  public void reset() {
    // Re-applies only the constant properties set in createControl. Bound properties, parents,
    // positions, layouts and actions are not repeated, so their values come back from the model
    // through propagateValues once the flags below are open.
    getElement("Main")
      .setProperty("title", "Doppler effect")
      .setProperty("visible", "true");
    // Top gets no property back here, so it is only looked up; Cursors and Buttons below are
    // treated the same way.
    getElement("Top");
    // Keeps the 400 against 200 height split between the Up and Down panels inside Top's vertical
    // box.
    getElement("Up")
      .setProperty("size", "0,400");
    // The x and y limits are bound to xmin, xmax, ymin and ymax and are not reset here; with
    // autoscaling off and square on, those bounds decide what part of Space is shown.
    getElement("Space")
      .setProperty("autoscaleX", "false")
      .setProperty("autoscaleY", "false")
      .setProperty("square", "true")
      .setProperty("background", "white")
      .setProperty("tooltip", "Use the mouse to move the detector");
    // Only the look of the wave circles is restored; their number n, centres x0 and y0, and sizes
    // d are bound and come from the model.
    getElement("Waves")
      .setProperty("enabled", "false")
      .setProperty("style", "CIRCLE")
      .setProperty("secondaryColor", "blue")
      .setProperty("color", "NULL");
    // Source keeps y at 0, while its x comes from _model._method_for_Source_x() and is not set
    // again here.
    getElement("Source")
      .setProperty("y", "0")
      .setProperty("sizex", "200")
      .setProperty("sizey", "200")
      .setProperty("enabled", "false")
      .setProperty("secondaryColor", "red")
      .setProperty("color", "red");
    // Detector stays enabled so the mouse can move it, as its tooltip says; its x and y are bound
    // to the model and not reset.
    getElement("Detector")
      .setProperty("sizex", "300")
      .setProperty("sizey", "300")
      .setProperty("enabled", "true")
      .setProperty("secondaryColor", "0,128,0,255")
      .setProperty("color", "0,128,0,255");
    getElement("Down")
      .setProperty("size", "0,200");
    // The fixed y range of -1.25 to 1.25 holds both segment bands drawn by EmissionTimes and
    // DetectionTimes. The y title and y format are bound to yaxis and are not reset.
    getElement("Times")
      .setProperty("autoscaleX", "true")
      .setProperty("autoscaleY", "false")
      .setProperty("minimumY", "-1.25")
      .setProperty("maximumY", "1.25")
      .setProperty("title", "Emissions and detections")
      .setProperty("axesType", "Cartesian2")
      .setProperty("majorTicksY", "false")
      .setProperty("xFormat", "t = 0.###")
      .setProperty("background", "240,240,240,255")
      .setProperty("tooltip", "Times at which emissions and detections happen");
    // Emission segments start at y = -1.0 and rise 0.75, covering -1.0 to -0.25 below the time
    // axis.
    getElement("EmissionTimes")
      .setProperty("y", "-1.0")
      .setProperty("sizex", "0")
      .setProperty("sizey", ".75")
      .setProperty("enabled", "false")
      .setProperty("style", "SEGMENT")
      .setProperty("color", "red")
      .setProperty("stroke", "3");
    // Detection segments start at y = 0.25 and rise 0.75, covering 0.25 to 1.0. The two bands
    // therefore sit symmetrically about the Time arrow at y = 0, with a gap of 0.5 between them.
    // Per-segment visibility stays bound to bDetected.
    getElement("DetectionTimes")
      .setProperty("y", ".25")
      .setProperty("sizex", "0")
      .setProperty("sizey", ".75")
      .setProperty("enabled", "false")
      .setProperty("style", "SEGMENT")
      .setProperty("color", "0,128,0,255")
      .setProperty("stroke", "3");
    // The Time arrow keeps its origin at (0, 0) and zero height; only its length, bound to t,
    // changes over time.
    getElement("Time")
      .setProperty("x", "0")
      .setProperty("y", "0")
      .setProperty("sizey", "0")
      .setProperty("enabled", "false")
      .setProperty("color", "blue");
    // Bottom gets back only its border; its position and layout are not reapplied.
    getElement("Bottom")
      .setProperty("borderType", "LOWERED_ETCHED");
    getElement("Cursors");
    // Number fields get back their format, colour and tooltip; their variable bindings and action
    // methods are not set here.
    getElement("c")
      .setProperty("format", "c = 0.##")
      .setProperty("foreground", "blue")
      .setProperty("tooltip", "Sound speed");
    getElement("v")
      .setProperty("format", "v = 0.##")
      .setProperty("foreground", "red")
      .setProperty("tooltip", "Source velocity");
    getElement("T")
      .setProperty("format", "T = 0.##")
      .setProperty("tooltip", "Period (in the source system)");
    getElement("x")
      .setProperty("format", "x = 0.##")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "x coordinate of the detector");
    getElement("y")
      .setProperty("format", "y = 0.##")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "y coordinate of the detector");
    getElement("ux")
      .setProperty("format", "dx/dt = 0.##")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "x component of the detector velocity");
    getElement("uy")
      .setProperty("format", "dy/dt = 0.##")
      .setProperty("foreground", "0,128,0,255")
      .setProperty("tooltip", "y component of the detector velocity");
    getElement("Buttons");
    getElement("Vx")
      .setProperty("format", "Vx = 0.##")
      .setProperty("foreground", "magenta")
      .setProperty("tooltip", "x component of the wind velocity");
    getElement("Vy")
      .setProperty("format", "Vy = 0.##")
      .setProperty("foreground", "magenta")
      .setProperty("tooltip", "y component of the wind velocity");
    // The dt field shows three decimals, one more than the other number fields, behind a
    // dollar-delimited Delta label.
    getElement("dt")
      .setProperty("format", "$\\Delta$t = 0.###")
      .setProperty("tooltip", "Animation step length");
    // startButton's two images and tooltip are restored; which image shows depends on _isPaused,
    // which propagateValues pushes on every call.
    getElement("startButton")
      .setProperty("tooltip", "Start and stop the simulation.")
      .setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("stepButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif")
      .setProperty("tooltip", "Step the simulation.");
    // initButton and resetButton keep their keyboard mnemonics, i and h.
    getElement("initButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/initial.gif")
      .setProperty("mnemonic", "i")
      .setProperty("tooltip", "Set t = 0 and select initial conditions");
    getElement("resetButton")
      .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
      .setProperty("mnemonic", "h")
      .setProperty("tooltip", "Reset initial settings");
    
    // Allow variables to be overriden when reloading
    __n_canBeChanged__ = true;
    // Every flag is set true again, one for each flag field, so no variable stays blocked after a
    // reset.
    __x0_canBeChanged__ = true;
    __y0_canBeChanged__ = true;
    __d_canBeChanged__ = true;
    __vd_canBeChanged__ = true;
    __c_canBeChanged__ = true;
    __T_canBeChanged__ = true;
    __v_canBeChanged__ = true;
    __Vx_canBeChanged__ = true;
    __Vy_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __ux_canBeChanged__ = true;
    __uy_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __nDetected_canBeChanged__ = true;
    __nEmitted_canBeChanged__ = true;
    __tDetected_canBeChanged__ = true;
    __tEmitted_canBeChanged__ = true;
    __bDetected_canBeChanged__ = true;
    __yaxis_canBeChanged__ = true;
    // The superclass reset runs last, after every flag is open, so any propagateValues it triggers
    // copies all model values.
    super.reset();
  }
  
} // End of dopplerView class
