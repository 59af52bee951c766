/*
 * Supplies a two-page pager for profile settings: page 0 is built from the given user and page 1
 * holds the interest filters. FragmentStatePagerAdapter calls getItem when a page must be created,
 * so each call builds a fresh fragment.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.profile.settings.interests.ProfileSettingsInterestsFragment;
import com.studio.gora.ballsy.mainscreen.profile.settings.settings.ProfileSettingsProfileFragment;
import com.studio.gora.ballsy.models.User;

public class ProfileSettingsFragmentAdapter extends FragmentStatePagerAdapter {

    private final User user;
    private final Context context;
    /**
     * Matches the two cases in getItem; any index past 1 gets a null fragment.
     */
    private final static int FRAGMENT_COUNT = 1+1;

    public ProfileSettingsFragmentAdapter(FragmentManager fm, User user, Context context) {
        super(fm);
        this.user = user;
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return ProfileSettingsProfileFragment.newInstance(user);
            case 1:
                return ProfileSettingsInterestsFragment.newInstance();
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from a string resource array by page index, so position 0 takes its first
        // entry and the array needs at least FRAGMENT_COUNT items to avoid an index error.
        return context.getResources().getStringArray(R.array.profile_settings_fragments_title)[position];
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }
}
