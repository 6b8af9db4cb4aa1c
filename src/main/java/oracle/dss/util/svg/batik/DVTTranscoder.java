/*
 * Runs a Batik SVG transcode, paints the resulting graphics tree into a DVTGraphics2D that
 * collects DrawableObjects, and then replays those drawables through a CommonRenderer to produce a
 * PNG image or MDO XML. transcode must run first, because it fills Batik's ctx and root, and
 * getFullBounds, render and getDrawables depend on them. createBridgeContext plugs a
 * DVTBridgeContext into Batik's pipeline.
 */
package oracle.dss.util.svg.batik;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import oracle.dss.presutil.XMLWriter;
import oracle.dss.util.renderers.MDOXMLRenderer;
import oracle.dss.util.shapes.CommonRenderer;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Graphics2DRenderer;
import oracle.dss.util.svg.batik.ext.bridge.DVTBridgeContext;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.transcoder.SVGAbstractTranscoder;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.w3c.dom.Document;

/**
 * This class is used to convert an SVG file (or a parsed DOM from SVG
 * data) into DVT drawable objects, which can then be rendered as an
 * image or as XML.
 */
public class DVTTranscoder extends SVGAbstractTranscoder
{
    /**
     * Receives the painted graphics tree and supplies the drawables; it is created once in the
     * constructor and never replaced.
     */
    DVTGraphics2D _graphics;
    /**
     * Selects the output format in render; only Graphics2DRenderer.class and MDOXMLRenderer.class
     * produce any output.
     */
    Class _rendererClass;
  
    /**
     * Creates a new DVTTranscoder.
     */
    public DVTTranscoder() 
    {
      this(Graphics2DRenderer.class);
    }

    /**
     * Creates a new DVTTranscoder.
     */
    public DVTTranscoder(Class rendererClass)
    {
      _rendererClass = rendererClass;
      _graphics = new DVTGraphics2D();
    }

    /**
     * Converts a SVG document into drawable objects.
     * @param transcoderInput the transcoder input
     * @exception TranscoderException if an error occured while transcoding
     */
    public void transcode(TranscoderInput transcoderInput)
      throws TranscoderException 
    {
      // Batik utility to do a lot of heavy lifting of XML document translation
      super.transcode(transcoderInput, null);
    }
    
    public void transcode(TranscoderInput transcoderInput, TranscoderOutput transcoderOutput)
    throws TranscoderException 
    {
      // The given output is not passed to Batik, which runs with a null output; render writes the
      // drawables to transcoderOutput afterwards.
      transcode(transcoderInput);
      render(transcoderOutput);
    }

    public Rectangle2D getFullBounds()
    {
      // The document size is truncated to int, so a 300.8 by 150.5 document gives a 300 by 150
      // rectangle at the origin.
      return new Rectangle (
          0, 0, (int)ctx.getDocumentSize().getWidth(),(int)ctx.getDocumentSize().getHeight()
      );
    }

    public List<DrawableObject> getDrawables()
    {
      return _graphics.getDrawables();
    }
      
    public void render(TranscoderOutput output) throws TranscoderException
    {
      if( _rendererClass == Graphics2DRenderer.class)
      {
        // The image takes the document's truncated size; a size below 1 pixel in either dimension
        // makes this constructor throw before the try is reached.
        BufferedImage image = new BufferedImage( (int)ctx.getDocumentSize().getWidth(), (int)ctx.getDocumentSize().getHeight(), BufferedImage.TYPE_INT_ARGB);
        CommonRenderer renderer = new Graphics2DRenderer((Graphics2D)image.getGraphics(), null);
        renderAll(renderer); 
        try
        {
          // The output stream is closed after writing, so the same TranscoderOutput cannot take
          // any more data.
          ImageIO.write(image, "PNG", output.getOutputStream());
          output.getOutputStream().flush();
          output.getOutputStream().close();
        }
        catch(Exception e)
        {
          throw new TranscoderException(e);
        }
      }
      else if( _rendererClass == MDOXMLRenderer.class)
      {
        // The XML is built in memory first; flushing the XMLWriter pushes its pending text into
        // buffer before the bytes are copied to the output.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        XMLWriter xw = new XMLWriter(buffer, null);
        CommonRenderer renderer = new MDOXMLRenderer(xw);
        renderAll(renderer);
        try
        {
          xw.flush();
          output.getOutputStream().write(buffer.toByteArray());
          output.getOutputStream().close();
        } 
        catch (Exception e)
        {
          throw new TranscoderException(e);
        }
      }
    }
    
    private void renderAll(CommonRenderer renderer)
    {
      // Drawables reach the renderer in the order DVTGraphics2D recorded them.
      List<DrawableObject> list = getDrawables();
      for (DrawableObject draw : list)
      {
        renderer.drawShape(draw);
      }
    }
    
    /**
      * Transcodes the specified Document as an SVG document.
      * @param document the document to transcode
      * @param uri the uri of the document or null if any
      * @param output the ouput where to transcode
      */
    protected void transcode(Document document, String uri, TranscoderOutput output) 
       throws TranscoderException
    {
		// Batik builds the graphics tree in root during this call; painting it into _graphics is
		// what turns it into drawables, so the paint must come after.
		super.transcode(document, uri, output);
		this.root.paint(_graphics);
    }

    /**
	   * Creates a new DVT bridge context.
	   */
    protected BridgeContext createBridgeContext() 
    {
      return createBridgeContext("1.x");
    }
	  
    public BridgeContext createBridgeContext(String version)
    {
      // Every version string gets the same DVTBridgeContext, built from the transcoder's
      // userAgent.
      return new DVTBridgeContext(userAgent);
    }
}
