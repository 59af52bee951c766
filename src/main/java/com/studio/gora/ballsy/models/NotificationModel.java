/*
 * Carries what the in-app notification shows between components as a Parcelable. It has no Gson
 * annotations, so it is filled through its setters. The Parcel constructor reads the title, body,
 * request flag and user in the order writeToParcel writes them, so the two must change together.
 */
package com.studio.gora.ballsy.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the in-app notification shows: the push's title and body and the sender, and whether the
 * push was a like request rather than a message.
 */
public class NotificationModel implements Parcelable {
    /**
     * Android finds this public static CREATOR field by name when it recreates the model from a
     * Parcel.
     */
    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
    private String title;
    private String body;
    private boolean request;
    private User user;

    public NotificationModel() {
    }

    protected NotificationModel(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        // request travels as one byte: 1 for true, 0 for false.
        this.request = in.readByte() != 0;
        // User's class loader resolves the nested Parcelable. A null user written by
        // writeParcelable reads back as null.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeByte((byte) (request ? 1 : 0));
        // The flags are handed on to the user's own writeToParcel.
        dest.writeParcelable(this.user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
