/*
 * Integer ids for the bindable property names used by this module's binding classes; the values 0
 * to 14 must stay equal to the keys stored in DataBinderMapperImpl's InnerBrLookup.
 */
package com.studio.gora.ballsy;

public class BR {
    public static final int _all = 0;
    public static final int balance = 10;
    public static final int credits = 11;
    public static final int dateOfBirth = 4;
    public static final int dialog = 7;
    public static final int handler = 1;
    public static final int inter = 2;
    public static final int language = 5;
    public static final int message = 6;
    public static final int notification = 8;
    public static final int photo = 3;
    public static final int text = 13;
    public static final int user = 14;
    public static final int view = 9;
    public static final int viewModel = 12;
}
