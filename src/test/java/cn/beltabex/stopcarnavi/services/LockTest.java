/*
 * Runs the Bluetooth lock screen against Robolectric's Bluetooth. A fake device at a fixed address
 * is fed to the app's LE scan and given a GATT service holding the command and state
 * characteristics. The tests then check the exact ASCII bytes the app writes and how the buttons
 * react to one-byte state notifications. Setup turns Bluetooth LE on and maps the service bind
 * intent to a real service binder. That way the screen can find, connect to and lose the lock, and
 * the last test can then switch the adapter off.
 */
package cn.beltabex.stopcarnavi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MyAccountActivity;
import cn.beltabex.stopcarnavi.stopcar.BluetoothLeService;
import cn.beltabex.stopcarnavi.stopcar.StopCarMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The Bluetooth parking lock. The lock is a device: Robolectric's Bluetooth stands in for
 * it. It advertises as its id (YH000002723 unless another is scanned) and serves 0000fff0 with fff1 (commands) and fff4 (its state).
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends ServicesTestCase {
    /**
     * One address is used for every lookup, so connect and the later disconnect act on the same
     * shadow device.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    /**
     * Both characteristics are built once per test instance. notifyState sets its value on the
     * same object connect put into the service, so the app's callback sees it.
     */
    private final BluetoothGattCharacteristic command = characteristic("0000fff1", BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic state = characteristic("0000fff4", BluetoothGattCharacteristic.PROPERTY_NOTIFY);

    @Before
    public void phoneWithBluetooth() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // An enabled adapter keeps the screen from asking to turn Bluetooth on; the second test
        // disables it to see that request.
        shadowOf(adapter).setEnabled(true);
        Intent bind = new Intent(app, BluetoothLeService.class);
        // Binding the service intent hands back the binder of a service built by
        // Robolectric.setupService, so the activity's bindService connects to a working
        // BluetoothLeService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(bind));
    }

    @Test
    public void theLockIsFoundAndRaisedAndLoweredWithTheUserPassword() {
        login(PHONE);
        MyAccountActivity account = launch(MyAccountActivity.class);
        ((GridView) account.findViewById(R.id.act_myaccount_gridview)).setSelection(7);
        idle();
        clickText(account, "车位锁");
        StopCarMainActivity lock = follow(StopCarMainActivity.class);
        // Before any lock is connected the indicator light shows.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.indicator_light).getVisibility());
        // 扫码: the scanned lock's id comes back to the running screen (singleTop), which looks for that lock
        click(lock, R.id.btnScan);
        shadowOf(lock).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("result", "YH000009999"));
        // Delivering the scan result makes the screen start itself again; its manifest entry must
        // be singleTop.
        Intent again = started();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activityInfo(again).launchMode);
        // Robolectric does not route that start back to the running activity, so the protected
        // onNewIntent is called by reflection.
        ReflectionHelpers.callInstanceMethod(lock, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, again));
        // The device advertises under the scanned id, and after connecting the up button is
        // enabled and the connected view shows.
        BluetoothGatt gatt = connect("YH000009999");
        assertTrue(lock.findViewById(R.id.btnUp).isEnabled());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.connected).getVisibility());

        chooseSetting(lock, 0);
        click(lock, R.id.btnUp);
        // With the user setting chosen, the exact written bytes are compared as US-ASCII text.
        assertEquals("123456UA0200000", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII));
        // After this one-byte state the up button is selected; after 0x04 only the down button is.
        notifyState(gatt, 0x05);
        assertTrue(lock.findViewById(R.id.btnUp).isSelected());
        click(lock, R.id.btnDown);
        assertEquals("123456UA0100000", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII));
        notifyState(gatt, 0x04);
        assertTrue(lock.findViewById(R.id.btnDown).isSelected() && !lock.findViewById(R.id.btnUp).isSelected());
    }

    @Test
    public void theAdminSettingIsSentALostLockIsSearchedAgainAndBluetoothMustBeOn() {
        // Launched without login; choosing item 1 writes a command and stores 123456 under admin
        // in the data preferences.
        StopCarMainActivity lock = launch(StopCarMainActivity.class);
        BluetoothGatt gatt = connect("YH000002723");
        chooseSetting(lock, 1);
        assertEquals("123456MB0123456", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII));
        assertEquals("123456", app.getSharedPreferences("data", Context.MODE_PRIVATE).getString("admin", ""));

        // Drops the connection of the same device. The screen must then disable its buttons, close
        // the GATT, show the light again and run a single LE scan.
        shadowOf(adapter.getRemoteDevice(ADDRESS)).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertFalse(lock.findViewById(R.id.btnUp).isEnabled());
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.indicator_light).getVisibility());
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());

        shadowOf(adapter).setEnabled(false);
        // With Bluetooth off, a new screen asks to enable it. Cancelling that request must finish
        // the screen.
        StopCarMainActivity off = launch(StopCarMainActivity.class);
        Intent ask = started();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(off).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(off.isFinishing());
    }

    private ActivityInfo activityInfo(Intent intent) {
        try {
            // Reads the manifest entry of the started component; a missing entry fails the test as
            // an AssertionError.
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The lock shows up in the scan and accepts the connection; its services are found. */
    private BluetoothGatt connect(String name) {
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        // Requires exactly one running LE scan and reports the device to it with RSSI -60 and an
        // empty scan record, so the app opens a GATT.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
        idle();
        // Takes the first GATT the app opened on this device.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(command);
        service.addCharacteristic(state);
        // The service is made discoverable before the connect event, so any discovery the app
        // starts finds fff0 with both characteristics.
        shadowOf(gatt).addDiscoverableService(service);
        // The connect event goes through the app's GATT callback, and idle runs the screen updates
        // it posts.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    /** 管理: 0 用户设置, 1 管理员设置. */
    private static void chooseSetting(StopCarMainActivity lock, int item) {
        click(lock, R.id.btnAdmin);
        // Picks the item from the latest dialog: 0 is the user setting, 1 the admin setting.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** The lock reports its state on fff4. */
    private void notifyState(BluetoothGatt gatt, int value) {
        state.setValue(new byte[]{(byte) value});
        // Calls the app's own GATT callback directly, as a notification from the lock would
        // arrive.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, state);
        idle();
    }

    private static BluetoothGattCharacteristic characteristic(String id, int property) {
        // Expands a 16-bit id onto the Bluetooth base UUID; 0000fff1, for example, becomes
        // 0000fff1-0000-1000-8000-00805f9b34fb.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(id + "-0000-1000-8000-00805f9b34fb"), property,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        // Adds the standard 0x2902 client characteristic configuration descriptor, which is where
        // notifications are switched on.
        c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }
}
