/*
 * Sends and checks SMS verification codes for a phone number through SMSSDK and reports each
 * outcome to a view. start() must run before sendSMS(), verify() or release(), because it
 * initializes MobSDK and builds the inner PhoneVerify, which registers an SDK event handler that
 * release() removes. SDK results arrive in afterEvent and are packed into a Handler message. The
 * handler passes them to the listener built in start(). That listener shows messages, turns the
 * send control back on after a failed send, and on an accepted code calls the optional success
 * listener.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.RegexUtils;

public class PhoneVerifyPresenter implements PhoneVerifyContract.Presenter {

    private PhoneVerifyContract.View mView;
    private Context mContext;
    private AuthState mAuthState;
    private boolean mAuthIsCorrect;
    private PhoneVerify mPhoneVerify;
    public PhoneVerifyPresenter(PhoneVerifyContract.View view){
        mView=view;
    }
    @Override
    public void start() {
        // The context comes from the view, so the view must be ready to supply it by the time
        // start() is called.
        mContext=mView.getContextFromView();
        // The Mob platform is initialized here, before the PhoneVerify below registers its SMSSDK
        // handler.
        MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        mPhoneVerify=new PhoneVerify(new PhoneVerifyListener() {
            @Override
            public void result(PhoneVerifyListener.Event event, boolean successful, String message) {
                if(event== PhoneVerifyListener.Event.GET_CODE){
                    if(successful){
                        mView.showMessage("发送成功");
                    }else{
                        mView.showMessage("发送失败，"+message);
                        // A failed send turns the send control back on so the user can ask for
                        // another code.
                        mView.setSendSMSEnable(true);
                    }
                }else if(event== PhoneVerifyListener.Event.COMMIT_CODE){
                    if(successful){
                        mAuthState=AuthState.AuthSuccess;
                        // The success listener is optional; without one, an accepted code only
                        // updates mAuthState.
                        if(phoneVerifySuccessListener!=null){
                            phoneVerifySuccessListener.onVerifySuccessResult();
                        }
                    }else{
                        mView.showMessage("验证失败，"+message);
                        mAuthState=AuthState.AuthFailed;
                    }
                }

            }
        });
    }
    @Override
    public void sendSMS() {
        String phone=mView.getPhone();
        // Numbers that fail the local check never reach SMSSDK, and the send control is turned
        // back on at once.
        if(checkPhone(phone)) {
            mPhoneVerify.sendMessage(phone);
        }else{
            mView.showMessage("请使用正确的手机号");
            mView.setSendSMSEnable(true);
        }
    }
    @Override
    public void verify() {
        // The phone is not rechecked here; the outcome comes back later as a COMMIT_CODE event.
        mPhoneVerify.verify(mView.getPhone(),mView.getAuthCode());
    }
    private boolean checkPhone(String phone){
        return RegexUtils.isMobileSimple(phone);
    }
    /**
     * Each SDK event is reported as one call with its kind, success flag and message. The message
     * is null on success, and also when the error text could not be parsed.
     */
    private interface PhoneVerifyListener{
        enum Event{
            GET_CODE,COMMIT_CODE
        }
        void result(Event event, boolean successful, String message);
    }
    private enum AuthState {
        NotAuth, AuthSuccess, AuthFailed
    }
    /**
     * Wraps the SMSSDK calls with the fixed country code "86" and turns SDK callbacks into
     * listener calls.
     */
    private class PhoneVerify {
        private PhoneVerifyListener mListener;
        public PhoneVerify(PhoneVerifyListener listener) {
            mListener = listener;
            // eh is a field initializer, so it is already assigned when this constructor body runs
            // and a non-null handler is registered.
            SMSSDK.registerEventHandler(eh);
        }
        public void sendMessage(String phone) {
            SMSSDK.getVerificationCode("86", phone, new OnSendMessageHandler() {
                @Override
                public boolean onSendMessage(String country, String phone) {
                    return false;
                }
            });
        }

        public void verify(String phone, String code) {
            SMSSDK.submitVerificationCode("86", phone, code);
        }
        public void unregister() {
            SMSSDK.unregisterEventHandler(eh);
        }
        /**
         * These fields collect one result in the SDK callback, which hands a copy of them to the
         * handler in its message, so a second event cannot overwrite a result not yet handled.
         */
        PhoneVerifyListener.Event resultEvent = null;
        boolean resultSuccessful = false;
        String resultMessage = null;

        /**
         * A no-argument Handler is bound to the looper of the thread that builds PhoneVerify.
         * Listener and view calls therefore run on that thread even when afterEvent is called on
         * another one.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 1 is the only code posted by afterEvent; any other message is ignored.
                if (msg.what == 1) {
                    if (mListener != null) {
                        // The array order, event then success then message, must match the order
                        // used where afterEvent posts it.
                        Object[] result = (Object[]) msg.obj;
                        mListener.result((PhoneVerifyListener.Event) result[0], (Boolean) result[1],
                                (String) result[2]);
                    }
                }
            }
        };
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                // The reset keeps a message from an earlier event from leaking into this result.
                resultEvent = null;
                resultSuccessful = false;
                resultMessage = null;
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    resultEvent = PhoneVerifyListener.Event.GET_CODE;
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 验证码已经发送
                        resultSuccessful = true;
                    } else {
                        resultSuccessful = false;
                        // On failure, data is expected to be a Throwable whose message is JSON
                        // with status and detail. If the cast or the parse fails, including a null
                        // parse result, resultMessage stays null, and the view then shows the
                        // failure text followed by "null".
                        try {
                            Throwable throwable = (Throwable) data;
                            String msg = throwable.getMessage();

                            ResultMessage message = GsonUtil.instance().fromJson(msg, ResultMessage.class);
                            resultMessage = message.detail;
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The result is posted whether or not the send succeeded. Events other than
                    // the two handled here post nothing.
                    handler.obtainMessage(1, new Object[]{resultEvent, resultSuccessful, resultMessage}).sendToTarget();

                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    resultEvent = PhoneVerifyListener.Event.COMMIT_CODE;
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 验证成功
                        resultSuccessful = true;
                    } else {
                        resultSuccessful = false;
                        try {
                            Throwable throwable = (Throwable) data;
                            String msg = throwable.getMessage();

                            ResultMessage message = GsonUtil.instance().fromJson(msg, ResultMessage.class);
                            resultMessage = message.detail;
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    handler.obtainMessage(1, new Object[]{resultEvent, resultSuccessful, resultMessage}).sendToTarget();
                }

            }
        };
        /**
         * Gson target for the SDK error JSON; only detail is read.
         */
        public class ResultMessage{
            public int status;
            public String detail;
        }
    }

    private PhoneVerifySuccessListener phoneVerifySuccessListener;
    @Override
    public void setPhoneVerifySuccessListener(PhoneVerifySuccessListener listener){
        phoneVerifySuccessListener=listener;
    }
    @Override
    public void release() {
        // This depends on start() having created mPhoneVerify.
        mPhoneVerify.unregister();
    }
    public interface  PhoneVerifySuccessListener{
        void onVerifySuccessResult();
    }

}
