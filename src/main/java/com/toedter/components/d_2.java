package com.toedter.components;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This ressource bundle represents a PropertyResourceBundle in capabilities of
 * dealing with UTF-8 encoded resource files.
 */
class d_2 extends ResourceBundle {

    PropertyResourceBundle a;

    /**
     * Just an intstance creator.
     * 
     * @param source The PropertyResourceBundle to wrap.
     */
    d_2(PropertyResourceBundle source) {
        super();
        this.a = source;
    }

    /** {@inheritDoc} */
    @Override
    public Enumeration getKeys() {
        // Keys come straight from the wrapped bundle and are not re-decoded.
        return a.getKeys();
    }

    /** {@inheritDoc} */
    @Override
    protected Object handleGetObject( String key ) {
        // Values of a property bundle are strings, so the cast holds.
        String resource = (String) a.handleGetObject(key);
        if (resource != null) {
            try {
               // Each char is turned back into one ISO-8859-1 byte and the bytes are decoded as
               // UTF-8. For example, the two chars for bytes C3 A9 become the single char é.
               return new String(resource.getBytes("ISO-8859-1"), "UTF-8");
            }
            catch( UnsupportedEncodingException ex ) {
                throw new RuntimeException("UTF-8 encoding is not supported.", ex);
            }
        }
        // A null result tells ResourceBundle that this bundle has no value for the key.
        return null;
    }
}
