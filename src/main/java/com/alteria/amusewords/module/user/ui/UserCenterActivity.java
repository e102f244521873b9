/*
 * Shows and edits the signed-in user's profile. The presenter is started in initView and fills the
 * bound views through showUserData and showLevelData. Each editable row in updateClick opens
 * either an editor screen for a result, keyed by a REQUEST_CODE constant, or a date dialog.
 * onActivityResult then writes the returned text into the presenter's User and saves it through
 * the presenter. The avatar flow goes from camera or gallery to a crop screen and then to
 * uploadCropPhoto, which saves the cropped bitmap, uploads it and redraws the head image.
 * mHeadImagePhotographPath carries the camera file between requestOpenCamera, onActivityResult and
 * uploadCropPhoto.
 */
package com.alteria.amusewords.module.user.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.UserCenterContract;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.presenter.UserCenterPresenter;
import com.alteria.amusewords.network.api.UserAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.network.upload.UploadResponse;
import com.alteria.amusewords.persistence.file.FileManager;
import com.alteria.amusewords.utils.FileUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description:用户中心
 */
public class UserCenterActivity extends BaseActivity implements UserCenterContract.V {
    /**
     * Starts this screen without extras, so everything it shows comes from the presenter created
     * in initView.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    //摄像头权限申请Code
    private final static int PERMISSION_CAMERA_REQUEST_CODE = 2001;
    //调用照相机返回图片文件
    private final static int REQUEST_CODE_PHOTOGRAPH = 1001;
    //调用外部程序返回图片文件
    private final static int REQUEST_CODE_PHOTO_RESULT = 1002;
    //截图文件
    private final static int REQUEST_CODE_UPLOAD_AVATAR_CROP = 1003;
    //修改我的昵称
    public static final int REQUEST_CODE_NICKNAME = 0x01;
    //修改我的手机号
    public static final int REQUEST_CODE_PHONE = 0x02;
    //修改我的邮箱
    public static final int REQUEST_CODE_EMAIL = 0x03;
    //修改我的其它账号
    public static final int REQUEST_CODE_OTHER_ACCOUNT = 0x04;
    //修改我的生日
    public static final int REQUEST_CODE_BIRTHDAY = 0x05;
    //修改我的职业
    public static final int REQUEST_CODE_PROFESSION = 0x06;
    //修改我的学历
    public static final int REQUEST_CODE_EDUCATION = 0x07;
    //修改我的个性签名
    public static final int REQUEST_CODE_SIGNATURE = 0x08;

    /**
     * ButterKnife fills these fields from the layout when bind runs in initView; they are null
     * before that and after unbinding.
     */
    @BindView(R.id.user_center_experience)
    TextView mExperienceTextView;
    @BindView(R.id.user_center_gold)
    TextView mGoldTextView;
    @BindView(R.id.user_center_head_image)
    ImageView mHeadImageView;
    @BindView(R.id.user_center_nickname)
    TextView mNicknameTextView;
    @BindView(R.id.user_signature)
    TextView mSignatureTextView;
    @BindView(R.id.user_center_grade_progress)
    RoundCornerProgressBar mGradeProgress;
    @BindView(R.id.user_center_grade)
    TextView mGradeTextView;
    @BindView(R.id.user_center_grade_experience)
    TextView mGradeExperienceTextView;
    @BindView(R.id.user_login_name)
    TextView mLoginNameTextView;
    @BindView(R.id.user_nickname)
    TextView mNicknameItemTextView;
    @BindView(R.id.user_phone)
    TextView mPhoneTextView;
    @BindView(R.id.user_email)
    TextView mEmailTextView;
    @BindView(R.id.user_sex)
    SwitchCompat mSexSwitch;
    @BindView(R.id.user_birthday)
    TextView mBirthdayTextView;
    @BindView(R.id.user_profession)
    TextView mProfessionTextView;
    @BindView(R.id.user_education_background)
    TextView mEducationBackgroundTextView;
    @BindView(R.id.user_signature2)
    TextView mSignature2TextView;

