/*
 * Transcodes small SVG documents to drawables, PNG and XML, and turns shapes into path strings.
 */
package oracle.dss.util.svg.batik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.List;

import javax.imageio.ImageIO;

import oracle.dss.util.renderers.MDOXMLRenderer;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.DrawableObjectXMLGenerator;
import oracle.dss.util.shapes.Path;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.junit.Test;

/**
 * Runs DVTTranscoder over small inline SVG documents in three ways: into a list of drawables, into
 * PNG bytes with the default renderer, and into XML with MDOXMLRenderer. It checks shapes, fills,
 * gradient directions, pixels and element text, then error cases and DrawableObjectXMLGenerator's
 * path strings.
 */
public class DVTTranscoderTest
{
  private static final String SVG = "<svg xmlns='http://www.w3.org/2000/svg' width='200' height='100'>"
    + "<linearGradient id='lr'><stop offset='0' stop-color='red'/><stop offset='1' stop-color='blue'/></linearGradient>"
    + "<rect x='10' y='10' width='50' height='40' fill='red'/><circle cx='120' cy='50' r='30' fill='url(#lr)'/>"
    + "<line x1='10' y1='80' x2='190' y2='80' stroke='green' stroke-width='4'/></svg>";

  private static TranscoderInput input(String sSvg)
  {
    TranscoderInput input = new TranscoderInput(new StringReader(sSvg));
    // A document read from a Reader has no location of its own, so a URI is set on the input.
    input.setURI("file:/test.svg");
    return input;
  }

