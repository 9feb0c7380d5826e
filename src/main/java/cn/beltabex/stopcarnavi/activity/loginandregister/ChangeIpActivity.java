/*
 * Switches the server base URL held in the static OkHttpClientManager.BASE_URL, either from preset
 * buttons or from a URL the user types in. Every handled click sets BASE_URL, stores it through
 * SpUtil, and closes the screen. The one exception is typed text that is not an http or https URL:
 * the handler then returns early, changing and saving nothing and leaving the screen open. Because
 * the field is static, any code reading BASE_URL later in the same process sees the new value.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.SpUtil;

public class ChangeIpActivity extends BaseActivity {


    @BindView(R.id.tv_ip)
    TextView mTvIp;
    @BindView(R.id.bt_115)
    Button bt115;
    @BindView(R.id.bt_129)
    Button bt129;
    @BindView(R.id.bt_130)
    Button bt130;
    @BindView(R.id.bt_34)
    Button mBt34;
    @BindView(R.id.bt_31)
    Button mBt31;
    @BindView(R.id.et_ip_set)
    EditText etIpSet;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_179)
    Button bt_179;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_ip);
        // Binding must come after setContentView, because the annotated ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all seven buttons, and the clicked view's id picks the branch.
     */
    @OnClick({R.id.bt_115, R.id.bt_129, R.id.bt_130, R.id.bt_179, R.id.bt_34, R.id.bt_31,
            R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_115:
                OkHttpClientManager.BASE_URL = "http://192.168.17.115:9000/";
                break;
            case R.id.bt_129:
                OkHttpClientManager.BASE_URL = "http://203.0.113.10:8080/";
                break;
            case R.id.bt_130:
                OkHttpClientManager.BASE_URL = "http://203.0.113.11:8080/";
                break;
            case R.id.bt_179:
                OkHttpClientManager.BASE_URL = "http://203.0.113.12:9000/";
                break;
            case R.id.bt_34:
                OkHttpClientManager.BASE_URL = "http://192.168.16.34:9000/";
                break;
            case R.id.bt_31:
                OkHttpClientManager.BASE_URL = "http://192.168.16.31:9000/";
                break;
            case R.id.bt_confirm:
                String ip = etIpSet.getText().toString().trim();
                if (!ip.regionMatches(true, 0, "http://", 0, 7)
                        && !ip.regionMatches(true, 0, "https://", 0, 8)) {
                    return;
                }
                OkHttpClientManager.BASE_URL = ip.endsWith("/") ? ip : ip + "/";
                break;
        }
        // Every branch except the early return reaches this line, so the stored value always
        // equals the URL just assigned. It is saved with the strings "url_server" and "ip".
        SpUtil.getInstance(this).saveConfigStr("url_server", OkHttpClientManager.BASE_URL, "ip");
        finish();
    }

}
