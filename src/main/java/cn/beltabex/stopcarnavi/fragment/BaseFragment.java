/*
 * Base for the app's list fragments, offering a reusable toast, pull-to-refresh and load-more
 * wiring with an empty-state layout, a shared loading dialog, and one- or two-button confirm
 * dialogs. Subclasses call initRefreshWithEmptyView from their view setup and override onRefresh
 * and onLoad, which do nothing here. startAnimation or startAnimationNotCancel is paired with
 * stopAnimation around each request. Every helper needs mActivity, which is only set in onAttach.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class BaseFragment extends Fragment implements View.OnClickListener, RefreshLayout.OnLoadListener,
		SwipeRefreshLayout.OnRefreshListener {
	Activity mActivity;
	private Toast toast;
	public ProgressBar refreshProgressBar;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast assumes the host context is an Activity; a different context type throws
		// ClassCastException here.
		mActivity = (Activity) context;
	}

	public void showToast(String message) {
		if (!TextUtils.isEmpty(message)) {
			// One Toast is created and then reused with new text, so rapid messages replace each
			// other instead of queuing; empty or null messages are ignored.
			if (toast == null) {
				toast = Toast.makeText(mActivity, message, Toast.LENGTH_SHORT);
			} else {
				toast.setText(message);
			}
			toast.show();
		}
	}

	@Override
	public void onClick(View view) {

	}

	public void initRefreshWithEmptyView(RefreshLayout refresh, ListView listView, SwipeRefreshLayout emptyLayout) {
		// The values -1 and "" mean keep the image and text already in the empty layout.
		initRefreshWithEmptyView(refresh, listView, emptyLayout, -1, "");
	}

	public void initRefreshWithEmptyView(RefreshLayout refresh, ListView listView, SwipeRefreshLayout emptyLayout, int imgId, String emptyStr) {
		//初始化上拉刷新
		View refreshView = LayoutInflater.from(mActivity).inflate(R.layout.view_refresh, null);
		refreshProgressBar = (ProgressBar) refreshView.findViewById(R.id.bottom_refresh_progressBar);
		// The progress bar sits in a list footer and is exposed through refreshProgressBar so
		// subclasses can show or hide it during load-more.
		listView.addFooterView(refreshView);
		refresh.setChildView(listView);
		refresh.setColorSchemeResources(R.color.colorPrimary);
		refresh.setOnLoadListener(this);
		refresh.setOnRefreshListener(this);
		//初始化下拉刷新
		emptyLayout.setVisibility(View.INVISIBLE);
		emptyLayout.setColorSchemeResources(R.color.colorPrimary);
		emptyLayout.setOnRefreshListener(this);
		ImageView emptyIv = (ImageView) emptyLayout.findViewById(R.id.public_emptyIv);
		TextView emptyTv = (TextView) emptyLayout.findViewById(R.id.public_emptyTv);
		if (imgId != -1) {
			emptyIv.setImageResource(imgId);
		}
		if (!TextUtils.isEmpty(emptyStr)) {
			emptyTv.setText(emptyStr);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoad() {
	}

	public Dialog loadingDialog;
	private AnimationDrawable animation;

	/**
	 * 开启动画
	 */
	public void startAnimation() {
		//打开动画
		if (mActivity != null) {
			// The dialog is built once and then reused, so whichever start method runs first fixes
			// whether it can be cancelled; later calls only show it again.
			if (loadingDialog == null) {
				// 获取对话窗口
				View view = View.inflate(mActivity, R.layout.view_loading_dialog, null);
				ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
				animation = (AnimationDrawable) spaceshipImage.getDrawable();
				loadingDialog = new Dialog(mActivity, R.style.loading_dialog);
				loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			loadingDialog.show();
			if (animation != null) {
				animation.start();
			}
		}
	}

	/**
	 * 开启动画--不能取消
	 */
	public void startAnimationNotCancel() {
		//打开动画
		if (mActivity != null) {
			if (loadingDialog == null) {
				// 获取对话窗口
				View view = View.inflate(mActivity, R.layout.view_loading_dialog, null);
				ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
				animation = (AnimationDrawable) spaceshipImage.getDrawable();
				//不能取消
				loadingDialog = new Dialog(mActivity, R.style.loading_dialog);
				// Unlike startAnimation, back presses and outside taps cannot close this dialog,
				// so stopAnimation must be called on every result path.
				loadingDialog.setCancelable(false);
				loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			loadingDialog.show();
			if (animation != null) {
				animation.start();
			}
		}
	}

	/**
	 * 结束动画
	 */
	public void stopAnimation() {
		// The animation is stopped only while the dialog is still showing; if the user already
		// cancelled it, the drawable keeps its running state.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			if (animation != null && animation.isRunning()) {
				animation.stop();
			}
		}
	}


	/**
	 * Only the most recently shown custom dialog is held, so closeDialog dismisses that one and
	 * not any earlier dialog still on screen.
	 */
	private Dialog dialog;

	/**
	 * 关闭对话框
	 */
	private void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 单个按钮的dialog
	 */
	public void showCustomerDialog(String content, String rigth, BaseActivity.IOnDialogBtnClickListener rightListener) {
		// An empty left label hides the left button and the divider, leaving only the right
		// button.
		showCustomerDialog(content, "", null, rigth, rightListener);
	}

	/**
	 * 显示自定义对话框
	 */
	public void showCustomerDialog(String content, String left, final BaseActivity.IOnDialogBtnClickListener leftListener, String rigth,
                                   final BaseActivity.IOnDialogBtnClickListener rightListener) {
		View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.public_dialog_view, null);

		TextView contentTv = (TextView) dialogView.findViewById(R.id.public_dialog_contentTv);
		TextView leftTv = (TextView) dialogView.findViewById(R.id.public_dialog_leftTv);
		TextView rightTv = (TextView) dialogView.findViewById(R.id.public_dialog_rightTv);
		View middleLine = dialogView.findViewById(R.id.public_dialog_middleLine);

		contentTv.setText(content);
		if (TextUtils.isEmpty(left)) {
			leftTv.setVisibility(View.GONE);
			middleLine.setVisibility(View.GONE);
		} else {
			leftTv.setText(left);
			leftTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (leftListener != null) {
						leftListener.onClick();
					}
					// The listener runs before the dismiss, so a listener that opens a new custom
					// dialog replaces the dialog field, and closeDialog then dismisses the new
					// dialog.
					closeDialog();
				}
			});
		}

		rightTv.setText(rigth);
		rightTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onClick();
				}
				closeDialog();
			}
		});

		dialog = new Dialog(mActivity, R.style.Translucent_NoTitle);
		// Setting cancelable to false means only the buttons close this dialog.
		dialog.setCancelable(false);
		dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * No-argument callback for a dialog button press.
	 */
	public interface IOnDialogBtnClickListener {
		void onClick();
	}
}
