/*
 * Writes a GradientObj as a single XML element through an XMLWriter. writeGradientElement first
 * maps the gradient's direction constant to a short "dir" string with
 * convertGradientDirectionToXMLString. It then writes the id, the bounding box and, for radials,
 * center and radius attributes, and calls writeGradientStopAttributes to add the stop positions
 * and colors before closing the element. Constants with no string of their own are normalized
 * first: four are swapped for their reversed counterpart with the stop list flipped, and four more
 * become the plain radial with a corner as center. Everything is static and output goes only
 * through the writer passed in.
 */
package oracle.dss.util.renderers.utils;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.List;

import oracle.dss.dataView.DataviewUtils;
import oracle.dss.graph.SFX;
import oracle.dss.presutil.GradientObj;
import oracle.dss.presutil.GradientStopObj;
import oracle.dss.presutil.XMLWriter;
import oracle.dss.util.renderers.XMLRenderer;

public class GradientUtils 
{
  /**
   * The VAL_GD_ strings are the only values ever written for the "dir" attribute, each paired with
   * one integer constant in convertGradientDirectionToXMLString.
   */
  public static final String VAL_GD_RADIAL = "gdR" ;      // Radial from center
  public static final String VAL_GD_RIGHT = "gdRi" ;       // Left-to-right (horizontal)
  public static final String VAL_GD_DOWN = "gdD" ;         // Top-to-bottom (vertical)
  public static final String VAL_GD_DIAGONAL_45 = "gdD45" ;
  public static final String VAL_GD_DIAGONAL_135 = "gdD135" ;

  /**
   * Attribute names for the comma-separated color and position lists that
   * writeGradientStopAttributes writes.
   */
  public static final String ATTR_COLOR = "c";             // Color
  public static final String ATTR_POSITION = "p";          // Position
  
  // Convert a gradient direction constant to its XML string (null if unknown)
  public static String convertGradientDirectionToXMLString(int iDirection)
  {
    // Only the constants 1, 3, 5, 7 and 9 have a string; any other value falls through and returns
    // null, including the reversed and corner forms that writeGradientElement normalizes
    // beforehand.
    String sDirection = null ;
    switch (iDirection) 
    {
      case 1 :
          sDirection = VAL_GD_RIGHT ; 
          break ;
  
      case 3 : 
          sDirection = VAL_GD_DOWN ; 
          break ;
      
      case 5 :
          sDirection = VAL_GD_DIAGONAL_45 ;
         break ;
         
      case 7 :
          sDirection = VAL_GD_DIAGONAL_135 ;
         break ;
         
      case 9 :
          sDirection = VAL_GD_RADIAL ;
         break ;        
    }
    return sDirection ;
  }
	
