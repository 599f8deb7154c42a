/*
 * Carries one asset file's name and its asset directory from MainActivity to CopyService inside an
 * Intent, as a Parcelable.
 */
package com.seltatra.screen.locker.theme;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeFileEntity implements Parcelable {
    /**
     * getParcelableArrayListExtra needs this CREATOR to rebuild each entry on the receiving side.
     */
    public static final Parcelable.Creator<ThemeFileEntity> CREATOR = new Parcelable.Creator<ThemeFileEntity>() {
        @Override
        public ThemeFileEntity createFromParcel(Parcel source) {
            return new ThemeFileEntity(source);
        }

        @Override
        public ThemeFileEntity[] newArray(int size) {
            return new ThemeFileEntity[size];
        }
    };
    private String fileName;
    private String parentFilePath;


    public ThemeFileEntity() {
    }


    public ThemeFileEntity(String fileName, String parentFilePath) {
        this.fileName = fileName;
        this.parentFilePath = parentFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentFilePath() {
        return parentFilePath;
    }

    public void setParentFilePath(String parentFilePath) {
        this.parentFilePath = parentFilePath;
    }

    @Override
    public String toString() {
        return "ThemeFileEntity{" +
                "fileName='" + fileName + '\'' +
                ", parentFilePath='" + parentFilePath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.parentFilePath);
    }

    protected ThemeFileEntity(Parcel in) {
        this.fileName = in.readString();
        this.parentFilePath = in.readString();
    }
}
