/*
 * Runs a Bluetooth LE control screen for a lock that can be raised or lowered. It picks a target
 * device name, scans for a device with exactly that name, connects through the bound
 * BluetoothLeService, and writes text commands to a GATT characteristic. Results come back as
 * broadcasts to mGattUpdateReceiver, which sets the connected flag, enables the up and down
 * buttons and switches the indicator between scanning, connected and disconnected. onCreate must
 * run its steps in order: save the name, build the views, load preferences, bind the service, then
 * check Bluetooth, which starts the scan. A disconnect broadcast closes the connection and calls
 * checkBluetooth again, so scanning restarts.
 */
package cn.beltabex.stopcarnavi.stopcar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.zxing.activity.MipcaActivityCapture;

@SuppressLint("NewApi")
public class StopCarMainActivity extends BaseActivity {
	// 车位锁主界面
	private static String TAG = StopCarMainActivity.class.getSimpleName();

	private Button btnUp;
	private Button btnDown;
	private ImageView ivConnected;
	private ImageView ivDisconnect;
	private Button btnAdmin;
	private Button btnScan;
	private Button downloadBtn;

	private ImageView indicator_light;// 指示灯
	private AnimationDrawable animationDrawable;

	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothDevice mBluetoothDevice = null;
	private String deviceName;
	/**
	 * Static, so every instance of this activity shares the last manager fetched by
	 * checkBluetooth, which onConnect then uses.
	 */
	private static BluetoothManager mBluetoothManager;
	private BluetoothLeService mBluetoothLeService;
	/**
	 * Request codes that onActivityResult uses to tell the enable-Bluetooth prompt apart from the
	 * QR scan screen.
	 */
	private final static int REQ_ENABLE_BT = 0;
	private static final int GO_SCAN_VIEW = 1;

	/**
	 * Stays null until services are discovered; while it is null, sendToDevice shows a failure
	 * toast instead of writing.
	 */
	private BluetoothGattCharacteristic mBluetoothCharacteristic;
	/**
	 * Set and cleared only by the GATT broadcasts. sendToDevice checks it before writing, and the
	 * scan callback checks it before rescanning.
	 */
	private boolean connected = false;

	public String mAdmin, mPwd;

	public static Intent newIntent(Context packageContext) {
		Intent i = new Intent(packageContext, StopCarMainActivity.class);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_stopcar);
		// The "unique key" extra, set when a scan result relaunches this screen, takes priority.
		// Otherwise the saved name is used, and a built-in default covers a first run.
		String keyWord = getIntent().getStringExtra("unique key");
		if (keyWord != null && keyWord.length() > 0)
			deviceName = keyWord;
		else
			deviceName = getSharedPreferences("data", Context.MODE_PRIVATE)
					.getString("deviceName", "YH000002723");
		// Must happen before loadData, which reads deviceName back from the same preferences;
		// otherwise the new name would be replaced by the stored one.
		saveData("deviceName", deviceName);

