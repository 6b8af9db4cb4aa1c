/*
 * Turns a java.awt Shape into a compact path string in the style of SVG path data; generateXML
 * does this only for Path drawables and returns null for any other DrawableObject.
 */
package oracle.dss.util.shapes;

import java.awt.Shape;
import java.awt.geom.PathIterator;

public class DrawableObjectXMLGenerator 
{

	static public String generateXMLFromShape(Shape shp)
	{
		StringBuilder buf = new StringBuilder(2000);
		// A null transform yields the shape's own, untransformed coordinates.
		PathIterator pathIterator = shp.getPathIterator(null);
		while(!pathIterator.isDone())
		{
			double[] points = new double[6];
			// The array has 6 slots because the cubic segment, the largest, needs all of them.
			int iSegmentType = pathIterator.currentSegment(points);
			if( iSegmentType == PathIterator.SEG_MOVETO)
			{
				// Segments are joined with no separator, so a triangle gives
				// "M0.0,0.0L10.0,0.0L0.0,10.0Z".
				buf.append("M");
				buf.append(String.valueOf(points[0]));
				buf.append(",");
				buf.append(String.valueOf(points[1]));
			}
			else if( iSegmentType == PathIterator.SEG_LINETO)
			{
				buf.append("L");
				buf.append(String.valueOf(points[0]));
				buf.append(",");
				buf.append(String.valueOf(points[1]));
			}
			else if( iSegmentType == PathIterator.SEG_CLOSE)
			{
				buf.append("Z");
			}
			else if( iSegmentType == PathIterator.SEG_QUADTO)
			{
				buf.append("Q");
				buf.append(String.valueOf(points[0]));
				buf.append(",");
				buf.append(String.valueOf(points[1]));
				buf.append(",");
				buf.append(String.valueOf(points[2]));
				buf.append(",");
				buf.append(String.valueOf(points[3]));
			}
			else if( iSegmentType == PathIterator.SEG_CUBICTO)
			{
				buf.append("C");
				buf.append(String.valueOf(points[0]));
				buf.append(",");
				buf.append(String.valueOf(points[1]));
				buf.append(",");
				buf.append(String.valueOf(points[2]));
				buf.append(",");
				buf.append(String.valueOf(points[3]));
				buf.append(",");
				buf.append(String.valueOf(points[4]));
				buf.append(",");
				buf.append(String.valueOf(points[5]));
			}
			else
			{
				// Any other segment type is reported on standard output and adds nothing to the
				// string.
				System.out.println("Undefined path rule");
			}
			pathIterator.next();
		}
		return buf.toString();
	}
	
  static public String generateXML(DrawableObject drawObject)
  {
	  if( drawObject instanceof Path)
	  {
		  return generateXMLFromShape(drawObject.getShape());
	  }
	  return null;
  }
}
