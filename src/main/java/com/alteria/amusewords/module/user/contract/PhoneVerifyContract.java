/*
 * Pairs a phone-verification view, which supplies the typed phone number and code and toggles the
 * send-SMS control, with a presenter that sends the SMS, runs the check, takes a
 * PhoneVerifyPresenter.PhoneVerifySuccessListener for success and exposes release.
 */
package com.alteria.amusewords.module.user.contract;

import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.base.IBaseView;
import com.alteria.amusewords.module.user.presenter.PhoneVerifyPresenter;

public interface PhoneVerifyContract {

    interface View extends IBaseView {

        /**
         * 获取输入的手机号
         *
         * @return 手机号
         */
        String getPhone();

        /**
         * 获取输入的验证码
         *
         * @return 验证码
         */
        String getAuthCode();

        /**
         * Inject the Presenter for the view to interact with.
         * 为视图和Presenter产生关联。
         */
        void setPhoneVerifyPresenter(Presenter presenter);

        void setSendSMSEnable(boolean enable);
    }

    interface Presenter extends IBasePresenter {

        void sendSMS();

        void verify();

        void setPhoneVerifySuccessListener(PhoneVerifyPresenter.PhoneVerifySuccessListener phoneVerifySuccessListener);

        void release();
    }
}
