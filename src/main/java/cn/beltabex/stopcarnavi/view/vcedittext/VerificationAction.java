/*
 * Lets a caller register one listener that receives every edit to the code and a separate notice
 * when all digits have been entered.
 */
package cn.beltabex.stopcarnavi.view.vcedittext;

/**
 * 验证码输入框对外的行为：设置输入变化监听
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        /**
         * 输入内容变化，参数同 TextWatcher.onTextChanged
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /**
         * 输满全部位数
         */
        void onInputCompleted(CharSequence s);
    }
}
