/*
 * Wraps one image location as a Parcelable, so a list of them can ride in an Intent extra. The
 * Parcel holds just the url string, written and read in a single matching step.
 */
package com.telnonia.hongyantub2b.imagelib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image handed to PhotoActivity: its URL or local path.
 */
public class ThumbViewInfo implements Parcelable {
    private String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This static CREATOR is what lets getParcelableArrayListExtra rebuild the list on the
     * receiving side.
     */
    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