		initView();
		loadData();
		bindServiceConnection();// 绑定蓝牙服务
		checkBluetooth();// 验证蓝牙是否可用
	}

	private void bindServiceConnection() {
		Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
		boolean bindSuccess = bindService(gattServiceIntent,
				mServiceConnection, Context.BIND_AUTO_CREATE);
		if (bindSuccess)
			System.out.println("bind Success");
		else
			System.out.println("bind Failed");
	}

	@Override
	public void initView() {
		indicator_light = (ImageView) findViewById(R.id.indicator_light);
		ivConnected = (ImageView) findViewById(R.id.connected);
		ivDisconnect = (ImageView) findViewById(R.id.disconnect);

		btnAdmin = (Button) findViewById(R.id.btnAdmin);
		btnAdmin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] items = new String[] { "用户设置", "管理员设置" };
				DialogUtil.singleChoolseItemDialg(StopCarMainActivity.this, -1,
						"", items, new DialogUtil.SingleChooseItemsDialogListener() {

							@Override
							public void selectItem(int selectedItem, String key) {
								// Index 0 is the first entry, user settings. Index 1 is
								// administrator settings. Any other index, such as a cancelled
								// choice, does nothing.
								switch (selectedItem) {
								case 0: {
									showUserEditText();
								}
									break;
								case 1: {
									showAdminEditText();

								}
									break;
								default:
									break;
								}

							}
						});

			}
		});
		btnScan = (Button) findViewById(R.id.btnScan);
		btnScan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goScanActivity();
			}
		});

		btnUp = (Button) findViewById(R.id.btnUp);
		btnUp.setEnabled(false);
		btnUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mPwd loads as an empty string when no password was saved, so the button sends
				// nothing until a password is set. With "123456" the frame is "123456UA0200000".
				if (mPwd.length() != 0) {
					String temp = mPwd + "UA0200000";
					sendToDevice(temp);
				}
			}
		});

		btnDown = (Button) findViewById(R.id.btnDown);
		btnDown.setEnabled(false);
		btnDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same frame layout as the up button but with code UA01. For example, "123456"
				// produces "123456UA0100000".
				if (mPwd.length() != 0) {
					String temp = mPwd + "UA0100000";// 密码
					sendToDevice(temp);
				}
			}
		});

		downloadBtn = (Button) findViewById(R.id.download);
		downloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the companion app if it is installed. Otherwise it opens the download
				// link, preferring the stock browser activity.
				Intent intent = getPackageManager()
						.getLaunchIntentForPackage("com.yh.cws");
				if (intent != null) {
					startActivity(intent);
				} else {
					Intent it = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.vendor.example/hd/apk/app.apk"));
					it.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					// If that browser activity does not exist on this phone, clearing the
					// component lets any app that handles the link open it.
					if (it.resolveActivity(getPackageManager()) == null)
						it.setComponent(null);
					startActivity(it);

				}
			}
		});
	}

	private void showResult(String res) {
		// res is space-separated hex, so this takes the last byte and keeps its low four bits. For
		// example, "01 A5" gives 0xA5 = 165, and 165 % 16 = 5, which selects up. A value of 4
		// selects down. The isSelected checks skip redundant updates.
		int k = Integer.parseInt(res.substring(res.lastIndexOf(' ') + 1), 16) % 16;
		if (!btnUp.isSelected() && k == 5) {
			btnUp.setSelected(true);
			btnDown.setSelected(false);
		} else if (!btnDown.isSelected() && k == 4) {
			btnUp.setSelected(false);
			btnDown.setSelected(true);
		}
	}

	private void showAdminEditText() {
		String admin = "123456";
		String password = "123456";
		setAdmin(admin, password);

		// setAdmin has already stored and sent the frame; if both fields are non-empty, the same
		// admin + "MB0" + password frame, such as "123456MB0123456", is sent again.
		if (mPwd.length() != 0 && mAdmin.length() != 0) {
			String sendData = mAdmin + "MB0" + mPwd;
			sendToDevice(sendData);
		}

	}

	private void showUserEditText() {
		String password = "123456";
		setPassword(password);
	}

	private void loadData() {
		SharedPreferences share = getSharedPreferences("data", Context.MODE_PRIVATE);
		mAdmin = share.getString("admin", "");
		mPwd = share.getString("password", "");
		deviceName = share.getString("deviceName", "");
	}

	private void saveData(String key, String value) {
		SharedPreferences share = getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putString(key, value);
		edit.commit();
	}

	private void setPassword(String pwd) {
		// Only six-character passwords are accepted; any other length is ignored silently, and the
		// old mPwd is kept.
		if (pwd.length() == 6) {
			mPwd = pwd;
			saveData("password", pwd);
		}

	}

	public void setAdmin(String admin, String pwd) {
		// Both values must be six characters long. The frame is sent only while connected, because
		// sendToDevice ignores it otherwise.
		if (admin.length() == 6 && pwd.length() == 6) {
			mAdmin = admin;
			mPwd = pwd;
			saveData("admin", admin);
			saveData("password", pwd);
			String temp = admin + "MB0" + pwd;
			sendToDevice(temp);
		}
	}

	@Override
	public void startAnimation() {
		super.startAnimation();
		// The animation drawable is reassigned on every scan start, so stopAnimation can later
		// read it back from the background.
		indicator_light.setBackgroundResource(R.drawable.animation_image);
		animationDrawable = (AnimationDrawable) indicator_light.getBackground();
		if (!animationDrawable.isRunning())
			animationDrawable.start();
		indicator_light.setVisibility(View.VISIBLE);
		ivConnected.setVisibility(View.INVISIBLE);
		ivDisconnect.setVisibility(View.INVISIBLE);
	}

	private void stopAnimation(boolean isConnected) {
		animationDrawable = (AnimationDrawable) indicator_light.getBackground();
		if (animationDrawable.isRunning())
			animationDrawable.stop();

		indicator_light.setVisibility(View.INVISIBLE);
		// Exactly one of the two status icons is shown once scanning stops.
		ivConnected.setVisibility(isConnected ? View.VISIBLE
				: View.INVISIBLE);
		ivDisconnect.setVisibility(isConnected ? View.INVISIBLE
				: View.VISIBLE);
	}

	private void goScanActivity() {
		Intent i = MipcaActivityCapture.newIntent(this, "");
		startActivityForResult(i, GO_SCAN_VIEW);
	}

	/**
	 * 注册广播接收者
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Registered in onResume and removed in onPause, so GATT broadcasts that arrive while the
		// screen is paused are not handled here.
		registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(mGattUpdateReceiver);
	}

	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.ti.ble.common.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.ti.ble.common.ACTION_DATA_NOTIFY");
		return intentFilter;
	}

	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.example.ti.ble.common.ACTION_GATT_CONNECTED".equals(action)) {
				// 连接成功
				connected = true;
			} else if ("com.example.ti.ble.common.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				// 连接断开

				connected = false;

				// Buttons stay disabled until services are discovered again, so no command is
				// attempted on a dead link.
				btnUp.setEnabled(false);
				btnDown.setEnabled(false);
				btnUp.setSelected(false);
				btnDown.setSelected(false);
				stopAnimation(false);// 停止动画

				// Closing the connection before checkBluetooth lets the rescan and onConnect open
				// a fresh connection.
				mBluetoothLeService.close();// 清空连接缓存
				checkBluetooth();
			} else if ("com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				// 发现服务可用
				btnUp.setEnabled(true);
				btnDown.setEnabled(true);
				stopAnimation(true);

				// 获取指定的gattCharacteristic对象
				BluetoothGattCharacteristic temp = mBluetoothLeService
						.getGattCharacteristic(false);
				if (temp != null) {
					mBluetoothCharacteristic = temp;
				}
			} else if ("com.example.ti.ble.common.ACTION_DATA_NOTIFY".equals(action)) {
				Bundle bundle = intent.getExtras();
				String UUID = bundle
						.getString("com.example.ti.ble.common.EXTRA_UUID");
				// Only notifications from this one characteristic UUID are turned into status
				// updates.
				if (UUID.equals("0000fff4-0000-1000-8000-00805f9b34fb")) {
					byte[] args = bundle
							.getByteArray("com.example.ti.ble.common.EXTRA_DATA");
					if (args == null || args.length <= 0)
						return;
					StringBuilder stringBuilder = new StringBuilder(
							args.length);
					for (byte byteChar : args)
						stringBuilder.append(String.format("%02X ", byteChar));
					showResult(stringBuilder.toString().trim());
				}
			}
		}
	};

	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
					.getService();
			// If the service cannot initialize Bluetooth, the screen closes, since nothing else
			// here can work.
			if (!mBluetoothLeService.initialize()) {
				Log.e(TAG, "Unable to initialize Bluetooth");
				finish();
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBluetoothLeService = null;
		}

	};

	/**
	 * 检查蓝牙
	 */
	private void checkBluetooth() {
		// 检查设备是否支持BLE4.0
		if (!StopCarMainActivity.this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, "该手机不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();

		// 检查系统蓝牙功能
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "该手机不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// 检测蓝牙功能是否被打开
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Scanning is deferred until the user answers the prompt; onActivityResult then starts
			// the scan or closes the screen.
			startActivityForResult(enableBtIntent, REQ_ENABLE_BT);
		} else
			startScan();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_ENABLE_BT:
			// 如果打开蓝牙失败则退出程序,不作处理
			if (resultCode == Activity.RESULT_OK)
				startScan();
			else
				finish();
			break;
		case GO_SCAN_VIEW:
			if (resultCode == Activity.RESULT_OK) {
				// The scanned text becomes the new device name through the "unique key" extra,
				// which onCreate or onNewIntent reads.
				String result = data.getStringExtra("result");
				// 重新启动应用，打开指定设备
				Intent intent = new Intent(this, StopCarMainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("unique key", result);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	private void startScan() {
		mBluetoothAdapter.startLeScan(mLeScanCallback);
		startAnimation();
	}

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				byte[] scanRecord) {
			// Scan results can arrive off the main thread, so matching and connecting are moved to
			// the UI thread before views or fields are touched.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String deviceName = device.getName();
					System.out.println("name=" + deviceName);
					// Only an exact name match stops the scan. Devices with no name, or any other
					// name, are ignored and scanning continues.
					if (deviceName != null
							&& deviceName.equals(StopCarMainActivity.this.deviceName)) {
						try {
							mBluetoothAdapter.stopLeScan(mLeScanCallback);
							mBluetoothDevice = device;
							onConnect();
						} catch (Exception ex) {
							// If stopping or connecting throws, the code waits briefly and
							// restarts the scan unless a connection has already been reported.
							try {
								Thread.sleep(5);
								if (!connected)
									startScan();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});

		}
	};

	private void sendToDevice(String temp) {
		if (connected) {
			try {
				if (mBluetoothCharacteristic != null)
					mBluetoothLeService.writeCharacteristic(
							mBluetoothCharacteristic, temp);
				else
					Toast.makeText(getApplicationContext(), "发送失败",
							Toast.LENGTH_SHORT).show();
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "发送失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 连接蓝牙
	 */
	private void onConnect() {
		int connectionState = mBluetoothManager.getConnectionState(
				mBluetoothDevice, BluetoothProfile.GATT);
		// Only the disconnected state starts a connection. A device that is already connected is
		// left alone, and any other state, such as connecting, falls through and does nothing.
		switch (connectionState) {
		case BluetoothAdapter.STATE_CONNECTED:
			break;
		case BluetoothAdapter.STATE_DISCONNECTED:
			boolean ok = mBluetoothLeService.connect(mBluetoothDevice
					.getAddress());
			if (!ok)
				Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter is null if checkBluetooth finished early, so the scan is stopped only when
		// one was obtained.
		if (mBluetoothAdapter != null)
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		unbindService(mServiceConnection);
		mBluetoothLeService = null;
	}

	// 接收到Intent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null || intent.getExtras() == null)
			return;

		String keyWord = intent.getExtras().getString("unique key");// 获取意图中的值
		// The name is replaced only when the extra holds a non-empty value; the rest of the setup
		// then repeats with the current name.
		if (keyWord.length() > 0) {
			deviceName = keyWord;
			saveData("deviceName", deviceName);
		}

		initView();
		loadData();
		bindServiceConnection();// 绑定蓝牙服务
		checkBluetooth();// 验证蓝牙是否可用
	}
}