    /**
     * Assigned in onStart, not onCreate, so the permission check, the logout dialog and the upload
     * callbacks that read it rely on the activity having started.
     */
    private Context mContext;
    private UserCenterContract.P mPresenter;
    /**
     * Written only by requestOpenCamera; onActivityResult rebuilds the camera URI from it, and
     * uploadCropPhoto deletes the file it names.
     */
    private String mHeadImagePhotographPath = ""; //头像拍摄临时文件路径

    @Override
    protected void onStart() {
        super.onStart();
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        initView();
    }

    private void initView() {
        // Binding must happen before the presenter starts, because the presenter's view callbacks
        // write straight into the bound fields.
        ButterKnife.bind(this);
        initActionBar();
        // The activity passes itself as the contract view, and start begins the loading that ends
        // in showUserData and showLevelData.
        mPresenter = new UserCenterPresenter(this);
        mPresenter.start();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("个人中心");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //回退按钮
    }


    /**
     * Dispatches on the clicked view's id. Text rows open an editor seeded with the current value
     * from the presenter's User, and the request code tells onActivityResult which field came
     * back.
     */
    public void updateClick(View view) {
        switch (view.getId()) {
            case R.id.user_nickname_container:
                //修改昵称
                UpdateUserNickActivity.openActivityForResult(this, REQUEST_CODE_NICKNAME, mPresenter.getUser().getNickname());
                break;
            case R.id.user_phone_container:
                //修改手机号
                UpdateUserPhoneActivity.openActivityForResult(this, REQUEST_CODE_PHONE, mPresenter.getUser().getPhone());
                break;
            case R.id.user_email_container:
                //修改邮箱
                UpdateUserEmailActivity.openActivityForResult(this, REQUEST_CODE_EMAIL, mPresenter.getUser().getEmail());
                break;
            case R.id.user_birthday_container:
                //修改生日
                createBirthdayDialog();
                break;
            case R.id.user_profession_container:
                //修改职业
                UpdateUserProfessionActivity.openActivityForResult(this, REQUEST_CODE_PROFESSION, mPresenter.getUser().getProfession());
                break;
            case R.id.user_education_background_container:
                //修改个人学历
                UpdateUserEducationActivity.openActivityForResult(this, REQUEST_CODE_EDUCATION, mPresenter.getUser().getEducation());
                break;
            case R.id.user_signature2_container:
                //修改个人签名
                UpdateUserSignatureActivity.openActivityForResult(this, REQUEST_CODE_SIGNATURE, mPresenter.getUser().getSignature());
                break;
            case R.id.user_center_head_image:
                //头像点击，修改头像
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("设置头像");
                // The item order matters: index 0 is the camera branch and any other index opens
                // the gallery in the listener below.
                String[] items = new String[]{"拍照", "从相册选择"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            //拍照
                            boolean havePermission = (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                            if (havePermission) {
                                requestOpenCamera();
                            } else {
                                ActivityCompat.requestPermissions(UserCenterActivity.this, new String[] {android.Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
                            }
                        } else {
                            //从相册选择
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_RESULT);
                        }
                    }
                });
                builder.create().show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so the length check comes
        // before reading index 0.
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestOpenCamera();
            } else {
                ToastUtil.showToast(mContext, "没有权限，无法打开相机。");
            }
        }
    }

    private void requestOpenCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name comes from the current second, so two shots taken within one second reuse the
        // same path.
        mHeadImagePhotographPath = FileManager.getStoreTempPath() + "/" + getPhotoFileName();
        File file = new File(mHeadImagePhotographPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.alteria.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text; the rest formats the time in the default locale, giving
        // a name such as IMG_ followed by eight date digits, an underscore and six time digits,
        // then .jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void startPhotoZoom(Uri uri) {
        // Asks for a 1:1 square crop of 300 x 300, with return-data set so the cropped bitmap comes
        // back in the result extras under "data", where uploadCropPhoto reads it; the size keeps the
        // bitmap (about 350 KB) within what an Intent can carry between processes.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            //android 7.0及以上，对目标文件临时授权读操作
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_UPLOAD_AVATAR_CROP);

    }

    /**
     * Saves the returned bitmap to a fixed temp file, uploads it against the locally stored user's
     * id, and on success records the server's file name as the head image.
     */
    private void uploadCropPhoto(Intent data) {
        final Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            if (bitmap != null) {
                String path = FileManager.getStoreTempPath().getPath();
                String fileName = "HeadImageCrop.jpg";
                File headImageFile = new File(path + "/" + fileName);
                // The crop file name never changes, so the previous crop is removed before the new
                // bitmap is written in its place.
                if (headImageFile.exists()) {
                    headImageFile.delete(); //删除之前的头像图片
                }
                FileUtil.saveBitmap(bitmap, path, fileName); //保存图片。
                // The bitmap is recycled once it is saved and must not be touched after this line.
                bitmap.recycle();
                //上传到服务器
                final User user = new UserModel(mContext).getUserFromLocal();
                UserAPI userAPI = new UserAPI(mContext);
                userAPI.uploadHeadImage(user.getId(), headImageFile, new OnResponseListener<UploadResponse>() {
                    @Override
                    public void onResponse(UploadResponse data) {
                        // The server's file name is stored without a prefix; setHeadImage adds
                        // ServerConfig.getHeadImagePath when loading it.
                        user.setHeadImage(data.getFileName());
                        mPresenter.getUser().setHeadImage(data.getFileName()); // keeps later saveUser calls from writing the old head image back
                        //保存到本地
                        new UserModel(mContext).saveUserToLocal(user);
                        //设置头像图片
                        setHeadImage(user.getHeadImage());
                    }

                    @Override
                    public void onError(ResponseError error) {
                        showMessage(error.getMessage());
                    }
                });
            }
            //删除临时拍摄图片
            File fileTemp = new File(mHeadImagePhotographPath);
            if (fileTemp.exists()) {
                fileTemp.delete();
            }
        }
    }

    /**
     * The picker opens on today's date, not on the stored birthday.
     */
    private void createBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added, and nothing is zero-padded:
                // monthOfYear 0 with dayOfMonth 5 gives the ending "-1-5".
                String birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                saveBirthday(birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, so no field changes unless the other
        // screen reported RESULT_OK.
        if (resultCode == RESULT_OK) {
            //拍摄图像后
            if (requestCode == REQUEST_CODE_PHOTOGRAPH) {
                // The camera wrote to the file chosen in requestOpenCamera, so the same URI is
                // rebuilt from the saved path rather than read from data.
                File file = new File(mHeadImagePhotographPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, "com.alteria.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                startPhotoZoom(uri); //裁剪图像
            } else if (requestCode == REQUEST_CODE_PHOTO_RESULT) {
                Uri originalUri = data.getData();
                startPhotoZoom(originalUri); //裁剪图像
            } else if (requestCode == REQUEST_CODE_UPLOAD_AVATAR_CROP) {
                if (data != null) {
                    uploadCropPhoto(data);
                }
            } else {
                // Any remaining code is treated as a text editor returning RESULT_ARG_DATA. Phone
                // and email go through their own presenter calls, and the other fields use
                // saveUser.
                User user = mPresenter.getUser();
                String returnData = data.getStringExtra("RESULT_ARG_DATA");
                switch (requestCode) {
                    case REQUEST_CODE_NICKNAME:
                        user.setNickname(returnData);
                        mPresenter.saveUser(user);
                        break;
                    case REQUEST_CODE_PHONE:
                        user.setPhone(returnData);
                        mPresenter.saveUserPhone(user);
                        break;
                    case REQUEST_CODE_EMAIL:
                        user.setEmail(returnData);
                        mPresenter.saveUserEmail(user);
                        break;
                    case REQUEST_CODE_PROFESSION:
                        user.setProfession(returnData);
                        mPresenter.saveUser(user);
                        break;
                    case REQUEST_CODE_EDUCATION:
                        user.setEducation(returnData);
                        mPresenter.saveUser(user);
                        break;
                    case REQUEST_CODE_SIGNATURE:
                        user.setSignature(returnData);
                        mPresenter.saveUser(user);
                        break;
                }
                // Redraws from the edited object, so the screen shows the new value without
                // reloading.
                showUserData(user);
            }
        }
    }

    /**
     * Maps the switch state to the stored gender: checked gives 1 (male) and unchecked gives 0.
     */
    private void saveSexInfo(boolean isMale) {
        User user = mPresenter.getUser();
        user.setGender(isMale ? 1 : 0);
        mPresenter.saveUser(user);
        showUserData(user);
    }

    /**
     * Takes the year-month-day string built in createBirthdayDialog and saves it through the
     * presenter.
     */
    private void saveBirthday(String birthday) {
        User user = mPresenter.getUser();
        user.setBirthday(birthday);
        mPresenter.saveUser(user);
        showUserData(user);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_user_center, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //回退事件
                finish();
                break;
            // On confirm, the activity stack is cleared before the sign-in screen is opened, so
            // the new screen is not closed along with the rest.
            case R.id.exit_login:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("退出登录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭所有的Activity
                        getCustomApplication().cleanAllActivity();
                        new UserModel(mContext).signOut();
                        SignInUpActivity.openActivity(mContext);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showUserData(User user) {
        // Empty phone and email show the not-bound text, while the other empty profile fields show
        // the no-data text.
        String notBind = getResources().getText(R.string.user_data_not_bind).toString();
        String notData = getResources().getText(R.string.user_not_data_hint).toString();
        // With no head image the view is left as it is, and no load is started.
        if (!TextUtils.isEmpty(user.getHeadImage())) {
            //去服务器获取头像图片。
            setHeadImage(user.getHeadImage());
        }
        // Concatenating with "" makes a string, so setText(CharSequence) is used rather than the
        // setText(int) overload that treats the number as a resource id.
        mExperienceTextView.setText("" + user.getExperience());
        mGoldTextView.setText("" + user.getGold());
        mNicknameTextView.setText(user.getNickname());
        mSignatureTextView.setText(user.getSignature());
        mLoginNameTextView.setText(user.getLoginName());
        mNicknameItemTextView.setText(user.getNickname());
        mPhoneTextView.setText(isEmpty(notBind, user.getPhone()));
        mEmailTextView.setText(isEmpty(notBind, user.getEmail()));
        mSexSwitch.setChecked(user.isMale());
        setSexText(user.isMale());
        // A new listener replaces the previous one on every call; toggling saves the gender and
        // updates the switch label.
        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveSexInfo(isChecked);
                setSexText(isChecked);
            }
        });
        mBirthdayTextView.setText(isEmpty(notData, user.getBirthday()));
        mProfessionTextView.setText(isEmpty(notData, user.getProfession()));
        mEducationBackgroundTextView.setText(isEmpty(notData, user.getEducation()));
        mSignature2TextView.setText(isEmpty(notData, user.getSignature()));
    }

    @Override
    public void showLevelData(int currentExperience, CurrentLevelInfo info) {
        //显示等级信息
        if (info.getCurrentIsTopLevel() == 1) {
            //如果当前是最高等级
            mGradeTextView.setText("" + info.getCurrentLevel());
            //等级进度条
            mGradeProgress.setMax(1);
            mGradeProgress.setProgress(1);
            //等级经验
            mGradeExperienceTextView.setText(currentExperience + " / " + info.getCurrentLevelExperienceLine());
        } else {
            mGradeTextView.setText("" + info.getCurrentLevel());
            //等级进度条
            mGradeProgress.setMax(info.getNextLevelExperienceLine());
            // The bar fills by the ratio of current experience to the next level's line: 120
            // against a line of 200 shows 60% and the text "120 / 200".
            mGradeProgress.setProgress(currentExperience);
            //等级经验
            mGradeExperienceTextView.setText(currentExperience + " / " + info.getNextLevelExperienceLine());
        }
    }


    private void setHeadImage(String headImage) {
        String path = ServerConfig.getHeadImagePath() + headImage;
        // Skips the load once the activity is finishing, since an upload callback can arrive after
        // the screen has closed.
        if (!isFinishing())
            Glide.with(this).load(path).error(R.drawable.default_head_image).into(mHeadImageView);
    }

    private void setSexText(boolean isChecked) {
        if (isChecked)
            mSexSwitch.setText(getResources().getText(R.string.user_sex_male));
        else
            mSexSwitch.setText(getResources().getText(R.string.user_sex_female));
    }

    /**
     * Returns data unless it is null or empty, and otherwise the placeholder; note the placeholder
     * comes first in the argument order.
     */
    private String isEmpty(String notData, String data) {
        return !TextUtils.isEmpty(data) ? data : notData;
    }
}
