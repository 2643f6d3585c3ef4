/*
 * Shows a full-screen dialog with the coins and bonus just earned, each with a "+" prefix.
 * `afterInit` hides a row whose value is zero or less, and shows the divider only when both values
 * are positive. It then picks a two-colour title by `type`. Types 1 and 3 also show an extra
 * label, while types 0 and 2 hide it.
 */
package app.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StrUtils;
import app.util2.DeviceUtils;
import com.pelrimex.xianqdj.R;

public class RewardResultDialog extends BaseDialog {

    public String coins = "0";
    public String bonus = "0";
    public int type;
    public TextView coinsText;
    public TextView bonusText;
    public TextView titleText;
    public TextView extraText;
    public LinearLayout coinsLayout;
    public LinearLayout bonusLayout;
    public View divider;

    public RewardResultDialog(Context context,String coins,String bonus,int type) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.coins = coins;
        this.bonus = bonus;
        this.type = type;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        coinsText = findViewById(R.id.reward_coins_text);
        bonusText = findViewById(R.id.reward_bonus_text);
        // Values are shown as given after the "+"; a value of "0" is hidden later in `afterInit`.
        coinsText.setText(StrUtils.newBuilder("+").append(coins).toString());
        bonusText.setText(StrUtils.newBuilder("+").append(bonus).toString());
        coinsLayout = findViewById(R.id.reward_coins_layout);
        bonusLayout = findViewById(R.id.reward_bonus_layout);
        divider = findViewById(R.id.reward_divider);
        titleText = findViewById(R.id.reward_title_text);
        extraText = findViewById(R.id.reward_extra_text);

    }

    @Override
    public void afterInit() {
        // Either row being hidden also hides the divider. For example, coins "50" and bonus "0"
        // show the coins row and hide both the bonus row and the divider.
        if(DeviceUtils.toBigDecimal(coins).compareTo(DeviceUtils.toBigDecimal("0")) <= 0){
            coinsLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        else{coinsLayout.setVisibility(View.VISIBLE);}
        if(DeviceUtils.toBigDecimal(bonus).compareTo(DeviceUtils.toBigDecimal("0")) <= 0){
            bonusLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        else{bonusLayout.setVisibility(View.VISIBLE);}
        // The divider is shown again only when both amounts are positive, so it never appears next
        // to a single row.
        if(DeviceUtils.toBigDecimal(coins).compareTo(DeviceUtils.toBigDecimal("0")) > 0 &&
                DeviceUtils.toBigDecimal(bonus).compareTo(DeviceUtils.toBigDecimal("0")) > 0){divider.setVisibility(View.VISIBLE);}
        // Only types 0–3 are handled. Any other value keeps the title and extra-text visibility
        // from the layout.
        if(type == 0){
            titleText.setText(Html.fromHtml("<font color='#FFF8DC'>获得</font><font color='#FF8849'>转圈奖励</font>"));
            extraText.setVisibility(View.GONE);
        }
        if(type == 1){
            titleText.setText(Html.fromHtml("<font color='#FF8849'>解锁剧集</font><font color='#FFF8DC'>成功</font>"));
            extraText.setText("额外获得");
            extraText.setVisibility(View.VISIBLE);
        }
        if(type == 2){
            titleText.setText(Html.fromHtml("<font color='#FFF8DC'>获得</font><font color='#FF8849'>金币箱</font><font color='#FFF8DC'>奖励</font>"));
            extraText.setVisibility(View.GONE);
        }
        if(type == 3){
            titleText.setText(Html.fromHtml("<font color='#FF8849'>签到成功</font>"));
            extraText.setText("额外获得");
            extraText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_result;
    }
}
