/*
 * Checks that the user UserStore hands out survives being dropped from the static cache and read
 * again. A fresh read must give a new instance that keeps the profile fields, the unlock records
 * and a hot index that the getter wrapped and saved.
 */
package com.pelrimex.xianqdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrimex.xianqdj.bean.UnLockBean;
import com.pelrimex.xianqdj.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.data.UserStore;

/** The stored user and its unlock records, kept across a new read. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

    @Before
    public void setUp() {
        // The cache is cleared so that each test's first getUserBean starts from what is stored,
        // not from a bean left over by an earlier test in the same JVM.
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

        // Dropping the cache forces the next getUserBean to build a new bean; assertNotSame proves
        // it did.
        UserStore.userBean = null;
        UserBean read = UserStore.getUserBean();
        assertNotSame(bean, read);
        assertTrue(read.getIsLogin());
        assertEquals("小明", read.getNickname());
        assertEquals("12.5", read.getJuji_amount());
        // The index was set to 2 but comes back as 0, which shows that the wrap done by
        // getHotRecommendList above was persisted and not only applied in memory.
        assertEquals(0, read.getHot_index());
        assertEquals(Arrays.asList(4, 5), UserStore.getUnlockMap().get("1024").getUnLockList());
        // A drama id with no record gives null from the unlock map, not an empty entry.
        assertNull(UserStore.getUnlockMap().get("1025"));
    }
}
