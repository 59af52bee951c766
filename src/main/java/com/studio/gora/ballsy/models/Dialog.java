/*
 * Conversation summary read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Only id, name and unreadCount travel through a Parcel, so
 * lastMessage and userPhoto come back null after a round trip. equals and hashCode cover all five
 * fields, so the same dialog with a new unread count or last message counts as different.
 */
package com.studio.gora.ballsy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dialog implements Parcelable {
    /**
     * Android uses this to rebuild a Dialog from a Parcel and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<Dialog> CREATOR = new Parcelable.Creator<Dialog>() {
        @Override
        public Dialog createFromParcel(Parcel source) {
            return new Dialog(source);
        }

        @Override
        public Dialog[] newArray(int size) {
            return new Dialog[size];
        }
    };
    @SerializedName(value = "user_id")
    @Expose
    private int id;
    @SerializedName(value = "user_name")
    @Expose
    private String name;
    @SerializedName(value = "last_message")
    @Expose
    private Message lastMessage;
    @SerializedName(value = "unread_count")
    @Expose
    private int unreadCount;
    @SerializedName(value = "user_photo")
    @Expose
    private Photo userPhoto;

    public Dialog() {
    }

    /**
     * Reads in the same order writeToParcel writes (int, string, int). Changing one side without
     * the other shifts every later value.
     */
    protected Dialog(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.unreadCount = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Photo getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(Photo userPhoto) {
        this.userPhoto = userPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // A null name is written as null and read back as null.
        dest.writeString(this.name);
        dest.writeInt(this.unreadCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Dialog dialog = (Dialog) o;

        if (id != dialog.id) return false;
        if (unreadCount != dialog.unreadCount) return false;
        // Null-safe comparison: two null names are equal, while one null name and one set name are
        // not.
        if (name != null ? !name.equals(dialog.name) : dialog.name != null) return false;
        if (lastMessage != null ? !lastMessage.equals(dialog.lastMessage) : dialog.lastMessage != null)
            return false;
        return userPhoto != null ? userPhoto.equals(dialog.userPhoto) : dialog.userPhoto == null;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination over the same fields equals compares, so equal
        // dialogs always hash equally.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        result = 31 * result + unreadCount;
        result = 31 * result + (userPhoto != null ? userPhoto.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Dialog{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", lastMessage=" + lastMessage +
                ", unreadCount=" + unreadCount +
                ", userPhoto=" + userPhoto +
                '}';
    }
}
