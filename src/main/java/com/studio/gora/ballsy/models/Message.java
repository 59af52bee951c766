/*
 * Carries one chat message between Gson, the data binding and Parcel. Gson fills the exposed
 * fields from JSON. The Parcel constructor must read the fields in the exact order writeToParcel
 * writes them, so the two change together. equals and hashCode cover all six fields, so a message
 * counts as different once, for example, its delivered flag flips.
 */
package com.studio.gora.ballsy.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.studio.gora.ballsy.BR;

/**
 * A chat message. id is the chat partner's user id, timestamp is in seconds, and image is set
 * for a photo message. setText notifies the bound views (BR.text = 13), which clears the draft
 * after sending.
 */
public class Message extends BaseObservable implements Parcelable {
    /**
     * Android looks up this public static CREATOR field by name when it unparcels a Message.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
    @SerializedName(value = "id")
    @Expose
    private int id;
    @SerializedName(value = "text")
    @Expose
    private String text;
    @SerializedName(value = "author")
    @Expose
    private Author author;
    @SerializedName(value = "timestamp")
    @Expose
    private long timestamp;
    @SerializedName(value = "delivered")
    @Expose
    private boolean delivered;
    @SerializedName(value = "image")
    @Expose
    private Photo image;

    public Message() {
    }

    /**
     * Reads in the order writeToParcel writes. The author comes back with its id only.
     */
    protected Message(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        // This presence byte comes from writeToParcel: 0 means the author was null and no id
        // follows.
        if (in.readByte() != 0) {
            this.author = new Author();
            this.author.setId(in.readInt());
        }
        this.timestamp = in.readLong();
        this.delivered = in.readByte() != 0;
        // Photo's class loader is passed so the nested Parcelable class can be resolved.
        this.image = in.readParcelable(Photo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.text);
        // A flag byte goes before the id so that a null author survives the round trip. The int
        // follows only when the flag is 1.
        dest.writeByte((byte) (author != null ? 1 : 0));
        if (author != null) {
            dest.writeInt(author.getId());
        }
        dest.writeLong(this.timestamp);
        // delivered is stored as one byte, 1 or 0, and read back as != 0.
        dest.writeByte((byte) (delivered ? 1 : 0));
        // A null image is written as null and reads back as null.
        dest.writeParcelable(this.image, flags);
    }

    @Override
    public int describeContents() {
        // The message holds no file descriptors, so there are no content flags.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Only text notifies. The other setters change their fields without notifying bound views.
        notifyPropertyChanged(BR.text);
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public Photo getImage() {
        return image;
    }

    public void setImage(Photo image) {
        this.image = image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        if (id != message.id) return false;
        if (timestamp != message.timestamp) return false;
        if (delivered != message.delivered) return false;
        if (text != null ? !text.equals(message.text) : message.text != null) return false;
        // Author.equals compares ids only, so two authors with the same id match here.
        if (author != null ? !author.equals(message.author) : message.author != null) return false;
        // Photo.equals compares id and url and ignores the local bitmap.
        return image != null ? image.equals(message.image) : message.image == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        // Folds the 64-bit timestamp into an int by xoring its high and low halves. A timestamp of
        // 1, for example, gives 1.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (delivered ? 1 : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", author=" + author +
                ", timestamp=" + timestamp +
                ", delivered=" + delivered +
                ", image=" + image +
                '}';
    }
}
