/*
 * Displays a full-screen, non-cancellable promo for one drama, showing its title, its cover and a
 * price made from its episode total times the per-episode price kept by UserStore. The back icon
 * only dismisses the dialog and adds one to a stored close count. The close icon and the
 * close-notice button reset that count to zero and notify the listener. Both paths save the user
 * bean right away through UserStore.saveUserBean.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.bean.UserBean;
import com.pelrimex.xianqdj.presenter.HotPlayCloseListener;

import app.data.UserStore;
import app.util.AppUtils;
import app.util2.ClickThrottle;
import app.util2.DeviceUtils;

public class HotPlayDialog extends BaseDialog implements View.OnClickListener {
    public TextView priceView;
    /**
     * Expected to be a HotPlayCloseListener, since onClick casts it without a check.
     */
    public OnCloseListener listener;
    public ImageView backButton;
    public ImageView closeButton;
    public DPRoundImageView coverImage;
    /**
     * Given at construction; its title, total and coverImage fill the views in initViews.
     */
    public DPDrama drama;
    public Context context;
    public RelativeLayout closeLayout;
    public TextView titleView;

    public HotPlayDialog(Context context, DPDrama dpDramaItem, OnCloseListener closeListener) {
        super(context, R.style.AcDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        listener = closeListener;
        drama = dpDramaItem;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hot_play;
    }

    @Override
    public void initViews() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        backButton = findViewById(R.id.img_back);
        closeButton = findViewById(R.id.img_close);
        coverImage = findViewById(R.id.cover_image);
        priceView = findViewById(R.id.close_price);
        closeLayout = findViewById(R.id.button_close_notice);
        titleView = findViewById(R.id.txt_title);
        titleView.setText(drama.title);

        // The price is drama.total as a BigDecimal times UserStore.pricePerEpisode, followed by
        // the yuan sign. String concatenation uses BigDecimal.toString, so the scale of the
        // product decides how many decimals are shown.
        priceView.setText(DeviceUtils.toBigDecimal(drama.total).multiply(UserStore.pricePerEpisode) + "元");
        if (drama != null) {
            // cover_hot_play_default is used as the placeholder image while the cover loads.
            AppUtils.loadImageWithPlaceholder(context, coverImage, drama.coverImage, R.mipmap.cover_hot_play_default);
        }

    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The user bean is fetched on every click, even for ids that match neither branch.
        UserBean bean = UserStore.getUserBean();
        if (viewId == R.id.img_back) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            this.dismiss();
            // Counts back-icon dismissals since the last close through the other two buttons,
            // which reset it to 0 below.
            bean.setClose_hot_play_dialog_num(bean.getClose_hot_play_dialog_num() + 1);
            UserStore.saveUserBean();
        } else if (viewId == R.id.img_close || viewId == R.id.button_close_notice) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // The close icon and the notice button share this path: dismiss, reset the count,
            // save, then notify the listener.
            this.dismiss();
            bean.setClose_hot_play_dialog_num(0);
            UserStore.saveUserBean();
            if (listener != null) {
                ((HotPlayCloseListener) listener).onClose();
            }
        }

    }

    public interface OnCloseListener {
    }
}
