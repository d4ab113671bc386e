package ixraren.chs.inventory;

//
// BackorderEntry is used to represent a final entry for backorder  
//
public class BackorderEntry 
{
    String strManufacturerID;
    String strPart;
    /**
     * Quantity starts at zero; the constructor sets only the manufacturer and part.
     */
    int nQuantity=0; 

    BackorderEntry(String strManufacturerID, String strPart)
    {
        this.strManufacturerID=strManufacturerID;
        this.strPart=strPart;     
    }            
}
