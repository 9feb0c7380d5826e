/*
 * Screen where the user types a label number and hands it back to the starting activity as the
 * "code" extra with RESULT_OK. onCreate inflates and binds the views, then initView wires the
 * button to onClick and adds a text watcher that adjusts letter spacing as the user types.
 */
package cn.beltabex.stopcarnavi.activity.label;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.utils.St;

public class LabelInputActivity extends BaseActivity {
	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, LabelInputActivity.class);
		return intent;
	}

	@BindView(R.id.act_label_inputEt)
	EditText inputEt;
	@BindView(R.id.act_label_inputBtn)
	Button inputBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label_input);
		ButterKnife.bind(this);
		
		initArgs();
		initView();
	}

	@Override
	public void initArgs() {
		super.initArgs();
	}

	@Override
	public void initView() {
		super.initView();
		initTitle(true, "激活泊车伴侣");

		inputBtn.setOnClickListener(this);
		inputEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The check uses trimmed text, so whitespace-only input counts as empty and resets
				// spacing to 0. Any other text gets a spacing of 0.5.
				if (inputEt.getText().toString().trim().length() > 0) {
					St.setEditTextSpacing(inputEt, 0.5f);
				} else {
					St.setEditTextSpacing(inputEt, 0f);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_view_back: //按钮--返回
			finish();
			break;
		case R.id.act_label_inputBtn: //按钮--下一步
			// Surrounding spaces are removed before returning, so " A12 " is sent back as "A12".
			// Blank input only shows a toast and keeps the screen open.
			String labelNumber = inputEt.getText().toString().trim();
			if (TextUtils.isEmpty(labelNumber)) {
				showToast("请输入泊车伴侣号");
			} else {
				Intent intent = new Intent();
				intent.putExtra("code", labelNumber);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default: break;
		}
	}
}
