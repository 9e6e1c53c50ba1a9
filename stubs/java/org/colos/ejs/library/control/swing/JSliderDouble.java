/*
 * Stand-in (stubs/) for the EJS runtime's JSliderDouble: a JSlider over a range of doubles that
 * shows its value in a titled border, in the format given.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private double minimum = 0;
  private double maximum = 1;
  private double value;
  private boolean placing;
  private DecimalFormat format;
  private final TitledBorder border = BorderFactory.createTitledBorder("");

  public JSliderDouble() {
    super(0, STEPS, 0);
    setBorder(border);
  }

  public double getDoubleValue() { return value; }

  public void setDoubleValue(double value) {
    this.value = value;
    place();
  }

  public void setDoubleMinimum(double minimum) {
    this.minimum = minimum;
    place();
  }

  public void setDoubleMaximum(double maximum) {
    this.maximum = maximum;
    place();
  }

  /** A DecimalFormat pattern such as "v=0.00". */
  public void setFormat(String pattern) {
    format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    showValue();
  }

  /** Moves the knob to the value, which keeps its exact double. */
  private void place() {
    placing = true;
    setValue(maximum == minimum ? 0 : (int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    placing = false;
    showValue();
  }

  /** A move of the knob by the user sets the value. */
  @Override protected void fireStateChanged() {
    if (!placing) value = minimum + getValue() * (maximum - minimum) / STEPS;
    showValue();
    super.fireStateChanged();
  }

  private void showValue() {
    if (format == null) return;
    border.setTitle(format.format(value));
    repaint();
  }
}
