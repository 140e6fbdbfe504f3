package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Stand-in for the EJS runtime: a drawing panel with a title, axis titles and x tick labels
 */
public class ControlPlottingPanel extends ControlDrawingPanel {
  public ControlPlottingPanel() { super(new PlottingPanel2D()); }

  protected void set(String property, Object value) {
    PlottingPanel2D plot = (PlottingPanel2D) panel;
    switch (property) {
      case "title": plot.title = (String) value; break;
      case "titleX": plot.titleX = (String) value; break;
      case "titleY": plot.titleY = (String) value; break;
      case "xFormat": plot.xFormat = new DecimalFormat((String) value); break;
      default: super.set(property, value);
    }
  }
}
