/*
 * Checks the sign-in and registration screens against the FixedHostsServer, starting each test
 * from an empty database and a fresh snackbar manager. Registration, password recovery and sign-in
 * go through the app and the server, while other tests write the account straight to the database
 * with StartTools.account, which stores the password Base64-encoded. Each test checks its outcome
 * through the next activity started, shown messages, stored settings or the stored user.
 * Registration hands its started intent to SignIn through the field started, so sign-in uses
 * exactly what registration produced.
 */
package com.norrivel.start;

import static com.norrivel.start.StartTools.account;
import static com.norrivel.start.StartTools.next;
import static com.norrivel.start.StartTools.repo;
import static com.norrivel.start.StartTools.texts;
import static com.norrivel.start.StartTools.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.RegistrationBinding;
import com.norrivel.databinding.SignInBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.registration.Registration;
import com.norrivel.ui.signin.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** The jobs of the first screens: registration, sign-in, password recovery, demo info, leaving. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void standIn() throws Exception {
        // The server must be running before any screen that calls it is built.
        FixedHostsServer.start();
        // Clears the app's single AppDatabase and the snackbar manager, so no account or queued
        // message carries over from an earlier test.
        StartTools.freshDatabase();
    }

    private static SignInBinding signIn(SignIn a) {
        // The layout inflated by the activity is the first child of the content frame.
        return SignInBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Fills in and sends the registration form; returns the activity. */
    private static Registration register(Intent intent, String email, String pass, String confirm) {
        // The intent is passed through, so the test can reproduce the launch that SignIn itself
        // made.
        Registration r = Robolectric.buildActivity(Registration.class, intent).setup().get();
        RegistrationBinding b = RegistrationBinding.bind(((ViewGroup) r.findViewById(android.R.id.content)).getChildAt(0));
        b.email.setText(email);
        b.password.setText(pass);
        b.confirmPassword.setText(confirm);
        b.btnRegister.performClick();
        return r;
    }

    @Test
    public void registerFromFirstStartThenSignIn() {
        SignIn first = Robolectric.buildActivity(SignIn.class).setup().get();
        // With no account stored, SignIn moves straight on to Registration.
        Intent toRegistration = next(first);
        assertEquals(Registration.class.getName(), toRegistration.getComponent().getClassName());

        // A nanoTime suffix gives each run an address that has not been used before.
        String email = "clerk" + System.nanoTime() + "@shop.ua";
        // A malformed email and two different passwords must each raise their own message, and no
        // screen may follow.
        Registration bad = register(toRegistration, "not-an-email", "a1", "a2");
        waitUntil(() -> texts(bad.findViewById(R.id.msgLayout)).contains(bad.getString(R.string.err_email_invalid)));
        assertTrue(texts(bad.findViewById(R.id.msgLayout)).contains(bad.getString(R.string.err_pass_input_pass)));
        assertNull(next(bad));

        Registration r = register(toRegistration, email, "s3cret", "s3cret");
        // Registration goes through the server on another thread, so the test waits until the next
        // activity is started.
        waitUntil(() -> shadowNext(r));
        ApiUserEntity stored = repo().getApiUser();
        assertEquals(email, stored.getEmail());
        // A new account is stored unpaid, with a non-empty key.
        assertEquals(0, stored.getPay());
        assertFalse(stored.getKey().isEmpty());

        // Opened with the intent Registration started, SignIn fills in the new email and reports
        // that the account was created.
        SignIn back = Robolectric.buildActivity(SignIn.class, started).setup().get();
        assertEquals(email, signIn(back).email.getText().toString());
        waitUntil(() -> texts(signIn(back).msgLayout).contains("створено"));
        signIn(back).password.setText("s3cret");
        signIn(back).btnSignIn.performClick();
        assertEquals(MainActivity.class.getName(), next(back).getComponent().getClassName());
    }

    /**
     * A new test-class instance is made for each test, so started begins as null in every test.
     */
    private Intent started;

    private boolean shadowNext(Registration r) {
        // getNextStartedActivity removes the intent it returns, so the first one found is kept
        // here for later use.
        if (started == null) started = next(r);
        return started != null;
    }

    @Test
    public void signInChecksTheStoredPassword() {
        account("clerk@shop.ua", "s3cret");
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();
        SignInBinding b = signIn(a);
        b.password.setText("wrong");
        b.btnSignIn.performClick();
        // A wrong password starts nothing and shows err_invalid_pass; the right one then opens
        // MainActivity.
        assertNull(next(a));
        waitUntil(() -> texts(b.msgLayout).contains(a.getString(R.string.err_invalid_pass)));
        b.password.setText("s3cret");
        b.btnSignIn.performClick();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void entersWithoutSignInWhenSet() {
        account("clerk@shop.ua", "s3cret");
        new SettingsManager(repo()).saveSetting("SETTING_NOT_SIGN", "true");
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();
        // With SETTING_NOT_SIGN on, setup alone goes on to MainActivity without any password.
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void remembersThePassword() {
        account("clerk@shop.ua", "s3cret");
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();
        // The password field stays empty until saving is turned on.
        assertEquals("", signIn(a).password.getText().toString());
        signIn(a).savePass.performClick();
        assertEquals("true", new SettingsManager(repo()).getSetting("SETTING_SAVE_PASS", "false"));
        SignIn again = Robolectric.buildActivity(SignIn.class).setup().get();
        // Once SETTING_SAVE_PASS is "true", the next SignIn fills in the decoded password.
        assertEquals("s3cret", signIn(again).password.getText().toString());
    }

    @Test
    public void recoversThePasswordByEmail() {
        String email = "keeper" + System.nanoTime() + "@shop.ua";
        // A plain intent is enough here, since only the account registration leaves behind
        // matters.
        Registration r = register(new Intent(), email, "s3cret", "s3cret");
        waitUntil(() -> shadowNext(r));
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();

        signIn(a).recoveryAccount.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The recovery dialog starts with the stored account's email filled in.
        assertEquals(email, ((EditText) d.findViewById(R.id.email)).getText().toString());
        d.findViewById(R.id.btnOkDialog).performClick();
        waitUntil(() -> texts(signIn(a).msgLayout).contains("Пароль надіслано на " + email));

        signIn(a).recoveryAccount.performClick();
        Dialog unknown = ShadowDialog.getLatestDialog();
        ((EditText) unknown.findViewById(R.id.email)).setText("nobody@shop.ua");
        unknown.findViewById(R.id.btnOkDialog).performClick();
        waitUntil(() -> texts(signIn(a).msgLayout).contains("не знайдено"));
    }

    @Test
    public void showsDemoAccessInformation() {
        account("clerk@shop.ua", "s3cret");
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();
        signIn(a).demo.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The demo dialog must show some text, and button2 closes it.
        assertNotEquals("", texts(d.getWindow().getDecorView()).trim());
        d.findViewById(R.id.button2).performClick();
        assertFalse(d.isShowing());
    }

    /** Back asks whether to leave and keeps the screen until asked; OK ends the process (System.exit), so No is pressed here. */
    @Test
    public void backOffersToLeaveTheApp() {
        account("clerk@shop.ua", "s3cret");
        SignIn a = Robolectric.buildActivity(SignIn.class).setup().get();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains(a.getString(R.string.t_exit)));
        assertFalse(a.isFinishing());
        d.findViewById(R.id.btnNoDialog).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }
}
