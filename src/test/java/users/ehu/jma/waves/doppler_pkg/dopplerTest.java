/*
 * Drives the doppler model through its Swing view as a user would. Helpers run clicks, typed text
 * and key or mouse events on the event thread and wait for them to finish, so the asserts that
 * follow see the model and the view after the whole action. Buttons are pressed with doClick, and
 * fields are filled with setText followed by postActionEvent, so each change goes through the same
 * listeners a real click or Enter would. Tests that play the timer pause it again before they end.
 */
package users.ehu.jma.waves.doppler_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The jobs of the program, done through its window as a user would
 */
class dopplerTest {
  /**
   * JUnit Jupiter makes a new test instance for each test, so each test starts from its own fresh
   * model and window.
   */
  private final doppler _model = new doppler();
  private final dopplerView _view = _model._view;

  private interface Job { void run() throws Exception; }

  // On the event thread, where clicks and keys run
  private void edt(Job job) throws Exception {
    // Runnable cannot throw checked exceptions, so they are wrapped here. invokeAndWait then
    // rethrows anything thrown on the event thread, including a failed assert, as an
    // InvocationTargetException, which fails the test.
    SwingUtilities.invokeAndWait(() -> {
      try {
        job.run();
      } catch (Exception exc) {
        throw new RuntimeException(exc);
      }
    });
  }

  private void type(JTextField field, String text) throws Exception {
    edt(() -> {
      field.setText(text);
      // Fires the field's action listeners just as pressing Enter would.
      field.postActionEvent();
    });
  }

  private void steps(int count) throws Exception {
    edt(() -> { for (int i = 0; i < count; i++) _view.stepButton.doClick(0); });
  }

  /**
   * An ImageIcon built from a URL takes that URL's text as its description, so the end of the
   * string names the image file shown.
   */
  private String startIcon() { return ((ImageIcon) _view.startButton.getIcon()).getDescription(); }

  @Test
  void startShowsTheWindowWithFormattedFields() throws Exception {
    edt(() -> {
      JFrame main = (JFrame) _view.Main;
      assertEquals("Doppler effect", main.getTitle());
      assertTrue(main.isShowing() && _view.Space.isShowing() && _view.resetButton.isShowing());
      assertEquals("c = 340", _view.c.getText());
      assertEquals("\u0394t = 0.05", _view.dt.getText());
    });
  }

  @Test
  void startButtonPlaysAndPauses() throws Exception {
    edt(() -> _view.startButton.doClick(0));
    assertTrue(_model._simulation.isPlaying() && startIcon().endsWith("pause.gif"));
    // While playing, the 40 ms timer steps the model on the event thread, so 300 ms lets several
    // steps run and t becomes greater than 0.
    Thread.sleep(300);
    edt(() -> _view.startButton.doClick(0));
    assertTrue(_model._simulation.isPaused() && startIcon().endsWith("play.gif"));
    assertTrue(_model.t > 0);
  }

  @Test
  void stepButtonStepsOnce() throws Exception {
    steps(1);
    // One step from t = 0 gives t = dt = 0.05.
    assertEquals(_model.dt, _model.t, 1e-12);
    assertEquals(_model.t, _view.Time.sizex, 1e-12);
  }

  @Test
  void initButtonStartsOverWithTheCurrentValues() throws Exception {
    type(_view.ux, "100");
    steps(20);
    edt(() -> {
      // Starting the timer first checks that init also pauses a running simulation.
      _view.startButton.doClick(0);
      _view.initButton.doClick(0);
    });
    assertTrue(_model._simulation.isPaused());
    assertEquals(0, _model.t);
    // _restart emits only the front due at te = 0, because the next one is due at T = 1 > 0.
    assertEquals(1, _model.nEmitted);
    assertEquals(100, _model.ux);
    // Typing ux restarts the run. Then 20 steps of 0.05 s at 100 move the detector 100, from 3000
    // to 3100, and init keeps that x.
    assertEquals(3100, _model.x, 1e-9);
  }

  @Test
  void resetButtonRestoresTheDefaults() throws Exception {
    type(_view.c, "300");
    steps(5);
    edt(() -> _view.resetButton.doClick(0));
    assertEquals(340, _model.c);
    assertEquals(0, _model.t);
    assertEquals("c = 340", _view.c.getText());
  }

  @Test
  void fieldsSetTheirVariables() throws Exception {
    steps(10);
    // With the label and no action: the run goes on
    type(_view.T, "T = 2");
    assertEquals(2, _model.T);
    // T has no action, so the run is not restarted: 10 steps × 0.05 give t = 0.5.
    assertEquals(0.5, _model.t, 1e-9);
    // The number alone, with an action: the run starts over
    type(_view.v, "100");
    assertEquals(100, _model.v);
    assertEquals(0, _model.t);
    // Text that is not a number is ignored, so c keeps 340.
    type(_view.c, "fast");
    assertEquals(340, _model.c);
  }

