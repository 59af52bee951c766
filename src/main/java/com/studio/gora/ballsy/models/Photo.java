/*
 * Describes a server photo by id and url, read from JSON by Gson. The Parcel constructor and
 * writeToParcel carry only the id and url, in that order, so a Photo read from a Parcel has a null
 * bitmap. equals and hashCode use the same two fields, and Message.equals relies on them when it
 * compares images.
 */
package com.studio.gora.ballsy.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A photo on the server. bitmap is local only: a picture that is still being sent, never
 * serialized or parcelled.
 */
public class Photo implements Parcelable {
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
    @SerializedName(value = "id")
    @Expose
    private int id;
    @SerializedName(value = "url")
    @Expose
    private String url;
    private transient Bitmap bitmap;

    public Photo() {
    }

    protected Photo(Parcel in) {
        this.id = in.readInt();
        // The fields are read in writeToParcel's order, id then url. The bitmap is not restored.
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;

        if (id != photo.id) return false;
        // url is compared null-safely, so two photos with the same id and null urls are equal.
        return url != null ? url.equals(photo.url) : photo.url == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        // The hash is 31 times the id plus the url's hash. For example, id 2 with a null url gives
        // 62.
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Photo{" +
                "id=" + id +
                ", url='" + url + '\'' +
                '}';
    }
}
