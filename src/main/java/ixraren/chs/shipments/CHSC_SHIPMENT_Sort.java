/*
 * Orders CHSC_SHIPMENT objects by one chosen column, picked by the SORT_ constant passed to the
 * constructor. The static sort helper builds a comparator for that column and sorts the array in
 * place, in ascending order.
 */
package ixraren.chs.shipments;

import ixraren.util.Date;

import java.util.Arrays;
import java.util.Comparator;

  public class CHSC_SHIPMENT_Sort implements Comparator
  {
    /**
     * Column codes accepted by the constructor; any other value makes every comparison return -1.
     */
    public static final int SORT_PO = 1;
    public static final int SORT_MANUFACTURERID = 2;
    public static final int SORT_CREATE_USER = 3;
    public static final int SORT_UPDATE_USER = 4;
    public static final int SORT_CREATE_DATE = 5;
    public static final int SORT_UPDATE_DATE = 6;

    /**
     * Selected column code, fixed at construction and also the only state that equals compares.
     */
    int nSort;

    public CHSC_SHIPMENT_Sort(int n)
    {
      nSort = n;
    }

    public int getSortColumn()
    {
      return nSort;
    }

    public int compare(Object o1, Object o2)
    {
      CHSC_SHIPMENT po1 = (CHSC_SHIPMENT)o1;
      CHSC_SHIPMENT po2 = (CHSC_SHIPMENT)o2;
      // Text columns use String.compareTo and dates use ixraren.util.Date.compareTo; any
      // exception, such as one from a null field value, is swallowed and reported as -1, which
      // puts o1 first.
      try {
        switch(nSort){
          case SORT_PO:
            return po1.getRelatedOrder().compareTo(po2.getRelatedOrder());
          case SORT_MANUFACTURERID:
            return po1.getManufacturerID().compareTo(po2.getManufacturerID());
          case SORT_CREATE_USER:
            return po1.getCreateUserID().compareTo(po2.getCreateUserID());
          case SORT_UPDATE_USER:
            return po1.getUpdateUserID().compareTo(po2.getUpdateUserID());
          case SORT_CREATE_DATE:
            return Date.compareTo(po1.getCreateDate(),po2.getCreateDate());
          case SORT_UPDATE_DATE:
            return Date.compareTo(po1.getUpdateDate(),po2.getUpdateDate());
          default:
            return -1;
        }
      }catch(Exception e){
        // This hides exceptions.
        return -1;
      }
    }

    /**
     * Sorts pos in place, ascending on column n; Arrays.sort keeps equal elements in their
     * existing order.
     */
    public static void sort(CHSC_SHIPMENT[] pos,int n)
    {
      Arrays.sort(pos,new CHSC_SHIPMENT_Sort(n));
    }

    public boolean equals(Object obj)
    {
      if(obj instanceof CHSC_SHIPMENT_Sort) {
        CHSC_SHIPMENT_Sort sort = (CHSC_SHIPMENT_Sort)obj;
        return sort.nSort == this.nSort;
      }else {
        return false;
      }
    }

  }
