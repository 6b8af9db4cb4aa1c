/*
 * Writes gradients through GradientUtils and checks the single element that comes out.
 */
package oracle.dss.util.renderers.utils;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import oracle.dss.presutil.GradientObj;
import oracle.dss.presutil.GradientStopObj;
import oracle.dss.presutil.XMLWriter;

import org.junit.Test;

/**
 * Builds gradients with three fixed stops, writes each through GradientUtils into an in-memory
 * XMLWriter, and compares the text of the single element that comes out. The cases are a reversed
 * linear direction, centered and corner radials, and fallback, null and escaping inputs.
 */
public class GradientUtilsTest
{
  private static String write(GradientObj gradient, Rectangle box, String sId) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A null encoding makes XMLWriter use UTF-8, which matches the charset used to decode the
    // bytes below.
    XMLWriter writer = new XMLWriter(out, null);
    GradientUtils.writeGradientElement(gradient, box, "grad", sId, writer);
    // XMLWriter writes through an OutputStreamWriter that can hold encoded bytes back, so without
    // this flush the buffer could still be empty.
    writer.flush();
    return out.toString("UTF-8");
  }

  private static GradientObj gradient(int iDirection)
  {
    return new GradientObj(iDirection, Arrays.asList(new GradientStopObj(0.0, Color.RED),
      new GradientStopObj(0.25, Color.BLUE), new GradientStopObj(1.0, Color.GREEN)));
  }

  @Test
  public void reversedDirectionIsWrittenForwardWithMirroredStops() throws Exception
  {
    // Direction 2 is expected as the forward element with mirrored stops. Each position p becomes
    // 1 - p in reverse order, so 1.0, 0.25, 0.0 become 0.0, 0.75, 1.0, and the colors go green,
    // blue, red.
    assertEquals("<grad id=\"g1\" dir=\"gdRi\" b=\"10,20,100,60\" p=\"0.0,0.75,1.0\" c=\"#00ff00ff,#0000ffff,#ff0000ff\"/>",
                 write(gradient(2), new Rectangle(10, 20, 100, 60), "g1"));
  }

  @Test
  public void radialsGetCenterAndRadius() throws Exception
  {
    String sCenter = write(gradient(9), new Rectangle(10, 20, 100, 60), "g1");
    // In a 100 by 60 box at (10, 20), the center is (10 + 50, 20 + 30) = (60, 50), and the radii
    // are half the sides, 50 and 30.
    assertEquals(true, sCenter.contains("dir=\"gdR\" b=\"10,20,100,60\" cx=\"60\" cy=\"50\" rx=\"50\" ry=\"30\" p=\"0.0,0.25,1.0\""));
    String sCorner = write(gradient(13), new Rectangle(0, 0, 100, 100), "g1");
    // Direction 13 is centered on the bottom-right corner (100, 100), and 141 is 1.41 times the
    // box's side of 100.
    assertEquals(true, sCorner.contains("dir=\"gdR\" b=\"0,0,100,100\" cx=\"100\" cy=\"100\" r=\"141\" p="));
  }

  @Test
  public void unknownDirectionFallsBackNullGradientWritesNothingAndValuesAreEscaped() throws Exception
  {
    // Direction 0 is outside the known range and is expected to fall back to the same dir as
    // direction 1. With a null box no b attribute appears, and the id's & and " come out as
    // entities.
    assertEquals(true, write(gradient(0), null, "a&\"b").startsWith("<grad id=\"a&amp;&quot;b\" dir=\"gdRi\" p="));
    assertEquals("", write(null, new Rectangle(0, 0, 10, 10), "g1"));
    assertEquals("#00000000", XMLWriter.colorToHexWithAlpha(null));
  }
}