  private static byte[] transcode(DVTTranscoder transcoder) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The renderer class given to the transcoder decides the output format: the default produces
    // PNG bytes, and MDOXMLRenderer produces XML text.
    transcoder.transcode(input(SVG), new TranscoderOutput(out));
    return out.toByteArray();
  }

  @Test
  public void transcodesToDrawablesInPaintOrder() throws Exception
  {
    DVTTranscoder transcoder = new DVTTranscoder();
    // The one-argument transcode writes no output; it only fills the drawables list that is read
    // back below.
    transcoder.transcode(input(SVG));
    List<DrawableObject> drawables = transcoder.getDrawables();
    assertEquals(3, drawables.size());
    assertEquals(new Rectangle(10, 10, 50, 40), drawables.get(0).getShape().getBounds());
    assertEquals(Color.RED, drawables.get(0).getFillColor());
    // The circle at (120, 50) with radius 30 spans 90 to 150 across and 20 to 80 down.
    assertEquals(new Rectangle(90, 20, 60, 60), drawables.get(1).getShape().getBounds());
    // The gradient lr has the default vector from left to right, so its angle is 0 and
    // DIRECTIONS_BY_ANGLE[0] gives 1.
    assertEquals(1, drawables.get(1).getGradient().getDirectionConstant());
    assertEquals(Color.BLUE, drawables.get(1).getGradient().getStopList().get(1).getColor());
    // DVTGraphics2D turns a stroke into the outline of the stroked shape. A width of 4 around y =
    // 80 therefore covers 78 to 82, and the line runs 180 across from x = 10.
    assertEquals(new Rectangle(10, 78, 180, 4), drawables.get(2).getShape().getBounds());
    assertEquals(new Color(0, 128, 0), drawables.get(2).getFillColor());
    assertEquals(new Rectangle(0, 0, 200, 100), transcoder.getFullBounds());
  }

  @Test
  public void gradientDirectionFollowsVectorOnPage() throws Exception
  {
    String sStops = "<stop offset='0'/><stop offset='1' stop-color='red'/>";
    DVTTranscoder transcoder = new DVTTranscoder();
    // The group's rotate(90) turns a vector (x, y) into (-y, x) on the page. For up, the vector
    // (0, 1) is flipped by its own rotate(180) to (0, -1), then becomes (1, 0), angle 0, direction
    // 1. For d, the vector (-1, -1) becomes (1, -1), angle -45 degrees, step floorMod(-1, 8) = 7,
    // direction 8. The radial is always 9.
    transcoder.transcode(input("<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'>"
      + "<linearGradient id='up' x2='0' y2='1' gradientTransform='rotate(180 .5 .5)'>" + sStops + "</linearGradient>"
      + "<linearGradient id='d' x1='1' y1='1' x2='0' y2='0'>" + sStops + "</linearGradient>"
      + "<radialGradient id='r'>" + sStops + "</radialGradient><g transform='rotate(90 5 5)'>"
      + "<rect width='5' height='5' fill='url(#up)'/><rect width='5' height='5' fill='url(#d)'/>"
      + "<rect width='5' height='5' fill='url(#r)'/></g></svg>"));
    int[] directions = transcoder.getDrawables().stream().mapToInt(d -> d.getGradient().getDirectionConstant()).toArray();
    assertEquals("[1, 8, 9]", java.util.Arrays.toString(directions));
  }

  @Test
  public void rendersPng() throws Exception
  {
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(transcode(new DVTTranscoder())));
    assertEquals(200, image.getWidth());
    assertEquals(100, image.getHeight());
    // Pixel (30, 30) lies inside the red rectangle, which is painted fully opaque.
    assertEquals(0xffff0000, image.getRGB(30, 30));
    Color left = new Color(image.getRGB(95, 50));
    Color right = new Color(image.getRGB(145, 50));
    assertTrue(left.getRed() > left.getBlue() && right.getBlue() > right.getRed());
    // The alpha byte is 0 at (190, 10), a point no shape covers, so the image has no background
    // fill.
    assertEquals(0, image.getRGB(190, 10) >>> 24);
  }

  @Test
  public void rendersXmlElementPerDrawable() throws Exception
  {
    String sXml = new String(transcode(new DVTTranscoder(MDOXMLRenderer.class)), "UTF-8");
    assertTrue(sXml, sXml.startsWith("<path id=\"p1\" d=\"M10.0,10.0L60.0,10.0L60.0,50.0L10.0,50.0"));
    // The rectangle has no children, so it closes with "/>". The circle's path starts at its
    // rightmost point (150, 50). It has no fill attribute because a gradient paint records a null
    // color, and its gradient child makes it close with "</path>".
    assertTrue(sXml, sXml.contains("Z\" fill=\"#ff0000ff\"/><path id=\"p2\" d=\"M150.0,50.0C"));
    assertTrue(sXml, sXml.contains("Z\"><gradient id=\"g2\" dir=\"gdRi\" b=\"90,20,60,60\" p=\"0.0,1.0\" c=\"#ff0000ff,#0000ffff\"/></path>"));
    // Splitting on the tag gives one more piece than there are path elements.
    assertEquals(3, sXml.split("<path ").length - 1);
  }

  @Test(expected = TranscoderException.class)
  public void rejectsDocumentThatIsNotSvg() throws Exception
  {
    new DVTTranscoder().transcode(input("<html/>"));
  }

  @Test
  public void failedOutputWriteIsThrown() throws Exception
  {
    // Every byte written to this stream fails. Both the PNG and the XML output are expected to
    // report this as a TranscoderException that carries the IOException.
    OutputStream broken = new OutputStream()
    {
      public void write(int b) throws IOException
      {
        throw new IOException("disk full");
      }
    };
    for (DVTTranscoder transcoder : new DVTTranscoder[] { new DVTTranscoder(), new DVTTranscoder(MDOXMLRenderer.class) })
    {
      try
      {
        transcoder.transcode(input(SVG), new TranscoderOutput(broken));
        fail("no exception for a failed write");
      }
      catch (TranscoderException e)
      {
        assertTrue(e.getException() instanceof IOException);
      }
    }
  }

  @Test
  public void turnsShapesIntoPathStrings()
  {
    Path2D.Double shape = new Path2D.Double();
    shape.moveTo(0, 0);
    shape.lineTo(10, 0);
    shape.quadTo(1, 2, 3, 4);
    shape.curveTo(1, 2, 3, 4, 5, 6);
    shape.closePath();
    String sPath = "M0.0,0.0L10.0,0.0Q1.0,2.0,3.0,4.0C1.0,2.0,3.0,4.0,5.0,6.0Z";
    // Each segment is written as its letter followed by its coordinates as comma-separated
    // doubles, with no separator between segments.
    assertEquals(sPath, DrawableObjectXMLGenerator.generateXMLFromShape(shape));
    assertEquals(sPath, DrawableObjectXMLGenerator.generateXML(new Path(shape, Color.RED, null)));
    // A plain DrawableObject, which is not a Path, is expected to give null instead of a path
    // string.
    assertNull(DrawableObjectXMLGenerator.generateXML(new DrawableObject(shape, Color.RED, null)));
  }
}
