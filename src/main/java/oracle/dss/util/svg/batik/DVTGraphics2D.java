/*
 * A Graphics2D that paints nothing: each fill, stroke and text it is given is recorded as a Path
 * in page coordinates with the paint in force, a Color as it is and a Batik gradient as a
 * GradientObj. Images record nothing. Copies made by create() record into the same list.
 */
package oracle.dss.util.svg.batik;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.presutil.GradientObj;
import oracle.dss.presutil.GradientStopObj;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Path;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.ext.awt.MultipleGradientPaint;
import org.apache.batik.ext.awt.g2d.AbstractGraphics2D;
import org.apache.batik.ext.awt.g2d.GraphicContext;

public class DVTGraphics2D extends AbstractGraphics2D
{
  // Direction constants by the gradient vector's angle on the page, in steps of 45 degrees
  // clockwise from left-to-right (y grows downwards).
  private static final int[] DIRECTIONS_BY_ANGLE = {1, 5, 3, 7, 2, 6, 4, 8};

  // Answers font metrics, as a recorder has no font system of its own.
  private static final Graphics2D SCRATCH_GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

  private List<DrawableObject> m_drawables;

  public DVTGraphics2D()
  {
    super(true);
    gc = new GraphicContext();
    m_drawables = new ArrayList<>();
  }

  private DVTGraphics2D(DVTGraphics2D graphics)
  {
    super(graphics);
    m_drawables = graphics.m_drawables;
  }

  public List<DrawableObject> getDrawables()
  {
    return m_drawables;
  }

  public void fill(Shape shape)
  {
    AffineTransform transform = getTransform();
    Paint paint = getPaint();
    GradientObj gradient = null;
    if (paint instanceof MultipleGradientPaint)
    {
      MultipleGradientPaint gradientPaint = (MultipleGradientPaint)paint;
      int iDirection = 9;
      if (paint instanceof LinearGradientPaint)
      {
        LinearGradientPaint linear = (LinearGradientPaint)paint;
        Point2D vector = new Point2D.Double(linear.getEndPoint().getX() - linear.getStartPoint().getX(),
                                            linear.getEndPoint().getY() - linear.getStartPoint().getY());
        vector = transform.deltaTransform(linear.getTransform().deltaTransform(vector, null), null);
        iDirection = DIRECTIONS_BY_ANGLE[Math.floorMod(Math.round(Math.atan2(vector.getY(), vector.getX()) / (Math.PI / 4)), 8)];
      }
      float[] fractions = gradientPaint.getFractions();
      Color[] colors = gradientPaint.getColors();
      List<GradientStopObj> stops = new ArrayList<>();
      // Each fraction goes through its shortest decimal, so that an offset of 0.3 stays 0.3.
      for (int iStop = 0; iStop < fractions.length; iStop++)
        stops.add(new GradientStopObj(Double.parseDouble(Float.toString(fractions[iStop])), colors[iStop]));
      gradient = new GradientObj(iDirection, stops);
    }
    Color color = paint instanceof Color ? (Color)paint : null;
    m_drawables.add(new Path(transform.createTransformedShape(shape), color, gradient));
  }

  public void draw(Shape shape)
  {
    fill(getStroke().createStrokedShape(shape));
  }

  public void drawString(String sText, float fX, float fY)
  {
    drawGlyphVector(getFont().createGlyphVector(getFontRenderContext(), sText), fX, fY);
  }

  public void drawString(AttributedCharacterIterator iterator, float fX, float fY)
  {
    fill(new TextLayout(iterator, getFontRenderContext()).getOutline(AffineTransform.getTranslateInstance(fX, fY)));
  }

  public Graphics create()
  {
    return new DVTGraphics2D(this);
  }

  // With no device, Batik paints what needs an offscreen buffer (group opacity, filters) as an
  // image, which records nothing.
  public GraphicsConfiguration getDeviceConfiguration()
  {
    return null;
  }

  public FontMetrics getFontMetrics(java.awt.Font font)
  {
    return SCRATCH_GRAPHICS.getFontMetrics(font);
  }

  public boolean drawImage(Image image, int iX, int iY, ImageObserver observer)
  {
    return true;
  }

  public boolean drawImage(Image image, int iX, int iY, int iWidth, int iHeight, ImageObserver observer)
  {
    return true;
  }

  public void drawRenderedImage(RenderedImage image, AffineTransform transform)
  {
  }

  public void drawRenderableImage(RenderableImage image, AffineTransform transform)
  {
  }

  public void setXORMode(Color color)
  {
  }

  public void copyArea(int iX, int iY, int iWidth, int iHeight, int iDX, int iDY)
  {
  }

  public void dispose()
  {
  }
}
