package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

/**
 * Stand-in for the EJS runtime: a particle, an ellipse of sizex by sizey centred on x, y.
 * Dragging it sets its x and y variables.
 */
public class ControlParticle extends ControlElement {
  protected final InteractiveElement element;

  public ControlParticle() { this(new InteractiveParticle()); }

  protected ControlParticle(InteractiveElement element) {
    this.element = element;
    // Each drag step runs action in this stub; in EJS, action runs on release and dragaction while
    // dragging, which this stub lacks.
    element.action = () -> userChange("action", "x", element.x, "y", element.y);
  }

  public Object getObject() { return element; }

  protected void set(String property, Object value) {
    switch (property) {
      case "x": element.x = num(value); break;
      case "y": element.y = num(value); break;
      case "sizex": element.sizex = num(value); break;
      case "sizey": element.sizey = num(value); break;
      case "color": element.color = color(value); break;
      case "secondaryColor": element.secondaryColor = color(value); break;
      case "enabled": element.enabled = bool(value); break;
      case "visible": element.visible = bool(value); break;
      case "style": element.style = (String) value; break;
      case "stroke": element.stroke = (float) num(value); break;
      default: super.set(property, value);
    }
  }
}
