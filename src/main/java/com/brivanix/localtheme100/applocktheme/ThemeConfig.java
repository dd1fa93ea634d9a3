package com.brivanix.localtheme100.applocktheme;

import android.os.Environment;

/**
 * This class is main config file
 * It helps you update primary theme files quickly .
 */

public class ThemeConfig {


    /**
     * Hidden folder (leading dot) at the external storage root, resolved once when the class
     * loads.
     */
    public static final String externalThemeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.AppLockTheme";

    /**
     * primary config
     * update theme file here
     */
    public static final String[] theme445Files = new String[]{"theme_445_icon.jpg", "theme_445.zip"};
    /**
     * Each array lists the icon first and the zip second; a theme counts as installed only when
     * every listed name exists.
     */
    public static final String[] theme345Files = new String[]{"theme_345_icon.jpg", "theme_345.zip"};

    /**
     * Theme folders, in the same order as theme445Files and theme345Files
     */
    public static final String[] themeFolderNames = new String[]{"pattern_theme_445", "num_theme_345"};

}
