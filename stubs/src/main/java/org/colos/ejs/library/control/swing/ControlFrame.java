package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS runtime: a window. Closing it runs onExit, then ends the program when exit
 * is true.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();

  public ControlFrame() {
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        run("onExit");
        if ("true".equals(props.get("exit"))) System.exit(0);
        frame.dispose();
      }
    });
  }

  public Object getObject() { return frame; }

  protected void set(String property, Object value) {
    if (property.equals("title")) frame.setTitle((String) value);
    // Shown once the elements created with it are in
    else if (property.equals("visible")) SwingUtilities.invokeLater(() -> frame.setVisible(bool(value)));
    else super.set(property, value);
  }
}
