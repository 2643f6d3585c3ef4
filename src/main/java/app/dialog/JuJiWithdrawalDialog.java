/*
 * Shows the user's current amount and a three-column grid of withdrawal options, filled by an
 * adapter that records the chosen amount through `WithdrawalAmountCallback`. Tapping withdraw
 * compares the balance with `requiredAmount`. If the balance is short, a `TextDialog` shows the
 * shortfall; otherwise a `LevelProgressDialog` opens. Both open on top of this dialog, and the
 * close button only dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.dialog.WithdrawalAmountCallback;
import app.data.UserStore;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;

import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.adapter.JuJiWithdrawalAdapter;
import com.pelrimex.xianqdj.bean.UserBean;

public class JuJiWithdrawalDialog extends BaseDialog implements View.OnClickListener {

    public ImageView closeButton;
    public ImageView withdrawButton;
    public TextView amountText;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * The amount the user chose in the grid; the adapter sets it to the first option when it is
     * created and to each tapped option.
     */
    public String requiredAmount = "0";
    public Listener listener;

    public JuJiWithdrawalDialog(Context context, Listener listener) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.juji_close_button:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                dismiss();
                break;
            case R.id.juji_withdraw_button:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                UserBean userBean = UserStore.getUserBean();
                // The comparison uses `BigDecimal`, so string amounts such as "120.5" compare by
                // value. A balance exactly equal to the requirement goes to the else branch.
                if (DeviceUtils.toBigDecimal(userBean.getJuji_amount()).compareTo(DeviceUtils.toBigDecimal(requiredAmount)) < 0) {
                    // The shortfall is required minus balance. For example, required "300" and
                    // balance "120" pass "180", and "120.5" gives "179.5".
                    TextDialog dialog = new TextDialog(context, DeviceUtils.toBigDecimal(requiredAmount).subtract(DeviceUtils.toBigDecimal(userBean.getJuji_amount())).toString());
                    dialog.show();
                } else {

                    // This dialog stays open underneath the progress dialog.
                    LevelProgressDialog dialog = new LevelProgressDialog(context);
                    dialog.show();

                }
                break;
        }
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // The user data is read once, so `amountText` shows the balance at creation time and is
        // not refreshed while the dialog is open.
        UserBean userBean = UserStore.getUserBean();

        amountText = findViewById(R.id.juji_amount_text);
        recyclerView = findViewById(R.id.juji_amount_list);
        closeButton = findViewById(R.id.juji_close_button);
        closeButton.setOnClickListener(this);
        withdrawButton = findViewById(R.id.juji_withdraw_button);
        withdrawButton.setOnClickListener(this);
        amountText.setText(userBean.getJuji_amount());
        GridLayoutManager manager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        JuJiWithdrawalAdapter adapter = new JuJiWithdrawalAdapter(context, new WithdrawalAmountCallback(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty because both click listeners are attached in `initViews`.
     */
    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_juji_withdrawal;
    }

    /**
     * This interface has no methods; the listener is stored but never called here.
     */
    public interface Listener {
    }

}
