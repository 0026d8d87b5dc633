package zentavan;

import java.awt.Color;

/** Aggregates a pair of colors for use as a single entity.
 *  
 */
public class ColorPair
  {
  /**
   * Both colours stay null when the no-argument constructor is used.
   */
  public Color foreground = null;
  public Color background = null;

  public ColorPair()
    {
    }
  
  public ColorPair(Color foreground, Color background)
    {
    this.foreground = foreground;
    this.background = background;
    }
  }
