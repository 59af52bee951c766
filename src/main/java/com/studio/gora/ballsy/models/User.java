/*
 * User profile that layouts bind to through data binding, that is passed between screens as a
 * Parcelable, and that is read from and sent to the API under its Gson field names. Every string
 * getter except getOriginalUrl returns an empty string for null. The setters for name, birthday,
 * sex, location, language and about raise the instance's updated flag. The birthday, language and
 * balance setters also notify bound views through their BR ids. writeToParcel and the Parcel
 * constructor must list fields in the same order.
 */
package com.studio.gora.ballsy.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.studio.gora.ballsy.BR;

import java.util.List;

public class User extends BaseObservable implements Parcelable {
    public static final String TAG = User.class.getSimpleName();
    /**
     * Static, so a single value is shared by every User instance rather than stored per profile.
     */
    public static boolean NEED_NEW_REQUEST;
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Starts false and only the profile setters set it to true; nothing in this class resets it.
     * It is not parceled, so a copy read from a Parcel starts false again.
     */
    public ObservableBoolean updated = new ObservableBoolean(false);
    @SerializedName(value = "id")
    @Expose
    private int id;
    @SerializedName(value = "token")
    @Expose
    private String token;
    @SerializedName(value = "name")
    @Expose
    private String name;
    @SerializedName(value = "email")
    @Expose
    private String email;
    @SerializedName(value = "birthday")
    @Expose
    private String dateOfBirth;
    @SerializedName(value = "sex")
    @Expose
    private int sex;
    @SerializedName(value = "password")
    @Expose
    private String password;
    @SerializedName(value = "location")
    @Expose
    private String location;
    @SerializedName(value = "language")
    @Expose
    private String language;
    @SerializedName(value = "about")
    @Expose
    private String about;
    @SerializedName(value = "balance")
    @Expose
    private int balance;
    @SerializedName(value = "age")
    @Expose
    private int age;
    @SerializedName(value = "photos")
    @Expose
    private List<Photo> photos;
    @SerializedName(value = "user_photo")
    @Expose
    private Photo userPhoto;
    @SerializedName(value = "last_seen_timestamp")
    @Expose
    private long lastSeen;
    @SerializedName(value = "original_url")
    @Expose
    private String originalUrl;
    private int lastWatchedPhoto;

    public User() {
    }

    /**
     * Field order must match writeToParcel exactly. Photos are rebuilt with Photo.CREATOR and
     * userPhoto with Photo's class loader.
     */
    protected User(Parcel in) {
        this.id = in.readInt();
        this.token = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.dateOfBirth = in.readString();
        this.sex = in.readInt();
        this.password = in.readString();
        this.location = in.readString();
        this.language = in.readString();
        this.about = in.readString();
        this.balance = in.readInt();
        this.age = in.readInt();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        this.photos = in.createTypedArrayList(Photo.CREATOR);
        this.userPhoto = in.readParcelable(Photo.class.getClassLoader());
        this.lastSeen = in.readLong();
        this.originalUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.dateOfBirth);
        dest.writeInt(this.sex);
        dest.writeString(this.password);
        dest.writeString(this.location);
        dest.writeString(this.language);
        dest.writeString(this.about);
        dest.writeInt(this.balance);
        dest.writeInt(this.age);
        dest.writeTypedList(this.photos);
        // Passes the caller's flags on to Photo's own writeToParcel.
        dest.writeParcelable(this.userPhoto, flags);
        dest.writeLong(this.lastSeen);
        dest.writeString(this.originalUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        // ObservableBoolean notifies its callbacks inside set, so they run before the new name is
        // stored on the next line.
        updated.set(true);
        this.name = name;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        // Unlike setName, this leaves updated untouched.
        this.email = email;
    }

    @Bindable
    public String getDateOfBirth() {
        return dateOfBirth == null ? "" : dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        updated.set(true);
        this.dateOfBirth = dateOfBirth;
        // BR.dateOfBirth exists because getDateOfBirth is @Bindable; this refreshes any layout
        // expression bound to it.
        notifyPropertyChanged(BR.dateOfBirth);
    }

    // only 1 and 2 are valid, anything else falls back to 1
    public int getSex() {
        // A new User holds 0, so it reads as 1 until setSex(2) is called; setSex stores any int
        // unchanged.
        return sex == 1 || sex == 2 ?
                sex : 1;
    }

    public void setSex(int sex) {
        updated.set(true);
        this.sex = sex;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        updated.set(true);
        this.location = location;
    }

    @Bindable
    public String getLanguage() {
        return language == null ? "" : language;
    }

    public void setLanguage(String language) {
        updated.set(true);
        this.language = language;
        // Refreshes views bound to the @Bindable getLanguage.
        notifyPropertyChanged(BR.language);
    }

    public String getAbout() {
        return about == null ? "" : about;
    }

    public void setAbout(String about) {
        updated.set(true);
        this.about = about;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public Photo getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(Photo userPhoto) {
        this.userPhoto = userPhoto;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getOriginalUrl() {
        // The one string getter that can return null.
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    @Bindable
    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
        // Balance changes refresh bound views but do not raise updated.
        notifyPropertyChanged(BR.balance);
    }

    @Override
    public String toString() {
        // Leaves out originalUrl, lastWatchedPhoto and updated.
        return "User{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", sex=" + sex +
                ", password='" + password + '\'' +
                ", location='" + location + '\'' +
                ", language='" + language + '\'' +
                ", about='" + about + '\'' +
                ", balance=" + balance +
                ", age=" + age +
                ", photos=" + photos +
                ", userPhoto=" + userPhoto +
                ", lastSeen=" + lastSeen +
                '}';
    }

    /**
     * Kept only in memory.
     */
    public void setLastWatchedPhoto(int lastWatchedPhoto) {
        this.lastWatchedPhoto = lastWatchedPhoto;
    }

    public int getLastWatchedPhoto() {
        return lastWatchedPhoto;
    }
}
