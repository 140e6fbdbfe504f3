package users.ehu.jma.waves.doppler_pkg;

import javax.swing.Timer;

/**
 * A EJS Simulation object: plays, pauses and steps the model, and keeps its view up to date
 */

public class dopplerSimulation {
  private doppler _model;
  // Steps the model every frame while playing
  private Timer _timer = new Timer(40, e -> step());

  public dopplerSimulation(doppler _model) {
    this._model = _model;
  }

  public Object getModel() { return _model; }

  public boolean isPlaying() { return _timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  public void play() { _timer.start(); }

  public void pause() { _timer.stop(); }

  public void step() {
    _model._step();
    updateAfterModelAction();
  }

  // The second action of every element: brings the view up to date with the model
  public void updateAfterModelAction() { _model._view.update(); }

  // Every value back to its default, and the view's reset
  public void reset() {
    pause();
    _model._resetModel();
    _model._view.reset();
  }
} // End of dopplerSimulation class
