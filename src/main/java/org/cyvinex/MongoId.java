/*
 * Holds an ObjectId as 24 lowercase hexadecimal characters and prints it in the ObjectId("...")
 * form. The public constructor and setId reject any other string, while the package-private
 * constructor parses the printed form.
 */
package org.cyvinex;

public class MongoId {

    private String id;
    
    public MongoId() {
    }
    
    public MongoId(String id) {
        this.id = id;
        checkId(id);
    }
    
    /**
     * Takes the value between the first and last double quotes, or single quotes when no double
     * quote appears. It lowercases that value before checking, so uppercase hex digits pass here
     * even though setId rejects them.
     */
    MongoId(String jsonval, boolean dummy) {
        boolean valid=false;
        if (jsonval.startsWith("ObjectId")) {
            int posStart=jsonval.indexOf('"');
            int posEnd=jsonval.lastIndexOf('"');
            if (posStart<0 && posEnd<0) {
                posStart=jsonval.indexOf('\'');
                posEnd=jsonval.lastIndexOf('\'');
            }
            if (posEnd>posStart && posStart>0) {
                String val=jsonval.substring(posStart+1, posEnd).toLowerCase();
                try {
                    checkId(val);
                    valid=true;
                    id = val;
                } catch (IllegalArgumentException e) {
                    // reported below with the whole input
                }
            }
        }
        if (!valid) {
            throw new IllegalArgumentException(jsonval);
        }
    }

    /**
     * Throws an IllegalArgumentException with no message for a length other than 24 or for any
     * character outside 0-9 and a-f; a null value throws NullPointerException at length().
     */
    private void checkId(String val) {
        if (val.length()==24) {
            for (int i=0; i<val.length(); i++) {
                char c=val.charAt(i);
                if (!((c>='0' && c <='9') || (c>='a' && c<='f'))) {
                    throw new IllegalArgumentException();
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        try {
            checkId(id);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(id);                
        }
        this.id = id;
    }
    
    @Override
    public String toString() {
        return "ObjectId(\"" + id + "\")";
    }

}
