package com.toedter.components;

import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Loads resource bundles so that the values of property bundles are read as
 * UTF-8.
 */
public abstract class b_2 {

    /**
     * Load a bundle, that might be encoded in UTF-8.
     * 
     * @param baseName The fully qualified ressoure bundle name.
     * @param locale The locale to load the ressource for.
     * @return The loaded bundle; a PropertyResourceBundle is wrapped so that
     *         its values are decoded as UTF-8.
     */
    public final static ResourceBundle a(String baseName, Locale locale) {
        // A missing bundle makes getBundle throw MissingResourceException, so nothing is wrapped.
        ResourceBundle source = ResourceBundle.getBundle(baseName, locale);
        // Only property bundles are wrapped; other bundle types are returned unchanged.
        if (source instanceof PropertyResourceBundle) {
            return new d_2((PropertyResourceBundle) source);
        }
        return source;
    }
}
