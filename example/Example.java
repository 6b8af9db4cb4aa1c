/*
 * The caller's part: transcodes an SVG file to NAME.png and NAME.xml, prints the drawables' count
 * and the full bounds, and prints the ids of the custom shapes that SVGParser reads from it.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;

import oracle.dss.util.renderers.MDOXMLRenderer;
import oracle.dss.util.svg.SVGParser;
import oracle.dss.util.svg.batik.DVTTranscoder;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;

public class Example
{
  public static void main(String[] args) throws Exception
  {
    String sUri = Paths.get(args[0]).toUri().toString();
    DVTTranscoder transcoder = new DVTTranscoder();
    transcoder.transcode(new TranscoderInput(sUri), new TranscoderOutput(new FileOutputStream(args[1] + ".png")));
    System.out.println("drawables: " + transcoder.getDrawables().size());
    System.out.println("bounds: " + transcoder.getFullBounds());
    new DVTTranscoder(MDOXMLRenderer.class).transcode(new TranscoderInput(sUri), new TranscoderOutput(new FileOutputStream(args[1] + ".xml")));
    System.out.println("wrote " + args[1] + ".png and " + args[1] + ".xml");

    SVGParser parser = new SVGParser((sMessage, sClassName, sMethodName) ->
      System.out.println(sClassName + "." + sMethodName + ": " + sMessage));
    try (InputStream in = new FileInputStream(args[0]))
    {
      parser.parseFile(in);
    }
    System.out.println("custom shapes: " + parser.getShapes().keySet());
  }
}
