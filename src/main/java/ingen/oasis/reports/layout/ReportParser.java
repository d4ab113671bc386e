/*
 * Turns a report layout markup string into ReportLayoutField objects, and passes page settings,
 * line start tags and fixed items to a ReportLayoutPanel. parse reads the text one character at a
 * time and collects the inner text of each tag. It calls getLineMode to track whether later tags
 * belong to the header, content or footer line, and setup to split a tag's attributes into a
 * Hashtable. Field tags with a glue attribute are gathered per section and then paired by glue
 * value, while fields with layout become fixed fields. The layout panel must be set before parse,
 * because tags are passed to it during the scan.
 */
package ingen.oasis.reports.layout;

import ixraren.util.StringExtras;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ReportParser  {


  static final String CONTENT_START = "content";
  static final String CONTENT_END = "content/>";
  static final String FIELD_START = "field";
  static final String LINE_START = "line";
  static final String PAGE_START = "page";
  static final String RECTANGLE_START = "rectangle";
  static final String VLINE_START = "vline";
  static final String VLINE_END = "vline/>";

  /**
   * HEADER, DATA and TOTAL are the line modes that getLineMode returns, and mode
   * is compared against them.
   */
  final static int HEADER = 0;
  final static int DATA = 1;
  final static int TOTAL = 2;
  /**
   * NONE is the starting mode: field and rectangle tags seen while in it are ignored.
   */
  final static int NONE = 4;
  /**
   * Set while inside a vline tag, so that its fields are skipped; it is also the section code
   * passed to addFixedField for footer items.
   */
  final static int VLINE = 5;

  /**
   * Receives page width and margin, line start tags and fixed fields while parse runs.
   */
  ReportLayoutPanel layoutPanel;

  Vector headerRectangles = new Vector() ;
  Vector dataRectangles = new Vector() ;
  Vector totalsRectangles = new Vector() ;

  public Vector getDataRectangles() {
    return dataRectangles;
  }


  public void setDataRectangles(Vector dataRectangles) {
    this.dataRectangles = dataRectangles;
  }


  public Vector getHeaderRectangles() {
    return headerRectangles;
  }


  public void setHeaderRectangles(Vector headerRectangles) {
    this.headerRectangles = headerRectangles;
  }


  public Vector getTotalsRectangles() {
    return totalsRectangles;
  }


  public void setTotalsRectangles(Vector totalsRectangles) {
    this.totalsRectangles = totalsRectangles;
  }

  public ReportParser(ReportLayoutPanel layoutPanel) {

    setLayoutPanel (layoutPanel) ;

  }


  public ReportLayoutPanel getLayoutPanel() {
    return layoutPanel;
  }


  public void setLayoutPanel(ReportLayoutPanel layoutPanel) {
    this.layoutPanel = layoutPanel;
  }


  /**
   * Returns one ReportLayoutField for each header field whose glue also appears in the content
   * line; fixed fields and page settings go to the layout panel as side effects.
   */
  public Vector<ReportLayoutField> parse (String strXML) {

    Vector<ReportLayoutField> vFields = new Vector<ReportLayoutField>() ;
    new Vector<String>();

    Hashtable htHeaders = new Hashtable();
    Hashtable htData = new Hashtable();
    Hashtable htTotal = new Hashtable();
    Hashtable htFixed = new Hashtable();

    Hashtable lineHash = new Hashtable();


    boolean bEOF = false;
    boolean inTag   = false;
    boolean inContent    = false;

    // Stays NONE until a line tag inside the content element names a section, and then holds until
    // the next line or vline tag.
    int     mode        = NONE;  // Header, Data, Total


    StringBuilder sb = new StringBuilder();
    // The pushback reader lets the character after '<' be peeked at and put back.
    PushbackReader pbIn = new PushbackReader( new StringReader( strXML ));

    while( bEOF == false )
    {
      try
      {
        int nCh = pbIn.read();
        if( nCh != (-1) )
        {
          char ch = (char) nCh;
          if( ch == '<' )
          {
            int chAr= pbIn.read();
            char chT = (char) chAr;
            // The '!' is consumed and inTag stays false, so the comment's text is never collected
            // and its closing '>' is ignored.
            if( chT == '!' ) continue; // skip tag
            // Put back so that the first letter of the tag name lands in the buffer.
            pbIn.unread( chAr );
            inTag = true;
          }
          else if( ch == '>' && inTag == true ) 
          {
        	  
            inTag = false;
            // Tag text without angle brackets, for example field glue="amt" data="AMOUNT"/.
            String strIn = sb.toString();
            strIn = strIn.trim();

            //find out if this is a fixed field (see if layout=... is included)
            //if not fixed add it to the document on its correct level
            
            if(strIn.startsWith(FIELD_START) && mode != NONE && strIn.contains("glue=") && mode != VLINE  ){
            	
              //setup
              Hashtable htField = setup(strIn);

              // Keyed by glue, so a later field with the same glue in the same section replaces
              // the earlier one; glue wins over layout when a tag has both.
              switch ( mode ){

                case HEADER:         htHeaders.put(htField.get("glue").toString(), htField);
                break;

                case DATA:           htData.put(htField.get("glue").toString(), htField);
                break;

                case TOTAL:          htTotal.put(htField.get("glue").toString(), htField);
                break;

              }
            }
              
            else if(strIn.startsWith(FIELD_START) && mode != NONE && strIn.contains("layout=") && mode != VLINE)
              {
            	
                //tag the fixed field with the location of the current line
                //and keep it with the fixed fields
        	    //setup
                Hashtable htFixedField = setup(strIn);

                switch ( mode )
                {
                  case HEADER:   htFixedField.put("location","header");
                  				
                  break;

                  case DATA:   	 htFixedField.put("location","data");
                  break;

                  case TOTAL:    htFixedField.put("location","total");
                  break;

                }

                //use the text (or else the data) as key in the hash-table

                if (htFixedField.containsKey("text")) {
                  // A fixed field with neither text nor data is dropped, and one with a repeated
                  // key overwrites the earlier one.
                  htFixed.put(htFixedField.get("text").toString(), htFixedField );
                }
                else if ( htFixedField.containsKey("data"))
                {
                  htFixed.put(htFixedField.get("data").toString(), htFixedField );
                }
              }
              else if(strIn.startsWith(PAGE_START) ) {

                Hashtable pageAtt = setup(strIn);

                //get the pagewidth
                if ( pageAtt.containsKey("width")) {
                  // A non-numeric width throws NumberFormatException, which the catch below
                  // absorbs; a margin on the same tag is then not applied.
                  getLayoutPanel().setPageWidth(Integer.valueOf(pageAtt.get("width").toString()));
                }

                //get the margin setting
                if ( pageAtt.containsKey("margin")) {
                  getLayoutPanel().setPageMargin(Integer.valueOf(pageAtt.get("margin").toString()));
                }

              }
              else if (inContent && strIn.startsWith(RECTANGLE_START)){

                 Hashtable rectAtt = setup(strIn);
                 rectAtt.put("type", "rectangle");

                 // Rectangles are added at once rather than after the scan, and those without
                 // layout are ignored.
                 if ( rectAtt.containsKey("layout")) {

                   switch (mode) {
                     case HEADER: getLayoutPanel().addFixedField(rectAtt,HEADER);
                     break;
                     case DATA:   getLayoutPanel().addFixedField(rectAtt,DATA);
                     break;
                     // Footer items are registered under the VLINE code, as fixed footer fields
                     // are after the scan.
                     case TOTAL:  getLayoutPanel().addFixedField(rectAtt,VLINE);
                     break;

                   }

                 }


              }

              // Checked after the field branches, so the new mode only applies to the tags that
              // follow.
              if (inContent && strIn.startsWith(LINE_START)) {
                mode = getLineMode(strIn);
              }

              // The attribute must match exactly, with double quotes; any other content tag leaves
              // inContent unchanged.
              if (strIn.startsWith(CONTENT_START) && strIn.contains("data=\"ELEMENT\"")) {
                inContent=true;
              }

              if (strIn.equals(CONTENT_END)) {
                inContent=false;
              }

             

              // Switching to VLINE makes the field branches above skip everything until the next
              // line tag.
              if (inContent && strIn.startsWith(VLINE_START)) {
            	  lineHash=setup(strIn);
                mode = VLINE;
                
              }
              if (inContent && strIn.startsWith(VLINE_END)) {
              }
              if (mode ==VLINE && strIn.startsWith(FIELD_START)){
             }


        	  // The buffer is cleared after every tag so that the next tag starts empty.
        	  sb.setLength(0);
        } else {

        	// Text between tags is thrown away.
        	if ( inTag ) {
            sb.append( ch );
          }// endif
        }// endif
      }// end else if( >
      else
      {
        bEOF = true;
      }
    }// wend
    catch( Exception e )
    {
      // Any exception from a tag, such as a missing closing quote in setup, drops that tag only;
      // inTag is already false, so reading goes on.
      sb.setLength(0);
    }
  }// wend

  Enumeration headerGlue = htHeaders.elements();

  // We take the header description as a start point
  // and match with the data
  while (headerGlue.hasMoreElements()) {

    // Copies are passed, so each ReportLayoutField gets its own tables.
    Hashtable htFieldToAdd = new Hashtable((Hashtable) headerGlue.nextElement() );

    if ( htFieldToAdd.containsKey("glue")) {

      String strHeadGlue = htFieldToAdd.get("glue").toString();

      // The boolean tells whether the footer has the same glue; header fields without a matching
      // content field are dropped.
      if ( htData.containsKey(strHeadGlue) && htTotal.containsKey(strHeadGlue)  ) {

        Hashtable htFieldData = new Hashtable((Hashtable)htData.get(strHeadGlue) );
        vFields.add( new ReportLayoutField(htFieldToAdd, htFieldData, new Object[10], true) );

      }
      else if ( htData.containsKey(strHeadGlue) && ! htTotal.containsKey(strHeadGlue)  ) {

        Hashtable htFieldData = new Hashtable((Hashtable) htData.get(strHeadGlue));
        vFields.add( new ReportLayoutField(htFieldToAdd, htFieldData, new Object[10], false) );

      }

    }

  }

  // Fixed fields are added after the scan, in whatever order the Hashtable enumerates them.
  Enumeration fixed = htFixed.keys();

  while (fixed.hasMoreElements()) {

     Hashtable htFixedField = new Hashtable((Hashtable) htFixed.get( fixed.nextElement()));

     // location is always present, because the fixed branch only runs in HEADER, DATA or TOTAL
     // mode.
     if ( htFixedField.get("location").toString().equalsIgnoreCase("header")) {

       getLayoutPanel().addFixedField(htFixedField, HEADER);

     }
     else if (htFixedField.get("location").toString().equalsIgnoreCase("data")) {

       getLayoutPanel().addFixedField(htFixedField, DATA);

     }
     else if (htFixedField.get("location").toString().equalsIgnoreCase("total"))
     {

       getLayoutPanel().addFixedField(htFixedField, VLINE);

     }


  }

  return vFields;

}

  /**
   * Reads attributes until it finds name. Example: line name="header" height="20" gives HEADER,
   * and the panel receives <line name="header" height="20"> as the header start.
   */
  int getLineMode( String strLine) {

    Hashtable ht = new Hashtable();
    String att = strLine;
    String fullLine = "<"+strLine+">";

    if ( ! att.equals("") && att.contains(" ")) {
      att = att.substring(att.indexOf(" "));
    }

   while ( ! att.equals("") && att.contains("=")) {

     //get attr name
     String name  = att.substring( 0, att.indexOf("="));
     //get rid of quotes
     name = name.replaceAll("\"", "");
     name = name.trim();
     // Skips past =" so that value runs up to the next quote.
     att  = att.substring(att.indexOf("=\"")+2);
     String value = att.substring( 0, att.indexOf("\""));

     ht.put(name,value);
     //now go on to the next att
     att = att.substring(att.indexOf(value)+value.length());

     if (name.equalsIgnoreCase("name")) {

       //the line name decides the mode
       if( value.equalsIgnoreCase("header")) {
         getLayoutPanel().setHeaderLineStart(fullLine);
         return HEADER;
       }
       else if( value.equalsIgnoreCase("content")) {
         getLayoutPanel().setDataLineStart(fullLine);
         return DATA;
       }
       else if( value.equalsIgnoreCase("footer")) {
         getLayoutPanel().setTotalLineStart(fullLine);
         return TOTAL;
       }
       else {
         return NONE;
       }
     }

     else if ( ! att.contains("=")) {

       att ="";

     }


  } //end of while


  return NONE;

  }

  /**
   * Parses name="value" pairs after the tag name into a table. Example: field glue="a" text="x"/
   * gives glue=a and text=x; a missing closing quote throws.
   */
  Hashtable setup(String strLine) throws Exception {

  	Hashtable ht = new Hashtable();
    String att = strLine;

    if ( ! att.equals("") && att.contains(" ")) {
      // Drops the tag name; a tag with no space is parsed from its start.
      att = att.substring(att.indexOf(" "));
    }

   while ( ! att.equals("") && att.contains("=")) {

     //get attr name
     String name  = att.substring( 0, att.indexOf("="));
     //get rid of quotes
     name = name.replaceAll("\"", "");
     name = name.trim();
     att  = att.substring(att.indexOf("=\"")+2);
     String value = att.substring( 0, att.indexOf("\""));

     // Pairs whose name or value StringExtras.isBlankNULL reports as blank are left out.
     if(!StringExtras.isBlankNULL(name) && !StringExtras.isBlankNULL(value)) {
       ht.put(name, value);
     }

     //now go on to the next att
     att = att.substring(att.indexOf(value)+value.length());

     // Stops once no further '=' remains, which covers the trailing "/ of a self-closing tag.
     if ( ! att.contains("=")) {

       att ="";

     }

  } //end of while

  return ht;
  }
}//end of class
