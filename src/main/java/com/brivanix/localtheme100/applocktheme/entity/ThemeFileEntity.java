/*
 * Carries a theme file's name and its asset folder through a Parcel, so that a list of them can
 * travel in the "ThemeFileEntityList" extra that CopyService reads.
 */
package com.brivanix.localtheme100.applocktheme.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bundled theme file: its name and the asset folder that holds it.
 */
public class ThemeFileEntity implements Parcelable {
    private final String fileName;
    private final String rootFolder;

    public ThemeFileEntity(String fileName, String rootFolder) {
        this.fileName = fileName;
        this.rootFolder = rootFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(rootFolder);
    }

    public static final Creator<ThemeFileEntity> CREATOR = new Creator<ThemeFileEntity>() {
        @Override
        public ThemeFileEntity createFromParcel(Parcel in) {
            // This reads the fields in the order writeToParcel wrote them, fileName then
            // rootFolder. Java evaluates arguments left to right, so reordering either method
            // would swap the two values.
            return new ThemeFileEntity(in.readString(), in.readString());
        }

        @Override
        public ThemeFileEntity[] newArray(int size) {
            return new ThemeFileEntity[size];
        }
    };
}
