package org.colos.ejs.library.control.swing;

/**
 * Stand-in for the EJS runtime: a button bound to a boolean variable; true shows imageOn and a
 * click runs actionOn, false shows imageOff and a click runs actionOff
 */
public class ControlTwoStateButton extends ControlButton {
  private boolean on;

  protected String action() { return on ? "actionOn" : "actionOff"; }

  protected void set(String property, Object value) {
    if (property.equals("variable")) on = bool(value);
    else if (!property.startsWith("image")) {
      super.set(property, value);
      return;
    }
    button.setIcon(icon(props.get(on ? "imageOn" : "imageOff")));
  }
}
