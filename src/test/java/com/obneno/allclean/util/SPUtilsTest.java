/*
 * Checks on a Robolectric application that SPUtils stores strings, ints, booleans and lists and
 * reads them back, that saveUserInfo exposes the user id and token, and that an object saved under
 * "user_info" is what getLoginUser returns.
 */
package com.obneno.allclean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obneno.allclean.bean.MemberDTO;
import com.obneno.allclean.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesUserAndMemberAreStoredAndReadBack() {
        SPUtils sp = SPUtils.init(RuntimeEnvironment.getApplication());
        // Clears the store first, so the null login user asserted next holds whatever was written
        // earlier.
        sp.clear();
        assertNull(sp.getLoginUser());

        sp.addStringData("s", "v");
        sp.addIntData("i", 7);
        sp.addBooleanData("b", true);
        sp.addListData("l", List.of("a", "b"));
        assertEquals("v", sp.getStringData("s"));
        assertEquals(7, sp.getIntData("i"));
        assertTrue(sp.getBooleanData("b"));
        assertEquals(List.of("a", "b"), sp.getListData("l"));

        UserInfoBean user = new UserInfoBean();
        user.setCid(1001);
        user.setToken("tok");
        sp.saveUserInfo(user);
        assertEquals(1001, sp.getLoginUserId());
        assertEquals("tok", sp.getToken());

        MemberDTO member = new MemberDTO();
        member.setC_id(1001);
        member.setC_nick("Ann");
        // getLoginUser reads this key back as a MemberDTO, as the next two asserts show, not the
        // UserInfoBean saved above.
        sp.addObject("user_info", member);
        assertEquals("Ann", sp.getLoginUser().getC_nick());
        assertEquals(1001, sp.getLoginUser().getC_id());
    }
}
