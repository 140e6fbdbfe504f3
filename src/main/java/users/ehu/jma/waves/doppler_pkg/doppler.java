package users.ehu.jma.waves.doppler_pkg;

/**
 * A EJS Model object: a source that moves along y = 0 and emits a front every period T, in a
 * wind, and a detector that records when each front reaches it
 */

public class doppler {
  public dopplerView _view;
  public dopplerSimulation _simulation;

  // The number of fronts shown; front k is in slot k mod n
  public int n, nDetected, nEmitted;
  public double c, T, v, Vx, Vy, x, y, ux, uy, t, xmin, xmax, ymin, ymax, dt;
  // Centre, diameter and its growth of each front, and the times of its emission and detection
  public double[] x0, y0, d, vd, tDetected, tEmitted;
  public boolean[] bDetected;
  public String yaxis;

  public static void main(String[] args) {
    new doppler();
  }

  // The simulation first: the view reads the model from it
  public doppler() {
    _simulation = new dopplerSimulation(this);
    new dopplerView(_simulation, null, null);
  }

  // Every variable to its default value
  public void _resetModel() {
    n = 10;
    c = 340;
    T = 1;
    v = 170;
    Vx = 0;
    Vy = 0;
    x = 3000;
    y = 1000;
    ux = 0;
    uy = 0;
    dt = 0.05;
    xmin = -2000;
    xmax = 8000;
    ymin = -3000;
    ymax = 3000;
    yaxis = "emit    detect";
    _restart();
  }

  // Starts the run over from t = 0 with the current values: no fronts and no marks
  private void _restart() {
    t = 0;
    nEmitted = 0;
    nDetected = 0;
    x0 = new double[n];
    y0 = new double[n];
    d = new double[n];
    vd = new double[n];
    tDetected = new double[n];
    tEmitted = new double[n];
    bDetected = new boolean[n];
    _emit();
  }

  // Emits the fronts due by t, each as it is at t: from the source's position at its emission,
  // drifted with the wind and grown since
  private void _emit() {
    double te = nEmitted == 0 ? 0 : tEmitted[(nEmitted - 1) % n] + T;
    for (; T > 0 && te <= t + 1e-9; te += T) {
      int k = nEmitted++ % n;
      tEmitted[k] = te;
      x0[k] = v * te + Vx * (t - te);
      y0[k] = Vy * (t - te);
      vd[k] = 2 * c;
      d[k] = vd[k] * (t - te);
      bDetected[k] = false;
    }
  }

  // How far the point (px, py) is outside front k
  private double _outside(int k, double px, double py) {
    return Math.hypot(px - x0[k], py - y0[k]) - d[k] / 2;
  }

  // One step of dt: the fronts grow and drift and the detector moves; a front that reaches the
  // detector records the time within the step at which it crossed it
  public void _step() {
    for (int k = 0; k < n; k++) {
      if (vd[k] == 0) continue;
      double before = _outside(k, x, y);
      x0[k] += Vx * dt;
      y0[k] += Vy * dt;
      d[k] += vd[k] * dt;
      double after = _outside(k, x + ux * dt, y + uy * dt);
      if (bDetected[k] || before <= 0 || after > 0) continue;
      tDetected[k] = t + dt * before / (before - after);
      bDetected[k] = true;
      nDetected++;
    }
    x += ux * dt;
    y += uy * dt;
    t += dt;
    _emit();
  }

  // The source's x at time t
  public double _method_for_Source_x() { return v * t; }

  // A new velocity starts the run over
  public void _method_for_c_action() { _restart(); }

  public void _method_for_v_action() { _restart(); }

  public void _method_for_ux_action() { _restart(); }

  public void _method_for_uy_action() { _restart(); }

  public void _method_for_Vx_action() { _restart(); }

  public void _method_for_Vy_action() { _restart(); }

  public void _method_for_startButton_actionOn() { _simulation.play(); }

  public void _method_for_startButton_actionOff() { _simulation.pause(); }

  public void _method_for_stepButton_action() { _simulation.step(); }

  // t = 0 with the current values, to select initial conditions
  public void _method_for_initButton_action() {
    _simulation.pause();
    _restart();
  }

  public void _method_for_resetButton_action() { _simulation.reset(); }

  public void _onExit() { _simulation.pause(); }
} // End of doppler class
