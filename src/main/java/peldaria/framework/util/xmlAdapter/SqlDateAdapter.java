/*
 * JAXB adapter that converts between java.sql.Date and java.util.Date by copying the epoch
 * milliseconds, so the instant is kept exactly.
 */
package peldaria.framework.util.xmlAdapter;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class SqlDateAdapter extends XmlAdapter<Date, java.sql.Date> {
   
    @Override
    public Date marshal(java.sql.Date sqlDate) throws Exception {
        // Null maps to null in both directions.
        if(sqlDate == null)
            return null;
        else
            return new Date(sqlDate.getTime());
    }

    @Override
    public java.sql.Date unmarshal(Date utilDate) throws Exception {
        if(utilDate == null)
            return null;
        else
            return new java.sql.Date(utilDate.getTime());         
    }

}
