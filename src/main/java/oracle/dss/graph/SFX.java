/*
 * Gradient direction helpers for the graph's special effects.
 */
package oracle.dss.graph;

public class SFX
{
  // Pairs the linear directions 1-2, 3-4, 5-6 and 7-8; radial and unknown constants stay as they
  // are.
  public static int _calcReversedGradientDirection(int iDirection)
  {
    if (iDirection < 1 || iDirection > 8)
      return iDirection;
    return iDirection % 2 == 1 ? iDirection + 1 : iDirection - 1;
  }
}
