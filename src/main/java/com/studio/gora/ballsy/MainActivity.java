/*
 * Drives startup and navigation. onCreate registers two broadcast receivers, shows the splash and
 * checks for a first run. When the splash calls startApp, the activity shows the auth screen or
 * asks ProfilePresenter to load the account. onGetUser then applies the user's language, stores
 * the user in UserHolder, subscribes to notifications and shows the photos screen, with a chat on
 * top when launched with a sender id extra. The notification receiver shows a dialog over screens
 * not tagged CHAT_FRAGMENT, and the connectivity receiver shows or hides one reused no-connection
 * dialog. On a first install the referrer is read, and a postback is sent when it contains
 * LEAD_ID.
 */
package com.studio.gora.ballsy;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragment;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragmentInteraction;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.mainscreen.profile.model.ProfileModel;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfileIVew;
import com.studio.gora.ballsy.mainscreen.profile.presenter.ProfilePresenter;
import com.studio.gora.ballsy.mainscreen.profile.settings.settings.ProfileSettingsProfileFragment;
import com.studio.gora.ballsy.mainscreen.register.RegisterFragment;
import com.studio.gora.ballsy.models.NotificationModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.notification.NotificationDialogFragment;
import com.studio.gora.ballsy.utils.PermissionCameraViewModel;
import com.studio.gora.ballsy.utils.PrefUtils;
import com.studio.gora.ballsy.utils.UserHolder;
import com.melbevex.sdk.client.AuthParams;
import com.melbevex.sdk.client.IClientLoginListener;
import com.melbevex.sdk.client.IClientSessionListener;
import com.melbevex.sdk.client.LoginError;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosts every screen as a fragment that replaces android.R.id.content. It is also the callback
 * target for the splash, auth, register and settings fragments, the install referrer client and
 * the Melbevex session and login listeners, and the view of ProfilePresenter.
 */