  /**
   * Write the gradient stops as attributes to an existing element.
   * The results (attribute list) can be e.g.
   *    p="0.25,0.5,0.75" c="#ff0000ff,#0000ffff,#00ffffff"
   *
   *    All positions have a decimal point (even if 0 - e.g. "0.0", not "0").
   */    
  protected static void writeGradientStopAttributes(GradientObj gradient,
                                                    boolean bReverseStops,
                                                    XMLWriter writer)
    throws IOException, Exception
  {
    // A null gradient writes nothing, so the element the caller has open gets no p or c
    // attributes.
    if (gradient == null) {
      return;
    }
    
    int     iNumStops = 0 ;
    List<GradientStopObj> stops = null ;
    
    if( gradient != null)
    {
    	stops = gradient.getStopList();
    	iNumStops = stops.size();
    }
    
    // Positions 0.0 .. +1.0 separated by commas, with decimal point
    // Colors sRGBa hex separated by commas    
        
    // Positions and colors go into separate attributes.
    
    if(!bReverseStops)
    {
       // A comma is appended before each entry once a builder already holds text, which gives
       // lists such as "0.0,0.5,1.0".
       StringBuilder sbPositions = DataviewUtils.getSharedStringBuilder();
       StringBuilder sbColors = DataviewUtils.getSharedStringBuilder2();
       for(    int iStop = 0; iStop < iNumStops; iStop++)
       {
       	if( sbPositions.length() > 0)
       	  sbPositions.append(",");
       	if( sbColors.length() > 0)
       	  sbColors.append(",");
       	
       	GradientStopObj stop = null;
       	if( stops != null)
       	  stop = stops.get(iStop) ;
       	// A null stop entry still takes a slot in both lists, with position 0.5 and whatever
       	// colorToHexWithAlpha gives for a null color, so the two lists always have the same count.
       	double dStopPosition = 0.5;
       	if( stop != null)
       	  dStopPosition = stop.getPosition();
       	Color stopColor = null;
       	if( stop != null)
       	  stopColor = stop.getColor();
       	
       	// StringBuilder.append(double) always prints a decimal point, so a position of 0 comes out
       	// as "0.0", as the method comment requires.
       	sbPositions.append(dStopPosition);
       	sbColors.append(XMLWriter.colorToHexWithAlpha(stopColor));
       }
       // Both attributes go onto the element the caller has already started, so this must run
       // before that element is ended.
       writer.writeAttribute(ATTR_POSITION, sbPositions.toString() );
       writer.writeAttribute(ATTR_COLOR, sbColors.toString() );
    }
    else    // (bReverseStops)
    {
    	// Reverse the order and position of all stops.
    	
       StringBuilder sbPositions = DataviewUtils.getSharedStringBuilder();
       StringBuilder sbColors = DataviewUtils.getSharedStringBuilder2();
       // Stops are walked from last to first and each position is mirrored, which keeps the list
       // ascending: stops 0.0 red, 0.25 blue and 1.0 green come out as p="0.0,0.75,1.0", with the
       // colors in the order green, blue, red.
       for(    int iStop = iNumStops-1; iStop >= 0; iStop--)
       {
       	if( sbPositions.length() > 0)
       	  sbPositions.append(",");
       	if( sbColors.length() > 0)
       	  sbColors.append(",");
       	
       	GradientStopObj stop = null;
       	if( stops != null)
       	  stop = stops.get(iStop) ;
       	double dStopPosition = 0.5;
       	if( stop != null)
       	  dStopPosition = stop.getPosition();
       	Color stopColor = null;
       	if( stop != null)
       	  stopColor = stop.getColor();
       	
       	sbPositions.append(1.0-dStopPosition);
       	sbColors.append(XMLWriter.colorToHexWithAlpha(stopColor));
       }
       writer.writeAttribute(ATTR_POSITION, sbPositions.toString() );
       writer.writeAttribute(ATTR_COLOR, sbColors.toString() );
    } 	
  }  // writeGradientStopAttributes()
  
