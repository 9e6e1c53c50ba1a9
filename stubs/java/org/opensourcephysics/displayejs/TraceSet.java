/*
 * Stand-in (stubs/) for the Open Source Physics TraceSet: one trace of points per element,
 * drawn as lines, each trace holding at most maximumPoints of its newest points.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class TraceSet implements Drawable {
  /** Each point is {x, y, 1 if joined to the point before it, else 0}. */
  private final List<Deque<double[]>> traces = new ArrayList<>();
  private int maximumPoints;
  private boolean noRepeat;

  public synchronized void setNumberOfTraces(int n) {
    while (traces.size() > n) traces.remove(traces.size() - 1);
    while (traces.size() < n) traces.add(new ArrayDeque<>());
  }

  /** 0 for no limit. */
  public void setMaximumPoints(int maximum) { maximumPoints = maximum; }

  /** Whether a point equal to the trace's last one is left out. */
  public void setNoRepeat(boolean noRepeat) { this.noRepeat = noRepeat; }

  /** Adds a point to trace i, joined to the one before it or starting a new piece. */
  public synchronized void addPoint(int i, double x, double y, boolean connected) {
    Deque<double[]> trace = traces.get(i);
    double[] last = trace.peekLast();
    if (noRepeat && last != null && last[0] == x && last[1] == y) return;
    trace.addLast(new double[] { x, y, connected ? 1 : 0 });
    if (maximumPoints > 0 && trace.size() > maximumPoints) trace.removeFirst();
  }

  /** The points of trace i, oldest first. */
  public synchronized List<double[]> getPoints(int i) { return new ArrayList<>(traces.get(i)); }

  public synchronized void clear() {
    for (Deque<double[]> trace : traces) trace.clear();
  }

  public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(Color.BLACK);
    for (Deque<double[]> trace : traces) {
      Path2D.Double path = new Path2D.Double();
      for (double[] point : trace) {
        if (point[2] == 1 && path.getCurrentPoint() != null) path.lineTo(point[0], point[1]);
        else path.moveTo(point[0], point[1]);
      }
      g.draw(panel.getTransform().createTransformedShape(path));
    }
  }
}
