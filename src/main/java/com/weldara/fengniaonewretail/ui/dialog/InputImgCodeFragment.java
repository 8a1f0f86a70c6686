/*
 * Shows a top-anchored dialog where the user reads an image code and enters it on an in-dialog
 * keypad, then requests an SMS code for a phone number. The arguments supply the phone and scene.
 * 800 ms after setup, a handler message fetches the first image; each successful fetch stores the
 * code key and time, shows the picture and resets the typed text. Keypad presses build sbImgCode,
 * echo it into the field and enable confirm from four characters on. Confirm calls the SMS service
 * with the stored key, time and typed text, and the host activity must be a BaseActivity for the
 * loading-dialog casts.
 */
package com.weldara.fengniaonewretail.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.base.BaseActivity;
import com.weldara.fengniaonewretail.callback.ImgCodeServiceListener;
import com.weldara.fengniaonewretail.callback.SmsCodeServiceListener;
import com.weldara.fengniaonewretail.data.bean.ImgCodeBean;
import com.weldara.fengniaonewretail.service.SmsImgCodeService;
import com.weldara.frame.util.ImageDisplayUtil;
import com.weldara.frame.util.ToastUtil;
import com.weldara.frame.widget.ClearEditText;
import com.weldara.frame.widget.PwdInputMethodView;

import java.lang.reflect.Method;

public class InputImgCodeFragment extends DialogFragment implements View.OnClickListener, PwdInputMethodView.InputReceiver, TextWatcher {

    private RelativeLayout rlRoot;
    private LinearLayout llContent;
    private LinearLayout llCode;
    private ImageView ivCode;
    private TextView tvCode;
    private TextView tvConfirm;
    private ClearEditText etImgCode;
    private PwdInputMethodView pimvKeyboard ;
    private RelativeLayout llDown;
    private StringBuilder sbImgCode;
    /**
     * Optional: when it is unset, a successful SMS request neither dismisses the dialog nor
     * reports anything.
     */
    private InputSuccessCallBack inputCallBack;

    /**
     * Key and timestamp of the current image, replaced on each fetch and passed to the SMS request
     * and the callback. Both stay empty until the first fetch succeeds.
     */
    private String imgCodeKey="";
    private String imgCodeTime="";

    /**
     * 图片验证码类型
     */
    private int scene;

    private String phone;

