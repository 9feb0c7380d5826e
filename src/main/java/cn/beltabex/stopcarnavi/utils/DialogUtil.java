/*
 * Shows Android dialogs for picking a date or a time, choosing from a string list, confirming a
 * message, and a styled custom dialog with one or two buttons. Each reports the user's choice
 * through one of the small listener interfaces declared here. The date and time pickers hand back
 * formatted strings (yyyy年MM月dd日 and HH:mm), while the list dialogs hand back the chosen index and
 * sometimes its text. A null listener is allowed everywhere: the click then only closes the dialog
 * or is ignored. Each method builds its own dialog on the given Context and shows it straight
 * away.
 */
package cn.beltabex.stopcarnavi.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.beltabex.stopcarnavi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DialogUtil {

    /**
     * Not assigned by the date dialogs. Each dialog keeps its own local reference, which its
     * positive-button handler reads.
     */
    private static DatePickerDialog datePickerDialog;

    /**
     * selectLongDateDialog return (String) example: yyyy年MM月dd日
     *
     * @param context                  context
     * @param datePickerDialogListener DialogUtil.datePickerDialogListener
     */
    public static void showChoseDateDialog(Context context, int maxDay, final DatePickerDialogListener datePickerDialogListener) {
        Calendar c = Calendar.getInstance();

        // The dialog's own date-set listener is null. The result is delivered only through the
        // positive button replaced below, which reads the picker directly.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get(Calendar
                .MONTH), c.get(Calendar.DAY_OF_MONTH));

        //限制最小日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The earliest selectable day is tomorrow, keeping the current time of day.
        calendar.add(Calendar.DATE, 1);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTime().getTime());

        //限制最大值
        if (maxDay > 0) {
            // calendar already sits at tomorrow, so the upper bound is today + 1 + maxDay. With
            // maxDay 30, the user can pick from tomorrow through the 31st day from now. A maxDay
            // of 0 or less leaves no upper bound.
            calendar.add(Calendar.DATE, maxDay);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        }

        // Replacing the positive button means the listener fires only on 确定, not on cancel or
        // back.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface
                .OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                if (datePickerDialogListener != null) {
                    // The deprecated Date constructor counts years from 1900, hence the - 1900.
                    // DatePicker months are 0-based like the constructor's, so they pass through
                    // unchanged.
                    datePickerDialogListener.onDatePick(new SimpleDateFormat("yyyy年MM月dd日").format
                            (new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth())));
                }
            }
        });
        datePickerDialog.show();
    }

    public static void showChoseDateDialog(Context context, final DatePickerDialogListener datePickerDialogListener) {

        // -1 fails the maxDay > 0 check, so only the tomorrow minimum applies.
        showChoseDateDialog(context, -1, datePickerDialogListener);
    }

    public static void showChoseTimeDialog(Context context, final TimePickerDialogListener
            timePickerDialogListener) {
        Calendar c = Calendar.getInstance();

        // The picker opens at the current hour and minute in 24-hour mode, which is what the final
        // true selects.
        TimePickerDialog selectTimeDialog = new TimePickerDialog(context, new TimePickerDialog
                .OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                if (timePickerDialogListener != null) {
                    // Year, month and day are placeholders; only hour and minute reach the HH:mm
                    // output. For example, 9 and 5 give "09:05".
                    timePickerDialogListener.onTimePick(new SimpleDateFormat("HH:mm").format(new
                            Date(0, 0, 0, hourOfDay, minute)));
                }
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        selectTimeDialog.show();
    }

    /**
     * SingleChooseDialog from a Array
     *
     * @param context                     Context
     * @param title                       Title
     * @param items                       items
     * @param SingleChooseDialogListener selectStringDialogListener
     */
    public static void SingleChooseDialog(Context context, String title, String[] items,
                                          final SingleChooseDialogListener SingleChooseDialogListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed first, and then the tapped 0-based index into items is
                // reported.
                dialog.dismiss();
                if (SingleChooseDialogListener != null)
                    SingleChooseDialogListener.selectItem(which);
            }
        });
        dialog.show();
    }

    /**
     * tipDialog
     *
     * @param context           Context
     * @param title             title
     * @param tipContent        tipDialog content
     * @param tipDialogListener TipDialogListener
     */
    public static void tipDialog(Context context, String title, String tipContent, final TipDialogListener tipDialogListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(tipContent);
        // The single 确定 button is registered as the negative button. With a listener, only onClick
        // runs and this handler does not cancel the dialog; without one, the dialog is cancelled.
        dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tipDialogListener != null) {
                    tipDialogListener.onClick();
                } else {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    public static void tipDialogAnd2Btn(
            Context context,
            String title,
            String tipContent,
            final TipDialogBtnListener tipDialogBtnListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        dialog.setMessage(tipContent);
        // Left is the negative 取消 button and right is the positive 确定 button. Each passes the
        // dialog and the button constant on, so the listener can close the dialog itself. With no
        // listener, either button just cancels.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tipDialogBtnListener != null) {
                    tipDialogBtnListener.onLeftBtnClick(dialog, which);
                } else {
                    dialog.cancel();
                }
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (tipDialogBtnListener != null) {
                    tipDialogBtnListener.onRightBtnClick(dialog, which);
                } else {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }


    /**
     * Receives the 0-based position tapped in SingleChooseDialog.
     */
    public interface SingleChooseDialogListener {
        void selectItem(int which);
    }

    /**
     * Left maps to the 取消 button and right to the 确定 button of tipDialogAnd2Btn.
     */
    public interface TipDialogBtnListener {
        void onLeftBtnClick(DialogInterface dialog, int which);

        void onRightBtnClick(DialogInterface dialog, int which);
    }

    public interface TipDialogListener {
        void onClick();
    }

    public static void singleChoolseItemDialg(
            Context context,
            int index,
            String title,
            final String[] items,
            final SingleChooseItemsDialogListener SingleChooseDialogListener
    ) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title);
        // index preselects an entry, and -1 preselects nothing. Tapping any entry reports its
        // position and text at once and then closes the dialog; there is no confirm button.
        dialog.setSingleChoiceItems(items ,index,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (SingleChooseDialogListener != null)
                    SingleChooseDialogListener.selectItem(which,items[which]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Gets both the position and the items text at that position.
     */
    public interface SingleChooseItemsDialogListener {
        void selectItem(int position,String value);
    }

    /**
     * time is formatted as HH:mm on a 24-hour clock.
     */
    public interface TimePickerDialogListener {
        void onTimePick(String time);
    }

    /**
     * date is formatted as yyyy年MM月dd日.
     */
    public interface DatePickerDialogListener {
        void onDatePick(String date);
    }

    /**
     * selectLongDateDialog return (String) example: yyyy年MM月dd日
     *
     * @param context                  context
     * @param datePickerDialogListener DialogUtil.datePickerDialogListener
     */

    public static void showChoseLeaseDateDialog(Context context, int maxDay, final DatePickerDialogListener datePickerDialogListener) {
        Calendar c = Calendar.getInstance();

        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get
                (Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        //限制最小日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Same as showChoseDateDialog, but the earliest day is three days from now, so the upper
        // bound becomes today + 3 + maxDay.
        calendar.add(Calendar.DATE, 3);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTime().getTime());


        //限制最大值
        if (maxDay > 0) {
            calendar.add(Calendar.DATE, maxDay);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        }

        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                if (datePickerDialogListener != null) {
                    // Same conversion as in showChoseDateDialog: the year is offset by 1900 and
                    // the 0-based month passes through unchanged.
                    datePickerDialogListener.onDatePick(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(datePicker.getYear() - 1900,
                            datePicker.getMonth(), datePicker.getDayOfMonth())));
                }
            }
        });
        datePickerDialog.show();
    }


    public static void showOneButton(final Context context, String titel, String text,
                                     String buttonRight, String buttonLift, final OnButtonOkClickListener mOnButtonOkClickListener,
                                     final OnButtonNoClickListener mOnButtonNoClickListener) {
        // Uses the app's login_dialog_style theme and dialog_utils_onebutton layout. The four
        // TextViews below are looked up by id in that layout.
        Dialog dialog = new Dialog(context, R.style.login_dialog_style);
        dialog.setContentView(R.layout.dialog_utils_onebutton);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.CENTER);

        TextView tv_titel = dialog.findViewById(R.id.tv_titel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tv_no = dialog.findViewById(R.id.tv_no);
        final TextView tv_text = dialog.findViewById(R.id.tv_text);

        /**
         * titel
         */
        if (titel == null) {
            // A null title hides the title view entirely rather than showing empty text.
            tv_titel.setVisibility(View.GONE);
        } else {
            tv_titel.setVisibility(View.VISIBLE);
            tv_titel.setText(titel);
        }

        /**
         * 左按钮
         */
        if (buttonLift == null) {
            // A null buttonLift hides the left button, leaving only the right one.
            tv_no.setVisibility(View.GONE);
        } else {
            tv_no.setVisibility(View.VISIBLE);
            tv_no.setText(buttonLift);
        }
        /**
         * 右按钮
         */
        tv_ok.setText(buttonRight);
        /**
         * 内容
         */
        tv_text.setText(text);
        // The right button is always visible and shows buttonRight. Both buttons dismiss the
        // dialog first and then call their listener if one is present.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOnButtonOkClickListener != null) {
                    mOnButtonOkClickListener.OnButtonOkClick();
                }

            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOnButtonNoClickListener != null) {
                    mOnButtonNoClickListener.OnButtonNoClick();
                }
            }
        });
        // Touches outside the window do not close it, so the dialog ends through its buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public interface OnButtonOkClickListener {
        void OnButtonOkClick();
    }

    public interface OnButtonNoClickListener {
        void OnButtonNoClick();
    }

    public static void showDateTimePick(final Context context, final TextView textView) {
    }

    private static String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

}