  @Test
  void draggingTheDetectorMovesIt() throws Exception {
    edt(() -> {
      // Screen y grows downward, so dragging 30 pixels down lowers the world y below 1000.
      int px = _view.Space.xPix(_model.x), py = _view.Space.yPix(_model.y);
      _view.Space.dispatchEvent(new MouseEvent(_view.Space, MouseEvent.MOUSE_PRESSED, 0, 0, px, py, 1, false, MouseEvent.BUTTON1));
      _view.Space.dispatchEvent(new MouseEvent(_view.Space, MouseEvent.MOUSE_DRAGGED, 0, 0, px + 40, py + 30, 1, false, MouseEvent.BUTTON1));
      assertEquals(_view.Space.xWorld(px + 40), _model.x, 1e-9);
      assertEquals(_view.Space.yWorld(py + 30), _model.y, 1e-9);
      assertTrue(_model.y < 1000);
    });
  }

  // The time between the first two detections of a detector on the source's line
  private double period(double x, double ux, double Vx) throws Exception {
    type(_view.x, "" + x);
    type(_view.y, "0");
    type(_view.Vx, "" + Vx);
    type(_view.ux, "" + ux);
    // Typing ux last restarts the run at t = 0 with every value set. 140 steps cover 7 s, in which
    // fronts 0 and 1 sit in slots 0 and 1 with no reuse.
    steps(140);
    assertTrue(_view.DetectionTimes.elements.get(1).visible && !_view.DetectionTimes.elements.get(9).visible);
    return _model.tDetected[1] - _model.tDetected[0];
  }

  @Test
  void detectionsShowTheDopplerEffect() throws Exception {
    double c = 340, v = 170, T = 1, w = 50, u = 20;
    // With no wind and the detector ahead, the period is 1 × 170 / 340 = 0.5 s; behind, it is 510
    // / 340 = 1.5 s.
    assertEquals(T * (c - v) / c, period(1000, 0, 0), 0.01 * T * (c - v) / c);
    assertEquals(T * (c + v) / c, period(-1000, 0, 0), 0.01 * T * (c + v) / c);
    // With wind 50 and the detector moving at 20, ahead: (340 + 50 − 170) / (340 + 50 − 20) = 220
    // / 370 ≈ 0.595 s.
    assertEquals(T * (c + w - v) / (c + w - u), period(1000, u, w), 0.01 * T * (c + w - v) / (c + w - u));
    assertEquals(T * (c - w + v) / (c - w + u), period(-1000, u, w), 0.01 * T * (c - w + v) / (c - w + u));
    // At the time within the step at which the front crossed the detector
    assertEquals(1000 / (c - w + u), _model.tDetected[0], 1e-9);
  }

  @Test
  void theOldestSlotTakesTheNewestFront() throws Exception {
    type(_view.T, "0.1");
    steps(20);
    // With T = 0.1, the 20 steps reach t ≈ 1.0 and emit fronts 0 to 10. The 1e-9 margin in _emit
    // admits the last one despite rounding, and front 10 goes to slot 10 mod 10 = 0.
    assertEquals(11, _model.nEmitted);
    assertEquals(1.0, _model.tEmitted[0], 1e-9);
    assertEquals(0, _model.d[0], 1e-6);
    assertEquals(0.1, _model.tEmitted[1], 1e-9);
  }

  @Test
  void typingIsNotOverwrittenDuringARun() throws Exception {
    type(_view.ux, "100");
    String[] typed = new String[1];
    double[] x = new double[1];
    edt(() -> {
      _view.startButton.doClick(0);
      _view.x.setCaretPosition(_view.x.getText().length());
      // A typed key blocks the variable, so the running animation leaves the field's text as typed
      // while x keeps moving at ux = 100.
      _view.x.dispatchEvent(new KeyEvent(_view.x, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '5'));
      typed[0] = _view.x.getText();
      x[0] = _model.x;
    });
    Thread.sleep(300);
    edt(() -> {
      assertEquals(typed[0], _view.x.getText());
      assertTrue(_model.x > x[0]);
      _view.x.postActionEvent();
      // Enter parses the text with its four-character label removed and sets x to that number.
      assertEquals(Double.parseDouble(typed[0].substring(4)), _model.x, 1e-9);
      _view.startButton.doClick(0);
    });
  }
}
