package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveElement;

/**
 * Stand-in for the OSP drawing library: a panel that draws elements in world units. The user
 * drags enabled elements with the mouse.
 */
public class DrawingPanel2D extends JPanel {
  public double xmin, xmax = 1, ymin, ymax = 1;
  public boolean square, autoscaleX;
  public final List<InteractiveElement> elements = new ArrayList<>();
  // The margins around the drawn area, in pixels
  protected int left, right, top, bottom;
  private InteractiveElement grabbed;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent event) {
        grabbed = null;
        for (InteractiveElement element : elements) {
          if (element.enabled && element.visible && element.contains(DrawingPanel2D.this, event.getX(), event.getY())) grabbed = element;
        }
      }

      public void mouseDragged(MouseEvent event) {
        if (grabbed == null) return;
        grabbed.x = xWorld(event.getX());
        grabbed.y = yWorld(event.getY());
        if (grabbed.action != null) grabbed.action.run();
        repaint();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  // Pixels per world unit; a square panel takes the smaller for both axes
  public double scaleX() { return square ? Math.min(fitX(), fitY()) : fitX(); }

  public double scaleY() { return square ? Math.min(fitX(), fitY()) : fitY(); }

  private double fitX() { return (getWidth() - left - right) / (xmax - xmin); }

  private double fitY() { return (getHeight() - top - bottom) / (ymax - ymin); }

  public int xPix(double x) { return (int) Math.round((left + getWidth() - right) / 2.0 + scaleX() * (x - (xmin + xmax) / 2)); }

  public int yPix(double y) { return (int) Math.round((top + getHeight() - bottom) / 2.0 - scaleY() * (y - (ymin + ymax) / 2)); }

  public double xWorld(int px) { return (xmin + xmax) / 2 + (px - (left + getWidth() - right) / 2.0) / scaleX(); }

  public double yWorld(int py) { return (ymin + ymax) / 2 - (py - (top + getHeight() - bottom) / 2.0) / scaleY(); }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (autoscaleX) {
      double[] range = { Double.MAX_VALUE, -Double.MAX_VALUE };
      for (InteractiveElement element : elements) if (element.visible) element.extent(range);
      if (range[0] < range[1]) {
        xmin = range[0];
        xmax = range[1];
      }
    }
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveElement element : elements) if (element.visible) element.draw(this, g2);
    g2.dispose();
  }
}
