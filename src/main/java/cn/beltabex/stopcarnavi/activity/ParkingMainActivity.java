/*
 * Hosts the app's three main screens, MapActivity, ReserveMapActivity and MineActivity, as tabs,
 * each started from an Intent inside the TabHost. A RadioGroup serves as the tab bar. Its
 * checkListener maps the checked button to tab index 0, 1 or 2 and calls changeTextColor, which
 * restyles all three buttons so that only the selected one shows the highlight color and its
 * pressed icon. onCreate also asks for location and phone-state permissions when either is
 * missing, and it stores this activity and its radio group in static fields of MyContext. Back is
 * intercepted so the activity closes only on a second press within two seconds.
 */
package cn.beltabex.stopcarnavi.activity;

import android.Manifest;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.berthreserve.ReserveMapActivity;
import cn.beltabex.stopcarnavi.activity.map.MapActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;

public class ParkingMainActivity extends TabActivity {
    private RadioButton tabIconMainPage,tabIconReserve,tabIconMine;
    private TabHost tabhost;
    /**
     * Time in ms of the last back press that showed the exit hint; the starting value of 0 makes
     * the first press always show the hint.
     */
    private long exitTime = 0;
    public static Intent newIntent(Context context){
        Intent i = new Intent(context,ParkingMainActivity.class);
        return i;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_main);

