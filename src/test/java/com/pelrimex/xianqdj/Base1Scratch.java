package com.pelrimex.xianqdj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.retrofit.ApiClient;
import app.util2.DeviceUtils;
import app.util2.CryptoUtils;
import app.util2.RsaEncryptor;

@RunWith(RobolectricTestRunner.class)
public class Base1Scratch {
    @Test
    public void scratch() throws Exception {
        assertNotNull(ApiClient.getInstance(ApplicationProvider.getApplicationContext()));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("UA=[" + DeviceUtils.userAgent + "]");
        assertNotNull(AppApplication.getPublicKey());
        System.out.println("RSA=" + RsaEncryptor.encrypt("hello", AppApplication.getPublicKey()).length());
        System.out.println("params=" + CryptoUtils.buildRequestParams(ApplicationProvider.getApplicationContext()).keySet());
        System.out.println("channel=[" + DeviceUtils.getChannel(ApplicationProvider.getApplicationContext()) + "] vc=" + DeviceUtils.getVersionCode() + " dp=" + DeviceUtils.dpToPx(10) + " root=" + DeviceUtils.isDeviceRooted());
    }
}
