package com.bralevo.live.multidomain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.LiveAppTest;

public class MultidomainDispatcherTest extends LiveAppTest {

    /**
     * Multidomain on, as the config screen would set it: the frontend server is found from the config's base root
     * domain, and the Live1 server from the root domains the frontend sends.
     */
    @Before
    public void multidomainConfig() throws ReflectiveOperationException {
        Config config = CommonApplication.getInstance().getConfig();
        set(config.features, "multidomainEnabled", true);
        // the installer data (read at start when multidomain is on) needs storage: granted, as on a set-up device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void theRootDomainsComeFromTheFrontendAndTheLoginGoesThroughThem() {
        loginToLobby();
        String received = server.getFrontendServer().received.toString();
        assertTrue(received, received.contains("pt.openapi.context/bootstrapRequest")
                && received.contains("GetClientDomainNamesRequest") && received.contains("\"value\":\"localcasino\""));
        assertEquals("127.0.0.1", CommonApplication.getInstance().getPreferences().getString("com.bralevo.prefs.domainList", null));
        // One initialization: the login the extras ask for while it runs starts no second one.
        assertEquals(received, 1, received.split("GetClientDomainNamesRequest", -1).length - 1);
    }
}