    /**
     * Message 10000 triggers the first image fetch. setListeners sends it with a delay, and
     * onDestroy removes any pending copy so no fetch starts after the fragment is gone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                imgCode(scene);
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.i("onCreateDialog");

        //解决dialog不扩展屏幕水平方向的问题
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_img_code);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);//弹出的动画
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;

        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        rlRoot = dialog.findViewById(R.id.rl_root);
        llContent = dialog.findViewById(R.id.ll_content);
        llCode = dialog.findViewById(R.id.ll_code);
        ivCode = dialog.findViewById(R.id.iv_code);
        tvCode = dialog.findViewById(R.id.tv_code);
        tvConfirm = dialog.findViewById(R.id.tv_confirm);
        etImgCode = dialog.findViewById(R.id.cet_img_code);
        pimvKeyboard = dialog.findViewById(R.id.pimv_keyboard);
        // The hide strip belongs to the keypad view, so it is looked up inside the keypad; it is
        // made visible so it can close the dialog.
        llDown = pimvKeyboard.findViewById(R.id.layout_hide);
        initData();
        setListeners();
    }

    private void initData() {
        llDown.setVisibility(View.VISIBLE);
        sbImgCode = new StringBuilder();
        Bundle bundle = getArguments();
        // Without arguments, phone stays null, which confirm rejects, and scene keeps its default
        // of 0.
        if (bundle != null) {
            phone = bundle.getString("key_phone");
            scene = bundle.getInt("key_scene");
        }
        //提示字段设置14sp
        String hint = getString(R.string.please_input_code);
        SpannableString ss = new SpannableString(hint);
        // The true flag makes 14 a density-independent size. The span covers the whole hint, so
        // only the hint text shrinks, not typed text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ssString = new SpannedString(ss);
        etImgCode.setHint(ssString);
    }

    private void setListeners() {
        rlRoot.setOnClickListener(this);
        llContent.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        llCode.setOnClickListener(this);
        pimvKeyboard.setInputReceiver(this);
        tvConfirm.setOnClickListener(this);
        llDown.setOnClickListener(this);
        View llKeyboard = llDown.findViewById(R.id.layout_hide);
        llKeyboard.setOnClickListener(this);
        etImgCode.addTextChangedListener(this);
        // Must come after setOnClickListener, which makes the view clickable again. Confirm stays
        // inert until receive sees four characters.
        tvConfirm.setClickable(false);
        handler.sendEmptyMessageDelayed(10000, 800);
        // The field keeps focus and its cursor, but the system keyboard stays hidden because input
        // comes from the keypad.
        disableShowInput(etImgCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            //发送验证码操作
            if(StringUtils.isEmpty(phone)){
                ToastUtil.showShort(R.string.lib_down_load_error);
                return;
            }
            // The field text is what receive last wrote from sbImgCode.
            String imgCode = etImgCode.getText().toString();
            smsCode(phone,scene,imgCodeKey,imgCodeTime, imgCode);
        }else if (id == R.id.iv_code || id == R.id.tv_code || id == R.id.ll_code) {//刷新验证码
            ((BaseActivity) getActivity()).showLodingDialog();
            // Tapping the picture, its label or its row requests a new image for the same scene,
            // which also clears what was typed.
            imgCode(scene);
        } else if (id == R.id.rl_root) {
            // rl_root is the area around the content. The empty ll_content branch still consumes
            // taps on the content, so they never reach rl_root and close the dialog.
            dismiss();
        } else if (id == R.id.ll_content) {
        } else if (id == R.id.layout_hide) {
           dismiss();
        }
    }

    /**
     * 获取验证码接口
     * @param phone
     * @param scene
     * @param imgCodeKey
     * @param imgCodeTime
     * @param imgCode
     */
    private void smsCode(String phone,int scene ,String imgCodeKey,String imgCodeTime, String imgCode) {
        // onFail is empty, so a failed request leaves the dialog open with the same code, ready
        // for another try.
        SmsImgCodeService.smsCode(getActivity(), phone, scene, imgCodeKey, imgCodeTime, imgCode, new SmsCodeServiceListener() {
            @Override
            public void onSuccess() {
                if (inputCallBack != null) {
                    dismiss();
                    // Dismisses before reporting. The reported code is sbImgCode's content, the
                    // same characters shown in the field.
                    inputCallBack.inputSuccess(imgCodeKey,imgCodeTime,sbImgCode.toString());
                }
            }

            @Override
            public void onFinished() {
                ((BaseActivity) getActivity()).dissmissDialog();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * 获取验证码图片
     * @param scene
     */
    private void imgCode(int scene){
        ((BaseActivity) getActivity()).showLodingDialog();
        SmsImgCodeService.imgCode(getActivity(), scene, new ImgCodeServiceListener() {
            @Override
            public void onSuccess(ImgCodeBean imgCodeBean) {
                // A new image invalidates what was typed, so the buffer and field are cleared and
                // confirm is disabled until four new characters arrive.
                sbImgCode = new StringBuilder();
                etImgCode.setText("");
                imgCodeKey=imgCodeBean.getImgCodeKey();
                imgCodeTime=imgCodeBean.getImgCodeTime();
                ImageDisplayUtil.display(getActivity(),imgCodeBean.getImgCodeUrl(),ivCode,R.drawable.img_bg_default);
                tvConfirm.setClickable(false);
                tvConfirm.setFocusable(false);
                tvConfirm.setSelected(false);
            }

            @Override
            public void onFinished() {
                ((BaseActivity) getActivity()).dissmissDialog();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }



    @Override
    public void receive(String num) {
        // "-1" is the keypad's delete signal: it removes the last character, and on an empty
        // buffer it returns without touching the field. Any other string is appended as typed.
        if ("-1".equals(num)) {
            if (sbImgCode.length() < 1) {
                return;
            } else {
                sbImgCode = sbImgCode.deleteCharAt(sbImgCode.length() - 1);
            }
        } else {
            sbImgCode.append(num);
        }

        etImgCode.setText(sbImgCode.toString());
        // Confirm is enabled from four characters on. Example: entering 1, 2, 3 leaves it off, and
        // a fourth press turns it on; a delete then brings the length back to 3 and turns it off.
        if(sbImgCode.length()>3){
            tvConfirm.setClickable(true);
            tvConfirm.setFocusable(true);
            tvConfirm.setSelected(true);
        }else{
            tvConfirm.setClickable(false);
            tvConfirm.setFocusable(false);
            tvConfirm.setSelected(false);
        }

    }

    /**
     * 输入文本时
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The setText call in receive triggers this. The cursor is moved to the end so the
            // field shows the latest character.
            if (s.length() > 0) {
                etImgCode.setSelection(s.length());
            }

            // Keeps the buffer in step when the field is emptied from elsewhere, such as a
            // setText("") call, so the next keypress starts a fresh code.
            if (s.length() == 0) {
                //清空输入数据
                sbImgCode = new StringBuilder();
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        etImgCode.setText("");
        tvConfirm.setClickable(false);
        tvConfirm.setFocusable(false);
        tvConfirm.setSelected(false);
    }

    public void disableShowInput(EditText editText) {
        try {
            // setShowSoftInputOnFocus is looked up reflectively, and calling it with false stops
            // focus from opening the system keyboard. If the lookup or call throws, the keyboard
            // is only hidden once as a fallback.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (final Exception e) {
            KeyboardUtils.hideSoftInput(editText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置成功回调
     * @param inputCallBack
     */
    public void setInputSuccessCallBack(InputSuccessCallBack inputCallBack) {
        // Must be set before confirm succeeds for the dialog to close and report the code.
        this.inputCallBack = inputCallBack;
    }

    public interface InputSuccessCallBack {
        void inputSuccess(String imgCodeKey, String imgCodeTime, String imgCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //消除一切handler消息
        handler.removeCallbacksAndMessages(null);
    }
}
