/*
 * Holds the id of a message's author as read from JSON by Gson. equals and hashCode use only the
 * id, so two authors are equal when their ids match.
 */
package com.studio.gora.ballsy.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who wrote a message.
 */
public class Author {
    @SerializedName(value = "id")
    @Expose
    private int id;

    public Author() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals an
        // Author.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((Author) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Author{id=" + id + '}';
    }
}