        // Both permissions are requested together if either one is not granted; 1 is the request
        // code handed back with the result.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                ||  ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            System.out.println("-------无权限------");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE},
                    1); //自定义的code
        }

        MyContext.ParkingMainActivity = this;
        RadioGroup main_radioGroup = (RadioGroup) findViewById(R.id.main_radiogroup);
        // Nothing here checks a button, so the listener first runs on a user choice; until then
        // the TabHost shows the first tab added below.
        main_radioGroup.setOnCheckedChangeListener(new checkListener());
        MyContext.ParkingMainActivity_RadioGroup = main_radioGroup;

        tabIconMainPage = (RadioButton) findViewById(R.id.tab_icon_main);
        tabIconReserve = (RadioButton) findViewById(R.id.tab_icon_reserv);
        tabIconMine = (RadioButton) findViewById(R.id.tab_icon_mine);
        tabhost = getTabHost();
        // Tabs must be added in this order, because the indices 0, 1 and 2 used by checkListener
        // refer to the tabs as added here.
        tabhost.addTab(tabhost.newTabSpec("tag1").setIndicator("0")
                .setContent(new Intent(this, MapActivity.class)));
        tabhost.addTab(tabhost.newTabSpec("tag2").setIndicator("1")
                .setContent(new Intent(this, ReserveMapActivity.class)));
        tabhost.addTab(tabhost.newTabSpec("tag3").setIndicator("2")
                .setContent(new Intent(this, MineActivity.class)));
    }

    /**
     * A non-static inner class, because it drives the outer tabhost and changeTextColor.
     */
    public class checkListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            System.out.println("checkedId:"+checkedId);
            // Ids other than the three tab buttons change neither the tab nor the styling.
            switch (checkedId){
                case R.id.tab_icon_main:
                    tabhost.setCurrentTab(0);
                    changeTextColor(tabIconMainPage);
                    break;
                case R.id.tab_icon_reserv:
                    tabhost.setCurrentTab(1);
                    changeTextColor(tabIconReserve);
                    break;
                case R.id.tab_icon_mine:
                    tabhost.setCurrentTab(2);
                    changeTextColor(tabIconMine);
                    break;
            }
        }
    }


    /**
     * Resets all three labels to the normal color and then highlights rb; each case then sets all
     * three icons, with the pressed icon only on the selected button. Example: choosing the
     * reserve tab gives scan_icon_normal, order_press and mine_normal.
     */
    private void changeTextColor(RadioButton rb) {
        tabIconMainPage.setTextColor(getResources().getColor(R.color.black_44));
        tabIconReserve.setTextColor(getResources().getColor(R.color.black_44));
        tabIconMine.setTextColor(getResources().getColor(R.color.black_44));
        rb.setTextColor(getResources().getColor(R.color.main_select_color));
        Drawable scan_icon,selector_icon,mine_icon;
        switch (rb.getId()) {
            case R.id.tab_icon_main:
                //扫码主页
                scan_icon = getResources().getDrawable(R.mipmap.scan_icon_press);
                // setCompoundDrawables draws with the drawable's own bounds, so each icon is first
                // sized to its minimum width and height, or it would be drawn with empty bounds.
                scan_icon.setBounds(0, 0, scan_icon.getMinimumWidth(), scan_icon.getMinimumHeight());
                tabIconMainPage.setCompoundDrawables(null, scan_icon, null, null);

                //选车位
                selector_icon = getResources().getDrawable(R.mipmap.order);
                selector_icon.setBounds(0, 0, selector_icon.getMinimumWidth(), selector_icon.getMinimumHeight());
                tabIconReserve.setCompoundDrawables(null, selector_icon, null, null);
                //我的
                mine_icon = getResources().getDrawable(R.mipmap.mine_normal);
                mine_icon.setBounds(0, 0, mine_icon.getMinimumWidth(), mine_icon.getMinimumHeight());
                tabIconMine.setCompoundDrawables(null, mine_icon, null, null);
                break;
            case R.id.tab_icon_reserv:
                //扫码
                scan_icon = getResources().getDrawable(R.mipmap.scan_icon_normal);
                scan_icon.setBounds(0, 0, scan_icon.getMinimumWidth(), scan_icon.getMinimumHeight());
                tabIconMainPage.setCompoundDrawables(null, scan_icon, null, null);
                //选车位
                selector_icon = getResources().getDrawable(R.mipmap.order_press);
                selector_icon.setBounds(0, 0, selector_icon.getMinimumWidth(), selector_icon.getMinimumHeight());
                tabIconReserve.setCompoundDrawables(null, selector_icon, null, null);
                //我的
                mine_icon = getResources().getDrawable(R.mipmap.mine_normal);
                mine_icon.setBounds(0, 0, mine_icon.getMinimumWidth(), mine_icon.getMinimumHeight());
                tabIconMine.setCompoundDrawables(null, mine_icon, null, null);
                break;
            case R.id.tab_icon_mine:
                //扫码
                scan_icon = getResources().getDrawable(R.mipmap.scan_icon_normal);
                scan_icon.setBounds(0, 0, scan_icon.getMinimumWidth(), scan_icon.getMinimumHeight());
                tabIconMainPage.setCompoundDrawables(null, scan_icon, null, null);
                //选车位
                selector_icon = getResources().getDrawable(R.mipmap.order);
                selector_icon.setBounds(0, 0, selector_icon.getMinimumWidth(), selector_icon.getMinimumHeight());
                tabIconReserve.setCompoundDrawables(null, selector_icon, null, null);
                //我的
                mine_icon = getResources().getDrawable(R.mipmap.mine_press);
                mine_icon.setBounds(0, 0, mine_icon.getMinimumWidth(), mine_icon.getMinimumHeight());
                tabIconMine.setCompoundDrawables(null, mine_icon, null, null);
                break;

            default:
                break;
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Only the first ACTION_DOWN of a back press is handled here; repeats while the key is
        // held and every other event go to the default dispatch.
        if ( event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0){
            // Example: a press at t=10000 ms with exitTime 0 shows the hint and stores 10000. A
            // press at 11500 differs by 1500, which is not over 2000, so the activity finishes. A
            // press at 12500 would differ by 2500 and show the hint again.
            if(System.currentTimeMillis() - exitTime > 2000){
                Toast.makeText(ParkingMainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true marks the back-down as handled, so the default back behaviour does
            // not also run.
            flag = true;
        }else{
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
}
