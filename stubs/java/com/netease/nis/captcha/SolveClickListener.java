// Stand-in for the captcha SDK (com.netease.nis.captcha, not served by any registry): the user
// solves the captcha; the token for the answer is asked from the captcha service off the UI thread.
package com.netease.nis.captcha;

import android.view.View;

public class SolveClickListener implements View.OnClickListener {

    public final Captcha captcha;

    public SolveClickListener(Captcha captcha) {
        this.captcha = captcha;
    }

    @Override
    public void onClick(View v) {
        new Thread(new TokenRequest(captcha, captcha.Ǒ)).start();
    }
}
