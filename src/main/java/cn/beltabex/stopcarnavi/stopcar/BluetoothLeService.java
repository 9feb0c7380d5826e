/*
 * Bound service that holds one BLE GATT connection. A client binds, gets the service through
 * LocalBinder, calls initialize to fetch the adapter, then calls connect with a device address.
 * connect returns false until initialize has succeeded. The GATT callback broadcasts connection
 * changes, starts service discovery on connect, enables notifications on the notify characteristic
 * after discovery, and forwards each notification as a broadcast carrying the characteristic UUID
 * and its bytes. Unbinding closes the connection.
 */
package cn.beltabex.stopcarnavi.stopcar;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.UUID;

/**
 * 车位锁蓝牙服务: 连接车位锁, 收到的通知和连接状态以广播发给 StopCarMainActivity.
 * 车位锁用 0000fff0 服务: fff1 写命令, fff4 通知状态 (StopCarMainActivity 只认 fff4 的通知).
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {

	/**
	 * Prefix for every broadcast action and extra key. Receivers must match it plus suffixes such
	 * as "ACTION_DATA_NOTIFY" and "EXTRA_DATA".
	 */
	private static final String ACTION = "com.example.ti.ble.common.";
	private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	private static final UUID WRITE_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	private static final UUID NOTIFY_UUID = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	// 打开通知要写的描述符 (Client Characteristic Configuration)
	private static final UUID CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final IBinder binder = new LocalBinder();
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Set by connect and cleared by close. Characteristic lookups return null and writes do
	 * nothing while it is null.
	 */
	private BluetoothGatt mBluetoothGatt;

	public class LocalBinder extends Binder {
		/**
		 * Package-private, so only code in this package can get the service instance from the
		 * binder.
		 */
		BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Closing here means the connection lasts only as long as a client is bound.
		close();
		return super.onUnbind(intent);
	}

	public boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = manager == null ? null : manager.getAdapter();
		return mBluetoothAdapter != null;
	}

	public boolean connect(String address) {
		if (mBluetoothAdapter == null || address == null) {
			return false;
		}
		// With autoConnect false, this makes one direct connection attempt. A non-null result only
		// means the attempt started; the actual connection is reported later in
		// onConnectionStateChange.
		mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
		return mBluetoothGatt != null;
	}

	public void close() {
		if (mBluetoothGatt != null) {
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
	}

	/**
	 * @param notify true: 通知特征 fff4; false: 写命令的特征 fff1
	 */
	public BluetoothGattCharacteristic getGattCharacteristic(boolean notify) {
		BluetoothGattService service = mBluetoothGatt == null ? null : mBluetoothGatt.getService(SERVICE_UUID);
		// Returns null when there is no connection, before service discovery, or when the device
		// lacks the service or the characteristic.
		return service == null ? null : service.getCharacteristic(notify ? NOTIFY_UUID : WRITE_UUID);
	}

	/**
	 * 命令 (如 密码+"UA0200000") 按ASCII字节写给车位锁
	 */
	public void writeCharacteristic(BluetoothGattCharacteristic characteristic, String command) {
		if (mBluetoothGatt != null) {
			characteristic.setValue(command.getBytes());
			// The write finishes asynchronously, and its completion is not observed in this class.
			mBluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	private void broadcast(String action) {
		sendBroadcast(new Intent(ACTION + action));
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast("ACTION_GATT_CONNECTED");
				// Discovery runs on every connect. Its outcome arrives in onServicesDiscovered,
				// which then enables notifications.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcast("ACTION_GATT_DISCONNECTED");
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status != BluetoothGatt.GATT_SUCCESS) {
				return;
			}
			// 打开 fff4 的通知, 车位锁的状态才会发过来
			BluetoothGattCharacteristic notify = getGattCharacteristic(true);
			if (notify != null) {
				// Notifications need two steps. setCharacteristicNotification turns on local
				// delivery, and writing the configuration descriptor tells the device to start
				// sending.
				gatt.setCharacteristicNotification(notify, true);
				BluetoothGattDescriptor config = notify.getDescriptor(CONFIG_UUID);
				if (config != null) {
					config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(config);
				}
			}
			// Sent even when the notify characteristic or its descriptor is missing. Receivers
			// therefore cannot treat this broadcast as proof that notifications are on.
			broadcast("ACTION_GATT_SERVICES_DISCOVERED");
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			Intent intent = new Intent(ACTION + "ACTION_DATA_NOTIFY");
			intent.putExtra(ACTION + "EXTRA_UUID", characteristic.getUuid().toString());
			// The extra keys use the same prefix as the actions. The data is the raw byte array
			// exactly as the device sent it.
			intent.putExtra(ACTION + "EXTRA_DATA", characteristic.getValue());
			sendBroadcast(intent);
		}
	};
}
