package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.pelrimex.xianqdj.adapter.HBWithdrawlAdapter;
import com.pelrimex.xianqdj.bean.ApplyInfoBean;
import com.pelrimex.xianqdj.bean.ApplyInfoPageBean;
import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;

import app.data.UserStore;
import app.util2.DeviceUtils;

/** The stored user, unlock records and withdrawal counts, and the lenient number rules they use. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Before
    public void setUp() {
        UserStore.userBean = null;
    }

    @Test
    public void userBeanIsKeptAcrossANewRead() {
        UserBean bean = UserStore.getUserBean();
        bean.setNickname("小明");
        bean.setHeadurl("https://callback.service.example/head.png");
        bean.setJuji_amount("12.5");
        UnLockBean unlock = new UnLockBean();
        unlock.setDrama_id("1024");
        unlock.setUnLockList(Arrays.asList(4, 5));
        bean.getUnlockList().add(unlock);
        // two groups with the index past the last: the getter wraps it to 0 and saves the user
        bean.setHot_recommend_list_data("1,2_3,4");
        bean.setHot_index(2);
        assertEquals(Arrays.asList(1L, 2L), bean.getHotRecommendList());

        UserStore.userBean = null;
        UserBean read = UserStore.getUserBean();
        assertNotSame(bean, read);
        assertTrue(read.getIsLogin());
        assertEquals("小明", read.getNickname());
        assertEquals("12.5", read.getJuji_amount());
        assertEquals(0, read.getHot_index());
        assertEquals(Arrays.asList(4, 5), UserStore.getUnlockMap().get("1024").getUnLockList());
        assertNull(UserStore.getUnlockMap().get("1025"));
    }

    @Test
    public void withdrawalOptionsCountTodaysApplications() {
        ApplyInfoBean today = new ApplyInfoBean();
        today.setAmount("0.30");
        today.setShortdate(UserStore.getShortDate());
        ApplyInfoBean earlier = new ApplyInfoBean();
        earlier.setAmount("1");
        earlier.setShortdate(20200101);
        UserStore.getUserBean().getApplyInfoList().addAll(Arrays.asList(today, earlier));
        String[] configs = {"{\"amount\":\"0.3\",\"num\":1}", "{\"amount\":\"1\",\"num\":2}", "{\"amount\":\"5\",\"num\":1}"};
        int[] selected = new int[1];

        // the 0.3 option is used up today, so the adapter preselects the next one
        HBWithdrawlAdapter adapter = new HBWithdrawlAdapter(RuntimeEnvironment.getApplication(), configs, position -> selected[0] = position);
        assertEquals(1, adapter.selectedPosition);
        assertEquals(1, selected[0]);
    }

    @Test
    public void serverValuesConvertLeniently() {
        assertEquals(new BigDecimal("12.50"), DeviceUtils.toBigDecimal("12.50"));
        assertEquals(new BigDecimal("30"), DeviceUtils.toBigDecimal(30));
        assertEquals(new BigDecimal("7"), DeviceUtils.toBigDecimal(" 7 "));
        for (Object bad : new Object[]{null, "", "   ", "abc"}) {
            assertEquals(0, DeviceUtils.toBigDecimal(bad).signum());
        }
        assertEquals(3, DeviceUtils.toIntSafe("3.9"));
        assertEquals(0, DeviceUtils.toIntSafe(null));
        assertEquals(1024L, DeviceUtils.parseLongSafely(" 1024"));
        assertEquals(45000L, DeviceUtils.parseLongSafely(DeviceUtils.toBigDecimal("90").multiply(DeviceUtils.toBigDecimal("500"))));
        assertEquals("12.5", DeviceUtils.trimTrailingZeros("12.50"));
        assertEquals("3", DeviceUtils.trimTrailingZeros("3.00"));
        assertEquals("", DeviceUtils.toStringSafe(null));

        ApplyInfoPageBean page = new ApplyInfoPageBean();
        page.setLevel("35");
        assertEquals("29", page.getLevel());
    }
}
