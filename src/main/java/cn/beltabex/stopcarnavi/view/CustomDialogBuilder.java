/*
 * A full-screen dialog whose content view is inflated once in the constructor and then configured
 * through chained setters that each return this. Callers set the message, optionally reveal the
 * extra text view, attach confirm and cancel handlers, and then call showDialog. Each button runs
 * its handler, if one was given, and then dismisses the dialog. Pressing back does nothing.
 */
package cn.beltabex.stopcarnavi.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;

public class CustomDialogBuilder extends Dialog {
    private AlertDialog.Builder mBuilder = null;
    private Context mContext;
    private View mView;
    private TextView contentTv;
    private TextView wenxinTv;
    private TextView okTv, cancelTv;


    public CustomDialogBuilder(Context context) {
        this(context, R.style.Translucent_NoTitle);
    }


    public CustomDialogBuilder(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        // Inflating here rather than in onCreate lets the chained setters reach the text views
        // before show is ever called.
        initBuilder();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window dimensions are set to MATCH_PARENT so the window fills the screen instead of
        // wrapping the inflated layout.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }


    private void initBuilder() {
        this.mBuilder = new AlertDialog.Builder(this.mContext);
        mView = View.inflate(mContext, R.layout.view_customer_dialog, null);
        contentTv = (TextView) mView.findViewById(R.id.dialog_content_tv);
        wenxinTv = (TextView) mView.findViewById(R.id.dialog_wenxin_tv);
        okTv = (TextView) mView.findViewById(R.id.dialog_ok_tv);
        cancelTv = (TextView) mView.findViewById(R.id.dialog_cancel_btn);
        setContentView(mView);
    }


    public CustomDialogBuilder setContentText(CharSequence title) {
        // A null or empty text leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            contentTv.setText(title);
        }
        return this;
    }


    public CustomDialogBuilder setShowWenxin() {
        wenxinTv.setVisibility(View.VISIBLE);
        return this;
    }


    public CustomDialogBuilder setOnSureListener(CharSequence title, final CustomerOnSureListener onSureListener) {
        // The OK view is made visible only when a non-empty label is given; with an empty label
        // the click handler is still attached, but visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            okTv.setText(title);
            okTv.setVisibility(View.VISIBLE);
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is accepted, and the click still dismisses the dialog.
                if (onSureListener != null) {
                    onSureListener.onSure();
                }
                dismiss();
            }
        });
        return this;
    }


    public CustomDialogBuilder setOnCancelListener(CharSequence title, final CustomerOnCancelListener onCancelListener) {
        // Unlike the OK view, the cancel view's visibility is never changed here.
        if (!TextUtils.isEmpty(title)) {
            cancelTv.setText(title);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                dismiss();
            }
        });
        return this;
    }


    public void showDialog() {
        show();
    }

    @Override
    public void onBackPressed(){}

    public interface CustomerOnSureListener {
        public void onSure();
    }


    public interface CustomerOnCancelListener {
        public void onCancel();
    }
}
