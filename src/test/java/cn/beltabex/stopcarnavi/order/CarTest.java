/*
 * Exercises the car list and the two ways to add a car, plus unbinding and the contactless-pay
 * entries, against the backend's per-user car list. cars() reads that list live, so assertions see
 * what the app's requests changed, and tests seed extra cars into it before launching a screen.
 * addWithPhoto writes a small PNG into the cache, answers the add screen's gallery pick with it
 * and confirms. Two tests use it: one expects the car to be saved with the photo bytes as
 * uploaded, the other expects the backend to refuse a fourth car.
 */
package cn.beltabex.stopcarnavi.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.ShowWuganPayParkingActivity;
import cn.beltabex.stopcarnavi.activity.car.CarAddActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.backend.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/** My cars, adding (by the dialog or with a licence photo), unbinding, contactless pay; the three-car rule. */
@RunWith(RobolectricTestRunner.class)
public class CarTest extends OrderTestCase {

    /**
     * The live list the backend keeps for PHONE. Adding to it changes what the next list request
     * returns.
     */
    private List<Orders.Car> cars() {
        return backend.orders.cars.get(PHONE);
    }

    /**
     * Only looks up the refresh list view by id; the tests wait for rows themselves.
     */
    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.public_refresh_listView);
    }

    @Test
    public void myCarsFromMine() throws Exception {
        login(PHONE);
        CarListActivity screen = fromMine(R.id.rl_select_1, CarListActivity.class);
        // Rows appear only once the list request answers, so the test waits for the seeded plate
        // before it checks the title and the add entry.
        waitFor(() -> row(list(screen), "黑A12345") != null);
        assertEquals("我的车辆", text(screen, R.id.title_view_name));
        assertTrue(visibleTexts(screen).contains("添加车辆"));
    }

    @Test
    public void addACarWithItsColourByTheDialog() {
        login(PHONE);
        CarListActivity screen = launch(CarListActivity.class);
        waitFor(() -> row(list(screen), "黑A12345") != null);
        // tap clicks the add text or, if that view is not clickable, its nearest clickable parent.
        tap(screen.findViewById(R.id.item_car_addTv));
        // The dialog's root view is taken from its input field, so later lookups search the whole
        // dialog.
        View dialog = dialog().findViewById(R.id.dialog_add_car_et).getRootView();
        ((EditText) dialog.findViewById(R.id.dialog_add_car_et)).setText("黑b54321");
        click(dialog.findViewById(R.id.tv_plate_color_yellow));
        // Choosing a colour swaps that option's label to the selected text, and the colour is
        // stored with the new car.
        assertEquals("已选", ((TextView) dialog.findViewById(R.id.tv_plate_color_yellow)).getText().toString());
        click(dialog.findViewById(R.id.dialog_add_car_okTv));
        waitFor(() -> row(list(screen), "黑B54321") != null);
        // Two cars now: the seeded one and the new one, added at the end of the list.
        assertEquals(2, cars().size());
        assertEquals("黄", cars().get(1).plateColour);
    }

    @Test
    public void unbindACar() {
        login(PHONE);
        CarListActivity screen = launch(CarListActivity.class);
        waitFor(() -> row(list(screen), "黑A12345") != null);
        click(screen, R.id.act_car_list_top_cancelLayout);
        click(row(list(screen), "黑A12345").findViewById(R.id.item_car_list_delete_iv));
        assertEquals("黑A12345", ((TextView) dialog().findViewById(R.id.dialog_delete_car_numberTv)).getText().toString());
        // Confirming sends the unbind. The toast and the row's removal arrive separately, so each
        // is waited for, and the backend list ends empty.
        click(dialog().findViewById(R.id.dialog_delete_car_okBtn));
        waitFor(() -> "解绑成功".equals(toast()));
        waitFor(() -> row(list(screen), "黑A12345") == null);
        assertTrue(cars().isEmpty());
    }

    /** Types the plate, picks a licence photo from the gallery and confirms. */
    private static CarAddActivity addWithPhoto(String plate) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(app().getCacheDir(), "licence.png");
        // A 64x48 solid blue bitmap saved as PNG serves as the licence photo. Its pixels are never
        // checked, only the bytes of the shrunk copy.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CarAddActivity screen = launch(CarAddActivity.class);
        type(screen, R.id.act_add_car_number, plate);
        click(screen, R.id.act_add_carIv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 相册
        // The screen starts an ACTION_PICK intent. The test answers it with the file's URI, as if
        // the file had been chosen in the gallery.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the result handling run before confirming, so the photo is attached when the form
        // checks for it.
        idle();
        click(screen, R.id.act_add_car_confirm_btn);
        return screen;
    }

    @Test
    public void addACarWithALicencePhotoFromTheGallery() throws Exception {
        login(PHONE);
        // First without a photo: the form refuses locally and asks for the licence picture.
        CarAddActivity empty = launch(CarAddActivity.class);
        type(empty, R.id.act_add_car_number, "黑C11111");
        click(empty, R.id.act_add_car_confirm_btn);
        assertEquals("请上传机动车行驶证照片", toast());

        CarAddActivity screen = addWithPhoto("黑C11111");
        // The success dialog appears after the upload answers. Its button finishes the add screen
        // with RESULT_OK.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.dialog_add_carBtn) != null);
        click(dialog().findViewById(R.id.dialog_add_carBtn));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Orders.Car car = cars().get(1);
        assertEquals("黑C11111", car.licencePlate);
        // A new car starts unreviewed ("0"), and the list then shows it as under review.
        assertEquals("0", car.isReviewed);
        // the photo as the app shrank it for upload (into its camera cache)
        File[] shrunk = cn.beltabex.stopcarnavi.camera.Constant.getCameraCacheFilePath().listFiles();
        // The first file in the camera cache is taken as the shrunk copy. Its bytes must equal
        // what the backend stored.
        assertArrayEquals(Files.readAllBytes(shrunk[0].toPath()), car.drivingLicencePhoto);

        CarListActivity list = launch(CarListActivity.class);
        waitFor(() -> row(list(list), "黑C11111") != null);
        assertTrue(visibleTexts(row(list(list), "黑C11111")).contains("审核中"));
    }

    @Test
    public void contactlessPayEnrolmentGoesAsFarAsWechat() {
        login(PHONE);
        CarListActivity screen = launch(CarListActivity.class);
        waitFor(() -> row(list(screen), "黑A12345") != null);
        // Switches the list to its contactless-pay view, where each row shows whether the feature
        // is enabled.
        click(screen, R.id.tv_car_list_open_wugan_pay);
        View car = row(list(screen), "黑A12345");
        assertTrue(visibleTexts(car).contains("未开通"));
        click(car.findViewById(R.id.item_car_list_open_wugan_pay_click));
        click(dialog().findViewById(R.id.weixin_wugan_pay));
        // The toast shows the attempt stops at the WeChat check. The car's contactless-pay field
        // reads UNAUTHORIZED afterwards.
        assertEquals("用户没有安装微信", toast());
        assertEquals("UNAUTHORIZED", cars().get(0).unconsciouPay);
    }

    @Test
    public void theCarParksThatTakeContactlessPay() {
        login(PHONE);
        CarListActivity screen = launch(CarListActivity.class);
        click(screen, R.id.tv_car_list_check_wugan_pay_parking);
        ShowWuganPayParkingActivity parks = follow(ShowWuganPayParkingActivity.class);
        waitFor(() -> visibleTexts(parks).contains("哈尔滨站地下停车场"));
        assertTrue(visibleTexts(parks).contains("中央大街停车场"));
    }

    @Test
    public void aFourthCarIsRefused() throws Exception {
        login(PHONE);
        // Two blue-plate cars are added to the one already seeded, making three.
        for (String plate : new String[]{"黑B22222", "黑B33333"}) {
            Orders.Car car = new Orders.Car();
            car.licencePlate = plate;
            car.plateColour = "蓝";
            cars().add(car);
        }
        CarListActivity screen = launch(CarListActivity.class);
        waitFor(() -> row(list(screen), "黑B33333") != null);
        // At three cars the list hides the add text, and tapping the add layout opens no add
        // dialog.
        assertFalse(visibleTexts(screen).contains("添加车辆"));
        tap(screen.findViewById(R.id.item_car_addLayout));
        assertNull(dialog().findViewById(R.id.dialog_add_car_et));

        // the photo form has no limit of its own: the backend refuses
        CarAddActivity add = addWithPhoto("黑C11111");
        // The backend's refusal leaves three cars and keeps the add screen open.
        waitFor(() -> "最多绑定3辆车".equals(toast()));
        assertEquals(3, cars().size());
        assertFalse(add.isFinishing());
    }
}
