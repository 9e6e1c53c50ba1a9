/*
 * Stand-in (stubs/) for the Open Source Physics DrawingPanel2D: a JPanel that draws its elements
 * in world coordinates, y upwards, and lets the mouse drag those enabled for it.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  private final List<Drawable> drawables = new CopyOnWriteArrayList<>();
  private double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  private boolean square;
  private Element grabbed;

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        grabbed = null;
        for (int i = drawables.size() - 1; grabbed == null && i >= 0; i--) grabbed = drawables.get(i).grab(DrawingPanel2D.this, e.getPoint());
      }

      public void mouseDragged(MouseEvent e) {
        if (grabbed == null) return;
        try {
          Point2D world = getTransform().inverseTransform(e.getPoint(), null);
          grabbed.dragTo(world.getX(), world.getY());
        } catch (NoninvertibleTransformException exc) {
          return; // the panel has no size yet
        }
        repaint();
      }

      public void mouseReleased(MouseEvent e) { grabbed = null; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public void setMinimumX(double x) { minimumX = x; }
  public void setMaximumX(double x) { maximumX = x; }
  public void setMinimumY(double y) { minimumY = y; }
  public void setMaximumY(double y) { maximumY = y; }

  /** One scale for both axes. */
  public void setSquare(boolean square) { this.square = square; }

  /** From world coordinates to the panel's pixels: the world range fills the panel, centred. */
  public AffineTransform getTransform() {
    double scaleX = getWidth() / (maximumX - minimumX);
    double scaleY = getHeight() / (maximumY - minimumY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    AffineTransform transform = AffineTransform.getTranslateInstance(getWidth() / 2.0, getHeight() / 2.0);
    transform.scale(scaleX, -scaleY);
    transform.translate(-(minimumX + maximumX) / 2, -(minimumY + maximumY) / 2);
    return transform;
  }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g2);
  }
}
