/*
 * Wraps a Date and converts it to and from the ISODate("...") text form, printing the instant in
 * UTC with milliseconds; toLocalString prints it in the default time zone instead.
 */
package org.cyvinex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MongoDate {

    private Date date;
    
    public MongoDate() {
        this.date=new Date();
    }
    
    public MongoDate(Date date) {
        this.date=date;
    }
    
    /**
     * Accepts only text that starts with ISODate and has its value between the first and last
     * double quotes, or between single quotes when no double quote appears. Any other shape, or a
     * value that does not parse, throws IllegalArgumentException carrying the whole input.
     */
    public MongoDate(String jsonval) {
        boolean valid=false;
        if (jsonval.startsWith("ISODate")) {
            int posStart=jsonval.indexOf('"');
            int posEnd=jsonval.lastIndexOf('"');
            if (posStart<0 && posEnd<0) {
                posStart=jsonval.indexOf('\'');
                posEnd=jsonval.lastIndexOf('\'');
            }
            if (posEnd>posStart && posStart>0) {
                String val=jsonval.substring(posStart+1, posEnd);
                try {
                    setDate(gmtDateFormat.parse(val));
                    valid=true;
                } catch (ParseException e) {
                    // do nothing
                }
            }
        }
        if (!valid) {
            throw new IllegalArgumentException(jsonval);
        }
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
    
    @Override
    public String toString() {
        return "ISODate(\"" + gmtDateFormat.format(date) + "\")";
    }

    public String toLocalString() {
        return localDateFormat.format(date);
    }

    /**
     * These formats are shared statics; the static block below sets the first one to GMT, so its
     * literal trailing Z matches the zone it prints in.
     */
    public static SimpleDateFormat gmtDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static SimpleDateFormat localDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    
    static {
        gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    } 
    
}
