package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the EJS runtime: a panel that draws elements in world units
 */
public class ControlDrawingPanel extends ControlElement {
  protected final DrawingPanel2D panel;

  public ControlDrawingPanel() { this(new DrawingPanel2D()); }

  protected ControlDrawingPanel(DrawingPanel2D panel) { this.panel = panel; }

  public Object getObject() { return panel; }

  /**
   * Only these properties act in this stub; the EJS panel also takes others, such as gutters,
   * which fall through here.
   */
  protected void set(String property, Object value) {
    switch (property) {
      case "minimumX": panel.xmin = num(value); break;
      case "maximumX": panel.xmax = num(value); break;
      case "minimumY": panel.ymin = num(value); break;
      case "maximumY": panel.ymax = num(value); break;
      case "square": panel.square = bool(value); break;
      case "autoscaleX": panel.autoscaleX = bool(value); break;
      default: super.set(property, value);
    }
  }
}
