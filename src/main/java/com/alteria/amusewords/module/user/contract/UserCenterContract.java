/*
 * Contract for the user center screen: the presenter hands out and saves the user, with separate
 * saves for phone and email, and the activity view shows the user and its level data.
 */
package com.alteria.amusewords.module.user.contract;

import com.alteria.amusewords.module.base.IBaseActivityView;
import com.alteria.amusewords.module.base.IBasePresenter;
import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;

public interface UserCenterContract {

    interface V extends IBaseActivityView {
        void showUserData(User user);

        /**
         * The current experience is passed separately, next to the server's CurrentLevelInfo.
         */
        void showLevelData(int currentExperience, CurrentLevelInfo currentLevelInfo);
    }

    interface P extends IBasePresenter {
        User getUser();

        void saveUser(User user);

        void saveUserPhone(User user);

        void saveUserEmail(User user);
    }
}
