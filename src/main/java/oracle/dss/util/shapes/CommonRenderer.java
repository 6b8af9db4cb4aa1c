/*
 * Draws DrawableObjects to one output: an image, XML or another target.
 */
package oracle.dss.util.shapes;

public interface CommonRenderer
{
  public void drawShape(DrawableObject drawObject);
}
