/*
 * Serializable sign-in state for one shortdate, with a flag for whether sign-in happened. Both
 * fields are primitives, so an unset instance reads shortdate 0 and is_signin false.
 */
package com.pelrimex.xianqdj.bean;

import java.io.Serializable;

public class SignInBean implements Serializable {
    private int shortdate;
    private boolean is_signin;

    public int getShortdate() {
        return shortdate;
    }

    public boolean isIs_signin() {
        return is_signin;
    }

    public void setIs_signin(boolean is_signin) {
        this.is_signin = is_signin;
    }

    public void setShortdate(int shortdate) {
        this.shortdate = shortdate;
    }
}
