/*
 * Maps layout resource ids and root-view tags to binding objects for this app module's layouts.
 * getDataBinder translates an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP into a local number
 * from 1 to 19. It then checks the root view's tag against the expected "layout/<name>_0" string
 * and constructs the matching binding class. getLayoutId works in the reverse direction, from a
 * tag string back to the R.layout id through InnerLayoutIdLookup, and convertBrIdToString turns BR
 * ids into names through InnerBrLookup. All three tables are static maps, filled once in static
 * initializers and only read afterwards.
 */
package com.studio.gora.ballsy;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.studio.gora.ballsy.databinding.FragmentAuthBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatListBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatListDialogBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatListDialogLikedBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageAddBalanceBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageMyBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageMyPhotoBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageOtherBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageOtherPhotoBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentNotificationBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentPhotoViewBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentProfileBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsInterestsBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsProfileBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsRecyclerviewItemBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentPurchaseBindingImpl;
import com.studio.gora.ballsy.databinding.FragmentRegisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in three places that must agree: a put into INTERNAL_LAYOUT_ID_LOOKUP, a
 * switch case in getDataBinder with its tag string, and an entry in InnerLayoutIdLookup. Adding a
 * layout to only some of them leaves it either unresolvable or rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers for the 19 layouts; the static block and the switch write these as the plain
     * literals 1 to 19, so every value here must keep matching them case by case.
     */
    private static final int LAYOUT_FRAGMENTAUTH = 1;
    private static final int LAYOUT_FRAGMENTCHAT = 2;
    private static final int LAYOUT_FRAGMENTCHATLIST = 3;
    private static final int LAYOUT_FRAGMENTCHATLISTDIALOG = 4;
    private static final int LAYOUT_FRAGMENTCHATLISTDIALOGLIKED = 5;
    private static final int LAYOUT_FRAGMENTCHATRECYCLERVIEWMESSAGEADDBALANCE = 6;
    private static final int LAYOUT_FRAGMENTCHATRECYCLERVIEWMESSAGEMY = 7;
    private static final int LAYOUT_FRAGMENTCHATRECYCLERVIEWMESSAGEMYPHOTO = 8;
    private static final int LAYOUT_FRAGMENTCHATRECYCLERVIEWMESSAGEOTHER = 9;
    private static final int LAYOUT_FRAGMENTCHATRECYCLERVIEWMESSAGEOTHERPHOTO = 10;
    private static final int LAYOUT_FRAGMENTNOTIFICATION = 11;
    private static final int LAYOUT_FRAGMENTPHOTOVIEW = 12;
    private static final int LAYOUT_FRAGMENTPROFILE = 13;
    private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 14;
    private static final int LAYOUT_FRAGMENTPROFILESETTINGSINTERESTS = 15;
    private static final int LAYOUT_FRAGMENTPROFILESETTINGSPROFILE = 16;
    private static final int LAYOUT_FRAGMENTPROFILESETTINGSRECYCLERVIEWITEM = 17;
    private static final int LAYOUT_FRAGMENTPURCHASE = 18;
    private static final int LAYOUT_FRAGMENTREGISTER = 19;
    /**
     * Keyed by R.layout id, with the local number as the value and room for the 19 entries. Every
     * stored value is at least 1, so a result of 0, which SparseIntArray.get returns for a missing
     * key, means the id is not a layout of this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // The order of the puts does not matter, but each literal must equal the switch case that
        // builds that layout's binding; for example, fragment_chat is stored as 2, and case 2
        // builds FragmentChatBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list_dialog, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list_dialog_liked, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recyclerview_message_add_balance, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recyclerview_message_my, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recyclerview_message_my_photo, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recyclerview_message_other, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recyclerview_message_other_photo, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_view, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings_interests, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings_profile, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings_recyclerview_item, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, 19);
    }

    /**
     * Returns the binding for a single-root layout, returns null when the layout id is not listed
     * here, and throws when the view's tag is missing or does not match. For example,
     * R.layout.fragment_purchase maps to 18, and a root tagged "layout/fragment_purchase_0"
     * produces a FragmentPurchaseBindingImpl built from that view and the given component.
     */
    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unknown ids return null here, before the tag is read, so a view whose layout is not in
        // the table never reaches the tag checks below.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root view has no tag cannot be matched to its expected tag, so this
        // throws a RuntimeException instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag string for its layout, with the "_0" suffix.
        // Calling equals on the literal returns false for a tag that is not an equal String, which
        // leads to the IllegalArgumentException.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/fragment_auth_0".equals(tag)) {
                    return new FragmentAuthBindingImpl(component, view);
                }
                // The message holds both the expected layout name and the received tag, so a root
                // tagged for one layout but looked up under another shows both names.
                throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_chat_0".equals(tag)) {
                    return new FragmentChatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_chat_list_0".equals(tag)) {
                    return new FragmentChatListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_chat_list_dialog_0".equals(tag)) {
                    return new FragmentChatListDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_list_dialog is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_chat_list_dialog_liked_0".equals(tag)) {
                    return new FragmentChatListDialogLikedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_list_dialog_liked is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_chat_recyclerview_message_add_balance_0".equals(tag)) {
                    return new FragmentChatRecyclerviewMessageAddBalanceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_recyclerview_message_add_balance is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_chat_recyclerview_message_my_0".equals(tag)) {
                    return new FragmentChatRecyclerviewMessageMyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_recyclerview_message_my is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_chat_recyclerview_message_my_photo_0".equals(tag)) {
                    return new FragmentChatRecyclerviewMessageMyPhotoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_recyclerview_message_my_photo is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_chat_recyclerview_message_other_0".equals(tag)) {
                    return new FragmentChatRecyclerviewMessageOtherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_recyclerview_message_other is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_chat_recyclerview_message_other_photo_0".equals(tag)) {
                    return new FragmentChatRecyclerviewMessageOtherPhotoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chat_recyclerview_message_other_photo is invalid. Received: " + tag);
            case 11:
                if ("layout/fragment_notification_0".equals(tag)) {
                    return new FragmentNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_photo_view_0".equals(tag)) {
                    return new FragmentPhotoViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_profile_settings_0".equals(tag)) {
                    return new FragmentProfileSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_profile_settings_interests_0".equals(tag)) {
                    return new FragmentProfileSettingsInterestsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_settings_interests is invalid. Received: " + tag);
            case 16:
                if ("layout/fragment_profile_settings_profile_0".equals(tag)) {
                    return new FragmentProfileSettingsProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_settings_profile is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_profile_settings_recyclerview_item_0".equals(tag)) {
                    return new FragmentProfileSettingsRecyclerviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_settings_recyclerview_item is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_purchase_0".equals(tag)) {
                    return new FragmentPurchaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_register_0".equals(tag)) {
                    return new FragmentRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
            // Reached only if the lookup held a value outside 1 to 19, which the static block
            // never stores.
            default:
                return null;
        }
    }

    /**
     * The multi-root variant never builds a binding. It returns null for a null or empty array,
     * for a layout id not in the table, or when the first view has a tag. It throws "view must
     * have a tag" only for a known layout whose first view is untagged.
     */
    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read below, so an empty array cannot cause an index error.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first element's tag is examined; the other views in the array are never looked
        // at.
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root-view tag to the R.layout id; for example,
     * "layout/fragment_register_0" gives R.layout.fragment_register. A null tag, or a tag not
     * among the 19 keys, yields 0.
     */
    @Override // android.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The assignment inside the condition lets a single HashMap.get serve both as the miss
        // test and as the result, so the unboxing below is reached only with a non-null Integer.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Returns the name for a BR id; for example, 12 gives "viewModel" and 0 gives "_all". Any id
     * not stored in InnerBrLookup, such as 15 or a negative value, gives null, because
     * SparseArray.get returns null for missing keys.
     */
    @Override // android.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The returned list holds exactly one mapper, a new instance of the DataBinderMapperImpl from
     * the library's baseAdapters package, created afresh on each call.
     */
    @Override // android.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder class: its table is built on the first use of sKeys, not when the outer class
     * loads. Java's class initialization rules make that build happen once, even when threads
     * reach it concurrently.
     */
    private static class InnerBrLookup {
        /**
         * Keys must equal the BR constants, since each put pairs a BR value with its field name;
         * for example, BR.balance is 10 and is stored as 10 mapped to "balance".
         */
        static final SparseArray<String> sKeys = new SparseArray<>(16);

        static {
            // Id 0 is "_all", the BR entry that stands for every property at once rather than for
            // a single named one.
            sKeys.put(0, "_all");
            sKeys.put(1, "handler");
            sKeys.put(2, "inter");
            sKeys.put(3, "photo");
            sKeys.put(4, "dateOfBirth");
            sKeys.put(5, "language");
            sKeys.put(6, "message");
            sKeys.put(7, "dialog");
            sKeys.put(8, "notification");
            sKeys.put(9, "view");
            sKeys.put(10, "balance");
            sKeys.put(11, "credits");
            sKeys.put(12, "viewModel");
            sKeys.put(13, "text");
            sKeys.put(14, "user");
        }
    }

    /**
     * Uses the same lazy holder pattern as InnerBrLookup; this HashMap from tag strings to
     * R.layout ids is read only by getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(19);

        static {
            // Each key must be identical to the tag string tested in the matching switch case of
            // getDataBinder, so that getLayoutId and getDataBinder agree on which tag belongs to
            // which layout.
            sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
            sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
            sKeys.put("layout/fragment_chat_list_0", R.layout.fragment_chat_list);
            sKeys.put("layout/fragment_chat_list_dialog_0", R.layout.fragment_chat_list_dialog);
            sKeys.put("layout/fragment_chat_list_dialog_liked_0", R.layout.fragment_chat_list_dialog_liked);
            sKeys.put("layout/fragment_chat_recyclerview_message_add_balance_0", R.layout.fragment_chat_recyclerview_message_add_balance);
            sKeys.put("layout/fragment_chat_recyclerview_message_my_0", R.layout.fragment_chat_recyclerview_message_my);
            sKeys.put("layout/fragment_chat_recyclerview_message_my_photo_0", R.layout.fragment_chat_recyclerview_message_my_photo);
            sKeys.put("layout/fragment_chat_recyclerview_message_other_0", R.layout.fragment_chat_recyclerview_message_other);
            sKeys.put("layout/fragment_chat_recyclerview_message_other_photo_0", R.layout.fragment_chat_recyclerview_message_other_photo);
            sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
            sKeys.put("layout/fragment_photo_view_0", R.layout.fragment_photo_view);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_profile_settings_0", R.layout.fragment_profile_settings);
            sKeys.put("layout/fragment_profile_settings_interests_0", R.layout.fragment_profile_settings_interests);
            sKeys.put("layout/fragment_profile_settings_profile_0", R.layout.fragment_profile_settings_profile);
            sKeys.put("layout/fragment_profile_settings_recyclerview_item_0", R.layout.fragment_profile_settings_recyclerview_item);
            sKeys.put("layout/fragment_purchase_0", R.layout.fragment_purchase);
            sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
        }
    }
}
