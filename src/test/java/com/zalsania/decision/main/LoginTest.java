/*
 * Drives LoginActivity, and MainActivity's logout, under Robolectric. Each test checks which
 * activity is started next and what ends up in the shared preferences and on the server.
 */
package com.zalsania.decision.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalsania.decision.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    static LoginActivity startLogin() {
        // setup runs the activity through create, start and resume, so onCreate's redirect for a
        // stored user has already happened when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginStoresTheProfileAndOpensTheForm() {
        LoginActivity login = startLogin();
        // The login callback and the blocking server call both run inside this click, so the
        // outcome can be checked right after it.
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // startServer emptied the users, so the only user the server holds is the one just
        // registered.
        assertEquals(server.users.values().iterator().next(), preferences.getUserId());
        // Building the form from the intent that login started shows that the name and email
        // stored by register reach the form's fields.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Stand-in Voter", main.edtName.getText().toString());
        assertEquals("voter@example.com", main.edtEmail.getText().toString());
    }

    @Test
    public void storedUserOpensTheFormDirectly() {
        // Any non-empty id counts as signed in, so the login layout is never shown.
        preferences.setUserId("3");
        LoginActivity login = startLogin();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logoutClearsTheProfileAndOpensLogin() {
        preferences.setUserId("3");
        preferences.setName("Ama");
        MainActivity main = MainActivityTest.startMain();
        main.txtLogout.performClick();
        // An empty string back means the value was cleared, the same as never set.
        assertEquals("", preferences.getUserId());
        assertEquals("", preferences.getName());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
