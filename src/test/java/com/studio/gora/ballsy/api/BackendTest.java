package com.studio.gora.ballsy.api;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.TestBackend.Reply;
import com.studio.gora.ballsy.mainscreen.auth.model.AuthorizationModel;
import com.studio.gora.ballsy.mainscreen.diaglog.model.DialogsModel;
import com.studio.gora.ballsy.mainscreen.photos.model.PhotosModel;
import com.studio.gora.ballsy.mainscreen.profile.settings.model.ProfileSettingsModel;
import com.studio.gora.ballsy.mainscreen.register.model.RegisterModel;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in's rules, reached through the app's own models.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private static int count;

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    private static User newUser(int sex) {
        User user = new User();
        user.setName("Tester");
        user.setEmail("tester" + (++count) + "-" + System.nanoTime() + "@example.com");
        user.setPassword("secret1");
        user.setDateOfBirth("1995-05-05");
        user.setLanguage("en");
        user.setSex(sex);
        return user;
    }

    private static Reply<User> register(User user) {
        Reply<User> reply = new Reply<>();
        new RegisterModel().userReg(user, reply);
        return reply.await();
    }

    private static Reply<User> login(User user) {
        Reply<User> reply = new Reply<>();
        new AuthorizationModel().userLogin(user, reply);
        return reply.await();
    }

    /**
     * Registers and logs in; the token is returned and made the app's current one.
     */
    private static String signUp(User user) {
        user.setId(register(user).result.getId());
        String token = login(user).result.getToken();
        PrefUtils.saveToken(token);
        return token;
    }

    @Test
    public void loginWithRightAndWrongPassword() {
        User user = newUser(1);
        int id = register(user).result.getId();

        User loggedIn = login(user).result;
        assertEquals(id, loggedIn.getId());
        assertFalse(loggedIn.getToken().isEmpty());

        user.setPassword("wrong-password");
        assertEquals("WRONG_PASSWORD", login(user).status);
    }

    @Test
    public void registrationAndLoginErrors() {
        User badEmail = newUser(1);
        badEmail.setEmail("not-an-email");
        assertEquals("INVALID_EMAIL", register(badEmail).status);

        User shortPassword = newUser(1);
        shortPassword.setPassword("123");
        assertEquals("INVALID_PASSWORD", register(shortPassword).status);

        User taken = newUser(1);
        taken.setEmail("anna@example.com");
        assertEquals("USER_ALREADY_EXISTS", register(taken).status);

        assertEquals("USER_NOT_FOUND", login(newUser(1)).status);
    }

    @Test
    public void mutualLikeMakesDialogAndLeavesSearch() {
        User man = newUser(1);
        User woman = newUser(2);
        String manToken = signUp(man);
        signUp(woman);
        Reply<Object> liked = new Reply<>();
        new PhotosModel().accepted(man, liked);
        liked.await();

        PrefUtils.saveToken(manToken);
        DialogsModel dialogsModel = new DialogsModel();
        Reply<List<Dialog>> dialogs = new Reply<>();
        Reply<List<User>> requests = new Reply<>();
        dialogsModel.loadRequestsDialogs(dialogs, requests);
        TestBackend.waitFor(() -> dialogs.done && requests.done);
        dialogsModel.stopLoadingUnreadMessages();
        assertTrue(dialogs.result.isEmpty());
        assertEquals(woman.getId(), requests.result.get(0).getId());

        Reply<Object> likedBack = new Reply<>();
        new PhotosModel().accepted(woman, likedBack);
        likedBack.await();
        Reply<List<Dialog>> after = new Reply<>();
        dialogsModel.messagesDialogs(after);
        after.await();
        dialogsModel.stopLoadingUnreadMessages();
        assertEquals(woman.getId(), after.result.get(0).getId());
        assertNull(after.result.get(0).getLastMessage());

        Reply<List<User>> found = new Reply<>();
        new PhotosModel().loadPhotos(0, found);
        for (User user : found.await().result) {
            assertTrue(user.getId() != woman.getId() && user.getId() != man.getId());
        }
    }

    @Test
    public void uploadedPhotoIsServedAtItsUrlUntilDeleted() throws Exception {
        signUp(newUser(1));
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ProfileSettingsModel model = new ProfileSettingsModel();
        Reply<Photo> uploaded = new Reply<>();
        model.uploadPhoto(bitmap, uploaded);
        Photo photo = uploaded.await().result;

        OkHttpClient client = new OkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url(photo.getUrl()).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("image/jpeg", response.header("Content-Type"));
            assertTrue(response.body().bytes().length > 0);
        }

        Reply<Object> deleted = new Reply<>();
        model.delPhoto(photo, deleted);
        assertNull(deleted.await().status);
        try (Response response = client.newCall(new Request.Builder().url(photo.getUrl()).build()).execute()) {
            assertEquals(404, response.code());
        }
        Reply<Object> again = new Reply<>();
        model.delPhoto(photo, again);
        assertEquals("PHOTO_NOT_FOUND", again.await().status);
    }
}