	/**
	 * Write a gradient element.
	 */		
	public static void writeGradientElement(
	        								GradientObj gradient,
	        								Rectangle boundingRectangle,
	        								String sElemName,
	        								String id,
	        								XMLWriter writer)
	throws IOException, Exception
	{
		if (gradient == null) {
			return;
		}
		
        // Reversed gradients are written as their forward direction with reversed stops;
        // corner radials are written as center radials with an explicit center.
        
		//////////////////////////////////////////////////////
		// Determine gradient direction string ("dir" attr)
		//
		
		int iDirection = gradient.getDirectionConstant();
		// bReverseStops tells writeGradientStopAttributes to flip the stops. iSaveOrigDirection
		// keeps the constant from before normalization, so the corner cases can still be told
		// apart after iDirection becomes 9.
		boolean bReverseStops = false;
    	int iSaveOrigDirection = iDirection;
		switch( iDirection)
		{
    		case 2:
    		case 4:
    		case 6:
    		case 8:
    		    	// Constants 2, 4, 6 and 8 are replaced by what
    		    	// SFX._calcReversedGradientDirection returns for them, and the stops are then
    		    	// written in reverse order with mirrored positions.
    		    	iDirection = SFX._calcReversedGradientDirection(iDirection);
    		    	bReverseStops = true;
    		    	break;
    		case 10:
    		case 11:
    		case 12:
    		case 13:
		    	// Constants 10 to 13 are all written as the plain radial; the corner center for
		    	// each is added further down using iSaveOrigDirection.
		    	iDirection = 9;
		    	break;
		}
		
	    String sDirection = convertGradientDirectionToXMLString(iDirection);    
		
		// An empty or unmapped direction falls back to the string for constant 1, VAL_GD_RIGHT, so
		// sDirection is never null after this point and the element is always written.
		if( sDirection == null || sDirection.length() == 0)
			sDirection = convertGradientDirectionToXMLString(1);
		
		//////////////////////////////////////////////////////
		// Simple write a gradient or alt radial as a single element with attributes:
		//
		
		if( sDirection != null)
		{
			// Attributes are written in the order id, dir, optional b, optional center and radius,
			// then the stop lists; the stop lists must come before endElement because they belong
			// to this element.
			writer.startElement(sElemName);   
			writer.writeAttribute(XMLRenderer.ATTRIB_ID, id);
			writer.writeAttribute("dir", sDirection);
			
			if (boundingRectangle != null)
			{
			  	// The box is written as "x,y,width,height", for example "10,20,100,60".
			  	writer.writeAttribute("b", boundingRectangle.x + "," + boundingRectangle.y+
			  	                                   "," + boundingRectangle.width + "," + boundingRectangle.height);
			 
			// For alt-radial, write center and radius or radiusx/radiusy attributes.
			  	
			if( iDirection == 9)
			{
				if( ! (iSaveOrigDirection == 10 ||
					   iSaveOrigDirection == 11 ||
					   iSaveOrigDirection == 12 ||
					   iSaveOrigDirection == 13))
				{
					// A plain radial is centered in the box using integer division: x=10, y=20,
					// width 100 and height 60 give cx=60, cy=50, rx=50 and ry=30. A single r is
					// written only for a square box, and an odd width such as 101 gives r=50.
					int iCenterX = boundingRectangle.x + boundingRectangle.width / 2;
					int iCenterY = boundingRectangle.y + boundingRectangle.height / 2;
				  	writer.writeAttribute("cx", iCenterX);
				  	writer.writeAttribute("cy", iCenterY);
				
				 	if( boundingRectangle.width == boundingRectangle.height)
				  		writer.writeAttribute("r", boundingRectangle.width / 2);
				 	else
				 	{
				  		writer.writeAttribute("rx", boundingRectangle.width / 2);
				  		writer.writeAttribute("ry", boundingRectangle.height / 2);
				 	}
				}
				else
				{
					int iCenterX = 0;
					int iCenterY = 0;
					// Each corner constant puts the center on one corner of the box: 10 at (x, y),
					// 11 at (x+width, y), 12 at (x, y+height) and 13 at (x+width, y+height).
					switch(iSaveOrigDirection)
					{
					case 10:
						iCenterX = boundingRectangle.x;
						iCenterY = boundingRectangle.y;
						break;
					case 11:
						iCenterX = boundingRectangle.x + boundingRectangle.width;
						iCenterY = boundingRectangle.y;
						break;
					case 12:
						iCenterX = boundingRectangle.x;
						iCenterY = boundingRectangle.y + boundingRectangle.height;
						break;
					case 13:
						iCenterX = boundingRectangle.x + boundingRectangle.width;
						iCenterY = boundingRectangle.y + boundingRectangle.height;
						break;
				  	}
				  	
				  	writer.writeAttribute("cx", iCenterX);
				  	writer.writeAttribute("cy", iCenterY);

				  	// From a corner the radius is the full side times 1.41, not half of it, so a
				  	// 100 by 100 box gets r=141 and a 100 by 60 box gets rx=141 and ry=85 (84.6
				  	// rounded).
				  	double dScale = 1.41;      // bounding rect will not be entirely filled with radial
				  	if( boundingRectangle.width == boundingRectangle.height)
				  		writer.writeAttribute("r", Math.round(dScale * boundingRectangle.width) );
				  	else
				  	{
				  		writer.writeAttribute("rx", Math.round(dScale * boundingRectangle.width) );
				  		writer.writeAttribute("ry", Math.round(dScale * boundingRectangle.height) );
				  	}
				}
			}
			}
	
              // Stops are written as attributes of this element
			  
			writeGradientStopAttributes(gradient, bReverseStops, writer); // Note these throw Exceptions
	        
			writer.endElement();
		} // if( sDirection...)
	}
}