public class MainActivity extends MvpAppCompatActivity implements RegisterFragment.RegisterFragmentInteraction, AuthFragmentInteraction,
        SplashFragment.SplashFragmentInteraction, ProfileSettingsProfileFragment.ProfileSettingsProfileFragmentInteraction, InstallReferrerStateListener, IClientSessionListener, IClientLoginListener, ProfileIVew {

    /**
     * Intent extra holding the push type; startChatFragment compares it with NOTIFICATION_REQUEST.
     */
    public static final String NOTIFICATION_ACTION_TYPE_KEY = "type";

    /**
     * Intent extra holding the chat partner's id as a decimal string; its presence when the user
     * loads decides whether a chat opens over the photos screen.
     */
    public final static String NOTIFICATION_SENDER_ID = "sender_id";

    /**
     * Preferences file and key where checkFirstRun keeps the version code of the last run.
     */
    private static final String MY_PREFS_FILE = "MyPrefsFile";
    private static final String VERSION_CODE = "version_code";
    /**
     * Used twice: as the substring searched for in the install referrer and as the first postback
     * argument.
     */
    private static final String LEAD_ID = "YOUR_LEAD_ID";

    /**
     * Tag shared by the splash and the auth screen, since both are placed with it.
     */
    private static final String AUTH_FRAGMENT = "AUTH_FRAGMENT";

    private static final String PHOTOS_FRAGMENT = "PHOTOS_FRAGMENT";

    private static final String NOTIFICATION_REQUEST = "request";

    /**
     * Filled through MainActivity$$PresentersBinder, which takes the instance from
     * providePresenter.
     */
    @InjectPresenter
    ProfilePresenter presenter;

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Action the notification receiver listens for; the NotificationModel travels in the
     * NOTIFICATION extra.
     */
    public static final String BROADCAST_ACTION = "com.studio.gora.ballsy.broadcast.action";

    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final String NOTIFICATION = "NOTIFICATION";

    /**
     * Activity-scoped ViewModel through which fragments learn that a permission request with code
     * 1 has finished.
     */
    private PermissionCameraViewModel model;

    private BroadcastReceiver notificationReceiver;

    private BroadcastReceiver connectivityReceiver;

    /**
     * Created on the first loss of connection and then reused: it is hidden when the network
     * returns and dismissed only in onDestroy.
     */
    private AlertDialog dialog;

    /**
     * Set only on a first run; the referrer callbacks read it, and they arrive only after
     * startConnection has been called on it.
     */
    private InstallReferrerClient mReferrerClient;


    @ProvidePresenter
    ProfilePresenter providePresenter() {
        return new ProfilePresenter(new ProfileModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call
        // precedes it.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        // Both receivers are registered here and unregistered in onDestroy, so each is registered
        // exactly once per activity instance.
        initBroadcastReceiver();
        registerInternetBroadcastReceiver();
        setContentView(R.layout.activity_main);
        // On every back stack change, the status bar is set to colorPrimaryDark if a chat or
        // dialogs fragment is present; otherwise its colour is left as it is.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().findFragmentByTag("CHAT_FRAGMENT") != null ||
                    getSupportFragmentManager().findFragmentByTag("DIALOGS_FRAGMENT") != null) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
        });
        // ViewModelProviders.of(this) scopes the model to this activity, so fragments asking with
        // the activity get the same instance.
        model = ViewModelProviders.of(this).get(PermissionCameraViewModel.class);
        // savedInstanceState is not checked, so every onCreate replaces the content with a fresh
        // splash.
        startSplashScreen();
        checkFirstRun();
    }

    private void startSplashScreen() {
        // A plain commit is used here because it runs during onCreate, before any state is saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, SplashFragment.newInstance(), AUTH_FRAGMENT)
                .commit();
    }

    @Override
    public void startApp() {
        // Reached from the splash when it finishes and again after logout. The splash may end
        // after the user has left the app, so both screens are committed allowing state loss.
        if (!PrefUtils.isAuthorized()) {
            // For an authorized user the account is loaded instead; that path ends in onGetUser.
            initAuthFragment();
        } else {
            onSuccessAuth();
        }
    }


    private void initAuthFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, AuthFragment.newInstance(), AUTH_FRAGMENT)
                .commitAllowingStateLoss();
    }

    private void initPhotosFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, PhotosFragment.newInstance(), PHOTOS_FRAGMENT)
                .commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is forwarded to the ViewModel. Other codes, such as 50 from
        // requestRecordAudioPermission, go only to super.
        if (requestCode == 1) {
            model.select(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives every result, so each fragment must ignore
        // request codes that are not its own.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccessAuth() {
        // The loaded user comes back through onGetUser, which builds the main screens.
        presenter.loadAccount();
    }



    @Override
    public void onErrorAuth() {
        // The back stack is popped only when a fragment tagged FACEBOOK_AUTH_FRAGMENT is present;
        // otherwise an auth error changes nothing here.
        if (getSupportFragmentManager().findFragmentByTag("FACEBOOK_AUTH_FRAGMENT") != null) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onLogout() {
        // The language is read before deleteAllData and written back afterwards, so it survives
        // logout and the auth screen keeps it.
        String lang = PrefUtils.getLanguage();
        PrefUtils.deleteAllData();
        PrefUtils.saveLanguage(lang);
        startApp();
    }

    @Override
    public void onGetUser(User user) {
        // Order matters: the locale is applied and the user stored before any screen is created,
        // so the new fragments see both.
        initAppLanguage(user);
        UserHolder.getInstance().setUser(user);
        presenter.subscribeNotifications();
        initStartFragment();
    }



    private void initAppLanguage(User user) {
        // The user's language is saved first and then read back for the locale; for example "de"
        // becomes new Locale("de") in the app's Resources configuration.
        PrefUtils.saveLanguage(user.getLanguage());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(PrefUtils.getLanguage()));
        res.updateConfiguration(conf, dm);
    }

    private void initStartFragment() {
        // The photos screen is always placed first, so an opened chat sits on top of it.
        initPhotosFragment();
        if (getIntent().getStringExtra(NOTIFICATION_SENDER_ID) != null) {
            startChatFragment();
        }
    }

    private void startChatFragment() {
        User user = new User();

        // Requires both extras: a non-numeric sender id throws NumberFormatException, and a
        // missing type extra throws NullPointerException. A "request" push (a like) opens the chat
        // as a request, as MessagingService and DialogsFragment do.
        user.setId(Integer.parseInt(getIntent().getStringExtra(NOTIFICATION_SENDER_ID)));
        // The chat opens as a request only when the type extra equals "request"; any other type
        // opens it as a normal chat.
        ChatFragment.startFragment(getSupportFragmentManager(), user, getIntent().getStringExtra(NOTIFICATION_ACTION_TYPE_KEY).equals(NOTIFICATION_REQUEST));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(connectivityReceiver);
        // dismiss, not hide, is used here so the dialog's window is removed together with the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    private void initBroadcastReceiver() {
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                // The last entry in getFragments is taken as the screen on top. The dialog shows
                // only when that fragment has a tag, and the tag is not CHAT_FRAGMENT.
                String tag = fragmentList.get(fragmentList.size() - 1).getTag();
                if (tag != null && !tag.equals("CHAT_FRAGMENT")) {
                    NotificationModel notificationModel = intent.getParcelableExtra(NOTIFICATION);
                    NotificationDialogFragment.startFragment(getSupportFragmentManager(), notificationModel);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
        registerReceiver(notificationReceiver, intentFilter);
    }

    private void registerInternetBroadcastReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Intents without extras are ignored entirely.
                if (intent.getExtras() != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
                    // When the network is connected or connecting, the dialog is hidden. It is
                    // shown only when the broadcast marks EXTRA_NO_CONNECTIVITY true. In any other
                    // case the dialog stays as it was.
                    if (ni != null && ni.isConnectedOrConnecting()) {
                        hideNoConnectionDialog();
                    } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                        showNoConnectionDialog();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(CONNECTIVITY_CHANGE);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    private void hideNoConnectionDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }

    private void showNoConnectionDialog() {
        // The first loss of connection inflates a dialog the user cannot cancel; later losses
        // reuse it.
        if (dialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_no_connection, null);
            dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
            dialog.show();
            // The window background is made transparent so that only the inflated layout is
            // visible; requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            dialog.show();
        }
    }

    /**
     * The Melbevex callbacks below only log.
     */
    @Override
    public void onLoginSuccessful(String s, AuthParams authParams) {
        Log.i("Melbevex", "Login succeeded");
    }

    @Override
    public void onLoginFailed(LoginError loginError) {
        Log.i("Melbevex", "Login failed");
    }

    @Override
    public void onRefreshTokenFailed(LoginError loginError) {
        Log.i("Melbevex", "Refresh token failed");
    }

    @Override
    public void onRefreshTokenSuccess(AuthParams authParams) {
        Log.i("Melbevex", "Refresh token success");
    }

    @Override
    public void onOneTimeKeyGenerated(String s) {
        Log.i("Melbevex", "One time key generated");
    }

    @Override
    public void onConnectionEstablished() {
        Log.i("Melbevex", "Connection established");
    }

    @Override
    public void onConnectionFailed(String s) {
        Log.i("Melbevex", "Connection failed");
    }

    @Override
    public void onConnectionClosed() {
        Log.i("Melbevex", "Connection closed");
    }

    private void requestRecordAudioPermission() {
        // Uses request code 50, whose result onRequestPermissionsResult passes only to super.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 50);
    }


    //  Checks whether this is the first run of the app by comparing the stored version code.
    //  On the very first run the install referrer lookup is started.
    private void checkFirstRun() {

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_FILE, MODE_PRIVATE);

        // -1 means the key has never been written, which is treated as the first install.
        int currentVersionCode = prefs.getInt(VERSION_CODE, -1);

        //  The stored version code already matches the current one, so this is not the first run.
        if (20 == currentVersionCode) {
            return;
        } else if (currentVersionCode == -1) {

            Log.i("CheckFirstRun", "This is first run");

            // Setup the install referrer client; results arrive in the
            // InstallReferrerStateListener callbacks implemented by this activity.
            mReferrerClient = InstallReferrerClient.newBuilder(this).build();
            mReferrerClient.startConnection(this);
        }

        // Writing 20 makes every later launch return at the check above.
        prefs.edit().putInt(VERSION_CODE, 20).apply();
    }

    // Callback for mReferrerClient.startConnection() called in checkFirstRun().
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Log.i("CheckFirstRun", "onInstallReferrerSetupFinished()");

        // Only an OK response reads the referrer; every other code is just logged.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {

                    Log.i("CheckFirstRun", "InstallReferrer connected");

                    // The referral Url as String.
                    String referralUrl = mReferrerClient.getInstallReferrer().getInstallReferrer();

                    Log.i("CheckFirstRun", "install referer is --> " + referralUrl);

                    // Send the postback only when the referrer carries the lead id.
                    if (referralUrl.contains(LEAD_ID)) {
                        callPostBack();
                    }

                    // The connection is closed only after a read that succeeds. A RemoteException
                    // jumps straight to the catch.
                    mReferrerClient.endConnection();

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                Log.i("CheckFirstRun", "InstallReferrer not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                Log.i("CheckFirstRun", "Unable to connect to the service");
                break;
            case -1:
                Log.i("CheckFirstRun", "SERVICE_DISCONNECTED");
                break;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                Log.i("CheckFirstRun", "DEVELOPER_ERROR");
                break;
            default:
                Log.i("CheckFirstRun", "responseCode not found.");
        }

    }

    // Sends the referrer postback through the referer API.
    private void callPostBack() {
        Log.i("CheckFirstRun", "callPostBack()");
        // The request runs asynchronously through Retrofit's enqueue. Its outcome is only logged:
        // nothing is stored or retried.
        App.getApiReferer().doReferrerPostCallBack(LEAD_ID, "YOUR_LEAD_ID", "1").enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.i("CheckFirstRun", "response is Successful");
                    Log.i("CheckFirstRun", response.message());
                } else {
                    Log.i("CheckFirstRun", "request failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only cancelled calls are logged; other failures pass silently.
                if (call.isCanceled()) {
                    Log.i("CheckFirstRun", "call is Canceled");
                    Log.i("CheckFirstRun", t.getMessage());
                }
            }

        });
    }


    // Callback for the install referrer service connection being lost.
    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.i("CheckFirstRun", "onInstallReferrerServiceDisconnected()");
    }
}
